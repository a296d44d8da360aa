package cradle.android.io.cradle.ui.home.fragments

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.ui.home.contactlist.TeamItemView
import cradle.android.io.cradle.ui.home.contactlist.TeamItemView_

/**
 * Holds a reference to the caller's list, not a copy; the caller's changes show up after a notify
 * call.
 */
class TeamListAdapter(val orgUsers: List<OrgUser>) :
    RecyclerView.Adapter<TeamListAdapter.TeamViewHolder>() {

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder {

        // Builds each row in code, so the parent is not used for inflation.
        val view =  TeamItemView_.build(parent.context)

        return TeamViewHolder(view)
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = orgUsers.size

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {
        // Position must lie below getItemCount, which reads the shared list's current size.
        holder.view.bindData(orgUsers[position])
    }

    // Provide a reference to the views for each data item
    class TeamViewHolder(val view: TeamItemView) : RecyclerView.ViewHolder(view)
}
