/*
 * Connects the home screen's MainView to the app's services. It listens on EventBus for clicks
 * from the contact, call log, dialer and settings fragments and forwards each one to a view
 * method. It also runs searches, contact reloads, call rating posts and country detection through
 * RxJava. onInit must run first, because it wires the debounced team-call and keyword-search
 * subjects and registers with EventBus; onDestroy disposes those subscriptions and unregisters.
 * Country detection saves the country and a timestamp in encrypted preferences, then looks up the
 * matching dial code in a bundled JSON asset and saves that as well.
 */
package cradle.android.io.cradle.ui.home

import android.content.Context
import android.telephony.TelephonyManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.data.CountrySelect
import cradle.android.io.cradle.manager.CallManager
import cradle.android.io.cradle.manager.PhoneCallWithoutVibrationEvent
import cradle.android.io.cradle.manager.TwilioRegisterErrorMsg
import cradle.android.io.cradle.ui.base.IScreenPresenter
import cradle.android.io.cradle.ui.home.adapter.HomeSearchResult
import cradle.android.io.cradle.ui.home.callloglist.CallLogCallBackEvent
import cradle.android.io.cradle.ui.home.callloglist.CallLogItemClickEvent
import cradle.android.io.cradle.ui.home.contactlist.ContactItemClickedEventMsg
import cradle.android.io.cradle.ui.home.contactlist.TeamItemClickEvent
import cradle.android.io.cradle.ui.home.fragments.CallLogDialerEventMsg
import cradle.android.io.cradle.ui.home.fragments.ContactCreateEventMsg
import cradle.android.io.cradle.ui.home.fragments.DialerFragment
import cradle.android.io.cradle.ui.home.fragments.SettingsFragment
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CONST
import cradle.android.io.cradle.utils.TimeUtil
import cradle.android.io.cradle.utils.d

