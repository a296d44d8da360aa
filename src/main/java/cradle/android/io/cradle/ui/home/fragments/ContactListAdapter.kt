/*
 * Feeds paged ContactItem values into a RecyclerView, building a row view for each view type and
 * binding data only into contact item views. The PagingDataAdapter base uses the diff callback to
 * match old and new rows and to decide which ones need rebinding. As a result, a new page redraws
 * only the rows that changed.
 */
package cradle.android.io.cradle.ui.home.fragments

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagingDataAdapter
import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.ui.home.contactlist.ContactListDividerView_
import cradle.android.io.cradle.ui.home.contactlist.ContactListItemView
import cradle.android.io.cradle.ui.home.contactlist.ContactListItemView_

class ContactListAdapter :
    PagingDataAdapter<ContactItem, ContactListAdapter.ContactViewHolder>(CONTACT_DIFF_CALLBACK) {

    companion object {
        /**
         * Rows with the same id count as the same contact, and full equality of ContactItem
         * decides whether that row must be rebound.
         */
        private val CONTACT_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContactItem>() {
            override fun areContentsTheSame(oldConcert: ContactItem, newConcert: ContactItem): Boolean {
                return oldConcert == newConcert
            }

            override fun areItemsTheSame(oldConcert: ContactItem, newConcert: ContactItem): Boolean {
                return oldConcert.id == newConcert.id
            }
        }
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // Only contact item views receive data; divider rows keep the layout they were built with.
        when (holder.view) {
            is ContactListItemView -> {
                (holder.view).bindData(getItem(position))
            }
            else -> {

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        // Types 0 and 1 both build a contact item view, while 2 and any other value build a
        // divider. This class does not override getItemViewType, so the base default of 0 applies
        // and every row gets a contact item view.
        return when (viewType) {
            0 -> {
                val view = ContactListItemView_.build(parent.context, false)
                ContactViewHolder(view)
            }
            1 -> {
                val view = ContactListItemView_.build(parent.context, false)
                ContactViewHolder(view)
            }
            2 -> {
                val view = ContactListDividerView_.build(parent.context)
                ContactViewHolder(view)
            }
            else -> {
                val view = ContactListDividerView_.build(parent.context)
                ContactViewHolder(view)
            }
        }
    }

    class ContactViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
