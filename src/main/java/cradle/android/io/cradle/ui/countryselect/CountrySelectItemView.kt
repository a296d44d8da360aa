/*
 * Shows one country row with its name, dial code and flag. bindData stores the item, fills both
 * text views and looks up a flag drawable by name from the country code; when no such drawable
 * exists, the row shows a fallback image.
 */
package cradle.android.io.cradle.ui.countryselect

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cradle.android.io.cradle.R
import cradle.android.io.cradle.data.CountrySelect
import cradle.android.io.cradle.ui.base.IListItemView
import cradle.android.io.cradle.utils.d

import org.androidannotations.annotations.EViewGroup
import org.jetbrains.anko.imageResource

@EViewGroup(R.layout.layout_country_select_item)
open class CountrySelectItemView(context: Context) : LinearLayout(context), IListItemView<CountrySelect> {

    var data: CountrySelect? = null

    override fun bindData(data: CountrySelect?) {
        this.data = data
        findViewById<TextView>(R.id.country_name).setText(data?.name)
        findViewById<TextView>(R.id.country_code).setText(data?.dial_code)
        // The name is "country_" plus the lowercased code, so "GB" looks up country_gb; a null
        // item or code gives "country_null". getIdentifier returns 0 when no drawable has that
        // name.
        val flagId = this.getResources().getIdentifier(("country_" + data?.code?.toLowerCase()), "drawable",
                this.getContext().getPackageName())
        if (flagId != 0) {
            findViewById<ImageView>(R.id.country_flag).imageResource = flagId
        } else {
            d("CountrySelectItemView " + data?.code + " has no flag")
            findViewById<ImageView>(R.id.country_flag).imageResource = R.drawable.dollar
        }

    }

}
