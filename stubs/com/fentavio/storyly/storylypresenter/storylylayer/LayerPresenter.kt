// Stand-in for an internal type of the fentavio Storyly SDK (the presenter that shows a story's
// layers and tells when the story is done), which no registry serves. Only the members the SDK
// files in src/main/java/com/fentavio call; the SDK's presenter itself is not here.
package com.fentavio.storyly.storylypresenter.storylylayer

internal interface LayerPresenter {
    var completed: Boolean

    fun completionCallback(): () -> Unit

    fun showLayer(item: LayerItem, replay: Boolean = true)
}
