/*
 * Groups a carousel name and store id with its list of Furniture.
 */
package com.veldedex.coppelapp.product.model

data class FurnitureCatalog (
    var carouselName: String = "",
    var storeId: String = "",
    var furniture: ArrayList<Furniture> = ArrayList()
)
