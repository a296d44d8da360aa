/*
 * Runs Room queries over phone_contact: lookups by number, listings, substring search, counting
 * and deletion of DBPhoneContact rows.
 */
package cradle.android.io.cradle.database.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.paging.DataSource

@Dao
@SuppressWarnings
interface PhoneContactDao {

    /**
     * number is used as a LIKE pattern, so callers add any wildcards; the list holds at most one
     * row and is empty when nothing matches.
     */
    @Query("SELECT * FROM phone_contact where phoneString LIKE :number limit 1")
    fun matchContact(number: String): List<DBPhoneContact>

    /**
     * Same lookup, limited to rows whose type is HUBSPOT.
     */
    @Query("SELECT * FROM phone_contact where phoneString LIKE :number and type = 'HUBSPOT' limit 1")
    fun matchContactHubSpot(number: String): List<DBPhoneContact>

    /**
     * There is no ORDER BY, so rows come in SQLite's own order; the factory feeds a paged list.
     */
    @Query("SELECT * FROM phone_contact")
    fun phoneContactOrderByName() : DataSource.Factory<Int, DBPhoneContact>

    @Query("SELECT * FROM phone_contact")
    fun phoneContactOrderByNameNew() : List<DBPhoneContact>

    @Query("SELECT * FROM phone_contact u WHERE u.id = :contactId LIMIT 1")
    fun get(contactId: String): DBPhoneContact?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(phoneContacts: List<DBPhoneContact>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(phoneContact: DBPhoneContact)

    @Query("DELETE FROM phone_contact")
    fun delete()

    @Query("SELECT COUNT(*) FROM phone_contact")
    fun count() :Long

    /**
     * Removes every contact whose type equals shardingId and leaves rows of other types in place.
     */
    @Query("DELETE FROM phone_contact WHERE type = :shardingId")
    fun deleteSharding(shardingId: String)

    /**
     * Wraps number in % on both sides, so 555 matches +1 555 0100, and returns at most 30 rows.
     */
    @Query("SELECT * FROM phone_contact where phoneString LIKE '%' || :number || '%' limit 30")
    fun searchByNumber(number: String): List<DBPhoneContact>?

    @Query("SELECT * FROM phone_contact where (name LIKE '%' || :keyword || '%' or phoneString LIKE '%' || :keyword || '%') order by name limit 30")
    fun searchByKeyword(keyword: String): List<DBPhoneContact>?

    @Query("SELECT * FROM phone_contact where parentUuid = :parentId")
    fun getContactWithParentId(parentId: String): List<DBPhoneContact>?
}
