// Stand-in for an internal class of the fentavio Storyly SDK (the view of one story layer, which
// reports the user's actions on it), which no registry serves. Only the member the SDK files in
// src/main/java/com/fentavio call.
package base

import android.content.Context
import android.widget.FrameLayout
import com.fentavio.storyly.StoryComponent

abstract class LayerView(context: Context) : FrameLayout(context) {
    lateinit var onUserActionClick: (StoryComponent?, String) -> Unit
}
