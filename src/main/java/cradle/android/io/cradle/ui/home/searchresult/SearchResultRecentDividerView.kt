/*
 * A recent chats section divider for search results, where both constructors give it full width
 * and content height and onViewInit sets its divider_name text to the recent title.
 */
package cradle.android.io.cradle.ui.home.searchresult

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cradle.android.io.cradle.R

open class SearchResultRecentDividerView : LinearLayout {

    constructor(context: Context) : super(context) {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Looks up divider_name among this view's children, so it must be called after that child is
     * in place.
     */
    fun onViewInit() {
        findViewById<TextView>(R.id.divider_name).apply {
            text = resources.getString(R.string.cd_tab_title_recent)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )}
}
