/*
 * Lists ContactItemWithParent entries in the fixed list given at construction, with one
 * MatchContactView row per entry. There is a single view type. Each created row is a generated
 * MatchContactView_, and binding passes it the entry at the same position. The adapter has no
 * method to replace the list, so showing different contacts means creating a new adapter.
 */
package cradle.android.io.cradle.ui.home.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cradle.android.io.cradle.data.ContactItemWithParent
import cradle.android.io.cradle.ui.home.contactlist.MatchContactView
import cradle.android.io.cradle.ui.home.contactlist.MatchContactView_

class MatchContactAdapter(
    private val contactList: List<ContactItemWithParent>
) :
    RecyclerView.Adapter<MatchContactAdapter.MatchContactViewHolder>() {

    class MatchContactViewHolder(val view: MatchContactView) :
        RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return contactList.size
    }

    override fun onBindViewHolder(
        holder: MatchContactViewHolder,
        position: Int
    ) {
        holder.view.bindData(contactList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MatchContactViewHolder {
        val contactListDividerView: MatchContactView =
            MatchContactView_.build(parent.context)
        return MatchContactViewHolder(
            contactListDividerView
        )
    }
}
