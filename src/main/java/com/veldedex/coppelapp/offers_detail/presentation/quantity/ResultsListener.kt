package com.veldedex.coppelapp.offers_detail.presentation.quantity

/**
 * Receives the total number of products found for the current search.
 */
interface ResultsListener {
    fun updateTotalResults(total: String)
}
