package com.veldedex.coppelapp.offers_detail.presentation.pagination

/**
 * Paging figures of a search result, as strings for the analytics parameters. Blank values are
 * reported as not available.
 */
data class SearchPagination(
    val pageResultsTotal: String = "",
    val paginationTotal: String = "",
    val currentPage: String = "",
    val pageResults: String = ""
)
