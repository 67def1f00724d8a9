/*
 * Keeps items saved for later in the SaveForLater table through Room. It can insert a row, delete
 * rows by uuid, add to the quantity of the rows for one id and client number, and list all rows
 * for one client number. Each operation is a Kotlin suspend function whose work CoroutinesRoom
 * runs off the caller. The three writes each run in their own transaction, using statements
 * compiled once in the constructor and shared across calls. The read and the quantity update match
 * on clientNumber, while the delete matches on uuid alone. The read builds a pooled query on every
 * call and maps seventeen constructor columns plus uuid onto SaveForLater objects.
 */
package com.veldedex.coppelapp.database.saveForLater;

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
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SaveForLaterDAO_Impl implements SaveForLaterDAO {
  // Shared by every operation here; it opens the transactions and runs the queries.
  private final RoomDatabase __db;

  // Compiles the 18-column INSERT once and binds one SaveForLater into it on each call.
  private final EntityInsertionAdapter<SaveForLater> __insertionAdapterOfSaveForLater;

  // The compiled DELETE keyed by uuid. Its single placeholder is rebound on every use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSaveForLater;

  // The compiled UPDATE with three placeholders: quantity delta, id and clientNumber, in that
  // order.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSaveForLaterQuantity;

  public SaveForLaterDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaveForLater = new EntityInsertionAdapter<SaveForLater>(__db) {
      @Override
      protected String createQuery() {
        // Seventeen columns are bound directly and uuid goes through nullif, so a uuid of 0 is
        // stored as NULL. OR ABORT makes a constraint clash throw instead of replacing an existing
        // row.
        return "INSERT OR ABORT INTO `SaveForLater` (`id`,`name`,`pathImages`,`orderItemPrice`,`size`,`quantity`,`dateAdd`,`orderInventoryStatus`,`deliveryCity`,`partNumber`,`storeId`,`orderItemId`,`parentId`,`categoryId`,`offerPrice`,`clientNumber`,`catEntField2`,`uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SaveForLater entity) {
        // Each text column follows the same rule: a null getter result binds NULL, and anything
        // else is bound as a string. Placeholder numbers follow the column order in the INSERT.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPathImages() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPathImages());
        }
        if (entity.getOrderItemPrice() == null) {
          statement.bindNull(4);
        } else {
          // Prices are held and stored as strings, not numbers.
          statement.bindString(4, entity.getOrderItemPrice());
        }
        if (entity.getSize() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSize());
        }
        // quantity is a primitive int, so it is always bound and never NULL.
        statement.bindLong(6, entity.getQuantity());
        if (entity.getDateAdd() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDateAdd());
        }
        if (entity.getOrderInventoryStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getOrderInventoryStatus());
        }
        if (entity.getDeliveryCity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDeliveryCity());
        }
        if (entity.getPartNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPartNumber());
        }
        if (entity.getStoreId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getStoreId());
        }
        if (entity.getOrderItemId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getOrderItemId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getParentId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCategoryId());
        }
        if (entity.getOfferPrice() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getOfferPrice());
        }
        if (entity.getClientNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getClientNumber());
        }
        if (entity.getCatEntField2() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCatEntField2());
        }
        // The int uuid is bound as a long; the nullif in the query turns 0 into NULL.
        statement.bindLong(18, entity.getUuid());
      }
    };
    this.__preparedStmtOfDeleteSaveForLater = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM saveForLater WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSaveForLaterQuantity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE saveForLater SET quantity = quantity + ? WHERE id = ? AND clientNumber = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertSaveForLater(final SaveForLater saveForLater,
      final Continuation<? super Long> arg1) {
    // true runs the insert on Room's transaction executor. The suspend result is the new row's id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The row id of the new row. If the insert throws, the transaction is rolled back
          // because it was never marked successful.
          final Long _result = __insertionAdapterOfSaveForLater.insertAndReturnId(saveForLater);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteSaveForLater(final int uuid, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrows the shared DELETE; the outer finally returns it even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSaveForLater.acquire();
        int _argIndex = 1;
        // The uuid fills the only placeholder, so every row whose uuid equals it is removed.
        _stmt.bindLong(_argIndex, uuid);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is dropped. The caller gets Unit whether no rows or
            // several were removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteSaveForLater.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object updateSaveForLaterQuantity(final String id, final int quantity,
      final String clientNumber, final Continuation<? super Integer> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Borrows the shared UPDATE; the outer finally hands it back afterwards.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaveForLaterQuantity.acquire();
        int _argIndex = 1;
        // Placeholders are bound in the order they appear in the query: the delta first, then id,
        // then clientNumber.
        _stmt.bindLong(_argIndex, quantity);
        _argIndex = 2;
        // A null id or clientNumber binds NULL. A comparison with NULL is never true, so no row
        // changes and the result is 0.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 3;
        if (clientNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, clientNumber);
        }
        try {
          __db.beginTransaction();
          try {
            // Adds to the stored quantity rather than replacing it. For example, a row at 2 with
            // an argument of 3 ends at 5, and an argument of -1 takes it to 1. The result counts
            // the rows changed, and is 0 when no row has both that id and that clientNumber.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSaveForLaterQuantity.release(_stmt);
        }
      }
    }, arg3);
  }

  @Override
  public Object getAllSaveForLater(final String clientNumber,
      final Continuation<? super List<SaveForLater>> arg1) {
    // Only the rows of one client are returned. A client with no saved items gets an empty list.
    final String _sql = "SELECT * FROM saveForLater WHERE clientNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clientNumber binds NULL, which matches no row, so the result is empty.
    if (clientNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientNumber);
    }
    // Lets cancelling the calling coroutine also cancel the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SaveForLater>>() {
      @Override
      public List<SaveForLater> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All eighteen column indices are resolved by name before the loop. Any missing column
          // throws before a row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPathImages = CursorUtil.getColumnIndexOrThrow(_cursor, "pathImages");
          final int _cursorIndexOfOrderItemPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItemPrice");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDateAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdd");
          final int _cursorIndexOfOrderInventoryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInventoryStatus");
          final int _cursorIndexOfDeliveryCity = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCity");
          final int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partNumber");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfOrderItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItemId");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "offerPrice");
          final int _cursorIndexOfClientNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "clientNumber");
          final int _cursorIndexOfCatEntField2 = CursorUtil.getColumnIndexOrThrow(_cursor, "catEntField2");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          // Presized from the row count; the list is never null.
          final List<SaveForLater> _result = new ArrayList<SaveForLater>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SaveForLater _item;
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
            final String _tmpPathImages;
            if (_cursor.isNull(_cursorIndexOfPathImages)) {
              _tmpPathImages = null;
            } else {
              _tmpPathImages = _cursor.getString(_cursorIndexOfPathImages);
            }
            final String _tmpOrderItemPrice;
            if (_cursor.isNull(_cursorIndexOfOrderItemPrice)) {
              _tmpOrderItemPrice = null;
            } else {
              _tmpOrderItemPrice = _cursor.getString(_cursorIndexOfOrderItemPrice);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final int _tmpQuantity;
            // quantity is read as a plain int with no null check, matching bind, which always
            // writes it.
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final String _tmpDateAdd;
            if (_cursor.isNull(_cursorIndexOfDateAdd)) {
              _tmpDateAdd = null;
            } else {
              _tmpDateAdd = _cursor.getString(_cursorIndexOfDateAdd);
            }
            final String _tmpOrderInventoryStatus;
            if (_cursor.isNull(_cursorIndexOfOrderInventoryStatus)) {
              _tmpOrderInventoryStatus = null;
            } else {
              _tmpOrderInventoryStatus = _cursor.getString(_cursorIndexOfOrderInventoryStatus);
            }
            final String _tmpDeliveryCity;
            if (_cursor.isNull(_cursorIndexOfDeliveryCity)) {
              _tmpDeliveryCity = null;
            } else {
              _tmpDeliveryCity = _cursor.getString(_cursorIndexOfDeliveryCity);
            }
            final String _tmpPartNumber;
            if (_cursor.isNull(_cursorIndexOfPartNumber)) {
              _tmpPartNumber = null;
            } else {
              _tmpPartNumber = _cursor.getString(_cursorIndexOfPartNumber);
            }
            final String _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            }
            final String _tmpOrderItemId;
            if (_cursor.isNull(_cursorIndexOfOrderItemId)) {
              _tmpOrderItemId = null;
            } else {
              _tmpOrderItemId = _cursor.getString(_cursorIndexOfOrderItemId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpOfferPrice;
            if (_cursor.isNull(_cursorIndexOfOfferPrice)) {
              _tmpOfferPrice = null;
            } else {
              _tmpOfferPrice = _cursor.getString(_cursorIndexOfOfferPrice);
            }
            final String _tmpClientNumber;
            if (_cursor.isNull(_cursorIndexOfClientNumber)) {
              _tmpClientNumber = null;
            } else {
              _tmpClientNumber = _cursor.getString(_cursorIndexOfClientNumber);
            }
            final String _tmpCatEntField2;
            if (_cursor.isNull(_cursorIndexOfCatEntField2)) {
              _tmpCatEntField2 = null;
            } else {
              _tmpCatEntField2 = _cursor.getString(_cursorIndexOfCatEntField2);
            }
            // The arguments must stay in the constructor's parameter order. Seventeen values are
            // passed, and uuid is left out and set next.
            _item = new SaveForLater(_tmpId,_tmpName,_tmpPathImages,_tmpOrderItemPrice,_tmpSize,_tmpQuantity,_tmpDateAdd,_tmpOrderInventoryStatus,_tmpDeliveryCity,_tmpPartNumber,_tmpStoreId,_tmpOrderItemId,_tmpParentId,_tmpCategoryId,_tmpOfferPrice,_tmpClientNumber,_tmpCatEntField2);
            final int _tmpUuid;
            _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
            // Copies the database uuid onto the object so callers can pass it back to
            // deleteSaveForLater.
            _item.setUuid(_tmpUuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, on both the normal and the
          // failure path.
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
