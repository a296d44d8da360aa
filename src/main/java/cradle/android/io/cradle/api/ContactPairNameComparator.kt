/*
 * Orders ContactItem values by name in case-sensitive natural order, so "Zed" sorts before "adam".
 */
package cradle.android.io.cradle.api

import cradle.android.io.cradle.data.ContactItem

import java.util.Comparator

class ContactPairNameComparator<T>: Comparator<ContactItem> {
    override fun compare(o1: ContactItem, o2: ContactItem): Int {
        val a = o1.name
        val b = o2.name
        return compareValues(a,b)
    }
}
