/*
 * Builds the home screen of a single-activity flow as a Hilt fragment that shares most of its view
 * models with the host activity. onCreate starts a performance trace and creates the promotional
 * banner view model. onCreateView inflates the binding and fetches the other view models.
 * onViewCreated wires the ViewStub inflate listeners before anything can show a stub, registers
 * LiveData observers, adds the child carousel fragments and starts the requests whose results
 * those observers render. Fragment fields hold the feature flags from the functions JSON and the
 * current client type; the financial services recycler reads them each time it is rebuilt.
 * onResume fetches Remote Config and applies banner, department and service visibility only when
 * that fetch succeeds, while onPause and onResume report visibility to the SAS collector.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountItemBinding
import app.ui.binding.CategoriesBinding4
import app.ui.binding.CategoriesBinding5
import app.ui.binding.CreditCardBinding
import app.ui.binding.DepartmentsBarBinding
import app.ui.binding.FinancialServicesBinding
import app.ui.binding.HomeBinding
import app.ui.binding.ImageBinding
import app.ui.binding.LoansCardBinding
import app.ui.binding.ModalBinding
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.JsonObject
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.NoInternet.NoInternetActivity
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.data.remote.request.CarouselRecommendedRequest
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselAnalytics
import com.veldedex.coppelapp.carousel.domain.model.CarouselHomeOrder
import com.veldedex.coppelapp.carousel.domain.model.toProductCarouselAnalytics
import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.carousel.presentation.predict.PredictCarouselFragment
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.checkout.model.ResponseUserCards
import com.veldedex.coppelapp.commons.CarouselUtils
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import com.veldedex.coppelapp.core.presentation.notifications.initOneSignalInAppMessages
import com.veldedex.coppelapp.database.brands.Brands
import com.veldedex.coppelapp.database.categories.Categories
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.extension.isNetworkConnected
import com.veldedex.coppelapp.extension.orZero
import com.veldedex.coppelapp.extension.toDoubleOrZero
import com.veldedex.coppelapp.helpers.ChatLauncher
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.analytics.utils.CarouselHomeAnalytics
import com.veldedex.coppelapp.home.analytics.utils.ProductCarouselAnalytics
import com.veldedex.coppelapp.home.extension.getDepartmentsUrl
import com.veldedex.coppelapp.home.extension.getFifthHomerBanner
import com.veldedex.coppelapp.home.extension.getFirstHomerBanner
import com.veldedex.coppelapp.home.extension.getFourthHomerBanner
import com.veldedex.coppelapp.home.extension.getSecondHomerBanner
import com.veldedex.coppelapp.home.extension.getTagUrl
import com.veldedex.coppelapp.home.extension.getThirdHomerBanner
import com.veldedex.coppelapp.home.extension.onViewVisible
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.LoanModal
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.Slider
import com.veldedex.coppelapp.home.model.UserChatData
import com.veldedex.coppelapp.home.model.UserLoanMessages
import com.veldedex.coppelapp.home.old.model.FinancialServices
import com.veldedex.coppelapp.home.view.BandUtils
import com.veldedex.coppelapp.home.view.InteractionInterface
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.view.adapter.CategoriesAdapter
import com.veldedex.coppelapp.home.view.adapter.FinancialServicesAdapter
import com.veldedex.coppelapp.home.view.getFinancialOptionCollaboratorWithoutWallet
import com.veldedex.coppelapp.home.view.getFinancialOptionEmployee
import com.veldedex.coppelapp.home.view.getFinancialOptionGuest
import com.veldedex.coppelapp.home.view.getFinancialOptionWallet
import com.veldedex.coppelapp.home.viewmodel.DailyOfferViewModel
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.home.viewmodel.LoanModalViewModel
import com.veldedex.coppelapp.home.viewmodel.PromotionalBannersViewModel
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.LoginActivity
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.veldedex.coppelapp.user_profile.presentation.profile.GetProfileFromDBState
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.RegisterCreditVeldedexModalActivity
import com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxViewModel
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import com.veldedex.coppelapp.workshops.viewmodel.WorkshopsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Hours
import com.google.android.gms.tasks.Task

/**
 * This is the home fragment.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(),
    HomeAnalyticsEvents {

    /**
     * Taken from the activity's ViewModelProvider in initViewBinding, so it is shared with other
     * fragments of the same activity and must not be read before onCreateView.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var workshopsViewModel: WorkshopsViewModel
    private lateinit var carouselViewModel: CarouselViewModel
    /**
     * Bound only inside the departmentsHomeStub inflate listener; code checks isInitialized
     * because the stub may never be inflated.
     */
    private lateinit var layoutDepartmentsHomeBinding: CategoriesBinding4
    /**
     * Bound only inside the departmentsTopHomeStub inflate listener, which runs the first time
     * upDepartments makes that stub visible.
     */
    private lateinit var layoutDepartmentsTopHomeBinding: CategoriesBinding5
    /**
     * Stays null until initDepartmentChips first builds the chip bar; once it is non-null, later
     * category emissions skip rebuilding the chips.
     */
    private var departmentsBarLayoutBinding: DepartmentsBarBinding? = null
    /**
     * Set in the financial services stub inflate listener; while it is null, initFinancialRecycler
     * hides the stub instead of filling the recycler.
     */
    private var layoutFinancialServicesBinding: FinancialServicesBinding?= null
    /**
     * Root binding assigned in initViewBinding; internal, so other code in the module can reach
     * the views through it.
     */
    internal lateinit var fragmentHomeBinding: HomeBinding
    /**
     * Client type of the stored login user as computed in validateWalletFunction, or 0 when no
     * login JSON is stored; goToAccountOrWallet and showBannerAccount branch on 2 and 3.
     */
    private var typeClient = 0
    /**
     * Set to 1, 2 or 3 by setUIByCustomerType and left at 0 for guests and any other client type;
     * Pay and Max flag changes rebuild the services list with it, so 0 selects the guest list.
     */
    private var userType = 0
    /**
     * Created in onViewCreated before the profile observers that write names, phone, email and
     * client number into it; the chat button passes it to ChatLauncher.
     */
    private lateinit var userChatData: UserChatData
    /**
     * Reset to false in every onResume and set to true by the nip observer in initWalletNip.
     */
    private var isNipVisible = false
    /**
     * Created at most once by showHomeStories; the isInitialized check stops a second stories
     * fragment from being added when the functions JSON emits again.
     */
    private lateinit var storiesFragment : HomeStoriesFragment
    /**
     * Ensures the most searched analytics carousel is verified only on its first result, while
     * later results still refresh its products.
     */
    private var flagMostSearched = false
    /**
     * Same one-time verification guard as flagMostSearched, for the best seller analytics
     * carousel.
     */
    private var flagBestSeller = false
    /**
     * True only when both the third-party and the cash payment keys of the functions JSON equal 1;
     * employee and collaborator lists also require isEmployeesPaymentFlagOn.
     */
    private var isPaymentsFlagOn = false
    /**
     * Updated only when the collaborator key is present, so a later JSON without that key keeps
     * the previous value.
     */
    private var isEmployeesPaymentFlagOn = false
    /**
     * Last value passed to validateWalletFunction; it is assigned after showWallet or hideWallet
     * runs, so code reached from those calls still sees the previous value.
     */
    private var isWalletActive = false
    /**
     * Activity-scoped; its dailyOfferLiveData feeds dailyOfferFragment and requestDailyOffer
     * triggers it.
     */
    private lateinit var dailyOfferViewModel: DailyOfferViewModel
    /**
     * Created in onCreate through PromotionalBannersViewModel.create, so it exists before
     * fetchPromotionalBanners and observePromotionalBanners run in onViewCreated.
     */
    private lateinit var promotionalBannersViewModel: PromotionalBannersViewModel
    /**
     * Activity-scoped sender of every analytics event here; observeAnalytics chains each completed
     * event to the next one.
     */
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Bound in the account banner stub listener; setBannerAccount uses isInitialized to choose
     * between restyling it and inflating the stub.
     */
    private lateinit var layoutAccountBannerBinding: AccountItemBinding
    /**
     * Bound in onCreditBannerInflated; validateCreditBanner and setScrollCreditBannerViewer touch
     * it only after an isInitialized check.
     */
    private lateinit var layoutCreditBannerBinding: ImageBinding
    /**
     * Bound when showLoansBanner inflates the loans stub, which happens once per view in
     * onViewCreated.
     */
    private lateinit var layoutLoansBannerBinding: LoansCardBinding
    /**
     * Shared with the activity; its loan modal messages and profile-from-database streams drive
     * the loan dialog.
     */
    private val loanModalViewModel by activityViewModels<LoanModalViewModel>()
    /**
     * Shared with the activity; drives the profile chain fetch, store and read back that decides
     * the credit banners.
     */
    private val userProfileViewModel by activityViewModels<UserProfileViewModel>()
    /**
     * Shared with the activity; each flag it emits is stored in isFlagVeldedexPay and triggers a
     * rebuild of the services list.
     */
    private val veldedexPayViewModel by activityViewModels<VeldedexPayViewModel>()
    /**
     * Shared with the activity; initFinancialOption reads its current flag value directly and
     * treats null as false.
     */
    private val veldedexMaxViewModel by activityViewModels<VeldedexMaxViewModel>()
    /**
     * Assigned in initRemoteConfig during onViewCreated; onResume and the department and credit
     * banner code read it, and they all run after that point.
     */
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    //Flags functions

    internal var isSpotSasOn = false
    /**
     * Each of these banner flags is set by initSAS from the functions JSON and is false when its
     * key is missing or not 1.
     */
    internal var isBannerEvEOn = false
    internal var isBannerSgEOn = false
    internal var isBanner1DSOn = false
    internal var isBanner2DSOn = false

    /**
     * Last value from the Pay flag stream; passed into every financial option builder, so it must
     * be updated before the list is rebuilt.
     */
    private var isFlagVeldedexPay = false
    /**
     * Last non-empty services list shown in the recycler; the scroll analytics in
     * setScrollFinancialServices sends it and sends nothing while it is null.
     */
    private var financialServices : ArrayList<FinancialServices>? = null
    private val extraInfo = Bundle().apply { putString("level", "Home") }

    /**
     * extraInfo is declared above the carousels because property initializers run in declaration
     * order, so it must exist before they are built. Every carousel gets this same Bundle, tagging
     * each with level "Home".
     * Each carousel instance belongs to exactly one frame. Sharing an instance would send
     * analytics under the wrong frame. Child fragments are created once per HomeFragment instance
     * and reused if the view is recreated.
     */
    private val extraCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val productCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val sellerCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val purchaseCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val recommendedCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val deliveriesCarousel = ProductCarouselFragment.instanceToAddTags(extraInfo)
    /**
     * Added to the dailyOfferFragment container in initCarouselFrame and filled through setOffer
     * when a daily offer arrives.
     */
    private val dailyOfferFragment = DailyOfferFragment()

    /**
     * Guards the one-time verification of the recommended analytics carousel in
     * observerCarouselRecommendedAnalytics.
     */
    private var flagRecommended = false

    /**
     * The three analytics carousels are filled with the "home analytics" origin and may be hidden
     * after the check in verifyCarouselAnalytics.
     */
    private val bestSellerCarouselAnalytics = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val recommendedCarouselAnalytics = ProductCarouselFragment.instanceToAddTags(extraInfo)
    private val mostSearchedCarouselAnalytics = ProductCarouselFragment.instanceToAddTags(extraInfo)

    // region analytics
    private val myTrace = Firebase.performance.newTrace("HomeFragment")
    // endregion

    interface HomeActivityListener {
        // Implemented by the host activity or by a parent fragment; getHomeActivityListener looks
        // it up on every call, and each call is skipped when neither implements it.
        fun addChipGroupView(chip: HorizontalScrollView)
        fun removeChipGroupView()
        fun manageChipsListener(category: Category)
    }

    /**
     * Only opens NoInternetActivity; the rest of onViewCreated still runs and sends its requests
     * whether or not the device is connected.
     */
    private fun checkInternetConnection() {
        val context = requireContext()
        if (!context.isNetworkConnected()) {
            startActivity(Intent(context, NoInternetActivity::class.java))
        }
    }

    /**
     * Turns catalog entries into GA4-style item bundles in list order. For price usages [List
     * 1299, Offer "999.9"] the Offer value is used and sent as 999 because toInt drops the
     * fraction; when several entries are marked Offer the last one wins. item_id falls back to
     * partNumber when singleSKUUniqueID is null or blank.
     */
    private fun catalogEntryListToParcelableList(
        catalogEntryList: List<CatalogEntry>,
    ): ArrayList<Parcelable> {
        val bundleItems: ArrayList<Parcelable> = arrayListOf()
        var price: Double
        for (catalogEntry in catalogEntryList) {
            // Reset for each entry, so an entry with no Offer price reports 0 instead of the
            // previous entry's price.
            price = 0.0
            val cPrice = catalogEntry.price
            if (!cPrice.isNullOrEmpty()) {
                for (item in cPrice) {
                    if (item.usage == "Offer")
                        price = item.value.toDoubleOrZero()
                }
            }
            val bundle = Bundle()
            if (!catalogEntry.singleSKUUniqueID.isNullOrBlank()) {
                bundle.putString("item_id", catalogEntry.singleSKUUniqueID)
            } else {
                bundle.putString("item_id", catalogEntry.partNumber)
            }
            bundle.putString("item_name", catalogEntry.name)
            bundle.putString("item_category", catalogEntry.catEntField2)
            bundle.putString("item_variant", "NA")
            bundle.putString("item_brand", "NA")
            // Price is sent as a truncated Int, so 999.9 becomes 999.
            bundle.putInt("price", price.toInt())
            bundleItems.add(bundle)
        }
        return bundleItems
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
        // Both views are looked up inside the given container, so it must hold a layout with
        // firstBannerImage and CI360BannerCampana.
        val bannerToReplace = viewGroup.findViewById<ImageView>(R.id.firstBannerImage)
        val sasCollectorAd = viewGroup.findViewById<SASCollectorAd>(R.id.CI360BannerCampana)
        // An empty banner string leaves the ad unloaded and its height untouched.
        if (banner.isNotEmpty()) {
            initSASBanners(mobileChannel, isBannerVisible, bannerToReplace, sasCollectorAd)
             // Copies the image's current height onto the ad view; View.getHeight returns 0 before
             // the image has been laid out.
             sasCollectorAd.layoutParams!!.height = bannerToReplace.height
        }
    }


    private fun fetchPromotionalBanners() {
        // Only triggers the fetch; the result arrives through promotionalBannerLiveData, which
        // observePromotionalBanners registers earlier in onViewCreated.
        promotionalBannersViewModel.fetchPromotional()
    }

    private fun delegateCI360BannerCampaignSpot(ad: SASCollectorAd, view: ImageView) {
        // Ad events go to a CampaignBannerAdDelegate built with the ad, the image it sits over and
        // this fragment.
        ad.delegate = CampaignBannerAdDelegate(ad, view, this)
    }

    /**
     * The callback writes into a local flag, and the returned value is whatever that flag holds
     * when identity returns.
     */
    private fun checkIfSliderIsAvailable(mobileChannel: String): Boolean {
        var isAvailable = false
        SASCollector.getInstance().identity(mobileChannel, "customer_id") { available ->
            isAvailable = available
        }
        return isAvailable
    }

    private fun callBands() {
        // Starts the request before observing; each emission builds a new BandUtils with whatever
        // top categories value exists at that moment, which can still be null.
        homeViewModel.callBands()
        homeViewModel.getBands().observe(viewLifecycleOwner) { response ->
            BandUtils(analyticsViewModel, requireActivity()).apply {

                // Send the list of categories to BandUtils
                setCategories(homeViewModel.getTopCategories().value)
            }.setBandData(response, fragmentHomeBinding.bandText)
        }
    }

    /**
     * The email preference falls back to "invited" both when it is missing and when it is stored
     * empty.
     */
    private fun callCarouselAnalytics(typeSpot: String) {
        var mail = Helpers.getPrefe(getString(R.string.customer_email), "invited")
        if (mail.isNullOrEmpty())
            mail = "invited"
        val city = Helpers.getPrefe("num_ciudad", "")
        val carouselAnalytics = CarouselAnalytics(
            typeSpot, city, email = mail
        )
        // Both spots share one result stream and one error stream, so the when blocks below route
        // each entry by its carouselSpot or userMessage.
        carouselViewModel.callCarouselAnalytics(carouselAnalytics)
        carouselViewModel.getCarouselAnalytics.observe(viewLifecycleOwner) { entry ->
            when (entry.carouselSpot) {
                "best_seller" -> {
                    setCarouselProductHomeAnalytics(bestSellerCarouselAnalytics, entry)
                    // Products are refreshed on every emission, but the enough-products check and
                    // the view event run only for the first entry of this spot.
                    if (!flagBestSeller) {
                        verifyCarouselAnalytics(
                            bestSellerCarouselAnalytics, fragmentHomeBinding.bestSellerCarouselFrame,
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
                            fragmentHomeBinding.mostSearchedCarouselFrame, entry
                        )
                        flagMostSearched = true
                    }
                }
            }
        }
        // The error's userMessage carries the spot name; any other value is ignored here.
        carouselViewModel.carouselErrorAnalytics.observe(viewLifecycleOwner) { error ->
            when (error.userMessage) {
                "best_seller" -> onErrorCarousel(fragmentHomeBinding.bestSellerCarouselFrame)
                "most_searched" -> onErrorCarousel(fragmentHomeBinding.mostSearchedCarouselFrame)
            }
        }
    }

    // Get all Home Configurations
    private fun callFirebaseFunctions() {
        // Profile and functions requests are both started before the functions observer is
        // attached, and initHomeStories later depends on the profile stream.
        homeViewModel.getUserProfile()
        homeViewModel.callFunctions()
        // Non-object JSON is ignored, so every flag keeps its default or its previous value.
        homeViewModel.functions.observe(viewLifecycleOwner) { jsonElement ->
            if (jsonElement.isJsonObject) {
                // Payment flags are set before initWalletFunction, because the wallet path
                // rebuilds the services list and that list reads those flags.
                setPaymentsFlags(jsonElement)
                initWalletFunction(jsonElement)
                initSAS(jsonElement)
                // Registers a new profile observer on every functions emission; showHomeStories
                // keeps that from adding a second stories fragment.
                initHomeStories(jsonElement)
                setThirdPayment(jsonElement)
                setLandingCampaignValue(jsonElement)
                activeCarouselRecommended(jsonElement)
            }
        }
    }

    private fun activeCarouselRecommended(jsonObject: JsonObject){
        // The key is read exactly as spelled here; when it is missing or not 1 the recommended
        // analytics frame is hidden, and this method never shows it again.
        if (!(jsonObject.has("carrouselRecommendedHome") && jsonObject.get("carrouselRecommendedHome")
                .asInt == 1)
        ) {
            onErrorCarousel(fragmentHomeBinding.recommendedAnalyticsFrame)
        }
    }

    private fun fetchUserProfile() {
        // Uses a default request; the result reaches observeUserProfile and starts the profile
        // chain that ends in the credit banner decision.
        val request = ConsultProfileRequest()
        userProfileViewModel.getProfile(request)
    }

    private fun fetchUserProfileFromDB() {
        // The result is handled by observeUserProfileFromDB, which decides the credit registration
        // request for client type 3.
        userProfileViewModel.getProfileDb()
    }

    /**
     * Returns null when the container holds no fragment or a fragment of another type.
     */
    private fun getCampaignSpotBanner(): SliderCarouselViewFragment? {
        return childFragmentManager
            .findFragmentById(R.id.sliderCarouselViewFragmentContainer) as?
                SliderCarouselViewFragment
    }

    private fun getCarouselPersonalized() {
        // The request is started before observing, and emissions with an empty list are ignored.
        homeViewModel.callCarouselPersonalized()
        homeViewModel.getCarouselPersonalized().observe(viewLifecycleOwner, {

            if (it.isNotEmpty()) {
                val carouselPersonalizedResponse = ProductEntry()
                carouselPersonalizedResponse.carouselName = it.first().carouselName
                carouselPersonalizedResponse.catalogEntryView = it.first().catalogEntryView

            }
        })
    }

    private fun getVeldedexMaxFlag() {
        // Each Max flag emission rebuilds the services list for userType; initFinancialOption
        // reads the flag's value directly, so the emitted value is not needed here.
        veldedexMaxViewModel.loadVeldedexMaxFlag()
        veldedexMaxViewModel.getFlagIsActive().observe(viewLifecycleOwner, {
            initFinancialRecycler(userType)
        })
    }

    private fun getVeldedexPayFlag() {
        // Starts the flag request; the observer below registers afterwards and still receives a
        // value that is already stored in the LiveData.
        veldedexPayViewModel.getVeldedexPayFlagIsActive()
        // Each flag state emitted while the view exists is passed to validateVeldedexPayFlag.
        veldedexPayViewModel.getFlagState.observe(viewLifecycleOwner, ::validateVeldedexPayFlag)
    }

    /**
     * Each banner getter returns null when its container is empty or holds another fragment type,
     * and callers then skip that banner.
     */
    private fun getFifthBanner(): PromotionalBannersFragment? {
        return childFragmentManager.findFragmentById(R.id.fifthBanner) as?
                PromotionalBannersFragment
    }

    private fun getFirstBanner(): PromotionalBannersFragment? {
        return childFragmentManager.findFragmentById(R.id.firstBanner) as?
                PromotionalBannersFragment
    }

    private fun getFourthBanner(): PromotionalBannersFragment? {
        return childFragmentManager.findFragmentById(R.id.fourthbanner) as?
                PromotionalBannersFragment
    }

    /**
     * The activity is checked before the parent fragment, so an implementing activity wins when
     * both implement the interface.
     */
    private fun getHomeActivityListener(): HomeActivityListener? {
        return ((activity as? HomeActivityListener)
            ?: (parentFragment as? HomeActivityListener))
    }

    private fun getLoginDataResponse(): User? {
        // The login user is stored as JSON under "cliente"; Gson's fromJson returns null for an
        // empty string, so a missing login gives null.
        val cClient = Helpers.getPrefe("cliente", "")
        return Helpers.gson.fromJson(cClient, User::class.java)
    }

    private fun getSecondBanner(): PromotionalBannersFragment? {
        return childFragmentManager.findFragmentById(R.id.secondBanner) as?
                PromotionalBannersFragment
    }

    private fun getThirdBanner(): PromotionalBannersFragment? {
        return childFragmentManager.findFragmentById(R.id.thirdBanner) as?
                PromotionalBannersFragment
    }

    private fun goToAccountOrWallet() {
        // Guest status from preferences wins over the wallet flag; the else branch does not
        // navigate itself but posts Statement for an observer of userInteraction to handle.
        when {
            Helpers.getPrefeBool("bInvitado", false) -> {
                IntentUtils.intentToAccount(requireActivity())
            }
            isWalletActive -> {
                // With the wallet active, only client types 2 and 3 go to the wallet screen; every
                // other type, including 0, opens the account screen.
                if (typeClient != 2 && typeClient != 3) {
                    IntentUtils.intentToAccount(requireActivity())
                } else {
                    IntentUtils.intentToWallet(requireActivity())
                }
            }
            else -> {
                homeViewModel.userInteraction.value = InteractionInterface.Statement
            }
        }
    }

    private fun goToCreditRequirements() {
        // Opens a URL from a string resource instead of starting an activity.
        Utilities.openUrl(getString(R.string.VELDEDEX_CREDIT_URL), requireContext())
    }

    /**
     * Launched by the loans banner click before the click's analytics tag is sent.
     */
    private fun goToLoans() = startActivity(Intent(requireContext(), LendsActivity::class.java))

    /**
     * Opens the subcategory screen as screen type 3, passing the term under both the search and
     * search word keys and marking the origin as a carousel.
     */
    fun goToSearchTerm(searchTerm: String) {
        IntentUtils.intentToSubCategory(
            requireContext(), bundleOf(
                getString(R.string.n_screen_type) to 3,
                getString(R.string.c_search) to searchTerm,
                getString(R.string.search_word) to searchTerm,
                getString(R.string.route) to getString(R.string.rule),
                getString(R.string.is_from_carousel) to true
            )
        )
    }

    private fun hideKeyBoard() {
        // Nothing happens when the fragment is detached or nothing has focus, because the window
        // token comes from the focused view.
        activity?.let { act ->
            act.currentFocus?.let { v ->
                val imm =
                    act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
    }

    /**
     * Types 2 and 3 map to VELDEDEX_WALLET and VELDEDEX_PHONE, type 1 passes 5, and any other value
     * leaves the recycler and the account banner unchanged.
     */
    private fun hideWallet(userType: Int) {
        when (userType) {
            2 -> {
                // Only type 2 also hides the account banner; type 3 keeps it and still gets the
                // guest-style list through VELDEDEX_PHONE.
                fragmentHomeBinding.accountBannerStub.visibility = View.GONE
                initFinancialRecycler(VELDEDEX_WALLET)
            }
            3 -> initFinancialRecycler(VELDEDEX_PHONE)
            1 -> initFinancialRecycler(5)
        }
    }

    private fun initCarouselFrame() {
        // One transaction per container, each committed asynchronously; the daily offer is added
        // without a transition and every carousel with a fade.
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.dailyOfferFragment.id, dailyOfferFragment)
            .setTransition(FragmentTransaction.TRANSIT_NONE).commit()
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.extraFrame.id, extraCarousel)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.productFrame.id, productCarousel)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.sellerFrame.id, sellerCarousel)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.purchaseFrame.id, purchaseCarousel)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.recommendedFrame.id, recommendedCarousel)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        // The predict frames are nullable in the binding, so those layouts may lack them; the id
        // passed to add comes from predictHomeFrame?.id.orZero().
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.predictHomeFrame?.id.orZero(), PredictCarouselFragment.newInstance(CarouselType.HOME))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        // Predict carousels get fresh instances on every call, unlike the field carousels above.
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.predictRecommendedFrame?.id.orZero(), PredictCarouselFragment.newInstance(CarouselType.RECOMMENDED))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.deliveriesFrame.id, deliveriesCarousel)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.bestSellerCarouselFrame.id, bestSellerCarouselAnalytics)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.mostSearchedCarouselFrame.id, mostSearchedCarouselAnalytics)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.recommendedAnalyticsFrame.id, recommendedCarouselAnalytics)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
    }

    private fun initDepartmentChips(categoryList: ArrayList<Category>) {
        // Chips are built only the first time; later category emissions skip straight to
        // re-placing the existing bar.
        if (departmentsBarLayoutBinding == null) {
            departmentsBarLayoutBinding = DepartmentsBarBinding.inflate(layoutInflater)
            departmentsBarLayoutBinding?.departmentsChipGroup?.removeAllViews()
            activity?.run {
                categoryList.forEach { categoryChip ->
                    val chip = Chip(this).apply {
                        setTextColor(ContextCompat.getColor(this@run, R.color.shark))
                        text = categoryChip.name
                        id = ViewCompat.generateViewId()
                        // A category named exactly "Ofertas" gets the local offers drawable, and
                        // every other chip loads its image URL through Glide.
                        if (categoryChip.name == "Ofertas") {
                            chipIcon = AppCompatResources.getDrawable(
                                this@run, R.drawable.ic_offers
                            )
                        } else {
                            loadIcon(categoryChip.image, this)
                        }
                        // Clicks hand the category to the activity or parent listener; when
                        // neither implements it, the click does nothing.
                        setOnClickListener {
                            getHomeActivityListener()?.manageChipsListener(categoryChip)
                        }
                    }
                    departmentsBarLayoutBinding?.departmentsChipGroup?.addView(chip)
                }
            }
        }
        // Runs on every emission, even when the bar already exists, so a changed Remote Config
        // value can move the bar.
        manageNewDepartmentsBarRemoteConfig()
    }

    //Financial Option function

    private fun initFinancialOption(numberOfFinancialServices: Int): ArrayList<FinancialServices> {

        // Maps the requested list type to option builders: 0, 2 and 3 use the guest list, 1 the
        // employee list, 5 the collaborator list without wallet and 4 the wallet list. Any other
        // value yields an empty list, and initFinancialRecycler then hides the section. Example:
        // wallet off with client type 3 reaches here as 3 and shows the guest list.
        val servicesList = arrayListOf<FinancialServices>()

        when (numberOfFinancialServices) {
            0, //Guest
            2, 3 -> servicesList.addAll(
                getFinancialOptionGuest(
                    requireContext(),
                    isPaymentsFlagOn,
                    isFlagVeldedexPay,
                    veldedexMaxViewModel.getFlagIsActive().value ?: false
                )
            )
            // Employees see payments only when the general payments flag and the collaborator flag
            // are both true.
            1 -> servicesList.addAll(
                getFinancialOptionEmployee(
                    requireContext(),
                    isPaymentsFlagOn && isEmployeesPaymentFlagOn,
                    isFlagVeldedexPay
                )
            )
            5 -> servicesList.addAll(
                getFinancialOptionCollaboratorWithoutWallet(
                    requireContext(),
                    isPaymentsFlagOn && isEmployeesPaymentFlagOn,
                    isFlagVeldedexPay
                )
            )

            4 -> servicesList.addAll(
                getFinancialOptionWallet(
                    requireContext(),
                    isPaymentsFlagOn,
                    isFlagVeldedexPay,
                    veldedexMaxViewModel.getFlagIsActive().value ?: false
                )
            )
        }

        return servicesList
    }

    //Recycler functions

    private fun initFinancialRecycler(numberOfFinancialServices: Int) {
        // Builds the list first; an empty list or a binding that is not yet bound falls through to
        // hiding the stub.
        val servicesList = initFinancialOption(numberOfFinancialServices)

        if (servicesList.isNotEmpty())
            layoutFinancialServicesBinding?.let { stubBinding ->
                financialServices = servicesList
                stubBinding.financialServicesRecycler.apply {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    // A new adapter is created on every rebuild, so flag changes replace the whole
                    // list instead of updating it.
                    val servicesAdapter = FinancialServicesAdapter(requireContext(), this@HomeFragment)
                    servicesAdapter.submitFinancialServicesList(servicesList)
                    adapter = servicesAdapter
                    isNestedScrollingEnabled = false
                    // The cache size equals the list size, so every service item stays cached
                    // while scrolling.
                    setItemViewCacheSize(servicesList.size)
                }
                // Leaves the method so the stub-hiding line below runs only when nothing was
                // shown.
                return
            }
        // Setting GONE on an inflated ViewStub applies to the view it inflated.
        fragmentHomeBinding.financialServicesStub.visibility = View.GONE
    }


    private fun initFirebaseMessaging(){
        // The token is fetched asynchronously; a failed task is dropped silently, and a successful
        // one registers the token with SASCollector and sets the "SASChannel" notification channel
        // id.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            val token = task.result
            SASCollector.getInstance().registerForMobileMessages(token)
            SASCollector.getInstance().setPushNotificationChannelId("SASChannel")
        }
    }

    private fun initHomeStories(`object`: JsonObject){
        // The JSON captured here is reused for every later profile emission, so the stories
        // decision follows this functions response until a new one registers another observer.
        homeViewModel.userProfileData.observe(viewLifecycleOwner){ result ->
            updateUserProfileStories(
                result,
                `object`
            )
        }
    }

    private fun initOnSuccessProfile(userProfile: GetProfile) {
        // Copies name, phone and gender into the chat data and then stores the profile;
        // observeInsertProfile reacts to that insert and adds email and client number.
        userChatData.run {
            firstName = userProfile.firstName
            lastName = userProfile.lastName
            telephone = userProfile.phone1
            gender = StringExtension.getGender(userProfile.gender)
            userProfileViewModel.insertProfileDb(userProfile)
        }
    }

    private fun initPrincipalSurvey(){
        lifecycleScope.launch {
        }
    }

    private fun initRemoteConfig() {
        // A one-second minimum fetch interval lets the fetchAndActivate in every onResume reach
        // the server nearly every time.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The XML defaults apply until fetched values have been activated.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default_map)
    }

    private fun initSAS(`object`: JsonObject) {
        // Each banner flag is true only when its key is present and equals 1; a missing key resets
        // the flag to false.
        isSpotSasOn = if (`object`.has(getString(R.string.functions_spot_sas)))
            `object`.get(getString(R.string.functions_spot_sas)).asInt == 1
        else false

        isBannerSgEOn = if (`object`.has("bannerSegmentEHome"))
            `object`.get("bannerSegmentEHome").asInt == 1
        else false

        isBannerEvEOn = if (`object`.has("bannerEventEHome"))
            `object`.get("bannerEventEHome").asInt == 1
        else false

        isBanner1DSOn = if (`object`.has("banner1DHomeSeg"))
            `object`.get("banner1DHomeSeg").asInt == 1
        else false

        isBanner2DSOn = if (`object`.has("banner2DHomeSeg"))
            `object`.get("banner2DHomeSeg").asInt == 1
        else false

        // Only the spot flag starts loading the collector ad; the other flags are only stored
        // here.
        if (isSpotSasOn)
            initSASCollector()

    }

    internal fun initSASBanners(idBanner: String, isActive: Boolean, imageView: ImageView, sasCollectorAd: SASCollectorAd) {
        // An inactive banner is not loaded; load and delegate failures are printed and not
        // rethrown.
        if (isActive){
            runCatching {
                sasCollectorAd.load(idBanner, HashMap())
                delegateCI360BannerCampaignSpot(sasCollectorAd, imageView)
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    private fun initSASCollector(){
        // Runs from initSAS and again after promotional banners load, so the ad can load twice,
        // and both calls need the spot flag.
        if (isSpotSasOn)
            runCatching {
                // A missing view makes the non-null assignment throw inside runCatching, so the
                // failure is only printed.
                val ci360BannerCampana: ImageView = fragmentHomeBinding.homeScrollView.findViewById(R.id.firstBannerImage)
                val sasCollectorAd: SASCollectorAd = fragmentHomeBinding.homeScrollView.findViewById(R.id.CI360BannerCampana)
                val params = HashMap<String, String>()
                sasCollectorAd.load(getString(com.veldedex.coppelapp.R.string.CAMPANA_SAS_BANNER_ID), params)
                delegateCI360BannerCampaignSpot(sasCollectorAd, ci360BannerCampana)
            }.exceptionOrNull()?.printStackTrace()
    }

    private fun initSliderView() {
        // Visibility depends only on whether the layout placed a SliderCarouselViewFragment in its
        // container.
        if (getCampaignSpotBanner() != null)
            fragmentHomeBinding.sliderCarouselFragment.visibility = View.VISIBLE
        else
            fragmentHomeBinding.sliderCarouselFragment.visibility = View.GONE
    }

    private fun initTemporalCounter() = runCatching{
        // The tablet URL is chosen from the is_tablet resource boolean.
        val urlCounter = if (resources.getBoolean(R.bool.is_tablet))
            requireActivity().getString(R.string.SEASON_COUNTER_URL_TABLET)
        else
            requireActivity().getString(R.string.SEASON_COUNTER_URL)

        // The counter web view is shown only while the "buen_fin_counter" Remote Config boolean is
        // true; any failure is printed.
        if (firebaseRemoteConfig.getBoolean("buen_fin_counter")){
            fragmentHomeBinding.webViewCounter.visibility = View.VISIBLE
            Utilities.launchWebView(urlCounter, fragmentHomeBinding.webViewCounter)
        } else {
            fragmentHomeBinding.webViewCounter.visibility = View.GONE
        }
    }.exceptionOrNull()?.printStackTrace()

    private fun initTopCategories() {
        // The result is delivered to observeTopCategories, which is registered only after a
        // departments stub inflates.
        homeViewModel.callTopCategories()
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated without attaching to the container, as onCreateView requires.
        fragmentHomeBinding = HomeBinding.inflate(inflater, container, false)
        // All five view models come from the activity's provider, so their state persists across
        // this fragment's view recreation.
        analyticsViewModel = ViewModelProvider(requireActivity())[AnalyticsViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        carouselViewModel = ViewModelProvider(requireActivity())[CarouselViewModel::class.java]
        dailyOfferViewModel = ViewModelProvider(requireActivity())[DailyOfferViewModel::class.java]
        workshopsViewModel = ViewModelProvider(requireActivity())[WorkshopsViewModel::class.java]
        return fragmentHomeBinding.root
    }

    private fun initWalletFunction(`object`: JsonObject) {
        val isActive = `object`.run {
            // The key comes from a string resource; the wallet is active only when that key is
            // present and equals 1.
            has(requireActivity().getString(R.string.functions_wallet)) &&
                    get(requireActivity().getString(R.string.functions_wallet)).asInt == 1
        }
        validateWalletFunction(isActive)
    }

    private fun initWalletNip() {
        // With no stored login, the safe call yields null and toString sends the text "null" as
        // the client number.
        homeViewModel.callWalletNip(getLoginDataResponse()?.client.toString())
        homeViewModel.getNip().observe(viewLifecycleOwner) { nip: String ->
            val nipAux = Helpers.getPrefe("nipWallet_HomeActivity", "")
            // isNipVisible only ever flips to true here. It does so when the stored nip differs
            // from the new one. Both prefs are then overwritten, so a repeated nip never
            // triggers it again.
            if (nipAux != nip && !isNipVisible) {
                isNipVisible = true
            }
            // The nip is written under two keys, the second only as the comparison value for the
            // next emission.
            Helpers.setPrefe("nipWallet", nip)
            Helpers.setPrefe("nipWallet_HomeActivity", nip)
        }
        // The error code is used as the log tag.
        homeViewModel.errorNip().observe(viewLifecycleOwner) { error: ErrorResponse ->
            Log.e(error.errorCode, error.userMessage)
        }
    }

    // Valid when never checked before or at least 24 hours have passed since the last check
    private val isServiceClientPunctualityValid: Boolean
        get() {
            // Example: a check saved at 18:00 Monday is 6 hours before Tuesday's start of day, so
            // not valid; by Wednesday's start it is 30 hours, so valid. -1 means no punctuality
            // has been saved.
            val prevPunctualityTimestamp: Long = Helpers.getPrefeLong("lastServiceClientPunctuality", -1)

            // Now is cut to the start of today, while setClientPunctuality stores the full current
            // time.
            val nowTimeStamp: Long = DateTime.now().withTimeAtStartOfDay().millis

            if (prevPunctualityTimestamp == -1L)
                return true

            val hours = Hours.hoursBetween(
                DateTime(prevPunctualityTimestamp),
                DateTime(nowTimeStamp)
            )
            return 24 <= hours.hours
        }


    private fun observeChatIsActive() {
        // The chat button visibility follows every emitted flag value, not only the first one.
        homeViewModel.callChatSalesForceHomeIsActive()
        homeViewModel.getChatSalesForceHomeIsActive().observe(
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
        // Spot names route results to their carousel; every result, including unknown spots, still
        // sends a carousel view event.
        carouselViewModel.getCarousel.observe(viewLifecycleOwner) {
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

        // Every unlisted error message, including "personalized", hides the deliveries frame.
        carouselViewModel.carouselError.observe(viewLifecycleOwner) {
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
                // Success is cast to ProductEntry data, passed to the daily offer fragment with
                // the "home" origin and reported as a carousel view; Error hides the container;
                // Loading changes nothing.
                override fun onChanged(result: Any) {
                    when (result) {
                        is com.veldedex.coppelapp.commons.Result.Success<*> -> {
                            val product =
                                (result as com.veldedex.coppelapp.commons.Result.Success<ProductEntry>).data
                            dailyOfferFragment.setOffer(product, "home")
                            sendAnalyticsCarousel(product)
                        }
                        is com.veldedex.coppelapp.commons.Result.Error<*> -> {
                            val error = result.error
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
        // Glide is bound to this fragment's lifecycle and delivers the image to a ChipIconTarget
        // for the chip.
        Glide.with(this).load(url).into(ChipIconTarget(chip))
    }

    private fun manageDetachAttachIdentitySAS() {

        // Runs only when a non-blank customer email is stored, so guests never register identity
        // or the push token.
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

    /**
     * Showing a ViewStub that has not been inflated yet inflates it, which runs the listener set
     * in setCategoriesViews.
     */
    private fun manageDepartmentsRecyclerVisibility(isVisible: Boolean) {
        if (isVisible) {
            fragmentHomeBinding.departmentsHomeStub.visibility = View.VISIBLE
        } else {
            fragmentHomeBinding.departmentsHomeStub.visibility = View.GONE
        }
    }

    private fun manageNewDepartmentsBarRemoteConfig() {
        // A view can have only one parent, so the bar is detached from the host and from abLayout
        // before it is attached anywhere again.
        getHomeActivityListener()?.removeChipGroupView()
        fragmentHomeBinding.abLayout.removeAllViews()
        // "1" places the bar in the host's chip area, "2" places it in abLayout, and any other
        // value shows the departments recycler instead.
        if (firebaseRemoteConfig.getString(getString(R.string.free_shipping_tag_variable)) == "1") {
            fragmentHomeBinding.abLayout.removeAllViews()
            // When the bar has not been built yet, neither place gets it and the recycler
            // visibility stays as it was.
            departmentsBarLayoutBinding?.let {
                getHomeActivityListener()?.addChipGroupView(it.scrollView)
                manageDepartmentsRecyclerVisibility(false)
            }

        } else if (firebaseRemoteConfig.getString(getString(R.string.free_shipping_tag_variable)) == "2") {
            getHomeActivityListener()?.removeChipGroupView()
            departmentsBarLayoutBinding?.let {
                fragmentHomeBinding.abLayout.addView(it.scrollView)
                manageDepartmentsRecyclerVisibility(false)
            }
        } else {
            fragmentHomeBinding.abLayout.removeAllViews()
            getHomeActivityListener()?.removeChipGroupView()
            manageDepartmentsRecyclerVisibility(true)
        }
    }

    private fun observeGetProfileDb() {
        // The loan dialog appears only after the database returns a profile, which the loan
        // observer requests once the modal messages succeed.
        loanModalViewModel.getProfileDbLiveData.observe(this.viewLifecycleOwner) {
            it.getProfile?.let {
                showLoanMaterialDialog(it)
            }
        }
    }

    /**** END Departments and Categories ****/

    //**** Carousel Analytics ****/
    private fun observeCarouselAnalytics() {
        // Each spot checks its own active flag; an inactive spot has its frame hidden and is never
        // requested.
        homeViewModel.callCarouselBestSellerAnalyticsIsActive()
        homeViewModel.getCarouselBestSellerAnalyticsIsActive().observe(
            viewLifecycleOwner
        ) { isActive ->
            if (isActive) {
                callCarouselAnalytics("best_seller")
            } else {
                val carouselFrame = fragmentHomeBinding.bestSellerCarouselFrame
                onErrorCarousel(carouselFrame)
            }

        }
        homeViewModel.callCarouselMostSearchedAnalyticsIsActive()
        homeViewModel.getCarouselMostSearchedAnalyticsIsActive().observe(
            viewLifecycleOwner
        ) { isActive ->
            if (isActive) {
                callCarouselAnalytics("most_searched")
            } else {
                val carouselFrame = fragmentHomeBinding.mostSearchedCarouselFrame
                onErrorCarousel(carouselFrame)
            }

        }
    }

    private fun observeAnalytics() {
        // Each completed event triggers the next send, so events go out one at a time.
        analyticsViewModel.onEventComplete.observe(viewLifecycleOwner) {
            analyticsViewModel.sendNextEvent()
        }
    }

    private fun observeTopCategories() {
        // Registered from both stub listeners; the scroll tag action is attached only once the
        // lower departments binding exists.
        homeViewModel.getTopCategories().observe(viewLifecycleOwner) { topCategories ->
            if (this::layoutDepartmentsHomeBinding.isInitialized) {
                fragmentHomeBinding.homeScrollView.onViewVisible(
                    layoutDepartmentsHomeBinding.categoriesRecycler, true,
                    TopCategoriesTagAction(this@HomeFragment, topCategories)
                )
            }
            // Fills the recyclers and saves categories before the chip bar is placed.
            setTopCategories(topCategories)
            initDepartmentChips(topCategories)
        }
        // Any top categories error hides both department stubs.
        homeViewModel.errorTopCategories().observe(viewLifecycleOwner) { response ->
            onFailTopCategories()
        }
    }

    private fun observePromotionalBanners() {
        // Success registers a scroll-visibility action for each of the five banners, fills each
        // banner fragment and then loads the SAS ad; Error hides all five; Loading does nothing.
        promotionalBannersViewModel.promotionalBannerLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    val promotionalBanners = it.data
                    val customerEmail = Helpers.getPrefe(getString(R.string.customer_email), "")
                    fragmentHomeBinding.homeScrollView.onViewVisible(
                        fragmentHomeBinding.firstBanner,
                        isPrincipalView = true,
                        function = PromotionalCampaignTagAction(promotionalBanners, this)
                    )
                    fragmentHomeBinding.homeScrollView.onViewVisible(
                        fragmentHomeBinding.secondBanner,
                        isPrincipalView = true,
                        function = EventBannerSasAction(promotionalBanners, this)
                    )
                    fragmentHomeBinding.homeScrollView.onViewVisible(
                        fragmentHomeBinding.thirdBanner,
                        isPrincipalView = true,
                        function = SegmentBannerSasAction(
                            promotionalBanners,
                            homeFragment = this,
                            customerEmail
                        )
                    )
                    fragmentHomeBinding.homeScrollView.onViewVisible(
                        fragmentHomeBinding.fourthBanner,
                        isPrincipalView = true,
                        function = FourthBannerSasAction(
                            promotionalBanners,
                            homeFragment = this,
                            customerEmail
                        )
                    )
                    fragmentHomeBinding.homeScrollView.onViewVisible(
                        fragmentHomeBinding.fifthBanner,
                        isPrincipalView = true,
                        function = FifthBannerSasAction(
                            promotionalBanners,
                            homeFragment = this,
                            customerEmail
                        )
                    )

                    // A null banner getter skips that banner silently. The fourth and fifth
                    // extractors also need the context; the observer runs while the view exists,
                    // so the fragment is attached.
                    getFirstBanner()?.initList(promotionalBanners.getFirstHomerBanner())
                    getSecondBanner()?.initList(promotionalBanners.getSecondHomerBanner())
                    getThirdBanner()?.initList(promotionalBanners.getThirdHomerBanner())
                    getFourthBanner()?.initList(promotionalBanners.getFourthHomerBanner(requireContext()))
                    getFifthBanner()?.initList(promotionalBanners.getFifthHomerBanner(requireContext()))
                    // Reloads the collector ad once the banner views are populated, still gated by
                    // the spot flag.
                    initSASCollector()
                }
                is Result.Error -> {
                    it.error
                    // Hides all five banner containers, so a later success does not make them
                    // visible again.
                    promotionalError()
                }
                is Result.Loading -> it.data
            }
        }
    }

    private fun observeLocationChange() {
        // When a location is already stored, the offer is requested once and later location
        // changes are not observed here; otherwise every location emission requests a new offer.
        if (homeViewModel.locationUpdated.value != null) {
            requestDailyOffer()
        } else {
            homeViewModel.locationUpdated.observe(viewLifecycleOwner) {
                requestDailyOffer()
            }
        }
    }

    private fun observeRegisterCredit() {
        // True shows the add-card stub and hides the credit banner; the first VISIBLE inflates the
        // stub and runs the listeners set in onViewCreated.
        homeViewModel.registerCredit.observe(viewLifecycleOwner) { itCredit ->
            if (itCredit) {
                fragmentHomeBinding.addCreditCardStub.visibility = View.VISIBLE
                fragmentHomeBinding.creditBannerStub.visibility = View.GONE
            } else {
                fragmentHomeBinding.addCreditCardStub.visibility = View.GONE
                fragmentHomeBinding.creditBannerStub.visibility = View.VISIBLE
            }
        }
        // A registration error falls back to the credit banner.
        homeViewModel.errorRegisterCredit().observe(viewLifecycleOwner) {
            fragmentHomeBinding.addCreditCardStub.visibility = View.GONE
            fragmentHomeBinding.creditBannerStub.visibility = View.VISIBLE
        }
    }

    private fun observeLoans() {
        // Success passes the loan modal to a database profile lookup, which observeGetProfileDb
        // turns into the dialog; Error clears the splash and loanAvailable preferences.
        loanModalViewModel.userLoanModalMessage.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                val loanModal: LoanModal = result.data
                loanModalViewModel.getProfileDB(loanModal)
            } else if (result is Result.Error) {
                result.error
                Helpers.setPrefeBool("splash", false)
                Helpers.setPrefeBool("loanAvailable", false)
            } else if (result is Result.Loading) {
                result.data
            }
        }
    }

    private fun observeUserProfile() {
        userProfileViewModel.getProfileLiveData.observe(viewLifecycleOwner) {
            // A null profile is skipped, so no insert happens and the chain stops.
            it.getProfile?.let(::initOnSuccessProfile)
        }
    }

    private fun observeInsertProfile() {
        // Runs after each profile insert; with no stored login user, neither the chat data nor the
        // credit banner changes.
        userProfileViewModel.insertProfileDbLiveData.observe(viewLifecycleOwner) {
            val loginDataResponse = getLoginDataResponse()
            if (loginDataResponse != null) {
                userChatData.email = loginDataResponse.email
                userChatData.numberClient = loginDataResponse.client
                // Only client type 3 continues to the database read and shows the credit banner
                // meanwhile; every other type hides it.
                if (loginDataResponse.clientType == 3) {
                    fetchUserProfileFromDB()
                    fragmentHomeBinding.creditBannerStub.visibility = View.VISIBLE
                } else {
                    fragmentHomeBinding.creditBannerStub.visibility = View.GONE
                }
            }
        }
    }

    private fun observeUserProfileFromDB() {
        userProfileViewModel.getProfileDbLiveData.observe(viewLifecycleOwner) {
            it.getProfile?.let { profileDB ->
                val loginDataResponse = getLoginDataResponse()
                // Type 3 with first name, last name and phone non-empty after trim asks for credit
                // registration status; a missing field shows the credit banner without the
                // add-card prompt.
                if (loginDataResponse != null && loginDataResponse.clientType == 3) {
                    if (profileDB.firstName.trim().isNotEmpty() && profileDB.lastName.trim()
                            .isNotEmpty() && profileDB.phone1.trim().isNotEmpty()
                    ) {
                        homeViewModel.callRegisterCredit()
                    } else {
                        fragmentHomeBinding.addCreditCardStub.visibility = View.GONE
                        fragmentHomeBinding.creditBannerStub.visibility = View.VISIBLE
                    }
                } else {
                    fragmentHomeBinding.creditBannerStub.visibility = View.GONE
                }
            }
            // A database error is only printed; a profile and an error in the same state are both
            // handled.
            it.error?.printStackTrace()
        }
    }


    private fun observeWallet() {
        homeViewModel.getWallet().observe(viewLifecycleOwner) {
            // The wallet flag from this request goes through the same path as the flag from the
            // functions JSON, so the later of the two decides the UI.
            validateWalletFunction(it)
        }

        homeViewModel.errorWallet().observe(viewLifecycleOwner) {
            Log.e(it.errorCode, it.userMessage)
        }
        // Posted after the wallet observers are registered, as the home route value.
        homeViewModel.firebaseEvent.value = getString(R.string.route_home)
    }

    private fun observerCarouselRecommendedAnalytics() {
        // The customer id falls back to "invited" when it is missing or stored empty.
        var customerId = Helpers.getPrefe(getString(R.string.customer_email), "invited")
        if (customerId.isEmpty()) customerId = "invited"
        val numCity = Helpers.getPrefe("num_ciudad", "")
        carouselViewModel.callRecommendedCarousel(
            CarouselRecommendedRequest(
                cityId = numCity,
                email = customerId
            )
        )
        carouselViewModel.getRecommendedCarousel.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Result.Success -> {
                    // Products are refreshed on every success, but verification and the view event
                    // happen once per fragment instance.
                    setCarouselProductHomeAnalytics(
                        recommendedCarouselAnalytics,
                        it.data
                    )

                    // The analytics carousel is only verified on the first result
                    if (!flagRecommended) {
                        fragmentHomeBinding.recommendedAnalyticsFrame.run {
                            verifyCarouselAnalytics(
                                recommendedCarouselAnalytics,
                                this,
                                it.data
                            )
                            flagRecommended = true
                        }
                    }
                }

                is Result.Error -> {
                    it.error
                    // Hides the recommended analytics frame; later successes fill the carousel but
                    // do not show the frame again.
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
            fragmentHomeBinding.addCreditCardStub.visibility = View.GONE
            sendBasicTag(getString(R.string.cerrar), getString(R.string.credit_register_tag), "", true)
        }

    private fun onClickRegisterCreditButtonAddCreditCard(binding: CreditCardBinding) =
        binding.creditButton.setOnClickListener {
            // The result for request code 1213 is not handled in this class.
            startActivityForResult(
                Intent(requireContext(), RegisterCreditVeldedexModalActivity::class.java),
                1213
            )
            sendBasicTag(getString(R.string.register_tag), getString(R.string.credit_register_tag), "", true)
        }

    private fun onErrorCarousel(errorLayout: FrameLayout) {
        // Only hides the frame; nothing here restores it, so a later success for the same frame
        // stays hidden.
        errorLayout.visibility = View.GONE
    }

    private fun onFailTopCategories() {
        // Hides both department placements, so only the chip bar, if present, still offers
        // categories.
        fragmentHomeBinding.departmentsHomeStub.visibility = View.GONE
        fragmentHomeBinding.departmentsTopHomeStub.visibility = View.GONE
    }

    private fun onResumeTaskComplete(fragment: HomeFragment, task: Task<Boolean>) {
        // Remote Config is applied only after a successful fetchAndActivate; on failure the
        // counter, credit banner, services and departments keep their current state.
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
        // The binding is assigned before setScrollCreditBannerViewer, which checks isInitialized
        // and would register nothing without it.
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
        // Sends select_promotion with carousel id 0 before the screen changes.
        fragment.sendCreditBannerTag("select_promotion", 0L)
        // Id 0 becomes position 1, so the promotion id ends in "_1".
        fragment.tagHomeBanners(
            0,
            fragment.getString(R.string.credit),
            fragment.getString(
                R.string.view_type_banner
            ),
            "Selección de Banner campañas",
            fragment.getString(R.string.the_credit_is_yours_banner),
            "NA"
        )
        fragment.goToCreditRequirements()
    }

    private fun onAddCreditCardInflated(
        fragment: HomeFragment,
        stub: ViewStub,
        view: View
    ) {
        CreditCardBinding.bind(view).apply {
            // The card view is forced visible each time the stub inflates.
            cardView.isVisible = true
            fragment.onClickCloseButtonAddCreditCard(this)
            fragment.onClickRegisterCreditButtonAddCreditCard(this)
        }
    }

    private fun onChatClicked(fragment: HomeFragment, it: View) {
        // The launcher receives the chat data filled by the profile observers, so fields may still
        // be empty if the chat is opened before they finish.
        ChatLauncher.launchChat(
            context = fragment.requireContext(),
            activity = fragment.requireActivity(),
            userData = fragment.userChatData,
            // Client numbers 90001 and 0 are sent as empty
            cityPhoneNumber = fragment.userChatData.numberClient.let {
                if (it == 90001 || it == 0) ""
                else it.toString()
            }
        )
        fragment.sendBasicTag(fragment.getString(R.string.open_chat_tag), "", "", false)
    }

    private fun promotionalError() {
        // Hides all five banner containers together whenever the promotional request fails.
        fragmentHomeBinding.firstBanner.visibility = View.GONE
        fragmentHomeBinding.secondBanner.visibility = View.GONE
        fragmentHomeBinding.thirdBanner.visibility = View.GONE
        fragmentHomeBinding.fourthBanner.visibility = View.GONE
        fragmentHomeBinding.fifthBanner.visibility = View.GONE
    }

    private fun requestCarouselProduct() {
        // Daily offer loading is started here, so the daily offer is requested together with the
        // carousels.
        observeLocationChange()
        // One request per spot in the shared order list, each reading the current city, carrier
        // and store preferences; responses come back through the getCarousel observer.
        CarouselHomeOrder.homeCarouselOrder.forEach {
            val numCity = Helpers.getPrefe("num_ciudad", "")
            val carrierLocation = Helpers.getPrefe("carrier_location", "")
            val storeId = Helpers.getPrefe("storeid_default", "")
            carouselViewModel.callCarouselProducts(
                Carousel(
                    storeId = storeId,
                    espot = it,
                    cityVeldedex = numCity,
                    x_regionTelcel = carrierLocation
                ),
                CarouselEndPoint.CatalogEntry
            )
        }
    }

    private fun requestClientPunctuality() {
        // A null isGuest value skips the request just like a guest does, and the 24-hour window
        // must have passed.
        if (homeViewModel.isGuest.value == false && isServiceClientPunctualityValid) {
            getLoginDataResponse()?.let {
                // The observer is added after the call, and its result updates the preferences
                // that decide the next window.
                homeViewModel.callPunctualityClient(it.client.toString()).also {
                    homeViewModel.getPunctualityClient().observe(viewLifecycleOwner) {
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
        // The daily offer always uses the fixed spot name and an empty pseudoId.
        dailyOfferViewModel.fetchDailyOffer(
            Carousel(
                espot = "OfertaDelDia_App",
                storeId = storeId,
                cityVeldedex = numCity,
                pseudoId = "",
                x_regionTelcel = carrierLocation
            )
        )
    }

    private fun requestUserCards() {
        homeViewModel.callUserCards()
        // Results go to validateUserCards; errors only clear the "prestamo" preference.
        homeViewModel.getUserCards().observe(viewLifecycleOwner, ::validateUserCards)
        homeViewModel.errorUserCards().observe(viewLifecycleOwner) {
            Helpers.setPrefeBool("prestamo", false)
        }
    }


    /**
     * Analytics
     * */

    private fun sendAnalyticsCarousel(productEntry: ProductEntry) {
        // One analytics product per catalog entry, in order; a null carousel name is sent as
        // empty.
        val carouselProducts = arrayListOf<ProductCarouselAnalytics>()
        for (catalogEntryView: CatalogEntry in productEntry.catalogEntryView) {
            carouselProducts += catalogEntryView.toProductCarouselAnalytics()
        }
        val carouselHomeAnalytics = CarouselHomeAnalytics(
            name = productEntry.carouselName.orEmpty(),
            formatType = productEntry.formatType,
            products = carouselProducts
        )
        homeViewModel.sendCarouselViewEvent(carouselHomeAnalytics)
    }

    fun sendBannersTagEC(
        position: Int,
        sliderItem: Slider,
        eventName: String,
        eventTitle: String,
        deeplink: String,
        carouselId: Long
    ) {
        // The tablet image is used only when the device is a tablet and a tablet image is set;
        // otherwise the phone image is used.
        val image =
            if (resources.getBoolean(R.bool.is_tablet) && sliderItem.imgTablet.isNotEmpty())
                sliderItem.imgTablet
            else
                sliderItem.img

        var list: ArrayList<Bundle> = ArrayList<Bundle>()
        var ecommerce = Bundle()
        // Positions are sent 1-based. Example: position 0, title T and deeplink D give
        // promotion_id "Home|T|D_1" and location_id "1".
        val carouselPos = position + 1
        ecommerce.putString("promotion_id", "Home|$eventTitle|${deeplink}_$carouselPos")
        // Promotion names are limited to 99 characters
        if (sliderItem.term.length > 99) {
            // Terms longer than 99 characters are cut to 99 and then passed through getTagUrl;
            // shorter terms are sent unchanged.
            ecommerce.putString("promotion_name", sliderItem.term.substring(0, 99).getTagUrl())
        } else {
            ecommerce.putString("promotion_name", sliderItem.term)
        }
        ecommerce.putString("creative_name", image.getTagUrl())
        ecommerce.putString("creative_slot", "NA")
        ecommerce.putString("location_id", carouselPos.toString())
        list.add(ecommerce)

        // The promotion bundle is wrapped as the single element of "items" in a fresh outer
        // bundle.
        ecommerce = Bundle()

        ecommerce.putParcelableArrayList("items", list)

        sendToFirebase(eventName, ecommerce, carouselId)
    }

    private fun sendBasicTag(
        eventName: String,
        eventTitle: String,
        eventComplementary: String,
        carouselAction: Boolean
    ) {
        val basicTag = Bundle()
        basicTag.putString("nav_ruta", "/home")
        basicTag.putString("nav_tipoevento", "i")
        // With carouselAction true the title goes to nombre_accion and the complementary value is
        // ignored; otherwise carrusel_id is added only when the complementary value is non-empty.
        // The event is always "home".
        if (carouselAction) {
            basicTag.putString("nombre_accion", eventTitle)
        } else {
            if (!eventComplementary.isNullOrEmpty()) {
                basicTag.putString("carrusel_id", eventComplementary)
            }
        }
        basicTag.putString("interaccion_nombre", eventName)
        sendToFirebase("home", basicTag)
    }

    fun sendCategoriesTagEC(categories: ArrayList<Category>, carouselId: Long) {
        // To show Item list
        val items: ArrayList<Bundle> = arrayListOf()
        // Each category becomes one promotion at 1-based position index + 1.
        categories.forEachIndexed { index, category ->
            val item = Bundle()
            item.putString(
                "promotion_id",
                getString(R.string.promo_id_departments) + (index + 1)
            )
            // Names over 99 characters are cut to 99, without the getTagUrl step the banners use.
            if (category.name.length > 99) {
                item.putString("promotion_name", category.name.substring(0, 99))
            } else {
                item.putString("promotion_name", category.name)
            }
            // The first category always reports "ic_offers.xml", whatever its image, matching the
            // local icon used for the first chip when it is named "Ofertas".
            item.putString(
                "creative_name",
                if (index == 0) "ic_offers.xml" else category.image.getDepartmentsUrl()
            )
            item.putString("creative_slot", "NA")
            item.putString("location_id", (index + 1).toString())
            items.add(item)
        }

        val itemList = Bundle()
        itemList.putParcelableArrayList("items", items)
        sendToFirebase("view_promotion", itemList, carouselId)
    }

    /**
     * Always sends one fixed credit promotion at position 1; only the event name and carousel id
     * vary.
     */
    private fun sendCreditBannerTag(eventTitle: String, carouselId: Long) {
        var list: ArrayList<Bundle> = ArrayList<Bundle>()
        val creditBannerBundle = Bundle()
        creditBannerBundle.putString("promotion_id", "Home|Crédito|Banner_1")
        creditBannerBundle.putString("promotion_name", getString(R.string.the_credit_is_yours))
        creditBannerBundle.putString("creative_name", "NA")
        creditBannerBundle.putString("creative_slot", "NA")
        creditBannerBundle.putString("location_id", "1")
        list.add(creditBannerBundle)

        val ecommerce = Bundle()

        ecommerce.putParcelableArrayList("items", list)

        sendToFirebase(eventTitle, ecommerce, carouselId)
    }

    private fun sendDepartmentsSASTag(menuDetailAction: String) {
        val param: MutableMap<String, String> = HashMap()
        // The parameter is "true" from onResume and "false" from onPause.
        param[getString(R.string.is_home_shown_parameter_event)] = menuDetailAction
        SASCollector.getInstance().addAppEvent(getString(R.string.inApp_departments_event), param)
    }

    private fun sendFinancialServicesEC(
        financialServices: List<FinancialServices>,
        eventName: String,
        carouselId: Long
    ) {
        val items: ArrayList<Bundle> = arrayListOf()
        // One promotion per service at 1-based positions, with no creative name.
        financialServices.forEachIndexed { index, block ->
            val item = Bundle()
            item.putString("promotion_id", getString(R.string.promo_id_services) + (index + 1))
            item.putString("promotion_name", block.name)
            item.putString("creative_name", "NA")
            item.putString("creative_slot", "NA")
            item.putString("location_id", (index + 1).toString())
            items.add(item)
        }

        val itemList = Bundle()
        itemList.putParcelableArrayList("items", items)
        sendToFirebase(eventName, itemList, carouselId)
    }

    private fun sendHomeTagToFirebase() {
        // Screen views use event type "s"; the interaction tags elsewhere use "i".
        val screenBundle = Bundle()
        screenBundle.run {
            putString("nav_ruta", "/home")
            putString("nav_tipoevento", "s")
        }
        sendToFirebase("home", screenBundle)
    }


    private fun sendShowLoansModalTag(eventName: String, loan: LoanModal) {
        val loansBundle = Bundle()
        loansBundle.run {
            putString("nav_ruta", "/home")
            putString("nav_tipoevento", "i")
            val stateName: String = Helpers.getPrefe("nom_estado", "")
            // Stored state and city names keep "+" in place of spaces, so every "+" is turned back
            // into a space.
            putString("estado_nombre", stateName.replace("+", " "))
            val cityName: String = Helpers.getPrefe("nom_ciudad", "")
            putString("ciudad_nombre", cityName.replace("+", " "))
            putString("prestamo_id", loan.loanId)
            putString("prestamo_monto", loan.loanMaxLoanAmount)
            putString("prestamo_intereses", loan.loanMaxInterest)
            putString("prestamo_total_pago", loan.loanMaxBalance)
            putString("prestamo_plazos", loan.loanMaxTerm)
            putString("cliente_numero", loan.loanClientId)
            putString("interaccion_nombre", eventName)
        }
        sendToFirebase("home", loansBundle)
    }

    private fun sendToFirebase(eventName: String, analyticsBundle: Bundle, carouselId: Long = 0) {
        // Every analytics event goes through the activity's AnalyticsViewModel; carousel id
        // defaults to 0.
        analyticsViewModel.sendEventToFirebase(EventData(eventName, analyticsBundle, carouselId))
    }

    fun sendToFirebaseLoadCarousel(
        productEntry: ProductEntry,
        title: String,
        carouselId: Long = 0
    ) {
        val list = Bundle()
        // Only a formatType of exactly "grid" is used as the format; any other value, including
        // "GRID" or null, is sent as "Carrusel". Example: "Home|grid|LP|Title".
        list.putString("item_list_id", "Home|${if (productEntry.formatType == "grid") productEntry.formatType.lowercase(Locale.ROOT) else "Carrusel"}|LP|$title")
        list.putString("item_list_name", "Home|${title}")
        list.putParcelableArrayList("items", catalogEntryListToParcelableList(productEntry.catalogEntryView))
        sendToFirebase("view_item_list", list, carouselId)
    }

    /**
     * UI
     * */

    private fun setBannerAccount() {
        // If the account banner is already bound, it is switched to the wallet look; otherwise the
        // stub is inflated, and its listener applies the wallet look only when the wallet is
        // already marked active.
        if (this::layoutAccountBannerBinding.isInitialized) setBannerWallet()
        else showBannerAccount()
    }

    private fun setBannerWallet() {
        // No path here switches the card back to the account look once it shows the wallet.
        layoutAccountBannerBinding.apply {
            accountImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_wallet_new
                )
            )
            titleText.text = getString(R.string.wallet_banner_title)
            descriptionText.text = getString(R.string.wallet_banner_subtitle)
        }
    }

    private fun setCarouselProduct(
        carouselProductFragment: ProductCarouselFragment,
        productEntry: ProductEntry
    ) {
        // The "home" origin tells the carousel fragment which kind of container it is in.
        carouselProductFragment.onGetCarouselProducts(productEntry, "home")
    }

    private fun setCarouselProductHomeAnalytics(
        carouselProductFragment: ProductCarouselFragment,
        productEntry: ProductEntry
    ) {
        // Same call as setCarouselProduct but with the "home analytics" origin.
        carouselProductFragment.onGetCarouselProducts(productEntry, "home analytics")
    }

    private fun setCashUserUI() {
        // Cash clients use list type 3, which maps to the guest option list.
        initFinancialRecycler(3)
    }

    private fun setCategoriesViews() {
        // Both stubs bind and start observing categories only on inflation, which upDepartments
        // and manageDepartmentsRecyclerVisibility trigger by making a stub visible.
        fragmentHomeBinding.departmentsHomeStub.setOnInflateListener { _, inflated ->
            layoutDepartmentsHomeBinding = CategoriesBinding4.bind(inflated)
            observeTopCategories()
        }
        fragmentHomeBinding.departmentsTopHomeStub.setOnInflateListener { _, inflated ->
            layoutDepartmentsTopHomeBinding = CategoriesBinding5.bind(inflated)
            observeTopCategories()
        }
    }

    private fun setClientPunctuality(isClientPunctuality: Boolean) {
        // The timestamp is saved only for a true result, so a false result keeps the punctuality
        // window open and it is checked again on the next view creation.
        Helpers.setPrefeBool("isClientPunctualityA", isClientPunctuality)
        if (isClientPunctuality)
            Helpers.setPrefeLong("lastServiceClientPunctuality", DateTime.now().millis)
    }

    private fun setCreditUserUI() {
        // The wallet request starts first; user cards are requested once after a login, because
        // the flag is cleared here, or whenever the splash flag is set.
        homeViewModel.callWallet()

        val isFromLogin: Boolean = Helpers.getPrefeBool("appFromLogin", false)
        if (isFromLogin) {
            Helpers.setPrefeBool("appFromLogin", false)
            requestUserCards()
        } else {
            val isSplashScreen: Boolean = Helpers.getPrefeBool("splash", false)
            if (isSplashScreen)
                requestUserCards()
        }
        Application.getInstance().searchClientNumber()
    }

    private fun setEmployeeUserUI() {
        // Employees get neither the loans nor the account banner, and list type 5.
        fragmentHomeBinding.loansBannerStub.visibility = View.GONE
        fragmentHomeBinding.accountBannerStub.visibility = View.GONE
        initFinancialRecycler(5)
    }

    private fun setGuestUserUI() {
        initFinancialRecycler(0)

        // The login card shows until its close button stores false under this key.
        val isShow: Boolean = Helpers.getPrefeBool("bMostrarVentanaLogin", true)
        if (isShow) showLoginCard()
    }

    private fun setLandingCampaignValue(jsonObject: JsonObject) {
        // The preference is stored under the same key as the functions key and is reset to false
        // when the key is missing or not 1.
        val functionsLandingCampaignTag = getString(R.string.functions_landing_campaign)
        if (jsonObject.has(functionsLandingCampaignTag) && jsonObject.get(
                functionsLandingCampaignTag
            ).asInt == 1
        ) Helpers.setPrefeBool(
            functionsLandingCampaignTag,
            true
        ) else Helpers.setPrefeBool(functionsLandingCampaignTag, false)
    }

    private fun setLoginCardOnClickListeners(layoutLoginCardBinding: ModalBinding) {
        layoutLoginCardBinding.closeButton.setOnClickListener {
            // Closing hides the card and stores false so later views skip it.
            fragmentHomeBinding.loginCardStub.visibility =
                View.GONE
            Helpers.setPrefeBool("bMostrarVentanaLogin", false)

            sendBasicTag(getString(R.string.cerrar), getString(R.string.abono_next), "", true)
        }

        layoutLoginCardBinding.loginButton.setOnClickListener {
            // Opens login and sends the register tag; the card stays visible.
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            sendBasicTag(
                getString(R.string.register_tag),
                getString(R.string.abono_next),
                "",
                true
            )
        }
    }

    private fun setPaymentsFlags(jsonObject: JsonObject) {
        // Both the third-party and the cash keys must equal 1; example third = 1 and cash = 0
        // leaves payments off.
        val isPaymentThirdFlagOn = jsonObject.has(getString(R.string.functions_payments_third))
                && jsonObject.get(getString(R.string.functions_payments_third)).asInt == 1

        val isPaymentCashFlagOn = jsonObject.has(getString(R.string.functions_payments_cash))
                && jsonObject.get(getString(R.string.functions_payments_cash)).asInt == 1

        if (jsonObject.has(getString(R.string.functions_payments_collaborator))) {
            isEmployeesPaymentFlagOn =
                jsonObject.get(getString(R.string.functions_payments_collaborator)).asInt == 1
        }

        isPaymentsFlagOn = (isPaymentThirdFlagOn && isPaymentCashFlagOn)
    }

    // Sends the analytics events of each carousel and banner once it scrolls into view
    private fun setScrollCarouselViewer() {
        // Each carousel receives its scroll action object only when its frame first becomes
        // visible.
        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.extraFrame){
            extraCarousel.getProductEntry = ExtraCarouselScrollAction(this)
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.productFrame){
            productCarousel.getProductEntry = ProductCarouselScrollAction(this)
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.sellerFrame){
            sellerCarousel.getProductEntry = SellerCarouselScrollAction(this)
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.purchaseFrame){
            purchaseCarousel.getProductEntry = PurchaseCarouselScrollAction(this)
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.recommendedFrame){
            recommendedCarousel.getProductEntry = RecommendedCarouselScrollAction(this)
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.deliveriesFrame){
            deliveriesCarousel.getProductEntry = DeliveriesCarouselScrollAction(this)
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.recommendedAnalyticsFrame){
            recommendedCarouselAnalytics.getProductEntry = RecommendedCarouselAnalyticsScrollAction(this)
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.dailyOfferFragment){
            // Reports the daily offer from homeViewModel's offer value with carousel id 500, and
            // sends nothing while that value is null.
            homeViewModel.getOffer().value?.let { sendToFirebaseLoadCarousel(it, getString(R.string.day_offers), 500) }
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.secondBanner){
            // Banners two to five read promotional list indexes 1 to 4; a shorter list skips the
            // missing banners.
            homeViewModel.getPromotional().value?.let { promotional->
                promotional.getOrNull(1)?.let { slider ->
                    sendBannersTagEC(0,slider, "view_promotion", getString(R.string.offers),
                        getString(R.string.view_type_banner), 500
                    )
                }
            }
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.thirdBanner){
            homeViewModel.getPromotional().value?.let { promotional->
                promotional.getOrNull(2)?.let { slider ->
                    sendBannersTagEC(1,slider, "view_promotion", getString(R.string.offers),
                        getString(R.string.view_type_banner), 500
                    )
                }
            }
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.fourthBanner){
            // Reported positions are 0, 1, 1 and 2 for banners two to five, so the third and
            // fourth banners both send location_id "2".
            homeViewModel.getPromotional().value?.let { promotional->
                promotional.getOrNull(3)?.let { slider ->
                    sendBannersTagEC(1,slider, "view_promotion", "Campañas",
                        getString(R.string.view_type_banner), 500
                    )
                }
            }
        }

        fragmentHomeBinding.homeScrollView.onViewVisible(fragmentHomeBinding.fifthBanner){
            homeViewModel.getPromotional().value?.let { promotional->
                promotional.getOrNull(4)?.let { slider ->
                    sendBannersTagEC(2,slider, "view_promotion", "Campañas",
                        getString(R.string.view_type_banner), 500
                    )
                }
            }
        }

    }

    // Sends the credit banner tag each time the banner scrolls into view while it is shown
    private fun setScrollCreditBannerViewer() {
        if (::layoutCreditBannerBinding.isInitialized) {
            layoutCreditBannerBinding.apply {
                // The tag is sent only while the credit banner stub is visible, so a hidden banner
                // that still scrolls past sends nothing.
                fragmentHomeBinding.homeScrollView.onViewVisible(
                    imageView,
                    true){
                    if (fragmentHomeBinding.creditBannerStub.visibility == View.VISIBLE){
                        sendCreditBannerTag("view_promotion", 2800)
                    }

                }
            }
        }
    }


    private fun showFinancialServices() {
        fragmentHomeBinding.financialServicesStub.let {
            // The listener is set before inflate, so the binding and the scroll action exist as
            // soon as inflate returns; a second inflate on the same stub throws, so this runs once
            // per view.
            it.setOnInflateListener { _, view ->
                layoutFinancialServicesBinding = FinancialServicesBinding.bind(view)
                setScrollFinancialServices()
            }
            it.inflate()
        }
    }

    private fun setScrollFinancialServices(){
        // The !! relies on the binding assigned in the inflate listener just before this call.
        fragmentHomeBinding.homeScrollView.onViewVisible(layoutFinancialServicesBinding!!.financialServicesRecycler, true){
            // Nothing is sent until initFinancialRecycler has shown a non-empty list.
            financialServices?.let{
                sendFinancialServicesEC(it, "view_promotion", 2500L)
            }
        }
    }

    private fun setThirdPayment(jsonObject: JsonObject) {
        val tag = getString(R.string.functions_payment_third_party_protection_club)
        // Only writes true; a missing key or a 0 leaves any earlier stored value.
        if (jsonObject.has(tag)) {
            if (jsonObject.get(tag).asInt == 1)
                Helpers.setPrefeBool("thirdPaymentIsActive", true)
        }
    }

    private fun setTopCategories(categories: ArrayList<Category>) {
        // Each bound departments recycler gets a new adapter with the full list; an unbound one is
        // skipped.
        if (::layoutDepartmentsHomeBinding.isInitialized) {
            layoutDepartmentsHomeBinding.categoriesRecycler.apply {
                visibility = View.VISIBLE
                adapter = CategoriesAdapter((requireContext()), false,
                    this@HomeFragment).apply {
                    submitCategoryList(categories)
                }
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                isNestedScrollingEnabled=false
                setItemViewCacheSize(categories.size)
            }
        }

        if (::layoutDepartmentsTopHomeBinding.isInitialized) {
            layoutDepartmentsTopHomeBinding.categoriesRecycler.apply {
                visibility = View.VISIBLE
                adapter = CategoriesAdapter((requireContext()), false,
                    this@HomeFragment).apply {
                    submitCategoryList(categories)
                }
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                isNestedScrollingEnabled=false
                setItemViewCacheSize(categories.size)
            }
        }

        // Old categories are deleted before the new ones are saved, so the stored set matches this
        // emission.
        homeViewModel.callDeleteCategories()
        categories.forEach {
            homeViewModel.callSaveCategories(
                Categories(it.uniqueID, it.thumbnail, it.name)
            )
            // The first motorcycle brand of each category is stored with its flag true and the
            // others false.
            it.motorcycles.brands.forEachIndexed { index, brand ->
                workshopsViewModel.insertBrands(
                    Brands(brand.id, brand.img, brand.name, index == 0)
                )
            }
        }
    }

    private fun setUIByCustomerType() {
        // Nothing happens while isGuest has no value; onViewCreated sets it just before calling
        // this.
        homeViewModel.isGuest.value?.let { isGuest ->
            if (isGuest) {
                setGuestUserUI()
            } else {
                getLoginDataResponse()?.let { user ->
                    if (user.name.isNotEmpty() && user.email.isNotEmpty()) {
                        Helpers.setPrefe("cNombreCliente", user.name)
                        Helpers.setPrefe(getString(R.string.customer_email), user.email)
                    }
                    if (user.client > 0) {
                        Helpers.setPrefe("nCliente", user.client.toString())
                    }
                    // Any other client type leaves userType at 0 and builds no type-specific UI.
                    when (user.clientType) {
                        1 -> {
                            setEmployeeUserUI()
                            userType = 1
                        }
                        2 -> {
                            setCreditUserUI()
                            userType = 2
                        }
                        3 -> {
                            setCashUserUI()
                            userType = 3
                        }
                        else -> { /** Do nothing **/
                        }
                    }
                }
            }
        }
    }

    private fun showBannerAccount() {
        fragmentHomeBinding.accountBannerStub.apply {
            // The listener is set before inflate so the binding exists when inflate returns; the
            // wallet look applies only to types 2 and 3 when the wallet is already marked active.
            setOnInflateListener { _, inflated ->
                layoutAccountBannerBinding = AccountItemBinding.bind(inflated)
                if (typeClient == 2 || typeClient == 3) {
                    if (isWalletActive) setBannerWallet()
                }
                // A click picks the account or wallet destination from the current state and sends
                // the wallet menu tag.
                layoutAccountBannerBinding.accountCard.setOnClickListener {
                    goToAccountOrWallet()
                    val pageName = getString(R.string.menu_option_wallet)
                    sendBasicTag(pageName, "", "", false)
                }
            }
            inflate()
        }
    }

    private fun showHomeStories(user: String) {
        // Runs at most once per fragment instance; the profile type is passed as the "user"
        // argument.
        if (!::storiesFragment.isInitialized) {
            storiesFragment = HomeStoriesFragment()
            val bundle = Bundle().apply {
                putString("user", user)
            }
            storiesFragment.arguments = bundle

            childFragmentManager.beginTransaction()
                .replace(fragmentHomeBinding.homeStories.id, storiesFragment, "HomeStories")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        }
    }

    private fun showLoanMaterialDialog(userLoanMessages: UserLoanMessages) {
        // Showing the dialog clears the splash preference and marks a loan as available.
        Helpers.setPrefeBool("splash", false)
        Helpers.setPrefeBool("loanAvailable", true)

        val promotionsView =
            layoutInflater.inflate(R.layout.layout_modal_loan, null).apply {
                val closeButton = findViewById<ImageButton>(R.id.modalCloseButton)
                val message = findViewById<TextView>(R.id.loanMessageText)
                val title = findViewById<TextView>(R.id.loanTittleText)
                val accept = findViewById<Button>(R.id.loansButton)
                // Not cancelable, so only the close and accept buttons dismiss it.
                val dialog = MaterialAlertDialogBuilder(requireContext())
                    .setView(this)
                    .setCancelable(false)
                    .create()

                closeButton.setOnClickListener {
                    sendShowLoansModalTag(getString(R.string.close_modal_tag), userLoanMessages.loanModal)
                    dialog.dismiss()
                }

                accept.setOnClickListener {
                    sendShowLoansModalTag(getString(R.string.accept_modal_tag), userLoanMessages.loanModal)
                    dialog.dismiss()
                    val intent = Intent(requireContext(), LendsOnClickActivity::class.java)
                    // Opens the lends screen in a new task, clearing activities above it, with an
                    // empty "lend" extra.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("lend", "")
                    startActivity(intent)
                }


                // The title uses the first message resource id, formatted with the user name and
                // the maximum amount; the message uses the last id with the term and base payment,
                // so a single-entry list uses one resource for both.
                title.text = getString(userLoanMessages.loanMessages.firstOrNull().orZero(),
                    userLoanMessages.userName,
                    userLoanMessages.loanModal.loanMaxLoanAmount.toDoubleOrZero().toString().toDecimalNumberParser()
                )
                message.text = getString(userLoanMessages.loanMessages.lastOrNull().orZero(),
                    userLoanMessages.loanModal.loanMaxTerm,
                    userLoanMessages.loanModal.loanBasePayment.toDoubleOrZero().toString().toDecimalNumberParser()
                )
                // The modal tag is sent before the dialog is shown.
                sendShowLoansModalTag(getString(R.string.modal_tag), userLoanMessages.loanModal)
                dialog.show()
            }
    }

    private fun showLoansBanner() {
        fragmentHomeBinding.loansBannerStub.apply {
            // The listener binds the card and its click before inflate runs it.
            setOnInflateListener { _, loansBanner ->
                layoutLoansBannerBinding = LoansCardBinding.bind(loansBanner)
                layoutLoansBannerBinding.cardView.setOnClickListener {
                    goToLoans()
                    sendBasicTag(getString(R.string.prestamos_title), "", "", false)
                }
            }
            inflate()
        }
    }

    private fun showLoginCard() {
        fragmentHomeBinding.loginCardStub.apply {
            // Click listeners are attached in the inflate listener, before inflate returns.
            setOnInflateListener { _, loginCard ->
                setLoginCardOnClickListeners(ModalBinding.bind(loginCard))
            }
            inflate()
        }
    }

    private fun showWallet(typeClient: Int) {
        // Client types 2 and 3 get the wallet list, the wallet look on the account banner and the
        // nip request; other types keep the list they already have.
        when (typeClient) {
            2, 3 -> {
                initFinancialRecycler(4)
                setBannerAccount()
                initWalletNip()
            }
            else -> {/** Do nothing **/ }
        }
    }

    private fun tagHomeBanners(id: Int, name: String, component: String, event: String, label: String, promotionPosition: String) {
        // Example: id 0 with component C and label L gives position "1" and id_promotion
        // "Home|C|L_1".
        val position = id + 1
        val bundle = Bundle().apply {
            putString(getString(R.string.nav_route), "/home")
            putString(getString(R.string.nav_event_type), "i")
            putString(getString(R.string.component_promotion), promotionPosition)
            putString(getString(R.string.position_promotion), position.toString())
            putString(getString(R.string.creativity_promotion), "NA")
            putString(getString(R.string.text_promotion), name.getTagUrl())
            putString(getString(R.string.id_promotion), "Home|${component}|${label}_${position}")
            putString(getString(R.string.interaction_name), event)
        }
        sendToFirebase(getString(R.string.home), bundle)
    }


    /**
     * Returns false when the last personalized carousel request was less than 72 hours ago
     */
    private fun timeCarouselPersonalizedRequest(): Boolean {
        // Example: a request stored 10 hours ago returns false, and onViewCreated then loads the
        // personalized carousel; no stored value (-1) returns true. Nothing here writes the
        // timestamp.
        val prefe = Helpers.getPrefeLong("lastRequestCarousel", -1)
        val current = DateTime.now().millis
        if (prefe != -1L) {
            if (Hours.hoursBetween(DateTime(prefe), DateTime(current)).hours < 72) {
                return false
            }
        }
        return true
    }

    private fun upDepartments() {
        runCatching {
            // When upDepartments is true the top stub is shown; otherwise the lower stub is shown
            // only when showDepartmentBar is "0". Making a stub visible for the first time
            // inflates it.
            if (firebaseRemoteConfig.getBoolean(requireActivity().getString(R.string.upDepartments))) {
                fragmentHomeBinding.departmentsHomeStub.visibility = View.GONE
                fragmentHomeBinding.departmentsTopHomeStub.visibility = View.VISIBLE
            } else {
                if (firebaseRemoteConfig.getString("showDepartmentBar") == "0") {
                    fragmentHomeBinding.departmentsHomeStub.visibility = View.VISIBLE
                }
                fragmentHomeBinding.departmentsTopHomeStub.visibility = View.GONE
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun updateUserProfileStories(response: GetProfileFromDBState, json: JsonObject) {
        // With no profile, nothing changes; the stories key must be 1 to show them, otherwise the
        // container is hidden.
        response.getProfile?.let { user ->
            val nameFunction = getString(R.string.functions_home_stories)
            if (json.has(nameFunction) && json.get(nameFunction).asInt == 1) {
                showHomeStories(user.profileType)
            } else {
                fragmentHomeBinding.homeStories.visibility = View.GONE
            }
        }
    }

    private fun validateVeldedexPayFlag(flag: Boolean) {
        // The flag is stored before the rebuild, because initFinancialOption reads it.
        isFlagVeldedexPay = flag
        initFinancialRecycler(userType)
    }

    private fun validateCreditBanner() {
        runCatching {
            // Only guests are handled; for logged-in users and a null value the banner is left as
            // it is.
            val show = homeViewModel.isGuest.value
            if (show != null) {
                if (show) {
                    val hideBannerApplyForCredit = firebaseRemoteConfig.getBoolean(requireActivity().getString(
                        R.string.hideBannerApplyForCredit))
                    val imageBanner = firebaseRemoteConfig.getString(requireActivity().getString(
                        R.string.imageBannerApplyForCredit))
                    if (hideBannerApplyForCredit && imageBanner.isNotEmpty()) {
                        // Setting VISIBLE inflates the stub the first time, binding
                        // layoutCreditBannerBinding before the check below, so the image can load
                        // in the same call.
                        fragmentHomeBinding.creditBannerStub.visibility = View.VISIBLE
                    } else {
                        fragmentHomeBinding.creditBannerStub.visibility = View.GONE
                    }

                    if (::layoutCreditBannerBinding.isInitialized) layoutCreditBannerBinding.let {
                        if (imageBanner.isNotEmpty()) {
                            // The remote image URL is loaded with the not_available drawable shown
                            // on error.
                            val requestBuilder = Glide
                                .with(requireContext())
                                .load(imageBanner)
                                .error(ContextCompat.getDrawable(requireContext(),
                                    R.drawable.not_available))
                            requestBuilder.into(it.imageView)
                        }
                    }
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun validateServices() {
        runCatching {
            val hasService = firebaseRemoteConfig.getBoolean(requireActivity().getString(
                R.string.showServices))
            // Remote Config can only hide services here; a later true does not show them again.
            if (!hasService) {
                fragmentHomeBinding.financialServicesStub.visibility = View.GONE
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun validateUserCards(userCards: ResponseUserCards) {
        // No cards marks the client as an e-commerce profile without loans; any card enables loans
        // and fetches the loan modal messages that observeLoans handles.
        if (userCards.tarjetas.isEmpty()) {
            Helpers.setPrefeBool("prestamo", false)
            Helpers.setPrefeBool("bMostrarMensajePrestamo", false)
            Helpers.setPrefeBool("bPerfilClienteEcommerce", true)
        } else {
            Helpers.setPrefeBool("prestamo", true)
            Helpers.setPrefeBool("bMostrarMensajePrestamo", true)
            Helpers.setPrefeBool("bPerfilClienteEcommerce", false)
            val loanModalMessagesViewModel = loanModalViewModel
            loanModalMessagesViewModel.fetchUserLoanModalMessages()
        }
    }

    private fun validateWalletFunction(show: Boolean) {
        // Example: stored client type 2 with the wallet on shows the wallet list 4; with the
        // wallet off, hideWallet(2) hides the account banner and shows list 2, the guest list.
        typeClient = if (Helpers.getPrefe("cliente", "").isNotEmpty()
            && getLoginDataResponse() != null
        ) {
            getLoginDataResponse()!!.clientType
        } else {
            0
        }

        if (show) {
            showWallet(typeClient)
        } else {
            hideWallet(typeClient)
        }

        // Stored last, after showWallet or hideWallet have read the previous value.
        isWalletActive = show
    }

    private fun verifyCarouselAnalytics(
        fragment: ProductCarouselFragment,
        errorLayout: FrameLayout,
        entry: ProductEntry,
    ) {
        // Sends the view event only when CarouselUtils finds enough products for the carousel;
        // otherwise the frame is hidden.
        if (CarouselUtils.carouselHasEnoughProducts(fragment, entry)) {
            sendAnalyticsCarousel(entry)
        } else {
            onErrorCarousel(errorLayout)
        }
    }

    override fun onAnalyticsRequired(
        event: String,
        bundle: Bundle,
    ) {
        // Events reported by child views through HomeAnalyticsEvents go straight to the activity's
        // analytics view model.
        analyticsViewModel.sendToFirebase(event, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started once per fragment instance, and stopped in onResume.
        myTrace.start()
        activity?.run {
            // Created only while attached to an activity, which onCreate guarantees.
            promotionalBannersViewModel = PromotionalBannersViewModel.create(application)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only inflates and gets view models; all wiring waits for onViewCreated.
        val view = initViewBinding(inflater, container)

        return view
    }

    override fun onPause() {
        // The departments event is sent before super.onPause, and the counter web view is paused
        // after it.
        sendDepartmentsSASTag("false")
        super.onPause()
        fragmentHomeBinding.webViewCounter.onPause()
    }

    override fun onResume() {
        super.onResume()
        fragmentHomeBinding.webViewCounter.onResume()
        // Resets the nip flag each time the screen returns to the foreground.
        isNipVisible = false
        hideKeyBoard()
        // The config is applied asynchronously once fetchAndActivate completes, possibly after
        // onResume has returned.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            onResumeTaskComplete(this, task)
        }
        myTrace.stop()
        // Re-registers SAS identity and the push token on every resume while an email is stored.
        manageDetachAttachIdentitySAS()
        sendDepartmentsSASTag("true")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * UI creation
         */
        showBannerAccount()
        // The account, loans and services stubs are inflated here so their bindings exist before
        // the observers below use them.
        showLoansBanner()
        showFinancialServices()
        // Must exist before the profile observers below write into it.
        userChatData = UserChatData()
        observeUserProfileFromDB()
        observeUserProfile()
        fetchUserProfile()
        sendHomeTagToFirebase()
        // The stub listeners are set before observeRegisterCredit and the profile chain can make
        // these stubs visible, because the first VISIBLE inflates them.
        fragmentHomeBinding.creditBannerStub.setOnInflateListener { stub, inflated ->
            onCreditBannerInflated(this, stub, inflated)
        }

        fragmentHomeBinding.addCreditCardStub.setOnInflateListener { stub, inflated ->
            onAddCreditCardInflated(this, stub, inflated)
        }

        fragmentHomeBinding.chatButton.setOnClickListener {
            onChatClicked(this, it)
        }

        // Brands are cleared before the top category results store them again.
        workshopsViewModel.deleteBrands()

        observeRegisterCredit()
        observeInsertProfile()
        observePromotionalBanners()
        // Remote Config must be set up before onResume reads it.
        initRemoteConfig()
        // Set before setUIByCustomerType and requestClientPunctuality, which both read it.
        homeViewModel.isGuest.value = Helpers.getPrefeBool("bInvitado", false)
        setUIByCustomerType()
        fetchPromotionalBanners()
        initTopCategories()
        setCategoriesViews()
        // Child carousels are added before their data is requested and observed.
        initCarouselFrame()
        observeCarousels()
        observeCarouselAnalytics()
        observerCarouselRecommendedAnalytics()
        checkInternetConnection()
        requestCarouselProduct()
        setScrollCarouselViewer()
        initPrincipalSurvey()
        observeChatIsActive()
        getVeldedexPayFlag()
        getVeldedexMaxFlag()
        // The personalized carousel loads only when the last request time is within 72 hours.
        if (!timeCarouselPersonalizedRequest()) {
            getCarouselPersonalized()
        }
        requestClientPunctuality()
        callBands()
        observeLoans()
        observeGetProfileDb()
        observeWallet()
        observeAnalytics()
        // Runs after the observers are registered and before the slider and functions setup.
        initOneSignalInAppMessages(requireContext())
        initSliderView()
        callFirebaseFunctions()

    }

    companion object {
        /**
         * Client type values that hideWallet passes on as list types.
         */
        private const val VELDEDEX_WALLET = 2
        private const val VELDEDEX_PHONE = 3
    }
}
