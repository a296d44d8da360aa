/*
 * Immutable pair of a Twilio access token and an FCM token, with data-class equality.
 */
package cradle.android.io.cradle.manager

data class RegisterInfo (val twilioAccessToken: String, val fcmToken: String)
