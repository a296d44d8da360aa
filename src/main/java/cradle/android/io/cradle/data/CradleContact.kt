/*
 * Holds a contact record with CRM fields and its phone numbers. It serializes those numbers to
 * JSON through one Gson instance shared by all contacts.
 */
package cradle.android.io.cradle.data

import com.fasterxml.jackson.core.JsonProcessingException
import com.google.gson.Gson
import cradle.android.io.cradle.data.httpresponse.Phone

data class CradleContact(
    var type: String="",
    var uuid: String="",
    var crmType: String = "",
    var name: String="",
    var companyName : String = "",
    var crmUrl: String = "",
    var crmStatus: String = "",
    var status: String = "",
    val phoneNumbers: MutableList<Phone> = mutableListOf(),
    var updatedAt: String="",
    var ownerEmail: String = "",
    var parentUuid: String = "") {

    /**
     * Returns "" rather than "[]" for an empty list, so a contact without phones yields no JSON
     * text.
     */
    fun phonesToJson() : String {
        var ret = ""
        if(phoneNumbers.isNotEmpty()) {
            try {
                ret = gson.toJson(phoneNumbers)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
            }
        }
        return ret
    }

    companion object {
        val gson: Gson = Gson()
    }
}
