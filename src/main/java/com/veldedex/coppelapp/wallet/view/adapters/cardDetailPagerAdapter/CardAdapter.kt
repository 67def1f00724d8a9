/*
 * Contract for a pager adapter that exposes its card views by position, their count and a base
 * elevation.
 */
package com.veldedex.coppelapp.wallet.view.adapters.cardDetailPagerAdapter

import androidx.cardview.widget.CardView

interface CardAdapter {
    fun getCardViewAt(position: Int): CardView
    val count: Int
    val baseElevation: Float

    companion object {
        const val MAX_ELEVATION_FACTOR = 8
    }
}
