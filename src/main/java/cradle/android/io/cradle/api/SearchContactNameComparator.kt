/*
 * Orders ContactItem values by name lowercased in the default locale, so "Adam" and "adam" tie and
 * both precede "Zed".
 */
package cradle.android.io.cradle.api

import cradle.android.io.cradle.data.ContactItem

import java.util.Comparator

class SearchContactNameComparator<T>: Comparator<ContactItem> {
    override fun compare(o1: ContactItem, o2: ContactItem): Int {
        val a = o1.name.toLowerCase()
        val b = o2.name.toLowerCase()
        return compareValues(a,b)
    }
}
