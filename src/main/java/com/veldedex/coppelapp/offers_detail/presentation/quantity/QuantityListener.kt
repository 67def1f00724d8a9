package com.veldedex.coppelapp.offers_detail.presentation.quantity

import com.veldedex.coppelapp.offers_detail.presentation.products.CarouselViewType

/**
 * Receives the view type chosen in QuantityFragment.
 */
interface QuantityListener {
    fun onViewTypeChanged(viewType: CarouselViewType)
}
