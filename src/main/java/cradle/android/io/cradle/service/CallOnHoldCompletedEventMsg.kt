/*
 * CallEvent subtype with no properties, identified solely by its class.
 */
package cradle.android.io.cradle.service

class CallOnHoldCompletedEventMsg : CallEvent()
