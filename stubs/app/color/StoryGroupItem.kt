// Stand-in for an internal class of the fentavio Storyly SDK (a story group as loaded from its
// server), which no registry serves. Only the members the SDK files in src/main/java/com/fentavio use.
package app.color

import com.fentavio.storyly.StoryGroupType

class StoryGroupItem(
    val id: String,
    val type: StoryGroupType,
    val hidden: Boolean,
    val playable: Boolean,
    val session: String?
)
