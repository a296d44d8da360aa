/*
 * Plays the ringtone chosen in a list dialog: the clicked index picks a title for the log and a
 * Uri, which is loaded into the activity's shared MediaPlayer and played once on the ring stream.
 */
package cradle.android.io.cradle.ui.debug

import android.content.DialogInterface
import android.media.AudioManager
import android.net.Uri

import java.io.IOException
import java.util.ArrayList

/**
 * Both lists are read with the dialog index, so they must be in the same order and hold an entry
 * for every item the dialog shows.
 */
internal class RingtoneSelectedListener(private val activity: ShowMeTheMoneyActivity, private val ringtonesUri: ArrayList<Uri>, private val ringtones: ArrayList<String>) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialogInterface: DialogInterface, i: Int) {
        activity.logger.debug("ringtone selected uri: ${ringtonesUri[i]} title: ${ringtones[i]}")
        // Playback that is running is stopped, and the player is reset before a new source is set.
        if (activity.mediaPlayer.isPlaying) {
            activity.mediaPlayer.stop()
        }
        activity.mediaPlayer.reset()

        try {
            activity.mediaPlayer.setDataSource(activity, ringtonesUri[i])
        } catch (e: IOException) {
            e.printStackTrace()
        }

        activity.mediaPlayer.isLooping = false
        activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING)
        activity.mediaPlayer.prepare()
        activity.mediaPlayer.start()
    }
}
