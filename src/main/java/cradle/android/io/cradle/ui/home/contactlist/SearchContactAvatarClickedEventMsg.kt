/*
 * Carries a tapped avatar's contact id, which is empty when the contact has none.
 */
package cradle.android.io.cradle.ui.home.contactlist

data class SearchContactAvatarClickedEventMsg(val contactId: String = "")
