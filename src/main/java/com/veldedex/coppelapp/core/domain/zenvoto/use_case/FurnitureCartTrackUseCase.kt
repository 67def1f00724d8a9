/*
 * Reports furniture products to Zenvoto as one cart. Each product is sent with its part number,
 * its offer price and a quantity of one.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import com.veldedex.coppelapp.product.model.Furniture

import zenvoto.ZenvotoClient

import javax.inject.Inject

import zenvoto.ZenvotoCartItem

class FurnitureCartTrackUseCase @Inject constructor(val zenvoto: ZenvotoClient) {

    operator fun invoke(products: List<Furniture>) {
        val items = arrayListOf<ZenvotoCartItem>()
        products.forEach { product ->
            var offerPrice = 0.0
            // Scans every price entry. If several are typed "Offer", the last one wins, and if
            // none is, the price stays 0.0.
            product.price.forEach { (type, value) ->
                if (type == "Offer") offerPrice = value.toDouble()
            }
            items.add(object : ZenvotoCartItem {
                override fun getItemId() = product.partNumber
                override fun getPrice() = offerPrice
                override fun getQuantity() = 1.0
            })
        }
        ZenvotoClient.getPredict().trackCart(items)
    }
}
