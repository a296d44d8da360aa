/*
 * Plays a looping ringtone and a repeating vibration for an incoming call until stop is called.
 * start always calls stop first, so a second start leaves only one player and one vibration
 * running. Both methods are synchronized on the instance, so a start and a stop from different
 * threads do not interleave. Sound plays only in normal ringer mode and vibration in normal or
 * vibrate mode, and a posted sticky PhoneCallWithoutVibrationEvent turns vibration off.
 */
package cradle.android.io.cradle.manager

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.pddstudio.preferences.encrypted.EncryptedPreferences
import cradle.android.io.cradle.R
import cradle.android.io.cradle.utils.e
import dagger.Lazy
import org.greenrobot.eventbus.EventBus

/**
 * Rings for an incoming call with the ringtone chosen in the settings (RING_TONE), falling back
 * to the app's own tone, and vibrates as the phone's ringer mode allows.
 */
class IncomingRinger(private val context: Context, private val encryptedPreferences: Lazy<EncryptedPreferences>) {

    private var mediaPlayer: MediaPlayer? = null
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Synchronized
    fun start() {
        // Releases any earlier player and cancels its vibration before starting again.
        stop()
        val ringerMode = audioManager.ringerMode
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            try {
                mediaPlayer = MediaPlayer().apply {
                    setAudioAttributes(AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    setDataSource(context, ringtoneUri())
                    isLooping = true
                    prepare()
                    start()
                }
            } catch (ex: Exception) {
                // Any failure while building or preparing the player leaves the call silent, but
                // the vibration below still runs.
                e("IncomingRinger cannot play ringtone", ex)
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }
        val withoutVibration = EventBus.getDefault().getStickyEvent(PhoneCallWithoutVibrationEvent::class.java) != null
        if (ringerMode != AudioManager.RINGER_MODE_SILENT && !withoutVibration) {
            // With repeat index 1, the pattern waits 0 ms, vibrates 1000 ms and pauses 1000 ms,
            // then loops from index 1. The phone buzzes one second on and one second off until
            // stop cancels it.
            val pattern = longArrayOf(0, 1000, 1000)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, 1))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(pattern, 1)
            }
        }
    }

    @Synchronized
    fun stop() {
        mediaPlayer?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        mediaPlayer = null
        vibrator.cancel()
    }

    private fun ringtoneUri(): Uri {
        val chosen = encryptedPreferences.get().getString("RING_TONE", "")
        // A null or blank setting falls back to the bundled tone, which is addressed by an
        // android.resource URI built from the package name and raw resource id.
        if (!chosen.isNullOrBlank()) return Uri.parse(chosen)
        return Uri.parse("android.resource://" + context.packageName + "/" + R.raw.cd_ringing)
    }
}
