/*
 * Shows the user's saved addresses, reloads them from the address view model each time the
 * fragment resumes, and hands select, edit and add actions to whichever host implements
 * AddressActivityListener. A fetch goes from callGetAllPersonContact through AddressesViewModel
 * into getAllPersonContactLiveData, whose observer either fills the adapter or shows the empty
 * card. When a fetch fails with code "-6", the fragment logs in again through SessionViewModel,
 * and the login observer resends the stored request. The observers are registered in
 * onViewCreated, and the lateinit binding, adapter, request and progress dialog are shared state
 * that later callbacks rely on. Analytics events go through a fragment-local AnalyticsViewModel
 * and only when analyticsData has been set.
 */
package com.veldedex.coppelapp.address.presentation.address_list

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.analytics.AddressAnalyticsEventManager
import com.veldedex.coppelapp.address.data.remote.request.FindPersonContactById
import com.veldedex.coppelapp.address.data.remote.request.GetAllPersonContact
import com.veldedex.coppelapp.address.data.remote.response.DeletePersonContactResponse
import com.veldedex.coppelapp.address.data.remote.response.GetAllPersonContactResponse
import com.veldedex.coppelapp.address.domain.model.AnalyticsData
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.address.getFireBaseAddressesAnalyticsName
import com.veldedex.coppelapp.address.presentation.AddressesViewModel
import com.veldedex.coppelapp.address.toFindPersonContactById
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.session.presentation.LogoutState
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentAddressListBinding

@AndroidEntryPoint
class AddressListFragment : Hilt_AddressListFragment() {

    /**
     * Replaced by every showProgressDialog call, so hideProgressDialog can only dismiss the dialog
     * shown most recently.
     */
    private lateinit var progressDialogFragment: DialogFragment
    private lateinit var addressListFragmentBinding: FragmentAddressListBinding
    private lateinit var addressAdapter: AddressAdapter
    /**
     * Assigned from outside the fragment. While it is null, every analytics path here is skipped,
     * including the screen_view event sent from onResume.
     */
    var analyticsData: AnalyticsData? = null

    private val addressesViewModel: AddressesViewModel by viewModels()
    private val sessionViewModel: SessionViewModel by viewModels()
    /**
     * Built directly instead of through viewModels(), so it is created on first use and belongs to
     * this fragment object rather than to a ViewModelStore.
     */
    private val analyticsViewModel by lazy {
        AnalyticsViewModel()
    }

