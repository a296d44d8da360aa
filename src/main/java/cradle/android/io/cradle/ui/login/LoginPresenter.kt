/*
 * Both sign-in paths end in the same chain. The provider's access token goes into loadOrgAndUser,
 * which fetches and saves the current organisation, then fetches and saves the user for that
 * organisation's id. Network work runs on the io scheduler, and the outcome comes back on the main
 * thread to onLoggedIn or onLoginError, which call the view. Every subscription is held in
 * disposables, and onDestroy disposes them so no callback reaches the view after that. The
 * Microsoft path depends on the state that msAuthorizeUri stores in the activity's preferences
 * being read back by loginWithMicrosoft.
 */
package cradle.android.io.cradle.ui.login

import android.app.Activity
import android.content.Context
import android.net.Uri

import cradle.android.io.cradle.R
import cradle.android.io.cradle.api.CradleAPIService
import cradle.android.io.cradle.api.GoogleOAuthAPIService
import cradle.android.io.cradle.api.MSAPIService
import cradle.android.io.cradle.data.httpresponse.CradleProfileResponse
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.service.MSALService
import cradle.android.io.cradle.ui.base.IScreenPresenter
import cradle.android.io.cradle.utils.CDAppLogger

import dagger.Lazy

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import retrofit2.HttpException
import retrofit2.Response

/**
 * Signs in with Google (server auth code) or Microsoft (auth code from the browser redirect):
 * exchanges the code for provider tokens, then loads the organisation and the user's profile from
 * the backend with the new access token.
 */
