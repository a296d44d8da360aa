package cradle.android.io.cradle.ui.presence

import androidx.lifecycle.f0
import androidx.lifecycle.r0

/**
 * Holds the office address text, its action label and the out-of-office switch state for the smart
 * presence screen binding.
 */
class OfficeViewModel : r0() {

    val office = f0<String>()
    val officeLabel = f0<String>()
    val oooEnabled = f0<Boolean>()

}
