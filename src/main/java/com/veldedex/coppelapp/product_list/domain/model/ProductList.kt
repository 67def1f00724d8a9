/*
 * Product search page with catalog entries, facets, record-set paging counts and spelling
 * suggestions.
 */
package com.veldedex.coppelapp.product_list.domain.model

import com.veldedex.coppelapp.home.model.CatalogEntry

/**
 * Matches ProductsData field for field except that facetView is typed as FacetView; both
 * spellCheck and spellcheck are kept.
 */
data class ProductList(
    val catalogEntryView: ArrayList<CatalogEntry> = arrayListOf(),
    val facetView: List<FacetView> = arrayListOf(),
    val recordSetComplete: String = "",
    val recordSetCount: Int = 0,
    val recordSetStartNumber: Int = 0,
    val recordSetTotal: Int = 0,
    val spellCheck: SpellCheck = SpellCheck(),
    val spellcheck: List<String> = arrayListOf(),
    val similarProducts: String = ""
)
