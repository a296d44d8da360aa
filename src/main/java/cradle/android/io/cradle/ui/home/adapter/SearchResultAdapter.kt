/*
 * Search result adapter: the shared TypeAdapter does the binding, and SearchResultRender chooses
 * each row's view from the item's type.
 */
package cradle.android.io.cradle.ui.home.adapter

import cradle.android.io.cradle.data.SearchResultItem
import cradle.android.io.cradle.ui.base.TypeAdapter

class SearchResultAdapter(searchResultRender: SearchResultRender) :
    TypeAdapter<SearchResultItem>(searchResultRender)
