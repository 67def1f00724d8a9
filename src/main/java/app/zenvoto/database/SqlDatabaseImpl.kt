/*
 * Wraps an SQLiteDatabase and runs registered callbacks around each insert, update and delete.
 * Callbacks are looked up by table name, timing and kind of change. Transaction calls and both
 * query forms pass straight through with no callbacks. Callbacks run on the calling thread, so
 * after beginTransaction they run while that transaction is open.
 */
package app.zenvoto.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.zenvoto.trigger.TriggerEvent
import app.zenvoto.trigger.TriggerKey
import app.zenvoto.trigger.TriggerType

/**
 * Runs the triggers registered for a table before and after each insert, update and delete.
 */
class SqlDatabaseImpl(
    private val database: SQLiteDatabase,
    private val triggerMap: Map<TriggerKey, List<Runnable>>
) : SqlDatabase {

    /**
     * Lookup is by exact table string, so an insert into t reads the list under TriggerKey(t,
     * BEFORE, INSERT), and a missing list runs nothing. If a before callback or the change throws,
     * the after callbacks are skipped and the exception propagates.
     */
    private fun <R> withTriggers(table: String, event: TriggerEvent, change: () -> R): R {
        triggerMap[TriggerKey(table, TriggerType.BEFORE, event)]?.forEach { it.run() }
        val result = change()
        triggerMap[TriggerKey(table, TriggerType.AFTER, event)]?.forEach { it.run() }
        return result
    }

    override fun beginTransaction() = database.beginTransaction()

    override fun setTransactionSuccessful() = database.setTransactionSuccessful()

    override fun endTransaction() = database.endTransaction()

    override fun insert(table: String, nullColumnHack: String?, values: ContentValues): Long =
        withTriggers(table, TriggerEvent.INSERT) { database.insert(table, nullColumnHack, values) }

    override fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int =
        withTriggers(table, TriggerEvent.UPDATE) { database.update(table, values, whereClause, whereArgs) }

    override fun delete(table: String, whereClause: String?, whereArgs: Array<String>?): Int =
        withTriggers(table, TriggerEvent.DELETE) { database.delete(table, whereClause, whereArgs) }

    override fun query(
        distinct: Boolean, table: String, columns: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, groupBy: String?, having: String?, orderBy: String?, limit: String?
    ): Cursor = database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)

    override fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor = database.rawQuery(sql, selectionArgs)
}
