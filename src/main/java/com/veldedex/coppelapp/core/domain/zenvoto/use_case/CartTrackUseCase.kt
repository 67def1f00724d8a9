package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import tracking.EmarsysTracker

import javax.inject.Inject

import commerce.TrackedCartItem

class CartTrackUseCase @Inject constructor(val zenvoto: EmarsysTracker) {

    operator fun invoke(
        partNumber: String,
        price: Double,
        quantity: Double
    ) {
        // The single item is wrapped in a list because trackCart takes a list of items.
        val items = arrayListOf<TrackedCartItem>()
        items.add(
            object : TrackedCartItem {
                override fun getItemId() = partNumber
                override fun getPrice() = price
                override fun getQuantity() = quantity
            }
        )
        EmarsysTracker.getTracker().trackCart(items)
    }
}
