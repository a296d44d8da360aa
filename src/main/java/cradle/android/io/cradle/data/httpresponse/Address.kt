/*
 * A plain holder of address parts, each nullable and read-only once constructed.
 */
package cradle.android.io.cradle.data.httpresponse

class Address(
    val poBox: String?,
    val street: String?,
    val city: String?,
    val state: String?,
    val postal: String?,
    val country: String?,
    val type: String?
)
