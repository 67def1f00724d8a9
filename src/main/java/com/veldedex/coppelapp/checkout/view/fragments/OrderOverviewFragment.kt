package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.ErrorMembers
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.orderOverview.CheckoutCardRequest
import com.veldedex.coppelapp.checkout.model.orderOverview.CheckoutRequest
import com.veldedex.coppelapp.checkout.model.orderOverview.Contact
import com.veldedex.coppelapp.checkout.model.orderOverview.FindOrderByIdRequest
import com.veldedex.coppelapp.checkout.model.visa.VisaCheckout
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.extension.orZero
import com.veldedex.coppelapp.helpers.FacebookEvents
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.card.MaterialCardView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.threatmetrix.TrustDefender.TMXEndNotifier
import com.threatmetrix.TrustDefender.TMXProfiling
import com.threatmetrix.TrustDefender.TMXProfilingHandle
import com.threatmetrix.TrustDefender.TMXProfilingOptions
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class OrderOverviewFragment : Fragment() {
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    lateinit var checkoutActivity: CheckoutActivity
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var addressLineTxt: TextView
    private lateinit var addressDeliveryTextView: TextView
    private lateinit var storeNameTxt: TextView
    private lateinit var storeAddressTxt: TextView
    private lateinit var primaryAddressTxt: TextView
    private lateinit var storeSchedulerTxt: TextView
    private lateinit var confirmPurchaseBtn: Button
    private lateinit var initialPaymentTypeText: TextView
    private lateinit var paymentWithCardTextView: TextView
    private lateinit var personWhoReceivesStoreTxt: TextView
    private lateinit var storePhoneTxt: TextView
    private lateinit var sendToStoreCard: LinearLayout
    private lateinit var sendToAddressCard: LinearLayout
    private lateinit var purchaseAddress : Contact
    private lateinit var facebookEvents: FacebookEvents
    private lateinit var personReceiveAddressLayout: LinearLayout
    private lateinit var employeeDiscountLayout: ConstraintLayout
    private lateinit var personReceiveStoreLayout: LinearLayout
    private lateinit var toAddressRecyclerView: RecyclerView
    private lateinit var toStoreRecyclerView: RecyclerView
    private lateinit var initialPayContainer: CardView
    private lateinit var containerLinearLayout: LinearLayout
    private lateinit var payFormTypeText: TextView
    private lateinit var clothesContainer: CardView
    private lateinit var furnitureContainer: CardView
    private lateinit var subtotalTextView: TextView
    private lateinit var subtotalQuantityTextView: TextView
    private lateinit var firstPayQuantityTextView: TextView
    private lateinit var freeDeliveryTextView: TextView
    private lateinit var deliveryAmountTextView: TextView
    private lateinit var newChargeFurnitureTextView: TextView
    private lateinit var dateLimitPaymentTextView: TextView
    private lateinit var dayPaymentFurnitureTextView: TextView
    private lateinit var clothesBiweeklyTerm: TextView
    private lateinit var furnitureBiweeklyTerm: TextView
    private lateinit var minPaymentTextView: TextView
    private lateinit var minPaymentFurnitureTextView: TextView
    private lateinit var totalPaymentTextView: TextView
    private lateinit var deliveryAddressTextView: TextView
    private lateinit var dateLimitPaymentInitialTextView: TextView
    private lateinit var paymentFormText: TextView
    private lateinit var totalPaymentQuantityTextView : TextView
    private lateinit var initialPayWithText: TextView
    private lateinit var placeInitialPaymentCashTextView: TextView
    private lateinit var paymentInitialCardTextView : TextView
    private lateinit var dayPaymentClothesTextView: TextView
    private lateinit var creditTermsLinearLayout: LinearLayout
    private var getCart: ResponseCart? = null
    private lateinit var paymentClothes: TextView
    private lateinit var cashPaymentContainer: LinearLayout
    private lateinit var placePaymentCashTextView: TextView
    private lateinit var paymentCashTotalTexView: TextView
    private lateinit var cashPaymentDueDate: TextView
    private lateinit var creditCardLastNumbersText: TextView
    private lateinit var cashTotalTextView: TextView
    private lateinit var cashTotalQuantityTextView: TextView
    private lateinit var cashTotalPaymentTextView: TextView
    private var isProductUpdated = false
    private lateinit var employeeDiscountTextView: TextView
    private lateinit var employeeDiscountTotalTextView: TextView
    private lateinit var lastCardNumbersText: TextView
    private lateinit var veldedexPayCard: MaterialCardView
    private lateinit var veldedexPayWarning: ConstraintLayout
    private lateinit var veldedexPayAmountText: TextView
    private lateinit var veldedexPayPaymentDateText: TextView
    private lateinit var cardInitialPayContainer: LinearLayout
    private lateinit var cashInitialPayContainer : LinearLayout
    private lateinit var elecMoneyConstraintLayout : ConstraintLayout
    private lateinit var elecMoneyQuantityTextView : TextView
    private lateinit var creditVeldedexPaymentContainer: LinearLayout
    private lateinit var otherPayDataLinear : LinearLayout
    private var fingerPrint = ""
    private var fromWebView = false
    /**
     * Read once when the fragment is constructed, so a card saved later is not reflected. Only the
     * last three characters are kept, and with no saved account this is "0".
     */
    private val lastCardNumbers= Helpers.getPrefe("pay_data_account","0").takeLast(3)
    private var totalToCredit = ""
    private var isCardPay = false
    private var initialPayment = ""
    private var isMixedPayment = false
    private var fromCardList = false
    private var flowType = ""
    private var clothesArray = arrayListOf<CartOrderItem>()
    private var furnitureArray = arrayListOf<CartOrderItem>()
    private var marketplaceArray = arrayListOf<CartOrderItem>()
    private var findOrderByIdRequest: FindOrderByIdRequest = FindOrderByIdRequest()
    private var creditChargeAmountString = ""
    private var accountChargeAmountString = ""


    /**
     * These codes are compared with the integer stored under the "nTipoCheckout" preference, so
     * they must match the values written there.
     */
    companion object {
        //nTipoCheckout tipos de Checkout en el orden
        const val CHECK_CASH_CHECKOUT = 1
        const val CHECK_CHECKOUT_DEPOSITO_BANCARIO = 3
        const val CHECK_CHECKOUT_AMEX = 2
        const val CHECK_CREDITO_VELDEDEX_CHECKOUT = 12
        const val CHECK_CHECKOUT_AMEX_EMP = 10
        const val CHECKOUT_CREDITO_EMPLEADO = 8
        const val CHECK_CHECKOUT_DEPOSITO_BANCARIO_VELDEDEX = 14
        const val  CHECK_CASH_CHECKOUT_VELDEDEX= 13
        const val  CHECK_CHECKOUT_AMEX_VELDEDEX= 16
        const val CHECK_CHECKOUT_VISA = 17
        const val CHECK_PAYPAL = 18
        /**
         * Removed from the cart's grandTotal before it is reported, so "1500.00000" becomes
         * "1500".
         */
        private const val DECIMAL_NUMBER = ".00000"

        fun newInstance() = OrderOverviewFragment()

        /**
         * The flags go into the arguments under "visaWeb" and "cardList", and those keys must
         * match wherever the arguments are read.
         */
        fun instanceFromVisa(fromWebView: Boolean, fromCardList: Boolean): OrderOverviewFragment{
            val fragment = OrderOverviewFragment()
            val bundle = Bundle()
            bundle.putBoolean("visaWeb", fromWebView)
            bundle.putBoolean("cardList", fromCardList)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * If there is no cart, af_revenue is sent as an empty string. Any exception is only printed,
     * so the purchase flow continues.
     */
    private fun appsFlyerPurchaseEvent(){
        try {
            val value = HashMap<String, Any>()
            val grandTotal = getCart?.grandTotal?.replace(DECIMAL_NUMBER, "")
            value["af_revenue"] = grandTotal.orEmpty()
            value["af_content_type"] = "product"
            val productOrderId = Helpers.getPrefe("orderId", "")
            value["af_order_id"] = productOrderId
            value["af_currency"] = "MXN"
            AppsFlyerLib.getInstance().logEvent(requireActivity(),
                "af_purchase", value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first error member is reported. A null or empty list sends nothing.
     */
    private fun catchErrorsMembers(errorMembers: List<ErrorMembers>?) {
        errorMembers?.let { it1 ->
            if(it1.isNotEmpty()){
                errorMembers.first().apply {
                    sendErrorPurchaseConfirmEvent(errorBanco, errorKey, errorMessage, errorCode)
                }
            }
        }
    }

    /**
     * The progress dialog is shown before the request is chosen. A type code that matches no
     * branch below starts no request.
     */
    private fun confirmPurchase() {
        checkoutActivity.showProgressDialog(
            requireActivity().getString(R.string.cart_preparing_your_order),
            requireActivity().getString(R.string.loading_waiting_moment_message)
        )

        // A stored value that is not an integer throws NumberFormatException here, which
        // confirmPurchaseListener catches.
        val nTipoCheckout = Helpers.getPrefe("nTipoCheckout", "0").toInt()
        val paymentInstructionId = Helpers.getPrefe("paymentInstructionId", "")

        // The confirm event is sent before the request is made, whatever the request's outcome.
        sendPurchaseConfirmEvent()

        // All three requests carry the same store and order ids from preferences. Which one is
        // actually sent depends on nTipoCheckout.
        val visaCheckout = VisaCheckout()
        visaCheckout.storeId = Helpers.getPrefe("storeid_default", "")
        visaCheckout.orderId = Helpers.getPrefe("orderId", "")
        visaCheckout.paymentInstructionId = paymentInstructionId
        visaCheckout.cvv = Helpers.getPrefe("pay_data_cc_cvc", "")
        visaCheckout.platform = "android"
        visaCheckout.version = "7.7.1"

        val checkoutRequest = CheckoutRequest()
        checkoutRequest.storeId = Helpers.getPrefe("storeid_default", "")
        checkoutRequest.orderId = Helpers.getPrefe("orderId", "")
        checkoutRequest.plataforma = "android"
        checkoutRequest.version = "7.7.1"

        val cardPaymentRequest = CheckoutCardRequest()
        cardPaymentRequest.storeId = Helpers.getPrefe("storeid_default", "")
        cardPaymentRequest.orderId = Helpers.getPrefe("orderId", "")
        cardPaymentRequest.paymentInstructionId = paymentInstructionId
        cardPaymentRequest.pay_data_cc_cvc = Helpers.getPrefe("pay_data_cc_cvc", "")
        cardPaymentRequest.pay_data_account = Helpers.getPrefe("pay_data_account", "")
        cardPaymentRequest.pay_data_expire_month = Helpers.getPrefe("pay_data_expire_month", "")
        cardPaymentRequest.pay_data_expire_year = Helpers.getPrefe("pay_data_expire_year", "")
        cardPaymentRequest.plataforma = "android"
        cardPaymentRequest.version = "7.7.1"

        // Every listed type except VISA goes through callCheckout with the same two requests plus
        // the type code. VISA alone uses callVisaCheckout.
        when (nTipoCheckout) {
            CHECK_CASH_CHECKOUT,
            CHECK_CHECKOUT_DEPOSITO_BANCARIO -> {
                checkoutViewModel.callCheckout(checkoutRequest, cardPaymentRequest, nTipoCheckout)
            }
            CHECK_CHECKOUT_AMEX -> {
                checkoutViewModel.callCheckout(checkoutRequest, cardPaymentRequest, nTipoCheckout)
            }
            CHECK_CREDITO_VELDEDEX_CHECKOUT -> {
                checkoutViewModel.callCheckout(checkoutRequest, cardPaymentRequest, nTipoCheckout)
            }
            CHECK_CHECKOUT_AMEX_EMP -> {
                checkoutViewModel.callCheckout(checkoutRequest, cardPaymentRequest, nTipoCheckout)
            }
            CHECKOUT_CREDITO_EMPLEADO -> {
                checkoutViewModel.callCheckout(checkoutRequest, cardPaymentRequest, nTipoCheckout)
            }
            CHECK_CHECKOUT_DEPOSITO_BANCARIO_VELDEDEX -> {
                checkoutViewModel.callCheckout(checkoutRequest, cardPaymentRequest, nTipoCheckout)
            }
            CHECK_CASH_CHECKOUT_VELDEDEX -> {
                checkoutViewModel.callCheckout(checkoutRequest, cardPaymentRequest, nTipoCheckout)
            }
            CHECK_CHECKOUT_AMEX_VELDEDEX -> {
                checkoutViewModel.callCheckout(checkoutRequest, cardPaymentRequest, nTipoCheckout)
            }
            CHECK_CHECKOUT_VISA -> {
                checkoutViewModel.callVisaCheckout(visaCheckout)
            }
            CHECK_PAYPAL -> {
                checkoutViewModel.callCheckout(checkoutRequest, cardPaymentRequest, nTipoCheckout)
            }
        }

    }

    /**
     * A flowType other than "1", "2" or "3" does nothing when confirming.
     */
    private fun confirmPurchaseListener() {
        try {
            when (flowType) {
                "1" -> {
                    confirmPurchase()
                }
                "2" -> {
                    // A value that is not a plain integer, such as "150.50", becomes 0 and is
                    // blocked by the minimum check.
                    val minimumPurchaseFlowTwo = Helpers.getPrefe("ce_total_contado", "0").toIntOrNull() ?: 0
                    // Flow "2" needs a cash total of at least 100 before the purchase is
                    // confirmed, so 99 shows the dialog and 100 proceeds.
                    if (minimumPurchaseFlowTwo >= 100) {
                        confirmPurchase()
                    } else {
                        checkoutActivity.showBottomSheetDialog(
                            "Pago mínimo",
                            "Tu compra no debe ser menor a 100 pesos",
                            false,
                            false
                        )
                    }
                }
                "3" -> {
                    confirmPurchase()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * US symbols give a comma for grouping and a dot for decimals, with at most two decimals and
     * trailing zeros dropped. For example, 1234567.5 becomes "1,234,567.5" and 1500.0 becomes
     * "1,500". A null amount gives "".
     */
    private fun decimalNumberParser(amount: Double?)
    : String{
        var formattedNumber = ""
        amount?.let{
            val otherSymbols = DecimalFormatSymbols(Locale.US)
            val pattern = "#,###,###.##"
            val df = DecimalFormat(pattern, otherSymbols)
            formattedNumber = df.format(amount)
        }
        return formattedNumber
    }

    private class CompletionNotifier : TMXEndNotifier {
        override fun complete(tmxResult: TMXProfilingHandle.Result) {
            OrderOverviewFragment().fingerPrint = tmxResult.sessionID
        }
    }

    /**
     * The session ID is set only when devFingerPrint already holds a value. Otherwise profiling
     * runs without one.
     */
    private fun doCustomerProfile() {
        val options = TMXProfilingOptions()
        checkoutViewModel.devFingerPrint.value?.let {
            options.setCustomAttributes(null)
                .setSessionID(it)
        }
        TMXProfiling.getInstance().profile(options, CompletionNotifier())
    }

    // Turns dd/MM/yyyy into dd/MMM/yy; an input that can't be parsed is returned as is
    private fun formatEstablishmentDate(date: String?): String {
        val defaultDate = ""
        return if (date.isNullOrEmpty()) {
            defaultDate
        } else {
            try {
                // The es-MX locale makes the output month a Spanish abbreviation.
                val mSpanisMexico: Locale = Locale("es", "MX")
                val originalDateFormat = SimpleDateFormat("dd/MM/yyyy", mSpanisMexico)
                val parsedDate = originalDateFormat.parse(date)
                // If parse returns null, the input string is returned unchanged.
                parsedDate?.let { SimpleDateFormat("dd'/'MMM'/'yy", mSpanisMexico).format(it) } ?: date
            } catch (e: Exception) {
                date
            }
        }
    }

    private fun getCartData() {
        // The recycler views are set up only when the cart has at least one item.
        if (getCart?.orderItem?.size.orZero() > 0) {
            getCart?.let {
                initRecyclerViews(it.orderItem)
            }
        }
        getCart?.totalProductQuantity?.let {
            if (it.isNotEmpty()) {
                getCart?.let { it2 ->
                    val totalProductQuantityDecimal = it2.totalProductQuantity.replace(".0", "")
                    val totalProductQuantityInt = totalProductQuantityDecimal.toInt()
                    subtotalTextView.text =
                            "Subtotal(" + totalProductQuantityDecimal + " productos):"
                    // A count of 1 or less uses the singular "producto".
                    if (totalProductQuantityInt > 1) {
                        subtotalTextView.text =
                                "Subtotal(" + totalProductQuantityInt + " productos):"
                    } else {
                        subtotalTextView.text =
                                "Subtotal(" + totalProductQuantityInt + " producto):"
                    }
                }
            }
        }
    }

    /**
     * The shipping-inclusive total replaces the given amount only when the shipping cost is a
     * positive integer and that total is present. Otherwise totalAmount is returned as is.
     */
    private fun getCorrectTotalAmount(totalAmount: String): String {
        val totalShippingProduct = checkoutViewModel.shippingCost.value
        // A decimal shipping string such as "99.50" throws NumberFormatException on toInt.
        if (totalShippingProduct != null && totalShippingProduct.isNotEmpty() && totalShippingProduct.toInt() > 0) {
            val totalAmountWithShipping = checkoutViewModel.cartTotalWithSipping.value
            if (totalAmountWithShipping != null) return totalAmountWithShipping
        }

        return totalAmount

    }

    /**
     * An unrecognised flowType loads no remote-config data.
     */
    private fun getDataFirebase() {
        when (flowType) {
            "1" -> {
                getDataFirebaseFlowOne()
            }
            "2" -> {
                getDataFlowTwo()
            }
            "3" -> {
                getDataFirebaseFlowThree()
            }
        }
    }

}
