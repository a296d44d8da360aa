/*
 * Event carrying one call-log item and a fromConversation flag.
 */
package cradle.android.io.cradle.ui.home.callloglist

import cradle.android.io.cradle.data.CallingInfoItem

class CallLogCallBackEvent (val callingInfoItem: CallingInfoItem, val fromConversation: Boolean)
