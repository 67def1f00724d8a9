/*
 * Cart fetch parameters held as strings, defaulting to page 1 with 100 items per page.
 */
package com.veldedex.coppelapp.checkout.model.cart

data class RequestCart(
    var storeId: String = "",
    var pageSize: String = "100",
    var pageNumber: String = "1",
    var shippingTag: String = "true",
    var env:String = "",
){
    /**
     * Prints only storeId.
     */
    override fun toString(): String {
        return storeId
    }
}
