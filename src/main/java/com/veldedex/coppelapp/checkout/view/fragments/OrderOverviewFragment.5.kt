package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Task
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManager.MTPInformationFieldKey
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum.MTPScreenview
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.orderOverview.CheckoutResponse
import com.veldedex.coppelapp.checkout.model.paymentMethods.CardAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.visa.VisaCheckoutDetail
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ecommerce.EnhancedCartItem

class OrderOverviewFragment : Fragment() {

    //region Variables
    private lateinit var checkoutViewModel: CheckoutViewModel
    private var getCart: ResponseCart? = null
    private lateinit var analyticsViewModel: AnalyticsViewModel

    /**
     * Activity for OrderOverview
     */
    lateinit var checkoutActivity: CheckoutActivity

    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    private var fromWebView: Boolean = false

    //endregion

    private fun onPurchase(response: CheckoutResponse) {
        try {
            // A purchase counts as done only when the returned order id equals the one kept in
            // preferences. Any other response shows an error sheet and never opens the thank-you
            // page.
            if (response.orderId == Helpers.getPrefe("orderId", "")) {
                // Analytics runs before navigating, so an exception thrown here jumps to the catch
                // below and skips both the Zenvoto event and the thank-you page.
                onPurchaseFirebase()
                sendPurchaseEventToZenvoto()

                checkoutActivity.goToThankYouPage()
            } else {
                // A non-empty error code means the server message is shown and its member errors
                // are handled. Otherwise a generic retry message is used.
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

    private fun onPurchaseFirebase() {
        if (getCart?.orderItem != null) {
            if (getCart?.orderItem?.isNotEmpty() == true) {

                val items = getCart?.let { Tracker.buildItems(it.orderItem, getCart!!) }

                if (getCart != null) {
                    // Step 5 takes the non-step-4 branch of sendEventCheckout, so the purchase
                    // event carries the transaction id, value, coupon and shipping.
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
            checkoutViewModel.dataCardSerialized.value?.let {
                // The saved-card alert appears only for a signed-in user coming back from the web
                // view whose card was marked to be saved.
                if (fromWebView && !checkoutActivity.isGuest) {
                    if (it.save) {
                        showAlertSuccess()
                    }
                }
            }

            checkoutActivity.setCardAddPaymentInstructionResponse(findOrderByIdResponse)

            if (findOrderByIdResponse.paymentInstruction.isNotEmpty()) {
                if (findOrderByIdResponse.paymentInstruction[0].protocolData.isNotEmpty()) {
                    // The fingerprint sits in the second protocol entry. getOrNull keeps a
                    // one-entry list from throwing, and the profile and cash total still run in
                    // that case.
                    if (findOrderByIdResponse.paymentInstruction[0].protocolData.getOrNull(1) != null)
                        checkoutViewModel.devFingerPrint.value =
                            findOrderByIdResponse.paymentInstruction[0].protocolData[1].value
                    doCustomerProfile()
                    setTotalCashPayment(findOrderByIdResponse.paymentInstruction[0].protocolData)
                }
                // The expiration date needs only a payment instruction, not protocol data.
                setExpirationDate(findOrderByIdResponse.paymentInstruction)
            }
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
                    putString(FirebaseAnalytics.Param.ITEM_ID, itemEnhanced.item.id)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, itemEnhanced.item.name)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemEnhanced.item.category)
                    putString(FirebaseAnalytics.Param.ITEM_VARIANT, "")
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, "")
                    putDouble(FirebaseAnalytics.Param.PRICE, setProductPrice(itemEnhanced.item.itemId))
                    putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
                    putLong(FirebaseAnalytics.Param.QUANTITY, itemEnhanced.quantity.toLong())
                }
                itemsList.add(teamParams)
            }
        }
    }

