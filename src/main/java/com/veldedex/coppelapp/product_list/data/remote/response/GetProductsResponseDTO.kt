/*
 * Models a product-list response as nested data classes: meta plus a data wrapper whose response
 * holds catalog entries, facets, record-set counts and spell-check results.
 */
package com.veldedex.coppelapp.product_list.data.remote.response

import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.product_list.domain.model.FacetView
import com.veldedex.coppelapp.product_list.domain.model.SpellCheck
import com.veldedex.coppelapp.retrofit.Meta

/**
 * Only data has no default value, so every construction must supply it.
 */
data class GetProductsResponseDTO(
    var meta: Meta = Meta(),
    var data: GetProductResponseDataResponseDTO,
) {
    data class GetProductResponseDataResponseDTO(
        val response: ProductListDTO
    )

    data class ProductListDTO(
        val catalogEntryView: ArrayList<CatalogEntry> = arrayListOf(),
        val facetView: List<FacetView> = arrayListOf(),
        val recordSetComplete: String = "",
        val recordSetCount: Int = 0,
        val recordSetStartNumber: Int = 0,
        val recordSetTotal: Int = 0,
        val spellCheck: SpellCheck = SpellCheck(),
        val spellcheck: List<String> = arrayListOf(),
        var errorCode: Int = 0,
        var userMessage: String = "",
        val similarProducts: String = "",
    )
}
