/*
 * Holds a nullable call sid. Unlike most messages here, it does not extend CallEvent.
 */
package cradle.android.io.cradle.service

class CallServiceFailureStickyMsg(val activeCallSid:String?) {
}
