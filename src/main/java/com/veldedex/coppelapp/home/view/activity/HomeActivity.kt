/*
 * onCreate inflates the binding, sets up the toolbar and bottom navigation, and registers
 * observers, then picks the initial section and the store alert. Link handling waits on a LiveData
 * chain: when approved landings arrive or fail, blocked landings are requested, and their result
 * or failure calls openLink. This fills both landing lists before DeepLinksUtils acts on them.
 * onNewIntent stores the new intent and repeats the section choice and store alert, and also opens
 * the link directly.
 */
package com.veldedex.coppelapp.home.view.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivityHomeBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.department.presentation.helpers.ClassSelector
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.view.DeepLinksUtils
import com.veldedex.coppelapp.home.view.fragment.CategoriesFragment
import com.veldedex.coppelapp.home.view.fragment.HomeFragment
import com.veldedex.coppelapp.home.view.fragment.MoreServicesFragment
import com.veldedex.coppelapp.home.view.fragment.MyAccountFragment
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.search.view.SearchDialog
import com.veldedex.coppelapp.veldedex_credit.presentation.MyCreditFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_CATEGORY

/**
 * Main screen after the splash. The bottom navigation swaps the home sections inside
 * homeDisplayContainer; the sections share this activity's HomeViewModel and tell it which title
 * the toolbar shows (hideToolbar) and which route to report (firebaseEvent).
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), HomeFragment.HomeActivityListener, HomeNotificationEvents {

    private lateinit var binding: ActivityHomeBinding
    internal val homeViewModel: HomeViewModel by viewModels()
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Filled only by the landing observers; addAll appends, so a repeated delivery adds its
     * entries again rather than replacing them.
     */
    private val landingsApproved = ArrayList<String>()
    private val landingsBlocked = ArrayList<String>()
    /**
     * Built lazily on the first openLink call, well after the binding and the lists exist.
     */
    private val deepLinksUtils by lazy { DeepLinksUtils(this, landingsApproved, landingsBlocked, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]

        initToolbar()
        initBottomNavigation()
        observeHomeViewModel()

        homeViewModel.callHomePageAppsFlyer(this)
        lifecycleScope.launch { landingsApproved() }

        // On a recreation the fragment manager restores the section that was shown.
        if (savedInstanceState == null) showSectionFor(intent)
        // Not guarded like the section choice, so a recreation decides the alert again from the
        // starting intent.
        showStoreAlert(intent)
        showOnBoarding()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // After setIntent, later reads of intent use the new one, including openLink calls made by
        // the landing observers.
        setIntent(intent)
        showSectionFor(intent)
        showStoreAlert(intent)
        // On first creation openLink runs only from the landing observers; here it is called
        // directly.
        openLink(intent)
    }

    override fun onNotificationOpened(name: String, data: Bundle) {
        analyticsViewModel.sendToFirebase(name, data)
    }

    /**
     * A push's payload, or a link (deep, dynamic or a push's, handed on by the splash), opens its
     * screen once the approved and blocked landings are known.
     */
    private fun openLink(intent: Intent) {
        // The extra check comes first, so an intent carrying it is handled as a background intent
        // even when isValidDeeplink would also hold.
        if (DeepLinksUtils.hasDeeplinkExtra(intent)) {
            deepLinksUtils.handleBackgroundIntent(intent)
        } else if (DeepLinksUtils.isValidDeeplink()) {
            deepLinksUtils.initDeepOrDynamicLink(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Screens that go offline read this to know where to return.
        try {
            // Stores this activity's class name under a preference key. If the lookup fails, the
            // stack trace is only logged and the previous value stays.
            Helpers.setPrefe("UltimaActividad", packageManager.getActivityInfo(componentName, 0).name)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Runs on each resume, so a city chosen on another screen appears when returning here.
        setLocationText()
    }

    override fun addChipGroupView(chip: HorizontalScrollView) {
        (chip.parent as? ViewGroup)?.removeView(chip)
        binding.toolBarLayout.abLinearLayout.removeAllViews()
        binding.toolBarLayout.abLinearLayout.addView(chip)
        binding.toolBarLayout.abLinearLayout.visibility = View.VISIBLE
    }

    override fun removeChipGroupView() {
        binding.toolBarLayout.abLinearLayout.removeAllViews()
        binding.toolBarLayout.abLinearLayout.visibility = View.GONE
    }

    override fun manageChipsListener(category: Category) {
        // ClassSelector picks the target class from hasNewLanding. The bundle carries the
        // category's id, thumbnail and name, plus the search-category screen type.
        IntentUtils.intentToCategories(
            this,
            Bundle().apply {
                putString("nIdCategoria", category.uniqueID)
                putString("img_banner", category.thumbnail)
                putString("name", category.name)
                putInt("typeScreen", SEARCH_CATEGORY)
            },
            ClassSelector.getDepartmentClass(category.hasNewLanding)
        )
    }

    /**
     * The first open after the splash (openFromTutorial) shows the guided tour over home once.
     */
    private fun showOnBoarding() {
        // The flag is cleared before starting, so the tour is not shown again on a recreation or
        // later launch, even if it is left early.
        if (Helpers.getPrefeBool("openFromTutorial", false)) {
            Helpers.setPrefeBool("openFromTutorial", false)
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(this, OnBoardingActivity::class.java), ONBOARDING_REQUEST)
        }
    }

    private fun initToolbar() {
        val toolbar = binding.toolBarLayout
        setSupportActionBar(toolbar.homeToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // doBack and titleContainer are nullable in the binding because some layout variants lack
        // them, hence the null-checked access.
        toolbar.doBack?.visibility = View.GONE
        toolbar.cartButton.setOnClickListener { IntentUtils.intentToCheckout(this, Bundle()) }
        toolbar.deliveryCityContainer.setOnClickListener { IntentUtils.intentToDeliveryCity(this, Bundle()) }
        toolbar.searchNew.setOnClickListener { showSearchDialog() }
        toolbar.layoutSearcher.searchLayout.setOnClickListener { showSearchDialog() }
        showHomeToolbar()
    }

    private fun showSearchDialog() {
        SearchDialog.newInstance().show(supportFragmentManager, "searchDialog")
    }

    private fun showHomeToolbar() {
        val toolbar = binding.toolBarLayout
        toolbar.titleContainer?.visibility = View.GONE
        toolbar.principalHomeImage.visibility = View.VISIBLE
        toolbar.constraintSearcher.visibility = View.VISIBLE
        toolbar.deliveryCityContainer.visibility = View.VISIBLE
    }

    /**
     * A section other than home shows its own title instead of the logo, searcher and city.
     */
    private fun showTitleToolbar(title: String) {
        val toolbar = binding.toolBarLayout
        toolbar.toolbarTitleText.text = title
        toolbar.titleContainer?.visibility = View.VISIBLE
        toolbar.principalHomeImage.visibility = View.GONE
        toolbar.constraintSearcher.visibility = View.GONE
        toolbar.deliveryCityContainer.visibility = View.GONE
        // The chip row is cleared too, so a titled section never keeps chips added by
        // addChipGroupView.
        removeChipGroupView()
    }

    private fun setLocationText() {
        val htmlText = getString(R.string.toolbar_delivery_city) + " <b>" +
                Helpers.getPrefe("nom_ciudad", "") + ", " +
                Helpers.getPrefe("nom_estado", "") + "</b>"
        binding.toolBarLayout.cityDeliveryText.text =
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
        // The delivery location (the splash's, or the one chosen on the delivery city screen) is
        // known here; home's daily offer is asked for it.
        homeViewModel.locationUpdated.postValue(true)
    }

    private fun initBottomNavigation() {
        // Returning true marks the tapped item as selected. Every tap builds a new fragment, so a
        // section's state is not carried across switches.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            val section: Fragment = when (item.itemId) {
                R.id.categoriesMenuItem -> CategoriesFragment()
                R.id.myCreditMenuItem -> MyCreditFragment()
                R.id.moreServicesMenuItem -> MoreServicesFragment()
                R.id.myAccountMenuItem -> MyAccountFragment()
                else -> HomeFragment()
            }
            // Only home resets the toolbar here; for the other tabs it changes only when
            // hideToolbar emits a title.
            if (section is HomeFragment) showHomeToolbar()
            showSection(section)
            true
        }
    }

    private fun showSection(section: Fragment) {
        // replace leaves a single section in homeDisplayContainer; commit is applied
        // asynchronously, not before this call returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.homeDisplayContainer, section)
            .commit()
    }

    /**
     * goToAccountFragment and an order link (orderId/url) open my account; anything else opens
     * home.
     */
    private fun showSectionFor(intent: Intent) {
        val extras = intent.extras
        // With no extras, orderId is empty and the boolean check fails, so home opens. An orderId
        // of "123" alone opens my account, with an empty url argument.
        val orderId = extras?.getString("orderId", "") ?: ""
        if (orderId.isNotEmpty() || extras?.getBoolean("goToAccountFragment", false) == true) {
            val account = MyAccountFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                    putString("url", extras?.getString("url", "") ?: "")
                }
            }
            // Checking the item directly does not fire the selection listener, so the prepared
            // fragment and its arguments are not replaced by a bare MyAccountFragment.
            binding.bottomNavigationView.menu.findItem(R.id.myAccountMenuItem)?.isChecked = true
            showTitleToolbar(getString(R.string.title_my_account))
            showSection(account)
        } else {
            // Home is the first item and already checked, so selecting it would only count as a
            // reselection; the section is shown directly.
            binding.bottomNavigationView.menu.findItem(R.id.homeMenuItem)?.isChecked = true
            showHomeToolbar()
            showSection(HomeFragment())
        }
    }

    /**
     * Shown after the delivery city changes, with the new city and state.
     */
    private fun showStoreAlert(intent: Intent) {
        val alert = binding.storeAlertLayout
        // The alert is hidden when the extra is absent, so a later intent without it clears an
        // alert shown earlier.
        if (intent.getBooleanExtra("change_delivery_city", false)) {
            val state = "${Helpers.getPrefe("nom_ciudad", "")}, ${Helpers.getPrefe("nom_estado", "")}"
            alert.infoMessage.text =
                Html.fromHtml(getString(R.string.user_delivery_city, state), Html.FROM_HTML_MODE_COMPACT)
            alert.root.visibility = View.VISIBLE
        } else {
            alert.root.visibility = View.GONE
        }
    }

    private fun observeHomeViewModel() {
        // Approved landings are stored, then blocked landings are requested. A failure on the
        // approved call still requests blocked landings, so link opening is not held up.
        homeViewModel.getLandingsApproved().observe(this) {
            landingsApproved.addAll(it)
            homeViewModel.callLandingsBlocked()
        }
        homeViewModel.errorLandingApproved().observe(this) { homeViewModel.callLandingsBlocked() }
        homeViewModel.getLandingsBlocked().observe(this) {
            landingsBlocked.addAll(it)
            // intent is read when the result arrives, which after onNewIntent is the newer intent.
            // A blocked-list failure below opens the link too, with whatever lists were filled.
            openLink(intent)
        }
        homeViewModel.errorLandingsBlocked().observe(this) { openLink(intent) }
        homeViewModel.hideToolbar.observe(this) { title -> showTitleToolbar(title) }
        // Each route becomes a screen_view event, stored under the key named by the nav_route
        // string resource.
        homeViewModel.firebaseEvent.observe(this) { route ->
            analyticsViewModel.sendToFirebase(
                "screen_view", Bundle().apply { putString(getString(R.string.nav_route), route) }
            )
        }
    }

    companion object {
        private const val ONBOARDING_REQUEST = 3333
    }
}
