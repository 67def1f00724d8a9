/*
 * Shows the final checkout step: an order summary built from the cart in CheckoutViewModel and
 * from values that earlier steps saved in preferences, and then places the order. onCreate takes a
 * snapshot of the cart and the payment flags. onViewCreated binds the views, registers the
 * LiveData observers, fills prices, addresses and product lists for flow type "1", "2" or "3", and
 * sets the analytics amount fields. A confirm tap goes through the view model; when its
 * confirmPurchase LiveData emits, OnViewCreatedConfirm logs the interaction and confirmPurchase
 * sends the request chosen by nTipoCheckout. Responses come back through the checkout, Visa and
 * error observers, which open the thank-you page or show an error sheet.
 */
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
import android.util.Log
import android.view.View
import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.veldedex.coppelapp.checkout.model.cart.CartPrice
import com.veldedex.coppelapp.checkout.model.orderOverview.OrderResume
import com.veldedex.coppelapp.checkout.model.paymentMethods.PaymentInstructionMember
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldedex.coppelapp.checkout.model.DataDeliveryItems
import com.veldedex.coppelapp.checkout.model.store.StoresMembers
import com.veldedex.coppelapp.checkout.view.adapters.CartOrderOverviewAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.Task
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManager.MTPInformationFieldKey
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum.MTPScreenview
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.checkout.model.orderOverview.CheckoutResponse
import com.veldedex.coppelapp.checkout.model.paymentMethods.CardAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.visa.VisaCheckoutDetail
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.google.firebase.analytics.FirebaseAnalytics
import ecommerce.EnhancedCartItem
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum.MTPSInteractions
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import androidx.core.content.ContextCompat
import android.widget.ImageButton
import com.veldedex.coppelapp.checkout.model.orderOverview.ProtocolData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.reflect.Type
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar

/**
 * The host activity must be CheckoutActivity, whose dialogs, product lists and trackers are used
 * throughout. Almost every lateinit view field is bound in initViews, which onViewCreated calls
 * first, so any code that touches those fields before that call throws
 * UninitializedPropertyAccessException.
 */
class OrderOverviewFragment : Fragment() {
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    /**
     * Assigned in onCreate by casting the host activity, so a host of any other type throws
     * ClassCastException there. It is not private.
     */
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
    /**
     * Filled only by setAddressData from the direccion_compra preference JSON. Reading it before
     * that call throws.
     */
    private lateinit var purchaseAddress : Contact
    private var facebookEvents: FacebookEvents? = null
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
    /**
     * Snapshot of checkoutViewModel.cart, taken once in onCreate; later changes to the LiveData do
     * not reach this field. setProductName, setProductPrice and setProductSize read the LiveData
     * directly instead. When it is null, most readers skip their work.
     */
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
    /**
     * Comes from the visaWeb argument in onViewCreated. When true, card details such as lastFour
     * are read from checkoutViewModel.dataCardSerialized, and a saved-card alert may appear once
     * the order data loads.
     */
    private var fromWebView = false
    /**
     * Read once, when the fragment object is built: the last three characters of the stored
     * pay_data_account, so "123456789" gives "789", or "0" when nothing is stored. Used for the
     * card label when neither fromWebView nor fromCardList is set.
     */
    private val lastCardNumbers= Helpers.getSecurePrefe("pay_data_account","0").takeLast(3)
    /**
     * nTotalCredito read in onCreate, default "0". Shown as the first credit total in
     * onViewCreated and sent as CCMonto in the confirm analytics.
     */
    private var totalToCredit = ""
    /**
     * bTarjeta read in onCreate. In flows "1" and "3" it chooses between the card layout and the
     * cash layout.
     */
    private var isCardPay = false
    private var initialPayment = ""
    /**
     * bCargoCombinado read in onCreate. It switches the employee flow to the card-plus-account
     * layout and moves the shipping total to cashTotalQuantityTextView.
     */
    private var isMixedPayment = false
    /**
     * Comes from the cardList argument. When true, card details come from cardList.cards at index
     * cardSelected.
     */
    private var fromCardList = false
    /**
     * nTipoFlujo read in onCreate. "1", "2" and "3" select the layout, analytics and confirm
     * branches; any other value, including the empty default, leaves all flow-specific branches
     * idle.
     */
    private var flowType = ""
    /**
     * Filled once by initClothesAndFurnitureData in onCreate, with each cart item placed in
     * exactly one of these three lists. They decide which term containers are visible and whether
     * the marketplace payment card appears.
     */
    private var clothesArray = arrayListOf<CartOrderItem>()
    private var furnitureArray = arrayListOf<CartOrderItem>()
    private var marketplaceArray = arrayListOf<CartOrderItem>()
    /**
     * Replaced in onCreate with storeId, orderId and typeContent from preferences. The same
     * orderId is passed to confirmPaypalPayment when the PayPal flow confirms.
     */
    private var findOrderByIdRequest: FindOrderByIdRequest = FindOrderByIdRequest()
    /**
     * Set by setEmployeeDataMixedPayment from ce_total_pago and total_cargo_cuenta. Both must be
     * non-empty before the mixed-payment labels are written.
     */
    private var creditChargeAmountString = ""
    private var accountChargeAmountString = ""


    /**
     * These constants are compared with the nTipoCheckout preference in confirmPurchase.
     * setPaymentMethod matches the same numbers as literals, so a changed value must be changed in
     * both places.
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
         * Suffix removed from grandTotal by a plain replace: "1299.00000" becomes "1299". A total
         * such as "1299.50000" has no such suffix and stays unchanged.
         */
        private const val DECIMAL_NUMBER = ".00000"

        /**
         * Builds the fragment without arguments, so fromWebView and fromCardList stay false and
         * card labels use lastCardNumbers.
         */
        fun newInstance() = OrderOverviewFragment()

