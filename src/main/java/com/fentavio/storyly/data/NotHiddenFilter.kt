/*
 * Predicate that keeps story groups whose hidden flag is false.
 */
package com.fentavio.storyly.data

import app.color.StoryGroupItem

internal object NotHiddenFilter: (StoryGroupItem) -> Boolean {
    override fun invoke(it: StoryGroupItem): Boolean {
        return it.hidden.not()
    }
}
