/*
 * Orders contact items by crmType, nulls first; any other argument type throws ClassCastException.
 */
package cradle.android.io.cradle.ui.home

class ContactCrmTypeComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = compareValues((o1 as cradle.android.io.cradle.data.ContactItem).crmType, (o2 as cradle.android.io.cradle.data.ContactItem).crmType)
}
