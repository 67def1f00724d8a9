/*
 * Sends a view_promotion analytics tag for the first banner, at position 0 under the Campañas
 * label with the banner view type and 1500L. If the list is empty, nothing is sent.
 */
package com.veldedex.coppelapp.home.view.fragment

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.home.model.Slider

internal class PromotionalCampaignTagAction(
    private val listBanners: ArrayList<Slider>,
    private val homeFragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        listBanners.firstOrNull()?.let {
            val bannerType = homeFragment.getString(R.string.view_type_banner)
            homeFragment.sendBannersTagEC(
                0,
                it,
                "view_promotion",
                "Campañas",
                bannerType,
                1500L
            )
        }
    }
}
