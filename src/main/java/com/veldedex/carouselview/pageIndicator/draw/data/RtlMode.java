package com.veldedex.carouselview.pageIndicator.draw.data;

/**
 * Three choices for right-to-left handling: On, Off and Auto.
 */
public enum RtlMode {
    On, Off, Auto
}
