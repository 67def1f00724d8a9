package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import com.veldedex.coppelapp.product.model.Furniture

import tracking.EmarsysTracker

import javax.inject.Inject

import commerce.TrackedCartItem

class FurnitureCartTrackUseCase @Inject constructor(val zenvoto: EmarsysTracker) {

    operator fun invoke(products: List<Furniture>) {
        val items = arrayListOf<TrackedCartItem>()
        products.forEach { product ->
            var offerPrice = 0.0
            // The last "Offer" entry wins; with no such entry the price stays 0.0.
            product.price.forEach { (type, value) ->
                if (type == "Offer") offerPrice = value.toDouble()
            }
            items.add(object : TrackedCartItem {
                override fun getItemId() = product.partNumber
                override fun getPrice() = offerPrice
                // Each furniture entry always counts as a quantity of one.
                override fun getQuantity() = 1.0
            })
        }
        EmarsysTracker.getTracker().trackCart(items)
    }
}
