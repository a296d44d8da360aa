/*
 * Holds an organization's value and title, both nullable and defaulting to empty.
 */
package cradle.android.io.cradle.data.httpresponse

class Organization(
        var organization: String? = "",
        var title: String? = ""
)
