/*
 * Wraps an optional contact item and an optional call log item and exposes both as one search
 * result by delegating each getter to the matching wrapped object. Most call-log and contact
 * getters turn a missing wrapper or a null answer into an empty string, zero, an empty list or an
 * UNKNOWN enum constant. The CRM getters, provideContactType and provideStatus pass null through
 * instead. Company and title look at the call log item first and then at the contact item.
 * resultType and viewType are only stored here.
 */
package cradle.android.io.cradle.data

import cradle.android.io.cradle.data.httpresponse.Phone
import cradle.android.io.cradle.utils.CONST

/** Uses to search in contact and call log items.
 * @param contactItem stores contact data.
 * @param callLogItem stores call log data.
 * @param data stores extra data.
 * @see ICallLogItem
 * @see IContactItem
 * */
class SearchResultItem(val resultType: Int, val viewType: Int, var contactItem: IContactItem? = null,
                       var callLogItem : ICallLogItem? = null, var data: Any? = null) : ICallLogItem, IContactItem {

    /**
     * The inherited check reads this class's provideTalkingTo, which yields "" when callLogItem is
     * null, so an item holding only a contact fails the isNotEmpty test and is never callable;
     * values starting with "queue:" or contained in the fixed string are rejected too.
     */
    override fun isCallable(): Boolean {
        return super.isCallable()
    }

    /**
     * Unlike provideId or provideName, the CRM getters return null rather than "" when contactItem
     * is null, so callers must handle null here.
     */
    override fun provideCRMStatus(): String? {
        return if(contactItem != null) contactItem!!.provideCRMStatus() else null
    }
    override fun provideCRMType() : String? {
        return if(contactItem != null) contactItem!!.provideCRMType() else null

    }
    override fun provideCRMURL() : String? {
        return if(contactItem != null) contactItem!!.provideCRMURL() else null

    }
    /**
     * Time and duration getters return 0 when there is no call log item, so a contact-only result
     * has no call timing.
     */
    override fun provideCallBeginTime(): Int {
        return if(callLogItem != null) callLogItem!!.provideCallBeginTime() else 0
    }

    override fun provideCallCountry(): String? {
        // A null from the delegate is replaced by "", so despite the nullable return type this
        // getter never yields null.
        return if(callLogItem != null) callLogItem!!.provideCallCountry() ?: "" else ""
    }

    override fun provideCallDirection(): CONST.CALL_DIRECTION? {
        // Enum getters fall back to their UNKNOWN constant both when callLogItem is null and when
        // it returns null.
        return if(callLogItem != null) callLogItem!!.provideCallDirection() ?: CONST.CALL_DIRECTION.CD_UNKNOWN else CONST.CALL_DIRECTION.CD_UNKNOWN
    }

    override fun provideCallEndTime(): Int {
        return if(callLogItem != null) callLogItem!!.provideCallEndTime() else 0
    }

    override fun provideCallSid(): String? {
        return if(callLogItem != null) callLogItem!!.provideCallSid() ?: "" else ""
    }

    override fun provideCallStatus(): CONST.CALL_STATUS? {
        return if(callLogItem != null) callLogItem!!.provideCallStatus() ?: CONST.CALL_STATUS.CS_UNKNOWN else CONST.CALL_STATUS.CS_UNKNOWN
    }

    override fun provideCallType(): CONST.CALL_TYPE? {
        return if(callLogItem != null) callLogItem!!.provideCallType() ?: CONST.CALL_TYPE.CT_UNKNOWN else CONST.CALL_TYPE.CT_UNKNOWN
    }

    override fun provideCalleeContactId(): String? {
        return if(callLogItem != null) callLogItem!!.provideCalleeContactId() ?: "" else ""
    }

    override fun provideCalleeName(): String? {
        return if(callLogItem != null) callLogItem!!.provideCalleeName() ?: "" else ""
    }

    override fun provideCompany(): String? {
        // The call log value wins when non-null; e.g. call log company null and contact company
        // "X" gives "X", and neither wrapper gives "". A present contact that returns null still
        // yields null.
        return (if(callLogItem != null) callLogItem!!.provideCompany() else null)
                ?: if(contactItem != null) contactItem!!.provideCompany() else ""
    }

    override fun provideConnctedTime(): Int {
        return if(callLogItem != null) callLogItem!!.provideConnctedTime() else 0
    }

    override fun provideContactType(): String? {
        return if(contactItem != null) contactItem!!.provideContactType() else null
    }

    override fun provideDuration(): Int {
        return if(callLogItem != null) callLogItem!!.provideDuration() else 0
    }

    override fun provideFeedback(): String? {
        return if(callLogItem != null) callLogItem!!.provideFeedback() ?: "" else ""
    }

    override fun provideId(): String? {
        return if(contactItem != null) contactItem!!.provideId() ?: "" else ""
    }

    override fun provideIndicator(): String? {
        return if(contactItem != null) contactItem!!.provideIndicator() ?: "" else ""
    }

    override fun provideInitiationType(): CONST.INITIATION? {
        return if(callLogItem != null) callLogItem!!.provideInitiationType() ?: CONST.INITIATION.I_UNKNOWN else CONST.INITIATION.I_UNKNOWN
    }

    override fun provideName(): String? {
        return if(contactItem != null) contactItem!!.provideName() ?: "" else ""
    }

    override fun provideOriginalPhoneNumber(): String? {
        return if(callLogItem != null) callLogItem!!.provideOriginalPhoneNumber() ?: "" else ""
    }

    override fun providePhoneNumber(): String? {
        return if(callLogItem != null) callLogItem!!.providePhoneNumber() ?: "" else ""
    }

    override fun providePhones(): List<Phone>? {
        // A new empty list is built on each call when there are no phones.
        return if(contactItem != null) contactItem!!.providePhones() ?: ArrayList() else ArrayList()
    }

    override fun providePresenceColor(): String? {
        return if(callLogItem != null) callLogItem!!.providePresenceColor() ?: "" else ""
    }

    override fun provideRating(): CONST.RATING? {
        return if(callLogItem != null) callLogItem!!.provideRating() ?: CONST.RATING.R_UNKNOWN else CONST.RATING.R_UNKNOWN
    }

    override fun provideStatus(): String? {
        return if(contactItem != null) contactItem!!.provideStatus() else null
    }

    override fun provideTalkingTo(): String? {
        return if(callLogItem != null) callLogItem!!.provideTalkingTo() ?: "" else ""
    }

    override fun provideTitle(): String? {
        // Same precedence as provideCompany: call log title first, then contact title, then ""
        // only when contactItem is null.
        return (if(callLogItem != null) callLogItem!!.provideTitle() else null)
                ?: if(contactItem != null) contactItem!!.provideTitle() else ""
    }

    override fun provideType(): Int {
        // Without a contact item the type defaults to 1.
        return if(contactItem != null) contactItem!!.provideType() else 1
    }

    override fun readableName(): String? {
        return if(callLogItem != null) callLogItem!!.readableName() ?: "" else ""
    }
}
