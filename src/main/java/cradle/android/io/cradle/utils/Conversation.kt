/*
 * Holds one conversation record and moves it through Android Parcels by hand. writeToParcel emits
 * fields in a fixed order, and the nested Creator reads them back in exactly that order, so adding
 * or moving a field means changing both sides together. Nullable values are preceded by an int
 * presence flag, while the non-null strings and longs are written directly. The companion exposes
 * CREATOR for the framework and builds a JSON object describing the app, network and device.
 */
package cradle.android.io.cradle.utils

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import kotlinx.parcelize.parcelableCreator

/**
 * callBack and primaryInfo defaults come from otherParty at construction. With number "555", both
 * become "555". With a null or blank number, primaryInfo becomes "Team Member" and callBack
 * becomes the blank number or "". Unparcelling passes every field explicitly, so these defaults
 * are not recomputed there.
 */
data class Conversation(
    val type: Int = 0,
    var uuid: String? = null,
    var actionNeeded: Boolean? = null,
    var allowCallback: Boolean? = null,
    var callAt: CradleTimestamp? = null,
    var updatedAt: CradleTimestamp? = null,
    var status: String? = null,
    var duration: String? = null,
    var otherParty: OtherParty? = null,
    var route: Route? = null,
    var otherUsers: List<OtherUser>? = null,
    var recording: Recording? = null,
    var presenceColor: String = "",
    var callAtLong: Long = 0,
    var callBack: String = otherParty?.number ?: "",
    var updateAtLong: Long = 0,
    var primaryInfo: String = listOf(otherParty?.number, "Team Member").first { !it.isNullOrBlank() } ?: "",
    var secondaryInfo: String = "",
    var contactId: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(uuid)
        // A present Boolean takes two ints (false writes 1 then 0), and a null one takes a single
        // 0.
        actionNeeded?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        allowCallback?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // Nested objects write their own fields after the flag, so the reader must use a creator
        // whose read order matches that object's writeToParcel.
        callAt?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        updatedAt?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(status)
        parcel.writeString(duration)
        otherParty?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        route?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        // The list is framed as flag, element count, then each element in order. An empty list
        // writes 1 then 0 and reads back as an empty list, not null.
        otherUsers?.let { users ->
            parcel.writeInt(1)
            parcel.writeInt(users.size)
            users.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        recording?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        // These non-null values carry no flag, and the reader's !! relies on them always being
        // written as strings here.
        parcel.writeString(presenceColor)
        parcel.writeLong(callAtLong)
        parcel.writeString(callBack)
        parcel.writeLong(updateAtLong)
        parcel.writeString(primaryInfo)
        parcel.writeString(secondaryInfo)
        parcel.writeString(contactId)

    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Conversation> {
        /**
         * Named arguments are evaluated in source order, which is what keeps each read aligned
         * with the matching write in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Conversation {
            // Nullable values are preceded by a presence flag (0 = null)
            return Conversation(
                type = parcel.readInt(),
                uuid = parcel.readString(),
                actionNeeded = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                allowCallback = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                callAt = parcel.readInt().let { if (it == 0) null else parcelableCreator<CradleTimestamp>().createFromParcel(parcel) },
                updatedAt = parcel.readInt().let { if (it == 0) null else parcelableCreator<CradleTimestamp>().createFromParcel(parcel) },
                status = parcel.readString(),
                duration = parcel.readString(),
                otherParty = parcel.readInt().let { if (it == 0) null else parcelableCreator<OtherParty>().createFromParcel(parcel) },
                route = parcel.readInt().let { if (it == 0) null else Route.CREATOR.createFromParcel(parcel) },
                otherUsers = parcel.readInt().let { if (it == 0) null else arrayListOf<OtherUser>().apply {
                    // Reads the element count written just before the elements; any mismatch would
                    // shift every later read.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<OtherUser>().createFromParcel(parcel))
                    }
                } },
                recording = parcel.readInt().let { if (it == 0) null else Recording.CREATOR.createFromParcel(parcel) },
                presenceColor = parcel.readString()!!,
                callAtLong = parcel.readLong(),
                callBack = parcel.readString()!!,
                updateAtLong = parcel.readLong(),
                primaryInfo = parcel.readString()!!,
                secondaryInfo = parcel.readString()!!,
                contactId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Conversation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Conversation> = Creator()

        fun getConversationAttribute(cxt: Context): JsonObject {
            val attr = JsonObject()
            attr.addProperty("app", "android")
            attr.addProperty("appVersion", "2.1.15")
            // The network type is lowercased, while the network name, OS release and device model
            // are added as returned.
            attr.addProperty("networkType", NetworkUtils.getNetworkTypeString(cxt).toLowerCase())
            attr.addProperty("networkName", NetworkUtils.getNetworkNameString(cxt))
            attr.addProperty("osType", "android")
            attr.addProperty("osVersion", Build.VERSION.RELEASE)
            attr.addProperty("deviceName", Build.MODEL)
            return attr
        }
    }

}
