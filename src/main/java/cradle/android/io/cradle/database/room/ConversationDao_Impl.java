/*
 * Stores DBConversation records in the SQLite table dbconversation through Room and reads them
 * back. insertAll writes a list with INSERT OR REPLACE, one delete removes the row matching an
 * entity's uuid, and the other empties the table. getAll returns every row, newest createseconds
 * first. Each write runs in its own transaction, which is committed only if no exception escapes.
 * The nested CradleTimestamp, OtherParty, Route and Recording values are flattened into plain
 * columns, Booleans into 1/0 integers and otherUsers into one string, and getAll reverses each of
 * these mappings row by row.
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

import cradle.android.io.cradle.utils.CradleTimestamp;
import cradle.android.io.cradle.utils.OtherParty;
import cradle.android.io.cradle.utils.Recording;
import cradle.android.io.cradle.utils.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All calls go through one RoomDatabase. The three statement helpers built in the constructor are
 * reused across calls, while getAll builds its query anew each time.
 */
public final class ConversationDao_Impl implements ConversationDao {
  private final RoomDatabase __db;

  /**
   * Writes DBConversation rows; its createQuery and bind below define the column list and how each
   * field fills it.
   */
  private final EntityInsertionAdapter<DBConversation> __insertionAdapterOfDBConversation;

  /**
   * Turns the otherUsers value into the single string kept in the otherUsers column and back
   * again. The DAO holds its own instance, so getRequiredConverters lists none.
   */
  private final OtherUserTypeConverter __otherUserTypeConverter = new OtherUserTypeConverter();

