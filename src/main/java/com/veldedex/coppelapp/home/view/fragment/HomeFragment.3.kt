package com.veldedex.coppelapp.home.view.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FinancialServicesBinding
import app.ui.binding.HomeBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.UserChatData
import com.veldedex.coppelapp.home.old.model.FinancialServices
import com.veldedex.coppelapp.home.view.getFinancialOptionCollaboratorWithoutWallet
import com.veldedex.coppelapp.home.view.getFinancialOptionEmployee
import com.veldedex.coppelapp.home.view.getFinancialOptionGuest
import com.veldedex.coppelapp.home.view.getFinancialOptionWallet
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.view.adapter.FinancialServicesAdapter
import com.veldedex.coppelapp.home.viewmodel.DailyOfferViewModel
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.workshops.viewmodel.WorkshopsViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.JsonObject
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Hours

/**
 * This is the home fragment.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(),
    HomeAnalyticsEvents {

    internal lateinit var fragmentHomeBinding: HomeBinding

    private var layoutFinancialServicesBinding: FinancialServicesBinding?= null

    //Flags functions

    internal var isBanner1DSOn: Boolean = false
    internal var isBanner2DSOn: Boolean = false
    internal var isBannerEvEOn: Boolean = false
    internal var isBannerSgEOn: Boolean = false
    private var isPaymentsFlagOn: Boolean = false
    private var isEmployeesPaymentFlagOn: Boolean = false
    private var isFlagVeldedexPay: Boolean = false
    private var isSpotSasOn: Boolean = false
    private var isNipVisible: Boolean = false

    //Financial Option function

    private fun initFinancialOption(numberOfFinancialServices: Int): ArrayList<FinancialServices> {

        val servicesList = arrayListOf<FinancialServices>()

        // Any count outside 0 to 5 adds nothing, so the empty list makes initFinancialRecycler
        // hide the stub.
        when (numberOfFinancialServices) {
            0, //Guest
            2, 3 -> servicesList.addAll(
                getFinancialOptionGuest(
                    requireContext(),
                    isPaymentsFlagOn,
                    isFlagVeldedexPay,
                    veldedexMaxViewModel.isVeldedexMaxActive.value ?: false
                )
            )
            // Employee payments appear only when both the general payments flag and the employee
            // flag are on.
            1 -> servicesList.addAll(
                getFinancialOptionEmployee(
                    requireContext(),
                    isPaymentsFlagOn && isEmployeesPaymentFlagOn,
                    isFlagVeldedexPay
                )
            )
            // This uses the same combined payments condition as the employee list.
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
                    veldedexMaxViewModel.isVeldedexMaxActive.value ?: false
                )
            )
        }

        return servicesList
    }

    //Recycler functions

    private fun initFinancialRecycler(numberOfFinancialServices: Int) {
        val servicesList = initFinancialOption(numberOfFinancialServices)

        if (servicesList.isNotEmpty())
            layoutFinancialServicesBinding?.let { stubBinding ->
                financialServices = servicesList
                stubBinding.financialServicesRecycler.apply {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    val servicesAdapter = FinancialServicesAdapter(requireContext(), this@HomeFragment)
                    servicesAdapter.submitFinancialServicesList(servicesList)
                    adapter = servicesAdapter
                    isNestedScrollingEnabled = false
                    // Caching as many views as there are items means a horizontal scroll never
                    // rebinds an item.
                    setItemViewCacheSize(servicesList.size)
                }
                // Returning here is what keeps the stub visible. An empty list or a null stub
                // binding falls through and hides it.
                return
            }
        fragmentHomeBinding.financialServicesStub.visibility = View.GONE
    }

    // FirebaseRemoteConfig

    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig


    private fun initFirebaseMessaging(){
        // A failed token fetch just returns, so SAS push registration is skipped until this runs
        // again.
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
        // The observer ends with the view lifecycle, and the same JsonObject is reused for every
        // later profile emission.
        homeViewModel.userProfileData.observe(viewLifecycleOwner){ result ->
            updateUserProfileStories(
                state = result,
                `object` = `object`
            )
        }
    }

    private fun initOnSuccessProfile(userProfile: GetProfile) {
        // userChatData must already be initialised, or this throws
        // UninitializedPropertyAccessException.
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
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default_map)
    }

    private fun initSAS(`object`: JsonObject) {
        // Each flag is on only when its key exists and holds exactly 1. A missing key, 0 or any
        // other number leaves it off.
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

        if (isSpotSasOn)
            initSASCollector()

    }

    internal fun initSASBanners(idBanner: String, isActive: Boolean, imageView: ImageView, sasCollectorAd: SASCollectorAd) {
        if (isActive){
            // A load or delegate failure is only printed, and the banner keeps whatever state it
            // had.
            runCatching {
                sasCollectorAd.load(idBanner, HashMap())
                delegateCI360BannerCampaignSpot(sasCollectorAd, imageView)
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    private fun initSASCollector(){
        if (isSpotSasOn)
            runCatching {
                // Both views are looked up inside homeScrollView, so they must belong to that
                // layout.
                val ci360BannerCampana: ImageView = fragmentHomeBinding.homeScrollView.findViewById(R.id.firstBannerImage)
                val sasCollectorAd: SASCollectorAd = fragmentHomeBinding.homeScrollView.findViewById(R.id.CI360BannerCampana)
                val params = HashMap<String, String>()
                sasCollectorAd.load(getString(com.veldedex.coppelapp.R.string.CAMPANA_SAS_BANNER_ID), params)
                delegateCI360BannerCampaignSpot(sasCollectorAd, ci360BannerCampana)
            }.exceptionOrNull()?.printStackTrace()
    }

    private fun initSliderView() {
        // The carousel is shown only while campaignSpotBanner is non-null.
        if (campaignSpotBanner != null)
            fragmentHomeBinding.sliderCarouselFragment.visibility = View.VISIBLE
        else
            fragmentHomeBinding.sliderCarouselFragment.visibility = View.GONE
    }

    /**
     * Any failure, including an uninitialised firebaseRemoteConfig, is printed and leaves the
     * counter's visibility unchanged.
     */
    private fun initTemporalCounter() = runCatching{
        // The tablet boolean resource picks which counter URL is loaded.
        val urlCounter = if (resources.getBoolean(R.bool.is_tablet))
            requireActivity().getString(R.string.SEASON_COUNTER_URL_TABLET)
        else
            requireActivity().getString(R.string.SEASON_COUNTER_URL)

        if (firebaseRemoteConfig.getBoolean("buen_fin_counter")){
            fragmentHomeBinding.webViewCounter.visibility = View.VISIBLE
            Utilities.launchWebView(urlCounter, fragmentHomeBinding.webViewCounter)
        } else {
            fragmentHomeBinding.webViewCounter.visibility = View.GONE
        }
    }.exceptionOrNull()?.printStackTrace()

    private fun initTopCategories() {
        homeViewModel.callTopCategories()
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup): View? {
        fragmentHomeBinding = HomeBinding.inflate(inflater, container, false)
        // These view models are scoped to the activity, so this fragment shares instances with the
        // activity and its other fragments.
        analyticsViewModel = ViewModelProvider(requireActivity())[AnalyticsViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        carouselViewModel = ViewModelProvider(requireActivity())[CarouselViewModel::class.java]
        dailyOfferViewModel = ViewModelProvider(requireActivity())[DailyOfferViewModel::class.java]
        workshopsViewModel = ViewModelProvider(requireActivity())[WorkshopsViewModel::class.java]
        return fragmentHomeBinding.root
    }

    private fun initWalletFunction(`object`: JsonObject) {
        val isActive = `object`.run {
            // This follows the same rule as the SAS flags: absent or not equal to 1 passes false.
            has(requireActivity().getString(R.string.functions_wallet)) &&
                    get(requireActivity().getString(R.string.functions_wallet)).asInt == 1
        }
        validateWalletFunction(isActive)
    }

    private fun initWalletNip() {
        homeViewModel.callWalletNip(loginDataResponse?.client.toString())
        homeViewModel.nip.observe(viewLifecycleOwner) { nip: String ->
            val nipAux = Helpers.getPrefe("nipWallet_HomeActivity", "")
            // isNipVisible only ever flips to true here. It does so when the stored nip does not
            // contain the new one. Both prefs are then overwritten, so a repeated nip never
            // triggers it again.
            if (!nipAux.contains(nip, false) && !isNipVisible) {
                isNipVisible = true
            }
            Helpers.setPrefe("nipWallet", nip)
            Helpers.setPrefe("nipWallet_HomeActivity", nip)
        }
        homeViewModel.errorNip().observe(viewLifecycleOwner) { error: ErrorResponse ->
            Log.e(error.errorCode, error.userMessage)
        }
    }

    //Analytics

    private lateinit var analyticsViewModel: AnalyticsViewModel

    // Valid when never checked before or at least 24 hours have passed since the last check
    private val isServiceClientPunctualityValid: Boolean
        get() {
            // -1 marks that no check has ever been stored, and that case is always treated as
            // valid.
            val prevPunctualityTimestamp: Long = Helpers.getPrefeLong("lastServiceClientPunctuality", -1)

            // Today is cut to its start of day before comparing. With a stored check at 10:00
            // yesterday, midnight today is only 14 hours later, so the check fails. A check at
            // 10:00 two days ago gives 38 hours and passes.
            val nowTimeStamp: Long = DateTime.now().withTimeAtStartOfDay().millis

            if (prevPunctualityTimestamp == -1L)
                return true

            val hours = Hours.hoursBetween(
                DateTime(prevPunctualityTimestamp),
                DateTime(nowTimeStamp)
            )
            // hoursBetween counts whole hours only, so 23.9 hours counts as 23 and still fails the
            // check.
            return 24 <= hours.hours
        }

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var carouselViewModel: CarouselViewModel
    private lateinit var dailyOfferViewModel: DailyOfferViewModel
    private lateinit var workshopsViewModel: WorkshopsViewModel
    private lateinit var userChatData: UserChatData
    private lateinit var financialServices: ArrayList<FinancialServices>
}
