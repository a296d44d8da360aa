/*
 * Wraps a list of Role values that starts empty rather than null.
 */
package cradle.android.io.cradle.data.httpresponse

class RolesResponse {
    var roles: List<Role> = ArrayList()
}
