/*
 * Declares an empty class with no fields, constructor arguments or methods.
 */
package cradle.android.io.cradle.api

class AccessTokenExpired
