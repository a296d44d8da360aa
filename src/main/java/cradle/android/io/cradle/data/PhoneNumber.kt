package cradle.android.io.cradle.data

/** this data class holds a phone number.
 * */
data class PhoneNumber(var number : String = "") {}
