/*
 * Cart update request carrying the store, the city id and the ItemProperties lines sent.
 */
package com.veldedex.coppelapp.checkout.model.cart

data class RequestUpdateCart(
    var storeId: String = "",
    var orderItem : ArrayList<ItemProperties> = arrayListOf(),
    var idCiudad: String = "",
    var shippingTag: String = "true",
    var env: String = "",
){
    /**
     * Prints only storeId and leaves out the items.
     */
    override fun toString(): String {
        return storeId
    }
}
