/*
 * CallEvent subtype carrying no data; receivers match on its class alone.
 */
package cradle.android.io.cradle.service

class CallMissedConnectingEventStickyMsg : CallEvent()
