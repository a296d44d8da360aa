/*
 * Carries a failed token request's error code and description, both defaulting to empty.
 */
package cradle.android.io.cradle.data.httpresponse

class GoogleAccessTokenErrorResponse {
    var error: String = ""
    var error_description: String = ""
}
