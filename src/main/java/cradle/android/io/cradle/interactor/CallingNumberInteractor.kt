/*
 * Starts an outgoing call by sending an intent to a call service. The service depends on whether a
 * SIM is inserted. The intent carries the call info, a "To" parameter map built from talkingTo,
 * and the current Twilio access token.
 */
package cradle.android.io.cradle.interactor

import android.content.Context
import android.content.Intent
import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.service.CradleConnectionService
import cradle.android.io.cradle.service.TwilioCallService
import cradle.android.io.cradle.utils.d
import cradle.android.io.cradle.utils.isSIMInserted
import dagger.Lazy
import javax.inject.Inject

/**
 * Places an outgoing call. The target (talkingTo) is an E.164 number, "client:<id>" for another
 * user of the org, or "queue:<name>" to rejoin a caller held in a queue; Twilio gets it as "To".
 * The call itself is run by the call service, chosen like the screens choose it.
 */
class CallingNumberInteractor @Inject constructor(
        private val oAuthManager: Lazy<OAuthManager>,
        private val context: Context
) {

    fun makeCall(context: Context, info: CallingInfoItem) {
        d("CallingNumberInteractor makeCall $info")
        val params = hashMapOf("To" to info.talkingTo)
        // With a SIM the call goes through CradleConnectionService, otherwise through
        // TwilioCallService; both get the same action and extras.
        val intent = if (isSIMInserted(context)) {
            Intent(context, CradleConnectionService::class.java)
        } else {
            Intent(context, TwilioCallService::class.java)
        }
        intent.action = "ACTION_OUTGOING_CALL"
        intent.putExtra("OUTGOING_CALL_INFO", info)
        intent.putExtra("OUTGOING_CALL_PARAMS", params)
        // Resolving the Lazy here delays building OAuthManager until a call is placed, and the
        // token is read at that moment rather than cached.
        intent.putExtra("OUTGOING_CALL_ACCESS_TOKEN", oAuthManager.get().twilioToken())
        context.startService(intent)
    }
}
