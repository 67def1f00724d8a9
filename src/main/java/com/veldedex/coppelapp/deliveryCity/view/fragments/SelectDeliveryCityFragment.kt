/*
 * A Fragment that lets the user choose a delivery state and city from two dropdowns, or from the
 * device location, and saves the choice as preferences through Helpers. When the view is created,
 * it shows the saved label, wires the listeners and requests the states. The states observer fills
 * the state dropdown and requests cities for the saved state. The cities observer fills the city
 * dropdown and picks the saved city or the first one. The location path runs from the permission
 * check to the last known location, then to HomeViewModel geolocation, then to
 * onGeolocationSuccess, which writes preferences and reloads the states. The flags searchWorkshops
 * and searchByGPS are shared across these callbacks, and searchWorkshops() consumes and resets
 * both before the host listener loads workshops.
 */
package com.veldedex.coppelapp.deliveryCity.view.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.deliveryCity.model.CitiesDetail
import com.veldedex.coppelapp.deliveryCity.model.CitiesRequest
import com.veldedex.coppelapp.deliveryCity.model.StatesDetail
import com.veldedex.coppelapp.deliveryCity.model.StatesRequest
import com.veldedex.coppelapp.deliveryCity.model.response.CitiesData
import com.veldedex.coppelapp.deliveryCity.viewmodel.DeliveryCityViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.KeyboardUtils
import com.veldedex.coppelapp.home.model.Geolocation
import com.veldedex.coppelapp.home.model.Stores
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.workshops.model.WorkshopListener
import app.ui.binding.ErrorPaymentsBinding
import app.ui.binding.SelectDeliveryBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.gms.location.LocationServices

class SelectDeliveryCityFragment() : Fragment() {

    /**
     * Inflated again on each setModalError call, so it always refers to the most recent error
     * dialog.
     */
    private lateinit var bindingDialog : ErrorPaymentsBinding
    private lateinit var deliveryCityViewModel: DeliveryCityViewModel

    /**
     * True from a location button tap until the next workshop search. searchWorkshops() reads it
     * to decide whether the stored coordinates are kept or cleared.
     */
    private var searchByGPS = false
    /**
     * Both permissions are requested together, but the checks elsewhere accept either one being
     * granted.
     */
    private var locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Non-null only between onCreateView and onDestroyView. Asynchronous callbacks test it before
     * touching views.
     */
    private var _binding: SelectDeliveryBinding? = null

    /**
     * Backing lists for the dropdown adapters. Each load clears and refills them.
     */
    private val states = ArrayList<String>()
    private val cities = ArrayList<String>()
    /**
     * Set by dropdown picks and by the location flow. searchWorkshops() acts only while it is
     * true, and then resets it.
     */
    var searchWorkshops = false
    private lateinit var homeViewModel: HomeViewModel

    /**
     * Throws if read outside the view lifecycle, so it is used only from view-bound code.
     */
    val binding: SelectDeliveryBinding get() = _binding!!

    private fun clickListeners() {

        binding.deliveryCityContainer.setOnClickListener {
            KeyboardUtils.hideKeyboard(requireActivity())
            expandCityDeliveryObserver()
        }

        // searchByGPS is set before the permission check, so the workshop search that eventually
        // follows keeps the new coordinates.
        binding.locationButton.setOnClickListener {
            workshopListener?.sendUseMyLocationToFirebase()
            searchByGPS = true
            validateLocationPermission(true)
        }

        // The clicked text is compared with each state name after replacing "+" with spaces, so
        // "A+B" matches "A B". A match stores the state name and number, shows loading and
        // requests cities. The cities observer carries the flow on from there.
        binding.stateSpinner.setOnItemClickListener { adapterView, _, position, _ ->
            searchByGPS = false
            KeyboardUtils.hideKeyboard(requireActivity())

            // The value is read once rather than observed. If the states are not loaded yet, the
            // click only changes the flags.
            val state_data = deliveryCityViewModel.getStates.value as? Result.Success

            searchWorkshops = true

            if (state_data != null) {
                for (state in (state_data.data as StatesDetail).states) {
                    if (adapterView.getItemAtPosition(position).toString()
                            .replace("+", " ") == state.name.replace("+", " ")
                    ) {
                        Helpers.setPrefe(NAME_STATE, state.name)
                        Helpers.setPrefe(NUMBER_STATE, state.stateNumber)
                        workshopListener?.showLoading(getString(R.string.loading_search_cities_message), getString(R.string.waiting_message))
                        deliveryCityViewModel.callCities(CitiesRequest(parentGeoNode = state.parentGeoNode, stateId = state.stateNumber))
                    }
                }
            }
        }

        // Matching works as for states. searchWorkshops was set just above, so setPreferencesCity
        // ends by starting a workshop search for the picked city.
        binding.citySpinner.setOnItemClickListener { adapterView, _, position, _ ->
            searchByGPS = false
            KeyboardUtils.hideKeyboard(requireActivity())

            val cities_data = deliveryCityViewModel.getCities.value as? Result.Success

            searchWorkshops = true

            if (cities_data != null) {
                for (city in (cities_data.data as CitiesData).response) {

                    if (adapterView.getItemAtPosition(position).toString()
                            .replace("+", " ") == city.cityName.replace("+", " ")
                    ) {
                        setPreferencesCity(
                            city.cityName,
                            city.cityId,
                            city.storeId,
                            city.locationId,
                            city.carrierLocation
                        )
                        setCityDeliveryText()
                    }
                }
            }
        }
    }

