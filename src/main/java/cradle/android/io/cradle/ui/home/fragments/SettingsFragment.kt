/*
 * Drives a settings screen: each onResume fills the user name, country flag and presence badge
 * from encrypted preferences and refreshes the synced-contact count. It also watches org presence
 * from Firestore, stores the current user's value under "presence" and redraws the badge from it.
 * Contact sync runs loadCradleContacts, repeating while it emits true, then loads phone contacts,
 * stores the sync time and refetches the count to toast the difference. Every subscription goes
 * into one CompositeDisposable that is cleared with the view, and the click handlers post marker
 * objects on the default EventBus. Fields are injected in onAttach, before any lifecycle method
 * here reads them.
 */
package cradle.android.io.cradle.ui.home.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import cradle.android.io.cradle.R
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.di.FragmentModule
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.utils.getDrawableNew
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CradleFirestore
import cradle.android.io.cradle.utils.TimeUtil

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.toast
import cradle.android.io.cradle.utils.CONST

open class SettingsFragment : Fragment() {
    @Inject
    lateinit var encryptedPreferences: com.pddstudio.preferences.encrypted.EncryptedPreferences
    @Inject
    lateinit var oauthManager: dagger.Lazy<OAuthManager>
    @Inject
    lateinit var cradleFirestore: dagger.Lazy<CradleFirestore>
    @Inject
    lateinit var homePageInfoService: HomePageInfoService
    @Inject lateinit var logger : CDAppLogger

    /**
     * Last count from fetchContactsCount; loadFullContacts compares a new count against it to
     * choose which toast to show.
     */
    private var contactCount : Long = 0;
    /**
     * Clearing it in onDestroyView disposes pending work so callbacks that call requireView do not
     * run without a view; clear (not dispose) leaves it usable for the next onResume.
     */
    private var disposables = CompositeDisposable()
    private val REQUEST_PERMISSIONS_CODE_READ_CONTACT = CONST.ACTIVITY_RETURN_CODE.RC_READ_CONTACTS_PERMISSION

    /**
     * Maps the stored presence string to a label, badge background and avatar border colour; an
     * empty or unknown value falls to the else branch, which looks the same as "available".
     * requireView throws if the view is gone, so call it only while the view exists.
     */
    private fun doPresenceChangeUI() {
        var presenceString = encryptedPreferences.getString("presence", "")
        when (presenceString) {
            "available" -> {
                requireView().findViewById<TextView>(R.id.presence_status).text = getString(R.string.cd_available)
                requireView().findViewById<TextView>(R.id.presence_status).background = resources.getDrawable(R.drawable.profile_available, context?.theme)
                requireView().findViewById<CircleImageView>(R.id.profile_icon).setBorderColor(resources.getColor(R.color.color_available, context?.theme))
            }
            "invisible", "offline" -> {
                requireView().findViewById<TextView>(R.id.presence_status).text = getString(R.string.cd_offline)
                requireView().findViewById<TextView>(R.id.presence_status).background = resources.getDrawable(R.drawable.profile_offline, context?.theme)
                requireView().findViewById<CircleImageView>(R.id.profile_icon).setBorderColor(resources.getColor(R.color.color_invisible, context?.theme))
            }
            "away", "idle", "outOfOffice", "awayFromDesk" -> {
                requireView().findViewById<TextView>(R.id.presence_status).text = getString(R.string.cd_away)
                requireView().findViewById<TextView>(R.id.presence_status).background = resources.getDrawable(R.drawable.profile_away, context?.theme)
                requireView().findViewById<CircleImageView>(R.id.profile_icon).setBorderColor(resources.getColor(R.color.color_away, context?.theme))
            }

            "onACall", "onacall", "inAMeeting", "busy", "doNotDisturb" -> {
                requireView().findViewById<TextView>(R.id.presence_status).text = getString(R.string.cd_busy)
                requireView().findViewById<TextView>(R.id.presence_status).background = resources.getDrawable(R.drawable.profile_busy, context?.theme)
                requireView().findViewById<CircleImageView>(R.id.profile_icon).setBorderColor(resources.getColor(R.color.color_busy, context?.theme))
            }

            else -> {
                requireView().findViewById<TextView>(R.id.presence_status).text = getString(R.string.cd_available)
                requireView().findViewById<TextView>(R.id.presence_status).background= resources.getDrawable(R.drawable.profile_available, context?.theme)
                requireView().findViewById<CircleImageView>(R.id.profile_icon).setBorderColor(resources.getColor(R.color.color_available, context?.theme))
            }
        }
    }

