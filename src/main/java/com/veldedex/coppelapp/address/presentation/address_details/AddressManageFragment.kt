/*
 * Shows a form for creating or editing a delivery address, checks the entries and sends them
 * through AddressesViewModel. The construction arguments decide three things: whether an existing
 * address is loaded, which puts the form in edit mode; whether the main phone field is hidden; and
 * where a successful save leads. Location lookups follow the user's choices. A five-character zip
 * code fetches state, city and neighborhood lists, a state pick fetches cities, and a city pick
 * fetches neighborhoods, each result replacing the matching drop-down adapter. Saving checks every
 * field and then loads the stored profile, and only that profile's arrival sends the add or update
 * request. The id and name fields, shared by these observers, hold the current selection that the
 * request is built from.
 */
package com.veldedex.coppelapp.address.presentation.address_details

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.analytics.AddressAnalyticsEventManager
import com.veldedex.coppelapp.address.castAndGetItem
import com.veldedex.coppelapp.address.cityToDropDownDataList
import com.veldedex.coppelapp.address.data.remote.request.AddPersonContact
import com.veldedex.coppelapp.address.data.remote.request.FindCities
import com.veldedex.coppelapp.address.data.remote.request.FindNeighborhoodCityState
import com.veldedex.coppelapp.address.data.remote.request.FindPersonContactById
import com.veldedex.coppelapp.address.data.remote.request.Neighborhood
import com.veldedex.coppelapp.address.data.remote.request.PersonDeliveryAddress
import com.veldedex.coppelapp.address.data.remote.request.UpdatePersonContact
import com.veldedex.coppelapp.address.data.remote.response.AddPersonContactResponse
import com.veldedex.coppelapp.address.data.remote.response.FindPersonContactByIdResponse
import com.veldedex.coppelapp.address.data.remote.response.UpdatePersonContactResponse
import com.veldedex.coppelapp.address.data.remote.response.toContactData
import com.veldedex.coppelapp.address.domain.model.AnalyticsData
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.address.domain.model.DropDownData
import com.veldedex.coppelapp.address.hoodDataToDropDownDataList
import com.veldedex.coppelapp.address.getFireBaseAddressesAnalyticsName
import com.veldedex.coppelapp.address.manageBasicDataError
import com.veldedex.coppelapp.address.manageCityDataError
import com.veldedex.coppelapp.address.manageNeighborhoodDataError
import com.veldedex.coppelapp.address.manageNumberExtDataError
import com.veldedex.coppelapp.address.managePhoneDataError
import com.veldedex.coppelapp.address.manageStateDataError
import com.veldedex.coppelapp.address.manageStreetDataError
import com.veldedex.coppelapp.address.manageZipCodeDataError
import com.veldedex.coppelapp.address.stateToDropDownDataList
import com.veldedex.coppelapp.address.switchNavRoute
import com.veldedex.coppelapp.address.watchAndClearError
import com.veldedex.coppelapp.address.presentation.AddressesViewModel
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.core.presentation.captcha.LoginViewModel
import com.veldedex.coppelapp.deliveryCity.model.StatesRequest
import com.veldedex.coppelapp.deliveryCity.viewmodel.DeliveryCityViewModel
import com.veldedex.coppelapp.extension.toZeroOrOne
import com.veldedex.coppelapp.extension.getStringOrZero
import com.veldedex.coppelapp.extension.toCapitalize
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.FragmentAddressManageBinding
import com.vicmikhailau.maskededittext.MaskedFormatter
import com.vicmikhailau.maskededittext.MaskedWatcher
import java.util.Locale

/**
 * Drives the address form. Callbacks for the toolbar, navigation and the result go to whichever of
 * the hosting activity or parent fragment implements AddressesActivityListener.
 */
class AddressManageFragment : Hilt_AddressManageFragment() {

