/*
 * A mutable holder of contact details tied to a CRM record, with every field null until set.
 */
package cradle.android.io.cradle.data.httpresponse

class CradleContact {
    var uuid: String? = null

    var crmType: String? = null
    var crmUrl: String? = null
    var name: String? = null
    var crmStatus: String? = null

    var companyName: String? = null

    /**
     * The output leaves out crmUrl and companyName.
     */
    override fun toString(): String {
        return "CradleContact(uuid=$uuid, crmType=$crmType, name=$name,crmStatus=$crmStatus)"
    }
}
