/*
 * Reads and writes rows of the phone_contact table on one RoomDatabase. The constructor prepares
 * one insert adapter and two reusable delete statements. Each read method acquires a pooled
 * RoomSQLiteQuery, binds its arguments by position, walks the Cursor, and releases both in a
 * finally block. All fourteen columns are bound with bindString and read with getString, in the
 * same order in the INSERT, the bind callback and every DBPhoneContact constructor call. Number
 * and keyword lookups use LIKE, so % and _ in an argument act as wildcards. One method feeds a
 * paged list; all others run synchronously on the calling thread.
 */
package cradle.android.io.cradle.database.room;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the phone_contact table. Writes run in a transaction, and reads map columns by name and
 * build each row through the DBPhoneContact constructor.
 */
@SuppressWarnings("unchecked")
public final class PhoneContactDao_Impl implements PhoneContactDao {
  /**
   * Owns the connection and the transaction state; every statement, cursor and transaction in this
   * class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT and the bind callback, so one call can push any number of entities through a
   * single compiled statement.
   */
  private final EntityInsertionAdapter<DBPhoneContact> __insertionAdapterOfDBPhoneContact;

  /**
   * Shared statements are compiled on first use and handed out by acquire. Each caller has to
   * release its statement, otherwise every later acquire compiles a fresh copy instead of reusing
   * this one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Uses the same pattern as the delete-all statement, but with one ? placeholder for the type
   * value, which is bound fresh on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSharding;

  public PhoneContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies two things: the SQL text, and bind, which maps one
    // DBPhoneContact onto the fourteen placeholders.
    this.__insertionAdapterOfDBPhoneContact = new EntityInsertionAdapter<DBPhoneContact>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing one on a primary or unique key
        // deletes the old row and inserts the new one. Inserting the same key twice therefore
        // keeps the newer values rather than failing.
        return "INSERT OR REPLACE INTO `phone_contact` (`id`,`name`,`phoneString`,`company`,`title`,`note`,`type`,`crmType`,`crmUrl`,`crmStatus`,`status`,`updatedAt`,`ownerEmail`,`parentUuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPhoneContact value) {
        // Android's bindString rejects null, so each nullable getter is tested first and SQL NULL
        // is bound in its place. Indexes 1 to 14 follow the column list of the INSERT above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPhoneString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoneString());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompany());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        // deleteSharding and matchContactHubSpot filter on type, so the string stored here decides
        // which of those calls a row answers to.
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getCrmType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCrmType());
        }
        if (value.getCrmUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCrmUrl());
        }
        if (value.getCrmStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCrmStatus());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdatedAt());
        }
        if (value.getOwnerEmail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOwnerEmail());
        }
        // Index 14 is the last of the fourteen placeholders. Adding a column means extending the
        // INSERT, this bind sequence and every constructor call below, all in the same order.
        if (value.getParentUuid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getParentUuid());
        }
      }
    };
    // There is no WHERE clause, so one execution empties the whole table.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM phone_contact";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSharding = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // type is compared with =, so the match is exact with no wildcards, unlike the LIKE
        // lookups further down.
        final String _query = "DELETE FROM phone_contact WHERE type = ?";
        return _query;
      }
    };
  }

  /**
   * All entities go in one transaction. If any insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls back the whole list, so no partial batch is stored. An empty list
   * commits a transaction that changes nothing.
   */
  @Override
  public void insertAll(final List<DBPhoneContact> phoneContacts) {
    // Throws if called from inside a suspending Room transaction, because this blocking call would
    // run outside that transaction's context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element, in list order. A later
      // duplicate key in the list replaces an earlier one.
      __insertionAdapterOfDBPhoneContact.insert(phoneContacts);
      // Marking success is the last step in the try block, so an exception from insert leaves the
      // transaction unmarked.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path. It commits only when the transaction was marked
      // successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insertAll for a single entity. A key collision replaces
   * the stored row, as the OR REPLACE insert dictates.
   */
  @Override
  public void insert(final DBPhoneContact phoneContact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single entity goes through the same adapter, so its binding rules match insertAll
      // exactly.
      __insertionAdapterOfDBPhoneContact.insert(phoneContact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction begins and released only after it ends, so it
   * stays held for the whole transaction.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The return value is the number of deleted rows and is dropped, so callers cannot tell an
      // empty table from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing inside finally returns the statement for reuse even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Removes every row whose type equals shardingId, inside one transaction just like delete.
   */
  @Override
  public void deleteSharding(final String shardingId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSharding.acquire();
    int _argIndex = 1;
    // A null shardingId binds NULL, and type = NULL is never true in SQL, so nothing is deleted,
    // not even rows whose type is NULL.
    if (shardingId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shardingId);
    }
    // Binding happens before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSharding.release(_stmt);
    }
  }

  @Override
  public List<DBPhoneContact> matchContact(final String number) {
    // The pattern is the caller's string unchanged. Without % or _ it acts as an equality test
    // that ignores ASCII case: 5550100 matches only a phoneString of exactly 5550100, while
    // %5550100 matches any phoneString that ends in it. LIMIT 1 caps the list at one row.
    final String _sql = "SELECT * FROM phone_contact where phoneString LIKE ? limit 1";
    // Takes a pooled query object sized for one argument. It must go back to the pool, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null number makes the LIKE evaluate to NULL for every row, so the list comes back empty.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    // The assertion runs after binding but before any database access, so a misuse fails before
    // the query runs.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread, without copying the cursor and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name once, before the loop, so the column order of SELECT * does
      // not matter. A missing column throws IllegalArgumentException instead of reading the wrong
      // field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneString = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneString");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crmType");
      final int _cursorIndexOfCrmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "crmUrl");
      final int _cursorIndexOfCrmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crmStatus");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
      final int _cursorIndexOfParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentUuid");
      // Sized from the cursor's row count, which the LIMIT keeps at 0 or 1 here.
      final List<DBPhoneContact> _result = new ArrayList<DBPhoneContact>(_cursor.getCount());
      // moveToNext starts before the first row, so on an empty result the loop runs zero times and
      // an empty list is returned.
      while(_cursor.moveToNext()) {
        final DBPhoneContact _item;
        final String _tmpId;
        // Each column is read on its own, and a SQL NULL becomes a null constructor argument.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhoneString;
        if (_cursor.isNull(_cursorIndexOfPhoneString)) {
          _tmpPhoneString = null;
        } else {
          _tmpPhoneString = _cursor.getString(_cursorIndexOfPhoneString);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCrmType;
        if (_cursor.isNull(_cursorIndexOfCrmType)) {
          _tmpCrmType = null;
        } else {
          _tmpCrmType = _cursor.getString(_cursorIndexOfCrmType);
        }
        final String _tmpCrmUrl;
        if (_cursor.isNull(_cursorIndexOfCrmUrl)) {
          _tmpCrmUrl = null;
        } else {
          _tmpCrmUrl = _cursor.getString(_cursorIndexOfCrmUrl);
        }
        final String _tmpCrmStatus;
        if (_cursor.isNull(_cursorIndexOfCrmStatus)) {
          _tmpCrmStatus = null;
        } else {
          _tmpCrmStatus = _cursor.getString(_cursorIndexOfCrmStatus);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpOwnerEmail;
        if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
          _tmpOwnerEmail = null;
        } else {
          _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
        }
        final String _tmpParentUuid;
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _tmpParentUuid = null;
        } else {
          _tmpParentUuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        // All fourteen arguments are strings, so a reordered constructor would still compile and
        // silently swap fields. The order here and the constructor's order must stay aligned.
        _item = new DBPhoneContact(_tmpId,_tmpName,_tmpPhoneString,_tmpCompany,_tmpTitle,_tmpNote,_tmpType,_tmpCrmType,_tmpCrmUrl,_tmpCrmStatus,_tmpStatus,_tmpUpdatedAt,_tmpOwnerEmail,_tmpParentUuid);
        _result.add(_item);
      }
      // The list is never null; no match gives an empty list.
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when mapping throws.
      // _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBPhoneContact> matchContactHubSpot(final String number) {
    // HUBSPOT is part of the SQL text, not a bound argument, so only the number can vary. All
    // other LIKE rules of matchContact apply unchanged.
    final String _sql = "SELECT * FROM phone_contact where phoneString LIKE ? and type = 'HUBSPOT' limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds NULL, and together with the AND the whole condition is NULL or false, so no row
    // matches.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    // Same synchronous query as in matchContact. With several matches and no ORDER BY, the one row
    // returned is whichever match SQLite reaches first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneString = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneString");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      // The type column is still read back from the row, even though the WHERE clause already
      // filtered on it.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crmType");
      final int _cursorIndexOfCrmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "crmUrl");
      final int _cursorIndexOfCrmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crmStatus");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
      final int _cursorIndexOfParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentUuid");
      final List<DBPhoneContact> _result = new ArrayList<DBPhoneContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBPhoneContact _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhoneString;
        if (_cursor.isNull(_cursorIndexOfPhoneString)) {
          _tmpPhoneString = null;
        } else {
          _tmpPhoneString = _cursor.getString(_cursorIndexOfPhoneString);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCrmType;
        if (_cursor.isNull(_cursorIndexOfCrmType)) {
          _tmpCrmType = null;
        } else {
          _tmpCrmType = _cursor.getString(_cursorIndexOfCrmType);
        }
        final String _tmpCrmUrl;
        if (_cursor.isNull(_cursorIndexOfCrmUrl)) {
          _tmpCrmUrl = null;
        } else {
          _tmpCrmUrl = _cursor.getString(_cursorIndexOfCrmUrl);
        }
        final String _tmpCrmStatus;
        if (_cursor.isNull(_cursorIndexOfCrmStatus)) {
          _tmpCrmStatus = null;
        } else {
          _tmpCrmStatus = _cursor.getString(_cursorIndexOfCrmStatus);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpOwnerEmail;
        if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
          _tmpOwnerEmail = null;
        } else {
          _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
        }
        final String _tmpParentUuid;
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _tmpParentUuid = null;
        } else {
          _tmpParentUuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        // Same constructor call as in matchContact; only rows that passed the type filter reach
        // it.
        _item = new DBPhoneContact(_tmpId,_tmpName,_tmpPhoneString,_tmpCompany,_tmpTitle,_tmpNote,_tmpType,_tmpCrmType,_tmpCrmUrl,_tmpCrmStatus,_tmpStatus,_tmpUpdatedAt,_tmpOwnerEmail,_tmpParentUuid);
        _result.add(_item);
      }
      // An empty list here means no row had both a matching number and the HUBSPOT type.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Each create() gives a new LimitOffsetDataSource over the same query. It is invalidated when
   * phone_contact changes, so the paged list reloads after inserts and deletes.
   */
  @Override
  public DataSource.Factory<Integer, DBPhoneContact> phoneContactOrderByName() {
    // The SQL has no ORDER BY, so rows are paged in the order SQLite scans the table.
    final String _sql = "SELECT * FROM phone_contact";
    // The query is acquired once, when this method runs, and every data source the factory creates
    // later shares it. This method never releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, DBPhoneContact>() {
      @Override
      public LimitOffsetDataSource<DBPhoneContact> create() {
        // The table name argument ties the data source to phone_contact, and false means pages are
        // loaded outside a transaction. Each page runs this SQL wrapped with LIMIT and OFFSET, and
        // the total row count comes from a COUNT over the same SQL.
        return new LimitOffsetDataSource<DBPhoneContact>(__db, _statement, false, "phone_contact") {
          @Override
          protected List<DBPhoneContact> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfPhoneString = CursorUtil.getColumnIndexOrThrow(cursor, "phoneString");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(cursor, "crmType");
            final int _cursorIndexOfCrmUrl = CursorUtil.getColumnIndexOrThrow(cursor, "crmUrl");
            final int _cursorIndexOfCrmStatus = CursorUtil.getColumnIndexOrThrow(cursor, "crmStatus");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(cursor, "ownerEmail");
            final int _cursorIndexOfParentUuid = CursorUtil.getColumnIndexOrThrow(cursor, "parentUuid");
            // The capacity is the number of rows in this page, not in the table.
            final List<DBPhoneContact> _res = new ArrayList<DBPhoneContact>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DBPhoneContact _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final String _tmpPhoneString;
              if (cursor.isNull(_cursorIndexOfPhoneString)) {
                _tmpPhoneString = null;
              } else {
                _tmpPhoneString = cursor.getString(_cursorIndexOfPhoneString);
              }
              final String _tmpCompany;
              if (cursor.isNull(_cursorIndexOfCompany)) {
                _tmpCompany = null;
              } else {
                _tmpCompany = cursor.getString(_cursorIndexOfCompany);
              }
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpNote;
              if (cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = cursor.getString(_cursorIndexOfNote);
              }
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              final String _tmpCrmType;
              if (cursor.isNull(_cursorIndexOfCrmType)) {
                _tmpCrmType = null;
              } else {
                _tmpCrmType = cursor.getString(_cursorIndexOfCrmType);
              }
              final String _tmpCrmUrl;
              if (cursor.isNull(_cursorIndexOfCrmUrl)) {
                _tmpCrmUrl = null;
              } else {
                _tmpCrmUrl = cursor.getString(_cursorIndexOfCrmUrl);
              }
              final String _tmpCrmStatus;
              if (cursor.isNull(_cursorIndexOfCrmStatus)) {
                _tmpCrmStatus = null;
              } else {
                _tmpCrmStatus = cursor.getString(_cursorIndexOfCrmStatus);
              }
              final String _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpUpdatedAt;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final String _tmpOwnerEmail;
              if (cursor.isNull(_cursorIndexOfOwnerEmail)) {
                _tmpOwnerEmail = null;
              } else {
                _tmpOwnerEmail = cursor.getString(_cursorIndexOfOwnerEmail);
              }
              final String _tmpParentUuid;
              if (cursor.isNull(_cursorIndexOfParentUuid)) {
                _tmpParentUuid = null;
              } else {
                _tmpParentUuid = cursor.getString(_cursorIndexOfParentUuid);
              }
              // Uses the same field order as the other readers; each page maps to a new list of
              // fresh DBPhoneContact objects.
              _item = new DBPhoneContact(_tmpId,_tmpName,_tmpPhoneString,_tmpCompany,_tmpTitle,_tmpNote,_tmpType,_tmpCrmType,_tmpCrmUrl,_tmpCrmStatus,_tmpStatus,_tmpUpdatedAt,_tmpOwnerEmail,_tmpParentUuid);
              _res.add(_item);
            }
            // The returned list becomes that page's content. The next range is fetched later with
            // a new cursor.
            return _res;
          }
        };
      }
    };
  }

  /**
   * Reads the whole table into one list at once, in the same scan order as the paged version.
   * There is no limit, so memory use grows with the table.
   */
  @Override
  public List<DBPhoneContact> phoneContactOrderByNameNew() {
    final String _sql = "SELECT * FROM phone_contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocks the calling thread until every row has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneString = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneString");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crmType");
      final int _cursorIndexOfCrmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "crmUrl");
      final int _cursorIndexOfCrmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crmStatus");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
      final int _cursorIndexOfParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentUuid");
      // Sized from getCount, which for this query is the full row count of phone_contact.
      final List<DBPhoneContact> _result = new ArrayList<DBPhoneContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBPhoneContact _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhoneString;
        if (_cursor.isNull(_cursorIndexOfPhoneString)) {
          _tmpPhoneString = null;
        } else {
          _tmpPhoneString = _cursor.getString(_cursorIndexOfPhoneString);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCrmType;
        if (_cursor.isNull(_cursorIndexOfCrmType)) {
          _tmpCrmType = null;
        } else {
          _tmpCrmType = _cursor.getString(_cursorIndexOfCrmType);
        }
        final String _tmpCrmUrl;
        if (_cursor.isNull(_cursorIndexOfCrmUrl)) {
          _tmpCrmUrl = null;
        } else {
          _tmpCrmUrl = _cursor.getString(_cursorIndexOfCrmUrl);
        }
        final String _tmpCrmStatus;
        if (_cursor.isNull(_cursorIndexOfCrmStatus)) {
          _tmpCrmStatus = null;
        } else {
          _tmpCrmStatus = _cursor.getString(_cursorIndexOfCrmStatus);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpOwnerEmail;
        if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
          _tmpOwnerEmail = null;
        } else {
          _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
        }
        final String _tmpParentUuid;
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _tmpParentUuid = null;
        } else {
          _tmpParentUuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        // The constructor call matches the other readers, so the list gets one DBPhoneContact per
        // table row.
        _item = new DBPhoneContact(_tmpId,_tmpName,_tmpPhoneString,_tmpCompany,_tmpTitle,_tmpNote,_tmpType,_tmpCrmType,_tmpCrmUrl,_tmpCrmStatus,_tmpStatus,_tmpUpdatedAt,_tmpOwnerEmail,_tmpParentUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by exact id using =, not LIKE, so wildcard characters in contactId are
   * matched literally.
   */
  @Override
  public DBPhoneContact get(final String contactId) {
    final String _sql = "SELECT * FROM phone_contact u WHERE u.id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null contactId binds NULL, and id = NULL is never true, so the result is null.
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneString = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneString");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crmType");
      final int _cursorIndexOfCrmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "crmUrl");
      final int _cursorIndexOfCrmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crmStatus");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
      final int _cursorIndexOfParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentUuid");
      final DBPhoneContact _result;
      // Only the first row is read. LIMIT 1 allows at most one, and an empty cursor falls through
      // to the null branch.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhoneString;
        if (_cursor.isNull(_cursorIndexOfPhoneString)) {
          _tmpPhoneString = null;
        } else {
          _tmpPhoneString = _cursor.getString(_cursorIndexOfPhoneString);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCrmType;
        if (_cursor.isNull(_cursorIndexOfCrmType)) {
          _tmpCrmType = null;
        } else {
          _tmpCrmType = _cursor.getString(_cursorIndexOfCrmType);
        }
        final String _tmpCrmUrl;
        if (_cursor.isNull(_cursorIndexOfCrmUrl)) {
          _tmpCrmUrl = null;
        } else {
          _tmpCrmUrl = _cursor.getString(_cursorIndexOfCrmUrl);
        }
        final String _tmpCrmStatus;
        if (_cursor.isNull(_cursorIndexOfCrmStatus)) {
          _tmpCrmStatus = null;
        } else {
          _tmpCrmStatus = _cursor.getString(_cursorIndexOfCrmStatus);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpOwnerEmail;
        if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
          _tmpOwnerEmail = null;
        } else {
          _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
        }
        final String _tmpParentUuid;
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _tmpParentUuid = null;
        } else {
          _tmpParentUuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        _result = new DBPhoneContact(_tmpId,_tmpName,_tmpPhoneString,_tmpCompany,_tmpTitle,_tmpNote,_tmpType,_tmpCrmType,_tmpCrmUrl,_tmpCrmStatus,_tmpStatus,_tmpUpdatedAt,_tmpOwnerEmail,_tmpParentUuid);
      } else {
        // A missing contact is signalled by null, not by an exception, so callers must check the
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
   * COUNT(*) counts every row, including rows whose columns are all NULL.
   */
  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM phone_contact";
    // The query has no placeholders, so it is acquired with zero bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate without GROUP BY always yields one row. The else branch guards only against
      // an empty cursor and then returns 0.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column of the result. It is read as a long, so a large table does
        // not overflow an int.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBPhoneContact> searchByNumber(final String number) {
    // The number is wrapped in % on both sides, so it matches anywhere inside phoneString: 555
    // matches both +1 555 0100 and 0555. The result stops at 30 rows, taken in scan order because
    // no ORDER BY is given.
    final String _sql = "SELECT * FROM phone_contact where phoneString LIKE '%' || ? || '%' limit 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null number, '%' || NULL || '%' is NULL, the LIKE is NULL for every row, and the list
    // is empty. An empty string instead gives '%%', which matches every non-null phoneString.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneString = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneString");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crmType");
      final int _cursorIndexOfCrmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "crmUrl");
      final int _cursorIndexOfCrmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crmStatus");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
      final int _cursorIndexOfParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentUuid");
      // The LIMIT keeps this at 30 rows or fewer, so the presized list stays small.
      final List<DBPhoneContact> _result = new ArrayList<DBPhoneContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBPhoneContact _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhoneString;
        if (_cursor.isNull(_cursorIndexOfPhoneString)) {
          _tmpPhoneString = null;
        } else {
          _tmpPhoneString = _cursor.getString(_cursorIndexOfPhoneString);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCrmType;
        if (_cursor.isNull(_cursorIndexOfCrmType)) {
          _tmpCrmType = null;
        } else {
          _tmpCrmType = _cursor.getString(_cursorIndexOfCrmType);
        }
        final String _tmpCrmUrl;
        if (_cursor.isNull(_cursorIndexOfCrmUrl)) {
          _tmpCrmUrl = null;
        } else {
          _tmpCrmUrl = _cursor.getString(_cursorIndexOfCrmUrl);
        }
        final String _tmpCrmStatus;
        if (_cursor.isNull(_cursorIndexOfCrmStatus)) {
          _tmpCrmStatus = null;
        } else {
          _tmpCrmStatus = _cursor.getString(_cursorIndexOfCrmStatus);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpOwnerEmail;
        if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
          _tmpOwnerEmail = null;
        } else {
          _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
        }
        final String _tmpParentUuid;
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _tmpParentUuid = null;
        } else {
          _tmpParentUuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        // Each match becomes one DBPhoneContact, with the same field order used elsewhere in this
        // class.
        _item = new DBPhoneContact(_tmpId,_tmpName,_tmpPhoneString,_tmpCompany,_tmpTitle,_tmpNote,_tmpType,_tmpCrmType,_tmpCrmUrl,_tmpCrmStatus,_tmpStatus,_tmpUpdatedAt,_tmpOwnerEmail,_tmpParentUuid);
        _result.add(_item);
      }
      // Never null; an empty list means no phoneString contained the number.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The keyword is bound twice, once for the name match and once for the number match.
   */
  @Override
  public List<DBPhoneContact> searchByKeyword(final String keyword) {
    // A row matches when the keyword occurs anywhere in name or in phoneString, ignoring ASCII
    // case, so ann matches a name Joanne. Results are sorted by name, with NULL names first in
    // SQLite, and capped at 30.
    final String _sql = "SELECT * FROM phone_contact where (name LIKE '%' || ? || '%' or phoneString LIKE '%' || ? || '%') order by name limit 30";
    // Two placeholders, so the pooled query is acquired with room for two bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null keyword makes both LIKE tests NULL, so no row matches. An empty keyword matches every
    // row with a non-null name or number.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Index 2 is the phoneString placeholder. It gets the same keyword, so both halves of the OR
    // test the same text.
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneString = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneString");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crmType");
      final int _cursorIndexOfCrmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "crmUrl");
      final int _cursorIndexOfCrmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crmStatus");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
      final int _cursorIndexOfParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentUuid");
      // Sized from the cursor count, which the LIMIT keeps at 30 or fewer.
      final List<DBPhoneContact> _result = new ArrayList<DBPhoneContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBPhoneContact _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhoneString;
        if (_cursor.isNull(_cursorIndexOfPhoneString)) {
          _tmpPhoneString = null;
        } else {
          _tmpPhoneString = _cursor.getString(_cursorIndexOfPhoneString);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCrmType;
        if (_cursor.isNull(_cursorIndexOfCrmType)) {
          _tmpCrmType = null;
        } else {
          _tmpCrmType = _cursor.getString(_cursorIndexOfCrmType);
        }
        final String _tmpCrmUrl;
        if (_cursor.isNull(_cursorIndexOfCrmUrl)) {
          _tmpCrmUrl = null;
        } else {
          _tmpCrmUrl = _cursor.getString(_cursorIndexOfCrmUrl);
        }
        final String _tmpCrmStatus;
        if (_cursor.isNull(_cursorIndexOfCrmStatus)) {
          _tmpCrmStatus = null;
        } else {
          _tmpCrmStatus = _cursor.getString(_cursorIndexOfCrmStatus);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpOwnerEmail;
        if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
          _tmpOwnerEmail = null;
        } else {
          _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
        }
        final String _tmpParentUuid;
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _tmpParentUuid = null;
        } else {
          _tmpParentUuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        // Rows arrive already sorted by name, and appending them in cursor order keeps that order
        // in the list.
        _item = new DBPhoneContact(_tmpId,_tmpName,_tmpPhoneString,_tmpCompany,_tmpTitle,_tmpNote,_tmpType,_tmpCrmType,_tmpCrmUrl,_tmpCrmStatus,_tmpStatus,_tmpUpdatedAt,_tmpOwnerEmail,_tmpParentUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose parentUuid equals parentId exactly, with no LIMIT and no ORDER BY.
   */
  @Override
  public List<DBPhoneContact> getContactWithParentId(final String parentId) {
    final String _sql = "SELECT * FROM phone_contact where parentUuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentId binds NULL, and parentUuid = NULL is never true, so rows without a parent
    // cannot be fetched this way and the list is empty.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneString = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneString");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crmType");
      final int _cursorIndexOfCrmUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "crmUrl");
      final int _cursorIndexOfCrmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crmStatus");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
      final int _cursorIndexOfParentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentUuid");
      // Sized from the full match count, because nothing caps the number of rows that share a
      // parent.
      final List<DBPhoneContact> _result = new ArrayList<DBPhoneContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBPhoneContact _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhoneString;
        if (_cursor.isNull(_cursorIndexOfPhoneString)) {
          _tmpPhoneString = null;
        } else {
          _tmpPhoneString = _cursor.getString(_cursorIndexOfPhoneString);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCrmType;
        if (_cursor.isNull(_cursorIndexOfCrmType)) {
          _tmpCrmType = null;
        } else {
          _tmpCrmType = _cursor.getString(_cursorIndexOfCrmType);
        }
        final String _tmpCrmUrl;
        if (_cursor.isNull(_cursorIndexOfCrmUrl)) {
          _tmpCrmUrl = null;
        } else {
          _tmpCrmUrl = _cursor.getString(_cursorIndexOfCrmUrl);
        }
        final String _tmpCrmStatus;
        if (_cursor.isNull(_cursorIndexOfCrmStatus)) {
          _tmpCrmStatus = null;
        } else {
          _tmpCrmStatus = _cursor.getString(_cursorIndexOfCrmStatus);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpOwnerEmail;
        if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
          _tmpOwnerEmail = null;
        } else {
          _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
        }
        final String _tmpParentUuid;
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _tmpParentUuid = null;
        } else {
          _tmpParentUuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        // Each row maps to a DBPhoneContact exactly as in the other readers, parentUuid included.
        _item = new DBPhoneContact(_tmpId,_tmpName,_tmpPhoneString,_tmpCompany,_tmpTitle,_tmpNote,_tmpType,_tmpCrmType,_tmpCrmUrl,_tmpCrmStatus,_tmpStatus,_tmpUpdatedAt,_tmpOwnerEmail,_tmpParentUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even if a column lookup above throws, so a missing column never leaves the
      // cursor open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column here is bound and read as a string, so no type converter takes part
   * in any query of this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
