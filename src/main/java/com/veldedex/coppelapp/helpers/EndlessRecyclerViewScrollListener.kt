/*
 * On each scroll it compares the layout manager's item count with the last one seen. After a
 * request, loading stays true until the count grows, so only one page is asked for at a time.
 * resetState puts the three fields back to their starting values.
 */
package com.veldedex.coppelapp.helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page (onLoadMore) when a list or grid scrolls within a few rows of its end,
 * once per page.
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    /**
     * Counted in items, so a grid of 3 columns waits for 15 items, that is five rows.
     */
    private val visibleThreshold =
        if (layoutManager is GridLayoutManager) VISIBLE_THRESHOLD * layoutManager.spanCount
        else VISIBLE_THRESHOLD
    private var currentPage = STARTING_PAGE
    private var previousTotalItemCount = 0
    private var loading = true

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        if (totalItemCount < previousTotalItemCount) {
            currentPage = STARTING_PAGE
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) loading = true
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // With 40 items and the last visible item at position 36, 36+5 = 41 > 40 triggers a
        // request; at position 35 the sum is 40, not more, so it waits.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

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
