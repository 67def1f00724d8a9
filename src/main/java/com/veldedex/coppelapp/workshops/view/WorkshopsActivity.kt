/*
 * Shows car workshops filtered by brand, swapping an empty, list or map fragment into one
 * container. onCreate builds the toolbar and view models, then getBrands requests the brand list.
 * When the brands arrive, any brand flagged as selected triggers getWorkshops, and the brands are
 * shown in a horizontal row sorted by numeric id. getWorkshops builds a request from stored
 * location preferences and sends it. A single observer on the workshops result then sets typeView,
 * swaps the fragment, updates the results text and sends analytics tags. The fields brandSelected,
 * mapSelected, typeView and listBrands are shared by the click handlers, the WorkshopListener
 * callbacks and the tag senders.
 */
package com.veldedex.coppelapp.workshops.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.WorkshopsActivityBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.database.brands.Brands
import com.veldedex.coppelapp.deliveryCity.view.fragments.SelectDeliveryCityFragment
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.CartViewModel
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState
import com.veldedex.coppelapp.features.checkout.cart.presentation.setQuantityProductsText
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.product.extensions.toDoubleFormat
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.search.view.SearchDialog
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.workshops.model.SearchWorkshops
import com.veldedex.coppelapp.workshops.model.WorkshopListener
import com.veldedex.coppelapp.workshops.model.WorkshopTagsUtil
import com.veldedex.coppelapp.workshops.model.request.SearchWorkshopsRequest
import com.veldedex.coppelapp.workshops.view.adapters.BrandsAdapter
import com.veldedex.coppelapp.workshops.view.fragments.CallPhonesModalFragment
import com.veldedex.coppelapp.workshops.view.fragments.EmptyWorkshopsFragment
import com.veldedex.coppelapp.workshops.view.fragments.ListWorkshopFragment
import com.veldedex.coppelapp.workshops.view.fragments.MapWorkshopFragment
import com.veldedex.coppelapp.workshops.viewmodel.WorkshopsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements WorkshopListener, so holders of that listener can ask this activity to reload
 * workshops, place calls, send tags or show and hide the progress dialog.
 */
@AndroidEntryPoint
class WorkshopsActivity : Hilt_WorkshopsActivity(), WorkshopListener {
    private lateinit var binding: WorkshopsActivityBinding
    /**
     * Assigned from supportActionBar right after setSupportActionBar; if that were null, the first
     * use in onCreate would throw because this property is lateinit.
     */
    private lateinit var actionBar: ActionBar
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Created lazily by the viewModels delegate, while the other view models are created
     * explicitly in onCreate.
     */
    private val cartViewModel: CartViewModel by viewModels()
    private lateinit var workshopsViewModel: WorkshopsViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Passed to SearchDialog.newInstance each time the search dialog opens.
     */
    private var quantityCart: Int = 0
    /**
     * Set by viewMap and viewList and read by initWorkshops to choose between map and list. The
     * loadWorkshops and getWorkshops parameters with the same name do not write this field; they
     * only control whether coordinates are sent.
     */
    private var mapSelected: Boolean = false
    private var progressDialogFragment: DialogFragment? = null
    /**
     * Read only by validateView; written by initWorkshops, viewMap, viewList and the error branch
     * of the workshops observer.
     */
    private var typeView: Int = 1 //0 - Empty - 1 - List - 2 - Map
    private lateinit var brandsAdapter: BrandsAdapter
    /**
     * Holds a default Brands until brands load or the user taps one; loadWorkshops parses its id
     * and the tag senders send its name.
     */
    private var brandSelected: Brands = Brands()
    private lateinit var workshopTagsUtil: WorkshopTagsUtil
    /**
     * Names of all loaded brands joined by semicolons, e.g. brands A and B give "A;B"; it stays
     * "NA" until a successful, non-empty brand response.
     */
    private var listBrands: String = "NA"
    /**
     * Added once to cityDeliveryContainer by initDeliveryCityFragment.
     */
    private val selectDeliveryCityFragment = SelectDeliveryCityFragment()
    private var searchDialog: SearchDialog? = null
    /**
     * Reused every time the empty view is shown, whereas the list and map fragments are created
     * new on each swap.
     */
    private var emptyWorkshopsFragment = EmptyWorkshopsFragment()
    /**
     * getWorkshops runs on every brand change, so this flag registers the LiveData observer only
     * once; otherwise each call would add another observer and each result would swap fragments
     * and send tags several times.
     */
    private var workshopsObserved: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WorkshopsActivityBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Resource 0 removes the window background drawable, so only the layout draws behind the
        // content.
        window.decorView.setBackgroundResource(0)

