/*
 * Carries one user's presence value, color and text, plus when it was last updated.
 */
package cradle.android.io.cradle.data.httpresponse

class OrgUserPresence(
        var id: String = "",
        var presence: String? = null,
        var presenceColor: String? = null,
        var presenceText: String? = null,
        val lastUpdateTime: Long = 0
)
