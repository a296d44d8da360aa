/*
 * Holds one contact's display and CRM data as a Serializable value. It exposes part of that data
 * through IContactItem's provide getters, each returning its matching property unchanged. The
 * other fields, such as alpha, email and the section fields, are reachable only as properties.
 */
package cradle.android.io.cradle.data

import cradle.android.io.cradle.data.httpresponse.Phone
import java.io.Serializable

/**
 * type defaults to 1 and every other field to an empty string, empty list or zero, so
 * ContactItem() builds a blank contact; only the CRM and ownership strings are nullable.
 */
data class ContactItem(
    var type:Int = 1,
    val id : String = "",
    val name : String = "",
    val company : String = "",
    val title : String = "",
    val phones : List<Phone> = mutableListOf(),
    var indicator:String = "",
    var crmType: String? = "",
    var crmURL: String? = "",
    var crmStatus: String? = "",
    var status: String? = "",
    var contactType: String? = "",
    var ownerEmail: String? = "",
    var parentUuid: String? = "",
    var alpha: String = "",
    var fullName: String = "",
    var email: String = "",
    var sectionHeader: Int = 0,
    var sectionTitle: String = ""
) : Serializable, IContactItem {
    override fun provideType(): Int {
        return type
    }

    override fun provideId(): String {
        return id
    }

    override fun provideName(): String {
        return name
    }

    override fun provideCompany(): String {
        return company
    }

    override fun provideTitle(): String {
        return title
    }

    override fun providePhones(): List<Phone> {
        return phones
    }

    override fun provideIndicator(): String {
        return indicator
    }

    /**
     * The CRM getters and provideStatus may return null, unlike provideName and the other non-null
     * string getters.
     */
    override fun provideCRMType(): String? {
        return crmType
    }

    override fun provideCRMURL(): String? {
        return crmURL
    }

    override fun provideCRMStatus(): String? {
        return crmStatus
    }

    override fun provideStatus(): String? {
        return status
    }

    override fun provideContactType(): String? {
        return contactType
    }

    /**
     * Replaces the generated data-class string with one covering type through status, leaving out
     * ownerEmail, parentUuid, alpha, fullName, email and the section fields; equals and hashCode
     * still use every field.
     */
    override fun toString(): String {
        return "ContactItem(type=$type, id='$id', name='$name', company='$company', title='$title', phones=$phones, indicator='$indicator', crmType='$crmType', crmStatus='$crmStatus', crmURL='$crmURL', status='$status')"
    }
}
