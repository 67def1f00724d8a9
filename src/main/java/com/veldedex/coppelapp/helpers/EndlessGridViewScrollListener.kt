/*
 * Tracks item counts across onScroll calls: loading stays true from a page request until the
 * adapter's count grows, and only then can the next request fire.
 */
package com.veldedex.coppelapp.helpers

import android.widget.AbsListView

/**
 * The grid-view form of EndlessRecyclerViewScrollListener: asks for the next page when the grid
 * scrolls within a few items of its end.
 */
abstract class EndlessGridViewScrollListener : AbsListView.OnScrollListener {

    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // A smaller count means the data was replaced; page numbering restarts, and an emptied
        // grid waits for its first page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) loading = true
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // With 40 items, the first visible at 25 and 10 shown, 25+10+5 = 40 ≥ 40, so the next page
        // is requested.
        if (!loading && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            loading = true
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) = Unit

    private companion object {
        const val VISIBLE_THRESHOLD = 5
    }
}
