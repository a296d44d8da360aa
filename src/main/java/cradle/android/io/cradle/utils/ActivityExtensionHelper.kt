/*
 * Helpers for activities and Firestore documents. An Rx transformer moves work onto the IO
 * scheduler and delivers results on the main thread. Snapshot properties read presence fields,
 * falling back to empty text or zero when a field is absent. Permission requests either show the
 * system dialog or, once rationale applies, a snackbar that opens the app's settings page. Color,
 * drawable and HTTP-error helpers turn resource ids or codes into values, using fallbacks instead
 * of throwing.
 */
package cradle.android.io.cradle.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.google.firebase.firestore.DocumentSnapshot

import cradle.android.io.cradle.R

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

import org.jetbrains.anko.alert

//region: ******************************* NETWORK REQUESTS ***********************************************

fun <T> applySchedulers() =
    ObservableTransformer<T, T> { observable ->
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

//endregion

//region: ******************************* PRESENCE HELPER ***********************************************

val DocumentSnapshot.presence: String
    get() = (if (this.contains("presence")) {
        // The presence value is lowercased so that it matches the lowercased keys in
        // getPresenceLabel and CONST.presenceColorMap.
        getString("presence")
    } else "")!!
        .toLowerCase().replace(Regex(""), "")

val DocumentSnapshot.presenceText: String
    get() = if (this.contains("presenceText")) {
        getString("presenceText")!!
    } else ""

/**
 * An explicit presenceColor field wins; otherwise the color comes from CONST.presenceColorMap
 * keyed by the lowercased presence, and an empty string results when neither exists.
 */
val DocumentSnapshot.presenceColor: String
    get() {
        // Read once so the map lookup and the value fetch below use the same key.
        val currentPresence = presence
        return if (this.contains("presenceColor")) {
            getString("presenceColor")!!
        } else if (CONST.presenceColorMap.containsKey(currentPresence)) {
            CONST.presenceColorMap.getValue(currentPresence)
        } else ""
    }

val DocumentSnapshot.presenceUpdateTime: Long
    get() = if (this.contains("updateTime")) {
        // updateTime is stored as a string, so "1700" becomes 1700L; non-numeric text throws
        // NumberFormatException here, while an absent field yields 0.
        getString("updateTime")!!.toLong()
    } else 0

/**
 * Each key is lowercased to match the presence property, so a stored "outOfOffice" is read back as
 * "outofoffice" and hits that branch; unmatched values give an empty label.
 */
fun Activity.getPresenceLabel(presence: String) = when (presence) {
    "available".toLowerCase() -> resources.getString(R.string.cd_available)
    "away".toLowerCase() -> resources.getString(R.string.cd_away)
    "idle".toLowerCase() -> resources.getString(R.string.cd_idle)
    "outOfOffice".toLowerCase() -> resources.getString(R.string.cd_out_of_office)
    "awayFromDesk".toLowerCase() -> resources.getString(R.string.cd_away_from_desk)
    "busy".toLowerCase() -> resources.getString(R.string.cd_busy)
    "".toLowerCase() -> resources.getString(R.string.cd_on_a_call)
    "doNotDisturb".toLowerCase() -> resources.getString(R.string.cd_do_not_disturb)
    "inAMeeting".toLowerCase() -> resources.getString(R.string.cd_in_a_meeting)
    "invisible".toLowerCase() -> resources.getString(R.string.cd_invisible)
    "offline".toLowerCase() -> resources.getString(R.string.cd_offline)
    else -> ""
}

//endregion

//region: ******************************* VALIDATORS ***********************************************

fun Activity.checkNetworkAvailable(): Boolean {
    // When there is no connection, an alert is shown and false is returned, so callers should stop
    // the pending request when this is false.
    return if (!NetworkUtils.isNetworkAvailable(this)) {
        alert(
            resources.getString(R.string.cd_error_no_internet)
        ) { positiveButton(android.R.string.ok) {} }.show()
        false
    } else {
        true
    }
}

//endregion

//region: ******************************* DEVICE HELPER ***********************************************

fun isSIMInserted(context: Context) =
    TelephonyManager.SIM_STATE_ABSENT != (context.getSystemService(
        Context.TELEPHONY_SERVICE
    ) as TelephonyManager).simState

//endregion

//region: ******************************* PERMISSIONS ***********************************************

private fun Activity.checkPermission(permission: String): Boolean =
    androidx.core.content.ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED

/**
 * Each checkPermissionFor* wrapper only reports whether the permission is already granted and
 * never prompts; prompting is left to the requestPermissionFor* functions.
 */
fun Activity.checkPermissionForLocation() =
    checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)

fun Activity.checkPermissionForCall() = checkPermission(android.Manifest.permission.CALL_PHONE)

fun Activity.checkPermissionForPhoneState() =
    checkPermission(android.Manifest.permission.READ_PHONE_STATE)

fun Activity.checkPermissionForPhoneNumber() =
    checkPermission(android.Manifest.permission.READ_PHONE_NUMBERS)

fun Activity.checkPermissionForMicrophone() =
    checkPermission(android.Manifest.permission.RECORD_AUDIO)

fun Activity.checkPermissionForFullScreenIntent() =
    checkPermission(android.Manifest.permission.USE_FULL_SCREEN_INTENT)