    private var isFromPurchase: Boolean = false
    /**
     * Kept in a field so the login observer can resend exactly the request that failed.
     */
    private lateinit var dataAllPersonContact: GetAllPersonContact
    /**
     * Set to true before each fetch and passed to submitList together with the result.
     */
    private var shouldClear = false
    /**
     * Reset to 1 by each callGetAllPersonContact. The fetch repeated after a login does not reset
     * it, so a second "-6" in a row ends in the empty card instead of another login.
     */
    private var getAllPersonContactRetriesLeft: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return initView(inflater, container)
    }

    override fun onResume() {
        // Runs on every resume, so coming back from the manage screen reloads the list. Both
        // analytics calls below send nothing when analyticsData is null.
        callGetAllPersonContact()
        screenAnalytics()
        analyticsData?.let { analyticsData ->
            val role = analyticsData.navRoute.getFireBaseAddressesAnalyticsName()
            screenAnalyticFireBase(role)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These are registered here, before onResume starts the first fetch.
        observeGetAllPersonContact()
        observeLogin()
        observeDeletePersonContact()
        observeAnalytics()
        // Both flags are written by newInstance. A missing key reads as false, and the
        // radio-button flag sets the adapter's mode.
        arguments?.let {
            initAddressListRecycler(it.getBoolean(SHOW_RADIO_BUTTONS, false))
            isFromPurchase = it.getBoolean(IS_FROM_PURCHASE, false)
        }
        addressListFragmentBinding.addAddressButton.setOnClickListener {
            newAddressAnalytics()
            // Passing null with the default isEditable = true and isFromPurchase = false opens the
            // manage screen for a new address.
            getAddressActivityListener()?.setAddressManageFragment(null,)
        }
    }

    private fun getAddressActivityListener(): AddressActivityListener? {
        // The activity is tried first and the parent fragment second. If neither implements the
        // interface, the result is null and the click does nothing.
        return activity as? AddressActivityListener ?: parentFragment as? AddressActivityListener
    }

    private fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        addressListFragmentBinding =
            FragmentAddressListBinding.inflate(
                inflater,
                container,
                false
            )
        return addressListFragmentBinding.root
    }

    private fun observeGetAllPersonContact() {
        addressesViewModel.getAllPersonContactLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success<*> -> {
                    val data = result.data as GetAllPersonContactResponse
                    addressListFragmentBinding.addressLoading.root.visibility = View.GONE
                    addressListFragmentBinding.addressList.visibility = View.VISIBLE
                    // The list is the response's contact field. The loading placeholder is hidden
                    // and the list is shown before the adapter gets the data.
                    addressAdapter.submitList(data.contact, shouldClear)
                    hideProgressDialog()
                }

                is Result.Error -> {
                    val error = result.error
                    // On error "-6" log in again once; the login observer then repeats the request
                    if (error.message.toString() == "-6" && getAllPersonContactRetriesLeft > 0) {
                        getAllPersonContactRetriesLeft--
                        if (!Helpers.getPrefeBool("bInvitado", false)) {
                            val loginRequest = getLoginRequest()
                            loginRequest.type = "doReLogin"
                            sessionViewModel.callLoginRecaptcha(
                                loginRequest
                            )
                        } else {
                            val loginRequest = LoginGuestRequest()
                            sessionViewModel.callLoginGuest(
                                loginRequest
                            )
                        }
                    } else {
                        // Reached for any other error, and also for "-6" once the single retry is
                        // used up: the loading view and the list are hidden and the empty-address
                        // card is shown.
                        addressListFragmentBinding.addressLoading.root.visibility = View.GONE
                        addressListFragmentBinding.addressList.visibility = View.GONE
                        addressListFragmentBinding.emptyAddressCard.root.visibility = View.VISIBLE
                        hideProgressDialog()
                    }
                    error.printStackTrace()
                }

                is Result.Loading -> {
                    val data = result.data as GetAllPersonContactResponse?
                    showProgressDialog(
                        getString(R.string.searching_addresses),
                        getString(R.string.wait_a_moment_label)
                    )
                }
            }
        }
    }

    private fun observeDeletePersonContact() {
        addressesViewModel.deletePersonContactLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success<*> -> {
                    // After a successful delete the whole list is fetched again. That also resets
                    // the retry count and sets shouldClear.
                    val data = result.data as DeletePersonContactResponse?
                    hideProgressDialog()
                    callGetAllPersonContact()
                }

                is Result.Error -> {
                    result.error.printStackTrace()
                    hideProgressDialog()
                }

                is Result.Loading -> {
                    val data = result.data as DeletePersonContactResponse?
                    showProgressDialog(
                        getString(R.string.deleting_address_wait),
                        getString(R.string.wait_a_moment_label)
                    )
                }
            }
        }
    }

    private fun initAddressListRecycler(showRadioButtons: Boolean) {
        addressListFragmentBinding.addressList.run {
            layoutManager = LinearLayoutManager(addressListFragmentBinding.root.context)
            addressAdapter =
                AddressAdapter(showRadioButtons)
            adapter = addressAdapter
            setHasFixedSize(true)
            // The cache size comes from the adapter's item count at creation time, and later
            // submitList calls do not change it.
            setItemViewCacheSize(addressAdapter.itemCount)
        }

        addressAdapter.onSelectAddressClickListener = { contact ->
            if (contact.valid == 1) {
                getAddressActivityListener()?.onSelectAddress(contact)
            } else {
                // If the fragment is no longer attached to an activity, no Snackbar is shown,
                // because the activity is needed to resolve the colors.
                activity?.let { activity ->
                    Snackbar.make(
                        addressListFragmentBinding.addressList,
                        getString(R.string.incomplete_address_warning_input),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        // These are the Material Snackbar's own text view ids. They are looked up
                        // here to set the message to 14sp and the action to 16sp.
                        val snackTv = view.findViewById<TextView>(R.id.snackbar_text)
                        val actionTv = view.findViewById<TextView>(R.id.snackbar_action)
                        snackTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                        actionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                        setAction(getString(R.string.edit)) {
                            getAddressActivityListener()?.setAddressManageFragment(
                                contact.toFindPersonContactById(),
                                true,
                            )
                        }
                        setBackgroundTint(
                            ContextCompat.getColor(
                                activity,
                                R.color.blue_text_btn
                            )
                        ).setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.bc_background
                            )
                        ).setActionTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.bc_background
                            )
                        )
                    }.show()
                }

            }
        }

        // The isFromPurchase value forwarded here comes from the adapter callback, not from this
        // fragment's field of the same name.
        addressAdapter.onEditAddressClickListener = { address, isFromPurchase ->
            val eventTitle = getString(R.string.addressEdit)
            editDeleteAddressAnalytics(eventTitle)
            getAddressActivityListener()?.setAddressManageFragment(
                address,
                isFromPurchase
            )
        }

        // This only starts the delete. The progress dialog and the reload come from
        // observeDeletePersonContact.
        addressAdapter.onDeleteAddressClickListener = { deletePersonContact ->
            val eventTitle = getString(R.string.addressDelete)
            editDeleteAddressAnalytics(eventTitle)
            addressesViewModel.deletePersonContact(deletePersonContact)
        }
    }

    /**
     * Asks for page 1 with a page size of 12, for the store id saved in preferences under
     * "storeid_default".
     */
    private fun callGetAllPersonContact() {
        shouldClear = true
        dataAllPersonContact = GetAllPersonContact()
        dataAllPersonContact.storeId = Helpers.getPrefe("storeid_default")
        dataAllPersonContact.pageSize = "12"
        dataAllPersonContact.pageNumber = "1"
        getAllPersonContactRetriesLeft = 1
        addressesViewModel.fetchGetAllPersonContact(dataAllPersonContact)
    }

    private fun observeLogin() {
        // Any login state first closes the progress dialog and is then handled by
        // manageLoginResult.
        sessionViewModel.loginLiveData.observe(viewLifecycleOwner) { loginState ->
            hideProgressDialog()
            manageLoginResult(loginState)
        }
    }

    private fun manageLoginResult(loginState: LoginState) {
        if (loginState.error != null) {
            // Code "-10" logs the user out. Every login error is printed, whatever its code.
            if (loginState.error.message.toString() == "-10") {
                callLogout()
            }
            loginState.error.printStackTrace()
        } else if (loginState.user != null) {
            // On a successful re-login the stored request is sent again without going through
            // callGetAllPersonContact, so the retry counter stays used up.
            addressesViewModel.fetchGetAllPersonContact(dataAllPersonContact)
        }
    }

    private fun callLogout() {
        // The logout is requested before the observer is attached. LiveData still hands its latest
        // value to the new observer, so a result that was already posted is not lost.
        sessionViewModel.callLogout()
        sessionViewModel.logoutLiveData.observe(viewLifecycleOwner) { logoutState ->
            manageLogoutResult(logoutState)
        }
    }

    private fun manageLogoutResult(logoutState: LogoutState) {
        // A logout DTO and an error are checked separately, so a state that carries both navigates
        // home and also prints the error.
        if (logoutState.logoutDto != null) {
            goToHome()
        }
        if (logoutState.error != null) {
            logoutState.error.printStackTrace()
        }
    }

    private fun goToHome() {
        Intent(requireContext(), HomeActivity::class.java).apply {
            // Together these flags start HomeActivity in a new task if needed. If it is already in
            // the task, the activities above it are cleared.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }

    private fun showProgressDialog(title: String, content: String) {
        // A fresh dialog is created and shown under the tag "dialog" in the child fragment manager
        // each time.
        progressDialogFragment = CustomProgressDialog.newInstance(title, content)
        progressDialogFragment.show(childFragmentManager, "dialog")
    }

    private fun hideProgressDialog() {
        // Failures are caught, such as dismissing before any dialog was ever assigned (an
        // uninitialized lateinit) or a dismiss that throws, and their stack trace is printed.
        runCatching {
            progressDialogFragment.dismiss()
        }.getOrElse {
            it.printStackTrace()
        }
    }

    private fun screenAnalytics() {
        // Screen events are copies of analyticsData with navEventType "s". Interaction events
        // below use "i" and also set interactionName.
        val screenAnalyticsData = analyticsData?.copy(
            navEventType = "s",
        )
        screenAnalyticsData?.let {
            val eventTitle = getString(R.string.address)
            sendToFirebase(
                eventTitle,
                AddressAnalyticsEventManager.addressListScreenAnalytics(it)
            )
        }
    }

    private fun editDeleteAddressAnalytics(eventInfo: String) {
        val ruleAnalyticsData = analyticsData?.copy(
            navEventType = "i",
            interactionName = eventInfo
        )
        ruleAnalyticsData?.let {
            val eventTitle = getString(R.string.address)
            sendToFirebase(
                eventTitle,
                AddressAnalyticsEventManager.addressDeleteEditAnalytics(it)
            )
        }
    }

    private fun newAddressAnalytics() {
        // The add-new-address interaction is sent only when analyticsData is set, with the
        // interaction name taken from a string resource.
        analyticsData?.let {
            val ruleAnalyticsData = it.copy(
                navEventType = "i",
                interactionName = getString(R.string.addressAddNewAddress)
            )
            ruleAnalyticsData.let {
                val eventTitle = getString(R.string.address)
                sendToFirebase(
                    eventTitle,
                    AddressAnalyticsEventManager.addressAddNewAnalytics(it)
                )
            }
        }
    }

    private fun sendToFirebase(
        event: String,
        eventBundle: Bundle,
        result: Long = 0L
    ) {
        // The delay defaults to 0 when no result value is given.
        analyticsViewModel.sendEventToFirebase(eventData = EventData(
            event = event,
            data = eventBundle,
            delay = result
        ))
    }

    private fun observeAnalytics() {
        // Each completion signal from the analytics view model triggers a request for its next
        // event.
        analyticsViewModel.onEventComplete.observe(viewLifecycleOwner) {
            analyticsViewModel.sendNextEvent()
        }
    }

    private fun screenAnalyticFireBase(name: String) {
        val screen = getString(R.string.addressActivity)
        val screenView = Bundle()
        // The screen name joins the route-based name with the address title, for example "X - "
        // followed by the addressTittle string when name is "X". The screen class is the
        // addressActivity string.
        screenView.putString(FirebaseAnalytics.Param.SCREEN_NAME,"$name - ${getString(R.string.addressTittle)}")
        screenView.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen)
        sendToFirebase("screen_view", screenView)
    }

    /**
     * Implemented by the host activity or by a parent fragment and found through
     * getAddressActivityListener.
     */
    interface AddressActivityListener {
        /**
         * The default values let callers pass only the contact: null means a new address, and
         * isEditable is true unless a caller passes false.
         */
        fun setAddressManageFragment(findPersonContactById: FindPersonContactById?, isEditable: Boolean = true, isFromPurchase: Boolean = false)
        fun onSelectAddress(address: ContactData)
    }

    companion object {
        private const val SHOW_RADIO_BUTTONS = "showRadioButtons"
        private const val IS_FROM_PURCHASE = "isFromPurchase"
        /**
         * Writes both flags into the arguments bundle, and onViewCreated reads them with the same
         * keys. Both flags default to false.
         */
        fun newInstance(
            showRadioButtons: Boolean = false,
            isFromPurchase: Boolean = false
        ): AddressListFragment {
            return AddressListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_RADIO_BUTTONS, showRadioButtons)
                    putBoolean(IS_FROM_PURCHASE, isFromPurchase)
                }
            }
        }
    }

}
