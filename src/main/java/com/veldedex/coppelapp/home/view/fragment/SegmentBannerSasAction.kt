/*
 * Sets up the SAS segment banner in the home fragment's third banner slot. It hands that slot's
 * fallback image and collector ad views to initSASBanners with the segment banner code and the
 * isBannerSgEOn flag.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.widget.ImageView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.home.model.Slider
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd

internal class SegmentBannerSasAction(
    private val listBanners: ArrayList<Slider>,
    private val homeFragment: HomeFragment,
    private val email: String
) : () -> Unit {
    override fun invoke() {
        // Setup needs at least three banners, because index 2 is the third slider.
        listBanners.getOrNull(2)?.let {
            // If the slot has no fallback image view, nothing below runs.
            homeFragment.fragmentHomeBinding.thirdBanner.findViewById<ImageView>(R.id.firstBannerImage)
                ?.let { firstBannerImageView ->
                    val sasCampaignBannerView =
                        homeFragment.fragmentHomeBinding.thirdBanner.findViewById<SASCollectorAd>(
                            R.id.CI360BannerCampana)
                    // An empty email skips setup and leaves the slot's views unchanged.
                    if (email.isNotEmpty()) {
                        homeFragment.initSASBanners(
                            homeFragment.getString(R.string.BANNER_E_SAS_SEGMENT),
                            homeFragment.isBannerSgEOn,
                            firstBannerImageView,
                            sasCampaignBannerView
                        )
                    }
                }
        }
    }
}
