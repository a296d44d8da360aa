/*
 * An exception that keeps its message both in msg and as the standard Exception message.
 */
package cradle.android.io.cradle.api

class LoginSessionExpireException(val msg: String) : Exception(msg)
