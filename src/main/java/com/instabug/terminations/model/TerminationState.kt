package com.instabug.terminations.model

import android.content.Context
import android.net.Uri
import com.instabug.library.internal.storage.DiskUtils
import com.instabug.library.internal.storage.operation.ReadStateFromFileDiskOperation
import com.instabug.library.internal.storage.operation.WriteStateToFileDiskOperation
import com.instabug.library.model.State
import com.instabug.library.tracking.InstabugInternalTrackingDelegate

/**
 * Represents an app termination.
 *
 * It holds the termination ID, the step count, a session tag, the activity name,
 * the app state and the URI of the file the state was saved to.
 */
class TerminationState(
    val terminationId: Long = System.currentTimeMillis(),
) {
    var stepCount = 0
    var sessionTag: String? = null
    var activityName: String? = null
    var state: State? = null
    var fileUri: Uri? = null

    fun clearState() {
        // Only the in-memory state is dropped; fileUri is kept, so restoreState can load it again
        // from disk.
        state = null
    }

    fun restoreState(context: Context) {
        // With no fileUri this is a no-op and any current state is left as it is.
        fileUri?.let { uri ->
            val readStateFromFileDiskOperation =
                DiskUtils.with(context).readOperation(ReadStateFromFileDiskOperation(uri))

            val json = readStateFromFileDiskOperation.execute()
            val storedState = State().apply { fromJson(json) }
            state = storedState
        }
    }

    /**
     * Checks if the session has any steps.
     *
     * @return `true` if the session has at least one step, `false` otherwise.
     */
    fun hasSteps(): Boolean = stepCount > 0

    /**
     * Increments the step count for the session.
     *
     * @return The new step count.
     */
    fun incrementStepCount(): Int {
        stepCount++
        return stepCount
    }

    /**
     * Returns a string representation of the termination.
     *
     * @return A string in the format "Termination(id=terminationId)".
     */
    override fun toString(): String = "Termination(id=$terminationId)"

    /**
     * Compares this termination with another object for equality.
     *
     * @param other The object to compare with.
     * @return `true` if the objects are of the same type and have the same termination ID, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TerminationState) return false
        // Equality and hash use only terminationId, so copies with different state or step counts
        // still match, and two terminations created in the same millisecond with the default ID
        // compare equal.
        return terminationId == other.terminationId
    }

    /**
     * Calculates the hash code for the termination based on its termination ID.
     *
     * @return The hash code value.
     */
    override fun hashCode(): Int = terminationId.hashCode()

    /**
     * Factory for creating `TerminationState` instances with a customizable build process.
     *
     * By default, [create] records the current activity name and saves the current app state
     * to a file. Custom build logic can be provided via the `onBuild` parameter.
     */
    object TerminationFactory {
        // The state is saved to a file rather than kept on the instance, so state stays null until
        // restoreState is called. "NA" stands in when no activity is being tracked.
        private val defaultCreator: (TerminationState, Context) -> Unit = { termination, context ->
            termination.activityName =
                InstabugInternalTrackingDelegate.getInstance().currentRealActivity?.javaClass?.name ?: "NA"
            val state = State.getState(context)
            state.updateVisualUserSteps()
            termination.fileUri = writeStateFile(state, context)
        }

        private fun writeStateFile(
            state: State,
            context: Context,
        ): Uri {
            val logsFile =
                DiskUtils.createStateTextFile(
                    context,
                    "app_termination_state",
                )

            val saveStateOperation =
                DiskUtils.with(context).writeOperation(
                    WriteStateToFileDiskOperation(logsFile, state.toJson()),
                )
            // The returned URI is what restoreState later reads from.
            return saveStateOperation.execute()
        }

        /**
         * Creates a new `TerminationState` with the provided context and optional configurations.
         *
         * @param context The context of the application.
         * @param terminationId The unique ID for the termination (default is the current timestamp).
         * @param onBuild A lambda for custom building logic (default records the activity name and saves the app state).
         * @return The created `TerminationState` instance.
         */
        fun create(
            context: Context,
            terminationId: Long = System.currentTimeMillis(),
            onBuild: (TerminationState, Context) -> Unit = defaultCreator,
        ): TerminationState {
            val termination = TerminationState(terminationId)
            // A custom onBuild replaces the default entirely, so unless it sets fileUri, no state
            // file is written and restoreState does nothing.
            onBuild(termination, context)
            return termination
        }
    }
}
