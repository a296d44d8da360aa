/*
 * Stores roles in the SQLite table role through Room and reads them all back. Inserts replace
 * existing rows on a key conflict, and each write runs in its own transaction. Reading builds each
 * DBRole with its no-argument constructor and fills id, name and organizationID through setters.
 */
package cradle.android.io.cradle.database.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RoleDao_Impl implements RoleDao {
  private final RoomDatabase __db;

  /**
   * Writes id, name and organizationID to placeholders 1 to 3 with INSERT OR REPLACE. A null field
   * becomes SQL NULL.
   */
  private final EntityInsertionAdapter<DBRole> __insertionAdapterOfDBRole;

  private final EntityDeletionOrUpdateAdapter<DBRole> __deletionAdapterOfDBRole;

  public RoleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBRole = new EntityInsertionAdapter<DBRole>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `role` (`id`,`name`,`organizationID`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRole value) {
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
        if (value.getOrganizationID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrganizationID());
        }
      }
    };
    // Deletes by id only. A role with a null id binds NULL and removes nothing.
    this.__deletionAdapterOfDBRole = new EntityDeletionOrUpdateAdapter<DBRole>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `role` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRole value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  /**
   * All roles are written in one transaction, so a failure on any of them rolls back the whole
   * list. If two roles conflict on a key, only the later one remains.
   */
  @Override
  public void insertAll(List<DBRole> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBRole.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row sharing role's id. A row that is not there is ignored without error.
   */
  @Override
  public void delete(DBRole role) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBRole.handle(role);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every role row in unspecified order, or an empty list when the table is empty. The
   * cursor and pooled statement are released in finally.
   */
  @Override
  public List<DBRole> getAll() {
    final String _sql = "SELECT * FROM role";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrganizationID = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationID");
      final List<DBRole> _result = new ArrayList<DBRole>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBRole _item;
        // Unlike DBOrgUser, each role is created empty and filled field by field with setters, and
        // NULL columns become null.
        _item = new DBRole();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpOrganizationID;
        if (_cursor.isNull(_cursorIndexOfOrganizationID)) {
          _tmpOrganizationID = null;
        } else {
          _tmpOrganizationID = _cursor.getString(_cursorIndexOfOrganizationID);
        }
        _item.setOrganizationID(_tmpOrganizationID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty list, because no outside converter is needed to read or write roles.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