    private fun sendErrorPurchaseConfirmEvent(
        term: String,
        responseKey: String,
        errorMessage: String,
        codError: String
    ) {
        // Stays 0 when the cart or its items are null. It becomes 1 if any line is a marketplace
        // product.
        var containsMarketplaceProduct = 0
        getCart?.orderItem?.forEach { item ->
            if (item.catalogEntryView.isMarketplaceProduct()) {
                containsMarketplaceProduct = 1
            }
        }
        val paramsMtpAnalytics: Bundle = Bundle().apply {
            putString("nav_ruta", "/co-servicio-respuesta")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            // The stored city name uses "+" for spaces.
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString("mensaje_id", (codError))
            putString("paso_nombre", resources.getString(R.string.purchase_confirmation))
            // The message is cut to at most 100 characters.
            putString("mensaje_texto", errorMessage.take(100))
            putString("carrito_id", getCart?.orderId ?: "")
            putString("carrito_monto", getCart?.saleResume?.total ?: "")
            putString("prod_mkp", containsMarketplaceProduct.toString())
            putString("TDCDBanco", getString(R.string.not_applicable))
            putString("metodoPago", checkoutViewModel.fullPaymentMethod)
            // Empty key or bank term is reported as the not-applicable text rather than blank.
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
        val items: ArrayList<Bundle> = ArrayList()
        Log.d("checkoutStep", checkoutStep.toString())
        for (itemEnhanced in listCheckout) {
            val teamParams: Bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, setProductPartNumber(itemEnhanced.item.itemId))
                putString(FirebaseAnalytics.Param.ITEM_NAME, setProductName(itemEnhanced.item.itemId))
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemEnhanced.item.category)
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, setProductSize(itemEnhanced.item.itemId))
                putString(FirebaseAnalytics.Param.ITEM_BRAND, "N/A")
                putDouble(FirebaseAnalytics.Param.PRICE, setProductPrice(itemEnhanced.item.itemId))
                putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
                putLong(FirebaseAnalytics.Param.QUANTITY, itemEnhanced.quantity.toLong())
            }
            items.add(teamParams)
            // The SAS product event is sent once per cart line, before the final order event
            // below.
            sendSASProductsOrder(itemEnhanced)
        }

        val teamParams: Bundle = Bundle().apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items)

            // Step 4 reports through the MTP screenview instead, so the logged bundle then holds
            // only the items.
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
                            if (isPaypalFlow()) "PayPal" else getTypePayment()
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
                    // A zero or negative shipping cost is reported as 0.0.
                    if (cart.saleResume.shippingCost > 0)
                        putDouble(
                            FirebaseAnalytics.Param.SHIPPING,
                            cart.saleResume.shippingCost
                        )
                    else
                        putDouble(FirebaseAnalytics.Param.SHIPPING, 0.0)
                    putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
                }
            }
        }

        // Always logged under the given action name, followed by the SAS order-final event for
        // both step 4 and other steps.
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
        val hashInformationValues = HashMap<MTPInformationFieldKey, String>()
        // Trailing zero decimals are dropped, e.g. a grand total "1299.00000" becomes "1299" and a
        // quantity "3.0" becomes "3". Missing cart values are sent as empty strings.
        hashInformationValues[MTPInformationFieldKey.cartAmount] = getCart?.grandTotal?.replace(".00000", "") ?: ""
        hashInformationValues[MTPInformationFieldKey.cartProductsQuantity] = getCart?.totalProductQuantity?.replace(".0","")?:""
        hashInformationValues[MTPInformationFieldKey.cartProductsLines] = getCart?.recordSetTotal?:""
        hashInformationValues[MTPInformationFieldKey.orderProvisionalNumber] = ""
        hashInformationValues[MTPInformationFieldKey.productID] = Tracker.getProductsId(listCheckout)
        hashInformationValues[MTPInformationFieldKey.flowType] = Tracker.getFlowType()
        hashInformationValues[MTPInformationFieldKey.paymentType] = Tracker.getTipoPago()
        // Falls back to "0" when no initial payment is stored.
        hashInformationValues[MTPInformationFieldKey.initialPaymentAmount] = Helpers.getPrefe("nPagoInicialFA","0")
        checkoutActivity.shared!!.logFirebaseScreenview(MTPScreenview.cop4SummaryMain,hashInformationValues)
    }

    private object ObserverServicesData {
        /**
         * The fragment is passed in explicitly so these handlers can reach its private members.
         */
        fun observerServicesDataError(activityOrder: OrderOverviewFragment, event: DataError) {
            activityOrder.checkoutActivity.hideProgressDialog()
            // The error sheet appears only for the checkout call. The error analytics event is
            // sent for every failed method.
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

        fun observerServicesCheckoutResponse(
            activityOrder: OrderOverviewFragment,
            event: CheckoutResponse?
        ) {
            activityOrder.checkoutActivity.hideProgressDialog()
            // A null response only closes the progress dialog.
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
            if (task.t()) {
                // The flag is stored whenever the check passes, whatever the cart size.
                orderOverviewFragment.checkoutViewModel.changePositionInYourProducts.value =
                    orderOverviewFragment.firebaseRemoteConfig.getBoolean(
                        orderOverviewFragment.getString(R.string.change_position_in_your_products)
                    )

                // The A/B test starts only when the cart holds exactly one item.
                if (orderOverviewFragment.checkoutViewModel.totalItemsCart.value == 1) {
                    orderOverviewFragment.initOrderOverviewABTest()
                }
            }
        }
    }

    private class OnViewCreatedConfirm(private val orderOverviewFragment: OrderOverviewFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // The confirm analytics event needs the cart, the proposed initial payment and the
            // electronic money value all non-null. The purchase itself is confirmed in every case.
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
}
