package com.veldedex.coppelapp.offers_detail.presentation.products

/**
 * Controls how products are shown:
 * - [GRID]: grid layout with two columns
 * - [LIST]: vertical linear layout
 */
enum class CarouselViewType {
    /**
     * Read back from the VIEW_TYPE argument; selects layout manager, spacing and adapter style.
     */
    GRID, LIST
}
