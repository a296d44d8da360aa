/*
 * Stores one role row in roles, keyed by id and tagged with an organization id.
 */
package cradle.android.io.cradle.database.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "roles")
data class DBRole(@PrimaryKey var id: String = "",
                  var name: String? = null,
                  var organizationID: String = "")
