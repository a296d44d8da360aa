/*
 * Describes who a call is with, deriving the contact id, name, company and title from an optional
 * contact item at construction. The secondary constructors build that contact item from a call-log
 * record or from explicit values, then hand it to the primary constructor, whose init block fills
 * the derived fields.
 */
package cradle.android.io.cradle.data

import java.io.Serializable

class CallingInfoItem(val talkingTo : String,
                      val number : String = talkingTo,
                      val originNumber : String = talkingTo,
                      var contact: IContactItem? = null) : Serializable {

    val calleeContactId : String
    val calleeName : String
    val company: String
    val title : String

    init {
        this.calleeContactId = this.contact?.provideId() ?: ""
        // With no contact, the name falls back to number, which itself defaults to talkingTo.
        this.calleeName = this.contact?.provideName() ?: this.number
        this.company = this.contact?.provideCompany() ?: ""
        this.title = this.contact?.provideTitle() ?: ""
    }

    override fun toString(): String {
        return "CallingInfoItem(talkingTo='$talkingTo', number='$number', originNumber='$originNumber', calleeContactId='$calleeContactId', calleeName='$calleeName', company='$company', title='$title')"
    }

    /**
     * A null log makes number, originNumber and the name fall back to talkingTo; a contact item is
     * built in every case, so init reads from it.
     */
    constructor(talkingTo: String, callLogItem : ICallLogItem?) :
            this(talkingTo, callLogItem?.providePhoneNumber() ?: talkingTo, callLogItem?.provideOriginalPhoneNumber() ?: talkingTo,
                ContactItem(0, callLogItem?.provideCalleeContactId() ?: "",
            callLogItem?.provideCalleeName() ?: talkingTo,
            callLogItem?.provideCompany() ?: "",
            callLogItem?.provideTitle() ?: ""))

    /**
     * Only crmURL is taken from the given contact; the other contact fields come from the explicit
     * arguments.
     */
    constructor(talkingTo: String,
                number : String = talkingTo,
                originNumber : String = talkingTo, calleeContactId : String, calleeName : String,
                company: String = "", title : String = "",
                contact: ContactItem?) :
            this(talkingTo, number, originNumber,
                ContactItem(0, calleeContactId, calleeName, company, title, crmURL = contact?.crmURL))
}
