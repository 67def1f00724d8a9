/*
 * Adds each owner story id to a JSON array, and writes nothing when the owner's stories are null.
 */
package com.fentavio.storyly.data

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

internal class LocalStoryGroupIds(
    private val owner: StorylyDataRepository
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(sgIds: JsonArrayBuilder) {
        owner.stories?.forEach {
            sgIds.add(it.id)
        }
    }
}
