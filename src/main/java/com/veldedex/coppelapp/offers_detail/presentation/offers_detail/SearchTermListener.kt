/*
 * Reports a selected search term along with its copy.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail

interface SearchTermListener {

    fun onSearchTermSelected(searchTerm: String, copy: String)
}
