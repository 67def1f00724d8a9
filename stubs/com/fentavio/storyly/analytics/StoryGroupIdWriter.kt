// Stand-in for an internal helper of the fentavio Storyly SDK (it puts the ids of the loaded story
// groups into an analytics event), which no registry serves. Only the member the SDK files in
// src/main/java/com/fentavio call. It adds the ids of the groups of the given type, in their order.
package com.fentavio.storyly.analytics

import app.color.StoryGroupItem
import com.fentavio.storyly.StoryGroupType
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

object StoryGroupIdWriter {
    fun putStoryGroupIds(sgIds: JsonArrayBuilder, type: StoryGroupType, storyGroups: List<StoryGroupItem>) {
        storyGroups.filter { it.type == type }.forEach { sgIds.add(it.id) }
    }
}
