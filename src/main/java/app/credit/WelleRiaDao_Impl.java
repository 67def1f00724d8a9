/*
 * Stores per-user lock state through Room, in one table with the columns userId, endOfBlockDate
 * and currentTries. Each write hands a Callable to CoroutinesRoom.execute. That Callable opens an
 * explicit transaction, commits only after setTransactionSuccessful and ends the transaction in
 * finally, so a throw rolls the change back. The delete and both updates use
 * SharedSQLiteStatements, which are compiled once and then acquired and released around each call.
 * Dates cross the table as longs through DateConverter in both directions. findByUserId is the
 * only read: it runs outside a transaction with a cancellation signal and maps at most one row.
 */
package app.credit;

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
import com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WelleRiaDao_Impl implements WelleRiaDao {
  private final RoomDatabase __db;

  // INSERT OR ABORT fails the statement on a constraint conflict instead of replacing the row. An
  // insert that clashes with an existing row therefore throws.
  private final EntityInsertionAdapter<VeldedexWelleRia> __insertionAdapterOfVeldedexWelleRia;

  // One instance converts both ways: Date to long in bind and in updateBlockDate, and long back to
  // Date in findByUserId.
  private final DateConverter __dateConverter = new DateConverter();

  // The shared statements are reused across calls. Every acquire below is paired with a release in
  // finally, so the cached statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTries;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBlockDate;

  public WelleRiaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVeldedexWelleRia = new EntityInsertionAdapter<VeldedexWelleRia>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `VeldedexWelleRia` (`userId`,`endOfBlockDate`,`currentTries`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final VeldedexWelleRia entity) {
        // A null userId is stored as SQL NULL. Because userId = ? never matches NULL, passing null
        // to findByUserId or deleteByUserId cannot reach such a row.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        // Bind indexes follow the column list in the INSERT: userId is 1, the date as a long is 2
        // and tries is 3.
        final long _tmp = __dateConverter.dateToTimestamp(entity.getEndOfBlockDate());
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getCurrentTries());
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VeldedexWelleRia WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the new try count is written to every row of the table.
        final String _query = "UPDATE VeldedexWelleRia SET currentTries = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBlockDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement also has no WHERE clause, so all rows get the same date and the same
        // count.
        final String _query = "UPDATE VeldedexWelleRia SET endOfBlockDate = ?, currentTries = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final VeldedexWelleRia welleRia, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row's rowid. If the insert throws, setTransactionSuccessful is skipped
          // and endTransaction rolls back.
          final Long _result = __insertionAdapterOfVeldedexWelleRia.insertAndReturnId(welleRia);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteByUserId(final String userId, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // userId is bound before the transaction begins. The outer finally releases the statement
        // even when beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        try {
          __db.beginTransaction();
          try {
            // This is the number of deleted rows, which is 0 when no row has this userId.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByUserId.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object updateTries(final int currentTries, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTries.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentTries);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateTries.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object updateBlockDate(final Date endOfBlockDate, final int currentTries,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlockDate.acquire();
        int _argIndex = 1;
        // Index 1 is the date as a long and index 2 is the count, matching the SET order in the
        // UPDATE.
        final long _tmp = __dateConverter.dateToTimestamp(endOfBlockDate);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, currentTries);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateBlockDate.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object findByUserId(final String userId,
      final Continuation<? super VeldedexWelleRia> arg1) {
    final String _sql = "Select * FROM VeldedexWelleRia WHERE userId = ?";
    // The query is acquired with 1 placeholder and bound on the caller's thread, before execute.
    // The Callable only runs it and maps the result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction. The cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VeldedexWelleRia>() {
      @Override
      public VeldedexWelleRia call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfEndOfBlockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endOfBlockDate");
          final int _cursorIndexOfCurrentTries = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTries");
          final VeldedexWelleRia _result;
          // Only the first row is mapped, and extra rows with the same userId are ignored. An
          // empty result returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpEndOfBlockDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfEndOfBlockDate);
            _tmpEndOfBlockDate = __dateConverter.timestampToDate(_tmp);
            final int _tmpCurrentTries;
            _tmpCurrentTries = _cursor.getInt(_cursorIndexOfCurrentTries);
            _result = new VeldedexWelleRia(_tmpUserId,_tmpEndOfBlockDate,_tmpCurrentTries);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This runs even when mapping throws. After release, the pooled query must not be
          // touched again.
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns an empty list, since this DAO creates its DateConverter itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
