/*
 * Keeps the access, Twilio and Firestore tokens usable for an ActionView, and tells the view when
 * each token is ready or when the user must log in again. refreshAccessToken is the entry point.
 * If the access token is invalid, it refreshes it and then passes the new token to
 * fetchNRegisterTwilioToken, refreshFireStoreToken and postAccessToken. Otherwise it refreshes
 * only the Twilio or Firestore token that has expired. EventBus events feed into the same paths.
 * Every subscription goes into one shared CompositeDisposable, which is cleared in onDestroy.
 */
package cradle.android.io.cradle.ui.base

import android.app.Activity

import com.google.firebase.installations.FirebaseInstallations

import cradle.android.io.cradle.R
import cradle.android.io.cradle.api.AccessTokenExpired
import cradle.android.io.cradle.api.CradleAPIService
import cradle.android.io.cradle.api.LoginSessionExpireException
import cradle.android.io.cradle.data.httpresponse.AccessTokenResponse
import cradle.android.io.cradle.data.httpresponse.OrganizationResponse
import cradle.android.io.cradle.data.store.DeviceStore
import cradle.android.io.cradle.manager.CallManager
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.manager.TwilioRegisterErrorMsg
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.e
import cradle.android.io.cradle.utils.CradleFirestore
import cradle.android.io.cradle.utils.NetworkUtils

import com.pddstudio.preferences.encrypted.EncryptedPreferences

import dagger.Lazy

import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Provider


import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

import retrofit2.Response

