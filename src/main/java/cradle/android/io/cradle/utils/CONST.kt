/*
 * Constants shared across the app: backend addresses, enums for ratings and calls, request codes
 * for activity results, and lookup tables for countries, presence colours and role badges. The
 * addresses are read from system properties once, when CONST is initialised, so a property set
 * after that has no effect. AppTestBase sets both in its static initialiser, which runs when a
 * test class is loaded. In countriesWithPriority, US (10) wins over CA (5) for a shared dial code,
 * and an unlisted country counts as 0.
 */
package cradle.android.io.cradle.utils

import cradle.android.io.cradle.R

/**
 * App-wide constants. The backend addresses are a setting: runs and tests set the system
 * properties to the backend on this machine.
 */
object CONST {

    @JvmField
    val BASE_URL: String = System.getProperty("cradle.base.url") ?: "http://localhost:8080/"

    @JvmField
    val IP_TO_COUNTRY_URL: String = System.getProperty("cradle.ip2country.url") ?: BASE_URL + "ip2country/"

    /**
     * View types 1..5 are used by SearchResultRender.
     */
    const val SEARCH_RESULT_TYPE_COUNT = 6

    /**
     * Sent to the backend as value - R_UNKNOWN.value.
     */
    enum class RATING(val value: Int) {
        /**
         * Since R_UNKNOWN is 0, FOUR_STARS is sent as 4 - 0 = 4.
         */
        R_UNKNOWN(0),
        ONE_STAR(1),
        TWO_STARS(2),
        THREE_STARS(3),
        FOUR_STARS(4),
        FIVE_STARS(5)
    }

    enum class CALL_DIRECTION {
        CD_UNKNOWN,
        IN,
        OUT
    }

    enum class CALL_TYPE {
        CT_UNKNOWN,
        CLIENT_CALL
    }

    enum class CALL_STATUS {
        CS_UNKNOWN,
        MISSED
    }

    enum class INITIATION {
        I_UNKNOWN
    }

    /**
     * Request codes; the screens write them as literals.
     */
    object ACTIVITY_RETURN_CODE {
        /**
         * Results are routed by number alone, so a value must stay unique among the codes one
         * activity handles. MainActivity_ routes 10001 to its onResult, which receives
         * LoginActivity's RESULT_OK.
         */
        const val RC_LOGIN = 10001
        /**
         * LoginActivity handles this code, RC_MS_SIGN_IN and RC_APP_SETTING.
         */
        const val RC_GOOGLE_SIGN_IN = 10002
        const val RC_ADD_CONTACT = 10003
        const val RC_MICROPHONE_PERMISSION = 10004
        const val RC_READ_CONTACTS_PERMISSION = 10005
        const val RC_CONTACT_VIEW = 10006
        const val RC_DIALER = 10007
        const val RC_MAIN_2_CONTACT = 10008
        const val RC_CALLBACK_IN_CALL = 10009
        const val RC_DETAIL_IN_CALL = 10010
        const val RC_MS_SIGN_IN = 10012
        const val RC_COUNTRY_SELECT = 10013
        const val RC_RATING = 10014
        const val RC_APP_SETTING = 10015
        const val RC_PRESENCE_SETTING = 10016
        const val RC_PLACE_PICKER = 10018
        const val RC_LOCATION_PERMISSION = 10019
        const val RC_OOO_SETTING = 10020
        const val RC_CALL_PHONE_PERMISSION = 10021
        const val RC_DIALER_COUNTRY_SELECT = 10022
        const val RC_GEOFENCE = 10101
    }

    /**
     * Default pick among countries sharing a dial code (ISO code, upper case): the higher value
     * wins, countries not listed count as 0.
     */
    @JvmField
    val countriesWithPriority: Map<String, Int> = mapOf(
            "NZ" to 10,
            "AU" to 10,
            "US" to 10,
            "GB" to 10,
            "CA" to 5,
            "RU" to 5,
            "IT" to 5,
            "NO" to 5,
            "FI" to 5
    )

    /**
     * Countries listed first in the country list (ISO code, lower case).
     */
    @JvmField
    val countriesWithFlag: Map<String, String> = mapOf(
            "nz" to "New Zealand",
            "au" to "Australia",
            "us" to "United States",
            "gb" to "United Kingdom",
            "ca" to "Canada"
    )

    /**
     * Presence (lower case) to the colour shown when the presence document has none.
     */
    @JvmField
    val presenceColorMap: Map<String, String> = mapOf(
            "available" to "#4CAF50",
            "away" to "#FFC107",
            "idle" to "#FFC107",
            "awayfromdesk" to "#FFC107",
            "busy" to "#F44336",
            "onacall" to "#F44336",
            "donotdisturb" to "#F44336",
            "inameeting" to "#F44336",
            "outofoffice" to "#9E9E9E",
            "invisible" to "#9E9E9E",
            "offline" to "#9E9E9E"
    )

    /**
     * Badge backgrounds handed out to roles in turn.
     */
    @JvmField
    val roleColors: List<Int> = listOf(
            R.drawable.role1_background,
            R.drawable.role2_background,
            R.drawable.role3_background,
            R.drawable.role4_background,
            R.drawable.role5_background
    )
}
