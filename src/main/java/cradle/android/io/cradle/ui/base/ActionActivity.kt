/*
 * A base activity that injects itself, attaches its presenter and keeps tokens alive with RxJava
 * one-shot timers. registerTokens checks the access, Twilio and Firestore tokens in that order,
 * starting a timer for each valid one. Timer lengths come from OAuthManager. When the provider or
 * cradle timer fires, registerTokens runs again, and the Firestore timer reruns registerFireStore,
 * so the checks repeat while the activity lives. An invalid token hands control to the presenter
 * to refresh, and onDestroy disposes all three timer handles.
 */
package cradle.android.io.cradle.ui.base

import android.app.Activity

import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.utils.d
import cradle.android.io.cradle.utils.e
import cradle.android.io.cradle.utils.Navigator

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Provider

open class ActionActivity : BaseActivity(), ActionView {

    @Inject lateinit var actionPresenter: ActionPresenter
    @Inject lateinit var base_scope: Scope
    @Inject lateinit var base_navigator: Navigator
    /**
     * Read through get() each time a timer is created, so every timer uses the durations current
     * at that moment.
     */
    @Inject lateinit var base_oAuthManager: Provider<OAuthManager>
    @Inject lateinit var base_encryptedPreferences: com.pddstudio.preferences.encrypted.EncryptedPreferences
    /**
     * Each handle is disposed before it is replaced, so at most one timer of each kind is pending.
     */
    private var disposableFirebase: Disposable? = null
    private var disposableCradle: Disposable? = null
    private var disposableProvider: Disposable? = null

    fun afterViews() {
        onViewInit()
    }

    /**
     * Subclasses that override this must call super, or the presenter is never attached or given
     * this view.
     */
    open fun onViewInit() {
        base_scope.attach(actionPresenter)
        actionPresenter.takeView(this)
    }

    /**
     * Each check is nested inside the one before it, and any failure ends in refreshAccessToken.
     * For example, with valid access and Twilio tokens but a stale Firestore token, the provider
     * and cradle timers start and then refreshAccessToken runs.
     */
    override fun registerTokens() {
        if (actionPresenter.isAccessTokenValid()) {
            keepProviderToken()
            if (actionPresenter.isTwilioTokenValid()) {
                keepCradleAccessToken()
                onValidTwilioTokenInBackground()
                if (actionPresenter.isFirestoreTokenValid()) {
                    d("$this isFirestoreTokenValid true, go onValidFireStoreTokenInBackground ")
                    // A failure here is logged rather than rethrown, so the provider and cradle
                    // timers already started keep running.
                    try {
                        keepFirestoreTokenValid()
                        onValidFireStoreTokenInBackground()
                    } catch (ex: Exception) {
                        e(Exception("Caught ${ex.localizedMessage}"))
                    }
                } else {
                    d("$this isFirestoreTokenValid false, go refreshFireStoreToken ")
                    actionPresenter.refreshAccessToken()
                }
            } else {
                actionPresenter.refreshAccessToken()
            }
        } else {
            actionPresenter.refreshAccessToken()
        }
    }

    /**
     * Clears user info and unregisters Twilio before restarting the app and opening the login
     * page.
     */
    override fun doLogin() {
        logout()
        CradleApplication.get().restartApp()
        base_navigator.openLoginPage()
    }

    /**
     * Called when the Firestore timer fires. It rechecks only the Firestore token and, unlike
     * registerTokens, calls refreshFireStoreToken when that token is stale.
     */
    private fun registerFireStore() {
        if (actionPresenter.isFirestoreTokenValid()) {
            d("$this isFirestoreTokenValid true, go onValidFireStoreTokenInBackground ")
            try {
                keepFirestoreTokenValid()
                onValidFireStoreTokenInBackground()
            } catch (ex: Exception) {
                e(Exception("Caught ${ex.localizedMessage}"))
            }
        } else {
            d("$this isFirestoreTokenValid false, go refreshFireStoreToken ")
            actionPresenter.refreshFireStoreToken()
        }
    }

    private fun printCallStack() {
    }

    override fun keepProviderToken() {
        printCallStack()
        d("ActionActivity provider acccess token timer created")
        disposableProvider?.dispose()
        // Waits providerUpdateTimer seconds on a new thread, then reruns registerTokens on the
        // main thread. The error argument is ignored, so registerTokens runs after an error too.
        disposableProvider = Single.timer(base_oAuthManager.get().providerUpdateTimer, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { _, error ->
                    registerTokens()
                    d("ActionActivity firestore token expired, firebaseTimer it again keepFirestoreTokenValid")
                }
    }

    override fun keepFirestoreTokenValid() {
        printCallStack()
        d("ActionActivity firebase acccess token timer created")
        disposableFirebase?.dispose()
        // Fires after firestoreExpireIn seconds and runs registerFireStore on the main thread,
        // which can start this timer again.
        disposableFirebase = Single.timer(base_oAuthManager.get().firestoreExpireIn, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { _, error ->
                    d("ActionActivity firestore token expired, firebaseTimer it again keepFirestoreTokenValid")
                    registerFireStore()
                }
    }

    override fun keepCradleAccessToken() {
        d("ActionActivity cradle acccess token timer created")
        disposableCradle?.dispose()
        // Fires after twilioExpireIn seconds and reruns the full registerTokens chain on the main
        // thread.
        disposableCradle = Single.timer(base_oAuthManager.get().twilioExpireIn, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { _, error ->
                    registerTokens()
                    d("ActionActivity firestore token expired, firebaseTimer it again keepFirestoreTokenValid")

                }
    }

    /**
     * A hook that subclasses can override to act once the Twilio token is confirmed valid.
     */
    override fun onValidTwilioTokenInBackground() {
        printCallStack()
    }

    /**
     * A hook for subclasses, reached only after the Firestore timer has been scheduled without
     * throwing.
     */
    override fun onValidFireStoreTokenInBackground() {
        printCallStack()
    }


    open fun logout() {
        base_oAuthManager.get().clearUserInfo()
        actionPresenter.unregisterTwilio()
    }

    /**
     * Disposing the timers stops their callbacks from running registerTokens or registerFireStore
     * after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposableFirebase?.dispose()
        disposableCradle?.dispose()
        disposableProvider?.dispose()
    }

    override fun setupActivityComponent() {
        CradleApplication.get().getAppComponent()
                .plus(ActivityModule(this))
                .inject(this)
    }

    override fun onError(activity: Activity, message: String) {
        // Delegates to ActionView's implementation and names that supertype explicitly.
        super<ActionView>.onError(activity, message)
    }
}
