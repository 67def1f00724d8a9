// Stand-in for an internal class of the fentavio Storyly SDK (the base of a layer view laid out in
// the story's safe frame), which no registry serves. Only the members the SDK files in
// src/main/java/com/fentavio use.
package frame

import android.content.Context
import android.widget.FrameLayout
import com.fentavio.storyly.data.StorylyLayerItem

abstract class SafeFrameContent(context: Context) : FrameLayout(context) {
    lateinit var safeFrame: SafeFrame

    lateinit var storylyLayerItem: StorylyLayerItem

    abstract fun layoutSwipeActionView(safeFrame: SafeFrame)

    abstract fun clearSwipeActionView()
}
