/*
 * Runs the delivery step of checkout. It shows and validates the buyer's name, last name, phone
 * and email, shows the chosen delivery address or pickup store, and asks the server for delivery
 * dates before handing over to payment. Most work is driven by LiveData observers on the profile,
 * address, session and checkout view models. Private Boolean flags record which user action
 * started a request, so the observer that gets the answer knows the next step; for example
 * editProfile leads to a server profile refetch, then insertProfileDb, then the branch chosen by
 * those flags. Cart data comes from the activity-scoped CheckoutViewModel and from preferences
 * such as the cached "siteToStore" list, which decides how many items go home and how many go to a
 * store. onViewCreated binds views and registers observers before it starts the first profile and
 * contact loads, and onDestroyView cancels the pending home-delivery timer and drops the view
 * references.
 */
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
import com.vicmikhailau.maskededittext.MaskedFormatter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.veldedex.coppelapp.checkout.model.DataOrderItem
import com.veldedex.coppelapp.checkout.model.OrderItem
import com.veldedex.coppelapp.checkout.model.cart.CartPrice
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.ApiResponse
import com.vicmikhailau.maskededittext.MaskedWatcher
import com.veldedex.coppelapp.address.data.remote.response.GetAllPersonContactResponse
import com.veldedex.coppelapp.commons.Result
import java.util.regex.Pattern
import android.os.CountDownTimer
import androidx.lifecycle.Observer
import com.veldedex.coppelapp.address.domain.model.AnalyticsData
import com.veldedex.coppelapp.address.getVeldedexMkpTotalPrice
import com.veldedex.coppelapp.address.getMkpAnalyticsFormat
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.extension.toIntOrZero
import com.veldedex.coppelapp.session.presentation.LoginState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldedex.coppelapp.address.data.remote.response.FindPersonContactByIdResponse
import com.veldedex.coppelapp.checkout.model.orderOverview.Contact
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.presentation.profile.InsertProfileToDBState
import com.google.gson.Gson
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.checkout.view.adapters.CartItemsAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.veldedex.coppelapp.checkout.model.DeliveryDate
import com.veldedex.coppelapp.commons.getLoginRequest
import com.google.gson.reflect.TypeToken
import android.graphics.Typeface.BOLD
import android.graphics.Typeface.NORMAL
import androidx.core.content.ContextCompat
import java.util.ArrayList
import com.veldedex.coppelapp.checkout.model.DataGetDeliveryDate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.veldedex.coppelapp.address.data.remote.request.FindPersonContactById
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

/**
 * Delivery step of the checkout: the user's contact data (name, last name and phone) and the delivery address,
 * or the items that are picked up in store.
 */
@AndroidEntryPoint(Fragment::class)
class DeliveryDataFragment : Hilt_DeliveryDataFragment() {

    /**
     * Holds the ten-digit phone error text and a factory. newInstance takes no arguments, so the
     * fragment reads all of its input from the host activity, its view models and preferences.
     */
    companion object {
        const val ERROR_PHONE = "Ingrese tel\u00e9fono de 10 d\u00edgitos"

        fun newInstance() = DeliveryDataFragment()
    }

    /**
     * Cart sums split by product kind, filled by getItems from orderItemPrice.
     * sendScreenAddressToFirebase reports a zero total as "NA" and any other total truncated to
     * whole units, so 1499.9 is sent as "1499".
     */
    private var totalMkp: Double = 0.0
    private var totalCop: Double = 0.0

    /**
     * Assigned in onCreate when the host is a CheckoutActivity, and cast again in onViewCreated.
     * Nearly every flow calls into it for dialogs, navigation and shared checkout flags, so none
     * of them may run before the fragment is created.
     */
    private lateinit var checkoutActivity: CheckoutActivity

    /**
     * Like the other view fields, these radios are looked up in initViews and set back to null in
     * onDestroyView, so every use goes through a safe call.
     */
    private var mobilePhoneRadioBtn: RadioButton? = null
    private var housePhoneRadioBtn: RadioButton? = null
    private var fijoPhoneRadioBtn: RadioButton? = null

    private var sendToStoreLabel: View?=null
    private var sendToAddressLabel: TextView? = null

    private var tvPhoneInfo: TextView? = null
    private var ivPhoneInfo: ImageView? = null
    private var imageWarning: ImageView? = null
    private var maleRadioBtn: RadioButton? = null
    private var femaleRadioBtn: RadioButton? = null
    // Radio buttons
    private var rgGender: RadioGroup? = null

    // Labels
    private var tvGender: TextView? = null
    private var nameEditText: TextInputEditText? = null
    // Names
    private var nameInputLayout: TextInputLayout? = null

    private var lastNameEditText: TextInputEditText? = null
    private var lastNameInputLayout: TextInputLayout? = null

    private var phoneEditText: TextInputEditText? = null
    private var phoneInputLayout: TextInputLayout? = null
    private var radioGroupPhone: RadioGroup? = null

    private var emailEditText: TextInputEditText? = null
    // Email
    private var emailInputLayout: TextInputLayout? = null
    private var messageContainer : LinearLayout? = null

    private var namePickerEditText: TextInputEditText? = null
    private var namePickerInputLayout: TextInputLayout? = null

    private var lastNamePickerEditText: TextInputEditText? = null
    private var lastNamePickerInputLayout: TextInputLayout? = null

    private var phonePickerEditText: TextInputEditText? = null
    private var phonePickerInputLayout: TextInputLayout? = null

    // Motorcycle container
    private var otherBuyerMotorcycle: LinearLayout? = null

    // Texts
    private var tvStoreName: TextView? = null
    private var tvStoreAddress: TextView? = null
    private var tvStorePhone: TextView? = null
    private var tvStoreSchedule: TextView? = null
    private var toStoreContainer : View?=null

    private var addMissingInfo: TextView? = null
    private var confirmEmailLabelText: TextView? = null

    private lateinit var checkoutViewModel: CheckoutViewModel

    private var btnContinue: Button? = null
    // Other containers
    private var buttonContainer: MaterialCardView? = null
    private var addNewAddressButton: CustomButton? = null

    // Checkbox
    private var  storeCheckbox: CheckBox? = null
    private var containerChangeStore: View? = null
    // Buttons
    private var btnReSelectStore: Button? = null
    private var infoMsgTextView : TextView? = null

    private var selectedAddressContainer : View? = null
    private var txtAddressName: TextView? = null
    private var txtAddress: TextView? = null
    private var tvDeliveryCity: TextView? = null

    // Containers
    private var containerSelectStore: View? = null
    private var btnSelectStore: Button? = null
    private var contextView: View? = null

    // Containers for empty states
    private var badAddressContainer: View? = null
    private var chooseAnotherAddressBtn: Button? = null

    private var btnAddAddressForm : Button? = null
    private var containerStoreBadAddress: View? = null
    private var noAddressContainer: View? = null

    private var containerOtherPicker: View? = null

    private var addMissingInfoFromStore: TextView? = null
    private var completeInfoFromStore: ConstraintLayout? = null

    /**
     * Written by fetchUserProfileFromDB on every call. When true, the next DB profile fills
     * dataSaveSiteToStore and saves the store pickup instead of filling the form.
     */
    private var isFromSaveStateToStore: Boolean = false
    /**
     * totalBought and orderId come from the cart in getItemsOrders, and itemsMkp and itemsCop hold
     * pipe-joined SKUs or "NA". All four feed every sendScreenAddressToFirebase event.
     */
    private var totalBought: String = ""
    private var itemsMkp: String = ""
    private var itemsCop: String = ""
    private var coupon: String = ""
    private var orderId: String = ""

    /**
     * Scoped to the fragment through viewModels(). checkoutViewModel is instead taken from the
     * activity in onCreate, so cart, store and delivery data are shared with the rest of checkout.
     */
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    private val addressesViewModel: AddressesViewModel by viewModels()
    private val sessionViewModel: SessionViewModel by viewModels()

    private lateinit var analyticsViewModel: AnalyticsViewModel

    /**
     * Number of site-to-store items going to a store (site2store 1) and going home (any other
     * value), counted in setDataSiteToStore. They decide which sections show, which analytics
     * values are sent and whether the delivery-date request carries an addressId.
     */
    private var countToStore: Int = 0
    private var countToHome: Int = 0

    /**
     * True when the stored profile had first name, last name and phone, plus a gender for
     * logged-in users. manageProfileInfo sets it. continueValidations and onAddAddressFormPressed
     * read it to decide whether the profile must first be edited on the server.
     */
    private var isFormCompleted: Boolean = false
    private var isGetAllPersonContact: Boolean = false
    private var payment: String = ""

    /**
     * Left true unless a delivery-date response reports an undeliverable item; setDeliveryDate
     * puts it back to true after showing the unavailable-items modal.
     */
    private var availableProducts: Boolean = true
    /**
     * Indices of delivery-date entries that contain "1900-01-01"; setDeliveryDate only appends to
     * it.
     */
    private var noAvailableProductList: ArrayList<Int> = arrayListOf()

    /**
     * True when the first site-to-store item's catEntField2 starts with "3". It adds the store
     * number to the delivery-date request, changes the text of the store-unavailable dialog and
     * can trigger the other-buyer modal.
     */
    private var isProductBike: Boolean = false

    /**
     * Gender sent by editProfile. The gender radios switch it between "Female" and "Male", and
     * setProfileGuest copies a non-blank stored value into it.
     */
    private var selectedGender: String = "Female"

    /**
     * Created in initUserProfileWatchers. The validators copy trimmed names, the email and the
     * unmasked phone into it only when those pass, and the guest, profile and store-save flows
     * read them back.
     */
    private lateinit var personDeliveryAddress: PersonDeliveryAddress

    /**
     * The callers set one of isFromSetUserProfileInfo, isAddNewAddress,
     * isFromContinueValidationGuest and isFromGuest and clear the other three right before
     * insertProfileDb, and the insert observer branches on flags with these names.
     */
    private var isFromSetUserProfileInfo: Boolean = false
    /**
     * Set by setDataSiteToStore when a non-marketplace item's part number contains "IM". Once
     * true, continuing saves the site-to-store choice before payment instead of going straight to
     * payment.
     */
    private var areAtLeastAFitment: Boolean = false
    private var isFromContinueValidationGuest: Boolean = false

    private var isAddNewAddress: Boolean = false
    /**
     * Codes passed to updateProfileOrContinue: addAddress is 0, goContinue is 1 and changeAddress
     * is 2. goContinue and changeAddress are also the codes compared against the address screen's
     * result.
     */
    private var addAddress: Int = 0
    /**
     * Follow-ups after a profile edit. FromContinue and FromEdit are read by observeGetProfile and
     * setAddressValid. ToChooseAddress and ToContinue choose what validateProfileFromEdit does
     * once the contact list reloads.
     */
    private var updateUserProfileFromContinue: Boolean = false
    private var updateUserProfileToChooseAddress: Boolean = false
    private var updateUserProfileToContinue: Boolean = false
    private var updateUserProfileOnSelectNewAddress: Boolean = false

    private var isGetProfile: Boolean = false
    private var isUpdateProfile: Boolean = false
    /**
     * When true, the next server profile is copied into the local DB. updateUserProfileRequested
     * and any profile or edit error clear it.
     */
    private var updateUserProfileIsRequested: Boolean = false
    private var phoneType = "@C"

    private var isFromGuest: Boolean = false

    private var profileFailureCopy: TextView? = null

    /**
     * Each one makes observeGetProfile run its own follow-up for the next server profile.
     */
    private var updateUserProfileFromDialog: Boolean = false
    private var updateUserProfileFromEdit: Boolean = false
    /**
     * onResume sets reLoginRetriesLeft to 1 and setErrorProfile decrements it, which allows one
     * re-login per resume after a "-6" error.
     */
    private var reLoginRetriesLeft: Int = 0
    private var reLoginTries: Int = 1

    /**
     * dataAllPersonContact, dataContactId and dataSaveSiteToStore are created in onViewCreated.
     * dataStores is created only when at least one item goes to a store, and dataProfileResponse
     * only in the guest flows.
     */
    private lateinit var dataProfileResponse: GetProfile
    private lateinit var dataAllPersonContact: GetAllPersonContact
    private lateinit var dataStores: DataStores
    private lateinit var dataContactId: DataContactId
    private lateinit var dataSaveSiteToStore: DataSaveSiteToStore
    /**
     * Contact whose address is on screen. It is set from the first contact of the loaded list or
     * from the address screen result, and is kept when that screen returns null so the same
     * address can be applied again.
     */
    private var dataContact: ContactData? = null
    private lateinit var loginDataResponse: User

    /**
     * Mask for ten digits. unMaskedString returns only the digits, so "(55)12345678" becomes
     * "5512345678".
     */
    private var formatter = MaskedFormatter("(##)########")

    /**
     * Kept so onDestroyView can cancel the three-second home-delivery wait before its onFinish
     * touches views of a destroyed layout.
     */
    private var homeDeliveryTimer: CountDownTimer? = null

