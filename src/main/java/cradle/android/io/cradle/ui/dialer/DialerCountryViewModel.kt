/*
 * Holds a country code and its dialer code as observable LiveData.
 */
package cradle.android.io.cradle.ui.dialer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DialerCountryViewModel : ViewModel() {
    val countryCode = MutableLiveData<String>()
    val countryDialerCode = MutableLiveData<String>()
}
