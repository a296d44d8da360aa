/*
 * Holds a single error message string in its errMsg property.
 */
package cradle.android.io.cradle.manager

class TwilioRegisterErrorMsg(val errMsg:String) {
}
