/*
 * Callbacks this image fragment sends its parent: view created, image tapped, 360 photos opened.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.image

interface ProductImageEvents {
    fun onViewCreated(isCreated: Boolean)
    fun onImageSelected(currentItem: Int, items: List<String>)
    fun onOpenPhotos360()
}
