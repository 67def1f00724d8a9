/*
 * Delivers a loaded list of products with its search term, copy and pagination.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail

import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.offers_detail.presentation.pagination.SearchPagination

interface ProductListListener {

    fun onProductsLoaded(products: ArrayList<CatalogEntry>, searchTerm: String, copy: String, wrapper: SearchPagination)
}
