/*
 * Stores a list of UserRole in one Room text column as a Gson JSON array, and rebuilds the list
 * when the column is read.
 */
package cradle.android.io.cradle.database.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cradle.android.io.cradle.data.httpresponse.UserRole

class UserRoleTypeConverter {

    @TypeConverter
    fun fromUserRole(value: List<UserRole>?): String? {
        // A null list is written as the text "null"; toUserRoles parses that back to null and then
        // returns an empty list.
        val gson = Gson()
        return gson.toJson(value)
    }

    /**
     * A null column reads back as an empty list.
     */
    @TypeConverter
    fun toUserRoles(value: String?): List<UserRole> {
        val gson = Gson()
        val collectionType = object : TypeToken<List<UserRole>>() {}.type
        if (value == null) return listOf()
        return gson.fromJson<List<UserRole>>(value, collectionType) ?: listOf()
    }
}
