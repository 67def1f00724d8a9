/*
 * Collects card details for the checkout payment step, validates them as the user types, and on
 * submit builds one of three add-payment-instruction requests that CheckoutViewModel sends.
 * onCreate must run first: it binds the activity-scoped CheckoutViewModel and CheckoutActivity and
 * fixes paymentFlowType from the credit flow name or the stored "nTipoFlujo" preference. That flow
 * value later picks both the request type and the "nTipoCheckout" values. Submitting stores the
 * card data in secure preferences, records a type code in checkoutActivity.cardPaymentSelected and
 * sets isContinueBtnPressed. The cardPaymentInstruction observer then routes the response by that
 * code to a handler that either shows an error sheet or writes success preferences, while the
 * card.io scanner can prefill the number and expiry.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.paymentMethods.AMEXCreditVeldedexAddPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.AMEXEmployeeAddPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.BanamexAddPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.CardAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.visa.VisaUserFlow
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.CardType
import com.veldedex.coppelapp.helpers.Helpers.getPrefe
import com.veldedex.coppelapp.helpers.Helpers.getPrefeBool
import com.veldedex.coppelapp.helpers.Helpers.setPrefe
import com.veldedex.coppelapp.helpers.Helpers.setPrefeBool
import com.veldedex.coppelapp.helpers.Helpers.setSecurePrefe
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.google.android.material.textfield.TextInputLayout
import com.vicmikhailau.maskededittext.MaskedEditText
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import java.util.Calendar
import java.util.regex.Pattern

class CardPaymentFragment : Fragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so this fragment and CheckoutActivity share
     * one instance, and request results and bundlePayment arrive through it.
     */
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var checkoutActivity: CheckoutActivity
    /**
     * Set just before a request is sent and cleared when its response is handled, so the
     * cardPaymentInstruction observer ignores values it did not ask for, such as the last value
     * LiveData re-delivers when the view is recreated.
     */
    private var isContinueBtnPressed: Boolean = false
    /**
     * Read from the ELECTRONIC_MONEY_USED argument in onCreate; stays empty when the fragment has
     * no arguments.
     */
    private var electronicMoney: String = ""

    //Views
    lateinit var cardNumberMaskedEditText: MaskedEditText
    private lateinit var cameraBtn: ImageButton
    lateinit var completeNameEditText: EditText
    lateinit var expirationEditText: MaskedEditText
    lateinit var cVVEditText: EditText
    private lateinit var cardPaymentContinueBtn: Button
    lateinit var completeNameTextInputLayout: TextInputLayout
    lateinit var cVVTextInputLayout: TextInputLayout
    lateinit var cardNumberTextInputLayout: TextInputLayout
    lateinit var expirationDateTextInputLayout: TextInputLayout

    /**
     * Amount from bundlePayment with commas removed, e.g. "1,500" becomes "1500". It is sent as
     * pagoInicial or pagoEmpleado and may be replaced by "nCargoCombinadisimo" in the employee
     * AMEX path.
     */
    private var payment: String = ""
    /**
     * Either the credit flow name resource string or the stored "nTipoFlujo" value; the rest of
     * the class compares it against "1", "2", "3" and that name.
     */
    private var paymentFlowType: String = ""
    /**
     * "1" keeps the stored "nPagoInicialFA"; any other value resets it to "0" in onCreate. It
     * stays "0" without arguments, but becomes "" when arguments exist and lack the key.
     */
    private var isFromCredit: String = "0"
    /**
     * Hold the last request built by payWithCard or payWithAMEX, assigned just before it is handed
     * to the view model.
     */
    private lateinit var cardAddPaymentInstructionRequest: BanamexAddPaymentInstructionRequest
    private lateinit var employeeAddPaymentInstructionAMEXRequest: AMEXEmployeeAddPaymentInstructionRequest
    private lateinit var creditAddPaymentInstructionAMEXRequest: AMEXCreditVeldedexAddPaymentInstructionRequest

    companion object {
        /**
         * Type codes kept in checkoutActivity.cardPaymentSelected while a request is in flight;
         * onAddPaymentInstructionSuccess matches on them to choose the result handler.
         */
        private const val CARD_TYPE = 1
        private const val AMERICAN_EXPRESS_TYPE = 2
        private const val AMERICAN_EXPRESS_EMPLOYEE_TYPE = 3
        private const val AMERICAN_EXPRESS_CREDIT_TYPE = 4
        /**
         * Argument keys written by newInstance and read back in onCreate.
         */
        private const val IS_FROM_CREDIT = "fromCreditoVeldedex"
        private const val ELECTRONIC_MONEY_USED = "dinero_electronico_utilizado"
        /**
         * Sent unchanged as the blackbox field of every request built here.
         */
        private const val BLACKBOX = "xyzN34="
        /**
         * Fallback for ipAddress when the "find_ip" preference has no value.
         */
        private const val IP = "127.0.0.1"

        /**
         * Stores both strings as fragment arguments rather than fields, so they are still present
         * when the system recreates the fragment.
         */
        fun newInstance(isFromCredit: String, electronicMoneyUsed: String): CardPaymentFragment {
            val fragment = CardPaymentFragment()
            val bundle = Bundle()
            bundle.putString(IS_FROM_CREDIT, isFromCredit)
            bundle.putString(ELECTRONIC_MONEY_USED, electronicMoneyUsed)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Instance method that returns a fragment without arguments; such a fragment keeps
     * isFromCredit at "0" and electronicMoney empty.
     */
    fun newInstance(): CardPaymentFragment {
        return CardPaymentFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer uses the fragment itself as lifecycle owner, so it stays active until the
        // fragment is destroyed rather than until its view is, and payment keeps updating while
        // the view is gone.
        activity?.let { fragmentActivity ->
            checkoutViewModel =
                ViewModelProvider(fragmentActivity).get(CheckoutViewModel::class.java).apply {
                    bundlePayment.observe(this@CardPaymentFragment) {
                        payment = it.replace(",", "")
                    }
                }

            activity?.let {
                // The host must be CheckoutActivity; for any other host this cast throws
                // ClassCastException.
                checkoutActivity = it as CheckoutActivity
            }
        }

        arguments?.let {
            electronicMoney = it.getString(ELECTRONIC_MONEY_USED, "")
            isFromCredit = it.getString(IS_FROM_CREDIT, "")
        }

        // Unless the fragment was opened from credit ("1"), the stored initial payment
        // "nPagoInicialFA" is reset to "0".
        if (isFromCredit != "1") {
            setPrefe("nPagoInicialFA", "0")
        }

        // Relies on checkoutViewModel bound above. A credit flow keeps the flow name itself; any
        // other flow takes the stored "nTipoFlujo", or "" when it is unset.
        paymentFlowType = if (checkoutViewModel.checkoutFlowName == requireActivity().getString(R.string.flow_credit_name))
            requireActivity().getString(R.string.flow_credit_name)
        else
            getPrefe("nTipoFlujo", "")
        // Clears "bPantallaOK" each time the fragment is created.
        setPrefeBool("bPantallaOK", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_card_payment, container, false)

        return view
    }

    /**
     * Runs on every return to the fragment, so the toolbar title, home button and stepper step two
     * are restored after another screen has changed them.
     */
    override fun onResume() {
        super.onResume()

        checkoutActivity.let {
            it.toolbarLabel?.text = getString(R.string.payment_methods_label)
            it.homeButton.visibility = View.VISIBLE
            it.showAndSelectStepperNumber(StateProgressBar.StateNumber.TWO)
        }
    }

    /**
     * Order matters: initViews binds the lateinit views that the observers, click listeners and
     * text watchers below all dereference.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        initObservers()
        clickListeners()
        onTextChangedListeners()
        maskedTextChangedListener()
    }

    /**
     * Looks up every field, layout and button in the inflated layout; view is never null when
     * called from onViewCreated.
     */
    private fun initViews(view: View?) {
        view?.let {
            cardNumberMaskedEditText = view.findViewById(R.id.cardNumberMaskedEditText)
            cameraBtn = view.findViewById(R.id.cameraBtn)
            completeNameEditText = view.findViewById(R.id.completeNameEditText)
            expirationEditText = view.findViewById(R.id.expirationEditText)
            cVVEditText = view.findViewById(R.id.cVVEditText)
            cardPaymentContinueBtn = view.findViewById(R.id.cardPaymentContinueBtn)
            completeNameTextInputLayout =
                view.findViewById(R.id.completeNameTextInputLayout)
            cVVTextInputLayout = view.findViewById(R.id.cVVTextInputLayout)
            cardNumberTextInputLayout = view.findViewById(R.id.cardNumberTextInputLayout)
            expirationDateTextInputLayout = view.findViewById(R.id.expirationDateTextInputLayout)
        }
    }

    /**
     * Both observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * added again when onViewCreated runs on recreation.
     */
    private fun initObservers() {
        // Every emission hides the progress dialog, but only a non-null response while
        // isContinueBtnPressed is true is handled. The flag is cleared before handling so a
        // repeated emission is not processed twice.
        checkoutViewModel.cardPaymentInstruction.observe(viewLifecycleOwner, {
            checkoutActivity.hideProgressDialog()
            if (it != null && isContinueBtnPressed) {
                isContinueBtnPressed = false
                onAddPaymentInstructionSuccess(it)
            }
        })
        // Any non-null error only hides the progress dialog; the error itself is not shown by this
        // fragment.
        checkoutViewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                checkoutActivity.hideProgressDialog()
            }
        }
    }

    private fun clickListeners() {
        cameraBtn.setOnClickListener {
            scanCard()
        }
        // Enter or the IME Done action on the CVV field submits the same way as the continue
        // button. Returning false leaves the action unconsumed, so the default IME handling still
        // runs.
        cVVEditText.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) && isCardFormValid()) {
                setCardTracker()
                isContinueBtnPressed = true
                callAddPaymentInstruction()
            }
            return@setOnEditorActionListener false
        }
        // Submission runs only when all four fields validate; the tracker records the brand before
        // the request starts.
        cardPaymentContinueBtn.setOnClickListener {
            if (isCardFormValid()) {
                setCardTracker()
                isContinueBtnPressed = true
                callAddPaymentInstruction()
            }
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED. The callback ignores the result code and only needs data
     * carrying EXTRA_SCAN_RESULT.
     */
    private val resultLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val data: Intent? = result.data
        if (data != null) {
            if (data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                // Any failure here, such as a missing extra or a year string shorter than two
                // characters, is caught and printed; a card number already set before the failure
                // stays in the field.
                try {
                    val scanResult =
                        data.getParcelableExtra<Parcelable>(CardIOActivity.EXTRA_SCAN_RESULT)!! as CreditCard
                    if (scanResult.cardNumber != null)
                        cardNumberMaskedEditText.setText(scanResult.cardNumber)

                    // Expiry is reshaped to the MM/YY form that isExpirationDateValid and the pay
                    // methods split on "/": month 3 and year 2027 become "03/27".
                    var expMon = scanResult.expiryMonth.toString()
                    val expYear = scanResult.expiryYear.toString().substring(2)
                    expMon = if (scanResult.expiryMonth <= 9) {
                        "0${scanResult.expiryMonth}"
                    } else {
                        expMon
                    }
                    val expVal = scanResult.isExpiryValid
                    val expDate = String.format("%s/%s", expMon, expYear)
                    expirationEditText.setText(String.format("%s", expDate))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Asks card.io for number and expiry only, with CVV and postal code off, its logo and action
     * bar icon hidden and the UI in Mexican Spanish; the result comes back to resultLauncher.
     */
    private fun scanCard() {
        val scanIntent = Intent(requireContext(), CardIOActivity::class.java)

        scanIntent.putExtra(
            CardIOActivity.EXTRA_REQUIRE_EXPIRY,
            true
        )
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
        scanIntent.putExtra(
            CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE,
            false
        )

        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
        scanIntent.putExtra(
            CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON,
            false
        )
        scanIntent.putExtra(CardIOActivity.EXTRA_LANGUAGE_OR_LOCALE, "es_MX")

        resultLauncher.launch(scanIntent)
    }

    /**
     * Each watcher revalidates its field on every keystroke so errors appear live, and clears the
     * error when the field is emptied, so an empty field shows no error until isCardFormValid runs
     * on submit.
     */
    private fun onTextChangedListeners() {
        completeNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                completeNameEditText.text?.let {
                    if (it.isNotEmpty())
                        isPersonNameValid()
                    else {
                        completeNameTextInputLayout.error = null
                        completeNameTextInputLayout.isErrorEnabled = false
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        cVVEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                cVVEditText.text?.let {
                    if (it.isNotEmpty())
                        isCVVValid()
                    else {
                        cVVTextInputLayout.error = null
                        cVVTextInputLayout.isErrorEnabled = false
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        expirationEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // The expiry text is trimmed before the empty check, unlike the name and CVV watchers.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                expirationEditText.text?.let {
                    if (it.toString().trim().isNotEmpty())
                        isExpirationDateValid()
                    else {
                        expirationDateTextInputLayout.error = null
                        expirationDateTextInputLayout.isErrorEnabled = false
                    }
                }
            }

        })
    }

    /**
     * Same revalidate-or-clear pattern as onTextChangedListeners, applied to the card number, with
     * the text trimmed before the empty check.
     */
    private fun maskedTextChangedListener() {
        cardNumberMaskedEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                cardNumberMaskedEditText.text?.let {
                    if (it.toString().trim().isNotEmpty())
                        isCardNumberValid()
                    else {
                        cardNumberTextInputLayout.error = null
                        cardNumberTextInputLayout.isErrorEnabled = false
                    }
                }
            }
        })
    }

    /**
     * All four validators run before the results are combined, so every invalid field shows its
     * error at once; chaining the calls with && directly would stop at the first failure and leave
     * later fields unmarked.
     */
    private fun isCardFormValid(): Boolean {
        val isPersonNameValid = isPersonNameValid()
        val isExpirationDateValid = isExpirationDateValid()
        val isCardNumberValid = isCardNumberValid()
        val isCVVValid = isCVVValid()
        return isCardNumberValid && isPersonNameValid && isCVVValid && isExpirationDateValid
    }

    /**
     * Accepts only ASCII letters, characters in the À to ÿ range, ñ, Ñ and whitespace; an empty
     * string returns false before the regex runs. E.g. "José Peña" matches, "Jose 2" does not.
     */
    private fun isOnlyAcceptedLetters(pString: String): Boolean {
        if (pString.isEmpty())
            return false

        val patt = Pattern.compile("^[a-zA-ZÀ-ÿñÑ\\s]*$")
        val match = patt.matcher(pString)
        return match.matches()
    }

    /**
     * Trims the name, then requires at least five characters and only accepted letters; every
     * failure shows the same hint. E.g. "Ana" fails on length, "Ana Li" passes.
     */
    private fun isPersonNameValid(): Boolean {
        completeNameEditText.text?.let {
            if (it.trim().isEmpty()) {
                completeNameTextInputLayout.error = getString(R.string.card_name_error_hint)
                completeNameTextInputLayout.isErrorEnabled = true
                return false
            } else {
                if (it.trim().length < 5) {
                    completeNameTextInputLayout.error = getString(R.string.card_name_error_hint)
                    completeNameTextInputLayout.isErrorEnabled = true
                    return false
                } else if (!isOnlyAcceptedLetters(it.toString().trim())) {
                    completeNameTextInputLayout.isErrorEnabled = true
                    completeNameTextInputLayout.error = getString(R.string.card_name_error_hint)
                    return false
                } else {
                    completeNameTextInputLayout.error = null
                    completeNameTextInputLayout.isErrorEnabled = false
                    return true
                }
            }
        }

        // Reached only when the field's text is null.
        return false
    }

    /**
     * Counts characters after removing spaces and accepts exactly 15: fewer shows the generic
     * number hint, more shows the card_amex_number_error_hint text. E.g. "3782 822463 10005" has
     * 15 digits and passes, while a 16-digit number is rejected.
     */
    private fun isCardNumberValid(): Boolean {
        cardNumberMaskedEditText.text?.let {
            if (it.trim().isEmpty()) {
                cardNumberTextInputLayout.error = getString(R.string.card_number_error_hint)
                cardNumberTextInputLayout.isErrorEnabled = true
                return false
            } else {
                if (it.toString().replace(" ", "").length < 15) {
                    cardNumberTextInputLayout.error = getString(R.string.card_number_error_hint)
                    cardNumberTextInputLayout.isErrorEnabled = true
                    return false
                } else if (it.toString().replace(" ", "").length > 15) {
                    cardNumberTextInputLayout.error = getString(R.string.card_amex_number_error_hint)
                    cardNumberTextInputLayout.isErrorEnabled = true
                    return false
                } else {
                    cardNumberTextInputLayout.error = null
                    cardNumberTextInputLayout.isErrorEnabled = false
                    return true
                }
            }
        }

        return false
    }

    /**
     * Needs more than four trimmed characters, then splits on "/" into a month and a two-digit
     * year prefixed with "20". E.g. "12/27" gives month 12 and year 2027. Text without a slash or
     * with non-digits throws inside the try, which returns false without changing the error shown.
     */
    private fun isExpirationDateValid(): Boolean {
        return try {
            expirationEditText.text?.let {
                if (it.trim().length <= 4) {
                    expirationDateTextInputLayout.error = getString(R.string.card_expiration_error_hint)
                    expirationDateTextInputLayout.isErrorEnabled = true
                    return false
                } else {
                    it.trim().split("/").let { splitExpDate ->
                        if (splitExpDate.isNotEmpty()) {
                            val month = splitExpDate[0].toInt()
                            val year = "20${splitExpDate[1]}".toInt()
                            if (!isDateValid(month, year)) {
                                expirationDateTextInputLayout.error =
                                    requireActivity().getString(R.string.card_expiration_error_hint)
                                expirationDateTextInputLayout.isErrorEnabled = true
                                return false
                            } else {
                                expirationDateTextInputLayout.error = null
                                expirationDateTextInputLayout.isErrorEnabled = false
                                return true
                            }
                        } else {
                            expirationDateTextInputLayout.error = null
                            expirationDateTextInputLayout.isErrorEnabled = false
                            return true
                        }
                    }
                }
            } ?: return false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Compares against the device calendar; Calendar.MONTH is zero-based, hence the +1.
     */
    private fun isDateValid(month: Int, year: Int): Boolean {
        val cal = Calendar.getInstance()
        val yearNow = cal[Calendar.YEAR]
        val monthNow = cal[Calendar.MONTH] + 1
        if (month in 1..12) {
            // Rejects years before the current one, earlier months of the current year, and years
            // more than 15 ahead. With the clock in month 3 of year Y, month 2 of Y fails, month 3
            // of Y passes, year Y+15 passes and Y+16 fails.
            if (year < yearNow) return false else if (year == yearNow && month < monthNow) return false else if (year > yearNow + 15) return false
        } else return false
        return true
    }

    /**
     * Requires at least four trimmed characters; a CVV of four characters also decides the payment
     * type in callAddPaymentInstruction.
     */
    private fun isCVVValid(): Boolean {
        cVVEditText.text?.let {
            if (it.trim().length < 4) {
                cVVTextInputLayout.error = getString(R.string.card_amex_cvv_error_hint)
                cVVTextInputLayout.isErrorEnabled = true
                return false
            } else {
                cVVTextInputLayout.error = null
                cVVTextInputLayout.isErrorEnabled = false
                return true
            }
        }

        return false
    }

    /**
     * A CVV text of exactly four characters selects the American Express path; any other length
     * selects the card path.
     */
    private fun callAddPaymentInstruction() {
        val paymentType = if (cVVEditText.text.length == 4) {
            AMERICAN_EXPRESS_TYPE
        } else {
            CARD_TYPE
        }

        // The stored checkout type depends on the flow: "1" or the credit flow gives "2", "2"
        // gives "10", "3" gives "16"; other flow values leave the preference unchanged. The result
        // handlers overwrite it again on success.
        if (paymentFlowType == "1" || paymentFlowType == requireActivity().getString(R.string.flow_credit_name))
            setPrefe("nTipoCheckout", "2")
        else if (paymentFlowType == "2")
            setPrefe("nTipoCheckout", "10")
        else if (paymentFlowType == "3")
            setPrefe("nTipoCheckout", "16")

        var itemPaymentType = paymentType
        // In flow "3" a plain card is relabeled as the employee type, which still routes to
        // payWithCard in the when below.
        if (paymentFlowType == "3" && itemPaymentType == CARD_TYPE)
            itemPaymentType = AMERICAN_EXPRESS_EMPLOYEE_TYPE

        Log.d("nTipoTarjeta", "$itemPaymentType")

        // Stores the number with spaces turned into dashes, e.g. "3782 822463 10005" becomes
        // "3782-822463-10005", and the expiry text exactly as entered.
        setSecurePrefe(
            "nTarjeta", cardNumberMaskedEditText.text.toString().trim().replace(" ", "-")
        )
        setSecurePrefe("cFechaVencimientoTarjeta", expirationEditText.text.toString())

        when (itemPaymentType) {
            CARD_TYPE -> payWithCard()
            AMERICAN_EXPRESS_TYPE -> payWithAMEX()
            AMERICAN_EXPRESS_EMPLOYEE_TYPE -> payWithCard()
        }
    }

    /**
     * Shows the progress dialog, stores the CVV, digits-only number and split expiry in secure
     * preferences, then builds the request for the current flow. Flow "2" sends an employee
     * request; flows "1", "3" and the credit flow send a credit request; any other flow value
     * builds no request.
     */
    private fun payWithAMEX() {
        checkoutActivity.showProgressDialog("Mensaje", "Estamos validando tus datos")
        // Assumes the validated MM/YY form: index 0 is the month and index 1 the two-digit year,
        // sent as "20" plus that year.
        val splitExpirationDate = expirationEditText.text.toString().split("/")
        val cardNumber = cardNumberMaskedEditText.text.toString().trim().replace("-", "").replace(
            " ",
            ""
        )
        setSecurePrefe("pay_data_cc_cvc", cVVEditText.text.toString().trim())
        setSecurePrefe("pay_data_account", cardNumber)
        setSecurePrefe("pay_data_expire_month", splitExpirationDate[0])
        setSecurePrefe("pay_data_expire_year", "20${splitExpirationDate[1]}")

        if (paymentFlowType == "2") {
            // When "bCargoCuentaCorreite" is set, the stored "nCargoCombinadisimo" replaces
            // payment; the replacement stays in the field for any later request from this
            // fragment.
            val bCargoCuentaCorreite = getPrefeBool("bCargoCuentaCorreite", false)
            if (bCargoCuentaCorreite) {
                val nCargoCombinadisimo = getPrefe("nCargoCombinadisimo", "0")
                payment = nCargoCombinadisimo
            }
            val employeeAddPaymentInstructionAMEXRequest =
                AMEXEmployeeAddPaymentInstructionRequest()
            employeeAddPaymentInstructionAMEXRequest.cardNumber = cardNumber
            employeeAddPaymentInstructionAMEXRequest.expirationMonth = splitExpirationDate[0]
            employeeAddPaymentInstructionAMEXRequest.expirationYear = "20${splitExpirationDate[1]}"
            employeeAddPaymentInstructionAMEXRequest.securityCode =
                cVVEditText.text.toString().trim()
            employeeAddPaymentInstructionAMEXRequest.payMethodIdWCS = "AmericanExpress"
            employeeAddPaymentInstructionAMEXRequest.storeId = getPrefe("storeid_default", "")
            employeeAddPaymentInstructionAMEXRequest.addressId = getPrefe("addressId", "")
            employeeAddPaymentInstructionAMEXRequest.blackbox = BLACKBOX
            employeeAddPaymentInstructionAMEXRequest.ipAddress = getPrefe("find_ip", IP)
            employeeAddPaymentInstructionAMEXRequest.saveCard = true

            employeeAddPaymentInstructionAMEXRequest.pagoEmpleado = payment
            employeeAddPaymentInstructionAMEXRequest.salechannel = "APP"
            employeeAddPaymentInstructionAMEXRequest.typeservice = "VENTA"
            employeeAddPaymentInstructionAMEXRequest.IdPlayer =
                getPrefe("pushUserId", "")
            employeeAddPaymentInstructionAMEXRequest.FlagRiesgo = ""
            // Of the three requests built here, only the employee one carries orderId.
            employeeAddPaymentInstructionAMEXRequest.orderId = getPrefe("orderId")

            this.employeeAddPaymentInstructionAMEXRequest =
                employeeAddPaymentInstructionAMEXRequest
            // Set before the request so onAddPaymentInstructionSuccess routes the response to
            // setAMEXEmployeeResult.
            checkoutActivity.cardPaymentSelected = AMERICAN_EXPRESS_EMPLOYEE_TYPE
            checkoutViewModel.callAddPaymentInstructionAMEXEmployee(this.employeeAddPaymentInstructionAMEXRequest)
        } else if (paymentFlowType == "1" || paymentFlowType == "3" || paymentFlowType == requireActivity().getString(R.string.flow_credit_name)) {
            val amexCreditVeldedexAddPaymentInstructionRequest =
                AMEXCreditVeldedexAddPaymentInstructionRequest()
            amexCreditVeldedexAddPaymentInstructionRequest.cardNumber = cardNumber
            amexCreditVeldedexAddPaymentInstructionRequest.expirationMonth = splitExpirationDate[0]
            amexCreditVeldedexAddPaymentInstructionRequest.expirationYear =
                "20${splitExpirationDate[1]}"
            amexCreditVeldedexAddPaymentInstructionRequest.securityCode =
                cVVEditText.text.toString().trim()
            amexCreditVeldedexAddPaymentInstructionRequest.payMethodIdWCS = "AmericanExpress"
            amexCreditVeldedexAddPaymentInstructionRequest.storeId = getPrefe("storeid_default", "")
            amexCreditVeldedexAddPaymentInstructionRequest.addressId = getPrefe("addressId", "")
            amexCreditVeldedexAddPaymentInstructionRequest.blackbox = BLACKBOX
            amexCreditVeldedexAddPaymentInstructionRequest.ipAddress = getPrefe("find_ip", IP)
            amexCreditVeldedexAddPaymentInstructionRequest.saveCard = true
            // Flow "1" sends the total with shipping added; flow "3" and the credit flow send
            // payment as it is.
            amexCreditVeldedexAddPaymentInstructionRequest.pagoInicial =
                if (paymentFlowType == "1") {
                    getTotalWithShipping()
                } else {
                    payment
                }
            amexCreditVeldedexAddPaymentInstructionRequest.salechannel = "APP"
            amexCreditVeldedexAddPaymentInstructionRequest.typeservice = "VENTA"
            amexCreditVeldedexAddPaymentInstructionRequest.IdPlayer =
                getPrefe("pushUserId", "")
            amexCreditVeldedexAddPaymentInstructionRequest.FlagRiesgo = ""

            this.creditAddPaymentInstructionAMEXRequest =
                amexCreditVeldedexAddPaymentInstructionRequest
            // Routes the response to setAMEXCreditResult.
            checkoutActivity.cardPaymentSelected = AMERICAN_EXPRESS_CREDIT_TYPE
            checkoutViewModel.callAddPaymentInstructionAMEXCreditVeldedex(this.creditAddPaymentInstructionAMEXRequest)
        }
    }

    /**
     * Adds the shipping cost to payment when both parse as integers and shipping is positive:
     * payment "1500" with shipping "99" gives "1599", and empty or "0" shipping gives "1500". A
     * parse failure on either value, e.g. payment "1500.50", returns payment unchanged.
     */
    private fun getTotalWithShipping(): String {
        return try {
            val total = payment.toInt()
            checkoutViewModel.shippingCost.value?.let {
                if (it.isNotEmpty() && it.toInt() > 0)
                    return "${payment.toInt() + it.toInt()}"
            }

            total.toString()
        } catch (e: Exception) {
            payment
        }
    }

    /**
     * Handles every path not sent to payWithAMEX through the Banamex request, storing the same
     * secure preferences as payWithAMEX first.
     */
    private fun payWithCard() {
        checkoutActivity.showProgressDialog("Mensaje", "Estamos validando tus datos")
        val splitExpirationDate = expirationEditText.text.toString().split("/")
        setSecurePrefe("pay_data_cc_cvc", cVVEditText.text.toString().trim())
        setSecurePrefe(
            "pay_data_account",
            cardNumberMaskedEditText.text.toString().trim().replace("-", "").replace(
                " ",
                ""
            )
        )
        setSecurePrefe("pay_data_expire_month", splitExpirationDate[0])
        setSecurePrefe("pay_data_expire_year", "20${splitExpirationDate[1]}")

        val addPaymentInstructionRequest = BanamexAddPaymentInstructionRequest()
        addPaymentInstructionRequest.cardNumber =
            cardNumberMaskedEditText.text.toString().trim().replace("-", "").replace(
                " ",
                ""
            )
        addPaymentInstructionRequest.expirationMonth = splitExpirationDate[0]
        addPaymentInstructionRequest.expirationYear = "20${splitExpirationDate[1]}"
        addPaymentInstructionRequest.securityCode = cVVEditText.text.toString().trim()
        addPaymentInstructionRequest.payMethodIdWCS = "Banamex"
        addPaymentInstructionRequest.storeId = getPrefe("storeid_default")
        addPaymentInstructionRequest.addressId = getPrefe("addressId", "")
        addPaymentInstructionRequest.blackbox = BLACKBOX
        // The initial payment is left unset for flow "2" and the credit flow; other flows send
        // payment plus shipping.
        if (paymentFlowType != "2" && paymentFlowType != requireActivity().getString(R.string.flow_credit_name))
            addPaymentInstructionRequest.pagoInicial = getTotalWithShipping()
        // cardBrand and eglobal are sent as these fixed values whatever card number was entered.
        addPaymentInstructionRequest.cardBrand = "MasterCard"
        addPaymentInstructionRequest.eglobal = true
        addPaymentInstructionRequest.salechannel = "APP"
        addPaymentInstructionRequest.typeservice = "VENTA"
        addPaymentInstructionRequest.IdPlayer = getPrefe("pushUserId", "")
        addPaymentInstructionRequest.FlagRiesgo = ""
        addPaymentInstructionRequest.ipAddress = getPrefe("find_ip", IP)

        cardAddPaymentInstructionRequest = addPaymentInstructionRequest
        // Routes the response to setCardResult.
        checkoutActivity.cardPaymentSelected = CARD_TYPE
        checkoutViewModel.callAddPaymentInstructionBanamex(cardAddPaymentInstructionRequest)
    }

    /**
     * Maps the name of the type returned by CardType.detect for the digits-only number to the
     * label given to Tracker; any name not listed is recorded as "Desconocida".
     */
    private fun setCardTracker() {
        when (CardType.detect(
            cardNumberMaskedEditText.text.toString().replace("-", "").replace(" ", "")
        ).toString()) {
            "MASTERCARD" -> Tracker.setTipoPago("Master Card")
            "VISA" -> Tracker.setTipoPago("Visa")
            "DINERS_CLUB" -> Tracker.setTipoPago("Dinners Club")
            "AMERICAN_EXPRESS" -> Tracker.setTipoPago("American Express")
            "DISCOVER" -> Tracker.setTipoPago("Discover")
            "JCB" -> Tracker.setTipoPago("JCB")
            else -> Tracker.setTipoPago("Desconocida")
        }
    }

    /**
     * Saves the first payment instruction's piId when the list is not empty. The handler is chosen
     * from the type code that the sending payWith method stored in
     * checkoutActivity.cardPaymentSelected.
     */
    private fun onAddPaymentInstructionSuccess(response: CardAddPaymentInstructionResponse) {
        if (response.paymentInstruction.isNotEmpty()) {
            setPrefe("paymentInstructionId", response.paymentInstruction[0].piId)
        }

        when (checkoutActivity.cardPaymentSelected) {
            AMERICAN_EXPRESS_TYPE -> setAMEXResult(response)
            AMERICAN_EXPRESS_EMPLOYEE_TYPE -> setAMEXEmployeeResult(response)
            AMERICAN_EXPRESS_CREDIT_TYPE -> setAMEXCreditResult(response)
            CARD_TYPE -> setCardResult(response)
        }
    }

    /**
     * Checks in order: a non-empty errors list shows its first message, a non-empty reasonCode
     * shows a generic message, and errorCode "-99" shows the server's userMessage. Only when all
     * three pass does it store checkout type "16", the initial payment and card flags, and reset
     * the Visa flow.
     */
    private fun setAMEXCreditResult(response: CardAddPaymentInstructionResponse) {
        if (response.errors.isNotEmpty()) {
            checkoutActivity.showBottomSheetDialog(
                getString(R.string.service_error_title),
                message = response.errors[0].errorMessage,
                isEditAddress = false,
                isBackToStartError = false
            )
        } else {
            if (response.reasonCode.isNotEmpty()) {
                checkoutActivity.showBottomSheetDialog(
                    title = getString(R.string.service_error_title),
                    message = getString(R.string.something_happened_error_label),
                    isEditAddress = false,
                    isBackToStartError = false
                )
            } else {
                if (response.errorCode == "-99") {
                    checkoutActivity.showBottomSheetDialog(
                        title = getString(R.string.service_error_title),
                        message = response.userMessage,
                        isEditAddress = false,
                        isBackToStartError = false
                    )
                } else {
                    setPrefeBool("bPagoInicial", true)
                    setPrefeBool("bTarjeta", true)
                    setPrefe("nTipoCheckout", "16")
                    setVisaUserFlowToFalse()
                }
            }
        }
    }

    /**
     * Same three checks as setAMEXCreditResult; success stores checkout type "10" and resets the
     * Visa flow, without touching the card flag.
     */
    private fun setAMEXEmployeeResult(response: CardAddPaymentInstructionResponse) {
        if (response.errors.isNotEmpty()) {
            checkoutActivity.showBottomSheetDialog(
                getString(R.string.service_error_title),
                message = response.errors[0].errorMessage,
                isEditAddress = false,
                isBackToStartError = false
            )
        } else {
            if (response.reasonCode.isNotEmpty()) {
                checkoutActivity.showBottomSheetDialog(
                    title = getString(R.string.service_error_title),
                    message = getString(R.string.something_happened_error_label),
                    isEditAddress = false,
                    isBackToStartError = false
                )
            } else {
                if (response.errorCode == "-99") {
                    checkoutActivity.showBottomSheetDialog(
                        title = getString(R.string.service_error_title),
                        message = response.userMessage,
                        isEditAddress = false,
                        isBackToStartError = false
                    )
                } else {
                    setPrefe("nTipoCheckout", "10")
                    setVisaUserFlowToFalse()
                }
            }
        }
    }

    /**
     * Same three checks as setAMEXCreditResult; success stores checkout type "2", sets the card
     * flag and resets the Visa flow.
     */
    private fun setAMEXResult(response: CardAddPaymentInstructionResponse) {
        if (response.errors.isNotEmpty()) {
            checkoutActivity.showBottomSheetDialog(
                getString(R.string.service_error_title),
                message = response.errors[0].errorMessage,
                isEditAddress = false,
                isBackToStartError = false
            )
        } else {
            if (response.reasonCode.isNotEmpty()) {
                checkoutActivity.showBottomSheetDialog(
                    title = getString(R.string.service_error_title),
                    message = getString(R.string.something_happened_error_label),
                    isEditAddress = false,
                    isBackToStartError = false
                )
            } else {
                if (response.errorCode == "-99") {
                    checkoutActivity.showBottomSheetDialog(
                        title = getString(R.string.service_error_title),
                        message = response.userMessage,
                        isEditAddress = false,
                        isBackToStartError = false
                    )
                } else {
                    setPrefe("nTipoCheckout", "2")
                    setPrefeBool("bTarjeta", true)
                    setVisaUserFlowToFalse()
                }
            }
        }
    }

    /**
     * Sets "bTarjeta" before looking at the response, so it is true even when an error sheet is
     * shown. Errors are detected by the errors list, then by a non-empty errorCode or code, rather
     * than by reasonCode and "-99".
     */
    private fun setCardResult(response: CardAddPaymentInstructionResponse) {
        setPrefeBool("bTarjeta", true)

        if (response.errors.isNotEmpty()) {
            checkoutActivity.showBottomSheetDialog(
                getString(R.string.service_error_title),
                message = response.errors[0].errorMessage,
                isEditAddress = false,
                isBackToStartError = false
            )
        } else {
            if (response.errorCode.isNotEmpty() || response.code.isNotEmpty()) {
                checkoutActivity.showBottomSheetDialog(
                    title = getString(R.string.service_error_title),
                    message = getString(R.string.something_happened_error_label),
                    isEditAddress = false,
                    isBackToStartError = false
                )
            } else {
                // Each of flows "1", "2", "3" and the credit flow stores checkout type "17"; other
                // flow values keep the type set in callAddPaymentInstruction, and the Visa flow is
                // reset in every case.
                if (paymentFlowType == "1" || paymentFlowType == "3" || paymentFlowType == requireActivity().getString(
                        R.string.flow_credit_name
                    )
                ) {
                    setPrefe("nTipoCheckout", "17")
                    setPrefeBool("bTarjeta", true)
                } else if (paymentFlowType == "2") {
                    setPrefe("nTipoCheckout", "17")
                }
                setVisaUserFlowToFalse()
            }
        }
    }

    /**
     * Publishes a new VisaUserFlow with both flags false to the shared view model, so any observer
     * of visaUserFlow receives that state. It assigns value directly, so it must run on the main
     * thread, as the observer callbacks that call it do.
     */
    private fun setVisaUserFlowToFalse() {
        val visaUserFlow = VisaUserFlow()
        visaUserFlow.fromVisaWebView = false
        visaUserFlow.fromVisaCardList = false
        checkoutViewModel.visaUserFlow.value = visaUserFlow
    }
}
