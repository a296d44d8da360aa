/*
 * A mutable holder whose fields all start null until a deserializer or caller fills them in;
 * toString prints every field, including the nested lists and the route.
 */
package cradle.android.io.cradle.data.httpresponse

class ConversationResponse {
    var callSid:String? = null
    var nature:String? = null
    var status:String? = null
    var cradleNumber: String? = null
    var externalPhoneNumbers: List<ExternalPhoneNumber>? = null
    var userHistory: List<UserHistory>? = null
    var route: Route? = null

    override fun toString(): String {
        return "ConversationResponse(callSid=$callSid, nature=$nature, status=$status, cradleNumber=$cradleNumber, externalPhoneNumbers=$externalPhoneNumbers, userHistory=$userHistory, route=$route)"
    }
}
