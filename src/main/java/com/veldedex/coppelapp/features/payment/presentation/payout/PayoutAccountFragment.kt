/*
 * Collects card details for paying the accounts held in the shared PaymentViewModel's
 * finalCreditAccounts, checks them after every edit, and submits a FinishPaymentRequest whose
 * amount is summed from each account's chosen payment option. When pay is tapped, the payment is
 * either finished at once or, if the current payment id was already put into a request, a fresh id
 * is fetched first through getPayment. The getPaymentState observer stores that id and then
 * finishes the payment. The finish observer sends success to analytics and the thank-you page, and
 * sends failures to errorValidator, which maps error codes to error screens or, for -12, fetches a
 * new id and retries. The paymentID field links these paths by remembering the last id written
 * into a request.
 */
package com.veldedex.coppelapp.features.payment.presentation.payout

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.features.payment.data.remote.request.FinishPaymentRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.GetPaymentRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import com.veldedex.coppelapp.features.payment.domain.model.Detail
import com.veldedex.coppelapp.features.payment.domain.model.Payments
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.helpers.CardType
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.onesignal.OneSignal
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentPayoutAccountBinding
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import java.util.HashMap
import java.util.regex.Pattern
import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime

/**
 * The annotation is paired with the Hilt_PayoutAccountFragment superclass, which Hilt generates to
 * inject this fragment.
 */
@AndroidEntryPoint
class PayoutAccountFragment : Hilt_PayoutAccountFragment() {

