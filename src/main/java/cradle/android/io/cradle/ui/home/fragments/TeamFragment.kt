/*
 * Shows the organization's users as a list, with each user's presence merged in, and switches to
 * an empty page when the list has no rows. Injection in onAttach comes first. onCreate builds the
 * adapter over the orgUsers list and observes two LiveData sources: the user list from the
 * activity-scoped view model and the presence list from Firestore. Either update runs
 * mapStateToProps, which copies presence onto the users and notifies the adapter, and the
 * adapter's data observer then toggles the empty page. onActivityCreated attaches the adapter once
 * the view exists.
 */
package cradle.android.io.cradle.ui.home.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.data.httpresponse.OrgUserPresence
import cradle.android.io.cradle.di.FragmentModule
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CradleFirestore
import cradle.android.io.cradle.viewmodel.CradleVMFactory
import cradle.android.io.cradle.viewmodel.CradleViewModel
import dagger.Lazy
import javax.inject.Inject

open class TeamFragment : Fragment() {

    @Inject
    lateinit var logger: CDAppLogger

    @Inject
    lateinit var cradleVMFactory: CradleVMFactory

    @Inject
    lateinit var cradleFirestore: Lazy<CradleFirestore>

    private var orgUserPresences: List<OrgUserPresence>? = null

    private lateinit var viewAdapter: RecyclerView.Adapter<*>

    private val orgUsers: ArrayList<OrgUser> = arrayListOf()
    /**
     * Keyed by user id, each presence list adds or overwrites entries but never removes them, so
     * an id missing from a later list keeps its earlier presence.
     */
    private val orgUserPresenceMap: HashMap<String, OrgUserPresence> = hashMapOf()

    private lateinit var emptyObserver: RecyclerView.AdapterDataObserver

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreate reads logger, cradleVMFactory and
        // cradleFirestore.
        CradleApplication.get().getAppComponent().plus(
            FragmentModule(this)
        ).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter keeps a reference to orgUsers itself, so in-place changes to that list are
        // what it displays.
        viewAdapter = TeamListAdapter(orgUsers)

        /*
        Watches the adapter so the empty page is shown instead of the list
        while there are no items.
         */
        emptyObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // A change while the fragment has no view is ignored.
                logger.debug(
                    "TeamFragment, AdapterDataObserver, onChanged " +
                            "count: ${viewAdapter.itemCount} " +
                            "empty_view: ${view?.findViewById<LinearLayout>(R.id.team_empty)}"
                )
                // For example, a user list with no entries leads here with count 0, which shows
                // team_empty and hides team_list.
                if (viewAdapter.itemCount == 0) {
                    view?.findViewById<LinearLayout>(R.id.team_empty)?.visibility = View.VISIBLE
                    view?.findViewById<RecyclerView>(R.id.team_list)?.visibility = View.GONE
                } else {
                    view?.findViewById<LinearLayout>(R.id.team_empty)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(R.id.team_list)?.visibility = View.VISIBLE
                }
            }
        }

        viewAdapter.registerAdapterDataObserver(emptyObserver)

        // The org user list comes from the shared view model.
        val vm = activity?.let {
            // Scoping to the activity gives this fragment the same view model instance as other
            // fragments of that activity; with no activity, creation throws.
            ViewModelProviders.of(it, cradleVMFactory).get(CradleViewModel::class.java)
        } ?: throw Throwable("Team fragment create Viewmodel fails")

        // Replaces the list contents in place because the adapter holds this same list object, then
        // merges presence and notifies the adapter.
        vm.getOrgUserList().observe(this) { orgUserList ->
            orgUsers.clear()
            orgUsers.addAll(orgUserList)
            mapStateToProps()
        }

        cradleFirestore.get().getOrgUserPresence().let { liveDataOrgUserPresences ->
            liveDataOrgUserPresences.observe(this) { list ->
                    orgUserPresences = list
                    // A null list adds nothing, but mapStateToProps still runs.
                    list?.forEach { elem ->
                        orgUserPresenceMap[elem.id] = elem
                    }
                    mapStateToProps()
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer registered in onCreate so the adapter stops calling into this
        // fragment.
        viewAdapter.unregisterAdapterDataObserver(emptyObserver)
    }

    /**
     * With users A and B and only A in the map, A gets A's presence, color and text while B's are
     * set to empty strings; the final notify then drives the empty-page observer.
     */
    private fun mapStateToProps() {
        orgUsers.forEach{
            orgUserPresenceMap[it.id]?.let { op ->
                it.presence      = op.presence
                it.presenceColor = op.presenceColor
                it.presenceText  = op.presenceText
            } ?: run {
                it.presence      = ""
                it.presenceColor = ""
                it.presenceText  = ""
            }
        }

        viewAdapter.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // view is non-null here because this runs after the fragment's view has been created.
        view!!.findViewById<RecyclerView>(R.id.team_list).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            // use a linear layout manager
            layoutManager = LinearLayoutManager(activity)

            // specify the viewAdapter
            adapter = viewAdapter
        }

        // Changes notified before the view existed found nothing to update, so this fires
        // onChanged again to set the empty page or list visibility.
        viewAdapter.notifyDataSetChanged()
    }
}
