/*
 * Holds the clauses and arguments BaseRepository passes to SQLiteDatabase query, update and delete
 * calls.
 */
package database

interface Specification {
    val selection: String?
    val having: String?
    val orderBy: String?
    val isDistinct: Boolean
    val limit: String?
    val groupBy: String?
    val selectionArgs: Array<String>?
    val columns: Array<String>?
}
