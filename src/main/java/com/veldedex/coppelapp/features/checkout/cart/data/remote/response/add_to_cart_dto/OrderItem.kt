/*
 * Holds one order item from the add-to-cart reply; every field is a string that defaults to empty.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.add_to_cart_dto

import com.google.gson.annotations.SerializedName

data class OrderItem(
    var productId: String = "",
    var quantity: String = "",
    var orderItemId: String = "",
    @SerializedName("catEnfield2")
    var catEntField2: String = "",
    var partNumber: String = ""
)
