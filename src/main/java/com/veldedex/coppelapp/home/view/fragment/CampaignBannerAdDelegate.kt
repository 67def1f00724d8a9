/*
 * Switches the home screen between an SDK campaign banner view and a fallback image view as ad
 * load callbacks arrive, and turns a click on the collector ad into a product search. Each handled
 * callback gives the two views opposite visibilities, so one of them is shown at a time. In the
 * two load callbacks a null ad leaves both views as they were.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.view.View
import android.widget.ImageView
import com.veldedex.coppelapp.helpers.Utilities
import com.ralnoro.ia.android.sdk.AbstractAd
import com.ralnoro.ia.android.sdk.AdDelegate
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd

class CampaignBannerAdDelegate internal constructor(
    private val sasCampaignBannerView: SASCollectorAd,
    private val firstBannerImageView: ImageView,
    private val fragment: HomeFragment
) : AdDelegate() {

    override fun onDefaultLoaded(ad: AbstractAd?) {
        ad?.let {
            if (it.isLoaded) {
                sasCampaignBannerView.visibility = View.VISIBLE
                firstBannerImageView.visibility = View.GONE
            } else {
                sasCampaignBannerView.visibility = View.GONE
                firstBannerImageView.visibility = View.VISIBLE
            }
        }
    }

    override fun onLoadFailed(
        ad: AbstractAd?,
        errorCode: Int,
        errorMessage: String?,
        errorDetail: String?
    ) {
        super.onLoadFailed(ad, errorCode, errorMessage, errorDetail)
        // A failed load always falls back to the image, even when the ad passed in is null.
        sasCampaignBannerView.visibility = View.GONE
        firstBannerImageView.visibility = View.VISIBLE
    }

    override fun onLoaded(ad: AbstractAd?) {
        super.onLoaded(ad)
        ad?.let {
            // A default ad counts as a miss here, so the fallback image stays visible unless real
            // ad content loaded.
            if (it.isLoaded && !it.isDefaultLoaded) {
                sasCampaignBannerView.visibility = View.VISIBLE
                firstBannerImageView.visibility = View.GONE
            } else {
                sasCampaignBannerView.visibility = View.GONE
                firstBannerImageView.visibility = View.VISIBLE
            }
        }
    }

    // Opens a search for the last path segment of the banner's action URL
    override fun willBeginAction(ad: AbstractAd?, actionURL: String?): Boolean {
        // Only collector ads start the search, and other ad types go straight to the return.
        if (ad is SASCollectorAd) {
            val term = Utilities.getLastSegmentFromURI(actionURL)
            fragment.goToSearchTerm(term)
        }
        return false
    }
}
