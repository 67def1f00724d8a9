package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.response.FindPersonContactByIdResponse
import com.veldedex.coppelapp.checkout.model.DataContactId
import com.veldedex.coppelapp.checkout.model.PersonDeliveryAddress
import com.veldedex.coppelapp.checkout.model.orderOverview.Contact
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.presentation.profile.InsertProfileToDBState
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeliveryDataFragment : Hilt_DeliveryDataFragment() {

    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var personDeliveryAddress: PersonDeliveryAddress
    private lateinit var dataProfileResponse: GetProfile
    private lateinit var dataSaveSiteToStore: DataSaveSiteToStore
    private lateinit var dataContactId: DataContactId
    private lateinit var loginDataResponse: User
    private var updateUserProfileFromEdit: Boolean = false

    private var phoneType = "@C"

    private var addAddress: Int = 0
    private var btnAddAddressForm: Button? = null
    private var btnContinue: Button? = null
    private var btnReSelectStore: Button? = null
    private var btnSelectStore: Button? = null
    private var buttonContainer: MaterialCardView? = null
    private var chooseAnotherAddressBtn: Button? = null
    private var ivPhoneInfo: ImageView? = null
    private var selectedAddressContainer: View? = null
    private var sendToAddressLabel: TextView? = null
    private var tvPhoneInfo: TextView? = null

    private var isAddNewAddress: Boolean = false
    private var isFormCompleted: Boolean = false
    private var isFromGuest: Boolean = false
    private var updateUserProfileIsRequested: Boolean = false
    private var isFromSetUserProfileInfo: Boolean = false
    private var isFromSaveStateToStore: Boolean = false
    private var selectedGender: String? = null
    private var isFromContinueValidationGuest: Boolean = false

    private fun observeInsertProfile(state: InsertProfileToDBState) {
        with(state) {
            // Only the first true flag is acted on, so the order of these branches decides the
            // outcome when more than one flag is set.
            when {
                isFromGuest -> {
                    checkoutActivity.newAddress = false
                    checkoutActivity.addressSelected = false
                    goToAddressActivity(true, dataContactId.addressId)
                    checkoutViewModel.guestDeliveryAddress.value = personDeliveryAddress
                }

                isAddNewAddress -> manageNewAddress()
                isFromContinueValidationGuest -> fetchDeliveryData()

                isFromSetUserProfileInfo -> {
                    val gson = Gson()
                    checkoutActivity.hideProgressDialog()
                    val customerDB = Helpers.getPrefe("cliente", "")
                    // Trimming with it <= ' ' drops spaces and control characters. A blank stored
                    // customer skips parsing and the DB fetch, so loginDataResponse stays
                    // uninitialized.
                    if (customerDB.trim { it <= ' ' } != "") {
                        loginDataResponse = gson.fromJson(customerDB, User::class.java)
                        fetchUserProfileFromDB()
                    }
                }
            }
        }
    }

    private fun observeOnClickListener() {
        chooseAnotherAddressBtn?.setOnClickListener {
            onOtherAddressSelected()
        }
        btnAddAddressForm?.setOnClickListener {
            onAddAddressFormPressed()
        }
        btnContinue?.setOnClickListener {
            onContinueValidate()
        }
        btnSelectStore?.setOnClickListener {
            handleSelectStore()
        }
        btnReSelectStore?.setOnClickListener {
            val storeId = Helpers.getPrefe("storeid_default", "")
            // The change-store event carries the default store id and an empty zip code.
            sendScreenAddressToFirebase(
                "/co-datos-entrega",
                "i",
                interaction = "Cambiar tienda",
                storeId = storeId,
                zipCode = ""
            )
            checkoutActivity.goToMapListFragment()
        }
    }

    private fun observeUpdateUserProfile() {
        getUserProfileViewModel().updateProfileLiveData.observe(viewLifecycleOwner) {
            with(it) {
                if (editProfile != null) {
                    // A successful edit is followed by a fresh profile query so the shown data
                    // matches what was saved.
                    getUserProfileViewModel().getProfile(ConsultProfileRequest())
                }
                if (error != null) {
                    // Clearing the flag on error allows a later update request.
                    updateUserProfileIsRequested = false
                    checkoutActivity.hideProgressDialog()
                }
            }
        }
    }

    private fun observeUserProfileFromDB() {
        getUserProfileViewModel().getProfileDbLiveData.observe(viewLifecycleOwner) {
            with(it) {
                if (getProfile != null) {
                    // The flag chooses between saving the store pickup and filling the form.
                    // validProfileComplete runs in both cases.
                    if (isFromSaveStateToStore) {
                        dataSaveSiteToStore.nameClient = getProfile.firstName
                        dataSaveSiteToStore.surnameClient = getProfile.lastName
                        dataSaveSiteToStore.nameRecipient = personDeliveryAddress.nameRecipient
                        dataSaveSiteToStore.surnameRecipient = personDeliveryAddress.surnameRecipient
                        dataSaveSiteToStore.emailClient = getProfile.email1
                        dataSaveSiteToStore.phoneClient = getProfile.phone1
                        dataSaveSiteToStore.addressId =
                            Helpers.getPrefe("addressId", "")
                        checkoutViewModel.callSaveSiteToStore(dataSaveSiteToStore)
                    } else {
                        manageProfileInfo(getProfile)
                    }
                    validProfileComplete(getProfile)
                }
                if (error != null) {
                    // The phone hint is shown only to signed-in users when the profile cannot be
                    // read.
                    if (!checkoutActivity.isGuest) {
                        tvPhoneInfo?.visibility = View.VISIBLE
                        ivPhoneInfo?.visibility = View.VISIBLE
                    }
                    error.printStackTrace()
                }
            }
        }
    }

    private fun onAddAddressFormPressed() {
        if (isFormDataComplete()) {
            // The button is disabled before the request starts, so repeated taps cannot start a
            // second one.
            btnAddAddressForm?.isEnabled = false
            when {
                checkoutActivity.isGuest -> {
                    Helpers.setPrefe("emailCliente", personDeliveryAddress.email1)
                    dataProfileResponse = GetProfile()
                    dataProfileResponse.firstName = personDeliveryAddress.firstName
                    dataProfileResponse.lastName = personDeliveryAddress.lastName
                    // The guest phone is stored with the phoneType suffix appended, so
                    // "6671234567" is saved as "6671234567@C".
                    dataProfileResponse.phone1 = "${personDeliveryAddress.phone1}${phoneType}"
                    dataProfileResponse.email1 = personDeliveryAddress.email1
                    // Sets isAddNewAddress and clears the other routing flags so the insert result
                    // is handled by manageNewAddress only.
                    isAddNewAddress = true
                    isFromContinueValidationGuest = false
                    isFromGuest = false
                    isFromSetUserProfileInfo = false
                    getUserProfileViewModel().insertProfileDb(dataProfileResponse)
                }
                // An incomplete profile is edited first, and updateUserProfileFromEdit records
                // that the edit came from this form.
                !isFormCompleted -> {
                    updateUserProfileFromEdit = true
                    editProfile(
                        personDeliveryAddress.firstName,
                        personDeliveryAddress.lastName,
                        personDeliveryAddress.phone1,
                        selectedGender
                    )
                }
                else -> updateProfileOrContinue(addAddress)
            }
        }
    }

    private fun onAdditionalInformationFailure(exception: Throwable) {
        checkoutActivity.hideProgressDialog()
        val message = requireActivity().getString(R.string.ups_label)
        checkoutActivity.showBottomSheetDialog(message, exception.cause?.message.toString(), false, false)
        // On failure the address section and its buttons are hidden, so the user cannot continue
        // with missing data.
        sendToAddressLabel?.visibility = View.GONE
        selectedAddressContainer?.visibility = View.GONE
        buttonContainer?.visibility = View.GONE
    }

    private fun onAdditionalInformationSuccess(response: FindPersonContactByIdResponse) {
        checkoutActivity.hideProgressDialog()
        // An empty recipient name leaves both the stored purchase address and
        // personDeliveryAddress untouched.
        if (response.nameRecipient.isNotEmpty()) {
            var clientData = Helpers.getPrefe("direccion_compra", "")
            // This local Contact shadows the dataSaveSiteToStore field, which is left unchanged
            // here.
            var dataSaveSiteToStore =
                Gson().fromJson(clientData, Contact::class.java)
            dataSaveSiteToStore.nameRecipient = response.nameRecipient
            dataSaveSiteToStore.surnameRecipient = response.surnameRecipient
            clientData = Helpers.gson.toJson(dataSaveSiteToStore)
            // The stored JSON and personDeliveryAddress are both updated so they carry the same
            // recipient.
            Helpers.setPrefe("direccion_compra", clientData)
            personDeliveryAddress.nameRecipient = response.nameRecipient
            personDeliveryAddress.surnameRecipient = response.surnameRecipient
        }
    }


}
