// Stand-in for the public API of the fentavio Storyly SDK (story strip view, its listener and the
// story data it reports), which no registry serves. Only the members the app calls; with no Storyly
// server here, a view reports that its stories failed to load.
package com.fentavio.storyly

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class StorylyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var storylyShareUrl: String? = null

    var storylyListener: StorylyListener? = null

    var storylyInit: StorylyInit? = null
        set(value) {
            field = value
            if (value != null) post { storylyListener?.storylyLoadFailed(this, "Stories could not be loaded") }
        }
}
