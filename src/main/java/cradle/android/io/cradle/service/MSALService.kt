/*
 * Stores Microsoft login data in encrypted preferences. saveMSALAuthCode extracts the
 * authorization code from a redirect string, saves it with the login account type, and emits it
 * from an Observable that repeats this work on each subscription. saveRefreshToken persists the
 * tokens, the expiry and the current time from a token response.
 */
package cradle.android.io.cradle.service

import cradle.android.io.cradle.data.httpresponse.MSAccessTokenResponse
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.d
import cradle.android.io.cradle.utils.TimeUtil

import com.pddstudio.preferences.encrypted.EncryptedPreferences

import io.reactivex.Observable

import javax.inject.Inject

open class MSALService
@Inject constructor(val encryptedPreferences: EncryptedPreferences,
    private val appLogger: CDAppLogger
) {

    // Nothing is parsed or stored until the returned Observable is subscribed.
    open fun saveMSALAuthCode(authCodeString: String): Observable<String> {
        appLogger.debug("MSALService:saveMSALAuthCode")
        val authCodeObs =  Observable.create<String> { emitter ->
                    val prefs = encryptedPreferences.edit()

                    // get auth code from the redirect uri
                    val regex = Regex("msalYOUR_MSAL_CLIENT_ID://auth\\?code=([^&]*)&?.*")
                    // Fallback for a "/?code=" redirect; the group stops at the first "&".
                    val regex2 = Regex("msalYOUR_MSAL_CLIENT_ID://auth/\\?code=([^&]*)&?.*")
                    var authCode = ""
                    // matchEntire needs the whole string to match; the code ends at the first "&",
                    // before any later parameters.
                    val matchResult = regex.matchEntire(authCodeString)
                    // Example: input ending in "auth?code=abc&state=1" gives group 1 "abc". With
                    // no "&", group 1 takes the entire rest of the string.
                    if (matchResult != null) {
                        authCode = matchResult.groups[1]?.value!!
                        // The account type is written only together with a matched code, so a
                        // string matching neither pattern leaves both keys untouched.
                        prefs.putString("LOGIN_ACCOUNT_TYPE", "LOGIN_ACCOUNT_TYPE_MS")
                        prefs.putString("MSAL_AUTH_CODE", authCode)
                    } else { // another, different pattern
                        val matchResult2 = regex2.matchEntire(authCodeString)
                        if (matchResult2 != null) {
                            authCode = matchResult2.groups[1]?.value!!
                            prefs.putString("LOGIN_ACCOUNT_TYPE", "LOGIN_ACCOUNT_TYPE_MS")
                            prefs.putString("MSAL_AUTH_CODE", authCode)
                        } else {
                            emitter.onError(Throwable("incorrect auth token return string"))
                        }
                    }
                    // Changes are committed before the code is emitted, so subscribers can read it
                    // back from preferences.
                    prefs.commit()
                    // Only the code's length is logged, never its value.
                    d("MSALService:saveMSALAuthCode authCode length: ${authCode.length}")
                    emitter.onNext(authCode)
                    emitter.onComplete()
                }
        return authCodeObs
    }

    // Overwrites the stored tokens and records TimeUtil.now() as the update time alongside
    // expiresIn, all in one commit.
    open fun saveRefreshToken(response: MSAccessTokenResponse) {
        val prefs = encryptedPreferences.edit()
        appLogger.debug("expiresIn ${response.expiresIn}")
        prefs.putInt("MSAL_UPDATE_TIME", TimeUtil.now())
        prefs.putString("MSAL_REFRESH_TOKEN", response.refreshToken)
        prefs.putString("MSAL_ACCESS_TOKEN", response.accessToken)
        prefs.putInt("MSAL_EXPIRES_IN", response.expiresIn)
        prefs.commit()
    }
}
