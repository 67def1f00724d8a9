/*
 * Builds the one-banner lists for the home screen from a list of sliders. Each public function
 * takes the slider at a fixed index from 0 to 4, wraps it in a HomeBanner, and fills its tracking
 * tags and height through createHomeBanner. A missing index gives an empty list instead of an
 * exception, so a short slider list yields fewer banners. The first three banners keep the default
 * height of 130, and the fourth and fifth use 196 on a tablet layout or 180 otherwise.
 */
package com.veldedex.coppelapp.home.extension

import android.content.Context

import com.veldedex.coppelapp.commons.TabletUtils
import com.veldedex.coppelapp.home.model.HomeBanner
import com.veldedex.coppelapp.home.model.Slider

fun ArrayList<Slider>.getFirstHomerBanner(): ArrayList<HomeBanner> {
    val array: ArrayList<HomeBanner> = arrayListOf()
    // getOrNull returns null when index 0 is absent, as in an empty list, so the let block is
    // skipped and the empty list is returned.
    getOrNull(index = 0)?.let {
        array.add(
            HomeBanner(it, 1, 1).createHomeBanner(
                "Campaña",
                "Selección de Banner campañas",
                "Campañas",
                "Banner - Campañas"
            )
        )
    }
    return array
}

fun ArrayList<Slider>.getSecondHomerBanner(): ArrayList<HomeBanner> {
    val array: ArrayList<HomeBanner> = arrayListOf()
    getOrNull(index = 1)?.let {
        array.add(
            HomeBanner(it, 1, 1).createHomeBanner(
                "Ofertas",
                "Selección de Banner ofertas",
                "Ofertas",
                "Banner - Ofertas"
            )
        )
    }
    return array
}


fun ArrayList<Slider>.getThirdHomerBanner(): ArrayList<HomeBanner> {
    val array: ArrayList<HomeBanner> = arrayListOf()
    // Apart from the index, this banner carries the same four tags as the second one.
    getOrNull(2)?.let {
        array.add(
            HomeBanner(it, 1, 1).createHomeBanner(
                "Ofertas",
                "Selección de Banner ofertas",
                "Ofertas",
                "Banner - Ofertas"
            )
        )
    }
    return array
}

fun ArrayList<Slider>.getFourthHomerBanner(context: Context): ArrayList<HomeBanner> {
    val array: ArrayList<HomeBanner> = arrayListOf()
    // The height is worked out before the index check, so it is computed even when no banner is
    // added.
    val heightSize = if (TabletUtils.isTabletLayout(context)) 196 else 180
    getOrNull(3)?.let {
        array.add(
            HomeBanner(it, 1, 1).createHomeBanner(
                "Ofertas",
                "Selección de Banner ofertas",
                "Campañas",
                "Banner - Ofertas",
                heightSize
            )
        )
    }
    return array
}

fun ArrayList<Slider>.getFifthHomerBanner(context: Context): ArrayList<HomeBanner> {
    val array: ArrayList<HomeBanner> = arrayListOf()
    val heightSize = if (TabletUtils.isTabletLayout(context)) 196 else 180
    getOrNull(4)?.let {
        array.add(
            HomeBanner(it, 1, 1).createHomeBanner(
                "Ofertas",
                "Selección de Banner ofertas",
                "Campañas",
                "Banner - Ofertas",
                heightSize
            )
        )
    }
    return array
}

/**
 * apply sets the tags and height on the receiver in place and returns that same HomeBanner, so the
 * result can go straight into add.
 */
private fun HomeBanner.createHomeBanner(
    name: String,
    interactionName: String,
    promoIdTag: String,
    promoCompTag: String,
    heightSize: Int = 130
) = apply {
    promoNameTag = name
    this.interactionNameTag = interactionName
    this.promoIdTag = promoIdTag
    this.promoCompTag = promoCompTag
    this.heightSize = heightSize
}
