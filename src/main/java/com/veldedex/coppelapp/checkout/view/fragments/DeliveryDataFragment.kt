package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.request.GetAllPersonContact
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.address.domain.model.DataIntentForResult
import com.veldedex.coppelapp.address.presentation.AddressSelectedContract
import com.veldedex.coppelapp.address.presentation.AddressesViewModel
import com.veldedex.coppelapp.checkout.model.DataContactId
import com.veldedex.coppelapp.checkout.model.PersonDeliveryAddress
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.model.store.DataStores
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.veldedex.coppelapp.user_profile.data.remote.request.EditProfileRequest
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

import mask.MaskFormatter

@AndroidEntryPoint(Fragment::class)
class DeliveryDataFragment : Hilt_DeliveryDataFragment() {

    companion object {
        const val ERROR_PHONE = "Ingrese tel\u00e9fono de 10 d\u00edgitos"

        fun newInstance() = DeliveryDataFragment()
    }

    private var totalMkp: Double = 0.0
    private var totalCop: Double = 0.0

    private lateinit var checkoutActivity: CheckoutActivity

    private lateinit var mobilePhoneRadioBtn: RadioButton
    private lateinit var housePhoneRadioBtn: RadioButton
    private lateinit var fijoPhoneRadioBtn: RadioButton

    private lateinit var sendToStoreLabel: View
    private lateinit var sendToAddressLabel: TextView

    private lateinit var tvPhoneInfo: TextView
    private lateinit var ivPhoneInfo: ImageView
    private lateinit var imageWarning: ImageView
    private lateinit var maleRadioBtn: RadioButton
    private lateinit var femaleRadioBtn: RadioButton
    private lateinit var rgGender: RadioGroup

    private lateinit var tvGender: TextView
    private lateinit var nameEditText: TextInputEditText
    private lateinit var nameInputLayout: TextInputLayout

    private lateinit var lastNameEditText: TextInputEditText
    private lateinit var lastNameInputLayout: TextInputLayout

    private lateinit var phoneEditText: TextInputEditText
    private lateinit var phoneInputLayout: TextInputLayout
    private lateinit var radioGroupPhone: RadioGroup

    private lateinit var emailEditText: TextInputEditText
    private lateinit var emailInputLayout: TextInputLayout
    private lateinit var messageContainer: LinearLayout

    private lateinit var namePickerEditText: TextInputEditText
    private lateinit var namePickerInputLayout: TextInputLayout

    private lateinit var lastNamePickerEditText: TextInputEditText
    private lateinit var lastNamePickerInputLayout: TextInputLayout

    private lateinit var phonePickerEditText: TextInputEditText
    private lateinit var phonePickerInputLayout: TextInputLayout

    private lateinit var otherBuyerMotorcycle: LinearLayout

    private lateinit var tvStoreName: TextView
    private lateinit var tvStoreAddress: TextView
    private lateinit var tvStorePhone: TextView
    private lateinit var tvStoreSchedule: TextView
    private lateinit var toStoreContainer: View

    private lateinit var addMissingInfo: TextView
    private lateinit var confirmEmailLabelText: TextView

    private lateinit var checkoutViewModel: CheckoutViewModel

    /**
     * This is nullable, so each enable or disable call is skipped while the button is unset.
     */
    private var btnContinue: Button? = null
    private lateinit var buttonContainer: MaterialCardView
    private lateinit var addNewAddressButton: CustomButton

    private lateinit var storeCheckbox: CheckBox
    private lateinit var containerChangeStore: View
    private lateinit var btnReSelectStore: Button
    private lateinit var infoMsgTextView: TextView

    private lateinit var selectedAddressContainer: View
    private lateinit var txtAddressName: TextView
    private lateinit var txtAddress: TextView
    private lateinit var tvDeliveryCity: TextView

    private lateinit var containerSelectStore: View
    private lateinit var btnSelectStore: Button
    private lateinit var contextView: View

    private lateinit var badAddressContainer: View
    private lateinit var chooseAnotherAddressBtn: Button

    private lateinit var btnAddAddressForm: Button
    private lateinit var containerStoreBadAddress: View
    private lateinit var noAddressContainer: View

    private lateinit var containerOtherPicker: View

    private lateinit var addMissingInfoFromStore: TextView
    private lateinit var completeInfoFromStore: ConstraintLayout

    private var isFromSaveStateToStore: Boolean = false
    private var totalBought: String = ""
    private var itemsMkp: String = ""
    private var itemsCop: String = ""
    private var coupon: String = ""
    private var orderId: String = ""

    private val userProfileViewModel: UserProfileViewModel by viewModels()
    private val addressesViewModel: AddressesViewModel by viewModels()
    private val sessionViewModel: SessionViewModel by viewModels()

