/*
 * Resets every video layer in the cache map but removes no entries, so the map keeps them all.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import base.BaseVideoLayer

internal object ReleaseAllAction : Function1<MutableMap<String, BaseVideoLayer>, Unit> {
    override fun invoke(layersViewCache: MutableMap<String, BaseVideoLayer>) {
        layersViewCache.forEach {
            it.value.reset()
        }
    }
}
