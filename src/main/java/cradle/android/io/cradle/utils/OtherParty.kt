/*
 * Parcelable holder of a party's type, number and user id, all nullable, plus a formattedNumber
 * that defaults to empty.
 */
package cradle.android.io.cradle.utils

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OtherParty(
        var type: String? = null,
        var number: String? = null,
        var userId: Long? = null,
        var formattedNumber: String = ""
): Parcelable
