/*
 * A deferred callback that calls the presenter's showLayer with the given layer item as its only
 * argument.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class PlaybackStartAction(private val presenter: LayerPresenter, private val item: LayerItem) :
    Function0<Unit> {
    override fun invoke() {
        presenter.showLayer(item)
    }
}
