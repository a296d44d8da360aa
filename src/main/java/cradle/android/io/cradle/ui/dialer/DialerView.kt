/*
 * Callbacks DialerPresenter invokes on the main thread with search results and contact or avatar
 * taps.
 */
package cradle.android.io.cradle.ui.dialer

import cradle.android.io.cradle.data.IContactItem
import cradle.android.io.cradle.data.SearchResultItem

interface DialerView {
    fun onContactLoaded(contacts: List<SearchResultItem>)
    fun onContactClicked(contact: IContactItem)
    fun onContactAvatarClicked(contactId: String)
}
