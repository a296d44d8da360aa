/*
 * Holds one call-log record as a mutable data class and exposes each field through the
 * ICallLogItem provider methods, so callers can read it through that interface. Enum fields start
 * at their unknown values, and strings and times start empty or zero. A freshly built item
 * therefore reads as an unknown, invalid call until it is filled in. isValid checks only the begin
 * and end times, and readableName picks a display label from the name-like fields.
 */
package cradle.android.io.cradle.data

import cradle.android.io.cradle.utils.CONST

data class CallLogItem(
    var calleeContactId : String = "",
    var talkingTo : String = "",
    var phoneNumber : String = "",
    var calleeName : String = "",
    var callDirection : CONST.CALL_DIRECTION = CONST.CALL_DIRECTION.CD_UNKNOWN,
    var callBeginTime : Int = 0,
    var connctedTime : Int = 0,
    var callEndTime : Int = 0,
    var duration : Int = 0,
    var callType : CONST.CALL_TYPE = CONST.CALL_TYPE.CT_UNKNOWN,
    var callStatus : CONST.CALL_STATUS = CONST.CALL_STATUS.CS_UNKNOWN,
    var callSid : String = "",
    var rating : CONST.RATING = CONST.RATING.R_UNKNOWN,
    var feedback : String = "",
    var callCountry : String = "",
    var initiationType : CONST.INITIATION = CONST.INITIATION.I_UNKNOWN,
    var company : String = "",
    var title : String = "",
    var originalPhoneNumber : String = "",
    var presenceColor: String = ""
) : ICallLogItem {
    /**
     * True only when both begin and end times are positive; connctedTime and duration are not
     * checked, so begin 5 and end 0 is invalid even with a duration set.
     */
    fun isValid() : Boolean {
        return (callBeginTime > 0 && callEndTime > 0)
    }

    override fun provideCalleeContactId(): String {
        return calleeContactId
    }

    override fun provideTalkingTo(): String {
        return talkingTo
    }

    override fun providePhoneNumber(): String {
        return phoneNumber
    }

    override fun provideCalleeName(): String {
        return calleeName
    }

    override fun provideCallDirection(): CONST.CALL_DIRECTION {
        return callDirection
    }

    override fun provideCallBeginTime(): Int {
        return callBeginTime
    }

    override fun provideConnctedTime(): Int {
        return connctedTime
    }

    override fun provideCallEndTime(): Int {
        return callEndTime
    }

    override fun provideDuration(): Int {
        return duration
    }

    override fun provideCallType(): CONST.CALL_TYPE {
        return callType
    }

    override fun provideCallStatus(): CONST.CALL_STATUS {
        return callStatus
    }

    override fun provideCallSid(): String {
        return callSid
    }

    override fun provideRating(): CONST.RATING {
        return rating
    }

    override fun provideFeedback(): String {
        return feedback
    }

    override fun provideCallCountry(): String {
        return callCountry
    }

    override fun provideInitiationType(): CONST.INITIATION {
        return initiationType
    }

    override fun provideCompany(): String {
        return company
    }

    override fun provideTitle(): String {
        return title
    }

    override fun provideOriginalPhoneNumber(): String {
        return originalPhoneNumber
    }

    override fun readableName(): String {
        // last takes the final non-blank entry, so priority runs calleeName, talkingTo,
        // originalPhoneNumber, then the fixed literal. For example, a blank calleeName with
        // talkingTo "Bob" gives "Bob". The literal is never blank, so last never throws.
        return arrayOf("Cradle", originalPhoneNumber, talkingTo, calleeName).last { it.isNotBlank() }
    }

    override fun providePresenceColor(): String {
        return presenceColor
    }
}
