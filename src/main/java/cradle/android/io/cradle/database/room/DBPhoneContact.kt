/*
 * Holds one phone contact as a row of phone_contact, which PhoneContactDao queries and replaces.
 */
package cradle.android.io.cradle.database.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * phoneString is the only field without a default, and as a data class its equality covers every
 * property.
 */
@Entity(tableName = "phone_contact")
data class DBPhoneContact(
        @PrimaryKey(autoGenerate = false) var id: String = "",
        var name: String = "",
        var phoneString: String,
        var company: String = "",
        var title: String = "",
        var note: String = "",
        var type: String? = "",
        var crmType: String? = "",
        var crmUrl: String? = "",
        var crmStatus: String? = "",
        var status: String? = "",
        var updatedAt: String? = "",
        var ownerEmail: String? = "",
        var parentUuid: String? = "") {

    companion object {
        /**
         * Must stay equal to the tableName given above.
         */
        const val TABLE_NAME: String = "phone_contact"
    }
}
