/*
 * Draws every country row with the same item view: initView builds a CountrySelectItemView, and
 * with a single type, getType always returns 0, which stays below getTypeCount.
 */
package cradle.android.io.cradle.ui.countryselect

import android.content.Context
import android.view.View

import cradle.android.io.cradle.data.CountrySelect
import cradle.android.io.cradle.ui.base.ITypeRenderer

class CountrySelectRender : ITypeRenderer<CountrySelect> {
    override fun initView(context: Context, itemViewType: Int): View {
        return CountrySelectItemView_.build(context)
    }

    override fun getType(data: CountrySelect, position: Int): Int {
        return 0
    }

    override fun getTypeCount(): Int {
        return 1
    }
}
