package app.zenvoto.database

import android.content.ContentValues
import android.database.Cursor

/**
 * The SQL handle the repositories use: the SQLiteDatabase calls they make, with triggers around
 * the changing ones.
 */
interface SqlDatabase {
    fun beginTransaction()
    fun setTransactionSuccessful()
    fun endTransaction()
    fun insert(table: String, nullColumnHack: String?, values: ContentValues): Long
    fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int
    fun delete(table: String, whereClause: String?, whereArgs: Array<String>?): Int
    fun query(
        distinct: Boolean, table: String, columns: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, groupBy: String?, having: String?, orderBy: String?, limit: String?
    ): Cursor
    fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor
}
