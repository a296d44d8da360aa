/*
 * Loads organization users from Room as OrgUser values and saves OrgUser lists back through
 * DataMapper. Both readers build each OrgUser field by field from the row, taking administrator
 * from the row's isAdmin flag. Writing goes the other way through mapOrgUserList2DB.
 */
package cradle.android.io.cradle.data.store

import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.database.room.CradleDatabase
import cradle.android.io.cradle.utils.DataMapper

import javax.inject.Inject

open class OrgUserStore @Inject constructor(
    private val databaseManager: CradleDatabase,
    private val dataMapper: DataMapper
) {

    /**
     * Returns every stored user in the DAO's order, and an empty table gives an empty list. The
     * class and this method are open so they can be overridden.
     */
    open fun getAllUsers(): List<OrgUser> {
        val users = databaseManager.orgUserDao().getAll()
        return users.map {
            OrgUser(
                id = it.id,
                email = it.email,
                firstName = it.firstName,
                lastName = it.lastName,
                clientId = it.clientId,
                provider = it.provider,
                city = it.city,
                roles = it.roles,
                created = it.created,
                status = it.status,
                directDialNumber = it.directDialNumber,
                administrator = it.isAdmin,
                providerId = it.providerId,
                lastActivity = it.lastActivity,
                simIccid = it.simIccid,
                language = it.language,
                transcribeCalls = it.transcribeCalls,
                recordCalls = it.recordCalls,
                recordingsmidcall = it.transcribeCalls,
                self = it.self
            )
        }
    }

    fun getUser(id: String): OrgUser {
        // The id must exist in the table: a null row makes the !! throw instead of returning.
        val user = databaseManager.orgUserDao().getOrgUserById(id)!!
        return OrgUser(
            id = user.id,
            email = user.email,
            firstName = user.firstName,
            lastName = user.lastName,
            clientId = user.clientId,
            provider = user.provider,
            city = user.city,
            roles = user.roles,
            created = user.created,
            status = user.status,
            directDialNumber = user.directDialNumber,
            administrator = user.isAdmin,
            providerId = user.providerId,
            lastActivity = user.lastActivity,
            simIccid = user.simIccid,
            language = user.language,
            transcribeCalls = user.transcribeCalls,
            recordCalls = user.recordCalls,
            recordingsmidcall = user.transcribeCalls,
            self = user.self
        )
    }

    /**
     * Clears every stored user.
     */
    fun removeAll() {
        databaseManager.orgUserDao().removeAll()
    }

    fun saveUsers(userList: List<OrgUser>) {
        // The mapped list is passed to insertAll as a mutable copy of DataMapper's result.
        databaseManager.orgUserDao().insertAll(dataMapper.mapOrgUserList2DB(userList).toMutableList())
    }
}
