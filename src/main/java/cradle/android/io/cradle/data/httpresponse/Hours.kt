/*
 * Groups a timezone and type with a list of Open windows.
 */
package cradle.android.io.cradle.data.httpresponse

data class Hours (
    var timezone: String? = null,
    var type: String? = null,
    var open: List<Open>? = null
)
