/*
 * Carousel name, layout type and products sent together as one view-list event.
 */
package com.veldedex.coppelapp.home.analytics.utils

data class CarouselHomeAnalytics(
    val name: String = "",
    val formatType: String,
    val products: ArrayList<ProductCarouselAnalytics> = ArrayList()
)
