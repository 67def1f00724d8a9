package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.request.GetAllPersonContact
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.checkout.model.DataContactId
import com.veldedex.coppelapp.checkout.model.PersonDeliveryAddress
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.view.adapters.CartItemsAdapter
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class DeliveryDataFragment : Fragment() {

    private var btnAddAddressForm: Button? = null
    private var btnContinue: Button? = null
    private var storeCheckbox: CheckBox? = null

    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var personDeliveryAddress: PersonDeliveryAddress
    private var dataContact: ContactData? = null
    private lateinit var dataContactId: DataContactId
    private lateinit var dataAllPersonContact: GetAllPersonContact

    private var isAddNewAddress: Boolean = false
    private var isFromSetUserProfileInfo: Boolean = false
    private var isFromGuest: Boolean = false
    private var isFromContinueValidationGuest: Boolean = false
    private var isProductBike: Boolean = false

    private lateinit var dataProfileResponse: GetProfile

    private var countToStore: Int = 0
    private var phoneType = "@C"
    private var payment : String = ""
    private var totalBought : String? = null
    private var coupon : String = ""

    private val goContinue = 0
    private val changeAddress = 0

    /**
     * The button is disabled first so repeated taps cannot start a second validation. Every path
     * re-enables it except the other-buyer modal.
     */
    private fun onContinueValidate() {
        btnContinue?.isEnabled = false

        if (isFormDataComplete()) {
            // The other-buyer modal appears only for a bike order with the store checkbox checked
            // when clientType is not 1.
            if (isProductBike && checkoutActivity.loginDataResponse.clientType != 1 &&
                storeCheckbox?.isChecked == true
            ) {
                // The button stays disabled while the other-buyer modal is shown
                showModalOtherBuyer()
                return
            }
            // With no email on the profile, the delivery-date check runs instead of the profile
            // update.
            if (getProfile().email1.isEmpty())
                validateProductsDeliveryDate()
            else
                updateProfileOrContinue(goContinue)
            btnContinue?.isEnabled = true
        }else {
            btnContinue?.isEnabled = true
        }

    }

    private fun onPaymentReceived(payment: String) {
        this.payment = payment
    }

    private fun clearErrorOnFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // TextInputLayout wraps its EditText in an inner frame, so the layout is the
            // grandparent rather than the direct parent.
            if (view is EditText && view.parent.parent is TextInputLayout) {
                val inputLayout = view.parent.parent as TextInputLayout
                inputLayout.error = null
            }
        }
    }

    private fun onOtherAddressSelected() {
        sendScreenAddressToFirebase("/co-datos-entrega", "i", "Elegir otro domicilio", "", "")

        if (isFormDataComplete()) {
            // Clears any earlier no-inventory result before this address is checked again.
            checkoutViewModel.noInventoryArray.value = ArrayList()
            if (checkoutActivity.isGuest) {
                Helpers.setPrefe("emailCliente", personDeliveryAddress.email1)
                dataProfileResponse = GetProfile()
                dataProfileResponse.apply {
                    firstName = personDeliveryAddress.firstName
                    lastName = personDeliveryAddress.lastName
                    // The stored phone carries the phoneType suffix, e.g. "5512345678" becomes
                    // "5512345678@C".
                    phone1 = personDeliveryAddress.phone1 + phoneType
                    email1 = personDeliveryAddress.email1
                }
                // These flags mark the profile insert below as coming from the guest path and not
                // from another flow.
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

    private fun onSelectedAddressContact(data: ContactData) {
        checkoutActivity.addressSelected = true
        setDeliveryAddress(data)
        manageAddressComponents(data.valid == 1)
    }

    private fun onAddressSelectClick() {
        goToAddressActivity(true, dataContactId.addressId, true, true)
        checkoutActivity.newAddress = false
    }

    private fun onAddressEditClick() {
        goToAddressActivity(true, dataContactId.addressId, true, true)
        checkoutActivity.newAddress = false
    }

    /**
     * A null result falls back to the contact already held, if any. The add-address button is
     * re-enabled either way.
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
        var buttonText = checkoutViewModel.copyButtonModalCart

        if (buttonText.isNotEmpty())
            buttonCart.text = buttonText

        buttonCart.setOnClickListener {
            // The label is normalized before comparing, so "Ver productos similares " becomes
            // "VERPRODUCTOSSIMILARES".
            buttonText = checkoutViewModel.copyButtonModalCart.trim()
            buttonText = buttonText.uppercase(Locale.getDefault())
            buttonText = buttonText.replace("\\s".toRegex(), "")
            if(buttonText == "VERPRODUCTOSSIMILARES"){
               goToSearchTerm()
            }
            // The dialog is dismissed and the screen goes back whether or not the search was
            // opened.
            alertDialog.dismiss()
            checkoutActivity.onBackPressed()
        }

        modalTittle.text =
            getString(
                R.string.cart_item_no_available,
                "${city?.substring(0, 1)?.uppercase(Locale.getDefault())}${city?.substring(1)}"
            )

        // Items keep cart order. A part number listed twice in arrayList adds the same item twice,
        // and an empty cart shows an empty list.
        val orderItems = checkoutViewModel.cart.value?.orderItem ?: arrayListOf()
        for (i in orderItems.indices) {
            for (ii in 0 until arrayList.size) {
                if (arrayList[ii] == orderItems[i].catalogEntryView.partNumber) {
                    newList.add(orderItems[i])
                }
            }
        }
        checkoutViewModel.noInventoryArray.value = newList
        //Set adapter
        noAvailabilityList.layoutManager = LinearLayoutManager(context)
        // dataAllPersonContact must be set before this runs, because reading an uninitialized
        // lateinit throws.
        val cartItemsAdapter = CartItemsAdapter(checkoutActivity, null, checkoutViewModel.siteToStoreItems.value, dataAllPersonContact.storeId)
        noAvailabilityList.adapter = cartItemsAdapter
        cartItemsAdapter.submitList(newList)
        alertDialog.show()
    }

    private fun removeLastChar(str: StringBuilder): String {
        // Drops only the final character, e.g. "a,b," becomes "a,b". An empty builder gives an
        // empty string.
        return if (str.isEmpty()) str.toString() else str.substring(0, str.length - 1)
    }

    /*---------------------------UTILS-----------------------------*/

    private fun sendEcommerceToFirebase() {
        var item = ArrayList<Bundle>()

        // Without a cart, no event is sent.
        val dataResponseCart = checkoutViewModel.cart.value ?: return
        coupon = dataResponseCart.saleResume.discount
        dataResponseCart.orderItem.forEach {
            val product: Bundle = Bundle()
            product.apply {
                // ITEM_ID is omitted rather than sent empty when there is no part number.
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
            // A missing or unparseable total is reported as 0.0.
            putDouble(FirebaseAnalytics.Param.VALUE, totalBought?.toDoubleOrNull() ?: 0.0)
            // COUPON is added only when a discount exists, and non-numeric text is sent as 0.0.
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
}
