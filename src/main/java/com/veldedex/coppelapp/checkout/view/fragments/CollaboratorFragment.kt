/*
 * Runs the employee payment step of checkout, where the order total is split between an
 * account-charge field and a card payment field before the flow moves on to card entry, PayPal or
 * the order overview. On view creation it binds views and wires the click listeners and two text
 * watchers that keep the fields adding up to the total. It reads shipping and cart data from the
 * activity-scoped CheckoutViewModel, then either requests the employee offer or, for a
 * marketplace-only cart, fills fixed zero values. The Int fields totalPurchase, shippingAmount and
 * totalMarketplace hold the amounts every validator compares against. Submitting runs
 * validateFinalOrder, validateCardCharge, setEmployeePaymentInstruction and callPreCheckout, then
 * validatePreCheckout, which leads to either callAddPaymentInstruction or
 * setOnlyMarketplaceProductsValidations. Several values are also written with Helpers.setPrefe for
 * later checkout steps to read.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.CartPrice
import com.veldedex.coppelapp.checkout.model.employee.CollaboratorOfferRequest
import com.veldedex.coppelapp.checkout.model.employee.DataEmployeePaymentInstruction
import com.veldedex.coppelapp.checkout.model.employee.EmployeePaymentInstruction
import com.veldedex.coppelapp.checkout.model.employee.ProductOffer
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
import com.veldedex.coppelapp.commons.parseSkuToTagFormat
import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.veldedex.coppelapp.product.view.WebViewDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Acts as the expansion listener of amountInfoContainer to rotate the detail arrow. It also
 * implements WebViewDialogListener, whose getTokenAndPayerIdPaypal override is where the PayPal
 * token and payer id come back into this fragment.
 */
