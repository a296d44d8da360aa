package cradle.android.io.cradle.utils

import android.content.Context
import android.os.PowerManager

import com.google.i18n.phonenumbers.h_2

import cradle.android.io.cradle.R
import cradle.android.io.cradle.manager.OAuthManager

import dagger.Lazy

import javax.inject.Inject

/**
 * Turns the screen off and on while near the proximity sensor using a wake lock, tagged with the
 * app name.
 */
class PhoneUtils @Inject constructor (private val context: Context, private val oAuthManager: Lazy<OAuthManager>) {

    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private var wl: PowerManager.WakeLock? = powerManager.newWakeLock(
        PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, context.resources.getString(R.string.cd_app_name))

    private val phoneUtil by lazy {
        h_2.t()
    }

    /**
     * Recreates the lock after setScreenOn has dropped it. With reference counting on by default,
     * each acquire needs a matching release.
     */
    fun setScreenOff() {
        if (wl == null)
            wl = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, context.resources.getString(R.string.cd_app_name))
        wl!!.acquire()
    }

    fun setScreenOn() {
        if (wl != null) {
            // Turning reference counting off before releasing frees the lock in one call, however
            // many times it was acquired.
            wl!!.setReferenceCounted(false)
            wl!!.release()
            wl = null
        }
    }
}
