/*
 * Telecom Connection that forwards answer, reject, disconnect, audio-state and incoming-call-UI
 * callbacks to a CradleConnectionListener. Answer, disconnect and reject first run the base
 * Connection handling. Audio-state and incoming-UI callbacks skip the superclass and go only to
 * the listener.
 */
package cradle.android.io.cradle.service

import android.telecom.CallAudioState
import android.telecom.Connection

class CradleConnection(val cradleConnectionListener: CradleConnectionListener) : Connection(){
    override fun onAnswer() {
        super.onAnswer()
        cradleConnectionListener.onAnswer()
    }

    override fun onCallAudioStateChanged(state: CallAudioState?) {
        cradleConnectionListener.onCallAudioStateChanged(state)
    }

    override fun onDisconnect() {
        super.onDisconnect()
        cradleConnectionListener.onDisconnect()
    }

    override fun onReject() {
        super.onReject()
        cradleConnectionListener.onReject()
    }

    override fun onShowIncomingCallUi() {
        cradleConnectionListener.onShowIncomingCallUi()
    }

}
