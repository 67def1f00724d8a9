/*
 * Lets the user enter an initial payment for a credit purchase, checks it against the quote held
 * in an activity-scoped ProductDetailViewModel, and asks that view model for new quotes. When the
 * view is created it shows a loading dialog and requests a quote with down payment "-1". The
 * getCreditQuote observer then fills the minimum-required text and passes the quote to the
 * ObtainPurchasePeriodsEvents callback, or routes the error. Typing re-validates without
 * requesting anything, while the calculate button or the IME done action validates and, if the
 * amount passes, requests a quote for the typed amount.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.credit

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.setDisableSecondaryButton
import com.veldedex.coppelapp.commons.setEnabledSecondaryButton
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import com.veldedex.coppelapp.features.product_detail.data.remote.request.CreditQuoteRequest
import com.veldedex.coppelapp.features.product_detail.domain.model.CreditQuote
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductSku
import com.veldedex.coppelapp.features.product_detail.presentation.getCardCreditVeldedex
import com.veldedex.coppelapp.features.product_detail.presentation.getNameState
import com.veldedex.coppelapp.features.product_detail.presentation.getProductCreditPrice
import com.veldedex.coppelapp.features.product_detail.presentation.getProductPrice
import com.veldedex.coppelapp.features.product_detail.presentation.getProductTotalToPay
import com.veldedex.coppelapp.features.product_detail.presentation.setMinimumRequiredToBuy
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentInitialPaymentBinding

@AndroidEntryPoint
class InitialPaymentFragment() : Hilt_InitialPaymentFragment() {

    /**
     * Assigned in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentInitialPaymentBinding
    /**
     * Scoped to the activity, so productDetail, onQuantityChange, onSkuChange and getCreditQuote
     * are the same instances the host activity uses.
     */
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    /**
     * Set only through the private constructor that newInstance calls; it must be set before a
     * quote or an error reaches the observer, because both paths call it.
     */
    private lateinit var obtainPurchaseTermsEvents: ObtainPurchasePeriodsEvents
    private val fragmentName: String = InitialPaymentFragment::class.java.simpleName
    /**
     * Stays false until the first quote has been applied, so that quote carries an empty
     * customerInitialPayment and later quotes carry the typed text.
     */
    private var isInitScreen: Boolean = false

    companion object {
        /**
         * The only shown way to supply the purchase-terms callback.
         */
        fun newInstance(obtainPurchaseTermsEvents: ObtainPurchasePeriodsEvents) =
            InitialPaymentFragment(obtainPurchaseTermsEvents)
    }

    private constructor(obtainPurchaseTermsEvents: ObtainPurchasePeriodsEvents) : this() {
        this.obtainPurchaseTermsEvents = obtainPurchaseTermsEvents
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return initInitialPaymentBinding(inflater, container)
    }

    /**
     * Listeners are attached before initViewModelObservers, which starts the first quote request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnClickListeners()
        initialPaymentEditListener()
        setOnEditorActionListener()
        initViewModelObservers()
    }

    private fun initOnClickListeners() {
        binding.calculatePayment.setOnClickListener {
            validateDataInViewModels()
        }
    }

    /**
     * The first two callbacks only log; afterTextChanged passes false, so typing updates the error
     * state and the button but never requests a quote.
     */
    private fun initialPaymentEditListener() {
        binding.initialPaymentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.d(fragmentName, s.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d(fragmentName, s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                validateDataInViewModels(false)
            }
        })
    }

    /**
     * Returns true only for IME_ACTION_DONE, so other editor actions keep their default handling.
     */
    private fun setOnEditorActionListener() {
        binding.initialPaymentEdit.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateDataInViewModels()
                handled = true
            }
            handled
        }
    }

    /**
     * Does nothing unless product detail, quantity and a current credit quote are all present, so
     * edits and clicks before the first quote arrives are ignored; otherwise it clears the error
     * state first, and text that is blank after trimming gets the enter-payment error.
     */
    private fun validateDataInViewModels(isCreditQuote: Boolean = true) {
        productDetailViewModel.productDetail.value?.let { productDetail ->
            productDetailViewModel.onQuantityChange.value?.let { quantity ->
                productDetailViewModel.getCreditQuote.value?.creditQuote?.let { creditQuote ->
                    resetInputsInitialPay()
                    if (binding.initialPaymentEdit.text.toString().trim().isNotEmpty()) {
                        validateInputInitialPay(
                            productDetail, quantity, creditQuote, isCreditQuote
                        )
                    } else {
                        setErrorViewsInitialPay(getString(R.string.credit_enter_payment))
                    }
                }
            }
        }
    }

    /**
     * Reverses setErrorViewsInitialPay and sets the entry text colour to gray.
     */
    private fun resetInputsInitialPay() {
        binding.calculatePayment.isEnabled = true
        binding.calculatePayment.setEnabledSecondaryButton()
        binding.initialPaymentLayout.error = null
        binding.initialPaymentLayout.isErrorEnabled = false
        binding.initialPaymentEdit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorGray
            )
        )
    }

    /**
     * Sorts the amount against the proposed down payment P and the product total T. With P=500 and
     * T=3000: 300 gives the minimum error, 500 goes to initialPayIsNotZero, 1200 requests periods
     * when isCreditQuote is true, and 3500 gives the maximum error.
     */
    private fun validateInputInitialPay(
        productDetail: ProductDetail, quantity: Int, creditQuote: CreditQuote, isCreditQuote: Boolean
    ) {
        val initialPayment = binding.initialPaymentEdit.text.toString().trim().toInt()
        // Writes the typed amount into the view model's current quote object before any check, so
        // it is stored even when validation then fails.
        creditQuote.customerInitialPayment = initialPayment.toString()
        when {
            initialPayment < creditQuote.proposedDownPayment.toInt() -> {
                insufficientInitialPayError(
                    initialPayment, creditQuote.proposedDownPayment
                )
            }
            // Checked before the range branch, so the range branch only sees amounts above P; with
            // P=0, an entry of 0 lands here and gets the enter-payment error.
            creditQuote.proposedDownPayment.toInt() == initialPayment -> {
                initialPayIsNotZero(
                    initialPayment, isCreditQuote
                )
            }
            initialPayment in creditQuote.proposedDownPayment.toInt()..getProductTotalToPay(
                productDetail, quantity
            ).toInt() -> {
                if (isCreditQuote) {
                    calculatePurchasePeriods()
                }
            }
            else -> {
                initialPayExceededError(productDetail, quantity)
            }
        }
    }

    /**
     * An entry of 0 gets the generic enter-payment text instead of the minimum; otherwise the
     * minimum is formatted with toDecimalNumberParser.
     */
    private fun insufficientInitialPayError(initialPayment: Int, minimumDownPayment: String) {
        val helperText: String = if (initialPayment == 0) {
            getString(R.string.credit_enter_payment)
        } else {
            getString(
                R.string.credit_payment_min, minimumDownPayment.toDecimalNumberParser()
            )
        }
        setErrorViewsInitialPay(helperText)
    }

    private fun initialPayIsNotZero(initialPayment: Int, isCreditQuote: Boolean) {
        if (initialPayment == 0) {
            val message = getString(R.string.credit_enter_payment)
            setErrorViewsInitialPay(message)
        } else if (isCreditQuote) {
            calculatePurchasePeriods()
        }
    }

    /**
     * The maximum shown is the product total for the current quantity, formatted the same way.
     */
    private fun initialPayExceededError(productDetail: ProductDetail, quantity: Int) {
        val message = getString(
            R.string.credit_initial_payment_max, getProductTotalToPay(
                productDetail, quantity
            ).toDecimalNumberParser()
        )
        setErrorViewsInitialPay(message)
    }

    /**
     * The error stays visible and the calculate button stays disabled until resetInputsInitialPay
     * runs on the next validation.
     */
    private fun setErrorViewsInitialPay(message: String) {
        binding.initialPaymentLayout.isErrorEnabled = true
        binding.initialPaymentLayout.error = message
        binding.calculatePayment.isEnabled = false
        binding.calculatePayment.setDisableSecondaryButton()
    }

    /**
     * The interaction is sent before the request, so it reports the quote currently held in the
     * view model, not the one about to be fetched.
     */
    private fun calculatePurchasePeriods() {
        hideSoftKeyboard()
        sendCalculateInteraction()
        calculateInitialPayment()
    }

    /**
     * Sends the untrimmed field text as the down payment, with "0" when the field is empty.
     */
    private fun calculateInitialPayment() {
        val message = getString(R.string.credit_calculating_payment)
        val loadingMessage = getString(R.string.register_credit_progress_message)
        onLoadingDialog(message, loadingMessage)
        sendModalCalculatedInteraction()
        val proposedDownPayment = binding.initialPaymentEdit.text.toString().let {
            if (it.isEmpty()) "0" else it
        }
        getPurchasePeriods(proposedDownPayment)
    }

    /**
     * Sends no request if product detail, quantity or the selected sku is missing.
     */
    private fun getPurchasePeriods(downPayment: String) {
        productDetailViewModel.productDetail.value?.let { productDetail ->
            productDetailViewModel.onQuantityChange.value?.let { quantity ->
                productDetailViewModel.onSkuChange.value?.let { sku ->
                    initCreditQuoteRequest(productDetail, quantity, sku, downPayment)
                }
            }
        }
    }

    /**
     * The loading dialog opened here is closed by setInitialPaymentData or validateErrorFlow.
     */
    private fun initViewModelObservers() {
        onLoadingDialog(
            getString(R.string.loading_waiting_moment_message),
            getString(R.string.getting_info_label)
        )
        getPurchasePeriods("-1")
        // One emission can carry both a quote and an error; the quote is applied first, then the
        // error.
        productDetailViewModel.getCreditQuote.observe(viewLifecycleOwner) {
            it?.creditQuote?.let { creditQuote -> setInitialPaymentData(creditQuote) }
            it?.error?.let { error -> validateErrorFlow(error) }
        }
    }

    /**
     * Hides loading, but the rest runs only when a sku is selected. The overdue-balance check
     * compares the string "true", and setHasAnOverdueBalance then replaces the proposed minimum
     * just written with the product total. isInitScreen is set only after the callback, so this
     * first quote goes out with an empty customerInitialPayment.
     */
    private fun setInitialPaymentData(creditQuote: CreditQuote) {
        hideLoadingDialog()
        productDetailViewModel.onSkuChange.value?.let { sku ->
            binding.minimumRequiredText.setMinimumRequiredToBuy(creditQuote.proposedDownPayment)
            if (creditQuote.hasAnOverdueBalance == "true") {
                setHasAnOverdueBalance()
            }
            setConfigMinimumRequired(creditQuote)
            obtainPurchaseTermsEvents.onObtainPurchaseTermsSuccess(
                getCreditQuoteInitialPay(
                    sku, creditQuote
                )
            )
            isInitScreen = true
        }
    }

    /**
     * Locks the entry and the calculate button and shows the full product total as the minimum
     * required.
     */
    private fun setHasAnOverdueBalance() {
        productDetailViewModel.productDetail.value?.let { productDetail ->
            productDetailViewModel.onQuantityChange.value?.let { quantity ->
                binding.calculatePayment.isEnabled = false
                binding.calculatePayment.setDisableSecondaryButton()
                binding.initialPaymentEdit.isEnabled = false
                binding.minimumRequiredText.setMinimumRequiredToBuy(
                    getProductTotalToPay(
                        productDetail, quantity
                    )
                )
            }
        }
    }

    /**
     * Terms with down payments "0" and "250" hide the text; all "0", all non-zero, or an empty
     * termList leave it visible.
     */
    private fun setConfigMinimumRequired(creditQuote: CreditQuote) {
        var isZero = false
        var isNotZero = false
        for (term in creditQuote.termList) {
            if (term.proposedDownPayment == "0") {
                isZero = true
            } else {
                isNotZero = true
            }
        }
        binding.minimumRequiredText.isVisible =
            !(isZero && isNotZero) // Hidden when the terms mix zero and non-zero down payments
    }

    /**
     * Reached from the error path: locks the entry and button, shows the product total as the
     * minimum, and reports success with a quote built locally rather than fetched.
     */
    private fun setIsClientZ() {
        productDetailViewModel.productDetail.value?.let { productDetail ->
            productDetailViewModel.onQuantityChange.value?.let { quantity ->
                binding.minimumRequiredText.setMinimumRequiredToBuy(
                    getProductTotalToPay(
                        productDetail, quantity
                    )
                )
                binding.initialPaymentEdit.isEnabled = false
                binding.calculatePayment.isEnabled = false
                binding.calculatePayment.setDisableSecondaryButton()
                obtainPurchaseTermsEvents.onObtainPurchaseTermsSuccess(
                    getCreditQuoteClientZ(
                        productDetail, quantity
                    )
                )
            }
        }
    }

    /**
     * Changes and returns the same CreditQuote instance held by the view model rather than a new
     * object.
     */
    private fun getCreditQuoteInitialPay(sku: ProductSku, creditQuote: CreditQuote): CreditQuote {
        return creditQuote.apply {
            isClientZ = false
            productSku = sku
            customerInitialPayment =
                if (isInitScreen) binding.initialPaymentEdit.text.toString() else ""
        }
    }

    /**
     * Takes the first entry of skus, so that list must not be empty; only isClientZ, debtAmount
     * and productSku are set, and the rest keep CreditQuote's defaults.
     */
    private fun getCreditQuoteClientZ(productDetail: ProductDetail, quantity: Int): CreditQuote {
        return CreditQuote().apply {
            isClientZ = true
            debtAmount = getProductTotalToPay(productDetail, quantity)
            productSku = productDetail.skus[0]
        }
    }

    /**
     * Arguments are positional: downPayment is "-1" on the first load and the entered text
     * afterwards, and the product price and credit-price pair appears twice.
     */
    private fun initCreditQuoteRequest(
        productDetail: ProductDetail, quantity: Int, sku: ProductSku, downPayment: String
    ) {
        productDetailViewModel.getCreditQuote(
            CreditQuoteRequest(
                getCardCreditVeldedex(),
                "1000",
                "0",
                "1",
                getProductPrice(productDetail),
                getProductCreditPrice(productDetail.priceVeldedex),
                downPayment,
                quantity.toString(),
                getProductPrice(productDetail),
                getProductCreditPrice(productDetail.priceVeldedex),
                sku.partNumber,
                "-1",
                getNameState()
            )
        )
    }

    /**
     * Sends nothing if there is no product detail or current quote.
     */
    private fun sendCalculateInteraction() {
        productDetailViewModel.productDetail.value?.let { productDetail ->
            productDetailViewModel.getCreditQuote.value?.creditQuote?.let { creditQuote ->
                productDetailViewModel.sendCreditCalculateInteraction(
                    productDetail, creditQuote
                )
            }
        }
    }

    private fun sendModalCalculatedInteraction() {
        productDetailViewModel.productDetail.value?.let { productDetail ->
            productDetailViewModel.getCreditQuote.value?.creditQuote?.let { creditQuote ->
                productDetailViewModel.sendCreditModalCalculatedInteraction(
                    productDetail, creditQuote
                )
            }
        }
    }

    /**
     * On a fixed marker string in the error text it switches to setIsClientZ, otherwise it shows
     * an error dialog; onObtainPurchaseTermsError fires in both cases, even after setIsClientZ has
     * reported success.
     */
    private fun validateErrorFlow(error: String) {
        hideLoadingDialog()
        if (error.contains("El usuario es de tipo z")) {
            setIsClientZ()
        } else {
            onErrorDialogUserMessage(R.string.alertError, error)
        }
        obtainPurchaseTermsEvents.onObtainPurchaseTermsError()
    }

    /**
     * Does nothing when the fragment is not attached to an activity; currentFocus may be null, and
     * the null token is passed through unchanged.
     */
    private fun hideSoftKeyboard() {
        activity?.let { activity ->
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
        }
    }

    private fun initInitialPaymentBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentInitialPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }
}
