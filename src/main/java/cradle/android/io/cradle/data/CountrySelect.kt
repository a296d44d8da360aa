/*
 * Mutable holder for a country's name, dialing code and code.
 */
package cradle.android.io.cradle.data

class CountrySelect(
    var name:String = "",
    var dial_code:String = "",
    var code:String = ""
)
