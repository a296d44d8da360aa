/*
 * Posted by DialerContactListItemView with the contact whose row was tapped.
 */
package cradle.android.io.cradle.ui.home.contactlist

import cradle.android.io.cradle.data.IContactItem

data class SearchContactItemClickedEventMsg(val contact: IContactItem)
