/*
 * Keeps one proximity screen-off wake lock, tagged with the app name. The screen goes off while
 * the lock is held, and the lock is released and discarded when the screen should come back on.
 * setScreenOff recreates the lock if it was discarded. A top-level helper also looks up Chrome
 * among the apps offering a custom tabs service.
 */
package cradle.android.io.cradle.utils

import android.content.Context
import android.content.Intent
import android.os.PowerManager

import com.google.i18n.phonenumbers.PhoneNumberUtil

import cradle.android.io.cradle.R
import cradle.android.io.cradle.manager.OAuthManager

import dagger.Lazy

import javax.inject.Inject

class PhoneUtils @Inject constructor (private val context: Context, private val oAuthManager: Lazy<OAuthManager>) {

    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private var wl: PowerManager.WakeLock? = powerManager.newWakeLock(
        PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, context.resources.getString(R.string.cd_app_name))

    private val phoneUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    fun setScreenOff() {
        if (wl == null)
            wl = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, context.resources.getString(R.string.cd_app_name))
        wl!!.acquire()
    }

    fun setScreenOn() {
        if (wl != null) {
            // Turning off reference counting lets this single release free the lock even after
            // several acquires.
            wl!!.setReferenceCounted(false)
            wl!!.release()
            wl = null
        }
    }
}

/**
 * Returns the Chrome package if it supports custom tabs, otherwise null
 */
fun getChromePackageWithCustomTabSupport(context: Context): String? {
    context.packageManager ?: return null

    val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
    val resolveInfos = context.packageManager.queryIntentServices(serviceIntent, 0)

    if (resolveInfos.isEmpty()) {
        return null
    }

    // Only Chrome's package counts, and entries with a null serviceInfo are skipped.
    val filteredChrome = resolveInfos.map { it.serviceInfo }
            .firstOrNull { it != null && "com.android.chrome" == it.packageName }
    return filteredChrome?.packageName // Chrome may not be there
}
