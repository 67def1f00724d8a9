/*
 * A function object that forwards a carousel product entry and its carousel name to the fragment's
 * Firebase carousel-load logger, with 500.
 */
package com.veldedex.coppelapp.home.view.fragment

import com.veldedex.coppelapp.home.model.ProductEntry

internal class ProductCarouselScrollAction(
    private val homeFragment: HomeFragment
) : (ProductEntry) -> Unit {
    override fun invoke(productEntry: ProductEntry) {
        homeFragment.sendToFirebaseLoadCarousel(productEntry, productEntry.carouselName, 500)
    }
}
