package com.veldedex.coppelapp.helpers.stepper

/**
 * One state of a StateProgressBar as reported to an OnStateItemClickListener.
 */
class StateItem(
    val stateItemNumber: StateItemNumber?,
    val stateDescription: String?,
    val isCurrentState: Boolean,
    val isCompletedState: Boolean
)
