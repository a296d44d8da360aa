/*
 * Maps a ContactItem to its name, returned as a nullable Comparable sort key.
 */
package cradle.android.io.cradle.api

import cradle.android.io.cradle.data.ContactItem

internal object ContactPairNameSelector : (ContactItem) -> Comparable<*>? {
    override fun invoke(it: ContactItem): Comparable<*>? { return it.name }
}
