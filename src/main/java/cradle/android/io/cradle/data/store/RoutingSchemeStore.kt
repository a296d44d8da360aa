/*
 * Copies routing schemes between the response type RoutingScheme and the Room row DBRoutingScheme,
 * keeping id, name and smartConnect, through the database's routing scheme DAO.
 */
package cradle.android.io.cradle.data.store

import cradle.android.io.cradle.data.httpresponse.RoutingScheme
import cradle.android.io.cradle.database.room.CradleDatabase
import cradle.android.io.cradle.database.room.DBRoutingScheme
import javax.inject.Inject

class RoutingSchemeStore @Inject constructor(private val cradleDatabase: CradleDatabase) {

    /**
     * Returns a new list built from the rows getAll yields; nothing is cached between calls.
     */
    fun getRoutingSchemes() = cradleDatabase.routingSchemeDao().getAll().map {
        RoutingScheme(it.id, it.name, it.smartConnect)
    }

    fun saveRoutingSchemes(routingSchemes: List<RoutingScheme>) = cradleDatabase.routingSchemeDao().insertAll(
        routingSchemes.map{
            DBRoutingScheme(it.id, it.name, it.smartConnect)
        }.toMutableList()
    )
}
