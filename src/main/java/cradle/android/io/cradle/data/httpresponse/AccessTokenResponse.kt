/*
 * One mutable token string that stays empty until a parser assigns it.
 */
package cradle.android.io.cradle.data.httpresponse

/**
 * Twilio access token issued by the backend. The field is public for the Java callers.
 */
class AccessTokenResponse {
    @JvmField
    var access_token: String = ""
}
