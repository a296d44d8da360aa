/*
 * Defines an Exception subclass with no message for the push-notification package.
 */
package cradle.android.io.cradle.service.pushnotification

class GSMRejectCradleException : Exception()