    private lateinit var binding: FragmentPayoutAccountBinding
    private var creditViewModel: CreditViewModel? = null
    /**
     * Scoped to the hosting activity, so finalCreditAccounts, creditPayment, creditThirdPayment
     * and creditCard are shared with the other fragments of that activity.
     */
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    private lateinit var payoutAccountAdapter: PayoutAccountAdapter
    /**
     * Assigned in onCreate by casting the host activity, so hosting this fragment anywhere other
     * than PaymentActivity throws a ClassCastException there.
     */
    private lateinit var paymentActivity: PaymentActivity
    /**
     * Comes from the thirdAccount argument and defaults to false; it selects the LiveData that
     * receives a fetched payment, the push tag, whether numberClient is sent, and the thank-you
     * page variant.
     */
    private var thirdAccount = false
    /**
     * Holds the id that setPayoutData last wrote into a request; the pay button compares it with
     * the current paymentId to choose between finishing directly and fetching a new id first.
     */
    private var paymentID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            paymentActivity = (it as PaymentActivity)
            creditViewModel = ViewModelProvider(it).get(CreditViewModel::class.java)
        }
        arguments?.let {
            thirdAccount = it.getBoolean("thirdAccount", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tags and the summary read finalCreditAccounts as it is when the view is created. The
        // observers are bound to viewLifecycleOwner, so they stop with the view and are attached
        // again when it is recreated.
        setOneSignalTags()
        initPaymentViewData()
        observerGetPaymentState()
        observeFinishFragment()
        initTextWatchers()

        binding.cardCheckoutLayout.cvvEditText.setOnEditorActionListener(
            TextView.OnEditorActionListener { view, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    paymentActivity.hideSoftKeyboard()
                }
                // Returning false lets the default handling of the editor action run after the
                // keyboard is hidden.
                return@OnEditorActionListener false
            }
        )

        binding.cardCheckoutLayout.cameraButton.setOnClickListener {
            scanCard()
            paymentActivity.sendToFirebaseCaptureCard()
        }

        binding.payButton.setOnClickListener {
            // The button stays disabled until errorValidator enables it again, so repeated taps
            // cannot send parallel finish requests while one is pending.
            binding.payButton.isEnabled = false
            binding.payButton.isClickable = false
            val title = getString(R.string.payment_loading_title)
            val message = getString(R.string.payment_loading_message)
            onLoadingDialog(title, message)

            // If finalCreditAccounts has no value, nothing is submitted.
            val payments = paymentViewModel.finalCreditAccounts.value
            payments?.let {
                // A match means this id has already gone out in a request, so a fresh one is
                // fetched and the finish call is made later in setNewSheetNumber; otherwise the
                // current id is sent now.
                if (paymentID == payments.paymentId) {
                    requestNewSheetNumber()
                } else {
                    paymentViewModel.callFinishPayment(setPayoutData())
                }
            }
        }
    }

    private fun observeFinishFragment() {
        // Only states that are no longer loading are handled; a state without finishPayment counts
        // as a failure, and its error code goes to errorValidator.
        paymentViewModel.getFinishPaymentState.observe(viewLifecycleOwner, Observer { state ->
            if (!state.isLoading) {
                state.finishPayment?.let {
                    // successPayoutEvent catches its own exceptions, so an analytics failure
                    // cannot stop the thank-you navigation below.
                    successPayoutEvent()
                    paymentActivity.sendToFirebasePayout()
                    if (thirdAccount) {
                        paymentActivity.setThankYouPageFragment(true)
                    } else {
                        paymentActivity.setThankYouPageFragment(false)
                    }
                } ?: errorValidator(ErrorResponse(errorCode = state.error))
            }
        })
    }

    private fun observerGetPaymentState() {
        // Receives the answer to requestNewSheetNumber, from the pay button or from the -12 branch
        // of errorValidator, and continues into setNewSheetNumber to finish the payment.
        paymentViewModel.getPaymentState.observe(viewLifecycleOwner, Observer { state ->
            if (!state.isLoading) {
                state.payments?.let {
                    if (thirdAccount) {
                        // The fetched payment goes to creditThirdPayment or creditPayment
                        // depending on thirdAccount, so the two flows keep separate copies.
                        paymentViewModel.creditThirdPayment.value = it
                    } else {
                        paymentViewModel.creditPayment.value = it
                    }
                    setNewSheetNumber(it)
                } ?: errorValidator(ErrorResponse(errorCode = state.error))
            }
        })
    }

    private fun requestNewSheetNumber() {
        val finalPayment = paymentViewModel.finalCreditAccounts.value
        // The request is keyed only by the client number of the accounts being paid.
        val payment = GetPaymentRequest(finalPayment?.numberClient.toString())
        paymentViewModel.getPayment(payment)
    }

    private fun setNewSheetNumber(payments: Payments) {
        paymentViewModel.finalCreditAccounts.value?.let {
            // Overwrites paymentId on the shared object in place before building the request, so
            // setPayoutData sends the new id and records it in paymentID.
            it.paymentId = payments.paymentId
            paymentViewModel.callFinishPayment(setPayoutData())
        }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPayoutAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initPaymentViewData() {
        paymentViewModel.finalCreditAccounts.value?.let {
            initTotalAccountRecycler(it)
            paymentActivity.sendToFirebaseAccountsToPayment(it)
            // The same total is shown twice: once through the price string resource and once with
            // a dollar sign in front.
            binding.cardPayoutLayout.totalAmountText.text = getString(R.string.cart_price_holder,
                Utilities.DecimalNumberParser(setTotalAmount(it.payments)))
            binding.paymentAmount.text = "$" + Utilities.DecimalNumberParser(setTotalAmount(it.payments))
        }
    }

    private fun initTotalAccountRecycler(accounts: Payments) {
        activity?.let {
            val recycler = binding.cardPayoutLayout.accountsRecycler
            val mLayoutManager = LinearLayoutManager(it)
            // The adapter receives the same payments list that setTotalAmount and setDetailArray
            // read.
            payoutAccountAdapter = PayoutAccountAdapter(accounts.payments, it)

            recycler.layoutManager = mLayoutManager
            recycler.adapter = payoutAccountAdapter
            // Nested scrolling is turned off so that the list scrolls with its parent layout.
            recycler.isNestedScrollingEnabled = false
        }
    }

    private fun initTextWatchers() {
        // Each of the four watchers runs the full form check after every change, including text
        // set by the card scanner result.
        binding.cardCheckoutLayout.numberEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                validateCardForm()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
        binding.cardCheckoutLayout.nameEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                validateCardForm()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
        binding.cardCheckoutLayout.expirationEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                validateCardForm()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.cardCheckoutLayout.cvvEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                validateCardForm()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
    }

    private fun validateCardForm() {
        // Counts passing checks; the pay button is shown only when all four pass and is removed
        // from the layout otherwise.
        var validations = 0

        if (validateNumber()) {
            validations++
        }
        // Because of short-circuiting, the letters check runs only after validateName has passed
        // and cleared the name error.
        if (validateName() && isOnlyAcceptedLetters()) {
            validations++
        }
        // validateDate runs only once the text has at least five characters.
        if (validateExpirationDate() && validateDate()) {
            validations++
        }
        if (validateCvv()) {
            validations++
        }
        binding.payButton.visibility = if (validations == 4) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun validateNumber(): Boolean {
        val cardLayout = binding.cardCheckoutLayout
        return when {
            // Dashes are stripped before counting. Any 15-digit number is rejected, but the error
            // text is set only when CardType detects American Express, so other 15-digit numbers
            // fail while the field's previous error state stays as it was.
            cardLayout.numberEditText.text.toString().replace("-", "").length == 15 -> {
                // American Express (15 Números) not allowed
                if (CardType.detect(cardLayout.numberEditText.text.toString().replace("-", ""))
                        .toString() == "AMERICAN_EXPRESS"
                ) {
                    cardLayout.numberLayout.error = getString(R.string.payment_american_express_not_allowed)
                    cardLayout.numberLayout.isErrorEnabled = true
                }
                return false
            }
            // Fewer than 16 digits, such as 4111-1111-1111 (12 digits), shows the card number
            // hint. Numbers of 16 digits or more pass this check, since no upper limit is checked
            // here.
            cardLayout.numberEditText.text.toString().replace("-", "").length < 16 -> {
                cardLayout.numberLayout.error = getString(R.string.payment_card_number_hint)
                cardLayout.numberLayout.isErrorEnabled = true
                return false
            }
            else -> {
                cardLayout.numberLayout.error = null
                cardLayout.numberLayout.isErrorEnabled = false
                return true
            }
        }
    }

    private fun validateName(): Boolean {
        val cardLayout = binding.cardCheckoutLayout
        return when {
            // Surrounding spaces are ignored, so "Ana " (3 characters after trimming) fails the
            // minimum of five.
            cardLayout.nameEditText.text.toString().trim().length < 5 -> {
                cardLayout.nameLayout.error = getString(R.string.payment_card_name_hint)
                cardLayout.nameLayout.isErrorEnabled = true
                return false
            }
            else -> {
                cardLayout.nameLayout.error = null
                cardLayout.nameLayout.isErrorEnabled = false
                return true
            }
        }
    }

    private fun isOnlyAcceptedLetters(): Boolean {
        val cardLayout = binding.cardCheckoutLayout
        // Accents are stripped before matching, so a name such as "José Núñez" becomes "Jose
        // Nunez" and passes the letters-and-spaces pattern.
        val source = StringUtils.stripAccents(cardLayout.nameEditText.text.toString())
        val regex = "^[a-zA-Z ]+$"

        var isValid = false

        if (source.isNotEmpty()) {
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(source)
            if (!matcher.matches()) {
                cardLayout.nameLayout.error = getString(R.string.payment_card_name_hint)
                cardLayout.nameLayout.isErrorEnabled = true
            }
            // This check sets an error on failure but never clears one; clearing is done by
            // validateName, which runs just before it.
            isValid = matcher.matches()
        }

        return isValid
    }

    private fun validateExpirationDate(): Boolean {
        val cardLayout = binding.cardCheckoutLayout
        return when {
            // Only the length is checked here (five characters, as in MM/YY); validateDate checks
            // the values.
            cardLayout.expirationEditText.text.toString().length < 5 -> {
                cardLayout.expirationLayout.error = getString(R.string.card_expiration_error_hint)
                cardLayout.expirationLayout.isErrorEnabled = true
                return false
            }
            else -> {
                cardLayout.expirationLayout.error = null
                cardLayout.expirationLayout.isErrorEnabled = false
                return true
            }
        }
    }

    private fun validateDate(): Boolean {
        val expirationDate = binding.cardCheckoutLayout.expirationEditText.text.toString().split("/")
        val expirationLayout = binding.cardCheckoutLayout.expirationLayout

        // Text without a slash, or with a part that is not a number, goes to the shared error and
        // returns false.
        val expirationMonth = expirationDate[0].toIntOrNull() ?: return setCardExpirationError()
        // The two-digit year is prefixed with 20, so 07/29 becomes month 7 and year 2029.
        val expirationYear = expirationDate.getOrNull(1)?.let { ("20" + it).toIntOrNull() }
            ?: return setCardExpirationError()

        val curDate = DateTime.now()

        if (1 > expirationMonth || expirationMonth > 12) {
            return setCardExpirationError()
        }

        // Cards that expire in the current month are still accepted, because only earlier months
        // of the current year are rejected below.
        if (expirationYear < curDate.year) {
            return setCardExpirationError()
        }

        if (expirationYear == curDate.year) {
            if (expirationMonth < curDate.monthOfYear().get()) {
                return setCardExpirationError()
            }
        }

        // Expiry years more than 15 years after the current year are rejected.
        if (expirationYear > (curDate.year + 15)) {
            return setCardExpirationError()
        }

        expirationLayout.error = null
        expirationLayout.isErrorEnabled = false

        return true
    }

    /**
     * Returns false so callers can return its result directly as a failed check.
     */
    private fun setCardExpirationError(): Boolean {
        val expirationLayout = binding.cardCheckoutLayout.expirationLayout
        expirationLayout.error = getString(R.string.card_expiration_error_hint)
        expirationLayout.isErrorEnabled = true
        return false
    }

    private fun validateCvv(): Boolean {
        val cardLayout = binding.cardCheckoutLayout
        return when {
            cardLayout.cvvEditText.text.toString().length < 3 -> {
                cardLayout.cvvLayout.error = getString(R.string.payment_card_cvv_hint)
                cardLayout.cvvLayout.isErrorEnabled = true
                return false
            }
            else -> {
                cardLayout.cvvLayout.error = null
                cardLayout.cvvLayout.isErrorEnabled = false
                return true
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens when the fragment is created,
     * as the Activity Result API requires. A result without data, as when the scan is cancelled,
     * is ignored.
     */
    private val scanCardIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { intent ->
            try {
                // A missing or differently typed extra throws here, and the catch below leaves the
                // fields unchanged.
                val scanResult = intent.getParcelableExtra<Parcelable>("io.card.payment.scanResult")!! as CreditCard

                scanResult.cardNumber?.let {
                    // Setting the text fires the number watcher, which checks the form again.
                    binding.cardCheckoutLayout.numberEditText.setText(it)
                }
                val fullExpirationDate: String =
                    scanResult.expiryYear.toString().substring(2)
                var fullExpirationMonth: String =
                    scanResult.expiryMonth.toString()
                // Months below 10 get a leading zero, so 3 becomes "03", which gives the
                // five-character MM/YY form the validators expect.
                if (scanResult.expiryMonth <= 9) {
                    fullExpirationMonth = "0" + scanResult.expiryMonth
                }
                if (scanResult.isExpiryValid) {
                }

                val expirationDate = String.format("%s/%s", fullExpirationMonth, fullExpirationDate)
                binding.cardCheckoutLayout.expirationEditText.setText(expirationDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun scanCard() {
        activity?.let {
            val scanIntent = Intent(it, CardIOActivity::class.java)

            // The scanner asks for the expiry date but not the CVV, so the CVV is always typed by
            // hand.
            scanIntent.putExtra("io.card.payment.requireExpiry", true)
            scanIntent.putExtra("io.card.payment.requireCVV", false)
            scanIntent.putExtra("io.card.payment.requirePostalCode", false)
            scanIntent.putExtra("io.card.payment.hideLogo", true)
            scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false)
            scanIntent.putExtra("io.card.payment.languageOrLocale", "es_MX")

            // The result is handled by scanCardIntentLauncher.
            scanCardIntentLauncher.launch(scanIntent)
        }
    }

    private fun setTotalAmount(list: ArrayList<Payment>): Double {
        var totalPrice : Long = 0
        var specialMoratoriumPrice : Long = 0

        if (list.size > 0) {
            for (data in list) {
                // The payment field selects which amount counts for each account: 1 uses
                // paymentBase, 2 uses balanceWith, 3 uses customPayment, and any other value adds
                // nothing. For example, base 500 with option 1 plus custom 250 with option 3 gives
                // 750.0.
                when (data.payment) {
                    1 -> specialMoratoriumPrice += data.paymentBase
                    2 -> specialMoratoriumPrice += data.balanceWith
                    3 -> specialMoratoriumPrice += data.customPayment
                }
            }
            // Sums are kept as Long and turned into a Double only at the end; an empty list gives
            // 0.0.
            totalPrice += specialMoratoriumPrice
        }

        return totalPrice.toDouble()
    }

    private fun setOneSignalTags() {
        if (thirdAccount) {
            // Third-party payments are tagged with the client number they are paying for, and
            // own-account payments are tagged as abandoned.
            OneSignal.sendTag("num_client_third_payment", "thirdclientnumber=" +
                    paymentViewModel.finalCreditAccounts.value?.numberClient.toString())
        } else {
            OneSignal.sendTag("is_abandoned_payment", "true")
        }
    }

    private fun setPayoutData(): FinishPaymentRequest {
        val finishPaymentRequest = FinishPaymentRequest()
        // Expiry parts are filled only when the text splits into at least two parts on the slash;
        // otherwise both stay empty strings.
        val cardDate = binding.cardCheckoutLayout.expirationEditText.text.toString().split("/")
        var monthEx = ""
        var yearEx = ""
        if (cardDate.isNotEmpty() && cardDate.size > 1) {
            monthEx = cardDate[0]
            yearEx = cardDate[1]
        }

        val finalPayment = paymentViewModel.finalCreditAccounts.value
        finalPayment?.let {
            // Side effect: recording the id here makes the next tap on pay fetch a new id. This
            // also happens when successPayoutEvent calls this method after success.
            paymentID = it.paymentId
            finishPaymentRequest.numberPayment = it.paymentId
            // The amount sent is the same total that the screen shows, converted back to Long.
            finishPaymentRequest.amount = setTotalAmount(it.payments).toLong()

            // The card number is sent exactly as typed, including any dashes.
            finishPaymentRequest.card.numberCard = binding.cardCheckoutLayout.numberEditText.text.toString()
            finishPaymentRequest.card.monthExpiration = monthEx
            finishPaymentRequest.card.yearExpiration = yearEx
            finishPaymentRequest.card.cvv = binding.cardCheckoutLayout.cvvEditText.text.toString()

            finishPaymentRequest.payments = setDetailArray()
            // numberClient is filled only for third-party payments.
            finishPaymentRequest.numberClient = if (thirdAccount) {
                it.numberClient.toString()
            } else {
                ""
            }
            finishPaymentRequest.playerId = Helpers.getPrefe("pushUserId", "")
            // Publishes the built request to the shared view model each time this method runs.
            paymentViewModel.creditCard.value = finishPaymentRequest
        }

        // If finalCreditAccounts has no value, a default request with only the card-independent
        // defaults is returned.
        return finishPaymentRequest
    }

    private fun setDetailArray(): ArrayList<Detail> {
        val listDetail = ArrayList<Detail>()
        val finalPayment = paymentViewModel.finalCreditAccounts.value

        finalPayment?.let {
            if (it.payments.size > 0) {
                for (account in it.payments) {
                    val detail = Detail()
                    detail.invoiceArrange = account.folioArrangement
                    detail.nameAccountApp = account.description
                    detail.invoice = account.commercialInvoice.toString()
                    detail.balanceApp = account.balance.toString()
                    // Any option other than 1 or 2 reports customPayment here. In setTotalAmount
                    // only 3 does, and other values add nothing.
                    detail.yourPayment = when (account.payment) {
                        1 -> account.paymentBase.toString()
                        2 -> account.balanceWith.toString()
                        else -> account.customPayment.toString()
                    }
                    listDetail.add(detail)
                }
            }
        }

        return listDetail
    }

    private fun errorValidator(error: ErrorResponse) {
        // Hides the loading dialog and enables the pay button again, so the user can retry after
        // any error.
        hideLoadingDialog()
        binding.payButton.isEnabled = true
        binding.payButton.isClickable = true

        val errorMessage = error.errorCode

        val title: String
        val message: String
        val textButton: String
        var firebaseEvent = ""

        // Error codes are matched as strings. Each group sets the title, message and button text
        // for the error screen, along with a label used for analytics.
        when (errorMessage) {
            "8", "-7", "-11", "-25", "-26", "-27", "-28", "-29", "-31", "-32", "-33", "-34", "-35", "-36", "-37" -> {
                title = getString(R.string.payment_finish_error_generic_title)
                message = getString(R.string.payment_finish_error_generic_message)
                textButton = getString(R.string.payment_finish_error_generic_title_button)

                firebaseEvent = getString(R.string.payment_finish_error_generic_title)

                setModalError(
                    title = title,
                    message = message,
                    textButton = textButton
                )
            }
            "-12" -> {
                firebaseEvent = getString(R.string.service_error_title)
                // No error screen is shown for -12. A new payment id is fetched, and the
                // getPaymentState observer then submits again, with the pay button already enabled
                // again.
                requestNewSheetNumber()
            }
            "-13" -> {
                title = getString(R.string.payment_finish_error_title)
                message = getString(R.string.payment_finish_error_service_bank_message)
                textButton = getString(R.string.payment_finish_error_generic_title_button)

                firebaseEvent = getString(R.string.payment_finish_error_title)

                setModalError(
                    title = title,
                    message = message,
                    textButton = textButton
                )
            }
            "-14", "-15" -> {
                title = getString(R.string.payment_credit_card_error_title)
                message = getString(R.string.payment_credit_card_error_message)
                textButton = getString(R.string.payment_finish_error_generic_title_button)

                firebaseEvent = getString(R.string.payment_credit_card_error_message)

                setModalError(
                    title = title,
                    message = message,
                    textButton = textButton
                )
            }
            "-22" -> {
                title = getString(R.string.payment_bank_error_title)
                message = getString(R.string.payment_bank_error_message)
                textButton = getString(R.string.payment_finish_error_generic_title_button)

                firebaseEvent = getString(R.string.payment_bank_error_message)

                setModalError(
                    title = title,
                    message = message,
                    textButton = textButton
                )
            }
            "-23", "-24" -> {
                title = getString(R.string.payment_credit_error_title)
                message = getString(R.string.payment_credit_error_message)
                textButton = getString(R.string.payment_finish_error_generic_title_button)

                firebaseEvent = getString(R.string.payment_credit_error_message)

                setModalError(
                    title = title,
                    message = message,
                    textButton = textButton
                )
            }
            "-38", "-42" -> {
                title = getString(R.string.payment_finish_error_generic_title)
                message = getString(R.string.payment_finish_error_message)
                textButton = getString(R.string.payment_finish_error_generic_title_button)

                firebaseEvent = getString(R.string.payment_finish_error_message)

                setModalError(
                    title = title,
                    message = message,
                    textButton = textButton
                )
            }
            else -> {
                title = getString(R.string.payment_finish_error_generic_title)
                textButton = getString(R.string.payment_finish_error_generic_title_button)

                // Unknown codes show the server's userMessage as both the message and the
                // analytics label.
                firebaseEvent = error.userMessage

                setModalError(
                    title = title,
                    message = error.userMessage,
                    textButton = textButton
                )
            }
        }

        // Every code except -30 is reported to analytics. A -30 still shows the error screen from
        // the else branch.
        if (error.errorCode != "-30") {
            paymentActivity.sendToDataFirebasePaymentAccountError(
                error.errorCode,
                firebaseEvent
            )
        }
    }

    private fun setModalError(title: String, message: String, textButton: String) {
        // Hides the loading dialog here too, because it can be reached on its own; then it
        // navigates through the payout-to-error action and hides the account picker.
        hideLoadingDialog()
        paymentActivity.setCustomErrorPaymentFragment(
            title = title,
            message = message,
            titleButton = textButton,
            actionId = R.id.action_payoutFragment_to_errorCustomFragment
        )
        paymentActivity.hideAccountPicker()
    }

    private fun successPayoutEvent() {
        try {
            // Rebuilds the request from the current fields. As a side effect this records
            // paymentID again and sets creditCard again.
            val finishPaymentRequest = setPayoutData()
            val eventValues = HashMap<String, Any>()

            // Only the last digits of the card go to analytics
            eventValues["ClienteNumeroP"] = finishPaymentRequest.card.numberCard.takeLast(4)
            eventValues["ClienteNumeroT"] = if (thirdAccount) finishPaymentRequest.numberClient else "0"
            eventValues["AbonoID"] = finishPaymentRequest.numberPayment
            eventValues["AbonoMonto"] = finishPaymentRequest.amount

            // Logged with the required activity; any exception, including a fragment that is no
            // longer attached, is caught below.
            AppsFlyerLib.getInstance().logEvent(requireActivity(), "ABONO_EXITOSO", eventValues)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
