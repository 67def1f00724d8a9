/*
 * Sets up the fifth home banner slot through bannerDWithSAS, using the 2D segment code, the
 * isBanner2DSOn flag and the user's email. It does nothing unless the banner list holds at least
 * five entries.
 */
package com.veldedex.coppelapp.home.view.fragment

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.home.model.Slider

internal class FifthBannerSasAction(
    private val listBanners: ArrayList<Slider>,
    private val homeFragment: HomeFragment,
    private val email: String
) : () -> Unit {
    override fun invoke() {
        listBanners.getOrNull(4)?.let {
            val bannerFifthView = homeFragment.fragmentHomeBinding.fifthBanner
            val codeBanner2D = homeFragment.resources.getString(R.string.BANNER_2D_SAS_SEGMENT)
            homeFragment.bannerDWithSAS(
                bannerFifthView,
                codeBanner2D,
                homeFragment.isBanner2DSOn,
                email
            )
        }
    }
}
