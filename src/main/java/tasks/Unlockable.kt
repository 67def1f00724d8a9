package tasks

/**
 * Interface which represents unlockable tasks.
 */
interface Unlockable {
    fun unlock()
}
