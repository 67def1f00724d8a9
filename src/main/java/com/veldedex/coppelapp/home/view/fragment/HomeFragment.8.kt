package com.veldedex.coppelapp.home.view.fragment

import android.view.View
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.home.extension.onViewVisible
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HomeBinding
import app.ui.binding.ImageBinding

@AndroidEntryPoint
class HomeFragment(): Hilt_HomeFragment(), HomeAnalyticsEvents {

    //region Variable
    lateinit var fragmentHomeBinding: HomeBinding
    private lateinit var homeViewModel : HomeViewModel
    /**
     * This binding is only set when the credit banner is inflated, which is why it is checked with
     * isInitialized before use.
     */
    private lateinit var layoutCreditBannerBinding: ImageBinding
    //endregion

    //region Carousel
    private val extraCarousel = ProductCarouselFragment()
    /**
     * Each carousel instance belongs to exactly one frame below. Sharing an instance would send
     * analytics under the wrong frame.
     */
    private val productCarousel = ProductCarouselFragment()
    private val sellerCarousel = ProductCarouselFragment()
    private val purchaseCarousel = ProductCarouselFragment()
    private val recommendedCarousel = ProductCarouselFragment()
    private val deliveriesCarousel = ProductCarouselFragment()
    private val recommendedCarouselAnalytics = ProductCarouselFragment()
    //endregion

    // Sends the analytics events of each carousel and banner once it scrolls into view
    private fun setScrollCarouselViewer() {
        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.extraFrame){
            // The analytics callback is attached only after the frame enters the view. Until then
            // this fragment does not set getProductEntry.
            extraCarousel.getProductEntry = this::sendToFirebaseLoadCarousel
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.productFrame){
            productCarousel.getProductEntry = this::sendToFirebaseLoadCarousel
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.sellerFrame){
            sellerCarousel.getProductEntry = this::sendToFirebaseLoadCarousel
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.purchaseFrame){
            purchaseCarousel.getProductEntry = this::sendToFirebaseLoadCarousel
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.recommendedFrame){
            recommendedCarousel.getProductEntry = this::sendToFirebaseLoadCarousel
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.deliveriesFrame){
            deliveriesCarousel.getProductEntry = this::sendToFirebaseLoadCarousel
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.recommendedAnalyticsFrame){
            recommendedCarouselAnalytics.getProductEntry = this::sendToFirebaseLoadCarousel
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.dailyOfferFragment){
            // Nothing is sent while the daily offer has not loaded and its value is still null.
            homeViewModel.offer.value?.let { sendToFirebaseLoadCarousel(it, getString(R.string.day_offers), 500) }
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.secondBanner){
            // The list index is the banner ordinal minus one, and getOrNull sends nothing when the
            // list is shorter than two items.
            homeViewModel.promotional.value?.let { promotional->
                promotional.getOrNull(1)?.let { slider ->
                    sendBannersTagEC(0,slider, "view_promotion", getString(R.string.offers),
                        getString(R.string.view_type_banner), 500
                    )
                }
            }
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.thirdBanner){
            homeViewModel.promotional.value?.let { promotional->
                promotional.getOrNull(2)?.let { slider ->
                    sendBannersTagEC(1,slider, "view_promotion", getString(R.string.offers),
                        getString(R.string.view_type_banner), 500
                    )
                }
            }
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.fourthBanner){
            // The fourth and fifth banners are tagged with the fixed label "Campañas" rather than
            // R.string.offers.
            homeViewModel.promotional.value?.let { promotional->
                promotional.getOrNull(3)?.let { slider ->
                    sendBannersTagEC(1,slider, "view_promotion", "Campañas",
                        getString(R.string.view_type_banner), 500
                    )
                }
            }
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.fifthBanner){
            homeViewModel.promotional.value?.let { promotional->
                promotional[4].let { slider ->
                    sendBannersTagEC(2,slider, "view_promotion", "Campañas",
                        getString(R.string.view_type_banner), 500
                    )
                }
            }
        }

    }

    // Sends the credit banner tag each time the banner scrolls into view while it is shown
    private fun setScrollCreditBannerViewer() {
        // The credit banner binding may not exist yet, and touching an uninitialized lateinit
        // would throw, so no watcher is registered until it does.
        if (::layoutCreditBannerBinding.isInitialized) {
            layoutCreditBannerBinding.apply {
                fragmentHomeBinding.homeScrollView.onViewVisible(
                    imageView,
                    true){
                    // The image can be watched while the stub is not shown, so the tag is sent
                    // only when creditBannerStub is VISIBLE.
                    if (fragmentHomeBinding.creditBannerStub.visibility == View.VISIBLE){
                        sendCreditBannerTag("view_promotion", 2800)
                    }

                }
            }
        }
    }

}
