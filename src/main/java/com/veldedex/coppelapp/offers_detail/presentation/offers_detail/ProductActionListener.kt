/*
 * Reports an action on a product with its search term, copy, pagination and position.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail

import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.offers_detail.presentation.pagination.SearchPagination

interface ProductActionListener {

    fun onProductActionClicked(product: CatalogEntry, searchTerm: String, copy: String, wrapper: SearchPagination, position: Int)
}
