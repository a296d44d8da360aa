/*
 * Shows the user's contacts in a paged RecyclerView and runs two background loads through
 * HomePageInfoService. One is a sharded phone-contact import, gated on READ_CONTACTS and throttled
 * by a timestamp in encrypted preferences. The other is an app-contact load that repeats while
 * each call reports more data. Injection happens in onAttach, the adapter and ViewModel are
 * created in onCreate, and the list is wired in onActivityCreated, so later steps rely on earlier
 * ones. Finished loads post a sticky ContactsFullLoaded on the default EventBus, and all
 * subscriptions share one CompositeDisposable disposed in onDestroy.
 */
package cradle.android.io.cradle.ui.home.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cradle.android.io.cradle.R
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.di.FragmentModule
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.TimeUtil
import cradle.android.io.cradle.viewmodel.CradleVMFactory
import cradle.android.io.cradle.viewmodel.CradleViewModel
import com.pddstudio.preferences.encrypted.EncryptedPreferences
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import cradle.android.io.cradle.utils.CONST

open class ContactsFragment: Fragment() {
    //
    // Inject Service
    //
    @Inject
    lateinit var encryptedPreferences: EncryptedPreferences

    @Inject
    lateinit var homePageInfoService: HomePageInfoService

    @Inject
    lateinit var logger: CDAppLogger

    @Inject
    lateinit var cradleVMFactory: CradleVMFactory

    /**
     * ViewModel property
     */
    private lateinit var viewModel: CradleViewModel

    private lateinit var contactListAdapter: ContactListAdapter

    /**
     * Reusing this code lets onRequestPermissionsResult recognise the reply to this fragment's
     * contacts request.
     */
    private val REQUEST_PERMISSIONS_CODE_READ_CONTACT = CONST.ACTIVITY_RETURN_CODE.RC_READ_CONTACTS_PERMISSION
    /**
     * Holds every Rx subscription started here so that onDestroy can dispose all of them at once.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Set while loadContacts is chaining repeat calls. A final false result posts
     * ContactsFullLoaded only if at least one earlier call returned true, and then resets the
     * flag.
     */
    var callEvent = false

    /**
     * Marker posted sticky, so subscribers that register after loading ends still receive the
     * latest one.
     */
    class ContactsFullLoaded{

    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit fields above, so none of them may be read before this call.
        CradleApplication.get().appComponent.plus(FragmentModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contactListAdapter = ContactListAdapter()
        // The ViewModel is scoped to the host activity, so other fragments of that activity get
        // the same instance. Without an activity, creation fails with a Throwable.
        viewModel = activity?.let { ViewModelProviders.of(it, cradleVMFactory).get(CradleViewModel::class.java) }
            ?: throw Throwable("ConversationFragment create Viewmodel fails")

        // Switches between the empty message and the list whenever the item count can change.
        // Range changes keep the count, so they skip the check. A notification that arrives while
        // there is no view is ignored.
        contactListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            private fun checkEmpty() {
                printCallStack()
                if (contactListAdapter.itemCount == 0) {
                    // Contact list is empty, so show message and hide the recycler view
                    view?.findViewById<LinearLayout>(R.id.contact_list_empty)?.visibility = View.VISIBLE
                    view?.findViewById<RecyclerView>(R.id.contact_list)?.visibility = View.GONE
                } else {
                    // Contact list is not empty, so show the recycler view and hide the message
                    view?.findViewById<LinearLayout>(R.id.contact_list_empty)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(R.id.contact_list)?.visibility = View.VISIBLE
                }
            }

            override fun onChanged() {
                super.onChanged()
                checkEmpty()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                checkEmpty()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                checkEmpty()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
            }
        })

        // Load phone contacts only once read contacts permission is granted
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which starts the phone import if
            // permission is granted.
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_PERMISSIONS_CODE_READ_CONTACT)
        } else {
            loadFullContacts()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set adapter data source for contacts list
        viewModel.getPagingContact().observe(this) {
            logger.debug("ContactsFragment, getPagedContact observer")
            // Submit the paged list on every change so updated items get refreshed
            contactListAdapter.submitData(lifecycle, it)
            contactListAdapter.notifyDataSetChanged()
        }

        // Add adapter to recyclerview
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.contact_list)
        // This is a one-column grid. loadFullContacts casts it to LinearLayoutManager, which
        // GridLayoutManager extends, in order to scroll back to the top.
        recyclerView.layoutManager = GridLayoutManager(activity, 1)
        recyclerView.adapter = contactListAdapter
        recyclerView.setHasFixedSize(true)

        loadContacts()
    }

    /**
     * Recurses from the success callback, so each true result starts another request, and the
     * chain ends only on a false result or an error. Every round adds one more disposable to the
     * shared set.
     */
    private fun loadContacts() {
        logger.debug("Load contacts method call")
        this.disposables.add(this.homePageInfoService.loadCradleContacts().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess {
            logger.debug("$this loadCradleContacts get size $it")
            // Keep loading while more contacts are available
            if (it) {
                callEvent = true
                loadContacts()
            } else
                if (callEvent) {
                    EventBus.getDefault().postSticky(ContactsFullLoaded())
                    callEvent = false
                }
        }.subscribe { _, _ ->

        })
    }

    private fun loadFullContacts() {
        // Check time
        if ((encryptedPreferences.getInt("PHONE_CONTACT_UPDATE_TIME", 0) + 3600 * 12) > TimeUtil.now()) {
            return
        }
        val binder = this
        disposables.add(this.homePageInfoService.loadPhoneContactsSharding().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess {
            val editor = binder.encryptedPreferences.edit()
            // The timestamp is written only on success, so a failed import is attempted again on
            // the next call.
            editor.putInt("PHONE_CONTACT_UPDATE_TIME", TimeUtil.now())
            editor.commit()
            logger.debug("$this loadPhoneContacts get size $it")
        }.subscribe { _, throwable ->
            if (throwable != null) {
                logger.exception(Exception("ContactFrgament loadFullContacts fail with " + throwable.localizedMessage))
                if (throwable is SecurityException) {
                    // Re ask for read contact permission
                    requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_PERMISSIONS_CODE_READ_CONTACT)
                }
            }
            (view!!.findViewById<RecyclerView>(R.id.contact_list).layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(0, 0)
            EventBus.getDefault().postSticky(ContactsFullLoaded())
        })
    }

    private fun printCallStack() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only a grant of the first permission in this fragment's own request counts; a denial
        // changes nothing here.
        if (requestCode == REQUEST_PERMISSIONS_CODE_READ_CONTACT &&
                permissions.isNotEmpty() &&
                permissions[0] == Manifest.permission.READ_CONTACTS &&
                grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // permission granted, now check contacts sharding
            loadFullContacts()
            // Registers another paging observer next to the one from onActivityCreated, then
            // reattaches the adapter to the list.
            viewModel.getPagingContact().observe(this) {
                contactListAdapter.submitData(lifecycle, it)
            }

            val recyclerView = view!!.findViewById<RecyclerView>(R.id.contact_list)
            recyclerView.adapter = contactListAdapter
        }
    }

    fun longLickButton()
    {
    }
    override fun onDestroy() {
        super.onDestroy()
        // Disposing the set also disposes anything added to it later, which stops a loadContacts
        // chain that is still running.
        this.disposables.dispose()
    }

    //
    // Event handle methods
    //
    fun onNewContactButtonClick(view: View) {
        // Posted non-sticky, so only subscribers registered at click time receive it.
        EventBus.getDefault().post(ContactCreateEventMsg())
    }
}
