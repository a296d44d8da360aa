/*
 * Carries name, email, phone number and an associated conversation.
 */
package cradle.android.io.cradle.data

class HubSpotRequest(
        var name: String="",
        val email: String="",
        val phoneNumber: String="",
        val associatedConversation: AssociatedConversation
)
