/*
 * Holds a recording's URL and optional length in seconds, and passes it between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same order: the URL,
 * then an int flag, then the duration only when the flag is 1.
 */
package cradle.android.io.cradle.utils

import android.os.Parcel
import android.os.Parcelable

data class Recording(
        var url : String? = null,
        var durationSeconds: Long? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(url)
            // The 1 or 0 flag lets a null duration survive the round trip without being mistaken
            // for any real long value.
            durationSeconds?.let {
                writeInt(1)
                writeLong(it)
            } ?: run {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Recording> {
        override fun createFromParcel(parcel: Parcel): Recording {
            with(parcel) {
                return Recording(
                        url = readString(),
                        durationSeconds = if (readInt() == 0) null else readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<Recording?> {
            return arrayOfNulls(size)
        }
    }
}