    /**
     * Sends one "af_initiated_checkout" event whose price, id, type and quantity lists are
     * parallel: index i in each list describes the same cart line. Nothing is sent for an empty
     * cart.
     */
    private fun appsFlyerInitCheckoutEvent(cart: ResponseCart) {
        if (cart.orderItem.isNotEmpty()) {
            val prices = arrayListOf<Any>()
            val ids = arrayListOf<Any>()
            val types = arrayListOf<Any>()
            val qtys = arrayListOf<Any>()
            cart.orderItem.map {
                // The category comes from the part-number prefix before the first dash: "IR" maps
                // to "ROPA", "IM" maps to "MUEBLE", and anything else maps to "NA".
                val typePN = it.catalogEntryView.partNumber.split("-")[0]
                val categorType = if (typePN == "IR") {
                    "ROPA"
                } else if (typePN == "IM") {
                    "MUEBLE"
                } else {
                    "NA"
                }
                // The id is rebuilt from the first two dash segments, with every "I" in the prefix
                // turned into "P". So "IR-123" becomes "PR-123", and "IMKP-7" becomes "PMKP-7",
                // which the replace below turns into "MKP-7".
                val productID = it.catalogEntryView.partNumber.split("-")
                val final = "${productID[0].replace("I", "P")}-${productID[1]}"
                // The effective price from getProductPrice is truncated by toInt, so 399.99 is
                // sent as 399.
                prices.add(getProductPrice(it.catalogEntryView.price).toInt())
                ids.add(final.replace("PMKP", "MKP"))
                types.add(categorType)
                qtys.add(it.mutableQuantity)
            }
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

    /**
     * Sends the AppsFlyer event only if the cart LiveData already holds a value when the view is
     * created.
     */
    private fun checkGetCart() {
        checkoutViewModel.cart.value?.let {
            /** Appsflyer event */
            appsFlyerInitCheckoutEvent(it)
        }
    }

    /**
     * Records whether the next DB profile is meant for the store save, then requests it; the
     * answer arrives in observeUserProfileFromDB. The default false resets the flag for ordinary
     * loads.
     */
    private fun fetchUserProfileFromDB(isFromSaveStateToStore: Boolean = false) {
        this.isFromSaveStateToStore = isFromSaveStateToStore
        userProfileViewModel.getProfileDb()
    }

    /**
     * A list counts as having an address only when its first contact has a non-empty addressId. An
     * empty list gives false without reading index 0.
     */
    private fun contactHasAddress(addresses: List<ContactData>): Boolean =
        addresses.isNotEmpty() && addresses[0].addressId.isNotEmpty()

    private val goContinue: Int = 1
    private val changeAddress: Int = 2

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * constructed, which the Activity Result API requires. The callback shows a message for the
     * returned code, re-enables continue and applies the returned address.
     */
    private val requestActivityForResult: ActivityResultLauncher<DataIntentForResult> =
        registerForActivityResult(
            AddressSelectedContract()
        ) { dataContact ->
            val message = when (dataContact?.code) {
                // Code 2 means the user picked another address and code 1 means one was added. Any
                // other code, or a null result, shows no message.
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
            // Continue may have been disabled before the address screen opened, so it is turned
            // back on whatever the result.
            btnContinue?.isEnabled = true
            onAddressResult(dataContact)
        }

    // Trims the field's text when it loses focus
    private val onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (!hasFocus) {
            (view as? TextInputEditText)?.let { editText ->
                editText.setText(editText.text.toString().trim())
            }
        }
    }

    private val TAG = DeliveryDataFragment::class.java.simpleName
    private var selectedAddress = false
    private var containerProducts: View? = null
    private var containerButtonHours: View? = null
    private var btnHours: Button? = null
    private var addressContainer: View? = null

    /**
     * Final gate before leaving the step, reached from setDeliveryDate once every item can be
     * delivered. A logged-in user with an incomplete profile first edits it on the server, and a
     * guest first stores the typed data in the local profile DB. Both paths end in
     * fetchDeliveryData.
     */
    private fun continueValidations() {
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
            // The guest phone is stored with its type suffix. For example, "5512345678" with the
            // mobile radio checked becomes "5512345678@C".
            val getProfileRequest = GetProfile()
            getProfileRequest.firstName = personDeliveryAddress.firstName
            getProfileRequest.lastName = personDeliveryAddress.lastName
            getProfileRequest.phone1 = "${personDeliveryAddress.phone1}$phoneType"
            getProfileRequest.email1 = personDeliveryAddress.email1
            dataProfileResponse = getProfileRequest
            isAddNewAddress = false
            // Only this insert flag stays true, so the insert observer continues with
            // fetchDeliveryData.
            isFromContinueValidationGuest = true
            isFromGuest = false
            isFromSetUserProfileInfo = false
            userProfileViewModel.insertProfileDb(dataProfileResponse)
        }
    }

    /**
     * Shows a progress dialog and sends the edit. observeUpdateUserProfile answers a success with
     * a server profile fetch, and observeGetProfile then runs whichever follow-up flag the caller
     * set. An error clears the request flag and closes the dialog.
     */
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
        reLoginTries = 1
        userProfileViewModel.updateProfile(editProfileRequest)
    }

    /**
     * Does nothing until delivery data has arrived. When the store-recipient fields pass, continue
     * is disabled against double taps. The flow then saves the site-to-store choice if a fitment
     * item exists, or goes straight to payment.
     */
    private fun fetchDeliveryData() {
        checkoutViewModel.deliveryData.value?.let {
            if (validateRecipientData()) {
                btnContinue?.isEnabled = false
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

    /**
     * Sends the size as the variant only for entries whose catEntField2 starts with "2". An empty
     * catEntField2 makes substring throw, and runCatching turns that into "NA".
     */
    private fun getItemVariant(item: CartOrderItem): String {
        return runCatching {
            if (item.catalogEntryView.catEntField2.substring(0, 1) == "2") {
                item.size.toString()
            } else {
                "NA"
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("NA")
    }

    /**
     * Recomputes both totals and both SKU lists from scratch and publishes them on
     * checkoutViewModel. Example: marketplace lines at "100" and "50.5" plus one own line at "300"
     * give totalMkp 150.5 and totalCop 300. A line with an empty part number is skipped; an empty
     * price adds nothing but the SKU is still listed.
     */
    private fun getItems(lCartOrderItem: ArrayList<CartOrderItem>) {
        totalMkp = 0.0
        totalCop = 0.0
        checkoutViewModel.totalCop = 0.0
        checkoutViewModel.totalMkp = 0.0
        val stringBuilderMkt = StringBuilder()
        val stringBuilderCop = StringBuilder()
        lCartOrderItem.forEachIndexed { _, orderItem ->
            val partNumber = orderItem.catalogEntryView.partNumber.isNotEmpty()
            if (partNumber) {
                if (orderItem.catalogEntryView.isMarketplaceProduct) {
                    if (orderItem.orderItemPrice.isNotEmpty()) {
                        totalMkp += orderItem.orderItemPrice.toDouble()
                    }
                    stringBuilderMkt.append(getSku(orderItem.catalogEntryView.partNumber))
                    stringBuilderMkt.append("|")
                } else {
                    if (orderItem.orderItemPrice.isNotEmpty()) {
                        totalCop += orderItem.orderItemPrice.toDouble()
                    }
                    stringBuilderCop.append(getSku(orderItem.catalogEntryView.partNumber))
                    stringBuilderCop.append("|")
                }
            }
        }
        // Each SKU was followed by "|", and removeLastChar drops the trailing one, so "PR-1|PM-2|"
        // becomes "PR-1|PM-2". A kind with no items becomes "NA".
        itemsMkp = if (stringBuilderMkt.isNotEmpty()) {
            removeLastChar(stringBuilderMkt)
        } else {
            "NA"
        }
        itemsCop = if (stringBuilderCop.isNotEmpty()) {
            removeLastChar(stringBuilderCop)
        } else {
            "NA"
        }
        checkoutViewModel.productsMkp = itemsMkp
        checkoutViewModel.productsCop = itemsCop
        checkoutViewModel.totalMkp = totalMkp
        checkoutViewModel.totalCop = totalCop
    }

    /**
     * Reads the order id and total only when the cart is loaded; otherwise the fields keep their
     * earlier values.
     */
    private fun getItemsOrders() {
        val cart = checkoutViewModel.cart.value
        if (cart != null) {
            orderId = cart.orderId
            totalBought = cart.saleResume.total
            if (cart.orderItem.isNotEmpty()) {
                getItems(cart.orderItem)
            }
        }
    }

    /**
     * Uses the "Offer" price only when it is positive and below the "Display" price. Display 500
     * with Offer 399 gives 399; Offer 0 or Offer 600 gives 500. With no Display entry the result
     * is 0.0, since no offer can be below zero. A later entry of the same usage overwrites an
     * earlier one.
     */
    private fun getProductPrice(prices: ArrayList<CartPrice>): Double {
        var priceDisplay = 0.0
        var priceOffer = 0.0

        prices.forEach { price ->
            if (price.usage == "Display") {
                priceDisplay = price.value.toDouble()
            }
            if (price.usage == "Offer") {
                priceOffer = price.value.toDouble()
            }
        }

        return if (priceOffer > 0.0 && priceOffer < priceDisplay) {
            priceOffer
        } else {
            priceDisplay
        }
    }

    /**
     * Reads the latest DB profile, so the LiveData must already have emitted. A state without a
     * profile yields an empty GetProfile.
     */
    private fun getProfile(): GetProfile {
        return userProfileViewModel.getProfileDbLiveData.value!!.getProfile ?: GetProfile()
    }

    /**
     * Maps the prefix to an analytics SKU. "IR-12" gives "PR-12", "IM-9" gives "PM-9", any other
     * prefix gives "MKP-" plus the second segment, and a part number with no dash gives "NA".
     */
    private fun getSku(partNumber: String): String {
        val sKUSplit = partNumber.split("-")
        var sku = "NA"
        if (sKUSplit.getOrNull(1) != null) {
            sku = when (sKUSplit[0]) {
                "IR" -> "PR-" + sKUSplit[1]
                "IM" -> "PM-" + sKUSplit[1]
                else -> "MKP-" + sKUSplit[1]
            }
        }
        return sku
    }

    /**
     * Called after a successful logout. CLEAR_TOP removes any activities stacked above an existing
     * home screen, so checkout does not stay in the back stack.
     */
    private fun goHome() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun goToAddressActivity(
        isObligatoryCFDI: Boolean = false,
        cartTotal: String = "",
        fromCheckoutCombosForm: Boolean = true,
        isCheckoutScreen: Boolean = false
    ) {
        // Does nothing while the fragment is detached. The address screen's result comes back to
        // the requestActivityForResult callback.
        activity?.let {
            requestActivityForResult.launch(
                DataIntentForResult(
                    it,
                    manageAnalyticsDataToAddress(),
                    false,
                    true,
                    isObligatoryCFDI,
                    cartTotal,
                    fromCheckoutCombosForm,
                    isCheckoutScreen
                )
            )
        }
    }

    /**
     * Collaborators go to their own step. Other users get the "bCreditoVeldedexTotal" preference
     * set to true before payment methods open, and the guest-continue flag is cleared so a later
     * profile insert does not continue a second time.
     */
    private fun goToPaymentMethods() {
        if (checkoutActivity.isCollaborator) {
            checkoutActivity.goToCollaboratorFragment()
        } else {
            Helpers.setPrefeBool("bCreditoVeldedexTotal", true)
            checkoutActivity.goToPaymentMethods()
            isFromContinueValidationGuest = false
        }
    }

    /**
     * The search term is the first word of the first unavailable item's name, so "Sala Moderna"
     * gives "Sala". With no such items the term is empty.
     */
    private fun goToSearchTerm() {
        val firstNoInventary = checkoutViewModel.noInventoryArray.value?.let {
            if (it.isNotEmpty()) {
                it[0].catalogEntryView.name.split(" ")[0]
            } else {
                ""
            }
        } ?: run {
            ""
        }

        val intent = Intent(requireActivity(), SubCategoriaActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("typeScreen", SEARCH_BY_TERM)
        bundle.putString("searchTerm", firstNoInventary)
        bundle.putBoolean("showToolbarTitle", true)
        bundle.putString("cTitulo", firstNoInventary)
        bundle.putString("searchWord", firstNoInventary)
        bundle.putString("route", "termino")
        bundle.putString("suggestedWords", "NA")
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Clears the guest routing flag, logs the tap and requests stores; observeGetStores opens the
     * map list when they arrive. dataStores exists only when some item goes to a store.
     */
    private fun handleSelectStore() {
        this.isFromGuest = false
        val interaction = getString(R.string.chose_store)
        sendScreenAddressToFirebase("/co-datos-entrega", "i", interaction, "", "")
        checkoutViewModel.callStores(dataStores)
    }

    private fun initHideDeliveryDataInfoABTesting() {
        checkoutViewModel.removeCopyExtraInfo.value?.let { removeCopyExtraInfo ->
            if (removeCopyExtraInfo) {
                confirmEmailLabelText?.let { it.visibility = View.VISIBLE }
                radioGroupPhone?.let { it.visibility = View.VISIBLE }
            } else {
                confirmEmailLabelText?.let { it.visibility = View.GONE }
                radioGroupPhone?.let { it.visibility = View.INVISIBLE }
                phoneType = "@F"
            }
        }
    }

    /**
     * Rebuilds the order lines from the cart JSON cached in the "getCart" preference. A response
     * with an errorCode or without "orderItem" gives an empty list.
     */
    private fun initListOfOrderItems(): ArrayList<DataOrderItem> {
        val apiBody = Helpers.gson.fromJson(Helpers.getPrefe("getCart", ""), ApiBody::class.java)
        val orderItemList = ApiResponse(apiBody.data).response
        var orderItem: OrderItem? = null
        var orderItemArray: ArrayList<DataOrderItem> = ArrayList()
        if (orderItemList.get("errorCode") == null) {
            if (orderItemList.has("orderItem") ) {
                val listAsJsonArray = orderItemList.get("orderItem").asJsonArray
                orderItem = OrderItem(listAsJsonArray)
            }
        }
        if (orderItem != null) {
            orderItemArray = orderItem.orderItem
        }

        return orderItemArray
    }

    /**
     * Must run before any validator or watcher writes into personDeliveryAddress, because it
     * creates that object. The picker-name watchers flag any text that is not ASCII letters and
     * spaces, and keep the last error shown when the field is emptied.
     */
    private fun initUserProfileWatchers() {
        this.personDeliveryAddress = PersonDeliveryAddress()
        listenerEmailEditText()
        listenerName()
        listenerPhoneEditText()

        namePickerEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (namePickerEditText?.text.toString().isNotEmpty()) {
                    if (!isOnlyAcceptedLetters(namePickerEditText?.text.toString().trim { it <= ' ' })) {
                        namePickerInputLayout?.error = getString(R.string.error_name_form)
                        namePickerInputLayout?.isErrorEnabled = true
                    } else {
                        namePickerInputLayout?.error = null
                        namePickerInputLayout?.isErrorEnabled = false
                    }
                }
            }
        })

        lastNamePickerEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (lastNamePickerEditText?.text.toString().isNotEmpty()) {
                    if (!isOnlyAcceptedLetters(lastNamePickerEditText?.text.toString().trim { it <= ' ' })) {
                        lastNamePickerInputLayout?.isErrorEnabled = true
                        lastNamePickerInputLayout?.error = getString(R.string.error_last_name_form)
                    } else {
                        lastNamePickerInputLayout?.error = null
                        lastNamePickerInputLayout?.isErrorEnabled = false
                    }
                }
            }
        })

        // The mask watcher formats the phone while it is typed. listenerPhoneEditText, added just
        // before, validates the same text.
        phoneEditText?.let { editText -> editText.addTextChangedListener(MaskedWatcher(formatter, editText)) }

        // The starting phone type follows whichever radio the layout has checked. With neither
        // checked, phoneType keeps its current value.
        if (mobilePhoneRadioBtn?.isChecked == true) {
            this.phoneType = "@C"
        } else if (fijoPhoneRadioBtn?.isChecked == true) {
            this.phoneType = "@F"
        }
    }

    /**
     * Binds the view references once per created view; onDestroyView sets most of them back to
     * null.
     */
    private fun initViews(view: View) {
        containerSelectStore = view.findViewById(R.id.containerSelectStore)
        containerChangeStore = view.findViewById(R.id.containerChangeStore)
        tvStoreName = view.findViewById(R.id.tvStoreName)
        tvStoreAddress = view.findViewById(R.id.tvStoreAddress)
        tvStoreSchedule = view.findViewById(R.id.tvStoreSchedule)
        tvStorePhone = view.findViewById(R.id.tvStorePhone)
        btnReSelectStore = view.findViewById(R.id.btnReSelectStore)
        btnSelectStore = view.findViewById(R.id.btnSelectStore)
        btnContinue = view.findViewById(R.id.btnContinue)
        buttonContainer = view.findViewById(R.id.buttonContainer)
        storeCheckbox = view.findViewById(R.id.storeCheckbox)
        namePickerInputLayout = view.findViewById(R.id.namePickerInputLayout)
        namePickerEditText = view.findViewById(R.id.namePickerEditText)
        lastNamePickerInputLayout = view.findViewById(R.id.lastNamePickerInputLayout)
        lastNamePickerEditText = view.findViewById(R.id.lastNamePickerEditText)
        phonePickerInputLayout = view.findViewById(R.id.phonePickerInputLayout)
        phonePickerEditText = view.findViewById(R.id.phonePickerEditText)

        mobilePhoneRadioBtn = view.findViewById(R.id.mobilePhoneRadioBtn)
        housePhoneRadioBtn = view.findViewById(R.id.housePhoneRadioBtn)
        messageContainer = view.findViewById(R.id.messageContainer)
        btnAddAddressForm = view.findViewById(R.id.btnAddAddressForm)
        emailInputLayout = view.findViewById(R.id.emailInputLayout)
        emailEditText = view.findViewById(R.id.emailEditText)
        nameInputLayout = view.findViewById(R.id.nameInputLayout)
        nameEditText = view.findViewById(R.id.nameEditText)
        lastNameInputLayout = view.findViewById(R.id.lastNameInputLayout)
        lastNameEditText = view.findViewById(R.id.lastNameEditText)
        phoneInputLayout = view.findViewById(R.id.phoneInputLayout)
        phoneEditText = view.findViewById(R.id.phoneEditText)
        selectedAddressContainer = view.findViewById(R.id.selectedAddressContainer)
        badAddressContainer = view.findViewById(R.id.badAddressContainer)
        noAddressContainer = view.findViewById(R.id.noAddressContainer)
        chooseAnotherAddressBtn = view.findViewById(R.id.chooseAnotherAddressBtn)
        tvGender = view.findViewById(R.id.tvGender)
        rgGender = view.findViewById(R.id.rgGender)
        femaleRadioBtn = view.findViewById(R.id.femaleRadioBtn)
        maleRadioBtn = view.findViewById(R.id.maleRadioBtn)
        sendToAddressLabel = view.findViewById(R.id.sendToAddressLabel)
        tvDeliveryCity = view.findViewById(R.id.tvDeliveryCity)
        toStoreContainer = view.findViewById(R.id.toStoreContainer)
        sendToStoreLabel = view.findViewById(R.id.sendToStoreLabel)
        tvPhoneInfo = view.findViewById(R.id.tvPhoneInfo)
        ivPhoneInfo = view.findViewById(R.id.ivPhoneInfo)
        otherBuyerMotorcycle = view.findViewById(R.id.otherBuyerMotorcycle)
        addNewAddressButton = view.findViewById(R.id.addNewAddressButton)
        infoMsgTextView = view.findViewById(R.id.infoMsgTextView)
        confirmEmailLabelText = view.findViewById(R.id.confirmEmailLabelText)
        radioGroupPhone = view.findViewById(R.id.radioGroupPhone)
        addMissingInfo = view.findViewById(R.id.addMissingInfo)
        addMissingInfoFromStore = view.findViewById(R.id.addMissingInfoFromStore)
        completeInfoFromStore = view.findViewById(R.id.completeInfoFromStore)
        containerOtherPicker = view.findViewById(R.id.containerOtherPicker)
        txtAddressName = view.findViewById(R.id.txtAddressName)
        txtAddress = view.findViewById(R.id.txtAddress)

        fijoPhoneRadioBtn = view.findViewById(R.id.fijoPhoneRadioBtn)

        profileFailureCopy = view.findViewById(R.id.copyText)

        imageWarning = view.findViewById(R.id.imageExclamation)
        contextView = view
    }

    /**
     * The contact counts as valid unless street, references, interior number, zip code and street2
     * are all blank. One filled field, such as only a zip code, is enough.
     */
    private fun isContactAddressValid (data: ContactData): Boolean = !(data.street.trim().isEmpty() && data.referencias.trim().isEmpty() && data.numInt.trim().isEmpty() && data.zipCode.trim().isEmpty() && data.street2.trim().isEmpty())

    /**
     * Checks the first contact of the last successful contact-list load. A blank street, street2,
     * exterior number, neighborhood, references or zip code marks it incomplete. With no
     * successful load it reports complete.
     */
    private fun isIncompleteAddress(): Boolean {
        val addressesViewModel = addressesViewModel
        val data = (addressesViewModel.getAllPersonContactLiveData.value as? Result.Success<GetAllPersonContactResponse>)?.data

        return if(data != null){
            val contactData: ContactData = data.contact[0]
            (contactData.street.trim().isEmpty() || contactData.street2.trim().isEmpty() ||
                    contactData.numExt.trim().isEmpty() || contactData.neighborhood.trim().isEmpty() ||
                    contactData.referencias.trim().isEmpty() || contactData.zipCode.trim().isEmpty())
        }else{
            false
        }
    }

    /**
     * Runs the three validators, which also set field errors and copy valid values into
     * personDeliveryAddress. The form is complete only when their summed error count is zero; a
     * bad email plus an empty last name gives 2.
     */
    private fun isFormDataComplete (): Boolean{
         val checkErrores = validateEmailEditText()+validateUserName()+validateUserPhone()
        return   checkErrores <= 0
    }

    private  fun isEmailValid(email: String): Boolean {
        val pattern: Pattern = Pattern.compile(
            "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$",
            Pattern.CASE_INSENSITIVE
        )
        return pattern.matcher(email).matches()
    }

    /**
     * Marks the email field while typing. An empty field changes nothing here, so
     * validateEmailEditText is what reports a missing email.
     */
    private fun listenerEmailEditText(){
        emailEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (emailEditText?.text.toString().isNotEmpty()) {

                    if(isEmailValid(emailEditText?.text.toString().trim())){
                        emailInputLayout?.error = null
                        emailInputLayout?.isErrorEnabled = false
                    }else {
                        emailInputLayout?.error = getString(R.string.error_email_form)
                        emailInputLayout?.isErrorEnabled = true
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    /**
     * Same live check for first and last name. Only validateUserName writes the stored values.
     */
    private fun listenerName() {
        nameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (nameEditText?.text.toString().isNotEmpty()) {
                    if(isOnlyAcceptedLetters(nameEditText?.text.toString().trim())){
                        nameInputLayout?.error = null
                        nameInputLayout?.isErrorEnabled = false
                    }else {
                        nameInputLayout?.error = getString(R.string.error_name_form)
                        nameInputLayout?.isErrorEnabled = true
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) = Unit
        })

        lastNameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (lastNameEditText?.text.toString().isNotEmpty()) {
                    if(isOnlyAcceptedLetters(lastNameEditText?.text.toString().trim())){
                        lastNameInputLayout?.error = null
                        lastNameInputLayout?.isErrorEnabled = false
                    }else {
                        lastNameInputLayout?.isErrorEnabled = true
                        lastNameInputLayout?.error = getString(R.string.error_last_name_form)
                    }
                }
            }
            override fun afterTextChanged(editable: Editable) = Unit
        })
    }

