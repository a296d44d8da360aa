/*
 * Sign-in screen that passes each provider's outcome to LoginPresenter and is driven back through
 * the LoginView callbacks. The injected fields are filled in setupActivityComponent and must be
 * set before onViewInit uses them, or lateinit access throws. Google results come back to onResult
 * as a server auth code, and Microsoft redirects arrive through either the starting intent or
 * onNewIntent. Both paths end with the presenter calling startLoading, stopLoading, and then
 * onLoginSuccess or onLoginFailed. progressBar is shared by the loading callbacks and the failure
 * path.
 */
package cradle.android.io.cradle.ui.login

import android.content.Intent
import android.view.View

import androidx.browser.customtabs.CustomTabsIntent

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

import com.pddstudio.preferences.encrypted.EncryptedPreferences

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.LoadingProgress
import cradle.android.io.cradle.ui.base.Scope
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CradleFirestore
import cradle.android.io.cradle.utils.UILoop

import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.OnActivityResult

import javax.inject.Inject
import cradle.android.io.cradle.utils.CONST

/**
 * Sign-in screen, started by MainActivity for result 10001. Google signs in through the Play
 * services sign-in screen (result 10002); Microsoft through a browser tab whose redirect comes back
 * through BrowserTabActivity. On success it returns RESULT_OK.
 */
@EActivity(R.layout.activity_login_screen)
open class LoginActivity : ActionActivity(), LoginView {

    @Inject
    lateinit var presenter: LoginPresenter

    @Inject
    lateinit var scope: Scope

    @Inject
    lateinit var progressBar: LoadingProgress

    @Inject
    lateinit var uiLoop: UILoop

    @Inject
    lateinit var oauthManager: OAuthManager

    @Inject
    lateinit var logger: CDAppLogger

    @Inject
    lateinit var cradleFirestore: dagger.Lazy<CradleFirestore>

    @Inject
    lateinit var encryptedPreferences: EncryptedPreferences

    override fun setupActivityComponent() {
        CradleApplication.get().appComponent.plus(ActivityModule(this)).inject(this)
    }

    override fun onViewInit() {
        super.onViewInit()
        scope.attach(presenter)
        presenter.takeView(this)
        // a fresh login screen may have been started by the Microsoft redirect itself
        handleMSRedirect(intent)
    }

    /**
     * setIntent comes first, so getIntent later returns the redirect intent rather than the one
     * that first started the screen.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleMSRedirect(intent)
    }

    /**
     * BrowserTabActivity hands the redirect over under this key.
     */
    private fun handleMSRedirect(intent: Intent?) {
        // A null intent, a missing key and an empty string all give a null or empty value, and the
        // method returns.
        val redirect = intent?.getStringExtra("msal<MSAL_CLIENT_ID>://auth")
        if (redirect.isNullOrEmpty()) {
            return
        }
        logger.debug("LoginActivity got Microsoft redirect")
        // handled once only
        intent?.removeExtra("msal<MSAL_CLIENT_ID>://auth")
        // The whole redirect string goes to the presenter, which checks its state parameter before
        // using the code.
        presenter.loginWithMicrosoft(redirect)
    }

    @Click(R.id.google_sign_in)
    fun onGoogleSignIn(view: View) {
        logger.debug("LoginActivity onGoogleSignIn")
        // The true flag on requestServerAuthCode asks for a code that can be exchanged for a
        // refresh token. loginWithGoogle exchanges that code with the same web client id.
        val gso = GoogleSignInOptions.Builder()
                .requestId()
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode(OAuthManager.GOOGLE_WEB_CLIENT_ID, true)
                .build()
        // The result comes back to onResult under RC_GOOGLE_SIGN_IN (10002).
        startActivityForResult(GoogleSignIn.getClient(this, gso).signInIntent, CONST.ACTIVITY_RETURN_CODE.RC_GOOGLE_SIGN_IN)
    }

    @Click(R.id.microsoft_sign_in)
    fun onMsalSignIn(view: View) {
        logger.debug("LoginActivity onMsalSignIn")
        val customTabsIntent = CustomTabsIntent.Builder().build()
        // msAuthorizeUri also stores a fresh state value, which loginWithMicrosoft later compares
        // with the redirect.
        customTabsIntent.intent.data = presenter.msAuthorizeUri()
        startActivityForResult(customTabsIntent.intent, CONST.ACTIVITY_RETURN_CODE.RC_MS_SIGN_IN)
    }

    @OnActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_GOOGLE_SIGN_IN)
    internal fun onResult(resultCode: Int, data: Intent?) {
        logger.debug("LoginActivity google sign in result $resultCode")
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            val authCode = account?.serverAuthCode
            // A missing account or server auth code is a failure with an empty detail in the
            // message.
            if (account == null || authCode.isNullOrEmpty()) {
                onLoginFailed(resources.getString(R.string.cd_login_failed, ""))
                return
            }
            // A missing email or display name is passed on as an empty string.
            presenter.loginWithGoogle(authCode, account.email ?: "", account.displayName ?: "")
        } catch (e: ApiException) {
            logger.warning("LoginActivity google sign in failed with status ${e.statusCode}")
            onLoginFailed(resources.getString(R.string.cd_login_failed, e.localizedMessage ?: ""))
        }
    }

    /**
     * The browser tab was closed; the sign-in itself, if any, arrives through onNewIntent.
     */
    @OnActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_MS_SIGN_IN)
    fun onMSResult(resultCode: Int, data: Intent?) {
        logger.debug("LoginActivity Microsoft browser tab closed with $resultCode")
    }

    @OnActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_APP_SETTING)
    fun onPermissionAsking(resultCode: Int, data: Intent?) {
        logger.debug("LoginActivity onPermissionAsking $resultCode")
        if (oauthManager.isUserExist()) {
            onLoginSuccess()
        }
    }

    override fun onLoginSuccess() {
        // RESULT_OK tells the caller that tokens, organisation and profile are all saved.
        setResult(RESULT_OK)
        finish()
    }

    override fun onLoginFailed(message: String) {
        // The progress bar is hidden before the error is shown, because failure can come straight
        // from onResult without the presenter's stopLoading.
        progressBar.hide()
        onError(this, message)
    }

    override fun startLoading() {
        progressBar.show(resources.getString(R.string.cd_login_signing_in))
    }

    override fun stopLoading() {
        progressBar.hide()
    }
}
