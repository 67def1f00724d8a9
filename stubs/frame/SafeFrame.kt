// Stand-in for an internal class of the fentavio Storyly SDK (the area of the screen that a story's
// layers are laid out in), which no registry serves. Only the members the SDK files in
// src/main/java/com/fentavio call.
package frame

class SafeFrame(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    fun width(): Float = right - left

    fun height(): Float = bottom - top
}
