/*
 * Models one organization user with mostly nullable profile, presence and call-setting fields, and
 * derives from them a display name and a JSON text of its roles.
 */
package cradle.android.io.cradle.data.httpresponse

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import cradle.android.io.cradle.utils.e

data class OrgUser(
        var id: String = "",
        var email: String,
        var firstName: String? = null,
        var lastName: String? = null,
        var clientId: String = "",
        var provider: String? = null,
        var city: String? = null,
        var created: String? = null,
        var directDialNumber: String? = null,
        var presence: String? = null,
        var presenceColor: String? = null,
        var presenceText: String? = null,
        var isAdmin: Boolean = false,
        var status: String? = null,
        var providerId: String? = null,
        var lastActivity: Long = 0,
        var simSid: String? = null,
        var simIccid: String? = null,
        var language: String? = null,
        var recordCalls: Boolean = false,
        var transcribeCalls: Boolean = false,
        var logMessages: Boolean = false,
        val roles: List<UserRole> = listOf(),
        var self: String? = null,
        var phoneNumber: String? = null,
        var administrator: Boolean = false,
        var recordingsmidcall: Boolean = false
) {
    // Prefers the full name, then clientId, then email, then a fixed fallback
    fun readableName():String{
        // Ordered lowest priority first so last() picks the best non-blank entry; e.g. null
        // firstName and lastName " Lee " join to "Lee", while two null names join to an empty
        // string, so clientId is tried next.
        val options = arrayOf("Cradle", email, clientId,
                listOfNotNull(firstName?.trim(), lastName?.trim()).joinToString(" "))
        // Never throws NoSuchElementException, since the constant first entry is never blank.
        return options.last { it.isNotBlank() }
    }

    fun rolesToString(): String {
        var jsonResult = ""

        // An empty roles list yields an empty string rather than "[]".
        if (this.roles.isNotEmpty()) {
            val objectMapper = ObjectMapper()
            try {
                jsonResult = objectMapper.writeValueAsString(this.roles)
            } catch (jpe: JsonProcessingException) {
                // On a serialization failure the error goes to e and the empty string is returned.
                e(Throwable("OrgUser $roles parsed json wrong: ${jpe.localizedMessage}"))
            }
        }
        return jsonResult
    }
}
