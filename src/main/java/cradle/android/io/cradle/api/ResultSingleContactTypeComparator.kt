/*
 * Orders ContactItem values by contactType in its natural ordering through compareValues, which
 * puts a null value first.
 */
package cradle.android.io.cradle.api

import cradle.android.io.cradle.data.ContactItem

import java.util.Comparator

class ResultSingleContactTypeComparator<T>: Comparator<ContactItem> {
    override fun compare(o1: ContactItem, o2: ContactItem): Int {
        val a = o1.contactType
        val b = o2.contactType
        return compareValues(a,b)
    }
}
