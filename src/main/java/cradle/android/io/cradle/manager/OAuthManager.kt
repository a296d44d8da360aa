/*
 * Stores and reads the session state of the signed-in account in encrypted preferences and
 * refreshes its tokens. Each token's expiry is kept as a save time plus a lifetime in seconds, and
 * remaining turns these into the seconds still usable, so the validity checks need no network. The
 * login type picks the Google or Microsoft keys for the provider token, and refreshAccessToken
 * calls that provider's token endpoint. refreshFireStoreToken trades the provider token with the
 * backend for a Firestore token and also picks up the organisation and user ids. The clear and
 * invalidate methods undo this state by removing keys or zeroing save times.
 */
package cradle.android.io.cradle.manager

import com.google.gson.Gson
import com.google.gson.JsonObject

import cradle.android.io.cradle.adapter.EncryptedPreferencesAdapter
import cradle.android.io.cradle.api.CradleAPIService
import cradle.android.io.cradle.api.GoogleOAuthAPIService
import cradle.android.io.cradle.api.MSAPIService
import cradle.android.io.cradle.data.httpresponse.AccessTokenResponse
import cradle.android.io.cradle.data.httpresponse.CradleProfileResponse
import cradle.android.io.cradle.data.httpresponse.GoogleAccessTokenErrorResponse
import cradle.android.io.cradle.data.httpresponse.OrganizationResponse
import cradle.android.io.cradle.data.store.DeviceStore
import cradle.android.io.cradle.service.MSALService
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CONFIG_VALUE
import cradle.android.io.cradle.utils.CradleFirestore
import cradle.android.io.cradle.utils.TimeUtil

import dagger.Lazy

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Locale

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Keeps the signed-in session: the provider (Google or Microsoft) access token, the Twilio and
 * Firestore tokens with their expiry, and the organisation and user of the account. It is built
 * anew on every injection, so all state lives in the encrypted preferences.
 */
