/*
 * Collects card details for a protection club payment, checks them as the user types, and submits
 * the payment through the CreditViewModel shared with the host activity. Each of the four card
 * fields rechecks the whole form on every change, and the confirm button's container appears only
 * when all four checks pass. Card scanning fills the number and expiry fields through
 * onActivityResult. Confirming shows a progress dialog and passes the own or the third-party club
 * account, chosen by paymentThirdAccount, to payoutProtectionClub, which builds the request, calls
 * the view model and observes the finish and error LiveData. errorValidator turns error codes into
 * modal dialogs, except "-13", which reloads the accounts and pays again.
 */
package com.veldedex.coppelapp.payments.view.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.CardType
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.KeyboardUtils
import com.veldedex.coppelapp.payments.model.PaymentAccount
import com.veldedex.coppelapp.payments.model.PayoutProtectionClub
import com.veldedex.coppelapp.payments.model.ProtectionClub
import com.veldedex.coppelapp.payments.model.ProtectionClubBody
import com.veldedex.coppelapp.payments.view.ProtectionClubActivity
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import app.ui.binding.ErrorPaymentsBinding
import app.ui.binding.PaymentProtectionClubBinding
import java.util.Calendar
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Must be hosted by ProtectionClubActivity: onCreate casts the host activity and throws a
 * ClassCastException for any other host. All lateinit fields are set in onCreate or onCreateView,
 * before any callback reads them.
 */
class PayoutProtectionClubFragment : Fragment() {

    private lateinit var protectionClubActivity: ProtectionClubActivity
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var binding: PaymentProtectionClubBinding
    private lateinit var creditViewModel: CreditViewModel
    /**
     * Replaced by a freshly inflated binding each time setModalError runs, so it refers only to
     * the most recent dialog.
     */
    private lateinit var bindingDialog: ErrorPaymentsBinding
    /**
     * The same value is used to start the scanner in scanCard and to recognise its result in
     * onActivityResult.
     */
    private val scanRequestCode = 1994


    /**
     * Receives every error delivered by the observers in getProtectionClubAccount and
     * payoutProtectionClub.
     */
    private fun errorValidator(error: ErrorResponse) {
        // The confirm button is re-enabled before the code is inspected, so the user can tap it
        // again after any error, including the "-13" reload path.
        binding.confirmPaymentButton.isEnabled = true
        binding.confirmPaymentButton.isClickable = true

        when (error.errorCode) {
            "-22" -> {
                setModalError(
                    getString(R.string.payment_error_title_failed),
                    getString(R.string.payment_error_message_failed)
                )
            }
            "-17" -> {
                setModalError(
                    getString(R.string.payment_error_title_bancoppel),
                    getString(R.string.payment_error_bancoppel),

                )
            }
            "-23", "-24" -> {
                setModalError(
                    getString(R.string.payment_error_title_card),
                    getString(R.string.payment_error_card)
                )
            }
            "-25", "-26", "-27" -> {
                setModalError(
                    getString(R.string.payment_error_title_back),
                    getString(R.string.payment_error_back)
                )
            }
            "-2", "-3", "-4", "-5", "-6",
            "-8", "-9", "-10", "-11", "-12",
            "-14", "-15", "-16", "-18", "-19",
            "-20", "-21", "-30", "-31", "-32", "-102" -> {
                setModalError(
                    getString(R.string.service_error_title),
                    getString(R.string.payment_error_general_message)
                )
            }

            "-39", "" -> {
                setModalError(
                    getString(R.string.payment_error_dns_title),
                    getString(R.string.payment_error_dns_message),
                    true
                )
            }
            "-13" -> {
                // Reloads the club accounts and retries the payment
                getProtectionClubAccount()
            }
            else -> setModalError(getString(R.string.service_error_title), error.userMessage)
        }
    }


