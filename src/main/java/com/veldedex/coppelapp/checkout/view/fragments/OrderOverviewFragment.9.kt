package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.orderOverview.OrderResume
import com.veldedex.coppelapp.checkout.model.orderOverview.ProtocolData
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class OrderOverviewFragment : Fragment() {

    private lateinit var checkoutViewModel: CheckoutViewModel

    private lateinit var subtotalQuantityTextView: TextView
    private lateinit var freeDeliveryTextView: TextView
    private lateinit var deliveryAmountTextView: TextView
    private lateinit var employeeDiscountTotalTextView: TextView
    private lateinit var cashTotalQuantityTextView: TextView
    private lateinit var totalPaymentQuantityTextView: TextView
    private lateinit var initialPaymentTypeText: TextView
    private lateinit var cardInitialPayContainer: LinearLayout
    private lateinit var lastCardNumbersText: TextView
    private lateinit var creditCardLastNumbersText: TextView
    private lateinit var cashPaymentContainer: LinearLayout
    private lateinit var creditVeldedexPaymentContainer: LinearLayout
    private lateinit var initialPayWithText: TextView
    private lateinit var payFormTypeText: TextView

    private var fromCardList: Boolean = false
    private var fromWebView: Boolean = false
    private val lastCardNumbers: String = ""
    private var flowType: String = ""
    private var isMixedPayment: Boolean = false

    private fun setPaymentMethod() {
        val type = Helpers.getPrefe("nTipoCheckout", "0")
        // A non-numeric stored value makes toInt throw. The default "0" and any unlisted code
        // leave fullPaymentMethod unchanged.
        when (type.toInt()) {
            14 -> checkoutViewModel.fullPaymentMethod =
                getString(R.string.cash_payment_bancoppel)
            2 -> checkoutViewModel.fullPaymentMethod =
                getString(R.string.cash_payment_card)
            // Codes 1 and 3 both format the text with the stored pay place, which falls back to
            // "NA".
            1 -> {
                val payPlace = Helpers.getPrefe("cLugarPago", "NA")
                checkoutViewModel.fullPaymentMethod = getString(R.string.cash_payment_method, payPlace)
            }
            3 -> {
                val payPlace = Helpers.getPrefe("cLugarPago", "NA")
                checkoutViewModel.fullPaymentMethod = getString(R.string.cash_payment_method, payPlace)
            }
            17 -> checkoutViewModel.fullPaymentMethod =
                getString(R.string.cash_payment_card)
            8 -> checkoutViewModel.fullPaymentMethod =
                getString(R.string.current_account_checkout)
            10 -> checkoutViewModel.fullPaymentMethod =
                getString(R.string.current_account_card)
            13 -> checkoutViewModel.fullPaymentMethod =
                getString(R.string.veldedex_credit_with_payment_and_cash)
            16 -> checkoutViewModel.fullPaymentMethod =
                getString(R.string.veldedex_credit_with_payment_and_card)
            12 -> checkoutViewModel.fullPaymentMethod =
                getString(R.string.credit_customer_title)
            18 -> checkoutViewModel.fullPaymentMethod =
                getString(R.string.employee_paypal_method_button)
            else -> {}
        }
    }

    /**
     * PayPal reuses the credit container and hides the initial-payment and card-number labels that
     * this path does not fill.
     */
    private fun setPaypalDataPayment() {
        payFormTypeText.text = requireActivity().getString(R.string.employee_paypal_method_button)
        cashPaymentContainer.visibility = View.GONE
        creditVeldedexPaymentContainer.visibility = View.VISIBLE
        initialPayWithText.visibility = View.GONE
        initialPaymentTypeText.visibility = View.GONE
        lastCardNumbersText.visibility = View.GONE
        creditCardLastNumbersText.visibility = View.GONE
    }

    /**
     * The amounts are kept as strings, so they are zeroed as "0" instead of numbers.
     */
    private fun setPaypalFirebaseData() {
        checkoutViewModel.cashAmount = "0"
        checkoutViewModel.tdTcAmount = "0"
        checkoutViewModel.paymentInitialAmount = "0"
    }

    /**
     * The first item with a matching part number supplies the name; with no cart or no match the
     * result is "".
     */
    private fun setProductName(partNumber: String): String {
        val productCart =  checkoutViewModel.cart.value
        productCart?.let { responseCart ->
            for (i in responseCart.orderItem) {
                if (partNumber == i.catalogEntryView.partNumber) {
                    return i.catalogEntryView.name
                }
            }
        }
        return ""
    }

    // "IM-xxx" becomes "PM-xxx", any other prefix becomes "PR-xxx"
    private fun setProductPartNumber(partNumber: String): String {
        // partNumber must contain "-", or cadenaText[1] throws; only the segment after the first
        // dash is kept, so "IM-12-3" gives "PM-12".
        val cadenaText = partNumber.split("-")
        return if (cadenaText[0] == "IM")
            "PM-" + cadenaText[1]
        else
            "PR-" + cadenaText[1]
    }

    /**
     * The price is 0.0 when the cart is null or no item matches; if several items match, the last
     * one wins.
     */
    private fun setProductPrice(partNumber: String): Double {
        val productCart =  checkoutViewModel.cart.value
        var productPrice = 0.0
        productCart?.let { responseCart ->
            for (i in responseCart.orderItem) {
                if (partNumber == i.catalogEntryView.partNumber) {
                    productPrice = getProductPrice(i.catalogEntryView.price).toDouble()
                }
            }
        }
        return productPrice

    }

    private fun setProductSize(partNumber: String): String {
        val productCart =  checkoutViewModel.cart.value
        productCart?.let { responseCart ->
            for (i in responseCart.orderItem) {
               if (getProductType(i.catalogEntryView.catEntField2) == "2" && i.size.toString().isNotEmpty()) {
                   if (partNumber == i.catalogEntryView.partNumber) {
                       return i.size.toString()
                   }
               } else {
                   return "N/A"
               }
            }
        }
        return ""
    }

    private fun setProductsOrderOverviewRecyclerData(orderItem: ArrayList<CartOrderItem>) {
        // The TypeToken keeps the element type List<DataSiteToStore>, which a plain class literal
        // would lose to erasure, so Gson can build the right list.
        val listType: Type = object : TypeToken<List<DataSiteToStore>>() {}.type
        val siteToStoreListPref: List<DataSiteToStore>? =
            Gson().fromJson(Helpers.getPrefe("siteToStore"), listType)
        if (orderItem.isNotEmpty()) {
            for (item in orderItem) {
                var sizeShow = false
                var size = ""

                if (!item.size.isNullOrEmpty()) {
                    sizeShow = true
                    size = item.size
                }

                // Quantity arrives as a decimal string, so "2.0" becomes 2; a value that still
                // holds a fraction after the replace makes toInt throw.
                val quantity = item.quantity.replace(".0", "").toInt()
                val unitPrice = getProductPrice(item.catalogEntryView.price)

                // Both a null and an empty site-to-store list add every item directly with toStore
                // = false; otherwise each item goes to getSiteStoreList.
                if (siteToStoreListPref.isNullOrEmpty()) {
                    getCheckoutActivity().toStoreProductsList.add(OrderResume(
                        item.orderItemId,
                        item.catalogEntryView.name,
                        unitPrice,
                        item.catalogEntryView.pathImages[0],
                        quantity,
                        size,
                        sizeShow,
                        item.orderItemId,
                        item.catalogEntryView.uniqueID,
                        item.catalogEntryView.partNumber,
                        toStore = false,
                        price = item.catalogEntryView.price,
                        orderItemPrice = item.orderItemPrice,
                        discountApplied = item.discountApplied,
                        sellerName = item.catalogEntryView.sellerName,
                        isMarketPlaceProduct = item.catalogEntryView.isMarketplaceProduct
                    ))
                } else {
                    getSiteStoreList(sizeShow, size, quantity, unitPrice, item, siteToStoreListPref)
                }
            }
        }
    }

    private fun setShippingChargeData(shippingCharge: String) {
        val totalCharge = checkoutViewModel.cartTotalWithSipping.value
        totalCharge?.let {
            // Flow "3" and mixed payments show the shipping-inclusive total in the cash field, all
            // others in the payment total field; a null total changes neither.
            if(flowType == "3" || isMixedPayment){
                // The first "$" is literal and "$it" inserts the value, so 1500 shows as "$1500".
                cashTotalQuantityTextView.text = "$$it"
            } else {
                totalPaymentQuantityTextView.text = "$$it"
            }
        }
        freeDeliveryTextView.text = requireActivity().getString(R.string.delivery_label)
        freeDeliveryTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorBlack))
        deliveryAmountTextView.text = requireActivity().getString(R.string.cart_price_holder, shippingCharge)
        deliveryAmountTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorBlack))

    }

    private fun setTotalCashPayment(protocolData: List<ProtocolData>) {
        if (protocolData.isNotEmpty()) {
            for (item in protocolData) {
                // Only the first PAYMENT_TOTAL_CASH entry is shown, and its value must parse as a
                // Double.
                if (item.name == "PAYMENT_TOTAL_CASH") {
                    subtotalQuantityTextView.text = "$${decimalNumberParser(item.value.toDouble())}"
                    break
                }
            }
        }
    }

    /**
     * The discount is shown with a leading minus, and the cash field and the payment total field
     * both get the same sale total.
     */
    private fun setTotalEmployee(cart: ResponseCart) {
        subtotalQuantityTextView.text = "$${decimalNumberParser(cart.saleResume.subtotal.toDouble())}"
        employeeDiscountTotalTextView.text = "-$${decimalNumberParser(cart.saleResume.discount.toDouble())}"
        cashTotalQuantityTextView.text = "$${decimalNumberParser(cart.saleResume.total.toDouble())}"
        totalPaymentQuantityTextView.text = "$${decimalNumberParser(cart.saleResume.total.toDouble())}"
    }

    private fun showAlertSuccess() {
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_delete_success,  null)
        val modalClose: ImageButton = dialogView.findViewById(R.id.modalClose)
        val modalSuccessTitle: TextView = dialogView.findViewById(R.id.modalSuccessTitle)
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setView(dialogView)
        builder.setCancelable(false)
        val deleteSuccess = builder.create()
        modalSuccessTitle.text = requireContext().getString(R.string.payment_card_message)
        deleteSuccess.show()
        // The close button is the only control in the layout that dismisses the dialog;
        // touch-outside dismissal is enabled after it is shown.
        modalClose.setOnClickListener {
            deleteSuccess.dismiss()
        }
        deleteSuccess.setCanceledOnTouchOutside(true)
    }

    private fun validateEmployeeMixedPayment() {
        // The web view card comes first, then the card list, then the fallback; the container is
        // shown in every case.
        if (fromWebView) {
            checkoutViewModel.dataCardSerialized.value?.let {
                creditCardLastNumbersText.text =
                    getString(R.string.card_number_placeholder, it.lastFour)
            }
        } else if (fromCardList) {
            val cardInfo = checkoutViewModel.cardList.value
            if (!cardInfo?.cards.isNullOrEmpty()) {
                checkoutViewModel.cardList.value?.let {
                    // cardSelected is used as an index into cards, so it must be within the list's
                    // bounds.
                    it.cards?.get(checkoutViewModel.cardSelected)?.let { item ->
                        creditCardLastNumbersText.text =
                            getString(R.string.card_number_placeholder, item.lastFour)
                    }
                }
            }
        } else {
            initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_american_express)
            creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, lastCardNumbers)
        }
        cardInitialPayContainer.visibility = View.VISIBLE
    }

}