        binding.landingToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        setSupportActionBar(binding.landingToolbar)

        supportActionBar?.let { actionBar = it }
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)

        binding.toolbarTitleText.text = getString(R.string.toolbar_title)

        // These view models are scoped to this activity; workshopTagsUtil needs
        // analyticsViewModel, so it is built after it.
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        workshopsViewModel = ViewModelProvider(this)[WorkshopsViewModel::class.java]
        analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]
        workshopTagsUtil = WorkshopTagsUtil(this, analyticsViewModel)

        // The analytics observer is registered before the brand request starts, and the Play
        // services check runs last so it can hide the map and list toggles.
        observeAnalytics()
        initObservers()
        initDeliveryCityFragment()
        onClickListeners()
        validateGoogleServices()
    }

    /**
     * Preference keys read by getWorkshops for the stored coordinates and the state and city
     * names.
     */
    companion object {
        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        private const val NAME_STATE = "nom_estado"
        private const val NAME_CITY = "nom_ciudad"
    }

    override fun sendFirebaseSelectWorkshop(
        navigationRoute: String,
        interactionName: String,
        workshop: String
    ) {
        // Uses the last workshops result only if it is a Success whose data is an ArrayList; any
        // other state or type falls back to an empty list. The same lookup repeats in each tag
        // sender.
        val workshopResponse: ArrayList<SearchWorkshops> =
            (workshopsViewModel.getWorkshops.value as? Result.Success<*>)?.data as? ArrayList<SearchWorkshops>
                ?: arrayListOf()
        workshopTagsUtil.sendFirebaseTags(
            navigationRoute,
            "i",
            interactionName,
            listBrands,
            100,
            brandSelected.name,
            workshop,
            workshopResponse
        )
    }

    override fun loadWorkshops(mapSelected: Boolean) {
        // Ids may arrive with a decimal suffix: "12.0" becomes "12", then 12. An id that still is
        // not numeric, as with the default Brands, gives 0.
        val brandId = brandSelected.id.replace(".0", "").toIntOrNull() ?: 0
        getWorkshops(brandId, mapSelected)
    }

    override fun callPhone(listPhones: ArrayList<String>) {
        // Two or more numbers open a chooser modal, exactly one is dialed directly, and an empty
        // list does nothing.
        if (listPhones.size > 1) {
            showSelectPhonesModal(listPhones)
        } else if (listPhones.isNotEmpty()) {
            IntentUtils.intentCall(this, listPhones[0])
        }
    }


    override fun sendFirebaseExpandEvent() {
        // Sends fixed route and name tags with empty brand and workshop fields, plus the current
        // workshops list.
        val workshopResponse: ArrayList<SearchWorkshops> =
            (workshopsViewModel.getWorkshops.value as? Result.Success<*>)?.data as? ArrayList<SearchWorkshops>
                ?: arrayListOf()
        workshopTagsUtil.sendFirebaseTags(
            getString(R.string.tag_workshop_route),
            "i", getString(R.string.tag_workshop_name), "", 0, "", "",
            workshopResponse
        )
    }

    /**
     * Send event to UseMyLocation tags
     */
    override fun sendUseMyLocationToFirebase() {
        sendFirebaseMenuEvents(getString(R.string.tag_search_location))
    }

    /**
     * Shared by the search, cart, back and use-my-location actions; only the interaction name
     * differs between them.
     */
    private fun sendFirebaseMenuEvents(interactionName: String) {
        val workshopResponse: ArrayList<SearchWorkshops> =
            (workshopsViewModel.getWorkshops.value as? Result.Success<*>)?.data as? ArrayList<SearchWorkshops>
                ?: arrayListOf()
        workshopTagsUtil.sendFirebaseTags(
            getString(R.string.tag_workshop_route),
            "i", interactionName, "", 0, "", "", workshopResponse
        )
    }


    fun validateUserType(): User {
        // Reads the stored client JSON. An empty value yields a default User; otherwise Gson
        // parses it, which throws if the stored text is not valid JSON.
        val data = Helpers.getPrefe("cliente", "")
        return if (data.isEmpty()) User()
        else Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)
    }

    /**
     * Get the workshops from backend side
     * @param brandId, Int
     */
    private fun getWorkshops(brandId: Int, mapSelected: Boolean) {
        // The coordinate list stays empty unless both latitude and longitude preferences are
        // non-empty and mapSelected is true; then it holds latitude followed by longitude.
        val locationWorkshops = arrayListOf<Double>()
        val latitudePrefe = Helpers.getPrefe(LATITUDE, "")

        if (latitudePrefe.isNotEmpty()) {
            val longitudePrefe = Helpers.getPrefe(LONGITUDE, "")
            if (longitudePrefe.isNotEmpty() && mapSelected) {
                // A conversion failure is printed and the request is still sent.
                try {
                    locationWorkshops.add(Helpers.getPrefe(LATITUDE, "0").toDoubleFormat())
                    locationWorkshops.add(Helpers.getPrefe(LONGITUDE, "0").toDoubleFormat())
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        // Stored names use "+" for spaces, e.g. "A+B" becomes "A B".
        val state = Helpers.getPrefe(NAME_STATE, "").replace("+", " ")
        val city = Helpers.getPrefe(NAME_CITY, "").replace("+", " ")

        // A new request is sent on every call; only the observer registration below is guarded.
        workshopsViewModel.callSearchWorkshops(
            SearchWorkshopsRequest(
                locationWorkshops, brandId,
                state, city
            )
        )
        if (workshopsObserved) return
        workshopsObserved = true
        workshopsViewModel.getWorkshops.observe(this) {
            when (it) {
                is Result.Success -> {
                    val workshopResponse = it.data
                    hideCustomProgressDialog()
                    sendFirebaseLoadWorkshop(workshopResponse)
                    initWorkshops(workshopResponse)
                }
                is Result.Error -> {
                    it.error
                    // Any error shows the empty fragment, whatever view was active before.
                    typeView = 0
                    validateView()
                    hideCustomProgressDialog()
                }
                is Result.Loading -> {
                    it.data
                }
            }
        }
    }

    /**
     * Send event to Firebase Tags when search or load workshops
     * @param workshops, response from backend
     */
    private fun sendFirebaseLoadWorkshop(workshops: ArrayList<SearchWorkshops>) {
        // A non-empty result sends the result-route tag with listBrands; an empty one sends the
        // other-location interaction tag instead.
        if (workshops.isNotEmpty()) {
            workshopTagsUtil.sendFirebaseTags(
                getString(R.string.tag_workshop_route_result),
                "s",
                "",
                listBrands,
                1000, "", "",
                listWorkshops = workshops
            )
        } else {
            workshopTagsUtil.sendFirebaseTags(
                getString(R.string.tag_workshop_route),
                "i",
                getString(R.string.tag_other_location), listBrands, 0, "", "", workshops
            )
        }
    }

    /**
     * Validate the type of view
     */
    private fun validateView() {
        // Any value other than 0, 1 or 2 leaves the container unchanged.
        when (typeView) {
            0 -> loadEmptyFragment()
            1 -> loadListFragment()
            2 -> loadMapFragment()
        }
    }

    /**
     * Load the empty fragment
     */
    private fun loadEmptyFragment() {
        // Each swap replaces the container content and pushes a back-stack entry; onBackPressed
        // still finishes the activity after popping one entry.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            binding.workshopContainer.id,
            emptyWorkshopsFragment
        )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Load the list fragment
     */
    private fun loadListFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            binding.workshopContainer.id,
            ListWorkshopFragment.newInstance()
        )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Load the map fragment
     */
    private fun loadMapFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            binding.workshopContainer.id,
            MapWorkshopFragment.newInstance()
        )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Initialize the workshops fragments
     * @param workshopResponse
     */
    private fun initWorkshops(workshopResponse: ArrayList<SearchWorkshops>) {
        // For example, 0 results give 0 (empty), 5 results with mapSelected give 2 (map), and 5
        // results otherwise give 1 (list).
        typeView = when {
            workshopResponse.isEmpty() -> 0
            mapSelected -> 2
            else -> 1
        }

        validateView()
        setResultsText(workshopResponse.size)
    }

    /**
     * Set the filter results text
     * @param totalResults, Int
     */
    private fun setResultsText(totalResults: Int) {
        // For example, 0 shows results, 1 shows result_near, and 7 shows results_near filled with
        // "7".
        when (totalResults) {
            0 -> binding.totalText.text = getString(R.string.results)
            1 -> binding.totalText.text = getString(R.string.result_near)
            else -> binding.totalText.text =
                getString(R.string.results_near, totalResults.toString())
        }
    }

    /**
     * Get the brands and observe the result
     */
    private fun getBrands() {
        // The dialog shown here is hidden either by the workshops observer once a search completes
        // or by the error branch below.
        showCustomProgressDialog(
            getString(R.string.search_title),
            getString(R.string.waiting_message)
        )
        workshopsViewModel.callBrands()
        // getBrands is called once from initObservers, so this observer is registered once.
        workshopsViewModel.getBrands.observe(this) {
            when (it) {
                is Result.Success -> {
                    val brandsResponse = it.data
                    var auxList = ""
                    // Each brand flagged selected starts a search without coordinates, since
                    // mapSelected is false; if several are flagged, each starts a search and the
                    // last one stays in brandSelected.
                    for (i in brandsResponse) {
                        auxList += i.name + ";"
                        if (i.selected) {
                            brandSelected = i
                            getWorkshops(
                                brandId = i.id.replace(".0", "").toInt(),
                                mapSelected = false
                            )
                        }
                    }
                    // Drops the trailing semicolon: "A;B;" becomes "A;B". An empty list keeps
                    // "NA".
                    if (auxList.isNotEmpty()) listBrands = auxList.substring(0, auxList.length - 1)
                    // The adapter gets a copy sorted by numeric id; click positions refer to this
                    // order, which selectBrand rebuilds the same way.
                    loadBrands(brandsResponse.sortedWith(BrandIdComparator()))
                }
                is Result.Error -> {
                    it.error
                    hideCustomProgressDialog()
                }
                is Result.Loading -> it.data
            }
        }
    }

    /**
     * Initialize the observers
     */
    private fun initObservers() {
        // Loading the brands is what starts the first workshop search.
        getQuantityCart()
        getBrands()
    }

    /**
     * Set listeners for view interactions
     */
    private fun onClickListeners() {
        binding.ibSearchButton.setOnClickListener { showSearchDialog() }

        binding.cartButton.setOnClickListener { goToCart() }

        binding.mapButton.setOnClickListener { viewMap() }

        binding.listButton.setOnClickListener { viewList() }
    }

    /**
     * Show the searchDialog
     */
    private fun showSearchDialog() {
        val ibSearchButton = binding.ibSearchButton
        // The button stays disabled for 500 ms so that repeated quick taps cannot open several
        // dialogs at once.
        ibSearchButton.isEnabled = false
        sendFirebaseMenuEvents(getString(R.string.tag_open_search))
        searchDialog = SearchDialog.newInstance(quantityCart)
        searchDialog?.show(supportFragmentManager, "searchDialog")

        Handler(Looper.getMainLooper()).postDelayed({ ibSearchButton.isEnabled = true }, 500)
    }

    /**
     * Method to go to cart
     */
    private fun goToCart() {
        sendFirebaseMenuEvents(getString(R.string.tag_go_cart))
        val bundle = Bundle()
        // The cart receives the client type of the stored user under "tipo_cliente".
        bundle.putString(
            "tipo_cliente",
            validateUserType().clientType.toString()
        )
        IntentUtils.intentToCart(this, bundle)
    }

    /**
     * Go to the map view
     */
    private fun viewMap() {
        // If a successful workshops list is already present, the view switches at once: map when
        // it has items, empty when not. Otherwise only the flag changes, and initWorkshops picks
        // the map on the next result.
        mapSelected = true
        (workshopsViewModel.getWorkshops.value as? Result.Success<*>)?.data?.let {
            if (it is List<*>) {
                typeView = when {
                    it.isNotEmpty() -> 2
                    else -> 0
                }
                validateView()
            }
        }
        binding.containerBrands.background =
            ContextCompat.getDrawable(this, R.drawable.background_rounded_white)
        // In map mode the brand row floats with rounded corners and 16 dp side margins.
        setMargins(binding.containerBrands, 16, 16)
        binding.mapButton.setColorFilter(
            ContextCompat.getColor(this, R.color.colorBlue)
        )
        binding.listButton.setColorFilter(
            ContextCompat.getColor(this, R.color.colorStrokeItems)
        )
    }

    /**
     * Top margin is always 56 dp and bottom is 0; views without MarginLayoutParams are left
     * unchanged.
     */
    private fun setMargins(view: View, leftDp: Int, rightDp: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(
                convertDensityPixel(leftDp),
                convertDensityPixel(56),
                convertDensityPixel(rightDp),
                0
            )
            view.requestLayout()
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates: 16 dp at density 1.5 gives 24
     * px, and at 1.33 gives 21.28, which becomes 21.
     */
    private fun convertDensityPixel(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Go to the list view
     */
    private fun viewList() {
        // Mirrors viewMap: with a successful result the list shows when it has items and the empty
        // view when not. Otherwise only the flag changes.
        mapSelected = false

        (workshopsViewModel.getWorkshops.value as? Result.Success<*>)?.data?.let {
            if (it is List<*>) {
                typeView = when {
                    it.isNotEmpty() -> 1
                    else -> 0
                }
                validateView()
            }
        }

        binding.containerBrands.background =
            ContextCompat.getDrawable(this, R.drawable.background_white)
        // In list mode the brand row spans the full width; the top margin is still 56 dp.
        setMargins(binding.containerBrands, 0, 0)
        binding.listButton.setColorFilter(
            ContextCompat.getColor(this, R.color.colorBlue)
        )
        binding.mapButton.setColorFilter(
            ContextCompat.getColor(this, R.color.colorStrokeItems)
        )
    }

    /**
     * Load the brands
     * @param brands
     */
    private fun loadBrands(brands: List<Brands>) {
        // A new adapter is built on every call; its click callback passes the tapped position to
        // selectBrand.
        brandsAdapter =
            BrandsAdapter(this, brands) { selectBrand(it) }
        binding.brandsRecycler.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(
                this@WorkshopsActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = brandsAdapter
        }
    }

    /**
     * Select the current brand clicked by the user
     * @param position, Int
     */
    private fun selectBrand(position: Int) {
        (workshopsViewModel.getBrands.value as? Result.Success<*>)?.data?.let {
            if (it is List<*>) {
                // The position is one of the list as shown, sorted by id (loadBrands).
                val shownBrands = (it as List<Brands>).sortedWith(BrandIdComparator())
                // sortedWith returns a new list holding the same Brands objects, so setting
                // selected here changes the brands held in the LiveData value. Only the tapped
                // index becomes true; a position out of range clears every brand and starts no
                // search.
                shownBrands.forEachIndexed { index, brands ->
                    val isChecked = index == position
                    brands.selected = isChecked
                    if (isChecked) {
                        // A dialog is shown for the new search, which passes mapSelected as true,
                        // so stored coordinates are sent if present.
                        showCustomProgressDialog(
                            getString(R.string.search_title),
                            getString(R.string.waiting_message)
                        )
                        brandSelected = brands
                        getWorkshops(
                            brandId = brands.id.replace(".0", "").toInt(),
                            mapSelected = true
                        )
                        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed.
                        // After 5 s it tags whatever workshops result is present at that moment.
                        lifecycleScope.launch {
                            delay(5000L)
                            sendFirebaseSelectBrand()
                        }
                    }
                }
                // Rebuilds the adapter so the row shows the new selection.
                loadBrands(shownBrands)
            }
        }
    }

    /**
     * Sends the brand-search interaction with the brand list, the selected brand name and the
     * current workshops.
     */
    private fun sendFirebaseSelectBrand() {
        val workshopResponse: ArrayList<SearchWorkshops> =
            (workshopsViewModel.getWorkshops.value as? Result.Success<*>)?.data as? ArrayList<SearchWorkshops>
                ?: arrayListOf()
        workshopTagsUtil.sendFirebaseTags(
            getString(R.string.tag_workshop_route_result),
            "i",
            getString(R.string.tag_search_for_brand),
            listBrands,
            100,
            brandSelected.name,
            "",
            workshopResponse
        )
    }

    /**
     * Showing selected phones modal
     */
    private fun showSelectPhonesModal(listPhone: ArrayList<String>) {
        val callPhonesModalFragment = CallPhonesModalFragment()
        val bundle = Bundle()
        // The numbers reach the modal as the "listPhones" string-list argument.
        bundle.putStringArrayList("listPhones", listPhone)
        callPhonesModalFragment.arguments = bundle
        // The tag passed is read from a fragment that has not been added yet, so it is null.
        callPhonesModalFragment.show(
            supportFragmentManager, callPhonesModalFragment.tag
        )
    }

    /**
     * Function to init the DeliveryCityFragment
     */
    private fun initDeliveryCityFragment() {
        val fragmentManager = supportFragmentManager
        // Uses add rather than replace; it runs only from onCreate.
        fragmentManager.beginTransaction()
            .add(binding.cityDeliveryContainer.id, selectDeliveryCityFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit()
    }

    /**
     * Function to check the back action of navigation button in the toolbar
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Home runs the same path as the back button, and super still receives the item.
            android.R.id.home -> onBackPressed()
            else -> {}
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onBackPressed() {
        // super pops one fragment back-stack entry or finishes; the tag is then sent and finish()
        // closes the activity in both cases.
        super.onBackPressed()
        sendFirebaseMenuEvents(getString(R.string.tag_go_back))
        finish()
    }

    private fun getQuantityCart() {
    }

    /**
     * Function to check if there is something in the cart and update the amount text
     */
    private fun getQuantityProducts() {
        // Requests the cart count and shows each new quantity state in the badge.
        cartViewModel.getQuantityProducts(CartQuantityRequest())
        cartViewModel.getQuantityState.observe(this) { state -> validateCartQuantityState(state) }
    }

    private fun validateCartQuantityState(state: CartQuantityState) {
        // A quantity is converted to Int and shown in the badge views; a non-blank error then
        // hides both badges, and both can happen for the same state.
        state.quantity?.toInt()?.also { quantity: Int ->
            setQuantityProductsText(quantity, binding.textBadge, binding.textBadgeMax)
        }
        if (state.error.isNotBlank()) {
            binding.textBadge.visibility = View.GONE
            binding.textBadgeMax.visibility = View.GONE
        }
    }

    /**
     * Show custom dialog with [title] and [message] in the activity
     */
    fun showCustomProgressDialog(title: String?, message: String?) {
        // Each call creates and shows a new dialog and keeps only the latest reference, so hiding
        // dismisses only that one. A null title or message throws at !!.
        progressDialogFragment = (CustomProgressDialog.newInstance(title!!, message!!))
        progressDialogFragment?.show(supportFragmentManager, "dialog")

    }

    /**
     * Lets WorkshopListener callers reuse the activity's dialog.
     */
    override fun showLoading(title: String, message: String) {
        showCustomProgressDialog(title, message)
    }

    /**
     * Hide the current progress dialog in the activity
     */
    fun hideCustomProgressDialog() {
        // Dismisses only when the dialog object exists; any exception thrown while dismissing is
        // printed.
        try {
            if (progressDialogFragment != null) {
                val dialog = progressDialogFragment!!.dialog
                if (dialog != null) {
                    progressDialogFragment!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Listener counterpart of showLoading.
     */
    override fun hideProgressDialog() {
        hideCustomProgressDialog()
    }

    /**
     * Function to valide google_play_services for map view to minimize to list view
     */
    private fun validateGoogleServices() {
        // Without Play services both toggles are hidden, so the view cannot be switched to the map
        // and stays on the list or empty view.
        if (!Utilities.isGooglePlayServicesAvailable(this)) {
            binding.listButton.visibility = View.GONE
            binding.mapButton.visibility = View.GONE
        }
    }

    private fun observeAnalytics() {
        // Each completed analytics event triggers sendNextEvent, so queued events are sent one
        // after another.
        analyticsViewModel.onEventComplete.observe(this) {
            analyticsViewModel.sendNextEvent()
        }
    }
}
