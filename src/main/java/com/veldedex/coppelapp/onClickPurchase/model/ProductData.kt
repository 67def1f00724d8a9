/*
 * Holds one product's fields as strings that default to empty; the tag builders copy them into
 * bundles and test the size fields against NA.
 */
package com.veldedex.coppelapp.onClickPurchase.model

data class ProductData(
    var productId: String = "",
    var partNumber: String = "",
    var quantity: String = "",
    var price: String = "",
    var priceDiscount: String = "",
    var size: String = "",
    var image: String = "",
    var description: String = "",
    var sizeAvailable: String = "",
    var sizeUnAvailable: String = "",
    var sku: String = ""
)
