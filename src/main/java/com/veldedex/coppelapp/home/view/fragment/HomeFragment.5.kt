package com.veldedex.coppelapp.home.view.fragment

import android.view.View
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.extension.getFifthHomerBanner
import com.veldedex.coppelapp.home.extension.getFirstHomerBanner
import com.veldedex.coppelapp.home.extension.getFourthHomerBanner
import com.veldedex.coppelapp.home.extension.getSecondHomerBanner
import com.veldedex.coppelapp.home.extension.getThirdHomerBanner
import com.veldedex.coppelapp.home.extension.onViewVisible
import com.veldedex.coppelapp.home.model.LoanModal
import com.veldedex.coppelapp.home.model.UserChatData
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.home.viewmodel.PromotionalBannersViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.CategoriesBinding
import app.ui.binding.HomeBinding

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeAnalyticsEvents {
    lateinit var fragmentHomeBinding: HomeBinding
    private lateinit var layoutDepartmentsHomeBinding: CategoriesBinding
    private lateinit var promotionalBannersViewModel: PromotionalBannersViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var userChatData: UserChatData

    private fun observeTopCategories() {
        homeViewModel.topCategories.observe(viewLifecycleOwner) { topCategories ->
            if (this::layoutDepartmentsHomeBinding.isInitialized) {
                fragmentHomeBinding.homeScrollView.onViewVisible(
                    layoutDepartmentsHomeBinding.categoriesRecycler, true,
                    TopCategoriesVisibleAction(this@HomeFragment, topCategories)
                )
            }
            setTopCategories(topCategories)
            initDepartmentChips(topCategories)
        }
        homeViewModel.errorTopCategories().observe(viewLifecycleOwner) { response ->
            onFailTopCategories()
        }
    }

    private fun observePromotionalBanners() {
        promotionalBannersViewModel.promotionalBannerLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    val promotionalBanners = it.data
                    // The email defaults to an empty string when the preference is absent. Only
                    // the third to fifth banner actions receive it.
                    val customerEmail = Helpers.getPrefe(getString(R.string.customer_email), "")
                    // Visibility actions for all five banners are registered before the lists are
                    // filled. Each one is attached to its own banner view.
                    fragmentHomeBinding.homeScrollView.onViewVisible(
                        fragmentHomeBinding.firstBanner,
                        doAnalytics = true,
                        action = FirstBannerVisibleAction(promotionalBanners, this)
                    )
                    fragmentHomeBinding.homeScrollView.onViewVisible(
                        fragmentHomeBinding.secondBanner,
                        doAnalytics = true,
                        action = SecondBannerVisibleAction(promotionalBanners, this)
                    )
                    fragmentHomeBinding.homeScrollView.onViewVisible(
                        fragmentHomeBinding.thirdBanner,
                        doAnalytics = true,
                        action = ThirdBannerVisibleAction(
                            promotionalBanners,
                            fragmentContext = this,
                            customerEmail
                        )
                    )
                    fragmentHomeBinding.homeScrollView.onViewVisible(
                        fragmentHomeBinding.fourthBanner,
                        doAnalytics = true,
                        action = FourthBannerVisibleAction(
                            promotionalBanners,
                            fragmentContext = this,
                            customerEmail
                        )
                    )
                    fragmentHomeBinding.homeScrollView.onViewVisible(
                        fragmentHomeBinding.fifthBanner,
                        doAnalytics = true,
                        action = FifthBannerVisibleAction(
                            promotionalBanners,
                            fragmentContext = this,
                            customerEmail
                        )
                    )

                    // A null banner getter skips that banner silently. The fourth and fifth
                    // extractors also need the context, which may be null when the fragment is
                    // detached.
                    getFirstBanner()?.initList(promotionalBanners.getFirstHomerBanner())
                    getSecondBanner()?.initList(promotionalBanners.getSecondHomerBanner())
                    getThirdBanner()?.initList(promotionalBanners.getThirdHomerBanner())
                    getFourthBanner()?.initList(promotionalBanners.getFourthHomerBanner(context))
                    getFifthBanner()?.initList(promotionalBanners.getFifthHomerBanner(context))
                    initSASCollector()
                }
                is Result.Error -> {
                    it.error
                    promotionalError()
                }
                is Result.Loading -> it.data
            }
        }
    }

    private fun observeLocationChange() {
        // A location that is already set triggers the daily offer at once, and later location
        // changes are not observed. Otherwise the first emission and every later one trigger it.
        if (homeViewModel.locationUpdated.value != null) {
            requestDailyOffer()
        } else {
            homeViewModel.locationUpdated.observe(viewLifecycleOwner) {
                requestDailyOffer()
            }
        }
    }

    private fun observeRegisterCredit() {
        // The two stubs are kept mutually exclusive. A registered credit shows the add-card stub,
        // otherwise the credit banner.
        homeViewModel.registerCredit.observe(viewLifecycleOwner) { itCredit ->
            if (itCredit) {
                fragmentHomeBinding.addCreditCardStub.visibility = View.VISIBLE
                fragmentHomeBinding.creditBannerStub.visibility = View.GONE
            } else {
                fragmentHomeBinding.addCreditCardStub.visibility = View.GONE
                fragmentHomeBinding.creditBannerStub.visibility = View.VISIBLE
            }
        }
        // On error the view falls back to the unregistered state, with the credit banner shown.
        homeViewModel.errorRegisterCredit().observe(requireActivity()) {
            fragmentHomeBinding.addCreditCardStub.visibility = View.GONE
            fragmentHomeBinding.creditBannerStub.visibility = View.VISIBLE
        }
    }

    private fun observeLoans() {
        getLoanModalViewModel().userLoanModalMessage.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                val loanModal: LoanModal = result.data
                getLoanModalViewModel().getProfileDB(loanModal)
            } else if (result is Result.Error) {
                result.error
                // A failed loan lookup clears both preference flags to false.
                Helpers.setPrefeBool("splash", false)
                Helpers.setPrefeBool("loanAvailable", false)
            } else if (result is Result.Loading) {
                result.data
            }
        }
    }

    private fun observeUserProfile() {
        getUserProfileViewModel().getProfileLiveData.observe(viewLifecycleOwner) {
            // Emissions without a profile are ignored.
            it.getProfile?.let(::initOnSuccessProfile)
        }
    }

    private fun observeInsertProfile() {
        getUserProfileViewModel().insertProfileDbLiveData.observe(viewLifecycleOwner) {
            val loginDataResponse = getLoginDataResponse()
            // Without login data, neither the chat data nor the stub visibility changes.
            if (loginDataResponse != null) {
                userChatData.email = loginDataResponse.email
                userChatData.numberClient = loginDataResponse.client
                // Only client type 3 goes on to the stored profile and shows the credit banner.
                // All other types hide it.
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
        getUserProfileViewModel().getProfileDbLiveData.observe(viewLifecycleOwner) {
            it.getProfile?.let { profileDB ->
                val loginDataResponse = getLoginDataResponse()
                if (loginDataResponse != null && loginDataResponse.clientType == 3) {
                    // Credit registration is requested only when first name, last name and phone1
                    // are all non-blank after trimming. Any blank field shows the credit banner
                    // instead.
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
            // The error is handled independently of the profile, so one emission may carry both.
            it.error?.printStackTrace()
        }
    }

}
