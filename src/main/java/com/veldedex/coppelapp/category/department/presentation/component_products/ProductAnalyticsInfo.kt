/*
 * Pairs one catalog entry with its carousel info for click callbacks.
 */
package com.veldedex.coppelapp.category.department.presentation.component_products

import com.veldedex.coppelapp.home.model.CatalogEntry

data class ProductAnalyticsInfo(val carouselInfo: CarouselInfo, val product: CatalogEntry)
