/*
 * Plain holder for one order line; every field, quantity included, is a string that defaults to
 * empty.
 */
package com.veldedex.coppelapp.product.model

data class ProductOrderItem(
    var productId: String = "",
    var quantity: String = "",
    var orderItemId: String = "",
    var catEntfield2: String = "",
    var partNumber: String = "",
    var parentId: String = ""
){
    override fun toString(): String {
        return productId
    }

}
