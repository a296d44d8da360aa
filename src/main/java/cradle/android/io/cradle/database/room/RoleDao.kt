/*
 * Reads, replaces and deletes DBRole rows in roles; inserting an id already stored overwrites that
 * row, and delete matches by id.
 */
package cradle.android.io.cradle.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoleDao {

    @Query("SELECT * FROM roles")
    fun getAll(): MutableList<DBRole>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(roles: MutableList<DBRole>)

    @Delete
    fun delete(role: DBRole)
}
