package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.orderOverview.FindOrderByIdRequest
import com.veldedex.coppelapp.checkout.model.visa.VisaCheckoutDetail
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.FacebookEvents
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.google.android.material.card.MaterialCardView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.threatmetrix.TrustDefender.TMXEndNotifier
import com.threatmetrix.TrustDefender.TMXProfilingHandle

class OrderOverviewFragment : Fragment() {
    private var analyticsViewModel: AnalyticsViewModel? = null
    lateinit var checkoutActivity: CheckoutActivity
    private var fromWebView = false
    private var fromCardList = false
    private var getCart: ResponseCart? = null
    private var isCardPay = false
    private var isMixedPayment = false
    private var marketplaceArray = ArrayList<CartOrderItem>()
    private var totalToCredit = ""
    private var initialPayment = ""
    private var flowType = ""
    private var fingerPrint = ""
    private var isProductUpdated = false
    private var facebookEvents: FacebookEvents? = null
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var cashTotalQuantityTextView: TextView
    private lateinit var confirmPurchaseBtn: Button
    private lateinit var veldedexPayAmountText: TextView
    private lateinit var veldedexPayCard: MaterialCardView
    private lateinit var veldedexPayPaymentDateText: TextView
    private lateinit var veldedexPayWarning: ConstraintLayout
    private lateinit var employeeDiscountLayout: ConstraintLayout
    private lateinit var subtotalQuantityTextView: TextView
    private lateinit var totalPaymentQuantityTextView: TextView
    private lateinit var totalPaymentTextView: TextView
    private var findOrderByIdRequest = FindOrderByIdRequest()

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

    private fun validateMarketplaceItemValue(arrayMarketplace: ArrayList<CartOrderItem>): Boolean {
        var suma = 0
        for (cartOrderItem: CartOrderItem in arrayMarketplace){
            // Prices must look like a whole number followed by ".00000" (e.g. "700.00000" becomes
            // 700). Any other decimal part makes toInt throw NumberFormatException.
            suma += cartOrderItem.orderItemPrice.replace(".00000","").toInt()
        }

        // The threshold is inclusive, so a sum of exactly 650 passes. An empty list sums to 0 and
        // returns false.
        return suma >= 650
    }

    private fun validateShippingData() {
        checkoutViewModel.shippingCost.value?.let {
            // A null shipping cost changes nothing. An empty, non-numeric or zero cost is shown as
            // free delivery.
            if (it.isNotEmpty() && (it.toIntOrNull()?:0) > 0) {
                setShippingChargeData(it)
            } else {
                setDeliveryFreeData()
            }
        }
    }