class CollaboratorFragment : BaseFragment(), ExpandableLayout.OnExpansionUpdateListener,
    WebViewDialogFragment.WebViewDialogListener {

    companion object {
        /**
         * Takes no arguments because every input comes from the activity-scoped view models and
         * from stored preferences.
         */
        @JvmStatic
        fun newInstance(): CollaboratorFragment = CollaboratorFragment()
    }

    /**
     * Assigned in onCreate from the host activity. The cast requires the fragment to be hosted by
     * CheckoutActivity and throws otherwise.
     */
    private lateinit var checkoutActivity: CheckoutActivity
    /**
     * Obtained through ViewModelProvider on the activity, so the cart, shipping cost, PayPal flags
     * and call results are shared with the other checkout fragments.
     */
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel

    private lateinit var creditCustomerName: TextView
    private lateinit var creditCustomerNumber: TextView
    private lateinit var accountAvailableAmount: TextView
    private lateinit var discountMarginAmount: TextView
    private lateinit var deliveryLabel: TextView
    private lateinit var deliveryAmountText: TextView
    private lateinit var subtotalAmountText: TextView
    private lateinit var discountAmountText: TextView
    private lateinit var subtotalLabel: TextView
    private lateinit var totalAmount: TextView
    private lateinit var accountInfoButton: ImageButton
    private lateinit var discountMarginInfoButton: ImageButton
    private lateinit var detailButton: ImageButton
    private lateinit var viewPaypalSeparator: View
    private lateinit var continueButton: Button
    private lateinit var paymentMethodButton: ConstraintLayout
    private lateinit var amexMethodButton: ConstraintLayout
    private lateinit var paypalMethodButton: ConstraintLayout
    private lateinit var employeeAccountLayout: TextInputLayout
    private lateinit var employeeAccountEditText: TextInputEditText
    private lateinit var employeePaymentLayout: TextInputLayout
    private lateinit var employeePaymentEditText: TextInputEditText
    private lateinit var cardPaymentContainer: LinearLayout
    private lateinit var warningContainer: ConstraintLayout
    private lateinit var showDetailTextView: TextView
    private lateinit var amountInfoContainer: ExpandableLayout
    private lateinit var orderReviewCard: MaterialCardView

    /**
     * Each watcher removes the other one before writing into the other field and adds it back
     * afterwards. Without this, the programmatic setText calls would bounce between the two
     * fields.
     */
    private lateinit var accountTextWatcher: TextWatcher
    private lateinit var paymentTextWatcher: TextWatcher

    /**
     * Rebuilt on every setEmployeePaymentInstruction call. callAddPaymentInstruction reads it, so
     * that method must only run after an instruction has been built, which the pre-checkout chain
     * ensures.
     */
    private lateinit var dataEmployeePaymentInstruction: DataEmployeePaymentInstruction

    /**
     * True when the cart holds at least one item not flagged as marketplace. It chooses between
     * callEmployeeOffer and blockForMarketplace in onViewCreated, and between the
     * add-payment-instruction path and the marketplace-only path in validatePreCheckout.
     */
    private var isNotOnlyMarketplaceProducts = false
    /**
     * Set by the submit paths and cleared by the add-payment-instruction observer. The observer
     * only navigates while the flag is set, because LiveData re-delivers its last value to new
     * observers.
     */
    private var isContinueButtonPressed = false
    /**
     * Written by the text watchers. isAccountPayment is true only for an account amount above 2.
     */
    private var isAccountPayment = false
    private var isCashPayment = false
    private var isMixedPayment = false
    /**
     * Set true once offer data or marketplace defaults are in place. validateCardPaymentOrder does
     * nothing while it is false.
     */
    private var isEmployeeInfoValid = false

    /**
     * Filled from the offer's creditAmount. validateEmployeeAccount rejects any account charge
     * above it. For a marketplace-only cart it stays 0.
     */
    private var employeeAccountMargin = 0
    /**
     * Written together with employeeCashCharge in the card branches of validateCardCharge.
     */
    private var employeeMixedCharge = 0
    /**
     * Set in validateCardCharge. It drives setEmployeePayment and is written as "nPago" on the
     * account-only and PayPal paths.
     */
    private var employeeAccountCharge = 0
    private var employeeCashCharge = 0
    private var employeeDiscount = 0
    /**
     * Shipping cost in whole units. It is 0 unless validateIfHasDeliveryAmount finds a positive
     * cost, and it is added into totalPurchase.
     */
    private var shippingAmount = 0
    /**
     * Marketplace part of the order, parsed in setTotalMarketplace. Both submit paths require the
     * card payment to cover at least this amount.
     */
    private var totalMarketplace = 0
    /**
     * Amount both input fields must add up to. Example: offer total 1200, shipping 99 and
     * marketplace 300 give 1599.
     */
    private var totalPurchase = 0


    /**
     * Used when every cart item is a marketplace item. Both inputs are locked, credit, margin and
     * discount show 0, and the full cart total plus shipping goes to the payment field. If the
     * cart is null, nothing is set and isEmployeeInfoValid stays false.
     */
    private fun blockForMarketplace() {
        (checkoutViewModel.cart.value)?.let { responseCart ->
            employeeAccountEditText.isEnabled = false
            employeePaymentEditText.isEnabled = false
            accountAvailableAmount.text = getString(
                R.string.cart_price_holder,
                "0"
            )
            discountMarginAmount.text = getString(
                R.string.cart_price_holder,
                "0"
            )
            discountAmountText.text = getString(
                R.string.cart_price_holder,
                "0"
            )
            totalAmount.text = getString(
                R.string.cart_price_holder,
                Utilities.DecimalNumberParser(responseCart.saleResume.total.toDouble() + shippingAmount)
            )
            // Assigned before the setText calls below, because the text watchers are already
            // attached and compare against totalPurchase. Example: total 1500 plus shipping 99
            // gives 1599.
            totalPurchase =
                responseCart.saleResume.total.toInt() + shippingAmount
            // This setText runs the account watcher, which fills the payment field with 1599. The
            // next setText runs the payment watcher, and since the payment equals the total it
            // clears the account field again.
            employeeAccountEditText.setText("0")
            employeePaymentEditText.setText("$totalPurchase")
            // The same total is stored under the three keys, and the discount key gets "0",
            // mirroring what setEmployeeAccountData stores for an offer.
            Helpers.setPrefe("nTotalEmpleado", totalPurchase.toString())
            Helpers.setPrefe("total_cargo_cuenta", totalPurchase.toString())
            Helpers.setPrefe("ce_total_contado", totalPurchase.toString())
            Helpers.setPrefe("nTotalDescuentoTotal", "0")
            isEmployeeInfoValid = true
        }
    }

    private fun callAddPaymentInstruction() {
        // Sends the instruction built by setEmployeePaymentInstruction. The loading dialog opened
        // in callPreCheckout stays up until one of the observers below hides it.
        checkoutViewModel.callAddPaymentInstructionEmployeeCredit(dataEmployeePaymentInstruction)
        checkoutViewModel.addPaymentInstructionEmployeeCredit.observe(viewLifecycleOwner) {
            hideLoadingDialog()
            // A null result or an emission with no pending submit only hides the dialog. Clearing
            // the flag first keeps one submit from navigating twice.
            if (it != null && isContinueButtonPressed) {
                isContinueButtonPressed = false
                validatePaymentInstruction(it)
            }
        }
        // Pre-checkout and add-payment-instruction failures share preCheckoutError, so either one
        // shows the generic service error here.
        checkoutViewModel.preCheckoutError.observe(viewLifecycleOwner) {
            hideLoadingDialog()
            checkoutActivity.showBottomSheetDialog(
                requireActivity().getString(R.string.alertError),
                requireActivity().getString(R.string.service_error_message),
                false,
                false
            )
        }
    }

    private fun callEmployeeOffer() {
        val message = requireActivity().getString(R.string.loading_waiting_moment_message)
        val title = requireActivity().getString(R.string.loading_information_label)
        onLoadingDialog(message, title)
        // The request takes the store id, client number and validation payment from preferences.
        // When a key is missing, the defaults are "" and "0".
        checkoutViewModel.callCollaboratorOffer(
            CollaboratorOfferRequest(
                Helpers.getPrefe("storeid_default", ""),
                Helpers.getPrefe("nCliente", "0"),
                Helpers.getPrefe("nPagoValidacionCC", "0")
            )
        )

        checkoutViewModel.collaboratorOffer.observe(viewLifecycleOwner, {
            hideLoadingDialog()
            // The offer sets the credit, margin, discount and totals. Because of that,
            // shippingAmount must already be set when it arrives, which onViewCreated does first.
            setEmployeeAccountData(it)
        })

        checkoutViewModel.error.observe(viewLifecycleOwner, { info ->
            hideLoadingDialog()
            // The shared error LiveData also carries failures of other calls, so only the one
            // whose method matches this resource string is handled here. It marks the employee
            // data invalid, which makes the card buttons inert.
            if (info.method == getString(R.string.callEmployeeOfferError)) {
                isEmployeeInfoValid = false
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.alertError),
                    getString(R.string.desc_product_error_label),
                    false,
                    false
                )
            }
        })
    }

    private fun callPreCheckout() {
        // Stores the raw payment field text in the view model before the request, for use by later
        // steps.
        checkoutViewModel.bundlePayment.value = employeePaymentEditText.text.toString()
        onLoadingDialog("", "Validando información")
        // Pre-checkout is keyed by store, order and address ids from preferences.
        checkoutViewModel.callPreCheckout(
            DataPreCheckout(
                Helpers.getPrefe("storeid_default", ""),
                Helpers.getPrefe("orderId", ""),
                Helpers.getPrefe("addressId", "")
            )
        )

        checkoutViewModel.preCheckoutData.observe(viewLifecycleOwner, {
            // A null value is ignored. A non-null one goes to validatePreCheckout, which either
            // hides the dialog with an error or continues the payment chain.
            if (it != null) {
                validatePreCheckout(it)
            }
        })

        checkoutViewModel.preCheckoutError.observe(viewLifecycleOwner, {
            hideLoadingDialog()
            checkoutActivity.showBottomSheetDialog(
                requireActivity().getString(R.string.alertError),
                requireActivity().getString(R.string.service_error_message),
                false,
                false
            )
        })
    }

    private fun deliveryAmountInfoExpand() {
        // Collapsing or expanding fires onExpansionUpdate, which turns the detail arrow to match.
        if (amountInfoContainer.isExpanded) {
            amountInfoContainer.collapse()
        } else {
            amountInfoContainer.expand()
        }
    }

    /**
     * Builds one analytics item Bundle per cart line, with id, name, category, variant, a fixed
     * "NA" brand and the price from getProductPrice. An empty cart yields an empty list.
     */
    private fun getArrayListProducts(items: ArrayList<CartOrderItem>): ArrayList<Parcelable> {
        val bundleList = arrayListOf<Parcelable>()
        if (items.isNotEmpty()) {
            items.forEach { orderItem ->
                val item = Bundle()
                item.putString(
                    "item_id",
                    getSku(orderItem.catalogEntryView.partNumber)
                )
                item.putString(
                    "item_name",
                    orderItem.catalogEntryView.name
                )
                item.putString(
                    "item_category",
                    orderItem.catalogEntryView.catEntField2
                )
                item.putString("item_variant", getItemVariant(orderItem))
                item.putString("item_brand", "NA")
                item.putDouble(
                    "price",
                    getProductPrice(orderItem.catalogEntryView.price)
                )
                bundleList.add(item)
            }
        }
        return bundleList
    }

    /**
     * Returns the item size only when catEntField2 starts with "2", and "NA" otherwise. Example:
     * "2104" gives the size and "1104" gives "NA". An empty catEntField2 makes substring throw,
     * which is caught, so it also gives "NA".
     */
    private fun getItemVariant(item: CartOrderItem): String {
        var itemVariant = "NA"
        try {
            val preffix = item.catalogEntryView.catEntField2.substring(0, 1)
            if (preffix == "2") {
                itemVariant = item.size.toString()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return itemVariant
    }

    private fun getPaypalData() {
        val message = requireActivity().getString(R.string.loading_waiting_moment_message)
        val title = requireActivity().getString(R.string.loading_information_label)
        onLoadingDialog(message, title)
        // The PayPal flag is set before the request because setEmployeePaymentInstruction and
        // validatePaymentInstruction branch on it when the token comes back.
        checkoutViewModel.isPaypalFlow = true
        val orderId = Helpers.getPrefe("orderId", "0")
        checkoutViewModel.callPaypalPaymentInstruction(PaypalInstructionRequest(orderId))
        checkoutViewModel.paypalInstructionRequest.observe(viewLifecycleOwner, {
            hideLoadingDialog()
            // An instruction response with items moves on to the express-checkout token request.
            // An empty one shows the PayPal error.
            if (it.items.isNotEmpty())
                loadUrlPaypal(it)
            else
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.alertError),
                    requireActivity().getString(R.string.paypal_error),
                    false,
                    false
                )
        })
    }

    /**
     * Keeps the last price whose usage contains "Display" and the last whose usage contains
     * "Offer". The offer wins only when it is positive and strictly below the display price.
     * Example: 999 and 799 give 799, while an offer of 0 or 1099 gives 999. With no Display entry
     * the result is 0.0.
     */
    private fun getProductPrice(price: ArrayList<CartPrice>): Double {
        var priceOffer = 0.0
        var priceDisplay = 0.0
        price.forEach { cartPrice ->
            if (cartPrice.usage.contains("Display")) {
                priceDisplay = cartPrice.value.toDouble()
            }
            if (cartPrice.usage.contains("Offer")) {
                priceOffer = cartPrice.value.toDouble()
            }
        }
        return if (priceOffer > 0.0 && priceOffer < priceDisplay) {
            priceOffer
        } else {
            priceDisplay
        }
    }

    private fun getTokenPaypal(response: String) {
        // Whatever commons.getTokenPaypal extracts from the response is passed on as the token. An
        // empty result shows the PayPal error instead.
        val urlPaypal = com.veldedex.coppelapp.commons.getTokenPaypal(response)
        if (urlPaypal.isNotEmpty()) {
            loadWebViewPaypal(urlPaypal)
        } else {
            checkoutActivity.showBottomSheetDialog(
                requireActivity().getString(R.string.alertError),
                requireActivity().getString(R.string.paypal_error),
                false,
                false
            )
        }
    }

    private fun hideCardPaymentOption() {
        cardPaymentContainer.visibility = View.GONE
    }

    private fun hideOrderOverviewOption() {
        orderReviewCard.visibility = View.GONE
    }

    /**
     * PayPal is offered only when nothing is charged to the account. An empty field or "0" shows
     * the button and its separator, while a positive amount such as "250" hides both.
     */
    private fun hideShowButtonPaypal() {
        if (employeeAccountEditText.text?.trim() != null) {
            if (employeeAccountEditText.text?.trim()?.length == 0 || "${employeeAccountEditText.text?.trim()}".toInt() == 0) {
                paypalMethodButton.visibility = View.VISIBLE
                viewPaypalSeparator.visibility = View.VISIBLE
            } else {
                paypalMethodButton.visibility = View.GONE
                viewPaypalSeparator.visibility = View.GONE
            }
        } else {
            paypalMethodButton.visibility = View.VISIBLE
            viewPaypalSeparator.visibility = View.VISIBLE
        }
    }

    /**
     * Must run before any other method touches the lateinit views, which is why onViewCreated
     * calls it first.
     */
    private fun initViews(view: View) {
        creditCustomerName = view.findViewById(R.id.creditCustomerName)
        creditCustomerNumber = view.findViewById(R.id.creditCustomerNumber)
        accountAvailableAmount = view.findViewById(R.id.accountAvailableAmount)
        discountMarginAmount = view.findViewById(R.id.discountMarginAmount)
        totalAmount = view.findViewById(R.id.totalAmount)
        discountAmountText = view.findViewById(R.id.discountAmountText)
        deliveryAmountText = view.findViewById(R.id.deliveryAmountText)
        deliveryLabel = view.findViewById(R.id.deliveryLabel)
        subtotalLabel = view.findViewById(R.id.subtotalLabel)
        subtotalAmountText = view.findViewById(R.id.subtotalAmountText)
        accountInfoButton = view.findViewById(R.id.accountInfoButton)
        discountMarginInfoButton = view.findViewById(R.id.discountMarginInfoButton)
        paymentMethodButton = view.findViewById(R.id.paymentMethodButton)
        amexMethodButton = view.findViewById(R.id.amexMethodButton)
        continueButton = view.findViewById(R.id.continueButton)
        detailButton = view.findViewById(R.id.detailButton)
        employeeAccountLayout = view.findViewById(R.id.employeeAccountLayout)
        employeeAccountEditText = view.findViewById(R.id.employeeAccountEditText)
        employeePaymentLayout = view.findViewById(R.id.employeePaymentLayout)
        employeePaymentEditText = view.findViewById(R.id.employeePaymentEditText)
        cardPaymentContainer = view.findViewById(R.id.cardPaymentContainer)
        warningContainer = view.findViewById(R.id.warningContainer)
        amountInfoContainer = view.findViewById(R.id.amountInfoContainer)
        orderReviewCard = view.findViewById(R.id.orderReviewCard)
        paypalMethodButton = view.findViewById(R.id.paypalMethodButton)
        viewPaypalSeparator = view.findViewById(R.id.viewPaypalSeparator)
        showDetailTextView = view.findViewById(R.id.showDetailTextView)
    }

    private fun loadUrlPaypal(data: PaypalInstructionDataResponse) {
        // The instruction data is turned into a request value by getPaypalResponseDataToUrl. A
        // non-empty token string then continues to getTokenPaypal, and an empty one shows the
        // PayPal error.
        checkoutViewModel.callTokenExpressCheckout(getPaypalResponseDataToUrl(data))
        checkoutViewModel.tokenExpressCheckout.observe(viewLifecycleOwner, {
            if (it.isNotEmpty()) {
                getTokenPaypal(it)
            } else {
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.alertError),
                    requireActivity().getString(R.string.paypal_error),
                    false,
                    false
                )
            }
        })
    }

    private fun loadWebViewPaypal(token: String) {
        // Opens PayPal checkout in a child dialog. The token and payer id chosen there arrive
        // later through getTokenAndPayerIdPaypal.
        val url = "https://www.paypal.com/checkoutnow?cmd=_express-checkout&token=$token"
        WebViewDialogFragment
            .newInstance(url, url, "paypal")
            .show(childFragmentManager, "WebDialogFragment")
    }

    private fun onChangeTextListener() {
        // Empty or unparsable account text counts as 0. The finally block makes sure
        // validateAccountAmount runs and the payment watcher is reattached even if parsing fails.
        // Example: with a total of 1599, typing 600 puts 999 in the payment field.
        accountTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                employeePaymentEditText.removeTextChangedListener(paymentTextWatcher)
                var accountCharge = 0
                try {
                    if (s.isEmpty()) {
                        isAccountPayment = false
                    } else {
                        try {
                            accountCharge = s.toString().toInt()
                            isAccountPayment = accountCharge > 2
                        } catch (e: Exception) {
                            isAccountPayment = false
                        }
                    }
                } finally {
                    validateAccountAmount(accountCharge)
                    employeePaymentEditText.addTextChangedListener(paymentTextWatcher)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }

        // Unparsable text, such as a number too large for Int, is handled as 0 and returns early.
        // Other throwables are rethrown after the account watcher is reattached. Example: with a
        // total of 1599, typing 1000 puts 599 in the account field, and typing 1599 clears it.
        paymentTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                employeeAccountEditText.removeTextChangedListener(accountTextWatcher)
                var cashCharge = 0
                try {
                    if (s.isNotEmpty()) {
                        cashCharge = s.toString().toInt()
                        // A positive card amount switches the flags to cash. An empty field or 0
                        // leaves them as they were.
                        if (cashCharge > 0) {
                            isCashPayment = true
                            isAccountPayment = false
                        }
                    }
                } catch (e: Exception) {
                    validatePaymentAmount(0)
                    employeeAccountEditText.addTextChangedListener(accountTextWatcher)
                    return
                } catch (e: Throwable) {
                    validatePaymentAmount(cashCharge)
                    employeeAccountEditText.addTextChangedListener(accountTextWatcher)
                    throw e
                }
                validatePaymentAmount(cashCharge)
                employeeAccountEditText.addTextChangedListener(accountTextWatcher)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    /**
     * Each payment button first sets isAmericanExpress and isPaypalFlow, because the later steps
     * branch on both and read isAmericanExpress with a non-null assertion.
     */
    private fun onClickListeners() {
        detailButton.setOnClickListener {
            deliveryAmountInfoExpand()
        }

        showDetailTextView.setOnClickListener {
            deliveryAmountInfoExpand()
        }

        accountInfoButton.setOnClickListener {
            showAccountMessage(getString(R.string.employee_available_message))
        }

        discountMarginInfoButton.setOnClickListener {
            showAccountMessage(getString(R.string.employee_margin_message))
        }

        // Card and American Express differ only in the flag. Both go through
        // validateCardPaymentOrder, which needs valid employee data and a card amount from 1 to
        // totalPurchase.
        paymentMethodButton.setOnClickListener {
            checkoutViewModel.isAmericanExpress.value = false
            checkoutViewModel.isPaypalFlow = false
            validateCardPaymentOrder()
            sendFirebaseSelectMethodPayment("Tarjeta de crédito o débito")
        }

        amexMethodButton.setOnClickListener {
            checkoutViewModel.isAmericanExpress.value = true
            checkoutViewModel.isPaypalFlow = false
            validateCardPaymentOrder()
            sendFirebaseSelectMethodPayment("Tarjeta American Express")
        }

        // PayPal starts the token flow. The actual instruction is built only after the web dialog
        // returns a token.
        paypalMethodButton.setOnClickListener {
            checkoutViewModel.isPaypalFlow = true
            checkoutViewModel.isAmericanExpress.value = false
            getPaypalData()
            sendFirebaseSelectMethodPayment("PayPal")
            sendFirebaseCodeCommercePaypal()
        }

        // The account path checks the marketplace minimum and a minimum account amount of 100
        // before validateFinalOrder.
        continueButton.setOnClickListener {
            checkoutViewModel.isAmericanExpress.value = false
            checkoutViewModel.isPaypalFlow = false
            sendFirebaseSelectMethodPayment("Cuenta Corriente")
            validateAccountPaymentOrder()
        }
    }

    private fun sendFirebaseCodeCommercePaypal() {
        (checkoutViewModel.cart.value)?.let { cart ->
            if (cart.orderItem.isNotEmpty()) {
                // Turns a five-decimal total into a parseable two-decimal string, for example
                // "1500.00000" to "1500.00" and then 1500.0. The event is only sent when the cart
                // has items.
                val totalAmount = cart.saleResume.total.replace(".00000", ".00")
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "items",
                    getArrayListProducts(cart.orderItem)
                )
                bundle.putString("currency", "MXN")
                bundle.putDouble("value", totalAmount.toDouble())
                bundle.putString(
                    "coupon",
                    "0"
                )
                bundle.putString(
                    "payment_type",
                    "PayPal"
                )
                analyticsViewModel.sendToFirebase(
                    "add_payment_info",
                    bundle
                )
            }
        }
    }

    private fun sendFirebaseSelectMethodPayment(flowPayment: String) {
        // Stored before the bundle is built, so "flujo_pago" below always carries the same value
        // as "metodoPago". Nothing is sent when either the cart or the user data is null.
        checkoutViewModel.flowPayment = flowPayment

        val cart = checkoutViewModel.cart.value
        val user = checkoutViewModel.userData

        if (cart != null && user != null) {
            val bundle = Bundle()
            bundle.putString("nav_ruta", "/co-metodo-pago/colaborador")
            bundle.putString("nav_tipoevento", "i")
            bundle.putString("carrito_id", cart.orderId)
            bundle.putString("carrito_monto", cart.saleResume.total)
            bundle.putString("prod_lista", cart.parseSkuToTagFormat())
            bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
            bundle.putString("colaborador_numero", user.client.toString())
            bundle.putString("prod_lista_cop", checkoutViewModel.productsCop)
            bundle.putString("prod_lista_mkp", checkoutViewModel.productsMkp)
            // Both montoPC and montoMP are written as "NA" whenever totalCop is 0.0. Otherwise
            // each is truncated to a whole number.
            bundle.putString(
                "montoPC",
                if (checkoutViewModel.totalCop == 0.0) "NA" else checkoutViewModel.totalCop.toInt().toString()
            )
            bundle.putString(
                "montoMP",
                if (checkoutViewModel.totalCop == 0.0) "NA" else checkoutViewModel.totalMkp.toInt()
                    .toString()
            )
            // Drops ".0" from the quantity string, for example "3.0" to "3".
            bundle.putString(
                "prod_cantidad", cart.totalProductQuantity.replace(".0", "")
            )
            bundle.putString("metodoPago", flowPayment)
            bundle.putString("flujo_pago", checkoutViewModel.flowPayment)
            bundle.putString(
                "interaccion_nombre", "Colaborador: Metodo de pago seleccionado")

            analyticsViewModel.sendToFirebase("metodoPago", bundle)
        }
    }

    /**
     * Shows a positive shipping cost in gray and leaves the label text as it is in the layout.
     */
    private fun setDeliveryAmountLabel(amount: String) {
        deliveryLabel.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.colorGray)
        )
        deliveryAmountText.text = getString(R.string.cart_price_holder, amount)
        deliveryAmountText.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.colorGray)
        )
    }

    /**
     * Fills the amounts from the offer and sets totalPurchase to offer total plus shipping.
     * setTotalAmountWithDelivery then adds the marketplace total. Example: 1200 plus 99 plus 300
     * gives 1599 in the payment field. Any parse failure is caught and printed, leaving
     * isEmployeeInfoValid false so the card buttons stay inert.
     */
    private fun setEmployeeAccountData(collaboratorOffer: ProductOffer) {
        try {
            accountAvailableAmount.text = getString(
                R.string.cart_price_holder,
                Utilities.DecimalNumberParser(collaboratorOffer.productOfferDetail.creditAmount.toDouble())
            )
            discountMarginAmount.text = getString(
                R.string.cart_price_holder,
                Utilities.DecimalNumberParser(collaboratorOffer.productOfferDetail.marginAmount.toDouble())
            )
            discountAmountText.text = getString(
                R.string.cart_price_holder,
                Utilities.DecimalNumberParser(collaboratorOffer.productOfferDetail.totalDiscount.toDouble())
            )
            // Must run before setTotalAmountWithDelivery, because it is what sets
            // totalMarketplace.
            totalAmount.text = setTotalMarketplace(collaboratorOffer)
            employeeDiscount = collaboratorOffer.productOfferDetail.totalDiscount.toInt()
            employeeAccountMargin = collaboratorOffer.productOfferDetail.creditAmount.toInt()
            totalPurchase =
                collaboratorOffer.productOfferDetail.total.toInt() + shippingAmount
            // Writing the payment field runs the payment watcher, which clears or fills the
            // account field against the new totalPurchase.
            setTotalAmountWithDelivery()
            Helpers.setPrefe("nTotalEmpleado", collaboratorOffer.productOfferDetail.total)
            Helpers.setPrefe("total_cargo_cuenta", collaboratorOffer.productOfferDetail.total)
            Helpers.setPrefe("ce_total_contado", collaboratorOffer.productOfferDetail.total)
            Helpers.setPrefe("nTotalDescuentoTotal", collaboratorOffer.productOfferDetail.totalDiscount)
            isEmployeeInfoValid = true
            // Margin and credit are published to the view model for later checkout steps.
            checkoutViewModel.collaboratorMarginPurchase.value =
                collaboratorOffer.productOfferDetail.marginAmount
            checkoutViewModel.currentAccountMargin.value =
                collaboratorOffer.productOfferDetail.creditAmount
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the card amount as it is when at least 100 goes to the account, and minus shipping
     * otherwise. Example with shipping 99: card 999 with account 600 gives "999", while card 999
     * with account 0 gives "900".
     */
    private fun setEmployeePayment(): String {
        return if (employeeAccountCharge >= 100) {
            "$employeeCashCharge"
        } else {
            "${employeeCashCharge - shippingAmount}"
        }
    }

    /**
     * Builds the request from preferences and the current flags, and always ends with
     * callPreCheckout. The add-payment call that uses this data happens only after pre-checkout
     * succeeds.
     */
    private fun setEmployeePaymentInstruction() {
        dataEmployeePaymentInstruction = DataEmployeePaymentInstruction()

        dataEmployeePaymentInstruction.storeId = Helpers.getPrefe("storeid_default", "")
        dataEmployeePaymentInstruction.orderId = Helpers.getPrefe("orderId", "0")
        dataEmployeePaymentInstruction.addressId = Helpers.getPrefe("addressId", "")
        dataEmployeePaymentInstruction.numEmpleado = Helpers.getPrefe("numCliente", "")

        // Only a mixed payment sends a non-zero pagoEmpleado and stores it under
        // "nCargoCombinadisimo". Otherwise pagoEmpleado is "0".
        if (isMixedPayment) {
            Helpers.setPrefeBool("bCargoCuentaCorreite", true)
            Helpers.setPrefe("nCargoCombinadisimo", setEmployeePayment())
            dataEmployeePaymentInstruction.pagoEmpleado = setEmployeePayment()
        } else {
            dataEmployeePaymentInstruction.pagoEmpleado = "0"
            Helpers.setPrefeBool("bCargoCuentaCorreite", false)
        }

        // shippingTag is "true" only for a shipping cost that parses to a positive Int.
        // Non-numeric text counts as 0. When shippingCost is null, the tag is left unassigned.
        checkoutViewModel.shippingCost.value?.let { shippingCost ->
            if ((shippingCost.toIntOrNull() ?: 0) > 0) {
                dataEmployeePaymentInstruction.shippingTag = "true"
            } else {
                dataEmployeePaymentInstruction.shippingTag = "false"
            }
        }
        dataEmployeePaymentInstruction.blackbox = "BLACKBOX_PLACEHOLDER"
        dataEmployeePaymentInstruction.ipAddress = Helpers.getPrefe("find_ip", "127.0.0.1")
        dataEmployeePaymentInstruction.salechannel = "APP"
        dataEmployeePaymentInstruction.typeservice = "VENTA"
        dataEmployeePaymentInstruction.IdPlayer = Helpers.getPrefe("pushUserId", "")
        dataEmployeePaymentInstruction.FlagRiesgo = ""

        // In the PayPal flow this overrides the mixed or zero value set above with the raw payment
        // field text.
        if (checkoutViewModel.isPaypalFlow) {
            dataEmployeePaymentInstruction.pagoEmpleado = employeePaymentEditText.text.toString()
        }

        callPreCheckout()
    }

    /**
     * Free shipping leaves shippingAmount at 0, so nothing is added to the totals.
     */
    private fun setFreeDeliveryAmountLabel() {
        deliveryLabel.text = getString(R.string.cart_free_delivery_detail)
        deliveryLabel.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.colorGreen)
        )
        deliveryAmountText.text = getString(R.string.cart_free_delivery_price)
        deliveryAmountText.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.colorGreen)
        )
    }

    /**
     * Continues a marketplace-only order after pre-checkout. PayPal goes on to the PayPal
     * instruction, while cards store "nPago" as the total without shipping (for example 1599 - 99
     * = 1500) and open the card list or card entry.
     */
    private fun setOnlyMarketplaceProductsValidations() {
        if (checkoutViewModel.isPaypalFlow) {
            setPaypalPaymentInstruction()
        } else {
            hideLoadingDialog()
            Helpers.setPrefe("nPago", (totalPurchase - shippingAmount).toString())
            // The non-null assertion relies on a payment button having set isAmericanExpress
            // before the submit.
            if (!checkoutViewModel.isAmericanExpress.value!!) {
                checkoutViewModel.checkoutFlowName = getString(R.string.flow_collaborator_credit)
                checkoutActivity.goToCardList()
            } else {
                checkoutActivity.goToCardPayment("", "")
            }
        }
    }

    /**
     * Uses the token and payer id saved by getTokenAndPayerIdPaypal. On success it marks the
     * checkout type "18", stores employeeAccountCharge as "nPago" and opens the order overview.
     */
    private fun setPaypalPaymentInstruction() {
        onLoadingDialog("", "Validando información")
        val dataPaypalPaymentInstruction = DataPaypalPaymentInstruction()
        dataPaypalPaymentInstruction.idPlayer = Helpers.getPrefe("pushUserId", "")
        dataPaypalPaymentInstruction.addressId = Helpers.getPrefe("addressId", "")
        dataPaypalPaymentInstruction.ipAddress = Helpers.getPrefe("find_ip", "127.0.0.1")
        dataPaypalPaymentInstruction.payMethodIdWCS = "PayPal"
        dataPaypalPaymentInstruction.selectChannel = "APP"
        dataPaypalPaymentInstruction.storeId = Helpers.getPrefe("storeid_default", "")
        dataPaypalPaymentInstruction.typeService = "VENTA"
        dataPaypalPaymentInstruction.paypalToken = checkoutViewModel.paypalToken
        dataPaypalPaymentInstruction.payerId = checkoutViewModel.paypalPayerId
        dataPaypalPaymentInstruction.userType = getTypeClient()

        checkoutViewModel.callPaypalPaymentInstruction(dataPaypalPaymentInstruction)
        checkoutViewModel.paypalPaymentInstruction.observe(viewLifecycleOwner, {
            hideLoadingDialog()
            Helpers.setPrefe("nTipoCheckout", "18")
            Helpers.setPrefeBool("bPagoInicial", false)
            Helpers.setPrefe("nPago", employeeAccountCharge.toString())
            checkoutActivity.goToOrderOverview()
        })
        checkoutViewModel.paypalPaymentInstructionError.observe(viewLifecycleOwner, {
            hideLoadingDialog()
            checkoutActivity.showBottomSheetDialog(
                requireActivity().getString(R.string.alertError),
                requireActivity().getString(R.string.service_error_message),
                false,
                false
            )
        })
    }

    /**
     * Adds to totalPurchase instead of recomputing it, so it must run once per offer, after
     * setEmployeeAccountData has reset totalPurchase. Both branches then write the total into the
     * payment field.
     */
    private fun setTotalAmountWithDelivery() {
        if (totalMarketplace != 0) {
            totalPurchase += totalMarketplace
            employeePaymentEditText.setText("$totalPurchase")
        } else {
            employeePaymentEditText.setText("$totalPurchase")
        }
    }

    /**
     * A non-empty marketplace total has ".00000" stripped before toInt, for example "300.00000" to
     * 300. That value is added to the offer total and shipping for display. When it is empty, the
     * label shows the offer total alone and totalMarketplace is left unchanged.
     */
    private fun setTotalMarketplace(collaboratorOffer: ProductOffer): String {
        val text: String
        if (collaboratorOffer.totalMarketplace.isNotEmpty()) {
            totalMarketplace = collaboratorOffer.totalMarketplace.replace(".00000", "").toInt()
            text = getString(
                R.string.cart_price_holder,
                Utilities.DecimalNumberParser(
                    totalMarketplace + collaboratorOffer.productOfferDetail.total.toDouble() + shippingAmount
                )
            )
        } else {
            text = getString(
                R.string.cart_price_holder, Utilities.DecimalNumberParser(
                    collaboratorOffer.productOfferDetail.total.toDouble()
                )
            )
        }
        return text
    }

    /**
     * The dialog is built as not cancelable, so only the close button dismisses it.
     */
    private fun showAccountMessage(message: String) {
        val view = layoutInflater.inflate(R.layout.layout_colaborator_dialog, null)

        val closeButton = view.findViewById<ImageView>(R.id.closeButton)
        val userMessage = view.findViewById<TextView>(R.id.userMessageText)

        userMessage.text = message

        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(view)
            .setCancelable(false)
            .create()

        closeButton.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    private fun showCardPaymentOption() {
        cardPaymentContainer.visibility = View.VISIBLE
    }

    private fun showOrderOverviewOption() {
        orderReviewCard.visibility = View.VISIBLE
    }

    /**
     * Called by the account watcher. With a total of 1599, an account of 1599 clears the payment
     * field and shows the overview option, 600 fills the payment field with 999 and shows the card
     * option, and 2000 leaves the payment field as it is and shows the card option.
     */
    private fun validateAccountAmount(accountCharge: Int) {
        if (checkoutViewModel.paypalActive)
            hideShowButtonPaypal()
        if (totalPurchase == accountCharge) {
            employeePaymentEditText.setText("")
            showOrderOverviewOption()
            hideCardPaymentOption()
        } else if (accountCharge <= totalPurchase) {
            employeePaymentEditText.setText("${totalPurchase - accountCharge}")
            showCardPaymentOption()
            hideOrderOverviewOption()
        } else {
            showCardPaymentOption()
            hideOrderOverviewOption()
        }
    }

    /**
     * Flags an account charge from 1 to 99 with an error and returns true so the caller stops. A
     * charge of 0 means no account payment and passes, as does 100 or more.
     */
    private fun validateAccountCharge(accountCharge: Int) =
        if (accountCharge in 1..99) {
            val errorTitle = requireActivity().getString(R.string.alertError)
            val errorMessage =
                requireActivity().getString(R.string.current_account_amount_more_100_label)
            checkoutActivity.showBottomSheetDialog(errorTitle, errorMessage, false, false)
            true
        } else {
            false
        }

    /**
     * Continue-button path. Blank fields count as 0. The card amount must cover totalMarketplace,
     * and the account must carry at least 100. Example: with a marketplace total of 300, a payment
     * of 200 is rejected before the account amount is even checked.
     */
    private fun validateAccountPaymentOrder() {
        isContinueButtonPressed = true
        val amountFromAccount = if (employeeAccountEditText.text.toString().isEmpty()) {
            0
        } else {
            employeeAccountEditText.text.toString().toInt()
        }
        val amountToPay = if (employeePaymentEditText.text.toString().isEmpty()) {
            0
        } else {
            employeePaymentEditText.text.toString().toInt()
        }
        if (totalMarketplace != 0 && amountToPay < totalMarketplace) {
            checkoutActivity.showBottomSheetDialog(
                "Error",
                getString(R.string.employee_warning_text),
                false,
                false
            )
            return
        } else if (amountFromAccount < 100) {
            val message = requireActivity().getString(R.string.input_correct_amount_to_pay_label)
            checkoutActivity.showBottomSheetDialog("Error", message, false, false)
            return
        }
        validateFinalOrder()
    }

    /**
     * Decides the kind of payment. Both amounts positive is mixed. An account equal to the total
     * is account-only. Both zero with an empty payment field builds the instruction anyway. A card
     * amount alone is treated as mixed, so validatePaymentInstruction routes it to card entry. Any
     * other combination builds no instruction. Example: total 1599, account 600 and card 999 make
     * a mixed payment.
     */
    private fun validateCardCharge(
        cardPayment: Int,
        accountCharge: Int,
        cardPaymentInputSize: Int
    ) {
        if (cardPayment > 0 && accountCharge > 0) {
            isMixedPayment = true
            employeeAccountCharge = accountCharge
            employeeCashCharge = cardPayment
            employeeMixedCharge = cardPayment

            Helpers.setPrefeBool("bCargoCombinado", true)
            Helpers.setPrefe("ce_total_pago", cardPayment.toString())
            Helpers.setPrefe("total_cargo_cuenta", accountCharge.toString())
            Helpers.setPrefe("ce_total_pago", "$employeeCashCharge")
            setEmployeePaymentInstruction()
        } else {
            isMixedPayment = false
            Helpers.setPrefeBool("bCargoCombinado", false)
            // An account-only payment stores "ce_total_pago" as "0" and the account charge as
            // "total_cargo_cuenta".
            if (accountCharge == totalPurchase) {
                employeeAccountCharge = accountCharge
                Helpers.setPrefe("ce_total_pago", "0")
                Helpers.setPrefe("total_cargo_cuenta", accountCharge.toString())
                setEmployeePaymentInstruction()
            } else if (accountCharge == 0 && cardPaymentInputSize == 0) {
                Helpers.setPrefe("ce_total_pago", "0")
                setEmployeePaymentInstruction()
            } else if (cardPayment > 0) {
                isMixedPayment = true
                employeeCashCharge = cardPayment
                employeeMixedCharge = cardPayment
                Helpers.setPrefe("ce_total_pago", cardPayment.toString())
                Helpers.setPrefe("total_cargo_cuenta", "0")
                Helpers.setPrefe("ce_total_pago", "$cardPayment")
                setEmployeePaymentInstruction()
            }
        }
    }

    /**
     * Card and American Express path. It does nothing until the employee data is valid. The
     * payment field must parse to a value from 1 to totalPurchase, and unparsable text counts as
     * 0, which shows the error.
     */
    private fun validateCardPaymentOrder() {
        if (isEmployeeInfoValid) {
            isContinueButtonPressed = true
            var amountToPay = 0
            try {
                amountToPay = employeePaymentEditText.text.toString().toInt()
            } catch (e: Exception) {
            }
            if (amountToPay in 1..totalPurchase) {
                var cardCharge = 0
                try {
                    cardCharge = employeePaymentEditText.text.toString().toInt()
                } catch (e: Exception) {
                }
                validateFinalAmount(cardCharge)
            } else {
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.alertError),
                    requireActivity().getString(R.string.input_correct_amount_to_pay_label),
                    false,
                    false
                )
            }
        }
    }

    /**
     * Returns true and shows an error when the account charge is above the credit available from
     * the offer. Example: credit 500 and charge 600 stop the submit.
     */
    private fun validateEmployeeAccount(accountCharge: Int): Boolean {
        return if (employeeAccountMargin < accountCharge) {
            val errorTitle = requireActivity().getString(R.string.alertError)
            val errorMessage =
                requireActivity().getString(R.string.current_account_margin_is_not_enough_label)
            checkoutActivity.showBottomSheetDialog(errorTitle, errorMessage, false, false)
            true
        } else {
            false
        }
    }

    /**
     * Uses the text lengths to tell which fields are filled. If both are empty or the account is
     * filled, the sum must equal totalPurchase. With only the payment field filled, no check is
     * made here. Example: total 1599, account 600 and payment 900 add up to 1500, which is
     * rejected.
     */
    private fun validateEmployeePaymentLength(
        accountChargeInputSize: Int,
        cardPaymentInputSize: Int,
        amountToPay: Int
    ): Boolean {
        if (accountChargeInputSize == 0 && cardPaymentInputSize == 0) {
            if (amountToPay != totalPurchase) {
                val errorTitle = requireActivity().getString(R.string.alertError)
                val errorMessage =
                    requireActivity().getString(R.string.pay_must_be_equal_to_total_label)
                checkoutActivity.showBottomSheetDialog(errorTitle, errorMessage, false, false)
                return true
            }
        } else if (accountChargeInputSize > 0 && cardPaymentInputSize > 0) {
            if (amountToPay != totalPurchase) {
                val errorTitle = requireActivity().getString(R.string.alertError)
                val errorMessage =
                    requireActivity().getString(R.string.charge_must_be_equal_to_total_label)
                checkoutActivity.showBottomSheetDialog(errorTitle, errorMessage, false, false)
                return true
            }
        } else if (accountChargeInputSize > 0 && cardPaymentInputSize == 0) {
            // In the account-only case "total_cargo_cuenta" is reset to "0" before the sum is
            // compared.
            Helpers.setPrefe("total_cargo_cuenta", "0")
            if (amountToPay != totalPurchase) {
                val errorTitle = requireActivity().getString(R.string.alertError)
                val errorMessage =
                    requireActivity().getString(R.string.charge_must_be_equal_to_total_label)
                checkoutActivity.showBottomSheetDialog(errorTitle, errorMessage, false, false)
                return true
            }
        }
        return false
    }

    /**
     * The card amount must cover the marketplace part of the order, and a negative amount is
     * rejected. Otherwise the shared final checks run.
     */
    private fun validateFinalAmount(cardPayment: Int) {
        if (totalMarketplace != 0 && cardPayment < totalMarketplace) {
            val errorTitle = requireActivity().getString(R.string.alertError)
            val errorMessage = getString(R.string.employee_warning_text)
            checkoutActivity.showBottomSheetDialog(errorTitle, errorMessage, false, false)
            return
        } else if (cardPayment < 0) {
            val errorTitle = requireActivity().getString(R.string.alertError)
            val errorMessage =
                requireActivity().getString(R.string.input_larger_amount_to_pay_label)
            checkoutActivity.showBottomSheetDialog(errorTitle, errorMessage, false, false)
            return
        }
        validateFinalOrder()
    }

    /**
     * Runs the checks in order: account from 1 to 99, account above the credit, and the sum
     * against the total, then validateCardCharge. A null or unparsable field throws inside the try
     * blocks, so it counts as 0, and the payment field is cleared when its own parse fails.
     */
    private fun validateFinalOrder() {
        var accountCharge = 0
        try {
            if (employeeAccountEditText.text!!.isNotEmpty()) {
                accountCharge = employeeAccountEditText.text.toString().toInt()
            }
        } catch (e: Exception) {
            employeePaymentEditText.setText("")
            accountCharge = 0
        }
        if (validateAccountCharge(accountCharge)) return

        var cardPayment = 0
        try {
            if (employeePaymentEditText.text!!.isNotEmpty()) {
                cardPayment = employeePaymentEditText.text.toString().toInt()
            }
        } catch (e: Exception) {
            employeePaymentEditText.setText("")
            cardPayment = 0
        }
        if (validateEmployeeAccount(accountCharge)) return
        val amountToPay = cardPayment + accountCharge

        var accountChargeInputSize = 0
        try {
            accountChargeInputSize = employeeAccountEditText.text!!.length
        } catch (e: Exception) {
        }

        var cardPaymentInputSize = 0
        try {
            cardPaymentInputSize = employeePaymentEditText.text!!.length
        } catch (e: Exception) {
        }

        if (validateEmployeePaymentLength(
                accountChargeInputSize,
                cardPaymentInputSize,
                amountToPay
            )
        ) return

        validateCardCharge(cardPayment, accountCharge, cardPaymentInputSize)
    }

    /**
     * Sets shippingAmount only for a positive cost. It must run before the offer or
     * blockForMarketplace adds shipping into the totals, and a null shippingCost changes nothing.
     */
    private fun validateIfHasDeliveryAmount() {
        checkoutViewModel.shippingCost.value?.let { amount ->
            if (amount.isNotEmpty() && amount.toInt() > 0) {
                shippingAmount = amount.toInt()
                setDeliveryAmountLabel(amount)
            } else {
                setFreeDeliveryAmountLabel()
            }
        }
    }

    private fun validateMarketplaceProducts(): Boolean {
        // Returns true if the cart has products that are not from the marketplace
        var isNotMarketplace = false
        checkoutViewModel.cart.value?.let { cart ->
            val totalMakrketplaceProducts =
                cart.orderItem.count { orderItem -> orderItem.catalogEntryView.isMarketplaceProduct }
            // Any marketplace item shows the warning. Examples: 3 items with 1 from the
            // marketplace show the warning and return true, while 2 of 2 show it and return false.
            // An empty or null cart returns false.
            if (totalMakrketplaceProducts > 0) {
                warningContainer.visibility = View.VISIBLE
            }
            if (cart.orderItem.size != totalMakrketplaceProducts) {
                isNotMarketplace = true
            }
        }
        return isNotMarketplace
    }

    private fun validatePayPalIsActive() {
        // Only makes the PayPal button visible and never hides it. After that, the watchers hide
        // or show it through hideShowButtonPaypal.
        if (checkoutViewModel.paypalActive) {
            paypalMethodButton.visibility = View.VISIBLE
            viewPaypalSeparator.visibility = View.VISIBLE
        }
    }

    /**
     * The parameter holds the card amount typed by the user, not a length. Zero shows the overview
     * option and anything else shows the card option. The account field then gets the remainder,
     * for example 999 of 1599 leaves "600", while an amount above the total leaves it as it is.
     */
    private fun validatePaymentAmount(cardPaymentInputSize: Int) {
        if (checkoutViewModel.paypalActive)
            hideShowButtonPaypal()
        if (cardPaymentInputSize == 0) {
            showOrderOverviewOption()
            hideCardPaymentOption()
        } else {
            showCardPaymentOption()
            hideOrderOverviewOption()
        }
        if (totalPurchase == cardPaymentInputSize) {
            employeeAccountEditText.setText("")
        } else if (cardPaymentInputSize <= totalPurchase) {
            employeeAccountEditText.setText("${totalPurchase - cardPaymentInputSize}")
        }
    }

    private fun validatePaymentInstruction(response: EmployeePaymentInstruction) {
        hideLoadingDialog()
        // A non-empty error code stops the flow and shows the server's user message.
        if (response.errorCode.isNotEmpty()) {
            val errorMessage = response.userMessage
            checkoutActivity.showBottomSheetDialog("Ups", errorMessage, false, false)
            return
        }
        // A mixed or card-only payment stores the card amount as "nPago" and opens the card list
        // or American Express card entry.
        if (isMixedPayment) {
            Helpers.setPrefe("nPago", "$employeeCashCharge")
            if (!checkoutViewModel.isAmericanExpress.value!!) {
                checkoutViewModel.checkoutFlowName = getString(R.string.flow_collaborator_credit)
                checkoutActivity.goToCardList()
            } else {
                checkoutActivity.goToCardPayment("", "")
            }
        } else {
            if (checkoutViewModel.isPaypalFlow) {
                setPaypalPaymentInstruction()
            } else {
                // Account-only payment marks the checkout type "8" and goes straight to the order
                // overview.
                Helpers.setPrefe("nTipoCheckout", "8")
                Helpers.setPrefeBool("bPagoInicial", false)
                Helpers.setPrefe("nPago", "$employeeAccountCharge")
                checkoutActivity.goToOrderOverview()
            }
        }
    }

    private fun validatePreCheckout(preCheckoutResponse: PreCheckoutResponse) {
        // Continues only when there are no errors and the response belongs to the stored order.
        // Otherwise the first error message or the generic service error is shown.
        if (preCheckoutResponse.errors.isEmpty()) {
            if (preCheckoutResponse.orderId == Helpers.getPrefe("orderId", "")) {
                if (isNotOnlyMarketplaceProducts) {
                    callAddPaymentInstruction()
                } else {
                    setOnlyMarketplaceProductsValidations()
                }
            } else {
                hideLoadingDialog()
                checkoutActivity.showBottomSheetDialog(
                    requireActivity().getString(R.string.alertError),
                    requireActivity().getString(R.string.service_error_message),
                    false,
                    false
                )
            }
        } else {
            hideLoadingDialog()
            checkoutActivity.showBottomSheetDialog(
                requireActivity().getString(R.string.alertError),
                preCheckoutResponse.errors[0].errorMessage,
                false,
                false
            )
        }
    }

    /**
     * The PayPal dialog's result makes the submit non-mixed and sets the pending flag so the
     * add-payment observer will act. It then runs the same instruction and pre-checkout chain as
     * the other payment methods.
     */
    override fun getTokenAndPayerIdPaypal(token: String, payerId: String) {
        isContinueButtonPressed = true
        isMixedPayment = false
        checkoutViewModel.paypalToken = token
        checkoutViewModel.paypalPayerId = payerId
        setEmployeePaymentInstruction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            checkoutActivity = it as CheckoutActivity
            checkoutViewModel = ViewModelProvider(it)[CheckoutViewModel::class.java]
            analyticsViewModel = ViewModelProvider(it)[AnalyticsViewModel::class.java]
        }
        // Stores the flow type "2" as soon as the fragment is created.
        Helpers.setPrefe("nTipoFlujo", "2")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_employee_payment, container, false)
    }

    override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
        // Maps the expansion fraction from 0 to 1 onto a rotation of 0 to 180 degrees, so 0.5
        // gives 90.
        detailButton.rotation = 180 * expansionFraction
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes it sets the toolbar title, shows the home button and
        // selects step two of the stepper.
        checkoutActivity.toolbarLabel?.text = getString(R.string.payment_methods_label)
        checkoutActivity.homeButton.visibility = View.VISIBLE
        // Go to home from toolbar btn
        if (checkoutActivity.goToHomeFromToolbar) {
            checkoutActivity.goToHomeFromToolbar = false
        }
        checkoutActivity.showAndSelectStepperNumber(StateProgressBar.StateNumber.TWO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. Views are bound before listeners, and the watchers are created before
        // they are attached below.
        initViews(view)
        onClickListeners()
        onChangeTextListener()
        validatePayPalIsActive()
        amountInfoContainer.setOnExpansionUpdateListener(this)

        checkoutViewModel.userData?.let { customerData ->
            creditCustomerName.text = getString(
                R.string.credit_customer_name,
                customerData.name
            )
            creditCustomerNumber.text = getString(
                R.string.employee_number_text,
                customerData.client
            )
        }

        // Drops ".0" from the quantity and picks the plural text when it is above 1. Example:
        // "3.0" shows 3 with the plural label.
        checkoutViewModel.cart.value?.let { cart ->
            subtotalLabel.text = getString(
                R.string.cart_detail_subtotal_title,
                cart.totalProductQuantity.trim().toString().replace(".0", ""),
                if (cart.totalProductQuantity.trim().toString().replace(".0", "").toInt() > 1)
                    getString(R.string.cart_subtotal_products)
                else
                    getString(R.string.cart_subtotal_product)
            )
            subtotalAmountText.text = getString(
                R.string.cart_price_holder, Utilities.DecimalNumberParser(
                    cart.saleResume.subtotal.toDouble()
                )
            )
        }

        // The watchers are attached before blockForMarketplace or the offer result write the
        // fields, so those writes also run the split logic.
        employeeAccountEditText.addTextChangedListener(accountTextWatcher)
        employeePaymentEditText.addTextChangedListener(paymentTextWatcher)
        // Shipping is resolved before the offer request or the marketplace defaults, since both
        // add shippingAmount into totalPurchase.
        validateIfHasDeliveryAmount()
        isNotOnlyMarketplaceProducts = validateMarketplaceProducts()
        // If isNotOnlyMarketplaceProducts is true then is call employee offer
        if (isNotOnlyMarketplaceProducts) callEmployeeOffer() else blockForMarketplace()
    }

}
