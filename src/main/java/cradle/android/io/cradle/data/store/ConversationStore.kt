/*
 * Converts conversation rows from Room into Conversation values for display and writes
 * Conversation values back as rows. Reading fills in a display name and a numeric call time.
 * Writing copies fields one for one and supplies a key when uuid is missing.
 */
package cradle.android.io.cradle.data.store

import cradle.android.io.cradle.database.room.CradleDatabase
import cradle.android.io.cradle.database.room.DBConversation
import cradle.android.io.cradle.utils.Conversation
import cradle.android.io.cradle.utils.NumberUtils

import javax.inject.Inject

class ConversationStore @Inject constructor(
    private val cradleDatabase: CradleDatabase,
    private val numberUtils: NumberUtils,
) {

    private fun delete() {
        cradleDatabase.conversationDao().delete()
    }

    fun getConversations(): List<Conversation> {
        val conversations = cradleDatabase.conversationDao().getAll()
        // Rows come back in the DAO's order with each field copied, except primaryInfo,
        // secondaryInfo and callAtLong, which are derived below.
        return conversations.map { item ->
            val uuid = item.uuid
            val actionNeeded = item.actionNeeded
            val allowCallback = item.allowCallback
            val callAt = item.callAt
            val updatedAt = item.updatedAt
            val status = item.status
            val duration = item.duration
            val otherParty = item.otherParty
            val route = item.route
            val otherUsers = item.otherUsers
            val primaryInfo = item.primaryInfo
            val secondaryInfo = item.secondaryInfo
            val recording = item.recording
            // The fallback name is the other party's number when its type is 'number', or
            // 'Contact' if that number is null; any other party type gives 'Team member'.
            val number = if (item.otherParty?.type == "number") item.otherParty?.number ?: "Contact" else "Team member"
            val temp = listOf(primaryInfo, number)
            // primaryInfo wins unless it is null or blank. For example, primaryInfo ' ' with a
            // number party '555' yields '555', and a blank number also ends at 'Contact'.
            val name = temp.firstOrNull { !it.isNullOrBlank() } ?: "Contact"
            val subName = secondaryInfo ?: ""
            // Seconds of callAt, stored as callAtLong, with 0 when callAt is null.
            val time = item.callAt?.seconds
            Conversation(
                uuid = uuid,
                actionNeeded = actionNeeded,
                allowCallback = allowCallback,
                callAt = callAt,
                updatedAt = updatedAt,
                status = status,
                duration = duration,
                otherParty = otherParty,
                route = route,
                otherUsers = otherUsers,
                primaryInfo = name,
                secondaryInfo = subName,
                recording = recording,
                callAtLong = time ?: 0,
            )
        }
    }

    /**
     * A missing uuid becomes the item's position in this list, so a second item without a uuid is
     * stored under '1'. All rows are written in one insertAll call.
     */
    fun saveConversations(roleList: List<Conversation>) {
        cradleDatabase.conversationDao().insertAll(
            roleList.mapIndexed { index, item ->
                val uuid = item.uuid ?: index.toString()
                val allowCallback = item.allowCallback
                val actionNeeded = item.actionNeeded
                val callAt = item.callAt
                val updatedAt = item.updatedAt
                val status = item.status
                val duration = item.duration
                val otherParty = item.otherParty
                val route = item.route
                val otherUsers = item.otherUsers
                val primaryInfo = item.primaryInfo
                val secondaryInfo = item.secondaryInfo
                DBConversation(
                    uuid = uuid,
                    actionNeeded = actionNeeded,
                    allowCallback = allowCallback,
                    callAt = callAt,
                    updatedAt = updatedAt,
                    status = status,
                    duration = duration,
                    otherParty = otherParty,
                    route = route,
                    primaryInfo = primaryInfo,
                    secondaryInfo = secondaryInfo,
                    otherUsers = otherUsers
                )
            }
        )
    }
}
