/*
 * Converts contact and organisation-user records between network response types, Room rows and the
 * list item model. Phone contacts from either source become DBPhoneContact rows with their phones
 * stored as a JSON string. Those rows later turn back into ContactItem entries by decoding that
 * JSON. Cradle contacts have their numbers normalised through NumberUtils on the way in, and the
 * same pass builds the row's search text.
 */
package cradle.android.io.cradle.utils

import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.data.CradleContact
import cradle.android.io.cradle.data.httpresponse.Contact
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.database.room.DBOrgUser
import cradle.android.io.cradle.database.room.DBPhoneContact

import java.io.IOException

import javax.inject.Inject

open class DataMapper @Inject constructor(private val numberUtils: NumberUtils){


    /**
     * Missing id, display name or organisation fields become empty strings. The contact's own
     * search string is stored unchanged, and the row type is always "contact".
     */
    fun mapContactToDBPhoneContact(contact:Contact):DBPhoneContact {
        d("${Thread.currentThread().id} DataMapper mapContactToDBPhoneContact ${contact.id}")
        return DBPhoneContact(
                contact.id ?: "",
                contact.displayName ?: "",
                contact.phonesToJson(),
                contact.organization?.organization ?: "",
                contact.organization?.title ?: "",
                contact.searchString,
                "contact")
    }

    @Throws(IOException::class)
    fun mapCradleContactToDBPhoneContact(contact:CradleContact):DBPhoneContact {
        d("${Thread.currentThread().id} DataMapper mapContactToDBPhoneContact ${contact.uuid}")
        // The search text gathers the name, the company and three forms of each number, so a query
        // can match any of them.
        var searchString = contact.name + contact.companyName
        // The loop changes each phone entry in place, so it must run before phonesToJson below
        // serialises them. Each phone takes the contact's type. For example, "+44 20 7946 0000"
        // keeps its formatted form, and its number is stripped to "442079460000".
        contact.phoneNumbers?.forEach {
            it.type = contact.type
            it.formatted = numberUtils.formatNumberToInternational(it.number).first
            // Stripping happens after formatting, so the formatter still sees the number as typed.
            it.number = it.number.filter { it.isLetterOrDigit() }
            it.rawNumber = it.formatted.filter { it.isLetterOrDigit() }
            searchString += it.formatted + it.number + it.rawNumber
        }
        return DBPhoneContact(
                contact.uuid ?: "",
                contact.name ?: "",
                contact.phonesToJson(),
                contact.companyName,
                "",
                searchString,
                contact.type,
                contact.crmType,
                contact.crmUrl,
                contact.crmStatus,
                contact.status,
                contact.updatedAt,
                contact.ownerEmail,
                contact.parentUuid
        )
    }


    /**
     * Builds one DBOrgUser per OrgUser, in the same order, passing fields by position. Two slots
     * are always filled with null here, and an empty input gives an empty list.
     */
    fun mapOrgUserList2DB(orgUserList:List<OrgUser>):List<DBOrgUser>{

        val dbOrgUserList = arrayListOf<DBOrgUser>()
        orgUserList.forEach {
            dbOrgUserList.add(
                    DBOrgUser(it.id,it.email, it.firstName,it.lastName,
                            it.clientId, it.provider, it.city, it.created, it.directDialNumber,
                            it.presence, it.presenceColor, null, it.isAdmin, it.status, it.providerId,
                            it.lastActivity, null, it.simIccid, it.language, it.recordCalls, it.transcribeCalls, it.logMessages, it.roles, it.self
                            ))
        }
        return dbOrgUserList
    }


    /**
     * Organisation users become list items with type 0 and contactType "parent". The display name
     * is first and last name joined by a space.
     */
    fun mapOrgUserToContactItem(orgUser: OrgUser):ContactItem{
        return ContactItem(
                0,
                orgUser.id,
                "${orgUser.firstName} ${orgUser.lastName}",
                contactType = "parent"
        )
    }

    /**
     * The type defaults to 1 and the alpha index to empty. Phones are decoded from the JSON string
     * that the mapping methods above stored.
     */
    fun mapPhoneContact2Item(dbPhoneContact: DBPhoneContact,type:Int = 1, index:String = ""):ContactItem {
        return ContactItem(
                type,
                dbPhoneContact.id,
                dbPhoneContact.name,
                dbPhoneContact.company,
                 dbPhoneContact.title,
                dbPhoneContact.phoneString.jsonToPhones(),
                alpha = index,
                crmType = dbPhoneContact.crmType,
                crmURL = dbPhoneContact.crmUrl,
                crmStatus = dbPhoneContact.crmStatus,
                status = dbPhoneContact.status,
                contactType = dbPhoneContact.type,
                ownerEmail = dbPhoneContact.ownerEmail,
                parentUuid = dbPhoneContact.parentUuid
        )
    }



}
