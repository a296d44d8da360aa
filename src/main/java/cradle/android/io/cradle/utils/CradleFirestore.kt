package cradle.android.io.cradle.utils

import android.content.Context
import android.util.LruCache

import androidx.lifecycle.MutableLiveData

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.data.httpresponse.OrgUserPresence
import cradle.android.io.cradle.data.store.ConversationStore
import cradle.android.io.cradle.manager.OAuthManager

import io.reactivex.Single

import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Comparator
import java.util.HashSet

import javax.inject.Inject
import javax.inject.Provider

/**
 *  A coordinate of a bunch of tasks relates to firestore:
 *  - auth
 *  - conversation history preparation (composition)
 *  - conversation list storage + deduplicate
 *  - conversation list status sync
 */
class CradleFirestore @Inject constructor(
    private val oauthManager: dagger.Lazy<OAuthManager>,
    private val encryptedPreferences: Provider<com.pddstudio.preferences.encrypted.EncryptedPreferences>,
    private val numberUtils: NumberUtils,
    private val conversationStore: dagger.Lazy<ConversationStore>,
    private val homePageInfoService: HomePageInfoService,
    val logger: CDAppLogger
) : DataSource.Factory<String, Conversation>() {

    /**
     * Limit for every conversation query and cap on how many conversations are saved to the store;
     * a load-more page of exactly 150 documents is taken to mean more may follow.
     */
    private val PAGE_SIZE = 150
    /**
     * Query cursor: the last document of the newest page fetched, used by startAfter in
     * conversationLoadMore; while it is null, load-more starts again from the top and relies on
     * deduplication.
     */
    private var lastConversation: DocumentSnapshot? = null
    /**
     * Live listener on conversations ordered by updatedAt; initConversationLoad,
     * conversationFirstLoadedListener and teardown each remove it before it is replaced or
     * dropped, so at most one is attached through this field.
     */
    private var lastRegistration: ListenerRegistration? = null


    /**
     * Stays null until initFirestoreData sees a non-empty org id and user id; every query on it is
     * null-safe, so loads before that do nothing.
     */
    private var conversationsReference: CollectionReference? = null

    /**
     * Presence listener on the users collection; it is removed before a new one is attached, so
     * repeated setups don't stack listeners.
     */
    private var usersRegistration: ListenerRegistration? = null

    /**
     * The source most recently built by create(); null until the paging library first calls
     * create, and invalidLocalDataSource only invalidates when it is set.
     */
    private var dataSource: DataSource<String, Conversation>? = null

    /**
     * Assigned in init and again in reSetup, both from the app instance named "firestore".
     */
    private var db: FirebaseFirestore

    /**
     * The current user's document in the users collection; its id picks the user's own entry out
     * of each presence snapshot, and switchPresence does nothing while it is null.
     */
    private var meDocument: DocumentReference? = null

    private var orgUserList: List<OrgUser>? = null

    private var users: CollectionReference? = null

    /**
     * Shared, mutable list that every PagedMemoryConversationDataSource receives by reference, so
     * a new source's loadInitial returns whatever the list holds at that moment.
     */
    private val conversationList: ArrayList<Conversation> = ArrayList()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Presence of every user in the organization, replaced as a whole on each users snapshot.
     */
    private val orgUserPresences = MutableLiveData<List<OrgUserPresence>>()
    val liveConversation = MutableLiveData<List<Conversation>>()

    /**
     * Own presence text, starting as "available" and overwritten whenever the users snapshot
     * contains the current user's document.
     */
    private val presence = androidx.databinding.ObservableField<String>("available")
    /**
     * LruCache without a sizeOf override counts entries, so this holds up to 4,194,304 numbers;
     * keys are the raw numbers as passed in, not the formatted ones.
     */
    private val numberEnrichInfoCache = LruCache<String, NumberEnrichedInfo>(4 * 1024 * 1024)

    companion object {
        // Lives in the companion, so it is shared by all instances and read by the nested data
        // source too; set on the single scheduler at the start of a rebuild and cleared on the
        // main thread at its end.
        var isrePopulating = false
    }

    fun getPAGE_SIZE() = PAGE_SIZE
    fun getPresence() = presence
    fun getOrgUserPresence(): MutableLiveData<List<OrgUserPresence>> {
        return orgUserPresences
    }

    private fun printCallStack() {
    }

    /**
     * Sets up data only after a signed-in user exists: an existing current user is used at once,
     * otherwise the OAuth manager's Firebase token is exchanged through signInWithCustomToken and
     * setup runs only on a successful task. A blank token only logs a warning, leaving the
     * references null and no data loaded.
     */
    private fun setupFirestore(firebaseApp: com.google.firebase.FirebaseApp) {
        logger.debug("CradleFirestore setupFirestore")

        val auth = FirebaseAuth.getInstance(firebaseApp)
        auth.firebaseAuthSettings
        if (auth.currentUser != null) {
            logger.debug("CradleFirestore auth.currentUser valid")
            initFirestoreData()
            initConversationLoad()
        } else {
            logger.debug("CradleFirestore auth.currentUser invalid")
            val firebaseToken = oauthManager.get().firebaseToken()
            logger.debug("CradleFirestore auth.currentUser get firebase token")

            if (firebaseToken.isNotBlank()) {
                auth.signInWithCustomToken(firebaseToken).addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        logger.debug("CradleFirestore firebase auth success")
                        initFirestoreData()
                        initConversationLoad()
                    } else {
                        logger.exception(Exception("CradleFirestore firebase auth  $task fail with ${task.exception?.localizedMessage}"))
                    }
                }.addOnCanceledListener {
                    logger.warning("CradleFirestore freshFireStoreToken signInWithCustomToken onCancelled")
                }.addOnFailureListener { er ->
                    logger.exception(Exception("CradleFirestore freshFireStoreToken signInWithCustomToken onCancelled ${er.localizedMessage}"))

                }
            } else {
                logger.warning("CradleFirestore auth.currentUser get no firebase token ")
            }
        }
    }

    /**
     * Forwards to the switchPresence extension on the user's own document; before
     * initFirestoreData has succeeded the call is dropped.
     */
    fun switchPresence(presence: String, deviceId: String) {
        logger.debug("$this, switchPresence $presence myDocument $meDocument")
        meDocument?.switchPresence(presence, deviceId)
    }

    /**
     * Needs both org id and user id non-empty; if either is empty the previous references and
     * presence listener are left as they were.
     */
    fun initFirestoreData() {

        logger.debug("CradleFirestore initFirestoreData")

        val orgId = oauthManager.get().orgId()
        val userId = oauthManager.get().userId()
        logger.debug("$this, initFirestoreData $orgId, $userId")
        if (orgId.isNotEmpty() && userId.isNotEmpty()) {
            users = db.collection("organizations/${orgId}/users")//CollectionReference

            // detach the old listener before attaching a new one
            usersRegistration?.remove()

            // The listener property is declared further down but is initialized before the init
            // block runs, because Kotlin runs property initializers and init blocks in declaration
            // order.
            usersRegistration = users?.addSnapshotListener(listener)

            meDocument = users?.document(userId)

            conversationsReference =
                db.collection("organizations/${orgId}/users/${userId}/conversations")
        }
    }

    /**
     * Starts two independent loads: the local one (mock asset or conversation store) merged on the
     * single scheduler, and the Firestore first page whose success goes to
     * conversationFirstLoadedListener. They may finish in either order, and the uuid deduplication
     * in each merge keeps the combined list free of repeats.
     */
    private fun initConversationLoad() {
        // Read once on the calling thread, so the callable below works with the value at the time
        // of the call.
        val mock = encryptedPreferences.get().getBoolean("MOCK_CONVERSATION_DATA_KEY", false)
        disposables.add(
            Single.fromCallable {
                if (mock) {
                    val applicationContext =
                        CradleApplication.get().applicationContext
                    val jsonFileString = loadJSONFromAsset(
                        applicationContext,
                        "conversations.json"
                    )
                    val conversations: List<Conversation> = try {
                        Gson().fromJson<List<Conversation>>(
                            jsonFileString,
                            object : TypeToken<Collection<Conversation>>() {}.type
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ArrayList<Conversation>()
                    }
                    logger.debug("CradleFirestore, initConversationLoad mock json, loadInitial with $conversations")
                    // Fills display fields for asset data: primaryInfo falls back to the
                    // internationally formatted number when blank, a blank secondaryInfo becomes
                    // "", and callAtLong takes callAt's seconds or 0. For example primaryInfo ""
                    // with a formatted number "F" gives primaryInfo "F".
                    val newOut = conversations.map {
                        var formattedNumber = ""
                        it.otherParty?.number?.let { number ->
                            formattedNumber = numberUtils.formatNumberToInternational(number).first
                        }
                        it.copy(
                            primaryInfo = listOf(it.primaryInfo, formattedNumber).firstOrNull { e ->
                                e.isNotBlank()
                            } ?: "",
                            secondaryInfo = listOf(it.secondaryInfo).firstOrNull { e ->
                                e.isNotBlank()
                            } ?: "",
                            callAtLong = it.callAt?.seconds ?: 0L,
                            otherParty = it.otherParty?.copy(formattedNumber = formattedNumber)
                        )
                    }

                    newOut
                } else {
                    logger.debug("CradleFirestore from database's conversations")
                    conversationStore.get().getConversations()
                }
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.schedulers.Schedulers.single())
                .subscribe { conversationResult ->
                    if (conversationResult.isEmpty() || isrePopulating) {
                    } else {
                        // put database conversation infront
                        val newList = ArrayList<Conversation>()
                        // Stored items go first, and distinctBy keeps the first of each uuid, so
                        // the stored copy wins over one already in memory: stored [a, b] with
                        // memory [b', c] gives [a, b, c].
                        newList.addAll(conversationResult)
                        newList.addAll(conversationList)
                        conversationList.clear()

                        conversationList.addAll(
                            newList.distinctBy { it.uuid }
                        )
                        // types 1 and 2 are the list-end placeholders
                        conversationList.removeAll {
                            it.type == 1
                                    || it.type == 2
                        }
                        // The placeholder's uuid is the list size before it is added, so 40 real
                        // conversations give a type 1 entry with uuid "40", which differs from
                        // real uuids and keeps paging keys distinct.
                        conversationList.add(
                            Conversation(
                                type = 1,
                                uuid = "${conversationList.size}"
                            )
                        )
                        // Posted to the main thread because invalidLocalDataSource sets LiveData
                        // with setValue, which must run on the main thread.
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect { invalidLocalDataSource() }
                    }
                })

        // Drops the previous live listener; conversationFirstLoadedListener attaches a fresh one
        // once the first page arrives.
        lastRegistration?.remove()
        // Fetches the 150 newest conversations by callAt; Firestore applies the limit after
        // ordering regardless of the order the builder calls are made in.
        conversationsReference?.limit(PAGE_SIZE.toLong())?.orderBy("callAt", Query.Direction.DESCENDING)
            ?.get()?.addOnSuccessListener(conversationFirstLoadedListener)
            ?.addOnFailureListener {
                logger.exception(Exception("CradleFirestore initConversationLoad addCallAtFailureListener ${it.localizedMessage}"))
            }
    }

    /**
     *  the data source valid to reload
     */
    internal fun invalidLocalDataSource() {
        printCallStack()
        this.liveConversation.setValue(this.conversationList)
        if (dataSource == null) {
            return
        }
        // In mock mode the paging source is left alone, but the list is still published and saved.
        if (!encryptedPreferences.get().getBoolean("MOCK_CONVERSATION_DATA_KEY", false)) {
            dataSource?.invalidate()
        }
        logger.debug("CradleFirestore invalidLocalDataSource")

        // Single.just captures the list reference, so the filter on the single scheduler sees the
        // list as it is when that work runs, not as it was at this call.
        disposables.add(
            Single.just(conversationList)
                .doOnError { e ->
                    logger.exception(
                        Exception(
                            "invalidLocalDataSource syncConversation     ${e.localizedMessage} ${e.printStackTrace()}"
                        )
                    )
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.schedulers.Schedulers.single())
                .subscribe { list ->
                    val newlist = list.filter { it.type == 0 }

                    // Only type 0 entries are saved, so placeholders never reach the store.
                    logger.debug("CradleFirestore syncConversation save to db ${newlist.size}")
                    conversationStore.get()
                        .saveConversations(
                            newlist.subList(0, Math.min(PAGE_SIZE, newlist.size))
                        )
                })
    }

    /**
     * Paging source over the shared list, keyed by uuid. loadInitial hands over the whole list at
     * once, loadAfter delegates to the MoreDataCallback given by create(), and loadBefore is
     * empty, so the paged list only grows at its end.
     */
    class PagedMemoryConversationDataSource(
        private val conversationList: ArrayList<Conversation>,
        private val logger: CDAppLogger,
        private val loadMore: MoreDataCallback
    ) : ItemKeyedDataSource<String, Conversation>() {

        override fun loadInitial(params: ItemKeyedDataSource.LoadInitialParams<String>, callback: ItemKeyedDataSource.LoadInitialCallback<Conversation>) {
            logger.debug("CradleFirestore, PagedMemoryConversationDataSource, loadInitial ${conversationList.size}")

            // During a rebuild the initial callback is not answered; the rebuild ends in
            // invalidLocalDataSource, which invalidates this source so a new one loads the
            // finished list.
            if (!isrePopulating) {
                callback.onResult(conversationList)
            }
        }

        override fun getKey(item: Conversation): String {
            // A null uuid gives the key "", so such items would share one key.
            return item.uuid.orEmpty()
        }

        override fun loadAfter(params: ItemKeyedDataSource.LoadParams<String>, callback: ItemKeyedDataSource.LoadCallback<Conversation>) {
            logger.debug("CradleFirestore, PagedMemoryConversationDataSource, loadMore ")
            // The callback object answers this load asynchronously, after its Firestore query
            // returns.
            loadMore.loadMore(callback)
        }

        override fun loadBefore(params: ItemKeyedDataSource.LoadParams<String>, callback: ItemKeyedDataSource.LoadCallback<Conversation>) {
        }
    }

    interface MoreDataCallback {
        fun loadMore(callback: ItemKeyedDataSource.LoadCallback<Conversation>)
    }

    /**
     * Publishes the presence of the organization's users and keeps the own presence in sync.
     */
    private val listener = EventListener<QuerySnapshot> { querySnapshot, error ->

        if (error != null) {
            // An error ends this callback without touching the published presence values.
            logger.debug("CradleFirestore ${error.printStackTrace()} users:$users querySnapshot:$querySnapshot")
            logger.exception(error)
            return@EventListener
        } else {

            Single.fromCallable {
                logger.debug("CradleFirestore CradleFirestore addSnapshotListener updated")
                querySnapshot?.map { snapshot ->
                    val presence = snapshot.presence
                    // Colour comes from the document's presenceColor field, else from
                    // CONST.presenceColorMap for the presence value, else "".
                    val presenceColor = if (snapshot.contains("presenceColor")) {
                        snapshot.getString("presenceColor")
                    } else {
                        if (CONST.presenceColorMap.containsKey(presence)) CONST.presenceColorMap[presence] else ""
                    }
                    val presenceString =
                        if (snapshot.contains("presenceText")) snapshot.getString("presenceText") else ""
                    // updateTime is stored as a string and parsed to Long; a missing or non-string
                    // field is read as absent only when contains() is false, and a non-numeric
                    // value throws, which the subscriber below logs and then drops that whole
                    // update.
                    val updateTime =
                        if (snapshot.contains("updateTime")) snapshot.getString("updateTime")!!.toLong() else 0L
                    OrgUserPresence(
                        snapshot.id,
                        presence,
                        presenceColor,
                        presenceString,
                        updateTime
                    )
                }
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { list, e ->
                    if (e != null) {
                        logger.exception(Exception("CradleFirestore addSnapshotListener err $e"))
                    } else {
                        list?.let {
                            // Matched by document id against meDocument; when no entry matches,
                            // the own presence keeps its previous value.
                            val myPresence = it.firstOrNull { user ->
                                user.id == meDocument?.id
                            }
                            myPresence?.let {
                                presence.set(myPresence.presence)
                            }
                            // The whole list replaces the previous value, so users missing from
                            // this snapshot disappear from the published presences.
                            orgUserPresences.setValue(list)
                        }
                    }
                }
        }
    }

    data class NumberEnrichedInfo(
        val formattedNumber: String?,
        val name: String?,
        val company: String?,
        val contactId: String?
    )

    /**
     * A cache miss formats the number, looks the formatted number up synchronously through
     * homePageInfoService and caches the result even when no contact is found, with name, company
     * and contactId null. Such a miss stays cached until clearNumberEnrichCache or the evictAll in
     * rePopulateConversation4Contacts removes it. Within this class it is called from work on the
     * single scheduler.
     */
    fun getEnrichInfoFromNumber(number: String): NumberEnrichedInfo {
        val cache = numberEnrichInfoCache[number]
        if (cache == null) {
            val formattedNumber = numberUtils.formatNumberToInternational(number).first
            logger.debug("CradleFirestore getEnrichInfoFromNumber for $number to $formattedNumber")
            val contactItem = homePageInfoService.searchContactByNumber(formattedNumber)
            val info = NumberEnrichedInfo(formattedNumber, contactItem?.name, contactItem?.company, contactItem?.id)
            numberEnrichInfoCache.put(number, info)
            return info
        } else {
            return cache
        }
    }

    /**
     * Removes only the raw-number key; a number not in the cache is ignored.
     */
    fun clearNumberEnrichCache(number: String) {
        if (numberEnrichInfoCache[number] != null) {
            numberEnrichInfoCache.remove(number)
        }
    }

    /**
     * Strips placeholders before building the next source over the same list, so a freshly
     * invalidated source starts without an end marker until a later load adds one.
     */
    override fun create(): DataSource<String, Conversation> {

        conversationList.removeAll {
            it.type == 1
                    || it.type == 2
        }

        dataSource = PagedMemoryConversationDataSource(
            conversationList,
            logger,
            conversationLoadMore
        )

        return dataSource!!
    }

    // newest call first
    private fun compareCallAt(o1: Conversation, o2: Conversation) = compareValues(
        o2.callAt?.seconds,
        o1.callAt?.seconds
    )

    /**
     * Keeps the first conversation of each uuid and drops conversations without uuid.
     */
    private fun deDuplicateConversationList(conversationList: ArrayList<Conversation>): List<Conversation> {

        // Callers put fresh server data first, so server copies replace in-memory ones with the
        // same uuid while the original order is kept: [a1, b, a2, no uuid] gives [a1, b].
        val mutableSetOf = HashSet<String>()
        val mutableListOf = mutableListOf<Conversation>()
        conversationList.forEach {
            var auth = false
            it.uuid?.let { uuid ->
                logger.debug("CradleFirestore deDuplicateConversationList process $uuid with $mutableSetOf")
                if (!mutableSetOf.contains(uuid)) {
                    mutableSetOf.add(uuid)
                    auth = true
                }
            }
            if (auth) {
                mutableListOf.add(it)
            }
        }

        logger.debug("CradleFirestore deDuplicateConversationList get $mutableListOf")

        return mutableListOf
    }

    /**
     * Answers loadAfter with the next 150 conversations by callAt, starting after
     * lastConversation. Results are ignored while a rebuild runs, leaving that load unanswered.
     */
    private val conversationLoadMore = object : MoreDataCallback {
        override fun loadMore(callback: ItemKeyedDataSource.LoadCallback<Conversation>) {

            val vq = conversationsReference
                ?.limit(PAGE_SIZE.toLong())
                ?.orderBy("callAt", Query.Direction.DESCENDING)

            (if (lastConversation != null) {
                vq?.startAfter(lastConversation!!)
            } else {
                vq
            })?.get()
                ?.addOnSuccessListener(OnSuccessListener<QuerySnapshot> { lastSnapshot ->
                    if (isrePopulating) {
                        // do nothing just ignore
                        return@OnSuccessListener
                    }

                    logger.debug("CradleFirestore CradleFirestore, conversationLoadMore,  loadAfter result ${lastSnapshot.documents.size} startAfter $lastConversation")
                    // An empty page marks the end with a type 2 entry and answers with an empty
                    // list, which tells the paging library nothing comes after.
                    if (lastSnapshot.documents.size == 0) {
                        logger.debug("CradleFirestore CradleFirestore, conversationLoadMore empty, add placeholder ")
                        conversationList.removeAll {
                            it.type == 1
                                    || it.type == 2
                        }
                        conversationList.add(
                            Conversation(type = 2,
                                uuid = "${conversationList.size}")
                        )
                        callback.onResult(emptyList())
                        return@OnSuccessListener
                    }

                    // The cursor advances to this page's last document before merging, so the next
                    // loadAfter continues from there.
                    Single.fromCallable {
                        lastConversation =
                            lastSnapshot.documents[lastSnapshot.documents.size - 1]

                        val serverConversation = ArrayList<Conversation>()
                        val dataList = lastSnapshot.documents.asSequence().map {
                            mapFirestoreCallLog2Conversation(it)
                        }.toList()
                        serverConversation.addAll(dataList)
                        // The paging library gets the new page directly, while the shared list is
                        // rebuilt below as this page first, then existing items, deduplicated and
                        // sorted newest first.
                        callback.onResult(dataList)

                        logger.debug("CradleFirestore CradleFirestore, conversationLoadMore, loadAfter result ${serverConversation.size}, conversation list size: ${conversationList.size}")
                        serverConversation.addAll(conversationList)
                        conversationList.clear()

                        conversationList.addAll(
                            deDuplicateConversationList(serverConversation)
                                .sortedWith(Comparator { a: Conversation, b: Conversation ->
                                    compareCallAt(a, b)
                                })
                        )

                        logger.debug("CradleFirestore CradleFirestore, conversationLoadMore, get before packing ")
                        // Only the last element is checked, so a single trailing placeholder is
                        // removed before the new one is added.
                        if (conversationList.lastIndex != -1) {
                            if (conversationList[conversationList.lastIndex].type == 1 ||
                                conversationList[conversationList.lastIndex].type == 2
                            ) {
                                conversationList.removeAt(conversationList.lastIndex)
                            }
                        }
                        logger.debug("CradleFirestore CradleFirestore, conversationLoadMore, get after remove ")
                        // A full page of 150 may have more after it and gets type 1; a shorter
                        // page, say 37 documents, means the end was reached and gets type 2.
                        if (dataList.size == PAGE_SIZE) {
                            conversationList.add(
                                Conversation(
                                    type = 1,
                                    uuid = "${conversationList.size}"
                                )
                            )
                        } else {
                            conversationList.add(
                                Conversation(
                                    type = 2,
                                    uuid = "${conversationList.size}"
                                )
                            )
                        }
                        logger.debug("CradleFirestore CradleFirestore, conversationLoadMore, get after pack ")
                        logger.debug("CradleFirestore CradleFirestore, conversationLoadMore, get result ${conversationList.size}")
                        // Returns Unit so the Single has a non-null value to emit.
                        Unit

                    }.subscribeOn(io.reactivex.schedulers.Schedulers.single())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : io.reactivex.SingleObserver<Any> {
                            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                            }

                            override fun onSuccess(t: Any) {
                            }

                            // A failure in the merge is logged and the current list is republished
                            // and reloaded on the main thread.
                            override fun onError(e: Throwable) {
                                logger.exception(Exception("CradleFirestore conversationLoadMore ${e.localizedMessage}"))
                                invalidLocalDataSource()

                            }
                        })
                })
        }
    }

    /**
     * Handles the first page of conversations: sets the cursor, attaches the live update listener
     * and then rebuilds the list from the page. The live listener is attached even when the page
     * is empty.
     */
    private val conversationFirstLoadedListener = OnSuccessListener<QuerySnapshot> { lastSnapshot ->
        if (!lastSnapshot.isEmpty) {
            lastConversation =
                lastSnapshot.documents[lastSnapshot.size() - 1]
        }

        conversationsReference?.let { reference ->
            lastRegistration?.remove()
            // With descending updatedAt, endBefore(now) keeps documents ordered before "now", that
            // is those updated after the listener was attached, judged by the device clock: a
            // conversation updated a minute later arrives, one updated yesterday does not.
            lastRegistration = reference.orderBy("updatedAt", Query.Direction.DESCENDING)
                .endBefore(com.google.firebase.Timestamp.now())
                .addSnapshotListener { snapshots, error ->

                    Single.fromCallable<Int> {
                        if (error != null) {
                            logger.exception(error)
                            return@fromCallable 0
                        }
                        logger.debug("CradleFirestore CradleFirestore conversationFirstLoadedListener updated")
                        snapshots?.let { snapShot ->
                            if (!isrePopulating) {
                                val newList = ArrayList<Conversation>()
                                newList.addAll(
                                    conversationList
                                )
                                logger.debug("CradleFirestore conversationLisener conversationFirstLoadedListener " + snapShot.documents.size.toString())
                                if (snapShot.documents.size == 0) {
                                    // ignore the update with the empty updates
                                    return@fromCallable 0
                                }

                                val addList = mutableListOf<Conversation>()

                                snapShot.documentChanges.forEach { dc ->

                                    logger.debug("CradleFirestore conversationFirstLoadedListener ${dc.type} ${dc.document.get("uuid")} oldIndex:${dc.oldIndex} newIndex:${dc.newIndex}")

                                    // Changes are applied even when the list is empty, so new
                                    // conversations are kept.
                                        when (dc.type) {
                                            // A conversation already in the list is replaced in
                                            // place by uuid, so its position is kept until the
                                            // sort below; one not yet present is collected and put
                                            // at the front.
                                            DocumentChange.Type.ADDED,
                                            DocumentChange.Type.MODIFIED -> {
                                                val conversation = mapFirestoreCallLog2Conversation(dc.document)
                                                val index = newList.indexOfFirst { it.uuid == conversation.uuid }
                                                if (index != -1) {
                                                    newList[index] = conversation
                                                } else {
                                                    addList.add(mapFirestoreCallLog2Conversation(dc.document))
                                                }
                                            }
                                            // A removed conversation is taken out and a type 2
                                            // entry carrying its uuid is appended at the end.
                                            DocumentChange.Type.REMOVED -> {

                                                val conversation = mapFirestoreCallLog2Conversation(dc.document)
                                                val findIt = newList.find { it.uuid == conversation.uuid }

                                                if (findIt != null) {
                                                    newList.remove(findIt)
                                                    newList.add(
                                                        Conversation(
                                                            type = 2,
                                                            uuid = conversation.uuid
                                                        )
                                                    )
                                                }
                                            }
                                            else -> {
                                            }
                                        }

                                }

                                newList.addAll(0, addList)


                                // Sorts newest first by callAt, so conversations added at the
                                // front move into their place by date.
                                if (newList.size > 1){
                                    newList.sortWith(Comparator { a, b ->
                                        compareCallAt(a, b)
                                    })
                                }

                                // Drops one trailing placeholder and appends a type 1 entry whose
                                // uuid is the list size, e.g. "12" for 12 items; after a live
                                // update the list therefore ends with type 1 even if load-more had
                                // reached the end before.
                                if (newList.lastIndex != -1
                                    && newList[newList.lastIndex].type in intArrayOf(1, 2)
                                ) {
                                    newList.removeAt(newList.lastIndex)
                                }

                                newList.add(
                                    Conversation(
                                        type = 1,
                                        uuid = "${newList.size}"
                                    )
                                )

                                if (!isrePopulating) {
                                    conversationList.clear()
                                    conversationList.addAll(newList)
                                    newList.clear()
                                }
                            }
                            conversationList.size
                        }
                    }.subscribeOn(io.reactivex.schedulers.Schedulers.single())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { t1, t ->
                            t?.let {
                                logger.exception(Exception("CradleFirestore conversationFirstLoadedListener ${t.localizedMessage}"))
                                return@subscribe
                            }

                            // Reloads only when a paging source exists and the merge left a
                            // non-empty list.
                            if (dataSource != null) {
                                if (t1 > 0) {
                                    invalidLocalDataSource()
                                }
                            }
                        }

                }
        }
        // An empty first page skips the rebuild, leaving the stored or asset conversations in
        // place.
        if (lastSnapshot.size() == 0) {
            return@OnSuccessListener
        }
        // the first dump as all data will be prepared here
        // Not skipped during a repopulation: both run on the single scheduler, one after the other.

            Single.fromCallable {
                // Set on the single scheduler, so merges queued after this task see it and skip
                // until the subscriber clears it.
                isrePopulating = true
                val serverConversation = ArrayList<Conversation>()
                val processData =
                    lastSnapshot.documents.asSequence().map {
                        mapFirestoreCallLog2Conversation(it)
                    }.toList().sortedWith(Comparator { a, b -> compareCallAt(a, b) })
                logger.debug("CradleFirestore CradleFirestore, conversationFirstLoadedListener result ${processData.size}")
                serverConversation.addAll(processData)
                // Server page first, then existing items, so deduplication keeps the server copy
                // of each uuid before sorting newest first.
                serverConversation.addAll(conversationList)
                conversationList.clear()

                conversationList.addAll(
                    deDuplicateConversationList(serverConversation)
                        .sortedWith(Comparator { a: Conversation, b: Conversation ->
                            compareCallAt(a, b)
                        })
                )
                // Only type 1 entries are removed here; type 2 entries stay and are sorted with
                // the rest.
                conversationList.removeAll {
                    it.type == 1
                }

                conversationList.add(
                    Conversation(
                        type = 1,
                        uuid = "${conversationList.size}"
                    )
                )


            }.subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { _, t ->
                    t?.let {
                        // On a failure the flag is cleared and the current list reloaded, so the
                        // UI is not left waiting on a rebuild that never completes.
                        logger.exception(Exception("CradleFirestore conversationFirstLoadedListener ${t.localizedMessage}"))
                        isrePopulating = false
                        invalidLocalDataSource()
                        return@subscribe
                    }

                    if (dataSource == null) {
                        logger.warning("dataSource is not isInitialized, ignore data source invalid")
                    }
                    // Runs even without a data source, since invalidLocalDataSource still
                    // publishes the list and saves it to the store.
                    invalidLocalDataSource()

                    // The flag is cleared here on success, and in the error branch above.
                    isrePopulating = false
                }
    }

    /**
     * The init block sits after the listener properties, so they are initialized by the time
     * setupFirestore can attach them.
     */
    init {
        logger.debug("CradleFirestore init")
        val firebaseApp = com.google.firebase.FirebaseApp.getInstance("firestore")
        db = FirebaseFirestore.getInstance(firebaseApp)
        // Offline persistence is turned off, so queries and listeners read from the server and
        // there is no local Firestore cache.
        val settings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(false)
            .build()

        // Settings are applied before setupFirestore issues any query, since Firestore takes
        // settings only before its first use.
        db.setFirestoreSettings(settings)
        setupFirestore(firebaseApp)
    }

    /**
     * Repeats the init sequence on the same named app, which signs in again if needed, re-creates
     * the references and presence listener and starts a fresh conversation load that merges into
     * the list already in memory.
     */
    fun reSetup() {
        val firebaseApp = com.google.firebase.FirebaseApp.getInstance("firestore")
        db = FirebaseFirestore.getInstance(firebaseApp)
        val settings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(false)
            .build()

        db.setFirestoreSettings(settings)
        setupFirestore(firebaseApp)
    }

    /**
     * Resolves the contact details again for conversations whose other party is a plain number.
     */
    fun rePopulateConversation4Contacts() {
        // Works on the single scheduler with the rebuild flag set, so conversation merges and
        // load-more results are skipped while contact data is refreshed.
        Single.fromCallable {
            isrePopulating = true
            logger.debug("CradleFirestore rePopulateConversation4Contacts")
            // The whole enrichment cache is cleared so every number is looked up again against the
            // contact service.
            numberEnrichInfoCache.evictAll()
            // Conversations are changed in place; only those whose other party has type "number"
            // are touched.
            conversationList.forEach { conversation ->
                if (conversation.otherParty?.type == "number") {
                    var enrich: NumberEnrichedInfo? = null
                    conversation.otherParty?.number?.let { number ->
                        enrich = getEnrichInfoFromNumber(number)
                        enrich?.let { info ->
                            if (!info.contactId.isNullOrEmpty()) {
                                val contactItem = homePageInfoService.getContactItemDirect(info.contactId!!)
                                // A contact match replaces the party type with the contact's type,
                                // so later passes skip that conversation.
                                conversation.otherParty!!.type = contactItem?.contactType
                            }
                        }
                    }
                    // primaryInfo takes the first non-empty of contact name, formatted number, the
                    // party's stored formatted number and "Team member"; no contact and no number
                    // gives "Team member".
                    conversation.primaryInfo = listOf(
                        enrich?.name,
                        enrich?.formattedNumber,
                        conversation.otherParty?.formattedNumber,
                        "Team member"
                    ).firstOrNull {
                        !it.isNullOrEmpty()
                    } ?: ""
                    conversation.secondaryInfo = enrich?.company ?: ""
                    conversation.contactId = enrich?.contactId ?: ""
                }
            }
            Unit
        }.subscribeOn(io.reactivex.schedulers.Schedulers.single())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { _, t ->
                t?.let {
                    logger.exception(Exception("CradleFirestore rePopulateConversation4Contacts ${t.localizedMessage}"))
                }
                // Reloads and clears the flag on the main thread whether or not the pass failed.
                invalidLocalDataSource()
                isrePopulating = false
            }
    }

    /**
     * Removes the live conversation listener and signs out of the "firestore" app, so a later
     * reSetup has to sign in again with a custom token.
     */
    fun teardown() {
        lastRegistration?.remove()

        val app = com.google.firebase.FirebaseApp.getInstance("firestore")
        val auth = FirebaseAuth.getInstance(app)
        auth.signOut()
    }

    /**
     * Builds a type 0 conversation from one document, using the document id as uuid. The other
     * party's number is enriched through the cache or a contact lookup, and a contactId found
     * there replaces the party type with that contact's type, which may be null. Missing or
     * wrongly typed fields become null, false or 0.
     */
    internal fun mapFirestoreCallLog2Conversation(document: DocumentSnapshot): Conversation {
        var type: String? = null
        var number: String? = null
        var userId: Long? = null
        var enrich: NumberEnrichedInfo? = null

        if (document.contains("otherParty")) {

            val otherPartyTemp =
                document.get("otherParty")

            // Only a map value is read; any other shape leaves type, number and userId null.
            if (otherPartyTemp is Map<*, *>) {
                type = otherPartyTemp["type"] as? String
                number = otherPartyTemp.getString("number")
                number?.let {
                    enrich = getEnrichInfoFromNumber(it)
                    enrich?.let { info ->
                        if (!info.contactId.isNullOrEmpty()) {
                            type = homePageInfoService.getContactItemDirect(info.contactId!!)?.contactType
                        }
                    }
                }

                if (otherPartyTemp.containsKey("userId")) {
                    userId = otherPartyTemp.getLong("userId")
                }
            }
        }

        var routingSchemeId: Long? = null
        var roleId: Long? = null
        var smartConnected: Boolean? = null
        var transferredIn: Boolean? = null
        var otherPartyRoute = document.get("route")

        if (document.contains("route") &&  otherPartyRoute is Map<*, *>) {
            routingSchemeId = otherPartyRoute.getLong("routingSchemeId")
            roleId = otherPartyRoute.getLong("roleId")
            smartConnected = otherPartyRoute.getBoolean("smartConnected")
            transferredIn = otherPartyRoute.getBoolean("transferredIn")
        }

        val otherUsersMap = document.get("otherUsers")
        val otherUsers: List<OtherUser> = mutableListOf<OtherUser>().apply {
            if (document.contains("otherUsers") && (otherUsersMap is List<*>)) {
                for (userMap in otherUsersMap) {
                    val usersList: MutableList<User> = mutableListOf()
                    if (userMap is Map<*, *>) {
                        val usersMap = userMap.getList("users")
                        usersMap?.asSequence()?.forEach { user ->
                            if (user is Map<*, *>) {
                                // Entries without a userId key are skipped; a userId that is not a
                                // Long becomes null through the safe cast.
                                if (user.containsKey("userId")) {
                                    usersList.add(
                                        User(userId =
                                        user["userId"] as? Long))
                                }
                            }
                        }
                        // Every map element of otherUsers becomes an OtherUser, even when none of
                        // its users were kept.
                        add(
                            OtherUser(
                                status = (userMap.getString("status")),
                                users = usersList
                            )
                        )
                    }
                }
            }
        }

        val callAtTimeStamp = document.get("callAt")
        var callAt: Timestamp? = null
        var callTime: Long = 0
        // A missing or non-Timestamp callAt leaves callAt null and callTime 0, so the conversation
        // sorts after dated ones and stores a CradleTimestamp of nulls.
        if (callAtTimeStamp is Timestamp) {
            callAt = callAtTimeStamp
            callTime = callAtTimeStamp.seconds
        }

        val updateAtTimeStamp = document.get("updatedAt")
        var updateAt: Timestamp? = null

        var updateTime: Long = 0

        if (updateAtTimeStamp is Timestamp) {
            updateAt = updateAtTimeStamp
            updateTime = updateAtTimeStamp.seconds
        }

        // Recording
        var recordingUrl: String? = null
        var durationSeconds: Long? = null
        var recordingTemp = document.get("recording")
        if (document.contains("recording") && recordingTemp is Map<*, *>) {
            recordingUrl = recordingTemp.getString("url")
            durationSeconds = recordingTemp.getLong("durationSeconds")
        }


        val uuid = document.id
        val actionNeeded = document.getBoolean("actionNeeded") ?: false
        var allowCallback = document.getBoolean("allowCallback") ?: false
        var status = document.getString("status")
        var duration = document.getString("duration")

        // The displayed number is the enriched formatted number, else the raw number, else "".
        val cachePhone = listOf(enrich?.formattedNumber, number).find {
            !it.isNullOrEmpty()
        } ?: ""
        val otherParty = OtherParty(
            type = type,
            number = number,
            userId = userId,
            formattedNumber = cachePhone
        )
        val route = Route(
            routingSchemeId = routingSchemeId,
            roleId = roleId,
            smartConnected = smartConnected,
            transferredIn = transferredIn
        )

        // Without a contact name, the formatted number is shown, and without a number the fallback
        // is "Team member".
        val primaryInfo =
            listOf(
                enrich?.name,
                enrich?.formattedNumber,
                "Team member"
            ).find {
                !it.isNullOrEmpty()
            } ?: ""


        return Conversation(
            type = 0,
            uuid = uuid,
            actionNeeded = actionNeeded,
            allowCallback = allowCallback,
            callAt = CradleTimestamp(
                callAt?.seconds,
                callAt?.nanoseconds
            ),

            updatedAt = CradleTimestamp(
                updateAt?.seconds,
                updateAt?.nanoseconds
            ),

            status = status, duration = duration,

            otherParty = otherParty,
            route = route,
            otherUsers = otherUsers,
            recording = Recording(recordingUrl, durationSeconds),
            callAtLong = callTime,
            updateAtLong = updateTime,
            primaryInfo = primaryInfo,
            secondaryInfo = enrich?.company ?: "",
            contactId = enrich?.contactId ?: ""
        )
    }

    /**
     * Opens the asset, reads available() bytes with one read, closes the stream and decodes with
     * the default charset; reduce joins the single emitted string and blockingGet blocks the
     * caller, so a missing asset throws out of this call.
     */
    private fun loadJSONFromAsset(applicationContext: Context, fileName: String): String =
        io.reactivex.Flowable.just(fileName)
            .map {
                applicationContext.assets.open(it)
            }
            .map {
                val size = it.available()
                val buffer = ByteArray(size)
                it.read(buffer)
                it.close()
                String(buffer, Charset.defaultCharset())
            }
            .doOnError {
                it.stackTrace
            }
            .reduce("") { all, part -> "$all$part" }
            .blockingGet()


    /**
     * Serves the conversations bundled in the conversations.json asset.
     */
    class MockConversationDataSource(private val numberUtils: NumberUtils) :
        ItemKeyedDataSource<String, Conversation>() {

        // Same read as the outer helper: one read of available() bytes, decoded with the default
        // charset, blocking the calling thread.
        private fun loadJSONFromAsset(applicationContext: Context, fileName: String): String =
            io.reactivex.Flowable.just(fileName)
                .map {
                    applicationContext.assets.open(it)
                }
                .map {
                    val size = it.available()
                    val buffer = ByteArray(size)
                    it.read(buffer)
                    it.close()
                    String(buffer, Charset.defaultCharset())
                }
                .doOnError {
                    it.stackTrace
                }
                .reduce("") { all, part -> "$all$part" }
                .blockingGet()

        // Reads and parses the asset on the calling thread; a parse failure yields an empty list,
        // and the parsed items are changed in place to set formatted numbers and callAtLong before
        // all of them are returned at once.
        override fun loadInitial(params: ItemKeyedDataSource.LoadInitialParams<String>, callback: ItemKeyedDataSource.LoadInitialCallback<Conversation>) {
            val applicationContext = CradleApplication.get().applicationContext
            val jsonFileString = loadJSONFromAsset(applicationContext, "conversations.json")
            val conversations: List<Conversation> = try {
                Gson().fromJson<List<Conversation>>(
                    jsonFileString,
                    object : TypeToken<Collection<Conversation>>() {}.type
                )
            } catch (e: Exception) {
                val mutableListOf = mutableListOf<Conversation>()
                e.printStackTrace()
                mutableListOf
            }

            conversations.forEach {

                var formattedNumber = ""
                it.otherParty?.number?.let { number ->
                    formattedNumber = numberUtils.formatNumberToInternational(number).first
                }
                // Unlike the mock branch of initConversationLoad, primaryInfo and secondaryInfo
                // are left as they are in the asset.
                it.otherParty =
                    it.otherParty?.copy(formattedNumber = formattedNumber)
                it.callAtLong = it.callAt?.seconds ?: 0L
            }
            callback.onResult(conversations)
        }

        // Nothing is loaded after the asset's contents, so the list ends there.
        override fun loadAfter(params: ItemKeyedDataSource.LoadParams<String>, callback: ItemKeyedDataSource.LoadCallback<Conversation>) {}

        override fun loadBefore(params: ItemKeyedDataSource.LoadParams<String>, callback: ItemKeyedDataSource.LoadCallback<Conversation>) {}

        override fun getKey(item: Conversation): String {
            return item.uuid.orEmpty()
        }
    }

}
