/*
 * Maps roles between the response type Role and the Room row DBRole, reading and writing them
 * through the database's role DAO.
 */
package cradle.android.io.cradle.data.store

import cradle.android.io.cradle.data.httpresponse.Role
import cradle.android.io.cradle.database.room.CradleDatabase
import cradle.android.io.cradle.database.room.DBRole
import javax.inject.Inject

class RoleStore @Inject constructor(private val cradleDatabase: CradleDatabase) {

    fun getRoles() = cradleDatabase.roleDao().getAll().map {
        Role(it.id, it.name, it.organizationID)
    }

    /**
     * The field order id, name, organizationID must match the DBRole constructor.
     */
    fun saveRoles(roleList: List<Role>) = cradleDatabase.roleDao().insertAll(
        roleList.map {
            DBRole(it.id, it.name, it.organizationID)
        }.toMutableList()
    )
}
