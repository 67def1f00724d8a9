/*
 * Enumerates the indicator animation kinds that callers can select between.
 */
package com.veldedex.carouselview.pageIndicator.animation.type;

public enum AnimationType {

    NONE,
    COLOR,
    SCALE,
    WORM,
    SLIDE,
    FILL,
    THIN_WORM,
    DROP,
    SWAP,
    SCALE_DOWN
}
