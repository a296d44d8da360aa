/*
 * Shows mixed home search results in one RecyclerView. Each HomeSearchResult carries a numeric
 * type and a payload. getItemViewType returns that type, onCreateViewHolder maps it to a row view,
 * and onBindViewHolder casts the payload to suit the row view's class, so a result's type and its
 * data must agree. Types 1, 5, 6 and 7 are item rows filled from the payload, types 2, 3 and 4 are
 * divider rows, and any other type gets an empty View. setDataSource swaps the list without
 * notifying the adapter, while clearDataSource empties it and notifies.
 */
package cradle.android.io.cradle.ui.home.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cradle.android.io.cradle.data.IContactItem
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.ui.home.callloglist.ConversationItemView
import cradle.android.io.cradle.ui.home.callloglist.ConversationItemView_
import cradle.android.io.cradle.ui.home.contactlist.ContactListDividerView
import cradle.android.io.cradle.ui.home.contactlist.ContactListDividerView_
import cradle.android.io.cradle.ui.home.contactlist.ContactListItemView
import cradle.android.io.cradle.ui.home.contactlist.ContactListItemView_
import cradle.android.io.cradle.ui.home.contactlist.DialerContactListItemView
import cradle.android.io.cradle.ui.home.contactlist.DialerContactListItemView_
import cradle.android.io.cradle.ui.home.contactlist.TeamItemView
import cradle.android.io.cradle.ui.home.contactlist.TeamItemView_
import cradle.android.io.cradle.ui.home.searchresult.SearchResultContactDividerView
import cradle.android.io.cradle.ui.home.searchresult.SearchResultContactDividerView_
import cradle.android.io.cradle.ui.home.searchresult.SearchResultRecentDividerView
import cradle.android.io.cradle.ui.home.searchresult.SearchResultRecentDividerView_
import cradle.android.io.cradle.utils.Conversation

/**
 * Starts with an empty list, so a new adapter shows no rows until data is set.
 */
class HomeSearchAdapter(private var searchResult: List<HomeSearchResult> = ArrayList()) :
    RecyclerView.Adapter<HomeSearchAdapter.ConversationViewHolder>() {

    class ConversationViewHolder(val view: View) :
        RecyclerView.ViewHolder(view)


    override fun getItemViewType(position: Int): Int {
       /**
        * The stored type is passed straight through as the view type, so it picks the row built in
        * onCreateViewHolder.
        */
       return searchResult[position].type
    }

    override fun getItemCount(): Int {
        return searchResult.size
    }

    /**
     * Only replaces the list reference. The caller must notify the adapter afterwards, or
     * RecyclerView keeps using the old size and types.
     */
    fun setDataSource(conversationSearchResult: List<HomeSearchResult>) {
        this.searchResult = conversationSearchResult
    }

    /**
     * Empties the list and redraws every row, so a later getItemCount returns 0.
     */
    fun clearDataSource() {
        this.searchResult = (
            arrayOf<HomeSearchResult>()
        ).toList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ConversationViewHolder,
        position: Int
    ) {
        // Type 6 rows expect a Conversation, types 1 and 5 expect an IContactItem, and type 7
        // expects an OrgUser. A null or mismatched payload makes the cast throw. Views that match
        // none of these classes are left as built.
        val v = holder.view
        if (v is ConversationItemView) {
            val data = searchResult[position].data as Conversation
            v.bindData(data)

        } else if (v is ContactListItemView) {

            val data = searchResult[position].data as IContactItem
            v.bindData(data)

        } else if (v is DialerContactListItemView) {

            val data = searchResult[position].data as IContactItem
            v.bindData(data)

        } else if (v is TeamItemView) {

            val data = searchResult[position].data as OrgUser
            v.bindData(data)

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ConversationViewHolder {
        val view: ConversationViewHolder

        // Types 1 to 4 are handled here; the nested when below maps 5 to 7.
        when (viewType) {
            1 -> {
                val contactListItemView: ContactListItemView =
                    ContactListItemView_.build(
                        parent.context,
                        true
                    )
                view = ConversationViewHolder(contactListItemView)
            }
            2 -> {
                val contactListDividerView: SearchResultContactDividerView =
                    SearchResultContactDividerView_.build(
                        parent.context
                    )
                view = ConversationViewHolder(contactListDividerView)
            }

            3 -> {
                val contactListDividerView: SearchResultRecentDividerView =
                    SearchResultRecentDividerView_.build(
                        parent.context
                    )
                view = ConversationViewHolder(contactListDividerView)

            }
            4 -> {
                val contactListDividerView: ContactListDividerView =
                    ContactListDividerView_.build(
                        parent.context
                    )
                view = ConversationViewHolder(contactListDividerView)

            }
            else -> {
                // 5 builds a dialer contact row, 6 a conversation row and 7 a team row.
                when (viewType) {

                    5 -> {
                        val dialerContactListItemView: DialerContactListItemView =
                            DialerContactListItemView_.build(
                                parent.context
                            )
                        view =
                            ConversationViewHolder(dialerContactListItemView)

                    }
                    6 -> {
                        val conversationListContactListItemView: ConversationItemView =
                            ConversationItemView_.build(
                                parent.context
                            )
                        view =
                            ConversationViewHolder(conversationListContactListItemView)
                    }
                    7 -> {
                        val teamListContactListItemView: TeamItemView =
                            TeamItemView_.build(
                                parent.context
                            )
                        view =
                            ConversationViewHolder(teamListContactListItemView)
                    }
                    else -> {
                        // An unknown type still gets a holder, holding an empty View that no bind
                        // branch fills.
                        view = ConversationViewHolder(
                            View(parent.context)
                        )
                    }

                }

            }
        }

        return view
    }


}