    private lateinit var analyticsViewModel: AnalyticsViewModel

    private var countToStore: Int = 0
    private var countToHome: Int = 0

    private var isFormCompleted: Boolean = false
    private var isGetAllPersonContact: Boolean = false
    private var payment: String = ""

    private var availableProducts: Boolean = true
    private var noAvailableProductList: ArrayList<Int> = arrayListOf()

    private var isProductBike: Boolean = false

    /**
     * This value is sent as the gender on every profile edit from Continue unless a selection
     * replaces it.
     */
    private var selectedGender: String = "Female"

    private lateinit var personDeliveryAddress: PersonDeliveryAddress

    private var isFromSetUserProfileInfo: Boolean = false
    private var areAtLeastAFitment: Boolean = false
    private var isFromContinueValidationGuest: Boolean = false

    private var isAddNewAddress: Boolean = false
    private var addAddress: Int = 0
    private var updateUserProfileFromContinue: Boolean = false
    private var updateUserProfileToChooseAddress: Boolean = false
    private var updateUserProfileToContinue: Boolean = false
    private var updateUserProfileOnSelectNewAddress: Boolean = false

    private var isGetProfile: Boolean = false
    private var isUpdateProfile: Boolean = false
    private var updateUserProfileIsRequested: Boolean = false
    /**
     * This default type is appended to a guest's phone number when the guest profile is built.
     */
    private var phoneType = "@C"

    private var isFromGuest: Boolean = false

    private lateinit var profileFailureCopy: TextView

    private var updateUserProfileFromDialog: Boolean = false
    private var updateUserProfileFromEdit: Boolean = false
    private var reLoginRetriesLeft: Int = 0
    private var reLoginTries: Int = 1

    private lateinit var dataProfileResponse: GetProfile
    private lateinit var dataAllPersonContact: GetAllPersonContact
    private lateinit var dataStores: DataStores
    private lateinit var dataContactId: DataContactId
    private lateinit var dataSaveSiteToStore: DataSaveSiteToStore
    private lateinit var dataContact: ContactData
    private lateinit var loginDataResponse: User

    /**
     * The mask has ten "#" slots, two in parentheses and eight after, which matches the 10-digit
     * rule in ERROR_PHONE.
     */
    private var formatter = MaskFormatter("(##)########")

    private fun appsFlyerInitCheckoutEvent(cart: ResponseCart) {
        // An empty cart logs no checkout event at all.
        if (cart.orderItem.isNotEmpty()) {
            val prices = arrayListOf<Any>()
            val ids = arrayListOf<Any>()
            val types = arrayListOf<Any>()
            val qtys = arrayListOf<Any>()
            cart.orderItem.map {
                // Only the exact prefixes "IR" and "IM" are categorised. Any other prefix,
                // including "IMKP", is reported as "NA".
                val typePN = it.catalogEntryView.partNumber.split("-")[0]
                val categorType = if (typePN == "IR") {
                    "ROPA"
                } else if (typePN == "IM") {
                    "MUEBLE"
                } else {
                    "NA"
                }
                // Part numbers must contain a "-", because the second segment is read directly.
                // Every "I" in the prefix becomes "P": "IR-123" gives "PR-123", and "IMKP-55"
                // gives "PMKP-55".
                val productID = it.catalogEntryView.partNumber.split("-")
                val final = "${productID[0].replace("I", "P")}-${productID[1]}"
                prices.add(getProductPrice(it.catalogEntryView.price).toInt())
                // This turns a converted marketplace prefix back into "MKP", so "PMKP-55" is sent
                // as "MKP-55".
                ids.add(final.replace("PMKP", "MKP"))
                types.add(categorType)
                qtys.add(it.mutableQuantity)
            }
            // The four lists are filled in the same loop, so index i of prices, ids, types and
            // qtys always describes the same cart item.
            val eventValues: MutableMap<String, Any> = HashMap()
            eventValues[AFInAppEventParameterName.PRICE] = prices
            eventValues[AFInAppEventParameterName.CONTENT_ID] = ids
            eventValues[AFInAppEventParameterName.CONTENT_TYPE] = types
            eventValues[AFInAppEventParameterName.CURRENCY] = "MXN"
            eventValues[AFInAppEventParameterName.QUANTITY] = qtys
            AppsFlyerLib.getInstance().logEvent(
                context,
                "af_initiated_checkout", eventValues
            )
        }
    }

    private fun checkGetCart() {
        // No event is logged while the cart LiveData has no value yet.
        checkoutViewModel.cart.value?.let {
            /** Appsflyer event */
            appsFlyerInitCheckoutEvent(it)
        }
    }

