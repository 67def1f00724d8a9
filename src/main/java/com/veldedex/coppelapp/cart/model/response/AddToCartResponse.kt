/*
 * Pairs the response meta with the add-to-cart data; printing it shows only the meta status.
 */
package com.veldedex.coppelapp.cart.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class AddToCartResponse(
    var meta: Meta = Meta(),
    var data: AddToCartData = AddToCartData(),
) {

    override fun toString(): String {
        return "${meta.status}"
    }
}