class LoginPresenter @Inject constructor(
        private val msalService: Lazy<MSALService>,
        private val msAPIService: Lazy<MSAPIService>,
        private val googleOAuthAPIService: Lazy<GoogleOAuthAPIService>,
        private val logger: Lazy<CDAppLogger>,
        private val cradleAPIService: Lazy<CradleAPIService>,
        private val activity: Activity,
        private val oAuthManager: Lazy<OAuthManager>
) : IScreenPresenter<LoginView>() {

    private val disposables = CompositeDisposable()

    /**
     * The Microsoft sign-in page; it redirects to OAuthManager.MSAL_REDIRECT_URI with ?code= and the state sent here,
     * which is kept in the login screen's preferences, so a login screen started afresh by the redirect still has it.
     */
    fun msAuthorizeUri(): Uri {
        // Each call makes a new state and overwrites the stored one, so only the redirect from the
        // latest sign-in page can pass the check.
        val state = java.util.UUID.randomUUID().toString()
        activity.getPreferences(Context.MODE_PRIVATE).edit().putString("ms_auth_state", state).apply()
        // response_mode=query puts code and state in the redirect's query string, where
        // loginWithMicrosoft reads state with getQueryParameter.
        return Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/authorize").buildUpon()
                .appendQueryParameter("client_id", OAuthManager.MSAL_CLIENT_ID)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", OAuthManager.MSAL_REDIRECT_URI)
                .appendQueryParameter("response_mode", "query")
                .appendQueryParameter("scope", "openid profile email offline_access")
                .appendQueryParameter("state", state)
                .build()
    }

    fun loginWithGoogle(serverAuthCode: String, email: String, displayName: String) {
        logger.get().debug("LoginPresenter loginWithGoogle")
        view.startLoading()
        // Each subscription is added to disposables, so onDestroy can cancel it.
        disposables.add(googleOAuthAPIService.get()
                .getRefreshToken("authorization_code", OAuthManager.GOOGLE_WEB_CLIENT_ID, serverAuthCode, "")
                .map { token ->
                    oAuthManager.get().saveGoogleToken(token, email, displayName)
                    // The tokens are saved before the backend calls, so a later failure reaches
                    // onLoginError, which calls clearUserInfo. If the response has no
                    // access_token, an empty string goes on to loadOrgAndUser.
                    token.get("access_token")?.asString ?: ""
                }
                .firstOrError()
                .flatMap { accessToken -> loadOrgAndUser(accessToken) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onLoggedIn() }, { onLoginError(it) }))
    }

    /**
     * redirectUri is the whole redirect, e.g. "msal<client id>://auth?code=...".
     */
    fun loginWithMicrosoft(redirectUri: String) {
        logger.get().debug("LoginPresenter loginWithMicrosoft")
        view.startLoading()
        // The state is read and then removed before it is compared, so it can be used once. With
        // "abc" stored, a redirect with state=abc passes. The same redirect delivered again finds
        // no stored value and fails.
        val expectedState = activity.getPreferences(Context.MODE_PRIVATE).getString("ms_auth_state", null)
        activity.getPreferences(Context.MODE_PRIVATE).edit().remove("ms_auth_state").apply()
        // A null expected value means no sign-in page was built from this activity's preferences.
        // That case fails like a mismatch, with a non-HTTP error and so the generic message.
        if (expectedState == null || Uri.parse(redirectUri).getQueryParameter("state") != expectedState) {
            onLoginError(IllegalStateException("Sign-in response does not match the request"))
            return
        }
        // saveMSALAuthCode yields the authorization code. The exchange must send the same
        // redirect_uri that msAuthorizeUri sent.
        disposables.add(msalService.get()
                .saveMSALAuthCode(redirectUri)
                .flatMap { authCode ->
                    msAPIService.get().getRefreshToken("authorization_code", OAuthManager.MSAL_CLIENT_ID, authCode, OAuthManager.MSAL_REDIRECT_URI)
                }
                .map { token ->
                    msalService.get().saveRefreshToken(token)
                    token.accessToken
                }
                .firstOrError()
                .flatMap { accessToken -> loadOrgAndUser(accessToken) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onLoggedIn() }, { onLoginError(it) }))
    }

    /**
     * Both steps turn an unsuccessful status or an empty body into an HttpException carrying that
     * response, so onLoginError can choose its message by status code.
     */
    private fun loadOrgAndUser(accessToken: String): Single<Response<CradleProfileResponse>> {
        val auth = "Bearer $accessToken"
        return cradleAPIService.get()
                .getCurOrgSingleResponse(auth)
                .flatMap { response ->
                    val organization = response.body()
                    if (response.isSuccessful && organization != null) {
                        // The organisation is saved first because the user request needs its id.
                        oAuthManager.get().saveCurOrg(organization)
                        oAuthManager.get().getCurUserResponse(organization.id, auth)
                    } else {
                        Single.error(HttpException(response))
                    }
                }
                .flatMap { response ->
                    if (response.isSuccessful && response.body() != null) {
                        // The user response is saved only once it is successful and has a body.
                        oAuthManager.get().saveCurUserResponse(response)
                        Single.just(response)
                    } else {
                        Single.error(HttpException(response))
                    }
                }
    }

    private fun onLoggedIn() {
        logger.get().debug("LoginPresenter login done")
        view.stopLoading()
        view.onLoginSuccess()
    }

    /**
     * A half-finished sign-in is forgotten, so the app does not take it for a signed-in user.
     */
    private fun onLoginError(error: Throwable) {
        logger.get().exception(Exception("LoginPresenter login failed ${error.localizedMessage}"))
        // This runs for every failure, including a state mismatch and a failed token exchange.
        oAuthManager.get().clearUserInfo()
        view.stopLoading()
        // A 401 maps to the account-disabled message and a 404 to the no-account-for-organisation
        // message, from either backend call. Any other status, and any non-HTTP error, gets the
        // generic message with the error's text.
        val message = if (error is HttpException) {
            when (error.code()) {
                401 -> activity.resources.getString(R.string.cd_login_account_disabled, error.code(), error.message())
                404 -> activity.resources.getString(R.string.cd_login_no_account_for_org, error.code(), error.message())
                else -> activity.resources.getString(R.string.cd_login_failed, error.localizedMessage ?: "")
            }
        } else {
            activity.resources.getString(R.string.cd_login_failed, error.localizedMessage ?: "")
        }
        view.onLoginFailed(message)
    }

    override fun onDestroy() {
        // Disposing first stops pending callbacks before the base presenter's own teardown.
        disposables.dispose()
        super.onDestroy()
    }
}
