/*
 * Posted by TeamItemView with calling details built from the tapped user.
 */
package cradle.android.io.cradle.ui.home.contactlist

import cradle.android.io.cradle.data.CallingInfoItem

class TeamItemClickEvent(val callingInfo: CallingInfoItem)
