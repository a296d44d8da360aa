/*
 * Hosts the signed-in home screen: a five-tab pager with a search overlay, plus the routing of
 * incoming intents (dial, view, search and the "redirect" extra) to other screens. Collaborators
 * are injected in setupActivityComponent, the presenter is attached as this MainView in
 * onViewInit, and the post-login steps run once a stored user exists. The pager adapter, tab icons
 * and the presence observer are set up in onValidFireStoreTokenInBackground. Result handlers for
 * launched screens forward a fixed request code to super.onActivityResult and then update the
 * presenter, Firestore presence or the geofence. Logout always clears local data, user info and
 * Firestore state and restarts the app; it signs out remotely only when the network is up.
 */
package cradle.android.io.cradle.ui.home

import android.app.PendingIntent
import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import cradle.android.io.cradle.R
import cradle.android.io.cradle.adapter.EncryptedPreferencesAdapter
import cradle.android.io.cradle.api.CradleAPIService
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.data.IContactItem
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.data.httpresponse.OrgUserPresence
import cradle.android.io.cradle.data.store.DeviceStore
import cradle.android.io.cradle.databinding.ActivityMainBinding
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.manager.CallManager
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.service.CradleConnectionService
import cradle.android.io.cradle.service.GeofenceBroadcastReceiver
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.Scope
import cradle.android.io.cradle.ui.home.adapter.HomeSearchAdapter
import cradle.android.io.cradle.ui.home.adapter.HomeSearchResult
import cradle.android.io.cradle.ui.inbound.InBoundActivity_
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CONFIG_VALUE
import cradle.android.io.cradle.utils.CONST
import cradle.android.io.cradle.utils.CradleFirestore
import cradle.android.io.cradle.utils.DialogButtonClickListener
import cradle.android.io.cradle.utils.Navigator
import cradle.android.io.cradle.utils.NetworkUtils
import cradle.android.io.cradle.utils.NumberUtils
import cradle.android.io.cradle.utils.SnackbarUtils
import cradle.android.io.cradle.utils.UILoop
import cradle.android.io.cradle.utils.checkNetworkAvailable
import cradle.android.io.cradle.utils.checkPermissionForCall
import cradle.android.io.cradle.utils.checkPermissionForLocation
import cradle.android.io.cradle.utils.checkPermissionForMicrophone
import cradle.android.io.cradle.utils.isSIMInserted
import cradle.android.io.cradle.utils.requestPermissionForCall
import cradle.android.io.cradle.utils.requestPermissionForMicrophone
import cradle.android.io.cradle.utils.requestPermissionInSetting
import cradle.android.io.cradle.utils.showAlert
import cradle.android.io.cradle.viewmodel.CradleVMFactory

import dagger.Lazy

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import io.sentry.Sentry
import io.sentry.protocol.User

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Provider

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.toast

/**
 * Implements MainView so the presenter can call back into the screen, and CDAppLogger.TagHelper so
 * onCreate can register this activity with the logger through setHelper.
 */
open class MainActivity : ActionActivity(), MainView, CDAppLogger.TagHelper {


    /**
     * Attached to scope and given this view in onViewInit; searches, contact reloads, country-code
     * loading and rating posts all go through it.
     */
    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var numberUtils: NumberUtils
    @Inject
    lateinit var scope: Scope
    @Inject
    lateinit var encryptedPreferences: EncryptedPreferencesAdapter
    @Inject
    lateinit var uiLoop: UILoop
    @Inject
    lateinit var callManager: CallManager
    @Inject
    lateinit var logger: CDAppLogger
    /**
     * Lazy defers building the Firestore helper and device store until the first get(); every use
     * here calls get() at the point of need.
     */
    @Inject
    lateinit var cradleFirestore: Lazy<CradleFirestore>
    @Inject
    lateinit var deviceStore: Lazy<DeviceStore>

    /**
     * closeSearch collapses this item when it is set.
     */
    private var searchMenuItem: MenuItem? = null
    private var toast: Toast? = null
    private var toast1: Toast? = null

    /**
     * Backs the search results list; it is cleared on every tab change and on cancel, and refilled
     * by onSearchResultLoaded.
     */
    private var homeSearchAdapter = HomeSearchAdapter(ArrayList())

    /**
     * Collects the Rx subscriptions started here; onDestroy disposes it, and a CompositeDisposable
     * that is already disposed disposes anything added to it afterwards at once.
     */
    private var disposables = io.reactivex.disposables.CompositeDisposable()
    @Inject
    lateinit var cradleAPIService: CradleAPIService
    @Inject
    lateinit var homePageInfoService: HomePageInfoService
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Latest org-wide presence list from the Firestore observer; it stays null until the first
     * emission, and until then search results are shown without presence data merged in.
     */
    private var orgUserPresences: List<OrgUserPresence>? = null
    /**
     * Provider, so each get() asks the injector; the code calls get() at every use instead of
     * keeping an instance.
     */
    @Inject
    lateinit var oauthManager: Provider<OAuthManager>

    /**
     * Page index the pager jumps to in handleIntent and after the adapter is attached; 0 is the
     * first tab.
     */
    @JvmField
    protected var currentTab: Int = 0