    /**
     * Runs on every return to the foreground, so all of these views are refreshed from current
     * preferences each time.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.txt_user_name).text =
            encryptedPreferences.getString("CRADLE_DISPLAY_NAME", "")
        var selectedCountry = encryptedPreferences.getString("country", "")
        // Builds a drawable name from the lowercased code, e.g. "US" gives "country_us";
        // getIdentifier returns 0 when no such drawable exists, hence the > 0 test below.
        var flagId = (resources.getIdentifier("country_${selectedCountry.toLowerCase()}", "drawable",
                context?.packageName))
        if (flagId > 0) {
            requireView().findViewById<ImageView>(R.id.country_selector_flag).setImageDrawable(resources.getDrawableNew(flagId))
            requireView().findViewById<ImageView>(R.id.country_selector_flag).visibility = View.VISIBLE
        } else {
            // Without a matching flag the image is hidden; the dollar drawable is only set on the
            // hidden view.
            requireView().findViewById<ImageView>(R.id.country_selector_flag).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.country_selector_flag).setImageDrawable(resources.getDrawableNew(R.drawable.dollar))
        }
        requireView().findViewById<TextView>(R.id.selected_country).text = selectedCountry
        val userId = oauthManager.get()
            .userId()
        // The fragment is the lifecycle owner, so updates arrive only while it is started and stop
        // when it is destroyed.
        cradleFirestore.get()
            .getOrgUserPresence()
            .observe(this, Observer {
                // A null list is ignored; at the first entry whose id matches the current user,
                // the presence is committed synchronously before doPresenceChangeUI reads it back,
                // and return@Observer ends the scan.
                it?.forEach { item ->
                    if (item.id == userId) {
                        encryptedPreferences.edit()
                            .putString("presence", item.presence)
                            .commit()
                        doPresenceChangeUI()
                        return@Observer
                    }
                }
            })
        // Draws from the stored value at once, so the badge shows before Firestore delivers
        // anything.
        doPresenceChangeUI()
        fetchContactsCount(false)
    }

    /**
     * Builds a subcomponent with FragmentModule and injects the lateinit fields; everything later
     * in the lifecycle relies on this having run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        CradleApplication.get()
            .appComponent
            .plus(FragmentModule(this))
            .inject(this)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    fun onViewInit() {
    }

    /**
     * Shows the progress bar; on success it is hidden only by loadFullContacts' subscriber, on
     * error by this one.
     */
    fun onSyncContactsClicked(view: View) {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        logger.debug("Load contacts method call");
        disposables.add(
            homePageInfoService.loadCradleContacts()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess {
                    logger.debug("$this loadCradleContacts get size $it")
                    // A true result starts the whole sync again, so it repeats until the service
                    // emits false and only then loads phone contacts; each round also refreshes
                    // the count without toasting.
                    if (it){
                        onSyncContactsClicked(view)
                        fetchContactsCount(false)
                    } else {
                        loadFullContacts()
                        fetchContactsCount(false)
                    }
                }
                .subscribe() {_ , error ->
                    if (error != null) {
                        logger.exception(error)
                        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    }
                }
        )
    }

