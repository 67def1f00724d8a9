/*
 * Saves Categories rows through Room and looks them up by id, offering insert, delete-all and
 * lookup as Kotlin suspend functions run through CoroutinesRoom. The constructor compiles the
 * INSERT and the DELETE once over the shared RoomDatabase, and each write runs in its own
 * transaction. The lookup binds its id into a pooled query, maps the matching rows to Categories
 * objects, and releases the cursor and the query afterwards.
 */
package com.veldedex.coppelapp.database.categories;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoriesDAO_Impl implements CategoriesDAO {
  // Shared by every operation here; it opens the transactions and runs the queries.
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds one Categories into it on each call.
  private final EntityInsertionAdapter<Categories> __insertionAdapterOfCategories;

  // The compiled DELETE that clears the table, shared across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategories;

  public CategoriesDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategories = new EntityInsertionAdapter<Categories>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash throw instead of replacing the row. nullif stores a
        // uuid of 0 as NULL, so 0 means "no uuid given".
        return "INSERT OR ABORT INTO `Categories` (`id`,`image`,`name`,`uuid`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final Categories entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getImage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getImage());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // The int uuid is bound as a long; the nullif above turns 0 into NULL.
        statement.bindLong(4, entity.getUuid());
      }
    };
    this.__preparedStmtOfDeleteCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
  }

  @Override
  public Object insertCategories(final Categories categories, final Continuation<? super Long> arg1) {
    // true runs the insert on Room's transaction executor. The suspend result is the new row's id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The row id of the inserted row. If the insert throws, the transaction is rolled back
          // because it was never marked successful.
          final Long _result = __insertionAdapterOfCategories.insertAndReturnId(categories);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteCategories(final Continuation<? super Integer> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Borrows the shared DELETE. The outer finally hands it back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategories.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row and gives the count deleted, which is 0 if the table was already
            // empty.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteCategories.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getCategoryById(final String idCategory,
      final Continuation<? super List<Categories>> arg1) {
    // The result is a list because nothing in the query limits the match to one row. No match
    // gives an empty list.
    final String _sql = "SELECT * FROM categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Since id = NULL is never true in SQL, a null argument always produces
    // an empty list.
    if (idCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCategory);
    }
    // Lets cancelling the calling coroutine also cancel the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Categories>>() {
      @Override
      public List<Categories> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name once. A missing column throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          // Presized from the row count.
          final List<Categories> _result = new ArrayList<Categories>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Categories _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // Built from three columns; uuid is not a constructor argument.
            _item = new Categories(_tmpId,_tmpImage,_tmpName);
            final int _tmpUuid;
            _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
            // Sets the stored uuid on the object after it is built.
            _item.setUuid(_tmpUuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first and the pooled query is released next, even if mapping a
          // row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // An empty list: no type converter has to be supplied to the database for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