    /**
     * Filled from the "redirect" extra just before handleIntent and cleared right after, so
     * doRedirect only ever sees the value from the intent currently being handled.
     */
    @JvmField
    var redirect: String? = null
    private var handle: PhoneAccountHandle? = null
    private var phoneAccount: PhoneAccount? = null
    private var telecomManager: TelecomManager? = null
    private var mSignInClient: GoogleSignInClient? = null
    private lateinit var fragmentPagerAdapter: CradleFragmentPagerAdapter
    /**
     * Passed, together with presence, as the current values when the presence setting screen is
     * opened.
     */
    private var presenceColor: Int = 0
    private var presence: String = "available"
    @Inject
    lateinit var cradleVMFactory: CradleVMFactory
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(applicationContext, GeofenceBroadcastReceiver::class.java)
        // Request code 10101 and FLAG_UPDATE_CURRENT keep one shared PendingIntent for the
        // receiver. FLAG_MUTABLE, because Play services fills the geofence event into the intent.
        PendingIntent.getBroadcast(applicationContext, CONST.ACTIVITY_RETURN_CODE.RC_GEOFENCE, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
    /**
     * Overwritten by each getGeofencingRequest call with the fence it builds.
     */
    private lateinit var geofence: Geofence
    /**
     * Number of back presses inside the warning window; onBackPressed keeps it at 0 or 1.
     */
    private var pressedBackCnt: Int = 0

    /**
     * Order matters: the theme is set before inflation, the redirect extra is read before
     * handleIntent consumes it, and the phone account is registered only when a SIM is present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        logger.debug("onCreate MainActivity")


        // Applied before the layout is inflated, so the views created next take the main theme's
        // attributes.
        setTheme(R.style.AppThemeMain)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Gives the layout the shared connectivity flag; onResume refreshes its value.
        binding.internetAvailable = NetworkUtils.isNetworkAvailable



        logger.setHelper(this)
        redirect = intent?.getStringExtra("redirect")

        // getIntent() here is the launching intent; handleIntent returns at once when no user is
        // stored.
        handleIntent(getIntent())
        if (isSIMInserted(this)) {
            registerConnectionService()
        }
        // Cleared even when handleIntent returned early, so a stale value cannot leak into the
        // next onNewIntent.
        redirect = null
    }

    override fun onPause() {
        super.onPause()
        logger.debug("MainActivity onPause")
    }

    override fun onResume() {
        super.onResume()
        logger.debug("MainActivity onResume")

        // Connectivity is re-checked on every resume so the bound flag matches the current network
        // state.
        NetworkUtils.isNetworkAvailable.set(NetworkUtils.isNetworkAvailable(this))
    }

    /**
     * Same redirect handling as onCreate, applied to an intent delivered to the running instance.
     */
    override fun onNewIntent(intent: Intent?) {
        logger.debug("onNewIntent MainActivity $intent")

        super.onNewIntent(intent)
        redirect = intent?.getStringExtra("redirect")
        handleIntent(intent)
        redirect = null
    }

    override fun setupActivityComponent() {
        super.setupActivityComponent()
        // Builds the activity subcomponent and injects this activity; every @Inject field is
        // lateinit and throws if read before this injection has run.
        CradleApplication.get().appComponent.plus(ActivityModule(this)).inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Asks the input method to show the keyboard for the given view, with no flags.
     */
    fun showInputMethod(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    /**
     * Hides the keyboard of the window the view is attached to; the view is used only for its
     * window token.
     */
    fun hideKeyboardFrom(
        context: Context,
        view: View
    ) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onDestroy() {
        logger.debug("MainActivity onDestroy")
        if (disposables.isDisposed.not()) {
            disposables.dispose()
        }

        super.onDestroy()
    }

    /**
     * Wires the toolbar, tabs and search overlay, builds the sign-in client, then either opens the
     * login page or runs the post-login work.
     */
    override fun onViewInit() {
        logger.debug("MainActivity onViewInit ${getIntent()}")

        super.onViewInit()


        val toolbar = findViewById<View>(R.id.main_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // The built-in title is hidden because setActionBarItems writes the tab name into the
        // toolbar_title view; the !! throws if no support action bar was set.
        getSupportActionBar()!!.setDisplayShowTitleEnabled(false)
        // A long press on the toolbar opens the debug screen; returning true consumes the press.
        toolbar.setOnLongClickListener{
            navigator.gotoDebugActivity()
            true
        }

        // The presenter is attached to the scope before it takes this view, so its callbacks
        // arrive through MainView.
        scope.attach(presenter)
        presenter.takeView(this)


        // The tabs mirror the pager's pages, so the tab strip follows the adapter attached later.
        findViewById<TabLayout>(R.id.sliding_tabs)!!.setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        // getTabAt returns null for a missing index, and ?. then skips the tag.
        findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(0)?.setTag(0)
        findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(1)?.setTag(1)
        findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(2)?.setTag(2)
        findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(3)?.setTag(3)
        findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(4)?.setTag(4)
        // Every tab selection clears results left from the previous tab and updates the toolbar
        // for the new one.
        findViewById<TabLayout>(R.id.sliding_tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                homeSearchAdapter.clearDataSource()
                setActionBarItems(tab)
            }
        })

        findViewById<RecyclerView>(R.id.search_conversation_view).setAdapter(homeSearchAdapter)

        // Gives the SearchView this activity's searchable configuration, so a submitted search can
        // come back as an ACTION_SEARCH intent, which handleIntent handles.
        val mSearchManager =  getSystemService(Context.SEARCH_SERVICE) as SearchManager;
        (findViewById<SearchView>(R.id.search_view))?.let {
            it.setSearchableInfo(mSearchManager.getSearchableInfo(componentName));
        };

        // Gaining focus switches to search mode: results list and cancel button shown, tabs and
        // hint hidden, then the keyboard is shown for the focused child and the view is expanded.
        findViewById<SearchView>(R.id.search_view).setOnQueryTextFocusChangeListener { v: View, hasFocus: Boolean ->
            if(hasFocus){
                findViewById<RecyclerView>(R.id.search_conversation_view).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.tabs_section).visibility = View.GONE
                findViewById<TextView>(R.id.btn_cancel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.hint_text).visibility = View.GONE

                var focus = v.findFocus()
                showInputMethod(focus)
                findViewById<SearchView>(R.id.search_view).onActionViewExpanded()
            }
        }

        // A touch on the hint is forwarded to the SearchView, which is expanded; returning true
        // consumes the touch.
        findViewById<TextView>(R.id.hint_text).setOnTouchListener { v, event ->
            findViewById<SearchView>(R.id.search_view).performClick()
            findViewById<SearchView>(R.id.search_view).onActionViewExpanded()
            true
        }
        // Closing leaves search mode by reversing the visibility changes; returning true tells
        // SearchView the close was handled here.
        findViewById<SearchView>(R.id.search_view).setOnCloseListener {
            findViewById<RecyclerView>(R.id.search_conversation_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tabs_section).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_cancel).visibility = View.GONE
            findViewById<TextView>(R.id.hint_text).visibility = View.VISIBLE
            true
        }
        // Cancel reverses the same visibility changes, collapses the SearchView, empties the
        // results and hides the keyboard; onBackPressed triggers it while search mode is on.
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            findViewById<RecyclerView>(R.id.search_conversation_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tabs_section).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_cancel).visibility = View.GONE
            findViewById<TextView>(R.id.hint_text).visibility = View.VISIBLE
            findViewById<SearchView>(R.id.search_view).onActionViewCollapsed()
            homeSearchAdapter.clearDataSource()
            hideKeyboardFrom(this, findViewById<RecyclerView>(R.id.search_conversation_view))
        }

        (findViewById<SearchView>(R.id.search_view))?.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            // Every text change runs a search, including the empty string after the field is
            // cleared.
            override fun onQueryTextChange(query: String): Boolean {
                logger.debug("onQueryTextChange $query")
                doQueryApp(query)
                return true
            }

            // A null submitted query runs no search; the listener still reports the event as
            // handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                logger.debug("onQueryTextSubmit $query")
                query?.let {
                    doQueryApp(it)
                }
                return true
            }

        })

        // The list gets a vertical linear layout; setHasFixedSize tells RecyclerView that content
        // changes do not resize the list itself.
        val linearLayoutManager = LinearLayoutManager(this);

        findViewById<RecyclerView>(R.id.search_conversation_view).setLayoutManager(linearLayoutManager);
        findViewById<RecyclerView>(R.id.search_conversation_view).setHasFixedSize(true);
        findViewById<RecyclerView>(R.id.search_conversation_view).setAdapter(homeSearchAdapter);

        // Requests id, email, profile and an offline server auth code; logout uses the resulting
        // client for the Google sign-out step.
        var gso = GoogleSignInOptions.Builder()
            .requestId()
            .requestEmail()
            .requestProfile()
            .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com", true)
            .build();
        mSignInClient = GoogleSignIn.getClient(this, gso);
        // Without a stored user only the login page opens; the login result reaches onResult,
        // which then runs postAuthenticate.
        if(oauthManager.get().isUserExist().not()){
            logger.debug("no user exist, openLoginPage")
            navigator.openLoginPage()
        }else {
            logger.debug("user exist, load other things")
            postAuthenticate()
        }
    }
    private fun checkGeoFence(){
        if(encryptedPreferences.getBoolean("LOCATION_OOO_ENABLED", false)) {
        }else{
        }
    }
    /**
     * Chooses the search by selected tab: positions 0 and 1 search call log and contacts, any
     * other position searches the team; for example position 3 calls searchTeam.
     */
    fun doQueryApp(query: String){
        // doing any search on app
        if(findViewById<TabLayout>(R.id.sliding_tabs).selectedTabPosition.equals(0) || findViewById<TabLayout>(R.id.sliding_tabs).selectedTabPosition.equals(1)){
            presenter.searchCallLogAndContact(query)
        }else{
            // team search
            presenter.searchTeam(query)
        }
    }
    /**
     * Runs only with location permission; the fence is added from a doAsync background thread,
     * with latitude and longitude read from preferences and defaulting to Float.MIN_VALUE when
     * missing.
     */
    private fun addGeoFence(){
        if(checkPermissionForLocation()){
            logger.debug("to addGeofences")
            doAsync {
                LocationServices.getGeofencingClient(this@MainActivity).addGeofences(
                        getGeofencingRequest(encryptedPreferences.getFloat("LOCATION_LATITUDE", Float.MIN_VALUE).toDouble(),
                                encryptedPreferences.getFloat("LOCATION_LONGITUDE", Float.MIN_VALUE).toDouble()),
                        geofencePendingIntent)
            }
        }

    }
    /**
     * Builds one circular fence around the point with radius CONFIG_VALUE.GEO_FENCE_RADIUS that
     * never expires and reports enter, exit and dwell; dwell fires after 60 * 1000 = 60000 ms
     * spent inside.
     */
    private fun getGeofencingRequest(latitude: Double, longitude: Double): GeofencingRequest {
        geofence = Geofence.Builder()
            .setRequestId(getString(R.string.cd_out_of_office))
            .setCircularRegion(
                latitude,
                longitude,
                CONFIG_VALUE.GEO_FENCE_RADIUS
            )
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL)
            .setLoiteringDelay(60 * 1000)
            .build()
        return GeofencingRequest.Builder().apply {
            // With INITIAL_TRIGGER_ENTER, a device already inside the circle at registration gets
            // an enter event right away.
            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            addGeofence(geofence)
        }.build()
    }
    private fun removeGeoFence(){
    }

    /**
     * The phone account handle id is the package name plus a fixed suffix; for package a.b the id
     * is "a.b.connectionService".
     */
    fun getConnectionServiceId(): String {
        val packageName = applicationContext.packageName
        return "$packageName.connectionService"
    }
    /**
     * Registers a phone account with the telecom service that points at CradleConnectionService
     * under the id from getConnectionServiceId, labelled with the connection_service_name string.
     */
    private fun registerConnectionService() {

        val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        val connectionServiceId = getConnectionServiceId()
        val componentName = ComponentName(applicationContext, CradleConnectionService::class.java)

        val phoneAccountBuilder =
            PhoneAccount.builder(PhoneAccountHandle(componentName, connectionServiceId), resources.getText(R.string.connection_service_name))
        phoneAccountBuilder.setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER)
        // Self-managed capability is set only on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            phoneAccountBuilder.setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
        }
        // The built account is kept in the phoneAccount field as well as registered.
        phoneAccount = phoneAccountBuilder.build()
        telecomManager.registerPhoneAccount(phoneAccount)


    }
    /**
     * Writes the tab text into the toolbar title, then by position: 0, 1 and 3 show the bar and
     * search row with a tab-specific hint, 2 hides both, and 4 or any other value (including a
     * null tab) shows the bar without search.
     */
    private fun setActionBarItems(tab: TabLayout.Tab?){
        findViewById<TextView>(R.id.toolbar_title).text = tab?.text
        when(tab?.position){
            0->
                {
                supportActionBar!!.show()
                findViewById<LinearLayout>(R.id.layout_search).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.hint_text).text = resources.getString(R.string.cd_hint_search_tab_calls)
                }
            1->{
                supportActionBar!!.show()
                findViewById<LinearLayout>(R.id.layout_search).visibility = View.VISIBLE
                findViewById<TextView>(R.id.hint_text).text = resources.getString(R.string.cd_hint_search_tab_contacts)
            }
            3->{
                supportActionBar!!.show()
                findViewById<LinearLayout>(R.id.layout_search).visibility = View.VISIBLE
                findViewById<TextView>(R.id.hint_text).text = resources.getString(R.string.cd_hint_search_tab_team)
            }
            2->{
                findViewById<LinearLayout>(R.id.layout_search).visibility = View.GONE
                supportActionBar!!.hide()
            }
            4->{
                findViewById<LinearLayout>(R.id.layout_search).visibility = View.GONE
                supportActionBar!!.show()
            }
            else -> {
                supportActionBar!!.show()
                findViewById<LinearLayout>(R.id.layout_search).visibility = View.GONE
            }
        }
    }
    /**
     * Post-login steps; runs from onViewInit when a user is already stored and from onResult after
     * a successful login.
     */
    private fun postAuthenticate(){
        logger.debug("MainActivity postAuthenticate")

        updateUserInfo()
        registerTokens()

    }



    /**
     * Neither Single sets subscribeOn, so each callable runs on the thread that subscribes, here
     * the main thread.
     */
    private fun updateUserInfo(){
        logger.debug("this updateUserInfo")

        disposables.add(
            Single.fromCallable {
                oauthManager.get().email()
            }
                .subscribe { email ->
                    if(email.contains("vendor.example")){
                        CONFIG_VALUE.LOG_ENABLED = true
                    }else if(CONFIG_VALUE.LOG_ENABLED_USERS.contains(email)){
                        CONFIG_VALUE.LOG_ENABLED = true
                    }

                    // An empty email or one equal to the default email resource counts as not
                    // signed in and reopens the login page; otherwise the email is attached to
                    // Sentry error reports as the user.
                    if(email.isEmpty() || email.equals(resources.getString(R.string.cd_default_email) )){
                        logger.debug("updateUserInfo email is default info@vendor.example")
                        navigator.openLoginPage()
                    }else{
                        val user = User()
                        user.setEmail(email)
                        Sentry.setUser(user)

                    }
                },
        )

        disposables.add(
            Single.fromCallable {
                oauthManager.get().countrySource
            }
                .subscribe { it ->
                    updateCountrySetting(it)
                },
        )

    }

    /**
     * Login result: super.onActivityResult is called with RC_LOGIN; on RESULT_OK the country code
     * is reloaded, the post-login steps run, and presence is set to "available" for this device on
     * a background thread.
     */
    fun onResult( resultCode: Int, data: Intent?) {
        logger.debug("CONST.ACTIVITY_RETURN_CODE.RC_LOGIN on result")
        super.onActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_LOGIN, resultCode, data)
        if (resultCode == RESULT_OK) {
            presenter.loadCountryCode(this)
            postAuthenticate()
            doAsync {
                cradleFirestore.get().switchPresence("available", deviceStore.get().getDeviceId())
            }
        }
    }
    /**
     * No result-code check: any PRESENCE extra returned is written to Firestore for this device,
     * and the !! throws if the extra is present but null.
     */
    fun onPresentSettingResult( resultCode: Int, data: Intent?) {
        logger.debug("CONST.ACTIVITY_RETURN_CODE.RC_COUNTRY_SELECT on result")
        super.onActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_PRESENCE_SETTING, resultCode, data)
        if (data != null) {
            if (data.hasExtra("PRESENCE")) {
                val presence = data.getStringExtra("PRESENCE")
                cradleFirestore.get().switchPresence(presence!!, deviceStore.get().getDeviceId())
            }
        }
    }

    /**
     * The geofence is added only when the LOCATION_OOO_ENABLE extra is present and true; null
     * data, a missing extra or false all lead to removeGeoFence.
     */
    fun onOOOSetting( resultCode: Int, data: Intent?) {
        logger.debug("CONST.ACTIVITY_RETURN_CODE.RC_OOO_SETTING on result $resultCode $data")
        super.onActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_OOO_SETTING, resultCode, data)
        if (data != null) {
            if (data.hasExtra("LOCATION_OOO_ENABLE")) {
                if(data.getBooleanExtra("LOCATION_OOO_ENABLE", false)){
                    addGeoFence()
                }else{
                    removeGeoFence()
                }
            } else{
                removeGeoFence()
            }
        } else{
            removeGeoFence()
        }

    }
    /**
     * Contacts are reloaded only when the detail screen returns RESULT_OK.
     */
    fun onGoToContactDetail( resultCode: Int, data: Intent?) {
        logger.debug("CONST.ACTIVITY_RETURN_CODE.RC_MAIN_2_CONTACT on result")
        super.onActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_MAIN_2_CONTACT, resultCode, data)
        if (resultCode == RESULT_OK) {
            presenter.reloadContacts()
        }
    }


    /**
     * When COUNTRY_CODE is present, DIALER_CODE must be present too, or the !! throws; both are
     * saved through the OAuth manager before the toast is shown.
     */
    fun onCountrySelectResult( resultCode: Int, data: Intent?) {
        logger.debug("CONST.ACTIVITY_RETURN_CODE.RC_COUNTRY_SELECT on result")
        super.onActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_COUNTRY_SELECT, resultCode, data)
        if (data != null) {
            if (data.hasExtra("COUNTRY_CODE")) {
                val countryCode = data.getStringExtra("COUNTRY_CODE")
                val dialerCode = data.getStringExtra("DIALER_CODE")
                oauthManager.get().updateCountrySetting(countryCode!!, dialerCode!!)
                updateCountrySetting(countryCode)
                this@MainActivity.toast(R.string.cd_country_setting_updated)
            }
        }
    }

    /**
     * Contacts are reloaded whatever result code the add-contact screen returns.
     */
    fun onAddContactResult(resultCode: Int, data: Intent?) {
        super.onActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_ADD_CONTACT, resultCode, data)
        logger.debug("onAddContactResult")
        presenter.reloadContacts()
    }

    private fun gotoPresenceSetting() {
        navigator.gotoPresenceSetting(CONST.ACTIVITY_RETURN_CODE.RC_PRESENCE_SETTING, presence, presenceColor)
    }
    override fun presenceClicked() {
        gotoPresenceSetting()
    }

    /**
     * The activity-level and fragment-level country pickers open the same screen under different
     * request codes, RC_COUNTRY_SELECT and RC_DIALER_COUNTRY_SELECT.
     */
    override fun showCountryCodeListScreen() {
        navigator.gotoCountrySelect(CONST.ACTIVITY_RETURN_CODE.RC_COUNTRY_SELECT)
    }

    override fun showCountryCodeListScreenForFragment() {
        navigator.gotoCountrySelect(CONST.ACTIVITY_RETURN_CODE.RC_DIALER_COUNTRY_SELECT)
    }

    override fun doCreateContact() {
        navigator.addContactForResult(CONST.ACTIVITY_RETURN_CODE.RC_ADD_CONTACT)
    }

    /**
     * Checks network first, then microphone, then call permission, requesting only the first one
     * missing, so after granting the user taps again; once all pass it closes search and opens the
     * outgoing call screen.
     */
    override fun doCallbackClicked(callingInfo: CallingInfoItem) {
        if(checkNetworkAvailable()) {
            if (!checkPermissionForMicrophone()) {
                requestPermissionForMicrophone(CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION)
            } else if (!checkPermissionForCall()) {
                requestPermissionForCall(CONST.ACTIVITY_RETURN_CODE.RC_CALL_PHONE_PERMISSION)
            } else {
                closeSearch()
                navigator.gotoCallingOutActivityWithCallingInfo(callingInfo, CONST.ACTIVITY_RETURN_CODE.RC_CALLBACK_IN_CALL)
            }
        }
    }
    /**
     * Same permission order and call launch as doCallbackClicked.
     */
    override fun doCallbackClickedWithConversation(callingInfo: CallingInfoItem) {
        if(checkNetworkAvailable()) {
            if (!checkPermissionForMicrophone()) {
                requestPermissionForMicrophone(CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION)
            } else if (!checkPermissionForCall()) {
                requestPermissionForCall(CONST.ACTIVITY_RETURN_CODE.RC_CALL_PHONE_PERMISSION)
            } else {
                closeSearch()
                navigator.gotoCallingOutActivityWithCallingInfo(callingInfo, CONST.ACTIVITY_RETURN_CODE.RC_CALLBACK_IN_CALL)
            }
        }
    }

    /**
     * Opens contact detail under RC_CALLBACK_IN_CALL, not the RC_MAIN_2_CONTACT code that
     * doClickContact uses.
     */
    override fun doCallLogItemClicked(calleeContactId: String) {
        navigator.gotoContactDetailForResult(calleeContactId, CONST.ACTIVITY_RETURN_CODE.RC_CALLBACK_IN_CALL)
    }

    override fun doLogout() {
        logout()
    }

    override fun doClickContact(phone: IContactItem) {
        navigator.gotoContactDetailForResult(phone.provideId(), CONST.ACTIVITY_RETURN_CODE.RC_MAIN_2_CONTACT)
    }

    override fun doClickDialerButton() {
        navigator.gotoDialerPanelForResult(CONST.ACTIVITY_RETURN_CODE.RC_DIALER)
    }

    /**
     * An empty code shows an alert whose positive button opens the country picker under
     * RC_COUNTRY_SELECT; a non-empty code goes to updateCountrySetting.
     */
    override fun onCountryCodeSelect(countryCode: String) {
        if (countryCode.isEmpty()) {
            this@MainActivity.showAlert(
                resources.getString(R.string.cd_app_name),
                resources.getString(R.string.cd_dialog_title_no_country_code),
                resources.getString(R.string.cd_dialog_button_for_country_code),
                object : DialogButtonClickListener {
                    override fun onPositiveClicked() {
                        navigator.gotoCountrySelect(CONST.ACTIVITY_RETURN_CODE.RC_COUNTRY_SELECT)
                    }
                }
            ).show()

        } else {
            updateCountrySetting(countryCode)
        }

    }


    /**
     * Uses the same microphone-then-call permission order as the callback methods but has no
     * network check; with both granted it wraps the arguments in a CallingInfoItem and opens the
     * outgoing call screen.
     */
    override fun goToCallingOutScreen(
        talkingTo: String,
        name: String,
        number: String,
        curContact: IContactItem?
    ) {
        if (!checkPermissionForMicrophone()) {
            requestPermissionForMicrophone(CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION)
        } else if (!checkPermissionForCall()) {
            requestPermissionForCall(CONST.ACTIVITY_RETURN_CODE.RC_CALL_PHONE_PERMISSION)
        } else {
            CallingInfoItem(
                talkingTo,
                name,
                number,
                curContact,
            ).also {

                navigator.gotoCallingOutActivity(it)
            }
        }
    }

    /**
     * Help and legal pages open only when checkNetworkAvailable passes.
     */
    override fun showHelpGuide() {
        if(checkNetworkAvailable()) {
            navigator.gotoHelpPage()
        }
    }

    override fun showLegal() {
        if(checkNetworkAvailable()) {
            navigator.gotoTermOfService()
        }
    }


    override fun onTwilioRegisterError(errMsg: String) {
    }
    override fun showRingtoneList() {
        navigator.gotoRingtoneSelect()
    }
    /**
     * Opens smart presence under RC_OOO_SETTING, the code that onOOOSetting passes on.
     */
    override fun showSmartPresence() {
        navigator.gotoSmartPresence(CONST.ACTIVITY_RETURN_CODE.RC_OOO_SETTING)
    }
    /**
     * Opens the system app-details page for this package through a "package:" URI, where the user
     * can grant permissions by hand.
     */
    override fun gotoPermissionSettings(){
        // Below presumes 'this' is an Activity:
        val packageName = packageName
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)

    }
    /**
     * Needs both user id and org id; if either is null or empty it logs a warning and returns
     * before presence, pager or tabs are set up.
     */
    override fun onValidFireStoreTokenInBackground() {
        super.onValidFireStoreTokenInBackground()
        logger.debug("onValidFireStoreTokenInBackground")
        val userId = oauthManager.get().userId()
        val orgId = oauthManager.get().orgId()
        if (userId.isNullOrEmpty() || orgId.isNullOrEmpty()) {
            logger.warning("get userid $userId orgId $orgId empty which shouldn't happen")
            return
        }
        // no saved presence or still on a call, then set to available
        encryptedPreferences.getString("presence", "").let {presence ->
            if (presence.isNullOrEmpty() || presence == "onACall" || presence == "onacall") {
                cradleFirestore.get().switchPresence("available", deviceStore.get().getDeviceId())
            } else {
                cradleFirestore.get().switchPresence(presence, deviceStore.get().getDeviceId())
            }
        }

        // A new adapter is created on each call and replaces whatever the pager had.
        fragmentPagerAdapter = CradleFragmentPagerAdapter(supportFragmentManager, this)


        logger.debug("onValidFireStoreTokenInBackground before viewpager")
        logger.debug("onValidFireStoreTokenInBackground in viewpager ${findViewById<ViewPager>(R.id.viewpager)}")
        findViewById<ViewPager>(R.id.viewpager)?.adapter = fragmentPagerAdapter

        logger.debug("onValidFireStoreTokenInBackground after viewpager")
        // TabLayout builds its tabs from the pager adapter's pages, so icons can only be set after
        // the adapter is attached; ?. skips any index that has no tab.
        findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(0)?.setIcon(R.drawable.ic_tab_call)
        findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(1)?.setIcon(R.drawable.ic_tab_contact)
        findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(2)?.setIcon(R.drawable.ic_tab_keypad)
        findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(3)?.setIcon(R.drawable.ic_tab_team)
        findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(4)?.setIcon(R.drawable.ic_tab_settings)
        // No animation on this jump, so the pager opens directly on currentTab.
        findViewById<ViewPager>(R.id.viewpager)?.setCurrentItem(currentTab, false)


        // Tied to this activity's lifecycle; each emission replaces the cached list that
        // onSearchResultLoaded merges into search results.
        cradleFirestore.get().getOrgUserPresence().observe(this, { orgUserPresences ->
            this@MainActivity.orgUserPresences = orgUserPresences
            val presence = orgUserPresences.firstOrNull { it.id == userId }
        })
        logger.debug("onValidFireStoreTokenInBackground end method")

    }

    private fun closeSearch(){
        searchMenuItem?.collapseActionView()

    }
    /**
     * For each result of type 7 whose data is an OrgUser, copies presence, color and text from the
     * cached entry with the same id, changing those OrgUser objects in place; with no cache or no
     * match they stay unchanged.
     */
    override fun onSearchResultLoaded(searchResultList: List<HomeSearchResult>) {
        orgUserPresences?.let { presences ->
            searchResultList.forEach {
                if(it.type == 7 && it.data is OrgUser) {
                    val orgUser = it.data as OrgUser
                    val presence = presences.firstOrNull { orgUserPresence -> orgUserPresence.id == orgUser.id }
                    presence?.let {
                        orgUser.presence = presence.presence
                        orgUser.presenceColor = presence.presenceColor
                        orgUser.presenceText = presence.presenceText
                    }
                }
            }
        }
        logger.debug("onSearchResultLoaded ${searchResultList}")
        // The adapter gets the whole list and a full data-set refresh, with no item-level diffing.
        homeSearchAdapter.setDataSource(searchResultList)
        homeSearchAdapter.notifyDataSetChanged()

    }



    /**
     * Only the first grant result is checked for the call and microphone codes; a denial shows a
     * message pointing to the settings screen, and every other request code goes to super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == CONST.ACTIVITY_RETURN_CODE.RC_CALL_PHONE_PERMISSION && permissions.isNotEmpty()) {
            val result = grantResults[0]
            if (result != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissionInSetting(resources.getString(R.string.cd_error_contacts_permission_needed))
            }
        } else if (requestCode == CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION && permissions.isNotEmpty()) {
            val result = grantResults[0]
            if (result != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissionInSetting(resources.getString(R.string.cd_error_microphone_permission_needed_setting))
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    /**
     * In search mode back acts like cancel; otherwise the first press shows a warning and a second
     * press within 3000 ms leaves through super.onBackPressed.
     */
    override fun onBackPressed() {
        if (findViewById<TextView>(R.id.btn_cancel).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.btn_cancel).performClick()
        }else if(pressedBackCnt == 0){
            // uiLoop decrements the count after 3000 ms, so a second press after that window is
            // treated as a first press again.
            pressedBackCnt++
            uiLoop.delayPost({ pressedBackCnt-- }, 3000)
            // in 3 secs, set pressedBackCnt back to 0
            SnackbarUtils.showSnackbar(findViewById<LinearLayout>(R.id.main_activity), resources.getString(R.string.cd_home_back_press_warning) )

        }else{
            // Reset before leaving so the count starts at 0 if the activity is shown again.
            pressedBackCnt = 0
            super.onBackPressed()
            cradleFirestore.get()?.apply {

            }
        }
    }


    /**
     * Offline, it skips remote sign-out; online, both signOut callbacks end in the same cleanup,
     * the first after also signing out the Google client. Cleanup clears data on the io scheduler,
     * then on the main thread clears user info, tears down Firestore and restarts the app.
     */
    override fun logout() {
        super.logout()
        var disposable: Disposable? = null
        // without network, clear the local data directly
        if (NetworkUtils.isNetworkAvailable(this).not()) {
            disposable = Single.fromCallable {
                CradleApplication.get().clearData()
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { it ->
                    oauthManager.get().clearUserInfo()
                    cradleFirestore.get().teardown()
                    CradleApplication.get().restartApp()
                    // The subscription disposes itself once cleanup has run; it is kept in a local
                    // variable, not in disposables.
                    disposable?.dispose()
                }
        }
        else {
            oauthManager.get().signOut(
                {
                    // mSignInClient is built in onViewInit, so the !! holds only after that has
                    // run.
                    Auth.GoogleSignInApi.signOut(mSignInClient!!.asGoogleApiClient())
                        .setResultCallback { status ->
                            disposable = Single.fromCallable {
                                CradleApplication.get().clearData()
                            }
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe { it ->
                                    oauthManager.get().clearUserInfo()
                                    cradleFirestore.get().teardown()
                                    CradleApplication.get().restartApp()
                                    disposable?.dispose()
                                }
                        }
                },
                {
                    disposable = Single.fromCallable {
                        CradleApplication.get().clearData()
                    }
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { it ->
                            oauthManager.get().clearUserInfo()
                            cradleFirestore.get().teardown()
                            CradleApplication.get().restartApp()
                            disposable?.dispose()
                        }
                })
        }

    }

    private fun updateCountrySetting(countryCode: String?) {



    }

    /**
     * The snackbar stays until dismissed, and its action opens the system sound settings.
     */
    override fun remindMissedSilentGSMCall() {
        SnackbarUtils.showSnackbar(
            this, resources.getString(R.string.cd_info_missed_silent_gsm_call), Snackbar.LENGTH_INDEFINITE, View.OnClickListener {
                startActivityForResult(Intent(Settings.ACTION_SOUND_SETTINGS), 0)
            }
        )
    }

    /**
     * "in_call:ID" has "in_call" then ":" stripped, so "in_call:ABC" gives call sid "ABC" and a
     * bare "in_call" gives "". "inbound" retargets the incoming intent to InBoundActivity_ with
     * reorder-to-front and no animation, started under RC_DIALER; other values and a null intent
     * do nothing.
     */
    private fun doRedirect(intent: Intent?) {
        logger.debug("doRedirect to ${redirect}")
        redirect?.let {
            when {
                it.startsWith("in_call") -> {
                    val callSid = it.removePrefix("in_call").removePrefix(":")
                    logger.debug("doRedirect to incall with $callSid")
                    navigator.redirectInCallWithCallSid(callSid, CONST.ACTIVITY_RETURN_CODE.RC_CALLBACK_IN_CALL)
                }
                it == "inbound" -> {
                    if(intent != null) {
                        intent.setClass(this, InBoundActivity_::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        startActivityForResult(intent, CONST.ACTIVITY_RETURN_CODE.RC_DIALER)
                    }
                }
                else -> {
                }
            }
        }
        redirect = null
    }
    /**
     * Does nothing without a stored user; otherwise the pager first jumps to currentTab, then the
     * intent action is checked.
     */
    private fun handleIntent(intent: Intent?) {
        if(oauthManager.get().isUserExist().not()){
            return
        }
        logger.debug("handleIntent ${intent}, ${intent?.extras}")
        findViewById<ViewPager>(R.id.viewpager).setCurrentItem(currentTab, false)
        if(intent != null) {
            when {
                // For call and view intents a "tel:" URI opens the dialer with the number, for
                // example "tel:5551234" gives "5551234"; null data turns into the string "null"
                // and is skipped.
                Intent.ACTION_CALL == intent.action -> {
                    if (intent.data.toString().startsWith("tel:")) {
                        navigator.gotoDialerPanelForResult(intent.data?.toString()?.removePrefix("tel:"), CONST.ACTIVITY_RETURN_CODE.RC_DIALER)
                        logger.debug("dialer number is " + intent.data)
                    }
                    return
                }
                Intent.ACTION_VIEW == intent.action -> {
                    if (intent.data.toString().startsWith("tel:")) {
                        navigator.gotoDialerPanelForResult(intent.data?.toString()?.removePrefix("tel:"), CONST.ACTIVITY_RETURN_CODE.RC_DIALER)
                        logger.debug("dialer number is " + intent.data)
                    }
                    return
                }
                // The search query is put into the SearchView and submitted, which runs doQueryApp
                // through the query listener.
                Intent.ACTION_SEARCH == intent.action -> {
                    logger.debug("${intent.toString()} with ${intent.getStringExtra(SearchManager.QUERY)}")
                    (findViewById<SearchView>(R.id.search_view))?.setQuery(intent.getStringExtra(SearchManager.QUERY), true);
                    // The call, view and search branches all return early, so for those intents no
                    // redirect is processed and the activity's intent is not replaced.
                    return
                }
                else -> {

                }
            }
        }
        // A redirect is acted on only when it is non-null and non-empty.
        if (redirect?.isNotEmpty() == true) {
            doRedirect(intent)
            redirect = null
        }
        // After this, getIntent() returns an empty intent rather than the one just handled.
        setIntent(Intent())
    }
    /**
     * Logs the RATING and ISSUE extras, then after one 100 ms timer tick on the io scheduler maps
     * 1 to 5 onto the CONST.RATING values; anything else, including missing data read as 0,
     * becomes R_UNKNOWN before the presenter posts it with the issue text.
     */
    fun onRatingDone(resultCode: Int, data: Intent?) {
        super.onActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_RATING, resultCode, data)
        logger.debug("MainActivity onRatingDone rating: ${if (data != null) data.getIntExtra("RATING", 0) else null} issue:${if (data != null) data.getStringExtra("ISSUE") else null}")
        disposables.add(
            io.reactivex.Observable.interval(100, TimeUnit.MILLISECONDS).take(1).observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe {
                    val rating = when (data?.getIntExtra("RATING", 0) ?: 0) {
                        1 -> CONST.RATING.ONE_STAR
                        2 -> CONST.RATING.TWO_STARS
                        3 -> CONST.RATING.THREE_STARS
                        4 -> CONST.RATING.FOUR_STARS
                        5 -> CONST.RATING.FIVE_STARS
                        else -> CONST.RATING.R_UNKNOWN
                    }
                    presenter.postRating(rating, data?.getStringExtra("ISSUE"))


                }
        )
    }


    /**
     * The current-user response is fetched and saved only when the client name is non-empty;
     * errors are logged and otherwise ignored by the empty error handler, and token registration
     * runs in every case.
     */
    override fun onValidTwilioTokenInBackground() {
        super.onValidTwilioTokenInBackground()
        logger.debug("""${this.javaClass} onValidTwilioTokenInBackground user orgId: ${oauthManager.get().orgId()}""")
        if(oauthManager.get().clientName().length > 0) {
            // doOnSuccess saves the response before the empty subscriber sees it, and the request
            // runs on the io scheduler with results delivered on the main thread.
            disposables.add(
                    oauthManager.get().getCurUserResponse(oauthManager.get().orgId(), oauthManager.get().authentication()).doOnSuccess(oauthManager.get()::saveCurUserResponse).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnError{logger.debug("""MainActivity onValidTwilioTokenInBackground on error, ${it.localizedMessage}""")}
                            .subscribe({ }, { })
            )
        }

        oauthManager.get().registerTokenToTwilio()
    }

}
