/*
 * Single-method callback for a dialog's positive button being pressed.
 */
package cradle.android.io.cradle.utils

interface DialogButtonClickListener {
    fun onPositiveClicked()
}
