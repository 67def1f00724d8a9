/*
 * Shows an account statement as four tabbed pages and, for the selected section, shows the payment
 * button only when that section has accounts, sending an analytics tag on each change. All data
 * comes from the activity-scoped AccountViewModel. The statement is read directly from
 * accountStatement.value, so it is expected to be loaded before this view is built. The agreement
 * flow runs in two stages: agreementActiveState is observed first, and only an active result
 * triggers getActiveAgreement and embeds an agreement fragment in agreementLayout.
 */
package com.veldedex.coppelapp.account.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.AccountStatementTagsUtil
import com.veldedex.coppelapp.account.data.remote.response.AccountStatement
import com.veldedex.coppelapp.account.data.remote.response.Clothes
import com.veldedex.coppelapp.account.data.remote.response.Lend
import com.veldedex.coppelapp.commons.FirebaseState
import com.veldedex.coppelapp.features.payment.data.remote.request.AgreementCandidateRequest
import com.veldedex.coppelapp.features.payment.domain.model.ActiveAgreement
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountDetailFragment: Hilt_AccountDetailFragment() {

    /**
     * Tab indices must match the order of fragmentList in AccountPagerAdapter, because
     * tab.position is compared against them in performActionOnSelectedTab and getPageTitle.
     */
    companion object {
        const val CLOTHES = 0
        const val FURNITURE = 1
        const val LENDS = 2
        const val SERVICE = 3
        const val ACCOUNT_DETAIL = "AccountDetail"

        fun newInstance(): AccountDetailFragment {
            return AccountDetailFragment()
        }
    }

    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * activityViewModels shares this instance with the host activity, so the statement and other
     * values it holds are visible here.
     */
    private val accountViewModel by activityViewModels<AccountViewModel>()
    private lateinit var accountStatementTag: AccountStatementTagsUtil

    private lateinit var accountDetailViewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var paymentButtonContainer: LinearLayout
    private lateinit var paymentButton: Button
    private lateinit var agreementLayout: FrameLayout
    /**
     * Starts at CLOTHES (0), the pager's first page. It changes only in onTabSelected.
     */
    private var selectedTab = 0
    /**
     * Filled in setupViewModelConfig and sent with every empty-section tag. It stays empty if the
     * statement was not loaded.
     */
    private var period: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // analyticsViewModel and accountStatementTag are assigned only here, and only when the
        // fragment is attached to an activity.
        activity?.let {
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
            accountStatementTag = AccountStatementTagsUtil(analyticsViewModel, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because every later call reads the lateinit views it assigns.
        initViews(view)
        setupViewPager()
        setupViewModelConfig()
        observeAgreementActiveState()
        paymentButton.setOnClickListener { goToPayments() }
        accountViewModel.openFragmentType.value = ACCOUNT_DETAIL
    }

    private fun goToPayments() {
        // The payments tag is sent only when a statement exists. Navigation happens either way.
        accountViewModel.accountStatement.value?.let {
            accountStatementTag.sendPaymentsTag(it, selectedTab, "Abonar a tu cuenta")
        }
        val intent = Intent(context, PaymentActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun initAgreementInfo(state: FirebaseState) {
        // Loading emissions are ignored. Only an active value of exactly true fetches the
        // agreement; false or null leave agreementLayout untouched.
        if (state.isLoading) return
        val willBeHidden = state.active
        if(willBeHidden == true) observeActiveAgreement()
    }

    private fun initViews(view: View) {
        accountDetailViewPager = view.findViewById(R.id.accountDetailViewPager)
        tabLayout = view.findViewById(R.id.tabLayout)
        paymentButtonContainer = view.findViewById(R.id.paymentButtonContainer)
        paymentButton = view.findViewById(R.id.paymentButton)
        agreementLayout = view.findViewById(R.id.agreement_detail_container)
    }

    private fun observeActiveAgreement() {
        // Requests the agreement, then observes the result. Loading states are skipped, and the
        // fragment is shown only when an agreement came back.
        accountViewModel.getActiveAgreement(AgreementCandidateRequest())
        accountViewModel.getActiveAgreementState.observe(viewLifecycleOwner) { state ->
            if(state.isLoading) return@observe

            state.agreement?.let { showPaymentAgreement(agreement = it) }
        }
    }

    private fun observeAgreementActiveState(){
        // Starts the load before observing, so the observer receives its result.
        accountViewModel.agreementActiveState()
        accountViewModel.agreementActiveState.observe(viewLifecycleOwner) {
            initAgreementInfo(it)
        }
    }

    private fun performActionOnSelectedTab() {
        // Does nothing without a statement. The when has no else, so positions outside 0..3 also
        // do nothing.
        accountViewModel.accountStatement.value?.let {
            when (selectedTab) {
                CLOTHES -> whenClothesIsSelected(it)
                FURNITURE -> whenFurnitureIsSelected(it)
                LENDS -> whenLendsIsSelected(it)
                SERVICE -> whenServiceIsSelected(it)
            }
        }
    }

    private fun setupViewModelConfig() {
        accountViewModel.toolbarTitle.value = requireActivity().getString(R.string.account_detail)
        // Reset to CLOTHES because a freshly built pager shows its first page.
        accountViewModel.detailSelectedScreen.value = CLOTHES
        accountViewModel.accountStatement.value?.let {
            // For example, "inicio al fin" becomes "inicio - fin" after the first replace, then
            // "inicio-fin" once the spaces are removed.
            period = it.periodDate.replace("al", "-").replace(" ", "")

            if (it.accounts.clothes.isNullOrEmpty()) {
                paymentButtonContainer.visibility = View.GONE
            } else {
                paymentButtonContainer.visibility = View.VISIBLE
                // Covers the first tab on load, because the listener below is not called for it.
                // This call passes false, while whenClothesIsSelected passes true for the same
                // first item.
                accountStatementTag.sendClothesTag(it.accounts.clothes.getOrNull(0) ?: Clothes(),
                    false, "Ropa")
            }
        }
    }

    private fun setupViewPager() {
        val pagerAdapter = AccountPagerAdapter(childFragmentManager)
        accountDetailViewPager.adapter = pagerAdapter
        // Builds one tab per page, titled by getPageTitle.
        tabLayout.setupWithViewPager(accountDetailViewPager)
        // Added after setupWithViewPager, so the tab selected during setup does not reach this
        // listener. Reselecting a tab is ignored.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab.position
                // Published so other observers of the shared view model know which section is
                // shown.
                accountViewModel.detailSelectedScreen.value = selectedTab
                performActionOnSelectedTab()
            }
        })
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page. The other pages are
     * held at STARTED.
     */
    inner class AccountPagerAdapter(fragmentManager: FragmentManager): FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Each page is created once per adapter. The list order defines the tab positions and must
         * follow the companion constants.
         */
        private val fragmentList: ArrayList<Fragment> = arrayListOf(
            AccountClothesFragment(),
            AccountFurnitureFragment(),
            AccountLendsFragment(),
            AccountServiceFragment()
        )

        override fun getCount(): Int = fragmentList.size
        override fun getItem(position: Int): Fragment = fragmentList[position]

        /**
         * Any other position falls back to the clothes title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when(position) {
                CLOTHES -> getString(R.string.account_tab_clothes)
                FURNITURE -> getString(R.string.account_tab_furniture)
                LENDS -> getString(R.string.account_tab_lends)
                SERVICE -> getString(R.string.account_tab_service)
                else -> getString(R.string.account_tab_clothes)
            }
        }

    }

    /**
     * replace swaps out any agreement fragment already in the container, so repeated agreement
     * results leave only one there.
     */
    private fun showPaymentAgreement(agreement: ActiveAgreement) {
        with(childFragmentManager.beginTransaction()) {

            replace(
                agreementLayout.id,
                com.veldedex.coppelapp.features.payment.presentation.agreement.account.AccountFragment(
                    agreement
                )
            ).commit()
        }
    }

    /**
     * All four handlers share one rule: a null or empty list hides the button and sends an
     * empty-accounts tag with the period; otherwise the button is shown and a section tag is sent.
     * Clothes tags only the first item, and getOrNull with a default Clothes avoids an index
     * error.
     */
    private fun whenClothesIsSelected(statement: AccountStatement) {
        if(statement.accounts.clothes.isNullOrEmpty()) {
            paymentButtonContainer.visibility = View.GONE
            accountStatementTag.sendEmptyAccountsTag("Ropa", period)
        } else {
            paymentButtonContainer.visibility = View.VISIBLE
            accountStatementTag.sendClothesTag(statement.accounts.clothes.getOrNull(0)
                ?: Clothes(), true, "Ropa")
        }
    }

    /**
     * Furniture sends the whole list, not only its first item.
     */
    private fun whenFurnitureIsSelected(statement: AccountStatement) {
        if(statement.accounts.furniture.isNullOrEmpty()) {
            paymentButtonContainer.visibility = View.GONE
            accountStatementTag.sendEmptyAccountsTag("Muebles", period)
        } else {
            paymentButtonContainer.visibility = View.VISIBLE
            accountStatementTag.sendFurnitureOrServiceTag("Muebles", statement.accounts.furniture,
                "Muebles")
        }
    }

    /**
     * Loans tag only the first Lend, with a default Lend when that item is missing.
     */
    private fun whenLendsIsSelected(statement: AccountStatement) {
        if(statement.accounts.lends.isNullOrEmpty()) {
            paymentButtonContainer.visibility = View.GONE
            accountStatementTag.sendEmptyAccountsTag("Préstamos", period)
        } else {
            paymentButtonContainer.visibility = View.VISIBLE
            accountStatementTag.sendLendsTag(statement.accounts.lends.
            getOrNull(0) ?: Lend(), "Préstamos")
        }
    }

    /**
     * Services use the same tag call as furniture, with the services list.
     */
    private fun whenServiceIsSelected(statement: AccountStatement) {
        if(statement.accounts.services.isNullOrEmpty()) {
            paymentButtonContainer.visibility = View.GONE
            accountStatementTag.sendEmptyAccountsTag("Servicios", period)
        } else {
            paymentButtonContainer.visibility = View.VISIBLE
            accountStatementTag.sendFurnitureOrServiceTag("Servicios", statement.accounts.services,
                "Servicios")
        }
    }

}
