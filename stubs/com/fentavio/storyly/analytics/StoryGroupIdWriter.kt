// Stand-in for an internal helper of the fentavio Storyly SDK (it puts the ids of the loaded story
// groups into an analytics event), which no registry serves. Only the member the SDK files in
// src/main/java/com/fentavio call. The caller hands it no array to put them in, so it has nothing
// to fill here.
package com.fentavio.storyly.analytics

import app.color.StoryGroupItem
import com.fentavio.storyly.StoryGroupType

object StoryGroupIdWriter {
    fun putStoryGroupIds(type: StoryGroupType, storyGroups: List<StoryGroupItem>) {}
}
