/*
 * Serves as the home screen's data layer. It reads contacts, organisation users, roles and routing
 * schemes from the REST service, saves them to the local stores, and hands them out as Rx streams.
 * Each network call first reads the auth token and org id from oAuthManager inside fromCallable,
 * so both are read at subscription time. Roles, routing schemes and users come from one memoised
 * observable that emits the stored rows first and then the API result; a preference flag swaps in
 * bundled JSON assets instead. Number lookups normalise the input, rank the matches by CRM type
 * and by contact or company shape, and remember resolved numbers in an LRU cache. The service also
 * builds the country and ringtone pick lists and the combined conversation-and-contact search.
 */
package cradle.android.io.cradle.api

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.util.LruCache

import com.fasterxml.jackson.core.type.TypeReference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.data.CountrySelect
import cradle.android.io.cradle.data.CradleContact
import cradle.android.io.cradle.data.HubSpotRequest
import cradle.android.io.cradle.data.RecordingRequest
import cradle.android.io.cradle.data.RingtoneSelect
import cradle.android.io.cradle.data.SearchResultItem
import cradle.android.io.cradle.data.contacts.CradleContactResponse
import cradle.android.io.cradle.data.httpresponse.ContactAPISdk5
import cradle.android.io.cradle.data.httpresponse.CradleProfileResponse
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.data.httpresponse.OrgUsersResponse
import cradle.android.io.cradle.data.httpresponse.Role
import cradle.android.io.cradle.data.httpresponse.RolesResponse
import cradle.android.io.cradle.data.httpresponse.RoutingScheme
import cradle.android.io.cradle.data.httpresponse.RoutingSchemeResponse
import cradle.android.io.cradle.data.store.ContactStore
import cradle.android.io.cradle.data.store.OrgUserStore
import cradle.android.io.cradle.data.store.RoleStore
import cradle.android.io.cradle.data.store.RoutingSchemeStore
import cradle.android.io.cradle.database.room.DBPhoneContact
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.ui.home.adapter.HomeSearchResult
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CONST
import cradle.android.io.cradle.utils.CradleFirestore
import cradle.android.io.cradle.utils.DataMapper
import cradle.android.io.cradle.utils.TimeUtil
import cradle.android.io.cradle.utils.d

import com.pddstudio.preferences.encrypted.EncryptedPreferences

import dagger.Lazy

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Collections
import java.util.Comparator
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

/**
 * The service is singleton-scoped, so every injection site shares the memoised observables and
 * contactCache below. It implements TagHelper so that logger output can be tagged through
 * provideTag.
 */
