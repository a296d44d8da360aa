/*
 * Payload-free CallEvent subtype, distinguished from siblings only by class.
 */
package cradle.android.io.cradle.service

class CallMissedMsg : CallEvent()
