/*
 * Describes one organization user as a row of the Room table orgUsers, keyed by a string id, with
 * profile, presence, SIM and call-handling fields plus a list of roles; OrgUserDao reads and
 * writes these rows.
 */
package cradle.android.io.cradle.database.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import cradle.android.io.cradle.data.httpresponse.UserRole

/**
 * The id is never generated, so callers must set it, and rows left at the default empty id share
 * one key, so a REPLACE insert keeps only the last of them; email has no default and must always
 * be passed.
 */
@Entity(tableName = "orgUsers")
class DBOrgUser(@PrimaryKey(autoGenerate = false) var id: String = "",
                var email: String,
                var firstName: String? = null,
                var lastName: String? = null,
                var clientId: String = "",
                var provider: String? = null,
                var city: String? = null,
                var created: String? = null,
                var directDialNumber: String? = null,
                var presence: String? = null,
                var presenceColor: String? = null,
                var presenceText: String? = null,
                var isAdmin: Boolean = false,
                var status: String? = null,
                var providerId: String? = null,
                var lastActivity: Long = 0,
                var simSid: String? = null,
                var simIccid: String? = null,
                var language: String? = null,
                var recordCalls: Boolean = false,
                var transcribeCalls: Boolean = false,
                var logMessages: Boolean = false,
                val roles: List<UserRole> = listOf(),
                var self: String? = null)
