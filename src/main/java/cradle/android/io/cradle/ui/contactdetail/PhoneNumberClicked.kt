/*
 * Event that carries a tapped phone number to the presenter.
 */
package cradle.android.io.cradle.ui.contactdetail

class PhoneNumberClicked(val number: String)
