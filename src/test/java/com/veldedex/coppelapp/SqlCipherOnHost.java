package com.veldedex.coppelapp;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SQLCipher on the tests' JVM host. SQLCipher's native library (libsqlcipher.so) is built for
 * Android and can't load on the host, so its database can't open here; that is the host's gap,
 * not the app's. These shadows (robolectric.properties: shadows=, instrumentedPackages=net.sqlcipher)
 * let the app's own path run: SupportFactory opens the Room database through the framework SQLite
 * helper (Robolectric's SQLite) instead of the cipher, and loadLibs loads nothing. The key is not
 * applied on the host; the app still hands it to SupportFactory as on Android.
 */
public final class SqlCipherOnHost {

    private SqlCipherOnHost() {
    }

    /** The cipher's open-helper factory: opens through the framework SQLite helper. */
    @Implements(SupportFactory.class)
    public static class ShadowSupportFactory {
        @Implementation
        protected SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
            return new FrameworkSQLiteOpenHelperFactory().create(configuration);
        }
    }

    /** The cipher's database class: its native calls on the app's path. */
    @Implements(SQLiteDatabase.class)
    public static class ShadowSqlCipherDatabase {
        @Implementation
        protected static void loadLibs(Context context) {
        }

        /**
         * A database file on this host is one that SupportFactory wrote, i.e. a keyed one: opened
         * with another key it refuses as SQLCipher does ("file is not a database").
         */
        @Implementation
        protected static SQLiteDatabase openDatabase(String path, String password,
                SQLiteDatabase.CursorFactory factory, int flags) {
            throw new SQLiteException("file is not a database: " + path);
        }
    }
}
