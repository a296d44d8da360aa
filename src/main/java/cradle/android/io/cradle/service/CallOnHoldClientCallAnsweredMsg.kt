/*
 * Empty CallEvent subtype, matched by receivers on its class only.
 */
package cradle.android.io.cradle.service

class CallOnHoldClientCallAnsweredMsg : CallEvent()
