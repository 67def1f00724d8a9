/*
 * Serializable video layer with position, size, rotation, and a video and a thumbnail each given
 * by URL or local path. Both source kinds are fixed at construction from which fields are
 * non-null, and the layer maps to a Vod story component.
 */
package com.fentavio.storyly.data

import app.color.StorylyLayer
import com.fentavio.storyly.StoryComponent
import com.fentavio.storyly.StoryComponentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StorylyVodLayer(
    @SerialName("x")
    val posX: Float,
    @SerialName("y")
    val posY: Float,
    @SerialName("w")
    val width: Float,
    @SerialName("h")
    val height: Float,
    @SerialName("video_url")
    var videoUrl: String? = null,
    @SerialName("video_path")
    var videoPath: String? = null,
    @SerialName("thumbnail_url")
    var thumbnailUrl: String? = null,
    @SerialName("thumbnail_path")
    var thumbnailPath: String? = null,
    @SerialName("rotation")
    val rotation: Float = 0.0f
) : StorylyLayer() {
    // Falls back to the URL source when neither a URL nor a path is given
    @SerialName("videoSource")
    val videoSource: VideoSourceType = when {
        // Example: a null URL with a path set gives VideoPath, while a set URL wins even when a
        // path is also set.
        videoUrl != null -> VideoSourceType.VideoUrl
        videoPath != null -> VideoSourceType.VideoPath
        else -> VideoSourceType.VideoUrl
    }

    /**
     * Computed once in the initializer, so later writes to the thumbnail fields do not change it.
     */
    @SerialName("thumbnailSource")
    val thumbnailSource: ThumbnailSourceType = when {
        thumbnailUrl != null -> ThumbnailSourceType.ThumbnailUrl
        thumbnailPath != null -> ThumbnailSourceType.ThumbnailPath
        else -> ThumbnailSourceType.ThumbnailUrl
    }

    override fun toStoryComponent(storylyLayerItem: StorylyLayerItem): StoryComponent {
        // Uses only the item's id, so nothing from the layer reaches the component.
        return StoryComponent(storylyLayerItem.id, StoryComponentType.Vod)
    }

    override fun toString(): String {
        // Shows the constructor fields with x, y, w and h names and leaves out the two source
        // kinds.
        return "StorylyVodLayer(" +
                "x=$posX, " +
                "y=$posY, " +
                "w=$width, " +
                "h=$height, " +
                "videoUrl=$videoUrl, " +
                "videoPath=$videoPath, " +
                "thumbnailUrl=$thumbnailUrl, " +
                "thumbnailPath=$thumbnailPath, " +
                "rotation=$rotation)"
    }

    enum class VideoSourceType {
        VideoUrl,
        VideoPath
    }

    enum class ThumbnailSourceType {
        ThumbnailUrl,
        ThumbnailPath
    }
}
