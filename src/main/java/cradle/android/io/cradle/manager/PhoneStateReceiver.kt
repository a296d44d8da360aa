/*
 * Broadcast receiver that, on each broadcast, injects its OAuthManager and CallManager through a
 * subcomponent built with BroadcastModule. It then logs the call manager's current call status.
 */
package cradle.android.io.cradle.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.di.BroadcastModule
import cradle.android.io.cradle.utils.d

import javax.inject.Inject

class PhoneStateReceiver : BroadcastReceiver() {

    @Inject
    lateinit var oauthManager: OAuthManager

    @Inject
    lateinit var callManager: CallManager

    override fun onReceive(context: Context, intent: Intent) {
        // Both lateinit fields are filled here, so this must run before callManager is read below.
        CradleApplication.get()
                .getAppComponent()
                .plus(BroadcastModule(this))
                .inject(this)
        intent.getStringExtra(TelephonyManager.EXTRA_STATE)
        val callManagerCallStatus = callManager.getCallStatus()
        d("PhoneStateReceiver ${callManagerCallStatus} check")
    }
}
