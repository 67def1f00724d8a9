/*
 * Reports a completed order to Zenvoto with its id and the purchased items. Each cart order item
 * becomes a Zenvoto cart item whose id, price and quantity are computed each time the tracker
 * reads them.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem

import zenvoto.ZenvotoClient

import javax.inject.Inject

import zenvoto.ZenvotoCartItem

class PurchaseTrackUseCase @Inject constructor(val zenvoto: ZenvotoClient) {

    operator fun invoke(orderId: String, cartItems: ArrayList<CartOrderItem>?) {
        val items = arrayListOf<ZenvotoCartItem>()
        // With a null cart list, the purchase is still sent, with an empty item list.
        cartItems?.let {
            for (product in it) {
                val cartItem = object : ZenvotoCartItem {
                    override fun getItemId(): String {
                        // item id built from the part number's prefix and number
                        val type: String
                        val id = product.catalogEntryView.partNumber.split("-")
                        // "IR-55" gives "PR-55", and any other prefix, such as "XY-55", gives
                        // "PM-55". A part number without a hyphen falls through to "NA".
                        if (id.getOrNull(1) != null) {
                            type = id[0]
                            type.run {
                                return when (type) {
                                    "IR" -> "PR-${id[1]}"
                                    else -> "PM-${id[1]}"
                                }
                            }
                        }
                        return "NA"
                    }

                    // Text that is not a number, such as "abc", yields 0.0 instead of throwing.
                    override fun getPrice() = product.orderItemPrice.toDoubleOrNull() ?: 0.0
                    override fun getQuantity() =
                        product.quantity.toDoubleOrNull() ?: 0.0
                }
                items.add(cartItem)
            }
        }
        // Sent once per call with all converted items, after the loop has finished.
        ZenvotoClient.getPredict().trackPurchase(orderId, items)
    }
}
