/*
 * Shows the initial payment amount and three payment buttons (card, AMEX, cash), and sends each
 * choice to the matching screen on the host CheckoutActivity. onCreate reads the newInstance
 * arguments and gets the activity-scoped CheckoutViewModel, which is shared with the other
 * checkout fragments. onViewCreated sets the flow type, formats the amount and attaches the
 * listeners. If resetCreditInstructions was true when the view was built, a tap first runs a
 * pre-checkout call and checks the returned order id against the stored one. It then posts pending
 * credit instructions, if there are any, before it navigates.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.credit.RequestCreditVeldedex
import com.veldedex.coppelapp.checkout.model.preCheckout.DataPreCheckout
import com.veldedex.coppelapp.checkout.model.preCheckout.PreCheckoutResponse
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.observeAnswer
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class InitialPayFragment : Fragment() {

    /**
     * The three Int codes carry the chosen button from the listeners through resetInstructions to
     * goToSelectedPayment; the three strings are Bundle argument keys.
     */
    companion object {
        private const val CARD_PAYMENT = 1
        private const val AMEX_PAYMENT = 2
        private const val CASH_PAYMENT = 3
        private const val INITIAL_PAYMENT = "initial_payment"
        private const val ELECTRONIC_MONEY = "electronic_money"
        private const val INITIAL_PAYMENT_IS_TOTAL = "initial_payment_is_total"

        /**
         * The values travel in the arguments Bundle, so the fragment framework keeps them when it
         * recreates the fragment; onCreate reads them back.
         */
        @JvmStatic
        fun newInstance(initialPay: String, electronicMoney: String, isTotal: Boolean) =
            InitialPayFragment().apply {
                arguments = Bundle().apply {
                    putString(INITIAL_PAYMENT, initialPay)
                    putString(ELECTRONIC_MONEY, electronicMoney)
                    putBoolean(INITIAL_PAYMENT_IS_TOTAL, isTotal)
                }
            }
    }

    /**
     * Set in onCreate only when an activity is attached; if the host is not a CheckoutActivity,
     * the cast throws.
     */
    lateinit var checkoutActivity: CheckoutActivity
    lateinit var checkoutViewModel: CheckoutViewModel

    private lateinit var goToAMEXPaymentBtn: ConstraintLayout
    private lateinit var goToCardPaymentBtn: ConstraintLayout
    private lateinit var goToCashPaymentBtn: ConstraintLayout
    private lateinit var paymentTextView: TextView
    private var initialPayment = ""
    private var electronicMoney = ""
    private var isInitialPayTotal = false
    /**
     * Read once in onViewCreated, so a later change to the view model value is not seen until the
     * view is built again.
     */
    private var isResetInstructions = false
    /**
     * 1 when the initial payment is the total, 3 otherwise, and 0 until getPaymentFlowType runs;
     * the cash screen receives it.
     */
    private var paymentFlowType = 0

    /**
     * Shows a progress dialog and passes observeAnswer a lambda that starts callVeldedexCredit;
     * the result block hides the dialog and navigates without looking at the answer.
     */
    private fun callCreditInstructions(veldedex: RequestCreditVeldedex, cardPayment: Int) {
        val message = requireActivity().getString(R.string.loading_waiting_moment_message)
        val title = requireActivity().getString(R.string.loading_information_label)
        checkoutActivity.showProgressDialog(message, title)
        checkoutViewModel.creditVeldedex.observeAnswer(viewLifecycleOwner, { checkoutViewModel.callVeldedexCredit(veldedex) }) {
            checkoutActivity.hideProgressDialog()
            goToSelectedPayment(cardPayment)
        }
    }

    /**
     * Writes the flow name to the view model and the same number, as text, to the "nTipoFlujo"
     * preference, so the stored flow type matches paymentFlowType.
     */
    private fun getPaymentFlowType(){
        if(isInitialPayTotal) {
            checkoutViewModel.checkoutFlowName = getString(R.string.flow_credit_name)
            Helpers.setPrefe("nTipoFlujo", "1")
            paymentFlowType = 1
        } else {
            checkoutViewModel.checkoutFlowName = getString(R.string.flow_credit_initial_pay)
            Helpers.setPrefe("nTipoFlujo", "3")
            paymentFlowType = 3
        }
    }

    /**
     * Each branch records the payment type in Tracker before it navigates; card and AMEX share one
     * label, and any other code does nothing. Guests go to web card entry and signed-in users go
     * to their card list.
     */
    private fun goToSelectedPayment(cardPayment: Int) {
        when (cardPayment) {
            CARD_PAYMENT -> {
                Tracker.setTipoPagoInicial(requireActivity().getString(R.string.payment_credit_debit_card))
                if (checkoutActivity.isGuest) {
                    checkoutActivity.goToWebCardFragment()
                } else {
                    checkoutActivity.goToCardList()
                }
            }
            AMEX_PAYMENT -> {
                Tracker.setTipoPagoInicial(requireActivity().getString(R.string.payment_credit_debit_card))
                checkoutActivity.goToCardPayment("1", electronicMoney)
            }
            CASH_PAYMENT -> {
                Tracker.setTipoPagoInicial(requireActivity().getString(R.string.payment_cash_tracker))
                checkoutActivity.goToCashPaymentMethodsFragment(
                    "1",
                    electronicMoney,
                    true,
                    false,
                    paymentFlowType
                )
            }
        }
    }

    /**
     * While isResetInstructions is set, every button goes through a fresh pre-checkout before any
     * navigation.
     */
    private fun initButtonsListeners() {
        goToCardPaymentBtn.setOnClickListener {
            if (isResetInstructions) resetInstructions(CARD_PAYMENT) else goToSelectedPayment(CARD_PAYMENT)
        }
        goToAMEXPaymentBtn.setOnClickListener {
            if (isResetInstructions) resetInstructions(AMEX_PAYMENT) else goToSelectedPayment(AMEX_PAYMENT)
        }
        goToCashPaymentBtn.setOnClickListener {
            if (isResetInstructions) resetInstructions(CASH_PAYMENT) else goToSelectedPayment(CASH_PAYMENT)
        }
    }

    private fun initViews(view: View) {
        paymentTextView = view.findViewById(R.id.paymentTextView)
        goToCardPaymentBtn = view.findViewById(R.id.goToCardPaymentBtn)
        goToAMEXPaymentBtn = view.findViewById(R.id.goToAmexPaymentBtn)
        goToCashPaymentBtn = view.findViewById(R.id.goToCashPaymentBtn)
    }

    /**
     * Null gives an empty string. Locale.US symbols keep a comma for thousands and a dot for
     * decimals on any device, with at most two decimals and no trailing zeros: 1234.5 becomes
     * "1,234.5" and 1500.0 becomes "1,500".
     */
    private fun numberToDecimalParser(amount: Double?): String {
        if (amount == null) return ""
        val usLocale = DecimalFormatSymbols(Locale.US)
        val decimalFormat = DecimalFormat("#,###,###.##", usLocale)
        return decimalFormat.format(amount)
    }

    /**
     * Builds the pre-checkout body from the stored store, order and address ids, each of which
     * defaults to an empty string when missing.
     */
    private fun resetInstructions(cardPayment: Int) {
        val message = requireActivity().getString(R.string.loading_waiting_moment_message)
        val title = requireActivity().getString(R.string.loading_information_label)
        checkoutActivity.showProgressDialog(message, title)
        val storeID = Helpers.getPrefe("storeid_default", "")
        val orderId = Helpers.getPrefe("orderId", "")
        val addressId = Helpers.getPrefe("addressId", "")
        val body = DataPreCheckout(storeID, orderId, addressId)
        checkoutViewModel.preCheckoutData.observeAnswer(viewLifecycleOwner, { checkoutViewModel.callPreCheckout(body) }) {
            checkoutActivity.hideProgressDialog()
            // A null answer only hides the dialog, and the user stays on this screen.
            it?.let { response -> validatePreCheckout(response, cardPayment) }
        }
    }

    /**
     * There are three outcomes: service errors show the first error, a different order id shows a
     * generic error, and a matching id either posts credit instructions or navigates directly. If
     * isCreditPaymentInstructions is null, or it is true but the body is null, nothing follows.
     */
    private fun validatePreCheckout(response: PreCheckoutResponse, cardPayment: Int) {
        if (response.errors.isEmpty()) {
            // An answer for any order other than the stored one does not go on to payment.
            if (response.orderId == Helpers.getPrefe("orderId","")) {
                checkoutViewModel.isCreditPaymentInstructions.value?.let {
                    if (it) {
                        checkoutViewModel.creditPaymentInstructionBody.value?.let { body ->
                            callCreditInstructions(body, cardPayment)
                        }
                    } else goToSelectedPayment(cardPayment)
                }
            } else {
                val title = requireActivity().getString(R.string.service_error_title)
                val message = requireActivity().getString(R.string.something_happened_error_label)
                checkoutActivity.showBottomSheetDialog(title, message,false,false)
            }
        } else {
            val title = requireActivity().getString(R.string.service_error_title)
            // Only the first error is shown.
            val message = response.errors[0].errorMessage
            checkoutActivity.showBottomSheetDialog(title, message,false,false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initialPayment = "${it.getString(INITIAL_PAYMENT)}"
            electronicMoney = "${it.getString(ELECTRONIC_MONEY)}"
            isInitialPayTotal = it.getBoolean(INITIAL_PAYMENT_IS_TOTAL)
        }
        activity?.let {
            checkoutActivity = it as CheckoutActivity
            checkoutViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_initial_pay, container, false)

    /**
     * Runs each time the fragment returns to the foreground, restoring the toolbar title, the home
     * button and stepper step two, and clearing goToHomeFromToolbar.
     */
    override fun onResume() {
        super.onResume()
        checkoutActivity.toolbarLabel?.text = getString(R.string.payment_methods_label)
        checkoutActivity.homeButton.visibility = View.VISIBLE
        if (checkoutActivity.goToHomeFromToolbar) checkoutActivity.goToHomeFromToolbar = false
        checkoutActivity.showAndSelectStepperNumber(StateProgressBar.StateNumber.TWO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Hides the progress dialog in case one is still showing when this view is built.
        checkoutActivity.hideProgressDialog()
        getPaymentFlowType()
        // For example, "1500" parses to 1500.0 and displays as "$1,500"; text that is not a number
        // falls back to 0.0 and shows "$0".
        val initialPaymentDouble = initialPayment.toDoubleOrNull()
        paymentTextView.text = String.format(
            Locale.US,
            "$%s",
            numberToDecimalParser(initialPaymentDouble ?: 0.0)
        )
        // A null value leaves the flag false, so the buttons navigate directly.
        checkoutViewModel.resetCreditInstructions.value?.let {
            isResetInstructions = it
        }
        initButtonsListeners()
    }
}
