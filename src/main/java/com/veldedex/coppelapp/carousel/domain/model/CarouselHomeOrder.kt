/*
 * Six carousel spot identifiers kept in a fixed sequence.
 */
package com.veldedex.coppelapp.carousel.domain.model

object CarouselHomeOrder {
    /**
     * An ArrayList held in a val, so the reference is fixed but its contents can still be changed.
     */
    val homeCarouselOrder = arrayListOf(
        CarouselSpot.RECOMMENDED_EXTRA,
        CarouselSpot.GRID,
        CarouselSpot.BEST_SELLER,
        CarouselSpot.GRID_EXTRA,
        CarouselSpot.RECOMMENDED,
        CarouselSpot.PERSONALIZED
    )
}
