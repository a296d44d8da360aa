/*
 * Lets TypeAdapter create a row view for each view type and map an item to its view type.
 */
package cradle.android.io.cradle.ui.base

import android.content.Context
import android.view.View

interface ITypeRenderer<T> {

    fun initView(context: Context, itemViewType: Int): View

    fun getTypeCount(): Int

    fun getType(data: T, position: Int): Int
}
