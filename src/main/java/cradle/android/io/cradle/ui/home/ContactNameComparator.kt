/*
 * Orders contact items by name, nulls first; non-ContactItem arguments throw ClassCastException.
 */
package cradle.android.io.cradle.ui.home

class ContactNameComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = compareValues((o1 as cradle.android.io.cradle.data.ContactItem).name, (o2 as cradle.android.io.cradle.data.ContactItem).name)
}
