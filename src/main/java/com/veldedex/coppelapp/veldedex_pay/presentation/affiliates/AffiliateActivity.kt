/*
 * Shows affiliates near the user on a map hosted by a navigation graph, and lets the user pick the
 * search area either by state and city or by the device's location. onCreate wires the view
 * binding, navigation, toolbar and observers, then loads categories and states. The location panel
 * chains requests through DeliveryCityViewModel: a chosen state loads its cities, a chosen city
 * loads its stores, and a stores answer enables the confirm button. Confirming writes the choice
 * into preferences. The GPS path reads the last known fix, geocodes it and asks HomeViewModel for
 * the matching city, which is also written to preferences. setLoadAffiliates then requests
 * affiliates by the stored city id, or by coordinates when none is stored, and the observed
 * AffiliateState drives the progress dialog and the map markers.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.affiliates

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.commons.ui.modal.ErrorConnectionModal
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.AffiliateRequest
import com.veldedex.coppelapp.veldedex_pay.domain.model.AffiliateState
import com.veldedex.coppelapp.veldedex_pay.domain.model.CategoriesVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import com.veldedex.coppelapp.deliveryCity.model.CitiesDetail
import com.veldedex.coppelapp.deliveryCity.model.CitiesRequest
import com.veldedex.coppelapp.deliveryCity.model.State
import com.veldedex.coppelapp.deliveryCity.model.StatesDetail
import com.veldedex.coppelapp.deliveryCity.model.StatesRequest
import com.veldedex.coppelapp.deliveryCity.model.StoresDetail
import com.veldedex.coppelapp.deliveryCity.model.StoresRequest
import com.veldedex.coppelapp.deliveryCity.model.response.CitiesData
import com.veldedex.coppelapp.deliveryCity.viewmodel.DeliveryCityViewModel
import com.veldedex.coppelapp.extension.isNetworkConnected
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Geolocation
import com.veldedex.coppelapp.home.model.Stores
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AffiliateActivityBinding
import java.util.Locale

/**
 * Hilt entry point that also receives category chip clicks from CategoriesFilterAdapter through
 * OnClickFilterAdapter.
 */
@AndroidEntryPoint
class AffiliateActivity : Hilt_AffiliateActivity(), OnClickFilterAdapter {

    private lateinit var binding: AffiliateActivityBinding
    /**
     * Assigned in initNavHost, which onCreate runs before setNavigationToolbar because
     * setupActionBarWithNavController reads it.
     */
    private lateinit var navController: NavController
    // The map that the navigation shows; null while another destination is shown
    private val mapFragment get() = supportFragmentManager.findFragmentById(R.id.navHostAffiliateVeldedexPay)
        ?.childFragmentManager?.primaryNavigationFragment as? MapFragment
    /**
     * Replaced by a new instance on every showErrorConnectionModal call; only the latest one is
     * referenced here.
     */
    private lateinit var errorConnectionModal: ErrorConnectionModal
    /**
     * Carries the shared LiveData this activity reacts to: category id, last location, selected
     * affiliate, marker updates and affiliate results.
     */
    private val veldedexPayViewModel: VeldedexPayViewModel by viewModels()
    /**
     * Created in initViewBinding through DeliveryCityViewModel.create, not by viewModels(); its
     * states, cities and stores LiveData feed the location panel.
     */
    private lateinit var cityViewModel: DeliveryCityViewModel
    /**
     * Used only on the GPS path, to turn coordinates into a city through callGeolocation.
     */
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Assigned only when a non-empty category list arrives; clicks come from that adapter, so
     * onClickFilter runs after it is set.
     */
    private lateinit var adapterFilter: CategoriesFilterAdapter
    /**
     * Last fix stored by initLocationProvider; stays null until the fused provider returns one,
     * and updateLocation then falls back to the stored city text.
     */
    private var location: Location? = null
    /**
     * Index of the highlighted category chip; 0 is the reset value used when the same chip is
     * clicked twice.
     */
    private var currentPosition = 0
    private var categoryId = 0
    /**
     * Set true by setLocationInPreferences once a full city and state are stored; no code here
     * sets it back to false, so once true it stays true.
     */
    private var locationIsValid = false
    /**
     * One-shot flag: setAddressInformation shows the stored GPS address once and then clears it.
     */
    private var locationGPS = false
    /**
     * Lets the settings shortcut in showSettingsLocationDialog open only once; later acceptances
     * go to home instead.
     */
    private var noShowingPermissionDialogAgain = false
    private var statesList: ArrayList<State> = arrayListOf()
    private var citiesList: ArrayList<CitiesDetail> = arrayListOf()
    /**
     * Indices into statesList and citiesList; both are reset to 0 each time their list is
     * reloaded.
     */
    private var statePosition: Int = 0
    private var cityPosition: Int = 0
    /**
     * Whether the location panel is open; only showLocationContainer and hideLocationContainer
     * change it.
     */
    private var isActive = false
    private var isListFragment = false
    private var userProfile = ""
    /**
     * One observer instance is kept so setLoadAffiliates can call observe repeatedly: LiveData
     * ignores a second observe of the same observer with the same owner instead of adding a
     * duplicate.
     */
    private val affiliateStateObserver = Observer<AffiliateState> { validateAffiliateState(it) }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. Either permission being granted is enough to retry
     * getLastLocation; denial of both shows the error sheet.
     */
    private val checkLocationPermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (checkPermissionsManifest(permissions)) {
            getLastLocation()
        } else {
            showBottomSheetError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, since every later step reads binding or the view models created here.
        initViewBinding()
        initNavHost()
        initObserveUserProfile()
        disableComponents()
        setNavigationToolbar()
        toolbarInteraction()
        setCategoriesFilter()
        // Observers are attached before callStates sends its request, so the states result reaches
        // validateStates.
        runDataListeners()
        callStates()
        // Runs last, after the map host exists, so the first obtainLastLocation emission can reach
        // the map fragment.
        setAffiliatesViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the city line from preferences and reloads affiliates on every resume, including
        // the return from the app settings screen.
        setFinalInformationCity()
    }

