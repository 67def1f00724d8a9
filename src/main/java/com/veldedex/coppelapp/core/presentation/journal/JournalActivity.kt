package com.veldedex.coppelapp.core.presentation.journal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.commons.setStringWithHtml
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState
import com.veldedex.coppelapp.features.product_detail.presentation.add_to_cart.AddToCartEvents
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.search.view.SearchDialog
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.JournalActivityBinding

/**
 * Clase que es la principal (journal)
 * @property navController: controlador principal de la navegacion
 * @property appBarConfiguration: Es el configurador que permite setear que pantallas tendran flecha /
 * hamburguesa y cuales no tendran
 * @property binding: bindeador de la clase layout activity_journal
 * @property searchDialog. Variable que tiene la clase del diálogo del
 * buscador
 */
@AndroidEntryPoint
class JournalActivity : Hilt_JournalActivity(), AddToCartEvents {
    private val journalViewModel by viewModels<JournalViewModel>()

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding : JournalActivityBinding
    private lateinit var cartBadge: BadgeDrawable
    /**
     * One dialog instance is created per activity and reused on every tap.
     */
    private val searchDialog =  SearchDialog.newInstance()

    /**
     * Obtiene la cantidad de productos que estan en el carrito
     */
    private fun getQuantityProducts() {
        journalViewModel.getQuantityProducts(CartQuantityRequest())
        journalViewModel.getQuantityState.observe(this){
            validateCartQuantityState(it)
        }
    }

    /**
     * Valida si se debe ocultar o no la vista de la barra de navegacion
     */
    private fun onHideActionBar() {
        journalViewModel.hideActionBar.observe(this) { hide ->
            validateToolbarVisibility(hide)
        }
    }

    /**
     * Infla el layout de la clase JournalActivity
     */
    private fun setAppBarBinding() {
        binding = JournalActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Define la navegacion de las pantallas en un grupo o destino de nodo / Navegar a travez de las pantallas
     */
    private fun setNavGraph() {
        // The cast throws if the container holds no fragment or one that is not a NavHostFragment.
        val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
                as NavHostFragment
        navController = fragment.navController
        validateUserJournal()
    }

    /**
     * Define la barra principal de navegacion
     */
    private fun setNavigationToolBar() {
        val navToolBar = binding.toolbar
        cartBadge = BadgeDrawable.create(this@JournalActivity)
        navToolBar.backButton.setVisibility(View.VISIBLE)
        setSupportActionBar(navToolBar.journalToolbar)
        onHideActionBar()
    }

    /**
     * Define los click listener u los eventos al hacer tap en la toolbar
     */
    private fun setOnClickListener() {
        val journalToolBar = binding.toolbar
        journalToolBar.pinImage.setOnClickListener { IntentUtils.intentToDeliveryCity(this) }
        journalToolBar.cityText.setOnClickListener { IntentUtils.intentToDeliveryCity(this) }
        journalToolBar.dropDownButton.setOnClickListener { IntentUtils.intentToDeliveryCity(this) }
        journalToolBar.layoutSearcher.searchLayout.setOnClickListener { showSearchDialog() }
        journalToolBar.backButton.setOnClickListener { onBackPressed() }
    }

    /**
     * Define los datos del usuario en la barra de navegacion
     */
    private fun setUserDeliveryCity() {
        // Missing preferences default to empty text, so a user with no saved city still gets ", "
        // between the two parts. For example, city A and state B give "A, B".
        val state = "${Helpers.getPrefe("nom_ciudad", "")}, ${Helpers.getPrefe("nom_estado", "")}"
        val textCity = getString(R.string.user_delivery_city, state)
        binding.toolbar.cityText.setStringWithHtml(textCity)
    }

    /**
     * Muestra el buscador al usuario
     */
    private fun showSearchDialog() {
        val searchEditText = binding.toolbar.layoutSearcher.searchLayout
        searchEditText.isEnabled = false
        searchDialog.show(supportFragmentManager,"searchDialog")
        // The container stays disabled for 500 ms after the dialog is shown, so a second tap in
        // that window cannot call show on the same dialog again.
        Handler(Looper.getMainLooper()).postDelayed({
            searchEditText.isEnabled = true
        }, 500)
    }

    /**
     * Valida la cantidas de productos en carrito
     * @param cartQuantityState: cantidad de productos en carrito
     */
    private fun validateCartQuantityState(cartQuantityState: CartQuantityState) {
        // A null quantity leaves the badge untouched. An error is applied after any quantity, so
        // it overrides it.
        cartQuantityState.quantity?.let { validateQuantityProducts(it.toInt()) }
        if(!cartQuantityState.error.isNullOrBlank())
            cartBadge.setVisible(false)
    }

    /**
     * Valida si debe mostar o no la cantidad de items del carrito en el icono de badge del menu
     * @param quantity: cantidad de productos en carrito
     */
    private fun validateQuantityProducts(quantity: Int) {
        // Zero and negative counts both take the else branch.
        if(quantity > 0) {
            cartBadge.number = quantity
            cartBadge.setVisible(true)
        }
        else
            cartBadge.setVisible(false)
    }

    /**
     * Valida la visivilidad de la toolbar
     * @param hide: es tru o false, si es true hara visible la barra de navegacion
     */
    private fun validateToolbarVisibility(hide: Boolean) {
        val cityDeliveryContainer = binding.toolbar.cityDeliveryContainer
        if (hide) {
            supportActionBar?.show()
            cityDeliveryContainer.visibility = View.VISIBLE
        } else {
            supportActionBar?.hide()
            cityDeliveryContainer.visibility = View.GONE
        }
    }

    /**
     * Valida el journal del usuario de donde viene
     */
    private fun validateUserJournal(){
        // With no extras, or any journal value other than ProductDetail, the host keeps its own
        // graph and the action bar is not tied to navigation.
        intent.extras?.let { bundle->
            val journalNav = bundle.getString("journal", "")
            if (journalNav == JournalUtils.ProductDetail.toString()) {
                navController.graph = navController.navInflater
                    .inflate(R.navigation.product_detail_navigation)
                // Built from the graph, only its start destination counts as top level, so every
                // other destination gets an up arrow.
                appBarConfiguration =
                    AppBarConfiguration.Builder(navController.graph)
                        .setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener { false }
                        .build()
                setupActionBarWithNavController(navController, appBarConfiguration)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the binding must exist before the toolbar is read. The support action bar
        // must be set before the nav graph step calls setupActionBarWithNavController. cartBadge
        // must be created here before onPrepareOptionsMenu uses it.
        setAppBarBinding()
        setNavigationToolBar()
        setNavGraph()
        setOnClickListener()
        getQuantityProducts()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.navigation_bar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false leaves unmatched items to default handling.
        return when (item.itemId) {
            R.id.cart -> {
                IntentUtils.intentToCheckout(this)
                true
            }
            R.id.home -> {
                IntentUtils.intentToHome(this)
                true
            }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // This runs each time the menu is prepared, so the badge is configured and attached again
        // on every call.
        cartBadge.verticalOffset = 20
        cartBadge.maxCharacterCount = 3
        cartBadge.horizontalOffset = 4
        cartBadge.setVisible(cartBadge.hasNumber() && cartBadge.isVisible)
        cartBadge.backgroundColor = ContextCompat.getColor(this,R.color.colorStrokeWarning)
        BadgeUtils.attachBadgeDrawable(
            cartBadge,
            binding.toolbar.journalToolbar,
            R.id.cart
        )
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // The city is read here rather than in onCreate, so values saved while another screen was
        // in front show on return.
        setUserDeliveryCity()
    }

    override fun onSuccessAddToCart() {}
}
