/*
 * Orders OrgUser values by what readableName() returns, using its natural ordering through
 * compareValues.
 */
package cradle.android.io.cradle.api

import cradle.android.io.cradle.data.httpresponse.OrgUser

import java.util.Comparator

class FetchOrgUsersFromDBComparator<T>: Comparator<OrgUser> {
    override fun compare(o1: OrgUser, o2: OrgUser): Int {
        val a = o1.readableName()
        val b = o2.readableName()

        return compareValues(a,b)
    }
}
