/*
 * Saves CarouselPersonalized rows through Room and reads them back, offering insert, delete-all
 * and read-all as Kotlin suspend functions run through CoroutinesRoom. The catalogEntryView list
 * is kept as text. One CatalogEntryConverter owned by this DAO turns the list into a string on
 * insert and turns that string back into a list on read. Each write runs in its own transaction
 * through a statement compiled once in the constructor. The read uses a fresh pooled query on
 * every call and releases it together with the cursor.
 */
package com.veldedex.coppelapp.database.carrousel;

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
import com.veldedex.coppelapp.home.model.CatalogEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CarouselDao_Impl implements CarouselDao {
  // Shared by every operation here; it opens the transactions and runs the queries.
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds a CarouselPersonalized into it on each call.
  private final EntityInsertionAdapter<CarouselPersonalized> __insertionAdapterOfCarouselPersonalized;

  // One converter instance serves both bind and the read loop. The two directions must agree on
  // the string format, or stored rows will not convert back into the same list.
  private final CatalogEntryConverter __catalogEntryConverter = new CatalogEntryConverter();

  // The compiled DELETE that clears the whole table, shared across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCarouselPersonalized;

  public CarouselDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCarouselPersonalized = new EntityInsertionAdapter<CarouselPersonalized>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash throw instead of overwriting the row. nullif stores a
        // uuid of 0 as NULL, so 0 means "no uuid given"; other values are written as they are.
        return "INSERT OR ABORT INTO `CarouselPersonalized` (`carouselName`,`catalogEntryView`,`formatType`,`storeId`,`timestamp`,`uuid`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CarouselPersonalized entity) {
        if (entity.getCarouselName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCarouselName());
        }
        // The catalog list is stored as the converter's string. If the converter returns null, the
        // column is set to NULL.
        final String _tmp = __catalogEntryConverter.listCatalogEntryToString(entity.getCatalogEntryView());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getFormatType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFormatType());
        }
        if (entity.getStoreId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreId());
        }
        if (entity.getTimestamp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTimestamp());
        }
        // The int uuid is bound as a long; the nullif in the query decides whether it is stored at
        // all.
        statement.bindLong(6, entity.getUuid());
      }
    };
    this.__preparedStmtOfDeleteCarouselPersonalized = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM carouselpersonalized";
        return _query;
      }
    };
  }

  @Override
  public Object insertCarousel(final CarouselPersonalized item,
      final Continuation<? super Long> arg1) {
    // true runs the insert on Room's transaction executor. The suspend result is the new row's id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The row id of the new row. If the insert throws, the transaction ends without being
          // marked successful and is rolled back.
          final Long _result = __insertionAdapterOfCarouselPersonalized.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteCarouselPersonalized(final Continuation<? super Integer> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Borrows the shared DELETE. The outer finally returns it even on failure, so later calls
        // can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCarouselPersonalized.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row and gives the count of rows deleted, which is 0 on an empty table.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteCarouselPersonalized.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getCarouselPersonalized(
      final Continuation<? super List<CarouselPersonalized>> arg0) {
    final String _sql = "SELECT * FROM carouselpersonalized";
    // A pooled query with no arguments. It is released in the finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine also cancel the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CarouselPersonalized>>() {
      @Override
      public List<CarouselPersonalized> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name once. A column missing from the result throws
          // before any row is read.
          final int _cursorIndexOfCarouselName = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselName");
          final int _cursorIndexOfCatalogEntryView = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogEntryView");
          final int _cursorIndexOfFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "formatType");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          // Presized from the row count. No rows gives an empty list, never null.
          final List<CarouselPersonalized> _result = new ArrayList<CarouselPersonalized>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CarouselPersonalized _item;
            final String _tmpCarouselName;
            if (_cursor.isNull(_cursorIndexOfCarouselName)) {
              _tmpCarouselName = null;
            } else {
              _tmpCarouselName = _cursor.getString(_cursorIndexOfCarouselName);
            }
            final ArrayList<CatalogEntry> _tmpCatalogEntryView;
            final String _tmp;
            // A NULL column passes null on to the converter, so the list returned for a row with
            // no stored list depends on stringToListCatalogEntry.
            if (_cursor.isNull(_cursorIndexOfCatalogEntryView)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCatalogEntryView);
            }
            // Turns the stored string back into the ArrayList of CatalogEntry that the constructor
            // takes.
            _tmpCatalogEntryView = __catalogEntryConverter.stringToListCatalogEntry(_tmp);
            final String _tmpFormatType;
            if (_cursor.isNull(_cursorIndexOfFormatType)) {
              _tmpFormatType = null;
            } else {
              _tmpFormatType = _cursor.getString(_cursorIndexOfFormatType);
            }
            final String _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            }
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            // The constructor takes five columns. uuid is not among them and is set separately
            // just after.
            _item = new CarouselPersonalized(_tmpCarouselName,_tmpCatalogEntryView,_tmpFormatType,_tmpStoreId,_tmpTimestamp);
            final int _tmpUuid;
            _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
            // Copies the database uuid onto the object, so callers see the stored key.
            _item.setUuid(_tmpUuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, on both the normal and the failure
          // path.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // The converter is created here with new, so nothing needs to be supplied from outside and the
  // list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
