/*
 * Shows pages in a horizontal RecyclerView that snaps one page at a time; each page is inflated
 * from the set layout and filled by the listener by position. currentItem is the shared state: the
 * scroll listener sets it when scrolling settles, autoplay advances it on a main-thread Handler,
 * and dispatchDraw reads it to color the dots. Size, layout and listener must be set before show,
 * which installs the adapter. Autoplay stops when the view leaves the window and restarts on
 * attach.
 */
package com.veldedex.carouselview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal carousel of pages made from one layout: the listener fills each page. With autoplay
 * it moves to the next page every few seconds and starts over after the last. A row of dots at the
 * bottom marks the current page unless hideIndicator(true) is set.
 */
class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView = RecyclerView(context)
    private val layoutManager = CarouselLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val autoPlayHandler = Handler(Looper.getMainLooper())
    private var resource = 0
    private var listener: CarouselViewListener? = null
    private var autoPlay = false
    private var currentItem = 0
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var indicatorSelectedColor = Color.WHITE
    private var indicatorUnselectedColor = Color.LTGRAY
    private var indicatorHidden = false

    /**
     * The adapter, the autoplay step and the dots all read this live; the adapter only exists once
     * show has run.
     */
    var size: Int = 0
        private set

    /**
     * Reposts itself even when size is 0, so autoplay resumes once pages exist. With size 3 and
     * currentItem 2, the next step is (2 + 1) % 3 = 0, back to the first page.
     */
    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            if (size > 0) {
                currentItem = (currentItem + 1) % size
                recyclerView.smoothScrollToPosition(currentItem)
                invalidate()
            }
            autoPlayHandler.postDelayed(this, AUTO_PLAY_DELAY_MILLIS)
        }
    }

    init {
        recyclerView.layoutManager = layoutManager
        // The snap makes a drag or fling settle on one whole page, which lets the listener below
        // find a completely visible item.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only an idle state with a fully visible page updates currentItem, so the dots do
                // not change mid-scroll, and a manual swipe moves where autoplay continues from.
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION) {
                    currentItem = position
                    invalidate()
                }
            }
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setSize(size: Int) {
        this.size = size
    }

    fun setResource(layoutId: Int) {
        resource = layoutId
    }

    fun setCarouselViewListener(listener: CarouselViewListener) {
        this.listener = listener
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        // Pending callbacks are removed first, so repeated calls never queue two cycles.
        autoPlayHandler.removeCallbacks(autoPlayRunnable)
        if (autoPlay) autoPlayHandler.postDelayed(autoPlayRunnable, AUTO_PLAY_DELAY_MILLIS)
    }

    fun setIndicatorUnselectedColor(color: Int) {
        indicatorUnselectedColor = color
        invalidate()
    }

    fun hideIndicator(hide: Boolean) {
        indicatorHidden = hide
        invalidate()
    }

    /** Builds the pages; call it after the size, the layout and the listener are set. */
    fun show() {
        currentItem = 0
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(resource, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                listener?.onBindView(holder.itemView, position)
            }

            override fun getItemCount(): Int = size
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (indicatorHidden || size == 0) return
        // Dots are sized in dp: at density 2 the radius is 8 px and the gap between centers is 24
        // px. With 3 pages on a 300 px wide view, startX = (300 - 48) / 2 = 126, so the dots sit
        // centered at 126, 150 and 174, 24 px above the bottom.
        val radius = INDICATOR_RADIUS_DP * resources.displayMetrics.density
        val gap = 3 * radius
        val startX = (width - gap * (size - 1)) / 2f
        val y = height - 3 * radius
        for (i in 0 until size) {
            indicatorPaint.color = if (i == currentItem) indicatorSelectedColor else indicatorUnselectedColor
            canvas.drawCircle(startX + i * gap, y, radius, indicatorPaint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before posting means an attach after setAutoPlay(true) does not start a second
        // cycle.
        autoPlayHandler.removeCallbacks(autoPlayRunnable)
        if (autoPlay) autoPlayHandler.postDelayed(autoPlayRunnable, AUTO_PLAY_DELAY_MILLIS)
    }

    override fun onDetachedFromWindow() {
        autoPlayHandler.removeCallbacks(autoPlayRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val AUTO_PLAY_DELAY_MILLIS = 3500L
        private const val INDICATOR_RADIUS_DP = 4f
    }
}
