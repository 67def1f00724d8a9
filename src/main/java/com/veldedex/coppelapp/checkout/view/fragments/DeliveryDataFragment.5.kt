package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.presentation.AddressesViewModel
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeliveryDataFragment : Fragment() {

    private val TAG = DeliveryDataFragment::class.java.simpleName
    private lateinit var dataSaveSiteToStore: DataSaveSiteToStore
    private lateinit var checkoutViewModel: CheckoutViewModel
    private val sessionViewModel: SessionViewModel by viewModels()
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    private val addressesViewModel:AddressesViewModel by viewModels()
    private var selectedAddress = false
    private var availableProducts = true

    private var containerProducts: View? = null
    private var containerButtonHours: View? = null
    private var containerSelectStore: View? = null
    private var containerChangeStore: View? = null
    private var tvStoreName: TextView? = null
    private var tvStoreAddress: TextView? = null
    private var tvStoreSchedule: TextView? = null
    private var tvStorePhone: TextView? = null
    private var btnHours: Button? = null

    private var addressContainer: View? = null
    private var noAddressContainer: View? = null
    private var sendToAddressLabel: TextView? = null
    private var buttonContainer: MaterialCardView? = null
    private var messageContainer: LinearLayout? = null
    private var btnContinue: Button? = null

    /**
     * Must be assigned before any observer fires, because every handler uses it.
     */
    private lateinit var checkoutActivity: CheckoutActivity

    private var updateUserProfileIsRequested = false

    private var updateUserProfileFromEdit = false
    private var updateUserProfileFromDialog = false
    private var updateUserProfileFromContinue = false
    private var updateUserProfileOnSelectNewAddress = false

    private fun handleObservedError(
        checkoutActivity: CheckoutActivity,
        deliveryDataFragment: DeliveryDataFragment,
        errorData: DataError?,
    ) {
        // Errors are routed by comparing error.method with string resources. The first matching
        // branch wins, any other method only hides the progress dialog, and a null error does
        // nothing.
        errorData?.let { error ->
            when (error.method) {
                checkoutActivity.getString(R.string.callPreCheckoutError) -> {
                    deliveryDataFragment.checkoutActivity.hideProgressDialog()
                }
                checkoutActivity.getString(R.string.callGetDeliveryDateError) -> {
                    // A failed delivery-date call is not shown to the user. A fixed fallback
                    // estimate is saved to preferences instead.
                    Helpers.setPrefe("dFechaEntregaEstimada","2-5 Habiles")
                }
                checkoutActivity.getString(R.string.callEditUserProfileError) -> {
                    // Resets the flag so a later profile emission does not run
                    // updateUserProfileRequested.
                    deliveryDataFragment.updateUserProfileIsRequested = false
                    deliveryDataFragment.checkoutActivity.hideProgressDialog()
                }
                checkoutActivity.getString(R.string.callSaveSiteToStoreError) -> {
                    deliveryDataFragment.checkoutActivity.hideProgressDialog()
                    // Re-enables continue so the user can retry after the save fails.
                    deliveryDataFragment.btnContinue?.isEnabled = true
                    deliveryDataFragment.checkoutActivity.showBottomSheetDialog(
                        "Ups", error.userMessage, false, false
                    )
                    // Clears the error so LiveData does not hand the same error to an observer
                    // again, which would show the sheet twice.
                    deliveryDataFragment.checkoutViewModel.error.value = null
                }
                checkoutActivity.getString(R.string.callStoresError)  -> {
                    deliveryDataFragment.siteToStoreUnavailableServiceDialog()
                }
                else -> {
                    deliveryDataFragment.checkoutActivity.hideProgressDialog()
                }
            }
        }
    }

    private fun observeFetchLogin(){
        sessionViewModel.loginLiveData.observe(viewLifecycleOwner) { state ->
            manageLoginResult(state)
        }
    }

    private fun observeFetchLogout(){
        sessionViewModel.logoutLiveData.observe(viewLifecycleOwner) { state ->
            state.logoutDto?.let {
                goHome()
            }
            state.error?.let {
                it.printStackTrace()
            }
        }
    }

    private fun observeForAdditionalAddressInformation(){
        addressesViewModel.findPersonContactById.observe(viewLifecycleOwner){result ->
            when(result){
                is Result.Success ->{
                    val response = result.data
                    onAdditionalInformationSuccess(response)
                }
                is Result.Error ->{
                    val exception = result.error
                    onAdditionalInformationFailure(exception)
                }
                is Result.Loading ->{
                    val showLoading = result.data
                }
            }
        }
    }

    private fun observeGetAllPersonContact(){
        addressesViewModel.getAllPersonContactLiveData.observe(viewLifecycleOwner){result ->
            when(result){
                is Result.Success ->{
                    val response = result.data
                    try {
                        // A guest takes the profile path whatever the address. A registered user
                        // is checked only against the first contact.
                        if(contactHasAddress(response.contact))
                        {
                            if(checkoutActivity.isGuest())
                                setDataProfileGuest(response)
                            else
                            {
                                if(isContactAddressValid(response.contact[0])){
                                    setAddressValid(response)
                                }
                                else{
                                    setFirstAddressData(response)
                                }
                            }
                        }else{
                            sendToAddressLabel?.visibility = View.VISIBLE
                            noAddressContainer?.visibility = View.VISIBLE
                            // The message container is shown only to registered users.
                            if (!checkoutActivity.isGuest()) {
                                messageContainer?.visibility = View.VISIBLE
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                is Result.Error ->{
                    val exception = result.error
                    setErrorProfile(exception)
                    exception.printStackTrace()
                }
                is Result.Loading ->{
                    val showLoading = result.data

                }
            }
        }
    }

    private fun observeGetDeliveryData(){
        checkoutViewModel.deliveryData.observe(viewLifecycleOwner){
            // "-8" means a product of the order is not available
            if(it.deliveryDate.errorCode == "-8"){
                // Stays false for this fragment instance. Continue is re-enabled so the user is
                // not stuck after the dialog.
                availableProducts = false
                checkoutActivity.hideProgressDialog()
                val message = getString(R.string.one_product_is_not_available)
                checkoutActivity.showBottomSheetDialog("Ups",message,false,false)
                btnContinue?.isEnabled = true
            }else{
                setDeliveryDate(it)
            }
        }
    }

    private fun observeGetProfile() {
        userProfileViewModel.getProfileLiveData.observe(viewLifecycleOwner) { state ->
            state.getProfile?.let {profile ->
                if (updateUserProfileIsRequested) {
                    updateUserProfileRequested(profile)
                }

                if(updateUserProfileFromDialog){
                    updateProfileFromDialog(profile)
                }

                if(updateUserProfileFromEdit){
                    updateProfileFromEdit(profile)
                }

                if (updateUserProfileFromContinue) {
                    updateProfileFromContinue(profile)
                }

                if (updateUserProfileOnSelectNewAddress) {
                    updateProfileOnSelectNewAddress()
                }

            }
            // Only updateUserProfileIsRequested is reset on error. The other flags stay set for
            // the next emission.
            state.error?.let {
                updateUserProfileIsRequested = false
                checkoutActivity.hideProgressDialog()
            }

        }
    }

    private fun observeGetStores() {
        // Any emission, whatever it contains, navigates to the map list.
        checkoutViewModel.stores.observe(viewLifecycleOwner){
            checkoutActivity.goToMapListFragment()
        }

        checkoutViewModel.store.observe(viewLifecycleOwner){
            it?.let {
                Helpers.setPrefe("selectedStore", Helpers.gson.toJson(it))
                containerSelectStore?.visibility = View.GONE
                containerChangeStore?.visibility = View.VISIBLE
                tvStoreName?.text = it.name
                tvStoreAddress?.text = it.address
                tvStoreSchedule?.text = it.schedule
                tvStorePhone?.text = it.phone
                // dataSaveSiteToStore is lateinit and must be assigned before a store is emitted,
                // or this line throws.
                dataSaveSiteToStore.storeNumber = it.id

                // The continue card is shown only when the selected address is complete. Otherwise
                // its visibility is left unchanged.
                if( checkoutActivity.isAddressSelected() && !isIncompleteAddress())
                    buttonContainer?.visibility = View.VISIBLE
            }
        }

        checkoutViewModel.metaSiteToStore.observe(viewLifecycleOwner){
            // Null emissions are ignored. A non-null result means the site-to-store save came
            // back, so the flow moves on to payment.
            it?.let {
                 checkoutActivity.hideProgressDialog()
                 goToPaymentMethods()
            }
        }
    }

    private fun observeInsertProfile() {
        userProfileViewModel.insertProfileDbLiveData.observe(viewLifecycleOwner) { state ->

        }
    }
}
