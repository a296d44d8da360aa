/*
 * Holds four optional routing attributes and passes them between Android components as a
 * Parcelable. Each field is written as an int presence flag and then, only when present, its
 * value, with booleans stored as 1 or 0. createFromParcel reads the same four pairs in the same
 * order, so adding or reordering a field means changing both methods together.
 */
package cradle.android.io.cradle.utils

import android.os.Parcel
import android.os.Parcelable

data class Route(
        var routingSchemeId: Long? = null,
        var roleId: Long? = null,
        var smartConnected: Boolean? = null,
        var transferredIn: Boolean? = null
) : Parcelable {
    /**
     * Either id being set is enough, but a flag counts only when it is true: a route with
     * smartConnected = false and every other field null is invalid.
     */
    fun isValid() : Boolean {
        return routingSchemeId != null || roleId != null || (smartConnected != null && smartConnected == true) || (transferredIn != null && transferredIn == true)
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            routingSchemeId?.let {
                writeInt(1)
                writeLong(it)
            } ?: run {
                writeInt(0)
            }
            roleId?.let {
                writeInt(1)
                writeLong(it)
            } ?: run {
                writeInt(0)
            }
            smartConnected?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }

            transferredIn?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Route> {
        override fun createFromParcel(parcel: Parcel): Route {
            return parcel.run {
                Route(
                        if (readInt() == 0) null else readLong(),
                        if (readInt() == 0) null else readLong(),
                        if (readInt() == 0) null else readInt() != 0,
                        if (readInt() == 0) null else readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<Route?> {
            return arrayOfNulls(size)
        }
    }
}
