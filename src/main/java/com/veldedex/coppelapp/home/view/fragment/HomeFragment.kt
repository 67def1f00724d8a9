package com.veldedex.coppelapp.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.NoInternet.NoInternetActivity
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselAnalytics
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxViewModel
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import com.veldedex.coppelapp.extension.isNetworkConnected
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.UserChatData
import com.veldedex.coppelapp.home.old.model.FinancialServices
import com.veldedex.coppelapp.home.view.BandUtils
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.viewmodel.DailyOfferViewModel
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.home.viewmodel.LoanModalViewModel
import com.veldedex.coppelapp.home.viewmodel.PromotionalBannersViewModel
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.veldedex.coppelapp.workshops.viewmodel.WorkshopsViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AccountItemBinding
import app.ui.binding.CategoriesBinding4
import app.ui.binding.CategoriesBinding5
import app.ui.binding.DepartmentsBarBinding
import app.ui.binding.FinancialServicesBinding
import app.ui.binding.HomeBinding
import app.ui.binding.ImageBinding
import app.ui.binding.LoansCardBinding

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeAnalyticsEvents {

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var workshopsViewModel: WorkshopsViewModel
    private lateinit var carouselViewModel: CarouselViewModel
    private lateinit var layoutDepartmentsHomeBinding: CategoriesBinding4
    private lateinit var layoutDepartmentsTopHomeBinding: CategoriesBinding5
    private lateinit var departmentsBarLayoutBinding: DepartmentsBarBinding
    private lateinit var layoutFinancialServicesBinding: FinancialServicesBinding
    internal lateinit var fragmentHomeBinding: HomeBinding
    private var typeClient = 0
    private var userType = 0
    private var userChatData: UserChatData? = null
    private var isNipVisible = false
    private var storiesFragment: HomeStoriesFragment? = null
    private var flagMostSearched = false
    private var flagBestSeller = false
    private var isPaymentsFlagOn = false
    private var isEmployeesPaymentFlagOn = false
    private var isWalletActive = false
    private lateinit var dailyOfferViewModel: DailyOfferViewModel
    private lateinit var promotionalBannersViewModel: PromotionalBannersViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var layoutAccountBannerBinding: AccountItemBinding
    private lateinit var layoutCreditBannerBinding: ImageBinding
    private lateinit var layoutLoansBannerBinding: LoansCardBinding
    private val loanModalViewModel by activityViewModels<LoanModalViewModel>()
    private val userProfileViewModel by activityViewModels<UserProfileViewModel>()
    private val veldedexPayViewModel by activityViewModels<VeldedexPayViewModel>()
    private val veldedexMaxViewModel by activityViewModels<VeldedexMaxViewModel>()
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    internal var isSpotSasOn = false
    internal var isBannerEvEOn = false
    internal var isBannerSgEOn = false
    internal var isBanner1DSOn = false
    internal var isBanner2DSOn = false

    private var isFlagVeldedexPay = false
    private lateinit var financialServices: ArrayList<FinancialServices>
    private val extraInfo = Bundle().apply { putString("level", "Home") }

    /**
     * extraInfo is declared above the carousels because property initializers run in declaration
     * order, so it must exist before they are built. Every carousel gets this same Bundle, tagging
     * each with level "Home".
     */
    private val extraCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val productCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val sellerCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val purchaseCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val recommendedCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val deliveriesCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val dailyOfferFragment = DailyOfferFragment()

    private var flagRecommended = false

    private val bestSellerCarouselAnalytics = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val recommendedCarouselAnalytics = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val mostSearchedCarouselAnalytics = ProductCarouselFragment.instanceToAddTags(extraInfo)

    private val myTrace = Firebase.performance.newTrace("HomeFragment")

    private fun checkInternetConnection() {
        val context = requireContext()
        if (!context.isNetworkConnected) {
            startActivity(Intent(context, NoInternetActivity::class.java))
        }
    }

    private fun catalogEntryListToParcelableList(
        catalogEntryList: List<CatalogEntry>,
    ): ArrayList<Parcelable> {
        val bundleItems: ArrayList<Parcelable> = arrayListOf()
        var price: Double
        // The output list has one Bundle per input entry, in input order. An empty input list
        // returns an empty list.
        for (catalogEntry in catalogEntryList) {
            // Reset for each entry so an entry without an "Offer" price reports 0 instead of the
            // previous entry's price.
            price = 0.0
            val cPrice = catalogEntry.price
            if (!cPrice.isNullOrEmpty()) {
                for (item in cPrice) {
                    if (item.usage == "Offer")
                        price = item.value.toDouble()
                }
            }
            val bundle = Bundle()
            // A blank or null singleSKUUniqueID falls back to partNumber, so item_id comes from
            // one of the two.
            if (!catalogEntry.singleSKUUniqueID.isNullOrBlank()) {
                bundle.putString("item_id", catalogEntry.singleSKUUniqueID)
            } else {
                bundle.putString("item_id", catalogEntry.partNumber)
            }
            bundle.putString("item_name", catalogEntry.name)
            bundle.putString("item_category", catalogEntry.catEntField2)
            bundle.putString("item_variant", "NA")
            bundle.putString("item_brand", "NA")
            // The price is truncated, not rounded. For example, an offer value of "1299.99" is
            // stored as 1299.
            bundle.putInt("price", price.toInt())
            bundleItems.add(bundle)
        }
        return bundleItems
    }

    /**
     * Info for firebase function
     */
    private fun setPaymentsFlags(jsonObject: JsonObject) {
        // Each flag is on only when its key exists and equals 1. A missing key or any other number
        // leaves it false.
        isPaymentsFlagOn =
            jsonObject.has("payments_module") && jsonObject.get("payments_module").asInt == 1
        isEmployeesPaymentFlagOn =
            jsonObject.has("payments_module_employees") && jsonObject.get("payments_module_employees").asInt == 1
    }

    private fun setThirdPayment(jsonObject: JsonObject){
        fragmentHomeBinding.txtVThirdPayment.visibility =
            if(jsonObject.has("thirdPayment") && jsonObject.get("thirdPayment").asInt == 1){
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun initWalletFunction(jsonObject: JsonObject) {
        isWalletActive =
            jsonObject.has("wallet") && jsonObject.get("wallet").asInt == 1
        // The dashboard is requested only when the wallet flag is on.
        if (isWalletActive)
            veldedexPayViewModel.getDashboardInformation()
    }

    /**
     * Se valida si debe de activar el spot en Home
     */
    internal fun bannerDWithSAS(
        viewGroup: FragmentContainerView,
        mobileChannel: String,
        isBannerVisible: Boolean,
        banner: String,
    ) {
        val bannerToReplace = viewGroup.findViewById<ImageView>(R.id.firstBannerImage)
        val sasCollectorAd = viewGroup.findViewById<SASCollectorAd>(R.id.CI360BannerCampana)
        // An empty banner string leaves both views untouched.
        if (banner.isNotEmpty()) {
            initSASBanners(mobileChannel, isBannerVisible, bannerToReplace, sasCollectorAd)
             // The SAS ad takes the current height of the image it replaces. Before layout that
             // height is 0.
             sasCollectorAd.layoutParams!!.height = bannerToReplace.height
        }
    }

    private fun setLandingCampaignValue(jsonObject: JsonObject) {
        // The preference is stored as a Boolean, true only when the sampling value is 1.
        Helpers.setPrefe(
            "landingCampaignSampling",
            jsonObject.has("landingCampaignSampling") &&
                    jsonObject.get("landingCampaignSampling").asInt == 1
        )
    }

    private fun fetchPromotionalBanners() {
        promotionalBannersViewModel.fetchPromotional()
    }

    private fun delegateCI360BannerCampaignSpot(ad: SASCollectorAd, view: ImageView) {
        ad.delegate = CI360CampaignSpotDelegate(ad, view, this)
    }

    private fun checkIfSliderIsAvailable(mobileChannel: String): Boolean {
        var isAvailable = false
        // isAvailable starts false and changes only when the identity callback runs.
        SASCollector.getInstance().identity(mobileChannel, "customer_id") { available ->
            isAvailable = available
        }
        return isAvailable
    }

    private fun callBands() {
        // The observer is attached after the request. LiveData gives a new observer the latest
        // value, so a result that arrives first is still delivered.
        homeViewModel.callBands()
        homeViewModel.bands.observe(viewLifecycleOwner) { response ->
            BandUtils(analyticsViewModel, requireActivity()).apply {

                // Send the list of categories to BandUtils
                setCategories(homeViewModel.topCategories.value as ArrayList<Any>)
            }.setBandData(response, fragmentHomeBinding.bandText)
        }
    }

    private fun callCarouselAnalytics(typeSpot: String) {
        var mail = Helpers.getPrefe(getString(R.string.customer_email), "invited")
        // A stored email that is null or empty is reported as "invited", the same as the default.
        if (mail.isNullOrEmpty())
            mail = "invited"
        val city = Helpers.getPrefe("num_ciudad", "")
        val carouselAnalytics = CarouselAnalytics(
            typeSpot, city, email = mail
        )
        carouselViewModel.callCarouselAnalytics(carouselAnalytics)
        carouselViewModel.getCarouselAnalytics.observe(viewLifecycleOwner) { entry ->
            when (entry.carouselSpot) {
                "best_seller" -> {
                    setCarouselProductHomeAnalytics(bestSellerCarouselAnalytics, entry)
                    // The analytics data is refreshed on every emission, but the frame is checked
                    // only once per fragment instance.
                    if (!flagBestSeller) {
                        verifyCarouselAnalytics(
                            bestSellerCarouselAnalytics, fragmentHomeBinding.bestSellerCarouselAnalyticsFrame,
                            entry
                        )
                        flagBestSeller = true
                    }
                }
                "most_searched" -> {
                    setCarouselProductHomeAnalytics(mostSearchedCarouselAnalytics, entry)
                    if (!flagMostSearched) {
                        verifyCarouselAnalytics(
                            mostSearchedCarouselAnalytics,
                            fragmentHomeBinding.mostSearchedCarouselAnalyticsFrame, entry
                        )
                        flagMostSearched = true
                    }
                }
            }
        }
        // The failing spot is identified by the error's userMessage. Other values are ignored, so
        // no frame is hidden for them.
        carouselViewModel.carouselErrorAnalytics.observe(viewLifecycleOwner) { error ->
            when (error.userMessage) {
                "best_seller" -> onErrorCarousel(fragmentHomeBinding.bestSellerCarouselAnalyticsFrame)
                "most_searched" -> onErrorCarousel(fragmentHomeBinding.mostSearchedCarouselAnalyticsFrame)
            }
        }
    }

    // Get all Home Configurations
    private fun callFirebaseFunctions() {
        homeViewModel.getUserProfile()
        homeViewModel.callFunctions()
        homeViewModel.functions.observe(viewLifecycleOwner) { jsonElement ->
            if (jsonElement.isJsonObject) {
                setPaymentsFlags(jsonElement)
                initWalletFunction(jsonElement)
                // These handlers run in a fixed order on every emission of functions, not only the
                // first.
                initSAS(jsonElement)
                initHomeStories(jsonElement)
                setThirdPayment(jsonElement)
                setLandingCampaignValue(jsonElement)
                activeCarouselRecommended(jsonElement)
            }
        }
    }

    private fun activeCarouselRecommended(jsonObject: JsonObject){
        // The recommended carousel frame is handled as an error unless carrouselRecommendedHome
        // equals 1. A missing key counts as off.
        if (!(jsonObject.has("carrouselRecommendedHome") && jsonObject.get("carrouselRecommendedHome")
                .asInt == 1)
        ) {
            onErrorCarousel(fragmentHomeBinding.recommendedAnalyticsFrame)
        }
    }
}