import com.pddstudio.preferences.encrypted.EncryptedPreferences

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject as RxSubject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.IOException
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainPresenter @Inject constructor(
    private val eventBus: dagger.Lazy<EventBus>,
    private val callManager: CallManager,
    private val homePageInfoService: HomePageInfoService,
    private val appLogger: CDAppLogger,
    private val gson: Gson,
    private val encryptedPreferences: dagger.Lazy<EncryptedPreferences>
) : IScreenPresenter<MainView>(), CDAppLogger.TagHelper {

    /**
     * Reads an asset into a String on the calling thread. The single-item Flowable opens the
     * asset, reads available() bytes in one read call and decodes them with the platform default
     * charset. reduce from an empty seed yields just that one string, and blockingGet waits for
     * it, so a failure is logged by doOnError and then rethrown from blockingGet.
     */
    private fun loadJSONFromAsset(applicationContext: Context, fileName: String): String {
        val source = Flowable.just(fileName)
            .map { s ->
                applicationContext.getAssets().open(s)
            }
            .map { inputStream ->
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                val charset = Charset.defaultCharset()
                String(buffer, charset)
            }
        return source.doOnError { throwable: Throwable -> appLogger.exception(throwable) }
            .reduce("") { all: String, part: String -> all + part }
            .blockingGet()
    }

    /**
     * Collects the subscriptions from onInit, searchTeam and reloadContacts so onDestroy can
     * cancel them in one call.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * BehaviorSubject under the RxSubject alias; team clicks from EventBus are pushed here and
     * debounced in onInit before they reach the view.
     */
    private val teamCallSubject: RxSubject<CallingInfoItem> = RxSubject.create()
    private val searchSubject: RxSubject<String> = RxSubject.create()
    /**
     * The keyword search in flight, kept outside disposables so that each new keyword can cancel
     * only the previous request and drop its older results.
     */
    private var searchDisposable: Disposable? = null

    override fun onInit() {
        super.onInit()
        appLogger.setHelper(this)
        // Only the last team click in a 200 ms quiet window calls doCallbackClicked; for clicks at
        // 0 ms and 150 ms, only the second fires, at 350 ms. The item is then logged as text.
        val call = teamCallSubject
            .debounce(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(view::doCallbackClicked)
            .map(CallingInfoItem::toString)
            .doOnNext { caller: String -> appLogger.debug(caller) }
            .subscribe()
        disposables.add(call)
        disposables.add(searchSubject
            .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s: String ->
                appLogger.debug("MainPresenter search with keyward $s")
                // Keywords that are empty after stripping leading zeros and then leading plus
                // signs are skipped: "00" and "0+" are ignored, while "+0" becomes "0" and is
                // searched.
                if (s.trimStart('0').trimStart('+').isNotEmpty()) {
                    if (searchDisposable != null) {
                        if (!searchDisposable!!.isDisposed) {
                            searchDisposable!!.dispose()
                        }
                    }
                    searchDisposable = homePageInfoService.searchAllResultByKeyword(s)
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::onSearchResultLoaded, { e: Throwable -> appLogger.exception(e) })
                }
            })
        // From here until onDestroy unregisters, every @Subscribe method below receives matching
        // bus events.
        eventBus.get().register(this)
    }

    override fun onDestroy() {
        // Disposing the composite cancels the subject pipelines, team searches and contact loads;
        // unregistering stops further bus events from reaching the view.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        eventBus.get().unregister(this)
        super.onDestroy()
    }

    /**
     * These handlers run on the main thread because each one calls into the view. EventBus picks a
     * handler by its parameter type, which lets same-named overloads such as
     * onCallLogDialerClicked and onSelectCountryCode coexist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContactItemSelfClicked(contactItemClickedEventMsg: ContactItemClickedEventMsg) {
        appLogger.debug("onContactItemSelfClicked $contactItemClickedEventMsg")
        view.doClickContact(contactItemClickedEventMsg.contact)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContactCreateClicked(contactCreateEventMsg: ContactCreateEventMsg) {
        appLogger.debug("onContactCreateClicked $contactCreateEventMsg")
        view.doCreateContact()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallLogDialerClicked(callLogDialerEventMsg: CallLogDialerEventMsg) {
        appLogger.debug("onCallLogDialerClicked $callLogDialerEventMsg")
        view.doClickDialerButton()
    }

    /**
     * Team calls go through teamCallSubject, which debounces them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallLogDialerClicked(event: TeamItemClickEvent) {
        appLogger.debug("onCallLogDialerClicked $event")
        teamCallSubject.onNext(event.callingInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallLogItemClicked(callLogItemClickEvent: CallLogItemClickEvent) {
        appLogger.debug("onCallLogItemClicked $callLogItemClickEvent")
        view.doCallLogItemClicked(callLogItemClickEvent.calleeContactId)
    }

    /**
     * From Call Tab - call the remote party again by dialer
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallLogCallback(callLogCallBackEvent: CallLogCallBackEvent) {
        appLogger.debug("onCallLogCallback $callLogCallBackEvent")
        view.doCallbackClicked(callLogCallBackEvent.callingInfoItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutClick(event: SettingsFragment.OnLogoutClicked) {
        appLogger.debug("onLogoutClick $event")
        view.doLogout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPresenceClicked(event: SettingsFragment.PresenceClicked) {
        appLogger.debug("onPresenceClicked $event")
        view.presenceClicked()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showRingtoneList(event: SettingsFragment.RingtoneSelection) {
        appLogger.debug("showRingtoneList $event")
        view.showRingtoneList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLegalClicked(event: SettingsFragment.OnLegalClicked) {
        appLogger.debug("onLegalClicked $event")
        view.showLegal()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHelpClicked(event: SettingsFragment.OnHelpClicked) {
        appLogger.debug("onHelpClicked $event")
        view.showHelpGuide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmartPresenceClicked(event: SettingsFragment.SmartPresenceClicked) {
        appLogger.debug("onSmartPresenceClicked $event")
        view.showSmartPresence()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectCountryCode(event: SettingsFragment.SelectCountryCode) {
        appLogger.debug("onSelectCountryCode $event")
        view.showCountryCodeListScreen()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectCountryCode(event: DialerFragment.SelectCountryCode) {
        appLogger.debug("onSelectCountryCode $event")
        view.showCountryCodeListScreenForFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToCallingOutScreen(event: DialerFragment.GoToCallingOutScreen) {
        view.goToCallingOutScreen(event.talkingTo, event.name, event.number, event.curContact)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToPermissionSettings(event: SettingsFragment.GoToPermissionSettings) {
        view.gotoPermissionSettings()
    }

    fun searchCallLogAndContact(query: String) {
        appLogger.debug("searchCallLogAndContact   $query")
        // Only feeds searchSubject; the 500 ms debounce and the keyword filter in onInit decide
        // whether a search runs.
        searchSubject.onNext(query)
    }

    fun searchTeam(query: String?) {
        appLogger.debug("searchTeam   $query")
        // A null query does nothing. Unlike keyword search, this path has no debounce or
        // cancellation, and its results go to the same onSearchResultLoaded callback.
        query?.run {
            // With the (value, error) subscriber, a non-null throwable is logged and the elvis
            // branch is skipped. With a null throwable the run block is not entered, so the lambda
            // after ?: is invoked to show the list.
            disposables.add(homePageInfoService.searchTeam(query)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list: List<HomeSearchResult>, throwable: Throwable? ->
                    throwable?.run { appLogger.exception(Exception("MainPresenter SearchTeam $localizedMessage")) }
                        ?: { view.onSearchResultLoaded(list) }()
                })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTwilioRegisterError(twilioRegisterErrorMsg: TwilioRegisterErrorMsg) {
        appLogger.debug("onTwilioRegisterError $twilioRegisterErrorMsg")
        view.onTwilioRegisterError(twilioRegisterErrorMsg.errMsg)
    }

    /**
     * Start loading phone contacts.
     */
    fun reloadContacts() {
        appLogger.debug("reloadContacts")
        // Errors are logged by doOnError and absorbed by the empty error handler, so a failed load
        // does not surface as an unhandled Rx error. On success the count from the service is only
        // logged.
        disposables.add(homePageInfoService.loadPhoneContactsSharding()
            .doOnError { e -> appLogger.exception(Exception("phone has no contacts " + e.localizedMessage)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { integer -> appLogger.debug(this.toString() + " loadFullContacts size " + integer) }
            .subscribe({ }, { }))
    }

    /**
     * Post default value - means that you can't give useful rating,
     * or want to clear the rating information.
     */
    fun postRating(ratingStar: CONST.RATING = CONST.RATING.R_UNKNOWN, issue: String? = "") {
        appLogger.debug("postRating " + ratingStar + " " + issue + ", parameter is empty " + callManager.lastCallParameter.isEmpty())
        // With no stored parameters there is no last call to rate, so nothing is posted.
        if (callManager.lastCallParameter.isEmpty()) {
            return
        }
        // A rating is attached only for a known star or a non-blank issue. call-rating is the
        // star's offset from R_UNKNOWN, so an issue alone records 0, and a blank issue with a
        // known star is still stored as call-comments.
        if (ratingStar != CONST.RATING.R_UNKNOWN || (issue != null && !issue.isBlank())) {
            callManager.lastCallParameter.put("call-rating", ratingStar.value - CONST.RATING.R_UNKNOWN.value)
            if (issue != null) {
                callManager.lastCallParameter.put("call-comments", issue)
            }
        }
        // The parameters are sent and then cleared on every path past the empty check, so each
        // call is rated at most once.
        callManager.postLastCallParameter(gson.toJsonTree(callManager.lastCallParameter).asJsonObject)
        callManager.lastCallParameter.clear()
    }

    /**
     * Runs on a background thread, and the reminder is shown only while CallManager reports a
     * non-blank active call sid. Removing the event from the sticky store keeps it from being
     * delivered again on a later register.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPhoneCallWithoutVibrationEvent(msg: PhoneCallWithoutVibrationEvent) {
        appLogger.debug("PhoneCallWithoutVibrationEvent  $msg")
        val activeCallSid = callManager.activeCallSid
        if (activeCallSid != null && !activeCallSid.isBlank()) {
            view.remindMissedSilentGSMCall()
        }
        eventBus.get().removeStickyEvent(msg)
    }

    fun loadCountryCode(context: Context) {
        // Returns at once, without calling the view, when a non-blank country is already stored,
        // so everything below runs only when the stored country is blank.
        if (!encryptedPreferences.get().getString("country", "").isBlank()) {
            return
        }
        /*
        We want to load country info every 24 hours, so we check last update time. If the last
        update time is not found or older than 24 hours, then we reload.
         */
        val unixTime = TimeUtil.now()
        val lastUpdateTime = encryptedPreferences.get().getInt("COUNTRY_UPDATE_TIME", 0)
        val countrySetting = encryptedPreferences.get().getString("country", "")
        // 86400 is 24 hours in seconds. A missing time defaults to 0, so the gap equals the
        // current time and the refresh runs. With a last time of 1000 and a current time of 80000,
        // the gap of 79000 skips the refresh.
        if ((unixTime - lastUpdateTime) <= 86400) {
            // country info is last updated within 24 hours, so skip updating
            view.onCountryCodeSelect(countrySetting)
            return
        }

        // Note: if we cannot get country code here, then user needs be prompted to select one
        try {
            d("ip2Country country: COUNTRY_SOURCE $countrySetting")
            var country = countrySetting
            // With no stored country, the code falls back to the SIM's country ISO code, but only
            // when the SIM operator name is non-blank; otherwise country stays empty.
            if (country == "") {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (tm != null) {
                    val name = tm.simOperatorName
                    if (!name.isBlank()) {
                        d("ip2Country country: TELEPHONY_SERVICE $tm")
                        country = tm.simCountryIso
                    } else {
                        d("show dialog here")
                    }
                } else {
                    d("show dialog here")
                }
            }
            d("ip2Country country: $country")
            country = country.toUpperCase()
            // The uppercased code and the current time are saved before the dial code lookup, so
            // the 24-hour window restarts even if that lookup fails.
            encryptedPreferences.get().edit().apply {
                putString("country", country)
                putInt("COUNTRY_UPDATE_TIME", unixTime)
                commit()
            }
            // Called directly rather than posted, so the asset read and JSON parse run on this
            // thread. If no entry matches, indexing the empty match list throws, and the catch
            // below reports the earlier setting to the view.
            onCountryCodeSelected(country)
            view.onCountryCodeSelect(country)
        } catch (e: Exception) {
            view.onCountryCodeSelect(countrySetting)
        }
    }

    /**
     * Besides the direct call above, EventBus delivers posted String events here on a background
     * thread. Countries are sorted by name, and the first whose code equals countryFromSim,
     * ignoring case, supplies the dial code saved as COUNTRY_SOURCE. If two entries share a code,
     * the one whose name sorts first wins.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCountryCodeSelected(countryFromSim: String) {
        val json: String
        val countries: MutableList<CountrySelect> = ArrayList()

        // Create definitions for what country calling codes we support
        val context = CradleApplication.get().applicationContext
        json = loadJSONFromAsset(context, "countries.json")

        val listType = object : TypeToken<List<CountrySelect?>?>() {}.type
        try {
            // load countries json
            countries.addAll(gson.fromJson(json, listType) as MutableCollection<out CountrySelect>)

            // sort countries by name in ascending order
            Collections.sort(countries, compareBy { it.name })
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val lowCallRateCountryList: MutableList<CountrySelect> = ArrayList()
        for (country: CountrySelect in countries) {
            if (country.code.equals(countryFromSim, ignoreCase = true)) {
                lowCallRateCountryList.add(country)
            }

        }
        encryptedPreferences.get().edit().apply {
            putString("COUNTRY_SOURCE", lowCallRateCountryList[0].dial_code)
            commit()
        }
    }
}
