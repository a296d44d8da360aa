/*
 * Parcelable pair of a nullable status string and a nullable list of User.
 */
package cradle.android.io.cradle.utils

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OtherUser(
        var status: String? = null,

        var users: List<User>? = null
): Parcelable
