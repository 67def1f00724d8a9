/*
 * Defines a drawable layer that can be shown or hidden, tinted, faded, enabled, reset and
 * released. draw reports its outcome as a Boolean.
 */
package app.graphics

import android.graphics.Canvas

import androidx.annotation.ColorInt

interface RenderLayer {

    fun setVisible(isVisible: Boolean)

    fun draw(canvas: Canvas): Boolean

    fun setAlpha(alpha: Float)

    fun setColor(@ColorInt color: Int)

    fun setEnabled(isEnabled: Boolean)

    fun release()

    fun reset()
}
