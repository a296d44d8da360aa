/*
 * Callback a ringtone screen implements so it can be handed the loaded ringtone list.
 */
package cradle.android.io.cradle.ui.ringtone

import cradle.android.io.cradle.data.RingtoneSelect

interface RingtoneSelectView {

    /**
     * Receives the full ringtone list with the saved one checked.
     */
    fun onRingtonesLoaded(ringtoneList: MutableList<RingtoneSelect>)
}
