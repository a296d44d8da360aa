/*
 * A horizontal LinearLayout row that inflates the call history entry layout into itself and shows
 * a styled status text.
 */
package cradle.android.io.cradle.ui.home

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cradle.android.io.cradle.R

class CallHistoryView(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    constructor(context: Context, attributeSet: AttributeSet? = null) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    init {
        // attachToRoot true makes the inflated views children of this row, so bindData can find
        // history_status.
        LayoutInflater.from(context).inflate(
                R.layout.activity_call_history_entry,
                this,
                true)
        orientation = HORIZONTAL
    }

    /**
     * Looks up the TextView on every call and replaces its text with the spannable.
     */
    fun bindData(sb: SpannableStringBuilder) {
        val statusTv = findViewById<TextView>(R.id.history_status)
        statusTv.text = sb
    }
}
