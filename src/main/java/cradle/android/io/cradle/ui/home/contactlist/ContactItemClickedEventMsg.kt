/*
 * Carries the tapped contact from ContactListItemView to EventBus subscribers.
 */
package cradle.android.io.cradle.ui.home.contactlist

import cradle.android.io.cradle.data.IContactItem

data class ContactItemClickedEventMsg(val contact: IContactItem)
