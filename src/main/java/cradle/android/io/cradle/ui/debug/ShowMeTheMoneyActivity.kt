/*
 * Debug screen where most public methods run one test action, usually by rewriting or corrupting
 * values in the injected encrypted preferences and often restarting the app so later code sees the
 * changed state. setupActivityComponent fills every lateinit dependency, so it has to run before
 * onViewInit or any action reads one. The activity owns one MediaPlayer that
 * RingtoneSelectedListener fills and plays and that onDestroy releases. Other actions navigate to
 * other screens, query or rebuild the contact store, run RxJava experiments that only log their
 * progress, or post a session-expired event and finish with RESULT_OK.
 */
package cradle.android.io.cradle.ui.debug

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.widget.Button
import android.widget.Chronometer
import android.widget.TextView
import android.widget.Toast

import cradle.android.io.cradle.R
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.api.LoginSessionExpireException
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.httpresponse.ContactAPISdk5
import cradle.android.io.cradle.data.store.ContactStore
import cradle.android.io.cradle.data.store.OrgUserStore
import cradle.android.io.cradle.database.room.CradleDatabase
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.manager.CallManager
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.inbound.InBoundActivity_
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CONST
import cradle.android.io.cradle.utils.DataMapper
import cradle.android.io.cradle.utils.Navigator
import cradle.android.io.cradle.utils.NetworkUtils
import cradle.android.io.cradle.utils.NumberUtils
import cradle.android.io.cradle.utils.matchNameDoAfterSuccess

import dagger.Lazy

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.jetbrains.anko.toast

open class ShowMeTheMoneyActivity : ActionActivity(), CDAppLogger.TagHelper {

    /**
     * Holds the one-shot subscription to answerCallSubject made in onViewInit; as a lateinit
     * field, reading it before onViewInit assigns it throws.
     */
    lateinit var disposable: Disposable
    /**
     * Created together with the activity and shared with RingtoneSelectedListener, which resets
     * and reloads it for each selection; onDestroy releases it, and it cannot be used after that.
     */
    internal val mediaPlayer = MediaPlayer()


    @Inject
    lateinit var homePageInfoService: HomePageInfoService

    /**
     * Wrapped in Lazy, so the database instance is obtained only when get() is called, as in
     * useMockData.
     */
    @Inject
    lateinit var cradelDatabase: Lazy<CradleDatabase>

    @Inject
    lateinit var contactAPISdk5: ContactAPISdk5

    @Inject
    lateinit var contactStore: ContactStore

    @Inject
    lateinit var dataMapper: DataMapper

    @Inject
    lateinit var oAuthManager: OAuthManager

    @Inject
    lateinit var encryptedPreferences: com.pddstudio.preferences.encrypted.EncryptedPreferences

    @Inject
    lateinit var logger: CDAppLogger

    @Inject
    lateinit var orgUserStore: OrgUserStore

    @Inject
    lateinit var callManger: CallManager

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var numberUtils: NumberUtils

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a subscriber receives a
     * value that was sent before it subscribed.
     */
    val answerCallSubject: io.reactivex.subjects.BehaviorSubject<String> = io.reactivex.subjects.BehaviorSubject.create()


    override fun setupActivityComponent() {
        CradleApplication.get().appComponent
                .plus(ActivityModule(this))
                .inject(this)
    }


    override fun onViewInit() {
        // Only the first string sent to answerCallSubject is logged; take(1) then completes the
        // stream, and doOnComplete disposes this same subscription.
        disposable = answerCallSubject.take(1).doOnNext { s -> logger.debug("answerCallSubject get $s") }
                .doOnComplete { disposable.dispose() }
                .subscribe { s -> logger.debug("subscribe $s") }

        findViewById<TextView>(R.id.test_url).text = CONST.BASE_URL
        logger.setHelper(this)
        // The button label reports the flag as stored, with false used when the key has never been
        // written.
        var isMockData = encryptedPreferences.getBoolean("MOCK_CONVERSATION_DATA_KEY", false)
        findViewById<Button>(R.id.mock_conversation_data).text = "use mock conversation data, now: $isMockData"

        /**
         * test chronometer
         */
        findViewById<Chronometer>(R.id.id_chronometer_test).setBase(-1L)
        findViewById<Chronometer>(R.id.id_chronometer_test).start()

    }

