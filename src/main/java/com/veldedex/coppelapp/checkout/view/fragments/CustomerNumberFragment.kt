/*
 * Collects a customer number and a birth date during checkout, checks both locally, then chains
 * two view-model requests before moving to the credit screen. Continue or the keyboard's Done key
 * runs getClientId, which validates the fields, sets isContinueBtnPressed and asks for usable
 * payment methods. The paymentsMethods observer then sends a credit calculation built from stored
 * preferences and the form. The creditCalc observer stores the result and navigates. Both
 * observers act only while isContinueBtnPressed is set, and it is cleared on success or on any
 * error, whose code and message choose a field error, an inline alert or a bottom sheet.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.credit.RequestCalculatePayment
import com.veldedex.coppelapp.checkout.model.paymentMethods.DataPaymentMethod
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.google.android.material.textfield.TextInputLayout
import com.vicmikhailau.maskededittext.MaskedEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CustomerNumberFragment : Fragment() {

    private lateinit var customerNumberTextInputLayout: TextInputLayout
    private lateinit var customerNumberEditText: EditText
    private lateinit var birthDateTextInputLayout: TextInputLayout
    private lateinit var birthDateMaskedEditText: MaskedEditText
    private lateinit var continueBtn: Button
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var requestCalculatePayment: RequestCalculatePayment
    private lateinit var alertErrorLayout: LinearLayout
    private lateinit var alertErrorText: TextView
    /**
     * Set when valid input is submitted and cleared after a credit result or an error. The
     * LiveData observers check it before calling the next step or navigating.
     */
    private var isContinueBtnPressed = false
    private var isFixedTerm = false
    private var isCustomerNumber = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle both flags keep their false default.
        arguments?.let {
            isFixedTerm = it.getBoolean(FIXED_TERM)
            isCustomerNumber = it.getBoolean(CUSTOMER_NUMBER)
        }

        // The view model is scoped to the host activity, so its LiveData is shared with anything
        // else using that activity's provider. The cast throws if the host is not a
        // CheckoutActivity. Both lateinit fields stay unset if the fragment has no activity here.
        activity?.let {
            checkoutViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
            checkoutActivity = it as CheckoutActivity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_customer_number, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the toolbar label, home button and stepper show step two again
        // after returning from another screen.
        checkoutActivity.toolbarLabel?.text = getString(R.string.payment_methods_label)
        checkoutActivity.homeButton.visibility = View.VISIBLE
        checkoutActivity.showAndSelectStepperNumber(StateProgressBar.StateNumber.TWO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset before the observers attach, so this screen starts with the flag false.
        checkoutViewModel.isCreditPaymentInstructions.value = false
        // Views must be bound first because the observers, the listeners and the click handler all
        // use these lateinit fields.
        initViews(view)
        setupObservers()
        initEditTextListeners()
        continueBtn.setOnClickListener {
            getClientId()
        }
    }

    private fun initEditTextListeners() {
        customerNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Validates on every keystroke so errors appear while typing. Blank text, after
            // trimming, clears the error instead of flagging the field as invalid.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                customerNumberEditText.text?.let {
                    if (it.trim().isNotEmpty()) {
                        isCustomerNumberValid()
                    } else {
                        customerNumberTextInputLayout.error = null
                        customerNumberTextInputLayout.isErrorEnabled = false
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        birthDateMaskedEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Same live pattern as the customer number: non-blank text is fully validated,
            // including the age check, and blank text clears the error.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                birthDateMaskedEditText.text?.let {
                    if (it.trim().isNotEmpty()) {
                        isValidBirthDate()
                    } else {
                        birthDateTextInputLayout.error = null
                        birthDateTextInputLayout.isErrorEnabled = false
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        birthDateMaskedEditText.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                getClientId()
            }
            false
        }
    }

    /**
     * Saves both form values to preferences, then builds the credit-calculation request. The
     * response arrives through the creditCalc or error observer.
     */
    private fun callCalculateInitialPayment(creditId: String) {
        checkoutActivity.showProgressDialog(
            getString(R.string.loading_waiting_moment_message),
            getString(R.string.loading_information_label)
        )
        Helpers.setPrefe("nCliente", customerNumberEditText.text.toString())
        Helpers.setPrefe("dFechaNacimiento", birthDateMaskedEditText.text.toString())

        requestCalculatePayment = RequestCalculatePayment().apply {
            this.storeId = Helpers.getPrefe("storeid_default", "")
            this.orderId = Helpers.getPrefe("orderId", "")
            this.email = Helpers.getPrefe("emailCliente", "")
            this.token = creditId
            this.iCliente = customerNumberEditText.text.toString()
            (checkoutViewModel.userContact.value)?.let {
                this.sEstado = Helpers.removeAccents(it.stateName).uppercase()
            }
            this.shippingTag = getShippingFlag()
            this.fechaNacimiento = birthDateMaskedEditText.text.toString()
            this.digital = "0"
        }
        checkoutViewModel.callCreditCalc(requestCalculatePayment)
    }

    /**
     * Returns "true" only when the shipping cost parses as an integer above zero.
     */
    private fun getShippingFlag(): String {
        checkoutViewModel.shippingCost.value?.let {
            // The elvis binds tighter than >, so this is (parsed ?: 0) > 0. For example "150"
            // gives "true", while "0" or "12.5" (not an Int) gives "false". A null cost falls
            // through to "false".
            return (it.toIntOrNull() ?: 0 > 0).toString()
        }
        return "false"
    }

    private fun getClientId() {
        // The progress dialog opens before validation; the invalid branch closes it again, and on
        // the valid branch the paymentsMethods or error observer closes it.
        checkoutActivity.showProgressDialog(
            getString(R.string.loading_waiting_moment_message),
            getString(R.string.loading_information_label)
        )
        alertErrorLayout.visibility = View.GONE
        // Validation sets the field error texts as a side effect, so failing fields are marked
        // when the sheet appears.
        if (inputsAreValid()) {
            isContinueBtnPressed = true
            alertErrorLayout.visibility = View.GONE
            hideKeyboard()
            // The payment-methods result is not returned here; it arrives in the paymentsMethods
            // observer, which continues the flow only because the flag was just set.
            checkoutViewModel.callUsablePaymentMethods(
                DataPaymentMethod(
                    Helpers.getPrefe("storeid_default", ""),
                    Helpers.getPrefe("orderId", "")
                )
            )
        } else {
            alertErrorLayout.visibility = View.GONE
            checkoutActivity.hideProgressDialog()
            hideKeyboard()
            checkoutActivity.showBottomSheetDialog(
                getString(R.string.alertError),
                getString(R.string.wrong_data),
                isEditAddress = false,
                isBackToStartError = false
            )
        }
    }

    private fun hideKeyboard() {
        // Does nothing when no view in the activity has focus, since there is no window token to
        // hide the keyboard from.
        requireActivity().currentFocus?.let { view ->
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun onGetCreditCalc() {
        checkoutActivity.goToVeldedexCredit()
    }

    private fun setupObservers() {
        checkoutViewModel.run {
            // Every emission hides the progress dialog. The flag is left set so the creditCalc
            // observer can finish the flow after the calculation call made here.
            paymentsMethods.observe(viewLifecycleOwner) {
                checkoutActivity.hideProgressDialog()
                it?.let { paymentMethods ->
                    if (isContinueBtnPressed) {
                        callCalculateInitialPayment(paymentMethods.creditId)
                    }
                }
            }
            // Clears the flag before navigating so a later emission of the same LiveData does not
            // navigate again. The result is copied into calculateInitialPaymentData for use after
            // navigation.
            creditCalc.observe(viewLifecycleOwner) { creditCalc ->
                checkoutActivity.hideProgressDialog()
                creditCalc?.let {
                    if (isContinueBtnPressed) {
                        isContinueBtnPressed = false
                        this.calculateInitialPaymentData.value = it
                        onGetCreditCalc()
                    }
                }
            }
            // Uses the error code as the log tag. Clearing the flag stops later payment-method or
            // credit emissions from continuing this submission.
            error.observe(viewLifecycleOwner) { error ->
                Log.e(error.errorCode, error.userMessage)
                isContinueBtnPressed = false
                checkoutActivity.hideProgressDialog()
                showErrorMessage(error.errorCode, error.userMessage)
            }
        }
    }

    private fun showErrorMessage(errorCode: String, errorMessage: String) {
        // Matched case-insensitively anywhere in the message. An exhausted-attempts message goes
        // to the inline alert whatever its code, before the code is examined.
        val isDecreasedAttempts = errorMessage.contains("Ya no te quedan intentos", true)

        if (isDecreasedAttempts) {
            alertErrorLayout.visibility = View.VISIBLE
            alertErrorText.text = errorMessage
        } else if (errorMessage.isEmpty()) {
            checkoutActivity.showBottomSheetDialog(
                getString(R.string.alertError),
                getString(R.string.something_happened_error_label),
                isEditAddress = false,
                isBackToStartError = false
            )
        } else {
            // Example: code "ERROR" with a message lacking the initial-payment phrase is shown
            // under the birth date field. "ERRORCLIENTE" marks the customer number field. Any
            // other unlisted code opens a bottom sheet with the server message.
            when (errorCode) {
                "ERROR" -> {
                    if (errorMessage.contains("No pudimos calcular el pago inicial", true)) {
                        alertErrorLayout.visibility = View.VISIBLE
                        alertErrorText.text = errorMessage
                    } else {
                        birthDateTextInputLayout.error = errorMessage
                        birthDateTextInputLayout.isErrorEnabled = true
                    }
                }
                "ERRORCLIENTE" -> {
                    // The server message is ignored here and the local invalid-number text is
                    // shown instead.
                    customerNumberTextInputLayout.error = getString(R.string.invalid_client_number)
                    customerNumberTextInputLayout.isErrorEnabled = true
                }
                // Error code "0" shows no message
                "0" -> {}
                else -> checkoutActivity.showBottomSheetDialog(
                    getString(R.string.alertError),
                    errorMessage,
                    isEditAddress = false,
                    isBackToStartError = false
                )
            }
        }
    }

    private fun initViews(view: View) {
        customerNumberTextInputLayout = view.findViewById(R.id.customerNumberTextInputLayout)
        customerNumberEditText = view.findViewById(R.id.customerNumberEditText)
        birthDateTextInputLayout = view.findViewById(R.id.birthDateTextInputLayout)
        birthDateMaskedEditText = view.findViewById(R.id.birthDateMaskedEditText)
        continueBtn = view.findViewById(R.id.continueBtn)
        alertErrorLayout = view.findViewById(R.id.alertErrorLayout)
        alertErrorText = view.findViewById(R.id.alertErrorText)
    }

    private fun inputsAreValid(): Boolean {
        // Short-circuits: if the customer number fails, the birth date is not checked and its
        // error text is not updated.
        return isCustomerNumberValid() && isValidBirthDate()
    }

    /**
     * Only length is checked: any text of six or more characters passes, whatever the characters.
     * Empty and short input get the same message. Each call also sets or clears the field error.
     */
    fun isCustomerNumberValid(): Boolean {
        customerNumberEditText.text.toString().apply {
            when {
                this.isEmpty() -> {
                    customerNumberTextInputLayout.error =
                        getString(R.string.invalid_client_number)
                    customerNumberTextInputLayout.isErrorEnabled = true
                    return false
                }

                this.length < 6 -> {
                    customerNumberTextInputLayout.error =
                        getString(R.string.invalid_client_number)
                    customerNumberTextInputLayout.isErrorEnabled = true
                    return false
                }
                else -> {
                    customerNumberTextInputLayout.error = null
                    customerNumberTextInputLayout.isErrorEnabled = false
                    return true
                }
            }
        }
    }

    fun isValidBirthDate(): Boolean {
        // The non-null assertion throws if the masked field reports null text.
        val birthDateText = birthDateMaskedEditText.text!!

        when {
            // Ten characters is the full dd/MM/yyyy length, so a partly filled mask fails here.
            birthDateText.length < 10 -> {
                birthDateTextInputLayout.error = getString(R.string.invalid_birth_date)
                birthDateTextInputLayout.isErrorEnabled = true
                return false
            }

            else -> {
                // Day and month parts that are missing or not numeric become 0 and are rejected. A
                // value such as 31/02/2000 passes these range checks and is rejected later by the
                // strict parse.
                val date = birthDateMaskedEditText.text.toString().split("/")
                val day = date.getOrNull(0)?.toIntOrNull() ?: 0
                val month = date.getOrNull(1)?.toIntOrNull() ?: 0
                return when {
                    day > 31 || day == 0 -> {
                        birthDateTextInputLayout.error = getString(R.string.invalid_birth_date)
                        birthDateTextInputLayout.isErrorEnabled = true
                        false
                    }
                    month > 12 || month == 0 -> {
                        birthDateTextInputLayout.error = getString(R.string.invalid_birth_date)
                        birthDateTextInputLayout.isErrorEnabled = true
                        false
                    }
                    else -> {
                        isAverageAgeValid()
                    }
                }
            }
        }
    }

    private fun isAverageAgeValid(): Boolean {
        try {
            // Non-lenient parsing makes impossible dates such as 31/02/2000 throw a
            // ParseException. The catch returns false without changing the field's error text.
            val dateFormat = SimpleDateFormat("dd/MM/yyyy")
            dateFormat.isLenient = false
            return birthDateMaskedEditText.text?.let {
                val dateOfBirth = dateFormat.parse(it.toString())
                val currentDate = Date()
                val differenceOfYears = getDifferenceOfYears(dateOfBirth!!, currentDate)
                when {
                    // Accepted ages run from 15 to 108 years inclusive, in whole years as computed
                    // by getDifferenceOfYears.
                    differenceOfYears < 15 -> {
                        birthDateTextInputLayout.error = getString(R.string.minimum_age_label)
                        birthDateTextInputLayout.isErrorEnabled = true
                        return false
                    }

                    differenceOfYears > 108 -> {
                        birthDateTextInputLayout.error = getString(R.string.invalid_birth_date)
                        birthDateTextInputLayout.isErrorEnabled = true
                        return false
                    }
                    else -> {
                        birthDateTextInputLayout.error = null
                        birthDateTextInputLayout.isErrorEnabled = false
                        return true
                    }
                }
            } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Counts completed years. Example: born 20/08/2000, today 10/03/2024: 2024 - 2000 = 24, and
     * the birth month (August) is later than the current month (March), so the result is 23.
     */
    private fun getDifferenceOfYears(birthDate: Date, currentDate: Date): Int {
        val birthDateCalendar = birthDate.getCalendar()
        val currentDateCalendar = currentDate.getCalendar()
        var differenceOfYears =
            currentDateCalendar[Calendar.YEAR] - birthDateCalendar[Calendar.YEAR]
        if (birthDateCalendar[Calendar.MONTH] > currentDateCalendar[Calendar.MONTH] ||
            birthDateCalendar[Calendar.MONTH] == currentDateCalendar[Calendar.MONTH] &&
            birthDateCalendar[Calendar.DAY_OF_MONTH] > currentDateCalendar[Calendar.DAY_OF_MONTH]
        ) {
            differenceOfYears -= 1
        }
        return differenceOfYears
    }

    private fun Date.getCalendar(): Calendar {
        // A Locale.US calendar is Gregorian. It uses the default time zone, like the parsed date
        // and Date().
        val calendar = Calendar.getInstance(Locale.US)
        calendar.time = this
        return calendar
    }

    companion object {

        /**
         * Bundle keys written by newInstance and read back in onCreate.
         */
        private const val FIXED_TERM = "bPlazoFijo"
        private const val CUSTOMER_NUMBER = "bNumeroCliente"

        /**
         * Creates the fragment with both flags in its arguments, so they are restored by onCreate.
         */
        @JvmStatic
        fun newInstance(isFixedTerm: Boolean, isCustomerNumber: Boolean) =
            CustomerNumberFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(FIXED_TERM, isFixedTerm)
                    putBoolean(CUSTOMER_NUMBER, isCustomerNumber)
                }
            }
    }
}
