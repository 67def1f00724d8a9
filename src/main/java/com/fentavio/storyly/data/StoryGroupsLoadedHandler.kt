/*
 * Handles a successful story group load for one queued request. It records whether the response is
 * to be saved and passes the groups to the request. Only for saved responses does it log an
 * on-screen event, drop the queue head and start loading the next queued request with new
 * handlers.
 */
package com.fentavio.storyly.data

import com.fentavio.storyly.StoryGroupType
import com.fentavio.storyly.StorylyDataSource
import com.fentavio.storyly.analytics.AnalyticsEvent
import app.color.StoryGroupItem
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

internal class StoryGroupsLoadedHandler(
    private val owner: StorylyDataRepository,
    private val loader: StorylyDataRepository.NetworkQueueItem
) : Function3<List<StoryGroupItem>, StorylyDataSource, Boolean, Unit> {

    override fun invoke(storyGroupItems: List<StoryGroupItem>, dataSource: StorylyDataSource, shouldSaveResponse: Boolean) {
        // Overwritten on every result, so an unsaved response resets the flag to false.
        owner.loaded = shouldSaveResponse
        loader.onDataLoaded(storyGroupItems, dataSource, shouldSaveResponse)
        // When the response is not saved, the queue head stays in place and no further load starts
        // from here.
        if (shouldSaveResponse) {
            owner.tracker.trackEvent(
                AnalyticsEvent.OnScreen,
                null,
                null,
                optionalProperties = buildJsonObject {
                    put("d_s", dataSource.value)
                    putJsonArray("sg_ids", StoryGroupIdsJson(dataSource, storyGroupItems))
                },
                session = if (dataSource == StorylyDataSource.MomentsAPI) {
                    // Example: groups typed Default then MomentsDefault with session s give s;
                    // with no MomentsDefault group the session is null.
                    storyGroupItems.firstOrNull { it.type == StoryGroupType.MomentsDefault }?.session
                } else {
                    null
                }
            )

            synchronized(owner.networkQueue) {
                if (owner.networkQueue.items.isNotEmpty()) {
                    owner.networkQueue.items.removeAt(0)
                }
            }

            val nextItem: StorylyDataRepository.NetworkQueueItem? = synchronized(owner.networkQueue) {
                owner.networkQueue.items.firstOrNull()
            }

            if (nextItem != null) {
                owner.loadData(
                    StoryGroupsLoadedHandler(owner = owner, loader = nextItem),
                    StoryGroupsErrorHandler(owner, nextItem)
                )
            }
        }
    }
}
