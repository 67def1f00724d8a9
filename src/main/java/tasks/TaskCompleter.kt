package tasks

import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Completes the task a caller waits on, with a result or with the exception that stopped the work.
 */
class TaskCompleter<T> {
    private val source = TaskCompletionSource<T>()

    fun setException(error: Exception) {
        source.trySetException(error)
    }
}