    /**
     * True only for a non-empty string of ASCII letters and spaces. Accented letters, digits and
     * hyphens fail, so "Maria" passes and "Ana-Luz" does not.
     */
    private fun isOnlyAcceptedLetters(inputText: String?): Boolean {
        return if(inputText != null) {
            return if (inputText.isNotEmpty()) {
                val regex = Pattern.compile("^[a-zA-Z ]+$")
                regex.matcher(inputText).matches()
            } else false
        } else false
    }

    /**
     * Validates on every change. Once ten digits are present, it copies them and the current phone
     * type into personDeliveryAddress and hides the phone hint. Typing "(55)1234" leaves eight
     * digits and shows the ten-digit error.
     */
    private fun listenerPhoneEditText() {
        phoneEditText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val match = formatter.formatString(phoneEditText?.text.toString())
                val phoneNumber = match?.unMaskedString

                if (phoneNumber.isNullOrEmpty()) {
                    phoneInputLayout?.isErrorEnabled = true
                    phoneInputLayout?.error = getString(R.string.error_phone_form)
                }  else if (phoneNumber.length < 10) {
                    phoneInputLayout?.isErrorEnabled = true
                    phoneInputLayout?.error = "Ingrese teléfono de 10 dígitos"
                } else {
                    phoneInputLayout?.isErrorEnabled = false
                    phoneInputLayout?.error = null
                    personDeliveryAddress.phone1 = phoneNumber
                    personDeliveryAddress.phone1Type = phoneType
                    if (tvPhoneInfo != null && tvPhoneInfo?.visibility == View.VISIBLE) {
                        tvPhoneInfo?.visibility = View.GONE
                        ivPhoneInfo?.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    /**
     * Shows either the bad-address notice or the continue button, never both.
     */
    private fun manageAddressComponents(isAddressComplete: Boolean) {
        if (isAddressComplete) {
            badAddressContainer?.visibility = View.GONE
            buttonContainer?.visibility = View.VISIBLE
        } else {
            badAddressContainer?.visibility = View.VISIBLE
            buttonContainer?.visibility = View.GONE
        }
    }

    /**
     * It takes the values from the cart object and puts them in analytics objects
     */
    private fun manageAnalyticsDataToAddress() : AnalyticsData {
        // The navigation fields are fixed values. The cart fields keep their defaults when no cart
        // is loaded.
        val analyticsData = AnalyticsData()
        analyticsData.navRoute = getString(R.string.addressNavRouteCheckout)
        analyticsData.navEventType = "s"

        checkoutViewModel.cart.value?.let { cart ->
            val analyticsSkus = cart.orderItem.getMkpAnalyticsFormat()
            val analyticsPrices = cart.orderItem.getVeldedexMkpTotalPrice()

            analyticsData.cartId = cart.orderId
            analyticsData.cartAmount = cart.saleResume.total.toIntOrZero()
            analyticsData.mpAmount = analyticsPrices.marketplaceTotalPrice
            analyticsData.pcAmount = analyticsPrices.totalPrice

            if (analyticsSkus.productList.isNotBlank()) {
                val prods = analyticsSkus.productList.toString()
                // drop(1) removes the first character of the built list string before it is
                // stored.
                analyticsData.productListVeldedex = prods.drop(1)
            }

            if (analyticsSkus.marketplaceProductList.isNotBlank()) {
                val prodsIntl = analyticsSkus.marketplaceProductList.toString()
                analyticsData.productListMkp = prodsIntl.drop(1)
            }
        }
        return analyticsData
    }

    /**
     * An error stops the flow after printing. Only a successful login with a user reloads the
     * contact list, which retries the load that failed.
     */
    private fun manageLoginResult(result: LoginState) {
        result.error?.let { error ->
            // An error with message "-10" ends the session
            if (error.message.toString() == "-10")
                sessionViewModel.callLogout()
            error.printStackTrace()
            return
        }
        result.user?.let {
            addressesViewModel.fetchGetAllPersonContact(dataAllPersonContact)
        }
    }

    /**
     * With no selected address, the address screen opens and the typed guest data is published for
     * it. Otherwise the selected-address card replaces the empty state.
     */
    private fun manageNewAddress() {
        if (checkoutActivity.isAddressSelected.not()) {
            goToAddressActivity(true)
            checkoutViewModel.guestDeliveryAddress.value = personDeliveryAddress
        } else {
            selectedAddressContainer?.visibility = View.VISIBLE
            noAddressContainer?.visibility = View.GONE
        }
    }

    /**
     * Fills the contact form from the DB profile and sets isFormCompleted. A logged-in user starts
     * incomplete when the stored gender is blank. Any blank first name, last name or phone also
     * marks the form incomplete and leaves that field editable. Example: a logged-in profile with
     * a gender, both names and a phone locks the fields and sets isFormCompleted to true.
     */
    private fun manageProfileInfo(profile: GetProfile) {
        var isIncomplete = if (checkoutActivity.isGuest.not()) {
            setProfileGuest(profile)
        } else {
            false
        }

        if (profile.firstName.trim().isNotEmpty())
            setNameProfile(profile)
        else {
            nameEditText?.isEnabled = true
            isIncomplete = true
        }
        if (profile.lastName.trim().isNotEmpty())
            setLastName(profile)
        else {
            lastNameEditText?.isEnabled = true
            isIncomplete = true
        }
        if (profile.phone1.trim().isNotEmpty())
            setPhone(profile)
        else {
            // The missing-phone hint is shown to logged-in users only.
            if (!checkoutActivity.isGuest) {
                tvPhoneInfo?.visibility = View.VISIBLE
                ivPhoneInfo?.visibility = View.VISIBLE
            }
            phoneEditText?.isEnabled = true
            isIncomplete = true
        }
        setUserEmail()
        isFormCompleted = !isIncomplete
    }

    /**
     * Switches every site-to-store item to home delivery (site2store 0) and saves the list back to
     * "siteToStore", so setDataSiteToStore counts them as home items next time.
     */
    private fun moveItemsToHomeDelivery() {

        checkoutActivity.showProgressDialog(getString(R.string.progressTittleSiteToStore),
        getString(R.string.progressMessageSiteToStore))

        for (combination in dataSaveSiteToStore.items) {
            combination.site2store = 0
            ++countToHome
        }
        val json = Helpers.gson.toJson(dataSaveSiteToStore.items)
        Helpers.setPrefe("siteToStore", json)

        val layout = layoutInflater.inflate(R.layout.layout_store_to_home_complete, null)
        val ibExit = layout.findViewById<View>(R.id.ibExit) as ImageView

        val dialog = MaterialAlertDialogBuilder(requireContext()).setView(layout).setCancelable(false).create()
        ibExit.setOnClickListener { dialog.dismiss() }
        // After three seconds (the one-second ticks are ignored) the progress dialog closes and
        // the layout switches to home delivery. The address card shows when a complete address is
        // selected; otherwise the no-address state shows.
        val  timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                homeDeliveryTimer = null
                checkoutActivity.hideProgressDialog()
                if (checkoutActivity.isAddressSelected && !isIncompleteAddress()) {
                    sendToAddressLabel?.visibility = View.VISIBLE
                    buttonContainer?.visibility = View.VISIBLE
                    selectedAddressContainer?.visibility = View.VISIBLE
                } else {
                    sendToAddressLabel?.visibility = View.VISIBLE
                    noAddressContainer?.visibility = View.VISIBLE
                    if (checkoutActivity.isGuest.not())
                        messageContainer?.visibility = View.VISIBLE
                }
                toStoreContainer?.visibility = View.GONE
                sendToStoreLabel?.visibility = View.INVISIBLE
                // The store label stays INVISIBLE rather than GONE, so its margins are zeroed to
                // take up less room.
                val param = sendToStoreLabel?.layoutParams as ConstraintLayout.LayoutParams
                param.setMargins(0,0,0,0)
                sendToStoreLabel?.layoutParams = param
                // With countToStore at 0, later checks treat the order as home delivery only.
                countToStore = 0
                dialog.show()
            }

        }
        timer.start()
        homeDeliveryTimer = timer
    }

    /**
     * Each error posted to checkoutViewModel closes the progress dialog and shows its userMessage
     * in an OK dialog.
     */
    private fun observeError(activity: CheckoutActivity) {
        checkoutViewModel.error.observe(viewLifecycleOwner, Observer<DataError> { error ->
            activity.hideProgressDialog()
            MaterialAlertDialogBuilder(requireContext()).setMessage(error.userMessage)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }.show()
        })
    }

