package tasks

/**
 * Interface which represents an unlockable task.
 */
interface UnlockableTask : Unlockable {
    /**
     * Implementers also provide unlock(), inherited from Unlockable.
     */
    fun run()
}
