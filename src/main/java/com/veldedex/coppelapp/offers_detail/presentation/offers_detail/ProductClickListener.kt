/*
 * Reports a product click with its search term, pagination state and list position.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail

import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.offers_detail.presentation.pagination.SearchPagination

interface ProductClickListener {

    fun onProductClicked(product: CatalogEntry, searchTerm: String, wrapper: SearchPagination, position: Int)
}
