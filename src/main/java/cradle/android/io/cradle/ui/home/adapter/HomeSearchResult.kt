/*
 * Pairs a HomeSearchAdapter row type with its payload; the default type 6 selects a conversation
 * row.
 */
package cradle.android.io.cradle.ui.home.adapter

class HomeSearchResult (val type: Int = 6, val data: Any? = null)
