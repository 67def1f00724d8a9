package com.veldedex.coppelapp.cart.model

data class DataSiteToStore(
    var orderItem: String = "",
    var site2store: Int = 0,
    var catEntField2: String  = "",
    var partNumber: String  = "",
    var isMarketplace: Boolean = false
) {
    /**
     * Only orderItem is returned, so string output omits every other field.
     */
    override fun toString(): String {
        return orderItem
    }
}
