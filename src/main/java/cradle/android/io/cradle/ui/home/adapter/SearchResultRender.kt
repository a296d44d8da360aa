/*
 * Maps search results to row views by resultType. 1 builds a contact row, 5 a dialer contact row
 * and 4 a contact list divider. 2, 3 and any other value build a search result divider.
 */
package cradle.android.io.cradle.ui.home.adapter

import android.content.Context
import android.view.View

import cradle.android.io.cradle.data.SearchResultItem
import cradle.android.io.cradle.ui.base.ITypeRenderer
import cradle.android.io.cradle.ui.home.contactlist.ContactListDividerView_
import cradle.android.io.cradle.ui.home.contactlist.ContactListItemView_
import cradle.android.io.cradle.ui.home.contactlist.DialerContactListItemView_
import cradle.android.io.cradle.ui.home.searchresult.SearchResultListDividerView_
import cradle.android.io.cradle.utils.CONST

class SearchResultRender : ITypeRenderer<SearchResultItem> {
    override fun getType(data: SearchResultItem, position: Int): Int {
        // resultType is returned unchanged, so it is also the itemViewType that initView receives.
        // For example, resultType 5 gives a dialer row.
        return data.resultType
    }

    override fun getTypeCount(): Int {
        // The count comes from a shared constant and is not derived from the cases in initView.
        return CONST.SEARCH_RESULT_TYPE_COUNT
    }

    override fun initView(
        context: Context,
        itemViewType: Int
    ): View {
        return when (itemViewType) {
            1 -> {
                ContactListItemView_.build(context)

            }

            2, 3 -> {

                SearchResultListDividerView_.build(context)
            }
            4 -> {
                ContactListDividerView_.build(context)
            }
            5 -> {
                DialerContactListItemView_.build(context)
            }
            else -> {
                // Any type not listed above falls back to the same divider used for types 2 and 3.
                SearchResultListDividerView_.build(context)

            }
        }
    }

}