fun Activity.checkPermissionForPostNotification() =
    checkPermission(android.Manifest.permission.POST_NOTIFICATIONS)

/**
 * returnCode is passed through to requestPermissions so the activity can match the result in
 * onRequestPermissionsResult; errMsg is used only when the settings route is taken.
 */
private fun Activity.requestPermission(
    returnCode: Int,
    permission: String,
    errMsg: String
) {
    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) { // permission refused
        // After a previous denial, the user is sent to the settings page instead of the system
        // dialog.
        requestPermissionInSetting(errMsg)
    } else { // permission has not been granted yet
        // The first request goes to the system dialog, and the answer comes back asynchronously
        // under returnCode.
        androidx.core.app.ActivityCompat.requestPermissions(this, arrayOf(
            permission),
            returnCode
        )
    }
}

/**
 * The snackbar action opens this app's details page in system settings; nothing is launched until
 * the user taps it.
 */
fun Activity.requestPermissionInSetting(errMsg: String) {
    // -2: snackbar stays until dismissed
    SnackbarUtils.showSnackbar(
        this, errMsg, -2
    ) {
        val intent = Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A "package" URI with this app's package name makes settings open this app's page
            // rather than a generic list.
            data = Uri.fromParts("package", packageName, null)
        }
        // RC_APP_SETTING lets the activity recognise its return from settings and check the
        // permission again.
        startActivityForResult(
            intent,
            CONST.ACTIVITY_RETURN_CODE.RC_APP_SETTING
        )
    }
}

fun Activity.requestPermissionForLocation(returnCode: Int) {
    requestPermission(
        returnCode,
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        resources.getString(R.string.cd_error_location_permission_needed_setting)
    )
}

fun Activity.requestPermissionForCall(returnCode: Int) {
    requestPermission(
        returnCode,
        android.Manifest.permission.CALL_PHONE,
        resources.getString(R.string.cd_error_call_permission_needed_setting)
    )
}

fun Activity.requestPermissionForMicrophone(returnCode: Int) {
    requestPermission(
        returnCode,
        android.Manifest.permission.RECORD_AUDIO,
        resources.getString(R.string.cd_error_microphone_permission_needed_setting)
    )
}

fun Activity.requestPermissionForFullScreenIntent(returnCode: Int) {
    requestPermission(
        returnCode,
        android.Manifest.permission.USE_FULL_SCREEN_INTENT,
        resources.getString(R.string.cd_error_full_screen_intent_permission_needed_setting)
    )
}

/**
 * Uses the same rationale-or-settings flow as the other requests, only with the BLUETOOTH_CONNECT
 * permission and its own message.
 */
fun Activity.requestPermissionForBluetooth(returnCode: Int) {
    requestPermission(
        returnCode,
        android.Manifest.permission.BLUETOOTH_CONNECT,
        resources.getString(R.string.cd_error_bluetooth_permission_needed_setting)
    )
}

fun Activity.requestPermissionForPostNotification(returnCode: Int) {
    requestPermission(
        returnCode,
        android.Manifest.permission.POST_NOTIFICATIONS,
        resources.getString(R.string.cd_error_post_notification_permission_needed_setting)
    )
}

/**
 * Phone state and phone number requests share the same settings message.
 */
fun Activity.requestPermissionForPhoneState(returnCode: Int) {
    requestPermission(
        returnCode,
        android.Manifest.permission.READ_PHONE_STATE,
        resources.getString(R.string.cd_error_phone_permission_needed)
    )
}

fun Activity.requestPermissionForPhoneNumber(returnCode: Int) {
    requestPermission(
        returnCode,
        android.Manifest.permission.READ_PHONE_NUMBERS,
        resources.getString(R.string.cd_error_phone_permission_needed)
    )
}
//endregion

//region: ******************************* COLOR HELPER ***********************************************

fun Resources.getColorNew(@ColorRes id: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // From API 23 the theme-aware overload is used with no theme; older versions fall back to
        // the deprecated single-argument call.
        getColor(id, null)
    } else {
        @Suppress("DEPRECATION")
        getColor(id)
    }

/**
 * Resource id 0 is never valid, so it yields null instead of letting getDrawable throw
 * Resources.NotFoundException.
 */
fun Resources.getDrawableNew(@DrawableRes id: Int) =
    if (id == 0) {
        null
    } else {
        getDrawable(id, null)
    }

/**
 * Color.parseColor throws for a missing or malformed string, so such input gives transparent
 * instead of crashing; for example, "#FF0000" parses normally.
 */
fun Activity.parseColorSafe(colorString: String) =
    try {
        Color.parseColor(colorString)
    } catch (e: Exception) {
        resources.getColorNew(R.color.transparent)
    }

//endregion

//region: ******************************* ERROR HELPER ***********************************************

fun Activity.getErrorMsg(errCode: Int) =
    when (errCode) {
        // Only 500, 404, 403 and 401 have messages; any other code is returned as its number text,
        // so 502 gives "502".
        500 -> resources.getString(R.string.cd_error_500)
        404 -> resources.getString(R.string.cd_error_404)
        403 -> resources.getString(R.string.cd_error_403)
        401 -> resources.getString(R.string.cd_error_401)
        else -> "$errCode"
    }

//endregion
