/*
 * Maps a ContactItem to its crmType, returned as a nullable Comparable sort key.
 */
package cradle.android.io.cradle.api

import cradle.android.io.cradle.data.ContactItem

internal object ResultSingleContactCrmTypeSelector : (ContactItem) -> Comparable<*>? {
    override fun invoke(it: ContactItem): Comparable<*>? { return it.crmType }
}
