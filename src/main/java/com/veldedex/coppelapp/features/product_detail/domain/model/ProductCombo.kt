/*
 * Mutable holder for a combo carousel; every field defaults to empty, so it can be built with no
 * arguments.
 */
package com.veldedex.coppelapp.features.product_detail.domain.model

data class ProductCombo(
    var carouselName: String = "",
    var storeId: String = "",
    var catalogCombo: ArrayList<ComboEntry> = ArrayList()
)
