/*
 * Feeds CountrySelect items to the list, drawing each row through CountrySelectRender.
 */
package cradle.android.io.cradle.ui.countryselect

import cradle.android.io.cradle.data.CountrySelect
import cradle.android.io.cradle.ui.base.TypeAdapter

class CountrySelectAdapter(render: CountrySelectRender) : TypeAdapter<CountrySelect>(render) {
}