    override fun onDestroy() {
        // Catching the exception lets release and super.onDestroy still run when nothing was ever
        // played.
        try {
            mediaPlayer.stop()
        } catch (e: IllegalStateException) {
            // The player was never prepared, so there is no playback to stop.
        }
        mediaPlayer.release()
        super.onDestroy()
    }

    fun useMockData() {
        // Toggles the mock-conversation flag: the label is first set from the old value, the
        // negated value is committed, and the label is then refreshed from storage. Starting from
        // a missing key, one call stores and shows true, and a second call goes back to false.
        var isUseMockData = encryptedPreferences.getBoolean("MOCK_CONVERSATION_DATA_KEY", false)
        findViewById<Button>(R.id.mock_conversation_data).text = "use mock conversation data, now: $isUseMockData"
        val preferences = encryptedPreferences.edit()
        preferences.putBoolean("MOCK_CONVERSATION_DATA_KEY", !isUseMockData)
        preferences.commit()
        isUseMockData = encryptedPreferences.getBoolean("MOCK_CONVERSATION_DATA_KEY", false)
        findViewById<Button>(R.id.mock_conversation_data).text = "use mock conversation data, now: $isUseMockData"

        // Calling get here creates the lazily injected database if nothing has obtained it yet.
        logger.debug("CradleDatabase " + cradelDatabase.get().toString())
    }

    fun TestTwilioLogin() {
        // Missing keys read as empty strings, and those are passed on unchanged to registerTwilio.
        val token = encryptedPreferences.getString("TWILIO_TOKEN", "")
        val fcmToken = encryptedPreferences.getString("fcm_token", "")
        callManger.registerTwilio(token, fcmToken)
    }

    fun testTwilioTokenExpire() {
        testPreference("TWILIO_TOKEN")
        toast("twilio token is changed to invalid")
    }

    fun rating() {
        val navigator = Navigator(this)
        navigator.gotoRatingPage()
    }


    fun ratable() {
        toast("Boom!! next call will fire up rating page.")
    }

    fun getAllRingtone() {
        navigator.gotoRingtoneSelect()
    }

    fun gotoInbound() {
        InBoundActivity_.intent(this).start()
    }

    /**
     * Blanks the organization id rather than removing the key, commits, and only then restarts the
     * app, so startup reads the empty value.
     */
    fun clear_company() {
        encryptedPreferences
                .edit()
                .putString("ORGANIZATION_ID", "")
                .commit()
        CradleApplication.get().restartApp()
    }

    fun clear_display_name() {

        encryptedPreferences
                .edit()
                .putString("CRADLE_DISPLAY_NAME", "")
                .commit()
        CradleApplication.get().restartApp()
    }

    /**
     * Zeroes the country update time only; unlike the clear_ methods above, it does not restart
     * the app.
     */
    fun clear_ip_add() {
        val preferences = encryptedPreferences.edit()
        preferences.putInt("COUNTRY_UPDATE_TIME", 0)
        preferences.commit()
    }

    fun clear_org_user() {
        orgUserStore.removeAll()
        toast("clear org users")
    }

    fun gotoIncall() {
        Navigator(this).gotoInboundConnectingActivity()
    }

    fun gotoIncallWithCallSid() {
        Navigator(this).redirectInCallWithCallSid(
                "CA4ef05f13949a9e5705eaf47ffd9d8de5",
                100
        )
    }

    /**
     * Corrupts the Twilio token and also zeroes its update time, so both the token and its age
     * look invalid.
     */
    fun ontest_twlio_accesstoken() {
        testPreference("TWILIO_TOKEN")
        val preferences = encryptedPreferences.edit()
        preferences.putInt("TWILIO_UPDATE_TIME", 0)
        preferences.commit()
        toast("test_cradle_accesstoken")
    }

    fun ontest_google_access_token() {
        testPreference("google_access_token")
        toast("ontest_google_access_token")
    }

    fun ontest_firebase_access_token() {
        testPreference("FIRE_BASE_TOKEN")
        toast("ontest_firebase_access_token")
    }

