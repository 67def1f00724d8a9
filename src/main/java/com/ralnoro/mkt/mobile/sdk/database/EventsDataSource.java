/*
 * Stores MobileEvent objects in a SQLite table named "_events", one row per event, holding the
 * event time in milliseconds and the event serialized as JSON. initialize builds a new shared
 * instance and closes the previous helper. getInstance only returns that instance. open and close
 * keep a reference count: the first open fetches the writable database, and the helper is closed
 * when the last open is released. Every insert, delete and query uses the database field, so open
 * must be called before any of them.
 */
package com.ralnoro.mkt.mobile.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonSyntaxException;
import com.ralnoro.mkt.mobile.sdk.JsonHandler;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handles all internal operations with the Events table.
 */
public class EventsDataSource {

    private static final String TAG = "EventsDataSource";

    private static EventsDataSource instance;
    private static EventsSQLiteHelper dbHelper;
    private SQLiteDatabase database;

    private final String[] allColumns = {
            "_datetime",
            "_objectJSON"
    };

    /**
     * Tracks the number of database connections.
     * Used to prevent multiple connections and to decide when to close the connection.
     */
    private AtomicInteger dbOpenCounter;

    private final JsonHandler jsonParser;

    private EventsDataSource() {
        dbOpenCounter = new AtomicInteger();
        jsonParser = new JsonHandler();
    }

    /**
     * Rebuilds the event from the JSON column alone; the stored time column is not read back.
     */
    private MobileEvent cursorToEvent(Cursor cursor) throws JsonSyntaxException {
        int jsonIndex = cursor.getColumnIndex("_objectJSON");
        String json = cursor.getString(jsonIndex);
        return jsonParser.fromJson(json, MobileEvent.class);
    }

    private List<MobileEvent> cursorToEvents(Cursor cursor) {
        List<MobileEvent> eventList = new ArrayList<>();
        // On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            try {
                MobileEvent event = cursorToEvent(cursor);
                eventList.add(event);
            } catch (JsonSyntaxException ex) {
                // A row that fails to parse is logged and skipped, so the list can hold fewer
                // events than the cursor has rows.
                SLog.e(TAG, "Error parsing event from DB: " + ex.getLocalizedMessage());
            }
            cursor.moveToNext();
        }
        return eventList;
    }

    /**
     * Returns null until initialize has run; it only logs a warning.
     */
    public static EventsDataSource getInstance() {
        if (instance == null) {
            SLog.w(TAG, "EventsDataSource is not initialized.");
        }
        return instance;
    }

    /**
     * Each call replaces the instance with one whose open count is zero, so callers must call open
     * again before use.
     */
    public static synchronized EventsDataSource initialize(Context context) {
        if (instance != null) {
            synchronized (instance) {
                if (dbHelper != null) {
                    dbHelper.close();
                }
            }
        }

        instance = new EventsDataSource();
        dbHelper = new EventsSQLiteHelper(context);

        return instance;
    }

    public long addEvent(MobileEvent event) {
        // Returns -1 for a null event or a null time, the same value SQLiteDatabase.insert returns
        // when the insert fails.
        if (event == null || event.getEventDateTime() == null) return -1;

        ContentValues values = new ContentValues();
        values.put("_datetime", event.getEventDateTime().getTime());
        values.put("_objectJSON", jsonParser.toJson(event));
        long insertId = database.insert("_events", null, values);

        return insertId;
    }

    public void addEvents(List<MobileEvent> events) {
        try {
            // The rows are committed together. If a SQLException skips setTransactionSuccessful,
            // endTransaction rolls back every insert made in this call.
            database.beginTransaction();
            for (MobileEvent event : events) {
                addEvent(event);
            }
            database.setTransactionSuccessful();
            SLog.d(TAG, "Added %d events.", events.size());
        } catch (SQLException ex) {
            SLog.e(TAG, "Error during bulk insert: " + ex.getLocalizedMessage());
        } finally {
            database.endTransaction();
        }
    }

    public synchronized void close() {
        // The helper is closed only when the count is exactly one, that is, on the close that
        // matches the first open. The count never drops below zero.
        if (dbOpenCounter.get() == 1) {
            // dbHelper should not be null at this point
            dbHelper.close();
            SLog.d(TAG, "Events data source is closed.");
        }
        if (dbOpenCounter.get() > 0) {
            dbOpenCounter.decrementAndGet();
        }
    }

    public void deleteAll() {
        database.delete("_events", null, null);
        SLog.d(TAG, "All events are deleted.");
    }

    public void deleteOlderEvents(Date olderThan) {
        // The cutoff is written into the WHERE clause as a number, and rows at the exact cutoff
        // time are deleted too.
        database.delete("_events",
                "_datetime" + " <= " + olderThan.getTime(),
                null);
        SLog.d(TAG, "Events deleted earlier than date/time: " + olderThan.toString());
    }

    public List<MobileEvent> getAllEvents() {
        List<MobileEvent> eventList;
        Cursor cursor = database.query("_events",
                allColumns,
                null,
                null,
                null,
                null,
                null,
                null);

        eventList = cursorToEvents(cursor);
        cursor.close();
        SLog.d(TAG, "Retrieved %d total events.", eventList.size());

        return eventList;
    }

    /**
     * Retrieves up to 100 events which were created in the past 5 days (1d = 86,400,000ms)
     * @return a list of MobileEvents
     */
    public List<MobileEvent> getRecentEvents() {
        // 86,400,000 × 5 = 432,000,000 ms. This fits in int arithmetic before it is subtracted
        // from the current time.
        final long agoTime = System.currentTimeMillis() - 86400000 * 5;
        List<MobileEvent> eventList;
        // Sorted newest first and limited to 100 rows, so with more recent rows than that, only
        // the latest 100 are returned.
        Cursor cursor = database.query("_events",
                allColumns,
                "_datetime" + " >= " + agoTime,
                null,
                null,
                null,
                "_datetime" + " DESC",
                "100");
        eventList = cursorToEvents(cursor);
        SLog.d(TAG, "Retrieved %d recent events.", eventList.size());
        cursor.close();

        return eventList;
    }

    public synchronized void open() throws SQLException {
        // Only the first open fetches the database; later opens reuse the field and just raise the
        // count.
        if (dbOpenCounter.get() == 0) {
            database = dbHelper.getWritableDatabase();
        }
        dbOpenCounter.incrementAndGet();
        SLog.d(TAG, "Events data source is open with " + dbOpenCounter.get() + " connections.");
    }

}
