/*
 * Holds a user profile with every field mutable and defaulted, so an empty instance can be created
 * first and filled in afterward. Only id, the booleans and lastActivity are non-null, with id
 * starting as an empty string and lastActivity at 0.
 */
package cradle.android.io.cradle.data.httpresponse

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor. roles
 * defaults to null, while preferredOutboundNumbers and claims default to empty lists, so callers
 * must handle both null and empty.
 */
class CradleProfileResponse(
    var id: String = "",
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var clientId: String? = null,
    var created: String? = null,
    var roles: List<String?>? = null,
    var directDialNumber: String? = null,
    var presence: String? = null,
    var presenceColor: String? = null,
    var presenceText: String? = null,
    var isAdmin: Boolean = false,
    var status: String? = null,
    var provider: String? = null,
    var providerId: String? = null,
    var lastActivity: Int = 0,
    var simSid: String? = null,
    var simIccid: String? = null,
    var city: String? = null,
    var language: String? = null,
    var recordOutboundCalls: Boolean = false,
    var transcribeCalls: Boolean = false,
    var logMessages: Boolean = false,
    var self: String? = null,
    var organizationId: String? = null,
    var preferredOutboundNumbers: List<String>? = emptyList(),
    var claims: List<String>? = emptyList(),
    var voicemailMessageUrl: String? = null,
    var phoneNumber: String? = null,
    var updatedAtUtc: String? = null
)
