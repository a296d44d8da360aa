/*
 * Renderer for a ringtone list with one kind of row: every item, at any position, is type 0 out of
 * a count of 1. Each row is a RingtoneSelectItemView_ built from the context.
 */
package cradle.android.io.cradle.ui.ringtone

import android.content.Context
import android.view.View

import cradle.android.io.cradle.data.RingtoneSelect
import cradle.android.io.cradle.ui.base.ITypeRenderer

class RingtoneSelectRender : ITypeRenderer<RingtoneSelect> {
    override fun initView(context: Context, itemViewType: Int): View {
        return RingtoneSelectItemView_.build(context)
    }

    override fun getType(data: RingtoneSelect, position: Int): Int {
        return 0
    }

    override fun getTypeCount(): Int {
        return 1
    }
}
