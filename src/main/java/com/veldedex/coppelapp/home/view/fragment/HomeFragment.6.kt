package com.veldedex.coppelapp.home.view.fragment

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.binding.CreditCardBinding
import app.ui.binding.HomeBinding
import app.ui.binding.ImageBinding
import tasks.Task
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.data.remote.request.CarouselRecommendedRequest
import com.veldedex.coppelapp.carousel.domain.model.CarouselHomeOrder
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.RegisterCreditVeldedexModalActivity
import com.veldedex.coppelapp.helpers.ChatLauncher
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.UserChatData
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.viewmodel.DailyOfferViewModel
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel

class HomeFragment : Hilt_HomeFragment(), HomeAnalyticsEvents {

    lateinit var fragmentHomeBinding: HomeBinding

    private var flagRecommended: Boolean = false
    private lateinit var layoutCreditBannerBinding: ImageBinding
    private lateinit var dailyOfferViewModel: DailyOfferViewModel

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var carouselViewModel: CarouselViewModel
    private lateinit var userChatData: UserChatData

    /**
     * One instance is reused for every recommended-carousel result rather than built per emission.
     */
    private val recommendedCarouselAnalytics: ProductCarouselFragment = ProductCarouselFragment()


    private fun observeWallet() {
        homeViewModel.wallet.observe(viewLifecycleOwner) {
            validateWalletFunction(it)
        }

        homeViewModel.errorWallet().observe(viewLifecycleOwner) {
            Log.e(it.errorCode, it.userMessage)
        }
        homeViewModel.firebaseEvent.value = getString(R.string.route_home)
    }

