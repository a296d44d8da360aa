package cradle.android.io.cradle.data

import android.net.Uri

/** Uses to select ringtones.
 * @param name is name of ringtone.
 * @param uri is uri of ringtone.
 * @param checked is selected/deselected status of ringtone.
 * */
class RingtoneSelect (var name : String = "", var uri : Uri? = null, var checked : Boolean = false) {}
