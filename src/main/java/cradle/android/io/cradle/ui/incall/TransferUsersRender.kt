/*
 * Renderer with a single view type: every OrgUser is type 0, and each view is a new
 * TransferUserListItemView_ made by its generated build factory.
 */
package cradle.android.io.cradle.ui.incall

import android.content.Context
import android.view.View

import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.ui.base.ITypeRenderer

class TransferUsersRender : ITypeRenderer<OrgUser> {
    override fun initView(context: Context, itemViewType: Int): View {
        return TransferUserListItemView_.build(context)
    }

    override fun getType(data: OrgUser, position: Int): Int {
            return 0

    }

    override fun getTypeCount(): Int {
        return 1
    }
}
