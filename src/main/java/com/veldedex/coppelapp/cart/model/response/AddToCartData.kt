/*
 * Wraps the cart returned after adding a product; printing it shows the order id.
 */
package com.veldedex.coppelapp.cart.model.response

import com.veldedex.coppelapp.cart.model.Cart

data class AddToCartData(
    var response: Cart = Cart(),
) {

    override fun toString(): String {
        return "${response.orderId}"
    }
}