    fun onmake_lots_contacts() {
        // firstOrNull skips entries that are null or blank, so with these values it returns the
        // third string; the "get" fallback would show only if all three were null or blank.
        val first: String? = null
        val second: String? = null
        val third: String? = "nulll get what"
        val str_opt: String? = listOf(first, second, third).firstOrNull { it ->
            !it.isNullOrBlank()
        }
        toast(str_opt ?: "get")
    }

    fun ontest_search_db() {
        // Looks up ten numbers built by appending the digits 0 to 9 to one prefix. The first
        // exception is logged and ends the loop, but the lookups after the loop still run.
        for (i in 0 until 10) {
            try {
                val phoneContactDao = contactStore.searchByPhoneNumber("+64 27 555 010" + i)
                logger.debug(" ontest_search_db +64 27 555 010" + i + " get " + phoneContactDao)
            } catch (e: Exception) {
                logger.debug("ontest_search_db get " + e.localizedMessage)
                break
            }
        }

        // Strings that are not numbers go to the same lookup, so the log shows what it returns for
        // them.
        val phoneContactDao = contactStore.searchByPhoneNumber("type")
        logger.debug(" ontest_search_db type get " + phoneContactDao)
        val phoneContactDao0 = contactStore.searchByPhoneNumber("Mobile")
        logger.debug(" ontest_search_db Mobile get " + phoneContactDao0)
        val phoneContactDao1 = contactStore.searchByPhoneNumber("format")
        logger.debug(" ontest_search_db format get " + phoneContactDao1)

        // After the lookups, every stored contact is deleted and the phone contact update time is
        // zeroed, so the contacts are treated as never loaded.
        contactStore.delete()
        val preferences = encryptedPreferences.edit()
        preferences.putInt("PHONE_CONTACT_UPDATE_TIME", 0)
        preferences.commit()
    }

    // Appends a suffix so the stored value no longer matches the original
    fun testPreference(key: String) {
        // With the empty default, a missing key ends up holding only the suffix. The Twilio,
        // Google and Firebase token actions below call this.
        encryptedPreferences
                .edit()
                .putString(
                        key,
                        "${encryptedPreferences.getString(key, "")}test"
                )
                .commit()
    }


    fun random_test() {
        // The Z is a quoted literal and not a zone pattern, so the text is a true UTC time only
        // because the time zone is set to UTC on the next line.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val now = simpleDateFormat.format(Date(1547148496802))
        toast(now)
    }

    fun network_test() {
        // The same two lookups are made once with the activity and once with the application
        // context, giving two toasts to compare.
        val utilss = NetworkUtils
        toast(utilss.getNetworkTypeString(this) + "------" + utilss.getNetworkNameString(this))
        toast(
                utilss.getNetworkTypeString(applicationContext) + "------" +
                utilss.getNetworkNameString(applicationContext)
        )

    }

    fun matchNumber() {
        // Both lists passed in are empty; the home page service and the formatter, passed as a
        // function reference, go to the extension function that returns the string shown below.
        val str = "+64 9-555 0100".matchNameDoAfterSuccess(
                listOf(),
                listOf(),
                homePageInfoService,
                numberUtils::formatNumberToInternational
        )
        Toast.makeText(this, "ShowMeTheMoneyActivity matchnumber 0215550123 get $str", Toast.LENGTH_LONG).show()
        logger.debug("ShowMeTheMoneyActivity matchNumber get $str")
    }

    fun matchNumberInContact() {
        val str = "+64215550123".matchNameDoAfterSuccess(
                listOf(),
                listOf(),
                homePageInfoService,
                numberUtils::formatNumberToInternational
        )
        Toast.makeText(this, "ShowMeTheMoneyActivity matchnumber 0215550123 get $str", Toast.LENGTH_LONG).show()
        logger.debug("ShowMeTheMoneyActivity matchNumberInContact get $str")
    }

    fun matchClient() {
        val str = "client:sample_user_example".matchNameDoAfterSuccess(
                listOf(),
                listOf(),
                homePageInfoService,
                numberUtils::formatNumberToInternational
        )
        Toast.makeText(this, "ShowMeTheMoneyActivity matchClient get $str", Toast.LENGTH_LONG).show()
        logger.debug("ShowMeTheMoneyActivity matchClient get $str")
    }

