package com.veldedex.carouselview

import android.view.View

/**
 * Fills the view of one page of the carousel.
 */
fun interface CarouselViewListener {
    fun onBindView(view: View?, position: Int)
}
