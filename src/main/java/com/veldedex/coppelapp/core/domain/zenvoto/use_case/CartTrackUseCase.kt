/*
 * Reports a single product to Zenvoto as a one-item cart, passing the given part number, price and
 * quantity unchanged.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import zenvoto.ZenvotoClient

import javax.inject.Inject

import zenvoto.ZenvotoCartItem

class CartTrackUseCase @Inject constructor(val zenvoto: ZenvotoClient) {

    operator fun invoke(
        partNumber: String,
        price: Double,
        quantity: Double
    ) {
        val items = arrayListOf<ZenvotoCartItem>()
        // The anonymous item captures the arguments, so its getters return them on every call.
        items.add(
            object : ZenvotoCartItem {
                override fun getItemId() = partNumber
                override fun getPrice() = price
                override fun getQuantity() = quantity
            }
        )
        ZenvotoClient.getPredict().trackCart(items)
    }
}
