package cradle.android.io.cradle.data

import cradle.android.io.cradle.data.httpresponse.Phone

/** Is the interface for contact items.
 * */
interface IContactItem {
    /**
     * returns CRM contact status
     * */
    fun provideCRMStatus() : String?

    /**
     * returns CRM contact type
     * */
    fun provideCRMType() : String?

    /**
     * returns CRM URL
     * */
    fun provideCRMURL() : String?

    /** returns title of contact
     * */
    fun provideTitle() : String?

    /** returns id of contact
     * */
    fun provideId() : String?

    /** returns name of contact
     * */
    fun provideName() : String?

    /** returns company of contact
     * */
    fun provideCompany() : String?

    /** returns indicator of contact
     * */
    fun provideIndicator(): String?

    /** returns status of contact
     * */
    fun provideStatus(): String?

    /** returns type of contact
     * */
    fun provideType(): Int

    /** returns contact type.
     * */
    fun provideContactType(): String?

    /** provides phones of contacts
     * */
    fun providePhones(): List<Phone>?
}
