/*
 * Opens the named SQLite database through SQLiteOpenHelper and hands it out wrapped as
 * SqlDatabase, along with the shared trigger map. Each getReadable or getWritable call builds a
 * new wrapper. Subclasses supply schema creation and migrations.
 */
package app.zenvoto

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import app.zenvoto.database.SqlDatabase
import app.zenvoto.database.SqlDatabaseImpl
import app.zenvoto.trigger.TriggerKey

abstract class AbstractDatabaseHelper(
    context: Context,
    databaseName: String,
    version: Int,
    private val triggerMap: Map<TriggerKey, List<Runnable>>
) : SQLiteOpenHelper(
    context,
    databaseName,
    null,
    version
), DatabaseProvider {
    override fun getReadable(): SqlDatabase = SqlDatabaseImpl(
        super.getReadableDatabase(),
        triggerMap
    )

    override fun getWritable(): SqlDatabase = SqlDatabaseImpl(
        super.getWritableDatabase(),
        triggerMap
    )
}