    private fun initViewBinding() {
        binding = AffiliateActivityBinding.inflate(layoutInflater)
        cityViewModel = DeliveryCityViewModel.create(Application())
        // Scoped to this activity through ViewModelProvider.
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        setContentView(binding.root)
    }

    private fun initNavHost() {
        // The cast fails with ClassCastException if the container does not hold a NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(
            R.id.navHostAffiliateVeldedexPay
        ) as NavHostFragment
        navController = navHost.navController
    }

    private fun initObserveUserProfile() {
        veldedexPayViewModel.userType.value?.let { userProfile = it }
    }

    private fun disableComponents() {
        // The cities field stays disabled until a state's cities load; initCitiesSpinner enables
        // it again.
        binding.toolbarLocation.citiesTextInputLayout.isEnabled = false
    }

    private fun setNavigationToolbar() {
        with(binding.toolbarLocation.containerToolbar) {
            this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            this.toolbar.title = getString(R.string.veldedex_pay_stores_nearby_text)
            initToolbarTitleAndButtons()
            // The support action bar has to be set before setupActionBarWithNavController, which
            // drives its title and up arrow from the navigation destination.
            setSupportActionBar(this.toolbar)
            NavigationUI.setupActionBarWithNavController(
                this@AffiliateActivity,
                this@AffiliateActivity.navController
            )
        }
    }

    private fun initToolbarTitleAndButtons() {
        binding.toolbarLocation.containerToolbar.homeButton.visibility = View.VISIBLE
        val title = binding.toolbarLocation.containerToolbar.toolbar
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun toolbarInteraction() {
        with(binding.toolbarLocation) {
            containerToolbar.homeButton.setOnClickListener {
                // Stores the panel's current city before leaving, so home reads the updated
                // location preferences.
                setLocationInPreferences()
                val bundle = Bundle()
                IntentUtils.intentToHome(
                    this@AffiliateActivity,
                    bundle
                )
            }

            // The city line toggles the panel based on isActive.
            nameCityContainer.setOnClickListener {
                if (isActive) {
                    hideLocationContainer()
                } else {
                    showLocationContainer()
                }
            }

            exactLocationLayout.setOnClickListener {
                showAffiliatesWithMyLocation()
            }

            // The button is enabled only after a stores answer reaches allowChangeLocation.
            confirmLocationButton.setOnClickListener {
                showAffiliatesByState()
            }
        }
    }

    private fun setCategoriesFilter() {
        // Starts the request, then observes; every emission rebuilds the chip adapter.
        veldedexPayViewModel.getCategoriesVeldedexPay()
        veldedexPayViewModel.getCategories.observe(this) {
            setLoadCategoriesFilter(it)
        }
    }

    private fun setLoadCategoriesFilter(list: ArrayList<CategoriesVeldedexPay>) {
        if (list.isNotEmpty()) {
            with(binding.categoriesLayout) {
                categoriesRecycler.adapter = CategoriesFilterAdapter(
                    list,
                    this@AffiliateActivity
                )
                categoriesRecycler.layoutManager = LinearLayoutManager(
                    this@AffiliateActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                categoriesRecycler.isNestedScrollingEnabled = false
                // Kept so onClickFilter can refresh individual chips.
                adapterFilter = categoriesRecycler.adapter as CategoriesFilterAdapter
                categoriesRecycler.addItemDecoration(CategoriesDecorator())
                // Caches a view for every chip, so chips scrolled off and back appear without
                // being rebound.
                categoriesRecycler.setItemViewCacheSize(list.size)
            }
        }
    }

    /**
     * Example: with chip 0 active, clicking chip 5 notifies item 5, stores 5, reloads by city and
     * scrolls since 5 > 3. Clicking chip 5 again resets the position to 0, notifies item 0 and
     * scrolls back. The clicked categoryId is stored in the view model in both branches, before
     * the comparison.
     */
    override fun onClickFilter(currentPosition: Int, categoryId: Int) {
        this.categoryId = categoryId
        veldedexPayViewModel.setCategoryId.value = categoryId
        if (currentPosition != this.currentPosition) {
            adapterFilter.notifyItemChanged(currentPosition)
            this.currentPosition = currentPosition
            updateMarkerWithFilter()
            if (currentPosition > 3) {
                binding.categoriesLayout.categoriesRecycler.scrollToPosition(currentPosition)
            }
        } else {
            this.currentPosition = 0
            adapterFilter.notifyItemChanged(this.currentPosition)
            binding.categoriesLayout.categoriesRecycler.scrollToPosition(this.currentPosition)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation moves within the affiliates navigation graph instead of finishing the
        // activity.
        return Navigation.findNavController(this, R.id.navHostAffiliateVeldedexPay).navigateUp()
    }

    private fun setAffiliatesViewModel() {
        // Set true before observing, so the first true from obtainLastLocation triggers a location
        // fetch.
        veldedexPayViewModel.isMapOpenFromOnCreate.value = true
        veldedexPayViewModel.obtainLastLocation.observe(this) { checkLocation ->
            checkLastLocation(checkLocation)
        }
        veldedexPayViewModel.selectedLocation.observe(this) { latLng ->
            validateSelectedAffiliate(latLng)
        }
        veldedexPayViewModel.updateMarker.observe(this) { updated ->
            checkUpdatedMarker(updated)
        }
    }

    /**
     * While isMapOpenFromOnCreate is true, a false signal does nothing and a true one clears the
     * flag and fetches the location. After that, every signal, true or false, only re-enables the
     * location layer on the map.
     */
    private fun checkLastLocation(checkLocation: Boolean) {
        val isMapOpenFromOnCreate = veldedexPayViewModel.isMapOpenFromOnCreate.value
        isMapOpenFromOnCreate?.let { isMapOpenFromOnCreate ->
            if (isMapOpenFromOnCreate) {
                if (checkLocation) {
                    veldedexPayViewModel.isMapOpenFromOnCreate.value = false
                    getLastLocation()
                }
            } else {
                mapFragment?.enableLocationOnMap(this@AffiliateActivity)
            }
        }
    }

    private fun updateMarkerWithFilter() {
        // getAllAffiliatesByState parses this id to Int, so it is only called once a value is
        // stored.
        val userCity = Helpers.getPrefe("num_ciudad", "")
        if (userCity.isNotEmpty()) {
            getAllAffiliatesByState()
        }
    }

    private fun runDataListeners() {
        // Each of the three observers ignores Loading and casts Success data to the concrete
        // detail type its validator expects.
        cityViewModel.getStates.observe(this) { result ->
            result?.let {
                when (it) {
                    is Result.Success -> {
                        validateStates(it.data as StatesDetail)
                    }
                    is Result.Error -> {
                        onStatesServiceError(getString(R.string.service_unavailable))
                    }
                    is Result.Loading -> {}
                }
            }
        }

        cityViewModel.getCities.observe(this) { result ->
            result?.let {
                when (it) {
                    is Result.Success -> {
                        validateCities(it.data as CitiesData)
                    }
                    is Result.Error -> {
                        onCitiesServiceError()
                    }
                    is Result.Loading -> {}
                }
            }
        }

        cityViewModel.getStores.observe(this) { result ->
            result?.let {
                when (it) {
                    is Result.Success -> {
                        validateStores(it.data as StoresDetail)
                    }
                    is Result.Error -> {
                        // The error message is handed on as the code, so only messages equal to
                        // the codes tested in onStoresServiceError reach their branches.
                        onStoresServiceError(it.error.message)
                    }
                    is Result.Loading -> {}
                }
            }
        }
    }

    private fun callStates() {
        // The progress bar is a toggle: each request flips it once when sent and once when its
        // result or error is handled, so calls must stay paired.
        callHorizontalLoader()
        cityViewModel.callStates(StatesRequest("", "1"))
    }

    private fun validateStates(result: StatesDetail) {
        if (result.states.isNotEmpty()) {
            initStatesSpinner(result.states)
        } else {
            onStatesServiceError(getString(R.string.service_unavailable))
        }
    }

    private fun initStatesSpinner(statesList: ArrayList<State>) {
        // The listener is attached after loading, because loading may already select the saved
        // state through selectPreviousState.
        loadStatesSpinner(statesList)
        runStatesSpinnerListener()
    }

    private fun onStatesServiceError(message: String) {
        callHorizontalLoader()
        showBottomSheetError()
    }

    private fun loadStatesSpinner(statesList: ArrayList<State>) {
        // Flips off the loader started by callStates.
        callHorizontalLoader()
        enableStatesComponent()
        this.statesList = statesList
        statePosition = 0
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            statesList
        )
        binding.toolbarLocation.statesSelect.setAdapter(adapter)
        // Restores the state saved under nom_estado, which loads its cities as if the user had
        // picked it.
        selectPreviousState()
    }

    private fun runStatesSpinnerListener() {
        val spinner = binding.toolbarLocation.statesSelect
        spinner.onItemClickListener = AdapterView.OnItemClickListener {
                adapterView, _, position, _ ->
            onSelectNewState(position)
        }
    }

    private fun enableStatesComponent() {
        binding.toolbarLocation.statesTextInputLayout.isEnabled = true
    }

    private fun selectPreviousState() {
        // The loop does not stop at a match; if several states share the stored name, each one
        // triggers onSelectNewState and the last match wins.
        for ((position, state) in statesList.withIndex()) {
            if (state.name == Helpers.getPrefe("nom_estado")) {
                binding.toolbarLocation.statesSelect.setText(
                    state.name,
                    false
                )
                onSelectNewState(position)
            }
        }
    }

    /**
     * When offline, only the error modal appears and statePosition keeps its earlier value. When
     * online, the city text is cleared and confirm is disabled until a stores answer re-enables
     * it.
     */
    private fun onSelectNewState(position: Int) {
        if (isNetworkConnected()) {
            statePosition = position
            binding.toolbarLocation.citiesSelect.text.clear()
            binding.toolbarLocation.confirmLocationButton.run {
                setBackgroundResource(R.drawable.background_disabled_veldedex_pay)
                isEnabled = false
            }
            callCities(statesList[position])
        } else {
            showErrorConnectionModal()
        }
    }

    private fun showErrorConnectionModal() {
        errorConnectionModal = ErrorConnectionModal()
        errorConnectionModal.show(supportFragmentManager, "")
        errorConnectionModal.setOnCloseButton {
            errorConnectionModal.dismiss()
        }

        errorConnectionModal.setOnBackToHomeButton {
            errorConnectionModal.dismiss()
            // Back-to-home closes this activity.
            finish()
        }
    }

    private fun callCities(state: State) {
        callHorizontalLoader()
        // The request carries the chosen state's parentGeoNode and stateNumber.
        cityViewModel.callCities(
            CitiesRequest(
                "",
                state.parentGeoNode,
                state.stateNumber
            )
        )
    }

    private fun validateCities(result: CitiesData) {
        if (result.response.isNotEmpty()) {
            initCitiesSpinner(result.response)
        } else {
            onCitiesServiceError()
        }
    }

    private fun initCitiesSpinner(cities: ArrayList<CitiesDetail>) {
        // Cities are loaded before the field is enabled and the listener attached; loading may
        // already select the saved city.
        loadCitiesSpinner(cities)
        enableCitiesComponent()
        runCitiesSpinnerListener()
    }

    private fun onCitiesServiceError() {
        // Flips off the loader, then keeps the cities field disabled.
        callHorizontalLoader()
        disableCitiesComponent()
        showBottomSheetError()
    }

    private fun loadCitiesSpinner(citiesList: ArrayList<CitiesDetail>) {
        callHorizontalLoader()
        this.citiesList = citiesList
        // Reset so a stale index from the previous state's list is not used with the new list.
        cityPosition = 0
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            citiesList
        )
        binding.toolbarLocation.citiesSelect.setAdapter(adapter)
        // Restores the city saved under nom_ciudad, which starts the stores request as if the user
        // had picked it.
        selectPreviousCity()
    }

    private fun selectPreviousCity() {
        for ((position, city) in citiesList.withIndex()) {
            if (city.cityName == Helpers.getPrefe("nom_ciudad", "")) {
                binding.toolbarLocation.citiesSelect.setText(city.cityName, false)
                onSelectNewCity(position)
            }
        }
    }

    private fun enableCitiesComponent() {
        binding.toolbarLocation.citiesTextInputLayout.isEnabled = true
    }

    private fun runCitiesSpinnerListener() {
        val spinner = binding.toolbarLocation.citiesSelect
        spinner.onItemClickListener = AdapterView.OnItemClickListener {
                adapterView, _, position, _ ->
            onSelectNewCity(position)
        }
    }

    /**
     * Confirm is disabled before the stores request, so it cannot be pressed with a city whose
     * stores have not been checked.
     */
    private fun onSelectNewCity(position: Int) {
        binding.toolbarLocation.confirmLocationButton.run {
            setBackgroundResource(R.drawable.background_disabled_veldedex_pay)
            isEnabled = false
        }
        cityPosition = position
        // Removes focus from the cities field once a city is picked.
        binding.toolbarLocation.citiesSelect.clearFocus()
        callStores()
    }

    private fun callStores() {
        callHorizontalLoader()
        // cityPosition was set by onSelectNewCity just before this call.
        val currentCity = citiesList[cityPosition]
        cityViewModel.callStores(
            StoresRequest(
                currentCity.cityId,
                currentCity.locationId,
                ""
            )
        )
    }

    private fun validateStores(result: StoresDetail) {
        if (result.stores.isNotEmpty()) {
            // A non-empty stores list enables confirm and marks the city as having stores.
            initStoresDataPreferences()
        } else {
            onStoresServiceError(result.errorCode)
        }
    }

    private fun initStoresDataPreferences() {
        callHorizontalLoader()
        allowChangeLocation(true)
        Helpers.setPrefeBool("cityHasStores", true)
    }

    /**
     * A null or empty code only flips off the loader and leaves confirm disabled. -10 writes the
     * no-stores flags and also leaves confirm disabled. -11 enables confirm with
     * siteToStoreIsActive false, and any other code enables it with true.
     */
    private fun onStoresServiceError(errorCode: String?) {
        callHorizontalLoader()
        if (!errorCode.isNullOrEmpty()) {
            when (errorCode) {
                "-10" -> {
                    showNoStoresWarning()
                }
                "-11" -> {
                    allowChangeLocation(false)
                }
                else -> {
                    allowChangeLocation(true)
                }
            }
        }
    }

    private fun showNoStoresWarning() {
        // Written together so later readers see a city without stores but with siteToStoreIsActive
        // set.
        Helpers.setPrefeBool("cityHasStores", false)
        Helpers.setPrefeBool("siteToStoreIsActive", true)
    }

    private fun getAllAffiliatesByState() {
        // A null category id also takes this branch, since null != 0, and is sent as the category.
        if (veldedexPayViewModel.setCategoryId.value != 0) {
            val categoryId = veldedexPayViewModel.setCategoryId.value
            val postalCode = Helpers.getPrefe("num_ciudad", "").toInt()
            veldedexPayViewModel.getAffiliates(
                AffiliateRequest(
                    categoryId = categoryId,
                    cityId = postalCode
                )
            )
        } else {
            val postalCode = Helpers.getPrefe("num_ciudad", "").toInt()
            veldedexPayViewModel.getAffiliates(
                AffiliateRequest(
                    cityId = postalCode
                )
            )
        }
    }

    /**
     * Example: a fix at 19.43, -99.13 arrives here as 19 and -99, because toInt truncates toward
     * zero.
     */
    private fun getAllAffiliatesByGPS(latMax: Int, longMax: Int) {
        if (veldedexPayViewModel.setCategoryId.value != 0) {
            veldedexPayViewModel.getAffiliates(
                AffiliateRequest(
                    latMax,
                    longMax,
                    veldedexPayViewModel.setCategoryId.value
                )
            )
        } else {
            veldedexPayViewModel.getAffiliates(
                AffiliateRequest(
                    latMax,
                    longMax
                )
            )
        }
    }

    private fun showAffiliatesWithMyLocation() {
        with(binding.toolbarLocation) {
            // Set before updateLocation so setAddressInformation and the isGPSLocation observer
            // take the GPS branch.
            locationGPS = true
            veldedexPayViewModel.isGPSLocation.value = true
            updateLocation(this@AffiliateActivity.location)
            dropDownButton.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
            dropDownButton.setColorFilter(
                ContextCompat.getColor(
                    this@AffiliateActivity,
                    R.color.colorBlue
                )
            )
            binding.categoriesLayout.root.visibility = View.VISIBLE
            binding.backgroundLocationView.visibility = View.GONE
            selectCityLayout.visibility = View.GONE
        }
    }

    /**
     * Both branches store the selection and may close the screen; only the second one also reloads
     * affiliates.
     */
    private fun showAffiliatesByState() {
        binding.backgroundLocationView.visibility = View.GONE
        binding.categoriesLayout.root.visibility = View.VISIBLE
        if (isListFragment) {
            confirmDataLocation()
            isListFragment = false
        } else {
            confirmDataLocation()
            setLoadAffiliates()
        }
    }

    private fun confirmDataLocation() {
        setLocationInPreferences()
        if (locationIsValid) {
            // Leaves the screen only after setLocationInPreferences accepted a full city and
            // state.
            onBackPressed()
        }
    }

    /**
     * When neither fine nor coarse location is granted, it launches the permission request and,
     * in the same pass, shows the settings dialog and asks for the last known location; otherwise
     * it asks for the last known location directly.
     */
    private fun getLastLocation() {
        // True only when neither fine nor coarse location is granted.
        if (validatePermissionsLocation()) {
            checkLocationPermissions.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            // posted as false before the permission answer arrives; onGeolocationSuccess posts
            // true once a city has been resolved.
            veldedexPayViewModel.locationUpdated.postValue(false)
            setFinalInformationCity()
            val locationTitle = getString(R.string.location_permition_title)
            val locationDesc = getString(R.string.veldedex_pay_permission_denied_info)
            val btnNo = getString(R.string.cancel_permition)
            val btnYes = getString(R.string.accept_permission)
            val goToSettings = true

            showSettingsLocationDialog(
                title = locationTitle,
                message = locationDesc,
                btnNo = btnNo,
                btnYes = btnYes,
                goToSettings = goToSettings
            )
            initLocationProvider()
        } else {
            initLocationProvider()
        }
    }

    /**
     * Only the cached last fix is read; no new location request is made. Success stores it as
     * lastLocation, re-enables the map layer and loads affiliates.
     */
    private fun initLocationProvider() {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationProviderClient.lastLocation
            .addOnSuccessListener { location ->
                try {
                    // When the provider has no cached fix, location is null, reading latitude
                    // throws, and the catch shows the error sheet.
                    veldedexPayViewModel.lastLocation.value =
                        LatLng(location.latitude, location.longitude)
                    mapFragment?.enableLocationOnMap(this)
                    setLoadAffiliates()
                    // Stored after setLoadAffiliates, so a later showAffiliatesWithMyLocation can
                    // reuse this fix.
                    this.location = location
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    showBottomSheetError()
                }
            }.addOnFailureListener { throwable ->
                throwable.printStackTrace()
                showBottomSheetError()
            }
    }

    /**
     * Both checks must fail for this to return true; one granted permission is enough to skip the
     * request.
     */
    private fun validatePermissionsLocation(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Keys missing from the result map count as not granted, because only an explicit true passes.
     */
    private fun checkPermissionsManifest(permissions: Map<String, Boolean>): Boolean {
        return permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
    }

    /**
     * With a fix, the address is geocoded and the coordinates are sent to the geolocation service.
     * Without one, only the city text from preferences is redrawn.
     */
    private fun updateLocation(location: Location?) {
        location?.let {
            val geolocation = Geolocation()
            geolocation.latitude = it.latitude.toString()
            geolocation.longitude = it.longitude.toString()
            initObserveExactLocation(getCoordinates(it))
            validateAddressIp(geolocation)
            // Existing observers are removed before observing again, so repeated GPS taps keep one
            // observer per LiveData.
            homeViewModel.getGeolocation().removeObservers(this)
            homeViewModel.getGeolocation().observe(this) { stores -> onGeolocationSuccess(stores) }
            homeViewModel.errorGeolocation().removeObservers(this)
            homeViewModel.errorGeolocation().observe(this) { Log.e("Location", "Error") }
        } ?: run {
            setFinalInformationCity()
        }
    }

    /**
     * Attaches the stored find_ip value as userIp only when that preference is not empty, then
     * sends the request.
     */
    private fun validateAddressIp(geolocation: Geolocation) {
        val ipUserExist = Helpers.getPrefe("find_ip") == ""
        if (!ipUserExist)geolocation.userIp = Helpers.getPrefe("find_ip", "")
        homeViewModel.callGeolocation(geolocation)
    }

    /**
     * Geocodes the fix on the calling thread, asking for at most one address in the device's
     * default locale.
     */
    private fun getCoordinates(location: Location): List<Address> = with(location) {
        Geocoder(
            this@AffiliateActivity,
            Locale.getDefault()
        ).getFromLocation(
            latitude,
            longitude,
            1
        )
    }

    /**
     * Returns a two-element list: latitude at index 0 and longitude at index 1, as
     * setLoadAffiliates reads them.
     */
    private fun generatePointsGPS(latLng: LatLng): ArrayList<Double> {
        val pointsCoordinate = arrayListOf<Double>()
        pointsCoordinate.add(latLng.latitude)
        pointsCoordinate.add(latLng.longitude)
        return pointsCoordinate
    }

    /**
     * The geocoded list is captured by the new observer. While isGPSLocation is true, the first
     * address line is shown and saved under address; an empty list leaves the text unchanged. When
     * it turns false, the stored city text returns.
     */
    private fun initObserveExactLocation(listExactLocation: List<Address>) {
        val isGPSLocation = veldedexPayViewModel.isGPSLocation
        isGPSLocation.removeObservers(this)
        isGPSLocation.observe(this) {
            if (it) {
                listExactLocation.firstOrNull()?.let { address ->
                    binding.toolbarLocation.nameCityText.text = address.getAddressLine(
                        0
                    )
                    Helpers.setPrefe("address", address.getAddressLine(0))
                }
            } else {
                setFinalInformationCity()
            }
        }
    }

    /**
     * Does nothing until lastLocation has a value. A stored city id takes priority over GPS
     * coordinates, so after any city is saved the coordinates are only needed as a gate.
     */
    private fun setLoadAffiliates() {
        veldedexPayViewModel.lastLocation.value?.run {
            val pointGPs = generatePointsGPS(this)
            val userCity = Helpers.getPrefe("num_ciudad", "")
            if (userCity.isNotEmpty()) {
                getAllAffiliatesByState()
                veldedexPayViewModel.getAffiliateState
                    .observe(this@AffiliateActivity, affiliateStateObserver)
            } else {
                getAllAffiliatesByGPS(pointGPs[0].toInt(), pointGPs[1].toInt())
                veldedexPayViewModel.getAffiliateState
                    .observe(this@AffiliateActivity, affiliateStateObserver)
            }
        }
    }

    /**
     * Preferences are written before setFinalInformationCity, which reads them to build the city
     * line and reload affiliates.
     */
    private fun onGeolocationSuccess(stores: Stores) {
        setPreferencesGeolocation(stores)
        validateLocationPreferences(stores)
        veldedexPayViewModel.locationUpdated.postValue(true)
        setFinalInformationCity()
    }

    private fun setPreferencesGeolocation(stores: Stores) {
        Helpers.setPrefeBool("ubicacion", true)
        Helpers.setPrefe("num_ciudad", stores.cityId)
        Helpers.setPrefe("num_estado", stores.stateId)
        Helpers.setPrefe("nom_ciudad", stores.cityName)
        Helpers.setPrefe("nom_estado", stores.stateName)
    }

    /**
     * Fills each preference from the response, or with a fixed fallback when that response field
     * is empty. The store id fallback is written only if no store id was saved before.
     */
    private fun validateLocationPreferences(stores: Stores) {
        if (stores.locationId.isNotEmpty()) {
            Helpers.setPrefe("locationId", stores.locationId)
        } else {
            Helpers.setPrefe("locationId", "10054")
        }

        if (stores.carrierLocation.isNotEmpty()) {
            Helpers.setPrefe("carrier_location", stores.carrierLocation)
        } else {
            Helpers.setPrefe("carrier_location", "2")
        }

        if (stores.storeId.isNotEmpty()) {
            Helpers.setPrefe("storeid_default", stores.storeId)
        } else {
            val validateStoredId = Helpers.getPrefe("storeid_default", "")
            if (validateStoredId.isEmpty()) {
                Helpers.setPrefe("storeid_default", "10151")
            }
        }

        if (stores.site2store.isNotEmpty()) {
            if (stores.site2store == "0") { // si el indicador es cero no tiene tienda
                Helpers.setPrefeBool("cityHasStores", false)
            } else {
                Helpers.setPrefeBool("cityHasStores", true)
            }
        } else {
            Helpers.setPrefeBool("cityHasStores", true)
        }
    }

    /**
     * Html.fromHtml with a mode flag exists from API 24; older versions go through HtmlCompat.
     * Every call also reloads affiliates.
     */
    private fun setFinalInformationCity() {
        binding.toolbarLocation.nameCityText.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text = (Html.fromHtml(setAddressInformation(), Html.FROM_HTML_MODE_COMPACT))
            } else {
                text = (HtmlCompat.fromHtml(setAddressInformation(), HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
        }
        setLoadAffiliates()
    }

    /**
     * Example: nom_ciudad "Las+Flores" and nom_estado "Centro" give the prefix followed by <b>Las
     * Flores, Centro</b>, since plus signs become spaces.
     */
    private fun setAddressInformation(): String {
        return when {
            locationGPS -> {
                val address = "${getString(R.string.veldedex_pay_describes_text)} " +
                    "<b>${Helpers.getPrefe("address")}</b>"
                this@AffiliateActivity.locationGPS = false
                address
            }
            else -> "${getString(R.string.veldedex_pay_describes_text)} " +
                "<b>${Helpers.getPrefe("nom_ciudad", "").replace(
                    "+",
                    " "
                )}, ${Helpers.getPrefe("nom_estado", "").replace(
                    "+",
                    " "
                )}</b>"
        }
    }

    private fun showBottomSheetError() {
        val errorBottomFragment = ErrorBottomSheet()
        // Not cancelable, so it cannot be dismissed by tapping outside it or pressing back.
        errorBottomFragment.isCancelable = false
        errorBottomFragment.show(supportFragmentManager, errorBottomFragment.tag)
    }

    /**
     * Writes nothing unless both indices are in range, every city field is non-empty and the state
     * name is non-empty. Only then is locationIsValid set.
     */
    private fun setLocationInPreferences() {
        citiesList.getOrNull(cityPosition)?.let { city ->
            if (validateInformationCity(city)) {
                statesList.getOrNull(statePosition)?.let { state ->
                    val informationState = validateInformationState(state)
                    if (informationState) Helpers.setPrefe("nom_estado", state.name)
                    if (informationState) {
                        updatePreferencesLocation(city)
                        locationIsValid = true
                    }
                }
            }
        }
    }

    /**
     * All six fields must be non-empty; updatePreferencesLocation writes them all.
     */
    private fun validateInformationCity(city: CitiesDetail): Boolean {
        return city.cityId.isNotEmpty() &&
            city.stateId.isNotEmpty() &&
            city.cityName.isNotEmpty() &&
            city.storeId.isNotEmpty() &&
            city.locationId.isNotEmpty() &&
            city.carrierLocation.isNotEmpty()
    }

    private fun validateInformationState(state: State): Boolean {
        return state.name.isNotEmpty()
    }

    /**
     * The state name is written separately by setLocationInPreferences; this writes the city
     * fields and resets the GPS-related flags.
     */
    private fun updatePreferencesLocation(city: CitiesDetail) {
        Helpers.setPrefeBool("ubicacion", true)
        Helpers.setPrefe("num_ciudad", city.cityId)
        Helpers.setPrefe("num_estado", city.stateId)
        Helpers.setPrefe("nom_ciudad", city.cityName)
        Helpers.setPrefe("storeid_default", city.storeId)
        Helpers.setPrefe("locationId", city.locationId)
        Helpers.setPrefe("carrier_location", city.carrierLocation)
        Helpers.setPrefeBool("checkGPSPosition", false)
        Helpers.setPrefeBool("show_gps_dialog", true)
    }

    private fun disableCitiesComponent() {
        binding.toolbarLocation.citiesTextInputLayout.isEnabled = false
    }

    /**
     * The confirm button is enabled for either value; activate only decides what is stored under
     * siteToStoreIsActive.
     */
    private fun allowChangeLocation(activate: Boolean) {
        with(binding.toolbarLocation) {
            confirmLocationButton.run {
                setBackgroundResource(R.drawable.button_veldedex_pay_floating_blue)
                isEnabled = true
            }
        }
        Helpers.setPrefeBool("siteToStoreIsActive", activate)
    }

    // Toggles the horizontal progress bar of the location panel
    private fun callHorizontalLoader() {
        Helpers.toggleProgress(binding.toolbarLocation.progressBarCity.progressBar, this)
    }

    /**
     * Nothing happens for a null location or while the map fragment is not the current
     * destination.
     */
    private fun validateSelectedAffiliate(selectedLocation: LatLng?) {
        selectedLocation?.let {
            mapFragment?.showAffiliateDetail(
                it.latitude,
                it.longitude,
                true
            )
        }
    }

    /**
     * Closing the panel shows the category chips again and turns the dimming background back into
     * a non-clickable, hidden view.
     */
    private fun hideLocationContainer() {
        with(binding.toolbarLocation) {
            dropDownButton.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
            dropDownButton.setColorFilter(
                ContextCompat.getColor(
                    this@AffiliateActivity,
                    R.color.colorBlue
                )
            )
            selectCityLayout.visibility = View.GONE
            binding.categoriesLayout.root.visibility = View.VISIBLE
            with(binding.backgroundLocationView) {
                visibility = View.GONE
                isEnabled = false
                isClickable = false
            }
            isActive = false
        }
    }

    /**
     * While open, the background view is visible, enabled and clickable, and the category chips
     * are hidden.
     */
    private fun showLocationContainer() {
        with(binding.toolbarLocation) {
            dropDownButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            dropDownButton.setColorFilter(
                ContextCompat.getColor(
                    this@AffiliateActivity,
                    R.color.colorBlue
                )
            )
            selectCityLayout.visibility = View.VISIBLE
            binding.categoriesLayout.root.visibility = View.GONE
            with(binding.backgroundLocationView) {
                visibility = View.VISIBLE
                isEnabled = true
                isClickable = true
            }
            isActive = true
        }
    }

    /**
     * Markers are redrawn only on a true signal that already has an affiliates list.
     */
    private fun checkUpdatedMarker(updated: Boolean) {
        if (updated) {
            val affiliates = veldedexPayViewModel.affiliatesList.value
            affiliates?.let {
                mapFragment?.setMarkerOnMap(affiliates)
            }
        }
    }

    /**
     * A state may carry affiliates and a loading flag at once; affiliates are applied first. A
     * blank error with isLoading shows the progress dialog, and any non-blank error goes to
     * onErrorMap.
     */
    private fun validateAffiliateState(affiliateState: AffiliateState) {
        if (affiliateState.affiliate != null) {
            hideCustomProgressDialog()
            // Both LiveData get the same list, one for the list view and one for the markers read
            // by checkUpdatedMarker.
            veldedexPayViewModel.setListAffiliates.value = affiliateState.affiliate!!
            veldedexPayViewModel.affiliatesList.value = affiliateState.affiliate!!
            mapFragment?.setDefaultMarkers()
        }
        if (affiliateState.error.isBlank()) {
            if (affiliateState.isLoading) {
                val wait = getString(R.string.wait_a_little)
                val almostReady = getString(R.string.almost_ready)
                showCustomProgressDialog(wait, almostReady)
            }
        } else {
            onErrorMap()
        }
    }

    private fun onErrorMap() {
        hideCustomProgressDialog()
        // safeNavigate opens the error destination of the navigation graph.
        navController.safeNavigate(
            R.id.to_errorBottomFragment
        )
    }

    /**
     * A new dialog is shown on every call under the tag "dialog", which hideCustomProgressDialog
     * looks up.
     */
    fun showCustomProgressDialog(title: String, message: String) {
        CustomProgressDialog.newInstance(title, message)
            .show(supportFragmentManager, "dialog")
    }

    fun hideCustomProgressDialog() {
        (supportFragmentManager.findFragmentByTag("dialog") as? CustomProgressDialog)?.dismiss()
    }

    /**
     * Shown after the user declines the settings dialog; its only button closes it.
     */
    private fun showDialogSettings() {
        MaterialDialog.Builder(this)
            .title(getString(R.string.veldedex_pay_attention_text))
            .titleColor(
                ContextCompat.getColor(
                    this@AffiliateActivity,
                    R.color.dialog_title
                )
            )
            .content(getString(R.string.veldedex_pay_settings_location_text))
            .contentColor(
                ContextCompat.getColor(
                    this@AffiliateActivity,
                    R.color.dialog_msg
                )
            )
            .positiveText(getString(R.string.veldedex_pay_understand_text))
            .onPositive { _, _ -> }
            .positiveColor(
                ContextCompat.getColor(
                    this@AffiliateActivity,
                    R.color.dialog_btn
                )
            )
            .build().show()
    }

    /**
     * Accepting opens the app settings the first time goToSettings is set; afterwards, or when
     * goToSettings is false, accepting goes to home. Declining shows the notice from
     * showDialogSettings.
     */
    private fun showSettingsLocationDialog(
        title: String,
        message: String,
        btnNo: String,
        btnYes: String,
        goToSettings: Boolean
    ) {
        val dialog = MaterialDialog.Builder(this)
            .title(title)
            .titleColor(
                ContextCompat.getColor(
                    this@AffiliateActivity,
                    R.color.dialog_title
                )
            )
            .content(message)
            .contentColor(
                ContextCompat.getColor(
                    this@AffiliateActivity,
                    R.color.dialog_msg
                )
            )
            .positiveText(btnYes)
            .onPositive { _, _ ->
                if (goToSettings && !noShowingPermissionDialogAgain) {
                    noShowingPermissionDialogAgain = true

                    openPhoneSettings()
                } else {
                    val bundle = Bundle()
                    IntentUtils.intentToHome(
                        this,
                        bundle
                    )
                }
            }
            .onNegative { _, _ -> showDialogSettings() }
            .positiveColor(
                ContextCompat.getColor(
                    this@AffiliateActivity,
                    R.color.dialog_btn
                )
            )
            .negativeText(btnNo)
            .negativeColor(
                ContextCompat.getColor(
                    this@AffiliateActivity,
                    R.color.dialog_btn
                )
            )
            .build()

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Opens this app's details screen through a package: URI, where the location permission can be
     * granted; onResume then refreshes the city line and affiliates.
     */
    private fun openPhoneSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:$packageName")
        intent.data = uri
        startActivity(intent)
    }
}
