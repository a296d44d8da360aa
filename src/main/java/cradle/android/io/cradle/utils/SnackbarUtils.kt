/*
 * Shows a snackbar with white, up to five-line text and an optional OK action. Activity overloads
 * anchor it to the first child of the activity's content frame, while View overloads use the given
 * view; every overload goes through checkAndShow. checkAndShow waits until the anchor is on
 * screen, then the private showSnackbar builds the snackbar, styles it and shows it.
 */
package cradle.android.io.cradle.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar

import cradle.android.io.cradle.R

/**
 * A utility class to create and show snack bar anywhere
 */
object SnackbarUtils {

    fun showSnackbar(activity: Activity, msg: String, length: Int = Snackbar.LENGTH_LONG, listener : View.OnClickListener? = null) {
        // getChildAt(0) returns null when the content frame has no child, for example before a
        // layout is set, and the cast to ViewGroup then throws.
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        checkAndShow(contentView, msg, length, listener)
    }

    fun showSnackbar(activity: Activity, msg: String, listener : View.OnClickListener? = null) {
        showSnackbar(activity, msg, Snackbar.LENGTH_LONG, listener)
    }

    fun showSnackbar(view: View, msg: String, listener : View.OnClickListener? = null) {
        checkAndShow(view, msg, Snackbar.LENGTH_LONG, listener)
    }

    fun showSnackbar(activity: Activity, msg: String) {
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        checkAndShow(contentView, msg, Snackbar.LENGTH_LONG)
    }

    fun showSnackbar(view: View, msg: String) {
        checkAndShow(view, msg, Snackbar.LENGTH_LONG)
    }

    // Retries every second until the view is shown
    private fun checkAndShow(view: View, msg: String, length: Int, listener: View.OnClickListener? = null) {
        if (view.isShown) {
            showSnackbar(view, msg, length, listener)
        } else {
            // There is no retry limit; the re-posted check repeats every 1000 ms for as long as
            // isShown stays false, keeping a reference to the view, message and listener.
            view.postDelayed({ checkAndShow(view, msg, length, listener) }, 1000)
        }
    }

    private fun showSnackbar(view: View, msg: String, length: Int, listener: View.OnClickListener? = null) {
        // This visibility check runs again, so a call that reaches here while the view is hidden
        // shows nothing and is not retried.
        if (view.isShown) {
            val snack = Snackbar.make(view, msg, length)
            val sbView = snack.view

            val textView = sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) as TextView
            textView.setTextColor(view.resources.getColorNew(R.color.white))
            textView.maxLines = 5  //show multiple line
            // The OK action appears only when a listener is given; without one the snackbar has
            // text only.
            listener?.let {
                snack.setAction(R.string.cd_ok, it)
            }
            snack.show()
        }
    }
}
