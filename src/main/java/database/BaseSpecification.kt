/*
 * Gives every Specification property a null or false default, so subclasses override only the
 * clauses they need.
 */
package database

abstract class BaseSpecification : Specification {
    override val selection: String? = null
    override val having: String? = null
    override val orderBy: String? = null
    override val isDistinct: Boolean = false
    override val limit: String? = null
    override val groupBy: String? = null
    override val selectionArgs: Array<String>? = null
    override val columns: Array<String>? = null
}
