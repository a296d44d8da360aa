package cradle.android.io.cradle.utils

import android.util.Log

import io.sentry.Sentry

import javax.inject.Inject

fun e(e: Throwable) {
    e("cradle.io", e)
}

@JvmName("e")
internal fun e(msg: String = "cradle.io", e: Throwable) {
    e.toString()

    if (logEnabled()) // log locally, otherwise report to Sentry
        Log.e("169 $msg", "", e)
    else
        Sentry.captureException(e)
}

//region: ******************************** LOGGING METHODS ********************************************

@JvmName("w")
internal fun w(tag: String = "cradle.io", msg: String) {
    if (logEnabled()) {
        Log.w(tag, "$msg")
        appendLog(msg)
    }
}

fun report(tag: String = "", msg: String) {
    Log.w(tag, msg)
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

//region: ************************************* LOGGER CLASS ***********************************************
/**
 * Injectable logger. Messages are tagged by the current TagHelper, or "cradle.io" when none is
 * set; exceptions go through e(), which reports to Sentry when local logging is off.
 */
class CDAppLogger @Inject constructor() {

    private var helper: TagHelper? = null

    fun setHelper(helper: TagHelper) {
        this.helper = helper
    }

    private fun tag(): String = helper?.provideTag() ?: "cradle.io"

    fun debug(msg: String) {
        if (logEnabled())
            Log.d(tag(), msg)
    }

    fun warning(msg: String) {
        w(tag(), msg)
    }

    fun exception(t: Throwable) {
        e(tag(), t)
    }

    interface TagHelper {
        fun provideTag(): String = javaClass.simpleName
    }
}
//endregion
