/*
 * Bundles a Twilio call invite or cancelled invite with a type tag, a notification id and the
 * caller. The type defaults to an incoming call, and both invites are optional.
 */
package cradle.android.io.cradle.service.pushnotification

import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite

data class IncomingCallInfo(val type: String = "ACTION_INCOMING_CALL",
                            val callInvite: CallInvite? = null,
                            val cancelInvite: CancelledCallInvite? = null,
                            val notificationId: Int,
                            val from: String)
