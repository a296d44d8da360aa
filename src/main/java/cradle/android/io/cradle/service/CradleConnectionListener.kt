/*
 * Callbacks a CradleConnection forwards: answer, reject, disconnect, audio-state change and
 * incoming-call UI.
 */
package cradle.android.io.cradle.service

import android.telecom.CallAudioState

interface CradleConnectionListener {
    fun onAnswer()
    fun onReject()
    fun onDisconnect()
    fun onCallAudioStateChanged(state: CallAudioState?)
    fun onShowIncomingCallUi()
}
