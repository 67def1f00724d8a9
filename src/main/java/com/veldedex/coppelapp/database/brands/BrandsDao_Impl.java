/*
 * Saves and reads rows of the Brands table through Room, and offers each operation as a Kotlin
 * suspend function whose work CoroutinesRoom runs off the caller. Writes go through one insertion
 * adapter and one shared DELETE statement. Both are compiled once in the constructor over the same
 * RoomDatabase, and each write runs inside its own transaction. The read builds a fresh pooled
 * query on every call, maps each cursor row to a Brands object, and then releases both the cursor
 * and the query.
 */
package com.veldedex.coppelapp.database.brands;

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
public final class BrandsDao_Impl implements BrandsDao {
  // Shared by every operation here; it opens the transactions and runs the queries.
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds a Brands object into it on each call, so repeated inserts
  // reuse the compiled statement.
  private final EntityInsertionAdapter<Brands> __insertionAdapterOfBrands;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBrands;

  public BrandsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrands = new EntityInsertionAdapter<Brands>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash, such as a duplicate key, throw instead of replacing
        // the row. nullif stores a uuid of 0 as NULL, so 0 stands for "no uuid given"; any other
        // value is written as is.
        return "INSERT OR ABORT INTO `Brands` (`id`,`img`,`name`,`selected`,`uuid`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final Brands entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getImg() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getImg());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // The boolean goes in as an integer: true becomes 1 and false becomes 0.
        final int _tmp = entity.getSelected() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getUuid());
      }
    };
    this.__preparedStmtOfDeleteBrands = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM brands";
        return _query;
      }
    };
  }

  @Override
  public Object insertBrands(final Brands brands, final Continuation<? super Long> arg1) {
    // true runs the callable on Room's transaction executor. The Object returned is the suspend
    // result, which is the new row's id once the insert completes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the SQLite row id of the inserted row. If the insert throws,
          // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
          final Long _result = __insertionAdapterOfBrands.insertAndReturnId(brands);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteBrands(final Continuation<? super Integer> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Takes the shared compiled DELETE. Release sits in the outer finally so the statement
        // goes back even when the delete throws, and later calls can reuse it instead of compiling
        // a new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBrands.acquire();
        try {
          __db.beginTransaction();
          try {
            // With no WHERE clause every row is removed. The result is the number of rows deleted,
            // which is 0 on an empty table.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBrands.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getBrands(final Continuation<? super List<Brands>> arg0) {
    final String _sql = "SELECT * FROM brands";
    // A pooled query object with no bind arguments. It goes back to the pool in the finally below,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Brands>>() {
      @Override
      public List<Brands> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A column missing from
          // the result throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          // Presized from the row count. An empty table gives an empty list, never null.
          final List<Brands> _result = new ArrayList<Brands>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Brands _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            // Any non-zero value reads back as true, which matches the 1 or 0 written by bind.
            _tmpSelected = _tmp != 0;
            // uuid is not a constructor argument, so it is set on the built object right
            // afterwards.
            _item = new Brands(_tmpId,_tmpImg,_tmpName,_tmpSelected);
            final int _tmpUuid;
            _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // An empty list: no type converter has to be supplied to the database for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
