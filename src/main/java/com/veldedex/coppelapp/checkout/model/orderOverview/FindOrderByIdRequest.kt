/*
 * Four mutable string parameters for fetching one order, all empty by default.
 */
package com.veldedex.coppelapp.checkout.model.orderOverview

data class FindOrderByIdRequest(
    var storeId : String = "",
    var orderId : String = "",
    var typeContent : String = "",
    var env : String = ""
) {
    /**
     * Prints only storeId and leaves out the other fields.
     */
    override fun toString(): String {
        return storeId
    }

}
