package com.veldedex.coppelapp.wallet.helpers

import android.view.View
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import com.veldedex.coppelapp.wallet.view.adapters.cardDetailPagerAdapter.CardAdapter

/**
 * Lifts and, with scaling on, enlarges the card in focus while the pager scrolls: the card
 * leaving shrinks back to its base elevation as the one arriving grows, up to
 * CardAdapter.MAX_ELEVATION_FACTOR times the base elevation.
 */
class ShadowTransformer(private val viewPager: ViewPager, private val adapter: CardAdapter) :
    ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private var scalingEnabled = false

    init {
        viewPager.addOnPageChangeListener(this)
    }

    fun enableScaling(enable: Boolean) {
        val currentCard = adapter.getCardViewAt(viewPager.currentItem) as View?
        if (scalingEnabled && !enable) {
            currentCard?.animate()?.scaleY(1f)
            currentCard?.animate()?.scaleX(1f)
        } else if (!scalingEnabled && enable) {
            currentCard?.animate()?.scaleY(1.1f)
            currentCard?.animate()?.scaleX(1.1f)
        }
        scalingEnabled = enable
    }

    override fun transformPage(page: View, position: Float) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (position >= adapter.count) return
        val baseElevation = adapter.baseElevation
        val extra = baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1)
        // The card being left fades from full lift to none; the next one takes the rest.
        val currentCard = adapter.getCardViewAt(position) as CardView?
        if (currentCard != null) {
            if (scalingEnabled) {
                currentCard.scaleX = 1 + 0.1f * (1 - positionOffset)
                currentCard.scaleY = 1 + 0.1f * (1 - positionOffset)
            }
            currentCard.cardElevation = baseElevation + extra * (1 - positionOffset)
        }
        if (position + 1 < adapter.count) {
            val nextCard = adapter.getCardViewAt(position + 1) as CardView?
            if (nextCard != null) {
                if (scalingEnabled) {
                    nextCard.scaleX = 1 + 0.1f * positionOffset
                    nextCard.scaleY = 1 + 0.1f * positionOffset
                }
                nextCard.cardElevation = baseElevation + extra * positionOffset
            }
        }
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
