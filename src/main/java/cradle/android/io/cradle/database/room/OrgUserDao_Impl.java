/*
 * Stores org-user records in the SQLite table orguser through a Room database and reads them back
 * as DBOrgUser objects. The constructor builds three statement adapters and one shared delete
 * statement once. insertAll, delete, update and removeAll each run their adapter or statement
 * inside their own transaction, which commits only when the work finishes without throwing. getAll
 * and getOrgUserById run a SELECT, look up every column index by name, then rebuild each DBOrgUser
 * field by field. Roles pass through the shared UserRoleTypeConverter in both directions: they are
 * written as one string column and parsed back into a List of UserRole on read.
 */
package cradle.android.io.cradle.database.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import cradle.android.io.cradle.data.httpresponse.UserRole;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OrgUserDao_Impl implements OrgUserDao {
  /**
   * Database that supplies statements and transactions. Every public method checks it is not
   * inside a suspending transaction before using it.
   */
  private final RoomDatabase __db;

  /**
   * Writes full rows with INSERT OR REPLACE, so inserting a user that clashes with an existing key
   * replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<DBOrgUser> __insertionAdapterOfDBOrgUser;

  /**
   * Deletes one row matched only by id; the other fields of the passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DBOrgUser> __deletionAdapterOfDBOrgUser;

  /**
   * Rewrites every column of the row whose id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<DBOrgUser> __updateAdapterOfDBOrgUser;

  /**
   * Reusable DELETE statement with no parameters. It must be acquired before use and released
   * afterwards so it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  /**
   * One converter instance shared by both write adapters and both readers, turning a roles list
   * into one string column and back.
   */
  private final UserRoleTypeConverter __userRoleTypeConverter = new UserRoleTypeConverter();

  /**
   * No SQL runs here; each adapter only supplies its SQL text and the logic that binds an object's
   * fields to it.
   */
  public OrgUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBOrgUser = new EntityInsertionAdapter<DBOrgUser>(__db) {
      @Override
      public String createQuery() {
        // Twenty-four placeholders, numbered 1 to 24 in the column order listed here. The bind
        // method below must use the same numbers, so adding a column means changing both this list
        // and every index after it.
        return "INSERT OR REPLACE INTO `orguser` (`id`,`email`,`firstName`,`lastName`,`clientId`,`provider`,`city`,`created`,`directDialNumber`,`presence`,`presenceColor`,`presenceText`,`isAdmin`,`status`,`providerId`,`lastActivity`,`simSid`,`simIccid`,`language`,`recordCalls`,`transcribeCalls`,`logMessages`,`roles`,`self`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBOrgUser value) {
        // Each nullable text field binds NULL when absent, so the column stores SQL NULL, which
        // the readers turn back into a Java null rather than an empty string.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientId());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProvider());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated());
        }
        if (value.getDirectDialNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDirectDialNumber());
        }
        if (value.getPresence() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPresence());
        }
        if (value.getPresenceColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPresenceColor());
        }
        if (value.getPresenceText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPresenceText());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0. The readers map any nonzero
        // value back to true, for example stored 1 gives true and stored 0 gives false.
        _tmp = value.isAdmin() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatus());
        }
        if (value.getProviderId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProviderId());
        }
        // Bound with no null branch, unlike the text columns, so this column always receives a
        // number.
        stmt.bindLong(16, value.getLastActivity());
        if (value.getSimSid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSimSid());
        }
        if (value.getSimIccid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSimIccid());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLanguage());
        }
        final int _tmp_1;
        // The three remaining flags use the same 1 or 0 encoding as isAdmin, at placeholders 20,
        // 21 and 22.
        _tmp_1 = value.getRecordCalls() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getTranscribeCalls() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getLogMessages() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        // Roles are turned into a single string before binding. If the converter returns null, the
        // column is stored as SQL NULL.
        final String _tmp_4 = __userRoleTypeConverter.fromUserRole(value.getRoles());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        if (value.getSelf() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSelf());
        }
      }
    };
    this.__deletionAdapterOfDBOrgUser = new EntityDeletionOrUpdateAdapter<DBOrgUser>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone. An object whose id is null binds NULL, and id = NULL matches no
        // row, so nothing is deleted and no error is raised.
        return "DELETE FROM `orguser` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBOrgUser value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDBOrgUser = new EntityDeletionOrUpdateAdapter<DBOrgUser>(__db) {
      @Override
      public String createQuery() {
        // Twenty-five placeholders: 1 to 24 set the columns in the same order as the insert, and
        // 25 selects the row by id. OR REPLACE means that if the new values clash with a unique
        // constraint, the clashing rows are removed so the update can go ahead.
        return "UPDATE OR REPLACE `orguser` SET `id` = ?,`email` = ?,`firstName` = ?,`lastName` = ?,`clientId` = ?,`provider` = ?,`city` = ?,`created` = ?,`directDialNumber` = ?,`presence` = ?,`presenceColor` = ?,`presenceText` = ?,`isAdmin` = ?,`status` = ?,`providerId` = ?,`lastActivity` = ?,`simSid` = ?,`simIccid` = ?,`language` = ?,`recordCalls` = ?,`transcribeCalls` = ?,`logMessages` = ?,`roles` = ?,`self` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBOrgUser value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientId());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProvider());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated());
        }
        if (value.getDirectDialNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDirectDialNumber());
        }
        if (value.getPresence() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPresence());
        }
        if (value.getPresenceColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPresenceColor());
        }
        if (value.getPresenceText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPresenceText());
        }
        final int _tmp;
        _tmp = value.isAdmin() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatus());
        }
        if (value.getProviderId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProviderId());
        }
        // Same unconditional long binding as in the insert adapter; positions 1 to 24 here must
        // stay in step with the insert adapter's numbering.
        stmt.bindLong(16, value.getLastActivity());
        if (value.getSimSid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSimSid());
        }
        if (value.getSimIccid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSimIccid());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLanguage());
        }
        final int _tmp_1;
        _tmp_1 = value.getRecordCalls() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getTranscribeCalls() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getLogMessages() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        final String _tmp_4 = __userRoleTypeConverter.fromUserRole(value.getRoles());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        if (value.getSelf() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSelf());
        }
        // Placeholder 25 is the same id again, so the row is found by the id it already has, and
        // setting id at placeholder 1 to that same value leaves the key unchanged. An object whose
        // id is not stored matches no row and changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getId());
        }
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of orguser is removed.
        final String _query = "DELETE FROM orguser";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every row is kept or, if one insert
   * throws, none is. Example: for a list of three where the second user conflicts on a key with
   * the first, the table ends with two rows, and the second user replaces the first.
   */
  @Override
  public void insertAll(List<DBOrgUser> users) {
    // Guards against blocking calls made from inside a suspending transaction. It runs before any
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBOrgUser.insert(users);
      // Marks success just before endTransaction. If insert throws, this is skipped and
      // endTransaction rolls back everything written in this call.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, committing or rolling back so the transaction is never
      // left open.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the same id as orgUser inside a transaction. An id that is not stored
   * deletes nothing and does not throw.
   */
  @Override
  public void delete(DBOrgUser orgUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBOrgUser.handle(orgUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<DBOrgUser> orgUsers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each listed user by id. Users not in the table are skipped silently, and an
      // exception from any of them rolls back the earlier updates from this list.
      __updateAdapterOfDBOrgUser.handleMultiple(orgUsers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction using the shared prepared statement.
   */
  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released only after it ends, so no other caller
    // reuses this statement while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction even if the delete throws, so the shared statement is not
      // left checked out.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  /**
   * Returns every stored user in whatever order SQLite yields rows, since there is no ORDER BY. An
   * empty table gives an empty list, not null.
   */
  @Override
  public List<DBOrgUser> getAll() {
    final String _sql = "SELECT * FROM orguser";
    // Statement taken from a shared pool with zero bind arguments. It is released in the finally
    // block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and fail at once if the table
      // lacks a column. SELECT * does not fix column positions, so the code never assumes them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfDirectDialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "directDialNumber");
      final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
      final int _cursorIndexOfPresenceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceColor");
      final int _cursorIndexOfPresenceText = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceText");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
      final int _cursorIndexOfSimSid = CursorUtil.getColumnIndexOrThrow(_cursor, "simSid");
      final int _cursorIndexOfSimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "simIccid");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfRecordCalls = CursorUtil.getColumnIndexOrThrow(_cursor, "recordCalls");
      final int _cursorIndexOfTranscribeCalls = CursorUtil.getColumnIndexOrThrow(_cursor, "transcribeCalls");
      final int _cursorIndexOfLogMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "logMessages");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      // Sized to the row count up front, so the list does not need to grow while rows are added.
      final List<DBOrgUser> _result = new ArrayList<DBOrgUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBOrgUser _item;
        final String _tmpId;
        // Each text column is checked for NULL first, so a stored NULL becomes a Java null rather
        // than being read by getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        final String _tmpDirectDialNumber;
        if (_cursor.isNull(_cursorIndexOfDirectDialNumber)) {
          _tmpDirectDialNumber = null;
        } else {
          _tmpDirectDialNumber = _cursor.getString(_cursorIndexOfDirectDialNumber);
        }
        final String _tmpPresence;
        if (_cursor.isNull(_cursorIndexOfPresence)) {
          _tmpPresence = null;
        } else {
          _tmpPresence = _cursor.getString(_cursorIndexOfPresence);
        }
        final String _tmpPresenceColor;
        if (_cursor.isNull(_cursorIndexOfPresenceColor)) {
          _tmpPresenceColor = null;
        } else {
          _tmpPresenceColor = _cursor.getString(_cursorIndexOfPresenceColor);
        }
        final String _tmpPresenceText;
        if (_cursor.isNull(_cursorIndexOfPresenceText)) {
          _tmpPresenceText = null;
        } else {
          _tmpPresenceText = _cursor.getString(_cursorIndexOfPresenceText);
        }
        final boolean _tmpIsAdmin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
        // isAdmin is decoded from its stored integer: 0 gives false, and 1 or any other value
        // gives true.
        _tmpIsAdmin = _tmp != 0;
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpProviderId;
        if (_cursor.isNull(_cursorIndexOfProviderId)) {
          _tmpProviderId = null;
        } else {
          _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
        }
        final long _tmpLastActivity;
        // Read as a long with no NULL check, matching how the write adapters always bind a number
        // here.
        _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
        final String _tmpSimSid;
        if (_cursor.isNull(_cursorIndexOfSimSid)) {
          _tmpSimSid = null;
        } else {
          _tmpSimSid = _cursor.getString(_cursorIndexOfSimSid);
        }
        final String _tmpSimIccid;
        if (_cursor.isNull(_cursorIndexOfSimIccid)) {
          _tmpSimIccid = null;
        } else {
          _tmpSimIccid = _cursor.getString(_cursorIndexOfSimIccid);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final boolean _tmpRecordCalls;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRecordCalls);
        _tmpRecordCalls = _tmp_1 != 0;
        final boolean _tmpTranscribeCalls;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTranscribeCalls);
        _tmpTranscribeCalls = _tmp_2 != 0;
        final boolean _tmpLogMessages;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLogMessages);
        _tmpLogMessages = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRoles)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
        }
        final List<UserRole> _tmpRoles;
        // The stored roles string, or null, is handed to the converter to rebuild the List of
        // UserRole.
        _tmpRoles = __userRoleTypeConverter.toUserRoles(_tmp_4);
        final String _tmpSelf;
        if (_cursor.isNull(_cursorIndexOfSelf)) {
          _tmpSelf = null;
        } else {
          _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
        }
        // Constructor arguments follow the column order, so all twenty-four fields are set at
        // once. A new column has to be added to this call as well as to both bind methods.
        _item = new DBOrgUser(_tmpId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpClientId,_tmpProvider,_tmpCity,_tmpCreated,_tmpDirectDialNumber,_tmpPresence,_tmpPresenceColor,_tmpPresenceText,_tmpIsAdmin,_tmpStatus,_tmpProviderId,_tmpLastActivity,_tmpSimSid,_tmpSimIccid,_tmpLanguage,_tmpRecordCalls,_tmpTranscribeCalls,_tmpLogMessages,_tmpRoles,_tmpSelf);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if reading throws, in that
      // order.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the user with that id unless its status is 'disabled', or null when no row qualifies.
   */
  @Override
  public DBOrgUser getOrgUserById(String userId) {
    // status != 'disabled' is not true when status is NULL, so a user stored with a NULL status is
    // also filtered out. Example: id 'a' with status NULL returns null, just as id 'a' with status
    // 'disabled' does.
    final String _sql = "SELECT * FROM orguser where id = ? and status != 'disabled'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId binds SQL NULL, and id = NULL never matches, so the method then returns null.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfDirectDialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "directDialNumber");
      final int _cursorIndexOfPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "presence");
      final int _cursorIndexOfPresenceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceColor");
      final int _cursorIndexOfPresenceText = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceText");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
      final int _cursorIndexOfSimSid = CursorUtil.getColumnIndexOrThrow(_cursor, "simSid");
      final int _cursorIndexOfSimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "simIccid");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfRecordCalls = CursorUtil.getColumnIndexOrThrow(_cursor, "recordCalls");
      final int _cursorIndexOfTranscribeCalls = CursorUtil.getColumnIndexOrThrow(_cursor, "transcribeCalls");
      final int _cursorIndexOfLogMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "logMessages");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final DBOrgUser _result;
      // Only the first matching row is read; if several rows share the id, the rest are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        final String _tmpDirectDialNumber;
        if (_cursor.isNull(_cursorIndexOfDirectDialNumber)) {
          _tmpDirectDialNumber = null;
        } else {
          _tmpDirectDialNumber = _cursor.getString(_cursorIndexOfDirectDialNumber);
        }
        final String _tmpPresence;
        if (_cursor.isNull(_cursorIndexOfPresence)) {
          _tmpPresence = null;
        } else {
          _tmpPresence = _cursor.getString(_cursorIndexOfPresence);
        }
        final String _tmpPresenceColor;
        if (_cursor.isNull(_cursorIndexOfPresenceColor)) {
          _tmpPresenceColor = null;
        } else {
          _tmpPresenceColor = _cursor.getString(_cursorIndexOfPresenceColor);
        }
        final String _tmpPresenceText;
        if (_cursor.isNull(_cursorIndexOfPresenceText)) {
          _tmpPresenceText = null;
        } else {
          _tmpPresenceText = _cursor.getString(_cursorIndexOfPresenceText);
        }
        final boolean _tmpIsAdmin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
        _tmpIsAdmin = _tmp != 0;
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpProviderId;
        if (_cursor.isNull(_cursorIndexOfProviderId)) {
          _tmpProviderId = null;
        } else {
          _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
        }
        final long _tmpLastActivity;
        _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
        final String _tmpSimSid;
        if (_cursor.isNull(_cursorIndexOfSimSid)) {
          _tmpSimSid = null;
        } else {
          _tmpSimSid = _cursor.getString(_cursorIndexOfSimSid);
        }
        final String _tmpSimIccid;
        if (_cursor.isNull(_cursorIndexOfSimIccid)) {
          _tmpSimIccid = null;
        } else {
          _tmpSimIccid = _cursor.getString(_cursorIndexOfSimIccid);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final boolean _tmpRecordCalls;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRecordCalls);
        _tmpRecordCalls = _tmp_1 != 0;
        final boolean _tmpTranscribeCalls;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTranscribeCalls);
        _tmpTranscribeCalls = _tmp_2 != 0;
        final boolean _tmpLogMessages;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLogMessages);
        _tmpLogMessages = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRoles)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
        }
        final List<UserRole> _tmpRoles;
        _tmpRoles = __userRoleTypeConverter.toUserRoles(_tmp_4);
        final String _tmpSelf;
        if (_cursor.isNull(_cursorIndexOfSelf)) {
          _tmpSelf = null;
        } else {
          _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
        }
        _result = new DBOrgUser(_tmpId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpClientId,_tmpProvider,_tmpCity,_tmpCreated,_tmpDirectDialNumber,_tmpPresence,_tmpPresenceColor,_tmpPresenceText,_tmpIsAdmin,_tmpStatus,_tmpProviderId,_tmpLastActivity,_tmpSimSid,_tmpSimIccid,_tmpLanguage,_tmpRecordCalls,_tmpTranscribeCalls,_tmpLogMessages,_tmpRoles,_tmpSelf);
      } else {
        // No qualifying row yields null rather than an exception, so callers must check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty, because the only converter this class uses is created by its own field, so none has to
   * be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
