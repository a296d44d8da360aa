package cradle.android.io.cradle.database.room;

import android.database.Cursor;

import androidx.room.b0;
import androidx.room.c0;
import androidx.room.o0;
import androidx.room.r0;
import androidx.room.u0;
import androidx.room.y0.b;
import androidx.room.y0.c_2;

import c.s.a.f_2;

import cradle.android.io.cradle.data.httpresponse.UserRole;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OrgUserDao_Impl implements OrgUserDao {
  private final o0 __db;

  private final c0<DBOrgUser> __insertionAdapterOfDBOrgUser;

  private final b0<DBOrgUser> __deletionAdapterOfDBOrgUser;

  private final b0<DBOrgUser> __updateAdapterOfDBOrgUser;

  private final u0 __preparedStmtOfRemoveAll;

  private final UserRoleTypeConverter __userRoleTypeConverter = new UserRoleTypeConverter();

  public OrgUserDao_Impl(o0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBOrgUser = new c0<DBOrgUser>(__db) {
      @Override
      public String createQuery() {
        // The statement has 24 placeholders, bound in exactly this column order by bind below.
        // Adding or reordering a column means changing the list, the placeholder count and every
        // index in bind together. REPLACE means a row whose id already exists is deleted and
        // re-inserted, not merged.
        return "INSERT OR REPLACE INTO `orguser` (`id`,`email`,`firstName`,`lastName`,`clientId`,`provider`,`city`,`created`,`directDialNumber`,`presence`,`presenceColor`,`presenceText`,`isAdmin`,`status`,`providerId`,`lastActivity`,`simSid`,`simIccid`,`language`,`recordCalls`,`transcribeCalls`,`logMessages`,`roles`,`self`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, DBOrgUser value) {
        if (value.getId() == null) {
          stmt.p0(1);
        } else {
          stmt.t(1, value.getId());
        }
        if (value.getEmail() == null) {
          stmt.p0(2);
        } else {
          stmt.t(2, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.p0(3);
        } else {
          stmt.t(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.p0(4);
        } else {
          stmt.t(4, value.getLastName());
        }
        if (value.getClientId() == null) {
          stmt.p0(5);
        } else {
          stmt.t(5, value.getClientId());
        }
        if (value.getProvider() == null) {
          stmt.p0(6);
        } else {
          stmt.t(6, value.getProvider());
        }
        if (value.getCity() == null) {
          stmt.p0(7);
        } else {
          stmt.t(7, value.getCity());
        }
        if (value.getCreated() == null) {
          stmt.p0(8);
        } else {
          stmt.t(8, value.getCreated());
        }
        if (value.getDirectDialNumber() == null) {
          stmt.p0(9);
        } else {
          stmt.t(9, value.getDirectDialNumber());
        }
        if (value.getPresence() == null) {
          stmt.p0(10);
        } else {
          stmt.t(10, value.getPresence());
        }
        if (value.getPresenceColor() == null) {
          stmt.p0(11);
        } else {
          stmt.t(11, value.getPresenceColor());
        }
        if (value.getPresenceText() == null) {
          stmt.p0(12);
        } else {
          stmt.t(12, value.getPresenceText());
        }
        // Booleans are stored as integers, 1 for true and 0 for false. This matches the != 0 test
        // used when reading back.
        final int _tmp;
        _tmp = value.isAdmin() ? 1 : 0;
        stmt.S(13, _tmp);
        if (value.getStatus() == null) {
          stmt.p0(14);
        } else {
          stmt.t(14, value.getStatus());
        }
        if (value.getProviderId() == null) {
          stmt.p0(15);
        } else {
          stmt.t(15, value.getProviderId());
        }
        // lastActivity is a primitive long and is bound with no null check. It always stores a
        // number, 0 included.
        stmt.S(16, value.getLastActivity());
        if (value.getSimSid() == null) {
          stmt.p0(17);
        } else {
          stmt.t(17, value.getSimSid());
        }
        if (value.getSimIccid() == null) {
          stmt.p0(18);
        } else {
          stmt.t(18, value.getSimIccid());
        }
        if (value.getLanguage() == null) {
          stmt.p0(19);
        } else {
          stmt.t(19, value.getLanguage());
        }
        final int _tmp_1;
        _tmp_1 = value.getRecordCalls() ? 1 : 0;
        stmt.S(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getTranscribeCalls() ? 1 : 0;
        stmt.S(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getLogMessages() ? 1 : 0;
        stmt.S(22, _tmp_3);
        // Roles are stored as a single text column produced by the type converter. A null result
        // from the converter is written as SQL NULL.
        final String _tmp_4 = __userRoleTypeConverter.fromUserRole(value.getRoles());
        if (_tmp_4 == null) {
          stmt.p0(23);
        } else {
          stmt.t(23, _tmp_4);
        }
        if (value.getSelf() == null) {
          stmt.p0(24);
        } else {
          stmt.t(24, value.getSelf());
        }
      }
    };
    this.__deletionAdapterOfDBOrgUser = new b0<DBOrgUser>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id only. If the object's id is null, the bound NULL never equals
        // anything, so no row is deleted.
        return "DELETE FROM `orguser` WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, DBOrgUser value) {
        if (value.getId() == null) {
          stmt.p0(1);
        } else {
          stmt.t(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDBOrgUser = new b0<DBOrgUser>(__db) {
      @Override
      public String createQuery() {
        // This statement has 25 placeholders. The first 24 set the columns and the 25th is the id
        // in the WHERE clause. Because both use the same getId value, this statement can never
        // change a row's id. OR REPLACE applies if the update collides with a unique constraint.
        return "UPDATE OR REPLACE `orguser` SET `id` = ?,`email` = ?,`firstName` = ?,`lastName` = ?,`clientId` = ?,`provider` = ?,`city` = ?,`created` = ?,`directDialNumber` = ?,`presence` = ?,`presenceColor` = ?,`presenceText` = ?,`isAdmin` = ?,`status` = ?,`providerId` = ?,`lastActivity` = ?,`simSid` = ?,`simIccid` = ?,`language` = ?,`recordCalls` = ?,`transcribeCalls` = ?,`logMessages` = ?,`roles` = ?,`self` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, DBOrgUser value) {
        if (value.getId() == null) {
          stmt.p0(1);
        } else {
          stmt.t(1, value.getId());
        }
        if (value.getEmail() == null) {
          stmt.p0(2);
        } else {
          stmt.t(2, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.p0(3);
        } else {
          stmt.t(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.p0(4);
        } else {
          stmt.t(4, value.getLastName());
        }
        if (value.getClientId() == null) {
          stmt.p0(5);
        } else {
          stmt.t(5, value.getClientId());
        }
        if (value.getProvider() == null) {
          stmt.p0(6);
        } else {
          stmt.t(6, value.getProvider());
        }
        if (value.getCity() == null) {
          stmt.p0(7);
        } else {
          stmt.t(7, value.getCity());
        }
        if (value.getCreated() == null) {
          stmt.p0(8);
        } else {
          stmt.t(8, value.getCreated());
        }
        if (value.getDirectDialNumber() == null) {
          stmt.p0(9);
        } else {
          stmt.t(9, value.getDirectDialNumber());
        }
        if (value.getPresence() == null) {
          stmt.p0(10);
        } else {
          stmt.t(10, value.getPresence());
        }
        if (value.getPresenceColor() == null) {
          stmt.p0(11);
        } else {
          stmt.t(11, value.getPresenceColor());
        }
        if (value.getPresenceText() == null) {
          stmt.p0(12);
        } else {
          stmt.t(12, value.getPresenceText());
        }
        final int _tmp;
        _tmp = value.isAdmin() ? 1 : 0;
        stmt.S(13, _tmp);
        if (value.getStatus() == null) {
          stmt.p0(14);
        } else {
          stmt.t(14, value.getStatus());
        }
        if (value.getProviderId() == null) {
          stmt.p0(15);
        } else {
          stmt.t(15, value.getProviderId());
        }
        stmt.S(16, value.getLastActivity());
        if (value.getSimSid() == null) {
          stmt.p0(17);
        } else {
          stmt.t(17, value.getSimSid());
        }
        if (value.getSimIccid() == null) {
          stmt.p0(18);
        } else {
          stmt.t(18, value.getSimIccid());
        }
        if (value.getLanguage() == null) {
          stmt.p0(19);
        } else {
          stmt.t(19, value.getLanguage());
        }
        final int _tmp_1;
        _tmp_1 = value.getRecordCalls() ? 1 : 0;
        stmt.S(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getTranscribeCalls() ? 1 : 0;
        stmt.S(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getLogMessages() ? 1 : 0;
        stmt.S(22, _tmp_3);
        final String _tmp_4 = __userRoleTypeConverter.fromUserRole(value.getRoles());
        if (_tmp_4 == null) {
          stmt.p0(23);
        } else {
          stmt.t(23, _tmp_4);
        }
        if (value.getSelf() == null) {
          stmt.p0(24);
        } else {
          stmt.t(24, value.getSelf());
        }
        // Index 25 binds the WHERE id. It must stay last and stay in step with the SET list
        // length.
        if (value.getId() == null) {
          stmt.p0(25);
        } else {
          stmt.t(25, value.getId());
        }
      }
    };
    this.__preparedStmtOfRemoveAll = new u0(__db) {
      @Override
      public String createQuery() {
        // This deletes every row in the table, with no condition.
        final String _query = "DELETE FROM orguser";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction, so either all users are stored or, on an
   * exception, none are. If an id is repeated, the later entry wins because of INSERT OR REPLACE.
   */
  @Override
  public void insertAll(List<DBOrgUser> users) {
    // This call is made first so a misuse is reported before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBOrgUser.insert(users);
      // This marks the transaction as successful. Without it, endTransaction rolls back. It is
      // skipped when the insert throws, so a failure undoes the partial writes.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  /**
   * Each user is updated by its own id, all within one transaction. Users with no matching row are
   * left out without any error.
   */
  @Override
  public void update(List<DBOrgUser> orgUsers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBOrgUser.handleMultiple(orgUsers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is taken from the shared cache. It is released only in the finally
    // block, after the transaction ends, so it is returned to the cache even if the delete throws.
    final f_2 _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.w();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  /**
   * Returns every row, including disabled users. An empty table gives an empty list, never null.
   */
  @Override
  public List<DBOrgUser> getAll() {
    final String _sql = "SELECT * FROM orguser";
    final r0 _statement = r0.j(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.e(_cursor, "id");
      final int _cursorIndexOfEmail = b.e(_cursor, "email");
      final int _cursorIndexOfFirstName = b.e(_cursor, "firstName");
      final int _cursorIndexOfLastName = b.e(_cursor, "lastName");
      final int _cursorIndexOfClientId = b.e(_cursor, "clientId");
      final int _cursorIndexOfProvider = b.e(_cursor, "provider");
      final int _cursorIndexOfCity = b.e(_cursor, "city");
      final int _cursorIndexOfCreated = b.e(_cursor, "created");
      final int _cursorIndexOfDirectDialNumber = b.e(_cursor, "directDialNumber");
      final int _cursorIndexOfPresence = b.e(_cursor, "presence");
      final int _cursorIndexOfPresenceColor = b.e(_cursor, "presenceColor");
      final int _cursorIndexOfPresenceText = b.e(_cursor, "presenceText");
      final int _cursorIndexOfIsAdmin = b.e(_cursor, "isAdmin");
      final int _cursorIndexOfStatus = b.e(_cursor, "status");
      final int _cursorIndexOfProviderId = b.e(_cursor, "providerId");
      final int _cursorIndexOfLastActivity = b.e(_cursor, "lastActivity");
      final int _cursorIndexOfSimSid = b.e(_cursor, "simSid");
      final int _cursorIndexOfSimIccid = b.e(_cursor, "simIccid");
      final int _cursorIndexOfLanguage = b.e(_cursor, "language");
      final int _cursorIndexOfRecordCalls = b.e(_cursor, "recordCalls");
      final int _cursorIndexOfTranscribeCalls = b.e(_cursor, "transcribeCalls");
      final int _cursorIndexOfLogMessages = b.e(_cursor, "logMessages");
      final int _cursorIndexOfRoles = b.e(_cursor, "roles");
      final int _cursorIndexOfSelf = b.e(_cursor, "self");
      // The cursor count is only a hint for capacity. The list's size comes from the loop.
      final List<DBOrgUser> _result = new ArrayList<DBOrgUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBOrgUser _item;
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
        // getInt on a NULL column yields 0, so a missing flag reads back as false.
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
        // A NULL lastActivity reads back as 0.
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
        // The converter receives the raw text, null included. What it returns for null is up to
        // the converter.
        _tmpRoles = __userRoleTypeConverter.toUserRoles(_tmp_4);
        final String _tmpSelf;
        if (_cursor.isNull(_cursorIndexOfSelf)) {
          _tmpSelf = null;
        } else {
          _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
        }
        _item = new DBOrgUser(_tmpId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpClientId,_tmpProvider,_tmpCity,_tmpCreated,_tmpDirectDialNumber,_tmpPresence,_tmpPresenceColor,_tmpPresenceText,_tmpIsAdmin,_tmpStatus,_tmpProviderId,_tmpLastActivity,_tmpSimSid,_tmpSimIccid,_tmpLanguage,_tmpRecordCalls,_tmpTranscribeCalls,_tmpLogMessages,_tmpRoles,_tmpSelf);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns null both when no row has this id and when that row's status is 'disabled'.
   */
  @Override
  public DBOrgUser getOrgUserById(String userId) {
    // status != 'disabled' is false for a NULL status in SQL. A user whose status is null is
    // therefore never returned.
    final String _sql = "SELECT * FROM orguser where id = ? and status != 'disabled'";
    final r0 _statement = r0.j(_sql, 1);
    // Binding NULL here makes "id = ?" match nothing, so a null userId always yields null.
    if (userId == null) {
      _statement.p0(1);
    } else {
      _statement.t(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.e(_cursor, "id");
      final int _cursorIndexOfEmail = b.e(_cursor, "email");
      final int _cursorIndexOfFirstName = b.e(_cursor, "firstName");
      final int _cursorIndexOfLastName = b.e(_cursor, "lastName");
      final int _cursorIndexOfClientId = b.e(_cursor, "clientId");
      final int _cursorIndexOfProvider = b.e(_cursor, "provider");
      final int _cursorIndexOfCity = b.e(_cursor, "city");
      final int _cursorIndexOfCreated = b.e(_cursor, "created");
      final int _cursorIndexOfDirectDialNumber = b.e(_cursor, "directDialNumber");
      final int _cursorIndexOfPresence = b.e(_cursor, "presence");
      final int _cursorIndexOfPresenceColor = b.e(_cursor, "presenceColor");
      final int _cursorIndexOfPresenceText = b.e(_cursor, "presenceText");
      final int _cursorIndexOfIsAdmin = b.e(_cursor, "isAdmin");
      final int _cursorIndexOfStatus = b.e(_cursor, "status");
      final int _cursorIndexOfProviderId = b.e(_cursor, "providerId");
      final int _cursorIndexOfLastActivity = b.e(_cursor, "lastActivity");
      final int _cursorIndexOfSimSid = b.e(_cursor, "simSid");
      final int _cursorIndexOfSimIccid = b.e(_cursor, "simIccid");
      final int _cursorIndexOfLanguage = b.e(_cursor, "language");
      final int _cursorIndexOfRecordCalls = b.e(_cursor, "recordCalls");
      final int _cursorIndexOfTranscribeCalls = b.e(_cursor, "transcribeCalls");
      final int _cursorIndexOfLogMessages = b.e(_cursor, "logMessages");
      final int _cursorIndexOfRoles = b.e(_cursor, "roles");
      final int _cursorIndexOfSelf = b.e(_cursor, "self");
      final DBOrgUser _result;
      // Only the first row is read. Since id is used as the match key, at most one row is
      // expected.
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO needs no converters from outside. The role converter is created as a field of this
   * class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
