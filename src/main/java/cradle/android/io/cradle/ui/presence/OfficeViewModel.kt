/*
 * Holds observable office address, label text and out-of-office switch state for data-bound views.
 */
package cradle.android.io.cradle.ui.presence

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OfficeViewModel : ViewModel() {

    val office = MutableLiveData<String>()
    val officeLabel = MutableLiveData<String>()
    val oooEnabled = MutableLiveData<Boolean>()

}
