/*
 * Names a routing scheme and its smartConnect flag, which defaults to false.
 */
package cradle.android.io.cradle.data.httpresponse

data class RoutingScheme(
        var id : String = "",
        var name : String? = null,
        var smartConnect : Boolean = false
)
