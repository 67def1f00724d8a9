/*
 * Sets up the fourth home banner slot through bannerDWithSAS, using the 1D segment code, the
 * isBanner1DSOn flag and the user's email. It does nothing unless the banner list holds at least
 * four entries.
 */
package com.veldedex.coppelapp.home.view.fragment

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.home.model.Slider

internal class FourthBannerSasAction(
    private val listBanners: ArrayList<Slider>,
    private val homeFragment: HomeFragment,
    private val email: String
) : () -> Unit {
    override fun invoke() {
        listBanners.getOrNull(3)?.let {
            val bannerFourthView = homeFragment.fragmentHomeBinding.fourthBanner
            val codeBanner1D = homeFragment.resources.getString(R.string.BANNER_1D_SAS_SEGMENT)
            homeFragment.bannerDWithSAS(
                bannerFourthView,
                codeBanner1D,
                homeFragment.isBanner1DSOn,
                email
            )
        }
    }
}
