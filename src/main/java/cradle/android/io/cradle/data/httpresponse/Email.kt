package cradle.android.io.cradle.data.httpresponse

import java.io.Serializable

/**
 * An email address of a device contact and its ContactsContract type.
 */
data class Email(
        var address: String? = null,
        var type: String? = null
): Serializable
