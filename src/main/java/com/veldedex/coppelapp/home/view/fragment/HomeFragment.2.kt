package com.veldedex.coppelapp.home.view.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.HorizontalScrollView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import app.ui.binding.DepartmentsBarBinding
import app.ui.binding.HomeBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.carousel.presentation.predict.PredictCarouselFragment
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxViewModel
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import com.veldedex.coppelapp.extension.orZero
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.view.InteractionInterface
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.home.viewmodel.LoanModalViewModel
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : Fragment(), HomeAnalyticsEvents {

    /**
     * Callbacks that let the host manage the departments chip bar; it is resolved at call time
     * through getHomeActivityListener.
     */
    interface HomeActivityListener {
        fun addChipGroupView(chip: HorizontalScrollView)
        fun removeChipGroupView()
        fun manageChipsListener(category: Category)
    }

    private lateinit var fragmentHomeBinding: HomeBinding
    private var departmentsBarLayoutBinding: DepartmentsBarBinding? = null

    private val loanModalViewModel by viewModels<LoanModalViewModel>()
    private val userProfileViewModel by viewModels<UserProfileViewModel>()
    private val veldedexPayViewModel: VeldedexPayViewModel by viewModels()
    private val veldedexMaxViewModel: VeldedexMaxViewModel by viewModels()

    private var userType = 0
    private var isWalletActive = false
    private var typeClient: Int = 0
    private lateinit var homeViewModel: HomeViewModel

    private val extraCarousel = ProductCarouselFragment()
    private val productCarousel = ProductCarouselFragment()
    private val sellerCarousel = ProductCarouselFragment()
    private val purchaseCarousel = ProductCarouselFragment()
    private val recommendedCarousel = ProductCarouselFragment()
    private val deliveriesCarousel = ProductCarouselFragment()
    private val dailyOfferFragment = DailyOfferFragment()
    private val bestSellerCarouselAnalytics = ProductCarouselFragment()
    private val recommendedCarouselAnalytics = ProductCarouselFragment()
    private val mostSearchedCarouselAnalytics = ProductCarouselFragment()































    private fun fetchUserProfile() {
        val request = ConsultProfileRequest()
        userProfileViewModel.getProfile(request)
    }

    private fun fetchUserProfileFromDB() {
        userProfileViewModel.getProfileDb()
    }

    /**
     * Returns null when the container holds no fragment or a fragment of another type; the banner
     * getters below behave the same way.
     */
    private fun getCampaignSpotBanner(): SliderCarouselViewFragment? {
        return childFragmentManager
            .findFragmentById(R.id.sliderCarouselViewFragmentContainer) as?
                SliderCarouselViewFragment
    }

    private fun getCarouselPersonalized() {
        homeViewModel.callCarouselPersonalized()
        // Observing with viewLifecycleOwner requires the view to exist and removes the observer
        // when the view is destroyed.
        homeViewModel.getCarouselPersonalized().observe(viewLifecycleOwner, {

            // An empty list is ignored, and only the first entry's name and products are read.
            if (it.isNotEmpty()) {
                val carouselPersonalizedResponse = ProductEntry()
                carouselPersonalizedResponse.carouselName = it.first().carouselName
                carouselPersonalizedResponse.catalogEntryView = it.first().catalogEntryView

            }
        })
    }

    private fun getVeldedexMaxFlag() {
        veldedexMaxViewModel.loadVeldedexMaxFlag()
        // The emitted flag value is not read; every emission rebuilds the financial recycler with
        // the current userType.
        veldedexMaxViewModel.getFlagIsActive().observe(viewLifecycleOwner, {
            initFinancialRecycler(userType)
        })
    }

    private fun getVeldedexPayFlag() {
        veldedexPayViewModel.getVeldedexPayFlagIsActive()
        // Each flag state emitted while the view exists is passed to validateVeldedexPayFlag.
        veldedexPayViewModel.getFlagState.observe(viewLifecycleOwner, ::validateVeldedexPayFlag)
    }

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
     * Looks up the activity first and falls back to the parent fragment, so a host activity
     * implementing the interface wins over a parent fragment. Returns null when neither implements
     * it, and callers then skip the call.
     */
    private fun getHomeActivityListener(): HomeActivityListener? {
        return ((activity as? HomeActivityListener)
            ?: (parentFragment as? HomeActivityListener))
    }

    /**
     * Parses the client JSON stored under the "cliente" preference; the result is nullable.
     */
    private fun getLoginDataResponse(): User? {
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
        when {
            // The guest flag is checked before the wallet flag, so guests always go to the account
            // screen even when the wallet is active.
            Helpers.getPrefeBool("bInvitado", false) -> {
                IntentUtils.intentToAccount(requireActivity())
            }
            isWalletActive -> {
                // Only client types 2 and 3 reach the wallet; every other type goes to the account
                // screen.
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
        Utilities.openUrl(getString(R.string.VELDEDEX_CREDIT_URL), requireContext())
    }

    private fun goToLoans() = startActivity(Intent(requireContext(), LendsActivity::class.java))

    fun goToSearchTerm(searchTerm: String) {
        // Opens the sub-category screen with screen type 3, passing the term under both search
        // keys and marking it as coming from a carousel.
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
        // Does nothing when the fragment has no activity or nothing has focus. HIDE_IMPLICIT_ONLY
        // hides the keyboard only if it was not shown explicitly.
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
                // The account banner is hidden only for type 2.
                fragmentHomeBinding.accountBannerStub.visibility = View.GONE
                initFinancialRecycler(VELDEDEX_WALLET)
            }
            3 -> initFinancialRecycler(VELDEDEX_PHONE)
            1 -> initFinancialRecycler(5)
        }
    }

    private fun initCarouselFrame() {
        // Each child is added in its own transaction, and the carousel instances are fields
        // created once per fragment instance.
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
        // The binding exposes the predict frames as nullable, and orZero turns a missing frame
        // into container id 0.
        childFragmentManager.beginTransaction()
            .add(fragmentHomeBinding.predictHomeFrame?.id.orZero(), PredictCarouselFragment.newInstance(CarouselType.HOME))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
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
        // Chips are built only on the first call. Later calls keep the existing bar and only
        // reapply the remote config step.
        if (departmentsBarLayoutBinding == null) {
            departmentsBarLayoutBinding = DepartmentsBarBinding.inflate(layoutInflater)
            departmentsBarLayoutBinding?.departmentsChipGroup?.removeAllViews()
            // Without an attached activity the binding is still created but stays empty, and the
            // null check above keeps it from being filled later.
            activity?.run {
                categoryList.forEach { categoryChip ->
                    val chip = Chip(this).apply {
                        setTextColor(ContextCompat.getColor(this@run, R.color.shark))
                        text = categoryChip.name
                        id = ViewCompat.generateViewId()
                        // This category uses a bundled drawable; all others load their icon from
                        // the category image.
                        if (categoryChip.name == "Ofertas") {
                            chipIcon = AppCompatResources.getDrawable(
                                this@run, R.drawable.ic_offers
                            )
                        } else {
                            loadIcon(categoryChip.image, this)
                        }
                        setOnClickListener {
                            getHomeActivityListener()?.manageChipsListener(categoryChip)
                        }
                    }
                    departmentsBarLayoutBinding?.departmentsChipGroup?.addView(chip)
                }
            }
        }
        manageNewDepartmentsBarRemoteConfig()
    }

    companion object {
        private const val VELDEDEX_WALLET = 2
        private const val VELDEDEX_PHONE = 3
    }
}
