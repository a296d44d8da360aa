/*
 * Reads contacts from the Android contacts provider through the application's ContentResolver,
 * which needs the contacts read permission and blocks while each query runs. getContact and
 * newContactListShardingById query the Contacts table, then for each row call the private helpers,
 * and each helper runs its own id-filtered query and closes its cursor before returning. The
 * sharding method also rewrites every phone number with NumberUtils and builds a lowercase
 * searchString from names, numbers and the organization.
 */
package cradle.android.io.cradle.data.httpresponse

import android.app.Application
import android.provider.ContactsContract
import cradle.android.io.cradle.utils.NumberUtils
import cradle.android.io.cradle.utils.d
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

class ContactAPISdk5 @Inject constructor(
    private val context: Application,
    private val numberUtils: NumberUtils
) {

    /**
     * Get the organization listed in context
     * @param id - String
     */
    private fun getContactOrg(id: String): Organization {

        // Returned even when no organization row exists or the company is empty, so callers always
        // get an Organization object, possibly with nothing set.
        val organization = Organization()

        val cursorOrg = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
            arrayOf(id, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE), null
        )

        // Only the first organization row is read; any further rows for the same contact are
        // ignored.
        if (cursorOrg!!.moveToFirst()) {
            val company =
                cursorOrg.getString(cursorOrg.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY))
            val title =
                cursorOrg.getString(cursorOrg.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE))

            // A row with a title but no company name leaves the Organization untouched, so the
            // title is dropped too.
            if (company?.isNotEmpty()==true) {
                with(organization){
                    this.organization = company
                    this.title = title
                }
            }
        }

        cursorOrg.close()
        return organization
    }

    /**
     * Get email addresses listed in context
     * @param id - String
     */
    private fun getEmailAddresses(id: String): ArrayList<Email> {
        val emailAddress = ArrayList<Email>()

        val cursorEmails = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null,
            "${ContactsContract.Data.CONTACT_ID} = ?",
            arrayOf(id),
            null
        )

        // Each email row becomes one Email; the TYPE column is read as text, so the stored type
        // code is kept rather than turned into a label.
        while (cursorEmails!!.moveToNext()) {

            val email = cursorEmails.getString(cursorEmails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
            val type = cursorEmails.getString(cursorEmails.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE))

            emailAddress.add(Email(email, type))
        }
        cursorEmails.close()

        return emailAddress
    }

    /**
     * Get phone numbers listed in context
     * @param id - String
     */
    private fun getPhoneNumbers(id: String): ArrayList<Phone> {
        val phoneListNumbers = ArrayList<Phone>()

        val cursorPhones = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            "${ContactsContract.Data.CONTACT_ID} = ?",
            arrayOf(id),
            null
        )

        while (cursorPhones!!.moveToNext()) {

            //Retrieve the phone number type
            val phoneType =
                cursorPhones.getInt(cursorPhones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
            // Unlike emails, the numeric phone type is turned into its localized label text.
            val phoneTypeStr: String = context.resources.getString(
                ContactsContract.CommonDataKinds.Phone
                    .getTypeLabelResource(phoneType)
            )

            //Retrieve the phone number
            val phoneNumber =
                cursorPhones.getString(cursorPhones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

            // Only spaces and hyphens are removed, so "+1 (555) 123-4567" becomes "+1(555)1234567"
            // with the plus and parentheses kept.
            val phoneNumFormatted = phoneNumber.replace(" ", "").replace("-", "")

            phoneListNumbers.add(Phone(phoneNumFormatted, phoneTypeStr))
        }
        cursorPhones.close()

        return phoneListNumbers
    }

    /**
     * Get the contact with the given id from context
     * @param id - String
     */
    @Throws(IOException::class)
    fun getContact(id: String): Contact {
        val contact = Contact()

        val cursor = context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            null,
            "${ContactsContract.Contacts._ID} = ?",
            arrayOf(id),
            null
        )
        // use closes the cursor even if parsing below throws; the helpers close their own cursors.
        cursor?.use {
            if (cursor.count > 0) {
                // The selection is on _ID, so at most one row is expected; with no match the
                // returned Contact keeps its defaults, including a null id.
                while (cursor.moveToNext()) {
                    contact.id = id
                    contact.displayName =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    val hasPhone =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    // HAS_PHONE_NUMBER holds "0" or "1"; phones are fetched only when it is
                    // positive, otherwise phone stays null, while emails and organization are
                    // always fetched.
                    val phone = Integer.parseInt(hasPhone)
                    if (phone > 0) {
                        contact.phone = getPhoneNumbers(id)
                    }

                    val emails = getEmailAddresses(id)
                    contact.email = emails

                    val organization = getContactOrg(id)
                    contact.organization = organization
                }
            }
        }

        return contact
    }

    @Throws(IOException::class)
    fun newContactListShardingById(shardingId: String): List<Contact> {
        d("ContactAPISdk5 newContactListShardingById start with $shardingId")
        val contactsList = ArrayList<Contact>()
        // DISPLAY_NAME and DISPLAY_NAME_PRIMARY name the same column, so reading DISPLAY_NAME
        // below finds this projected column.
        val projection = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
        )
        // A prefix match on the id, so shardingId "12" selects ids 12, 120 and 1234, splitting the
        // contact set by leading digits.
        val selectionArgs = arrayOf("$shardingId%")
        val cursor = context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            projection,
            "${ContactsContract.Contacts._ID} like ?",
            selectionArgs,
            null
        )
        cursor?.use {
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val hasPhone =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    val phone = Integer.parseInt(hasPhone)
                    // Contacts without a phone number are skipped entirely, so every returned
                    // contact has its phone list filled.
                    if (phone <= 0) {
                        continue
                    }
                    val contact = Contact()
                    val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    d("ContactAPISdk5 newContactListShardingById $shardingId get $id")
                    contact.id = id
                    contact.displayName =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    // The builder starts with the display name, or nothing if it is null, and
                    // collects every searchable variant of the contact.
                    with(StringBuilder().append("${contact.displayName ?: ""}")) {
                        val hasPhone =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                        val phone = Integer.parseInt(hasPhone)
                        if (phone > 0) {
                            contact.phone = getPhoneNumbers(id)
                            contact.phone?.forEach {
                                // formatted takes the first element of the pair NumberUtils
                                // returns, computed from the number before it is filtered on the
                                // next line.
                                it.formatted =
                                    numberUtils.formatNumberToInternational(it.number).first
                                // Keeps only letters and digits, so "+1(555)1234567" becomes
                                // "15551234567"; rawNumber applies the same filter to the
                                // formatted form.
                                it.number = it.number.filter { char -> char.isLetterOrDigit() }
                                it.rawNumber = it.formatted.filter { char ->
                                    char.isLetterOrDigit()
                                }
                                // The three forms are appended with no separator, so a search term
                                // can substring-match any of them.
                                append("${it.formatted}${it.number}${it.rawNumber}")
                            }
                            d("${contact.displayName} with ${contact.phone}")
                        }
                        val emails = getEmailAddresses(id)
                        contact.email = emails
                        val organization = getContactOrg(id)
                        contact.organization = organization
                        // getContactOrg never returns null, so this always appends: the title when
                        // set, otherwise the company name.
                        contact.organization?.apply {
                            append("${organization.title ?: "${organization.organization}"}")
                        }
                        // Lowercased with the device locale so matching can ignore case.
                        contact.searchString = toString().lowercase(Locale.getDefault())
                        contactsList.add(contact)
                    }
                }
            }
        }
        return contactsList
    }
}
