/*
 * Pairs a contact with its parent contact, which may be null.
 */
package cradle.android.io.cradle.data

data class ContactItemWithParent(
        var child : ContactItem,
        var parent : ContactItem?
)
