/*
 * Shows the first nine entries, at most, of a UserRole list in a RecyclerView. Each row is a
 * UserRoleView created by UserRoleView_.build and filled through its bindData.
 */
package cradle.android.io.cradle.ui.home.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cradle.android.io.cradle.data.httpresponse.UserRole
import cradle.android.io.cradle.ui.home.contactlist.UserRoleView
import cradle.android.io.cradle.ui.home.contactlist.UserRoleView_

class UserRoleAdapter(val orgUsers: List<UserRole>) : RecyclerView.Adapter<UserRoleAdapter.UserRoleViewHolder>() {
    /**
     * The count is capped at nine: a list of 12 roles shows 9 rows, and a list of 4 shows 4. This
     * also keeps every bound position inside orgUsers.
     */
    override fun getItemCount() = if (orgUsers.size <= 9) orgUsers.size else 9

    override fun onBindViewHolder(holder: UserRoleViewHolder, position: Int) {
        holder.view.bindData(orgUsers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserRoleViewHolder {
        // The capped row count, not the position, is passed to build, so every row gets the same
        // value.
        val view = UserRoleView_.build(parent.context, itemCount)
        return UserRoleViewHolder(view)
    }



    class UserRoleViewHolder(val view: UserRoleView) : RecyclerView.ViewHolder(view)
}
