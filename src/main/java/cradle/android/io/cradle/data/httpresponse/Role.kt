/*
 * Names a role and the organization it belongs to; only name may be null.
 */
package cradle.android.io.cradle.data.httpresponse

data class Role(
        var id : String = "",
        var name : String? = null,
        var organizationID : String = ""
)
