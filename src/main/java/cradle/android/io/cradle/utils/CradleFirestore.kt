package cradle.android.io.cradle.utils

import android.content.Context
import android.util.LruCache

import androidx.lifecycle.f0

import c.q.m
import c.q.y

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.f_2
import com.google.firebase.firestore.g_2
import com.google.firebase.firestore.i_2
import com.google.firebase.firestore.j
import com.google.firebase.firestore.k
import com.google.firebase.firestore.o
import com.google.firebase.firestore.s
import com.google.firebase.firestore.v
import com.google.firebase.firestore.x
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.data.httpresponse.OrgUserPresence
import cradle.android.io.cradle.data.store.ConversationStore
import cradle.android.io.cradle.manager.OAuthManager

import f.c.u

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
    private val encryptedPreferences: Provider<d.e.a.a.a>,
    private val numberUtils: NumberUtils,
    private val conversationStore: dagger.Lazy<ConversationStore>,
    private val homePageInfoService: HomePageInfoService,
    val logger: CDAppLogger
) : m.c_2<String, Conversation>() {

    private val PAGE_SIZE = 150
    private var lastConversation: j? = null
    private var lastRegistration: s? = null


    private var conversationsReference: f_2? = null

    private var usersRegistration: s? = null

    private var dataSource: m<String, Conversation>? = null

    private var db: FirebaseFirestore

    private var meDocument: i_2? = null

    private var orgUserList: List<OrgUser>? = null

    private var users: f_2? = null

    private val conversationList: ArrayList<Conversation> = ArrayList()
    private val disposables = f.c.y.a()
    private val orgUserPresences = f0<List<OrgUserPresence>>()
    val liveConversation = f0<List<Conversation>>()

    private val presence = androidx.databinding.i_2<String>("available")
    private val numberEnrichInfoCache = LruCache<String, NumberEnrichedInfo>(4 * 1024 * 1024)

    companion object {
        var isrePopulating = false
    }

    fun getPAGE_SIZE() = PAGE_SIZE
    fun getPresence() = presence
    fun getOrgUserPresence(): f0<List<OrgUserPresence>> {
        return orgUserPresences
    }

    private fun printCallStack() {
    }

    private fun setupFirestore(firebaseApp: com.google.firebase.g_2) {
        logger.debug("CradleFirestore setupFirestore")

        val auth = FirebaseAuth.getInstance(firebaseApp)
        auth.f()
        if (auth.e() != null) {
            logger.debug("CradleFirestore auth.currentUser valid")
            initFirestoreData()
            initConversationLoad()
        } else {
            logger.debug("CradleFirestore auth.currentUser invalid")
            val firebaseToken = oauthManager.get().firebaseToken()
            logger.debug("CradleFirestore auth.currentUser get firebase token")

            if (firebaseToken.isNotBlank()) {
                auth.j(firebaseToken).addOnCompleteListener { task ->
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

    fun switchPresence(presence: String, deviceId: String) {
        logger.debug("$this, switchPresence $presence myDocument $meDocument")
        meDocument?.switchPresence(presence, deviceId)
    }

    fun initFirestoreData() {

        logger.debug("CradleFirestore initFirestoreData")

        val orgId = oauthManager.get().orgId()
        val userId = oauthManager.get().userId()
        logger.debug("$this, initFirestoreData $orgId, $userId")
        if (orgId.isNotEmpty() && userId.isNotEmpty()) {
            users = db.a("organizations/${orgId}/users")//CollectionReference

            // detach the old listener before attaching a new one
            usersRegistration?.remove()

            usersRegistration = users?.a(listener)

            meDocument = users?.y(userId)

            conversationsReference =
                db.a("organizations/${orgId}/users/${userId}/conversations")
        }
    }

    private fun initConversationLoad() {
        val mock = encryptedPreferences.get().o("MOCK_CONVERSATION_DATA_KEY", false)
        disposables.b(
            u.k {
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
                    val newOut = conversations.map {
                        var formattedNumber = ""
                        it.otherParty?.number?.let { number ->
                            formattedNumber = numberUtils.formatNumberToInternational(number).a()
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
                    conversationStore.get().conversations
                }
            }
                .u(f.c.e0.a.e())
                .n(f.c.x.c.a.a())
                .r { conversationResult ->
                    if (conversationResult.isEmpty() || isrePopulating) {
                    } else {
                        // put database conversation infront
                        val newList = ArrayList<Conversation>()
                        newList.addAll(conversationResult)
                        newList.addAll(conversationList)
                        conversationList.clear()

                        // Database conversations come first, so distinctBy keeps the database copy
                        // of each uuid over the in-memory one.
                        conversationList.addAll(
                            newList.distinctBy { it.uuid }
                        )
                        // types 1 and 2 are the list-end placeholders
                        conversationList.removeAll {
                            it.type == 1
                                    || it.type == 2
                        }
                        // The trailing type 1 placeholder uses the list size as its uuid. The list
                        // is already deduplicated here, so this uuid is not needed to tell items
                        // apart.
                        conversationList.add(
                            Conversation(
                                type = 1,
                                uuid = "${conversationList.size}"
                            )
                        )
                        invalidLocalDataSource()
                    }
                })

        // Any earlier change listener is removed before the first page is queried, because
        // conversationFirstLoadedListener registers a new one and two would apply each update
        // twice.
        lastRegistration?.remove()
        // The first page holds up to PAGE_SIZE (150) conversations, newest call first. Its last
        // document becomes the cursor for loadMore.
        conversationsReference?.q(PAGE_SIZE)?.t("callAt", v.a.DESCENDING)
            ?.h()?.addOnSuccessListener(conversationFirstLoadedListener)
            ?.addOnFailureListener {
                logger.exception(Exception("CradleFirestore initConversationLoad addCallAtFailureListener ${it.localizedMessage}"))
            }
    }

    /**
     *  the data source valid to reload
     */
    internal fun invalidLocalDataSource() {
        printCallStack()
        // The live list is published on every call, even before a paged data source exists.
        this.liveConversation.o(this.conversationList)
        if (dataSource == null) {
            return
        }
        // A mock data source is not invalidated, since reloading it would only serve the same
        // asset again.
        if (!encryptedPreferences.get().o("MOCK_CONVERSATION_DATA_KEY", false)) {
            dataSource?.invalidate()
        }
        logger.debug("CradleFirestore invalidLocalDataSource")

        disposables.b(
            u.l(conversationList)
                .f { e ->
                    logger.exception(
                        Exception(
                            "invalidLocalDataSource syncConversation     ${e.localizedMessage} ${e.printStackTrace()}"
                        )
                    )
                }
                .u(f.c.e0.a.e())
                .n(f.c.e0.a.e())
                .r { list ->
                    val newlist = list.filter { it.type == 0 }

                    logger.debug("CradleFirestore syncConversation save to db ${newlist.size}")
                    conversationStore.get()
                        .saveConversations(
                            newlist.subList(0, Math.min(PAGE_SIZE, newlist.size))
                        )
                })
    }

    class PagedMemoryConversationDataSource(
        private val conversationList: ArrayList<Conversation>,
        private val logger: CDAppLogger,
        private val loadMore: MoreDataCallback
    ) : y<String, Conversation>() {

        override fun loadInitial(params: y.c_2<String>, callback: y.b<Conversation>) {
            logger.debug("CradleFirestore, PagedMemoryConversationDataSource, loadInitial ${conversationList.size}")

            // During a repopulation the callback is never called, so the initial load waits
            // instead of getting a list that is being rewritten.
            if (!isrePopulating) {
                callback.a(conversationList)
            }
        }

        override fun getKey(item: Conversation): String {
            return item.uuid.orEmpty()
        }

        override fun loadAfter(params: y.d_2<String>, callback: y.a<Conversation>) {
            logger.debug("CradleFirestore, PagedMemoryConversationDataSource, loadMore ")
            loadMore.loadMore(callback)
        }

        override fun loadBefore(params: y.d_2<String>, callback: y.a<Conversation>) {
        }
    }

    interface MoreDataCallback {
        fun loadMore(callback: y.a<Conversation>)
    }

    /**
     * Publishes the presence of the organization's users and keeps the own presence in sync.
     */
    private val listener = k<x> { querySnapshot, error ->

        if (error != null) {
            logger.debug("CradleFirestore ${error.printStackTrace()} users:$users querySnapshot:$querySnapshot")
            logger.exception(error)
            return@k
        } else {

            // Building the presence list runs off the Firestore callback thread. Only the result
            // is published on the main thread.
            u.k {
                logger.debug("CradleFirestore CradleFirestore addSnapshotListener updated")
                querySnapshot?.map { snapshot ->
                    val presence = snapshot.getPresence()
                    // The color stored in the document wins. Otherwise it comes from
                    // CONST.presenceColorMap, and an unknown presence gets "".
                    val presenceColor = if (snapshot.c("presenceColor")) {
                        snapshot.l("presenceColor")
                    } else {
                        if (CONST.presenceColorMap.containsKey(presence)) CONST.presenceColorMap[presence] else ""
                    }
                    val presenceString =
                        if (snapshot.c("presenceText")) snapshot.l("presenceText") else ""
                    // The updateTime field is read as a string and parsed, so a value that is not
                    // numeric throws. That error ends up in the error branch below.
                    val updateTime =
                        if (snapshot.c("updateTime")) snapshot.l("updateTime")!!.toLong() else 0L
                    OrgUserPresence(
                        snapshot.j(),
                        presence,
                        presenceColor,
                        presenceString,
                        updateTime
                    )
                }
            }
                .u(f.c.e0.a.e())
                .n(f.c.x.c.a.a())
                .q { list, e ->
                    if (e != null) {
                        logger.exception(Exception("CradleFirestore addSnapshotListener err $e"))
                    } else {
                        list?.let {
                            // Our own entry is found by the id of meDocument, and its presence is
                            // mirrored into the observable presence field.
                            val myPresence = it.firstOrNull { user ->
                                user.id == meDocument?.c()
                            }
                            myPresence?.let {
                                presence.b(myPresence.presence)
                            }
                            orgUserPresences.o(list)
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

    fun getEnrichInfoFromNumber(number: String): NumberEnrichedInfo {
        /**
         * Results are cached under the raw number, not the formatted one, so each raw spelling is
         * looked up once. The LruCache counts entries, so 4 * 1024 * 1024 is a number of entries.
         */
        val cache = numberEnrichInfoCache[number]
        if (cache == null) {
            val formattedNumber = numberUtils.formatNumberToInternational(number).a()
            logger.debug("CradleFirestore getEnrichInfoFromNumber for $number to $formattedNumber")
            val contactItem = homePageInfoService.searchContactByNumber(formattedNumber)
            val info = NumberEnrichedInfo(formattedNumber, contactItem?.name, contactItem?.company, contactItem?.id)
            numberEnrichInfoCache.put(number, info)
            return info
        } else {
            return cache
        }
    }

    fun clearNumberEnrichCache(number: String) {
        // Removing a key that is absent does nothing, so this check only saves a call.
        if (numberEnrichInfoCache[number] != null) {
            numberEnrichInfoCache.remove(number)
        }
    }

    override fun create(): m<String, Conversation> {

        // Placeholders are removed before a new paged source sees the list. loadMore appends a
        // fresh one.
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
    private fun compareCallAt(o1: Conversation, o2: Conversation) = kotlin.y.a.c(
        o2.callAt?.seconds,
        o1.callAt?.seconds
    )

    /**
     * Keeps the first conversation of each uuid and drops conversations without uuid.
     */
    private fun deDuplicateConversationList(conversationList: ArrayList<Conversation>): List<Conversation> {

        val mutableSetOf = HashSet<String>()
        val mutableListOf = mutableListOf<Conversation>()
        conversationList.forEach {
            // A conversation is kept only when it has a uuid and that uuid has not been seen yet,
            // so conversations with a null uuid are dropped.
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

    private val conversationLoadMore = object : MoreDataCallback {
        override fun loadMore(callback: y.a<Conversation>) {

            val vq = conversationsReference
                ?.q(PAGE_SIZE)
                ?.t("callAt", v.a.DESCENDING)

            (if (lastConversation != null) {
                // Without a cursor the query starts from the top again, which can fetch the first
                // page a second time. Deduplication below absorbs that.
                vq?.u(lastConversation!!)
            } else {
                vq
            })?.h()
                ?.addOnSuccessListener(OnSuccessListener<x> { lastSnapshot ->
                    if (isrePopulating) {
                        // do nothing just ignore
                        return@OnSuccessListener
                    }

                    logger.debug("CradleFirestore CradleFirestore, conversationLoadMore,  loadAfter result ${lastSnapshot.e().size} startAfter $lastConversation")
                    // An empty page marks the end of the list: the trailing placeholder becomes
                    // type 2 and the paging callback gets an empty list.
                    if (lastSnapshot.e().size == 0) {
                        logger.debug("CradleFirestore CradleFirestore, conversationLoadMore empty, add placeholder ")
                        conversationList.removeAll {
                            it.type == 1
                                    || it.type == 2
                        }
                        conversationList.add(
                            Conversation(type = 2,
                                uuid = "${conversationList.size}")
                        )
                        callback.a(emptyList())
                        return@OnSuccessListener
                    }

                    u.k {
                        // The cursor moves to the last document of this page before the page is
                        // mapped, so the next loadMore continues after it.
                        lastConversation =
                            lastSnapshot.e()[lastSnapshot.e().size - 1]

                        val serverConversation = ArrayList<Conversation>()
                        val dataList = lastSnapshot.e().asSequence().map {
                            mapFirestoreCallLog2Conversation(it)
                        }.toList()
                        serverConversation.addAll(dataList)
                        // The pager gets only the new page, while conversationList is rebuilt with
                        // the new page placed first. After deduplication, the server copy of each
                        // uuid replaces the cached one.
                        callback.a(dataList)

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
                        // After sorting, only a placeholder that ends up last is removed. A
                        // placeholder sorted to some other position stays in the list.
                        if (conversationList.lastIndex != -1) {
                            if (conversationList[conversationList.lastIndex].type == 1 ||
                                conversationList[conversationList.lastIndex].type == 2
                            ) {
                                conversationList.removeAt(conversationList.lastIndex)
                            }
                        }
                        logger.debug("CradleFirestore CradleFirestore, conversationLoadMore, get after remove ")
                        // A full page (150 items) suggests more data, so a type 1 placeholder is
                        // added. A shorter page gets a type 2 end placeholder.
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
                        kotlin.v.a

                    }.u(f.c.e0.a.e())
                        .n(f.c.x.c.a.a())
                        .b(object : f.c.v<Any> {
                            override fun onSubscribe(d: f.c.y.b) {
                            }

                            override fun onSuccess(t: Any) {
                            }

                            override fun onError(e: Throwable) {
                                logger.exception(Exception("CradleFirestore conversationLoadMore ${e.localizedMessage}"))
                                // On failure the list may be half rebuilt, so the data source is
                                // reloaded from whatever conversationList now holds.
                                invalidLocalDataSource()

                            }
                        })
                })
        }
    }

    private val conversationFirstLoadedListener = OnSuccessListener<x> { lastSnapshot ->
        if (!lastSnapshot.isEmpty) {
            lastConversation =
                lastSnapshot.e()[lastSnapshot.size() - 1]
        }

        conversationsReference?.let { reference ->
            lastRegistration?.remove()
            // Only changes with updatedAt after the moment of registration are listened to. Older
            // conversations come from the page query instead.
            lastRegistration = reference.t("updatedAt", v.a.DESCENDING)
                .g(com.google.firebase.Timestamp.l())
                .a { snapshots, error ->

                    u.k<Int> {
                        if (error != null) {
                            logger.exception(error)
                            return@k 0
                        }
                        logger.debug("CradleFirestore CradleFirestore conversationFirstLoadedListener updated")
                        snapshots?.let { snapShot ->
                            if (!isrePopulating) {
                                val newList = ArrayList<Conversation>()
                                newList.addAll(
                                    conversationList
                                )
                                logger.debug("CradleFirestore conversationLisener conversationFirstLoadedListener " + snapShot.e().size.toString())
                                // An empty change set does not touch the list, and the result 0
                                // keeps the data source from being invalidated.
                                if (snapShot.e().size == 0) {
                                    // ignore the update with the empty updates
                                    return@k 0
                                }

                                val addList = mutableListOf<Conversation>()

                                snapShot.c().forEach { dc ->

                                    logger.debug("CradleFirestore conversationFirstLoadedListener ${dc.e()} ${dc.b().f("uuid")} oldIndex:${dc.d()} newIndex:${dc.c()}")

                                    // Changes are applied only when the list already has items. On
                                    // an empty list every change is skipped, including new
                                    // conversations.
                                    if (newList.isNotEmpty()) {
                                        when (dc.e()) {
                                            g_2.b.ADDED,
                                            g_2.b.MODIFIED -> {
                                                val conversation = mapFirestoreCallLog2Conversation(dc.b())
                                                val index = newList.indexOfFirst { it.uuid == conversation.uuid }
                                                if (index != -1) {
                                                    // A known uuid is replaced where it is. The sort
                                                    // below then moves it to its new callAt position.
                                                    newList[index] = conversation
                                                } else {
                                                    addList.add(mapFirestoreCallLog2Conversation(dc.b()))
                                                }
                                            }
                                            g_2.b.REMOVED -> {

                                                val conversation = mapFirestoreCallLog2Conversation(dc.b())
                                                val findIt = newList.find { it.uuid == conversation.uuid }

                                                if (findIt != null) {
                                                    // A removed conversation is replaced by a type 2
                                                    // entry that keeps its uuid, not simply dropped.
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

                                }

                                // Newly seen conversations go to the front before sorting by
                                // callAt.
                                newList.addAll(0, addList)


                                if (newList.size > 1){
                                    newList.sortWith(Comparator { a, b ->
                                        compareCallAt(a, b)
                                    })
                                }

                                // Only a placeholder that ends up last is dropped. A type 1
                                // placeholder is then always appended, so the list always ends in
                                // one.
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

                                // The list is checked again, because a repopulation may have
                                // started while this work was running. In that case the merge is
                                // thrown away.
                                if (!isrePopulating) {
                                    conversationList.clear()
                                    conversationList.addAll(newList)
                                    newList.clear()
                                }
                            }
                            // The size decides whether the data source is invalidated. It is above
                            // 0 whenever the list holds any entry, placeholders included.
                            conversationList.size
                        }
                    }.u(f.c.e0.a.e())
                        .n(f.c.x.c.a.a())
                        .q { t1, t ->
                            t?.let {
                                logger.exception(Exception("CradleFirestore conversationFirstLoadedListener ${t.localizedMessage}"))
                                return@q
                            }

                            if (dataSource != null) {
                                if (t1 > 0) {
                                    invalidLocalDataSource()
                                }
                            }
                        }

                }
        }
        // The change listener is registered even when the first page is empty, so later
        // conversations still arrive.
        if (lastSnapshot.size() == 0) {
            return@OnSuccessListener
        }
        // the first dump as all data will be prepared here
        if (!isrePopulating) {

            u.k {
                // The flag is set inside the background work, so it is only raised once that work
                // starts. The other paths skip their updates until it is cleared again below.
                isrePopulating = true
                val serverConversation = ArrayList<Conversation>()
                val processData =
                    lastSnapshot.e().asSequence().map {
                        mapFirestoreCallLog2Conversation(it)
                    }.toList().sortedWith(Comparator { a, b -> compareCallAt(a, b) })
                logger.debug("CradleFirestore CradleFirestore, conversationFirstLoadedListener result ${processData.size}")
                serverConversation.addAll(processData)
                // Server data comes first, so its copy of each uuid replaces the cached or
                // database copy.
                serverConversation.addAll(conversationList)
                conversationList.clear()

                conversationList.addAll(
                    deDuplicateConversationList(serverConversation)
                        .sortedWith(Comparator { a: Conversation, b: Conversation ->
                            compareCallAt(a, b)
                        })
                )
                // Only type 1 placeholders are removed here, so a type 2 entry stays in the list.
                conversationList.removeAll {
                    it.type == 1
                }

                conversationList.add(
                    Conversation(
                        type = 1,
                        uuid = "${conversationList.size}"
                    )
                )


            }.u(f.c.e0.a.e())
                .n(f.c.x.c.a.a())
                .q { _, t ->
                    t?.let {
                        logger.exception(Exception("CradleFirestore conversationFirstLoadedListener ${t.localizedMessage}"))
                        return@q
                    }

                    if (dataSource == null) {
                        logger.warning("dataSource is not isInitialized, ignore data source invalid")
                    } else {
                        invalidLocalDataSource()
                    }

                    // The flag is cleared on success only. An error returns early and leaves it
                    // set, which keeps the initial load, loadMore and change updates skipped.
                    isrePopulating = false
                }
        }
    }

    /**
     * Settings are applied right after getting the instance and before any query, because
     * Firestore settings can only change before first use.
     */
    init {
        logger.debug("CradleFirestore init")
        val firebaseApp = com.google.firebase.g_2.k("firestore")
        db = FirebaseFirestore.e(firebaseApp)
        val settings = o.b()
            .f(false)
            .e()

        db.j(settings)
        setupFirestore(firebaseApp)
    }

    /**
     * This repeats init for a fresh setup, and also registers a new users listener through
     * initFirestoreData.
     */
    fun reSetup() {
        val firebaseApp = com.google.firebase.g_2.k("firestore")
        db = FirebaseFirestore.e(firebaseApp)
        val settings = o.b()
            .f(false)
            .e()

        db.j(settings)
        setupFirestore(firebaseApp)
    }

    /**
     * Resolves the contact details again for conversations whose other party is a plain number.
     */
    fun rePopulateConversation4Contacts() {
        // The cache is cleared first so every number is looked up again against the current
        // contacts.
        u.k {
            isrePopulating = true
            logger.debug("CradleFirestore rePopulateConversation4Contacts")
            numberEnrichInfoCache.evictAll()
            conversationList.forEach { conversation ->
                if (conversation.otherParty?.type == "number") {
                    var enrich: NumberEnrichedInfo? = null
                    conversation.otherParty?.number?.let { number ->
                        enrich = getEnrichInfoFromNumber(number)
                        enrich?.let { info ->
                            if (!info.contactId.isNullOrEmpty()) {
                                val contactItem = homePageInfoService.getContactItemDirect(info.contactId!!)
                                // This can set the type of the other party to null when the
                                // contact item has no type.
                                conversation.otherParty!!.type = contactItem?.contactType
                            }
                        }
                    }
                    // The name wins, then the formatted number found by the lookup, then the
                    // stored formatted number, and last "Team member".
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
            kotlin.v.a
        }.u(f.c.e0.a.c())
            .n(f.c.x.c.a.a())
            .r {
                invalidLocalDataSource()
                isrePopulating = false
            }
    }

    /**
     * Only the conversation listener is removed here, and the user is signed out of the
     * "firestore" app. The users listener stays registered.
     */
    fun teardown() {
        lastRegistration?.remove()

        val app = com.google.firebase.g_2.k("firestore")
        val auth = FirebaseAuth.getInstance(app)
        auth.k()
    }

    internal fun mapFirestoreCallLog2Conversation(document: j): Conversation {
        var type: String? = null
        var number: String? = null
        var userId: Long? = null
        var enrich: NumberEnrichedInfo? = null

        // The number lookup runs for every mapped document and may query contacts, so its cost
        // grows with the size of each page or change set.
        if (document.c("otherParty")) {

            val otherPartyTemp =
                document.f("otherParty")

            if (otherPartyTemp is Map<*, *>) {
                type = otherPartyTemp["type"] as? String
                number = otherPartyTemp.getString("number")
                number?.let {
                    enrich = getEnrichInfoFromNumber(it)
                    enrich?.let { info ->
                        if (!info.contactId.isNullOrEmpty()) {
                            // A matching contact overrides the type stored in the document.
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
        var otherPartyRoute = document.f("route")

        if (document.c("route") &&  otherPartyRoute is Map<*, *>) {
            routingSchemeId = otherPartyRoute.getLong("routingSchemeId")
            roleId = otherPartyRoute.getLong("roleId")
            smartConnected = otherPartyRoute.getBoolean("smartConnected")
            transferredIn = otherPartyRoute.getBoolean("transferredIn")
        }

        val otherUsersMap = document.f("otherUsers")
        val otherUsers: List<OtherUser> = mutableListOf<OtherUser>().apply {
            if (document.c("otherUsers") && (otherUsersMap is List<*>)) {
                for (userMap in otherUsersMap) {
                    val usersList: MutableList<User> = mutableListOf()
                    if (userMap is Map<*, *>) {
                        val usersMap = userMap.getList("users")
                        usersMap?.asSequence()?.forEach { user ->
                            if (user is Map<*, *>) {
                                // The userId is cast with as?, so a value that is not a Long gives
                                // a User with a null id.
                                if (user.containsKey("userId")) {
                                    usersList.add(
                                        User(userId =
                                        user["userId"] as? Long))
                                }
                            }
                        }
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

        val callAtTimeStamp = document.f("callAt")
        var callAt: Timestamp? = null
        var callTime: Long = 0
        if (callAtTimeStamp is Timestamp) {
            callAt = callAtTimeStamp
            callTime = callAtTimeStamp.k()
        }

        val updateAtTimeStamp = document.f("updatedAt")
        var updateAt: Timestamp? = null

        var updateTime: Long = 0

        if (updateAtTimeStamp is Timestamp) {
            updateAt = updateAtTimeStamp
            updateTime = updateAtTimeStamp.k()
        }

        // Recording
        var recordingUrl: String? = null
        var durationSeconds: Long? = null
        var recordingTemp = document.f("recording")
        if (document.c("recording") && recordingTemp is Map<*, *>) {
            recordingUrl = recordingTemp.getString("url")
            durationSeconds = recordingTemp.getLong("durationSeconds")
        }


        val uuid = document.j()
        val actionNeeded = document.h("actionNeeded") ?: false
        var allowCallback = document.h("allowCallback") ?: false
        var status = document.l("status")
        var duration = document.l("duration")

        // The cached phone prefers the formatted number and falls back to the raw one. When
        // neither exists it is "".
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

        // There is no raw-number fallback here, so an unknown number with no formatted form shows
        // "Team member".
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
                callAt?.k(),
                callAt?.h()
            ),

            updateAt = CradleTimestamp(
                updateAt?.k(),
                updateAt?.h()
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

    private fun loadJSONFromAsset(applicationContext: Context, fileName: String): String =
        f.c.f_2.j(fileName)
            .k {
                applicationContext.assets.open(it)
            }
            .k {
                // available() is used as the full size and a single read() fills the buffer. On
                // asset streams this normally returns the whole file.
                val size = it.available()
                val buffer = ByteArray(size)
                it.read(buffer)
                it.close()
                String(buffer, Charset.defaultCharset())
            }
            .e {
                it.stackTrace
            }
            .p("") { all, part -> "$all$part" }
            .d()


    /**
     * Serves the conversations bundled in the conversations.json asset.
     */
    class MockConversationDataSource(private val numberUtils: NumberUtils) :
        y<String, Conversation>() {

        private fun loadJSONFromAsset(applicationContext: Context, fileName: String): String =
            f.c.f_2.j(fileName)
                .k {
                    applicationContext.assets.open(it)
                }
                .k {
                    val size = it.available()
                    val buffer = ByteArray(size)
                    it.read(buffer)
                    it.close()
                    String(buffer, Charset.defaultCharset())
                }
                .e {
                    it.stackTrace
                }
                .p("") { all, part -> "$all$part" }
                .d()

        override fun loadInitial(params: y.c_2<String>, callback: y.b<Conversation>) {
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
                    formattedNumber = numberUtils.formatNumberToInternational(number).a()
                }
                // Unlike the Firestore path, primaryInfo is left as it was read from the asset.
                it.otherParty =
                    it.otherParty?.copy(formattedNumber = formattedNumber)
                it.callAtLong = it.callAt?.seconds ?: 0L
            }
            callback.a(conversations)
        }

        override fun loadAfter(params: y.d_2<String>, callback: y.a<Conversation>) {}

        override fun loadBefore(params: y.d_2<String>, callback: y.a<Conversation>) {}

        override fun getKey(item: Conversation): String {
            return item.uuid.orEmpty()
        }
    }

}
