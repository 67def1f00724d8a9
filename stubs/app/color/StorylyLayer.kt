// Stand-in for an internal class of the fentavio Storyly SDK (the base of a story layer's data),
// which no registry serves. Only the members the SDK files in src/main/java/com/fentavio use.
package app.color

import com.fentavio.storyly.StoryComponent
import com.fentavio.storyly.data.StorylyLayerItem

abstract class StorylyLayer {
    var durationInMillis: Int = 0

    abstract fun toStoryComponent(storylyLayerItem: StorylyLayerItem): StoryComponent
}
