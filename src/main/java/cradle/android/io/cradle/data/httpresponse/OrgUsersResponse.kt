/*
 * Wraps a list of organization users with a separate size count.
 */
package cradle.android.io.cradle.data.httpresponse

class OrgUsersResponse(
        var size: Int = 0,
        var users: List<OrgUser> = ArrayList()
)
