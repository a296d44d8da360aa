/*
 * Callbacks ConversationDetailPresenter invokes on the main thread with contact, match, feedback
 * and HubSpot results.
 */
package cradle.android.io.cradle.ui.home

import cradle.android.io.cradle.data.ContactItem

interface ConversationDetailView {
    fun feedBackDone()
    fun contactLoaded(contact: ContactItem)
    fun onLoadContactError()
    fun onContactMatched(contactItems: List<ContactItem>?)
    fun onNewContactAdded()
}
