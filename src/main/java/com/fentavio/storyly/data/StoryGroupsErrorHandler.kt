/*
 * Handles a failed story group load for one queued request and keeps the owner's network queue
 * moving. It may log the cached stories, then drops the queue head, reports the error and starts
 * the next queued request.
 */
package com.fentavio.storyly.data

import com.fentavio.storyly.StorylyDataSource
import com.fentavio.storyly.analytics.AnalyticsEvent
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

internal class StoryGroupsErrorHandler(
    private val owner: StorylyDataRepository,
    private val errorCallback: StorylyDataRepository.NetworkQueueItem
) : (String) -> Unit {

    override fun invoke(errorMessage: String) {
        // Logged only when the owner still holds stories, tagging them with the local source and
        // their ids.
        if (!owner.stories.isNullOrEmpty()) {
            owner.tracker.trackEvent(
                AnalyticsEvent.OnScreen,
                null,
                null,
                optionalProperties = buildJsonObject {
                    put("d_s", StorylyDataSource.Local.value)
                    putJsonArray("sg_ids", LocalStoryGroupIds(owner))
                }
            )
        }

        synchronized(owner.networkQueue) {
            if (owner.networkQueue.items.isNotEmpty()) {
                owner.networkQueue.items.removeAt(0)
            }
        }

        // Called outside the lock, so any request it queues can become the next head read below.
        errorCallback.onDataLoadFailed(errorMessage)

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
