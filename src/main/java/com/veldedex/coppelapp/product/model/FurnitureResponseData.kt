/*
 * Carries a carousel name, store id, timestamp string and CatalogEntryView list, all defaulting
 * empty.
 */
package com.veldedex.coppelapp.product.model

data class FurnitureResponseData(
    var carouselName: String = "",
    var catalogEntryView: MutableList<CatalogEntryView> = mutableListOf(),
    var storeId: String = "",
    var timestamp: String = ""
)
