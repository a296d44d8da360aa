/*
 * Holds an access token with its ttl, organization id and user id, all non-null.
 */
package cradle.android.io.cradle.data.httpresponse

class FiresbaseTokenResponse {
    var ttl: Int = 0
    var accessToken: String = ""
    var organizationId: String = ""
    var userId: String = ""
}
