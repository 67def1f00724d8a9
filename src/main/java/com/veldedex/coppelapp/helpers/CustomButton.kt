package com.veldedex.coppelapp.helpers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

/**
 * The app's Button for layouts; its font comes from the layout's fontFamily (the app's fonts are
 * registered by FontsOverride). An outlined button sets strokeColor, which draws its border.
 */
open class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val strokeWidthPx = (STROKE_WIDTH_DP * resources.displayMetrics.density).toInt()

    /**
     * The border colour; setting it keeps the button's fill when the background is a shape, and
     * draws a transparent outlined shape otherwise.
     */
    var strokeColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            val shape = (background?.mutate() as? GradientDrawable) ?: GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                cornerRadius = CORNER_RADIUS_DP * resources.displayMetrics.density
            }
            shape.setStroke(strokeWidthPx, value)
            background = shape
        }

    private companion object {
        const val STROKE_WIDTH_DP = 1
        const val CORNER_RADIUS_DP = 4
    }
}
