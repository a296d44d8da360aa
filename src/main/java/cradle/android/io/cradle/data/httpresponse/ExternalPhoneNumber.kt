/*
 * Pairs one phone number with its linked contacts; both start null.
 */
package cradle.android.io.cradle.data.httpresponse

class ExternalPhoneNumber {
    var number: String? = null
    var contacts: List<CradleContact?>? = null

    /**
     * Prints both fields, including each contact's own toString.
     */
    override fun toString(): String {
        return "ExternalPhoneNumber(number=$number, contacts=$contacts)"
    }

}
