/*
 * A search result divider row that takes its title from the bound item's view type, so one view
 * class serves both the recent chats and contacts sections.
 */
package cradle.android.io.cradle.ui.home.searchresult

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import cradle.android.io.cradle.R
import cradle.android.io.cradle.data.SearchResultItem
import cradle.android.io.cradle.ui.base.IListItemView

open class SearchResultListDividerView : LinearLayout, IListItemView<SearchResultItem> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Every branch rewrites the divider_name text, so a reused view never keeps an earlier title.
     */
    override fun bindData(data: SearchResultItem?) {

        val r = data?.run(SearchResultItem::viewType)

        // 3: recent chats divider, 2: contacts divider
        when (r) {
            3 -> with (findViewById<TextView>(R.id.divider_name)) {
                text = resources.getString(R.string.cd_tab_title_recent)
            }
            2 -> with (findViewById<TextView>(R.id.divider_name)) {
                text = resources.getString(R.string.cd_tab_title_contacts)
            }
            else -> with (findViewById<TextView>(R.id.divider_name)) {
                // Any other view type falls back to the contacts title, including null when no
                // data is bound.
                text = resources.getString(R.string.cd_tab_title_contacts)
            }
        }
    }

}
