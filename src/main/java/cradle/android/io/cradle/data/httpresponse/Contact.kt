/*
 * A contact record whose fields are all mutable and defaulted, so an empty instance can be built
 * first and filled in field by field; phonesToJson turns the phone list into JSON through one Gson
 * instance shared by all contacts.
 */
package cradle.android.io.cradle.data.httpresponse

import com.fasterxml.jackson.core.JsonProcessingException
import com.google.gson.Gson

data class Contact(
    var id: String? = null, var displayName: String? = null,
    var phone: ArrayList<Phone>? = null,
    var email: ArrayList<Email>? = null,
    var notes: ArrayList<String>? = null,
    var addresses: List<Address>? = ArrayList(),
    var searchString: String = "",
    var organization: Organization? = null
) {

    companion object {
        val gson = Gson()
    }

    fun phonesToJson(): String {
        var json = ""
        // A null or empty phone list yields an empty string, not "[]".
        if (phone != null && phone?.isNotEmpty() == true) {
            try {
                json = gson.toJson(phone)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
            }

        }
        return json
    }
}
