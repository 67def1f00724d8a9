/*
 * Predicate that keeps only story groups that are visible and playable.
 */
package com.fentavio.storyly.data

import app.color.StoryGroupItem

internal object PlayableGroupFilter: (StoryGroupItem) -> Boolean {
    override fun invoke(it: StoryGroupItem): Boolean {
        return !it.hidden && it.playable
    }
}
