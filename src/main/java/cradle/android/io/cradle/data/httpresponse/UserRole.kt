/*
 * A role record; id defaults to empty, and every other field may be null.
 */
package cradle.android.io.cradle.data.httpresponse

class UserRole {
    var id: String = ""
    var name: String? = null
    var created: String? = null
    var organizationID: String? = null
    var voicemailEmails: List<String>? = null
}
