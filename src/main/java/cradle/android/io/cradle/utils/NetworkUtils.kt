/*
 * Reports the device's connectivity state from the system connectivity manager: whether the active
 * network is validated, a display name for it, and a label for its transport. The name and type
 * lookups read the active network's capabilities and test transports in the order cellular, Wi-Fi,
 * ethernet, so a network with several transports is reported as the first match. The cellular
 * label goes through a private mapping from the telephony radio type to local 2G/3G/4G codes,
 * which needs the phone-state permission at runtime.
 */
package cradle.android.io.cradle.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField

import cradle.android.io.cradle.R

import org.jetbrains.anko.connectivityManager
import org.jetbrains.anko.telephonyManager
import org.jetbrains.anko.wifiManager

object NetworkUtils {

    var isNetworkAvailable = ObservableField<Boolean>(true)
    /**
     * Codes for the NetworkType annotation. -1 means no usable network; it is also the result for
     * a denied permission, an unknown radio type or an exception.
     */
    private const val NETWORK_TYPE_NONE = -1
    private const val NETWORK_TYPE_WIFI = 1
    private const val NETWORK_TYPE_MOBILE = 2
    private const val NETWORK_TYPE_WIRED = 3

    /**
     * The cellular generation codes start at 10, so they never collide with the transport codes -1
     * to 3.
     */
    private const val NETWORK_TYPE_2G = 10
    private const val NETWORK_TYPE_3G = 11
    private const val NETWORK_TYPE_4G = 12

    /**
     * True only when the active network has the validated capability. A missing network or missing
     * capabilities leave the default false, and any exception is printed and also yields false.
     */
    fun isNetworkAvailable(cxt: Context): Boolean {
        var result = false
        try {
            val cm = cxt.applicationContext.connectivityManager

            val network: Network? = cm.activeNetwork
            val capabilities = cm.getNetworkCapabilities(network)
            result = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false


        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Source-only IntDef listing the allowed values for an Int marked with this annotation, so
     * lint can flag other constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
            NETWORK_TYPE_NONE,
            NETWORK_TYPE_WIFI,
            NETWORK_TYPE_MOBILE,
            NETWORK_TYPE_WIRED,

            NETWORK_TYPE_2G,
            NETWORK_TYPE_3G,
            NETWORK_TYPE_4G
    )
    annotation class NetworkType

    /**
     * Maps the telephony radio type to a local generation code, checking READ_PHONE_STATE at
     * runtime before reading it. For example, LTE gives NETWORK_TYPE_4G and HSPA gives
     * NETWORK_TYPE_3G, while a radio type not listed, such as GPRS, falls to NETWORK_TYPE_2G.
     */
    @SuppressLint("MissingPermission")
    private fun getMobileNetworkType(cxt: Context): Int {
        val telephonyManager = (cxt.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        try {
            if (ContextCompat.checkSelfPermission(cxt, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return NETWORK_TYPE_NONE
            }
            return when (telephonyManager.networkType) {
                TelephonyManager.NETWORK_TYPE_UNKNOWN -> NETWORK_TYPE_NONE
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA -> NETWORK_TYPE_3G
                TelephonyManager.NETWORK_TYPE_LTE -> NETWORK_TYPE_4G
                else -> NETWORK_TYPE_2G
            }
        } catch (e: Exception) {
            e(e)
        }

        return NETWORK_TYPE_NONE
    }

    /**
     * Returns the SIM operator name on cellular, the Wi-Fi SSID without surrounding quotes, or
     * Wired on ethernet. With no active network or no capabilities it returns an empty string.
     */
    fun getNetworkNameString(cxt: Context): String? {
        var result = ""
        val cm = cxt.applicationContext.connectivityManager

        cm.activeNetwork?.let { network ->
            val capabilities = cm.getNetworkCapabilities(network) ?: return@let
            result = when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    cxt.applicationContext.telephonyManager.simOperatorName
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    // The placeholder <unknown ssid> becomes null, and the elvis return then exits
                    // the whole method with an empty string, not just this branch.
                    cxt.applicationContext.wifiManager.connectionInfo.ssid.removeSurrounding("\"").run {
                        if (this == "<unknown ssid>") {
                            null
                        } else {
                            this
                        }
                    }?: return ""
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    "Wired"
                }
                else -> {
                    ""
                }
            }
        }
        return result
    }
    /**
     * Example: an LTE connection with phone-state permission gives the cd_network_4g string, and
     * the same connection without the permission gives cd_no_network. Wi-Fi and ethernet give the
     * fixed texts Wifi and Wired.
     */
    fun getNetworkTypeString(cxt: Context): String {
        var result = ""
        val cm = cxt.applicationContext.connectivityManager

        cm.activeNetwork?.let { network ->
            val capabilities = cm.getNetworkCapabilities(network) ?: return@let
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    result = when(getMobileNetworkType(cxt)) {
                        NETWORK_TYPE_NONE -> {
                            cxt.resources.getString(R.string.cd_no_network)
                        }
                        NETWORK_TYPE_3G -> {
                            cxt.resources.getString(R.string.cd_network_3g)
                        }
                        NETWORK_TYPE_2G -> {
                            cxt.resources.getString(R.string.cd_network_2g)
                        }
                        NETWORK_TYPE_4G -> {
                            cxt.resources.getString(R.string.cd_network_4g)
                        }
                        else -> {
                            cxt.resources.getString(R.string.cd_no_network)
                        }
                    }
                    return@let
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    result = "Wifi"
                    return@let
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    result = "Wired"
                    return@let
                }
                else -> {
                    result = ""
                    return@let
                }
            }
        }
        return result
    }
}
