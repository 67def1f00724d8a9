package com.fentavio.storyly.data

import app.color.StoryGroup2

/**
 * Stricter than NotHiddenFilter: the group must also be playable.
 */
internal object PlayableGroupFilter: (StoryGroup2) -> Boolean {
    override fun invoke(it: StoryGroup2): Boolean {
        return !it.hidden && it.playable
    }
}
