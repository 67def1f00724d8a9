/*
 * Hosts a WebView that loads a card entry page and turns the card data the page posts back into a
 * payment instruction request. Page messages arrive through the JSBridge object, move to the main
 * thread and reach validatePostReceived. That method either hands the raw message to the quick-buy
 * fragment or parses it into a WebCard and builds the request. Results come back through LiveData
 * observed in runDataListeners: success records the instruction id and sets the user flow on the
 * activity-scoped CheckoutViewModel, while failure deletes the stored card token and shows an
 * error modal. Several preferences carry order, store and checkout type between these steps.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.WebFormCardBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.checkout.model.cards.DeleteCardToken
import com.veldedex.coppelapp.checkout.model.cards.WebCard
import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstruction
import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstructionDetail
import com.veldedex.coppelapp.checkout.model.visa.VisaUserFlow
import com.veldedex.coppelapp.checkout.view.getTypeClient
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.WebViewClientUtils
import com.veldedex.coppelapp.commons.ui.modal.CardRegistrationModal
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.onClickPurchase.view.fragments.OnClickPurchaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebCardFormFragment : Fragment() {

    /**
     * Both view models come from the activity's ViewModelProvider in onCreate, so their state is
     * shared with other fragments of the same activity. Both are lateinit and are assigned only if
     * the fragment has an activity at that point.
     */
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var binding: WebFormCardBinding

    /**
     * These preferences are read once, when the fragment object is constructed, so a later change
     * to orderId, storeid_default or nTipoFlujo is not seen by this instance.
     */
    private var orderId: String = Helpers.getPrefe("orderId", "")
    private var storeID: String = Helpers.getPrefe("storeid_default", "10151")
    private var paymentFlowType: String = Helpers.getPrefe("nTipoFlujo", "")

    /**
     * Filled from the view model's sku data in sendCardRegisterTags and reused in the second
     * analytics event.
     */
    private var skuParsedData = ""
    /**
     * Amount placed in the page URL; it stays "0" unless bundlePayment holds a non-empty value
     * when getTotalToPay runs.
     */
    private var amount = "0"
    /**
     * Holds the most recent progress dialog so hideProgressDialog can dismiss it; each
     * showProgressDialog call replaces the reference.
     */
    private var progressDialogFragment: DialogFragment? = null
    /**
     * Read from the "quickBuy" argument in onViewCreated. When true, a successful page message is
     * forwarded unparsed to OnClickPurchaseFragment instead of building a payment instruction
     * here.
     */
    private var isFromQuickBuy = false
    private lateinit var cardRegistrationModal: CardRegistrationModal

    companion object {

        /**
         * Stores the quick-buy flag in the fragment's arguments. A fragment created without this
         * factory has no arguments, so isFromQuickBuy stays false.
         */
        fun instanceFromQuickBuy(quickBuy: Boolean): WebCardFormFragment {
            val fragment = WebCardFormFragment()
            val bundle = Bundle()
            bundle.putBoolean("quickBuy", quickBuy)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // sendCardRegisterTags runs after the view models are fetched because it reads the cart
        // and sku data from checkoutViewModel.
        activity?.let { fragmentActivity ->
            checkoutViewModel = ViewModelProvider(fragmentActivity)[CheckoutViewModel::class.java]
            analyticsViewModel = ViewModelProvider(fragmentActivity)[AnalyticsViewModel::class.java]
        }
        sendCardRegisterTags()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        initViewBinding(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set to true while the form is shown; setCardResult sets it back to false once a payment
        // instruction id is stored.
        checkoutViewModel.isWebCardFormVisible = true
        arguments?.let {
            isFromQuickBuy = it.getBoolean("quickBuy", false)
        }
        // Order matters: observers are registered first, then the amount is read, because
        // initAddCardView puts amount into the URL it loads.
        runDataListeners()
        getTotalToPay()
        initAddCardView()
    }

    private fun initViewBinding(inflater: LayoutInflater): View {
        binding = WebFormCardBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Copies the pending payment from the shared view model; a null or empty value keeps the
     * default "0".
     */
    private fun getTotalToPay() {
        checkoutViewModel.bundlePayment.value?.let { payment ->
            if (payment.isNotEmpty()) amount = payment
        }
    }

    /**
     * Starts from a clean state on each call, with no cache, history or cookies kept from an
     * earlier load. JavaScript is enabled so the page can call the bridge, and file access is off.
     * The URL is the VELDEDEX_CREDIT_CARD_API string formatted with order id, store id and amount,
     * in that order.
     */
    private fun initAddCardView() {
        binding.webViewCards.apply {
            settings.apply {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                allowFileAccess = false
            }
            clearCache(true)
            clearHistory()
            clearCookies()
            // Exposes JSBridge to page scripts under the global name JSBridge; its postMessage and
            // postError are how the page reports a result.
            addJavascriptInterface(JSBridge(this@WebCardFormFragment), "JSBridge")
            setWebViewClient()
            loadUrl(getString(R.string.VELDEDEX_CREDIT_CARD_API, orderId, storeID, amount))
        }
    }

    /**
     * CookieManager is a process-wide singleton, so this clears cookies for every WebView in the
     * app, not only this one; flush writes the change to storage.
     */
    private fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    /**
     * Devices on API 27 or newer get the WebViewClientUtils base class, and older ones the plain
     * WebViewClient. Both variants handle page finish and URL overrides the same way.
     */
    private fun setWebViewClient() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            setWebViewClientCustom()
        else setWebViewClientDefault()
    }

    private fun setWebViewClientDefault() {
        binding.webViewCards.webViewClient = object : WebViewClient() {
            // Hides the loading dialog opened in onCreate once a page has loaded.
            override fun onPageFinished(view: WebView, url: String) {
                hideProgressDialog()
            }

            // Returning true stops the WebView from loading the card_url_dev address; any other
            // URL loads normally.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val urlForDev = getString(R.string.card_url_dev)
                return url == urlForDev
            }
        }
    }

    private fun setWebViewClientCustom() {
        binding.webViewCards.webViewClient = object : WebViewClientUtils() {
            override fun onPageFinished(view: WebView, url: String) {
                hideProgressDialog()
            }

            // Same rule as the default client: only the card_url_dev address is blocked.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val urlForDev = getString(R.string.card_url_dev)
                return url == urlForDev
            }
        }
    }

    /**
     * Entry point for page results. A false flag always shows the tokenization error and ignores
     * the message. A true flag either forwards the message to quick buy or, after a three-second
     * wait on the lifecycle scope, passes it to dataSerializedWebView. The wait is cancelled if
     * the fragment's lifecycle is destroyed first.
     */
    fun validatePostReceived(flag: Boolean, message: String) {
        if (flag) {
            if (isFromQuickBuy) goOnClickPurchaseFragment(message)
            else {
                lifecycleScope.launch {
                    delay(3000)
                    dataSerializedWebView(message)
                }
            }
        } else showDialogError(R.string.service_error_title, R.string.web_error_tokenized)
    }

    /**
     * Parses the page JSON into a WebCard with Gson and stores it in the view model, where
     * paymentInstructionVisa and setCardResult read it back. Malformed JSON makes Gson throw, and
     * this method does not catch it.
     */
    private fun callAddPaymentInstruction(dataSerializedWeb: String) {
        checkoutViewModel.dataCardSerialized.value = Helpers.gson.fromJson(dataSerializedWeb, WebCard::class.java)
        // Maps the flow type to a checkout type: "1" gives "2", "2" gives "10" and "3" gives "16".
        // Any other flow type leaves nTipoCheckout as it was.
        when (paymentFlowType) {
            "1" -> Helpers.setPrefe("nTipoCheckout", "2")
            "2" -> Helpers.setPrefe("nTipoCheckout", "10")
            "3" -> Helpers.setPrefe("nTipoCheckout", "16")
        }
        paymentInstructionVisa()
    }

    /**
     * An empty message is treated like a tokenization failure; anything else is parsed.
     */
    private fun dataSerializedWebView(dataSerializedWeb: String) {
        when {
            dataSerializedWeb.isEmpty() -> showDialogError(R.string.service_error_title, R.string.web_error_tokenized)
            else -> {
                callAddPaymentInstruction(dataSerializedWeb)
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. A
     * successful token deletion, seen as a non-empty delete field, clears the stored cardToken
     * preference.
     */
    private fun runDataListeners() {
        checkoutViewModel.visaPaymentInstruction.observe(viewLifecycleOwner) {
            paymentInstructionSuccess(it)
        }
        checkoutViewModel.visaPaymentInstructionError.observe(viewLifecycleOwner) {
            paymentInstructionFailure()
        }
        checkoutViewModel.deleteCardToken.observe(viewLifecycleOwner) {
            if (it.delete.isNotEmpty()) {
                Helpers.setPrefe("cardToken", "")
            }
        }
    }

    /**
     * Sends the analytics event for the Continue action, with the saved-card choice both as
     * "Si"/"No" text and as "1"/"0". Nothing is sent if the cart is not loaded.
     */
    private fun paymentInstructionTag(card: WebCard) {
        val cart = checkoutViewModel.cart.value
        val saveCard = if (card.save) "1" else "0"
        val saveCardText = if (card.save) "Si" else "No"
        if (cart != null) {
            val bundle = Bundle().apply {
                putString("nav_ruta", "/co-metodo-pago/seleccionar-metodo/seleccion-tarjeta/nueva-tarjeta")
                putString("nav_tipoevento", "i")
                putString("prod_orden_lista", skuParsedData)
                putString("carrito_monto", cart.saleResume.total)
                putString("carrito_id", cart.orderId)
                putString("tarjeta_guardada", saveCardText)
                putString("boveda", saveCard)
                putString("interaccion_nombre", "Continuar")
            }
            analyticsViewModel.sendToFirebase("metodoPago", bundle)
        }

    }

    class JSBridge(private val webCardFormFragment: WebCardFormFragment) {
        @JavascriptInterface
        fun postError(errorMessage: String): Boolean {
            webCardFormFragment.lifecycleScope.launch { webCardFormFragment.validatePostReceived(false, errorMessage) }
            return true
        }

        @JavascriptInterface
        fun postMessage(message: String): Boolean {
            webCardFormFragment.lifecycleScope.launch { webCardFormFragment.validatePostReceived(true, message) }
            return true
        }
    }

    /**
     * Shows the processing dialog, then builds the payment instruction from the stored WebCard
     * plus preferences and sends it through the view model. The card token is saved to cardToken
     * so a later failure can delete it, and the analytics tag goes out last. If no card is stored,
     * nothing is sent.
     */
    private fun paymentInstructionVisa() {
        showProgressDialog(getString(R.string.payment_process_title), getString(R.string.payment_process_message))
        checkoutViewModel.dataCardSerialized.value?.let { card ->
            val visaPaymentInstruction = VisaPaymentInstruction().apply {
                addressId = Helpers.getPrefe("addressId", "")
                bin = card.firstSix
                blackbox = getString(R.string.VISA_BLACKBOX) + "..."
                cardBrand = card.brand
                cybstoken = card.token
                devFingerprint = Helpers.getPrefe("pushUserId", "")
                expirationMonth = card.month
                expirationYear = card.year
                FlagRiesgo = ""
                IdPlayer = Helpers.getPrefe("pushUserId", "")
                ipAddress = Helpers.getPrefe("find_ip", "127.0.0.1")
                lastFour = card.lastFour
                // For flow type "2" or "3", or when the checkout flow name matches
                // flow_credit_name, the initial payment is the bundle payment as-is; otherwise
                // shipping is added. An empty bundle payment leaves pagoInicial unset in both
                // cases.
                checkoutViewModel.bundlePayment.value?.let {
                    val flowCredit = paymentFlowType == "2"
                    if (flowCredit || paymentFlowType == "3" || checkoutViewModel.checkoutFlowName == requireActivity().getString(R.string.flow_credit_name)) {
                        if (it.isNotEmpty()) {
                            pagoInicial = it
                        }
                    } else {
                        if (it.isNotEmpty()) {
                            pagoInicial = getTotalWithShipping(it)
                        }
                    }
                }

                payMethodIdWCS = "Cybersource"
                securityCode = card.cvv
                salechannel = "APP"
                storeId = storeID
                typeservice = "VENTA"
                save = card.save.toString()
                userType = getTypeClient()
                isSavedCard = "false"
            }
            checkoutViewModel.callVisaPaymentInstruction(visaPaymentInstruction)
            Helpers.setPrefe("cardToken", card.token)
            paymentInstructionTag(card)
        }
    }

    /**
     * Adds shipping to an integer total only when shipping parses to a value above zero. For
     * example, total "500" with shipping "99" gives "599", and shipping "0" or empty gives "500".
     * If either value is not an integer string, such as "500.50", the exception is swallowed and
     * the original total is returned.
     */
    private fun getTotalWithShipping(total: String): String {
        var mountTotal = total
        try {
            val parsedTotal = total.toInt()
            val shippingCost = checkoutViewModel.shippingCost.value
            val totalPayment =
                if (shippingCost != null && shippingCost.isNotEmpty() && shippingCost.toInt() > 0) total.toInt() + shippingCost.toInt() else parsedTotal
            mountTotal = totalPayment.toString()
        } catch (_: Exception) {
            // Non-numeric amounts keep the original total
        }
        return mountTotal
    }

    /**
     * A null instruction list makes the when subject null and an empty list makes it false, so
     * both go to the error branch. Otherwise the id of the first element is recorded.
     */
    private fun paymentInstructionSuccess(paymentInstructionData: VisaPaymentInstructionDetail) {
        hideProgressDialog()
        when (paymentInstructionData.paymentInstruction?.isNotEmpty()) {
            true -> setCardResult(paymentInstructionData.paymentInstruction?.elementAt(0)?.paymentInstructionId)
            else -> showDialogError(R.string.service_error_title, R.string.service_error_message)
        }
    }

    /**
     * On failure, the token saved under cardToken is sent for deletion before the error modal
     * appears.
     */
    private fun paymentInstructionFailure() {
        hideProgressDialog()
        callDeleteCardToken()
        showDialogError(R.string.service_error_title, R.string.service_error_message)
    }

    /**
     * Reads cardToken from preferences rather than from the WebCard, so it depends on
     * paymentInstructionVisa having stored the token.
     */
    private fun callDeleteCardToken() {
        DeleteCardToken().apply {
            orderId = this@WebCardFormFragment.orderId
            cybstoken = Helpers.getPrefe("cardToken")
        }.also {
            checkoutViewModel.callDeleteCardToken(it)
        }
    }

    /**
     * Every known flow type sets nTipoCheckout to "17", and types "1" and "3" also set bTarjeta.
     * Any other type changes neither preference.
     */
    private fun setCardResult(paymentInstructionId: String?) {
        when (paymentFlowType) {
            "1" -> {
                Helpers.setPrefe("nTipoCheckout", "17")
                Helpers.setPrefeBool("bTarjeta", true)
            }

            "2" -> {
                Helpers.setPrefe("nTipoCheckout", "17")
            }

            "3" -> {
                Helpers.setPrefe("nTipoCheckout", "17")
                Helpers.setPrefeBool("bTarjeta", true)
            }
        }
        // Stores the CVV in secure preferences and the instruction id in normal preferences. It
        // then clears the form-visible flag and sets visaUserFlow to mark that the card came from
        // this web view rather than the card list. Nothing happens if no WebCard is stored.
        checkoutViewModel.dataCardSerialized.value?.let { card ->
            Helpers.setSecurePrefe("pay_data_cc_cvc", card.cvv)
            Helpers.setPrefe("paymentInstructionId", paymentInstructionId)
            checkoutViewModel.isWebCardFormVisible = false
            val visaUserFlow = VisaUserFlow().apply {
                fromVisaWebView = true
                fromVisaCardList = false
            }
            checkoutViewModel.visaUserFlow.value = visaUserFlow
        }
    }

    /**
     * Replaces the container with OnClickPurchaseFragment and hands it the raw page message. The
     * transaction is added to the back stack, so back returns here.
     */
    private fun goOnClickPurchaseFragment(dataSerializedWeb: String) {
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.container, OnClickPurchaseFragment.addCardInstance(dataSerializedWeb))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Opens the loading dialog that onPageFinished closes. It sends the screen-view analytics
     * event only when both cart and sku data are present; otherwise skuParsedData stays empty.
     */
    private fun sendCardRegisterTags() {
        showProgressDialog(getString(R.string.card_list_loading_title), getString(R.string.web_loading_message))
        val cart = checkoutViewModel.cart.value
        val skuData = checkoutViewModel.skuData.value
        if (cart != null && skuData != null) {
            skuParsedData = skuData
            val bundle = Bundle().apply {
                putString("nav_ruta", "/co-metodo-pago/seleccionar-metodo/seleccion-tarjeta/nueva-tarjeta")
                putString("nav_tipoevento", "s")
                putString("carrito_monto", cart.saleResume.total)
                putString("carrito_id", cart.orderId)
                putString("prod_orden_lista", skuParsedData)
            }
            analyticsViewModel.sendToFirebase("metodoPago", bundle)
        }

    }

    private fun showProgressDialog(title: String, message: String) {
        progressDialogFragment = CustomProgressDialog.newInstance(title, message)
        progressDialogFragment?.show(parentFragmentManager, "dialog")
    }

    /**
     * Dismisses only the dialog of the last progress fragment. If that fragment was never shown,
     * dialog is null and the call does nothing; any exception is printed rather than thrown.
     */
    private fun hideProgressDialog() {
        try {
            progressDialogFragment?.dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call creates a new modal and keeps it in cardRegistrationModal. Both buttons dismiss
     * it, and dismissal pops the parent back stack, closing this form.
     */
    private fun showDialogError(tittle: Int, message: Int) {
        cardRegistrationModal = CardRegistrationModal(tittle, message).also {
            it.show(parentFragmentManager, "Error")
            it.onBackToHomeButton = {
                cardRegistrationModal.dismiss()
            }
            it.onCloseButton = {
                cardRegistrationModal.dismiss()
            }
            it.onDismissDialog = {
                parentFragmentManager.popBackStack()
            }
        }
    }
}
