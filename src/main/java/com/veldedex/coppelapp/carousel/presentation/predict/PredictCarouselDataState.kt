/*
 * Holds the title, visibility, count, loading flag and error text that drive one prediction
 * carousel.
 */
package com.veldedex.coppelapp.carousel.presentation.predict

data class PredictCarouselDataState (
    var isLoading: Boolean = false,
    var title: String = "",
    var visible: Boolean = false,
    var count: Int = 0,
    var error: String = ""
)
