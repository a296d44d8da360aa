/*
 * Gives Room queries to read, insert, update and clear DBOrgUser rows in orgUsers.
 */
package cradle.android.io.cradle.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
@SuppressWarnings
interface OrgUserDao {
    @Query("SELECT * FROM orgUsers")
    fun getAll(): MutableList<DBOrgUser>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM orgUsers where id = :id ")
    fun getOrgUserById(id: String): DBOrgUser?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(orgUsers: MutableList<DBOrgUser>)

    /**
     * Changes only rows whose id is already stored and skips unknown ids.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(orgUsers: MutableList<DBOrgUser>)

    @Delete
    fun delete(orgUser: DBOrgUser)

    /**
     * Empties the whole table, while delete removes one row matched by id.
     */
    @Query("DELETE FROM  orgUsers")
    fun removeAll()
}
