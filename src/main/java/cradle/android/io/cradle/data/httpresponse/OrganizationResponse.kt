/*
 * Holds one organization's details as mutable fields, which can be filled in after the object is
 * built empty.
 */
package cradle.android.io.cradle.data.httpresponse

/**
 * Only id and numberLimit are non-null, starting as an empty string and zero; every other field
 * starts null.
 */
data class OrganizationResponse (
        var id : String = "",
        var name : String? = null,
        var domain: String? = null,
        var customerID: String? = null,
        var twilioSID: String? = null,
        var twilioAppSid: String? = null,
        var twilioAPISid: String? = null,
        var twilioRatePlanSid: String? = null,
        var numberLimit : Int = 0,
        var created : String? = null,
        var hours : Hours? =null,
        var callRouteOpen: String? = null,
        var callRouteClosed: String? = null,
        var self : String? = null

)
