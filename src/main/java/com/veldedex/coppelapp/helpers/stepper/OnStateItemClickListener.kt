/*
 * Callback contract taking a nullable bar and item, a state number and a completion flag.
 */
package com.veldedex.coppelapp.helpers.stepper

interface OnStateItemClickListener {
    fun onStateItemClick(
        stateProgressBar: StateProgressBar?,
        stateItem: StateItem?,
        stateNumber: Int,
        justCompleted: Boolean
    )
}
