/*
 * Provides a device id kept in shared preferences and creates a random UUID the first time none is
 * stored.
 */
package cradle.android.io.cradle.data.store

import android.content.SharedPreferences

import info.metadude.android.typedpreferences.StringPreference

import java.util.UUID

class DeviceStore(
    pref: SharedPreferences
): PreferenceStore(pref) {

    private val mDeviceId = StringPreference(pref, "deviceId", "")

    private fun generateDeviceId(): String {
        var result: String? = null
        if(result.isNullOrEmpty()) result = UUID.randomUUID().toString()
        return result
    }

    fun getDeviceId(): String {
        var id = mDeviceId.get()
        // A null or empty stored value triggers a new id, which is saved so that later calls
        // return the same string.
        if (id.isNullOrEmpty()) {
            id = generateDeviceId()
            mDeviceId.set(id)
        }
        return id
    }
}
