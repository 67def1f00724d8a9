/*
 * Stores one user profile in a Room-managed SQLite table and reads it back, with each operation
 * run as a suspending call through CoroutinesRoom.execute. profileConverter turns the GetProfile
 * model into one text column on write and back into the model on read, and uuid sits in a second
 * column. Inserts replace a row whose key clashes, deletes clear the whole table, and reads look
 * only at the first row, so at most one profile is ever returned.
 */
package com.veldedex.coppelapp.database.userProfile;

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

import com.veldedex.coppelapp.user_profile.domain.model.GetProfile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserProfileDao_Impl implements UserProfileDao {
  private final RoomDatabase __db;

  // Builds the insert statement once and binds a UserProfile into it; every insertUserProfile call
  // shares it.
  private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

  // Used in both directions: bind writes through it and getUserProfile reads through it.
  private final ProfileConverter profileConverter = new ProfileConverter();

  // Reusable delete statement; each acquire must be matched by a release so it can be handed out
  // again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserProfile;

  public UserProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row whose key clashes with the new one and writes the new row,
        // instead of failing on the constraint.
        return "INSERT OR REPLACE INTO `UserProfile` (`profile`,`uuid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        final String _tmp;
        // A null result is bound as SQL NULL because bindString takes a non-null value.
        _tmp = profileConverter.listProfileToString(value.getProfile());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // uuid is bound as a 64-bit integer, so uuid 7 is stored as 7L.
        stmt.bindLong(2, value.getUuid());
      }
    };
    this.__preparedStmtOfDeleteUserProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in the table is removed.
        final String _query = "DELETE FROM userprofile";
        return _query;
      }
    };
  }

  @Override
  public Object insertUserProfile(final UserProfile userProfile,
      Continuation<? super Long> continuation) {
    // The true flag runs the callable in a transaction context, and the result reaches the
    // suspended caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields the SQLite row id of the new row, or -1 if the insert did not happen.
          long _result = __insertionAdapterOfUserProfile.insertAndReturnId(userProfile);
          // Only a call marked successful is committed; if the insert throws, this line is skipped
          // and endTransaction rolls the work back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteUserProfile(Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction opens and released only after it ends, in the finally
        // block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserProfile.acquire();
        __db.beginTransaction();
        try {
          // Rows removed: 0 for an empty table, 3 if three rows were stored.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUserProfile.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getUserProfile(Continuation<? super UserProfile> continuation) {
    final String _sql = "SELECT * FROM userprofile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine can abort the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserProfile>() {
      @Override
      public UserProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the column is absent from the result, rather than reading from index -1.
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final UserProfile _result;
          // Only the first row is read, and an empty table gives null.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            // A NULL column reaches the converter as null, and the converter decides how to map
            // it.
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProfile);
            }
            final GetProfile _tmpProfile;
            _tmpProfile = profileConverter.stringToListProfile(_tmp);
            _result = new UserProfile(_tmpProfile);
            final int _tmpUuid;
            _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
            // uuid is set after construction because the constructor takes only the profile.
            _result.setUuid(_tmpUuid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The finally block frees the cursor and the pooled query even when conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports an empty list; the converter here is built directly in a field and is not supplied
  // from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
