/*
 * Declares the generic data-access contract that BaseRepository fulfils.
 */
package database

interface Repository<T, S> {
    fun query(specification: S): List<T>
    fun add(item: T)
    fun update(item: T, specification: Specification): Int
    fun isEmpty(): Boolean
    fun remove(specification: S)
}
