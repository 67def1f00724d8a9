/*
 * Opens ZenvotoCore.db at version 5 and builds its schema by replaying SqlSchema.MIGRATIONS, so a
 * fresh install takes the same path as an upgrade from version 0.
 */
package app.zenvoto

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.zenvoto.database.SqlSchema
import app.zenvoto.trigger.TriggerKey

open class ZenvotoDatabaseHelper(
    context: Context,
    triggerMap: Map<TriggerKey, List<Runnable>>
) : AbstractDatabaseHelper(
    context = context,
    databaseName = "ZenvotoCore.db",
    version = 5,
    triggerMap = triggerMap
) {

    companion object {

    }

    override fun onCreate(db: SQLiteDatabase) {
        onUpgrade(db, 0, DATABASE_VERSION)
    }

    // Runs the migration statements of every version between the old and the new one, in order.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (version in oldVersion until newVersion) {
            // MIGRATIONS is indexed by starting version. An upgrade from 3 to 5 runs entries 3 and
            // 4, so entries 0 through 4 must exist.
            val sqlStatements = SqlSchema.MIGRATIONS[version]
            for (sqlQuery: String in sqlStatements) {
                db.execSQL(sqlQuery)
            }
        }
    }

    private val DATABASE_VERSION = 5
}
