/*
 * Event that CallLogListItemView posts on the default EventBus with a callee contact id.
 */
package cradle.android.io.cradle.ui.home.callloglist

class CallLogItemClickEvent(val calleeContactId: String)
