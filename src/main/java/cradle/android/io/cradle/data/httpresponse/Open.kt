/*
 * One window: start and end strings plus a day, defaulting to 0.
 */
package cradle.android.io.cradle.data.httpresponse

data class Open (
    var start: String? = null,
    var end: String? = null,
    var day: Int = 0
)
