package cradle.android.io.cradle.utils

import android.content.Context
import android.content.Intent

/**
 * Returns the Chrome package if it supports custom tabs, otherwise null
 */
fun getChromePackageWithCustomTabSupport(context: Context): String? {
    context.packageManager ?: return null

    // Services that answer this action implement custom tabs, so only a Chrome listed here
    // supports them.
    val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
    val resolveInfos = context.packageManager.queryIntentServices(serviceIntent, 0)

    if (resolveInfos.isEmpty()) {
        return null
    }

    // serviceInfo can be null on a resolve entry, so null entries are skipped before comparing the
    // package name.
    val filteredChrome = resolveInfos.map { it.serviceInfo }
            .firstOrNull { it != null && "com.android.chrome" == it.packageName }
    return filteredChrome?.packageName // Chrome may not be there
}
