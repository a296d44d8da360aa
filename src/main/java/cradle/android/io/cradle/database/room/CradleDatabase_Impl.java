/*
 * Implements the Room database for five tables (dbconversation, routingscheme, role, phone_contact
 * and orguser). It builds the SQLite open helper, creates, drops and validates the schema, and
 * hands out one DAO instance per DAO type. createOpenHelper wires a RoomOpenHelper delegate that
 * Room calls at set points: createAllTables and onCreate for a new file, onPreMigrate,
 * onValidateSchema and onPostMigrate around a migration, and onOpen once the file is usable. The
 * five table names are written out separately in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table change must be made in all of them. The
 * DAO getters share the instance lock and cache their results in volatile fields.
 */
package cradle.android.io.cradle.database.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose members override CradleDatabase hooks; Room's builder creates it and
 * calls createOpenHelper and createInvalidationTracker while setting up the database.
 */
public final class CradleDatabase_Impl extends CradleDatabase {
  /**
   * Cached DAO, null until the first conversationDao call; volatile so a thread that skips the
   * lock still sees a fully built instance. The four fields below follow the same rule for their
   * getters.
   */
  private volatile ConversationDao _conversationDao;

  private volatile RoutingSchemeDao _routingSchemeDao;

  private volatile RoleDao _roleDao;

  private volatile OrgUserDao _orgUserDao;

