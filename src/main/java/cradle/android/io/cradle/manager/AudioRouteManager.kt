/*
 * Thin wrapper over the system AudioManager. The getters read the speaker, Bluetooth SCO and mute
 * state, setMute toggles the microphone, and resetAudioDevice clears all three.
 */
package cradle.android.io.cradle.manager

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import javax.inject.Singleton

/**
 * Reads and changes the device audio route and microphone mute for the call in progress.
 */
@Singleton
class AudioRouteManager(application: Application, resources: Resources) {

    private val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun isBlueToothOn(): Boolean = audioManager.isBluetoothScoOn

    fun isSpeakerOn(): Boolean = audioManager.isSpeakerphoneOn

    fun isMuted(): Boolean = audioManager.isMicrophoneMute

    fun setMute(mute: Boolean) {
        audioManager.isMicrophoneMute = mute
    }

    /**
     * Back to the normal route once the call screen goes away.
     */
    fun resetAudioDevice() {
        // SCO is stopped only when it is on, and its flag is then cleared so audio no longer
        // routes to the headset.
        if (audioManager.isBluetoothScoOn) {
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
        }
        audioManager.isSpeakerphoneOn = false
        audioManager.isMicrophoneMute = false
        // The mode goes back to MODE_NORMAL last, after the speaker and mute flags have been
        // cleared.
        audioManager.mode = AudioManager.MODE_NORMAL
    }
}
