/*
 * Gives call log lists a single row type. Every item reports type 0, the type count is 1, and each
 * row is a generated CallLogListItemView_ built from the given context.
 */
package cradle.android.io.cradle.ui.home.adapter

import android.content.Context
import android.view.View

import cradle.android.io.cradle.data.ICallLogItem
import cradle.android.io.cradle.ui.base.ITypeRenderer
import cradle.android.io.cradle.ui.home.callloglist.CallLogListItemView_

class CallLogRender : ITypeRenderer<ICallLogItem> {
    override fun getType(data: ICallLogItem, position: Int): Int {
        return 0
    }

    override fun initView(context: Context, itemViewType: Int): View {
        return CallLogListItemView_.build(context)
    }

    override fun getTypeCount(): Int {
        return 1
    }

}