    /**
     * The flag is stored on the fragment before the request, so it is already set when the profile
     * result comes back. Calls without the argument reset it to false.
     */
    private fun fetchUserProfileFromDB(isFromSaveStateToStore: Boolean = false) {
        this.isFromSaveStateToStore = isFromSaveStateToStore
        userProfileViewModel.getProfileDb()
    }

    /**
     * Only the first contact is checked. An empty list, or a first contact whose addressId is
     * empty, counts as having no address.
     */
    private fun contactHasAddress(addresses: List<ContactData>): Boolean =
        addresses.isNotEmpty() && addresses[0].addressId.isNotEmpty()

    /**
     * These codes are matched against the code returned by AddressSelectedContract. Any other code
     * shows no message.
     */
    private val goContinue: Int = 1
    private val changeAddress: Int = 2

    private val requestActivityForResult: ActivityResultLauncher<DataIntentForResult> =
        registerForActivityResult(
            AddressSelectedContract()
        ) { dataContact ->
            val message = when (dataContact.code) {
                changeAddress -> {
                    getString(R.string.delivery_address_changed_label)
                }
                goContinue -> {
                    getString(R.string.address_added_text)
                }
                else -> null
            }

            message?.let { messageToSet ->
                checkoutActivity.showErrorMessage(
                    message = messageToSet,
                    closeActivity = CloseActivity.NONE
                )
            }
            // Continue is re-enabled for every result, including codes that show no message.
            btnContinue?.isEnabled = true
        }

    // Trims the field's text when it loses focus
    private val onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (!hasFocus) {
            (view as? TextInputEditText)?.let { editText ->
                editText.setText(editText.text.toString().trim())
            }
        }
    }

    private fun continueValidations() {
        // A registered user with an incomplete form has the profile updated first. The flag marks
        // that this update came from Continue. A complete form goes straight to delivery data.
        if (!checkoutActivity.isGuest) {
            if (!isFormCompleted) {
                updateUserProfileFromContinue = true
                editProfile(
                    personDeliveryAddress.firstName,
                    personDeliveryAddress.lastName,
                    personDeliveryAddress.phone1,
                    selectedGender
                )
            } else {
                fetchDeliveryData()
            }
        } else {
            val getProfileRequest = GetProfile()
            getProfileRequest.firstName = personDeliveryAddress.firstName
            getProfileRequest.lastName = personDeliveryAddress.lastName
            // The phone type is appended to the number, so "5512345678" with the default type
            // becomes "5512345678@C".
            getProfileRequest.phone1 = "${personDeliveryAddress.phone1}$phoneType"
            getProfileRequest.email1 = personDeliveryAddress.email1
            // The guest profile is built locally rather than fetched, and it becomes the cached
            // profile response.
            dataProfileResponse = getProfileRequest
            // These flags are set together so that the insert result follows the guest-continue
            // path and no other.
            isAddNewAddress = false
            isFromContinueValidationGuest = true
            isFromGuest = false
            isFromSetUserProfileInfo = false
            userProfileViewModel.insertProfileDb(dataProfileResponse)
        }
    }

    private fun editProfile(firstName: String, lastName: String, phone1: String, gender: String) {
        val editProfileRequest = EditProfileRequest()
        editProfileRequest.firstName = firstName
        editProfileRequest.lastName = lastName
        editProfileRequest.phone1 = phone1
        editProfileRequest.gender = gender
        checkoutActivity.showProgressDialog(
            requireActivity().getString(R.string.updating_info_label),
            requireActivity().getString(R.string.loading_waiting_moment_message)
        )
        // Each profile edit starts its re-login count again at one.
        reLoginTries = 1
        userProfileViewModel.updateProfile(editProfileRequest)
    }

    private fun fetchDeliveryData() {
        // Nothing happens, and the button state is left unchanged, while deliveryData has no
        // value.
        checkoutViewModel.deliveryData.value?.let {
            if (validateRecipientData()) {
                // Continue stays disabled while the next step runs. It is enabled again only when
                // validation fails or an address result comes back.
                btnContinue?.isEnabled = false
                // If any item needs a fitment, the store site is saved before payment. Otherwise
                // payment methods open directly.
                if (areAtLeastAFitment) {
                    setSaveSiteToStore()
                } else {
                    goToPaymentMethods()
                }
            } else {
                btnContinue?.isEnabled = true
            }
        }
    }

    private fun getItemVariant(item: CartOrderItem): String {
        return runCatching {
            // The size is used only when catEntField2 starts with "2". An empty catEntField2 makes
            // substring throw, and that is caught and returns "NA".
            if (item.catalogEntryView.catEntField2.substring(0, 1) == "2") {
                item.size.toString()
            } else {
                "NA"
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("NA")
    }
}
