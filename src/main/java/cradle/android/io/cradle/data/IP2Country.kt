/*
 * Two mutable strings, both empty until a parser or caller fills them.
 */
package cradle.android.io.cradle.data

/**
 * Answer of the IP-to-country lookup; country is the ISO code of the caller's address.
 */
class IP2Country {
    var ip: String = ""
    var country: String = ""
}
