/*
 * Screen callbacks for closing the inbound screen and showing a matched contact.
 */
package cradle.android.io.cradle.ui.inbound

import cradle.android.io.cradle.data.ContactItem

interface InBoundView {
    fun finishTask()
    fun contactLoaded(contact: ContactItem?)
}
