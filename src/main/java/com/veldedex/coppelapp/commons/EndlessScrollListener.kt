package com.veldedex.coppelapp.commons

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Asks for the next page (onLoadMore) when the list scrolls within a few items of its end, once per
 * page, and reports every scroll (onScroll).
 */
abstract class EndlessScrollListener(private val layoutManager: RecyclerView.LayoutManager) :
    RecyclerView.OnScrollListener() {

    private val visibleThreshold = when (layoutManager) {
        is GridLayoutManager -> VISIBLE_THRESHOLD * layoutManager.spanCount
        is StaggeredGridLayoutManager -> VISIBLE_THRESHOLD * layoutManager.spanCount
        else -> VISIBLE_THRESHOLD
    }
    private var currentPage = STARTING_PAGE
    private var previousTotalItemCount = 0
    private var loading = true

    /**
     * Called when the next page has to be loaded.
     */
    abstract fun onLoadMore(page: Int, totalItemsCount: Int)

    /**
     * Called on every scroll; visible is true while the list moves towards its start (or stands).
     */
    abstract fun onScroll(dx: Int, dy: Int, totalItemCount: Int, visible: Boolean)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        onScroll(dx, dy, totalItemCount, dy <= 0)

        val lastVisibleItemPosition = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager ->
                layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
            else -> 0
        }

        if (totalItemCount < previousTotalItemCount) {
            currentPage = STARTING_PAGE
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) loading = true
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            loading = true
        }
    }

    /**
     * Starts counting pages again, for a new search.
     */
    fun resetState() {
        currentPage = STARTING_PAGE
        previousTotalItemCount = 0
        loading = true
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 5
        const val STARTING_PAGE = 0
    }
}