    fun testRxOperator() {
        testDisposable()
    }

    private fun testDisposable() {
        // This local shadows the field; the timer callback reads it one second later, after the
        // assignment below has completed.
        lateinit var disposable: Disposable

        // Stops the delayed stream below after one second
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    logger.debug(" testDisposable stop")
                    disposable.dispose()
                }

        // Each value becomes a sleep of that many milliseconds. Because the whole chain is
        // subscribed on the single-thread scheduler, the sleeps run back to back and end at about
        // 0, 100, 300 and 1800 ms, so normally only 0, 100 and 200 are logged before the
        // one-second dispose.
        disposable = Observable.just(0, 100, 200, 1500, 1600, 1800, 2000, 10000)
                .flatMap { number ->
                    Observable.fromCallable {
                        try {
                            Thread.sleep(number.toLong())
                        } catch (e: InterruptedException) {
                            // Disposed while sleeping; nothing is emitted after dispose.
                        }
                    }
                            .map { number }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext { logger.debug(" testDisposable T=$it") }
                .subscribe {}
    }

    private fun testTrampoline() {
        Observable.just(0, 100, 200, 1500, 1600, 1800, 2000, 10000)
                .flatMap { number ->
                    Observable.timer(number.toLong(), TimeUnit.MILLISECONDS)
                            .map { number }
                }
                .subscribe { answerCallSubject.onNext(it.toString()) }

        Observable.just(0, 100, 200, 1500, 1600, 1800, 2000, 10000)
                .flatMap { number ->
                    Observable.timer(number.toLong(), TimeUnit.MILLISECONDS)
                            .map { number }
                }
    }

    fun trueTimeTest() {
    }


