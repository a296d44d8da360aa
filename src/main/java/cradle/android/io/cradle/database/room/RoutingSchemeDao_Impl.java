/*
 * Maps DBRoutingScheme objects to and from rows of the routingscheme table in a Room database. The
 * constructor builds two reusable statement adapters over the same database. One inserts or
 * replaces a row and the other deletes a row by id, and each write method wraps its adapter call
 * in its own transaction. getAll runs a plain select and rebuilds one object per cursor row,
 * turning the stored smartConnect integer back into a boolean. No type converters are needed
 * because each column is bound as a string or an integer.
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

public final class RoutingSchemeDao_Impl implements RoutingSchemeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBRoutingScheme> __insertionAdapterOfDBRoutingScheme;

  private final EntityDeletionOrUpdateAdapter<DBRoutingScheme> __deletionAdapterOfDBRoutingScheme;

  public RoutingSchemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBRoutingScheme = new EntityInsertionAdapter<DBRoutingScheme>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose id matches an existing one overwrite it instead of failing,
        // so inserting the same scheme twice leaves a single row.
        return "INSERT OR REPLACE INTO `routingscheme` (`id`,`name`,`smartConnect`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRoutingScheme value) {
        // Null fields are stored as SQL NULL through bindNull rather than being passed to
        // bindString.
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
        final int _tmp;
        // SQLite has no boolean column type, so true is stored as 1 and false as 0, and getAll
        // reverses this.
        _tmp = value.getSmartConnect() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfDBRoutingScheme = new EntityDeletionOrUpdateAdapter<DBRoutingScheme>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete, so the name and smartConnect values of the
        // passed object play no part.
        return "DELETE FROM `routingscheme` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRoutingScheme value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(List<DBRoutingScheme> schemes) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes into one transaction, so if any insert throws, endTransaction runs
    // without setTransactionSuccessful and none of the rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBRoutingScheme.insert(schemes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DBRoutingScheme scheme) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the given id, the statement changes nothing and no error is raised here.
      __deletionAdapterOfDBRoutingScheme.handle(scheme);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DBRoutingScheme> getAll() {
    final String _sql = "SELECT * FROM routingscheme";
    // Zero arguments are acquired because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSmartConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "smartConnect");
      // The list is pre-sized to the row count, so an empty table yields an empty list rather than
      // null.
      final List<DBRoutingScheme> _result = new ArrayList<DBRoutingScheme>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBRoutingScheme _item;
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
        final boolean _tmpSmartConnect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSmartConnect);
        // Any nonzero value reads as true; for example, a stored 1 or 2 gives true and only 0
        // gives false.
        _tmpSmartConnect = _tmp != 0;
        _item = new DBRoutingScheme(_tmpId,_tmpName,_tmpSmartConnect);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
