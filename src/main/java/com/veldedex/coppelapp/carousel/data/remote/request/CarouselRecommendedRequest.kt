/*
 * Request body for recommended-carousel analytics, defaulting email to "invited" and cityId to
 * empty.
 */
package com.veldedex.coppelapp.carousel.data.remote.request

data class CarouselRecommendedRequest (
        val type: String = "recommended",
        val cityId: String = "",
        val email: String = "invited"
)
