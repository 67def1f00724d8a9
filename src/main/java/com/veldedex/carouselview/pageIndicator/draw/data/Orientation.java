/*
 * Two layout axes, horizontal and vertical, for arranging drawn items.
 */
package com.veldedex.carouselview.pageIndicator.draw.data;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
