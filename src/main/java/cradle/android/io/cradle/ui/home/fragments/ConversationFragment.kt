/*
 * Shows a paged list of conversations and fills in each entry's display name, callback target and
 * presence colour from org-user and presence data. onAttach injects dependencies; onCreate builds
 * the adapter, observes org users and presences into lookup maps, builds a Pager flow cached in
 * the view model's scope, and registers an adapter observer that swaps the empty view in and out.
 * onActivityCreated attaches the adapter to the RecyclerView and subscribes to the paging flow.
 * Each new page, org-user update, presence update or item insertion reruns mapStateToProps, which
 * changes the conversation objects on a single worker thread and then refreshes the adapter on the
 * main thread. Subscriptions are disposed when the view is destroyed, and the worker pool is shut
 * down in onDestroy.
 */
package cradle.android.io.cradle.ui.home.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.paging.PagedList
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import cradle.android.io.cradle.R
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.data.httpresponse.OrgUserPresence
import cradle.android.io.cradle.di.FragmentModule
import cradle.android.io.cradle.ui.home.adapter.ConversationListAdapter
import cradle.android.io.cradle.ui.home.adapter.ConversationLoadStateAdapter
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.Conversation
import cradle.android.io.cradle.utils.CradleFirestore
import cradle.android.io.cradle.viewmodel.CradleVMFactory
import cradle.android.io.cradle.viewmodel.CradleViewModel

import com.squareup.okhttp.internal.Util

import dagger.Lazy

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executors

import javax.inject.Inject

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

import paging.flow.cachedIn
import paging.flow.toFlowable

open class ConversationFragment : Fragment() {
    @Inject
    lateinit var homePageInfoService: HomePageInfoService

    /**
     * Created in onCreate and dereferenced with !! afterwards, so it must not be used before
     * onCreate has run.
     */
    private var conversationListAdapter: ConversationListAdapter? = null

    private var callback: PagedList.Callback? = null

    /**
     * Assigned only in onCreate's view-model branch; onActivityCreated subscribes to it, which
     * relies on onCreate having completed without throwing.
     */
    private lateinit var newList: Flowable<PagingData<Conversation>>

    /**
     * Keyed by OrgUser.id; entries are added or overwritten on each org-user update and never
     * removed here.
     */
    private val orgUserMap: HashMap<String, OrgUser> = HashMap()
    /**
     * Replaced with the adapter's snapshot items on each page and adapter change; mapStateToProps
     * reads it on the worker thread.
     */
    private var conversationList: ArrayList<Conversation> = ArrayList()
    private var conversationListTemp: ArrayList<Conversation> = ArrayList()
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null
    private var list: Observable<PagedList<Conversation>>? = null
    private var orgUsers: List<OrgUser>? = null
    private var orgUserPresences: List<OrgUserPresence>? = null
    /**
     * Holds only the latest mapping pass, so a newer pass cancels the refresh of an older one.
     */
    private var mapStateDisposable: Disposable? = null
    /**
     * Keyed by OrgUserPresence.id, which is matched against OrgUser.id and conversation userId
     * strings.
     */
    private var orgUserPresenceMap: HashMap<String, OrgUserPresence> = HashMap()

    @Inject
    lateinit var logger: CDAppLogger

    @Inject
    lateinit var cradleFirestore: Lazy<CradleFirestore>

    /**
     * One worker thread, so mapping passes run one after another and never edit the same
     * conversations at once.
     */
    private val poolA = Executors.newFixedThreadPool(1, Util.threadFactory("Sched-A", false))

    /**
     * Registered in onActivityCreated and unregistered in onDestroyView.
     */
    private var eventBus: EventBus = EventBus.getDefault()

    @Inject
    lateinit var cradleVMFactory: CradleVMFactory

