package com.veldedex.coppelapp.checkout.view.fragments

import android.graphics.Typeface.BOLD
import android.graphics.Typeface.NORMAL
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.response.GetAllPersonContactResponse
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.veldedex.coppelapp.checkout.model.PersonDeliveryAddress
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class DeliveryDataFragment: Hilt_DeliveryDataFragment() {

    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var personDeliveryAddress: PersonDeliveryAddress

    private var containerOtherPicker: View? = null

    private lateinit var dataSaveSiteToStore: DataSaveSiteToStore

    //inputs
    private var namePickerEditText: TextInputEditText? = null
    private var lastNamePickerEditText: TextInputEditText? = null

    private var nameInputLayout: TextInputLayout? = null
    private var nameEditText: TextInputEditText? = null
    private var lastNameInputLayout: TextInputLayout? = null
    private var lastNameEditText: TextInputEditText? = null
    private var emailInputLayout: TextInputLayout? = null
    private var emailEditText: TextInputEditText? = null
    private var phoneEditText: TextInputEditText? = null
    private var ivPhoneInfo: ImageView? = null
    private var tvPhoneInfo: TextView? = null

    //radio buttons
    private var mobilePhoneRadioBtn: RadioButton? = null
    private var housePhoneRadioBtn: RadioButton? = null
    private var femaleRadioBtn: RadioButton? = null
    private var maleRadioBtn: RadioButton? = null
    private var fijoPhoneRadioBtn: RadioButton? = null

    //genere vars
    private var rgGender: RadioGroup? = null
    private var tvGender: TextView? = null
    private var storeCheckbox: CheckBox? = null

    private var selectedGender: String? = null
    private var isAddNewAddress = false
    private var isFromGuest = false
    private var otherBuyerMotorcycle: LinearLayout? = null
    private var isFromContinueValidationGuest = false
    private var isProductBike = false
    private var areAtLeastAFitment = false
    private var isFromSetUserProfileInfo = false
    private var updateUserProfileFromContinue = false
    private var dataContact: ContactData? = null

    /**
     * This method fill the lastName
     * data input with the data stored
     * in profile db
     * @param getProfile object with the
     * user information
     */
    private fun setLastName(getProfile: GetProfile) {
        // Registered users' last name is filled from the profile and locked. Guests type it
        // themselves.
        if (!checkoutActivity.isGuest) {
            lastNameEditText?.setText(getProfile.lastName)
            lastNameEditText?.isEnabled = false
            lastNameInputLayout?.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_error)
        }
    }

    /**
     * This method fill the name input with
     * the data stored in profile db.
     * @param getProfile object with the
     * user information
     */
    private fun setNameProfile(getProfile: GetProfile) {
        // Same rule as the last name: filled and locked only for registered users.
        if (!checkoutActivity.isGuest) {
            nameEditText?.setText(getProfile.firstName)
            nameEditText?.isEnabled = false
            nameInputLayout?.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_error)
        }
    }

    /*This function get the checks of each radio button in the deliver info fragment*/
    private fun setOnCheckedListeners() {

        // Keeps the mobile and house options mutually exclusive and shows the checked one in bold.
        mobilePhoneRadioBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mobilePhoneRadioBtn?.setTypeface(null, BOLD)
                housePhoneRadioBtn?.setTypeface(null, NORMAL)
                housePhoneRadioBtn?.isChecked = false
            }
        }

        housePhoneRadioBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mobilePhoneRadioBtn?.setTypeface(null, NORMAL)
                housePhoneRadioBtn?.setTypeface(null, BOLD)
                mobilePhoneRadioBtn?.isChecked = false
            }
        }

        femaleRadioBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                femaleRadioBtn?.setTypeface(null, BOLD)
                maleRadioBtn?.setTypeface(null, NORMAL)
                maleRadioBtn?.isChecked = false
                // Unchecking a gender button never clears selectedGender, so the last checked
                // value stays.
                selectedGender = "Female"
            }
        }

        maleRadioBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                femaleRadioBtn?.setTypeface(null, NORMAL)
                maleRadioBtn?.setTypeface(null, BOLD)
                femaleRadioBtn?.isChecked = false
                selectedGender = "Male"
            }
        }

        // Checking the landline option unchecks the mobile one, and the mobile listener below does
        // the reverse.
        fijoPhoneRadioBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mobilePhoneRadioBtn?.isChecked = false
            }
        }

        // A button keeps only one checked-change listener, so this one replaces the listener set
        // earlier for mobilePhoneRadioBtn and is the one that runs.
        mobilePhoneRadioBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                fijoPhoneRadioBtn?.isChecked = false
            }
        }

        // Unchecking hides the other-picker container and always clears the flag.
        storeCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) { setStoreCheck() }
            else {
                containerOtherPicker?.visibility = View.GONE
                checkoutActivity.otherPersonPickerSelected = false
            }
        }
    }

    /**
     * This method control store checkbox behavior
     */
    private fun setStoreCheck() {
        sendScreenAddressToFirebase(
            "/co-datos-entrega",
            "i",
            "Quiero que alguien más reciba mi pedido",
            "",
            ""
        )
        containerOtherPicker?.visibility = View.VISIBLE
        // The other-picker flag is only set for motorcycle products, but unchecking clears it for
        // every product.
        if (isProductBike) {
            otherBuyerMotorcycle?.visibility = View.VISIBLE
            checkoutActivity.otherPersonPickerSelected = true
        }
    }

    /**
     * This method fill the phone input with
     * the data stored in db
     * @param getProfile object with the
     * user information
     */
    private fun setPhone(getProfile: GetProfile) {
        if (!checkoutActivity.isGuest) {
            // Removes every "@F" and "@C" marker from the stored phone before showing it.
            phoneEditText?.setText(getProfile.phone1.replace("@F","").replace("@C",""))
            tvPhoneInfo?.visibility = View.GONE
            ivPhoneInfo?.visibility = View.GONE
        }
    }

    /**
     * This method fill the checkboxes, inputs
     * and required views to be shown by the user
     * @param getProfile object with the
     * user information
     * @return Return true if the gender is blank and its selector is shown
     */
    private fun setProfileGuest(getProfile: GetProfile): Boolean {
        // Returns true only when the gender selector had to be shown.
        var showGender = true
        // A gender of only whitespace counts as blank, so the selector is shown and selectedGender
        // stays unchanged.
        if (getProfile.gender.trim().toString().isNotBlank()) {
            selectedGender = getProfile.gender.trim().toString()
            showGender = false
        } else {
            tvGender?.visibility = View.VISIBLE
            rgGender?.visibility = View.VISIBLE
        }
        return showGender
    }

    /**
     * This method call the API to save the site and addressId
     * and also save the data in a data class
     */
    private fun setSaveSiteToStore() {
        checkoutActivity.showProgressDialog(
            "Estamos guardando tus datos",
            "Espera un poquito, ya casi terminamos."
        )
        // The string template writes "null" for a missing field, so with no picker inputs this
        // stores "null null".
        Helpers.setPrefe(
            "person_picker_store",
            "${namePickerEditText?.text} ${lastNamePickerEditText?.text}"
        )
        // Registered users get their client data from the profile in the DB. Guests take it from
        // personDeliveryAddress and save straight away.
        if (!checkoutActivity.isGuest) {
            fetchUserProfileFromDB(true)
        } else {
            dataSaveSiteToStore.nameClient = personDeliveryAddress.firstName
            dataSaveSiteToStore.surnameClient = personDeliveryAddress.lastName
            dataSaveSiteToStore.nameRecipient = personDeliveryAddress.nameRecipient
            dataSaveSiteToStore.surnameRecipient = personDeliveryAddress.surnameRecipient
            dataSaveSiteToStore.emailClient = personDeliveryAddress.email1
            dataSaveSiteToStore.phoneClient = personDeliveryAddress.phone1
            // Falls back to an empty addressId when none has been saved.
            dataSaveSiteToStore.addressId = Helpers.getPrefe("addressId", "")
            checkoutViewModel.callSaveSiteToStore(dataSaveSiteToStore)
        }
    }

    /**
     * This method fill the email input with
     * the data stored in prefs.
     */
    private fun setUserEmail() {
        // The email comes from prefs for everyone, empty when not stored, but only registered
        // users get the field locked.
        val emailPrefs = Helpers.getPrefe("emailCliente", "")
        emailEditText?.setText(emailPrefs)
        if (!checkoutActivity.isGuest) {
            emailEditText?.isEnabled = false
            emailInputLayout?.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_error)
        }

    }

    /**
     * Shows every delivery section when the site-to-store list validates,
     * otherwise falls back to showDeliveryOneProduct
     * @param products Value passed on to showDeliveryOneProduct
     * @param dataSiteToStoreList Site-to-store data to validate
     */
    private fun showDeliveryMoreProduct(products: Int, dataSiteToStoreList: ArrayList<DataSiteToStore>) {
        // All four sections when the site-to-store list validates, otherwise the choice depends
        // only on products.
        if (validateDeliverySiteToStore(dataSiteToStoreList)) {
            showHideDelivery(true, true, true, true)
        } else {
            showDeliveryOneProduct(products)
        }
    }

    /**
     * Shows the delivery sections depending on the given value
     * @param products 1 shows only the last two sections, any other value the first two
     */
    private fun showDeliveryOneProduct(products: Int) {
        // Exactly one product shows the last two sections. Any other count, zero included, shows
        // the first two.
        if (products == 1) {
            showHideDelivery(false, false, true, true)
        } else {
            showHideDelivery(true, true, false, false)
        }
    }

    /**
     * This method set the profileDb and the Checkout information
     * @param response: Object with the user profile information
     */
    private fun setUserProfileInfo(response: GetProfile) {
        // Clears the guest and new-address flags and marks that the profile insert comes from this
        // path before it is started.
        isAddNewAddress = false
        isFromContinueValidationGuest = false
        isFromGuest = false
        isFromSetUserProfileInfo = true
        getUserProfileViewModel().insertProfileDb(response)
    }

    /**
     * This method update the userProfile information when click the button continue.
     * @param response: Object with the list of deliveryInfo
     */
    private fun setUpdateProfileContinue(response: GetAllPersonContactResponse) {
        // Reset first so this update is handled once per continue click.
        updateUserProfileFromContinue = false
        // With no dataContact nothing follows, neither the site-to-store save nor payment
        // navigation, though the flag above is already cleared.
        dataContact?.run {
            // Both checks read the receiver captured when run began, so addressId is taken from
            // the previous dataContact even after dataContact is reassigned. contact[0] throws
            // when the response has no contacts.
            if (nickName.contentEquals(response.contact[0].nickName)) {
                dataContact = response.contact[0]
                dataSaveSiteToStore.addressId = addressId
            }
            if (areAtLeastAFitment) setSaveSiteToStore()
            else goToPaymentMethods()
        }
    }

}
