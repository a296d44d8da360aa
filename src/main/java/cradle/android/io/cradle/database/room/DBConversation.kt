/*
 * Room entity for one row of the dbconversation table, keyed by uuid. Every other field is
 * nullable with a null default, which suits columns that migrations added without NOT NULL.
 */
package cradle.android.io.cradle.database.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import cradle.android.io.cradle.utils.CradleTimestamp
import cradle.android.io.cradle.utils.OtherParty
import cradle.android.io.cradle.utils.OtherUser
import cradle.android.io.cradle.utils.Recording
import cradle.android.io.cradle.utils.Route

@Entity
data class DBConversation(
    @PrimaryKey
    var uuid: String = "",
    var actionNeeded: Boolean? = null,
    var allowCallback: Boolean? = null,
    var callAt: CradleTimestamp? = null,
    var updatedAt: CradleTimestamp? = null,
    var status: String? = null,
    var duration: String? = null,
    var otherParty: OtherParty? = null,
    var route: Route? = null,
    var primaryInfo: String? = null,
    var secondaryInfo: String? = null,
    var otherUsers: List<OtherUser>? = null,
    var recording: Recording? = null
)
