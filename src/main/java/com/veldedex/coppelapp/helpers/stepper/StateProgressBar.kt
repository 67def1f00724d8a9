/*
 * A custom View that measures itself to a fixed height and draws every state in onDraw. The
 * setters change the state count, the current state, the descriptions or the colours, and each one
 * triggers a redraw. Only changes that can alter the height also request a new layout. The current
 * state is clamped to the maximum both when it is set and when the maximum shrinks.
 */
package com.veldedex.coppelapp.helpers.stepper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of numbered states joined by a line, with a description under each. States up to the
 * current one are drawn in the foreground colour, the others in the background colour.
 */
class StateProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class StateNumber(val value: Int) {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5)
    }

    private var maxStateNumber = StateNumber.FIVE.value
    private var currentStateNumber = StateNumber.ONE.value
    private var stateDescriptionData: List<String> = emptyList()

    private var foregroundColor = Color.parseColor("#1565C0")
    private var backgroundColor = Color.parseColor("#D6D6D6")
    private var stateNumberForegroundColor = Color.WHITE
    private var stateNumberBackgroundColor = Color.DKGRAY
    private var stateDescriptionColor = Color.DKGRAY

    private val density = resources.displayMetrics.density
    private val stateSize = 24 * density
    private val lineThickness = 4 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setMaxStateNumber(maximumState: StateNumber) {
        maxStateNumber = maximumState.value
        // Shrinking the maximum pulls the current state down with it: current FOUR with maximum
        // THREE becomes 3.
        currentStateNumber = currentStateNumber.coerceAtMost(maxStateNumber)
        requestLayout()
        invalidate()
    }

    fun setCurrentStateNumber(currentStateNumber: StateNumber) {
        // Only the upper bound is clamped, because StateNumber values start at 1.
        this.currentStateNumber = currentStateNumber.value.coerceAtMost(maxStateNumber)
        invalidate()
    }

    fun getCurrentStateNumber(): Int = currentStateNumber

    fun setStateDescriptionData(stateDescriptionData: Array<String>) {
        this.stateDescriptionData = stateDescriptionData.toList()
        // The measured height depends on whether this list is empty, so a layout pass is
        // requested.
        requestLayout()
        invalidate()
    }

    fun setStateDescriptionColor(color: Int) {
        stateDescriptionColor = color
        invalidate()
    }

    fun setStateNumberForegroundColor(color: Int) {
        stateNumberForegroundColor = color
        invalidate()
    }

    fun setStateNumberBackgroundColor(color: Int) {
        stateNumberBackgroundColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is in pixels. At density 2 with no padding, the 48-pixel state plus a 48-pixel
        // description band gives 96, or 48 without descriptions.
        val descriptionHeight = if (stateDescriptionData.isEmpty()) 0f else 24 * density
        val height = (stateSize + descriptionHeight + paddingTop + paddingBottom).toInt()
        // Width takes what the parent's spec allows, and resolveSize lets the parent cap or
        // override the computed height.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (maxStateNumber <= 0) return
        // The content width is split into equal cells, one per state. With 300 px and 5 states,
        // each cell is 60 px and state 1's centre sits 30 px in.
        val cellWidth = (width - paddingLeft - paddingRight).toFloat() / maxStateNumber
        val radius = stateSize / 2
        val centerY = paddingTop + radius

        for (state in 1..maxStateNumber) {
            val centerX = paddingLeft + cellWidth * (state - 0.5f)
            val reached = state <= currentStateNumber
            if (state < maxStateNumber) {
                // A line is filled only when the state after it has been reached. With current
                // state 3, the lines leaving states 1 and 2 are foreground and the line leaving
                // state 3 is background.
                paint.color = if (state < currentStateNumber) foregroundColor else backgroundColor
                paint.strokeWidth = lineThickness
                canvas.drawLine(centerX + radius, centerY, centerX + cellWidth - radius, centerY, paint)
            }
            paint.color = if (reached) foregroundColor else backgroundColor
            canvas.drawCircle(centerX, centerY, radius, paint)

            textPaint.color = if (reached) stateNumberForegroundColor else stateNumberBackgroundColor
            textPaint.textSize = radius
            // Raising the baseline by a third of the text size roughly centres the digit in the
            // circle.
            canvas.drawText(state.toString(), centerX, centerY + textPaint.textSize / 3, textPaint)

            // If there are fewer descriptions than states, the remaining states are drawn without
            // text.
            stateDescriptionData.getOrNull(state - 1)?.let { description ->
                textPaint.color = stateDescriptionColor
                textPaint.textSize = 12 * density
                canvas.drawText(description, centerX, centerY + radius + 16 * density, textPaint)
            }
        }
    }
}
