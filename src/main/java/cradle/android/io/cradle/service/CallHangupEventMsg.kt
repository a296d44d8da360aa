/*
 * Field-less CallEvent subtype whose meaning comes entirely from its class.
 */
package cradle.android.io.cradle.service

class CallHangupEventMsg : CallEvent() {
}
