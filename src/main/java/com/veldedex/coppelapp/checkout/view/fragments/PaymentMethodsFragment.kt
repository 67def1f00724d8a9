/*
 * Lists the checkout's payment methods and sends the shopper to the screen for the one they pick.
 * Each button records its choice in checkoutActivity.typeOfPaymentSelected, shows a loading dialog
 * and runs the pre-checkout call with dataPreCheckout. When the result arrives, the
 * preCheckoutData observer passes it to validatePreCheckout, which navigates according to that
 * recorded choice. PayPal takes a longer path first: payment instruction, then express-checkout
 * token, then a web dialog. The dialog calls back getTokenAndPayerIdPaypal, which runs
 * pre-checkout, and the "paypal" branch then sends the final payment instruction. State is shared
 * through the activity-scoped CheckoutViewModel, fields on CheckoutActivity and the preferences
 * read and written by Helpers.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.PaymentMethodsBinding
import com.veldedex.coppelapp.BuildConfig
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManager.MTPInformationFieldKey
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum.MTPScreenview
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.checkout.model.cards.DeleteCardToken
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.paypal.DataPaypalPaymentInstruction
import com.veldedex.coppelapp.checkout.model.paypal.PaypalInstructionDataResponse
import com.veldedex.coppelapp.checkout.model.paypal.PaypalInstructionRequest
import com.veldedex.coppelapp.checkout.model.preCheckout.DataPreCheckout
import com.veldedex.coppelapp.checkout.model.preCheckout.PreCheckoutResponse
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.view.getSku
import com.veldedex.coppelapp.checkout.view.getTypeClient
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.getPaypalResponseDataToUrl
import com.veldedex.coppelapp.commons.observeAnswer
import com.veldedex.coppelapp.commons.parseSkuToTagFormat
import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.veldedex.coppelapp.product.view.WebViewDialogFragment
import com.google.gson.Gson
import ecommerce.EnhancedCartItem

class PaymentMethodsFragment : BaseFragment(), WebViewDialogFragment.WebViewDialogListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter's checkNotNull
     * throws IllegalStateException if a view is touched outside that window.
     */
    private var mBinding: PaymentMethodsBinding? = null
    private val binding get() = checkNotNull(mBinding)

    /**
     * Assigned in onCreate only when an activity is attached, by casting it to CheckoutActivity,
     * so hosting this fragment in any other activity throws ClassCastException; onResume and the
     * setup steps assume it is set.
     */
    private lateinit var checkoutActivity: CheckoutActivity
    /**
     * Taken from the activity's ViewModelProvider, so the same instance and its LiveData are
     * shared with the other checkout screens, while analyticsViewModel below is scoped to this
     * fragment only.
     */
    private lateinit var checkoutViewModel: CheckoutViewModel
    lateinit var analyticsViewModel: AnalyticsViewModel

    /**
     * Set by setClientCapturedInfo; when true the credit button goes straight to pre-checkout,
     * otherwise it takes the customer-number path.
     */
    private var isClientCaptured: Boolean = false
    /**
     * Starts as an empty ResponseCart, but Gson returns null for an empty JSON string, so after
     * onCreate this can be null when "getCartNew" is unset; every reader checks for null.
     */
    private var getCart: ResponseCart? = ResponseCart()
    /**
     * Built once in onCreate and reused for every callPreCheckout, so a later change to the
     * "orderId" preference is not reflected here, although validatePreCheckout re-reads that
     * preference to compare.
     */
    private lateinit var dataPreCheckout: DataPreCheckout
    /**
     * Passed to the cash navigation; goToCashPaymentMethods resets it to false before each cash
     * selection.
     */
    private var isFirstPay: Boolean = false
    private var isTotalCredit: Boolean = false
    /**
     * Snapshot of the "bCreditoVeldedexTotal" preference taken in onCreate; it drives the credit
     * button's visibility and is written back by goToCashPaymentMethods.
     */
    private var totalCreditAdded: Boolean = false
    /**
     * Compared as a string: only "1" marks entry from the credit flow, which skips the flow-type
     * tracking calls and the "nPagoInicialFA" reset.
     */
    private var isFromCredit: String = "0"
    private var payment: String = ""

    private var electronicMoney: String = ""
    /**
     * Filled from the login data in setupViewModelObservers for non-guest users; guests keep the
     * empty string.
     */
    private var clientType: String = ""

    companion object {
        /**
         * Stores fromCredit under the same bundle key that onCreate reads back into isFromCredit.
         */
        fun newInstance(fromCredit: String) =
            PaymentMethodsFragment().apply {
                arguments = Bundle().apply {
                    putString("fromCreditoVeldedex", fromCredit)
                }
            }

        /**
         * Without arguments, onCreate leaves isFromCredit at "0".
         */
        fun newInstance() = PaymentMethodsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both ViewModels, the payment observer and checkoutActivity are set only inside this
        // block, so with no attached activity every later use of these lateinit fields would fail.
        activity?.let {
            checkoutViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
            analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
            // This observer is tied to the fragment, not the view, so payment keeps updating
            // across view recreation.
            checkoutViewModel.bundlePayment.observe(this) { payment->
                this.payment = payment
            }
            checkoutActivity = it as CheckoutActivity
        }

        arguments?.let {
            // toString turns a missing key into the text "null", which still differs from "1" and
            // so behaves like "0".
            isFromCredit = it.getString("fromCreditoVeldedex").toString()
        }

        if (isFromCredit != "1") {
            Helpers.setPrefe("nPagoInicialFA", "0")
        }

        // Store, order and address ids come from preferences with an empty default, so a missing
        // value is sent to pre-checkout as an empty string.
        dataPreCheckout = DataPreCheckout(
            Helpers.getPrefe("storeid_default", ""),
            Helpers.getPrefe("orderId", ""),
            Helpers.getPrefe("addressId", ""),
        )

        // Malformed JSON is only logged, leaving getCart at its initial empty ResponseCart instead
        // of null.
        try {
            getCart = Gson().fromJson(Helpers.getPrefe("getCartNew", ""), ResponseCart::class.java)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        totalCreditAdded = Helpers.getPrefeBool("bCreditoVeldedexTotal", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = PaymentMethodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy
        // while it stays on the back stack.
        mBinding = null
    }

    /**
     * Runs every time this screen becomes visible again, so the toolbar title, home button and
     * step two of the stepper are restored after returning from a later step, and a pending
     * goToHomeFromToolbar flag set for guests is cleared.
     */
    override fun onResume() {
        super.onResume()
        checkoutActivity.toolbarLabel?.text = getString(R.string.payment_methods_label)
        checkoutActivity.homeButton.visibility = View.VISIBLE
        if (checkoutActivity.goToHomeFromToolbar) {
            checkoutActivity.goToHomeFromToolbar = false
        }
        checkoutActivity.showAndSelectStepperNumber(StateProgressBar.StateNumber.TWO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: resetPreferences clears amounts before setExtraData writes "nTipoFlujo",
        // and setExtraData sets the credit button's visibility before
        // hideCreditButtonIfProductIsBike may hide it again.
        resetPreferences()
        setupViewModelObservers()
        setClientCapturedInfo()
        setWrapperDataToSendEvents()
        setExtraData()
        initButtonsListeners()
        hideCreditButtonIfProductIsBike()
        callDeleteCardToken()
        validatePayPalActive()
        validateEMoneyActive()
    }

    /**
     * Callback from the PayPal web dialog; typeOfPaymentSelected is already "paypal" here, so the
     * pre-checkout result routes to setPaypalPaymentInstruction, which reads the token and payer
     * id stored just above.
     */
    override fun getTokenAndPayerIdPaypal(token: String, payerId: String) {
        checkoutViewModel.paypalToken = token
        checkoutViewModel.paypalPayerId = payerId
        onLoadingDialog(
            requireActivity().getString(R.string.loading_waiting_moment_message),
            requireActivity().getString(R.string.getting_info_label)
        )
        checkoutViewModel.callPreCheckout(dataPreCheckout)
    }

    private fun setupViewModelObservers() {
        // Resets the three shared amounts to "0" whenever this view is created, so values from an
        // earlier visit to a payment screen do not carry over.
        checkoutViewModel.creditAmountUsed.value = "0"
        checkoutViewModel.electronicMoneyAvailable.value = "0"
        checkoutViewModel.currentAccountAmount.value = "0"

        if (!checkoutActivity.isGuest) {
            clientType = checkoutActivity.loginDataResponse.clientType.toString()
        }

        // Both payment-method observers only close the loading dialog; they are bound to
        // viewLifecycleOwner so they stop with the view.
        checkoutViewModel.paymentsMethods.observe(viewLifecycleOwner) {
            hideLoadingDialog()
        }

        checkoutViewModel.paymentMethodsError.observe(viewLifecycleOwner) {
            hideLoadingDialog()
        }

        // Every pre-checkout started from this screen ends here; a null value just closes the
        // dialog without navigating.
        checkoutViewModel.preCheckoutData.observe(viewLifecycleOwner) { it ->
            hideLoadingDialog()
            it?.let { validatePreCheckout(it) }
        }

        checkoutViewModel.preCheckoutError.observe(viewLifecycleOwner) {
            hideLoadingDialog()
            it?.let {
                val errorTitle = requireActivity().getString(R.string.service_error_title)
                val errorSubtitle = requireActivity().getString(R.string.something_happened_error_label)
                checkoutActivity.showBottomSheetDialog(errorTitle, errorSubtitle, isEditAddress = false, isBackToStartError = false)
            }
        }

        // Pairs with callDeleteCardToken: once the service returns a non-empty delete field, the
        // stored card token is cleared so the delete is not requested again on the next visit.
        checkoutViewModel.deleteCardToken.observe(viewLifecycleOwner) {
            if(it.delete.isNotEmpty()) {
                Helpers.setPrefe("cardToken", "")
            }
        }

    }

    /**
     * Three outcomes: any service error shows the first error's message; a response whose orderId
     * differs from the stored "orderId" (for example "124" against "123") shows a generic error;
     * otherwise it navigates by typeOfPaymentSelected. An unknown type does nothing beyond the
     * dialog already closed by the caller.
     */
    private fun validatePreCheckout(it: PreCheckoutResponse) {
        if (it.errors.isEmpty()) {
            val orderId = Helpers.getPrefe("orderId", "")
            if (it.orderId == orderId) {

                when(checkoutActivity.typeOfPaymentSelected) {
                    "visa_card" -> {
                        // Both card branches zero initialPaymentProposed before leaving; logged-in
                        // users go to their saved cards and guests to the web card form.
                        checkoutViewModel.initialPaymentProposed.value = "0"
                        checkoutActivity.goToCardList()
                    }
                    "visa_card_guest" -> {
                        checkoutViewModel.initialPaymentProposed.value = "0"
                        checkoutActivity.goToWebCardFragment()
                    }
                    "veldedex_credit_payment" -> checkoutActivity.goToVeldedexCredit()
                    "customer_number_payment" -> checkoutActivity.goToCustomerNumberFragment(false, false)
                    "electronic_money" -> checkoutActivity.goToEMoneyPayment()
                    "card_payment" -> checkoutActivity.goToCardPayment(
                        isFromCredit,
                        electronicMoney
                    )
                    "cash_payment" -> checkoutActivity.goToCashPaymentMethodsFragment(
                        isFromCredit,
                        electronicMoney,
                        isFirstPay,
                        isTotalCredit,
                        1
                    )
                    "paypal" -> setPaypalPaymentInstruction()
                    else -> {}
                }

            } else {
                val errorTitle = requireActivity().getString(R.string.service_error_title)
                val errorSubtitle = requireActivity().getString(R.string.something_happened_error_label)
                checkoutActivity.showBottomSheetDialog(errorTitle, errorSubtitle, isEditAddress = false, isBackToStartError = false)
            }
        } else {
            val errorTitle = requireActivity().getString(R.string.service_error_title)
            checkoutActivity.showBottomSheetDialog(errorTitle, it.errors[0].errorMessage, isEditAddress = false, isBackToStartError = false)
        }

    }

    /**
     * Every path sets typeOfPaymentSelected before starting pre-checkout, because
     * validatePreCheckout reads it only when the result arrives; a button that skipped this would
     * route by the previous selection.
     */
    private fun initButtonsListeners() {


        binding.goToCreditVeldedexBtn.setOnClickListener {
            if (isFromCredit != "1") {
                Tracker.setFlowType("Crédito Veldedex")
            }
            // Copies the captured-client result into the ViewModel and clears
            // resetCreditInstructions before either credit path starts.
            checkoutViewModel.isDigitalClient.value = isClientCaptured
            checkoutViewModel.resetCreditInstructions.value = false
            if (isClientCaptured) {
                checkoutActivity.typeOfPaymentSelected = "veldedex_credit_payment"
                onLoadingDialog(requireActivity().getString(R.string.loading_waiting_moment_message),
                    requireActivity().getString(R.string.getting_info_label))
                checkoutViewModel.callPreCheckout(dataPreCheckout)

            } else {
                goToCustomerNumber()
            }

            sendFirebaseSelectMethodPayment("Crédito Veldedex")
        }

        binding.goToCardPaymentBtn.setOnClickListener {
            val method = "Tarjeta de crédito o débito"
            sendFirebaseSelectMethodPayment(method)

            // Overwrites the "nTipoFlujo" value that setExtraData chose, so card payment always
            // uses flow "1".
            Helpers.setPrefe("nTipoFlujo", "1")
            Helpers.setPrefeBool("bPagoInicial", false)
            if (!checkoutActivity.isGuest){
                checkoutActivity.typeOfPaymentSelected = "visa_card"
            }else{
                checkoutActivity.typeOfPaymentSelected = "visa_card_guest"
            }
            onLoadingDialog(getString(R.string.card_list_loading_title), getString(R.string.card_loading_message))
            checkoutViewModel.callPreCheckout(dataPreCheckout)
        }

        binding.goToCashPaymentBtn.setOnClickListener {
            sendFirebaseSelectMethodPayment("Efectivo")
            goToCashPaymentMethods()
        }

        // The Amex button shares goToCardPayment, which uses the "card_payment" type rather than
        // the visa types of the card button above.
        binding.goToAmexPaymentBtn.setOnClickListener {
            sendFirebaseSelectMethodPayment("Tarjeta American Express")
            goToCardPayment()
        }

        // The PayPal and e-money buttons are nullable in the binding, so their listeners are set
        // only when those views exist in the inflated layout.
        binding.paypalMethodButton?.apply {
            setOnClickListener {
                checkoutActivity.typeOfPaymentSelected = "paypal"
                sendFirebaseSelectMethodPayment("PayPal")
                sendFirebaseCodeCommercePaypal()
                getPaypalData()
            }
        }

        binding.electronicMoneyButton?.apply {
            setOnClickListener {
                sendFirebaseSelectMethodPayment("Dinero electrónico")
                getEMoneyPayment()
            }
        }
    }

    /**
     * Sends the add_payment_info event for a PayPal payment.
     */
    private fun sendFirebaseCodeCommercePaypal(){
        // Local copy of the mutable property so the null check can smart-cast it.
        val getCart  = getCart
        if (getCart != null){

            if (getCart.orderItem.isNotEmpty()){

                // Trims the service's five-decimal format before parsing, for example "1299.00000"
                // becomes "1299.00" and is sent as 1299.0.
                val total = getCart.saleResume.total.replace(".00000", ".00")
                val paypalInfo = Bundle()
                paypalInfo.putParcelableArrayList("items", getArrayListProducts(getCart.orderItem))
                paypalInfo.putString("currency", "MXN")
                paypalInfo.putDouble("value", total.toDouble())
                paypalInfo.putString("coupon", "0")
                paypalInfo.putString("payment_type", "PayPal")

                analyticsViewModel.sendToFirebase("add_payment_info", paypalInfo)
            }

        }
    }

    /**
     * Builds one analytics Bundle per cart line; an empty list yields an empty list. Price is read
     * from the second entry of each item's price list.
     */
    private fun getArrayListProducts(list: ArrayList<CartOrderItem>): ArrayList<Parcelable> {
        val products = ArrayList<Parcelable>()
        if (list.isNotEmpty()) {
            for (item in list) {
                val bundle = Bundle()
                bundle.putString("item_id", getSku(item.catalogEntryView.partNumber))
                bundle.putString("item_name", item.catalogEntryView.name)
                bundle.putString("item_category", item.catalogEntryView.catEntField2)
                bundle.putString("item_variant", getItemVariant(item))
                bundle.putString("item_brand", "NA")
                bundle.putDouble("price", item.catalogEntryView.price[1].value.toDouble())
                products.add(bundle)
            }
        }
        return products
    }

    /**
     * Returns the item size when its category starts with "2", otherwise "NA".
     */
    private fun getItemVariant(item: CartOrderItem): String {
        // Only categories whose first character is "2" report the item size, so "2015" gives the
        // size and "3101" gives "NA"; an empty category makes substring throw, which runCatching
        // logs, leaving "NA".
        var variant = "NA"
        runCatching {
            if (item.catalogEntryView.catEntField2.substring(0, 1) == "2") {
                variant = item.size.toString()
            }
        }.exceptionOrNull()?.printStackTrace()
        return variant
    }

    /**
     * Set pay pal instruction data
     */
    private fun setPaypalPaymentInstruction() {

        val dataPaypal = DataPaypalPaymentInstruction().apply {
            ipAddress = Helpers.getPrefe("find_ip", "127.0.0.1")
            idPlayer = Helpers.getPrefe("pushUserId", "")
            paypalToken = checkoutViewModel.paypalToken
            payerId = checkoutViewModel.paypalPayerId
            selectChannel = "APP"
            payMethodIdWCS = "PayPal"
            storeId = Helpers.getPrefe("storeid_default", "")
            typeService = "VENTA"
            addressId = Helpers.getPrefe("addressId", "")
            userType = getTypeClient()
        }

        // observeAnswer receives both the call that sends dataPaypal and the handler for its
        // answer, which closes the dialog, stores "18" as "nTipoCheckout" and opens the order
        // overview.
        checkoutViewModel.paypalPaymentInstruction.observeAnswer(viewLifecycleOwner,
            { checkoutViewModel.callPaypalPaymentInstruction(dataPaypal) }) {
            hideLoadingDialog()
            Helpers.setPrefe("nTipoCheckout", "18")
            checkoutActivity.goToOrderOverview()
        }

        checkoutViewModel.paypalPaymentInstructionError.observe(viewLifecycleOwner) {
            hideLoadingDialog()
            val errorTitle = requireActivity().getString(R.string.alertError)
            val errorSubtitle = requireActivity().getString(R.string.service_error_message)
            checkoutActivity.showBottomSheetDialog(errorTitle, errorSubtitle, isEditAddress = false, isBackToStartError = false)
        }

    }

    /**
     * Get paypal data from service[paypal-instruction]
     * If the flow is successful, the PAYPAL token and PAYERID are sent to the pre-checkout service.
     */
    private fun getPaypalData(){
        onLoadingDialog(requireActivity().getString(R.string.loading_waiting_moment_message),
            requireActivity().getString(R.string.loading_information_label))
        // Marks the PayPal flow in the shared ViewModel before the instruction request, so the
        // whole request chain runs with that flag set.
        checkoutViewModel.isPaypalFlow = true
        val orderId = Helpers.getPrefe("orderId", "0")
        checkoutViewModel.callPaypalPaymentInstruction(PaypalInstructionRequest(orderId))

        // A new observer is registered on each PayPal tap; each delivered instruction continues to
        // loadUrlPaypal.
        checkoutViewModel.paypalInstructionRequest.observe(viewLifecycleOwner) { it ->
            hideLoadingDialog()
            loadUrlPaypal(it)
        }
    }


    /**
     *
     * Load url paypal to get a token
     * If the flow is successful, the PAYPAL token is sent
     *
     * @param it Model PayPal data request
     */
    private fun loadUrlPaypal(it: PaypalInstructionDataResponse){
        // Converts the instruction response into the express-checkout request; an empty answer
        // shows the PayPal error instead of continuing.
        val data = getPaypalResponseDataToUrl(it)
        checkoutViewModel.callTokenExpressCheckout(data)

        checkoutViewModel.tokenExpressCheckout.observe(viewLifecycleOwner) {
            if(it.isNotEmpty()){
                getTokenPaypal(it)
            } else {
                val errorTitle = requireActivity().getString(R.string.alertError)
                val errorSubtitle = requireActivity().getString(R.string.paypal_error)
                checkoutActivity.showBottomSheetDialog(errorTitle, errorSubtitle, isEditAddress = false, isBackToStartError = false)
            }
        }

    }

    /**
     *  Get PAYPAL token
     *
     *  @param token Express checkout response containing the PAYPAL token
     */
    private fun getTokenPaypal(token: String){
        // Fully qualified so it calls the shared helper that extracts the token, not this private
        // method of the same name, which would call itself.
        val tokenPaypal = com.veldedex.coppelapp.commons.getTokenPaypal(token)

        if(tokenPaypal.isNotEmpty()){
            loadWebViewPaypal(tokenPaypal)
        } else {
            val errorTitle = requireActivity().getString(R.string.alertError)
            val errorSubtitle = requireActivity().getString(R.string.paypal_error)
            checkoutActivity.showBottomSheetDialog(errorTitle, errorSubtitle, isEditAddress = false, isBackToStartError = false)
        }
    }

    /**
     * Creates a webView loading the paypal controller
     * @param token
     */
    private fun loadWebViewPaypal(token: String){
        // The extracted token goes into the PayPal checkout URL; the dialog reports back through
        // getTokenAndPayerIdPaypal because this fragment implements its listener and shows it as a
        // child.
        val url = "https://www.paypal.com/checkoutnow?cmd=_express-checkout&token=$token"
        WebViewDialogFragment.newInstance(url, url, "paypal")
            .show(childFragmentManager, "WebDialogFragment")
    }


    /**
     * Determines whether the logged-in user is a captured client.
     */
    private fun setClientCapturedInfo() {
        // Guests are never captured. For logged-in users, client type 1 is captured, 3 is not, and
        // 2 is captured only when "tiene_huella_real" is true; any other type leaves the current
        // value, false by default.
        if (!Helpers.getPrefeBool("bInvitado", false)) {
            Helpers.setPrefe("cNombreCliente", checkoutActivity.loginDataResponse.name)
            when (checkoutActivity.loginDataResponse.clientType) {
                1 -> isClientCaptured = true
                3 -> isClientCaptured = false
                2 -> {
                    val typeFingerprint = Helpers.getPrefeBool("tiene_huella_real", false)
                    if (typeFingerprint) {
                        // For type 2 with that flag, stores the client number and clears the
                        // stored birth date before marking the client captured.
                        Helpers.setPrefe("nCliente", checkoutActivity.loginDataResponse.client.toString())
                        Helpers.setPrefe("dFechaNacimiento", "")
                        isClientCaptured = true
                    } else {
                        isClientCaptured = false
                    }
                }
            }
        } else {
            isClientCaptured = false
        }

    }

    private fun setExtraData() {
        // With total credit added the credit button shows and flow "1" is stored, otherwise it
        // hides and flow "3" is stored; guests always see the button, whatever the flag.
        if (totalCreditAdded) {
            binding.goToCreditVeldedexBtn.visibility = View.VISIBLE
            Helpers.setPrefe("nTipoFlujo", "1")
        } else {
            binding.goToCreditVeldedexBtn.visibility = View.GONE
            Helpers.setPrefe("nTipoFlujo", "3")
        }

        if (Helpers.getPrefeBool("bInvitado", false)) {
            binding.goToCreditVeldedexBtn.visibility = View.VISIBLE
        }
    }

    private fun goToCustomerNumber() {
        checkoutActivity.typeOfPaymentSelected = "customer_number_payment"
        onLoadingDialog(requireActivity().getString(R.string.loading_waiting_moment_message),
            requireActivity().getString(R.string.getting_info_label))
        checkoutViewModel.callPreCheckout(dataPreCheckout)
    }

    /**
     * Clears payment totals and flags left in preferences by a previous pass through checkout, so
     * every payment screen starts from zero.
     */
    private fun resetPreferences() {
        Helpers.setPrefe("nPagoInicial", "0")
        Helpers.setPrefe("total_cargo_cuenta", "0")
        Helpers.setPrefe("nTotalCredito", "0")
        Helpers.setPrefe("ce_total_pago", "0")
        Helpers.setPrefe("cLugarPago", "NA")
        Helpers.setPrefeBool("bPagoInicial", false)
        Helpers.setPrefeBool("bTarjeta", false)
    }

    /**
     * Sends nothing when the cart is null, empty or Tracker.buildItems returns null.
     */
    private fun setWrapperDataToSendEvents() {
        if (getCart != null) {
            if (getCart!!.orderItem.isNotEmpty()) {
                val items: ArrayList<EnhancedCartItem> =
                    Tracker.buildItems(getCart!!.orderItem, getCart) ?: return
                sendCheckoutEvent(items)
            }
        }
    }

    private fun sendCheckoutEvent(items: ArrayList<EnhancedCartItem>) {
        val checkoutInfo = ArrayList<Bundle>()
        if (items.isNotEmpty()) {
            for (enhancedItem in items) {
                val bundle = Bundle()
                bundle.putString("item_id", enhancedItem.product.id)
                bundle.putString("item_name", enhancedItem.product.name)
                bundle.putString("item_category", enhancedItem.product.category)
                bundle.putString("item_variant", "")
                bundle.putString(
                    "item_brand",
                    Helpers.getPrefe(enhancedItem.product.id + "_caracte", "")
                )
                bundle.putDouble("price", enhancedItem.product.price.price.toDouble())
                bundle.putString("currency", "MXN")
                bundle.putLong("quantity", enhancedItem.quantity.toLong())
                checkoutInfo.add(bundle)
            }
        }
        // Forwards the tracked items to the screen-view event.
        sendFAPaymentMethod(items)
    }

    /**
     * Builds the screen-view payload, for example grandTotal "2599.00000" becomes "2599.00" and
     * quantity "3.0" becomes "3"; any exception is only logged so analytics cannot break view
     * setup.
     */
    private fun sendFAPaymentMethod(items: ArrayList<EnhancedCartItem>) {

        try {
            val firebaseData: HashMap<MTPInformationFieldKey, String?> = HashMap()
            if (items.isNotEmpty()) {
                firebaseData[MTPInformationFieldKey.productID] = Tracker.getProductsId(items)
            }

            getCart?.let {
                with(it) {
                    firebaseData[MTPInformationFieldKey.cartAmount] =
                        grandTotal.replace(".00000", ".00")
                    firebaseData[MTPInformationFieldKey.cartProductsLines] =
                        recordSetTotal
                    firebaseData[MTPInformationFieldKey.cartProductsQuantity] =
                        totalProductQuantity.replace(".0", "")
                    firebaseData[MTPInformationFieldKey.orderNumber] = orderId
                    firebaseData[MTPInformationFieldKey.cartId] = orderId
                }
            }

            firebaseData[MTPInformationFieldKey.addressesNumber] = Tracker.contact.getNumber()
            checkoutActivity.shared?.logFirebaseScreenview(
                MTPScreenview.cop3PaymentMethodMain,
                firebaseData
            )

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Only the first cart line is checked: when another person is picked for pickup and its
     * category contains "3", for example "3101", the credit button is hidden after setExtraData
     * has set it.
     */
    private fun hideCreditButtonIfProductIsBike() {
        var sUserTokenTypeId = ""
        getCart?.apply {
            if (orderItem.isNotEmpty()) {
                sUserTokenTypeId = orderItem[0].catalogEntryView.catEntField2
            }
        }
        if (checkoutActivity.isOtherPersonPickerSelected) {
            if (sUserTokenTypeId.contains("3")) {
                binding.goToCreditVeldedexBtn.visibility = View.GONE
            }
        }

    }

    private fun sendFirebaseSelectMethodPayment(metodoPago: String) {
        // Stores the chosen method in the ViewModel even when no cart is loaded, but the event
        // itself is sent only when the cart LiveData holds a value.
        val clientId = checkoutViewModel.userData?.let { it.client.toString() } ?: "NA"
        checkoutViewModel.flowPayment = metodoPago

        checkoutViewModel.cart.value?.let {
            val bundle = Bundle()
            bundle.putString("nav_ruta", "/co-metodo-pago")
            bundle.putString("nav_tipoevento", "i")
            bundle.putString("carrito_id", it.orderId)
            bundle.putString("carrito_monto", it.saleResume.total)
            bundle.putString("prod_lista", parseSkuToTagFormat(it))
            bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
            bundle.putString("cliente_numero", clientId)
            bundle.putString("prod_lista_cop", checkoutViewModel.productsCop)
            bundle.putString("prod_lista_mkp", checkoutViewModel.productsMkp)
            // Zero totals are reported as "NA"; others are truncated, so 1299.99 is sent as
            // "1299".
            bundle.putString("montoPC", if (checkoutViewModel.totalCop == 0.0) "NA" else checkoutViewModel.totalCop.toInt().toString())
            bundle.putString("montoMP", if (checkoutViewModel.totalMkp == 0.0) "NA" else checkoutViewModel.totalMkp.toInt().toString())
            bundle.putString("prod_cantidad", it.totalProductQuantity.replace(".0", ""))
            bundle.putString("metodoPago", metodoPago)
            bundle.putString("interaccion_nombre", "Metodo de pago seleccionado")
            analyticsViewModel.sendToFirebase(
                "metodoPago",
                bundle
            )
        }
    }


    /**
     * Requests deletion only when a card token is stored; the deleteCardToken observer clears it
     * once the service confirms.
     */
    private fun callDeleteCardToken() {
        val cardToken = Helpers.getPrefe("cardToken", "")
        if (cardToken.isNotEmpty()) {
            val deleteCardToken = DeleteCardToken().apply {
                orderId = Helpers.getPrefe("orderId")
                cybstoken = Helpers.getPrefe("cardToken")
            }
            checkoutViewModel.callDeleteCardToken(deleteCardToken)
        }

    }

    private fun goToCardPayment() {
        if (isFromCredit != "1") {
            Tracker.setFlowType("Tarjeta")
        }
        Helpers.setPrefe("nTipoFlujo","1")
        Helpers.setPrefeBool("bPagoInicial",false)
        // For guests, flags the activity before leaving; onResume clears the flag when this screen
        // shows again.
        if (checkoutActivity.isGuest){
            checkoutActivity.goToHomeFromToolbar = true
        }

        checkoutActivity.typeOfPaymentSelected = "card_payment"
        onLoadingDialog(requireActivity().getString(R.string.loading_waiting_moment_message),
            requireActivity().getString(R.string.getting_info_label))
        checkoutViewModel.callPreCheckout(dataPreCheckout)
    }

    private fun goToCashPaymentMethods() {
        // Mirrors totalCreditAdded into isTotalCredit and writes it back to
        // "bCreditoVeldedexTotal" before the cash screen opens.
        isTotalCredit = if(totalCreditAdded){
            Helpers.setPrefeBool("bCreditoVeldedexTotal", true)
            true
        } else {
            Helpers.setPrefeBool("bCreditoVeldedexTotal", false)
            false
        }

        if (isFromCredit != "1") {
            Tracker.setFlowType("Efectivo")
        }
        isFirstPay = false
        Helpers.setPrefe("nTipoFlujo","1")
        Helpers.setPrefeBool("bPagoInicial",false)
        if (checkoutActivity.isGuest){
            checkoutActivity.goToHomeFromToolbar = true
        }

        checkoutActivity.typeOfPaymentSelected = "cash_payment"
        onLoadingDialog(requireActivity().getString(R.string.loading_waiting_moment_message),
            requireActivity().getString(R.string.getting_info_label))
        checkoutViewModel.callPreCheckout(dataPreCheckout)
    }

    private fun validatePayPalActive(){
        // Only makes the PayPal button and its separator visible; when PayPal is inactive they
        // keep their layout visibility.
        if (checkoutViewModel.paypalActive){
            binding.paypalMethodButton?.apply {
                visibility = View.VISIBLE
            }
            binding.viewSeparator?.apply {
                visibility = View.VISIBLE
            }
        }
    }

    private fun validateEMoneyActive(){
        // The e-money button is hidden in release builds and whenever the activity flag is off; in
        // other builds its visibility depends on the cart.
        if (checkoutActivity.isEMoneyPaymentActive) {
            if (BuildConfig.BUILD_TYPE != "release") {
                getCartValidationEMoney()

            } else {
                binding.electronicMoneyButton?.visibility = View.GONE
            }
        } else {
            binding.electronicMoneyButton?.visibility = View.GONE
        }
    }

    /**
     * One non-marketplace line is enough to show the button, for example a cart of one marketplace
     * and one own product; with no cart value nothing changes.
     */
    private fun getCartValidationEMoney(){
        checkoutViewModel.cart.value?.let {
            for (i in it.orderItem) {
                if (!i.catalogEntryView.isMarketplaceProduct) {
                    binding.electronicMoneyButton?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun getEMoneyPayment(){
        // Same pre-checkout path as the other methods, routed afterwards to the e-money screen.
        checkoutActivity.typeOfPaymentSelected = "electronic_money"
        onLoadingDialog(requireActivity().getString(R.string.loading_waiting_moment_message),
            requireActivity().getString(R.string.getting_info_label))
        checkoutViewModel.callPreCheckout(dataPreCheckout)
    }

}
