package com.veldedex.carouselview

import android.content.Context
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
 * it moves to the next page every few seconds and starts over after the last.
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

    var size: Int = 0
        private set

    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            if (size > 0) {
                currentItem = (currentItem + 1) % size
                recyclerView.smoothScrollToPosition(currentItem)
            }
            autoPlayHandler.postDelayed(this, AUTO_PLAY_DELAY_MILLIS)
        }
    }

    init {
        recyclerView.layoutManager = layoutManager
        PagerSnapHelper().attachToRecyclerView(recyclerView)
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
        autoPlayHandler.removeCallbacks(autoPlayRunnable)
        if (autoPlay) autoPlayHandler.postDelayed(autoPlayRunnable, AUTO_PLAY_DELAY_MILLIS)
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

    override fun onDetachedFromWindow() {
        autoPlayHandler.removeCallbacks(autoPlayRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val AUTO_PLAY_DELAY_MILLIS = 3500L
    }
}
