/*
 * Lets Room store a list of OtherUser as one JSON string column and read it back, using Gson in
 * both directions.
 */
package cradle.android.io.cradle.database.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cradle.android.io.cradle.utils.OtherUser

class OtherUserTypeConverter {

    @TypeConverter
    fun fromOtherUser(value: List<OtherUser>?): String? {
        val gson = Gson()
        return gson.toJson(value)
    }


    @TypeConverter
    fun toOtherUser(value: String?): List<OtherUser>? {
        val gson = Gson()
        // The TypeToken keeps the element type that erasure drops, so Gson builds OtherUser items,
        // and a null string yields a null list.
        val collectionType = object : TypeToken<List<OtherUser>>() {}.type
        return gson.fromJson(value, collectionType)
    }
}
