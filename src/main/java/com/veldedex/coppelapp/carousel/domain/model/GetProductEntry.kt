/*
 * Callback receiving a product entry with its carousel type; as a fun interface, a lambda can
 * implement it.
 */
package com.veldedex.coppelapp.carousel.domain.model

import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.home.model.ProductEntry

fun interface GetProductEntry {
    fun getProductEntry(
        productEntry: ProductEntry,
        carouselType: CarouselType
    )
}
