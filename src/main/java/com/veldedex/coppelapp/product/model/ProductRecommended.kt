/*
 * Holds store, product and content-type identifiers; toString returns only storeId.
 */
package com.veldedex.coppelapp.product.model

data class ProductRecommended(
    var storeId: String = "",
    var productId: String = "",
    var typeContent: String = ""
){
    override fun toString(): String {
        return storeId
    }
}
