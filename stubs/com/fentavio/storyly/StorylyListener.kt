// Stand-in for the public API of the fentavio Storyly SDK (story strip view, its listener and the
// story data it reports), which no registry serves. Only the members the app calls; with no Storyly
// server here, a view reports that its stories failed to load.
package com.fentavio.storyly

import com.fentavio.storyly.analytics.StorylyEvent

interface StorylyListener {
    fun storylyActionClicked(storylyView: StorylyView?, story: Story?) {}

    fun storylyEvent(
        storylyView: StorylyView,
        event: StorylyEvent,
        storyGroup: StoryGroup?,
        story: Story?,
        storyComponent: StoryComponent?
    ) {}

    fun storylyLoadFailed(storylyView: StorylyView, errorMessage: String) {}

    fun storylyLoaded(storylyView: StorylyView, storyGroupList: List<StoryGroup>, dataSource: StorylyDataSource) {}

    fun storylyStoryDismissed(storylyView: StorylyView?) {}

    fun storylyStoryShowFailed(storylyView: StorylyView?, errorMessage: String?) {}

    fun storylyStoryShown(storylyView: StorylyView?) {}

    fun storylyUserInteracted(
        storylyView: StorylyView?,
        storyGroup: StoryGroup?,
        story: Story?,
        storyComponent: StoryComponent?
    ) {}
}
