/*
 * CallEvent subtype that carries the Throwable describing the failure.
 */
package cradle.android.io.cradle.service

class CallOnHoldFailEventMsg(val exception: Throwable) : CallEvent()
