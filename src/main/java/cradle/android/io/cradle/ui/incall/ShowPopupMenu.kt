/*
 * Event that carries the clicked row view and its user.
 */
package cradle.android.io.cradle.ui.incall

import android.view.View

import cradle.android.io.cradle.data.httpresponse.OrgUser

class ShowPopupMenu(val view : View, val orgUser: OrgUser)
