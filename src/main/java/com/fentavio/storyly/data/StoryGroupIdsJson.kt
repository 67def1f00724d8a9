/*
 * Fills a JSON array with story group ids through StoryGroupIdWriter, choosing the group type from
 * the data source.
 */
package com.fentavio.storyly.data

import com.fentavio.storyly.StoryGroupType
import com.fentavio.storyly.StorylyDataSource
import com.fentavio.storyly.analytics.StoryGroupIdWriter
import app.color.StoryGroupItem
import kotlinx.serialization.json.JsonArrayBuilder

internal class StoryGroupIdsJson(
    private val dataSource: StorylyDataSource,
    private val storyGroups: List<StoryGroupItem>
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(sgIds: JsonArrayBuilder) {
        StoryGroupIdWriter.putStoryGroupIds(
            sgIds,
            if (dataSource == StorylyDataSource.MomentsAPI) {
                StoryGroupType.MomentsDefault
            } else {
                StoryGroupType.Default
            },
            storyGroups
        )
    }
}
