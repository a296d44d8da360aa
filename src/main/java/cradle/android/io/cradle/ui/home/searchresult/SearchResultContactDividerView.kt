/*
 * A contacts section divider for search results, where both constructors give it full width and
 * content height and onViewInit sets its divider_name text to the contacts title.
 */
package cradle.android.io.cradle.ui.home.searchresult

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cradle.android.io.cradle.R

open class SearchResultContactDividerView : LinearLayout {

    constructor(context: Context) : super(context) {
        layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Looks up divider_name among this layout's children, so it must be called once that child is
     * in place.
     */
    fun onViewInit() {
        with (findViewById<TextView>(R.id.divider_name)) {
            text = resources.getString(R.string.cd_tab_title_contacts)
        }
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )}
}
