/*
 * Orders ContactItem values by lowercased name followed directly by lowercased company, compared
 * as one string.
 */
package cradle.android.io.cradle.api

import cradle.android.io.cradle.data.ContactItem

import java.util.Comparator

class SearchContactByKeywordComparator<T>: Comparator<ContactItem> {
    override fun compare(o1: ContactItem, o2: ContactItem): Int {
        // With no separator, name "ab" plus company "c" ties with name "a" plus company "bc",
        // since both give "abc".
        val a = o1.name.toLowerCase()+o1.company.toLowerCase()
        val b = o2.name.toLowerCase()+o2.company.toLowerCase()
        return compareValues(a,b)
    }
}
