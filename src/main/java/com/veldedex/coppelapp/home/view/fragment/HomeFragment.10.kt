package com.veldedex.coppelapp.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.ui.binding.HomeBinding
import app.ui.binding.ImageBinding
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.checkout.model.ResponseUserCards
import com.veldedex.coppelapp.commons.CarouselUtils
import com.veldedex.coppelapp.core.presentation.notifications.initOneSignalInAppMessages
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.UserChatData
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.home.viewmodel.PromotionalBannersViewModel
import com.veldedex.coppelapp.user_profile.presentation.profile.GetProfileFromDBState
import com.veldedex.coppelapp.workshops.viewmodel.WorkshopsViewModel
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import launcher.WebViewLauncher
import org.joda.time.DateTime
import org.joda.time.Hours

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeAnalyticsEvents {

    interface HomeActivityListener {
        fun addChipGroupView(chipGroupView: HorizontalScrollView)
        fun removeChipGroupView()
        fun manageChipsListener(category: Category)
    }

    private var typeClient: Int = 0
    private var isWalletActive = false
    private var userType = 0
    private var isNipVisible = false
    private var isFlagVeldedexPay = false
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var workshopsViewModel: WorkshopsViewModel

    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var promotionalBannersViewModel: PromotionalBannersViewModel

    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    private lateinit var fragmentHomeBinding: HomeBinding

    private var layoutCreditBannerBinding: ImageBinding? = null

    private lateinit var userChatData: UserChatData

    val extraInfo: Bundle = Bundle()

    // region analytics
    private val myTrace: Trace = FirebasePerformance.getInstance().newTrace("home_fragment")

    // endregion

    /**
     * Returns false when the last personalized carousel request was less than 72 hours ago
     */
    private fun timeCarouselPersonalizedRequest(): Boolean {
        // -1 marks that no request time has been stored, which makes this return true.
        val prefe = Helpers.getPrefeLong("lastRequestCarousel", -1)
        val current = DateTime.now().millis
        if (prefe != -1L) {
            // hoursBetween counts whole hours only, so 71 h 59 min gives 71 and still returns
            // false, while exactly 72 h returns true.
            if (Hours.hoursBetween(DateTime(prefe), DateTime(current)).hours < 72) {
                return false
            }
        }
        return true
    }

    private fun upDepartments() {
        // requireActivity throws once the fragment is detached; the failure is logged and both
        // stubs stay as they were.
        runCatching {
            if (firebaseRemoteConfig.getBoolean(requireActivity().getString(R.string.upDepartments))) {
                fragmentHomeBinding.departmentsHomeStub.visibility = View.GONE
                fragmentHomeBinding.departmentsTopHomeStub.visibility = View.VISIBLE
            } else {
                // Only the exact string "0" shows the lower bar; any other value leaves that stub
                // as it is.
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
        // With no profile, the stories view keeps its current visibility.
        response.getProfile?.let { user ->
            val nameFunction = getString(R.string.functions_home_stories)
            // The function's value must be numeric. asInt throws on other JSON types, and nothing
            // here catches it.
            if (json.has(nameFunction) && json.get(nameFunction).asInt == 1) {
                showHomeStories(user.profileType)
            } else {
                fragmentHomeBinding.homeStories.visibility = View.GONE
            }
        }
    }

    private fun validateVeldedexPayFlag(flag: Boolean) {
        isFlagVeldedexPay = flag
        // The financial recycler is rebuilt with the current userType every time the flag is set.
        initFinancialRecycler(userType)
    }

    private fun validateCreditBanner() {
        runCatching {
            val show = homeViewModel.isGuest().value
            // A null guest value means the state is not known yet, and nothing changes.
            if (show != null) {
                if (show) {
                    val hideBannerApplyForCredit = firebaseRemoteConfig.getBoolean(requireActivity().getString(
                        R.string.hideBannerApplyForCredit))
                    val imageBanner = firebaseRemoteConfig.getString(requireActivity().getString(
                        R.string.imageBannerApplyForCredit))
                    // The banner shows only when the flag is true and an image URL is set. Either
                    // condition failing hides it.
                    if (hideBannerApplyForCredit && imageBanner.isNotEmpty()) {
                        // On a stub this inflates the banner, and the inflate listener calls this
                        // method again. The image is loaded on that second pass, because only then
                        // is layoutCreditBannerBinding set.
                        fragmentHomeBinding.creditBannerStub.visibility = View.VISIBLE
                    } else {
                        fragmentHomeBinding.creditBannerStub.visibility = View.GONE
                    }

                    // Stays null until creditBannerStub has been inflated, so the first pass skips
                    // loading the image.
                    layoutCreditBannerBinding?.let {
                        if (imageBanner.isNotEmpty()) {
                            val requestBuilder = Glide
                                .with(requireContext())
                                .load(imageBanner)
                                .m(ContextCompat.getDrawable(requireContext(),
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
            if (!hasService) {
                fragmentHomeBinding.financialServicesStub.visibility = View.GONE
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun validateUserCards(userCards: ResponseUserCards) {
        // An empty card list sets the loan flags off and the ecommerce profile flag on. Loan modal
        // messages are fetched only when at least one card exists.
        if (userCards.tarjetas.isEmpty()) {
            Helpers.setPrefeBool("prestamo", false)
            Helpers.setPrefeBool("bMostrarMensajePrestamo", false)
            Helpers.setPrefeBool("bPerfilClienteEcommerce", true)
        } else {
            Helpers.setPrefeBool("prestamo", true)
            Helpers.setPrefeBool("bMostrarMensajePrestamo", true)
            Helpers.setPrefeBool("bPerfilClienteEcommerce", false)
            val loanModalMessagesViewModel = getLoanModalViewModel()
            loanModalMessagesViewModel.fetchUserLoanModalMessages()
        }
    }

    private fun validateWalletFunction(show: Boolean) {
        // typeClient falls back to 0 when no client is stored or no login data exists.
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

        isWalletActive = show
    }

    private fun verifyCarouselAnalytics(
        fragment: ProductCarouselFragment?,
        errorLayout: FrameLayout,
        entry: ProductEntry?,
    ) {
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
        analyticsViewModel.sendToFirebase(event, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The trace spans from creation to the first onResume, where it is stopped.
        myTrace.start()
        activity?.run {
            promotionalBannersViewModel = PromotionalBannersViewModel.create(application)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = initViewBinding(inflater, container)

        return view
    }

    override fun onPause() {
        // Sent before super.onPause, paired with the "true" tag sent at the end of onResume.
        sendDepartmentsSASTag("false")
        super.onPause()
        WebViewLauncher.getInstance().pause()
    }

    override fun onResume() {
        super.onResume()
        WebViewLauncher.getInstance().resume()
        isNipVisible = false
        hideKeyBoard()
        firebaseRemoteConfig.i().d { response ->
            response.takeIf { it.t() }?.run {
                val remoteConfigUserType = firebaseRemoteConfig.p(UserTypeKeys.userTypeKey)
                // The remote config fetch completes asynchronously, so the fragment may no longer
                // be visible when this runs; in that case the profile is not loaded.
                if (!isVisible) return@run
                homeViewModel.getUserProfileFromDB(remoteConfigUserType)
            }
        }
        myTrace.stop()
        manageDetachAttachIdentitySAS()
        // Sent last, after the SAS identity has been handled.
        sendDepartmentsSASTag("true")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * UI creation
         */
        showBannerAccount()
        showLoansBanner()
        showFinancialServices()
        // Declared lateinit; any read before this line throws.
        userChatData = UserChatData()
        observeUserProfileFromDB()
        observeUserProfile()
        fetchUserProfile()
        sendHomeTagToFirebase()
        fragmentHomeBinding.creditBannerStub.setOnInflateListener { _, inflated ->
            layoutCreditBannerBinding = ImageBinding.bind(inflated)
            val homeBanner = 0
            val idFunction = getString(R.string.functions_banners)
            bandOnClickListener(idFunction,
                null,
                homeBanner,
                null, null)
            validateCreditBanner()
        }

        fragmentHomeBinding.addCreditCardStub.setOnInflateListener { _, inflater ->
            val binding = HomeCreditCardSectionBinding.bind(inflater)
            binding.findStoreText.setOnClickListener {
                Helpers.goToCMS(requireContext(), 13, 0)
            }
            binding.withoutStoreTextCard.setOnClickListener {
                Helpers.goToCMS(requireContext(), 1)
            }
            binding.restartNowText.setOnClickListener {
                Helpers.goToWebTypes(requireContext(),
                    5, "")
            }
            // The add-card text and icon open the same cards page.
            binding.addCardText.setOnClickListener {
                Helpers.goToWebTypes(requireContext(),
                    9, getMisTarjetasUrl())
            }
            binding.addCardIcon.setOnClickListener {
                Helpers.goToWebTypes(requireContext(),
                    9, getMisTarjetasUrl())
            }
        }

        fragmentHomeBinding.chatButton.setOnClickListener {
            val bundle = bundleOf(
                VeldedexAnalytics.Home.EVENT to VeldedexAnalytics.Home.WhatsApp,
                VeldedexAnalytics.Category.PROPERTY to Helpers.getPrefe(Constants.PERSON_ID, "")
            )
            analyticsViewModel.sendToFirebase(VeldedexAnalytics.Home.WhatsApp, bundle)

            Helpers.goToWebTypes(requireContext(), Constants.WEB_CHAT, "")
        }

        workshopsViewModel.deleteBrands()

        observeRegisterCredit()
        observeInsertProfile()
        observePromotionalBanners()
        initRemoteConfig()
        setUIByCustomerType()
        fetchPromotionalBanners()
        initTopCategories()
        setCategoriesViews()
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
        // The personalized carousel is requested here only when the last request is under 72 hours
        // old; with no stored time it is not requested.
        if (!timeCarouselPersonalizedRequest()) {
            getCarouselPersonalized()
        }
        requestClientPunctuality()
        callBands()
        observeLoans()
        observeGetProfileDb()
        observeWallet()
        observeAnalytics()
        initOneSignalInAppMessages(requireContext())
        initSliderView()
        callFirebaseFunctions()

    }

}
