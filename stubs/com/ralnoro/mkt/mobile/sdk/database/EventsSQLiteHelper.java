// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of events waiting to be sent. */
public class EventsSQLiteHelper extends SQLiteOpenHelper {
  public EventsSQLiteHelper(Context context) {
    super(context, "sas_events.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS _events (_id INTEGER PRIMARY KEY AUTOINCREMENT, _datetime INTEGER, _objectJSON TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