class OAuthManager @Inject constructor(
        private val encryptedPreferences: EncryptedPreferencesAdapter,
        private val googleOAuthAPIService: Lazy<GoogleOAuthAPIService>,
        private val msAPIService: Lazy<MSAPIService>,
        private val callManager: Lazy<CallManager>,
        private val gson: Gson,
        private val cradleFirestore: Lazy<CradleFirestore>,
        private val deviceStore: Lazy<DeviceStore>,
        private val cradleAPIService: Lazy<CradleAPIService>,
        private val logger: CDAppLogger,
        private val msalService: Lazy<MSALService>
) {

    /**
     * These two values are what LOGIN_ACCOUNT_TYPE holds. isMSAccount compares against the
     * Microsoft one, so any other value, including none, reads the Google keys.
     */
    companion object {
        const val LOGIN_ACCOUNT_TYPE_GOOGLE = "LOGIN_ACCOUNT_TYPE_GOOGLE"
        const val LOGIN_ACCOUNT_TYPE_MS = "LOGIN_ACCOUNT_TYPE_MS"

        const val GOOGLE_WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
        const val MSAL_CLIENT_ID = "YOUR_MSAL_CLIENT_ID"
        /**
         * Built from the client id and sent with every Microsoft refresh request.
         */
        const val MSAL_REDIRECT_URI = "msal$MSAL_CLIENT_ID://auth"

        // used when a token response carries no lifetime
        private const val DEFAULT_EXPIRES_IN = 3600
    }

    /**
     * Seconds until the provider access token stops counting as valid.
     */
    val providerUpdateTimer: Long
        get() = if (isMSAccount())
            /**
             * The login type decides which save-time and lifetime keys are read.
             */
            remaining("MSAL_UPDATE_TIME", "MSAL_EXPIRES_IN", CONFIG_VALUE.GOOGLE_TOKEN_EXPIRE_BUFFER_TIME)
        else
            remaining("google_update_time", "google_expires_in", CONFIG_VALUE.GOOGLE_TOKEN_EXPIRE_BUFFER_TIME)

    val firestoreExpireIn: Long
        get() = remaining("FIRE_BASE_UPDATE_TIME", "FIRE_BASE_EXPIRES_IN", CONFIG_VALUE.FIREBASE_EXPIRE_BUFFER_TIME)

    val twilioExpireIn: Long
        get() = remaining("TWILIO_UPDATE_TIME", "TWILIO_EXPIRES_IN", CONFIG_VALUE.TWILIO_EXPIRE_BUFFER_TIME)

    /**
     * The dial code of the user's country, e.g. "+64".
     */
    val countrySource: String
        get() = encryptedPreferences.getString("COUNTRY_SOURCE", "")

    /**
     * Only an exact match with the Microsoft value counts; an empty or unknown type falls back to
     * the Google keys.
     */
    private fun isMSAccount(): Boolean =
            encryptedPreferences.getString("LOGIN_ACCOUNT_TYPE", "") == LOGIN_ACCOUNT_TYPE_MS

    /**
     * A token saved at updateTime with a lifetime of expiresIn counts as valid for the lifetime less
     * its buffer fraction; this gives the seconds of that window still left.
     */
    private fun remaining(updateTimeKey: String, expiresInKey: String, buffer: Float): Long {
        // Example: a lifetime of 3600 with a buffer of 0.1 gives 3240 usable seconds. A missing
        // lifetime key counts as DEFAULT_EXPIRES_IN.
        val lifetime = (encryptedPreferences.getInt(expiresInKey, DEFAULT_EXPIRES_IN) * (1 - buffer)).toLong()
        // A missing save time reads as 0, so the age becomes the whole current time value and the
        // result falls far below zero, which reads as expired. invalidAccessToken and the reset
        // methods rely on this.
        val age = (TimeUtil.now() - encryptedPreferences.getInt(updateTimeKey, 0)).toLong()
        // Continuing the example, a token saved 1000 seconds ago has 2240 seconds left; a negative
        // result means expired.
        return lifetime - age
    }

    private fun providerAccessToken(): String =
            if (isMSAccount()) encryptedPreferences.getString("MSAL_ACCESS_TOKEN", "")
            else encryptedPreferences.getString("google_access_token", "")

    private fun providerRefreshToken(): String =
            if (isMSAccount()) encryptedPreferences.getString("MSAL_REFRESH_TOKEN", "")
            else encryptedPreferences.getString("google_refresh_token", "")

    /**
     * Header value for requests that authenticate with the provider token. With no stored token it
     * is "Bearer " followed by nothing.
     */
    fun authentication(): String {
        return "Bearer ${providerAccessToken()}"
    }

    /**
     * These getters read stored values and return "" when a key was never saved or was removed by
     * clearUserInfo.
     */
    fun orgId(): String = encryptedPreferences.getString("ORGANIZATION_ID", "")

    fun userId(): String = encryptedPreferences.getString("CRADLE_USER_ID", "")

    fun email(): String = encryptedPreferences.getString("CRADLE_EMAIL", "")

    fun clientName(): String = encryptedPreferences.getString("CRADLE_CLIENT_NAME", "")

    fun firebaseToken(): String = encryptedPreferences.getString("FIRE_BASE_TOKEN", "")

    fun twilioToken(): String = encryptedPreferences.getString("TWILIO_TOKEN", "")

    fun fcmToken(): String = encryptedPreferences.getString("fcm_token", "")

    /**
     * The ISO region of the user's country setting, falling back to the device locale.
     */
    fun userCountry(): String {
        // The blank check covers both an unset value and a saved empty code.
        val country = encryptedPreferences.getString("country", "")
        return if (country.isBlank()) Locale.getDefault().country else country
    }

    fun updateCountrySetting(countryCode: String, dialerCode: String) {
        // Upper-casing with Locale.ROOT keeps the stored code the same whatever the device
        // language. commit writes synchronously, so readers after this call see the new values.
        encryptedPreferences.edit()
                .putString("country", countryCode.toUpperCase(Locale.ROOT))
                .putString("COUNTRY_SOURCE", dialerCode)
                .putInt("COUNTRY_UPDATE_TIME", TimeUtil.now())
                .commit()
    }

    /**
     * An account counts as present only with both a login type and a refresh token. invalidToken
     * removes the refresh token, so afterwards this returns false even though the type remains.
     */
    fun isUserExist(): Boolean {
        return encryptedPreferences.getString("LOGIN_ACCOUNT_TYPE", "").isNotEmpty()
                && providerRefreshToken().isNotEmpty()
    }

    /**
     * A token is valid only if it is stored and time is left in its buffered lifetime. The
     * Firestore and Twilio checks below follow the same rule.
     */
    fun isAccessTokenValid(): Boolean {
        return providerAccessToken().isNotEmpty() && providerUpdateTimer > 0
    }

    fun isFireStoreTokenValid(): Boolean {
        return firebaseToken().isNotEmpty() && firestoreExpireIn > 0
    }

    fun isTwilioTokenValid(): Boolean {
        return twilioToken().isNotEmpty() && twilioExpireIn > 0
    }

    /**
     * Saves the tokens of a Google code exchange, together with the account it was made for.
     */
    fun saveGoogleToken(token: JsonObject, email: String, displayName: String) {
        // Fields missing from the token JSON are stored as "" or the default lifetime. A response
        // without a refresh token therefore yields an account that isUserExist rejects.
        encryptedPreferences.edit()
                .putString("LOGIN_ACCOUNT_TYPE", LOGIN_ACCOUNT_TYPE_GOOGLE)
                .putString("google_access_token", token.get("access_token")?.asString ?: "")
                .putString("google_refresh_token", token.get("refresh_token")?.asString ?: "")
                .putInt("google_expires_in", token.get("expires_in")?.asInt ?: DEFAULT_EXPIRES_IN)
                .putInt("google_update_time", TimeUtil.now())
                .putString("CRADLE_EMAIL", email)
                .putString("CRADLE_DISPLAY_NAME", displayName)
                .commit()
    }

    /**
     * Gets a new provider access token with the stored refresh token. Emits the new access token,
     * or the error code of the token endpoint ("invalid_grant", "invalid_request", ...), or "" when
     * no answer could be read.
     */
    fun refreshAccessToken(): Observable<String> {
        // Read once, so the same value goes into the request and, for Microsoft, is kept when no
        // new refresh token comes back.
        val refreshToken = providerRefreshToken()
        // Answers without a network call, using the same code the endpoint sends for a refused
        // grant. Callers therefore handle a missing token and a revoked one the same way.
        if (encryptedPreferences.getString("LOGIN_ACCOUNT_TYPE", "").isEmpty() || refreshToken.isEmpty()) {
            return Observable.just("invalid_grant")
        }
        return if (isMSAccount()) {
            msAPIService.get()
                    .refreshAccessToken("refresh_token", MSAL_CLIENT_ID, refreshToken, MSAL_REDIRECT_URI)
                    .map { response ->
                        val body = response.body()
                        if (response.isSuccessful && body != null) {
                            // Microsoft may hand out a new refresh token; keep the old one if not.
                            if (body.refreshToken.isEmpty()) body.refreshToken = refreshToken
                            // The body, now sure to carry a refresh token, is handed to
                            // MSALService to save, and its access token is what this map emits.
                            msalService.get().saveRefreshToken(body)
                            body.accessToken
                        } else {
                            logger.warning("OAuthManager refreshAccessToken ms with code ${response.code()}")
                            errorCode(response.errorBody())
                        }
                    }
        } else {
            googleOAuthAPIService.get()
                    .refreshAccessToken("refresh_token", GOOGLE_WEB_CLIENT_ID, refreshToken, "")
                    .map { response ->
                        val body = response.body()
                        if (response.isSuccessful && body != null) {
                            // Only the access token, lifetime and save time are replaced; the
                            // stored Google refresh token stays as it was.
                            encryptedPreferences.edit()
                                    .putString("google_access_token", body.accessToken)
                                    .putInt("google_expires_in", body.expiresIn)
                                    .putInt("google_update_time", TimeUtil.now())
                                    .commit()
                            body.accessToken
                        } else {
                            logger.warning("OAuthManager refreshAccessToken google with code ${response.code()}")
                            errorCode(response.errorBody())
                        }
                    }
        }
    }

    private fun errorCode(errorBody: ResponseBody?): String {
        return try {
            // Reads the error field of the JSON error body. A missing body parses from "", which
            // gives null and so "", and malformed JSON is caught and also gives "". Reading the
            // body consumes it, so it can be read only once.
            gson.fromJson(errorBody?.string() ?: "", GoogleAccessTokenErrorResponse::class.java)?.error ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Fetches a Firestore custom token from the backend and saves it. An empty accessToken means the
     * stored provider token is used. Emits the new token, or "" on failure.
     */
    fun refreshFireStoreToken(accessToken: String = ""): Single<String> {
        // A blank argument, including the default, falls back to the stored provider token.
        val auth = if (accessToken.isNotBlank()) "Bearer $accessToken" else authentication()
        return cradleAPIService.get()
                .getFirestoreToken(deviceStore.get().getDeviceId(), auth)
                .map { response ->
                    val body = response.body()
                    // A successful response with a blank token is treated as a failure and stores
                    // nothing.
                    if (response.isSuccessful && body != null && body.accessToken.isNotBlank()) {
                        // A missing or non-positive ttl is stored as DEFAULT_EXPIRES_IN, so the
                        // token still gets an expiry.
                        val editor = encryptedPreferences.edit()
                                .putString("FIRE_BASE_TOKEN", body.accessToken)
                                .putInt("FIRE_BASE_EXPIRES_IN", if (body.ttl > 0) body.ttl else DEFAULT_EXPIRES_IN)
                                .putInt("FIRE_BASE_UPDATE_TIME", TimeUtil.now())
                        // Empty ids in the response leave the stored ones untouched.
                        if (body.organizationId.isNotEmpty()) editor.putString("ORGANIZATION_ID", body.organizationId)
                        if (body.userId.isNotEmpty()) editor.putString("CRADLE_USER_ID", body.userId)
                        editor.commit()
                        body.accessToken
                    } else {
                        logger.warning("OAuthManager refreshFireStoreToken with code ${response.code()}")
                        ""
                    }
                }
    }

    fun getCurUserResponse(orgId: String, auth: String): Single<Response<CradleProfileResponse>> {
        // Returns the request without subscribing to it; saveCurUserResponse stores its result.
        return cradleAPIService.get().getCurUserSingleResponse(orgId, auth)
    }

    fun saveCurUserResponse(response: Response<CradleProfileResponse>) {
        val profile = response.body()
        // A failed response or an empty body leaves all stored profile values unchanged.
        if (!response.isSuccessful || profile == null) {
            return
        }
        val editor = encryptedPreferences.edit()
                .putString("CRADLE_USER_PROFILE", gson.toJson(profile))
                .putString("CRADLE_USER_ID", profile.id)
                .putString("CRADLE_CLIENT_NAME", profile.clientId ?: "")
        // Joins only the name parts that are present. A first name of "Ana" with no last name
        // gives "Ana", while two missing parts give "", which keeps the old display name.
        val displayName = listOfNotNull(profile.firstName, profile.lastName).joinToString(" ").trim()
        if (displayName.isNotEmpty()) editor.putString("CRADLE_DISPLAY_NAME", displayName)
        if (!profile.email.isNullOrEmpty()) editor.putString("CRADLE_EMAIL", profile.email!!)
        if (!profile.organizationId.isNullOrEmpty()) editor.putString("ORGANIZATION_ID", profile.organizationId!!)
        editor.commit()
    }

    /**
     * Only the organisation's id is kept.
     */
    fun saveCurOrg(organization: OrganizationResponse) {
        encryptedPreferences.edit()
                .putString("ORGANIZATION_ID", organization.id)
                .commit()
    }

    /**
     * The Twilio token always gets the default lifetime, whatever the response holds, so
     * twilioExpireIn counts down from DEFAULT_EXPIRES_IN less its buffer.
     */
    fun saveTwilioToken(token: AccessTokenResponse) {
        encryptedPreferences.edit()
                .putString("TWILIO_TOKEN", token.access_token)
                .putInt("TWILIO_EXPIRES_IN", DEFAULT_EXPIRES_IN)
                .putInt("TWILIO_UPDATE_TIME", TimeUtil.now())
                .commit()
    }

    fun registerTokenToTwilio() {
        // Registers the stored Twilio token together with the stored FCM token.
        registerTokenToTwilio(twilioToken())
    }

    fun registerTokenToTwilio(token: String) {
        callManager.get().registerTwilio(token, fcmToken())
    }

    /**
     * Makes the provider access token read as expired, so the next check refreshes it.
     */
    fun invalidAccessToken() {
        // A save time of 0 makes the age equal the current time, so providerUpdateTimer turns
        // negative and isAccessTokenValid returns false while the token itself stays stored. Only
        // the current account type's key is reset.
        encryptedPreferences.edit()
                .putInt(if (isMSAccount()) "MSAL_UPDATE_TIME" else "google_update_time", 0)
                .commit()
    }

    /**
     * The refresh token was refused: drops the provider tokens, so the user has to sign in again.
     */
    fun invalidToken() {
        // Both providers' keys are cleared whichever account is active. The login type and user
        // info remain, so isUserExist turns false only because the refresh token is gone.
        encryptedPreferences.edit()
                .remove("google_access_token")
                .remove("google_refresh_token")
                .remove("MSAL_ACCESS_TOKEN")
                .remove("MSAL_REFRESH_TOKEN")
                .putInt("google_update_time", 0)
                .putInt("MSAL_UPDATE_TIME", 0)
                .commit()
    }

    /**
     * Every token then reads as expired while its value stays, so the next checks refresh all of
     * them.
     */
    fun resetAllTokenValidTime() {
        encryptedPreferences.edit()
                .putInt("google_update_time", 0)
                .putInt("MSAL_UPDATE_TIME", 0)
                .putInt("TWILIO_UPDATE_TIME", 0)
                .putInt("FIRE_BASE_UPDATE_TIME", 0)
                .commit()
    }

    /**
     * Unregisters this device from Twilio; onSuccess or onFailure then runs on the main thread.
     */
    fun signOut(onSuccess: () -> Unit, onFailure: () -> Unit) {
        // Both tokens are read on the calling thread, before the work moves to the io scheduler.
        val token = twilioToken()
        val fcmToken = fcmToken()
        // fromCallable routes any throw from unregisterTwilio to the error handler, which logs it
        // and calls onFailure.
        Single.fromCallable {
            callManager.get().unregisterTwilio(token, fcmToken)
            true
        }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onSuccess() }, { error ->
                    logger.exception(Exception("OAuthManager signOut ${error.localizedMessage}"))
                    onFailure()
                })
    }

    /**
     * Forgets the signed-in account. The Twilio token value stays (only its time is reset) because
     * the logout unregisters it from Twilio after this runs.
     */
    fun clearUserInfo() {
        // Afterwards isUserExist, isAccessTokenValid and isFireStoreTokenValid all return false,
        // and orgId, userId and email read as "".
        encryptedPreferences.edit()
                .remove("LOGIN_ACCOUNT_TYPE")
                .remove("google_access_token")
                .remove("google_refresh_token")
                .remove("google_expires_in")
                .remove("google_update_time")
                .remove("MSAL_AUTH_CODE")
                .remove("MSAL_ACCESS_TOKEN")
                .remove("MSAL_REFRESH_TOKEN")
                .remove("MSAL_EXPIRES_IN")
                .remove("MSAL_UPDATE_TIME")
                .remove("FIRE_BASE_TOKEN")
                .remove("FIRE_BASE_EXPIRES_IN")
                .remove("FIRE_BASE_UPDATE_TIME")
                .putInt("TWILIO_UPDATE_TIME", 0)
                .remove("ORGANIZATION_ID")
                .remove("CRADLE_USER_ID")
                .remove("CRADLE_EMAIL")
                .remove("CRADLE_CLIENT_NAME")
                .remove("CRADLE_DISPLAY_NAME")
                .remove("CRADLE_USER_PROFILE")
                .commit()
    }
}
