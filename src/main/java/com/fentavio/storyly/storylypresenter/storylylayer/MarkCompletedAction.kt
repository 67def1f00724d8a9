/*
 * Sets the presenter's completed flag first, then gets its completion callback and runs it.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class MarkCompletedAction(private val presenter: LayerPresenter) : Function0<Unit> {
    override fun invoke() {
        with(presenter) {
            completed = true
            completionCallback()()
        }
    }
}
