/*
 * Declares the Room database at schema version 7 with five entity tables, exposes one DAO per
 * table, and registers OtherUserTypeConverter for field types Room cannot store by itself. The
 * companion object holds one migration per step from version 1 to 7. Each migration only creates a
 * table or adds nullable columns, so existing rows keep their data. For example, an install at
 * version 3 needs Migration_3_4, Migration_4_5, Migration_5_6 and Migration_6_7 applied in order.
 */
package cradle.android.io.cradle.database.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [DBConversation::class, DBOrgUser::class, DBPhoneContact::class, DBRole::class, DBRoutingScheme::class],
    version = 7
)
@TypeConverters(
    OtherUserTypeConverter::class
)
abstract class CradleDatabase : RoomDatabase() {

    abstract fun conversationDao(): ConversationDao
    abstract fun orgUserDao(): OrgUserDao
    abstract fun phoneContactDao(): PhoneContactDao
    abstract fun roleDao(): RoleDao
    abstract fun routingSchemeDao(): RoutingSchemeDao
    companion object {

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column names and NOT NULL flags must match the phone contact entity exactly,
                // because Room checks the migrated schema against the entity.
                database.execSQL("CREATE TABLE IF NOT EXISTS `phone_contact` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `phoneString` TEXT NOT NULL, `company` TEXT NOT NULL, `title` TEXT NOT NULL, `note` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
        }
        val Migration_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Added columns have no NOT NULL and no default, so existing conversations hold
                // null there. The matching entity fields must therefore be nullable.
                database.execSQL(" ALTER TABLE `dbconversation` ADD column `primaryInfo` TEXT ")
                database.execSQL(" ALTER TABLE `dbconversation` ADD column `secondaryInfo` TEXT ")
            }
        }

        val Migration_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(" ALTER TABLE `dbconversation` ADD column `recording_url` TEXT ")
                database.execSQL(" ALTER TABLE `dbconversation` ADD column `recording_durationSeconds` INTEGER ")
            }
        }

        val Migration_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // In every contact that already exists, all six new columns start as null.
                database.execSQL(" ALTER TABLE `phone_contact` ADD column `type` TEXT ")
                database.execSQL(" ALTER TABLE `phone_contact` ADD column `crmType` TEXT ")
                database.execSQL(" ALTER TABLE `phone_contact` ADD column `crmUrl` TEXT ")
                database.execSQL(" ALTER TABLE `phone_contact` ADD column `crmStatus` TEXT ")
                database.execSQL(" ALTER TABLE `phone_contact` ADD column `status` TEXT ")
                database.execSQL(" ALTER TABLE `phone_contact` ADD column `updatedAt` TEXT ")
            }
        }

        val Migration_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(" ALTER TABLE `phone_contact` ADD column `ownerEmail` TEXT ")
            }
        }

        val Migration_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This is the newest step, so the next schema change needs a Migration starting at
                // 7 and a higher version number.
                database.execSQL(" ALTER TABLE `phone_contact` ADD column `parentUuid` TEXT ")
            }
        }
    }
}
