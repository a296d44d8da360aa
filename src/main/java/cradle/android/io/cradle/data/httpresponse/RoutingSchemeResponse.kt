/*
 * Wraps the RoutingSchemes list, which defaults to empty rather than null.
 */
package cradle.android.io.cradle.data.httpresponse

class RoutingSchemeResponse(
        var RoutingSchemes: List<RoutingScheme> = ArrayList()
)
