/*
 * Tallies call count and total call seconds for an id, both starting at zero.
 */
package cradle.android.io.cradle.data.httpresponse

data class UserHistory (
        var id : String? = null,
        var totalCallDurationSeconds : Int = 0,
        var callCount: Int = 0
)
