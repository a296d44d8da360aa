/*
 * Holds phone number fields that are never null and empty by default; Serializable allows Java
 * serialization.
 */
package cradle.android.io.cradle.data.httpresponse

import java.io.Serializable

data class Phone(
        var number : String = "",
        var type : String = "",
        var formatted : String = "",
        var rawNumber : String = ""
): Serializable