    private fun visaCheckoutFailure(error: ErrorResponse) {
        checkoutActivity.hideProgressDialog()
        // When either field is present, the service's userMessage is shown as is. Only when both
        // are empty does the generic message appear.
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

    private fun visaCheckoutSuccess(checkoutResponse: VisaCheckoutDetail) {
        checkoutActivity.hideProgressDialog()
        if (checkoutResponse.errorCode.isNotEmpty() && checkoutResponse.errorCode.isNotEmpty()) {
            val title = getString(R.string.service_error_title)
            checkoutActivity.showBottomSheetDialog(title, checkoutResponse.errorMessage,false,false)
            catchErrorsMembers(checkoutResponse.errors)
        } else {
            // The order is treated as placed only when the returned id matches the stored
            // "orderId" preference. Otherwise the progress dialog closes and nothing else is
            // shown.
            val id = checkoutResponse.orderId
            val verifyId = Helpers.getPrefe("orderId", "")
            if (id == verifyId) {
                onPurchaseFirebase()
                checkoutActivity.goToThankYouPage()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The ViewModels are scoped to the activity, so values set in earlier checkout steps
            // (cart, credit, shipping) are visible here.
            checkoutViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
            // The host must be a CheckoutActivity, or this cast throws ClassCastException.
            checkoutActivity = it as CheckoutActivity
        }

        // The request is rebuilt from preferences each time the fragment is created, so it always
        // uses the currently stored store and order ids.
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
        checkoutViewModel.cart.value?.let {
            getCart = it
            initClothesAndFurnitureData(it.orderItem)
        }
        initRemoteConfig()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_order_overview, container, false)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the fragment becomes visible again. The toolbar title and step
        // three of the stepper are reapplied so they don't keep another step's state.
        checkoutActivity.toolbarLabel?.text = getString(R.string.order_overview_label)
        checkoutActivity.homeButton.visibility = View.VISIBLE
        checkoutActivity.showAndSelectStepperNumber(StateProgressBar.StateNumber.THREE)
        firebaseRemoteConfig.i().d { task ->
            val updated = task.r()
        }
    }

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
        // Example: "1299.00000" becomes "1299.00", then "1299", then 1299.0 for the subtotal
        // label. The raw cart.grandTotal string is what gets returned. Flow "2" skips this, so the
        // subtotal label is left as inflated.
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
        totalPaymentTextView.text = getString(R.string.total_a_credito)
        totalPaymentQuantityTextView.text = "$${decimalNumberParser(totalToCredit.toDouble())}"
        if (flowType == "1" || flowType == "3") {
            employeeDiscountLayout.visibility = View.GONE
            cashTotalQuantityTextView.text = "$${decimalNumberParser(grandTotal.toDouble())}"
            totalPaymentQuantityTextView.text = "$${decimalNumberParser(grandTotal.toDouble())}"
        }
        // validateMarketplace runs on every tap, before the payment branch is chosen.
        confirmPurchaseBtn.setOnClickListener {
            validateMarketplace()
            if (checkoutViewModel.isPaypalFlow) {
                checkoutViewModel.confirmPaypalPayment(findOrderByIdRequest.orderId)
            } else {
                if (checkoutViewModel.isPayeezyFlow) {
                    //TODO: implement payeezy payment
                }else{
                    checkoutViewModel.isBypassCvvEdition = false
                    // The CVV flags are cleared before onConfirmPurchase so that the confirmation
                    // starts without a bypassed CVV state.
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
        // The order view event is sent only when the cart, the proposed initial payment and the
        // electronic money values are all present.
        checkoutViewModel.cart.value?.let { cart ->
            checkoutViewModel.initialPaymentProposed.value?.let { initialPaymentProposed ->
                checkoutViewModel.electronicMoneyUsed.value?.let { electronicMoney ->
                    sendFirebaseOrderViewEvents("s", cart, null, initialPaymentProposed, electronicMoney)
                }
            }
        }
    }

    fun setOrderOverviewData() {
        when (flowType) {
            "1" -> {
                totalPaymentTextView.text = getString(R.string.total_a_pagar)
                if (isCardPay) {
                    setCardPayData()
                }else{
                    setCashPayData()
                }
                // isProductUpdated only changes from false to true. Once set, it stays set for the
                // life of the fragment.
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
        // The shipping data is applied after the flow-specific data, whatever the flow type is,
        // including unknown ones.
        validateShippingData()
    }

    companion object {
        @JvmStatic
        fun newInstance(): OrderOverviewFragment {
            return OrderOverviewFragment()
        }

        /**
         * These argument keys must match the ones read in onViewCreated: "visaWeb" and "cardList".
         */
        fun instanceFromVisa(visaWeb: Boolean, fromCardList: Boolean): OrderOverviewFragment {
            val args = Bundle()
            val fragmentVisa = OrderOverviewFragment()
            args.putBoolean("visaWeb", visaWeb)
            args.putBoolean("cardList", fromCardList)
            fragmentVisa.arguments = args
            return fragmentVisa
        }
    }

    private class CompletionNotifier :
        TMXEndNotifier {
        override fun complete(result: TMXProfilingHandle.Result) {

            OrderOverviewFragment().fingerPrint = result.getSessionID()

        }
    }
}
