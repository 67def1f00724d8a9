/*
 * Hosts the product list navigation graph in a NavHostFragment and drives the toolbar and cart
 * badge from ProductListViewModel LiveData. onCreate must bind the view, read extras, create the
 * action bar and badge, and attach the graph before observing, because the observers use
 * actionToolbar and cartBadge. The cart count is requested again on every resume and after each
 * successful add from the product detail sheet, and the result comes back through getQuantityState
 * to show or hide the badge. typeScreen starts from the intent and is replaced by each toolbar
 * item, and it decides whether menu items stay visible.
 */
package com.veldedex.coppelapp.product_list.presentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState
import com.veldedex.coppelapp.product_list.domain.analytics.utils.ProductListAnalytics
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.NA
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_CATEGORY
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.TYPE_SCREEN
import com.veldedex.coppelapp.search.view.SearchDialog
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProductListActivityBinding

@AndroidEntryPoint
class ProductListActivity : Hilt_ProductListActivity(), ProductDetailBottomSheetFragment.CartListener {
    private lateinit var binding: ProductListActivityBinding
    /**
     * Screen type from the TYPE_SCREEN extra, 0 when the extra is absent; each toolbar item
     * replaces it, and onCreateOptionsMenu checks it.
     */
    private var typeScreen = 0
    private val productListViewModel: ProductListViewModel by viewModels()

