/*
 * Same page shape as ProductList, but facetView is left untyped as List<Any>.
 */
package com.veldedex.coppelapp.product_list.domain.model

import com.veldedex.coppelapp.home.model.CatalogEntry

/**
 * GetProductsState holds this type; record-set numbers default to zero, so an empty page reports
 * zero count and total.
 */
data class ProductsData(
    val catalogEntryView: ArrayList<CatalogEntry> = arrayListOf(),
    val facetView: List<Any> = arrayListOf(),
    val recordSetComplete: String = "",
    val recordSetCount: Int = 0,
    val recordSetStartNumber: Int = 0,
    val recordSetTotal: Int = 0,
    val spellCheck: SpellCheck = SpellCheck(),
    val spellcheck: List<String> = arrayListOf(),
    val similarProducts: String = ""
)
