package cradle.android.io.cradle.data

import cradle.android.io.cradle.utils.CONST

/** Is the interface for call log items.
 * */
interface ICallLogItem {
    /** returns begin time of call
     * */
    fun provideCallBeginTime() : Int

    /** returns the country name
     * */
    fun provideCallCountry() : String?

    /** returns the call direction.
     * */
    fun provideCallDirection() : CONST.CALL_DIRECTION?

    /** returns end time of call
     * */
    fun provideCallEndTime() : Int

    /** returns the call SID.
     * */
    fun provideCallSid() : String?

    /** returns the call status
     * */
    fun provideCallStatus() : CONST.CALL_STATUS?

    /** returns the call type
     * */
    fun provideCallType() : CONST.CALL_TYPE?

    /** returns callee contact id
     * */
    fun provideCalleeContactId() : String?

    /** returns callee contact name
     * */
    fun provideCalleeName() : String?

    /** is company name provided if available
     * */
    fun provideCompany() : String?

    /** returns connect time of the call
     * */
    fun provideConnctedTime() : Int

    /** returns call duration
     * */
    fun provideDuration() : Int

    /** returns call feedback
     * */
    fun provideFeedback() : String?

    /** returns call initiation type
     * */
    fun provideInitiationType() : CONST.INITIATION?

    /** returns number of contact
     * */
    fun providePhoneNumber() : String?

    /** returns the original phone number
     * */
    fun provideOriginalPhoneNumber() : String?

    /** returns contact presence color
     * */
    fun providePresenceColor() : String?

    /** returns call rating
     * */
    fun provideRating() : CONST.RATING?

    /** returns whom the call is talking to. Queues carry the prefix 'queue:'.
     * */
    fun provideTalkingTo() : String?

    /**
     * returns contact's title
     * */
    fun provideTitle() : String?

    /**
     * returns Readable Name
     * */
    fun readableName() : String?

    /**
     * @return true if call log item phone number is callable, otherwise returns false
     * */
    fun isCallable(): Boolean = provideTalkingTo().orEmpty().run{
        // A null talking-to value is treated as empty. Queue targets, any text found inside the
        // fixed literal (the check is whether this value is a substring of it, so short fragments
        // of it also match) and empty values all count as not callable.
        !startsWith("queue:")
                && !"+7378742833+86282452253+2562533+8656696+266696687".contains(this)
                && isNotEmpty()
    }
}