    private fun observerCarouselRecommendedAnalytics() {
        // A stored value that is empty also falls back to "invited", so the request never carries
        // an empty customer id.
        var customerId = Helpers.getPrefe(getString(R.string.customer_email), "invited")
        if (customerId.isEmpty()) customerId = "invited"
        val numCity = Helpers.getPrefe("num_ciudad", "")
        carouselViewModel.callRecommendedCarousel(
            CarouselRecommendedRequest(
                numCity = numCity,
                customerId = customerId
            )
        )
        carouselViewModel.getRecommendedCarousel.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Result.Success -> {
                    setCarouselProductHomeAnalytics(
                        recommendedCarouselAnalytics,
                        it.data as ProductEntry
                    )

                    // The analytics carousel is only verified on the first result
                    if (!flagRecommended) {
                        fragmentHomeBinding.recommendedAnalyticsFrame.run {
                            verifyCarouselAnalytics(
                                recommendedCarouselAnalytics,
                                this,
                                it.data
                            )
                            // The flag is set only after the first Success has been verified.
                            // Later Success results only refresh the analytics data. The flag is a
                            // fragment field, so it outlives view recreation while this fragment
                            // instance lives.
                            flagRecommended = true
                        }
                    }
                }

                is Result.Error -> {
                    it.error
                    // An error only hides the frame and leaves flagRecommended untouched, so a
                    // later Success still runs the one-time verification.
                    onErrorCarousel(fragmentHomeBinding.recommendedAnalyticsFrame)
                }

                is Result.Loading -> {
                    it.data
                }
            }
        })


    }

    private fun onClickCloseButtonAddCreditCard(binding: CreditCardBinding) =
        binding.closeButton.setOnClickListener {
            // Once inflated, a ViewStub forwards visibility changes to the inflated layout, so
            // this hides the card either way.
            fragmentHomeBinding.addCreditCardStub.visibility = View.GONE
            sendBasicTag(getString(R.string.cerrar), getString(R.string.credit_register_tag), "", true)
        }

    private fun onClickRegisterCreditButtonAddCreditCard(binding: CreditCardBinding) =
        binding.creditButton.setOnClickListener {
            // The result of the registration modal returns to onActivityResult under request code
            // 1213.
            startActivityForResult(
                Intent(requireContext(), RegisterCreditVeldedexModalActivity::class.java),
                1213
            )
            sendBasicTag(getString(R.string.register_tag), getString(R.string.credit_register_tag), "", true)
        }

    private fun onErrorCarousel(errorLayout: FrameLayout) {
        errorLayout.visibility = View.GONE
    }

    private fun onFailTopCategories() {
        fragmentHomeBinding.departmentsHomeStub.visibility = View.GONE
        fragmentHomeBinding.departmentsTopHomeStub.visibility = View.GONE
    }

    /**
     * Nothing is refreshed when the task fails; the counter, credit banner, services and
     * departments keep their previous state.
     */
    private fun onResumeTaskComplete(fragment: HomeFragment, task: Task) {
        if (task.isSuccessful) {
            fragment.initTemporalCounter()

            fragment.validateCreditBanner()
            fragment.validateServices()
            fragment.upDepartments()

        }
    }

    private fun onCreditBannerInflated(
        fragment: HomeFragment,
        stub: ViewStub,
        view: View
    ) {
        // This lateinit field must be assigned before anything reads it, or the read throws
        // UninitializedPropertyAccessException.
        fragment.layoutCreditBannerBinding = ImageBinding.bind(view)
        fragment.layoutCreditBannerBinding.imageView.setOnClickListener {
            onCreditBannerClicked(fragment, it)
        }
        fragment.setScrollCreditBannerViewer()
    }

    private fun onCreditBannerClicked(
        fragment: HomeFragment,
        it: View
    ) {
        fragment.sendCreditBannerTag("select_promotion", 0L)
        fragment.tagHomeBanners(
            promotionPosition = 0,
            promotionId = "NA",
            promotionName = fragment.getString(R.string.credit),
            promotionCreative = "Selección de Banner campañas",
            promotionType = fragment.getString(
                R.string.view_type_banner
            ),
            promotionLabel = fragment.getString(R.string.the_credit_is_yours_banner)
        )
        fragment.goToCreditRequirements()
    }

    private fun onAddCreditCardInflated(
        fragment: HomeFragment,
        stub: ViewStub,
        view: View
    ) {
        CreditCardBinding.bind(view).apply {
            cardView.isVisible = true
            fragment.onClickCloseButtonAddCreditCard(this)
            fragment.onClickRegisterCreditButtonAddCreditCard(this)
        }
    }

    private fun onChatClicked(fragment: HomeFragment, it: View) {
        ChatLauncher.launchChat(
            context = fragment.requireContext(),
            activity = fragment.requireActivity(),
            userData = fragment.userChatData,
            // Client numbers 90001 and 0 are sent as empty
            cityPhoneNumber = fragment.userChatData.numberClient.let {
                // For example, 90001 or 0 gives "", and 1234 gives "1234".
                if (it == 90001 || it == 0) ""
                else it.toString()
            }
        )
        fragment.sendBasicTag(fragment.getString(R.string.open_chat_tag), "", "", false)
    }

    /**
     * When promotions fail, all five banner slots are hidden together rather than left empty.
     */
    private fun promotionalError() {
        fragmentHomeBinding.firstBanner.visibility = View.GONE
        fragmentHomeBinding.secondBanner.visibility = View.GONE
        fragmentHomeBinding.thirdBanner.visibility = View.GONE
        fragmentHomeBinding.fourthBanner.visibility = View.GONE
        fragmentHomeBinding.fifthBanner.visibility = View.GONE
    }

    private fun requestCarouselProduct() {
        // The location observer is registered before the carousel requests are sent.
        observeLocationChange()
        // One request goes out per origin, in list order. The preferences are re-read on every
        // pass, so each request uses the values current at that moment.
        CarouselHomeOrder.homeCarouselOrder.forEach {
            val numCity = Helpers.getPrefe("num_ciudad", "")
            val carrierLocation = Helpers.getPrefe("carrier_location", "")
            val storeId = Helpers.getPrefe("storeid_default", "")
            carouselViewModel.callCarouselProducts(
                Carousel(
                    numeroTienda = storeId,
                    origin = it,
                    numeroCiudad = numCity,
                    carrierLocation = carrierLocation
                ),
                CarouselEndPoint.CatalogEntry
            )
        }
    }

    private fun requestClientPunctuality() {
        // Comparing with false also excludes a null isGuest, so the request waits until guest
        // status is known.
        if (homeViewModel.isGuest.value == false && isServiceClientPunctualityValid()) {
            // With no login data, no punctuality request is made and no observer is attached.
            getLoginDataResponse()?.let {
                homeViewModel.callPunctualityClient(it.client.toString()).also {
                    homeViewModel.punctualityClient.observe(viewLifecycleOwner) {
                        setClientPunctuality(it)
                    }
                }
            }
        }
    }

    private fun requestDailyOffer() {
        val storeId = Helpers.getPrefe("storeid_default", "")
        val numCity = Helpers.getPrefe("num_ciudad", "")
        val carrierLocation = Helpers.getPrefe("carrier_location", "")
        dailyOfferViewModel.fetchDailyOffer(
            Carousel(
                origin = "OfertaDelDia_App",
                numeroTienda = storeId,
                numeroCiudad = numCity,
                codigoSku = "",
                carrierLocation = carrierLocation
            )
        )
    }

    private fun requestUserCards() {
        homeViewModel.callUserCards()
        // The error observer clears the "prestamo" preference, so a failed card lookup leaves it
        // false.
        homeViewModel.userCards.observe(viewLifecycleOwner, ::validateUserCards)
        homeViewModel.errorUserCards().observe(viewLifecycleOwner) {
            Helpers.setPrefeBool("prestamo", false)
        }
    }

}