    private fun expandCityDeliveryObserver() {
        // Toggles the panel. The expanded branch shows the down arrow and hides the overlay. The other
        // branch shows the up arrow and the overlay, and logs the expand event.
        if (binding.deliveryCityExpandable.isExpanded) {
            binding.collapseImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_keyboard_arrow_down_black_24dp))
            binding.deliveryCityExpandable.collapse()
            binding.transparencyView.visibility = View.GONE
        } else {
            binding.collapseImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_keyboard_arrow_up_24))
            binding.deliveryCityExpandable.expand()
            binding.transparencyView.visibility = View.VISIBLE
            workshopListener?.sendFirebaseExpandEvent()
        }
    }

    /**
     * The permission is checked inline just below. Either fine or coarse access is enough to ask
     * for the last location.
     */
    @SuppressLint("MissingPermission")
    private fun getLastLocation() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // lastLocation can deliver null when no fix is cached. updateGeolocation handles that
            // case.
            LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation
                .addOnSuccessListener { location: Location? ->
                    workshopListener?.hideProgressDialog()
                    // The progress dialog is hidden first, because the view may already be gone
                    // when the task completes.
                    if (_binding == null) return@addOnSuccessListener
                    updateGeolocation(location)
                }.addOnFailureListener {
                    workshopListener?.hideProgressDialog()
                    // The GPS flag is cleared so that a later dropdown search does not keep stale
                    // coordinates.
                    searchByGPS = false
                    if (_binding != null) setModalError(getString(R.string.sorry), getString(R.string.error_location))
                }
        }
    }

    /**
     * Resolved on every access: the host context first, then the parent fragment, otherwise null.
     * Every call site uses ?. so a missing listener skips the call.
     */
    private val workshopListener: WorkshopListener?
        get() {
            return if (context is WorkshopListener) {
                context as WorkshopListener?
            } else if (parentFragment is WorkshopListener) {
                parentFragment as WorkshopListener?
            } else {
                null
            }
        }

    /**
     * pref_city keeps its default until a city name equals the saved name with "+" replaced by
     * spaces. That city is also shown in the dropdown.
     */
    private fun loadCities(cities_response: ArrayList<CitiesDetail>) {

        var pref_city = CitiesDetail()
        cities.clear()

        for (citi in cities_response) {
            cities.add(citi.cityName)

            if (citi.cityName == Helpers.getPrefe(NAME_CITY).replace("+", " ")) {
                binding.citySpinner.setText(citi.cityName, false)
                pref_city = citi
            }
        }

        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, cities)
        binding.citySpinner.setAdapter(adapter)

        // An empty cityId on pref_city, whether the default or the matched city's own, selects the
        // first city. It is stored through setPreferencesCity, which triggers the search.
        // Otherwise the saved city stays and the search is run directly. For example, if the saved
        // name is "X+Y" and the response holds "X Y", the second branch runs.
        if (pref_city.cityId.isEmpty() && cities_response.isNotEmpty()) {
            binding.citySpinner.setText(cities_response[0].cityName, false)
            setPreferencesCity(cities_response[0].cityName, cities_response[0].cityId, cities_response[0].storeId, cities_response[0].locationId, cities_response[0].carrierLocation)
            setCityDeliveryText()
        } else {
            searchWorkshops()
        }

    }

    /**
     * Reuses the cached states. loadStates then requests cities for the now-saved state, and the
     * cities observer ends in a workshop search governed by the flag set here.
     */
    private fun loadStateAndCities(buttonSelected: Boolean) {
        searchWorkshops = buttonSelected

        // Reuse the states already fetched, if any
        val states_response = deliveryCityViewModel.getStates.value as? Result.Success
        if (states_response != null) {
            loadStates(states_response.data as StatesDetail)
        }
    }

    /**
     * The state name is compared with the saved name as stored, and each matching state triggers a
     * cities request.
     */
    private fun loadStates(states_response: StatesDetail) {
        states.clear()
        for (state in states_response.states) {
            states.add(state.name)

            if (state.name == Helpers.getPrefe(NAME_STATE)){
                binding.stateSpinner.setText(state.name, false)
                deliveryCityViewModel.callCities(CitiesRequest(parentGeoNode = state.parentGeoNode, stateId = state.stateNumber))
            }
        }
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, states)
        binding.stateSpinner.setAdapter(adapter)
    }

    /**
     * Fills in only the keys that are still empty with fixed defaults, so an earlier selection
     * survives a failed lookup.
     */
    private fun onGeolocationError() {
        val storeid_default = Helpers.getPrefe(STORE_ID, "")
        if (storeid_default.isEmpty()) {
            Helpers.setPrefe(STORE_ID, "10151")
        }

        val locationId = Helpers.getPrefe(LOCATION_ID, "")
        if (locationId.isEmpty()) {
            Helpers.setPrefe(LOCATION_ID, "10054")
        }

        val carrier_location = Helpers.getPrefe(CARRIER_LOCATION, "")
        if (carrier_location.isEmpty()) {
            Helpers.setPrefe(CARRIER_LOCATION, "2")
        }

        setCityDeliveryText()
    }

    /**
     * Saves the city and state returned for the coordinates. Empty location or carrier values fall
     * back to the same defaults as setPreferencesCity. An empty store id keeps any store id
     * already stored.
     */
    private fun onGeolocationSuccess(stores: Stores) {
        Helpers.setPrefeBool(LOCATION, true)
        Helpers.setPrefe(NUMBER_CITY, stores.cityId)
        Helpers.setPrefe(NUMBER_STATE, stores.stateId)
        Helpers.setPrefe(NAME_CITY, stores.cityName)
        Helpers.setPrefe(NAME_STATE, stores.stateName)

        if (stores.locationId.isNotEmpty()) {
            Helpers.setPrefe(LOCATION_ID, stores.locationId)
        } else {
            Helpers.setPrefe(LOCATION_ID, "10054")
        }

        if (stores.carrierLocation.isNotEmpty()) {
            Helpers.setPrefe(CARRIER_LOCATION, stores.carrierLocation)
        } else {
            Helpers.setPrefe(CARRIER_LOCATION, "2")
        }

        if (stores.storeId.isNotEmpty()) {
            Helpers.setPrefe(STORE_ID, stores.storeId)
        } else {
            val storeDefault = Helpers.getPrefe(STORE_ID, "")
            if (storeDefault.isEmpty()) {
                Helpers.setPrefe(STORE_ID, "10151")
            }
        }

        // "0" stores false and any other non-empty value stores true. An empty value leaves this
        // key untouched.
        if(stores.site2store.isNotEmpty()){
            if(stores.site2store == "0"){
                Helpers.setPrefeBool(STORE_DELIVERY_AVAILABLE, false)
            }else{
                Helpers.setPrefeBool(STORE_DELIVERY_AVAILABLE, true)
            }
        }

        // Same mapping as above, except that an empty value stores true.
        if(stores.site2store.isNotEmpty()){
            if(stores.site2store == "0"){
                Helpers.setPrefeBool(CITY_HAS_STORES, false)
            }else{
                Helpers.setPrefeBool(CITY_HAS_STORES, true)
            }
        } else {
            Helpers.setPrefeBool(CITY_HAS_STORES, true)
        }

        // searchByGPS is still true from the button tap, so the search this reload leads to keeps
        // the coordinates.
        loadStateAndCities(true)
        setCityDeliveryText()
    }

    /**
     * When a rationale is due, the dialog's positive button makes the request. Otherwise the
     * request goes out directly. Both use PERMISSION_REQUEST_LOCATION.
     */
    private fun requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            showDeliveryCityDialog(
                getString(R.string.location_permition_title),
                getString(R.string.location_permission_msg),
                getString(R.string.cancel_permition),
                getString(R.string.accept_permission)
            )
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                locationPermissions,
                PERMISSION_REQUEST_LOCATION
            )
        }
    }

    /**
     * Without GPS, the coordinates are cleared, so the listener searches by the stored city. For
     * example, a state pick followed by the auto-selected city gives exactly one search, because
     * both flags are reset afterwards.
     */
    private fun searchWorkshops() {
        if (!searchByGPS) {
            Helpers.setPrefe(LATITUDE, "")
            Helpers.setPrefe(LONGITUDE, "")
        }
        if (searchWorkshops) {
            workshopListener?.showLoading(getString(R.string.search_title), getString(R.string.waiting_message))
            workshopListener?.loadWorkshops(searchByGPS)

            searchWorkshops = false
            searchByGPS = false
        }
    }

    /**
     * The label is the title, then the city, ", ", and the state, with "+" shown as spaces.
     * Helpers.setTextHTML turns it into the displayed text.
     */
    private fun setCityDeliveryText() {
        val label = getString(R.string.city_delivery_title) + " " + Helpers.getPrefe(NAME_CITY, "").replace("+", " ") + ", " + Helpers.getPrefe(NAME_STATE, "").replace("+", " ")
        binding.cityDeliveryText.text = Helpers.setTextHTML(label)
    }

    /**
     * The dialog is not cancelable, so only the close button dismisses it. The go-home button is
     * hidden.
     */
    private fun setModalError(title: String, content: String){
        bindingDialog = ErrorPaymentsBinding.inflate(layoutInflater)
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        val createdDialog = dialogBuilder.setView(bindingDialog.root).setCancelable(false).create()
        bindingDialog.buttonGoHome.visibility = View.GONE
        bindingDialog.closeButton.setOnClickListener { createdDialog.dismiss() }
        bindingDialog.textTitle.text = title
        bindingDialog.textMessageContent.text = content
        createdDialog.show()
    }

    /**
     * Clears CHECK_GPS and replaces empty store, location and carrier ids with fixed defaults. The
     * final searchWorkshops() call searches only if the flag is set.
     */
    private fun setPreferencesCity(cityName: String, numberCity: String, storeId: String, locationId: String, carrier_location: String) {
        Helpers.setPrefeBool(CHECK_GPS, false)
        Helpers.setPrefe(NAME_CITY, cityName)
        Helpers.setPrefe(NUMBER_CITY, numberCity)
        val default_store = if (storeId.isEmpty()) {
            "10151"
        } else {
            storeId
        }
        Helpers.setPrefe(STORE_ID, default_store)
        val default_locationId = if (locationId.isEmpty()) {
            "10054"
        } else {
            locationId
        }
        Helpers.setPrefe(LOCATION_ID, default_locationId)
        val default_carrier_location = if (carrier_location.isEmpty()) {
            "2"
        } else {
            carrier_location
        }
        Helpers.setPrefe(CARRIER_LOCATION, default_carrier_location)
        searchWorkshops()
    }

    /**
     * Only the positive button has a callback, and it re-requests both location permissions.
     */
    private fun showDeliveryCityDialog(title: String, body: String, negativeButton: String, positiveButton: String) {
        val dialog = MaterialDialog.Builder(requireContext())
            .title(title)
            .titleColor(ContextCompat.getColor(requireContext(), R.color.dialog_title))
            .content(body)
            .contentColor(ContextCompat.getColor(requireContext(), R.color.dialog_msg))
            .positiveText(positiveButton)
            .onPositive { _, _ -> ActivityCompat.requestPermissions(requireActivity(), locationPermissions, PERMISSION_REQUEST_LOCATION) }
            .positiveColor(ContextCompat.getColor(requireContext(), R.color.dialog_btn))
            .negativeText(negativeButton)
            .negativeColor(ContextCompat.getColor(requireContext(), R.color.dialog_btn))
            .build()

        if (!dialog.isShowing) dialog.show()
    }

    /**
     * previousResult and previousError are captured before the call. LiveData hands a new observer
     * its current value, and the identity checks below skip that old value, reacting only to the
     * response for this request.
     */
    private fun updateGeolocation(location: Location?) {
        if (location != null) {
            val obj = Geolocation()
            obj.latitude = location.latitude.toString()
            obj.longitude = location.longitude.toString()
            Helpers.setPrefe(LATITUDE, location.latitude.toString())
            Helpers.setPrefe(LONGITUDE, location.longitude.toString())

            val previousResult = homeViewModel.getGeolocation().value
            val previousError = homeViewModel.errorGeolocation().value

            // The request differs only in userIp, which is attached when FIND_IP holds a value.
            if (Helpers.getPrefe(FIND_IP, "") == "") {
                homeViewModel.callGeolocation(obj)
            } else {
                obj.userIp = Helpers.getPrefe(FIND_IP, "")
                homeViewModel.callGeolocation(obj)
            }

            //  Geolocation Success
            homeViewModel.getGeolocation().removeObservers(viewLifecycleOwner)
            homeViewModel.getGeolocation().observe(viewLifecycleOwner) { response ->
                if (response !== previousResult) onGeolocationSuccess(response)
            }

            //  Geolocation Error
            homeViewModel.errorGeolocation().removeObservers(viewLifecycleOwner)
            homeViewModel.errorGeolocation().observe(viewLifecycleOwner) {
                if (it !== previousError) onGeolocationError()
            }
        } else {
            // Without a location, the coordinates are cleared so that no later search uses old
            // ones.
            Helpers.setPrefe(LATITUDE, "")
            Helpers.setPrefe(LONGITUDE, "")
            setModalError(getString(R.string.sorry), getString(R.string.error_location))
        }
    }

    /**
     * A permission request is made only when neither permission is held. With the default false, a
     * granted permission leads to no action.
     */
    private fun validateLocationPermission(fetchLocation: Boolean = false) {
        if (ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            requestLocationPermission()
        } else {
            if (fetchLocation) {
                workshopListener?.showLoading(getString(R.string.get_location), getString(R.string.waiting_message))
                getLastLocation()
            }
        }
    }

    /**
     * Must run once the view exists, because both observers are bound to viewLifecycleOwner.
     * States are requested before observing, and the observer loads them only when the list is
     * non-empty.
     */
    fun initObservers() {
        deliveryCityViewModel.callStates(StatesRequest("", "1"))

        deliveryCityViewModel.getStates.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    val states_response = it.data as StatesDetail

                    if (states_response.states.isNotEmpty()) {
                        loadStates(states_response)
                    }
                }

                is Result.Error -> {
                    it.error
                }
                is Result.Loading -> {
                    it.data
                }
                else -> { }
            }
        }

        deliveryCityViewModel.getCities.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    val cities_response = it.data as CitiesData
                    // Cities are requested behind a loading dialog, so both success and error hide
                    // it.
                    workshopListener?.hideProgressDialog()

                    if (cities_response.response.isNotEmpty()) {
                        loadCities(cities_response.response)
                    }
                }

                is Result.Error -> {
                    it.error
                    workshopListener?.hideProgressDialog()
                }
                is Result.Loading -> {
                    it.data
                }
                else -> { }
            }
        }

    }

    /**
     * Preference keys passed to Helpers. The public ones can be read from other classes.
     */
    companion object {
        const val NAME_CITY = "nom_ciudad"
        const val NUMBER_CITY = "num_ciudad"
        const val NAME_STATE = "nom_estado"
        const val NUMBER_STATE = "num_estado"
        private const val LOCATION = "ubicacion"
        const val CHECK_GPS = "checkGPSPosition"
        const val STORE_ID = "storeid_default"
        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        const val LOCATION_ID = "locationId"
        const val CARRIER_LOCATION = "carrier_location"
        /**
         * Matched in onRequestPermissionsResult to recognise this fragment's request.
         */
        private const val PERMISSION_REQUEST_LOCATION = 4550
        private const val FIND_IP = "find_ip"

        private const val STORE_DELIVERY_AVAILABLE = "storeDeliveryIsAvailable"
        private const val CITY_HAS_STORES = "cityHasStores"
    }

    /**
     * Both view models are assigned only when an activity is attached. HomeViewModel is
     * activity-scoped, so other users of the same activity share it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity

        if (activity != null) {
            val application: Application = requireActivity().application
            deliveryCityViewModel = DeliveryCityViewModel.create(application)
            homeViewModel = ViewModelProvider(activity).get(HomeViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SelectDeliveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the binding lets the views be released. The location callbacks check for null
     * before using it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Only the first result is checked, which is coarse location in locationPermissions order. On
     * denial the label is refreshed and the rationale dialog is shown again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSION_REQUEST_LOCATION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               getLastLocation()
            } else {
                setCityDeliveryText()
                showDeliveryCityDialog(
                    getString(R.string.location_permition_title),
                    getString(R.string.location_permission_msg),
                    getString(R.string.cancel_permition),
                    getString(R.string.accept_permission)
                )
            }
        }
    }

    /**
     * Runs in this order: the saved label, then the listeners, then the observers, which start the
     * states request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCityDeliveryText()
        clickListeners()
        initObservers()
    }
}
