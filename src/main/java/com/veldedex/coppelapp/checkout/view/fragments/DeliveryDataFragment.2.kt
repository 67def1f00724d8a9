package com.veldedex.coppelapp.checkout.view.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.veldedex.coppelapp.address.domain.model.DataIntentForResult
import com.veldedex.coppelapp.checkout.model.DataOrderItem
import com.veldedex.coppelapp.checkout.model.OrderItem
import com.veldedex.coppelapp.checkout.model.PersonDeliveryAddress
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.CartPrice
import com.veldedex.coppelapp.checkout.model.store.DataStores
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.ApiResponse
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import com.vicmikhailau.maskededittext.MaskedFormatter
import com.vicmikhailau.maskededittext.MaskedWatcher

// Excerpt: this file holds one part of DeliveryDataFragment. It covers the
// checkout delivery form: cart item totals, store and address navigation,
// phone type choice and the watchers for name and phone input.
// Members used here but declared in the other parts:
//   private fun isOnlyAcceptedLetters(s: String): Boolean
//   private fun listenerEmailEditText()
//   private fun listenerName()
//   private fun listenerPhoneEditText()
//   private fun manageAnalyticsDataToAddress(): AnalyticsData
//   private fun removeLastChar(builder: StringBuilder): String
//   fun sendScreenAddressToFirebase(route: String, screenType: String, interaction: String, storeId: String, zipCode: String)
@AndroidEntryPoint
class DeliveryDataFragment : Fragment() {

    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var checkoutViewModel: CheckoutViewModel
    private val userProfileViewModel by viewModels<UserProfileViewModel>()
    private val sessionViewModel by viewModels<SessionViewModel>()

    private lateinit var dataStores: DataStores
    private var radioGroupPhone: RadioGroup? = null
    private var mobilePhoneRadioBtn: RadioButton? = null
    private var fijoPhoneRadioBtn: RadioButton? = null
    private var confirmEmailLabelText: TextView? = null

    private var totalMkp: Double = 0.0
    private var totalCop: Double = 0.0
    private var phoneType = "@C"

    private var itemsMkp: String? = ""
    private var itemsCop: String? = ""
    private var totalBought: String? = ""
    private var orderId: String? = ""
    private var isFromGuest: Boolean = false
    private var isFromContinueValidationGuest: Boolean = false

    private var personDeliveryAddress: PersonDeliveryAddress? = PersonDeliveryAddress()

    private var namePickerEditText: TextInputEditText? = null
    private var namePickerInputLayout: TextInputLayout? = null
    private var lastNamePickerEditText: TextInputEditText? = null
    private var lastNamePickerInputLayout: TextInputLayout? = null
    private var phoneEditText: TextInputEditText? = null

    private var formatter = MaskedFormatter("(##)########")

    private val requestActivityForResult: ActivityResultLauncher<DataIntentForResult>

    /**
     * Rebuilds the marketplace and own-catalog totals and SKU lists from scratch, so both the
     * fields and the view model are zeroed first; without that, repeated calls would keep adding
     * to old sums.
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
        // The trailing "|" is dropped, so two own-catalog items "IR-12" and "IM-34" give
        // "PR-12|PM-34"; a group with no items is stored as "NA", not as an empty string.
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
     * Returns the lower of the "Display" and "Offer" prices, e.g. Display 1299 and Offer 999 give
     * 999; on a tie the display price wins, and a later entry with the same usage overwrites an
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

        return if (priceOffer < priceDisplay) {
            priceOffer
        } else {
            priceDisplay
        }
    }

    private fun getProfile(): GetProfile {
        // Throws if the profile LiveData has no value yet; a null profile inside it becomes an
        // empty GetProfile.
        return userProfileViewModel.getProfileDbLiveData.value!!.getProfile ?: GetProfile()
    }

    /**
     * Only the first two dash-separated parts count: "IR-1234" gives "PR-1234", "IM-1234" gives
     * "PM-1234", any other prefix gives "MKP-1234", "IR-12-3" gives "PR-12", and a value with no
     * dash gives "NA".
     */
    private fun getSku(s: String): String {
        val sKUSplit = s.split("-")
        var array = "NA"
        if (sKUSplit.getOrNull(1) != null) {
            array = when (sKUSplit[0]) {
                "IR" -> "PR-" + sKUSplit[1]
                "IM" -> "PM-" + sKUSplit[1]
                else -> "MKP-" + sKUSplit[1]
            }
        }
        return array
    }