        /**
         * The booleans are stored under "visaWeb" and "cardList", the keys onViewCreated reads
         * back. Passing both as true lets fromWebView win in every when block that checks it
         * first.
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
     * Only the first error member is reported; a null or empty list sends nothing. Its fields go
     * to sendErrorPurchaseConfirmEvent as bank code, key, message and code, in that order.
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
     * Shows the progress dialog and sends the confirm interaction event, then builds three
     * requests from preferences and sends one of them. nTipoCheckout 17 sends visaCheckout through
     * callVisaCheckout; every other listed type sends checkoutRequest with cardPaymentRequest
     * through callCheckout. A type not listed, such as the default 0, sends no request. The
     * checkout, Visa or error observer later hides the dialog.
     */
    private fun confirmPurchase() {
        checkoutActivity.showProgressDialog(
            requireActivity().getString(R.string.cart_preparing_your_order),
            requireActivity().getString(R.string.loading_waiting_moment_message)
        )

        // toInt throws NumberFormatException for a non-numeric preference. confirmPurchaseListener
        // catches it, but the progress dialog is already showing by then.
        val nTipoCheckout = Helpers.getPrefe("nTipoCheckout", "0").toInt()
        val paymentInstructionId = Helpers.getPrefe("paymentInstructionId", "")

        sendPurchaseConfirmEvent()

        val visaCheckout = VisaCheckout()
        visaCheckout.storeId = Helpers.getPrefe("storeid_default", "")
        visaCheckout.orderId = Helpers.getPrefe("orderId", "")
        visaCheckout.paymentInstructionId = paymentInstructionId
        // Card data such as the CVV comes from secure preferences, while storeId, orderId and
        // paymentInstructionId come from plain preferences. All three requests carry the same
        // storeId and orderId.
        visaCheckout.cvv = Helpers.getSecurePrefe("pay_data_cc_cvc", "")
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
        cardPaymentRequest.pay_data_cc_cvc = Helpers.getSecurePrefe("pay_data_cc_cvc", "")
        cardPaymentRequest.pay_data_account = Helpers.getSecurePrefe("pay_data_account", "")
        cardPaymentRequest.pay_data_expire_month = Helpers.getSecurePrefe("pay_data_expire_month", "")
        cardPaymentRequest.pay_data_expire_year = Helpers.getSecurePrefe("pay_data_expire_year", "")
        cardPaymentRequest.plataforma = "android"
        cardPaymentRequest.version = "7.7.1"

        // Every branch except CHECK_CHECKOUT_VISA makes the same call and passes nTipoCheckout
        // along unchanged.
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
     * Flow "2" reads ce_total_contado as an integer. "150" passes; "99" shows the minimum-payment
     * sheet; a value that toIntOrNull cannot read, such as "150.5", counts as 0 and is also
     * blocked. Flows "1" and "3" confirm at once, and any other flow type does nothing.
     */
    private fun confirmPurchaseListener() {
        try {
            when (flowType) {
                "1" -> {
                    confirmPurchase()
                }
                "2" -> {
                    val minimumPurchaseFlowTwo = Helpers.getPrefe("ce_total_contado", "0").toIntOrNull() ?: 0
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
     * Uses US symbols, a comma every three digits and at most two decimals, with zero decimals
     * dropped: 1234.5 gives "1,234.5", 1500.0 gives "1,500" and 1234.567 gives "1,234.57". A null
     * amount returns an empty string.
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
     * Runs device profiling with the session id held in devFingerPrint, which
     * onSuccessFindOrderById sets just before calling this method. When devFingerPrint is null,
     * the options keep their defaults and profiling still starts.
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
                val mSpanisMexico: Locale = Locale("es", "MX")
                val originalDateFormat = SimpleDateFormat("dd/MM/yyyy", mSpanisMexico)
                val parsedDate = originalDateFormat.parse(date)
                parsedDate?.let { SimpleDateFormat("dd'/'MMM'/'yy", mSpanisMexico).format(it) } ?: date
            } catch (e: Exception) {
                date
            }
        }
    }

    /**
     * Builds the product lists only when the cart has items, then writes the subtotal label from
     * totalProductQuantity. "3.0" becomes "Subtotal(3 productos):" and "1.0" becomes "Subtotal(1
     * producto):". replace removes every ".0", so the remaining string must be a whole number for
     * toInt.
     */
    private fun getCartData() {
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
     * With shippingCost "99", this returns cartTotalWithSipping when that value is non-null. With
     * shippingCost "0", empty or null, it returns the totalAmount passed in. A non-integer cost
     * makes toInt throw.
     */
    private fun getCorrectTotalAmount(totalAmount: String): String {
        val totalShippingProduct = checkoutViewModel.shippingCost.value
        if (totalShippingProduct != null && totalShippingProduct.isNotEmpty() && totalShippingProduct.toInt() > 0) {
            val totalAmountWithShipping = checkoutViewModel.cartTotalWithSipping.value
            if (totalAmountWithShipping != null) return totalAmountWithShipping
        }

        return totalAmount

    }

    /**
     * Fills the checkoutViewModel amounts that sendFirebaseOrderViewEvents reports: cashAmount,
     * cashAffiliate, tdTcAmount and paymentInitialAmount. onViewCreated calls it after
     * setPaymentMethod and before setPaypalFirebaseData, which zeroes three of these amounts for
     * PayPal.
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


    /**
     * Runs only when the cart LiveData is set. For card payment, the affiliate is "NA" and
     * tdTcAmount is the initial payment. For cash, the affiliate is cLugarPago and tdTcAmount is
     * "0". In both cases bPagoInicial decides the rest: with an initial payment,
     * paymentInitialAmount is that amount and cashAmount is "0" for card or the same amount for
     * cash; without one, cashAmount is the sale total and paymentInitialAmount is "0".
     */
    private fun getDataFirebaseFlowThree(){
        // Seteamos los valores por los cuales van a salir en firebase
        checkoutViewModel.cart.value?.let{ response->
            val bTarjeta = Helpers.getPrefeBool("bTarjeta", false)
            if(bTarjeta == true){
                checkoutViewModel.cashAffiliate = "NA"
                checkoutViewModel.paymentInitialAmount = initialPayment
                if(Helpers.getPrefeBool("bPagoInicial", false)){
                    checkoutViewModel.cashAmount = "0"
                    checkoutViewModel.paymentInitialAmount = initialPayment
                }else{
                    checkoutViewModel.cashAmount = response.saleResume.total
                    checkoutViewModel.paymentInitialAmount = "0"
                }
                checkoutViewModel.tdTcAmount = initialPayment
            }else if(bTarjeta == false){
                checkoutViewModel.cashAffiliate = Helpers.getPrefe("cLugarPago","NA")
                checkoutViewModel.tdTcAmount = "0"
                checkoutViewModel.paymentInitialAmount = "0"
                if(Helpers.getPrefeBool("bPagoInicial", false)){
                    checkoutViewModel.cashAmount = initialPayment
                    checkoutViewModel.paymentInitialAmount = initialPayment
                }else{
                    checkoutViewModel.cashAmount = response.saleResume.total
                    checkoutViewModel.paymentInitialAmount = "0"
                }
            }

        }
    }

    /**
     * The final values with a card are cashAmount "0", affiliate "NA", and both tdTcAmount and
     * paymentInitialAmount equal to initialPayment. With cash they are cashAmount equal to the
     * sale total, affiliate from cLugarPago, tdTcAmount "0" and paymentInitialAmount equal to
     * initialPayment. The cart LiveData must be set, or nothing changes.
     */
    private fun getDataFirebaseFlowOne(){
        checkoutViewModel.cart.value?.let { response ->
            if(Helpers.getPrefeBool("bTarjeta", false)){
                checkoutViewModel.cashAmount = "0"
                checkoutViewModel.cashAffiliate = "NA"
                checkoutViewModel.tdTcAmount = response.saleResume.total
                checkoutViewModel.paymentInitialAmount = initialPayment
                checkoutViewModel.tdTcAmount = initialPayment
            }else{
                checkoutViewModel.paymentInitialAmount = "0"
                checkoutViewModel.cashAmount = response.saleResume.total
                checkoutViewModel.cashAffiliate = Helpers.getPrefe("cLugarPago","NA")
                checkoutViewModel.tdTcAmount = "0"
                checkoutViewModel.paymentInitialAmount = initialPayment
            }
        }
    }

    /**
     * The employee flow reports its whole card charge from ce_total_pago, or "0" when that
     * preference is missing, and zeroes the cash and initial-payment amounts.
     */
    private fun getDataFlowTwo(){
        checkoutViewModel.cashAmount = "0"
        checkoutViewModel.cashAffiliate = "NA"
        checkoutViewModel.tdTcAmount = Helpers.getPrefe("ce_total_pago","0")
        checkoutViewModel.paymentInitialAmount = "0"
    }

    /**
     * A null value leaves the row as laid out. "" or "0" hides it, and "250" shows "$250".
     */
    private fun getElectronicMoney(){
        checkoutViewModel.electronicMoneyUsed.value?.let{ electronicMoneyUsed ->
            if(electronicMoneyUsed.isNotEmpty() && electronicMoneyUsed != "0"){
                elecMoneyConstraintLayout.visibility = View.VISIBLE
                elecMoneyQuantityTextView.text = "$$electronicMoneyUsed"
            }else{
                elecMoneyConstraintLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Prefers fechaPagoEstablecimiento, formatted by formatEstablishmentDate. Otherwise it returns
     * fechaLimiteEStablecmiento unformatted, exactly as getPaymentInstruction stored it. When both
     * are empty it returns an empty string.
     */
    private fun getEstablishmentDate(): String{
        var establishmentDate = ""
        var establishmentNewDate:String = Helpers.getPrefe("fechaLimiteEStablecmiento","")
        establishmentDate = Helpers.getPrefe("fechaPagoEstablecimiento","")
        if(establishmentDate.isNotEmpty()){
            establishmentDate = formatEstablishmentDate(establishmentDate)
        }else if(establishmentNewDate.isNotEmpty()) {
            Log.e("fecha establecimiento", establishmentNewDate)
            establishmentDate = establishmentNewDate
        }
        return establishmentDate
    }

    /**
     * Muestra y guarda la fecha límite de pago ("expirationDate") tomada de las instrucciones de pago
     */
    private fun getPaymentInstruction(instructionMember:List<PaymentInstructionMember>){
        // break leaves only the inner loop, so a later instruction that also has an expirationDate
        // overwrites both the label and the stored preference. The cash due date is refreshed only
        // in flow "1" without a card, and getEstablishmentDate may then fall back to the value
        // just stored.
        for(instruction in instructionMember) {
            for (protocolData in instruction.protocolData) {
                if (protocolData.name == "expirationDate") {
                    dateLimitPaymentInitialTextView.text =formatEstablishmentDate(protocolData.value)
                    Helpers.setPrefe("fechaLimiteEStablecmiento",protocolData.value)
                    if(flowType == "1" && !isCardPay){
                        cashPaymentDueDate.text = getEstablishmentDate()
                    }
                    break;
                }
            }
        }
    }

    private fun getProductPrice(price: ArrayList<CartPrice>): String{
        var priceDisplay: String = ""
        var priceOffer: String = ""
        var priceDisplayNum: Double = 0.0
        var priceOfferNum: Double = 0.0
        for(priceItem in price){
            if(priceItem.usage.contains("Display")){
                priceDisplayNum = priceItem.value.toDouble()
                priceDisplay = priceItem.value
            }
            if(priceItem.usage.contains("Offer")){
                priceOfferNum = priceItem.value.toDouble()
                priceOffer = priceItem.value
            }
        }

        if( priceOfferNum > 0.0 && priceOfferNum < priceDisplayNum ){
            return priceOffer
        }
        return priceDisplay;
    }

    /**
     * Drops the first character: "T2" gives "2" and an empty input gives "". setProductSize
     * compares the result with "2".
     */
    private fun getProductType(partNumber: String): String{
        if( partNumber.isNotEmpty() ){
            return partNumber.drop(1)
        }
        return ""
    }

    /**
     * For each entry whose orderItemId matches the product, siteToStore 1 adds an OrderResume to
     * toStoreProductsList and any other value adds one to toAddressProductsList. A product with no
     * matching entry goes to neither list. A product with two matching entries is added twice.
     * pathImages[0] requires at least one image.
     */
    private fun getSiteStoreList(isRecoleccion: Boolean,sfptDateText: String?,productQuantity: Int, productEtEstimateTxt: String, product: CartOrderItem, dataSiteToStore: List<DataSiteToStore>){
        dataSiteToStore.forEach{ (orderItemId, siteToStore) ->
            if(product.orderItemId == orderItemId){
                if(siteToStore == 1){
                    checkoutActivity.toStoreProductsList.add(
                        OrderResume(
                            product.orderItemId,
                            product.catalogEntryView.name,
                            productEtEstimateTxt,
                            product.catalogEntryView.pathImages[0],
                            productQuantity,
                            sfptDateText?:"",
                            isRecoleccion,
                            product.orderItemId,
                            product.catalogEntryView.uniqueID,
                            product.catalogEntryView.partNumber,
                            false,
                            product.catalogEntryView.price,
                            product.orderItemPrice,
                            product.discountApplied,
                            isMarketplace = product.catalogEntryView.isMarketplaceProduct,
                            sellerName = product.catalogEntryView.sellerName
                        )
                    )
                }else{
                    checkoutActivity.toAddressProductsList.add(
                        OrderResume(
                            product.orderItemId,
                            product.catalogEntryView.name,
                            productEtEstimateTxt,
                            product.catalogEntryView.pathImages[0],
                            productQuantity,
                            sfptDateText?:"",
                            isRecoleccion,
                            product.orderItemId,
                            product.catalogEntryView.uniqueID,
                            product.catalogEntryView.partNumber,
                            false,
                            product.catalogEntryView.price,
                            product.orderItemPrice,
                            product.discountApplied,
                            isMarketplace = product.catalogEntryView.isMarketplaceProduct,
                            sellerName = product.catalogEntryView.sellerName
                        )
                    )
                }
            }
        }
    }

    /**
     * Flow "1" gives card or cash from bTarjeta. Flow "2" gives the current account when
     * bCargoCombinado is set or ce_total_pago is "0", and a credit card otherwise. Flow "3" gives
     * store credit. Any other flow gives an empty string, which sendEventCheckout sends as the
     * affiliation unless PayPal is active.
     */
    private fun getTypePayment(): String {
        val flowNumber: String? = Helpers.getPrefe("nTipoFlujo")
        var paymentType = ""
        if (flowNumber != null) {
            when (flowNumber) {
                "1" -> {
                    paymentType = if (Helpers.getPrefeBool("bTarjeta", false)) {
                        "Tarjeta de crédito"
                    } else {
                        "Efectivo"
                    }
                }
                "2" -> {
                    paymentType = if (Helpers.getPrefeBool("bCargoCombinado", false) || Helpers.getPrefe("ce_total_pago") == "0") {
                        "Cuenta corriente"
                    } else {
                        "Tarjeta de crédito"
                    }
                }
                "3" -> {
                    paymentType = "Crédito Tienda"
                }
            }
        }
        return paymentType
    }

    /**
     * Marketplace items are sorted first. Other items go to furniture when the part number
     * contains "IM" anywhere, so "IM-123" is furniture and "PR-9" is clothes. The lists are
     * appended to and never cleared here.
     */
    private fun initClothesAndFurnitureData(cartOrderItems: ArrayList<CartOrderItem>){
        if(cartOrderItems.isNotEmpty()){
            cartOrderItems.forEach{product ->
                if(product.catalogEntryView.isMarketplaceProduct){
                    marketplaceArray.add(product)
                }else if(!product.catalogEntryView.isMarketplaceProduct){
                    if(product.catalogEntryView.partNumber.contains("IM")){
                        furnitureArray.add(product)
                    }else{
                        clothesArray.add(product)
                    }
                }
            }
        }
    }

    /**
     * Sets resetCreditInstructions on the view model, marks the order overview as visible on the
     * activity, and hides the primary-address and recipient rows, which nothing else in the
     * fragment shows again.
     */
    private fun initDataPayment(){
        checkoutViewModel.resetCreditInstructions.value = true
        checkoutActivity.isOrderOverviewVisible = true
        checkoutActivity.toolbarLabel?.text = getString(R.string.order_overview_label)
        primaryAddressTxt.visibility = View.GONE
        personReceiveAddressLayout.visibility = View.GONE
        minPaymentTextView.visibility = View.VISIBLE
        minPaymentFurnitureTextView.visibility = View.VISIBLE
    }

    /**
     * Acts only when changePositionInYourProducts holds true. Null or false keeps the order from
     * the layout. Removing the card before adding it back at index 1 keeps it from having two
     * parents.
     */
    private fun initOrderOverviewABTest() {
        val isChangePositionInYourProducts =
            checkoutViewModel.changePositionInYourProducts.value

        // Moves the address card to the second position of the container
        if (isChangePositionInYourProducts != null && isChangePositionInYourProducts) {
            containerLinearLayout.removeView(sendToAddressCard)
            containerLinearLayout.addView(sendToAddressCard, 1)
        }
    }

    /**
     * Clears both activity lists first, so calling this again does not duplicate products.
     * setProductsOrderOverviewRecyclerData must fill the lists before the two init methods read
     * them, because each card shows or hides depending on whether its list is empty.
     */
    private fun initRecyclerViews(cartOrderItems: ArrayList<CartOrderItem>) {
        checkoutActivity.toAddressProductsList = arrayListOf()
        checkoutActivity.toStoreProductsList = arrayListOf()

        val listType = object : TypeToken<List<DataDeliveryItems>>() {}.type
        val dataDeliveryItems =
            Gson().fromJson<List<DataDeliveryItems>>(Helpers.getPrefe("deliveryItems", ""), listType)

        setProductsOrderOverviewRecyclerData(cartOrderItems)

        initToAddressRecyclerView(dataDeliveryItems)
        initToStoreRecyclerView(dataDeliveryItems)
    }

    /**
     * Remote values are fetched at most once per 3600 seconds, and the XML map supplies the values
     * used until a fetch succeeds. This runs in onCreate, so firebaseRemoteConfig is ready before
     * onResume calls fetchAndActivate.
     */
    private fun initRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default_map)
    }

    /**
     * Shows the home-delivery card with its own adapter only when getSiteStoreList or the fallback
     * put items in toAddressProductsList. An empty list hides the whole card.
     */
    private fun initToAddressRecyclerView(dataDeliveryItems: List<DataDeliveryItems>) {
        if (checkoutActivity.toAddressProductsList.isNotEmpty()) {
            sendToAddressCard.visibility = View.VISIBLE

            toAddressRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            toAddressRecyclerView.adapter =
                CartOrderOverviewAdapter(requireActivity(), checkoutActivity.toAddressProductsList, dataDeliveryItems)
            toAddressRecyclerView.isNestedScrollingEnabled = false
        } else sendToAddressCard.visibility = View.GONE
    }

    /**
     * The store name, address, schedule, phone and picker come from the selectedStore and
     * person_picker_store preferences inside a try. A parse failure there only skips those labels,
     * and the store product list below is still shown or hidden.
     */
    private fun initToStoreRecyclerView(dataDeliveryItems: List<DataDeliveryItems>) {
        try {
            val storeData: StoresMembers = Gson().fromJson(
                Helpers.getPrefe("selectedStore", ""),
                StoresMembers::class.java
            )
            storeData.let {
                storeNameTxt.text = it.name
                storeAddressTxt.text = it.address
                storeSchedulerTxt.text = it.schedule
                // Semicolons become spaces, so "A;B" is shown as "A B".
                storePhoneTxt.text = it.phone.replace(";", " ")
            }

            // A picker name made only of whitespace counts as empty and hides the layout.
            // Otherwise the untrimmed name is shown.
            if (Helpers.getPrefe("person_picker_store", "").trim().isNotEmpty()) {
                personReceiveStoreLayout.visibility = View.VISIBLE
                personWhoReceivesStoreTxt.text = Helpers.getPrefe("person_picker_store", "")
            } else personReceiveStoreLayout.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (checkoutActivity.toStoreProductsList.isNotEmpty()) {
            sendToStoreCard.visibility = View.VISIBLE

            toStoreRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            toStoreRecyclerView.adapter =
                CartOrderOverviewAdapter(requireActivity(), checkoutActivity.toStoreProductsList, dataDeliveryItems)
            toStoreRecyclerView.isNestedScrollingEnabled = false
        } else sendToStoreCard.visibility = View.GONE
    }

    /**
     * Binds every lateinit view field except a few that nothing in this fragment reads. Must run
     * before any other step in onViewCreated, because each later method writes to these views.
     */
    private fun initViews(view: View) {

        dateLimitPaymentInitialTextView = view.findViewById(R.id.lvl_pagoInicial_fechaLimite)
        newChargeFurnitureTextView = view.findViewById(R.id.newChargeFurnitureTxt)
        initialPayContainer = view.findViewById(R.id.card_pagoInicial)
        deliveryAddressTextView = view.findViewById(R.id.addressNameTxt)

        cardInitialPayContainer = view.findViewById(R.id.pago_inicial_tarjeta)
        cashInitialPayContainer = view.findViewById(R.id.pago_inicial_efectivo)

        furnitureContainer = view.findViewById(R.id.furnitureContainer)
        clothesContainer = view.findViewById(R.id.clothesContainer)
        toStoreRecyclerView = view.findViewById(R.id.sendToStoreRecycler)
        toAddressRecyclerView = view.findViewById(R.id.sendToAddressRecycler)
        personReceiveAddressLayout = view.findViewById(R.id.personReceiveAddressLayout)
        primaryAddressTxt = view.findViewById(R.id.primaryAddressTxt)


        sendToStoreCard = view.findViewById(R.id.sendToStoreCard)
        sendToAddressCard = view.findViewById(R.id.sendToAddressCard)

        containerLinearLayout = view.findViewById(R.id.containerLinearLayout)

        // Store Info
        storePhoneTxt = view.findViewById(R.id.storePhoneTxt)
        storeSchedulerTxt = view.findViewById(R.id.storeSchedulerTxt)
        storeAddressTxt = view.findViewById(R.id.storeAddressTxt)
        storeNameTxt = view.findViewById(R.id.storeNameTxt)

        cashPaymentContainer = view.findViewById(R.id.paso3_efectivol)
        creditVeldedexPaymentContainer = view.findViewById(R.id.creditOrderDataContainer)

        subtotalTextView = view.findViewById(R.id.subtotalTextView)
        subtotalQuantityTextView = view.findViewById(R.id.subtotalQuantityTextView)
        elecMoneyConstraintLayout = view.findViewById(R.id.elecMoneyConstraintLayout)
        elecMoneyQuantityTextView = view.findViewById(R.id.elecMoneyQuantityTextView)
        cashPaymentDueDate = view.findViewById(R.id.lvl_pagoEfectivo_fechaLimite)
        otherPayDataLinear = view.findViewById(R.id.otherPayDataLinear)

        cashTotalQuantityTextView = view.findViewById(R.id.cashTotalQuantityTextView)
        firstPayQuantityTextView = view.findViewById(R.id.firstPayQuantityTextView)



        totalPaymentQuantityTextView = view.findViewById(R.id.totalPaymentQuantityTextView)
        totalPaymentTextView = view.findViewById(R.id.totalPaymentTextView)

        confirmPurchaseBtn = view.findViewById(R.id.btn_confirmar)

        employeeDiscountLayout = view.findViewById(R.id.employeeDiscountLayout)
        employeeDiscountTextView = view.findViewById(R.id.employeeDiscountTextView)
        employeeDiscountTotalTextView = view.findViewById(R.id.employeeDiscountTotalTextView)


        addressLineTxt = view.findViewById(R.id.addressLineTxt)
        personWhoReceivesStoreTxt = view.findViewById(R.id.personWhoReceivesStoreTxt)
        personReceiveStoreLayout = view.findViewById(R.id.personReceiveStoreLayout)

        minPaymentTextView = view.findViewById(R.id.minPaymentTextView)
        minPaymentFurnitureTextView = view.findViewById(R.id.minPaymentFurnitureTextView)
        cashTotalTextView = view.findViewById(R.id.cashTotalTextView)

        creditTermsLinearLayout = view.findViewById(R.id.container_creditoVeldedexPlazos)

        addressDeliveryTextView = view.findViewById(R.id.addressTxt)

        placePaymentCashTextView = view.findViewById(R.id.lvl_pagoefectivo_lugar)
        paymentCashTotalTexView = view.findViewById(R.id.lvl_pagoefectivo_total)
        paymentInitialCardTextView = view.findViewById(R.id.lvl_importe_pagoinicial_tarjeta)
        paymentWithCardTextView = view.findViewById(R.id.lvl_tarjeta_pagoinicial)
        dateLimitPaymentTextView = view.findViewById(R.id.lvl_fechalimite_pagoinicial)
        initialPaymentTypeText = view.findViewById(R.id.initialPaymentTypeText)
        creditCardLastNumbersText = view.findViewById(R.id.creditCardLastNumbersText)
        dayPaymentFurnitureTextView = view.findViewById(R.id.limitDateFurnitureInfoTextView)
        dayPaymentClothesTextView = view.findViewById(R.id.limitDateInfoTextView)
        paymentClothes = view.findViewById(R.id.newChargeTxt)
        placeInitialPaymentCashTextView = view.findViewById(R.id.lvl_pagoInicial_lugarpago)
        cashTotalPaymentTextView = view.findViewById(R.id.lvl_pagoInicial_efectivo_importe)

        clothesBiweeklyTerm = view.findViewById(R.id.deadLineTimeTextView)
        furnitureBiweeklyTerm = view.findViewById(R.id.deadLineFurnitureTimeTextView)

        freeDeliveryTextView = view.findViewById(R.id.freeDeliveryTextView)
        deliveryAmountTextView = view.findViewById(R.id.deliveryAmountTextView)

        paymentFormText = view.findViewById(R.id.paymentFormText)
        payFormTypeText = view.findViewById(R.id.payFormTypeText)
        lastCardNumbersText = view.findViewById(R.id.lastCardNumbersText)

        initialPayWithText = view.findViewById(R.id.initialPayWithText)

        veldedexPayCard = view.findViewById(R.id.veldedexPayCard)
        veldedexPayWarning = view.findViewById(R.id.veldedexPayWarning)
        veldedexPayAmountText = view.findViewById(R.id.veldedexPayAmountText)
        veldedexPayPaymentDateText = view.findViewById(R.id.veldedexPayPaymentDateText)
    }

    /**
     * Shows the loading dialog, requests the order's payment instructions, then registers all
     * result observers on viewLifecycleOwner, so they stop when the view is destroyed. LiveData
     * gives a newly attached observer its current value, so a value set before registration is
     * still delivered, and a value kept from an earlier view is delivered again.
     */
    private fun observerServices() {
        checkoutActivity.showProgressDialog(
            requireActivity().getString(R.string.preparing_order_label),
            requireActivity().getString(R.string.getting_info_label)
        )
        checkoutViewModel.callFindOrderByID(findOrderByIdRequest)
        checkoutViewModel.findOrderById.observe(viewLifecycleOwner, Observer {
            // The dialog is hidden even for a null result, and only a non-null result goes on to
            // onSuccessFindOrderById.
            checkoutActivity.hideProgressDialog()
            it?.let {
                onSuccessFindOrderById(it)
            }
        })
        // Errors go to observerServicesDataError. This observer does not call hideProgressDialog itself.
        checkoutViewModel.error.observe(viewLifecycleOwner, Observer {
            ObserverServicesData.observerServicesDataError(this, it)
        })
        checkoutViewModel.visaCheckout.observe(viewLifecycleOwner, Observer {
            ObserverServicesData.observerServicesVisaSuccess(this, it)
        })
        checkoutViewModel.visaCheckoutError.observe(viewLifecycleOwner, Observer {
            ObserverServicesData.observerServicesVisaFailure(this, it)
        })
        checkoutViewModel.checkout.observe(viewLifecycleOwner, Observer {
            ObserverServicesData.observerServicesCheckoutResponse(this, it)
        })
        // Each emission runs the same click handler that a confirm tap would reach, so the
        // interaction event and the flow check happen every time the view model signals a
        // purchase.
        checkoutViewModel.confirmPurchase.observe(viewLifecycleOwner) {
            OnViewCreatedConfirm(this).onClick(confirmPurchaseBtn)
        }
    }

    /**
     * A response whose orderId equals the stored orderId counts as success. Otherwise a response
     * with an errorCode shows its own message and reports its first error member, and one without
     * an errorCode shows a generic retry message. Exceptions are only printed, so the screen stays
     * as it is.
     */
    private fun onPurchase(response: CheckoutResponse) {
        try {
            if (response.orderId == Helpers.getPrefe("orderId", "")) {
                // Analytics runs before navigating, so an exception thrown here jumps to the catch
                // below and skips both the Zenvoto event and the thank-you page.
                onPurchaseFirebase()
                sendPurchaseEventToZenvoto()

                checkoutActivity.goToThankYouPage()
            } else {
                if (response.errorCode.isNotEmpty()) {
                    checkoutActivity.showBottomSheetDialog(
                        getString(R.string.service_error_title),
                        response.errorMessage, isEditAddress = false, isBackToStartError = false
                    )
                    catchErrorsMembers(response.errors)
                } else {
                    checkoutActivity.showBottomSheetDialog(
                        getString(R.string.service_error_title),
                        getString(R.string.something_bad_try_again), isEditAddress = false, isBackToStartError = false
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the purchase event as checkout step 5 only when the snapshot cart has items. Step 5 is
     * not 4, so sendEventCheckout adds the transaction fields.
     */
    private fun onPurchaseFirebase() {
        if (getCart?.orderItem != null) {
            if (getCart?.orderItem?.isNotEmpty() == true) {

                val items = getCart?.let { Tracker.buildItems(it.orderItem, getCart!!) }

                if (getCart != null) {
                    sendEventCheckout(items!!, 5, "purchase")
                }
            }
        }
    }

    /**
     * When Success stores the payment instruction response and updates the payment data
     * @param findOrderByIdResponse can do different actions base on response from api
     */
    private fun onSuccessFindOrderById(findOrderByIdResponse: CardAddPaymentInstructionResponse) {
        try {
            // The saved-card success alert appears only for a card entered in the web view, by a
            // non-guest, with its save flag set.
            checkoutViewModel.dataCardSerialized.value?.let {
                if (fromWebView && !checkoutActivity.isGuest) {
                    if (it.save) {
                        showAlertSuccess()
                    }
                }
            }

            // Stored on the activity even when it holds no instructions.
            checkoutActivity.cardAddPaymentInstructionResponse = findOrderByIdResponse

            if (findOrderByIdResponse.paymentInstruction.isNotEmpty()) {
                if (findOrderByIdResponse.paymentInstruction[0].protocolData.isNotEmpty()) {
                    // The second protocolData entry's value becomes the device session id. It must
                    // be set before doCustomerProfile, which reads devFingerPrint.value.
                    if (findOrderByIdResponse.paymentInstruction[0].protocolData.getOrNull(1) != null)
                        checkoutViewModel.devFingerPrint.value =
                            findOrderByIdResponse.paymentInstruction[0].protocolData[1].value
                    doCustomerProfile()
                    setTotalCashPayment(findOrderByIdResponse.paymentInstruction[0].protocolData)
                }
                setExpirationDate(findOrderByIdResponse.paymentInstruction)
            }
            // Runs whether or not instructions were present. Any exception in this method is only
            // logged under "onSuccess".
            sendCheckoutEvent()
        } catch (e: Exception) {
            Log.e("onSuccess", e.localizedMessage ?: "")
        }
    }

    private fun sendCheckoutEvent() {
        if (getCart != null) {
            if (getCart!!.orderItem.isNotEmpty()) {

                val items = Tracker.buildItems(getCart!!.orderItem, getCart)

                items?.let {
                    sendCheckoutEventTag(it)
                }
            }
        }
    }

    private fun sendCheckoutEventTag(listCheckout: ArrayList<EnhancedCartItem>) {
        val itemsList: ArrayList<Bundle> = ArrayList()
        if (listCheckout.isNotEmpty()) {
            for (itemEnhanced in listCheckout) {
                val teamParams: Bundle = Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, itemEnhanced.product.id)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, itemEnhanced.product.name)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemEnhanced.product.category)
                    putString(FirebaseAnalytics.Param.ITEM_VARIANT, "")
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, "")
                    putDouble(FirebaseAnalytics.Param.PRICE, setProductPrice(itemEnhanced.product.id))
                    putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
                    putLong(FirebaseAnalytics.Param.QUANTITY, itemEnhanced.quantity.toLong())
                }
                itemsList.add(teamParams)
            }
        }
    }

    /**
     * prod_mkp is "1" when any cart item is a marketplace product and "0" otherwise. Empty term or
     * responseKey values are sent as the not-applicable string, and the event name is
     * errorServicio.
     */
    private fun sendErrorPurchaseConfirmEvent(
        term: String,
        responseKey: String,
        errorMessage: String,
        codError: String
    ) {
        var containsMarketplaceProduct = 0
        getCart?.orderItem?.forEach { item ->
            if (item.catalogEntryView.isMarketplaceProduct) {
                containsMarketplaceProduct = 1
            }
        }
        val paramsMtpAnalytics: Bundle = Bundle().apply {
            putString("nav_ruta", "/co-servicio-respuesta")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            // Plus signs in the stored city name become spaces, so "A+B" is sent as "A B".
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString("mensaje_id", (codError))
            putString("paso_nombre", resources.getString(R.string.purchase_confirmation))
            // Only the first 100 characters of the message are sent.
            putString("mensaje_texto", errorMessage.take(100))
            putString("carrito_id", getCart?.orderId ?: "")
            putString("carrito_monto", getCart?.saleResume?.total ?: "")
            putString("prod_mkp", containsMarketplaceProduct.toString())
            putString("TDCDBanco", getString(R.string.not_applicable))
            putString("metodoPago", checkoutViewModel.fullPaymentMethod)
            putString("error_key", responseKey.ifEmpty { getString(R.string.not_applicable) })
            putString("codigo_banco", term.ifEmpty { getString(R.string.not_applicable) })
        }
        analyticsViewModel.sendToFirebase("errorServicio", paramsMtpAnalytics)
    }

    /**
     * Sends the checkout event with the information of the cart products
     * @param listCheckout contain information for each product in the cart
     * @param checkoutStep contain information for step event
     * @param action contain information for action event
     */
    private fun sendEventCheckout(
        listCheckout: ArrayList<EnhancedCartItem>,
        checkoutStep: Int,
        action: String
    ) {
        // Builds one Firebase item bundle per cart item, uses product.id as the part number for
        // the name, price and size lookups, and sends one per-product SAS event for each item.
        // Step 4 sends a screen view instead of the transaction fields. Any other step adds the
        // transaction id, affiliation, value, coupon and shipping. The final bundle is then logged
        // under action, and the final-order SAS event follows.
        val items: ArrayList<Bundle> = ArrayList()
        Log.d("checkoutStep", checkoutStep.toString())
        for (itemEnhanced in listCheckout) {
            val teamParams: Bundle = Bundle().apply {
                // setProductPartNumber splits on "-" and needs a second part, so "IM-123" becomes
                // "PM-123" and "AB-7" becomes "PR-7".
                putString(FirebaseAnalytics.Param.ITEM_ID, setProductPartNumber(itemEnhanced.product.id))
                putString(FirebaseAnalytics.Param.ITEM_NAME, setProductName(itemEnhanced.product.id))
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemEnhanced.product.category)
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, setProductSize(itemEnhanced.product.id))
                putString(FirebaseAnalytics.Param.ITEM_BRAND, "N/A")
                putDouble(FirebaseAnalytics.Param.PRICE, setProductPrice(itemEnhanced.product.id))
                putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
                putLong(FirebaseAnalytics.Param.QUANTITY, itemEnhanced.quantity.toLong())
            }
            items.add(teamParams)
            sendSASProductsOrder(itemEnhanced)
        }

        val teamParams: Bundle = Bundle().apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items)

            // This call runs inside the apply block that builds the bundle, so the step-4 screen
            // view is logged before tracker.log.
            if (checkoutStep == 4) {
                sendFAStep4(listCheckout)
            } else {
                getCart?.let { cart ->
                    val priceReplace = cart.saleResume.total.replace(".00000", ".00")
                        .replace(".000", "").replace(".00", "")
                    putString(FirebaseAnalytics.Param.TRANSACTION_ID, cart.orderId)
                    checkoutViewModel.apply {
                        putString(
                            FirebaseAnalytics.Param.AFFILIATION,
                            if (isPaypalFlow) "PayPal" else getTypePayment()
                        )
                    }
                    putDouble(
                        FirebaseAnalytics.Param.VALUE,
                        priceReplace.toDouble()
                    )
                    putDouble(FirebaseAnalytics.Param.TAX, 0.0)
                    putDouble(
                        FirebaseAnalytics.Param.COUPON,
                        cart.saleResume.discount.toDouble()
                    )
                    // A positive shippingCost is sent as a double, and zero or below is sent as
                    // 0.0.
                    if (cart.saleResume.shippingCost > 0)
                        putDouble(
                            FirebaseAnalytics.Param.SHIPPING,
                            cart.saleResume.shippingCost.toDouble()
                        )
                    else
                        putDouble(FirebaseAnalytics.Param.SHIPPING, 0.0)
                    putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
                }
            }
        }

        // checkoutActivity.tracker must be non-null here, because the !! throws otherwise. The
        // final-order SAS event follows the Firebase log.
        checkoutActivity.tracker!!.log(action, teamParams)
        sendSASOrderFinal()
    }

    /**
     * Create and send a tagevent with data of step 4
     *
     * @param listCheckout Information in cart items
     *
     */
    private fun sendFAStep4(listCheckout: ArrayList<EnhancedCartItem>) {
        // Collects the cart summary for the step-4 screen view. Trimming ".00000" and ".0" makes
        // "1299.00000" and "3.0" go out as "1299" and "3", and a null cart leaves the cart fields
        // empty.
        val hashInformationValues = HashMap<MTPInformationFieldKey, String>()
        hashInformationValues[MTPInformationFieldKey.cartAmount] = getCart?.grandTotal?.replace(".00000", "") ?: ""
        hashInformationValues[MTPInformationFieldKey.cartProductsQuantity] = getCart?.totalProductQuantity?.replace(".0","")?:""
        hashInformationValues[MTPInformationFieldKey.cartProductsLines] = getCart?.recordSetTotal?:""
        hashInformationValues[MTPInformationFieldKey.orderProvisionalNumber] = ""
        hashInformationValues[MTPInformationFieldKey.productID] = Tracker.getProductsId(listCheckout)
        hashInformationValues[MTPInformationFieldKey.flowType] = Tracker.getFlowType()
        hashInformationValues[MTPInformationFieldKey.paymentType] = Tracker.getTipoPago()
        hashInformationValues[MTPInformationFieldKey.initialPaymentAmount] = Helpers.getPrefe("nPagoInicialFA","0")
        checkoutActivity.shared!!.logFirebaseScreenview(MTPScreenview.cop4SummaryMain,hashInformationValues)
    }

    private object ObserverServicesData {
        /**
         * Hides the dialog for every error, but shows the error sheet only when the failing method
         * is the one named by R.string.callCheckout. The analytics error event is sent for every
         * method, with empty bank and key values.
         */
        fun observerServicesDataError(activityOrder: OrderOverviewFragment, event: DataError) {
            activityOrder.checkoutActivity.hideProgressDialog()
            if (event.method == activityOrder.requireActivity().getString(R.string.callCheckout)) {
                activityOrder.checkoutActivity.showBottomSheetDialog(
                    activityOrder.requireActivity().getString(R.string.service_error_title),
                    activityOrder.requireActivity().getString(R.string.something_bad_try_again),
                        isEditAddress = false, isBackToStartError = false
                )
            }
            activityOrder.sendErrorPurchaseConfirmEvent("","",event.userMessage,event.errorCode)
        }

        fun observerServicesVisaSuccess(
            activityOrder: OrderOverviewFragment,
            event: VisaCheckoutDetail
        ) {
            activityOrder.visaCheckoutSuccess(event)
        }

        fun observerServicesVisaFailure(
            activityOrder: OrderOverviewFragment,
            event: ErrorResponse
        ) {
            activityOrder.visaCheckoutFailure(event)
        }

        /**
         * A null response only hides the dialog. A non-null one goes to onPurchase.
         */
        fun observerServicesCheckoutResponse(
            activityOrder: OrderOverviewFragment,
            event: CheckoutResponse?
        ) {
            activityOrder.checkoutActivity.hideProgressDialog()
            event?.let { activityOrder.onPurchase(it) }
        }
    }

    /**
     * When the remote config task completes successfully, reads the flag that changes the position
     * in your products and starts the A/B test when the cart holds a single item
     *
     * @param orderOverviewFragment reference the OrderOverviewFragment
     */
    private class OnResumeTaskCompleted(private val orderOverviewFragment: OrderOverviewFragment) {
        fun onComplete(task: Task<*>) {
            if (task.isSuccessful) {
                orderOverviewFragment.checkoutViewModel.changePositionInYourProducts.value =
                    orderOverviewFragment.firebaseRemoteConfig.getBoolean(
                        orderOverviewFragment.getString(R.string.change_position_in_your_products)
                    )

                if (orderOverviewFragment.checkoutViewModel.totalItemsCart.value == 1) {
                    orderOverviewFragment.initOrderOverviewABTest()
                }
            }
        }
    }

    private class OnViewCreatedConfirm(private val orderOverviewFragment: OrderOverviewFragment) :
        View.OnClickListener {
        /**
         * The confirm interaction is logged only when the cart, the proposed initial payment and
         * the electronic money used are all non-null. confirmPurchaseListener runs in every case,
         * so a missing analytics value never blocks the purchase.
         */
        override fun onClick(v: View) {
            if (orderOverviewFragment.checkoutViewModel.cart.value != null) {
                if(orderOverviewFragment.checkoutViewModel.initialPaymentProposed.value != null){
                    if(orderOverviewFragment.checkoutViewModel.electronicMoneyUsed.value != null) {
                        orderOverviewFragment.sendFirebaseOrderViewEvents(
                            "i",
                            orderOverviewFragment.checkoutViewModel.cart.value!!,
                            "Confirmar compra",
                            orderOverviewFragment.checkoutViewModel.initialPaymentProposed.value!!,
                            orderOverviewFragment.checkoutViewModel.electronicMoneyUsed.value!!
                        )
                    }
                }
            }
            orderOverviewFragment.confirmPurchaseListener()
        }
    }

    /**
     * Returns without sending anything when the available electronic money, the account margin or
     * the purchase margin is null. onViewCreated calls it with "s" and the confirm handler with
     * "i". montoPC and montoMP drop decimals, so 1500.7 is sent as "1500", and 0.0 is sent as
     * "NA".
     */
    private fun sendFirebaseOrderViewEvents(action: String, responseCart: ResponseCart, interactionName: String? = "", paymentInitialAmount: String, debtAmount: String) {
        val electronicMoneyAvailable = checkoutViewModel.electronicMoneyAvailable.value ?: return
        val currentAccountMargin = checkoutViewModel.currentAccountMargin.value ?: return
        val collaboratorMarginPurchase = checkoutViewModel.collaboratorMarginPurchase.value ?: return
        val bundle = Bundle().apply {
            putString("nav_ruta", "/co-confirmar-compra")
            putString("nav_tipoevento", action)
            putString("carrito_id", responseCart.orderId)
            putString("carrito_monto", responseCart.saleResume.total)
            putString("metodoPago", checkoutViewModel.fullPaymentMethod)
            putString("flujo_pago", checkoutViewModel.flowPayment)
            putString("efectivo_monto", checkoutViewModel.cashAmount)
            putString("efectivo_afliliado", checkoutViewModel.cashAffiliate)
            putString("tdcd_monto", checkoutViewModel.tdTcAmount)
            // PayPal reports "0" for the current account, and other flows report
            // total_cargo_cuenta.
            putString("cuenta_corriente", if (checkoutViewModel.isPaypalFlow) "0" else Helpers.getPrefe("total_cargo_cuenta", "0"))
            putString("montoPC", if (checkoutViewModel.totalCop == 0.0) "NA" else checkoutViewModel.totalCop.toInt().toString())
            putString("montoMP", if (checkoutViewModel.totalMkp == 0.0) "NA" else checkoutViewModel.totalMkp.toInt().toString())
            putString("CCMonto", totalToCredit)
            putString("CCPagoInicial", checkoutViewModel.paymentInitialAmount)
            putString("pago_inicial_monto", paymentInitialAmount)
            putString("DEMonto", debtAmount.ifEmpty { "0" })
            putString("DEDisponible", electronicMoneyAvailable)
            putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
            putString("prod_lista_cop", checkoutViewModel.productsCop)
            putString("prod_lista_mkp", checkoutViewModel.productsMkp)
            putString("margen_cuenta_corriente", currentAccountMargin)
            putString("margen_compra", collaboratorMarginPurchase)
            putString("interaccion_nombre", interactionName)
        }
        analyticsViewModel.sendToFirebase("confirmarCompra", bundle)
    }

    /**
     * Sends the confirm interaction with cart totals trimmed in the same way as in sendFAStep4.
     * confirmPurchase calls it before building the requests, so the event goes out even when no
     * request follows.
     */
    private fun sendPurchaseConfirmEvent() {
        getCart?.let {
            val fieldValue = HashMap<MTPInformationFieldKey, String>().apply {
                put(MTPInformationFieldKey.cartAmount, it.grandTotal.replace(".00000", ""))
                put(MTPInformationFieldKey.cartProductsQuantity, it.totalProductQuantity.replace(".0", ""))
                put(MTPInformationFieldKey.cartProductsLines, it.recordSetTotal)
                put(MTPInformationFieldKey.orderProvisionalNumber, "")
                put(MTPInformationFieldKey.productID, Tracker.getProductsId(Tracker.buildItems(it.orderItem, it)))
                put(MTPInformationFieldKey.flowType, Tracker.getFlowType())
                put(MTPInformationFieldKey.paymentType, Tracker.getTipoPago())
                put(MTPInformationFieldKey.initialPaymentAmount, Helpers.getPrefe("nPagoInicialFA", "0"))
            }
            checkoutActivity.shared!!.logFirebaseInteraction(MTPSInteractions.resumenPrincipalConfirmarCompra, fieldValue)
        }
    }

    /**
     * The purchase is tracked under the stored orderId, or "0" when none is stored, and the
     * empty-cart event follows it.
     */
    private fun sendPurchaseEventToZenvoto() {
        ZenvotoAnalyticsManager.trackPurchase(Helpers.getPrefe("orderId", "0"), getCart?.orderItem)
        ZenvotoAnalyticsManager.trackEmptyCart()
    }

     /**
      * Sends the order id and the grand total with ".00000" removed. A null snapshot cart sends
      * nothing, and any failure is only logged.
      */
     private fun sendSASOrderFinal() {

         try {
             getCart?.let {
                 val parameters = HashMap<String, String>()
                 parameters["order_Id"] = it.orderId
                 parameters["totalOrder"] = it.grandTotal.replace(".00000", "")

                 SASCollector.getInstance().addAppEvent("OrderFinal", parameters);
             }
         } catch (error: Exception) {
             Log.e("sas", error.localizedMessage ?: "")
         }
     }

     /**
      * Sent once per item from sendEventCheckout, with the snapshot cart's orderId or "" when the
      * cart is null. A failure skips only this item's event.
      */
     private fun sendSASProductsOrder(itemEnhanced: EnhancedCartItem) {

         try {
             val parameters = HashMap<String, String>()
             parameters["orderId"] = getCart?.orderId ?: ""
             parameters["sku"] = itemEnhanced.product.sku
             parameters["nombreProducto"] = itemEnhanced.product.name
             parameters["cantidadProducto"] = itemEnhanced.quantity.toString()
             parameters["precio"] = itemEnhanced.product.price.price.toString()
             parameters["categoria_order"] = itemEnhanced.product.category

             SASCollector.getInstance().addAppEvent("ProductsOrder", parameters);
         } catch (error: Exception) {
             Log.e("error", error.localizedMessage ?: "")
         }
     }

    /**
     * The recipient name and surname come first, then the contact's first and last name, and
     * finally a not-found string when neither pair is complete. A missing or malformed
     * direccion_compra preference throws inside the try and leaves every address label untouched.
     */
    private fun setAddressData() {
        try {
            purchaseAddress =
                Gson().fromJson(Helpers.getPrefe("direccion_compra", ""), Contact::class.java)

            deliveryAddressTextView.text =  when {
                (purchaseAddress.nameRecipient.isNotEmpty() && purchaseAddress.surnameRecipient.isNotEmpty()) ->
                    "${purchaseAddress.nameRecipient} ${purchaseAddress.surnameRecipient}"
                (purchaseAddress.firstName.isNotEmpty() && purchaseAddress.lastName.isNotEmpty())  ->
                    "${purchaseAddress.firstName} ${purchaseAddress.lastName}"
                else -> getString(R.string.error_not_found_delivery_user)
            }

            // The address lines are only filled in when every part of the address is present
            if (purchaseAddress.street.isNotEmpty() && purchaseAddress.numExt.isNotEmpty() &&
                purchaseAddress.neighborhood.isNotEmpty() && purchaseAddress.cityName.isNotEmpty() &&
                purchaseAddress.stateName.isNotEmpty()) {
                // trimMargin strips the indentation and the "|" on the second line. A street
                // "Main", number "12" and neighborhood "Center" give "Main #12 " and "Center" on
                // two lines. "@" is removed from the neighborhood.
                addressDeliveryTextView.text =
                    "${purchaseAddress.street} #${purchaseAddress.numExt} \n                    |${purchaseAddress.neighborhood.replace("@", "")}".trimMargin()

                // zipCode is not part of the completeness check above, so an empty zip code still
                // produces "C.P.  City, State".
                addressLineTxt.text = "C.P. ${purchaseAddress.zipCode} ${purchaseAddress.cityName.replace("@", "")}, ${purchaseAddress.stateName.replace("@", "")}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the payment container for a full card payment and hides the credit terms, the cash
     * section and the initial-payment rows. fromWebView wins over fromCardList. With neither set,
     * the label names the stored-card brand and shows lastCardNumbers.
     */
    private fun setCardPayData() {
        creditVeldedexPaymentContainer.visibility = View.VISIBLE
        creditTermsLinearLayout.visibility = View.GONE
        cashPaymentContainer.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE
        initialPayWithText.visibility = View.GONE
        initialPaymentTypeText.visibility = View.GONE
        when {
            fromWebView -> {
                payFormTypeText.text = requireActivity().getString(R.string.flow_card_name)
                checkoutViewModel.dataCardSerialized.value?.let { card ->
                    creditCardLastNumbersText.text = getString(R.string.card_number_placeholder,
                            card.lastFour
                    )
                }
            }
            fromCardList -> {
                payFormTypeText.text = requireActivity().getString(R.string.flow_card_name)
                if (checkoutViewModel.cardList.value?.cards?.isEmpty() == false) {
                    // get throws when cardSelected is outside the list. This method has no try
                    // around it.
                    checkoutViewModel.cardList.value?.cards?.get(checkoutViewModel.cardSelected)?.let { card ->
                        creditCardLastNumbersText.text = getString(R.string.card_number_placeholder,
                                card.lastFour
                        )
                    }
                }
            }
            else -> {
                payFormTypeText.text = requireActivity().getString(R.string.flow_card_american_express)
                creditCardLastNumbersText.text = getString(R.string.card_number_placeholder,
                        lastCardNumbers
                )
            }
        }
    }

    /**
     * Shows the cash section: the payment place from cLugarPago (default "NA"), the total
     * including shipping from getCorrectTotalAmount, and the due date. A cart with an empty
     * grandTotal leaves the amount label as laid out.
     */
    private fun setCashPayData() {
        creditVeldedexPaymentContainer.visibility = View.GONE
        creditTermsLinearLayout.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE
        initialPayContainer.visibility = View.GONE
        cashPaymentContainer.visibility = View.VISIBLE
        cashPaymentDueDate.visibility = View.VISIBLE

        placePaymentCashTextView.text = Helpers.getPrefe("cLugarPago", "NA")

        if (!getCart?.grandTotal.isNullOrEmpty()) {
            paymentCashTotalTexView.text =
                    "$".plus(getCorrectTotalAmount(getCart?.grandTotal ?: "").toDecimalNumberParser())
        }
        cashPaymentDueDate.text = getEstablishmentDate()

        cashInitialPayContainer.visibility = View.VISIBLE
        cardInitialPayContainer.visibility = View.GONE
    }

    /**
     * Shows the employee payment layout with the discount row. The label is the card name for any
     * card source, PayPal, or the current account otherwise. The totals come from
     * setTotalEmployee. A mixed payment then overwrites labels and amounts, and a single payment
     * hides the card rows.
     */
    private fun setCollaboratorPayData() {
        creditVeldedexPaymentContainer.visibility = View.VISIBLE
        creditTermsLinearLayout.visibility = View.GONE
        cashPaymentContainer.visibility = View.GONE
        initialPayContainer.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE

        totalPaymentTextView.text = getString(R.string.cart_cash_total)
        employeeDiscountLayout.visibility = View.VISIBLE

        // isAmericanExpress.value must be set, because the !! throws otherwise. This check runs
        // outside the try below.
        if (fromWebView || fromCardList
                || checkoutViewModel.isAmericanExpress.value!!
        ) {
            payFormTypeText.text = requireActivity().getString(R.string.flow_card_name)
        } else {
            if (checkoutViewModel.isPaypalFlow) {
                payFormTypeText.text = requireActivity().getString(R.string.employee_paypal_method_button)
            } else {
                payFormTypeText.text = requireActivity().getString(R.string.current_account)
            }
        }
        try {
            getCart?.let { cart ->
                setTotalEmployee(cart)
                if(isMixedPayment) {
                    setEmployeeDataMixedPayment()
                    validateEmployeeMixedPayment()
                } else {
                    initialPaymentTypeText.visibility = View.GONE
                    lastCardNumbersText.visibility = View.GONE
                    initialPayWithText.visibility = View.GONE
                    creditCardLastNumbersText.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flow "3": sets the credit total, terms and marketplace card, then the initial-payment
     * section. With a card, the amount comes from this.initialPayment and the card label from the
     * web view, the card list or the stored card. With cash, the same label fields hold the place,
     * a due-date caption and the date. Without an initial payment, that section is hidden.
     */
    private fun setCreditVeldedexPayData() {
        setCreditTotal()
        setPaymentAndTermsCredit()
        validateMarketplace()
        // This local boolean shadows the initialPayment field, so the amounts below use
        // this.initialPayment to reach the stored string.
        val initialPayment = Helpers.getPrefeBool("bPagoInicial", false)
        if (initialPayment){
            if (isCardPay){
                paymentInitialCardTextView.text = "$" + decimalNumberParser(this.initialPayment.toDouble())
                when {
                    fromWebView -> {
                        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                        val card = checkoutViewModel.dataCardSerialized.value
                        if (card != null) {
                            creditCardLastNumbersText.text =  requireActivity().getString(R.string.card_number_placeholder, card.lastFour)

                        }
                    }
                    fromCardList -> {
                        // The indexed lookup below sits inside this try. A
                        // failure shows the error sheet and turns the confirm button into a return
                        // to home instead of a purchase.
                        try {
                            initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                            val cards = checkoutViewModel.cardList.value
                            if (cards != null) {
                                val card = cards.cards?.get(checkoutViewModel.cardSelected)
                                card?.let {
                                    creditCardLastNumbersText.text = requireActivity().getString(R.string.card_number_placeholder, it.lastFour)
                                }
                            }
                        }
                        catch (e:Exception){
                            checkoutActivity.showBottomSheetDialog(
                                getString(R.string.try_again_later),
                                getString(R.string.we_had_a_problem),
                                false,
                                true
                            )
                            confirmPurchaseBtn.text = getString(R.string.back_to_start)
                            confirmPurchaseBtn.setOnClickListener {
                                checkoutActivity.goToHomeActivity()
                            }
                        }
                    }
                    else -> {
                        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_american_express)
                        creditCardLastNumbersText.text = requireActivity().getString(R.string.card_number_placeholder, lastCardNumbers)
                    }
                }
                cashInitialPayContainer.visibility = View.GONE
                cardInitialPayContainer.visibility = View.VISIBLE
            }
            else {
                // In the cash branch the card-oriented fields are reused: initialPaymentTypeText
                // holds the payment place and creditCardLastNumbersText holds the due date from
                // getEstablishmentDate.
                initialPaymentTypeText.text = Helpers.getPrefe("cLugarPago", "NA")
                lastCardNumbersText.text = requireActivity().getString(R.string.payment_thank_you_date)
                creditCardLastNumbersText.text = getEstablishmentDate()
                cashTotalPaymentTextView.text = "$" + decimalNumberParser(this.initialPayment.toDouble())
                cashInitialPayContainer.visibility = View.VISIBLE
                cardInitialPayContainer.visibility = View.GONE
            }
        }
        else {
            initialPayContainer.visibility = View.GONE
            initialPayWithText.visibility = View.GONE
            initialPaymentTypeText.visibility = View.GONE
            lastCardNumbersText.visibility = View.GONE
            creditCardLastNumbersText.visibility = View.GONE
        }
    }

    /**
     * Shows the credit and term containers and replaces the total caption. The amount is written
     * only when creditTotal parses as a number, so "12500.5" gives "$12,500.5", while null, empty
     * or non-numeric values keep the previous text.
     */
    private fun setCreditTotal(){
        creditVeldedexPaymentContainer.visibility = View.VISIBLE
        creditTermsLinearLayout.visibility = View.VISIBLE
        cashPaymentContainer.visibility = View.GONE
        otherPayDataLinear.visibility = View.VISIBLE
        totalPaymentTextView.text = getString(R.string.credit_customer_total_credit)
        checkoutViewModel.creditTotal.value?.let {total ->
            if (total.isNotEmpty() && total.toDoubleOrNull() != null) {
                totalPaymentQuantityTextView.text =
                    "$" + decimalNumberParser(total.toDouble())
            }
        }
    }

    /**
     * Writes the free-delivery caption and amount in green. validateShippingData calls it when
     * shippingCost is zero, empty or not an integer.
     */
    private fun setDeliveryFreeData(){
        freeDeliveryTextView.text = requireActivity().getString(R.string.cart_free_delivery_detail)
        freeDeliveryTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
        deliveryAmountTextView.text = requireActivity().getString(R.string.cart_free_delivery_price)
        deliveryAmountTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
    }

    private fun setEmployeeDataMixedPayment(){
        creditChargeAmountString = Helpers.getPrefe("ce_total_pago","")
        accountChargeAmountString = Helpers.getPrefe("total_cargo_cuenta", "")
        if (creditChargeAmountString.isNotEmpty() && accountChargeAmountString.isNotEmpty()){
            initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
            payFormTypeText.text = requireActivity().getString(R.string.employees_account)
            paymentInitialCardTextView.text = "$" + decimalNumberParser(creditChargeAmountString.toDouble())
            otherPayDataLinear.visibility = View.VISIBLE
            totalPaymentTextView.text = getString(R.string.total_a_credito)
            firstPayQuantityTextView.text = "$" + decimalNumberParser(creditChargeAmountString.toDouble())
            totalPaymentQuantityTextView.text = "$" + decimalNumberParser(accountChargeAmountString.toDouble())
        }
    }

    private fun setExpirationDate(response :List<PaymentInstructionMember>){
        if (response.isNotEmpty()){
            getPaymentInstruction(response)
        }
    }

    private fun setFirstPayData(){
        if (this.initialPayment.isNotEmpty()){
            firstPayQuantityTextView.text =
                "$" + decimalNumberParser(this.initialPayment.toDoubleOrNull() ?: 0.0)
        }
    }

    /**
     * Payment days and amounts are copied as stored. cPlazo "24" shows "24 quincenas", and a value
     * already containing "quincenas" is shown as-is. Each term container shows only when its
     * product list from initClothesAndFurnitureData has items, and the clothes term comes from
     * clothesDeadlines.
     */
    private fun setPaymentAndTermsCredit(){
        dayPaymentClothesTextView.text = "Día ${Helpers.getPrefe("cFechaAbonoRopa", "")} de cada mes"
        dayPaymentFurnitureTextView.text = "Día ${Helpers.getPrefe("cFechaAbonoMuebles", "")} de cada mes"
        paymentClothes.text = "$" + Helpers.getPrefe("nPagoRopa", "0")
        newChargeFurnitureTextView.text = "$" + Helpers.getPrefe("nPagoMuebles", "0")
        val furnitureDeadlines = Helpers.getPrefe("cPlazo", "-1")
        if (furnitureDeadlines.contains("quincenas")){
            furnitureBiweeklyTerm.text = furnitureDeadlines
        }
        else furnitureBiweeklyTerm.text = "$furnitureDeadlines quincenas"
        if (clothesArray.isEmpty()){
            clothesContainer.visibility = View.GONE
        }
        else  {
            clothesContainer.visibility = View.VISIBLE
            clothesBiweeklyTerm.text = "${checkoutViewModel.clothesDeadlines} quincenas"
        }
        if (furnitureArray.isEmpty()){
            furnitureContainer.visibility = View.GONE
        }
        else {
            furnitureContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The literals match the companion constants, for example 14 and
     * CHECK_CHECKOUT_DEPOSITO_BANCARIO_VELDEDEX, and 18 and CHECK_PAYPAL. Types 1 and 3 include
     * the cLugarPago place in the text. Any other type leaves fullPaymentMethod unchanged. toInt
     * throws for a non-numeric preference.
     */
    private fun setPaymentMethod() {
        val type = Helpers.getPrefe("nTipoCheckout", "0")
        when (type.toInt()) {
            14 -> checkoutViewModel.fullPaymentMethod =
                getString(R.string.cash_payment_bancoppel)
            2 -> checkoutViewModel.fullPaymentMethod =
                getString(R.string.cash_payment_card)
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
     * Runs after the card or cash setup in flow "1", so the PayPal label and the hidden card rows
     * replace what that setup wrote.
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
     * Zeroes the cash, card and initial-payment amounts reported for PayPal. cashAffiliate keeps
     * the value from getDataFirebase.
     */
    private fun setPaypalFirebaseData() {
        checkoutViewModel.cashAmount = "0"
        checkoutViewModel.tdTcAmount = "0"
        checkoutViewModel.paymentInitialAmount = "0"
    }

    /**
     * Returns the name of the first cart item with this part number, or "" when there is no cart
     * or no match.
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
        val cadenaText = partNumber.split("-")
        return if (cadenaText[0] == "IM")
            "PM-" + cadenaText[1]
        else
            "PR-" + cadenaText[1]
    }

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

    /**
     * Walks the cart items in order. The first item whose catEntField2 type is not "2", or whose
     * size is empty, ends the search with "N/A". Otherwise the size of the item whose part number
     * matches is returned. With no cart or no items the result is "".
     */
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

    /**
     * Splits the cart into store pickup and home delivery using the siteToStore preference, a JSON
     * list of DataSiteToStore. Each OrderResume carries the unit price from getProductPrice, the
     * quantity and the size, with the size flagged for display only when it is non-empty.
     */
    private fun setProductsOrderOverviewRecyclerData(orderItem: ArrayList<CartOrderItem>) {
        val listType: Type = object : TypeToken<List<DataSiteToStore>>() {}.type
        val siteToStoreListPref: List<DataSiteToStore>? =
            Gson().fromJson(Helpers.getPrefe("siteToStore"), listType)
        if (orderItem.isNotEmpty()) {
            for (item in orderItem) {
                var sizeShow = false
                var size = ""

                if (!item.size.isNullOrEmpty()) {
                    sizeShow = true
                    size = item.size.orEmpty()
                }

                // "2.0" gives 2. The quantity must reduce to a whole number for toInt.
                val quantity = item.quantity.replace(".0", "").toInt()
                val unitPrice = getProductPrice(item.catalogEntryView.price)

                // Without a siteToStore list, every item goes to the store list, so the
                // home-delivery card stays hidden.
                if (siteToStoreListPref.isNullOrEmpty()) {
                    checkoutActivity.toStoreProductsList.add(OrderResume(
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
                        available = false,
                        cartPrices = item.catalogEntryView.price,
                        orderItemPrice = item.orderItemPrice,
                        discountApplied = item.discountApplied,
                        sellerName = item.catalogEntryView.sellerName,
                        isMarketplace = item.catalogEntryView.isMarketplaceProduct
                    ))
                } else {
                    // sizeShow, size and unitPrice go into parameters named isRecoleccion,
                    // sfptDateText and productEtEstimateTxt. getSiteStoreList puts them in the
                    // same OrderResume positions as the direct construction above.
                    getSiteStoreList(sizeShow, size, quantity, unitPrice, item, siteToStoreListPref)
                }
            }
        }
    }

    /**
     * The total including shipping goes to the cash-total label in flow "3" or for a mixed
     * payment, and to the payment-total label otherwise. A null cartTotalWithSipping skips that
     * step. The delivery caption and amount are then written in black.
     */
    private fun setShippingChargeData(shippingCharge: String) {
        val totalCharge = checkoutViewModel.cartTotalWithSipping.value
        totalCharge?.let {
            if(flowType == "3" || isMixedPayment){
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
                if (item.name == "PAYMENT_TOTAL_CASH") {
                    subtotalQuantityTextView.text = "$${decimalNumberParser(item.value.toDouble())}"
                    break
                }
            }
        }
    }

    /**
     * subtotal "1500", discount "150" and total "1350" show "$1,500", "-$150", and "$1,350" in
     * both total labels.
     */
    private fun setTotalEmployee(cart: ResponseCart) {
        subtotalQuantityTextView.text = "$${decimalNumberParser(cart.saleResume.subtotal.toDouble())}"
        employeeDiscountTotalTextView.text = "-$${decimalNumberParser(cart.saleResume.discount.toDouble())}"
        cashTotalQuantityTextView.text = "$${decimalNumberParser(cart.saleResume.total.toDouble())}"
        totalPaymentQuantityTextView.text = "$${decimalNumberParser(cart.saleResume.total.toDouble())}"
    }

    /**
     * Shows a dialog telling the user the card was saved. Its close button dismisses it. The
     * dialog is shown before the listener is attached and before touch-outside cancelling is set.
     */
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
        modalClose.setOnClickListener {
            deleteSuccess.dismiss()
        }
        deleteSuccess.setCanceledOnTouchOutside(true)
    }

    /**
     * A mixed employee payment shows the card digits from the same source order used elsewhere:
     * web view, then card list, then the stored card. The card initial-payment container becomes
     * visible in every case.
     */
    private fun validateEmployeeMixedPayment() {
        if (fromWebView) {
            checkoutViewModel.dataCardSerialized.value?.let {
                creditCardLastNumbersText.text =
                    getString(R.string.card_number_placeholder, it.lastFour)
            }
        } else if (fromCardList) {
            val cardInfo = checkoutViewModel.cardList.value
            if (!cardInfo?.cards.isNullOrEmpty()) {
                checkoutViewModel.cardList.value?.let {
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

    /**
     * Called from setCreditVeldedexPayData and again on every confirm tap, so the marketplace
     * payment amount and date reflect creditCalc at that moment. Nothing here hides the card once
     * it has been shown.
     */
    private fun validateMarketplace() {
        // The Veldedex Pay card and warning appear only when marketplace items exist and their
        // prices reach the threshold. The amount and date are filled in only if creditCalc already
        // holds a value.
        if (marketplaceArray.isNotEmpty() && validateMarketplaceItemValue(marketplaceArray)) {
            veldedexPayCard.visibility = View.VISIBLE
            veldedexPayWarning.visibility = View.VISIBLE
            val credit = checkoutViewModel.creditCalc.value
            credit?.let {
                veldedexPayAmountText.text =
                    getString(
                        R.string.cart_price_holder,
                        it.veldedexPayPayment
                    )
                veldedexPayPaymentDateText.text =
                    it.veldedexPayDate
            }
        }
    }

    /**
     * Each orderItemPrice has ".00000" removed before toInt, so "400.00000" and "300.00000" add up
     * to 700, and 700 >= 650 returns true. An empty list sums to 0 and returns false.
     */
    private fun validateMarketplaceItemValue(arrayMarketplace: ArrayList<CartOrderItem>): Boolean {
        var suma = 0
        for (cartOrderItem: CartOrderItem in arrayMarketplace){
            suma += cartOrderItem.orderItemPrice.replace(".00000","").toInt()
        }

        return suma >= 650
    }

    /**
     * A null cost leaves the delivery row as laid out. "0", "" or a non-integer cost show free
     * delivery, and "99" shows the charge with the total including shipping.
     */
    private fun validateShippingData() {
        checkoutViewModel.shippingCost.value?.let {
            if (it.isNotEmpty() && (it.toIntOrNull()?:0) > 0) {
                setShippingChargeData(it)
            } else {
                setDeliveryFreeData()
            }
        }
    }

    /**
     * Hides the dialog. When the error has a code or a message, it is reported to analytics and
     * the server message is shown. Otherwise a generic service-error message is shown and no
     * analytics event is sent.
     */
    private fun visaCheckoutFailure(error: ErrorResponse) {
        checkoutActivity.hideProgressDialog()
        if (error.errorCode.isNotEmpty() || error.userMessage.isNotEmpty()) {
            sendErrorPurchaseConfirmEvent(
                "",
                "",
                error.userMessage,
                error.errorCode
            )
            val title = getString(R.string.service_error_title)
            checkoutActivity.showBottomSheetDialog(title, error.userMessage,false,false)
        }else{
            val title = getString(R.string.service_error_title)
            val message = getString(R.string.service_error_message)
            checkoutActivity.showBottomSheetDialog(title, message, false, false)
        }
    }

    /**
     * A response with an errorCode shows its message and reports its first error member. Without
     * an errorCode, only an orderId equal to the stored one sends the purchase event and opens the
     * thank-you page. A different id just leaves the dialog hidden.
     */
    private fun visaCheckoutSuccess(checkoutResponse: VisaCheckoutDetail) {
        checkoutActivity.hideProgressDialog()
        if (checkoutResponse.errorCode.isNotEmpty() && checkoutResponse.errorCode.isNotEmpty()) {
            val title = getString(R.string.service_error_title)
            checkoutActivity.showBottomSheetDialog(title, checkoutResponse.errorMessage,false,false)
            catchErrorsMembers(checkoutResponse.errors)
        } else {
            val id = checkoutResponse.orderId
            val verifyId = Helpers.getPrefe("orderId", "")
            if (id == verifyId) {
                onPurchaseFirebase()
                checkoutActivity.goToThankYouPage()
            }
        }
    }

    /**
     * The view models are shared with the activity, so the cart, flags and LiveData set by earlier
     * checkout screens are visible here. Every preference below is read once, and a change made
     * later on another screen does not reach this instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            checkoutViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
            checkoutActivity = it as CheckoutActivity
        }

        findOrderByIdRequest = FindOrderByIdRequest()
        findOrderByIdRequest.storeId = Helpers.getPrefe("storeid_default", "")
        findOrderByIdRequest.orderId = Helpers.getPrefe("orderId", "")
        findOrderByIdRequest.typeContent = "paymentInstruction"
        initialPayment = Helpers.getPrefe("nPagoInicial", "0")
        totalToCredit = Helpers.getPrefe("nTotalCredito", "0")
        facebookEvents = FacebookEvents()
        isCardPay = Helpers.getPrefeBool("bTarjeta", false)
        flowType = Helpers.getPrefe("nTipoFlujo", "")
        isMixedPayment = Helpers.getPrefeBool("bCargoCombinado", false)
        // The product grouping depends on the cart being loaded before this fragment is created. A
        // null cart leaves getCart null and all three lists empty.
        checkoutViewModel.cart.value?.let {
            getCart = it
            initClothesAndFurnitureData(it.orderItem)
        }
        // Must stay in onCreate, because onResume uses firebaseRemoteConfig, which this method
        // initializes.
        initRemoteConfig()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_order_overview, container, false)
    }

    /**
     * Restores the toolbar title, the home button and stepper step three each time the screen
     * returns, then fetches and activates remote config.
     */
    override fun onResume() {
        super.onResume()
        checkoutActivity.toolbarLabel?.text = getString(R.string.order_overview_label)
        checkoutActivity.homeButton.visibility = View.VISIBLE
        checkoutActivity.showAndSelectStepperNumber(StateProgressBar.StateNumber.THREE)
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            // A failed fetch (server not reachable) has no result; the defaults stay in force.
            val updated = task.isSuccessful && task.result
        }
    }

    /**
     * The order matters: the arguments are read before any card label is chosen, initViews runs
     * before any view is written, and the observers are registered before the totals are filled.
     * setOrderOverviewData can overwrite the totals written above, and getDataFirebase must follow
     * setPaymentMethod so that both have set their values before the view event is sent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkoutViewModel.isCreditPaymentInstructions.value = true

        arguments?.let {
            fromWebView = it.getBoolean("visaWeb", false)
            fromCardList = it.getBoolean("cardList", false)
        }
        initViews(view)
        initDataPayment()
        getElectronicMoney()
        observerServices()
        getCartData()
        // For flows other than "2", grandTotal "1299.00000" is trimmed to "1299" and shown as
        // "$1,299" in the subtotal, while the untrimmed string is kept. A null or empty total, or
        // flow "2", gives "0".
        val grandTotal = if (flowType != "2") {
            when (getCart?.grandTotal) {
                null, "" -> "0"
                else -> getCart?.let { cart ->
                    val grandTotalStringValueTemp = cart.grandTotal
                        .replace(".00000", ".00")
                        .replace(".000", "")
                        .replace(".00", "")
                    val grandTotalDoubleValue = grandTotalStringValueTemp.toDouble()
                    val grandTotalStringValue = decimalNumberParser(grandTotalDoubleValue)
                    subtotalQuantityTextView.text = "$$grandTotalStringValue"
                    cart.grandTotal
                } ?: "0"
            }
        }else{
            "0"
        }
        // The credit total from nTotalCredito is shown first. Flows "1" and "3" then replace it
        // with the grand total and hide the employee discount row.
        totalPaymentTextView.text = getString(R.string.total_a_credito)
        totalPaymentQuantityTextView.text = "$${decimalNumberParser(totalToCredit.toDouble())}"
        if (flowType == "1" || flowType == "3") {
            employeeDiscountLayout.visibility = View.GONE
            cashTotalQuantityTextView.text = "$${decimalNumberParser(grandTotal.toDouble())}"
            totalPaymentQuantityTextView.text = "$${decimalNumberParser(grandTotal.toDouble())}"
        }
        // PayPal confirms with the stored orderId. The non-PayPal, non-Payeezy path resets the CVV
        // bypass, stores bValiCvv "0" and dismisses the CVV prompt before asking the view model to
        // confirm. The purchase request itself starts only when the confirmPurchase observer
        // fires.
        confirmPurchaseBtn.setOnClickListener {
            validateMarketplace()
            if (checkoutViewModel.isPaypalFlow) {
                checkoutViewModel.confirmPaypalPayment(findOrderByIdRequest.orderId)
            } else {
                if (checkoutViewModel.isPayeezyFlow) {
                    //TODO: implement payeezy payment
                }else{
                    checkoutViewModel.isBypassCvvEdition = false
                    Helpers.setPrefe("bValiCvv", "0")
                    checkoutViewModel.onDismissCvv()
                    checkoutViewModel.onConfirmPurchase()
                }
            }
        }
        setFirstPayData()

        setOrderOverviewData()
        setAddressData()
        setPaymentMethod()
        getDataFirebase()
        if (checkoutViewModel.isPaypalFlow) {
            setPaypalFirebaseData()
        }
        // The view event with action "s" is sent only when the cart, the proposed initial payment
        // and the electronic money used are all set. sendFirebaseOrderViewEvents may still return
        // early.
        checkoutViewModel.cart.value?.let { cart ->
            checkoutViewModel.initialPaymentProposed.value?.let { initialPaymentProposed ->
                checkoutViewModel.electronicMoneyUsed.value?.let { electronicMoney ->
                    sendFirebaseOrderViewEvents("s", cart, null, initialPaymentProposed, electronicMoney)
                }
            }
        }
    }

    /**
     * Sets up the payment section for the current flow: card or cash, then PayPal, for "1"; the
     * employee layout for "2"; and the store credit layout for "3". Any other flow changes no
     * payment views. Shipping is applied last in every case.
     */
    fun setOrderOverviewData() {
        when (flowType) {
            "1" -> {
                totalPaymentTextView.text = getString(R.string.total_a_pagar)
                if (isCardPay) {
                    setCardPayData()
                }else{
                    setCashPayData()
                }
                if (getCart?.grandTotal.isNullOrEmpty() && !isProductUpdated) {
                    isProductUpdated = true
                }
                if (checkoutViewModel.isPaypalFlow) {
                    setPaypalDataPayment()
                }

            }
            "2" -> {
                setCollaboratorPayData()
                if (!isProductUpdated) {
                    isProductUpdated = true
                }
            }
            "3" -> {
                setCreditVeldedexPayData()
                if (!isProductUpdated) {
                    isProductUpdated = true
                }
            }
            else -> {}
        }
        // Runs after the flow setup, so a shipping charge replaces the total written by that
        // setup.
        validateShippingData()
    }
}
