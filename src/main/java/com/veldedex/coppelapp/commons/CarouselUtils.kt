/*
 * Product-carousel helpers: a size check and a price lookup.
 */
package com.veldedex.coppelapp.commons

import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.home.model.CatalogPrice
import com.veldedex.coppelapp.home.model.ProductEntry

object CarouselUtils {

    fun carouselHasEnoughProducts(
        carouselFragment: ProductCarouselFragment,
        productEntry: ProductEntry
    ): Boolean {
        // Both counts must reach 10: 10 available products with 9 catalog entries gives false.
        return (carouselFragment.getProductAvailableQuantity() >= 10 && productEntry.catalogEntryView.size >= 10)
    }

    fun getProductPrice(catalogPrices: List<CatalogPrice>, type: String): Int {
        // Takes the first price whose usage matches. A missing match, or non-integer text such as
        // "12.50", yields 0.
        return catalogPrices.find { it.usage == type }?.value?.toIntOrNull() ?: 0
    }
}
