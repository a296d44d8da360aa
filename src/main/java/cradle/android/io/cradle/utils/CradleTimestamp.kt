/*
 * Parcelable holder of a timestamp split into seconds and nanoseconds, both optional and null by
 * default.
 */
package cradle.android.io.cradle.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CradleTimestamp(
        var seconds:Long? = null,
        var nanoseconds:Int? = null
):Parcelable
