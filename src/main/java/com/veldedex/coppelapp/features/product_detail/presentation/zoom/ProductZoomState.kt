package com.veldedex.coppelapp.features.product_detail.presentation.zoom

/**
 * One image of the zoom gallery and whether it is the one selected.
 */
data class ProductZoomState(
    val image: String,
    var selected: Boolean
)
