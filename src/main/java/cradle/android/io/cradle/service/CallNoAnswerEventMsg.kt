/*
 * CallEvent subtype without fields; its type alone identifies the event.
 */
package cradle.android.io.cradle.service

class CallNoAnswerEventMsg : CallEvent()
