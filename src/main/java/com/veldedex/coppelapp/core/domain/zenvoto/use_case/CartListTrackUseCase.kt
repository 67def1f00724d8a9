/*
 * Converts cart order items into Zenvoto cart items and reports the whole list in one trackCart
 * call on the predict instance. Each item's id is derived from its part number.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem

import zenvoto.ZenvotoClient

import javax.inject.Inject

import zenvoto.ZenvotoCartItem

class CartListTrackUseCase @Inject constructor(val zenvoto: ZenvotoClient) {

    operator fun invoke(products: ArrayList<CartOrderItem>) {
        val items = arrayListOf<ZenvotoCartItem>()
        products.forEach { product ->
            // item id built from the part number's prefix and number
            val partNumber = product.catalogEntryView.partNumber.split("-").run {
                // For "IR-123" the id is "PR-123", and for "AB-123" it is "PM-123". Only the first
                // two hyphen segments are used, and a part number without a hyphen gives "NA".
                if (getOrNull(1) != null) {
                    when (get(0)) {
                        "IR" -> "PR-${get(1)}"
                        else -> "PM-${get(1)}"
                    }
                } else "NA"
            }
            items.add(object : ZenvotoCartItem {
                override fun getItemId() = partNumber
                override fun getPrice() = product.orderItemPrice.toDouble()
                override fun getQuantity() = product.quantity.toDouble()
            })
        }
        ZenvotoClient.getPredict().trackCart(items)
    }
}
