/*
 * Callback for product list items: opening a catalog entry, or adding a carousel product to the
 * cart.
 */
package com.veldedex.coppelapp.product_list.presentation

import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.product.model.ProductCarouselInfo

interface SelectProductListener {
    fun selectProduct(catalogEntry: CatalogEntry)
    fun addToCart(productCarouselInfo: ProductCarouselInfo)
}
