/*
 * Implements SearchWordsDao on top of Room for the searchwords table of saved searches, each row
 * holding a uuid, the search text and a client number. Every method hands its work to
 * CoroutinesRoom.execute and returns the suspending result. The three writes (insert, delete by
 * id, delete first) run inside a transaction that commits only if no exception is thrown. The
 * three reads bind their arguments, map each cursor row into a SearchWords, and always close the
 * cursor and release the query, even when mapping fails.
 */
package com.veldedex.coppelapp.search.model.database;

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
public final class SearchWordsDao_Impl implements SearchWordsDao {
  private final RoomDatabase __db;

  // Builds and binds the INSERT for one SearchWords entity. The constructor creates it once and
  // the insert method reuses it.
  private final EntityInsertionAdapter<SearchWords> __insertionAdapterOfSearchWords;

  // The two shared delete statements are created once, then acquired and released on each call so
  // their compiled form is reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchWordById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFirstSearchWord;

  public SearchWordsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchWords = new EntityInsertionAdapter<SearchWords>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the insert with an exception. nullif turns a
        // uuid of 0 into NULL, so an entity built with uuid 0 is inserted with no key of its own.
        return "INSERT OR ABORT INTO `SearchWords` (`uuid`,`search`,`client`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SearchWords entity) {
        // uuid is bound on every insert, so a value of 0 reaches the nullif above. The null checks
        // on the two text columns store SQL NULL instead of failing.
        statement.bindLong(1, entity.getUuid());
        if (entity.getSearch() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSearch());
        }
        if (entity.getClient() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getClient());
        }
      }
    };
    this.__preparedStmtOfDeleteSearchWordById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = " DELETE FROM searchwords WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFirstSearchWord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the single row with the smallest uuid across all clients. On an empty table the
        // subquery yields NULL, nothing matches, and the call returns 0.
        final String _query = " DELETE FROM searchwords WHERE uuid = (SELECT uuid FROM searchwords  ORDER BY uuid ASC limit 1)";
        return _query;
      }
    };
  }

  @Override
  public Object insertSearchWords(final SearchWords searchWords,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id of the new row, or throws if the insert aborts.
          final Long _result = __insertionAdapterOfSearchWords.insertAndReturnId(searchWords);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteSearchWordById(final int id, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchWordById.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction opens. The statement is released in the outer
        // finally even if the delete fails.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Number of rows removed, which is 0 when no row has that uuid.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteSearchWordById.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteFirstSearchWord(final Continuation<? super Integer> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFirstSearchWord.acquire();
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteFirstSearchWord.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object selectSearchWordsByClientNumber(final String clientNumber,
      final Continuation<? super List<SearchWords>> arg1) {
    // The three rows with the highest uuid for one client, newest first if uuids grow with each
    // insert. A null clientNumber binds NULL, and client = NULL is never true, so the list comes
    // back empty.
    final String _sql = "SELECT * FROM searchwords WHERE client = ?  ORDER BY uuid DESC limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientNumber);
    }
    // The cancellation signal lets a cancelled coroutine interrupt the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchWords>>() {
      @Override
      public List<SearchWords> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "search");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          // The list is sized from the row count, so its length is between 0 and 3.
          final List<SearchWords> _result = new ArrayList<SearchWords>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchWords _item;
            final int _tmpUuid;
            _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
            final String _tmpSearch;
            if (_cursor.isNull(_cursorIndexOfSearch)) {
              _tmpSearch = null;
            } else {
              _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
            }
            final String _tmpClient;
            if (_cursor.isNull(_cursorIndexOfClient)) {
              _tmpClient = null;
            } else {
              _tmpClient = _cursor.getString(_cursorIndexOfClient);
            }
            _item = new SearchWords(_tmpUuid,_tmpSearch,_tmpClient);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object selectSearchWordsQuantity(final Continuation<? super Integer> arg0) {
    // Counts rows for all clients, not one.
    final String _sql = "SELECT COUNT(*) from searchwords";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one row, so the branches below that produce null do
          // not fire for this query.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object selectSearchHistoryBySearchWord(final String client, final String search,
      final Continuation<? super List<SearchWords>> arg2) {
    // The search value is bound unchanged as the LIKE pattern, so callers add their own wildcards:
    // "tel%" matches "television", while a bare "tel" matches only "tel" (ASCII letters compare
    // without case). With no ORDER BY, the query does not fix which three matches come back.
    final String _sql = "SELECT * FROM searchwords WHERE client=? AND search LIKE ? limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (client == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, client);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchWords>>() {
      @Override
      public List<SearchWords> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "search");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final List<SearchWords> _result = new ArrayList<SearchWords>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchWords _item;
            final int _tmpUuid;
            _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
            final String _tmpSearch;
            if (_cursor.isNull(_cursorIndexOfSearch)) {
              _tmpSearch = null;
            } else {
              _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
            }
            final String _tmpClient;
            if (_cursor.isNull(_cursorIndexOfClient)) {
              _tmpClient = null;
            } else {
              _tmpClient = _cursor.getString(_cursorIndexOfClient);
            }
            _item = new SearchWords(_tmpUuid,_tmpSearch,_tmpClient);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // The search words entity needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