    private fun handleObservedError(
        checkoutActivity: CheckoutActivity,
        deliveryDataFragment: DeliveryDataFragment,
        errorData: DataError?,
    ) {
        errorData?.let { error ->
            when (error.method) {
                checkoutActivity.getString(R.string.callPreCheckoutError) -> {
                    deliveryDataFragment.checkoutActivity.hideProgressDialog()
                }
                checkoutActivity.getString(R.string.callGetDeliveryDateError) -> {
                    Helpers.setPrefe("dFechaEntregaEstimada","2-5 Habiles")
                }
                checkoutActivity.getString(R.string.callEditUserProfileError) -> {
                    deliveryDataFragment.updateUserProfileIsRequested = false
                    deliveryDataFragment.checkoutActivity.hideProgressDialog()
                }
                checkoutActivity.getString(R.string.callSaveSiteToStoreError) -> {
                    deliveryDataFragment.checkoutActivity.hideProgressDialog()
                    deliveryDataFragment.btnContinue?.isEnabled = true
                    deliveryDataFragment.checkoutActivity.showBottomSheetDialog(
                        "Ups", error.userMessage, false, false
                    )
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

    /**
     * Receives the result of the re-login started by setErrorProfile.
     */
    private fun observeFetchLogin(){
        sessionViewModel.loginLiveData.observe(viewLifecycleOwner) { state ->
            manageLoginResult(state)
        }
    }

    /**
     * Only a successful logout leaves checkout; errors are printed.
     */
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

    /**
     * Recipient details for the selected address, requested by setDeliveryAddress. Both outcomes
     * close the progress dialog that setDeliveryAddress opened, and Loading is ignored.
     */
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

    /**
     * Drives the address section from the contact list. A first contact with an addressId is shown
     * directly for guests. For logged-in users it goes through setAddressValid when any address
     * field is filled, or setFirstAddressData when all are blank. With no address the empty state
     * shows. An exception while applying the list is printed, so the observer stays registered.
     */
    private fun observeGetAllPersonContact(){
        addressesViewModel.getAllPersonContactLiveData.observe(viewLifecycleOwner){result ->
            when(result){
                is Result.Success ->{
                    val response = result.data
                    try {
                        if(contactHasAddress(response.contact))
                        {
                            if(checkoutActivity.isGuest)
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
                            // The add-address hint is shown to logged-in users only.
                            if (!checkoutActivity.isGuest) {
                                messageContainer?.visibility = View.VISIBLE
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                is Result.Error ->{
                    val exception = result.error
                    // A "-6" failure can trigger one re-login; see setErrorProfile.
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
                // Stays false until the next response. Continue is re-enabled so the user is
                // not stuck after the dialog.
                availableProducts = false
                checkoutActivity.hideProgressDialog()
                val message = getString(R.string.one_product_is_not_available)
                checkoutActivity.showBottomSheetDialog("Ups",message,false,false)
                btnContinue?.isEnabled = true
            }else{
                availableProducts = true
                // Processes the dates and, when every item is deliverable, continues the checkout.
                setDeliveryDate(it)
            }
        }
    }

    /**
     * Routes each fresh server profile by the pending update flags. Several flags can be set at
     * once, and every matching follow-up runs in the order below. An error clears the request flag
     * and closes the dialog.
     */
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
            state.error?.let {
                updateUserProfileIsRequested = false
                checkoutActivity.hideProgressDialog()
            }

        }
    }

    /**
     * Handles three streams. A store list opens the map so the user can pick a store. A picked
     * store fills the store card and dataSaveSiteToStore.storeNumber. A site-to-store save result
     * moves to payment.
     */
    private fun observeGetStores() {
        checkoutViewModel.stores.observe(viewLifecycleOwner){
            checkoutActivity.goToMapListFragment()
        }

        checkoutViewModel.store.observe(viewLifecycleOwner){
            it?.let {
                // The picked store is cached as JSON in the "selectedStore" preference.
                Helpers.setPrefe("selectedStore", Helpers.gson.toJson(it))
                containerSelectStore?.visibility = View.GONE
                containerChangeStore?.visibility = View.VISIBLE
                tvStoreName?.text = it.name
                tvStoreAddress?.text = it.address
                tvStoreSchedule?.text = it.schedule
                tvStorePhone?.text = it.phone
                dataSaveSiteToStore.storeNumber = it.id

                // Continue shows only when a complete home address is also selected.
                if( checkoutActivity.isAddressSelected && !isIncompleteAddress())
                    buttonContainer?.visibility = View.VISIBLE
            }
        }

        checkoutViewModel.metaSiteToStore.observe(viewLifecycleOwner){
            it?.let {
                 checkoutActivity.hideProgressDialog()
                 goToPaymentMethods()
            }
        }
    }

    /**
     * Ignores loading emissions and routes only the finished insert.
     */
    private fun observeInsertProfile() {
        userProfileViewModel.insertProfileDbLiveData.observe(viewLifecycleOwner) { state ->
            if (!state.isLoading) observeInsertProfile(state)
        }
    }

    /**
     * The first true branch wins, so a guest address re-selection beats a new-address request,
     * which beats the guest continue and the profile sync. Nothing runs when no branch matches.
     */
    private fun observeInsertProfile(state: InsertProfileToDBState) {
        with(state) {
            when {
                isFromGuest -> {
                    checkoutActivity.isNewAddress = false
                    checkoutActivity.isAddressSelected = false
                    goToAddressActivity(true, dataContactId.addressId)
                    checkoutViewModel.guestDeliveryAddress.value = personDeliveryAddress
                }

                isAddNewAddress -> manageNewAddress()
                isFromContinueValidationGuest -> fetchDeliveryData()

                isFromSetUserProfileInfo -> {
                    val gson = Gson()
                    checkoutActivity.hideProgressDialog()
                    // Reloads the logged-in customer from the "cliente" preference. When that
                    // preference is blank, the DB profile is not read again.
                    val customerDB = Helpers.getPrefe("cliente", "")
                    if (customerDB.trim { it <= ' ' } != "") {
                        loginDataResponse = gson.fromJson(customerDB, User::class.java)
                        fetchUserProfileFromDB()
                    }
                }
            }
        }
    }

    /**
     * Wires the address, continue and store buttons. The re-select button logs the default store
     * id before reopening the map list.
     */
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

    /**
     * A successful edit does not update the form directly. It triggers a server profile fetch, and
     * observeGetProfile handles the result.
     */
    private fun observeUpdateUserProfile() {
        userProfileViewModel.updateProfileLiveData.observe(viewLifecycleOwner) {
            with(it) {
                if (editProfile != null) {
                    userProfileViewModel.getProfile(ConsultProfileRequest())
                }
                if (error != null) {
                    updateUserProfileIsRequested = false
                    checkoutActivity.hideProgressDialog()
                }
            }
        }
    }

    /**
     * Each DB profile either feeds the store-pickup save started by setSaveSiteToStore or fills
     * the form, and is then checked for completeness. A load error shows the phone hint to
     * logged-in users.
     */
    private fun observeUserProfileFromDB() {
        userProfileViewModel.getProfileDbLiveData.observe(viewLifecycleOwner) {
            with(it) {
                if (getProfile != null) {
                    if (isFromSaveStateToStore) {
                        dataSaveSiteToStore.nameClient = getProfile.firstName
                        dataSaveSiteToStore.surnameClient = getProfile.lastName
                        dataSaveSiteToStore.nameRecipient = personDeliveryAddress.nameRecipient
                        dataSaveSiteToStore.surnameRecipient = personDeliveryAddress.surnameRecipient
                        dataSaveSiteToStore.emailClient = getProfile.email1
                        dataSaveSiteToStore.phoneClient = getProfile.phone1
                        // The addressId comes from the preference that setDeliveryAddress writes
                        // for the selected contact.
                        dataSaveSiteToStore.addressId =
                            Helpers.getPrefe("addressId", "")
                        checkoutViewModel.callSaveSiteToStore(dataSaveSiteToStore)
                    } else {
                        manageProfileInfo(getProfile)
                    }
                    validProfileComplete(getProfile)
                }
                if (error != null) {
                    if (!checkoutActivity.isGuest) {
                        tvPhoneInfo?.visibility = View.VISIBLE
                        ivPhoneInfo?.visibility = View.VISIBLE
                    }
                    error.printStackTrace()
                }
            }
        }
    }

    /**
     * Validates the contact form first, then disables the add button until onAddressResult turns
     * it back on. Guests save their typed data locally and then open the address screen. Logged-in
     * users with an incomplete profile edit it on the server first. Everyone else goes through
     * updateProfileOrContinue.
     */
    private fun onAddAddressFormPressed() {
        if (isFormDataComplete()) {
            btnAddAddressForm?.isEnabled = false
            when {
                checkoutActivity.isGuest -> {
                    Helpers.setPrefe("emailCliente", personDeliveryAddress.email1)
                    dataProfileResponse = GetProfile()
                    dataProfileResponse.firstName = personDeliveryAddress.firstName
                    dataProfileResponse.lastName = personDeliveryAddress.lastName
                    // The guest phone carries its type suffix, as in continueValidations.
                    dataProfileResponse.phone1 = "${personDeliveryAddress.phone1}${phoneType}"
                    dataProfileResponse.email1 = personDeliveryAddress.email1
                    isAddNewAddress = true
                    isFromContinueValidationGuest = false
                    isFromGuest = false
                    isFromSetUserProfileInfo = false
                    userProfileViewModel.insertProfileDb(dataProfileResponse)
                }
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

    /**
     * Shows the cause's message, else the exception's message, else a generic text. It also hides
     * the address card and the continue button, so the step cannot go on without the recipient
     * data.
     */
    private fun onAdditionalInformationFailure(exception: Throwable) {
        checkoutActivity.hideProgressDialog()
        val message = requireActivity().getString(R.string.ups_label)
        checkoutActivity.showBottomSheetDialog(message, exception.cause?.message ?: exception.message ?: getString(R.string.service_unavailable), false, false)
        sendToAddressLabel?.visibility = View.GONE
        selectedAddressContainer?.visibility = View.GONE
        buttonContainer?.visibility = View.GONE
    }

    /**
     * When a recipient name came back, it is merged into the "direccion_compra" JSON saved by
     * setDeliveryAddress and into personDeliveryAddress. An empty name leaves both unchanged.
     */
    private fun onAdditionalInformationSuccess(response: FindPersonContactByIdResponse) {
        checkoutActivity.hideProgressDialog()
        if (response.nameRecipient.isNotEmpty()) {
            var clientData = Helpers.getPrefe("direccion_compra", "")
            var dataSaveSiteToStore =
                Gson().fromJson(clientData, Contact::class.java)
            dataSaveSiteToStore.nameRecipient = response.nameRecipient
            dataSaveSiteToStore.surnameRecipient = response.surnameRecipient
            clientData = Helpers.gson.toJson(dataSaveSiteToStore)
            Helpers.setPrefe("direccion_compra", clientData)
            personDeliveryAddress.nameRecipient = response.nameRecipient
            personDeliveryAddress.surnameRecipient = response.surnameRecipient
        }
    }

    /**
     * Disables continue while checking. A bike order picked up by someone else stops at the
     * other-buyer modal unless clientType is 1. When the DB profile has no email, delivery dates
     * are requested directly; otherwise changed profile data is saved first.
     */
    private fun onContinueValidate() {
        btnContinue?.isEnabled = false

        if (isFormDataComplete()) {
            if (isProductBike && checkoutActivity.loginDataResponse.clientType != 1 &&
                storeCheckbox?.isChecked == true
            ) {
                // The button stays disabled while the other-buyer modal is shown
                showModalOtherBuyer()
                return
            }
            if (getProfile().email1.isEmpty())
                validateProductsDeliveryDate()
            else
                updateProfileOrContinue(goContinue)
            // Continue comes back on right away. fetchDeliveryData disables it again once dates
            // arrive and the recipient data passes.
            btnContinue?.isEnabled = true
        }else {
            btnContinue?.isEnabled = true
        }

    }

    /** Store orders: opens the address screen to complete the contact's missing address info. */
    private fun setToStore() {
        // Tells the activity that the address screen opens only to fill in missing fields of the
        // current contact.
        checkoutActivity.isMissingInfoAddressFlow = true
        goToAddressActivity(true, dataContact?.addressId ?: "")
    }

    private fun onPaymentReceived(payment: String) {
        this.payment = payment
    }

    private fun clearErrorOnFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (view is EditText && view.parent.parent is TextInputLayout) {
                val inputLayout = view.parent.parent as TextInputLayout
                inputLayout.error = null
            }
        }
    }

    /**
     * Logs the tap and, if the form is valid, empties the unavailable-item list. Guests save their
     * data, and the isFromGuest insert branch reopens the address screen on their current address.
     * Logged-in users save profile changes first when there are any.
     */
    private fun onOtherAddressSelected() {
        sendScreenAddressToFirebase("/co-datos-entrega", "i", "Elegir otro domicilio", "", "")

        if (isFormDataComplete()) {
            checkoutViewModel.noInventoryArray.value = ArrayList()
            if (checkoutActivity.isGuest) {
                Helpers.setPrefe("emailCliente", personDeliveryAddress.email1)
                dataProfileResponse = GetProfile()
                dataProfileResponse.apply {
                    firstName = personDeliveryAddress.firstName
                    lastName = personDeliveryAddress.lastName
                    phone1 = personDeliveryAddress.phone1 + phoneType
                    email1 = personDeliveryAddress.email1
                }
                isAddNewAddress = false;
                isFromSetUserProfileInfo = false;
                isFromContinueValidationGuest = false
                isFromGuest = true
                userProfileViewModel.insertProfileDb(dataProfileResponse)
            } else {
                updateProfileOrContinue(changeAddress)
            }
        }
    }

    /**
     * Marks an address as selected and shows it. Continue shows only when the contact's valid
     * field is 1.
     */
    private fun onSelectedAddressContact(data: ContactData) {
        checkoutActivity.isAddressSelected = true
        setDeliveryAddress(data)
        manageAddressComponents(data.valid == 1)
    }

    private fun onAddressSelectClick() {
        goToAddressActivity(true, dataContactId.addressId, true, true)
        checkoutActivity.isNewAddress = false
    }

    private fun onAddressEditClick() {
        goToAddressActivity(true, dataContactId.addressId, true, true)
        checkoutActivity.isNewAddress = false
    }

    /**
     * A null result applies the last contact again, so the view and the extra-info request
     * refresh; with no earlier contact nothing changes. The add-address button is enabled either
     * way.
     */
    private fun onAddressResult(data: ContactData?) {
        if (data != null) {
            dataContact = data
            onSelectedAddressContact(data)
        } else {
            dataContact?.let {
                onSelectedAddressContact(it)
            }
        }
        btnAddAddressForm?.isEnabled = true
    }

    /**
     * Collects the cart lines whose part numbers are in the given list, stores them as
     * noInventoryArray and shows them in a modal titled with the delivery city.
     */
    private fun populateAndShowNoInventoryModal(arrayList: ArrayList<String>) {
        val city = dataContact?.cityName?.lowercase(Locale.getDefault())
        val newList: ArrayList<CartOrderItem> = arrayListOf()
        val view = layoutInflater.inflate(R.layout.layout_modal_items_inventori, null)
        val imageButtonClose = view.findViewById<ImageButton>(R.id.imageButtonClose)
        val noAvailabilityList = view.findViewById<RecyclerView>(R.id.noAvailabilityList)
        val buttonCart = view.findViewById<Button>(R.id.buttonCart)
        val modalTittle: TextView = view.findViewById(R.id.modalTittle)
        val builder = MaterialAlertDialogBuilder(checkoutActivity)

        builder.setView(view)
            .setCancelable(false)
            val alertDialog: AlertDialog = builder.create()

        imageButtonClose.setOnClickListener {
            alertDialog.dismiss()
        }
        // The modal button uses checkoutViewModel's copy when it has one; otherwise it keeps the
        // layout's text.
        var buttonText = checkoutViewModel.copyButtonModalCart

        if (buttonText.isNotEmpty())
            buttonCart.text = buttonText

        buttonCart.setOnClickListener {
            // Normalizes the copy before comparing, so "Ver productos similares" becomes
            // "VERPRODUCTOSSIMILARES" and opens the search. Any other copy only closes the modal
            // and goes back.
            buttonText = checkoutViewModel.copyButtonModalCart.trim()
            buttonText = buttonText.uppercase(Locale.getDefault())
            buttonText = buttonText.replace("\\s".toRegex(), "")
            if(buttonText == "VERPRODUCTOSSIMILARES"){
               goToSearchTerm()
            }
            alertDialog.dismiss()
            checkoutActivity.onBackPressed()
        }

        // The city is capitalized by hand, so "monterrey" becomes "Monterrey".
        modalTittle.text =
            getString(
                R.string.cart_item_no_available,
                "${city?.substring(0, 1)?.uppercase(Locale.getDefault())}${city?.substring(1)}"
            )

        val orderItems = checkoutViewModel.cart.value?.orderItem ?: arrayListOf()
        for (i in orderItems.indices) {
            // The nested loops keep cart order, and a part number listed twice adds its line
            // twice.
            for (ii in 0 until arrayList.size) {
                if (arrayList[ii] == orderItems[i].catalogEntryView.partNumber) {
                    newList.add(orderItems[i])
                }
            }
        }
        checkoutViewModel.noInventoryArray.value = newList
        //Set adapter
        noAvailabilityList.layoutManager = LinearLayoutManager(context)
        val cartItemsAdapter = CartItemsAdapter(checkoutActivity, null, checkoutViewModel.siteToStoreItems.value, dataAllPersonContact.storeId)
        noAvailabilityList.adapter = cartItemsAdapter
        cartItemsAdapter.submitList(newList)
        alertDialog.show()
    }

    /**
     * Drops the last character, here the trailing "|". An empty builder gives an empty string.
     */
    private fun removeLastChar(str: StringBuilder): String {
        return if (str.isEmpty()) str.toString() else str.substring(0, str.length - 1)
    }

    /**
     * Builds one Firebase item bundle per cart line, with SKU, name, size variant and effective
     * price. It then sends "add_shipping_info" with the total, the discount as coupon when there
     * is one, and "Entrega en tienda" as the shipping tier whenever any item goes to a store. It
     * returns early when there is no cart.
     */
    private fun sendEcommerceToFirebase() {
        var item = ArrayList<Bundle>()

        val dataResponseCart = checkoutViewModel.cart.value ?: return
        coupon = dataResponseCart.saleResume.discount
        dataResponseCart.orderItem.forEach {
            val product: Bundle = Bundle()
            product.apply {
                if (it.catalogEntryView.partNumber.isNotEmpty())
                    putString(FirebaseAnalytics.Param.ITEM_ID, getSku(it.catalogEntryView.partNumber))
                putString(FirebaseAnalytics.Param.ITEM_NAME, it.catalogEntryView.name)
                putString(
                    FirebaseAnalytics.Param.ITEM_CATEGORY,
                    "NA"
                )
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, getItemVariant(it))
                putString(
                    FirebaseAnalytics.Param.ITEM_BRAND,
                    "NA"
                )
                putDouble(FirebaseAnalytics.Param.PRICE, getProductPrice(it.catalogEntryView.price))
            }
            item.add(product)
        }

        val dataCartAdd = Bundle().apply {
            this.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, item)
            putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
            // totalBought comes from getItemsOrders; text that is not a number is sent as 0.0.
            putDouble(FirebaseAnalytics.Param.VALUE, totalBought?.toDoubleOrNull() ?: 0.0)
            if (coupon.isNotEmpty()) putDouble(
                FirebaseAnalytics.Param.COUPON,
                coupon.toDoubleOrNull() ?: 0.0
            )
            putString(
                FirebaseAnalytics.Param.SHIPPING_TIER,
                if (countToStore > 0) "Entrega en tienda" else "Entrega a domicilio"
            )
        }
        analyticsViewModel.sendToFirebase("add_shipping_info", dataCartAdd)
    }

    /**
     * Applies a contact list whose first address has data. It selects that address, logs the
     * number of addresses and shows continue unless store items still wait for a chosen store.
     * Then, in order, it finishes a pending edit, hides continue for an incomplete address and
     * finishes a pending continue.
     */
    private fun setAddressValid(getAllPersonContactResponse: GetAllPersonContactResponse) {
        checkoutActivity.isAddressSelected = true
        setDefaultPersonContact(getAllPersonContactResponse.contact)
        sendTagMainDelivery(getAllPersonContactResponse.contact.size)
        if (countToStore > 0) {
            if (checkoutViewModel.store.value != null) {
                buttonContainer?.visibility = View.VISIBLE
            }
        } else {
            buttonContainer?.visibility = View.VISIBLE
        }

        if (updateUserProfileFromEdit) {
            validateProfileFromEdit(getAllPersonContactResponse)
        }

        if (isIncompleteAddress()) {
            setIncompleteAddressView()
        }

        if (updateUserProfileFromContinue) {
            setUpdateProfileContinue(getAllPersonContactResponse)
        }
    }

    /**
     * Sends "cop2_entrega_principal" with cart figures, reporting guests as user type "1". A
     * quantity like "3.0" becomes 3 once ".0" is removed. Any parse failure drops the event and
     * prints the exception.
     */
    private fun sendTagMainDelivery(countAddresses: Int) {
        try {
            val cartResponse = checkoutViewModel.cart.value
            if (cartResponse != null) {
                val bundle = Bundle()
                bundle.putString(
                    "usuario_logueado", if (checkoutActivity.isGuest) "no logueado" else "logueado"
                )
                bundle.putString("numero_cliente", "${checkoutActivity.loginDataResponse.client}")
                bundle.putString("nav_seccion", "COP2-Entrega")
                bundle.putString("nav_elemento", "Principal")
                bundle.putString("nav_ruta", "/cop2-entrega/principal")
                bundle.putString("nav_tipoevento", "interaction")
                bundle.putString("nav_accion", "Agregar otra dirección")
                val tipoUsuario =
                    if (checkoutActivity.isGuest) "1" else "${checkoutActivity.loginDataResponse.clientType}"
                bundle.putString("tipo_usuario", tipoUsuario)
                bundle.putInt("carrito_monto", cartResponse.saleResume.total.toInt())
                bundle.putInt(
                    "carrito_productos_cantidad", cartResponse.totalProductQuantity.replace(".0", "").toInt()
                )
                bundle.putInt("carrito_productos_lineas", cartResponse.recordSetCount.toInt())
                bundle.putInt("pedido_numero_pre", cartResponse.orderId.toInt())
                bundle.putString(
                    "producto_id", setArrayListOfSkuAsString(cartResponse)
                )
                bundle.putInt("domicilio_direcciones_numero", countAddresses)
                bundle.putString("carrito_id", "${cartResponse.orderId}")
                analyticsViewModel.sendToFirebase("cop2_entrega_principal", bundle)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Joins the order item ids using the list's toString, giving text such as "[101, 102]".
     */
    private fun setArrayListOfSkuAsString(cartResponse: ResponseCart): String {
        val skus = ArrayList<String?>()
        cartResponse.orderItem.forEach {
            skus.add(it.orderItemId)
        }
        return skus.toString()
    }

    /**
     * Guest variant: the address button reads as an edit button, and the first contact is shown
     * without the completeness checks.
     */
    private fun setDataProfileGuest(getAllPersonContactResponse: GetAllPersonContactResponse) {
        chooseAnotherAddressBtn?.text = getText(R.string.button_edit_address_guest)
        checkoutActivity.isAddressSelected = true
        setDefaultPersonContact(getAllPersonContactResponse.contact)
        if (countToStore > 0) {
            if (checkoutViewModel.store.value != null) {
                buttonContainer?.visibility = View.VISIBLE
            }
        } else {
            buttonContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the cached "siteToStore" list and derives the delivery counts, the fitment and bike
     * flags and the pickup store id. Example: three items with site2store 1, 0 and 0 give
     * countToStore 1 and countToHome 2.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setDataSiteToStore() {
        val token = object : TypeToken<ArrayList<DataSiteToStore?>?>() {}.type
        val dataSiteToStoreList =
            Helpers.gson.fromJson<ArrayList<DataSiteToStore>>(Helpers.getPrefe("siteToStore"), token)

        countToHome = 0
        countToStore = 0
        dataSiteToStoreList.forEach { dataSiteToStore ->
            if (dataSiteToStore.site2store == 1) {
                countToStore++
            } else {
                countToHome++
            }
            if (dataSiteToStore.partNumber.contains("IM") && !dataSiteToStore.isMarketplace) {
                areAtLeastAFitment = true
            }
        }
        // With no store items, the shared pickup store id is cleared so no pickup store is sent.
        if (countToStore < 1) {
            checkoutViewModel.store.value?.pickUpStoreId = ""
        }

        dataSaveSiteToStore.items = dataSiteToStoreList
        validateSiteToStore()
        if (dataSaveSiteToStore.items.isNotEmpty()) isProductBike =
            dataSaveSiteToStore.items[0].catEntField2.startsWith("3")

        // A null or empty pickup id becomes ""; any other value is kept.
        dataSaveSiteToStore.pickUpStoreId =
            checkoutViewModel.store.value?.pickUpStoreId.let { pickUpStoreId ->
                if (pickUpStoreId.isNullOrEmpty()) {
                    ""
                } else {
                    pickUpStoreId
                }
            }.toString()

        // City number from preferences, "69" when unset.
        dataSaveSiteToStore.cityVeldedex = Helpers.getPrefe("num_ciudad", "69")
    }

    /**
     * Only the first contact is used; an empty list changes nothing.
     */
    private fun setDefaultPersonContact(contact: List<ContactData>) {
        if (contact.isNotEmpty()) {
            dataContact = contact[0]
            dataContact?.let { setDeliveryAddress(it) }
        }
    }

    /**
     * Label built from the city and state names stored in preferences.
     */
    private fun setDeliveryData() {
        val ciudad = Helpers.getPrefe("nom_ciudad", "")
        val estado = Helpers.getPrefe("nom_estado", "")
        val label = getText(R.string.delivery_city_name).toString() + " " + ciudad + ", " + estado
        tvDeliveryCity?.text = label
    }

    /**
     * Saves the estimated date and the per-item delivery data, then checks availability. Items
     * with disponible 0 or an empty date are collected by part number. With none collected, the
     * availability preferences are saved and continueValidations runs; otherwise the
     * unavailable-items modal appears and continue is re-enabled. Any exception stores the
     * fallback estimate "2-5 Habiles".
     */
    private fun setDeliveryDate(getDeliveryDate: DeliveryDate) {
        try {
            val inventoryMessage = ArrayList<String>()
            checkoutActivity.hideProgressDialog()
            Helpers.setPrefe(
                "dFechaEntregaEstimada", getDeliveryDate.deliveryDate.deliveryDate
            )
            Helpers.setPrefe(
                "deliveryItems", Helpers.gson.toJson(getDeliveryDate.deliveryDate.deliveryItems)
            )

            getDeliveryDate.deliveryDate.deliveryDateList.forEachIndexed { index, date ->
                if (date.contains("1900-01-01")) {
                    noAvailableProductList.add(index)
                }
            }

            for (deliveryItem in getDeliveryDate.deliveryDate.deliveryItems) {
                if (deliveryItem.disponible == 0 || deliveryItem.fechaEntrega.isEmpty()) {
                    inventoryMessage.add(deliveryItem.partNumber)
                    availableProducts = false
                }
            }

            if (availableProducts) {
                Helpers.setPrefeBool("bProductosDisponibles", true)
                Helpers.setPrefe("noAvailableProductList", "[]")
                continueValidations()
            } else {
                populateAndShowNoInventoryModal(inventoryMessage)
                // Reset so the next delivery-date response starts as available.
                availableProducts = true
                btnContinue?.isEnabled = true
            }
        } catch (ex: Exception) {
            Helpers.setPrefe("dFechaEntregaEstimada", "2-5 Habiles")
        }

    }

    /**
     * Closes the progress dialog. An error message of exactly "-6" starts one reCAPTCHA re-login
     * while retries remain. Other errors, or no retries left, show the service-unavailable sheet.
     */
    private fun setErrorProfile(throwable: Throwable) {
        checkoutActivity.hideProgressDialog()
        if ("${throwable.message}" == "-6") {
            if (reLoginRetriesLeft > 0) {
                isGetAllPersonContact = true
                isUpdateProfile = false
                isGetProfile = false
                sessionViewModel.callLoginRecaptcha(getLoginRequest())
                reLoginRetriesLeft--
            } else {
                val message = getString(R.string.service_unavailable)
                checkoutActivity.showBottomSheetDialog("Ups", message, false, false)
            }
        } else {
            val message = getString(R.string.service_unavailable)
            checkoutActivity.showBottomSheetDialog("Ups", message, false, false)
        }
    }

    /**
     * Used when the first contact has an addressId but no address fields. The no-address state
     * shows, and the contact's addressId is kept so its address can be completed. A pending edit
     * opens the address screen on that contact right away.
     */
    private fun setFirstAddressData(getAllPersonContactResponse: GetAllPersonContactResponse) {
        checkoutActivity.isFirstAddress = true
        dataContactId.addressId = getAllPersonContactResponse.contact[0].addressId
        dataContactId.storeId = Helpers.getPrefe("storeid_default", "")
        sendToAddressLabel?.visibility = View.VISIBLE
        noAddressContainer?.visibility = View.VISIBLE
        // The hint appears only when every item goes to a store.
        if (countToStore > 0 && countToHome == 0) {
            messageContainer?.visibility = View.VISIBLE
        }
        if (updateUserProfileFromEdit) {
            updateUserProfileFromEdit = false
            goToAddressActivity(
                true, getAllPersonContactResponse.contact[0].addressId, false, true
            )
        }
    }

    /**
     * Store orders show the complete-info card. Home orders record the contact for the
     * add-missing-info link and show the bad-address notice.
     */
    private fun setIncompleteAddressView() {
        //Available only when address is incomplete or wrong
        buttonContainer?.visibility = View.GONE
        if (countToStore > 0) {
            completeInfoFromStore?.visibility = View.VISIBLE
            containerStoreBadAddress?.visibility = View.VISIBLE
            addMissingInfo?.visibility = View.GONE
        } else {
            dataContact?.let { contact ->
                dataContactId.addressId = contact.addressId
                dataContactId.storeId = Helpers.getPrefe("storeid_default", "")
            }
            badAddressContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * This method fill the lastName
     * data input with the data stored
     * in profile db
     * @param getProfile object with the
     * user information
     */
    private fun setLastName(getProfile: GetProfile) {
        if (!checkoutActivity.isGuest) {
            lastNameEditText?.setText(getProfile.lastName)
            // A logged-in user's stored last name is shown read-only on the background_error
            // drawable.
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
        if (!checkoutActivity.isGuest) {
            nameEditText?.setText(getProfile.firstName)
            // A logged-in user's stored first name is shown read-only in the same way.
            nameEditText?.isEnabled = false
            nameInputLayout?.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_error)
        }
    }

    /*This function get the checks of each radio button in the deliver info fragment*/
    private fun setOnCheckedListeners() {

        // Each radio pair keeps a single radio checked by unchecking the other and bolding the
        // checked label.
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
                // This value is the gender that editProfile sends.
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

        fijoPhoneRadioBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                phoneType = "@F"
                mobilePhoneRadioBtn?.isChecked = false
            }
        }

        mobilePhoneRadioBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                phoneType = "@C"
                fijoPhoneRadioBtn?.isChecked = false
            }
        }

        // Unchecking hides the other-picker fields and tells the activity that no other person
        // picks up the order.
        storeCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) { setStoreCheck() }
            else {
                containerOtherPicker?.visibility = View.GONE
                checkoutActivity.isOtherPersonPickerSelected = false
            }
        }
    }

    /**
     * This method control store checkbox behavior
     */
    private fun setStoreCheck() {
        // Shows the other-picker form. For bike orders it also shows the bike notice and sets the
        // activity's other-picker flag.
        sendScreenAddressToFirebase(
            "/co-datos-entrega",
            "i",
            "Quiero que alguien más reciba mi pedido",
            "",
            ""
        )
        containerOtherPicker?.visibility = View.VISIBLE
        if (isProductBike) {
            otherBuyerMotorcycle?.visibility = View.VISIBLE
            checkoutActivity.isOtherPersonPickerSelected = true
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
            // Both type suffixes are stripped, so "5512345678@C" shows as "5512345678". Setting
            // the text runs the phone watchers, which copy the number into personDeliveryAddress.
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
        var showGender = true
        // A stored gender replaces the default. A blank one shows the selector and makes
        // manageProfileInfo treat the profile as incomplete.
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
        // Saves the picker's full name to "person_picker_store" before the save. Logged-in users
        // take client data from the DB profile through observeUserProfileFromDB; guests send the
        // typed data at once. Either way, callSaveSiteToStore leads to metaSiteToStore and then
        // payment.
        checkoutActivity.showProgressDialog(
            "Estamos guardando tus datos",
            "Espera un poquito, ya casi terminamos."
        )
        Helpers.setPrefe(
            "person_picker_store",
            "${namePickerEditText?.text} ${lastNamePickerEditText?.text}"
        )
        if (!checkoutActivity.isGuest) {
            fetchUserProfileFromDB(true)
        } else {
            dataSaveSiteToStore.nameClient = personDeliveryAddress.firstName
            dataSaveSiteToStore.surnameClient = personDeliveryAddress.lastName
            dataSaveSiteToStore.nameRecipient = personDeliveryAddress.nameRecipient
            dataSaveSiteToStore.surnameRecipient = personDeliveryAddress.surnameRecipient
            dataSaveSiteToStore.emailClient = personDeliveryAddress.email1
            dataSaveSiteToStore.phoneClient = personDeliveryAddress.phone1
            dataSaveSiteToStore.addressId = Helpers.getPrefe("addressId", "")
            checkoutViewModel.callSaveSiteToStore(dataSaveSiteToStore)
        }
    }

    /**
     * This method fill the email input with
     * the data stored in prefs.
     */
    private fun setUserEmail() {
        // The email always comes from the "emailCliente" preference, which guests fill before
        // opening the address screen.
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
        // A single item going to a store shows only the store sections; any other site2store value
        // shows only the address sections.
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
        // Clears the other insert flags, so the insert observer reloads the logged-in customer and
        // the DB profile.
        isAddNewAddress = false
        isFromContinueValidationGuest = false
        isFromGuest = false
        isFromSetUserProfileInfo = true
        userProfileViewModel.insertProfileDb(response)
    }

    /**
     * This method update the userProfile information when click the button continue.
     * @param response: Object with the list of deliveryInfo
     */
    private fun setUpdateProfileContinue(response: GetAllPersonContactResponse) {
        // Cleared first so a later contact reload does not continue again. Nothing continues when
        // no contact is selected.
        updateUserProfileFromContinue = false
        dataContact?.run {
            if (nickName.contentEquals(response.contact[0].nickName)) {
                dataContact = response.contact[0]
                dataSaveSiteToStore.addressId = addressId
            }
            if (areAtLeastAFitment) setSaveSiteToStore()
            else goToPaymentMethods()
        }
    }

    /**
     * Chooses sections from the first item's site2store value, or shows all of them when the list
     * mixes store and home items. It needs a non-empty list.
     */
    private fun showDeliveryType() {
        val dataList = dataSaveSiteToStore.items
        val siteToStore = dataList.first().site2store

        if (dataList.size == 1) showDeliveryOneProduct(siteToStore)
        else showDeliveryMoreProduct(siteToStore, dataList)
    }

    /**
     * True only when the list holds at least one item with site2store 0 and one with another
     * value, so [1, 1] gives false and [1, 0] gives true.
     */
    private fun validateDeliverySiteToStore(dataList: ArrayList<DataSiteToStore>): Boolean {
        var existWithSite2store = false
        var existWithoutSite2store = false
        for (item in dataList) {
            if (item.site2store == 0) existWithSite2store = true
            else existWithoutSite2store = true
        }
        return (existWithSite2store && existWithoutSite2store)
    }

    /**
     * Toggles four sections: the address title, the selected-address card, the store label and the
     * store card.
     */
    private fun showHideDelivery(
        showSendAddressTitle: Boolean,
        showLabelVerMas: Boolean,
        labelEnviarTienda: Boolean,
        flyoutSucursal: Boolean
    ) {
        sendToAddressLabel?.visibility = if (showSendAddressTitle) View.VISIBLE else View.GONE
        selectedAddressContainer?.visibility = if (showLabelVerMas) View.VISIBLE else View.GONE
        sendToStoreLabel?.visibility = if (labelEnviarTienda) View.VISIBLE else View.GONE
        toStoreContainer?.visibility = if (flyoutSucursal) View.VISIBLE else View.GONE
    }

    /**
     * Shows the incomplete-profile copy only for a profile not marked valid, that has an email and
     * whose form fails validation. The validation itself marks the faulty fields.
     */
    private fun validProfileComplete(profile: GetProfile) {
        if (!profile.valid) {
            if (profile.email1.isNotEmpty()) {
                val complete = isFormDataComplete()
                if (!complete) {
                    profileFailureCopy?.visibility = View.VISIBLE
                    imageWarning?.visibility = View.VISIBLE
                    radioGroupPhone?.visibility = View.GONE
                    profileFailureCopy?.text = getString(R.string.copy_profile_incomplete)
                    showProfileIncomplete(profile)
                }
            }
        }
    }

    private fun showProfileIncomplete(profile: GetProfile) {
        // && binds tighter than || in Kotlin, so the name error shows for an empty stored name, or
        // for a stored single space with an empty field.
        if (profile.firstName.isEmpty()  || profile.firstName == " " && nameEditText?.text.isNullOrEmpty()) {
            nameInputLayout?.apply {
                error = getString(R.string.error_name_form)
                isErrorEnabled = true
            }
        }

        // Last-name and phone errors appear only when both the stored value and the field are
        // missing; a stored phone shorter than ten characters counts as missing.
        if (profile.lastName.isEmpty()  && lastNameEditText?.text.isNullOrEmpty()) {
            lastNameInputLayout?.apply {
                isErrorEnabled = true
                error = getString(R.string.error_last_name_form)
            }
        }
        if (profile.phone1.length < 10 && phoneEditText?.text.isNullOrEmpty()) {
            phoneInputLayout?.apply {
                error = getString(R.string.show_error_phone)
                isErrorEnabled = true
            }
        }
    }

    /**
     * Shown when stores cannot be loaded. Bike orders get a city-change warning without the
     * home-delivery option; other orders can move everything to home delivery or leave checkout.
     */
    private fun siteToStoreUnavailableServiceDialog() {
        activity?.let {
            val view = layoutInflater.inflate(R.layout.layout_modal_no_site_to_store, null)
            val exit = view.findViewById<View>(R.id.ibExit) as ImageView
            val btnDeliveryHome = view.findViewById<View>(R.id.btnDeliveryHome) as Button
            val btnBackToHome = view.findViewById<View>(R.id.btnBackToHome) as Button
            val tvWarning = view.findViewById<View>(R.id.tvWarning) as TextView
            val dialog = MaterialAlertDialogBuilder(it)
                .setView(view)
                .setCancelable(false)
                .create()

            if (isProductBike) {
                tvWarning.text = it.getString(R.string.change_delivery_city_bike_alert)
                btnDeliveryHome.visibility = View.GONE
            } else {
                tvWarning.text = it.getString(R.string.alert_no_site_to_store)
                btnDeliveryHome.visibility = View.VISIBLE
            }

            exit.setOnClickListener {
                dialog.dismiss()
            }

            btnDeliveryHome.setOnClickListener {
                dialog.dismiss()
                moveItemsToHomeDelivery()
            }

            btnBackToHome.setOnClickListener {
                dialog.dismiss()
                checkoutActivity.goToHomeFromSiteToStoreModal = true
                checkoutActivity.goToHomeActivity()
            }

            dialog.show()
        }
    }

    /**
     * Hands the order-start AppsFlyer event to the view model once per fragment creation.
     */
    private fun tagOrderStartFlyerViewed() {
        checkoutViewModel.callOrderStartAppsFlyer(context)
    }

    private fun showModalOtherBuyer() {
        val li = layoutInflater
        val v = li.inflate(R.layout.layout_information_motorcycles, null)
        val messageContent = v.findViewById<View>(R.id.textMessageContentMotorcycle) as TextView
        val title = v.findViewById<View>(R.id.textTitleMotorcycle) as TextView
        val closeImgButton = v.findViewById<View>(R.id.closeImgButtonMotorcycle) as ImageButton
        val continueOther = v.findViewById<View>(R.id.continueOtherMotorcycle) as Button
        val tryAgain = v.findViewById<View>(R.id.tryAgainMotorcycle) as Button

            val dialog = MaterialAlertDialogBuilder(checkoutActivity).setView(v).setCancelable(false)
            val alertDialog = dialog.create()
            messageContent.text =
                getString(R.string.motorcycle_information_otherBuyer_subtitle)
            title.text =
                getString(R.string.motorcycle_information_otherBuyer_title)
            continueOther.text =
                getString(R.string.motorcycle_information_otherBuyer_continue)
            tryAgain.text =
                getString(R.string.motorcycle_information_otherBuyer_return)
            // "Return" only closes the modal. "Continue" requests delivery dates with the current
            // pickup choice.
            tryAgain.visibility = View.VISIBLE
            tryAgain.setOnClickListener {
                alertDialog.dismiss()
            }
            continueOther.setOnClickListener {
                validateProductsDeliveryDate()
                alertDialog.dismiss()
            }
            closeImgButton.setOnClickListener { alertDialog.dismiss() }
            alertDialog.show()
    }

    /**
     * Compares the stored DB profile with the form. If the phone, first name or last name differs,
     * it sets the follow-up flags for typeOfCall and edits the profile on the server, and the
     * follow-up runs when contacts reload. With no change, add-address opens the address screen on
     * the profile's address, continue requests delivery dates, and change-address opens the
     * address screen.
     */
    private fun updateProfileOrContinue(typeOfCall: Int) {
        val dataUserProfile = getProfile()
        // A stored "5512345678@C" is compared as "5512345678" against the digits in the phone
        // field.
        val phone = dataUserProfile.phone1.trim()
            .toString().replace("@C", "").replace("@F", "")
        val formatedPhone = formatter.formatString(phoneEditText?.text.toString())?.unMaskedString
        val firstName = nameEditText?.text.toString()
        val lastName = lastNameEditText?.text.toString()
        if (phone != formatedPhone || dataUserProfile.firstName != firstName || dataUserProfile.lastName != lastName) {
            when (typeOfCall) {
                addAddress -> { updateUserProfileFromEdit = true }

                goContinue -> {
                    updateUserProfileFromEdit = true
                    updateUserProfileToContinue = true
                }
                changeAddress -> {
                    updateUserProfileFromEdit = true
                    updateUserProfileToChooseAddress = true
                }
            }
            // Every caller gets here only after isFormDataComplete has passed, so the phone field
            // holds ten digits when the digits are read.
            editProfile(firstName, lastName, formatedPhone!!, selectedGender)
        } else {
            when(typeOfCall) {
                addAddress -> {
                    checkoutActivity.isNewAddress = false
                    checkoutActivity.isAddressSelected = false
                    goToAddressActivity(true, dataUserProfile.addressId, false, true)
                }
                goContinue -> { validateProductsDeliveryDate() }
                changeAddress -> { goToAddressActivity() }
            }

        }
    }

    private fun updateUserProfileRequested(profile: GetProfile) {
        updateUserProfileIsRequested = false
        setUserProfileInfo(profile)
    }

    /**
     * Syncs the profile into the DB and reloads contacts. setAddressValid or setFirstAddressData
     * then finishes the edit.
     */
    private fun updateProfileFromEdit(profile: GetProfile) {
        setUserProfileInfo(profile)
        checkoutActivity.isNewAddress = false
        checkoutActivity.isAddressSelected = false
        val addressesViewModel = addressesViewModel
        addressesViewModel.fetchGetAllPersonContact(dataAllPersonContact)
    }

    private fun updateProfileFromDialog(profile: GetProfile) {
        updateUserProfileFromDialog = false
        setUserProfileInfo(profile)
    }

    /**
     * After syncing, reloads contacts only when the recipient fields pass, and setAddressValid
     * then calls setUpdateProfileContinue. A failure clears the flag and re-enables continue.
     */
    private fun updateProfileFromContinue(profile: GetProfile) {
        setUserProfileInfo(profile)
        if (checkoutViewModel.deliveryData.value != null) {
            if (validateRecipientData()) {
                btnContinue?.isEnabled = false
                addressesViewModel.fetchGetAllPersonContact(dataAllPersonContact)
            } else {
                updateUserProfileFromContinue = false
                btnContinue?.isEnabled = true
            }
        }
    }

    private fun updateProfileOnSelectNewAddress() {
        updateUserProfileOnSelectNewAddress = false
        goToAddressActivity()
    }

    /**
     * Returns 1 for an empty or malformed email and 0 otherwise. Only a valid address is copied,
     * trimmed, into personDeliveryAddress.
     */
    private fun validateEmailEditText(): Int {
        var errorCount = 0
        emailEditText?.text?.let { text ->
            if (text.toString().isNotEmpty()) {
                if (this.isEmailValid(text.toString().trim { it <= ' ' })) {
                    this.emailInputLayout?.error = null
                    this.emailInputLayout?.isErrorEnabled = false
                    this.personDeliveryAddress.email1 = emailEditText?.text.toString().trim { it <= ' ' }
                } else {
                    this.emailInputLayout?.error = getString(R.string.error_email_form)
                    this.emailInputLayout?.isErrorEnabled = true
                    errorCount++
                }
            } else {
                this.emailInputLayout?.error = "Campo Obligatorio"
                this.emailInputLayout?.isErrorEnabled = true
                errorCount++
            }
        }
        return errorCount
    }

    /**
     * Counts one error for an empty field or for text with characters other than ASCII letters and
     * spaces.
     */
    private fun validateNamePickerEditText(): Int {
        var errorCount = 0
        namePickerEditText?.text?.let { text ->
            if (text.isNotEmpty()) {
                if (isOnlyAcceptedLetters(text.toString())) {
                    this.namePickerInputLayout?.error = null
                    this.namePickerInputLayout?.isErrorEnabled = false
                } else {
                    this.namePickerInputLayout?.isErrorEnabled =
                        true
                    this.namePickerInputLayout?.error = getString(R.string.error_name_form)
                    errorCount++
                }
            } else {
                this.namePickerInputLayout?.error = "Campo Obligatorio"
                this.namePickerInputLayout?.isErrorEnabled =
                    true
                errorCount++
            }
        }
        return errorCount
    }

    private fun validateLastNamePickerEditText(): Int {
        var errorCount = 0
        lastNamePickerEditText?.text?.let { text ->
            if (text.isNotEmpty()) {
                if (isOnlyAcceptedLetters(text.toString())) {
                    this.lastNamePickerInputLayout?.error = null
                    this.lastNamePickerInputLayout?.isErrorEnabled = false
                } else {
                    this.lastNamePickerInputLayout?.error = getString(R.string.error_last_name_form)
                    this.lastNamePickerInputLayout?.isErrorEnabled = true
                    errorCount++
                }
            } else {
                this.lastNamePickerInputLayout?.error = "Campo Obligatorio"
                this.lastNamePickerInputLayout?.isErrorEnabled = true
                errorCount++
            }
        }
        return errorCount
    }

    /**
     * Counts an empty or short recipient phone as one error. A phone with ten or more digits is
     * stored as phoneRecipient, with type "C" when the mobile radio is checked or "F" when the
     * house radio is checked.
     */
    private fun validatePhone(): Int {
        val phone = formatter.formatString(phonePickerEditText?.text.toString())?.unMaskedString
        var errorQty = 0
        if (phone.isNullOrEmpty()) {
            errorQty++
            this.phonePickerInputLayout?.isErrorEnabled = true
            this.phonePickerInputLayout?.error = getString(R.string.error_phone_form)
        } else if (phone.length >= 10) {
            if (mobilePhoneRadioBtn?.isChecked == true) {
                dataSaveSiteToStore.phoneType = "C"
            }
            if (housePhoneRadioBtn?.isChecked == true) {
                dataSaveSiteToStore.phoneType = "F"
            }
            dataSaveSiteToStore.phoneRecipient = phone
        } else {
            this.phonePickerInputLayout?.isErrorEnabled = true
            this.phonePickerInputLayout?.error = "Ingrese teléfono de 10 dígitos"
            errorQty++
        }
        return errorQty
    }

    private fun validatePhonePicker(): Int {
        val phone = formatter.formatString(phonePickerEditText?.text.toString())?.unMaskedString
        var errorQty = 0
        // The length is only checked when the formatted phone is empty; validatePhone checks the rest
        if (phone.isNullOrEmpty()) {
            formatter.formatString(phonePickerEditText?.text.toString())?.unMaskedString?.length?.let { length ->
                if (length < 10) {
                    this.phonePickerInputLayout?.error = "Ingrese teléfono de 10 dígitos"
                    this.phonePickerInputLayout?.isErrorEnabled = true
                    errorQty++
                } else {
                    this.phonePickerInputLayout?.error = null
                    this.phonePickerInputLayout?.isErrorEnabled = false
                }
            }
        }
        return errorQty
    }

    /**
     * Needs a selected address; otherwise nothing happens. It builds a fresh request with the
     * order id, the store number for bikes and the addressId when items go home. It logs
     * "Continuar" for each delivery kind and sends the request, whose answer comes through
     * observeGetDeliveryData.
     */
    private fun validateProductsDeliveryDate() {
        if (!checkoutActivity.isAddressSelected) return
        checkoutActivity.showProgressDialog(
            getString(R.string.saving_data_label),
            getString(R.string.third_credit_progress_message)
        )
        checkoutActivity.dataGetDeliveryDate = DataGetDeliveryDate()
        checkoutActivity.dataGetDeliveryDate.orderId = checkoutViewModel.cart.value?.orderId ?: ""
        if (isProductBike) {
            checkoutActivity.dataGetDeliveryDate.storeNumber = dataSaveSiteToStore.storeNumber
        }
        if (countToHome > 0 && dataContact != null) {
            checkoutActivity.dataGetDeliveryDate.addressId = dataContact!!.addressId
            val storeId = Helpers.getPrefe("storeid_default", "");
            sendScreenAddressToFirebase("/co-datos-entrega", "i", "Continuar", storeId,
                dataContact!!.zipCode
            )
        }
        if (countToStore > 0) {
            val storeId = Helpers.getPrefe("storeid_default", "");
            sendScreenAddressToFirebase("/co-datos-entrega", "i", "Continuar", storeId,
                ""
            )
        }
        checkoutActivity.dataGetDeliveryDate.orderItem = initListOfOrderItems()
        checkoutViewModel.callGetDeliveryDate(checkoutActivity.dataGetDeliveryDate)
    }

    /**
     * Finishes an edit once contacts reload. It opens the address list, requests delivery dates,
     * or by default opens the address screen on the first contact.
     */
    private fun validateProfileFromEdit(getProfileResponse: GetAllPersonContactResponse) {
        updateUserProfileFromEdit = false
        setDefaultPersonContact(getProfileResponse.contact)
        if (updateUserProfileToChooseAddress) {
            updateUserProfileToChooseAddress = false
            goToAddressActivity()
        } else if (updateUserProfileToContinue) {
            updateUserProfileToContinue = false
            validateProductsDeliveryDate()
        } else {
            goToAddressActivity(
                true, getProfileResponse.contact[0].addressId, false, true
            )
        }
    }

    /**
     * The recipient fields count only when someone else picks up in store, and their names are
     * copied into dataSaveSiteToStore before the count is checked. Without the checkbox this check
     * passes.
     */
    private fun validateRecipientData(): Boolean {
        var errorQty = 0
        if (storeCheckbox?.isChecked == true) {
            errorQty += validateNamePickerEditText() + validateLastNamePickerEditText() + validatePhonePicker()
            dataSaveSiteToStore.nameRecipient = namePickerEditText?.text.toString()
            dataSaveSiteToStore.surnameRecipient = lastNamePickerEditText?.text.toString()
            errorQty += validatePhone()
        }
        if (errorQty == 0) {
            return true
        }
        return false
    }

    /**
     * Clears the pickup store id when no item is site-to-store, the same rule setDataSiteToStore
     * applies.
     */
    private fun validateSiteToStore(){
        val isSiteToStoreActive = dataSaveSiteToStore.items.any {
            it.site2store == 1
        }

        if (isSiteToStoreActive.not()) {
            checkoutViewModel.store.value?.pickUpStoreId = ""
        }
    }

    // Returns the number of name fields with errors
    private fun validateUserName(): Int{
        // An invalid first name sets the count to 1 and an invalid last name adds one, so the
        // result is 0 to 2. Valid names are trimmed into personDeliveryAddress.
        var fieldError = 0

        nameEditText?.text?.let {
            if(it.toString().isEmpty()){
                nameInputLayout?.error = "Campo Obligatorio"
                nameInputLayout?.isErrorEnabled = true
                fieldError = 1
            }else{
                if(isOnlyAcceptedLetters(it.toString())){
                    nameInputLayout?.error = null
                    nameInputLayout?.isErrorEnabled = false
                    personDeliveryAddress.firstName = this.nameEditText?.text.toString().trim { c -> c <= ' ' }
                }else{
                    nameInputLayout?.error = getString(R.string.error_name_form)
                    nameInputLayout?.isErrorEnabled = true
                    fieldError = 1
                }
            }
        }
        lastNameEditText?.text?.let {
            if(it.toString().isEmpty()){
                lastNameInputLayout?.isErrorEnabled = true
                lastNameInputLayout?.error = "Campo Obligatorio"
                fieldError ++
            }else{
                if(isOnlyAcceptedLetters(it.toString())) {
                    lastNameInputLayout?.error = null
                    lastNameInputLayout?.isErrorEnabled = false
                    personDeliveryAddress.lastName = this.lastNameEditText?.text.toString().trim { c -> c <= ' ' }
                }else{
                    lastNameInputLayout?.isErrorEnabled = true
                    lastNameInputLayout?.error = getString(R.string.error_last_name_form)
                    fieldError ++
                }
            }
        }

        return fieldError
    }

    /**
     * Returns 1 for no digits or fewer than ten, and 0 otherwise. On success the digits and the
     * current phone type go into personDeliveryAddress and the phone hint hides.
     */
    private fun validateUserPhone(): Int {
        var stringPhoneNumbre: String? = null
        val number = formatter.formatString(phoneEditText?.text.toString())
        number?.let {
            stringPhoneNumbre = it.unMaskedString
        }
        if (stringPhoneNumbre.isNullOrEmpty()) {
            phoneInputLayout?.isErrorEnabled = true
            phoneInputLayout?.error = getString(R.string.error_phone_form)
            return 1
        } else if (stringPhoneNumbre!!.length < 10) {
            phoneInputLayout?.isErrorEnabled = true
            phoneInputLayout?.error = "Ingrese teléfono de 10 dígitos"
            return 1
        } else {
            phoneInputLayout?.isErrorEnabled = false
            phoneInputLayout?.error = null
            personDeliveryAddress.phone1 = stringPhoneNumbre.toString()
            personDeliveryAddress.phone1Type = phoneType

            tvPhoneInfo?.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                    ivPhoneInfo?.visibility = View.GONE
                }
            }
            return 0
        }
    }

    /**
     * analyticsViewModel is scoped to the fragment and checkoutViewModel to the activity.
     * checkoutActivity is set here only when the host is a CheckoutActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            analyticsViewModel = ViewModelProvider(this@DeliveryDataFragment).get(AnalyticsViewModel::class.java)
            checkoutViewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
            // The fragment is the lifecycle owner, so the observer lives as long as the fragment,
            // not the fragment's view.
            checkoutViewModel.bundlePayment.observe(this@DeliveryDataFragment, ::onPaymentReceived)
            if(this is CheckoutActivity) {
                checkoutActivity = this
            }
        }
        tagOrderStartFlyerViewed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_delivery_data, container, false)

    }

    /**
     * Cancels a pending home-delivery timer and closes its progress dialog, because onFinish would
     * touch views of a destroyed layout. Then it drops most view references while the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        homeDeliveryTimer?.let {
            it.cancel()
            checkoutActivity.hideProgressDialog()
        }
        homeDeliveryTimer = null

        containerSelectStore = null
        containerChangeStore = null
        tvStoreName = null
        tvStoreAddress = null
        tvStoreSchedule = null
        tvStorePhone = null
        btnReSelectStore = null
        btnSelectStore = null
        btnContinue = null
        buttonContainer = null
        storeCheckbox = null
        namePickerInputLayout = null
        namePickerEditText = null
        lastNamePickerInputLayout = null
        lastNamePickerEditText = null
        phonePickerInputLayout = null
        phonePickerEditText = null

        mobilePhoneRadioBtn = null
        housePhoneRadioBtn = null
        messageContainer = null

        btnAddAddressForm = null

        emailInputLayout = null
        emailEditText = null
        nameInputLayout = null
        nameEditText = null
        lastNameInputLayout = null
        lastNameEditText = null
        phoneInputLayout = null
        phoneEditText = null

        selectedAddressContainer = null
        badAddressContainer = null
        noAddressContainer = null
        chooseAnotherAddressBtn = null


        tvGender = null
        rgGender = null
        femaleRadioBtn = null
        maleRadioBtn = null
        sendToAddressLabel = null
        tvDeliveryCity = null
        toStoreContainer = null
        sendToStoreLabel = null
        tvPhoneInfo = null
        ivPhoneInfo = null
        otherBuyerMotorcycle = null
        addNewAddressButton = null
        infoMsgTextView = null
        confirmEmailLabelText = null
        radioGroupPhone = null

        addMissingInfo = null
        addMissingInfoFromStore = null
        completeInfoFromStore = null

        containerOtherPicker = null
        txtAddressName = null
        txtAddress = null

        fijoPhoneRadioBtn = null
    }

    override fun onPause() {
        super.onPause()
        // Tells the activity the delivery step is no longer in front.
        checkoutActivity.isDeliveryFragentOpen = false

    }

    override fun onResume() {
        super.onResume()
        // Allows one re-login per resume. Continue is re-enabled because a flow may have left it
        // disabled while another screen was open, and the stepper shows step one.
        reLoginRetriesLeft = 1
        checkoutActivity.isBackFromDeliveryDataFragment = false
        checkoutActivity.isDeliveryFragentOpen = true

        checkoutActivity.toolbarLabel?.text = requireActivity().getString(R.string.delivery_data_label)
        checkoutActivity.homeButton.visibility = View.VISIBLE
        if (btnContinue?.isEnabled == false) {
            btnContinue?.isEnabled = true
        }

        checkoutActivity.showAndSelectStepperNumber(StateProgressBar.StateNumber.ONE)
    }

    /**
     * Order matters here. Views are bound before observers and listeners use them, and the request
     * models exist before the first fetches. checkoutActivity is assigned before the observers
     * that call it, dataSaveSiteToStore is created before setDataSiteToStore fills it, and the
     * counts from setDataSiteToStore are ready before the layout decisions below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeUserProfileFromDB()
        dataAllPersonContact = GetAllPersonContact()
        dataAllPersonContact.storeId = Helpers.getPrefe("storeid_default", "")
        dataAllPersonContact.pageSize = "12"
        dataAllPersonContact.pageNumber = "1"
        observeGetAllPersonContact()
        observeFetchLogin()
        observeFetchLogout()
        observeUpdateUserProfile()
        observeInsertProfile()
        observeForAdditionalAddressInformation()
        fetchUserProfileFromDB()
        setDeliveryData()

        // The picker phone gets the same mask and is trimmed when it loses focus.
        phonePickerEditText?.addTextChangedListener(MaskedWatcher(formatter, phonePickerEditText!!))
        phonePickerEditText?.onFocusChangeListener = onFocusChangeListener
        setOnCheckedListeners()

        dataContactId = DataContactId()

        activity?.let {
            checkoutActivity = it as CheckoutActivity
            observeGetProfile()
            observeGetDeliveryData()
            observeGetStores()
            observeError(it)
        }

        dataSaveSiteToStore = DataSaveSiteToStore()
        // The order id stays empty when no cart is loaded.
        dataSaveSiteToStore?.orderId = checkoutViewModel.cart.value?.orderId ?: ""
        checkGetCart()

        observeOnClickListener()
        initUserProfileWatchers()
        setDataSiteToStore()
        // dataStores is created only when store items exist, for handleSelectStore to use.
        if (countToStore > 0) {
            dataStores = DataStores(
                Helpers.getPrefe("num_ciudad", "69"),
                Helpers.getPrefe("locationId", ""),
                ""
            )
        }

        // A logged-in user with a complete profile sees the store section only for store items and
        // the address title only for home items. Everyone else gets the store section whenever any
        // item goes to a store.
        if (!checkoutActivity.isGuest && isFormCompleted) {
            if (countToStore > 0) {
                sendToStoreLabel?.visibility = View.VISIBLE
                toStoreContainer?.visibility = View.VISIBLE
                messageContainer?.visibility = View.GONE
            } else {
                sendToStoreLabel?.visibility = View.INVISIBLE
                val params =
                    sendToStoreLabel?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                sendToStoreLabel?.layoutParams = params
            }
            if (countToHome > 0) {
                sendToAddressLabel?.visibility = View.VISIBLE
            }
        } else {
            if (countToStore > 0) {
                // When every item goes to a store, the address title reads as a contact address.
                if (countToHome == 0) {
                    sendToAddressLabel?.text = requireActivity().getString(R.string.contact_address_label)
                }
                sendToStoreLabel?.visibility = View.VISIBLE
                toStoreContainer?.visibility = View.VISIBLE
            } else {
                sendToStoreLabel?.visibility = View.INVISIBLE
                val params =
                    sendToStoreLabel?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                sendToStoreLabel?.layoutParams = params
            }
        }

        // Loads contacts; observeGetAllPersonContact then fills the address section.
        addressesViewModel.fetchGetAllPersonContact(dataAllPersonContact)

        addMissingInfo?.setOnClickListener {
            checkoutActivity.isMissingInfoAddressFlow = true
            goToAddressActivity(true, dataContactId.addressId)
        }

        addMissingInfoFromStore?.setOnClickListener {
            setToStore()
        }

        initHideDeliveryDataInfoABTesting()

        // Runs before the analytics calls so their totals and SKU lists are filled.
        getItemsOrders()
        // "noStore" leaves tienda_id out of the event.
        sendScreenAddressToFirebase("/co-datos-entrega","s","","noStore","")
        sendEcommerceToFirebase()
    }

    /**
     * Public entry that shows a contact as the delivery address. It requests the recipient
     * details, and onAdditionalInformation closes the dialog opened here. It caches a non-empty
     * addressId, stores a Contact copy as "direccion_compra" JSON and in userContact, and finally
     * refreshes the sections through showDeliveryType.
     */
    fun setDeliveryAddress(get: ContactData) {
        addressesViewModel.fetchPersonContactById(
                FindPersonContactById(Helpers.getPrefe("storeid_default"), get.addressId)
            )
        checkoutActivity.showProgressDialog(
            getString(R.string.loading_waiting_moment_message),
            getString(R.string.loading_looking_for_additional_information)
        )

        if (get.addressId.isNotEmpty()) Helpers.setPrefe("addressId", get.addressId)
        txtAddressName?.text = get.nickName
        if (txtAddress != null) {
            val contact = Contact()
            contact.firstName = get.firstName
            contact.lastName = get.lastName
            contact.addressId = get.addressId
            contact.street = get.street
            contact.neighborhood = get.neighborhood
            contact.zipCode = get.zipCode
            contact.cityName = get.cityName
            contact.stateName = get.stateName
            contact.numExt = get.numExt
            contact.nickName = get.nickName
            if (checkoutActivity.isGuest) {
                dataContactId.addressId = get.addressId
                dataContactId.storeId = Helpers.getPrefe("storeid_default", "")
            }
            if (checkoutActivity.isGuest || countToHome > 0 || countToStore > 0 || checkoutActivity.isFirstAddress) {
                if (countToHome > 0) {
                    sendToAddressLabel?.visibility = View.VISIBLE
                    selectedAddressContainer?.visibility = View.VISIBLE
                }
                noAddressContainer?.visibility = View.GONE
            }
            Helpers.setPrefe("direccion_compra", Helpers.gson.toJson(contact))
            checkoutViewModel.userContact.value = contact
            // An exterior number of "0" shows as "SN"; "12" shows as "#12".
            val streetNumber = if (get.numExt == "0") "SN" else get.numExt
            txtAddress?.text = "${get.street} #$streetNumber ${get.neighborhood} C.P.${get.zipCode} ${get.cityName},${get.stateName}"
        }
        showDeliveryType()

    }

    /**
     * Sends "datosEntrega" with the route, event type, location from preferences and cart figures.
     * A storeId of "noStore", in any case, leaves tienda_id out, and an empty one is sent as "NA".
     * Zero totals and an empty zip code are sent as "NA", and the interaction name is added only
     * when given.
     */
    fun sendScreenAddressToFirebase(route: String, screenType: String, interaction: String,storeId: String, zipCode: String = "") {
        val bundle = Bundle()
        bundle.putString("nav_ruta", route)
        bundle.putString("nav_tipoevento", screenType)
        if(!storeId.equals("noStore",true)){
            if (storeId.isNotEmpty()) {
                bundle.putString("tienda_id", storeId)
            } else {
                bundle.putString("tienda_id", "NA")
            }
        }
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
        bundle.putString("carrito_monto", totalBought)
        bundle.putString("carrito_id", orderId)
        bundle.putString("prod_lista_mkp", itemsMkp)
        bundle.putString("prod_lista_cop", itemsCop)
        if(totalCop == 0.0) {
            bundle.putString("montoPC", "NA")
        } else {
            bundle.putString("montoPC", totalCop.toInt().toString())
        }
        if(totalMkp == 0.0) {
            bundle.putString("montoMP", "NA")
        } else {
            bundle.putString("montoMP", totalMkp.toInt().toString())
        }
        if(zipCode.isEmpty()) {
            bundle.putString("codigo_postal", "NA")
        } else {
            bundle.putString("codigo_postal", zipCode)
        }
        if(interaction.isNotEmpty()){
            bundle.putString("interaccion_nombre", interaction)
        }
        analyticsViewModel.sendToFirebase("datosEntrega",bundle)
    }
}
