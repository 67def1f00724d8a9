/*
 * Walks the user through picking a state and then a city, checks the stores for that city, and
 * saves the chosen location to preferences. onViewCreated requests states. The states observer
 * fills the state dropdown and reselects the saved state, which requests that state's cities. The
 * cities observer does the same for cities and then requests stores. The stores observer sets the
 * "cityHasStores" and "siteToStoreIsActive" flags and shows the change-location layout. The
 * confirm button writes the selection to preferences and goes back; statesList, citiesList,
 * statePosition and cityPosition are the state these steps share.
 */
package com.veldedex.coppelapp.deliveryCity.view.fragments

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentDeliveryCityBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.ui.modal.ErrorConnectionModal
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
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.onesignal.OneSignal
import kotlinx.coroutines.launch

class DeliveryCityFragment : Fragment() {

    /**
     * These index into statesList and citiesList. They are reset to 0 whenever a new list is
     * loaded and set again when an item is selected.
     */
    private var statePosition = 0
    private var cityPosition = 0

    /**
     * Only setLocationInPreferences sets this, to true, and only when every required field is
     * non-empty. Nothing resets it to false, so once true it stays true for the life of the
     * fragment.
     */
    private var locationIsValid = false

    private lateinit var binding: FragmentDeliveryCityBinding
    private lateinit var viewModel: DeliveryCityViewModel

    private var statesList: ArrayList<State> = arrayListOf()
    /**
     * onSelectNewState replaces this with an empty list. A confirm before the new cities arrive
     * then finds no element at cityPosition and saves nothing.
     */
    private var citiesList: ArrayList<CitiesDetail> = arrayListOf()