    private fun goHome() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        // CLEAR_TOP removes the activities above an existing HomeActivity, so back does not return
        // into checkout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun goToAddressActivity(
        isObligatoryCFDI: Boolean = false,
        cartTotal: String = "",
        fromCheckoutCombosForm: Boolean = true,
        isCheckoutScreen: Boolean = false
    ) {
        activity?.let {
            requestActivityForResult.launch(
                DataIntentForResult(
                    activity = it,
                    analyticsData = manageAnalyticsDataToAddress(),
                    showFromMyDataScreen = false,
                    isFromCheckoutScreen = true,
                    obligesFiscalData = isObligatoryCFDI,
                    cartTotal = cartTotal,
                    fromCheckoutCombosForm = fromCheckoutCombosForm,
                    isCheckoutScreen = isCheckoutScreen
                )
            )
        }
    }

    private fun goToPaymentMethods() {
        // Collaborators go to their own screen without setting the credit preference or resetting
        // the guest-validation flag.
        if (checkoutActivity.isCollaborator()) {
            checkoutActivity.goToCollaboratorFragment()
        } else {
            Helpers.setPrefeBool("bCreditoVeldedexTotal", true)
            checkoutActivity.goToPaymentMethods()
            isFromContinueValidationGuest = false
        }
    }

    private fun goToSearchTerm() {
        // Uses only the first word of the first out-of-stock item's name, e.g. "Pantalla LED 50"
        // gives "Pantalla"; it is empty when the list is null or empty.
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
        bundle.putInt("typeScreen", 3)
        // The same word is sent as search term, title and search word.
        bundle.putString("searchTerm", firstNoInventary)
        bundle.putBoolean("showToolbarTitle", true)
        bundle.putString("cTitulo", firstNoInventary)
        bundle.putString("searchWord", firstNoInventary)
        bundle.putString("route", "termino")
        bundle.putString("suggestedWords", "NA")
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun handleSelectStore() {
        // Clears the guest flag before stores are requested, so store results are not handled as
        // the guest path.
        this.isFromGuest = false
        val interaction = getString(R.string.chose_store)
        sendScreenAddressToFirebase("/co-datos-entrega", "i", interaction, "", "")
        checkoutViewModel.callStores(dataStores)
    }

    private fun initHideDeliveryDataInfoABTesting() {
        // With no value yet, nothing changes, neither the views nor phoneType.
        checkoutViewModel.removeCopyExtraInfo.value?.let { removeCopyExtraInfo ->
            if (removeCopyExtraInfo) {
                confirmEmailLabelText?.let { it.visibility = View.VISIBLE }
                radioGroupPhone?.let { it.visibility = View.VISIBLE }
            } else {
                confirmEmailLabelText?.let { it.visibility = View.GONE }
                // INVISIBLE keeps the radio group's space in the layout; with the choice hidden,
                // the phone type is forced to landline.
                radioGroupPhone?.let { it.visibility = View.INVISIBLE }
                phoneType = "@F"
            }
        }
    }

    private fun initListOfOrderItems(): ArrayList<DataOrderItem> {
        // Reads the cart cached in preferences under "getCart", not the view model's cart.
        val apiBody = Helpers.gson.fromJson(Helpers.getPrefe("getCart", ""), ApiBody::class.java)
        val orderItemList = ApiResponse(apiBody.data).response
        var orderItem: OrderItem? = null
        var orderItemArray: ArrayList<DataOrderItem> = ArrayList()
        // An errorCode in the response or a missing "orderItem" key yields an empty list.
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

    private fun initUserProfileWatchers() {
        // Starts from a fresh address object before the listeners that fill it are attached.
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
                // Validation runs only while the field has text, so clearing the field leaves the
                // last error state in place.
                if (namePickerEditText?.text.toString().isNotEmpty()) {
                    // The trim drops leading and trailing spaces and control characters before the
                    // letter check.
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

        // The mask has ten # slots, two inside the parentheses and eight after them.
        phoneEditText?.let { editText -> editText.addTextChangedListener(MaskedWatcher(formatter, editText)) }

        // If neither button is checked, phoneType keeps its earlier value, which may be the "@F"
        // set when the choice is hidden.
        if (mobilePhoneRadioBtn?.isChecked == true) {
            this.phoneType = "@C"
        } else if (fijoPhoneRadioBtn?.isChecked == true) {
            this.phoneType = "@F"
        }
    }

}
