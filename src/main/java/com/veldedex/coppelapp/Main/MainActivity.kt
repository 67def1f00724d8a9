/*
 * Hosts the shared toolbar, navigation drawer and connectivity handling that other screens build
 * on, since the class is open and its fields are public. A screen calls setContentView, which
 * places that screen's layout inside a common drawer layout, binds the toolbar views and wires the
 * logo, search, cart and home clicks. onCreate stores the activity in a static instance, checks
 * connectivity, resets a few preference flags and starts loading top categories into
 * searchCategories. Toolbar visibility comes from shared-preference flags (bModalBusqueda,
 * bPantallaDetalle, bPantallaCarrito) and from public flags the screen sets. setContentView must
 * run before onResume, because onResume reads the lateinit appLogoImageView.
 */
package com.veldedex.coppelapp.Main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManager
import com.veldedex.coppelapp.Main.Retrofit.Busqueda.Response.entry
import com.veldedex.coppelapp.NoInternet.NoInternetActivity
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.NoInternet.ConnectivityReceiver
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.product.view.ProductoDetalleActivity
import com.veldedex.coppelapp.search.view.SearchDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class MainActivity : Hilt_MainActivity(), ConnectivityReceiver.ConnectivityReceiverListener {
    @JvmField
    var toolbar: Toolbar? = null
    @JvmField
    var toggle: ActionBarDrawerToggle? = null
    @JvmField
    var btn_home: ImageButton? = null
    @JvmField
    var toolbar_filtros: RelativeLayout? = null
    @JvmField
    var toolbar_carrito: RelativeLayout? = null
    @JvmField
    var container_compartir: RelativeLayout? = null
    @JvmField
    var lvl_tituloToolbar: TextView? = null
    @JvmField
    var toolbar_busqueda_tienda: LinearLayout? = null
    @JvmField
    var btn_cerrarcarrito: ImageButton? = null
    @JvmField
    var container_badge: RelativeLayout? = null
    @JvmField
    var btn_cerrarmodaldirecciones: ImageButton? = null
    @JvmField
    var btn_buscar: ImageButton? = null
    @JvmField
    var btn_carrito: ImageButton? = null
    @JvmField
    var container_cerrarmodal: RelativeLayout? = null
    @JvmField
    var btn_compartir: ImageView? = null
    @JvmField
    var badgeText: TextView? = null
    @JvmField
    var badgeTextMax: TextView? = null
    @JvmField
    var bMostrarBadge = false
    @JvmField
    var bPantallaNueva = false
    /**
     * Read by MostrarToolbar and OcultarToolbar to choose between showing the toolbar title and
     * the app logo.
     */
    @JvmField
    var bPantallaSubCategoria = false
    private lateinit var modal: FrameLayout
    private lateinit var searchFrameLayout: FrameLayout
    @JvmField
    var lvl_toolbarCarrito: TextView? = null
    /**
     * Handed to SearchDialog.newInstance each time the search dialog opens.
     */
    @JvmField
    var cartProductsQuantity: Int = 0
    lateinit var cartProductsText: TextView
    /**
     * Cleared the first time the window gains focus.
     */
    var isStartedScreen = true
    @JvmField
    var btn_cerrarmodalfiltros: ImageView? = null
    @JvmField
    var container_toolbar_main: ConstraintLayout? = null
    @JvmField
    var isCartScreen = false
    @JvmField
    var isProductDetailScreen = false
    lateinit var searchTermContainer: LinearLayout
    lateinit var searchCategoryContainer: LinearLayout
    lateinit var inputMethodManager: InputMethodManager
    /**
     * Lazily created and scoped to this activity, so the top-category request and its observers
     * survive configuration changes.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    lateinit var searchDialog: SearchDialog
    private var suggestedWords: List<entry> = ArrayList()
    private var suggestedCategories: List<entry> = ArrayList()
    /**
     * Replaced as a whole by setTopCategories whenever a category list arrives.
     */
    var searchCategories: ArrayList<Category> = ArrayList()
    private lateinit var progressDialogFragment: DialogFragment
    lateinit var appLogoImageView: ImageView
    lateinit var drawer: DrawerLayout
    private var analyticsViewModel: AnalyticsViewModel? = null
    private lateinit var shared: MTPAnalyticsManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched before the connection check and the other setup, so it is ready for the rest of
        // onCreate.
        shared = MTPAnalyticsManager.getInstance(applicationContext)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Published statically before anything else can call getInstance, so getInstance returns
        // the most recently created screen of this class or any subclass.
        instance = this@MainActivity
        checkConnection()
        // Reset on every creation: the badge flag is turned on and the toolbar title flag is
        // turned off.
        Helpers.setPrefeBool("bMostrarBadge", true)
        Helpers.setPrefeBool("mostrar_titulo_toolbar", false)
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        analyticsViewModel = ViewModelProvider(this).get(
            AnalyticsViewModel::class.java
        )
        // Starts the network request and subscribes to its result, so searchCategories fills in
        // asynchronously after creation.
        initTopCategories()
        suggestedWords = ArrayList()
        suggestedCategories = ArrayList()
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        Log.d("IsConected", "" + isConnected)
    }

    override fun onResume() {
        super.onResume()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        hideKeyBoard()
        var isVisible = false
        if (Helpers.getPrefeBool("bLogoVeldedex", false)) {
            isVisible = true
        }
        if (isVisible) {
            appLogoImageView.visibility = View.VISIBLE
        } else {
            appLogoImageView.visibility = View.GONE
        }
        // This check runs after the bLogoVeldedex branch, so bModalBusqueda alone decides the final
        // logo visibility.
        if (Helpers.getPrefeBool("bModalBusqueda", false)) {
            appLogoImageView.visibility = View.GONE
        } else {
            appLogoImageView.visibility = View.VISIBLE
        }
        // The call goes through the static instance only as its receiver and is skipped when that
        // is null; the listener registered is always this activity.
        instance?.setConnectivityListener(this@MainActivity)
    }

    override fun onStop() {
        super.onStop()
        hideCustomProgressDialog()
    }

    /**
     * Runs on both focus gain and loss, so connectivity is checked again whenever the window
     * returns to the foreground.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        checkConnection()
        if (hasFocus) {
            if (isStartedScreen) {
                isStartedScreen = false
            }
            // Restores the share container on product-detail screens, using the flag that
            // OcultarToolbar last read from preferences.
            if (isProductDetailScreen) {
                if (container_compartir != null) {
                    container_compartir!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * On sub-category screens the title replaces the logo; on other screens the logo shows. Search
     * and cart are shown in both cases.
     */
    fun MostrarToolbar() {
        Log.d("Toolbar", "MostrarToolbar")
        if (bPantallaSubCategoria) {
            if (lvl_tituloToolbar != null) {
                lvl_tituloToolbar!!.visibility = View.VISIBLE
            }
            appLogoImageView.visibility = View.GONE
        } else {
            appLogoImageView.visibility = View.VISIBLE
        }
        if (btn_buscar != null) {
            btn_buscar!!.visibility = View.VISIBLE
        }
        if (btn_carrito != null) {
            btn_carrito!!.visibility = View.VISIBLE
        }
    }

    /**
     * The final statements hide search, cart and logo whatever the earlier branches did. The net
     * effect: the badge, search, cart and logo are hidden, the share container shows on detail
     * screens, and the title is hidden on sub-category or cart screens.
     */
    fun OcultarToolbar() {
        isProductDetailScreen = Helpers.getPrefeBool("bPantallaDetalle", false)
        if (container_badge != null) {
            container_badge!!.visibility = View.GONE
        }
        if (isProductDetailScreen) {
            if (btn_buscar != null) {
                btn_buscar!!.visibility = View.VISIBLE
            }
            if (btn_carrito != null) {
                btn_carrito!!.visibility = View.VISIBLE
            }
            if (container_compartir != null) {
                container_compartir!!.visibility = View.VISIBLE
            }
            appLogoImageView.visibility = View.GONE
        }
        if (bPantallaSubCategoria) {
            if (lvl_tituloToolbar != null) {
                lvl_tituloToolbar!!.visibility = View.GONE
            }
        } else {
            appLogoImageView.visibility = View.GONE
        }
        if (Helpers.getPrefeBool("bPantallaCarrito", false)) {
            if (lvl_tituloToolbar != null) {
                lvl_tituloToolbar!!.visibility = View.GONE
            }
        }
        if (btn_buscar != null) {
            btn_buscar!!.visibility = View.GONE
        }
        if (btn_carrito != null) {
            btn_carrito!!.visibility = View.GONE
        }
        appLogoImageView.visibility = View.GONE
    }

    fun showCartButtonInToolbar(show: Boolean) {
        btn_carrito?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Each call builds a new dialog with the current cart count and replaces searchDialog; a call
     * with no argument opens it with an empty term.
     */
    private fun showSearchDialog(searchTerm: String = "") {
        searchDialog = SearchDialog.newInstance(cartProductsQuantity, searchTerm)
        searchDialog.show(supportFragmentManager, "searchDialog")
    }

    fun checkConnection() {
        try {
            // The name of the last activity is read from preferences, so the product-detail branch
            // depends on whoever last wrote UltimaActividad.
            val activity_name = Helpers.getPrefe("UltimaActividad", "")
            val isConnected = ConnectivityReceiver.isConnected()
            Log.d("IsConected", "" + isConnected)
            if (!isConnected) {
                val intent = Intent(this@MainActivity, NoInternetActivity::class.java)
                // This cast succeeds only when the running screen really is a
                // ProductoDetalleActivity; otherwise the ClassCastException is caught below and
                // NoInternetActivity is not started.
                if (activity_name.contains("ProductoDetalleActivity")) {
                    intent.putExtras((this@MainActivity as ProductoDetalleActivity).bundle)
                }
                // Forward the extras this activity was opened with
                val bundle = this@MainActivity.intent.extras
                if (bundle != null) {
                    // The launch extras are forwarded only when they carry a productId, so the
                    // offline screen can return to the same product.
                    if (bundle.containsKey("productId")) {
                        intent.putExtras(bundle)
                    }
                }
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setContentView(layoutResID: Int) {
        // The shared activity_main layout becomes the real content view. The screen's own layout
        // is inflated into its activity_content frame with attachToRoot true, so it is added there
        // directly.
        val fullView = layoutInflater.inflate(R.layout.activity_main, null) as DrawerLayout
        val activityContainer =
            fullView.findViewById<View>(R.id.activity_content) as FrameLayout
        layoutInflater.inflate(layoutResID, activityContainer, true)
        super.setContentView(fullView)
        // The lookups run after super.setContentView, because findViewById searches the view that
        // has just been installed.
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        toggle = ActionBarDrawerToggle(
            this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        lvl_toolbarCarrito = findViewById<TextView>(R.id.lvl_toolbarCarrito)
        searchTermContainer =
            findViewById<View>(R.id.container_busquedaTerm) as LinearLayout
        searchCategoryContainer =
            findViewById<View>(R.id.container_busquedaCategoria) as LinearLayout
        modal = findViewById<View>(R.id.modal) as FrameLayout
        searchFrameLayout = findViewById<View>(R.id.modalBusqueda) as FrameLayout
        lvl_tituloToolbar = findViewById<TextView>(R.id.lvl_tituloToolbar)
        toolbar_busqueda_tienda =
            findViewById<LinearLayout>(R.id.toolbar_busqueda_tienda)
        container_toolbar_main =
            findViewById<ConstraintLayout>(R.id.container_toolbar_main)
        container_badge = findViewById<RelativeLayout>(R.id.container_badge)
        appLogoImageView = findViewById<ImageView>(R.id.img_veldedex)
        toolbar_filtros = findViewById<RelativeLayout>(R.id.toolbar_filtros)
        toolbar_carrito = findViewById<RelativeLayout>(R.id.toolbar_carrito)
        btn_cerrarcarrito = findViewById<ImageButton>(R.id.btn_cerrarcarrito)
        container_compartir = findViewById<RelativeLayout>(R.id.container_compartir)
        container_cerrarmodal = findViewById<RelativeLayout>(R.id.container_cerrarmodal)
        btn_cerrarmodaldirecciones =
            findViewById<ImageButton>(R.id.btn_cerrarmodaldirecciones)
        btn_buscar = findViewById<ImageButton>(R.id.btn_buscar)
        btn_carrito = findViewById<ImageButton>(R.id.btn_carrito)
        btn_home = findViewById<ImageButton>(R.id.btn_home)
        btn_compartir = findViewById<ImageView>(R.id.btn_compartir)
        btn_cerrarmodalfiltros =
            findViewById<ImageView>(R.id.btn_cerrarmodalfiltros)
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Read again on every logo click rather than once, so the check uses the latest stored
        // activity name.
        var prevActivity: String
        appLogoImageView.setOnClickListener {
            prevActivity = Helpers.getPrefe("UltimaActividad", "")
            // A logo tap does nothing when the last recorded activity is already the home screen.
            if (!prevActivity.contains("HomeActivity")) {
                goToHome()
            }
        }
        if (btn_buscar != null) {
            btn_buscar!!.setOnClickListener {
                showSearchDialog()
            }
        }
        if (btn_carrito != null) {
            btn_carrito!!.setOnClickListener { v: View ->
                v.isEnabled = false
                hideKeyBoard()
                val mHandler = Handler()
                mHandler.postDelayed({ goToCheckOut() }, 300)
            }
        }
        if (btn_home != null) {
            btn_home!!.setOnClickListener { goToHome() }
        }
    }

    private fun goToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP brings an existing HomeActivity to the top and removes the activities above
        // it; finish then closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    fun getCartProductsQuantity() {
    }

    fun goToCheckOut() {
        startActivity(Intent(this@MainActivity, CheckoutActivity::class.java))
        // Re-enables the cart button that the click handler disabled before posting this call.
        if (btn_carrito != null) {
            btn_carrito!!.isEnabled = true
        }
    }

    private fun hideCustomProgressDialog() {
        try {
            // If progressDialogFragment was never assigned, the lateinit access throws and is
            // caught here, so onStop does not fail because of it.
            progressDialogFragment.dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideKeyBoard() {
        try {
            val view = this@MainActivity.currentFocus
            // Without a focused view there is no window token to pass, so nothing is hidden; flag
            // 0 requests no special hide behaviour.
            if (view != null) {
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTopCategories() {
        homeViewModel.callTopCategories()
        // Both observers are tied to this activity's lifecycle. A null emission makes the !!
        // throw, while an error emission only logs.
        homeViewModel.getTopCategories().observe(this) { response -> setTopCategories(response!!) }
        homeViewModel.errorTopCategories().observe(this) { onFailTopCategories() }
    }

    private fun onFailTopCategories() {
        Log.e("error: ", "onFailTopCategories")
    }

    private fun setConnectivityListener(listener: ConnectivityReceiver.ConnectivityReceiverListener) {
        ConnectivityReceiver.setConnectivityReceiverListener(listener)
    }

    private fun setTopCategories(categories: ArrayList<Category>) {
        // The old list is emptied before the reference is replaced, so any code still holding the
        // previous list sees it empty.
        searchCategories.clear()
        searchCategories = categories
    }

    companion object {
        const val CATEGORY = 2
        private const val DURATION_COLOR_CHANGE_MS = 250
        private var instance: MainActivity? = null

        @Synchronized
        fun getInstance(): MainActivity? {
            return instance
        }
    }
}