    /**
     * Loads phone contacts; on success it records the sync time, and on any outcome it hides
     * progress and refetches the count with the comparison turned on.
     */
    private fun loadFullContacts() {
        disposables.add(
            homePageInfoService.loadPhoneContactsSharding()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // update last sync time
                    encryptedPreferences.edit().apply {
                        // The time is stored as an Int under "PHONE_CONTACT_UPDATE_TIME".
                        putInt("PHONE_CONTACT_UPDATE_TIME", TimeUtil.now())
                        commit()
                    }
                    logger.debug("$this loadPhoneContacts get size $it")
                }
                .subscribe {_, error ->
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    if (error != null) {
                        logger.exception(Exception("ContactFrgament loadFullContacts fail with ${error.localizedMessage}"))
                        // A missing contacts permission surfaces as SecurityException; the
                        // request's answer comes back to onRequestPermissionsResult, which retries
                        // this load when granted.
                        if (error is SecurityException) {
                            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_PERMISSIONS_CODE_READ_CONTACT)
                        }
                    }
                    fetchContactsCount(true)
                }
        )

    }

    /**
     * Subscribes to the service count, writes it to contactCount and the sync label, and, when
     * asked, toasts how it changed since the call began.
     */
    private fun fetchContactsCount(doCheckPrevCount: Boolean) {
        // Captured before the async call, because the subscriber overwrites contactCount before
        // comparing.
        val prevCount = contactCount
        // This subscription is added to disposables.
        disposables.add(homePageInfoService.fetchContactCount().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError {
                // Errors are only logged here; the empty onError below stops them from reaching
                // RxJava's global error handler.
                logger.exception(it)
            }
            .subscribe({ count -> contactCount = count; requireView().findViewById<TextView>(R.id.text_sync_contact).text = resources.getString(R.string.cd_sync_contacts, contactCount)
                // Example: prev 10, new 10 shows the no-contact toast; 10 to 11 the single-contact
                // toast; 10 to 15 the loaded toast with 5. A drop in count shows nothing.
                if (doCheckPrevCount) {
                    if (contactCount == prevCount) {
                        activity?.let {
                            it.toast(resources.getString(R.string.cd_no_contact_synced))
                        }
                    } else if (prevCount < contactCount){
                        if (contactCount - prevCount == 1L) {
                            activity?.let {
                                it.toast(resources.getString(R.string.cd_one_contact_synced))
                            }
                        } else {
                            activity?.let {
                                it.toast(resources.getString(R.string.cd_contact_loaded, contactCount - prevCount))
                            }
                        }
                    }
                }
            }, { }))
    }

    /**
     * Each of these empty classes is an event type; the handler below posts a fresh instance on
     * the default EventBus, and the class alone carries the meaning.
     */
    class OnHelpClicked

    fun onHelpClicked(view: View) {
        EventBus.getDefault()
            .post(OnHelpClicked())
    }

    class OnLogoutClicked
    fun onLogoutClicked(view: View) {
        EventBus.getDefault()
            .post(OnLogoutClicked())
    }

    class PresenceClicked
    fun onPresenceClicked(view: View) {
        EventBus.getDefault()
            .post(PresenceClicked())
    }

    class RingtoneSelection
    fun onRingtoneClicked(view: View) {
        EventBus.getDefault()
            .post(RingtoneSelection())
    }

    class SmartPresenceClicked
    fun onSmartPresenceClicked(view: View) {
        EventBus.getDefault()
            .post(SmartPresenceClicked())
    }

    class SelectCountryCode
    fun onCountryCodeClicked(view: View) {
        EventBus.getDefault()
            .post(SelectCountryCode())
    }

    fun onDialerClicked(view: View) {
    }

    class GoToPermissionSettings
    fun onPermissionClicked(view: View) {
        EventBus.getDefault()
            .post(GoToPermissionSettings())
    }

    class OnLegalClicked
    fun onLegalClicked(view: View) {
        EventBus.getDefault()
            .post(OnLegalClicked())
    }


    /**
     * Only the READ_CONTACTS request is handled, looking at the first permission and first result;
     * a grant retries loadFullContacts, while a denial does nothing further since progress was
     * already hidden.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSIONS_CODE_READ_CONTACT && permissions.isNotEmpty() && permissions[0] == Manifest.permission.READ_CONTACTS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadFullContacts()
            }
        }
    }
}
