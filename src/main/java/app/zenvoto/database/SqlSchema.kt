package app.zenvoto.database

/**
 * The statements that take the database from each version to the next (index = version it
 * starts from). The app reads and writes no table of this database, so no version creates one.
 */
object SqlSchema {
    val MIGRATIONS: Array<List<String>> = Array(5) { emptyList() }
}
