/*
 * Cart fetch request with string flags, defaulting to the first page of 100 items.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.request

data class GetCartRequest(
    var storeId: String = "",
    var pageSize: String = "100",
    var pageNumber: String = "1",
    var shippingTag: String = "true",
    var env: String = ""
)
