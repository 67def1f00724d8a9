/*
 * Snapshot of the carousel screen: loading flag, mapped entries and error text.
 */
package com.veldedex.coppelapp.carousel.presentation.predict

import com.veldedex.coppelapp.home.model.CatalogEntry

class SmartCarouselState(
    val isLoading: Boolean = false,
    val smartCarousel: List<CatalogEntry>? = null,
    val error: String = ""
)