@Singleton
class HomePageInfoService @Inject constructor(
    private val contactStore: Lazy<ContactStore>,
    private val orgUserStore: Lazy<OrgUserStore>,
    private val roleStore: Lazy<RoleStore>,
    private val routingSchemeStore: Lazy<RoutingSchemeStore>,
    private val logger: CDAppLogger,
    private val contactAPISdk5: Lazy<ContactAPISdk5>,
    private val cradleFirestore: Lazy<CradleFirestore>,
    private val gson: Gson,
    private val cradleAPIService: Lazy<CradleAPIService>,
    private val oAuthManager: Lazy<OAuthManager>,
    private val encryptedPreferences: Lazy<EncryptedPreferences>,
    private val dataMapper: DataMapper
) : CDAppLogger.TagHelper {

    /**
     * sizeOf is not overridden, so the limit counts entries: 1024 * 1024 * 4 = 4,194,304 of them.
     * Keys are the raw number strings exactly as callers pass them, not the normalised digits.
     * getContactItemFromPhone and resultSingleContact write to the cache and searchContactByNumber
     * reads it. Nothing in this class removes entries.
     */
    private val contactCache = LruCache<String, ContactItem>(1024 * 1024 * 4)

    /**
     * Stays null until the first loadRoles call and is reused for the life of the singleton. In
     * the non-mock branch it is cached, so later subscribers get the recorded emissions replayed
     * instead of a new fetch. In the mock branch it is not cached, and the asset is re-read on
     * each subscription.
     */
    private var roleObservable: Observable<List<Role>>? = null

    /**
     * Built by getRoutingSchemes on its first call and reused afterwards, with the same caching
     * rules as roleObservable.
     */
    private var routingSchemeObservable: Observable<List<RoutingScheme>>? = null

    /**
     * Built by loadOrgUsers on its first call and reused afterwards. Empty lists are filtered out
     * before caching.
     */
    private var userObservable: Observable<List<OrgUser>>? = null

    // strips leading brackets, commas, plus signs, dashes, parentheses and spaces from a name
    private val prefixReg = Regex("^[{}\\[\\],+\\-() ]*")

    private fun printCallStack() {
    }

    /**
     * Posts the request with the current token and org id. A network failure is logged in
     * doOnError and still reaches the subscriber as an error. A 2xx response with a body is
     * converted to a DB contact and saved, and the Single emits true. Any other response emits
     * false, and so does any exception thrown while converting or saving.
     */
    fun addContactToHubSpot(hubSpotRequest: HubSpotRequest): Single<Boolean> {
        printCallStack()
        return Single.fromCallable { Pair(oAuthManager.get().authentication(), oAuthManager.get().orgId()) }
            .flatMap {
                cradleAPIService.get()
                    .addToHubSpot(it.first, it.second, hubSpotRequest)
            }
            .doOnError {
                val errMsg = it.localizedMessage
                // printStackTrace writes the trace to standard error and returns Unit, so the text
                // after "by" in the logged message is the Unit value, not the trace.
                logger.exception(Exception("HomePageInfoService addContactToHubSpot ${errMsg} by ${it.printStackTrace()}"))
            }
            .map {
                logger.debug("${it}")
                if (it.isSuccessful) {
                    if (it.code() in 200..299) {
                        if (it.body() != null) {
                            try {
                                val user =
                                    dataMapper.mapCradleContactToDBPhoneContact(it.body() as CradleContact)
                                contactStore.get().savePhoneContact(user)
                                return@map true
                            } catch (e: Exception) {
                                return@map false
                            }
                        }
                    }
                }
                return@map false
            }
            .doOnSuccess { }
    }

    /**
     * The count is not read here; the store is queried only when the returned stream is
     * subscribed.
     */
    fun fetchContactCount(): Observable<Long> {
        return fetchContact().toObservable()
    }

    private fun fetchContact(): Single<Long> {
        return Single.fromCallable {
            contactStore.get().getPhoneContactCount()
        }
    }

    /**
     * Runs synchronously on the caller's thread. The sort uses the case-sensitive natural order of
     * readableName.
     */
    fun fetchOrgUsersFromDB(): List<OrgUser> {
        return orgUserStore.get().getAllUsers()
            .sortedBy { it.readableName() }
    }

    /**
     * A missing id makes the !! throw inside fromCallable, so the Single fails with
     * NullPointerException instead of emitting.
     */
    fun getContactItem(contactId: String): Single<ContactItem> {
        return Single.fromCallable {
            contactStore.get().getPhoneContact(contactId)!!
        }.map {
            dataMapper.mapPhoneContact2Item(it)
        }
    }

    /**
     * This is the synchronous, nullable form of getContactItem: an unknown id gives null rather
     * than an error.
     */
    fun getContactItemDirect(contactId: String): ContactItem? {
        val res = contactStore.get().getPhoneContact(contactId)
        return res?.let { dataMapper.mapPhoneContact2Item(it) }
    }

    fun getContactItemForHubSpot(keyword: String): List<ContactItem> {
        // Only letters and digits are kept, and then one leading zero is removed. For example
        // "0412 345 678" becomes "0412345678" and then "412345678", while "0061..." keeps one zero
        // as "061...".
        val phone = keyword.filter { it.isLetterOrDigit() }.removePrefix("0")
        return contactStore.get().getPhoneContactForHubSpot(phone)
            .sortedBy { it.name }
            .toList()
    }

    /**
     * The lookup runs right away on the caller's thread, not when the Single is subscribed. A
     * HubSpot match is preferred, compared case-insensitively; otherwise the last match is used.
     * The chosen item is cached under the original, unnormalised number. When nothing matches, the
     * Single fails with NullPointerException once subscribed.
     */
    fun getContactItemFromPhone(number: String): Single<ContactItem> {
        val phoneNumber = number.filter { it.isLetterOrDigit() }.removePrefix("0")
        val r = contactStore.get().searchByPhoneNumber(phoneNumber)
        val res = r.firstOrNull { it.crmType.equals("hubspot", true) } ?: r.lastOrNull()
        res?.let {
            contactCache.put(number, it)
        }

        return Single.fromCallable {
            res!!
        }
    }

    /**
     * The mock-versus-API choice is made once, on the first call. Changing the preference later
     * has no effect while this singleton lives. In the API branch, concat emits the stored list,
     * then the API list. Because of cache(), the request is made once and shared with later
     * subscribers, and a terminal error is replayed to them too.
     */
    fun getRoutingSchemes(): Observable<List<RoutingScheme>> {
        if (routingSchemeObservable == null) {
            val isMockData =
                encryptedPreferences.get().getBoolean("MOCK_CONVERSATION_DATA_KEY", false)
            logger.debug("HomePageInfoService getRoutingSchemes mock $isMockData")
            routingSchemeObservable = if (isMockData) {
                Observable.fromCallable {
                    getRoutingSchemesMock()
                }
            } else {
                Observable.concat(
                    this.getRoutingSchemesDB().toObservable(),
                    this.getRoutingSchemesApi().toObservable()
                ).cache()
            }
        }
        return routingSchemeObservable!!
    }

    /**
     * Each parsed scheme is rebuilt from only id, name and smartConnect, so any other field in the
     * asset is dropped.
     */
    private fun getRoutingSchemesMock(): List<RoutingScheme> {
        val json: String? =
            loadJSONFromAsset(CradleApplication.get().applicationContext, "routingSchemes.json")
        lateinit var routingSchemes: List<RoutingScheme>
        try {
            routingSchemes =
                gson.fromJson(json, object : TypeToken<Collection<RoutingScheme>?>() {}.type)
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        return routingSchemes.map {
            RoutingScheme(it.id, it.name, it.smartConnect)
        }
    }

    private fun getRoutingSchemesDB(): Single<List<RoutingScheme>> {
        return Single.fromCallable {
            routingSchemeStore.get().getRoutingSchemes()
        }
    }

    /**
     * A non-successful response or a null body becomes an empty list, and that empty list still
     * reaches saveRoutingSchemes. A network error is logged and then propagates, so a concat
     * subscriber sees the stored list followed by the error.
     */
    private fun getRoutingSchemesApi(): Single<List<RoutingScheme>> {
        return Single.fromCallable { Pair(oAuthManager.get().authentication(), oAuthManager.get().orgId()) }
            .flatMap {
                cradleAPIService.get()
                    .getRoutings(it.first, it.second)
            }
            .doOnError {
                logger.exception(it)
            }
            .map {
                if (it.isSuccessful && it.body() != null) {
                    return@map (it.body() as RoutingSchemeResponse).RoutingSchemes
                } else {
                    return@map mutableListOf()
                }
            }
            .doOnSuccess {
                saveRoutingSchemes(it)
            }
    }


    /**
     * Reads the stored profile JSON and parses it with a new Gson instance, not the injected one.
     * The method returns true only when the claims list holds the exact string
     * call_recording_control. A missing or empty profile, or empty claims, gives false. Malformed
     * JSON throws to the caller.
     */
    fun hasCallRecordingControl(): Boolean {
        val s = encryptedPreferences.get().getString("CRADLE_USER_PROFILE", "")
        if (s.isNullOrEmpty()) {
            return false
        } else {
            val profile = Gson().fromJson<CradleProfileResponse>(s, CradleProfileResponse::class.java)
            return if (profile.claims.isNullOrEmpty()) {
                false
            } else {
                profile.claims?.contains("call_recording_control") ?: false
            }
        }
    }

    /**
     * With the default empty code, the full ordered list is returned unfiltered.
     */
    fun loadCountries(code: String = ""): Single<List<CountrySelect>> {
        return Single.fromCallable {
            loadCountriesList(code)
        }
    }

    /**
     * Builds the list in three passes. First, every country is sorted by name. Next, the countries
     * whose lower-cased code is a key of CONST.countriesWithFlag are moved to the front, and the
     * rest follow, each group keeping name order. Last, the list is filtered by select when select
     * is not blank. For example, "aus" keeps every name containing "aus" in any case, such as
     * Australia and Austria, and "+44" keeps the entry whose dial_code is exactly "+44".
     */
    private fun loadCountriesList(select: String): List<CountrySelect> {
        val priority = mutableListOf<CountrySelect>()

        val res = mutableListOf<CountrySelect>()

        val result = mutableListOf<CountrySelect>()

        val json: String? =
            loadJSONFromAsset(CradleApplication.get().applicationContext, "countries.json")
        try {
            res.addAll(
                gson.fromJson<Collection<CountrySelect>>(json, (object :
                    TypeToken<List<CountrySelect>>() {}).type)
            )
            // String.compareTo is case-sensitive, so names starting with an upper-case letter sort
            // before those starting with a lower-case one.
            Collections.sort(res, Comparator { o1, o2 ->
                o1.name.compareTo(
                    o2.name
                )
            })
        } catch (e: IOException) {
            e.printStackTrace()
        }

        d("loadCountries 0 round size: ${res.size} all: $res, ")

        priority.addAll(
            res.filter {
                CONST.countriesWithFlag.containsKey(it.code.toLowerCase())
            }
        )

        d("loadCountries first round, size: ${priority.size} priority: $priority ")

        // The entries already taken into priority are skipped, checked with equals, which is a
        // linear search for each country.
        priority.addAll(
            res.filter {
                !priority.contains(it)
            }
        )

        d("loadCountries second round: size: ${priority.size} all $priority")



        if (select.isNotBlank()) {
            result.addAll(
                priority.filter {
                    // Names match on a case-insensitive substring because both sides are
                    // lower-cased. dial_code needs an exact match against the lower-cased select.
                    it.name.toLowerCase().contains(select.toLowerCase(), false)
                            || it.dial_code == select.toLowerCase()
                }
            )
        }else{
            result.addAll(priority)
        }
        d("loadCountries last round code:${select.toLowerCase()} :filtered $result")
        return result
    }

    /**
     * Fetches one page of contacts starting from the cursor saved under CURSOR and emits whether
     * the server reports more pages, so a caller pages by calling again until it gets false.
     * Contacts are stored before the new cursor is written. If storing throws, the cursor does not
     * move and the same page is fetched on the next call.
     */
    fun loadCradleContacts(): Single<Boolean> {
        printCallStack()
        return Single.fromCallable {
            Pair(oAuthManager.get().authentication(), oAuthManager.get().orgId())
        }
            .flatMap {
                cradleAPIService.get()
                    .getCradleContacts(
                        it.first,
                        it.second,
                        encryptedPreferences.get().getString("CURSOR", "")
                    )
            }
            .doOnError {
                val errMsg = it.localizedMessage
                logger.exception(Exception("HomePageInfoService getCradleContacts ${errMsg} by ${it.printStackTrace()}"))
            }
            .map {
                var hasMore = false
                if (it.isSuccessful) {
                    if (it.code() in 200..299) {
                        if (it.body() != null) {
                            logger.debug("records cursor old " + encryptedPreferences.get().getString("CURSOR", ""))
                            logger.debug("records cursor new " + (it.body() as? CradleContactResponse)?.cursor)
                            logger.debug("records hasmore " + (it.body() as? CradleContactResponse)?.hasMore.toString())
                            logger.debug("records fetch" + (it.body() as CradleContactResponse).size)
                            var cradleUser: List<DBPhoneContact>? = null
                            (it.body() as? CradleContactResponse)?.contacts?.map {
                                dataMapper.mapCradleContactToDBPhoneContact(it)
                            }?.let {
                                cradleUser = ArrayList()
                                it.forEach { n ->
                                    if (n.phoneString.isNotEmpty() || n.type.orEmpty().startsWith(
                                            "company",
                                            false
                                        )
                                    ) (cradleUser as ArrayList<DBPhoneContact>).add(n)
                                }
                            }
                            // When the page yields no kept contacts the insert is skipped, but the
                            // cursor below still moves forward.
                            if ((cradleUser != null) && (cradleUser as MutableList<DBPhoneContact>).isNotEmpty()) {
                                contactStore.get().addPhoneContact(cradleUser!!)
                            }
                            // The cursor from the response is saved with a synchronous commit,
                            // even when the response has no cursor.
                            encryptedPreferences.get().edit().putString(
                                "CURSOR",
                                (it.body() as? CradleContactResponse)?.cursor
                            ).commit()
                            hasMore = (it.body() as CradleContactResponse).hasMore
                        }
                    }
                }
                // A non-2xx response or a null body leaves hasMore false. A failed page therefore
                // ends the paging loop instead of raising an error.
                return@map hasMore
            }
            .doOnSuccess {
                logger.debug("Cradle Contacts fetched")
            }
    }

    private fun loadDBRoles(): Single<List<Role>> {
        return Single.fromCallable {
            roleStore.get().getRoles()
        }
    }

    /**
     * Opens the asset and reads its available() bytes in one read. The bytes are decoded with the
     * platform default charset. The one-element Flowable is reduced from an empty string, which
     * yields the file text. blockingGet blocks the calling thread. A missing asset is logged in
     * doOnError and then rethrown by blockingGet.
     */
    private fun loadJSONFromAsset(applicationContext: Context, fileName: String): String {
        val source = Flowable.just(fileName).map { file: String ->
            applicationContext.assets.open(file)
        }.map { inputStream: InputStream ->
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, Charset.defaultCharset())
            json
        }
        return source.doOnError { logger.exception(it) }.reduce("") { all, part -> all + part }.blockingGet()
    }

    /**
     * Follows the same memoised DB-then-API pattern as getRoutingSchemes, with one difference:
     * empty lists are filtered out. An empty table or a failed API call therefore emits nothing,
     * and subscribers may see zero, one or two lists.
     */
    fun loadOrgUsers(): Observable<List<OrgUser>> {
        printCallStack()
        if (userObservable == null) {
            val isMockData =
                encryptedPreferences.get().getBoolean("MOCK_CONVERSATION_DATA_KEY", false)
            logger.debug("HomePageInfoService loadOrgUsers isMockData $isMockData")
            userObservable = if (isMockData) {
                Observable.fromCallable {
                    loadOrgUsersMock()
                }
            } else {
                Observable.concat(
                    this.loadOrgUsersDB().toObservable(),
                    this.loadOrgUsersApi().toObservable()
                )
                    .filter { it.isNotEmpty() }
                    .cache() as Observable<List<OrgUser>>
            }
        }
        return userObservable!!
    }

    /**
     * Uses a new Gson instance. Any parse failure is printed and yields an empty list.
     */
    private fun loadOrgUsersMock(): List<OrgUser> {
        val json: String? =
            loadJSONFromAsset(CradleApplication.get().applicationContext, "users.json")
        try {
            val users: List<OrgUser> =
                Gson().fromJson(json, object : TypeToken<Collection<OrgUser?>?>() {}.type)
            return users
        } catch (e: Exception) {
            e.printStackTrace()
            return mutableListOf()
        }
    }

    /**
     * On success the update time is stored before filtering. Users with an empty readableName are
     * dropped, and the rest are sorted by lower-cased name. Any other outcome logs the error body
     * and posts AccessTokenExpired, whatever the status code. The resulting empty list is ignored
     * by saveOrgUsers, so the users already stored are kept.
     */
    private fun loadOrgUsersApi(): Single<List<OrgUser>> {
        printCallStack()
        logger.debug("HomePageInfoService loadOrgUsersApi")
        return Single.fromCallable { Pair(oAuthManager.get().authentication(), oAuthManager.get().orgId()) }
            .flatMap {
                cradleAPIService.get()
                    .getAllUsers(it.first, it.second)
            }.map {
                if (it.isSuccessful && it.body() != null &&
                    (it.body() as? OrgUsersResponse)?.users != null
                ) {
                    encryptedPreferences.get().edit().putInt(
                        "ORG_USER_UPDATE_TIME",
                        TimeUtil.now()
                    ).commit()
                    val users = (it.body() as OrgUsersResponse).users
                    val filterList = users.asSequence()
                        .filter { user -> user.readableName().isNotEmpty() }
                        .sortedBy { user -> user.readableName().toLowerCase() }
                        .toList()
                    // minus removes every element equal to one in filterList, which leaves exactly
                    // the users dropped for having an empty name.
                    val removesList = users.minus(filterList)
                    logger.debug("HomePageInfoService these team member was filtered out $removesList")
                    logger.debug("HomePageInfoService get team user list $filterList")
                    return@map filterList
                } else {
                    logger.exception(
                        Exception(
                            "${oAuthManager.get().clientName()} load org users get error: " + (if (it.errorBody() == null) "" else it.errorBody()!!
                                .string())
                        )
                    )
                    // The event is posted sticky, so a subscriber that registers later still
                    // receives it.
                    EventBus.getDefault().postSticky(AccessTokenExpired())
                    mutableListOf()
                }
            }.doOnSuccess {
                saveOrgUsers(it)
            }
    }

    /**
     * Unlike the API path, this sort compares readableName case-sensitively.
     */
    fun loadOrgUsersDB(): Single<List<OrgUser>> {
        return Single.fromCallable {
            printCallStack()
            logger.debug("HomePageInfoService loadOrgUsersDB")
            orgUserStore.get().getAllUsers()
                .sortedBy { it.readableName() }
        }
    }

    /**
     * Reads one device contact through contactAPISdk5, converts it to a DB record, saves it, and
     * emits it as a ContactItem. A failure in getContact or in the save reaches the subscriber as
     * an error.
     */
    fun loadPhoneContactToItem(contactId: String): Single<ContactItem> {
        return Single.fromCallable {
            dataMapper.mapContactToDBPhoneContact(
                contactAPISdk5.get().getContact(
                    contactId
                )
            )
        }
            .doOnSuccess(contactStore.get()::savePhoneContact)
            .map { dataMapper.mapPhoneContact2Item(it) }
    }

    /**
     * Reloads device contacts shard by shard for shards "1" to "9" and emits the total count. For
     * example, shard sizes of 40, 0 and 12 with the other six empty give 52. None of the inner
     * Singles sets a scheduler, so they run one after another on the subscribing thread.
     */
    fun loadPhoneContactsSharding(): Single<Int> {
        logger.debug("HomePageInfoService loadPhoneContacts ")

        return Single.zip(
            Single.fromCallable { resetShard("1") },
            Single.fromCallable { resetShard("2") },
            Single.fromCallable { resetShard("3") },
            Single.fromCallable { resetShard("4") },
            Single.fromCallable { resetShard("5") },
            Single.fromCallable { resetShard("6") },
            Single.fromCallable { resetShard("7") },
            Single.fromCallable { resetShard("8") },
            Single.fromCallable { resetShard("9") }
        ) { t1, t2, t3, t4, t5, t6, t7, t8, t9 ->
            ((((((((t1 + t2) + t3) + t4) + t5) + t6) + t7) + t8) + t9).also {
                logger.debug("ContactAPISdk5 reset_phone_load_time get Function9 $it")
            }
        }
    }

    /**
     * Replaces the store's rows for this shard with freshly mapped device contacts and returns how
     * many there were.
     */
    private fun resetShard(shard: String): Int {
        val res = contactAPISdk5.get()
            .newContactListShardingById(shard)
            .map { dataMapper.mapContactToDBPhoneContact(it) }
        contactStore.get()
            .resetPhoneContactBySharding(shard, res)
        return res.size
    }

    fun loadRingtones(activity: Activity): Single<List<RingtoneSelect>> {
        return Single.fromCallable {
            loadRingtonesList(activity)
        }
    }

    private fun loadRingtonesList(activity: Activity): List<RingtoneSelect> {
        val ringtones = mutableListOf<RingtoneSelect>()
        try {
            val manager = RingtoneManager(activity)
            val cursor = manager.cursor
            val crt = encryptedPreferences.get()
                .getString("RING_TONE", "")
            val defaultRingtone =
                "android.resource://".plus(activity.packageName).plus("/").plus(R.raw.cd_ringing)
            val ringtone =
                RingtoneSelect(
                    activity.resources.getString(R.string.cd_default),
                    Uri.parse(defaultRingtone),
                    crt == defaultRingtone || crt.isBlank()
                )

            ringtones.add(ringtone)
            while (cursor.moveToNext()) {
                val uri = ContentUris.withAppendedId(
                    Uri.parse(cursor.getString(RingtoneManager.URI_COLUMN_INDEX)),
                    cursor.getLong(RingtoneManager.ID_COLUMN_INDEX)
                )
                val r = RingtoneSelect(
                    cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX),
                    uri,
                    crt == uri.toString()
                )
                logger.debug("HomePageInfoService ringtone added ${r.name}, uri ${r.uri}")

                ringtones.add(r)
            }
        } catch (e: IOException) {
            logger.exception(e)
        } catch (e: Exception){
            logger.exception(e)
        }

        return ringtones
    }

    /**
     * Same memoised DB-then-API pattern as getRoutingSchemes. Unlike loadOrgUsers, empty lists are
     * passed through.
     */
    fun loadRoles(): Observable<List<Role>> {
        if (roleObservable == null) {
            val isMockData =
                encryptedPreferences.get().getBoolean("MOCK_CONVERSATION_DATA_KEY", false)
            logger.debug("HomePageInfoService loadRoles mock $isMockData")
            roleObservable = if (isMockData) {
                Observable.fromCallable {
                    loadRolesMock()
                }
            } else {
                Observable.concat(
                    this.loadDBRoles().toObservable(),
                    this.loadRolesApi().toObservable()
                )
                    .cache()
            }
        }
        return roleObservable!!
    }

    private fun loadRolesMock(): List<Role> {
        val json: String? =
            loadJSONFromAsset(CradleApplication.get().applicationContext, "roles.json")
        // The Jackson TypeReference is used only to obtain a java.lang.reflect.Type, which Gson
        // accepts the same way as a TypeToken type.
        val type = object : TypeReference<List<Role?>?>() {}.type
        lateinit var roles: List<Role>
        try {
            roles = gson.fromJson(
                json,
                type
            )
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        // Each role is rebuilt from only id, name and organizationID.
        return roles.map {
            Role(it.id, it.name, it.organizationID)
        }
    }

    /**
     * A network error is logged and propagates. Any non-2xx response or null body becomes an empty
     * list, which is still passed to saveRoles.
     */
    private fun loadRolesApi(): Single<List<Role>> {
        printCallStack()
        return Single.fromCallable { Pair(oAuthManager.get().authentication(), oAuthManager.get().orgId()) }
            .flatMap { cradleAPIService.get().getRoles(it.first, it.second) }
            .doOnError {
                val errMsg = it.localizedMessage
                logger.exception(Exception("HomePageInfoService loadRoles ${errMsg} by ${it.printStackTrace()}"))
            }
            .map {
                if (it.isSuccessful) {
                    if (it.code() in 200..299) {
                        if (it.body() != null)
                            return@map (it.body() as RolesResponse).roles
                    }
                }
                mutableListOf()
            }.doOnSuccess {
                saveRoles(it)
            }
    }

    /**
     * isFirstTime decides which recording-control endpoint receives the request. Both calls take
     * the same token, org id, call SID and body.
     */
    fun recordingAPI(
        callSID: String,
        recordingRequest: RecordingRequest,
        isFirstTime: Boolean
    ): Single<Boolean> {
        printCallStack()
        return Single.fromCallable { Pair(oAuthManager.get().authentication(), oAuthManager.get().orgId()) }
            .flatMap {
                if (isFirstTime) cradleAPIService.get()
                    .recordingControlFirstTime(
                        it.first,
                        it.second,
                        callSID,
                        recordingRequest
                    )
                else cradleAPIService.get()
                    .recordingControl(
                        it.first,
                        it.second,
                        callSID,
                        recordingRequest
                    )
            }
            .doOnError {
                val errMsg = it.localizedMessage
                logger.exception(Exception("HomePageInfoService recordingAPI ${errMsg} by ${it.printStackTrace()}"))
            }
            .map {
                logger.debug("${it}")
                if (it.isSuccessful) {
                    if (it.code() in 200..299) {
                        it.body()
                    }
                }
                return@map false
            }
            .doOnSuccess { }
    }

    /**
     * Gathers the contact with this id and the contacts whose parent is this id, then every
     * phone-number match. Duplicates are merged by id: the insertion-ordered map keeps each id at
     * its first position but holds the value added last. For example, if id A comes from
     * getPhoneContact and again from matchPhoneNumbers, one A remains, in first place, holding the
     * matchPhoneNumbers item.
     */
    fun matchContactInLocalDB(keyword: String, contactId: String): List<ContactItem> {
        val phone = keyword.filter { it.isLetterOrDigit() }.removePrefix("0")
        val contacts = mutableListOf<ContactItem>()
        if (contactId.isNotEmpty()) {
            contactStore.get().getPhoneContact(contactId)
                ?.let { contacts.add(dataMapper.mapPhoneContact2Item(it)) }
            contacts.addAll(contactStore.get().getContactsFromParentId(contactId))
        }
        val list = contactStore.get().matchPhoneNumbers(phone)
        contacts.addAll(list)
        val map: MutableMap<String, ContactItem> = mutableMapOf()
        contacts.forEach {
            map.put(it.id, it)
        }
        contacts.clear()
        contacts.addAll(map.values)

        return contacts
    }

    fun phoneContactOrderByName() =
        contactStore.get()
            .phoneContactOrderByName()

    override fun provideTag(): String {
        return super.provideTag()
    }

    fun resetPhoneContact() {
        contactStore.get().delete()
    }

    /**
     * One leading zero is removed before lower-casing. For example "0" becomes empty and returns
     * an empty list without touching Firestore or the stores.
     */
    fun searchAllResultByKeyword(keyword: String): Single<List<HomeSearchResult>> {
        printCallStack()
        val localKeyword = keyword.removePrefix("0").toLowerCase()
        return if (localKeyword.isEmpty()) {
            Single.just(listOf())
        } else
            Single.fromCallable {
                searchAllResultList(localKeyword)
            }
    }

    /**
     * Conversation results come first and contact results second. Each group brings its own header
     * row.
     */
    private fun searchAllResultList(localKeyword: String): List<HomeSearchResult> {
        val results = mutableListOf<HomeSearchResult>()
        val conversations = searchConversation(localKeyword)

        results.addAll(conversations)

        val contacts = searchContact(localKeyword)

        results.addAll(contacts)

        return results.toList()
    }

    fun searchContactByKeyword(keyword: String): List<SearchResultItem> {
        // Uses the same normalisation as the other number lookups. Results are sorted by name.
        val phoneNumber = keyword.filter { it.isLetterOrDigit() }.removePrefix("0")
        return contactStore.get().searchByPhoneNumber(phoneNumber)
            .sortedBy { it.name }
            .map { SearchResultItem(5, 5, it, null) }.toList()
    }

    /**
     * Checks the cache first, keyed by the raw number. Next, special-number matches win outright.
     * Otherwise a single phone match is returned directly and is not cached. With several matches,
     * the HubSpot group is tried first, then the xero group, each sorted by name and ranked by
     * resultSingleContact. CRM types are compared case-sensitively here, while
     * getContactItemFromPhone ignores case.
     */
    fun searchContactByNumber(number: String): ContactItem? {
        val cache = contactCache.get(number)
        if (cache != null)
            return cache

        val phone = number.filter { it.isLetterOrDigit() }.removePrefix("0")
        val special = contactStore.get().matchSpecialNumber(phone)

        if (special.isNotEmpty()) {
            return special.first()
        }

        val r = contactStore.get().searchByPhoneNumber(phone)
        if (r.isNullOrEmpty()) {
            return null
        } else if (r.size == 1) {
            return r.first()
        }
        val hubSpotList = r.filter { it.crmType == "hubspot" }.sortedWith(compareBy { it.name })
        if (hubSpotList.isNotEmpty()) {
            return resultSingleContact(number, hubSpotList)
        }
        val xeroList = r.filter { it.crmType == "xero" }.sortedWith(
            compareBy { it.name }
        )

        if (xeroList.isNotEmpty()) {
            return resultSingleContact(number, xeroList)
        }

        val others = r.filter { !(it.crmType == "xero" && it.crmType == "hubspot") }.sortedWith(
            compareBy { it.name }
        )

        if (others.isNotEmpty()) {
            return resultSingleContact(number, others)
        }
        return r.first()
    }

    /**
     * Ranks matches the same way as searchContactByNumber but skips the cache, and also returns a
     * count. The count is the size of the special-number list when that list wins, and otherwise
     * the total number of phone matches, not the size of the group that was picked.
     */
    fun searchContactByNumberPair(number: String): Pair<ContactItem?, Int> {
        val phone = number.filter { it.isLetterOrDigit() }.removePrefix("0")
        val special = contactStore.get().matchSpecialNumber(phone)
        if (special.isNotEmpty()) {
            return Pair(special.first(), special.size)
        }
        val r = contactStore.get().searchByPhoneNumber(phone)
        if (r.isNullOrEmpty()) {
            return Pair(null, 0)
        }
        val contactCount = r.size
        if (r.size == 1) {
            return Pair(r.first(), contactCount)
        }

        val hubSpotList = r.filter { it.crmType == "hubspot" }
            .sortedWith(compareBy { it.name })

        if (hubSpotList.isNotEmpty()) {
            return getContactPair(hubSpotList, contactCount)
        }

        val xeroList = r.filter { it.crmType == "xero" }
            .sortedWith(compareBy { it.name })

        if (xeroList.isNotEmpty()) {
            return getContactPair(xeroList, contactCount)
        }

        val others = r.filter { it.crmType != "xero" && it.crmType != "hubspot" }
            .sortedWith(compareBy { it.name })

        if (others.isNotEmpty()) {
            return getContactPair(others, contactCount)
        }
        return Pair(r.first(), contactCount)
    }

    fun searchTeam(keyword: String): Single<List<HomeSearchResult>> {
        return if (keyword.isEmpty()) {
            Single.just(listOf())
        } else {
            Single.fromCallable {
                searchTeamList(keyword)
            }
        }
    }

    /**
     * Loads every org user and matches the keyword as a case-insensitive substring of one string.
     * That string joins the names, client id, direct dial and email with spaces, followed by the
     * role names run together with no separator. For example "sales" matches a user holding the
     * role "Sales Manager".
     */
    private fun searchTeamList(keyword: String): List<HomeSearchResult> {
        val userList = orgUserStore.get().getAllUsers()
        return userList.filter {
            var roleKeyword = ""
            it.roles.forEach { role ->
                roleKeyword += role.name
            }
            val research = "${it.firstName} ${it.lastName} ${it.clientId} ${it.directDialNumber} ${it.email} $roleKeyword"
            research.toLowerCase().contains(
                keyword.toLowerCase(),
                false
            ) }.map {
            HomeSearchResult(7, it)
        }
    }

    /**
     * Picks one item from a same-CRM group. Contacts are ordered so that those with a full name
     * come first, then those with an email, because false sorts before true; companies are ordered
     * by name. One contact and one company gives the company. Several contacts and no company
     * gives their most common parent. No contacts and several companies gives the first company,
     * and so do several contacts with one or more companies. One contact with several companies
     * gives the contact. Anything else gives the first item of the input list.
     */
    private fun getContactPair(list: List<ContactItem>, contactCount: Int): Pair<ContactItem?, Int> {
        val phoneList = list.filter { it.contactType == "contact" }
            .sortedWith(
                compareBy(
                    { it.fullName.isEmpty() },
                    { it.email.isEmpty() }
                )
            )
        val companyList = list.filter { it.contactType == "company" }
            .sortedBy { it.name }

        if (phoneList.size == 1 && companyList.size == 1) {
            //one contact and one company
            return Pair(companyList.first(), contactCount)
        }

        else if (phoneList.size > 1 && companyList.isEmpty()) {
            // count contacts per parent company and pick the most frequent parent
            val map = mutableMapOf<String, Int>()
            phoneList.forEach {
                if (!it.parentUuid.isNullOrEmpty()) {
                    if (map.containsKey(it.parentUuid)) {
                        // Each parentUuid gets a count of how many contacts point to it. Contacts
                        // without a parent are not counted.
                        map[it.parentUuid!!] = map[it.parentUuid!!]!!.plus(1)
                    } else {
                        map[it.parentUuid!!] = 1
                    }
                }
            }
            if (map.isNotEmpty()) {
                var maxParentUid = ""
                var maxCount = 0
                // A strictly-greater test is used, so on a tie the key reached first keeps the
                // lead. Key order follows the sorted phoneList.
                map.keys.forEach {
                    if (map[it]!! > 0) {
                        if (map[it]!! > maxCount) {
                            maxCount = map[it]!!
                            maxParentUid = it
                        }
                    }
                }
                // A parent must be shared by at least two contacts. For example, parents P, P and
                // Q give P with a count of 2, and P is looked up; parents P and Q give 1 each and
                // fall back to the first item.
                if (maxCount > 1 && maxParentUid.isNotEmpty()) {
                    val maxCompany = contactStore.get().getPhoneContact(maxParentUid)
                    if (maxCompany != null) {
                        return Pair(dataMapper.mapPhoneContact2Item(maxCompany), contactCount)
                    } else {
                        return Pair(list.first(), contactCount)
                    }
                } else {
                    return Pair(list.first(), contactCount)
                }
            } else {
                return Pair(list.first(), contactCount)
            }
        }


        else if (phoneList.isEmpty() && companyList.size > 1) {
            return Pair(companyList.first(), contactCount)
        }
        else if (phoneList.size > 1 && companyList.size == 1) {
            return Pair(companyList.first(), contactCount)
        }
        else if (phoneList.size == 1 && companyList.size > 1) {
            return Pair(phoneList.first(), contactCount)
        }
        else if (phoneList.size > 1 && companyList.size > 1) {
            return Pair(companyList.first(), contactCount)
        } else {
            return Pair(list.first(), contactCount)
        }
    }

    /**
     * Applies the same decision table as getContactPair but returns only the item. The cache is
     * written only in the final branch, which covers the cases no earlier branch takes: one
     * contact and no company, companies only with at most one, or no items of either type.
     */
    private fun resultSingleContact(phoneNumber: String, foundItemList: List<ContactItem>): ContactItem? {
        val phoneList = foundItemList.filter { it.contactType == "contact" }
            .sortedWith(
                compareBy(
                    { it.fullName.isEmpty() },
                    { it.email.isEmpty() }
                )
            )
        val companyList = foundItemList.filter { it.contactType == "company" }
            .sortedBy { it.name }
        if (phoneList.size == 1 && companyList.size == 1) {
            return companyList.first()
        } else if (phoneList.size > 1 && companyList.isEmpty()) {
            // count contacts per parent company and pick the most frequent parent
            val map = mutableMapOf<String, Int>()
            phoneList.forEach {
                if (!it.parentUuid.isNullOrEmpty()) {
                    if (map.containsKey(it.parentUuid)) {
                        map[it.parentUuid!!] = map[it.parentUuid!!]!!.plus(1)
                    } else {
                        map[it.parentUuid!!] = 1
                    }
                }
            }
            if (map.isNotEmpty()) {
                var maxParentUid = ""
                var maxCount = 0
                map.keys.forEach {
                    if (map[it]!! > 0) {
                        if (map[it]!! > maxCount) {
                            maxCount = map[it]!!
                            maxParentUid = it
                        }
                    }
                }
                return if (maxCount > 1 && maxParentUid.isNotEmpty()) {
                    val maxCompany = contactStore.get().getPhoneContact(maxParentUid)
                    if (maxCompany != null) {
                        dataMapper.mapPhoneContact2Item(maxCompany)
                    } else {
                        foundItemList.first()
                    }
                } else {
                    foundItemList.first()
                }
            } else {
                return foundItemList.first()
            }
        } else if (phoneList.isEmpty() && companyList.size > 1) {
            return companyList.first()
        } else if (phoneList.size > 1 && companyList.size == 1) {
            return companyList.first()
        } else if (phoneList.size == 1 && companyList.size > 1) {
            return phoneList.first()
        } else if (phoneList.size > 1 && companyList.size > 1) {
            return companyList.first()
        } else {
            if (foundItemList.isNotEmpty()) {
                val orderedList = foundItemList.sortedBy { it.name }
            }
            // In this fallback branch a HubSpot item, matched case-insensitively, is preferred;
            // otherwise the last item is taken, and the choice is cached under the caller's raw
            // number.
            return (foundItemList.firstOrNull { it.crmType.equals("hubspot", true) }
                ?: foundItemList.lastOrNull()).also {
                it?.let {
                    contactCache.put(phoneNumber, it)
                }
            }
        }
    }

    /**
     * Before saving, each distinct role name gets a colour from CONST.roleColors, assigned
     * round-robin in order of first appearance and stored in preferences under the role name. With
     * five colours, for example, the sixth distinct role reuses the first colour. Colours are
     * reassigned on every save, so a role's colour can change when the order of users changes. An
     * empty list saves nothing and leaves the store untouched.
     */
    private fun saveOrgUsers(orgUserList: List<OrgUser>) {
        logger.debug("HomePageInfoService saveOrgUsers ${orgUserList.size} ")

        if (orgUserList.isNotEmpty()) {
            val roleInCacheList = mutableListOf<String>()
            var colorIndex = 0
            val colorSize = CONST.roleColors.size
            orgUserList
                .filter { it.roles.isNotEmpty() }
                .flatMap { it.roles }
                .forEach {
                    if (it.name != null) {
                        if (!roleInCacheList.contains(it.name)) {
                            // Each new role colour is committed synchronously, one write per role.
                            encryptedPreferences.get().edit()
                                .putInt(
                                    it.name,
                                    CONST.roleColors[colorIndex].toInt()
                                )
                                .commit()
                            colorIndex += 1
                            colorIndex %= colorSize
                            roleInCacheList.add(it.name!!)
                        }
                    }
                }
            orgUserStore.get().saveUsers(orgUserList)
        }
    }

    private fun saveRoles(roleList: List<Role>) {
        return roleStore.get().saveRoles(roleList)
    }

    private fun saveRoutingSchemes(routingSchemes: List<RoutingScheme>) {
        routingSchemeStore.get().saveRoutingSchemes(routingSchemes)
    }

    /**
     * Works on a snapshot of the current live conversations, and an empty snapshot gives no
     * results. Only type-0 conversations match. The fields are joined without separators, so a
     * keyword can match across the join. For example, primary "Ann" and secondary "Lee" form
     * "annlee", which matches "nl".
     */
    private fun searchConversation(keyword: String): List<HomeSearchResult> {
        val conversations = mutableListOf<HomeSearchResult>()
        val liveConversations = cradleFirestore.get().liveConversation.value?.filter {
            (it.type == 0 && "${it.primaryInfo.toLowerCase()}${it.secondaryInfo.toLowerCase()}${it.otherParty?.number ?: ""}"
                .contains(keyword.toLowerCase(), false))
        }
        val liveConversationList = mutableSetOf<String>()

        // Set.add returns false for a key already seen, so only the first conversation for each
        // primaryInfo and party type is kept.
        conversations.addAll(liveConversations
            ?.filter { liveConversationList.add("${it.primaryInfo}${it.otherParty?.type}") }
            ?.map { HomeSearchResult(6, it) } ?: mutableListOf())
        if (conversations.isNotEmpty()) {
            // The header row is inserted at the front only when at least one conversation matched.
            conversations.add(0, HomeSearchResult(3))
        }
        logger.debug("HomePageInfoService searchConversation by $keyword get ${conversations.size} ")
        return conversations.toList()
    }

    /**
     * Marks the first contact for each section letter as a header carrying the title, and gives
     * every later contact an empty title. Sorting is case-sensitive, so "Alice", "Bob" and "adam"
     * come in that order. "adam" maps to "A", which is already seen, so it gets no header even
     * though "Bob" sits between the two.
     */
    private fun searchContact(keyword: String): List<HomeSearchResult> {
        val localKeyword = keyword.toLowerCase()
        val contacts = mutableListOf<HomeSearchResult>()
        val name = mutableSetOf<String>()
        val contactList = mutableListOf<HomeSearchResult>()

        contactList.addAll(contactStore.get().searchByKeyword(localKeyword)
            .sortedBy { it.name }
            .map {
                // The section letter is the first character after stripping the leading
                // punctuation that prefixReg matches. A name made up only of such characters gives
                // an empty title.
                val sectionTitle = prefixReg.replace(it.name, "")
                    .take(1).toUpperCase()
                HomeSearchResult(
                    1,
                    if (!name.contains(sectionTitle)) {
                        name.add(sectionTitle)
                        it.copy(sectionHeader = 0, sectionTitle = sectionTitle)
                    } else {
                        it.copy(sectionHeader = 1, sectionTitle = "")
                    }
                )
            })

        // The contacts header row is added only when at least one contact matched, so an empty
        // search adds no header.
        if (contactList.isNotEmpty()) {
            contacts.add(HomeSearchResult(2))
            contacts.addAll(contactList)
        }

        return contacts
    }

}