    /**
     * Calendar.getInstance() uses the device's default time zone, so the result is the local hour,
     * from 0 to 23.
     */
    private fun getHourOfDay(): Int {
        val instance: Calendar = Calendar.getInstance()
        return instance.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * A third-party payment looks up accounts with the third party's client number. The result is
     * stored in protectionClubThirdAccount.
     */
    private fun getProtectionClubAccount() {
        // Both branches have the same shape. The third-party branch reads and writes
        // protectionClubThirdAccount, and the own-account branch uses protectionClub. Confirm
        // reads that same LiveData later.
        if (creditViewModel.paymentThirdAccount) {
            creditViewModel.protectionClubThirdAccount.value?.let {
                // Captured before the request, so the observers below can tell the reply to this
                // call apart from a value the LiveData already held.
                val staleAccounts = creditViewModel.getClubProtectionAccounts().value
                val staleError = creditViewModel.getError().value
                creditViewModel.callClubProtectionAccounts(
                    ProtectionClubBody(
                        it.client.number.toString()
                    )
                )

                // Earlier observers are removed first. LiveData delivers its current value on
                // registration, so a value already present before the call is skipped.
                creditViewModel.getClubProtectionAccounts().removeObservers(this)
                creditViewModel.getClubProtectionAccounts().observe(this) { clubProtectionAccounts ->
                    if (clubProtectionAccounts === staleAccounts) return@observe
                    // The refreshed accounts replace the cached ones, so a later tap on confirm
                    // also uses them.
                    creditViewModel.protectionClubThirdAccount.value = clubProtectionAccounts
                    // lifecycleScope belongs to the fragment and is cancelled when the fragment is
                    // destroyed. If that happens within the one-second wait, no payment is sent.
                    lifecycleScope.launch {
                        delay(1000L)
                        payoutProtectionClub(clubProtectionAccounts)
                    }
                }
                creditViewModel.getError().removeObservers(this)
                // payoutProtectionClub registers its error observer under viewLifecycleOwner,
                // while this method uses the fragment itself. Observers under both owners are
                // cleared so that one error does not run errorValidator twice.
                creditViewModel.getError().removeObservers(viewLifecycleOwner)
                creditViewModel.getError().observe(this) { error ->
                    if (error === staleError) return@observe
                    errorValidator(error)
                }

            }

        } else {
            creditViewModel.protectionClub.value?.let {
                val staleAccounts = creditViewModel.getClubProtectionAccounts().value
                val staleError = creditViewModel.getError().value
                creditViewModel.callClubProtectionAccounts(
                    ProtectionClubBody(
                        it.client.number.toString()
                    )
                )

                // The observers are cleared again, so repeated "-13" reloads do not pile up
                // observers that would each trigger another payment.
                creditViewModel.getClubProtectionAccounts().removeObservers(this)
                creditViewModel.getClubProtectionAccounts().observe(this) { clubProtectionAccounts ->
                    if (clubProtectionAccounts === staleAccounts) return@observe
                    creditViewModel.protectionClub.value = clubProtectionAccounts
                    lifecycleScope.launch {
                        delay(1000L)
                        payoutProtectionClub(clubProtectionAccounts)
                    }

                }
                creditViewModel.getError().removeObservers(this)
                creditViewModel.getError().removeObservers(viewLifecycleOwner)
                creditViewModel.getError().observe(this) { error ->
                    if (error === staleError) return@observe
                    errorValidator(error)
                }
            }
        }
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root view to the
     * container itself.
     */
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = PaymentProtectionClubBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs only when validateName has passed and cleared the error, so this method only ever sets
     * the error and never clears it.
     */
    private fun isOnlyAcceptedLetters(): Boolean {
        val name = binding.paymentData.nameEditText.text.toString()
        if (name.isNotEmpty()) {
            // Allows ASCII letters, the Latin-1 range À to ÿ, ñ, Ñ and whitespace. "José Pérez"
            // matches, while "J0se" or "Ana-Luz" set the name error.
            val filter = "^[a-zA-ZÀ-ÿñÑ\\s]*\$"
            val pattern: Pattern = Pattern.compile(filter)
            val isMatch = pattern.matcher(name).matches()

            if (!isMatch) {
                binding.paymentData.nameLayout.error = getString(R.string.payment_card_name_hint)
                binding.paymentData.nameLayout.isErrorEnabled = true
            }

            return isMatch
        }

        // An empty name counts as invalid, although validateName's length check already rejects it
        // before this point.
        return false
    }

    /**
     * Called from the confirm button with the cached account, or, after a "-13" error, with
     * freshly loaded accounts.
     */
    fun payoutProtectionClub(clubProtectionAccounts: ProtectionClub) {

        // If paymentTotal or quantityMonths is null, nothing is sent and no observer is
        // registered.
        creditViewModel.paymentTotal.value?.let { amount ->
            creditViewModel.quantityMonths.value?.let { month ->

                protectionClubActivity.sendToFirebaseEvents(
                    getString(R.string.route_payment__payout_club_protection),
                    getString(R.string.interaction_confirm_payment),
                    month.toString(),
                    protectionClubActivity.getMaxMonths()
                )

                val body = PayoutProtectionClub()
                body.folioAbono = clubProtectionAccounts.paymentId
                body.cliente = clubProtectionAccounts.client.number.toString()

                val accountsList = ArrayList<PaymentAccount>()
                // One PaymentAccount is built for each account of the client. Every entry carries
                // the same month count, and each takes its amount from that account's safePrice.
                for (account in clubProtectionAccounts.client.accounts) {
                    val accountBody = PaymentAccount()
                    accountBody.mesesSeguro = month.toString()
                    accountBody.iorden = account.orderNumber.toInt()
                    accountBody.folioSeguro = account.number
                    accountBody.iduSeguro = account.typeSafe
                    accountBody.importe = account.safePrice.safePrice
                    accountsList.add(accountBody)
                }

                body.abonos = accountsList
                body.monto = amount.toInt()
                body.mail = protectionClubActivity.validateUserType().email
                // Dashes are stripped, so "4111-1111-1111-1111" is sent as "4111111111111111".
                body.numtarjeta =
                    binding.paymentData.numberEditText.text.toString().replace("-", "")
                // "07/29" splits into month "07" and year "29". Text without a slash yields a
                // single element, and both expiry fields are then left unset.
                val expiration = binding.paymentData.expirationEditText.text.toString().split("/")

                if (expiration.size > 1) {
                    body.mesExpira = expiration[0]
                    body.anioExpira = expiration[1]
                }

                body.cvv = binding.paymentData.cvvEditText.text.toString()

                // The raw field text, dashes included, is kept in the view model for later
                // screens.
                creditViewModel.expiredDate.value = binding.paymentData.expirationEditText.text.toString()
                creditViewModel.cardSelected.value =  binding.paymentData.numberEditText.text.toString()
                // Same stale-value guard as in getProtectionClubAccount: values already held
                // before callFinishProtectionClub are ignored when they are replayed on
                // registration.
                val staleFinish = creditViewModel.getFinishProtectionClub().value
                val staleError = creditViewModel.getError().value
                creditViewModel.callFinishProtectionClub(body)
                creditViewModel.getFinishProtectionClub().removeObservers(viewLifecycleOwner)
                creditViewModel.getFinishProtectionClub().observe(viewLifecycleOwner) { finishPayment ->
                    if (finishPayment === staleFinish) return@observe
                    // Only a new finish value hides the progress dialog and moves the activity on
                    // to its finish step.
                    protectionClubActivity.hideCustomProgressDialog()
                    protectionClubActivity.goFinishProtectionClub()
                }

                // Error observers under both owners are removed, so an observer left by
                // getProtectionClubAccount cannot deliver the same error a second time.
                creditViewModel.getError().removeObservers(this)
                creditViewModel.getError().removeObservers(viewLifecycleOwner)
                creditViewModel.getError().observe(viewLifecycleOwner) { error ->
                    if (error === staleError) return@observe
                    errorValidator(error)
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity. The scanner is asked to
     * require an expiry date but no CVV or postal code, and to use the es_MX locale.
     */
    private fun scanCard() {
        activity?.let {
            val scanIntent = Intent(it, CardIOActivity::class.java)
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
            scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
            scanIntent.putExtra(CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON, false)
            scanIntent.putExtra(CardIOActivity.EXTRA_LANGUAGE_OR_LOCALE, "es_MX")
            startActivityForResult(scanIntent, scanRequestCode)
        }
    }

    /**
     * Logs a screen-load analytics event once the view is set up. The amount and months are
     * converted with toString, so a null value is sent as the text "null".
     */
    private fun sendToFirebaseLoadScreen() {
        val bundle = Bundle()
        bundle.putString("nav_ruta", getString(R.string.route_payment__payout_club_protection))
        bundle.putString("nav_tipoevento", "s")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        // A "+" in the stored city name becomes a space, so "San+Luis" is logged as "San Luis".
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString("abono_monto", creditViewModel.paymentTotal.value.toString())
        bundle.putString("abono_meses", creditViewModel.quantityMonths.value.toString())

        if (creditViewModel.paymentThirdAccount) {
            creditViewModel.protectionClubThirdAccount.value?.let {
                bundle.putString("abono_id", it.paymentId)
                bundle.putString(
                    "cliente_numero",
                    "${protectionClubActivity.validateUserType().client}|${it.client.number}"
                )
                bundle.putString("tipo_abono", getString(R.string.type_payment_third))
                // The maximum months come from the first account only, and the key is left out
                // when there are no accounts.
                if (it.client.accounts.isNotEmpty()) {
                    bundle.putString(
                        "abono_meses_maximos",
                        it.client.accounts[0].maximumMonths.toString()
                    )
                }
            }
        } else {
            creditViewModel.protectionClub.value?.let {
                bundle.putString("abono_id", it.paymentId)
                bundle.putString(
                    "cliente_numero",
                    "${protectionClubActivity.validateUserType().client}|0"
                )
                bundle.putString("tipo_abono", getString(R.string.type_payment_own_self))

                if (it.client.accounts.isNotEmpty()) {
                    bundle.putString(
                        "abono_meses_maximos",
                        it.client.accounts[0].maximumMonths.toString()
                    )
                }
            }
        }

        analyticsViewModel.sendToFirebase("clubProteccion", bundle)
    }

    /**
     * Always returns false, so callers can write "return setCardExpirationError()" and reject the
     * date in one step.
     */
    private fun setCardExpirationError(): Boolean {
        binding.paymentData.expirationLayout.error = getString(R.string.card_expiration_error_hint)
        binding.paymentData.expirationLayout.isErrorEnabled = true
        return false
    }

    /**
     * Hides the progress dialog first, so it never stays on screen behind the error.
     */
    private fun setModalError(title: String, subText: String, showButton: Boolean = false) {
        protectionClubActivity.hideCustomProgressDialog()
        bindingDialog = ErrorPaymentsBinding.inflate(layoutInflater)

        // The dialog cannot be cancelled, so the user has to leave it through one of the two
        // buttons.
        val dialog = MaterialAlertDialogBuilder(protectionClubActivity)
            .setView(bindingDialog.root)
            .setCancelable(false)
            .create()

        if (showButton) {
            bindingDialog.buttonGoHome.visibility = View.VISIBLE
        }

        // The listener is always attached, but this code only makes the button visible when
        // showButton is true.
        bindingDialog.buttonGoHome.setOnClickListener {
            dialog.dismiss()
            protectionClubActivity.finish()

        }

        // With showButton false, closing only dismisses the dialog and the user stays on the form
        // to correct the card or retry.
        bindingDialog.closeButton.setOnClickListener {
            dialog.dismiss()
            if (showButton) {
                protectionClubActivity.finish()
            }
        }
        bindingDialog.textTitle.text = title
        bindingDialog.textMessageContent.text = subText
        dialog.show()
    }

    /**
     * Counts the four field groups that pass. Every group runs on each call and sets or clears its
     * own error, so even untouched fields can show errors once any field changes.
     */
    private fun validateCardForm() {
        var validator = 0

        if (validateNumber()) {
            ++validator
        }

        // The && lets validateName clear or set the length error first. isOnlyAcceptedLetters then
        // runs only on names of five or more trimmed characters.
        if (validateName() && isOnlyAcceptedLetters()) {
            ++validator
        }

        // The && means validateDate parses only text of at least five characters.
        if (validateExpirationDate() && validateDate()) {
            ++validator
        }

        if (validateCvv()) {
            ++validator
        }

        // The button container is shown only when the count reaches 4, which means all four groups
        // passed.
        binding.buttonContainer.visibility = if (validator == 4) View.VISIBLE else View.GONE

    }

    private fun validateCvv(): Boolean {
        val cvv = binding.paymentData.cvvEditText.text.toString()
        val input = binding.paymentData
        // Only length is checked here, so any entry of three or more characters passes.
        return if (cvv.length < 3) {
            input.cvvLayout.error = getString(R.string.payment_card_cvv_hint)
            input.cvvLayout.isErrorEnabled = true
            false

        } else {
            input.cvvLayout.error = null
            input.cvvLayout.isErrorEnabled = false
            true
        }
    }

    /**
     * Runs only after validateExpirationDate passed (the && in validateCardForm short-circuits),
     * so the text has at least 5 characters. Without a "/" or with non-digits it shows the expiry
     * error. "07/29" gives month 7 and year 2029.
     */
    private fun validateDate(): Boolean {
        val dates = binding.paymentData.expirationEditText.text.toString().split("/")
        val month = dates[0].toIntOrNull() ?: return setCardExpirationError()
        val year = dates.getOrNull(1)?.let { ("20" + it).toIntOrNull() } ?: return setCardExpirationError()
        val dateNow = DateTime.now()
        val input = binding.paymentData.expirationLayout

        // Months outside 1 to 12, such as "13/29" or "00/29", are rejected.
        if (month < 1 || month > 12) {
            return setCardExpirationError()
        }

        if (year < dateNow.year) {
            return setCardExpirationError()
        }

        // A card that expires in the current month still passes. If now is month 5 of year Y,
        // "04/Y" fails and "05/Y" passes.
        if (year == dateNow.year && month < dateNow.monthOfYear().get()) {
            return setCardExpirationError()
        }

        // Rejects expiries more than 15 years ahead: year Y+15 passes and year Y+16 fails.
        if (year > dateNow.year + 15) {
            return setCardExpirationError()
        }

        input.error = null
        input.isErrorEnabled = false
        return true
    }

    private fun validateExpirationDate(): Boolean {
        val expirationDate = binding.paymentData.expirationEditText.text.toString()
        val input = binding.paymentData
        // Only the length is checked. "07/29" has exactly five characters, and parsing is left to
        // validateDate.
        return if (expirationDate.length < 5) {
            input.expirationLayout.error = getString(R.string.card_expiration_error_hint)
            input.expirationLayout.isErrorEnabled = true
            false
        } else {
            input.expirationLayout.error = null
            input.expirationLayout.isErrorEnabled = false
            true

        }
    }

    private fun validateName(): Boolean {
        // The name is trimmed first, so "  Ana " counts as three characters and fails.
        val name = binding.paymentData.nameEditText.text.toString().trim()
        val input = binding.paymentData

        return if (name.length < 5) {
            input.nameLayout.error = getString(R.string.payment_card_name_hint)
            input.nameLayout.isErrorEnabled = true
            false

        } else {
            input.nameLayout.error = null
            input.nameLayout.isErrorEnabled = false
            true

        }
    }

    private fun validateNumber(): Boolean {
        val cardNumber = binding.paymentData.numberEditText.text.toString().replace("-", "")

        // A 15-digit number always fails. The Amex message is set only when CardType.detect
        // reports AMERICAN_EXPRESS; otherwise any existing error text stays as it was.
        if (cardNumber.length == 15) {
            val type = CardType.detect(cardNumber).toString()
            if (type == "AMERICAN_EXPRESS") {
                binding.paymentData.numberLayout.error =
                    getString(R.string.payment_american_express_not_allowed)
                binding.paymentData.numberLayout.isErrorEnabled = true

            }
            return false

        }

        // Numbers of 16 or more digits, once dashes are removed, pass. There is no upper length
        // limit here.
        return if (cardNumber.length < 16) {
            binding.paymentData.numberLayout.error = getString(R.string.payment_card_number_hint)
            binding.paymentData.numberLayout.isErrorEnabled = true
            false
        } else {
            binding.paymentData.numberLayout.error = null
            binding.paymentData.numberLayout.isErrorEnabled = false
            true
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent, for example when the scanner closes without a result, is ignored.
        if (requestCode == scanRequestCode && data != null) {
            try {
                val scanResult = data.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)
                if (scanResult != null) {

                    val cardNumber = scanResult.cardNumber

                    if (cardNumber != null) {
                        // setText fires the number field's TextWatcher, so the form is checked
                        // again at once. The expiry setText below does the same.
                        binding.paymentData.numberEditText.setText(cardNumber)
                    }

                    val month: String
                    // Keeps the last two digits of the year, so 2029 becomes "29". A year with
                    // fewer than three digits throws, and the catch below handles it after the
                    // card number has already been set.
                    val year: String = scanResult.expiryYear.toString().substring(2)

                    // The month is padded to two digits, so 7 becomes "07" while 11 stays "11".
                    // Together they form the "MM/YY" text that validateDate parses.
                    if (scanResult.expiryMonth > 9) {
                        month = scanResult.expiryMonth.toString()
                    } else {
                        month = "0" + scanResult.expiryMonth.toString()
                    }

                    scanResult.isExpiryValid

                    val expirationDate = """$month/$year"""

                    binding.paymentData.expirationEditText.setText(expirationDate)

                    protectionClubActivity.sendToFirebaseEvents(
                        getString(R.string.route_payment__payout_club_protection),
                        getString(R.string.interaction_scan_done),
                        creditViewModel.quantityMonths.value.toString(),
                        protectionClubActivity.getMaxMonths()

                    )
                }

            } catch (e: Exception) {
                // Any failure while reading the scan result is only printed. Fields already filled
                // keep their values.
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.apply {
            // creditViewModel is scoped to the activity, so its values are shared with whatever
            // else uses the activity's ViewModelStore. analyticsViewModel is scoped to this
            // fragment.
            creditViewModel = ViewModelProvider(this).get(CreditViewModel::class.java)
            analyticsViewModel = ViewModelProvider(this@PayoutProtectionClubFragment).get(AnalyticsViewModel::class.java)
            protectionClubActivity = activity as ProtectionClubActivity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,): View? = initViewBinding(inflater, container)

    override fun onResume() {
        super.onResume()
        // Cleared each time the fragment resumes.
        protectionClubActivity.initFlow = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same amount is formatted by parsearNumeroaDecimal for both labels; only the label
        // after the "$" has a space.
        creditViewModel.paymentTotal.value?.let {
            binding.totalText.text = "$" + Helpers().parsearNumeroaDecimal(it.toDouble())
            binding.paymentTotalText.text = "$ " + Helpers().parsearNumeroaDecimal(it.toDouble())
        }

        creditViewModel.quantityMonths.value?.let {
            // Exactly 1 month selects the singular string; any other value selects the plural one.
            if (it == 1) {
                binding.monthsText.text =
                    getString(R.string.protection_club_payout_month, it.toString())
            } else {
                binding.monthsText.text =
                    getString(R.string.protection_club_payout_months, it.toString())
            }
        }

        // From hour 20 of the local day onward, the first reminder is shown; at every other hour
        // the card reminder is shown.
        when (getHourOfDay()) {
            in 20..24 -> {
                binding.paymentData.infoMsgTextView.text =
                    Helpers.setTextHTML(
                        " <b> " + getString(R.string.remember) + " </b>" +
                                getString(R.string.protection_club_remember),
                    )

            }
            else -> {
                binding.paymentData.infoMsgTextView.text =
                    Helpers.setTextHTML(
                        " <b> " + getString(R.string.remember) + " </b>" +
                                getString(R.string.protection_club_remember_card),
                    )
            }
        }

        // Each of the four fields attaches the same watcher, which checks the whole form after
        // every edit, including text set by the scanner.
        binding.paymentData.numberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateCardForm()
            }

        })

        binding.paymentData.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateCardForm()
            }

        })

        binding.paymentData.expirationEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateCardForm()
            }

        })


        binding.paymentData.cvvEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validateCardForm()
            }

        })

        binding.paymentData.cvvEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(requireActivity())
            }
            // Returning false leaves the IME action unconsumed, so the default handling still runs
            // after the keyboard is hidden.
            false
        }

        binding.paymentData.cameraButton.setOnClickListener {

            protectionClubActivity.sendToFirebaseEvents(
                getString(R.string.route_payment__payout_club_protection),
                getString(R.string.interaction_open_camera),
                creditViewModel.quantityMonths.value.toString(),
                protectionClubActivity.getMaxMonths()

            )

            scanCard()
        }

        binding.confirmPaymentButton.setOnClickListener {

            // Disabled before the request, so repeated taps cannot send duplicate payments.
            // errorValidator is the only place here that enables it again.
            binding.confirmPaymentButton.isEnabled = false
            binding.confirmPaymentButton.isClickable = false

            protectionClubActivity.showCustomProgressDialog(
                getString(R.string.payment_loading_title),
                getString(R.string.payment_loading_message)
            )

            // The account is chosen with the same paymentThirdAccount flag as in
            // getProtectionClubAccount. If the chosen LiveData is empty, nothing is sent and the
            // progress dialog stays open.
            if (creditViewModel.paymentThirdAccount) {
                creditViewModel.protectionClubThirdAccount.value?.let {
                    payoutProtectionClub(it)
                }

            } else {

                creditViewModel.protectionClub.value?.let {
                    payoutProtectionClub(it)
                }
            }
        }

        // Runs last, after the labels are set, and reads the same view model values that were
        // already shown.
        sendToFirebaseLoadScreen()
    }
}