    private fun mapStateToProps() {
        printCallStack()
        // Skips any call made before onCreate has built the adapter.
        if (conversationListAdapter == null ) return
        if (mapStateDisposable != null && !mapStateDisposable!!.isDisposed ) mapStateDisposable!!.dispose()
        // Resolve display info for each conversation off the main thread, then refresh the list
        mapStateDisposable = Single.fromCallable {
            logger.debug("ConversationFragment mapStateToProps orgUser with presence:" + orgUsers)
            if (conversationList.isNotEmpty()) {
                conversationList.forEach{
                    val conv = it
                    // Only conversations of type 0 are resolved; all others keep whatever fields
                    // they already have.
                    if( it.type != 0) return@forEach
                    if( it.otherParty != null ) {
                        // Matching ignores case, so a type of "Team" takes the "team" branch.
                        when (it.otherParty?.type?.lowercase(Locale.getDefault())) {
                            "contact", "number", "company" -> {
                                // A blank number sets the unknown-contact label; otherwise only
                                // callBack is set and primaryInfo is left unchanged.
                                if (conv.otherParty?.number.isNullOrBlank()) {
                                    val unknownContact = resources.getString(R.string.cd_unknown_contact)
                                    conv.primaryInfo = unknownContact
                                } else {
                                    conv.callBack = conv.otherParty!!.number!!
                                }
                            }
                            "team" -> {
                                // A null userId becomes the string "null" here, so the lookup
                                // falls through to the unknown-party branch.
                                val orgUser = orgUserMap[conv.otherParty?.userId.toString()]
                                if (orgUser != null) {
                                    logger.debug("ConversationFragment team " + conv.uuid + " find orgUser " + orgUser)
                                    conv.primaryInfo = orgUser.readableName()
                                    conv.secondaryInfo = ""
                                    // For example, a clientId of "abc" gives "client:abc".
                                    conv.callBack = "client:" + orgUser.clientId
                                } else {
                                    logger.debug("ConversationFragment team cannot find orgUser " + conv.otherParty)
                                    conv.primaryInfo = getString(R.string.cd_unknown_party)
                                    conv.secondaryInfo = ""
                                    conv.presenceColor = ""
                                }
                                // Runs whether or not the user was found, so a presence entry can
                                // still set the colour cleared just above.
                                val orgUserPresence = orgUserPresenceMap[conv.otherParty?.userId.toString()]
                                orgUserPresence?.let {
                                    conv.presenceColor = orgUserPresence.presenceColor ?: ""
                                }
                            }
                            else -> {
                                // The type string itself becomes the label, so "voicemail" shows
                                // as "Voicemail"; a null type falls back to the number and then to
                                // the unknown-party string.
                                var primaryInfo = conv.otherParty?.type
                                if (primaryInfo == null) {
                                    primaryInfo = conv.otherParty?.number
                                    if (primaryInfo == null) {
                                        primaryInfo = getString(R.string.cd_unknown_party)
                                    }
                                }
                                conv.primaryInfo = primaryInfo.capitalize()
                                conv.secondaryInfo = ""
                            }
                        }
                    }
                }
            }
            logger.debug("ConversationFragment mapStateToProps stop process")
        }.subscribeOn(io.reactivex.schedulers.Schedulers.from(poolA))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally {}.subscribe { _, throwable ->
                    logger.debug("ConversationFragment mapStateToProps subscribe notifyDataSetChanged")
                    // On failure the error is logged and the list is not refreshed.
                    if( throwable!= null){
                        logger.exception(Exception("ConversationFragment mapStateToProps subscribe " + throwable.localizedMessage))
                        return@subscribe
                    }
                    // This fires the observer's onChanged, which only calls populate, so it does
                    // not start another mapping pass.
                    conversationListAdapter!!.notifyDataSetChanged()
                }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Registering before super means a sticky ContactsFullLoaded event already posted is
        // delivered right away.
        eventBus.register(this)
        super.onActivityCreated(savedInstanceState)
        logger.debug("ConversationFragment onActivityCreated")
        logger.debug("ConversationFragment onActivityCreated orgUser:" + orgUsers)
        val rv_list = requireView().findViewById<RecyclerView>(R.id.conversation_list)
        rv_list.layoutManager = LinearLayoutManager(activity)
        // withLoadStateFooter returns a wrapping adapter, so the RecyclerView holds that wrapper
        // rather than conversationListAdapter itself.
        rv_list.adapter = conversationListAdapter!!.withLoadStateFooter(
                ConversationLoadStateAdapter {}
        )
        rv_list.setHasFixedSize(true)
        val disposable = io.reactivex.disposables.CompositeDisposable()
        disposable.add(newList.subscribe { conversationPagingData ->
            if (conversationPagingData != null) {
                // submitData applies the page asynchronously, so the snapshot read next holds only
                // the items the adapter has at that moment; onItemRangeInserted reruns the mapping
                // once the new items arrive.
                conversationListAdapter!!.submitData(lifecycle, conversationPagingData)
                conversationList = conversationListAdapter!!.snapshot().items as ArrayList<Conversation>
                logger.debug("after conversationListAdapter.submit, list size: " + conversationListAdapter!!.snapshot().size)
                mapStateToProps()
            }
        })
        // Kept so onDestroyView can end the paging subscription.
        disposables = disposable
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreate uses logger, cradleFirestore and
        // cradleVMFactory.
        CradleApplication.get().appComponent.plus(FragmentModule(this)).inject(this)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onContactFreshLoaded(event: ContactsFragment.ContactsFullLoaded) {
        logger.debug("ConversationFragment onContactFreshLoaded " + event)
        // Removing the sticky event means it is handled once and not delivered again when the bus
        // is next registered.
        eventBus.removeStickyEvent(event)
        cradleFirestore.get().rePopulateConversation4Contacts()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.debug("ConversationFragment onCreate")
        super.onCreate(savedInstanceState)
        cradleFirestore.get().reSetup()
        conversationListAdapter = ConversationListAdapter(activity)
        // The view model is scoped to the activity and built through the injected factory.
        val viewModel: CradleViewModel? = activity?.let {
            ViewModelProviders.of(it, cradleVMFactory).get(CradleViewModel::class.java)
        }
        viewModel?.let {
            logger.debug("ConversationFragment after view model")
            // Observed with the fragment's lifecycle; each emission adds to orgUserMap and reruns
            // the mapping.
            it.getOrgUserList().observe(this) { orgUsers ->
                this.orgUsers = orgUsers
                orgUsers?.forEach { this.orgUserMap[it.id] = it }
                mapStateToProps()
            }
            logger.debug("ConversationFragment after orguser")
            cradleFirestore.get().getOrgUserPresence().observe(this) { orgUserPresences ->
                this.orgUserPresences = orgUserPresences
                orgUserPresences?.forEach { this.orgUserPresenceMap[it.id] = it }
                // Here orgUsers is the field, not a lambda parameter; until users have arrived,
                // presences are only stored in the map.
                if (orgUsers.isNullOrEmpty()) return@observe
                this.orgUsers?.forEach {
                    val orgUserPresence = orgUserPresenceMap[it.id]
                    if (orgUserPresence != null) {
                        // Presence fields are copied onto each OrgUser, and users with no entry
                        // get empty strings so stale values are cleared.
                        it.presence = orgUserPresence.presence
                        it.presenceColor = orgUserPresence.presenceColor
                        it.presenceText = orgUserPresence.presenceText
                    } else {
                        it.presence = ""
                        it.presenceColor = ""
                        it.presenceText = ""
                    }
                }
                mapStateToProps()
            }
            logger.debug("ConversationFragment after presence")
            // Pages hold 200 items and the next page loads once the list is within 10 items of the
            // end; with placeholders off, the snapshot holds only loaded, non-null items.
            val pagingConfig: PagingConfig = PagingConfig(200,
                    prefetchDistance = 10,
                    enablePlaceholders = false)
            val source =
                    cradleFirestore.get().asPagingSourceFactory()
            newList =
                    Pager(
                            config = pagingConfig, pagingSourceFactory = source
                    ).toFlowable().cachedIn(it.viewModelScope)
            logger.debug("ConversationFragment after paging list")

            // Every change type calls populate to toggle the empty view; only insertions also
            // rerun the mapping, so newly loaded conversations get their display fields.
            conversationListAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        logger.debug("ConversationFragment , AdapterDataObserver " + this + ", onChanged count: " + conversationList.size)
                        populate()

                    }

                    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                        super.onItemRangeChanged(positionStart, itemCount)
                        logger.debug("ConversationFragment , AdapterDataObserver " + this + ", onItemRangeChanged count: " + conversationList.size)
                        populate()
                    }

                    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                        super.onItemRangeChanged(positionStart, itemCount,payload)
                        logger.debug("ConversationFragment , AdapterDataObserver " + this + ", onItemRangeChanged count: " + conversationList.size)
                        populate()
                    }

                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        super.onItemRangeInserted(positionStart, itemCount)
                        logger.debug("ConversationFragment , AdapterDataObserver " + this + ", onItemRangeInserted count: " + conversationList.size)
                        populate()
                        mapStateToProps()
                    }


                    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                        logger.debug("ConversationFragment , AdapterDataObserver " + this + ", onItemRangeMoved count: " + conversationList.size)
                        populate()
                    }

                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        super.onItemRangeRemoved(positionStart, itemCount)
                        logger.debug("ConversationFragment , AdapterDataObserver " + this + ", onItemRangeRemoved count: " + conversationList.size)
                        populate()
                    }

                    // Toggle between the empty view and the list depending on whether there are conversations
                    private fun populate() {
                        conversationList = conversationListAdapter!!.snapshot().items as ArrayList<Conversation>
                        if (conversationList == null || conversationList.size == 0) {
                            val emptyView = requireView().findViewById<LinearLayout>(R.id.empty_view)
                            emptyView?.visibility = View.VISIBLE
                            val rv_list = requireView().findViewById<RecyclerView>(R.id.conversation_list)
                            rv_list?.visibility = View.GONE
                        } else {
                            val emptyView = requireView().findViewById<LinearLayout>(R.id.empty_view)
                            emptyView?.visibility = View.GONE
                            val rv_list = requireView().findViewById<RecyclerView>(R.id.conversation_list)
                            rv_list?.visibility = View.VISIBLE
                        }
                    }
                })
            logger.debug("ConversationFragment after conversationListAdapter")
        } ?: kotlin.run {
            throw Throwable("ConversationFragment  create Viewmodel fails")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After shutdown the single worker thread takes no new mapping passes.
        poolA.shutdown()
        if (disposables != null && !disposables!!.isDisposed) {
            disposables!!.dispose()
            disposables!!.clear()
        }
    }

    override fun onDestroyView() {
        // Matches the register in onActivityCreated, so no bus events reach a fragment without a
        // view.
        eventBus.unregister(this)
        super.onDestroyView()
        if (disposables != null && !disposables!!.isDisposed) {
            disposables!!.dispose()
            disposables!!.clear()
        }
        // Cancels a pending mapping pass so it cannot refresh the adapter after the view is gone.
        if (mapStateDisposable != null && !mapStateDisposable!!.isDisposed ) mapStateDisposable!!.dispose()
        // Cleared so the next onActivityCreated starts with a fresh CompositeDisposable.
        disposables = null
    }

    fun onDialerClicked(view: View) {
        // Posts to the default bus instance, the same one held in eventBus.
        EventBus.getDefault().post(CallLogDialerEventMsg())
    }

    private fun printCallStack() {
    }

}
