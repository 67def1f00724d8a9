/*
 * Turns a click on a layer into a no-argument callback that passes the component, which may be
 * null, and "Click" to the layer.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import base.LayerView
import com.fentavio.storyly.data.StoryComponent

internal class ClickAction(private val layer: LayerView, private val component: StoryComponent?) :
    Function0<Unit> {
    override fun invoke() {
        layer.onUserActionClick(component, "Click")
    }
}
