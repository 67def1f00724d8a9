/*
 * Supplies readable and writable SqlDatabase handles to callers.
 */
package app.zenvoto

import app.zenvoto.database.SqlDatabase

interface DatabaseProvider {
    fun getReadable(): SqlDatabase
    fun getWritable(): SqlDatabase
}
