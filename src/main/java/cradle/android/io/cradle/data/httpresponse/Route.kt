/*
 * Links a role id, a routing scheme id and a type, each nullable and unset until assigned.
 */
package cradle.android.io.cradle.data.httpresponse

class Route {
    var roleId : String? = null
    var routingSchemeId : String? = null
    var type : String? = null

    override fun toString(): String {
        return "Route(routingSchemeId=$routingSchemeId, type=$type, roleId=$roleId)"
    }
}
