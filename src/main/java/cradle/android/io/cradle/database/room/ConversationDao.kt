/*
 * Room DAO for the dbconversation table: it reads every row, deletes one row or all rows, and
 * inserts a list.
 */
package cradle.android.io.cradle.database.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ConversationDao {

    @Query("SELECT * FROM dbconversation")
    fun getAll(): List<DBConversation>

    @Delete
    fun delete(conversation: DBConversation)

    /**
     * REPLACE overwrites any stored row that has the same uuid primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(conversations: List<DBConversation>)

    @Query("DELETE FROM dbconversation")
    fun delete()
}