  private final EntityDeletionOrUpdateAdapter<DBConversation> __deletionAdapterOfDBConversation;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only prepares the insert, delete-by-uuid and delete-all helpers; no SQL is run while the DAO
   * is constructed.
   */
  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBConversation = new EntityInsertionAdapter<DBConversation>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 22 follow the order of this column list, and bind must use exactly
        // those positions. OR REPLACE means that on a key conflict the existing row is overwritten
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `dbconversation` (`uuid`,`actionNeeded`,`allowCallback`,`status`,`duration`,`primaryInfo`,`secondaryInfo`,`otherUsers`,`createseconds`,`createnanoseconds`,`updateseconds`,`updatenanoseconds`,`type`,`number`,`userId`,`formattedNumber`,`routingSchemeId`,`roleId`,`smartConnected`,`transferredIn`,`recording_url`,`recording_durationSeconds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBConversation value) {
        // Every field follows the same rule: a null value binds SQL NULL, and anything else binds
        // its value at that column's fixed position.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        // Boolean fields are stored as integers: true becomes 1, false becomes 0, and null stays
        // NULL, so all three states survive the round trip through getAll.
        final Integer _tmp;
        if (value.getActionNeeded() == null) {
          _tmp = null;
        } else {
          _tmp = value.getActionNeeded() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1;
        if (value.getAllowCallback() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getAllowCallback() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDuration());
        }
        if (value.getPrimaryInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrimaryInfo());
        }
        if (value.getSecondaryInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSecondaryInfo());
        }
        // The converter serializes otherUsers into one text column; a null result from the
        // converter is stored as NULL.
        final String _tmp_2 = __otherUserTypeConverter.fromOtherUser(value.getOtherUsers());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // An embedded CradleTimestamp fills two columns, and a null object binds NULL to both.
        // getAll cannot tell that apart from an object whose seconds and nanoseconds are both
        // null, so such an object reads back as null. Example: seconds 120 with nanoseconds null
        // binds 120 and NULL.
        final CradleTimestamp _tmpCallAt = value.getCallAt();
        if (_tmpCallAt != null) {
          if (_tmpCallAt.getSeconds() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpCallAt.getSeconds());
          }
          if (_tmpCallAt.getNanoseconds() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpCallAt.getNanoseconds());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // updatedAt uses the same two-column scheme as callAt, in updateseconds and
        // updatenanoseconds.
        final CradleTimestamp _tmpUpdatedAt = value.getUpdatedAt();
        if (_tmpUpdatedAt != null) {
          if (_tmpUpdatedAt.getSeconds() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmpUpdatedAt.getSeconds());
          }
          if (_tmpUpdatedAt.getNanoseconds() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpUpdatedAt.getNanoseconds());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // OtherParty spreads over columns 13 to 16; userId is bound as a long, the other three as
        // text.
        final OtherParty _tmpOtherParty = value.getOtherParty();
        if (_tmpOtherParty != null) {
          if (_tmpOtherParty.getType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpOtherParty.getType());
          }
          if (_tmpOtherParty.getNumber() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpOtherParty.getNumber());
          }
          if (_tmpOtherParty.getUserId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpOtherParty.getUserId());
          }
          if (_tmpOtherParty.getFormattedNumber() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpOtherParty.getFormattedNumber());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Route fills columns 17 to 20: its two ids as longs and its two flags by the same
        // 1/0/NULL rule as the top-level Booleans.
        final Route _tmpRoute = value.getRoute();
        if (_tmpRoute != null) {
          if (_tmpRoute.getRoutingSchemeId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpRoute.getRoutingSchemeId());
          }
          if (_tmpRoute.getRoleId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpRoute.getRoleId());
          }
          final Integer _tmp_3;
          if (_tmpRoute.getSmartConnected() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpRoute.getSmartConnected() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmp_3);
          }
          final Integer _tmp_4;
          if (_tmpRoute.getTransferredIn() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpRoute.getTransferredIn() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmp_4);
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Recording fills the last two placeholders, 21 and 22, named recording_url and
        // recording_durationSeconds in the column list.
        final Recording _tmpRecording = value.getRecording();
        if (_tmpRecording != null) {
          if (_tmpRecording.getUrl() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpRecording.getUrl());
          }
          if (_tmpRecording.getDurationSeconds() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpRecording.getDurationSeconds());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    this.__deletionAdapterOfDBConversation = new EntityDeletionOrUpdateAdapter<DBConversation>(__db) {
      @Override
      public String createQuery() {
        // Matches on uuid alone. A null uuid binds NULL, and since uuid = NULL is never true in
        // SQL, nothing is deleted in that case.
        return "DELETE FROM `dbconversation` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBConversation value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    // Parameterless statement that empties the whole table. delete() borrows the compiled
    // statement with acquire and must hand it back with release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbconversation";
        return _query;
      }
    };
  }

  /**
   * No converters have to be supplied from outside; the only one used, OtherUserTypeConverter, is
   * created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts every element of the list in one transaction. Either all rows are written or, if one
   * insert throws, none remain once endTransaction rolls back. An empty list commits a transaction
   * that changes nothing.
   */
  @Override
  public void insertAll(final List<DBConversation> conversations) {
    // Room's guard that this blocking call is not made from within a suspending transaction; it
    // runs before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBConversation.insert(conversations);
      // Marking success must come after the insert and before endTransaction. If the insert
      // throws, this line is skipped and the finally block ends the transaction without
      // committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the single row whose uuid equals the conversation's uuid, with the same transaction
   * pattern as insertAll; a uuid that matches no row leaves the table unchanged.
   */
  @Override
  public void delete(final DBConversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBConversation.handle(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of dbconversation inside a transaction.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, in
    // the finally block, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Reads every row sorted by createseconds descending, so the most recently created conversation
   * comes first. Rows with NULL createseconds sort last, since SQLite ranks NULL below any value.
   * An empty table gives an empty list.
   */
  @Override
  public List<DBConversation> getAll() {
    final String _sql = "SELECT * FROM dbconversation order by createseconds desc";
    // Zero is the number of bind arguments, because the query has no placeholders; the pooled
    // query object is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table that lacks any of these 22 columns fails here rather
      // than mid-row.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfActionNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "actionNeeded");
      final int _cursorIndexOfAllowCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "allowCallback");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPrimaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryInfo");
      final int _cursorIndexOfSecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryInfo");
      final int _cursorIndexOfOtherUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUsers");
      final int _cursorIndexOfCallAtSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "createseconds");
      final int _cursorIndexOfCallAtNanoSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "createnanoseconds");
      final int _cursorIndexOfUpdatedAtSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "updateseconds");
      final int _cursorIndexOfUpdatedAtNanoSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "updatenanoseconds");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFormattedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedNumber");
      final int _cursorIndexOfRoutingSchemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "routingSchemeId");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfSmartConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "smartConnected");
      final int _cursorIndexOfTransferredIn = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredIn");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_url");
      final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_durationSeconds");
      // Sized to the row count so the list never has to grow while rows are added.
      final List<DBConversation> _result = new ArrayList<DBConversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBConversation _item;
        final CradleTimestamp _tmpCallAt;
        // A nested object is built only when at least one of its columns is non-NULL; when all are
        // NULL the field is set to null. Example: createseconds 120 with createnanoseconds NULL
        // yields a CradleTimestamp with seconds 120 and nanoseconds null.
        if (!(_cursor.isNull(_cursorIndexOfCallAtSecond) && _cursor.isNull(_cursorIndexOfCallAtNanoSecond))) {
          _tmpCallAt = new CradleTimestamp();
          final Long _tmpSeconds;
          if (_cursor.isNull(_cursorIndexOfCallAtSecond)) {
            _tmpSeconds = null;
          } else {
            _tmpSeconds = _cursor.getLong(_cursorIndexOfCallAtSecond);
          }
          _tmpCallAt.setSeconds(_tmpSeconds);
          final Integer _tmpNanoseconds;
          if (_cursor.isNull(_cursorIndexOfCallAtNanoSecond)) {
            _tmpNanoseconds = null;
          } else {
            // Nanoseconds are read with getInt, so the value comes back as an Integer even though
            // bind wrote it with bindLong.
            _tmpNanoseconds = _cursor.getInt(_cursorIndexOfCallAtNanoSecond);
          }
          _tmpCallAt.setNanoseconds(_tmpNanoseconds);
        }  else  {
          _tmpCallAt = null;
        }
        final CradleTimestamp _tmpUpdatedAt;
        if (!(_cursor.isNull(_cursorIndexOfUpdatedAtSecond) && _cursor.isNull(_cursorIndexOfUpdatedAtNanoSecond))) {
          _tmpUpdatedAt = new CradleTimestamp();
          final Long _tmpSeconds_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedAtSecond)) {
            _tmpSeconds_1 = null;
          } else {
            _tmpSeconds_1 = _cursor.getLong(_cursorIndexOfUpdatedAtSecond);
          }
          _tmpUpdatedAt.setSeconds(_tmpSeconds_1);
          final Integer _tmpNanoseconds_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedAtNanoSecond)) {
            _tmpNanoseconds_1 = null;
          } else {
            _tmpNanoseconds_1 = _cursor.getInt(_cursorIndexOfUpdatedAtNanoSecond);
          }
          _tmpUpdatedAt.setNanoseconds(_tmpNanoseconds_1);
        }  else  {
          _tmpUpdatedAt = null;
        }
        final OtherParty _tmpOtherParty;
        // OtherParty is rebuilt if any of type, number, userId or formattedNumber is non-NULL;
        // fields whose column is NULL stay null inside the object.
        if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfFormattedNumber))) {
          _tmpOtherParty = new OtherParty();
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _tmpOtherParty.setType(_tmpType);
          final String _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          }
          _tmpOtherParty.setNumber(_tmpNumber);
          final Long _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          }
          _tmpOtherParty.setUserId(_tmpUserId);
          final String _tmpFormattedNumber;
          if (_cursor.isNull(_cursorIndexOfFormattedNumber)) {
            _tmpFormattedNumber = null;
          } else {
            _tmpFormattedNumber = _cursor.getString(_cursorIndexOfFormattedNumber);
          }
          _tmpOtherParty.setFormattedNumber(_tmpFormattedNumber);
        }  else  {
          _tmpOtherParty = null;
        }
        final Route _tmpRoute;
        // Route follows the same any-column-non-NULL rule. Example: routingSchemeId 5 with the
        // other three NULL gives a Route with id 5 and null roleId, smartConnected and
        // transferredIn.
        if (!(_cursor.isNull(_cursorIndexOfRoutingSchemeId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfSmartConnected) && _cursor.isNull(_cursorIndexOfTransferredIn))) {
          _tmpRoute = new Route();
          final Long _tmpRoutingSchemeId;
          if (_cursor.isNull(_cursorIndexOfRoutingSchemeId)) {
            _tmpRoutingSchemeId = null;
          } else {
            _tmpRoutingSchemeId = _cursor.getLong(_cursorIndexOfRoutingSchemeId);
          }
          _tmpRoute.setRoutingSchemeId(_tmpRoutingSchemeId);
          final Long _tmpRoleId;
          if (_cursor.isNull(_cursorIndexOfRoleId)) {
            _tmpRoleId = null;
          } else {
            _tmpRoleId = _cursor.getLong(_cursorIndexOfRoleId);
          }
          _tmpRoute.setRoleId(_tmpRoleId);
          final Boolean _tmpSmartConnected;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfSmartConnected)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfSmartConnected);
          }
          if (_tmp == null) {
            _tmpSmartConnected = null;
          } else {
            // Any non-zero integer reads as true and 0 reads as false, so a stored 2 would also
            // become true; NULL stays null.
            _tmpSmartConnected = _tmp != 0;
          }
          _tmpRoute.setSmartConnected(_tmpSmartConnected);
          final Boolean _tmpTransferredIn;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTransferredIn)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfTransferredIn);
          }
          if (_tmp_1 == null) {
            _tmpTransferredIn = null;
          } else {
            _tmpTransferredIn = _tmp_1 != 0;
          }
          _tmpRoute.setTransferredIn(_tmpTransferredIn);
        }  else  {
          _tmpRoute = null;
        }
        final Recording _tmpRecording;
        // Recording is rebuilt when either recording_url or recording_durationSeconds holds a
        // value.
        if (!(_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfDurationSeconds))) {
          _tmpRecording = new Recording();
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpRecording.setUrl(_tmpUrl);
          final Long _tmpDurationSeconds;
          if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
            _tmpDurationSeconds = null;
          } else {
            _tmpDurationSeconds = _cursor.getLong(_cursorIndexOfDurationSeconds);
          }
          _tmpRecording.setDurationSeconds(_tmpDurationSeconds);
        }  else  {
          _tmpRecording = null;
        }
        // Top-level columns are copied onto a fresh DBConversation through setters, and each NULL
        // column gives a null field.
        _item = new DBConversation();
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Boolean _tmpActionNeeded;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfActionNeeded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfActionNeeded);
        }
        if (_tmp_2 == null) {
          _tmpActionNeeded = null;
        } else {
          _tmpActionNeeded = _tmp_2 != 0;
        }
        _item.setActionNeeded(_tmpActionNeeded);
        final Boolean _tmpAllowCallback;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAllowCallback)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAllowCallback);
        }
        if (_tmp_3 == null) {
          _tmpAllowCallback = null;
        } else {
          _tmpAllowCallback = _tmp_3 != 0;
        }
        _item.setAllowCallback(_tmpAllowCallback);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpPrimaryInfo;
        if (_cursor.isNull(_cursorIndexOfPrimaryInfo)) {
          _tmpPrimaryInfo = null;
        } else {
          _tmpPrimaryInfo = _cursor.getString(_cursorIndexOfPrimaryInfo);
        }
        _item.setPrimaryInfo(_tmpPrimaryInfo);
        final String _tmpSecondaryInfo;
        if (_cursor.isNull(_cursorIndexOfSecondaryInfo)) {
          _tmpSecondaryInfo = null;
        } else {
          _tmpSecondaryInfo = _cursor.getString(_cursorIndexOfSecondaryInfo);
        }
        _item.setSecondaryInfo(_tmpSecondaryInfo);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfOtherUsers)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfOtherUsers);
        }
        // The column's string, or null when the column is NULL, goes through toOtherUser to
        // rebuild otherUsers.
        _item.setOtherUsers(__otherUserTypeConverter.toOtherUser(_tmp_5));
        // The nested objects built above are attached last; each is null when all of its columns
        // were NULL.
        _item.setCallAt(_tmpCallAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        _item.setOtherParty(_tmpOtherParty);
        _item.setRoute(_tmpRoute);
        _item.setRecording(_tmpRecording);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exceptions alike: the cursor is closed and the query object is
      // released back to its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