    fun reset_phone_load_time() {
        // Each of the nine callables fetches one shard, with ids "1" to "9", maps its contacts to
        // database rows, replaces that shard in the store and returns the row count. zip
        // subscribes to them in order on the io thread and adds up the counts: shards of 10, 0 and
        // 5 rows with the rest empty log 15.
        Single.zip(
                Single.fromCallable { val list = contactAPISdk5.newContactListShardingById("1").map { dataMapper.mapContactToDBPhoneContact(it) }; contactStore.resetPhoneContactBySharding("1", list); list.size },
                Single.fromCallable { val list = contactAPISdk5.newContactListShardingById("2").map { dataMapper.mapContactToDBPhoneContact(it) }; contactStore.resetPhoneContactBySharding("2", list); list.size },
                Single.fromCallable { val list = contactAPISdk5.newContactListShardingById("3").map { dataMapper.mapContactToDBPhoneContact(it) }; contactStore.resetPhoneContactBySharding("3", list); list.size },
                Single.fromCallable { val list = contactAPISdk5.newContactListShardingById("4").map { dataMapper.mapContactToDBPhoneContact(it) }; contactStore.resetPhoneContactBySharding("4", list); list.size },
                Single.fromCallable { val list = contactAPISdk5.newContactListShardingById("5").map { dataMapper.mapContactToDBPhoneContact(it) }; contactStore.resetPhoneContactBySharding("5", list); list.size },
                Single.fromCallable { val list = contactAPISdk5.newContactListShardingById("6").map { dataMapper.mapContactToDBPhoneContact(it) }; contactStore.resetPhoneContactBySharding("6", list); list.size },
                Single.fromCallable { val list = contactAPISdk5.newContactListShardingById("7").map { dataMapper.mapContactToDBPhoneContact(it) }; contactStore.resetPhoneContactBySharding("7", list); list.size },
                Single.fromCallable { val list = contactAPISdk5.newContactListShardingById("8").map { dataMapper.mapContactToDBPhoneContact(it) }; contactStore.resetPhoneContactBySharding("8", list); list.size },
                Single.fromCallable { val list = contactAPISdk5.newContactListShardingById("9").map { dataMapper.mapContactToDBPhoneContact(it) }; contactStore.resetPhoneContactBySharding("9", list); list.size },
                { count1: Int, count2: Int, count3: Int, count4: Int, count5: Int, count6: Int, count7: Int, count8: Int, count9: Int ->
                    val total = count1 + count2 + count3 + count4 + count5 + count6 + count7 + count8 + count9
                    logger.debug("ContactAPISdk5 reset_phone_load_time get Function9 $total")
                    total
                }
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { total, error ->
                    if (error != null) {
                        logger.exception(error)
                        return@subscribe
                    }

                    logger.debug("ContactAPISdk5 reset_phone_load_time subscribe get $total")
                }
    }


    fun fcmExpire() {
        // Only a fixed string is produced and logged. The callback disposes its own subscription,
        // which works when this method is called on the main thread, because the result is
        // delivered there only after subscribe has returned and disposable has been assigned.
        val expireSingle = Single.fromCallable { "fcm deleteInstanceId" }
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        var disposable: Disposable? = null
        disposable = expireSingle.subscribe { it ->
            logger.debug("$it done")
            disposable?.dispose()
        }
    }

    fun testGoogleAccessTokenExpire() {
        // Both update times and the shortened token go through one editor, so a single commit
        // writes all three before the restart.
        val preferences = encryptedPreferences.edit()
        preferences.putInt("google_update_time", 0)
        preferences.putInt("MSAL_UPDATE_TIME", 0)
        // An empty or short stored token becomes empty below.
        val accessToken = encryptedPreferences.getString("google_access_token", "")
        // Drops the last five characters so the token becomes invalid
        val googleAccessToken = accessToken.dropLast(5)
        preferences.putString("google_access_token", googleAccessToken)
        preferences
                .commit()
        toast("google update_time\nmsal update time are all changed to invalid")
        CradleApplication.get().restartApp()

    }

    /**
     * Makes the same three edits as testGoogleAccessTokenExpire but does not restart, so the
     * running app continues with the changed values.
     */
    fun google_access_token_expire_no_restart() {
        val preferences = encryptedPreferences.edit()
        preferences.putInt("google_update_time", 0)
        preferences.putInt("MSAL_UPDATE_TIME", 0)
        val accessToken = encryptedPreferences.getString("google_access_token", "")
        // Like the method above, a token shorter than five characters becomes empty.
        val googleAccessToken = accessToken.dropLast(5)
        preferences.putString("google_access_token", googleAccessToken)
        preferences
                .commit()
        toast("google update_time\nmsal update time are all changed to invalid")
    }

    fun testGoogleRefreshTokenExpire() {
        // Appends the suffix to the Twilio token and to the Google access and refresh tokens, then
        // restarts the app.
        testPreference("TWILIO_TOKEN")
        testPreference("google_access_token")
        testPreference("google_refresh_token")
        toast("twilio token\nexpire time\nupdate_time\n" +
                "google_accesstoken\n" +
                "refresh_token are all changed to invalid")

        CradleApplication.get().restartApp()

    }

    fun useGoogleAccessTokenExpired() {
        // Only the access token is shortened; both update times keep their stored values before
        // the restart.
        val preferences = encryptedPreferences.edit()
        val accessToken = encryptedPreferences.getString("google_access_token", "")
        val googleAccessToken = accessToken.dropLast(5)
        preferences.putString("google_access_token", googleAccessToken)
        preferences
                .commit()
        toast("google token invalid")
        CradleApplication.get().restartApp()
    }


    fun InvalidPhoneContactUpdateTime() {
        // Zeroing the phone contact update time before the restart makes the contacts look stale
        // at startup.
        val preference = encryptedPreferences.edit()
        preference
                .putInt("PHONE_CONTACT_UPDATE_TIME", 0);
        preference
                .commit()
        CradleApplication.get().restartApp()
    }

    fun onToken403() {
        // Posts a session-expired exception carrying "403" on the default EventBus, where any
        // subscriber registered for that type receives it, then returns RESULT_OK to the caller
        // and closes this screen.
        org.greenrobot.eventbus.EventBus.getDefault().post((LoginSessionExpireException("403")))
        this.setResult(Activity.RESULT_OK, Intent())
        this.finish()
    }

}
