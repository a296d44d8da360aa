package cradle.android.io.cradle.utils

import d.a.a.a.a

import io.sentry.Sentry

fun e(e: Throwable) {
    e("cradle.io", e)
}

@JvmName("e")
internal fun e(msg: String = "cradle.io", e: Throwable) {
    e.toString()

    if (logEnabled()) // log locally, otherwise report to Sentry
        a.a("169 $msg", "", e)
    else
        Sentry.captureException(e)
}

//region: ******************************** LOGGING METHODS ********************************************

@JvmName("w")
internal fun w(tag: String = "cradle.io", msg: String) {
    if (logEnabled()) {
        a.b(tag, "$msg")
        appendLog(msg)
    }
}

fun report(tag: String = "", msg: String) {
    a.b(tag, msg)
}

@JvmName("logEnabled")
internal fun logEnabled(): Boolean = CONFIG_VALUE.LOG_ENABLED

/**
 * Only for debugging
 */
fun w(msg: String) {
    w("cradle.io", msg)
}

/**
 * Only for debugging
 */
fun i(msg: String) {
    if (logEnabled())
        appendLog(msg)
}

/**
 * Only for debugging
 */
fun d(msg: String) {
    if (logEnabled()) {
        val tag = "cradle.io->${Thread.currentThread().id}"
        appendLog(msg)
    }
}

//endregion

//region: ************************************* APPEND LOGS ***********************************************
private fun appendLog(text: String) {
}
//endregion
