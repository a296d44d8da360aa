/*
 * Callback through which the presenter hands country lists to the screen.
 */
package cradle.android.io.cradle.ui.countryselect

import cradle.android.io.cradle.data.CountrySelect

interface CountrySelectView {

    fun onCountriesLoaded(countryList: List<CountrySelect>)
}
