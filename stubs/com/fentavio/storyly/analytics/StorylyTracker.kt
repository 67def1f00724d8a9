// Stand-in for an internal class of the fentavio Storyly SDK (its analytics event tracker), which
// no registry serves. Only the members the SDK files in src/main/java/com/fentavio call; with no
// Storyly analytics server here, an event goes nowhere.
package com.fentavio.storyly.analytics

import app.color.StoryGroupItem
import kotlinx.serialization.json.JsonObject
import model.Story

class StorylyTracker {
    fun trackEvent(
        event: AnalyticsEvent,
        storyGroup: StoryGroupItem?,
        story: Story?,
        optionalProperties: JsonObject? = null,
        session: String? = null
    ) {}
}
