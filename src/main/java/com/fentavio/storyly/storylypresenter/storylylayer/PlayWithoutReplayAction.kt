/*
 * A deferred callback that asks the presenter to show the given layer data with replay turned off.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class PlayWithoutReplayAction(private val presenter: LayerPresenter, private val item: LayerData) :
    Function0<Unit> {
    override fun invoke() {
        presenter.showLayer(item, replay = false)
    }
}
