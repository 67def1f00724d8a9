package com.fentavio.storyly.data

import app.color.StoryGroup2

/**
 * Keeps every group that is not hidden, whether or not it is playable.
 */
internal object NotHiddenFilter: (StoryGroup2) -> Boolean {
    override fun invoke(it: StoryGroup2): Boolean {
        return it.hidden.not()
    }
}
