/*
 * CallEvent subtype with no fields, told apart from other events only by its class.
 */
package cradle.android.io.cradle.service

class CallEndedEventMsg : CallEvent()
