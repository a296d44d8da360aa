/*
 * Reads and writes phone-book contacts in the Room database and turns rows into ContactItem values
 * through DataMapper. Some queries are wrapped in Single.fromCallable on the IO scheduler and then
 * blockingGet, so the work runs on an IO thread while the caller still waits for the result. The
 * other methods call the DAO directly on the caller's thread. matchSpecialNumber uses a fixed
 * in-memory list instead of the database. phoneContactOrderByName keeps first-letter state across
 * pages to mark section headings in a paged list.
 */
package cradle.android.io.cradle.data.store

import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.data.httpresponse.Phone
import cradle.android.io.cradle.database.room.CradleDatabase
import cradle.android.io.cradle.database.room.DBPhoneContact
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.DataMapper

import androidx.paging.DataSource

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

open class ContactStore @Inject constructor(
    private val logger: CDAppLogger,
    private val dataMapper: DataMapper,
    private val cradleDatabase: CradleDatabase
) {

    /**
     * Inserts on the calling thread; savePhoneContacts and resetPhoneContactBySharding make the
     * same insertAll call.
     */
    fun addPhoneContact(contacts: List<DBPhoneContact>) {
        cradleDatabase.phoneContactDao().insertAll(contacts)
    }

    fun count(): Long = cradleDatabase.phoneContactDao().count()

    /**
     * The delete runs on an IO thread, but blockingGet still holds the caller until it finishes.
     */
    fun delete() {
        Single.fromCallable {
            cradleDatabase.phoneContactDao().delete()
        }.subscribeOn(Schedulers.io()).blockingGet()
    }

    /**
     * The DAO must not return null here: the !! would throw inside the callable, and blockingGet
     * rethrows that to the caller.
     */
    fun getContactsFromParentId(parentId: String): List<ContactItem> {
         return Single.fromCallable {
          return@fromCallable cradleDatabase.phoneContactDao()
                .getContactWithParentId(parentId)!!
                .map { phone ->
                    return@map dataMapper.mapPhoneContact2Item(phone)
                }
        }.subscribeOn(Schedulers.io()).blockingGet()
    }

    fun getPhoneContact(contactId: String): DBPhoneContact? {
        return cradleDatabase.phoneContactDao().get(contactId)
    }

    fun getPhoneContactCount(): Long {
        return cradleDatabase.phoneContactDao().count()
    }

    fun getPhoneContactForHubSpot(phoneNumber: String): List<ContactItem> {
        return cradleDatabase.phoneContactDao().matchContactHubSpot(phoneNumber).map { dataMapper.mapPhoneContact2Item(it) }
    }

    /**
     * match by number from phone contact db
     */
    fun matchPhoneNumbers(number: String): List<ContactItem> {
        return Single.fromCallable {
            cradleDatabase.phoneContactDao().matchContact(number)
                .map { phone ->
                    return@map dataMapper.mapPhoneContact2Item(phone)
                }
        }.subscribeOn(Schedulers.io()).blockingGet()
    }

    /**
     * Each entry in the list has one phone whose formatted value is empty.
     */
    fun matchSpecialNumber(number: String): List<ContactItem> {
//        restricted = 7378742833
//        blocked = 2562533
//        unknown = 8656696
//        anonymous = 266696687
//        unavailable = 86282452253
        val contactItems = listOf(
            ContactItem(1, "", "Restricted", "", "", listOf(Phone("7378742833", "")), "R"),
            ContactItem(1, "", "Blocked", "", "", listOf(Phone("2562533", "")), "B"),
            ContactItem(1, "", "Unknown", "", "", listOf(Phone("8656696", "")), "U"),
            ContactItem(1, "", "Anonymous", "", "", listOf(Phone("266696687", "")), "A"),
            ContactItem(1, "vendor.example", "Unavailable", "", "", listOf(Phone("86282452253", "")), "U"),
            ContactItem(1, "", "[EMPTY]", "", "", listOf(Phone("", "")), "[")
        )

        return contactItems.filter { item ->
            item.phones.any {
                // An entry matches in one of four ways: the exact number, an equal non-empty
                // formatted value, the number after a leading '+' is dropped, or the formatted
                // value after a leading '0' is dropped. With this list only the first and third
                // can fire, so '+2562533' matches Blocked and an empty input matches the [EMPTY]
                // entry.
                it.number == number || (it.formatted.isNotEmpty() && it.formatted == number) || it.number == number.removePrefix("+") || (it.formatted.isNotEmpty() && it.formatted == number.removePrefix(
                    "0"
                ))
            }
        }
    }

    /**
     * Every DataSource built from the returned factory shares charCache, listSize and firstPage
     * through the closure, so heading marks carry across pages and across reloads.
     */
    fun phoneContactOrderByName(): DataSource.Factory<Int, ContactItem> {
        val charCache = HashSet<Char>()
        var listSize = 0
        var firstPage = ""
        logger.debug("ContactStore phoneContactOrderByName start")

        val result =
            cradleDatabase.phoneContactDao().phoneContactOrderByName().mapByPage { list ->
                val shouldClearCache = listSize == list.size && firstPage == list.firstOrNull()?.id
                if (shouldClearCache) {
                    logger.debug("ContactStore phoneContactOrderByName process should be a reinit ")
                    charCache.clear()
                } else {
                    listSize = list.size
                    firstPage = list.firstOrNull()?.id ?: ""
                }
                logger.debug("ContactStore phoneContactOrderByName process list ${list.size}")
                list.map {
                    // Rows without an id are mapped without a type or index, and they neither read
                    // nor add to the letter cache.
                    if (it.id.isNullOrBlank()) {
                        return@map dataMapper.mapPhoneContact2Item(it)
                    }
                    // An empty name groups under '0'. The first row seen with a given letter gets
                    // type 0, a heading, and later rows get type 1. For example, 'ann' then 'alex'
                    // give 0 then 1, both with index 'A'.
                    val key = if (it.name.isEmpty()) '0' else it.name.first()
                    val displayheading = charCache.contains(key)
                    if (!displayheading) charCache.add(key)
                    dataMapper.mapPhoneContact2Item(it, type = if (displayheading) 1 else 0, index = key.uppercaseChar().toString())
                }
            }
        return result
    }

    fun resetPhoneContactBySharding(shardingId: String, contacts: List<DBPhoneContact>) {
        logger.debug("ContactStore resetPhoneContactBySharding for $shardingId and size ${contacts.size}")
        cradleDatabase.phoneContactDao().insertAll(contacts)
    }

    fun savePhoneContact(contact: DBPhoneContact) {
        cradleDatabase.phoneContactDao().insert(contact)
    }

    fun savePhoneContacts(contacts: List<DBPhoneContact>) {
        logger.debug("ContactStore savePhoneContacts ${contacts.size}")
        cradleDatabase.phoneContactDao().insertAll(contacts)
    }

    fun searchByKeyword(keyword: String): List<ContactItem> {
        return cradleDatabase.phoneContactDao().searchByKeyword(keyword.toLowerCase())!!
            .map { dataMapper.mapPhoneContact2Item(it) }
    }

    fun searchByPhoneNumber(number: String): List<ContactItem> {
        return Single.fromCallable {
            cradleDatabase.phoneContactDao()
                .searchByNumber(number)!!
                .map {
                    return@map dataMapper.mapPhoneContact2Item(it)
                }
        }.subscribeOn(Schedulers.io()).blockingGet()
    }
}