    private lateinit var actionToolbar: ActionBar
    private lateinit var cartBadge: BadgeDrawable
    /**
     * Created once per activity instance and shown again on every search click.
     */
    private val searchDialog: SearchDialog = SearchDialog.newInstance()

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var fragmentContainer: NavHostFragment
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initViewBinding(layoutInflater))
        getArguments(intent.extras)
        // Must run before observerToolBar, since the observers touch the lateinit actionToolbar
        // and cartBadge set here.
        setActionBarProperties()
        setNavGraph()
        observerToolBar()
    }

    override fun onResume() {
        super.onResume()
        // Re-requests the cart count each time the screen returns to the foreground, so the badge
        // reflects the latest response.
        getQuantityProducts()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The badge starts hidden until validateQuantityProducts receives a positive count; with
        // three characters allowed, a count of 150 is drawn as 99+.
        cartBadge.maxCharacterCount = 3
        cartBadge.verticalOffset = 4
        cartBadge.isVisible = false
        cartBadge.backgroundColor = ContextCompat.getColor(this, R.color.colorStrokeWarning)
        BadgeUtils.attachBadgeDrawable(cartBadge, binding.toolbar, R.id.cart)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_navigation_menu, menu)
        // On the SEARCH_CATEGORY screen (6), every inflated item is hidden; invalidateOptionsMenu
        // in the toolbar observer re-runs this check when typeScreen changes.
        if (typeScreen == SEARCH_CATEGORY) {
            with(menu) {
                for (index in 0 until size()) {
                    val item = getItem(index)
                    item.isVisible = false
                }
            }
        }
        return true
    }

    override fun onBackPressed() {
        // The empty search destination closes the activity instead of returning to an earlier
        // destination.
        if (navController.currentDestination?.id == R.id.emptySearchFragment) {
            finish()
        } else if (fragmentContainer.childFragmentManager.backStackEntryCount > 1) {
            navController.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Invoked by the product detail bottom sheet after an add succeeds, so the badge count is
     * fetched again.
     */
    override fun onSuccessAddToCart() {
        getQuantityProducts()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.home -> {
                sendToFirebaseEvent("Regresar")
                IntentUtils.intentToHome(this)
                true
            }

            R.id.search -> showSearchDialog()

            R.id.cart -> {
                sendToFirebaseEvent("Abrir carrito")
                IntentUtils.intentToCheckout(this)
                true
            }

            // The up arrow enabled by the toolbar observer goes through the same back logic as the
            // system back button.
            android.R.id.home -> {
                sendToFirebaseEvent("Regresar")
                onBackPressed()
                true
            }

            else -> {
                // Unhandled items return false so that other handlers can process them.
                false
            }
        }
    }

    private fun getArguments(arguments: Bundle?) {
        arguments?.let {
            typeScreen = it.getInt(TYPE_SCREEN, 0)
        }
    }

    private fun initViewBinding(layoutInflater: LayoutInflater): View {
        binding = ProductListActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun setNavGraph() {
        fragmentContainer =
            supportFragmentManager.findFragmentById(binding.container.id) as NavHostFragment
        navController = fragmentContainer.navController
        addNavigation()
    }

    private fun addNavigation() {
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.product_list_navigation)
        navController.graph = graph

        // Top-level destinations come from the graph's start destination, and no drawer layout is
        // attached.
        appBarConfiguration = AppBarConfiguration.Builder(graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    private fun setActionBarProperties() {
        setSupportActionBar(binding.toolbar)

        // actionToolbar is assigned only when an action bar exists after setSupportActionBar.
        supportActionBar?.let { actionToolbar = it }

        cartBadge = BadgeDrawable.create(this)
    }

    private fun observerToolBar() {
        with(productListViewModel) {
            // typeScreen is updated before invalidateOptionsMenu, so the rebuilt menu sees the new
            // screen type.
            toolbarItem.observe(this@ProductListActivity) { onToolbarItem ->
                typeScreen = onToolbarItem.typeScreen
                invalidateOptionsMenu()
                actionToolbar.setDisplayHomeAsUpEnabled(true)
                actionToolbar.setDisplayShowHomeEnabled(true)
                actionToolbar.setDisplayShowTitleEnabled(onToolbarItem.showTitle)
                actionToolbar.title = onToolbarItem.title
            }

            hideOrShowToolbarItem.observe(this@ProductListActivity) { enabledShowToolbar ->
                validateVisibilityToolbar(enabledShowToolbar)
            }

            getQuantityState.observe(this@ProductListActivity) { state ->
                validateCartQuantityState(state)
            }
        }
    }

    private fun validateVisibilityToolbar(enabledShowToolbar: Boolean) {
        // The show or hide is applied on the main thread 100 ms later rather than immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            if (enabledShowToolbar) {
                actionToolbar.show()
            } else {
                actionToolbar.hide()
            }
        }, 100)
    }

    private fun showSearchDialog(): Boolean {
        sendToFirebaseEvent("Lupa - Abrir buscador")
        searchDialog.show(supportFragmentManager, "searchDialog")
        return true
    }

    private fun getQuantityProducts() {
        val request = CartQuantityRequest()
        productListViewModel.getQuantityProducts(request)
    }

    private fun validateCartQuantityState(state: CartQuantityState) {
        // A null quantity leaves the badge unchanged; a non-blank error then hides it even if a
        // quantity had just made it visible.
        state.quantity?.let { quantity ->
            validateQuantityProducts(quantity.toInt())
        }
        if (!state.error.isBlank()) {
            cartBadge.isVisible = false
        }
    }

    private fun validateQuantityProducts(quantity: Int) {
        // A count of 5 shows the badge with 5; a count of 0 or below hides it.
        if (quantity > 0) {
            cartBadge.number = quantity
            cartBadge.isVisible = true
        } else {
            cartBadge.isVisible = false
        }
    }

    private fun sendToFirebaseEvent(click: String) {
        // Route and search term both fall back to NA when the view model holds no flow analytics
        // yet.
        val route = productListViewModel.productListFlowAnalytics.value?.route ?: NA
        val searchTerm = productListViewModel.productListFlowAnalytics.value?.searchTermTag ?: NA
        productListViewModel.sendFirebaseEvent(
                ProductListAnalytics(
                    route = route,
                    eventType = "i",
                    interactionName = click,
                    searchTerm = searchTerm,
                    eventName = "listadoProducto"
                )
            )
    }
}
