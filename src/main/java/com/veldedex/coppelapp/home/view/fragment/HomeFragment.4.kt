package com.veldedex.coppelapp.home.view.fragment

import android.view.View
import android.widget.HorizontalScrollView
import androidx.lifecycle.Observer
import app.ui.binding.DepartmentsBarBinding
import app.ui.binding.HomeBinding
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.viewmodel.DailyOfferViewModel
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeAnalyticsEvents {

    private var departmentsBarLayoutBinding: DepartmentsBarBinding? = null


    internal lateinit var fragmentHomeBinding: HomeBinding
    /**
     * Implemented by the host so the fragment can move the chip bar into the activity layout.
     */
    interface HomeActivityListener {
        fun addChipGroupView(chipGroupView: HorizontalScrollView)
        fun removeChipGroupView()
        fun manageChipsListener(department: Category?)
    }

    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var carouselViewModel: CarouselViewModel
    private lateinit var dailyOfferViewModel: DailyOfferViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Child fragments are created once per HomeFragment instance and reused if the view is
     * recreated.
     */
    private val productCarousel = ProductCarouselFragment()
    private val sellerCarousel = ProductCarouselFragment()
    private val purchaseCarousel = ProductCarouselFragment()
    private val deliveriesCarousel = ProductCarouselFragment()
    private val recommendedCarousel = ProductCarouselFragment()
    private val extraCarousel = ProductCarouselFragment()
    private val dailyOfferFragment = DailyOfferFragment()


    private fun observeChatIsActive() {
        // The request is fired before observing; the observer is tied to the view lifecycle, so it
        // is dropped when the view is destroyed.
        homeViewModel.callChatSalesForceHomeIsActive()
        homeViewModel.chatSalesForceHomeIsActive.observe(
            viewLifecycleOwner,
            Observer { isActive ->
                if (isActive) {
                    this.fragmentHomeBinding.chatButton.visibility =
                        View.VISIBLE
                } else {
                    this.fragmentHomeBinding.chatButton.visibility =
                        View.GONE
                }
            })
    }

    /**** DailyOffer ****/

    private fun observeCarousels() {
        carouselViewModel.getCarousel.observe(viewLifecycleOwner) {
            // Spots not listed here are dropped without a target, yet still reach the analytics
            // call below.
            when (it.carouselSpot) {
                "App_recomendadosextra" -> setCarouselProduct(extraCarousel, it)
                "App_Recomendados" -> setCarouselProduct(recommendedCarousel, it)
                "Grid1_App" -> setCarouselProduct(productCarousel, it)
                "Grid2_App" -> setCarouselProduct(purchaseCarousel, it)
                "App_Mas_Vendido" -> setCarouselProduct(sellerCarousel, it)
                "personalized" -> setCarouselProduct(deliveriesCarousel, it)
            }
            sendAnalyticsCarousel(it)
        }

        carouselViewModel.carouselError.observe(viewLifecycleOwner) {
            // Errors are routed by userMessage rather than carouselSpot, and any message not
            // listed, "personalized" included, lands on the deliveries frame.
            when (it.userMessage) {
                "App_recomendadosextra" -> onErrorCarousel(fragmentHomeBinding.extraFrame)
                "App_Recomendados" -> onErrorCarousel(fragmentHomeBinding.recommendedFrame)
                "Grid1_App" -> onErrorCarousel(fragmentHomeBinding.productFrame)
                "Grid2_App" -> onErrorCarousel(fragmentHomeBinding.purchaseFrame)
                "App_Mas_Vendido" -> onErrorCarousel(fragmentHomeBinding.sellerFrame)
                else -> onErrorCarousel(fragmentHomeBinding.deliveriesFrame)
            }
        }

        dailyOfferViewModel.dailyOfferLiveData.observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<Any> {
                override fun onChanged(result: Any) {
                    // Loading states change nothing on screen; only a Success fills the offer and
                    // only an Error hides its container.
                    when (result) {
                        is com.veldedex.coppelapp.commons.Result.Success<*> -> {
                            val product =
                                (result as com.veldedex.coppelapp.commons.Result.Success<ProductEntry>).data
                            dailyOfferFragment.setOffer(product, "home")
                            sendAnalyticsCarousel(product)
                        }
                        is com.veldedex.coppelapp.commons.Result.Error<*> -> {
                            val error = (result as com.veldedex.coppelapp.commons.Result.Error<*>).error
                            fragmentHomeBinding.dailyOfferFragment.setVisibility(View.GONE)
                        }
                        is com.veldedex.coppelapp.commons.Result.Loading<*> -> {
                            val loading = (result as com.veldedex.coppelapp.commons.Result.Loading<*>).data
                        }
                    }
                }
            })
    }
    /**** End DailyOffer ****/

    /**** BEGIN Departments and Categories ****/

    private fun loadIcon(url: String, chip: Chip): Unit {
        Glide.with(this).load(url).into(LoadIconTarget(chip))
    }

    private fun manageDetachAttachIdentitySAS() {

        // Slider check and messaging setup only run once a non-blank customer email is stored.
        if (Helpers.getPrefe(getString(R.string.customer_email), "")
                .toString()
                .isNotBlank()
        ) {
            val customerEmail =
                Helpers.getPrefe(getString(R.string.customer_email), "")
            checkIfSliderIsAvailable(customerEmail)
            initFirebaseMessaging()
        }
    }

    private fun manageDepartmentsRecyclerVisibility(isVisible: Boolean) {
        if (isVisible) {
            fragmentHomeBinding.departmentsHomeStub.visibility = View.VISIBLE
        } else {
            fragmentHomeBinding.departmentsHomeStub.visibility = View.GONE
        }
    }

    private fun manageNewDepartmentsBarRemoteConfig() {
        // Both hosts are cleared first because the chip scroll view can have only one parent;
        // adding it while still attached elsewhere throws IllegalStateException.
        getHomeActivityListener()?.removeChipGroupView()
        fragmentHomeBinding.abLayout.removeAllViews()
        // "1" moves the chip bar to the host activity, "2" places it inline in abLayout, and any
        // other value hides the bar and shows the departments stub instead.
        if (firebaseRemoteConfig.getString(getString(R.string.free_shipping_tag_variable)) == "1") {
            fragmentHomeBinding.abLayout.removeAllViews()
            // With no departments bar binding, both hosts stay empty and the stub visibility is
            // left as it was.
            departmentsBarLayoutBinding?.let {
                getHomeActivityListener()?.addChipGroupView(it.horizontalScrollChipGroup)
                manageDepartmentsRecyclerVisibility(false)
            }

        } else if (firebaseRemoteConfig.getString(getString(R.string.free_shipping_tag_variable)) == "2") {
            getHomeActivityListener()?.removeChipGroupView()
            departmentsBarLayoutBinding?.let {
                fragmentHomeBinding.abLayout.addView(it.horizontalScrollChipGroup)
                manageDepartmentsRecyclerVisibility(false)
            }
        } else {
            fragmentHomeBinding.abLayout.removeAllViews()
            getHomeActivityListener()?.removeChipGroupView()
            manageDepartmentsRecyclerVisibility(true)
        }
    }

    private fun observeGetProfileDb() {
        // The loan dialog opens only when a stored profile is present.
        loanModalViewModel.getProfileDbLiveData.observe(this.viewLifecycleOwner) {
            it.getProfile?.let {
                showLoanMaterialDialog(it)
            }
        }
    }

    /**** END Departments and Categories ****/

    //**** Carousel Analytics ****/
    private fun observeCarouselAnalytics() {
        homeViewModel.callCarouselBestSellerAnalyticsIsActive()
        homeViewModel.carouselBestSellerAnalyticsIsActive.observe(
            viewLifecycleOwner
        ) { isActive ->
            if (isActive) {
                callCarouselAnalytics("best_seller")
            } else {
                // A disabled flag is handled like a load failure, so the frame gets the same
                // treatment as an error.
                val carouselFrame = fragmentHomeBinding.bestSellerCarouselAnalyticsFrame
                onErrorCarousel(carouselFrame)
            }

        }
        homeViewModel.callCarouselMostSearchedAnalyticsIsActive()
        homeViewModel.carouselMostSearchedAnalyticsIsActive.observe(
            viewLifecycleOwner
        ) { isActive ->
            if (isActive) {
                callCarouselAnalytics("most_searched")
            } else {
                val carouselFrame = fragmentHomeBinding.mostSearchedCarouselAnalyticsFrame
                onErrorCarousel(carouselFrame)
            }

        }
    }

    private fun observeAnalytics() {
        // Each completed event triggers the next one, so analytics events go out one at a time in
        // queue order.
        analyticsViewModel.onEventComplete.observe(viewLifecycleOwner) {
            analyticsViewModel.sendNextEvent()
        }
    }
}
