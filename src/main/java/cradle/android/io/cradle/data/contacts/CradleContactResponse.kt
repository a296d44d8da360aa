/*
 * Holds a batch of CradleContact records plus a hasMore flag, a size and a cursor that defaults to
 * empty.
 */
package cradle.android.io.cradle.data.contacts

import cradle.android.io.cradle.data.CradleContact

data class CradleContactResponse(var hasMore: Boolean, var cursor: String? = "", var size: Int, var contacts: List<CradleContact>)
