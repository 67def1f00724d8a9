/*
 * Callback through which the thumbnail adapter reports a tapped image position.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.zoom

interface ProductZoomEvents {
    fun onImageSelected(position: Int)
}