class ActionPresenter @Inject constructor(
        private val encryptedPreferences: Lazy<EncryptedPreferences>,
        private val logger: CDAppLogger,
        private val deviceStore: Lazy<DeviceStore>,
        private val callManager: CallManager,
        private val cradleAPIService: Lazy<CradleAPIService>,
        private val activity: Activity,
        private val eventBus: EventBus,
        private val cradleFirestore: Lazy<CradleFirestore>,
        private val oAuthManager: Provider<OAuthManager>
) : IScreenPresenter<ActionView>(), EncryptedPreferences.OnSharedPreferenceChangeListener, CDAppLogger.TagHelper {

    /**
     * Shared by every request in this presenter. Once it is disposed in onDestroy, RxJava disposes
     * anything added to it afterwards right away, so late callbacks no longer reach the view.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Gets a Twilio token for this device and saves it through OAuthManager. A blank argument
     * means the stored credentials are used, and that choice changes how a 400 response is handled
     * below.
     */
    private fun fetchNRegisterTwilioToken(accessToken: String = "") {
        // For example, "abc" becomes "Bearer abc", while "" or "  " falls back to oAuthManager's
        // stored authentication value.
        val access_token =
                if (!accessToken.isBlank()) "Bearer $accessToken" else oAuthManager.get().authentication()

        cradleAPIService.get()
                .getRXTwilioTokenResponse(deviceStore.get().getDeviceId(), access_token)
                .doOnNext {
                    // Runs for every emitted response, successful or not, before onNext sees it.
                    // It fetches and saves the current user with the stored org id and
                    // authentication. Its result is only logged, and the empty error handler
                    // swallows any failure.
                    disposables.add(
                            oAuthManager.get().getCurUserResponse(oAuthManager.get().orgId(), oAuthManager.get().authentication())
                                    .doOnSuccess(oAuthManager.get()::saveCurUserResponse)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .doOnError { logger.debug("ActionActivity fetchNRegisterTwilioToken on error, ${it.localizedMessage}") }
                                    .subscribe({ it -> logger.debug("ActionActivity fetchNRegisterTwilioToken ${it.isSuccessful}") }, { }))
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        object : Observer<Response<AccessTokenResponse>> {
                            // Set only when a successful response has a body. This makes sure
                            // onComplete reports a usable Twilio token only after one was actually
                            // saved.
                            private var twilioTokenSaved = false

                            override fun onComplete() {
                                logger.debug("$this getRXTwilioTokenResponse onComplete")
                                // A failed or empty response leaves the flag false, so the view
                                // gets neither callback from this call.
                                if (twilioTokenSaved) {
                                    view.keepCradleAccessToken()
                                    view.onValidTwilioTokenInBackground()
                                }
                            }

                            override fun onSubscribe(d: Disposable) {
                                logger.debug("$this getRXTwilioTokenResponse onSubscribe")
                                disposables.add(d)
                            }

                            override fun onNext(response: Response<AccessTokenResponse>) {
                                logger.debug("$this getRXTwilioTokenResponse onNext $response")
                                if (response.isSuccessful) {
                                    val token: AccessTokenResponse? = response.body()
                                    token?.apply {
                                        oAuthManager.get().saveTwilioToken(this)
                                        twilioTokenSaved = true
                                    }
                                } else {
                                    // A 400 on the stored access token is treated as a stale access
                                    // token and triggers one refresh, which can call this method
                                    // again; 403 goes through onError so the view is sent to login.
                                    when (response.code()) {
                                        // The blank check decides whether a refresh is allowed.
                                        // When refreshAccessToken calls back here with a new
                                        // token, the argument is not blank, so a second 400 is
                                        // shown as an error instead of starting yet another
                                        // refresh.
                                        400 -> {
                                            if (accessToken.isBlank()) {
                                                oAuthManager.get().invalidAccessToken()
                                                refreshAccessToken()
                                            } else {
                                                view.onError(activity, response.message())
                                            }
                                        }
                                        401 -> {
                                            view.onError(activity, activity.resources.getString(R.string.cd_error_account_disabled, response.code(), response.message()))
                                        }
                                        403 -> {
                                            // Goes through this observer's own onError, which
                                            // calls doLogin and then also shows an error message.
                                            onError(LoginSessionExpireException("403"))
                                        }
                                        404 -> {
                                            view.onError(activity, activity.resources.getString(R.string.cd_error_no_account_for_org, response.code(), response.message()))
                                        }
                                        else -> {
                                            view.onError(activity, response.message())
                                        }
                                    }
                                }
                            }

                            // Also reached for transport failures. Only
                            // LoginSessionExpireException leads to login, but every error is shown
                            // to the user.
                            override fun onError(e: Throwable) {
                                if (e is LoginSessionExpireException) {
                                    view.doLogin()
                                }
                                view.onError(activity, "${"fetchNRegisterTwilioToken"} ${e.localizedMessage}")
                            }
                        })
    }

    /**
     * Marks the access token invalid and starts a refresh. It then removes any sticky
     * AccessTokenExpired event so that this event is not handled again later.
     */
    private fun handleAccessTokenExpire() {
        oAuthManager.get().invalidAccessToken()
        refreshAccessToken()

        // to invalidate "AccessTokenExpired" post event
        val stickyEvent: AccessTokenExpired? = eventBus.getStickyEvent(AccessTokenExpired::class.java)
        stickyEvent?.apply {
            eventBus.removeStickyEvent(this)
        }
    }

    /**
     * Loads the current organization with the given token and saves it, then loads and saves the
     * current user for that organization's id.
     */
    private fun postAccessToken(accessToken: String) {
        val auth_access_token =
                if (!accessToken.isBlank()) "Bearer $accessToken" else oAuthManager.get().authentication()

        logger.debug("thread ${Thread.currentThread().id} postAccessToken ")

        // The first retry(5) resubscribes the org request up to five more times, and doOnError
        // logs each failed attempt.
        disposables.add(cradleAPIService.get()
                .getCurOrgSingleResponse(auth_access_token)
                .doOnSuccess { response ->
                    (response.body() as OrganizationResponse?)?.apply {
                        oAuthManager.get().saveCurOrg(this)
                    }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnError {
                    logger.exception(Exception("get cur org with ${it.localizedMessage}"))
                }
                .retry(5)
                .flatMap { response ->

                    logger.debug("thread ${Thread.currentThread().id} cradleAPIService.get().getCurUser -> with access token ")

                    // A non-200 org response becomes an error. The later retry(5) resubscribes the
                    // whole chain above it, the org request included. With the inner retry,
                    // persistent failures can therefore mean up to 6 × 6 = 36 org requests.
                    if (response.code() != 200) {
                        logger.debug("postAccessToken getCurOrgResponse not 200, empty")
                        Single.error(Exception("${oAuthManager.get().clientName()} with ${oAuthManager.get().email()} getCurOrg with code ${response.code()}"))
                    } else {
                        // Uses the id from the org body just saved, plus the token passed in
                        // rather than the stored fallback.
                        oAuthManager.get().getCurUserResponse((response.body() as OrganizationResponse).id, "Bearer $accessToken")
                    }
                }
                .retry(5)
                .doOnSuccess(oAuthManager.get()::saveCurUserResponse)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnError {
                    logger.exception(Exception("postAccessToken getCurUser doOnError ${it.localizedMessage}"))
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { response, error ->
                    when {
                        error != null -> {
                            logger.exception(Exception("get cur user ${error.localizedMessage}"))
                            view.doLogin()
                        }
                        response.isSuccessful -> {
                            logger.debug("${response.body()!!}" + "thread ${Thread.currentThread().id}")
                        }
                        else -> {
                            handleAccessTokenExpire()
                            logger.exception(Exception("${oAuthManager.get().clientName()} with ${oAuthManager.get().email()} getCurOrg with message ${response.message()} with code ${response.code()}"))
                        }
                    }
                })
    }

    /**
     * Exchanges the access token for a Firestore token through OAuthManager. A blank argument is
     * passed through unchanged. A non-blank result means success, and a blank result is treated as
     * an expired access token.
     */
    fun refreshFireStoreToken(accessToken: String = "") {

        logger.debug("$this refreshFireStoreToken with token")

        disposables.add(
            oAuthManager.get().refreshFireStoreToken(accessToken)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError { throwable ->
                            logger.exception(throwable)
                    }
                    .subscribe { s, err ->
                        when {
                            // The error was already logged by doOnError. Nothing else happens
                            // here, so a Firestore failure never forces a login.
                            err != null -> {}
                            !s.isBlank() -> {
                                // The view callbacks are wrapped in a try block. Otherwise an
                                // exception thrown inside this consumer would go to RxJava's
                                // global error handler.
                                try {
                                    view.keepFirestoreTokenValid()
                                    view.onValidFireStoreTokenInBackground()
                                    logger.debug("refreshFireStoreToken onComplete")
                                } catch (e: Exception) {
                                    e(Exception("Caught ${e.localizedMessage}"))
                                }
                            }
                            else -> {
                                // A blank Firestore token leads to an access-token refresh. That
                                // refresh can call this method again, this time with the new
                                // token.
                                handleAccessTokenExpire()
                                logger.exception(Exception("refreshFireStoreToken ${oAuthManager.get().clientName()} with ${oAuthManager.get().email()} refreshFireStoreToken with message"))
                            }
                        }
                    }
        )
    }

    fun isAccessTokenValid(): Boolean {
        return oAuthManager.get().isAccessTokenValid()
    }

    /**
     * A Firestore token counts only while the access token is also valid. For example, a fresh
     * Firestore token with an expired access token gives false.
     */
    fun isFirestoreTokenValid(): Boolean {
        return (oAuthManager.get().isAccessTokenValid() && oAuthManager.get().isFireStoreTokenValid())
    }

    /**
     * Same rule for Twilio: both the access token and the Twilio token must be valid.
     */
    fun isTwilioTokenValid(): Boolean {
        return (oAuthManager.get().isAccessTokenValid() && oAuthManager.get().isTwilioTokenValid())
    }

    /**
     * Handled on the main thread, and only between register in onInit and unregister in onDestroy.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onAccessTokenExpired(action: AccessTokenExpired) {
        handleAccessTokenExpire()
    }

//
// start life cycle
//

    override fun onDestroy() {

        // Requests are disposed before the bus is unregistered, so no callback starts on a view
        // that is being torn down.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        eventBus.unregister(this)
        super.onDestroy()
    }

    /**
     * Paired with onShowView, so the preference listener is active only while the view is shown.
     */
    override fun onHideView() {
        super.onHideView()
        encryptedPreferences.get().unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onInit() {
        // Registered before the base init runs, so bus events posted from then on reach this
        // presenter.
        eventBus.register(this)
        logger.setHelper(this)
        super.onInit()
    }

    /**
     * Only logs the change.
     */
    override fun onSharedPreferenceChanged(preferences: EncryptedPreferences?, key: String?) {
        // stored values may be tokens, so only the key is logged
        logger.debug(
                "ActionActivity onSharedPreferenceChanged() => Key:" + key
        )
    }

    override fun onShowView() {
        super.onShowView()
        // Each registration here is undone by onHideView.
        encryptedPreferences.get().registerOnSharedPreferenceChangeListener(this)
    }

//
// stop life cycle
//

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onTokenExpire403(action: LoginSessionExpireException) {
        view.doLogin()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onTwilioRegisterError(twilioRegisterErrorMsg: TwilioRegisterErrorMsg) {

        // The Firebase installation id is stored under "fcm_token" only when its task succeeds
        // later. The token reset and refresh below do not wait for that, so they can run before
        // the new value is written.
        logger.debug("ActionPresenter onTwilioRegisterError $twilioRegisterErrorMsg")
        FirebaseInstallations.getInstance().id.addOnSuccessListener {
            encryptedPreferences.get().edit().putString("fcm_token", it).commit()
        }
        // Resets every token's valid time before refreshing.
        oAuthManager.get().resetAllTokenValidTime()
        refreshAccessToken()
    }

//
// start public function
//

    fun refreshAccessToken() {

        if (!oAuthManager.get().isAccessTokenValid()) {
            logger.debug("refreshAccessToken isAccessTokenValid false")
            if (NetworkUtils.isNetworkAvailable(activity)) {
                oAuthManager.get()
                        .refreshAccessToken()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<String> {
                            override fun onComplete() {
                                view.keepProviderToken()

                                logger.debug("$this refreshAccessToken onComplete")
                            }

                            override fun onSubscribe(d: Disposable) {
                                logger.debug("$this refreshAccessToken onSubscribe")
                                // Added to the shared set so that onDestroy can cancel an ongoing
                                // refresh.
                                disposables.add(d)
                            }

                            override fun onNext(newAccessToken: String) {
                                logger.debug("$this refreshAccessToken onNext")

                                // An empty token is only logged as an error. "invalid_grant" is
                                // treated as an expired session, which shows a message and sends
                                // the user to login. Both cases go through this observer's own
                                // onError.
                                if (newAccessToken.isEmpty())
                                    onError(Exception("$this "
                                            + "refreshAccessToken oAuthManager.refreshAccessToken get empty access token"
                                    ))
                                else if (newAccessToken == "invalid_grant") {
                                    onError(
                                            LoginSessionExpireException("$this "
                                                    + "refreshAccessToken oAuthManager.refreshAccessToken get empty access token"
                                            )
                                    )
                                } else { // newAccessToken is cradle access token

                                    // These three requests start together with the new token, and
                                    // none of them waits for another. Each one reports to the view
                                    // on its own.
                                    fetchNRegisterTwilioToken(newAccessToken)

                                    refreshFireStoreToken(newAccessToken)

                                    postAccessToken(newAccessToken)
                                }
                            }

                            override fun onError(e: Throwable) {
                                logger.debug("$this refreshAccessToken onError")

                                // Reached both from the checks in onNext and from upstream
                                // failures. Only an expired session shows the session-expired
                                // message and triggers login.
                                if (e is LoginSessionExpireException) {
                                    view.onError(activity, activity.resources.getString(R.string.cd_session_expired))
                                    logger.exception(Exception("refreshAccessToken subscribe-> oAuthManager.refreshAccessToken LoginSessionExpireException subscribe ${e.localizedMessage}"))
                                    view.doLogin()
                                } else {
                                    logger.exception(Exception("refreshAccessToken subscribe-> oAuthManager.refreshAccessToken subscribe ${e.localizedMessage}"))
                                }
                            }
                        })
            }
        } else {
            logger.debug("refreshAccessToken isAccessTokenValid true")

            // The access token is valid, so the view keeps the provider token without any request.
            view.keepProviderToken()

            if (!oAuthManager.get().isTwilioTokenValid()) {
                // Called with no argument, so the stored authentication is used and a 400 can
                // start a refresh.
                fetchNRegisterTwilioToken()
            } else {
                view.keepCradleAccessToken()
                view.onValidTwilioTokenInBackground()
            }

            if (!oAuthManager.get().isFireStoreTokenValid()) {
                // Called with no argument, so a blank token is passed on to OAuthManager.
                refreshFireStoreToken()
            } else {
                try {
                    view.keepFirestoreTokenValid()
                    view.onValidFireStoreTokenInBackground()
                } catch (e: Exception) {
                    e(Exception("Caught ${e.localizedMessage}"))
                }
            }
        }
    }

    /**
     * Passes the stored Twilio and FCM tokens to CallManager so it can unregister.
     */
    fun unregisterTwilio() {
        val token: String = oAuthManager.get().twilioToken()
        val fcmToken: String = oAuthManager.get().fcmToken()
        callManager.unregisterTwilio(token, fcmToken)
    }

    /**
     * Tag used by the logger, since onInit sets this presenter as its helper.
     */
    override fun provideTag(): String {
        return "ActionPresenter"
    }
}