  private volatile PhoneContactDao _phoneContactDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 7 is the schema version Room compares with the version stored in the file to decide whether
    // migrations run. The first hash after the delegate is the identity hash that is also written
    // into room_master_table. The second is the other identity hash RoomOpenHelper may accept when
    // it checks an existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // uuid is the only NOT NULL column here; every other conversation column may hold NULL,
        // and onValidateSchema marks exactly uuid as not-null and as the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dbconversation` (`uuid` TEXT NOT NULL, `actionNeeded` INTEGER, `allowCallback` INTEGER, `status` TEXT, `duration` TEXT, `primaryInfo` TEXT, `secondaryInfo` TEXT, `otherUsers` TEXT, `createseconds` INTEGER, `createnanoseconds` INTEGER, `updateseconds` INTEGER, `updatenanoseconds` INTEGER, `type` TEXT, `number` TEXT, `userId` INTEGER, `formattedNumber` TEXT, `routingSchemeId` INTEGER, `roleId` INTEGER, `smartConnected` INTEGER, `transferredIn` INTEGER, `recording_url` TEXT, `recording_durationSeconds` INTEGER, PRIMARY KEY(`uuid`))");
        // smartConnect is INTEGER NOT NULL, so a row must always carry a value for it; the
        // validator expects notNull true for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `routingscheme` (`id` TEXT NOT NULL, `name` TEXT, `smartConnect` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `role` (`id` TEXT NOT NULL, `name` TEXT, `organizationID` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Six phone_contact columns (id, name, phoneString, company, title, note) are NOT NULL;
        // inserting a row with any of them null fails the constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_contact` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `phoneString` TEXT NOT NULL, `company` TEXT NOT NULL, `title` TEXT NOT NULL, `note` TEXT NOT NULL, `type` TEXT, `crmType` TEXT, `crmUrl` TEXT, `crmStatus` TEXT, `status` TEXT, `updatedAt` TEXT, `ownerEmail` TEXT, `parentUuid` TEXT, PRIMARY KEY(`id`))");
        // The INTEGER NOT NULL columns (isAdmin, lastActivity, recordCalls, transcribeCalls,
        // logMessages) and the TEXT NOT NULL columns (id, email, clientId, roles) must match the
        // notNull flags in onValidateSchema exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orguser` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `clientId` TEXT NOT NULL, `provider` TEXT, `city` TEXT, `created` TEXT, `directDialNumber` TEXT, `presence` TEXT, `presenceColor` TEXT, `presenceText` TEXT, `isAdmin` INTEGER NOT NULL, `status` TEXT, `providerId` TEXT, `lastActivity` INTEGER NOT NULL, `simSid` TEXT, `simIccid` TEXT, `language` TEXT, `recordCalls` INTEGER NOT NULL, `transcribeCalls` INTEGER NOT NULL, `logMessages` INTEGER NOT NULL, `roles` TEXT NOT NULL, `self` TEXT, PRIMARY KEY(`id`))");
        // Room reads this table on open to compare the stored identity hash against the expected
        // one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 plus INSERT OR REPLACE keeps a single identity row in
        // room_master_table. The hash must equal the first hash passed to RoomOpenHelper below, or an opened
        // database will not be recognized as this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd221c5b812130dbee41a72467553879c')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped; room_master_table stays, and createAllTables
        // then refills it through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `dbconversation`");
        _db.execSQL("DROP TABLE IF EXISTS `routingscheme`");
        _db.execSQL("DROP TABLE IF EXISTS `role`");
        _db.execSQL("DROP TABLE IF EXISTS `phone_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `orguser`");
        // mCallbacks holds the callbacks registered on the builder and may be null when none were
        // added; each one is told that data was destroyed rather than migrated.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs after the tables exist, so each registered callback can seed or inspect the new
        // schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts and before user callbacks run, since
        // both may issue queries through this database.
        mDatabase = _db;
        // Starts change tracking on the open connection, so observers of the five tables receive
        // invalidation events from this point on.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs before any migration step so that Room's full-text sync triggers do not fire while
        // tables are being altered.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Capacity 22 equals the number of dbconversation columns put below.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsDbconversation = new HashMap<String, androidx.room.util.TableInfo.Column>(22);
        // Column arguments are name, declared type, notNull, primary-key position, default value
        // and how the column definition was created. For uuid, notNull is true and the position is
        // 1 because it is the single key column; every non-key column uses 0. For example,
        // smartConnect further down reads true, 0.
        _columnsDbconversation.put("uuid", new androidx.room.util.TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsDbconversation.put("actionNeeded", new androidx.room.util.TableInfo.Column("actionNeeded", "INTEGER", false, 0, null, 1));
        _columnsDbconversation.put("allowCallback", new androidx.room.util.TableInfo.Column("allowCallback", "INTEGER", false, 0, null, 1));
        _columnsDbconversation.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsDbconversation.put("duration", new androidx.room.util.TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsDbconversation.put("primaryInfo", new androidx.room.util.TableInfo.Column("primaryInfo", "TEXT", false, 0, null, 1));
        _columnsDbconversation.put("secondaryInfo", new androidx.room.util.TableInfo.Column("secondaryInfo", "TEXT", false, 0, null, 1));
        _columnsDbconversation.put("otherUsers", new androidx.room.util.TableInfo.Column("otherUsers", "TEXT", false, 0, null, 1));
        _columnsDbconversation.put("createseconds", new androidx.room.util.TableInfo.Column("createseconds", "INTEGER", false, 0, null, 1));
        _columnsDbconversation.put("createnanoseconds", new androidx.room.util.TableInfo.Column("createnanoseconds", "INTEGER", false, 0, null, 1));
        _columnsDbconversation.put("updateseconds", new androidx.room.util.TableInfo.Column("updateseconds", "INTEGER", false, 0, null, 1));
        _columnsDbconversation.put("updatenanoseconds", new androidx.room.util.TableInfo.Column("updatenanoseconds", "INTEGER", false, 0, null, 1));
        _columnsDbconversation.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsDbconversation.put("number", new androidx.room.util.TableInfo.Column("number", "TEXT", false, 0, null, 1));
        _columnsDbconversation.put("userId", new androidx.room.util.TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsDbconversation.put("formattedNumber", new androidx.room.util.TableInfo.Column("formattedNumber", "TEXT", false, 0, null, 1));
        _columnsDbconversation.put("routingSchemeId", new androidx.room.util.TableInfo.Column("routingSchemeId", "INTEGER", false, 0, null, 1));
        _columnsDbconversation.put("roleId", new androidx.room.util.TableInfo.Column("roleId", "INTEGER", false, 0, null, 1));
        _columnsDbconversation.put("smartConnected", new androidx.room.util.TableInfo.Column("smartConnected", "INTEGER", false, 0, null, 1));
        _columnsDbconversation.put("transferredIn", new androidx.room.util.TableInfo.Column("transferredIn", "INTEGER", false, 0, null, 1));
        _columnsDbconversation.put("recording_url", new androidx.room.util.TableInfo.Column("recording_url", "TEXT", false, 0, null, 1));
        _columnsDbconversation.put("recording_durationSeconds", new androidx.room.util.TableInfo.Column("recording_durationSeconds", "INTEGER", false, 0, null, 1));
        // Both sets are empty because the CREATE statement declares no foreign keys and no
        // indices; adding either to the table means adding it here too, or validation fails.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysDbconversation = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesDbconversation = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoDbconversation = new androidx.room.util.TableInfo("dbconversation", _columnsDbconversation, _foreignKeysDbconversation, _indicesDbconversation);
        // Reads the table's real column, key and index layout from the open database, which is
        // then compared whole against the expected TableInfo.
        final androidx.room.util.TableInfo _existingDbconversation = androidx.room.util.TableInfo.read(_db, "dbconversation");
        // Validation stops at the first mismatching table in this order: dbconversation,
        // routingscheme, role, phone_contact, orguser. A false result makes the open fail with the
        // Expected/Found text built below.
        if (! _infoDbconversation.equals(_existingDbconversation)) {
          // The message names both the table and the entity class, then prints both layouts, so a
          // mismatch such as a lost NOT NULL shows up as a difference between the two dumps.
          return new RoomOpenHelper.ValidationResult(false, "dbconversation(cradle.android.io.cradle.database.room.DBConversation).\n"
                  + " Expected:\n" + _infoDbconversation + "\n"
                  + " Found:\n" + _existingDbconversation);
        }
        // Same check for routingscheme: three columns, id as key at position 1 and smartConnect
        // not-null.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRoutingscheme = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsRoutingscheme.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRoutingscheme.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRoutingscheme.put("smartConnect", new androidx.room.util.TableInfo.Column("smartConnect", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRoutingscheme = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesRoutingscheme = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoRoutingscheme = new androidx.room.util.TableInfo("routingscheme", _columnsRoutingscheme, _foreignKeysRoutingscheme, _indicesRoutingscheme);
        final androidx.room.util.TableInfo _existingRoutingscheme = androidx.room.util.TableInfo.read(_db, "routingscheme");
        if (! _infoRoutingscheme.equals(_existingRoutingscheme)) {
          return new RoomOpenHelper.ValidationResult(false, "routingscheme(cradle.android.io.cradle.database.room.DBRoutingScheme).\n"
                  + " Expected:\n" + _infoRoutingscheme + "\n"
                  + " Found:\n" + _existingRoutingscheme);
        }
        // role has organizationID as a not-null, non-key column next to the key id, mirroring its
        // CREATE statement.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRole = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsRole.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRole.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRole.put("organizationID", new androidx.room.util.TableInfo.Column("organizationID", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRole = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesRole = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoRole = new androidx.room.util.TableInfo("role", _columnsRole, _foreignKeysRole, _indicesRole);
        final androidx.room.util.TableInfo _existingRole = androidx.room.util.TableInfo.read(_db, "role");
        if (! _infoRole.equals(_existingRole)) {
          return new RoomOpenHelper.ValidationResult(false, "role(cradle.android.io.cradle.database.room.DBRole).\n"
                  + " Expected:\n" + _infoRole + "\n"
                  + " Found:\n" + _existingRole);
        }
        // Fourteen phone_contact columns, six of them not-null, matching the DDL above.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPhoneContact = new HashMap<String, androidx.room.util.TableInfo.Column>(14);
        _columnsPhoneContact.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPhoneContact.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPhoneContact.put("phoneString", new androidx.room.util.TableInfo.Column("phoneString", "TEXT", true, 0, null, 1));
        _columnsPhoneContact.put("company", new androidx.room.util.TableInfo.Column("company", "TEXT", true, 0, null, 1));
        _columnsPhoneContact.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPhoneContact.put("note", new androidx.room.util.TableInfo.Column("note", "TEXT", true, 0, null, 1));
        _columnsPhoneContact.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsPhoneContact.put("crmType", new androidx.room.util.TableInfo.Column("crmType", "TEXT", false, 0, null, 1));
        _columnsPhoneContact.put("crmUrl", new androidx.room.util.TableInfo.Column("crmUrl", "TEXT", false, 0, null, 1));
        _columnsPhoneContact.put("crmStatus", new androidx.room.util.TableInfo.Column("crmStatus", "TEXT", false, 0, null, 1));
        _columnsPhoneContact.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsPhoneContact.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsPhoneContact.put("ownerEmail", new androidx.room.util.TableInfo.Column("ownerEmail", "TEXT", false, 0, null, 1));
        _columnsPhoneContact.put("parentUuid", new androidx.room.util.TableInfo.Column("parentUuid", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPhoneContact = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPhoneContact = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPhoneContact = new androidx.room.util.TableInfo("phone_contact", _columnsPhoneContact, _foreignKeysPhoneContact, _indicesPhoneContact);
        final androidx.room.util.TableInfo _existingPhoneContact = androidx.room.util.TableInfo.read(_db, "phone_contact");
        if (! _infoPhoneContact.equals(_existingPhoneContact)) {
          return new RoomOpenHelper.ValidationResult(false, "phone_contact(cradle.android.io.cradle.database.room.DBPhoneContact).\n"
                  + " Expected:\n" + _infoPhoneContact + "\n"
                  + " Found:\n" + _existingPhoneContact);
        }
        // Twenty-four orguser columns; the capacity matches that count.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsOrguser = new HashMap<String, androidx.room.util.TableInfo.Column>(24);
        _columnsOrguser.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsOrguser.put("email", new androidx.room.util.TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsOrguser.put("firstName", new androidx.room.util.TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("lastName", new androidx.room.util.TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("clientId", new androidx.room.util.TableInfo.Column("clientId", "TEXT", true, 0, null, 1));
        _columnsOrguser.put("provider", new androidx.room.util.TableInfo.Column("provider", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("city", new androidx.room.util.TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("created", new androidx.room.util.TableInfo.Column("created", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("directDialNumber", new androidx.room.util.TableInfo.Column("directDialNumber", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("presence", new androidx.room.util.TableInfo.Column("presence", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("presenceColor", new androidx.room.util.TableInfo.Column("presenceColor", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("presenceText", new androidx.room.util.TableInfo.Column("presenceText", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("isAdmin", new androidx.room.util.TableInfo.Column("isAdmin", "INTEGER", true, 0, null, 1));
        _columnsOrguser.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("providerId", new androidx.room.util.TableInfo.Column("providerId", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("lastActivity", new androidx.room.util.TableInfo.Column("lastActivity", "INTEGER", true, 0, null, 1));
        _columnsOrguser.put("simSid", new androidx.room.util.TableInfo.Column("simSid", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("simIccid", new androidx.room.util.TableInfo.Column("simIccid", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("language", new androidx.room.util.TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsOrguser.put("recordCalls", new androidx.room.util.TableInfo.Column("recordCalls", "INTEGER", true, 0, null, 1));
        _columnsOrguser.put("transcribeCalls", new androidx.room.util.TableInfo.Column("transcribeCalls", "INTEGER", true, 0, null, 1));
        _columnsOrguser.put("logMessages", new androidx.room.util.TableInfo.Column("logMessages", "INTEGER", true, 0, null, 1));
        _columnsOrguser.put("roles", new androidx.room.util.TableInfo.Column("roles", "TEXT", true, 0, null, 1));
        _columnsOrguser.put("self", new androidx.room.util.TableInfo.Column("self", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysOrguser = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesOrguser = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoOrguser = new androidx.room.util.TableInfo("orguser", _columnsOrguser, _foreignKeysOrguser, _indicesOrguser);
        final androidx.room.util.TableInfo _existingOrguser = androidx.room.util.TableInfo.read(_db, "orguser");
        if (! _infoOrguser.equals(_existingOrguser)) {
          return new RoomOpenHelper.ValidationResult(false, "orguser(cradle.android.io.cradle.database.room.DBOrgUser).\n"
                  + " Expected:\n" + _infoOrguser + "\n"
                  + " Found:\n" + _existingOrguser);
        }
        // Reached only when all five tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migration; it is paired with onPreMigrate, which ran before the
      // migration steps.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }
    }, "d221c5b812130dbee41a72467553879c", "38f05e339f83fad66f0476c00eb76521");
    // The database name and context come from the builder configuration, with this callback
    // attached. configuration.sqliteOpenHelperFactory is the factory that builds the actual SQLite helper.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The helper is built but not opened here; the SQLite file is opened only when the helper's
    // database is first requested.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are declared, so both maps are empty and only the five base
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables queried by observable DAO methods, or changes to an
    // unlisted table never notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dbconversation","routingscheme","role","phone_contact","orguser");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // clearing every table can take long.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction, so either every table is emptied or, on failure, none
      // is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dbconversation`");
      _db.execSQL("DELETE FROM `routingscheme`");
      _db.execSQL("DELETE FROM `role`");
      _db.execSQL("DELETE FROM `phone_contact`");
      _db.execSQL("DELETE FROM `orguser`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws; without setTransactionSuccessful having been reached,
      // endTransaction rolls the deletes back.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file; the returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call ran within an
      // outer transaction still open on the same connection.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the pages freed by the deletes are returned instead of staying
        // allocated.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares; Room checks
    // these against the converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoutingSchemeDao.class, RoutingSchemeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoleDao.class, RoleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrgUserDao.class, OrgUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhoneContactDao.class, PhoneContactDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Lazily creates the DAO with double-checked locking: the unlocked read returns quickly once
   * set, and the check inside the lock stops two threads from each building an instance.
   */
  @Override
  public ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      // All five getters lock on this same instance, so creating one DAO briefly blocks creation
      // of the others, but never reads of already cached ones.
      synchronized(this) {
        if(_conversationDao == null) {
          // The DAO receives this database and runs its queries through it, so the cached instance
          // is valid for this database's lifetime.
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as conversationDao, for the routing scheme DAO.
   */
  @Override
  public RoutingSchemeDao routingSchemeDao() {
    if (_routingSchemeDao != null) {
      return _routingSchemeDao;
    } else {
      synchronized(this) {
        if(_routingSchemeDao == null) {
          _routingSchemeDao = new RoutingSchemeDao_Impl(this);
        }
        return _routingSchemeDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as conversationDao, for the role DAO.
   */
  @Override
  public RoleDao roleDao() {
    if (_roleDao != null) {
      return _roleDao;
    } else {
      synchronized(this) {
        if(_roleDao == null) {
          _roleDao = new RoleDao_Impl(this);
        }
        return _roleDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as conversationDao, for the org user DAO.
   */
  @Override
  public OrgUserDao orgUserDao() {
    if (_orgUserDao != null) {
      return _orgUserDao;
    } else {
      synchronized(this) {
        if(_orgUserDao == null) {
          _orgUserDao = new OrgUserDao_Impl(this);
        }
        return _orgUserDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as conversationDao, for the phone contact DAO.
   */
  @Override
  public PhoneContactDao phoneContactDao() {
    if (_phoneContactDao != null) {
      return _phoneContactDao;
    } else {
      synchronized(this) {
        if(_phoneContactDao == null) {
          _phoneContactDao = new PhoneContactDao_Impl(this);
        }
        return _phoneContactDao;
      }
    }
  }
}
