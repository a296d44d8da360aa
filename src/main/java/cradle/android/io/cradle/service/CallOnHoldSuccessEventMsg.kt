/*
 * Payload-free CallEvent subtype, recognized by its class alone.
 */
package cradle.android.io.cradle.service

class CallOnHoldSuccessEventMsg : CallEvent()
