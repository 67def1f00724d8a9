package prefs.bool

/**
 * A value kept in a store: subclasses say how it is saved, loaded and cleared there.
 */
abstract class Preference<S, T>(private val store: S) {
    protected abstract fun save(store: S, value: T)

    protected abstract fun load(store: S): T

    protected abstract fun clear(store: S)

    fun get(): T = load(store)

    fun set(value: T) = save(store, value)

    fun delete() = clear(store)
}