    private lateinit var errorConnectionModal: ErrorConnectionModal

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The city field stays disabled until a state's cities have loaded.
        disableCitiesComponent()
        // Observers are attached before callStates runs, so the states result lands in the
        // observer set up here.
        initViewModelObservers()
        initConfirmButtonListener()
        callStates()
    }

    private fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConstraintLayout {
        binding = FragmentDeliveryCityBinding.inflate(inflater, container, false)
        viewModel = DeliveryCityViewModel.create(app = Application())
        return binding.root
    }

    /**
    Init view model service observers
     */
    private fun initViewModelObservers() {
        // A Success with null data is ignored. A Success with a null or empty states list, and any
        // Error, both replace this fragment with the error fragment showing service_unavailable.
        // Loading does nothing.
        viewModel.getStates.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    val statesDetail : StatesDetail = it.data ?: return@observe
                    if (statesDetail.states.isNullOrEmpty()) {
                        val errorMessage = getString(R.string.service_unavailable)
                        onStatesServiceError(errorMessage)
                    } else
                        initStatesSpinner(statesDetail.states)
                }
                is Result.Error -> {
                    it.error
                    val errorMessage = getString(R.string.service_unavailable)
                    onStatesServiceError(errorMessage)
                }
                is Result.Loading -> {
                    it.data
                }
            }
        }
        // Unlike states, a failed or empty cities result keeps this fragment. It disables the city
        // field and shows the error text inline.
        viewModel.getCities.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    val citiesData : CitiesData = it.data ?: return@observe
                    if (citiesData.response.isNullOrEmpty()) {
                        onCitiesServiceError()
                    } else{
                        initCitiesSpinner(citiesData.response)
                    }
                }
                is Result.Error -> {
                    it.error
                    onCitiesServiceError()
                }
                is Result.Loading -> {
                    it.data
                }
            }
        }
        // Success with stores goes to initStoresDataPreferences. An empty store list passes the
        // body's errorCode, and an Error passes the exception message. Both of these go to
        // onStoresServiceError, which branches on that string.
        viewModel.getStores.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    val storesDetail : StoresDetail = it.data ?: return@observe
                    if (storesDetail.stores.isNullOrEmpty()) {
                        onStoresServiceError(storesDetail.errorCode)
                    }else {
                        initStoresDataPreferences()
                    }
                }
                is Result.Error -> {
                    val error = it.error
                    onStoresServiceError(error.message)
                }
                is Result.Loading -> {
                    it.data
                }
            }
        }
    }

    /**
     * selectPreviousState runs inside loadStatesSpinner, before the click listener exists, so
     * restoring the saved state calls onSelectNewState directly.
     */
    private fun initStatesSpinner(statesList: ArrayList<State>) {
        loadStatesSpinner(statesList = statesList)
        runStatesSpinnerListener()
    }

    private fun loadStatesSpinner(statesList: ArrayList<State>) {
        callHorizontalLoader()
        enableStatesComponent()
        this.statesList = statesList
        statePosition = 0
        binding.statesInput.setAdapter(ArrayAdapter(
            this.requireContext(), android.R.layout.simple_spinner_dropdown_item, statesList
        ))
        selectPreviousState()
    }

    private fun enableStatesComponent() {
        binding.statesLayout.isEnabled = true
    }

    private fun runStatesSpinnerListener() {
        binding.statesInput.setOnItemClickListener { _, _, position, _ ->
            onSelectNewState(position)
        }
    }

    private fun selectPreviousState() {
        // Each state whose name equals the saved "nom_estado" is written into the field and
        // selected, so every matching entry triggers its own cities request.
        statesList.forEachIndexed { position, state ->
           if (state.name == Helpers.getPrefe("nom_estado")) {
               binding.statesInput.setText(state.name, false)
               onSelectNewState(position)
           }
        }
    }

    private fun onSelectNewState(position: Int) {
        // With no connection, statePosition and the cities data stay as they were and only the
        // connection modal is shown.
        if (requireContext().isNetworkConnected()) {
            statePosition = position
            // Old cities are dropped so cityPosition cannot point into the previous state's list.
            // The change-location layout stays hidden until stores answer for a new city.
            citiesList = arrayListOf()
            disableCitiesComponent()
            binding.citiesInput.text.clear()
            binding.changeLocationLayout.visibility = View.GONE
            callCities(state = statesList[statePosition])
        } else {
            showErrorConnectionModal()
        }
    }

    private fun callStates() {
        callHorizontalLoader()
        val params = StatesRequest(
            env = "",
            countryId = "1"
        )
        viewModel.callStates(body = params)
    }

    private fun callCities(state: State) {
        callHorizontalLoader()
        val params = CitiesRequest(
            env = "",
            parentGeoNode = state.parentGeoNode,
            stateId =  state.stateNumber
        )
        viewModel.callCities(body = params)
    }

    private fun onCitiesServiceError() {
        callHorizontalLoader()
        disableCitiesComponent()
        val errorMessage = getString(R.string.delivery_city_error_cities)
        showErrorMessage(errorMessage)
    }

    /**
     * The list is loaded before the field is enabled and the click listener is installed. A saved
     * city can therefore be restored, and trigger its stores request, during loading.
     */
    private fun initCitiesSpinner(citiesList: ArrayList<CitiesDetail>) {
        loadCitiesSpinner(citiesList = citiesList)
        enableCitiesComponent()
        runCitiesSpinnerListener()
    }

    private fun loadCitiesSpinner(citiesList: ArrayList<CitiesDetail>) {
        callHorizontalLoader()
        this.citiesList = citiesList
        cityPosition = 0
        binding.citiesInput.setAdapter(ArrayAdapter(
            this.requireContext(), android.R.layout.simple_spinner_dropdown_item, this.citiesList
        ))
        selectPreviousCity()
    }

    private fun enableCitiesComponent() {
        binding.citiesLayout.isEnabled = true
    }

    private fun disableCitiesComponent() {
        binding.citiesLayout.isEnabled = false
    }

    private fun runCitiesSpinnerListener() {
        binding.citiesInput.setOnItemClickListener { _, _, position, _ ->
            onSelectNewCity(position)
        }
    }

    /**
     * The saved "nom_ciudad" is matched only against the cities of the state just loaded. A city
     * name saved under another state simply finds no match.
     */
    private fun selectPreviousCity() {
        citiesList.forEachIndexed { position, cities ->
            if (cities.cityName == Helpers.getPrefe("nom_ciudad")) {
                binding.citiesInput.setText(cities.cityName, false)
                onSelectNewCity(position)
            }
        }
    }

    /**
     * cityPosition is read later by callStores and by setLocationInPreferences.
     */
    private fun onSelectNewCity(position: Int) {
        binding.changeLocationLayout.visibility = View.GONE
        cityPosition = position
        binding.citiesInput.clearFocus()
        callStores()
    }

    private fun callStores() {
        lifecycleScope.launch {
            callHorizontalLoader()
            // The city is read when the coroutine runs, using the cityPosition set just before
            // launch.
            val city = citiesList[cityPosition]
            val params = StoresRequest(
                city = city.cityId,
                geoNodeId = city.locationId,
                env = ""
            )
            viewModel.callStores(body = params)
        }
    }

    /**
     * A null or empty code only calls the loader. "-10" shows the no-stores warning, "-11" allows
     * changing with siteToStoreIsActive false, and any other code allows it with true. For
     * example, an Error whose message is "timeout" takes the else branch.
     */
    private fun onStoresServiceError(errorCode: String?) {
        callHorizontalLoader()
        if (!errorCode.isNullOrEmpty()) {
            when(errorCode) {
                "-10" -> {
                    showNoStoresWarning()
                }
                "-11" -> {
                    allowChangeLocation(isSiteToStoreFeatureActive = false)
                }
                else -> {
                    allowChangeLocation(isSiteToStoreFeatureActive = true)
                }
            }
        }
    }

    /**
     * Unlike allowChangeLocation, this keeps an error message visible next to the change-location
     * layout, and it also records cityHasStores as false.
     */
    private fun showNoStoresWarning() {
        binding.changeLocationLayout.visibility = View.VISIBLE
        val errorMessage = getString(R.string.only_address_delivery_in_this_city)
        showErrorMessage(errorMessage)
        Helpers.setPrefeBool("cityHasStores", false)
        Helpers.setPrefeBool("siteToStoreIsActive", true)
    }

    private fun allowChangeLocation(isSiteToStoreFeatureActive: Boolean) {
        binding.changeLocationLayout.visibility = View.VISIBLE
        hideErrorMessage()
        Helpers.setPrefeBool("siteToStoreIsActive", isSiteToStoreFeatureActive)
    }

    /***
     * Sets cityHasStores pref in true
     */
    private fun initStoresDataPreferences() {
        // This is the path for a city with stores. It shows the change-location layout with the
        // site-to-store flag on and records cityHasStores as true.
        callHorizontalLoader()
        allowChangeLocation(isSiteToStoreFeatureActive = true)
        Helpers.setPrefeBool("cityHasStores", true)
    }

    private fun initConfirmButtonListener() {
        binding.confirmButton.setOnClickListener {
            confirmDataLocation()
        }
    }

    /***
     * Saves all information regarding the location in preferences*/
    private fun confirmDataLocation() {
        // This must run first, because it is the only place locationIsValid becomes true.
        setLocationInPreferences()
        if (locationIsValid) {
            // On success the push tags are cleared and the fragment is left. Otherwise the user
            // stays here with service_unavailable shown.
            deleteCartAbandonedTags()
            requireActivity().onBackPressed()
            return
        }
        val errorMessage = requireActivity().getString(R.string.service_unavailable)
        showErrorMessage(errorMessage)
    }

    /***Sets location to preferences*/
    private fun setLocationInPreferences() {
        // elementAtOrNull returns null when cityPosition is past the list, for example an empty
        // list after a state change, and then nothing is saved. All six city fields must be
        // non-empty.
        citiesList.elementAtOrNull(index = cityPosition)?.let { cityDetail ->
            if (cityDetail.cityId.isEmpty().not()
                && cityDetail.stateId.isEmpty().not()
                && cityDetail.cityName.isEmpty().not()
                && cityDetail.storeId.isEmpty().not()
                && cityDetail.locationId.isEmpty().not()
                && cityDetail.carrierLocation.isEmpty().not()
            ) {
                var isNecessarySaveInPref = false
                // The city fields are saved only if the selected state also has a non-empty name.
                // The flag carries that result out of the let block.
                statesList.elementAtOrNull(index = statePosition)?.let { state ->
                    if (state.name.isEmpty().not()) {
                        Helpers.setPrefe("nom_estado", state.name)
                        isNecessarySaveInPref = true
                    }
                }
                if (isNecessarySaveInPref) {
                    Helpers.setPrefeBool("ubicacion", true)
                    Helpers.setPrefe("num_ciudad", cityDetail.cityId)
                    Helpers.setPrefe("num_estado", cityDetail.stateId)
                    Helpers.setPrefe("nom_ciudad", cityDetail.cityName)
                    Helpers.setPrefe("storeid_default", cityDetail.storeId)
                    Helpers.setPrefe("locationId", cityDetail.locationId)
                    Helpers.setPrefe(
                        "carrier_location",
                        cityDetail.carrierLocation
                    )
                    // Saving a manual location also sets checkGPSPosition to false and
                    // show_gps_dialog to true.
                    Helpers.setPrefeBool("checkGPSPosition", false)
                    Helpers.setPrefeBool("show_gps_dialog", true)
                    locationIsValid = true
                }
            }
        }
    }

    /**
     * Delete abandoned cart tags*/
    private fun deleteCartAbandonedTags() {
        // Tags arrive in an asynchronous callback and may be null. Both product tags are deleted
        // only when "product_name" is present.
        OneSignal.getTags { tags ->
            tags?.let {
                if (it.has("product_name")) {
                    OneSignal.deleteTag("product_name")
                    OneSignal.deleteTag("product_image")
                }
            }
        }
    }


    private fun callHorizontalLoader() {
        // Every service call and every result path goes through this one call, passing the
        // loader's progress view.
        Helpers.toggleProgress(binding.loader.progress, requireActivity())
    }

    private fun hideErrorMessage() {
        binding.errorLayout.visibility = View.GONE
    }

    private fun showErrorMessage(errorMessage: String) {
        binding.errorText.text = errorMessage
        binding.errorLayout.visibility = View.VISIBLE
    }

    /***
     * redirect to home activity
     */
    private fun goToHomeActivity() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        // The extra and the CLEAR_TOP | NEW_TASK flags go with the intent that starts
        // HomeActivity.
        intent.putExtra("change_delivery_city", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun onStatesServiceError(errorMessage: String) {
        // This swaps the content of R.id.container for the error fragment carrying the message.
        // commitAllowingStateLoss lets the swap go through even after the host's state has been
        // saved, though such a swap can be lost on restore.
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.container, DeliveryCityErrorFragment.instance(errorMessage))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commitAllowingStateLoss()
    }

    /***
     * Customized error connection modal show
     * */
    private fun showErrorConnectionModal() {
        // A new modal is created on each call. Close only dismisses it, while back-to-home
        // dismisses it and also finishes the host activity.
        errorConnectionModal = ErrorConnectionModal()
        errorConnectionModal.show(parentFragmentManager, "")
        errorConnectionModal.onCloseButton = {
            errorConnectionModal.dismiss()
        }
        errorConnectionModal.onBackToHomeButton = {
            errorConnectionModal.dismiss()
            requireActivity().finish()
        }
    }
}
