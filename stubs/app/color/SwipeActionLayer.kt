// Stand-in for an internal class of the fentavio Storyly SDK (the data of a story's swipe action
// layer: its text, style and colours), which no registry serves. Only the members the SDK files in
// src/main/java/com/fentavio use.
package app.color

class SwipeActionLayer(
    val text: String,
    val isBold: Boolean,
    val isItalic: Boolean,
    val startColor: ColorWrapper,
    val endColor: ColorWrapper,
    private val startStrokeColor: ColorWrapper,
    private val endStrokeColor: ColorWrapper
) {
    fun startStroke(): ColorWrapper = startStrokeColor

    fun endStroke(): ColorWrapper = endStrokeColor
}
