/*
 * Stores one routing scheme row in routingSchemes, and its id has no default, so it must always be
 * supplied.
 */
package cradle.android.io.cradle.database.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "routingSchemes")
class DBRoutingScheme(@PrimaryKey(autoGenerate = false) var id: String,
                      var name: String? = null,
                      var smartConnect: Boolean = false)
