/*
 * Maps items of type T to and from one SQLite table, with subclasses supplying the row conversion
 * in fromCursor and toContentValues. add, update and remove each start a transaction on the
 * writable database, mark it successful after the write returns, and end it in finally, so a
 * thrown exception rolls the write back. query passes each Specification field to
 * SQLiteDatabase.query and reads rows through readAll.
 */
package database

import android.content.ContentValues
import android.database.Cursor
import app.zenvoto.DatabaseProvider

abstract class BaseRepository<T>(val tableName: String, private val dbHelper: DatabaseProvider) : Repository<T, Specification> {
    abstract fun fromCursor(cursor: Cursor): T
    abstract fun toContentValues(item: T): ContentValues
    /**
     * Returns rows in cursor order; an empty cursor gives an empty list.
     */
    private fun readAll(cursor: Cursor): List<T> {
        val items = ArrayList<T>()
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast.not()) {
                val item = fromCursor(cursor)
                // Null results from fromCursor are skipped rather than added.
                item?.let { items.add(it) }
                cursor.moveToNext()
            }
        }
        return items
    }

    override fun add(item: T) {
        val contentValues = toContentValues(item)
        val db = dbHelper.getWritable()
        db.beginTransaction()
        try {
            db.insert(tableName, null, contentValues)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun update(item: T, specification: Specification): Int {
        val contentValues = toContentValues(item)
        val db = dbHelper.getWritable()
        db.beginTransaction()
        return try {
            // A null selection matches every row; the returned count is the number of rows
            // changed.
            val affected = db.update(tableName, contentValues, specification.selection, specification.selectionArgs)
            db.setTransactionSuccessful()
            affected
        } finally {
            db.endTransaction()
        }
    }

    override fun query(specification: Specification): List<T> {
        val cursor: Cursor = dbHelper.getReadable().query(specification.isDistinct, tableName, specification.columns,
                specification.selection, specification.selectionArgs, specification.groupBy, specification.having,
                specification.orderBy, specification.limit)
        // use closes the cursor even if fromCursor throws.
        return cursor.use { readAll(it) }
    }

    override fun remove(specification: Specification) {
        val db = dbHelper.getWritable()
        db.beginTransaction()
        try {
            db.delete(tableName, specification.selection, specification.selectionArgs)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * A COUNT query always yields one row, so moveToFirst needs no check; the column is read under
     * its expression name.
     */
    override fun isEmpty(): Boolean = dbHelper.getReadable().rawQuery("SELECT COUNT(*) FROM $tableName;", null).use {
        it.moveToFirst()
        val count = it.getInt(it.getColumnIndexOrThrow("COUNT(*)"))
        count == 0
    }
}
