/*
 * CallEvent subtype with no payload, recognized purely by its type.
 */
package cradle.android.io.cradle.service

class CallLogUpdatedEventMsg : CallEvent()