    companion object {

        /**
         * Argument keys. newInstance writes them, initView reads all four, and onSuccessLogin
         * reads ADDRESS_TO_FIND again to repeat the fetch.
         */
        private const val ADDRESS_TO_FIND = "addressToFind"
        private const val IS_COMPLETE_ADDRESS = "isCompleteAddress"
        private const val HIDE_MAIN_PHONE = "hideMainPhone"
        private const val IS_PRIMARY_ADDRESS_EDITED = "isPrimaryAddressEdited"

        /**
         * A null id leaves the form in create mode, because initView switches to edit mode only
         * when the parcelable is present. By default a complete address is expected, the main
         * phone is shown and the primary-address flag is off.
         */
        fun newInstance(
            id: FindPersonContactById? = null,
            isCompleteAddress: Boolean = true,
            hideMainPhone: Boolean = false,
            isPrimaryAddressEdited: Boolean = false
        ): AddressManageFragment {
            return AddressManageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ADDRESS_TO_FIND, id)
                    putBoolean(IS_COMPLETE_ADDRESS, isCompleteAddress)
                    putBoolean(HIDE_MAIN_PHONE, hideMainPhone)
                    putBoolean(IS_PRIMARY_ADDRESS_EDITED, isPrimaryAddressEdited)
                }
            }
        }
    }

    /**
     * Both view models are fetched through the viewModels delegate, so they are scoped to this
     * fragment.
     */
    private val addressesViewModel: AddressesViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * This one is built directly on first use instead of coming from a view model provider, so it
     * belongs to this fragment instance.
     */
    private val analyticsViewModel: AnalyticsViewModel by lazy { AnalyticsViewModel() }

    /**
     * Stays true unless initView finds an address argument. It selects between the add and update
     * requests, the toolbar title and whether the nickname is required.
     */
    private var isNewAddress = true
    /**
     * When this flag or isGuest is true, a successful save hands the resulting ContactData to
     * manageGuestBehavior instead of returning to the list.
     */
    private var isPrimaryAddressEdited = false
    private var hideMainPhone = false

    /**
     * Display masks. A ten-character phone such as 5512345678 shows as 551 234 5678, and the
     * spaces are removed again before sending. The exterior-number mask allows twenty positions
     * with no separators.
     */
    private var phoneFormatter = MaskedFormatter("### ### ####")
    private var numExtFormatter = MaskedFormatter("####################")

    /**
     * Assigned only in showProgressDialog. hideProgressDialog can run before any dialog exists,
     * which is why it wraps dismiss in try/catch.
     */
    private lateinit var progressDialogFragment: DialogFragment
    private lateinit var fragmentAddressManageBinding: FragmentAddressManageBinding
    private lateinit var deliveryCityViewModel: DeliveryCityViewModel
    /**
     * Holds only the most recent alert, because each showBottomSheetDialog call replaces it.
     */
    private var customBottomAlertFragment: CustomBottomAlertFragment? = null

    /**
     * Ids of the current selection. They are set by the edit load, the zip lookup and the
     * drop-down picks. A city pick sends stateId with its neighborhood request, so the state must
     * already be known.
     */
    private var stateId = ""
    private var cityId = ""
    private var neighborhoodId = ""
    /**
     * One-shot flag that stops the zip watcher from starting a lookup when the code itself writes
     * the zip field, as on the edit load or a neighborhood pick. The watcher sets it back to true
     * when it consumes a five-character write.
     */
    private var isFromUserInput = true
    private var isCompleteAddress = true
    /**
     * Read once, when the fragment object is built, from the "bInvitado" preference.
     * validatePrincipalAddressInfo and getPersonDeliveryAddressData read that preference again at
     * the time they run.
     */
    private var isGuest = Helpers.getPrefeBool("bInvitado", false)

    /**
     * Names mirrored from the text watchers and the drop-down picks. validateDropDownsData and
     * getPersonDeliveryAddressData look up adapter items by these strings, not by the ids.
     */
    private var neighborhoodNameFromEdit = ""
    private var cityNameFromEdit = ""
    private var stateNameFromEdit = ""

    /**
     * Supplied by the host. Every analytics helper below is wrapped in analyticsData?.let, so when
     * this is null the fragment sends no analytics events.
     */
    var analyticsData: AnalyticsData? = null


    /**
     * Sends the form-screen event with the navigation route switched and the event type "s".
     */
    private fun screenAnalytics() {
        analyticsData?.let {
            sendToFirebase(
                getString(R.string.address),
                AddressAnalyticsEventManager.addressFormScreenAnalytics(
                    it.copy(navRoute = it.navRoute.switchNavRoute(), navEventType = "s")
                )
            )
        }
    }

    /**
     * Records the message shown in an alert, together with the other-recipient checkbox as 0 or 1.
     * It reads the binding, so it only works after initView has run.
     */
    private fun modalErrorAnalytics(error: String) {
        analyticsData?.let {
            sendToFirebase(
                getString(R.string.address),
                AddressAnalyticsEventManager.addressModalErrorAnalytics(
                    it.copy(
                        navEventType = "i",
                        interactionName = getString(R.string.addAddressError),
                        orderDelivery = fragmentAddressManageBinding.addressRecipientCheckBox.isChecked.toZeroOrOne(),
                        messageError = error
                    )
                )
            )
        }
    }

    /**
     * Runs on every tap of the save button before validation, so the event is sent even when the
     * form then fails the checks.
     */
    private fun saveAddressAnalytics() {
        analyticsData?.let {
            sendToFirebase(
                getString(R.string.address),
                AddressAnalyticsEventManager.addressSaveAnalytics(
                    it.copy(
                        navRoute = it.navRoute.switchNavRoute(),
                        navEventType = "i",
                        interactionName = getString(R.string.addAddressSave),
                        orderDelivery = fragmentAddressManageBinding.addressRecipientCheckBox.isChecked.toZeroOrOne()
                    )
                )
            )
        }
    }

    /**
     * Wraps the name, bundle and extra value, which defaults to 0, into EventData for the
     * analytics view model.
     */
    private fun sendToFirebase(
        eventName: String,
        bundle: Bundle,
        params : Long = 0L
    ) = analyticsViewModel.sendEventToFirebase(EventData(eventName, bundle, params))

    /**
     * Each completion signal asks the view model for the next event, which chains the sends one
     * after another.
     */
    private fun observeAnalytics(){
        analyticsViewModel.onEventComplete.observe(
            viewLifecycleOwner, Observer {
                analyticsViewModel.sendNextEvent()
            })
    }

    /**
     * Second half of saving, started by fetchUserProfileFromDB. Only an emission that carries a
     * profile builds and sends the request; a null profile is ignored.
     */
    private fun observeUserProfileFromDB() {
        addressesViewModel.getProfileDbLiveData.observe(
            viewLifecycleOwner, Observer { state ->
                state.getProfile?.let { getProfile ->
                    validateAddress(getProfile)
                }
            })
    }

    /**
     * Result of the add request. Loading shows the progress dialog. On success the host either
     * receives ContactData built from the response plus the current form values, or returns to the
     * list with a refresh.
     */
    private fun observeAddPersonContact() {
        addressesViewModel.addPersonContactLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    val waitingMessage = getString(R.string.loading_waiting_message)
                    val addingAddressMessage = getString(R.string.adding_address_label)
                    showProgressDialog(waitingMessage, addingAddressMessage)
                }
                is Result.Success -> {
                    hideProgressDialog()
                    if (isGuest || isPrimaryAddressEdited) {
                        getAddressActivityListener()?.manageGuestBehavior(
                            result.data.getContactDataFromAddPersonContactResponse()
                        )
                    } else {
                        getAddressActivityListener()?.backToListFragment(true)
                    }
                }
                is Result.Error -> {
                    hideProgressDialog()
                    val title = getString(R.string.ups_label)
                    // Uses the cause's message as the alert text and logs it. Without a cause,
                    // unavailableServiceMessage logs and returns the generic text, so each error
                    // produces exactly one analytics event.
                    val message = result.error.cause?.let {
                        modalErrorAnalytics(it.message.toString())
                        it.message.toString()
                    } ?: unavailableServiceMessage()
                    showBottomSheetDialog(title, message)
                    result.error.printStackTrace()
                }
            }
        }
    }

    /**
     * Same flow as observeAddPersonContact, but with the saving label and the update response.
     */
    private fun observeUpdatePersonContact() {
        addressesViewModel.updatePersonContactLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    val waitingMessage = getString(R.string.loading_waiting_message)
                    val addingAddressMessage = getString(R.string.saving_address_label)
                    showProgressDialog(waitingMessage, addingAddressMessage)
                }
                is Result.Success -> {
                    hideProgressDialog()
                    if (isGuest || isPrimaryAddressEdited) {
                        getAddressActivityListener()?.manageGuestBehavior(
                            result.data.getContactDataFromUpdatePersonContactResponse()
                        )
                    } else {
                        getAddressActivityListener()?.backToListFragment(true)
                    }
                }
                is Result.Error -> {
                    hideProgressDialog()
                    val title = getString(R.string.ups_label)
                    val message = result.error.cause?.let {
                        modalErrorAnalytics(it.message.toString())
                        it.message.toString()
                    } ?: unavailableServiceMessage()
                    showBottomSheetDialog(title, message)
                    result.error.printStackTrace()
                }
            }
        }
    }

    /**
     * Loads the address being edited. Success fills the selection state and the fields, rebuilds
     * any drop-down lists that came back non-empty, and only then hides the progress dialog.
     */
    private fun observeAddressData() {
        addressesViewModel.findAddressDataLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    val selectingTitle = getString(R.string.selecting_address_title)
                    val waitAMomentMessage = getString(R.string.wait_a_moment_label)
                    showProgressDialog(selectingTitle, waitAMomentMessage)
                }
                is Result.Error -> {
                    // The error's message text is compared as a code. "-6" starts a silent
                    // re-login that repeats this fetch, and the progress dialog stays up until
                    // onSuccessLogin hides it. "-150" shows the check-internet alert. Anything
                    // else shows the general error.
                    when (result.error.message.toString()) {
                        "-6" -> doLoginOnTokenError()
                        "-150" -> onNetworkError()
                        else -> onGeneralErrorDialog(result.error)
                    }
                }
                is Result.Success -> {
                    cityId = result.data.findPersonContactById.cityId
                    stateId = result.data.findPersonContactById.stateId
                    neighborhoodId = result.data.findPersonContactById.neighborhoodId

                    // Once the text watchers are attached, the setText calls in
                    // setEditedAddressData overwrite these three names with the capitalized field
                    // text.
                    cityNameFromEdit = result.data.findPersonContactById.cityName
                    stateNameFromEdit = result.data.findPersonContactById.stateName
                    neighborhoodNameFromEdit = result.data.findPersonContactById.neighborhood

                    // Clears isFromUserInput before writing the zip code, so loading the saved zip
                    // code does not start a lookup that would blank the neighborhood.
                    result.data.findPersonContactById.setEditedAddressData()
                    // An empty list leaves the current adapter in place. For the state field that
                    // is the one installed by observeStates.
                    result.data.cities.takeIf { it.isNotEmpty() }?.run {
                        initCitiesDropDown(this)
                    }
                    result.data.neighborhoods.takeIf { it.isNotEmpty() }?.run {
                        initNeighborhoodDropDown(this)
                    }
                    // For an address flagged as incomplete, validation runs right after loading,
                    // so the missing fields are marked before the user taps save.
                    if (!isCompleteAddress) {
                        validatePrincipalAddressInfo()
                    }
                    hideProgressDialog()
                }
            }
        }
    }

    /**
     * Result of a state pick. Success replaces the city adapter with the converted list.
     */
    private fun observeCitiesWS() {
        addressesViewModel.finCitiesLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    val citiesLoadingMessage = getString(R.string.loading_search_cities_message)
                    val waitAMomentMessage =
                        getString(R.string.wait_a_moment_please)
                    showProgressDialog(citiesLoadingMessage, waitAMomentMessage)
                }
                is Result.Success -> {
                    initCitiesDropDown(result.data.cities.cityToDropDownDataList())
                    hideProgressDialog()
                }
                is Result.Error -> {
                    hideProgressDialog()
                    // Only "-150" gets the check-internet alert. Every other error falls back to
                    // the cause message or the generic service text.
                    if (result.error.message.toString() == "-150") {
                        val message = getString(R.string.check_internet_connection)
                        modalErrorAnalytics(message)
                        showBottomSheetDialog(
                            getString(R.string.we_are_sorry_error_label),
                            message
                        )
                    } else {
                        val title = getString(R.string.something_went_wrong)
                        val message = result.error.cause?.let {
                            modalErrorAnalytics(it.message.toString())
                            it.message.toString()
                        } ?: unavailableServiceMessage()
                        showBottomSheetDialog(title, message)
                    }
                    result.error.printStackTrace()
                }
            }
        }
    }

    /**
     * Result of a five-character zip entry. Success sets the state and city ids and names and
     * writes them into the fields. It blanks the neighborhood so the user has to pick one from the
     * new list. neighborhoodId is left as it was.
     */
    private fun observeNeighborhoodCitiesStatesByZipCode() {
        addressesViewModel.findNeighborhoodStatesCitiesByZipCodeLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    val locatingMessage = getString(R.string.locating_city_and_state)
                    val waitAMomentMessage = getString(R.string.wait_a_moment_please)
                    showProgressDialog(locatingMessage, waitAMomentMessage)
                }
                is Result.Success -> {
                    cityId = result.data.neighborhoodCityStateData.cityId
                    stateId = result.data.neighborhoodCityStateData.stateId

                    cityNameFromEdit = result.data.neighborhoodCityStateData.cityName
                    stateNameFromEdit = result.data.neighborhoodCityStateData.stateName

                    // The false argument is AutoCompleteTextView's filter flag, so writing the
                    // text does not open the suggestion list.
                    fragmentAddressManageBinding.addressState.setText(
                        result.data.neighborhoodCityStateData.stateName.toCapitalize(), false
                    )
                    fragmentAddressManageBinding.addressCity.setText(
                        result.data.neighborhoodCityStateData.cityName.toCapitalize(), false
                    )
                    fragmentAddressManageBinding.addressNeighborhood.setText("", false)
                    initCitiesDropDown(result.data.cities)
                    initNeighborhoodDropDown(result.data.neighborhoods)
                    hideProgressDialog()
                }
                is Result.Error -> {
                    hideProgressDialog()
                    if (result.error.message.toString() == "-150") {
                        val message = getString(R.string.check_internet_connection)
                        modalErrorAnalytics(message)
                        showBottomSheetDialog(
                            getString(R.string.we_are_sorry_error_label),
                            message
                        )
                    } else {
                        // Other failures show no alert. They blank the zip code and the
                        // neighborhood, and the empty zip is shorter than five characters, so the
                        // watcher does not retry.
                        fragmentAddressManageBinding.apply {
                            addressZipCode.setText("")
                            addressNeighborhood.setText("", false)
                        }
                    }
                    result.error.printStackTrace()
                }
            }
        }
    }

    /**
     * Result of a city pick. Success replaces the neighborhood adapter with the converted list.
     */
    private fun observeNeighborhoodWS() {
        addressesViewModel.findNeighborhoodWSLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    val neighborhoodSearchMessage = getString(R.string.searching_for_neighborhood)
                    val waitAMomentMessage =
                        getString(R.string.wait_a_moment_please)
                    showProgressDialog(neighborhoodSearchMessage, waitAMomentMessage)
                }
                is Result.Success -> {
                    initNeighborhoodDropDown(result.data.neighborhoods.hoodDataToDropDownDataList())
                    hideProgressDialog()
                }
                is Result.Error -> {
                    hideProgressDialog()
                    if (result.error.message.toString() == "-150") {
                        val message = getString(R.string.check_internet_connection)
                        modalErrorAnalytics(message)
                        showBottomSheetDialog(
                            getString(R.string.we_are_sorry_error_label),
                            message
                        )
                    } else {
                        val title = getString(R.string.something_went_wrong)
                        val message = result.error.cause?.let {
                            modalErrorAnalytics(it.message.toString())
                            it.message.toString()
                        } ?: unavailableServiceMessage()
                        showBottomSheetDialog(title, message)
                    }
                    result.error.printStackTrace()
                }
            }
        }
    }

    /**
     * Fills the state drop-down from the single states request sent in onViewCreated. This
     * observer never shows a progress dialog, so its error branch does not hide one.
     */
    private fun observeStates() {
        deliveryCityViewModel.getStates.observe(
            viewLifecycleOwner, Observer {
                when (it) {
                    is Result.Loading -> {
                        it.data
                    }
                    is Result.Success -> {
                        val states = it.data
                        activity?.let { context ->
                            val adapter = DropDownAdapter(
                                context,
                                R.layout.item_autocomplete_text_view,
                                states.states.stateToDropDownDataList()
                            )
                            fragmentAddressManageBinding.addressState.setAdapter(adapter)
                            // Runs the adapter's filter with an empty constraint right after
                            // installing it, as each drop-down setup in this class does.
                            adapter.filter.filter(
                                "", null
                            )
                        }
                    }
                    is Result.Error -> {
                        if (it.error.message.toString() == "-150") {
                            val message = getString(R.string.check_internet_connection)
                            modalErrorAnalytics(message)
                            showBottomSheetDialog(
                                getString(R.string.we_are_sorry_error_label),
                                message
                            )
                        } else {
                            val title = getString(R.string.something_went_wrong)
                            val message = it.error.cause?.let {
                                modalErrorAnalytics(it.message.toString())
                                it.message.toString()
                            } ?: unavailableServiceMessage()
                            showBottomSheetDialog(title, message)
                        }
                        it.error.printStackTrace()
                    }
                }
            })


    }


    /**
     * Reached after a re-login started by a "-6" error on the edit load. It repeats the fetch with
     * the same argument.
     */
    private fun onSuccessLogin() {
        hideProgressDialog()
        arguments?.let {
            addressesViewModel.fetchAddressData(
                it.getParcelable<FindPersonContactById>(ADDRESS_TO_FIND) as FindPersonContactById
            )
        }
    }

    /**
     * Hides the progress dialog, logs the check-internet text and shows it under the apology
     * title.
     */
    private fun onNetworkError() {
        hideProgressDialog()
        val message = getString(R.string.check_internet_connection)
        modalErrorAnalytics(message)
        showBottomSheetDialog(
            getString(R.string.we_are_sorry_error_label),
            message
        )
    }

    /**
     * Shows the cause message when there is one, otherwise the generic unavailable-service text.
     */
    private fun onGeneralErrorDialog(error: Throwable) {
        hideProgressDialog()
        val title = getString(R.string.something_went_wrong)
        val message = error.cause?.let {
            modalErrorAnalytics(it.message.toString())
            it.message.toString()
        } ?: unavailableServiceMessage()
        showBottomSheetDialog(title, message)
    }

    /**
     * Each call replaces any earlier login observer, so only one is active.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private fun doLoginOnTokenError() {
        // Reuses the stored login request with its type changed to "doReLogin".
        val loginRequest = getLoginRequest().apply {
            type = "doReLogin"
        }
        loginViewModel.callLoginRecaptcha(loginRequest)
        loginViewModel.login.removeObservers(viewLifecycleOwner)
        // The observer ignores the emitted value, so any emission of login triggers the refetch.
        loginViewModel.login.observe(
            viewLifecycleOwner, Observer {
                onSuccessLogin()
            })
    }

    /**
     * Inflates the binding, builds deliveryCityViewModel from the activity's application and
     * applies the arguments. In edit mode the nickname is locked and the address fetch starts
     * here, before onViewCreated attaches observeAddressData.
     */
    private fun initView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        fragmentAddressManageBinding =
            FragmentAddressManageBinding.inflate(
                inflater, container, false
            )
        // Assigned only when the fragment has an activity. onViewCreated calls callStates on it
        // without a check.
        activity?.let { deliveryCityViewModel = DeliveryCityViewModel.create(it.application) }
        arguments?.let {
            isCompleteAddress = it.getBoolean(IS_COMPLETE_ADDRESS, true)
            hideMainPhone = it.getBoolean(HIDE_MAIN_PHONE, false)
            isPrimaryAddressEdited = it.getBoolean(IS_PRIMARY_ADDRESS_EDITED, false)
            it.getParcelable<FindPersonContactById>(ADDRESS_TO_FIND)?.let { address ->
                isNewAddress = false
                fragmentAddressManageBinding.addressNickName.isEnabled = false
                fragmentAddressManageBinding.addressNickNameContainer.isEnabled = false
                addressesViewModel.fetchAddressData(address)
            }
            // A hidden main phone also stops setEditedAddressData from filling it and
            // validateLoggedUserAddressData from checking it. getPersonDeliveryAddressData then
            // falls back to the profile's phone.
            if (hideMainPhone) {
                fragmentAddressManageBinding.addressPhoneContainer.visibility = View.GONE
            }
            // Only signed-in users editing an existing address get the return icon changed.
            if (!isNewAddress) {
                if (!isGuest)  {
                    getAddressActivityListener()?.changeReturnIcon()
                }
            }
        }
        return fragmentAddressManageBinding.root
    }

    /**
     * Guests never see the nickname, phone or interior-number fields. Their nickname is sent as
     * the address string, and their phone comes from the profile.
     */
    private fun hideComponentsForGuest(){
        fragmentAddressManageBinding.addressNickNameContainer.visibility =
            View.GONE
        fragmentAddressManageBinding.addressPhoneContainer.visibility = View.GONE
        fragmentAddressManageBinding.addressInsNumberContainer.visibility = View.GONE
    }

    /**
     * Logs the generic message as a modal error and returns it, so callers showing it do not need
     * to log it again.
     */
    private fun unavailableServiceMessage(): String {
        val message = getString(R.string.service_unavailable_message)
        modalErrorAnalytics(message)
        return getString(R.string.service_unavailable_message)
    }

    /**
     * Fills the form from a loaded address. An exterior number of "0" checks withOutNumber
     * instead. That checkbox's listener clears and disables both number fields, but the interior
     * number is written after it, so its value still appears.
     */
    private fun FindPersonContactByIdResponse.setEditedAddressData() {
        fragmentAddressManageBinding.addressNickName.setText(this.nickName)
        if (!hideMainPhone) {
            fragmentAddressManageBinding.addressPhone.setText(this.phone1)
        }
        isFromUserInput = false
        fragmentAddressManageBinding.addressZipCode.setText(this.zipCode)
        fragmentAddressManageBinding.addressCity.setText(
            this.cityName.toCapitalize(), false
        )
        fragmentAddressManageBinding.addressState.setText(
            this.stateName.toCapitalize(), false
        )
        fragmentAddressManageBinding.addressNeighborhood.setText(
            this.neighborhood.toCapitalize(), false
        )
        fragmentAddressManageBinding.addressStreet.setText(this.street)
        fragmentAddressManageBinding.addressReferences.setText(this.referencias)
        fragmentAddressManageBinding.addressBetweenStreets.setText(this.street2)
        if (this.numExt != "0") {
            fragmentAddressManageBinding.addressExtNumber.setText(this.numExt)
        } else {
            fragmentAddressManageBinding.withOutNumber.isChecked = true
        }
        fragmentAddressManageBinding.addressInsNumber.setText(this.numInt)

        // The recipient section opens only when the surname is non-blank. Checking the box also
        // runs its listener, which applies the same visibility and IME options again.
        if (this.surnameRecipient.isNotBlank()) {
            showHideRecipientComponents(View.VISIBLE)
            fragmentAddressManageBinding.addressRecipientCheckBox.isChecked = true
            fragmentAddressManageBinding.addressRecipientFirstName.setText(this.nameRecipient)
            fragmentAddressManageBinding.addressRecipientLastName.setText(this.surnameRecipient)
            fragmentAddressManageBinding.addressRecipientPhone.setText(this.phoneRecipient)
            manageReferenceImeOptions(false)
        }
    }

    /**
     * Combines the add response with the form's neighborhood, numbers, street and references. A
     * blank exterior number becomes "0", which matches what getPersonDeliveryAddressData sent.
     */
    private fun AddPersonContactResponse.getContactDataFromAddPersonContactResponse(): ContactData {
        return this.toContactData(
            neighborhood = fragmentAddressManageBinding.addressNeighborhood.text.toString(),
            neighborhoodId = neighborhoodId,
            numExt = fragmentAddressManageBinding.addressExtNumber.text.toString().let {
                if (it.isBlank()) "0" else it
            },
            numIns = fragmentAddressManageBinding.addressInsNumber.text.toString(),
            street = fragmentAddressManageBinding.addressStreet.text.toString(),
            reference = fragmentAddressManageBinding.addressReferences.text.toString()
        )
    }

    /**
     * Same combination as getContactDataFromAddPersonContactResponse, built from the update
     * response.
     */
    private fun UpdatePersonContactResponse.getContactDataFromUpdatePersonContactResponse(): ContactData {
        return this.toContactData(
            neighborhood = fragmentAddressManageBinding.addressNeighborhood.text.toString(),
            neighborhoodId = neighborhoodId,
            numExt = fragmentAddressManageBinding.addressExtNumber.text.toString().let {
                if (it.isBlank()) "0" else it
            },
            numIns = fragmentAddressManageBinding.addressInsNumber.text.toString(),
            street = fragmentAddressManageBinding.addressStreet.text.toString(),
            reference = fragmentAddressManageBinding.addressReferences.text.toString()
        )
    }

    /**
     * Passing true makes the references field finish input with Done, for when it is the last
     * visible field. Passing false makes it move on with Next, for when the recipient fields
     * follow it.
     */
    private fun manageReferenceImeOptions(should: Boolean) {
        if (should) {
            fragmentAddressManageBinding.addressReferences.imeOptions = EditorInfo.IME_ACTION_DONE
        } else {
            fragmentAddressManageBinding.addressReferences.imeOptions = EditorInfo.IME_ACTION_NEXT
        }
    }

    /**
     * Each field clears its error as the user edits it. The three drop-down fields also copy their
     * text into the name fields that validation and the request read, so typed text is checked
     * just like picked text.
     */
    private fun initTextWatchers() {
        fragmentAddressManageBinding.run {
            addressNickName.watchAndClearError(addressNickNameContainer)
            addressPhone.watchAndClearError(addressPhoneContainer)
            addressStreet.watchAndClearError(addressStreetContainer)
            addressBetweenStreets.watchAndClearError(addressBetweenStreetsContainer)
            addressReferences.watchAndClearError(addressReferencesContainer)
            addressRecipientFirstName.watchAndClearError(addressRecipientFirstNameContainer)
            addressRecipientLastName.watchAndClearError(addressRecipientLastNameContainer)
            addressRecipientPhone.watchAndClearError(addressRecipientPhoneContainer)
            addressNeighborhood.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                override fun afterTextChanged(p0: Editable?) {
                    neighborhoodNameFromEdit = p0.toString()
                    addressNeighborhoodContainer.clearError()
                }
            })
            addressCity.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                override fun afterTextChanged(p0: Editable?) {
                    cityNameFromEdit = p0.toString()
                    addressCityContainer.clearError()
                }
            })
            addressState.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                override fun afterTextChanged(p0: Editable?) {
                    stateNameFromEdit = p0.toString()
                    addressStateContainer.clearError()
                }
            })
            addressInsNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                // withOutNumber is hidden only while both numbers are filled. For example, ext
                // "12" with int "" keeps it visible, while ext "12" with int "3B" hides it.
                override fun afterTextChanged(p0: Editable?) {
                    if (p0.toString().isNotBlank() && addressExtNumber.text.toString().isNotBlank()) {
                        withOutNumber.visibility = View.GONE
                    } else {
                        withOutNumber.visibility = View.VISIBLE
                    }
                    addressExtNumberContainer.clearError()
                }
            })

            addressExtNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                // Mirrors the interior-number watcher, so editing either field re-evaluates the
                // same condition.
                override fun afterTextChanged(p0: Editable?) {
                    if (p0.toString().isNotBlank() && addressInsNumber.text.toString().isNotBlank()) {
                        withOutNumber.visibility = View.GONE
                    } else {
                        withOutNumber.visibility = View.VISIBLE
                    }
                    addressExtNumberContainer.clearError()
                }
            })

            addressZipCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Not used so far
                }

                // A lookup fires only when the text is exactly five characters long. "6400" does
                // nothing, "64000" fetches, and a sixth character does not fetch again. A
                // five-character write made while isFromUserInput is false is consumed instead,
                // and lookups are turned back on.
                override fun afterTextChanged(p0: Editable?) {
                    addressZipCodeContainer.clearError()
                    if (p0.toString().length == 5) {
                        if (isFromUserInput) {
                            prepareFetchNeighborhoodCityStateWS(zipCode = p0.toString())
                        } else {
                            isFromUserInput = true
                        }
                    }
                }

            })
        }

    }

    /**
     * Hiding the section blanks its three fields. getPersonDeliveryAddressData reads them whether
     * or not the box is checked, so clearing them keeps hidden recipient data out of the request.
     */
    private fun showHideRecipientComponents(visibility: Int) {
        if (visibility == View.GONE) {
            fragmentAddressManageBinding.addressRecipientFirstName.setText("")
            fragmentAddressManageBinding.addressRecipientLastName.setText("")
            fragmentAddressManageBinding.addressRecipientPhone.setText("")
        }
        fragmentAddressManageBinding.addressRecipientFirstNameContainer.visibility = visibility
        fragmentAddressManageBinding.addressRecipientLastNameContainer.visibility = visibility
        fragmentAddressManageBinding.addressRecipientPhoneContainer.visibility = visibility
    }

    /**
     * Each call creates a new dialog and overwrites the reference, so hideProgressDialog reaches
     * only the latest one.
     */
    private fun showProgressDialog(title: String, message: String) {
        progressDialogFragment = CustomProgressDialog.newInstance(title, message)
        progressDialogFragment.show(childFragmentManager, "dialog")
    }

    private fun hideProgressDialog() {
        try {
            // Catches the exception thrown by reading the lateinit before any dialog was shown, as
            // well as any failure from dismiss.
            progressDialogFragment.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Shows an alert with the editAddress and backToStartError options both off and keeps a
     * reference to it.
     */
    private fun showBottomSheetDialog(title: String, message: String) {
        customBottomAlertFragment = CustomBottomAlertFragment.newInstance(
            mTitle = title,
            mMsg = message,
            editAddress = false,
            backToStartError = false
        )
        customBottomAlertFragment?.show(childFragmentManager, customBottomAlertFragment?.tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return initView(inflater, container)
    }

    /**
     * Attaches every observer and sends the screen analytics. It sets the toolbar title for create
     * or edit mode and hides the guest-only fields. It then requests the states and wires the
     * listeners last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUserProfileFromDB()
        observeAddressData()
        observeCitiesWS()
        observeStates()
        observeNeighborhoodCitiesStatesByZipCode()
        observeNeighborhoodWS()
        observeAddPersonContact()
        observeUpdatePersonContact()
        observeAnalytics()
        screenAnalytics()

        analyticsData?.let {
            screenAnalyticFireBase(it.navRoute.getFireBaseAddressesAnalyticsName())
        }

        getAddressActivityListener()?.changeToolBarTittle(isNewAddress)
        if (isGuest) {
            hideComponentsForGuest()
        }
        // The country value "1" is the same one used in the city, neighborhood and zip-code
        // requests.
        deliveryCityViewModel.callStates(StatesRequest().apply {
            this.countryId = "1"
        })

        initListeners()

    }

    /*
        Analytics firebase
     */

    private fun screenAnalyticFireBase(screenName: String) {
        // Builds a screen_view event whose screen_name is the route name, a dash and the address
        // title, with the activity name as screen_class.
        val data = Bundle().apply {
            putString("screen_name",
                "$screenName - ${getString(R.string.addressTittle)}"
            )
            putString("screen_class", getString(R.string.addressActivity))
        }
        sendToFirebase("screen_view",data)
    }

    /**
     * Attaches the input masks first, so on the phone and exterior-number fields the mask watcher
     * is registered before the error-clearing watchers added by initTextWatchers.
     */
    private fun initListeners() {
        fragmentAddressManageBinding.run {

            addressPhone.addTextChangedListener(
                MaskedWatcher(
                    phoneFormatter,
                    addressPhone
                )
            )
            addressExtNumber.addTextChangedListener(
                MaskedWatcher(
                    numExtFormatter,
                    addressExtNumber
                )
            )
            addressRecipientPhone.addTextChangedListener(
                MaskedWatcher(
                    phoneFormatter,
                    addressRecipientPhone
                )
            )

            // The IME option is the inverse of the checkbox. When recipient fields are shown, the
            // references field moves on with Next.
            addressRecipientCheckBox.setOnCheckedChangeListener { _, isChecked ->
                manageReferenceImeOptions(!isChecked)
                if (isChecked) {
                    showHideRecipientComponents(View.VISIBLE)
                } else {
                    showHideRecipientComponents(View.GONE)
                }
            }

            // Checking the box empties and disables both number fields and drops the
            // exterior-number error, so the request sends "0" as the exterior number. Unchecking
            // re-enables the fields but does not bring back the old values.
            withOutNumber.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    addressInsNumber.setText("")
                    addressExtNumber.setText("")
                    addressExtNumber.isEnabled = false
                    addressInsNumber.isEnabled = false
                    addressExtNumberContainer.isErrorEnabled = false
                    addressExtNumberContainer.error = null
                } else {
                    addressExtNumber.isEnabled = true
                    addressInsNumber.isEnabled = true
                }
            }

            // Save flow: analytics, then validation. A pass loads the profile, and the profile
            // observer builds and sends the add or update request. A failure shows the
            // missing-fields alert.
            saveAddress.setOnClickListener {
                saveAddressAnalytics()
                if (validatePrincipalAddressInfo()) {
                    fetchUserProfileFromDB()
                } else {
                    modalErrorAnalytics(getString(R.string.missing_fields_in_red_label))
                    showBottomSheetDialog(
                        title = getString(R.string.check_info_label),
                        message = getString(R.string.missing_fields_in_red_label)
                    )
                }
            }

            initTextWatchers()

            // A city pick clears the neighborhood and the zip code and then fetches neighborhoods
            // using stateId and the city's display text, not its id. The cleared zip is shorter
            // than five characters, so no zip lookup starts.
            addressCity.setOnItemClickListener { parent, _, position, _ ->
                val item = parent.getItemAtPosition(position) as? DropDownData
                item?.let {
                    cityNameFromEdit = it.viewText
                    addressNeighborhood.setText("", false)
                    addressZipCode.setText("")
                    cityId = it.id
                    prepareFetchNeighborhoodWS(stateId, it.viewText)
                }
            }

            // A state pick clears the neighborhood, city and zip code and fetches that state's
            // cities. cityId and neighborhoodId keep their old values until a new pick sets them.
            addressState.setOnItemClickListener { parent, _, position, _ ->
                val item = parent.getItemAtPosition(position) as? DropDownData
                item?.let {
                    stateNameFromEdit = it.viewText
                    addressNeighborhood.setText("", false)
                    addressCity.setText("", false)
                    addressZipCode.setText("")
                    stateId = it.id
                    prepareFetchCitiesWS(it.id, it.parentLocation)
                }
            }

            // isFromUserInput is set to false before writing the zip code. Otherwise the resulting
            // five-character zip would start a lookup whose success blanks the neighborhood that
            // was just chosen.
            addressNeighborhood.setOnItemClickListener { parent, _, position, _ ->
                val item = parent.getItemAtPosition(position) as? DropDownData
                item?.let {
                    isFromUserInput = false
                    neighborhoodId = it.neighborhoodId
                    neighborhoodNameFromEdit = it.viewText
                    addressZipCode.setText(it.id.getStringOrZero())
                    closeKeyBoard()
                }
            }

        }
    }

    /**
     * Checks the activity first and then the parent fragment. When neither implements the
     * interface the result is null, and every call site uses ?., so the callback is skipped.
     */
    private fun getAddressActivityListener(): AddressesActivityListener? {
        return (activity as? AddressesActivityListener) ?: (parentFragment as? AddressesActivityListener)
    }

    /**
     * Starts the profile load whose result observeUserProfileFromDB passes to validateAddress.
     */
    private fun fetchUserProfileFromDB() {
        addressesViewModel.getProfileFromDB()
    }

    /**
     * Hides the keyboard so the drop-down and progress dialog are not covered, then requests the
     * cities for the state id and parentLocation.
     */
    private fun prepareFetchCitiesWS(state: String, parentLocation: String) {
        closeKeyBoard()
        val findCities = FindCities().apply {
            this.state = state
            this.country = "1"
            this.parentLocation = parentLocation
        }
        addressesViewModel.fetchCitiesWS(findCities)
    }

    /**
     * Requests neighborhoods by state and city name with a zip code of "0", since the city pick
     * has just blanked the zip field.
     */
    private fun prepareFetchNeighborhoodWS(state: String, city: String) {
        closeKeyBoard()
        val neighborhoodReq = Neighborhood().apply {
            this.country = "1"
            this.state = state
            this.city = city
            this.zipCode = "0"
        }
        addressesViewModel.fetchNeighborHoodWS(neighborhoodReq)
    }

    /**
     * Requests the state, city and neighborhoods that match a five-character zip code.
     */
    private fun prepareFetchNeighborhoodCityStateWS(zipCode: String) {
        closeKeyBoard()
        val neighborhoodCityStateReq = FindNeighborhoodCityState().apply {
            this.zipCode = zipCode
            this.country = "1"
        }
        addressesViewModel.fetchNeighborhoodCitiesSatesByZipCode(neighborhoodCityStateReq)
    }

    private fun validatePrincipalAddressInfo(): Boolean {
        // The || short-circuits: a guest skips the nickname and phone checks entirely. After that
        // every check runs even once one has failed, so each invalid field gets its error marker.
        // For example, a guest with an empty street starts at true and ends at false.
        var isDataReadyToAdd = Helpers.getPrefeBool("bInvitado", false) || validateLoggedUserAddressData()

        if (!validateDropDownsData()) {
            isDataReadyToAdd = false
        }

        if (!fragmentAddressManageBinding.addressZipCodeContainer
                .manageZipCodeDataError(fragmentAddressManageBinding.addressZipCode.text.toString())
        ) {
            isDataReadyToAdd = false
        }

        if (!fragmentAddressManageBinding.addressStreetContainer
                .manageStreetDataError(fragmentAddressManageBinding.addressStreet.text.toString())
        ) {
            isDataReadyToAdd = false
        }
        // The exterior number is required only while withOutNumber is unchecked.
        if (!fragmentAddressManageBinding.withOutNumber.isChecked) {
            if (!fragmentAddressManageBinding.addressExtNumberContainer
                    .manageNumberExtDataError(fragmentAddressManageBinding.addressExtNumber.text.toString())
            ) {
                isDataReadyToAdd = false
            }
        }
        if (!fragmentAddressManageBinding.addressBetweenStreetsContainer
                .manageBasicDataError(fragmentAddressManageBinding.addressBetweenStreets.text.toString())
        ) {
            isDataReadyToAdd = false
        }

        if (!fragmentAddressManageBinding.addressReferencesContainer
                .manageBasicDataError(fragmentAddressManageBinding.addressReferences.text.toString())
        ) {
            isDataReadyToAdd = false
        }

        // Recipient fields are checked only while the recipient box is ticked.
        if (fragmentAddressManageBinding.addressRecipientCheckBox.isChecked) {
            if (!validateRecipientAddressInfo()) {
                isDataReadyToAdd = false
            }
        }
        return isDataReadyToAdd
    }

    /**
     * The nickname is required only for new addresses, since it is disabled in edit mode. The
     * phone is checked only while it is shown.
     */
    private fun validateLoggedUserAddressData(): Boolean {
        var isValidAddress = true
        if (isNewAddress) {
            if (!fragmentAddressManageBinding.addressNickNameContainer
                        .manageBasicDataError(fragmentAddressManageBinding.addressNickName.text.toString(), true)
            ) {
                isValidAddress = false
            }

        }
        if (!hideMainPhone) {
            if (!fragmentAddressManageBinding.addressPhoneContainer
                    .managePhoneDataError(fragmentAddressManageBinding.addressPhone.text.toString())
            ) {
                    isValidAddress = false
            }
        }
        return isValidAddress
    }

    /**
     * A drop-down is valid only if its adapter is a DropDownAdapter that accepts the mirrored
     * name. With no adapter, for example before the states arrive, the result is false and the
     * field is marked.
     */
    private fun validateDropDownsData(): Boolean {
        var isValidAddress = true

        val isValidState = (fragmentAddressManageBinding.addressState.adapter as? DropDownAdapter)?.isValidItem(
            stateNameFromEdit
        ) ?: false
        if (!fragmentAddressManageBinding.addressStateContainer
                .manageStateDataError(
                    fragmentAddressManageBinding.addressState.text.toString(),
                    isValidState
                )
        ) {
            isValidAddress = false
        }

        val isValidCity = (fragmentAddressManageBinding.addressCity.adapter as? DropDownAdapter)?.isValidItem(
            cityNameFromEdit
        ) ?: false
        if (!fragmentAddressManageBinding.addressCityContainer
                .manageCityDataError(
                    fragmentAddressManageBinding.addressCity.text.toString(),
                    isValidCity
                )
        ) {
            isValidAddress = false
        }

        val isValidNeighborhood = (fragmentAddressManageBinding.addressNeighborhood.adapter as? DropDownAdapter)?.isValidItem(
            neighborhoodNameFromEdit
        ) ?: false
        if (!fragmentAddressManageBinding.addressNeighborhoodContainer
                .manageNeighborhoodDataError(
                    fragmentAddressManageBinding.addressNeighborhood.text.toString(),
                    isValidNeighborhood
                )
        ) {
            isValidAddress = false
        }

        return isValidAddress
    }

    /**
     * All three checks run so that every invalid recipient field is marked in one pass.
     */
    private fun validateRecipientAddressInfo(): Boolean {
        var isValidAddress = true
        if (!fragmentAddressManageBinding.addressRecipientFirstNameContainer
                .manageBasicDataError(fragmentAddressManageBinding.addressRecipientFirstName.text.toString(), true)
        ) {
            isValidAddress = false
        }

        if (!fragmentAddressManageBinding.addressRecipientLastNameContainer
                .manageBasicDataError(fragmentAddressManageBinding.addressRecipientLastName.text.toString())
        ) {
            isValidAddress = false
        }

        if (!fragmentAddressManageBinding.addressRecipientPhoneContainer
                .managePhoneDataError(fragmentAddressManageBinding.addressRecipientPhone.text.toString())
        ) {
            isValidAddress = false
        }

        return isValidAddress
    }

    /**
     * Chooses between add and update based on isNewAddress. The store id comes from the
     * "storeid_default" preference, with an empty default. The update request also carries a
     * top-level nickname, which for guests is the address string.
     */
    private fun validateAddress(profile: GetProfile) {

        if (isNewAddress) {
            val newAddressRequest = AddPersonContact().apply {
                storeId = Helpers.getPrefe("storeid_default", "")
                this.data = profile.getPersonDeliveryAddressData()
            }
            addressesViewModel.addPersonContact(newAddressRequest)
        } else {
            val updateAddressRequest = UpdatePersonContact().apply {
                storeId = Helpers.getPrefe("storeid_default", "")
                nickName = if (isGuest) getString(R.string.address)
                else fragmentAddressManageBinding.addressNickName.text.toString()
                this.data = profile.getPersonDeliveryAddressData()
            }
            addressesViewModel.updatePersonContact(updateAddressRequest)
        }
    }

    /**
     * Builds the request body from the profile and the form. Neighborhood, city and state are
     * looked up in their adapters by the mirrored names and sent as "id@NAME", with the name
     * uppercased in the default locale. For example, id 12 and text "Centro" give "12@CENTRO".
     */
    private fun GetProfile.getPersonDeliveryAddressData(): PersonDeliveryAddress {
        val cityAdapter = fragmentAddressManageBinding.addressCity.adapter
        val cityItem = cityAdapter.castAndGetItem(cityNameFromEdit)

        val neighborhoodAdapter = fragmentAddressManageBinding.addressNeighborhood.adapter
        val neighborhoodItem = neighborhoodAdapter.castAndGetItem(neighborhoodNameFromEdit)

        val stateAdapter = fragmentAddressManageBinding.addressState.adapter
        val stateItem = stateAdapter.castAndGetItem(stateNameFromEdit)

        return PersonDeliveryAddress().apply {
            addressType = "ShippingAndBilling"
            country = "MX"
            nickName = if (Helpers.getPrefeBool("bInvitado", false)) getString(R.string.address) else fragmentAddressManageBinding.addressNickName.text.toString()
            firstName = this@getPersonDeliveryAddressData.firstName
            // A blank profile surname is sent as "NA".
            lastName = this@getPersonDeliveryAddressData.lastName.ifBlank { "NA" }
            zipCode = fragmentAddressManageBinding.addressZipCode.text.toString()
            street = fragmentAddressManageBinding.addressStreet.text.toString()
            street2 = fragmentAddressManageBinding.addressBetweenStreets.text.toString()
            // A blank exterior number is sent as "0", the same value setEditedAddressData reads
            // back as no number.
            numExt = fragmentAddressManageBinding.addressExtNumber.text.toString().let {
                it.ifBlank {
                    "0"
                }
            }
            numInt = fragmentAddressManageBinding.addressInsNumber.text.toString()
            neighborhood =
                "${neighborhoodItem?.neighborhoodId}@${neighborhoodItem?.viewText?.uppercase(Locale.getDefault())}"
            city = "${neighborhoodItem?.cityId}@${cityItem?.viewText?.uppercase(Locale.getDefault())}"
            state = "${stateItem?.id}@${stateItem?.viewText?.uppercase(Locale.getDefault())}"
            email1 = this@getPersonDeliveryAddressData.email1
            email2 = this@getPersonDeliveryAddressData.email1
            otherRecipient = fragmentAddressManageBinding.addressRecipientCheckBox.isChecked.toZeroOrOne()
            // A blank phone field, which happens when it is hidden or the user is a guest, falls
            // back to the profile's phone. Otherwise the mask spaces are removed, so "551 234
            // 5678" becomes "5512345678".
            phone1 = if (fragmentAddressManageBinding.addressPhone.text.toString().isBlank()) {
                this@getPersonDeliveryAddressData.phone1
            } else {
                fragmentAddressManageBinding.addressPhone.text.toString().replace(" ", "")
            }
            references = fragmentAddressManageBinding.addressReferences.text.toString()
            nameRecipient = fragmentAddressManageBinding.addressRecipientFirstName.text.toString()
            surnameRecipient = fragmentAddressManageBinding.addressRecipientLastName.text.toString()
            phoneRecipient =
                fragmentAddressManageBinding.addressRecipientPhone.text.toString().replace(" ", "")
        }
    }

    /**
     * Replaces the city adapter. Nothing happens when the fragment has no activity, and the old
     * list then stays.
     */
    private fun initCitiesDropDown(citiesData: List<DropDownData>) {
        activity?.let {
            val adapter = DropDownAdapter(it,
                R.layout.item_autocomplete_text_view,
                citiesData)
            fragmentAddressManageBinding.addressCity.setAdapter(adapter)
            adapter.filter.filter(
                "", null
            )
        }

    }

    /**
     * Same as initCitiesDropDown, for the neighborhood field.
     */
    private fun initNeighborhoodDropDown(neighborhoodsData: List<DropDownData>) {
        activity?.let {
            val adapter = DropDownAdapter(it,
                R.layout.item_autocomplete_text_view,
                neighborhoodsData)
            fragmentAddressManageBinding.addressNeighborhood.setAdapter(adapter)
            adapter.filter.filter(
                "", null
            )
        }
    }

    /**
     * Hides the soft keyboard only when a view in the activity has focus, because the window token
     * comes from that view.
     */
    private fun closeKeyBoard() {
        activity?.let {
            val view = it.currentFocus
            if (view != null) {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * Removes both the error text and the error state of the layout, matching what withOutNumber
     * does for the exterior-number field.
     */
    private fun TextInputLayout.clearError() {
        this.error = null
        this.isErrorEnabled = false
    }

    /**
     * Contract for the host. This fragment always passes true to backToListFragment after a save,
     * and passes null-safe ContactData to manageGuestBehavior.
     */
    interface AddressesActivityListener {
        fun changeToolBarTittle(isNewAddress: Boolean)
        fun backToListFragment(fetchAddresses: Boolean = false)
        fun changeReturnIcon()
        fun manageGuestBehavior(contactData: ContactData?)
    }

}
