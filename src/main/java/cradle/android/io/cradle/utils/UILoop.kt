/*
 * Posts work to the main thread's looper after a delay, through one Handler shared by every call
 * on the same instance.
 */
package cradle.android.io.cradle.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs work later on the main thread.
 */
class UILoop {

    private val handler = Handler(Looper.getMainLooper())

    fun delayPost(r: Runnable, delayMs: Long) {
        handler.postDelayed(r, delayMs)
    }
}
