/*
 * Defines an Exception subclass that carries a caller-supplied message for the push-notification
 * package.
 */
package cradle.android.io.cradle.service.pushnotification

class RejectCradleException(msg: String) : Exception(msg)
