// Stand-in for the public API of the fentavio Storyly SDK (story strip view, its listener and the
// story data it reports), which no registry serves. Only the members the app calls; with no Storyly
// server here, a view reports that its stories failed to load.
package com.fentavio.storyly

enum class StoryGroupType { Default, MomentsDefault }

class StoryGroup(
    val id: String,
    val title: String,
    val index: Int,
    val iconUrl: String?,
    val stories: List<Story>,
    val type: StoryGroupType
)
