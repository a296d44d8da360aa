/*
 * Call log list adapter: the shared TypeAdapter does the binding, and CallLogRender supplies the
 * row views.
 */
package cradle.android.io.cradle.ui.home.adapter

import cradle.android.io.cradle.data.ICallLogItem
import cradle.android.io.cradle.ui.base.TypeAdapter

class CallLogListAdapter(render: CallLogRender) : TypeAdapter<ICallLogItem>(render)
