/*
 * Shows a list of Phone entries, one PhoneListView row each. Rows come from PhoneListView_.build,
 * and binding passes the entry at each position to the row's bindData.
 */
package cradle.android.io.cradle.ui.contactdetail

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cradle.android.io.cradle.data.httpresponse.Phone

/**
 * The list is fixed for the adapter's lifetime; contactLoaded makes a new adapter to change it.
 */
class PhoneListAdapter(val phoneList: List<Phone>) : RecyclerView.Adapter<PhoneListAdapter.PhoneListViewHolder>() {

    class PhoneListViewHolder(val view: PhoneListView) : RecyclerView.ViewHolder(view)
    override fun getItemCount(): Int {
        return phoneList.size
    }

    override fun onBindViewHolder(holder: PhoneListViewHolder, position: Int) {
        holder.view.bindData(phoneList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneListViewHolder {
        val view = PhoneListView_.build(parent.context)
        return PhoneListViewHolder(view)
    }
}
