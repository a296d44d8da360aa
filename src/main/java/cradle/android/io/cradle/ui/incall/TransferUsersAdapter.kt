/*
 * Typed list adapter for OrgUser rows; view creation and view types come from the given
 * TransferUsersRender.
 */
package cradle.android.io.cradle.ui.incall

import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.ui.base.TypeAdapter

class TransferUsersAdapter(
        transferUsersRender: TransferUsersRender
) : TypeAdapter<OrgUser>(transferUsersRender)
