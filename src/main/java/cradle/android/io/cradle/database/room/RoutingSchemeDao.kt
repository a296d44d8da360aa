/*
 * Reads, replaces and deletes DBRoutingScheme rows in routingSchemes.
 */
package cradle.android.io.cradle.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
@SuppressWarnings
interface RoutingSchemeDao {
    @Query("SELECT * FROM routingSchemes")
    fun getAll(): MutableList<DBRoutingScheme>

    /**
     * A scheme whose id is already stored overwrites the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(routingSchemes: MutableList<DBRoutingScheme>)

    @Delete
    fun delete(routingScheme: DBRoutingScheme)
}
