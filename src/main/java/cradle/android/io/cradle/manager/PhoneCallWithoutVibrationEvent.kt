/*
 * Carries no data; IncomingRinger skips vibration while one is posted sticky.
 */
package cradle.android.io.cradle.manager

/**
 * Posted (sticky) when a phone call arrives that the app lets through without vibrating.
 */
class PhoneCallWithoutVibrationEvent {
    override fun toString(): String {
        return "PhoneCallWithoutVibrationEvent"
    }
}
