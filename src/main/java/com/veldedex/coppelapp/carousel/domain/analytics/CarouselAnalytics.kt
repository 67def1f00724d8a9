/*
 * Carousel analytics fields; all default to empty strings except email, which defaults to
 * "invited".
 */
package com.veldedex.coppelapp.carousel.domain.analytics

data class CarouselAnalytics(
    val type: String = "",
    val cityId: String = "",
    val sku: String = "",
    val email: String = "invited"
)
