// Stand-in for an internal class of the fentavio Storyly SDK (the base of a story's video layer
// view and its playback controls), which no registry serves. Only the members the SDK files in
// src/main/java/com/fentavio use.
package base

import android.content.Context

abstract class BaseVideoLayer(context: Context) : LayerView(context) {
    abstract fun applySafeFrame(safeFrame: SafeFrame)

    abstract fun pause()

    abstract fun resume()

    abstract fun seek(percentage: Int)

    abstract fun rewind()

    abstract fun fastForward()

    abstract fun reset()
}
