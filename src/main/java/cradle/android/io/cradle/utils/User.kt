/*
 * Carries an optional user id and a duration string across Android Parcels. writeToParcel writes a
 * presence flag, then the id when present, then the duration. The nested Creator, published
 * through the CREATOR field, reads these values back in that same order.
 */
package cradle.android.io.cradle.utils

import android.os.Parcel
import android.os.Parcelable

data class User(var userId : Long? = null,var duration: String? = null) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 or 1 flag comes before the id so that a null id survives the round trip, and
        // createFromParcel must read this int before anything else.
        if (userId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userId?.let { out.writeLong(it) }
        }
        out.writeString(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                if (parcel.readInt() == 0){
                    null
                } else{
                    parcel.readLong()
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

}
