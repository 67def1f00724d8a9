// Stand-in for an internal class of the fentavio Storyly SDK (it loads the story groups, one queued
// request at a time, and tracks the load), which no registry serves. Only the members the SDK files
// in src/main/java/com/fentavio call; with no Storyly server here, every load fails.
package com.fentavio.storyly.data

import app.color.StoryGroupItem
import com.fentavio.storyly.StorylyDataSource
import com.fentavio.storyly.analytics.StorylyTracker

class StorylyDataRepository(val tracker: StorylyTracker) {

    interface NetworkQueueItem {
        fun onDataLoaded(storyGroups: List<StoryGroupItem>, dataSource: StorylyDataSource, shouldSaveResponse: Boolean)

        fun onDataLoadFailed(errorMessage: String)
    }

    class NetworkQueue {
        val items = mutableListOf<NetworkQueueItem>()
    }

    val networkQueue = NetworkQueue()

    var stories: List<StoryGroupItem>? = null

    var loaded = false

    fun loadData(
        onLoaded: (List<StoryGroupItem>, StorylyDataSource, Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        onError("Stories could not be loaded")
    }
}
