/*
 * Draws a rounded rectangle with a semicircular notch cut into the middle of its left and right
 * edges, filling it and then outlining it. Callers set the stroke width, radii and colors as plain
 * properties. Each onDraw rebuilds one shared Path from these values and the measured size. The
 * paints are built lazily from the colors and stroke width on first use, so those must be set
 * before the first draw.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.widget.RelativeLayout

internal class RoundedBorderView(context: Context) : RelativeLayout(context) {
    /**
     * Each path point is inset by half of this width so that the stroke stays inside the view
     * bounds.
     */
    var strokeWidth: Float = 0f

    var radius: Float = 0f

    /**
     * Radius of the two side notches, centered at mid-height. Zero leaves the side edges straight.
     */
    var notchRadius: Float = 0f

    var fillColor: Int = Color.BLACK

    var strokeColor: Int = Color.BLACK

    /**
     * Takes fillColor once, on first use. The stroke paint below does the same with strokeColor
     * and strokeWidth.
     */
    private val fillPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL

            color = fillColor
        }
    }

    private val strokePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE

            color = strokeColor

            strokeWidth = this@RoundedBorderView.strokeWidth

            strokeCap = Paint.Cap.ROUND

            isDither = true
            isAntiAlias = true
        }
    }

    private val path = Path()

    init {
        // ViewGroups skip onDraw by default, so without this call the border would never be
        // painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // Example: width 200, height 100, radius 10 and strokeWidth 4 give halfStrokeWidth 2, so
        // the top edge runs from x=12 to x=188 at y=2.
        val halfStrokeWidth = strokeWidth / 2f

        path.apply {
            val r = 0f

            // Clearing the reused path keeps the previous draw's segments out of this outline.
            reset()

            moveTo(radius + r + halfStrokeWidth, halfStrokeWidth)
            /* top line */
            lineTo(width - radius - halfStrokeWidth, halfStrokeWidth)
            /* top right corner */
            arcTo(
                RectF(
                    width - radius * 2f - halfStrokeWidth, halfStrokeWidth,
                    width - halfStrokeWidth, radius * 2f + r + halfStrokeWidth
                ), 270f, 90f
            )

            /* right notch top */
            lineTo(width - halfStrokeWidth, height / 2f - notchRadius)
            // The oval is centered on the right edge at mid-height. Sweeping -180 degrees from 270
            // runs counter-clockwise through 180, so the arc bulges inward.
            arcTo(
                RectF(
                    width - notchRadius - halfStrokeWidth,
                    height / 2f - notchRadius,
                    width + notchRadius - halfStrokeWidth,
                    height / 2f + notchRadius
                ), 270f, -180f
            )
            /* right notch bottom */

            /* right line */
            lineTo(width - halfStrokeWidth, height - radius - halfStrokeWidth)
            /* bottom right corner */
            arcTo(
                RectF(
                    width - radius * 2f - halfStrokeWidth,
                    height - radius * 2f - halfStrokeWidth,
                    width - halfStrokeWidth,
                    height - halfStrokeWidth
                ), 0f, 90f
            )
            /* bottom line */
            lineTo(radius + r + halfStrokeWidth, height - halfStrokeWidth)
            /* bottom left corner */
            arcTo(
                RectF(
                    halfStrokeWidth,
                    height - radius * 2f - halfStrokeWidth,
                    radius * 2f + r + halfStrokeWidth,
                    height - halfStrokeWidth
                ), 90f, 90f
            )
            /* left line */

            /* left notch bottom */
            lineTo(halfStrokeWidth, height / 2f + notchRadius)
            // Mirrors the right notch: the arc is centered on the left edge and sweeps -180
            // degrees from 90 through 0, curving into the view.
            arcTo(
                RectF(
                    -notchRadius + halfStrokeWidth,
                    height / 2f - notchRadius, notchRadius + halfStrokeWidth, height / 2f + notchRadius
                ), 90f, -180f
            )
            /* left notch top */
            lineTo(halfStrokeWidth, radius + r + halfStrokeWidth)
            /* top left corner */
            arcTo(
                RectF(
                    halfStrokeWidth,
                    halfStrokeWidth,
                    radius * 2f + r + halfStrokeWidth,
                    radius * 2f + r + halfStrokeWidth
                ), 180f, 90f
            )

            /* fill */
            canvas?.drawPath(this, fillPaint)
            /* stroke */
            canvas?.drawPath(this, strokePaint)
        }

    }
}
