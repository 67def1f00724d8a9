/*
 * Lists the animation styles a carousel page indicator can use.
 */
package com.veldedex.carouselview.enums

enum class IndicatorAnimationType {
    NONE,
    COLOR,
    SCALE,
    WORM,
    SLIDE,
    FILL,
    THIN_WORM,
    DROP,
    SWAP,
    SCALE_DOWN;
}
