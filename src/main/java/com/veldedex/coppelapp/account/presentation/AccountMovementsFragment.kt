/*
 * Shows the "your movements" screen as two tabs, payments and purchases, each a child fragment
 * paged by a ViewPager. It reads the loaded statement and purchase list from an AccountViewModel
 * shared with the host activity, and writes back the toolbar title and the open screen type. Tab
 * switches send analytics tags through AccountStatementTagsUtil, each carrying a period string
 * built once from the statement. onCreate builds the tag helper, and onViewCreated binds the views
 * before wiring the pager and tabs.
 */
package com.veldedex.coppelapp.account.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.AccountStatementTagsUtil
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountMovementsFragment : Hilt_AccountMovementsFragment() {

    /**
     * Scoped to the activity, so this fragment, its child pages and the activity all see the same
     * instance.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private lateinit var tabLayout: TabLayout
    private lateinit var accountMovementsViewPager: ViewPager
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var accountStatementTag: AccountStatementTagsUtil
    /**
     * Holds the last tab position reported by the listener; positions match PAYMENTS and PURCHASE.
     */
    private var selectedTab = 0
    /**
     * Compact statement period sent with every tag; keeps its initial value when no statement is
     * loaded.
     */
    private var period = ""

    companion object {
        const val ACCOUNT_MOVEMENTS = "AccountMovements"
        /**
         * These positions must match the order of fragmentList in AccountPagerAdapter.
         */
        const val PAYMENTS = 0
        const val PURCHASE = 1

        fun newInstance(): AccountMovementsFragment {
            return AccountMovementsFragment()
        }
    }

    private fun initViews(view: View) {
        accountMovementsViewPager = view.findViewById(R.id.accountMovementsViewPager)
        tabLayout = view.findViewById(R.id.tabLayout)
    }

    private fun sendEmptyPurchasesTag(type: String) {
        accountStatementTag.emptyAccountsTag(
            "/mi-credito/tus-movimientos-vacio",
            type,
            period,
            "tusMovimientos",
            true
        )
    }

    private fun sendPurchasesTag() {
        accountStatementTag.accountsMovementsTag("s", "Compras", "0", "NA", "NA", period)
    }

    /**
     * Every "al" becomes "-" and all spaces are dropped, so "A al B" turns into "A-B"; an "al"
     * inside a word is replaced too.
     */
    private fun setPeriod() {
        val accountStatement = accountViewModel.accountStatement.value

        if (accountStatement != null) {
            this.period = accountStatement.periodDate.replace("al", "-").replace(" ", "")
        }
    }

    private fun setupViewModelConfig() {
        accountViewModel.toolbarTitle.value =
            requireActivity().getString(R.string.account_your_movements)
    }

    /**
     * Initialize the FragmentPagerAdapter and sets the ViewPager.
     */
    private fun setupViewPager() {
        val fragmentManager = childFragmentManager
        val adapter = AccountPagerAdapter(fragmentManager)

        accountMovementsViewPager.adapter = adapter
        tabLayout.setupWithViewPager(accountMovementsViewPager)
        // Registered after setupWithViewPager, so the initial selection made while the tabs are
        // filled in is not reported here; only later selections send tags.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab.position

                if (selectedTab == PURCHASE) {
                    // A null purchase list sends no tag; an empty list sends the empty-movements
                    // tag, and a non-empty one sends the purchases tag.
                    accountViewModel.purchasesData.value?.let { purchases ->
                        if (purchases.isEmpty()) {
                            sendEmptyPurchasesTag("Compras")
                        } else {
                            sendPurchasesTag()
                        }
                    }
                } else {
                    // Any tab other than PURCHASE is tagged as an empty payments view.
                    sendEmptyPurchasesTag("Pagos")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Uses the child fragment manager because the pages are nested; only the visible page is
     * resumed, and the other is held at started.
     */
    inner class AccountPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(
        fragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        /**
         * Pages are built once per adapter; FragmentPagerAdapter calls getItem only when it finds
         * no existing fragment for a position.
         */
        private val fragmentList = arrayListOf<Fragment>(
            AccountPaymentsFragment(),
            AccountPurchasesFragment()
        )

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == PURCHASE)
                getString(R.string.account_tab_purchase)
            else
                getString(R.string.account_tab_payments)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tag helper is created only when an activity is attached; the tab listener's tag
        // calls rely on it.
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
        return inflater.inflate(R.layout.fragment_account_movements, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound first because setupViewPager uses them; setPeriod runs before any tab
        // can be selected, so tags carry the period.
        initViews(view)
        setPeriod()
        setupViewPager()
        setupViewModelConfig()
        accountViewModel.openFragmentType.value = ACCOUNT_MOVEMENTS
    }
}
