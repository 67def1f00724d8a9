/*
 * Sets up the SAS campaign banner in the home fragment's second banner slot. It passes that slot's
 * fallback image and collector ad views to initSASBanners with the event banner code and the
 * isBannerEvEOn flag.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.widget.ImageView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.home.model.Slider
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd

internal class EventBannerSasAction(
    private val listBanners: ArrayList<Slider>,
    private val homeFragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        // Index 1 is the second slider, so a list with zero or one banners skips setup entirely.
        listBanners.getOrNull(1)?.let {
            // If the slot has no fallback image view, setup is skipped as well.
            homeFragment.fragmentHomeBinding.secondBanner.findViewById<ImageView>(R.id.firstBannerImage)
                ?.let { firstBannerImageView ->
                    val sasCampaignBannerView =
                        homeFragment.fragmentHomeBinding.secondBanner.findViewById<SASCollectorAd>(
                            R.id.CI360BannerCampana)
                    homeFragment.initSASBanners(
                        homeFragment.getString(R.string.BANNER_E_SAS_EVENT),
                        homeFragment.isBannerEvEOn,
                        firstBannerImageView,
                        sasCampaignBannerView
                    )
                }
        }
    }
}
