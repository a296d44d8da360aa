/*
 * Gives the current time in whole seconds or milliseconds, and formats a call-log timestamp, given
 * in epoch seconds, with a pattern chosen by how far it is from now.
 */
package cradle.android.io.cradle.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Time Utils class
 */
object TimeUtil {

    fun now(): Int {
        return (System.currentTimeMillis() / 1000).toInt()
    }

    fun nowMillis(): Long {
        return System.currentTimeMillis()
    }

    fun getCallLogTime(second: Int): String {
        val now = Calendar.getInstance()
        val cYear = now.get(Calendar.YEAR)

        val calendar = Calendar.getInstance();
        calendar.timeInMillis = second * 1000L;

        // The cases are checked in order. A different calendar year gives day, month and two-digit
        // year. Otherwise, a time less than 86400 seconds from now in either direction gives hour
        // and minute. Anything else gives day and month: a call 30 hours ago in the same year
        // shows as "dd-MM".
        val dateStr = when {
            calendar.get(Calendar.YEAR) != cYear -> // another year
                SimpleDateFormat("dd-MM yy", Locale.ENGLISH)
            Math.abs(now() - second) / 86400 == 0 -> // less than a day apart
                SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            else ->
                SimpleDateFormat("dd-MM", Locale.ENGLISH)
        }

        return dateStr.formatLower(calendar.timeInMillis)
    }
}
