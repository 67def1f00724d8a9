/*
 * Lists where a carousel item is offset to: its start or its centre.
 */
package com.veldedex.carouselview.enums

enum class OffsetType {
    START,
    CENTER
}
