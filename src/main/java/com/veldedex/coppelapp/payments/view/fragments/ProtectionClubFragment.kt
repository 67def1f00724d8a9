/*
 * Lets the user pay protection-club months either for their own account or for a third party found
 * by credit number. In onCreate, the fragment takes the activity-scoped CreditViewModel and its
 * ProtectionClubActivity host. onViewCreated loads own-account data and then wires the listeners.
 * A radio group switches between the own-account summary and a search form. Each search calls
 * callClubProtectionAccounts, and the result goes to loadClientThirdData or validateErrorCode. The
 * fields quantity and paymentTotal are shared state: every change writes quantityMonths and
 * paymentTotal back to the view model before continuePayout hands control to the host, and
 * analytics bundles are sent along the way.
 */
package com.veldedex.coppelapp.payments.view.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.extension.focusAndShowKeyboard
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.KeyboardUtils
import com.veldedex.coppelapp.helpers.encryptedFormat
import com.veldedex.coppelapp.payments.model.ClientAccounts
import com.veldedex.coppelapp.payments.model.ProtectionClub
import com.veldedex.coppelapp.payments.model.ProtectionClubBody
import com.veldedex.coppelapp.payments.view.ProtectionClubActivity
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import com.veldedex.coppelapp.retrofit.ErrorResponse
import app.ui.binding.ProtectionClubBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The host activity must be a ProtectionClubActivity, because onCreate casts to it and the cast
 * throws ClassCastException for any other host.
 */
class ProtectionClubFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of the same host see the same quantityMonths,
     * paymentTotal, paymentThirdAccount and search results.
     */
    private lateinit var creditViewModel: CreditViewModel

    private lateinit var protectionClubActivity: ProtectionClubActivity

    /**
     * Read from the "protectionClubAccounts" argument; a missing value becomes the text "null"
     * through toString. newInstance passes no arguments, so in that case this stays uninitialized.
     */
    private lateinit var protectionClubAccounts: String

    private lateinit var binding: ProtectionClubBinding

    /**
     * Months selected. updateQuantity keeps it between 1 and maximumMonths, and each newly loaded
     * club resets it to 1.
     */
    private var quantity: Int = 1

    /**
     * Price of one month: the sum of safePrice over the loaded accounts. Every displayed or sent
     * total is paymentTotal * quantity.
     */
    private var paymentTotal: Long = 0

    /**
     * Upper bound for quantity, taken from the first account of whichever club was loaded last.
     */
    private var maximumMonths = 0

    /**
     * Cleared in onPause. While it is false, choosing "someone else" without a stored third
     * account sends no load event; it just sets the flag back to true for the next choice.
     */
    private var isFirstOpen = true

    /**
     * Same pattern as isFirstOpen, applied to the own-account load event in sendTagYourAccount.
     */
    private var isFirstOpenAccount = true

    /**
     * Guards the observer registration in searchClientData. Without it, each search would add
     * another pair of observers, and one result would be handled several times.
     */
    private var searchObserversAdded = false

    private lateinit var analyticsViewModel: AnalyticsViewModel

    private fun clickListeners() {
        binding.addButton.setOnClickListener {
            updateQuantity(ADD)
        }

        binding.subtractButton.setOnClickListener {
            updateQuantity(QUIT)
        }

        binding.continueButton.setOnClickListener {
            continuePayout()
        }

        // Own plan restores the continue area, reloads own data and clears the third-party flag.
        // Someone else hides the continue area only while the "no account" notice is showing.
        binding.selectPlanRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.yourPlanRadioButton -> {
                    binding.buttonContainer.visibility = View.VISIBLE
                    updateSelectedView(true)
                    enableOrDisableContinueButton(true)
                    loadClientData()
                    creditViewModel.paymentThirdAccount = false
                    sendTagYourAccount()
                }
                R.id.someoneElsePlanRadioButton -> {
                    if (binding.containerNotAccount.visibility == View.VISIBLE) {
                        binding.buttonContainer.visibility = View.GONE
                    }
                    creditViewModel.paymentThirdAccount = true

                    // Reuses a previously found third account instead of searching again. false
                    // keeps the expiry modal from reopening on a simple switch back.
                    creditViewModel.protectionClubThirdAccount.value?.let {
                        loadClientThirdData(
                            it,
                            false
                        )
                    }
                        ?: run {
                            // No stored third account, so the search form shows with continue
                            // disabled.
                            updateSelectedView(false)
                            enableOrDisableContinueButton(false)
                            if (isFirstOpen) {
                                sendFirebaseLoadPaymentThird(getString(R.string.route_payment_club_protection_search_payment))
                            } else {
                                isFirstOpen = true
                            }
                        }
                }
            }
            // Runs after either branch, so the bold style always follows the checked option.
            updateRadioButtonStyle()
        }

        binding.creditNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit revalidates, which clears an earlier error and shows the search button
            // only from 6 characters on.
            override fun afterTextChanged(s: Editable?) {
                validateInputCreditNumber()
            }
        })

        // The Done key searches only when the input is valid. Returning false leaves the action
        // unconsumed, so the default IME handling still runs.
        binding.creditNumberEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && validateInputCreditNumber()) {
                searchClientData()
            }
            false
        }

        binding.searchButtonClientClub.setOnClickListener {
            searchClientData()
        }

        binding.searchOtherPlanButton.setOnClickListener {
            searchOtherPlan()
        }
    }

    /**
     * Publishes the final months and total before navigation, so the payout step reads the current
     * choice. Example: paymentTotal 150 and quantity 3 publish 450 and 3. The analytics route
     * depends on paymentThirdAccount.
     */
    private fun continuePayout() {
        creditViewModel.paymentTotal.value = paymentTotal * quantity
        creditViewModel.quantityMonths.value = quantity
        if (creditViewModel.paymentThirdAccount) {
            sendToFirebaseContinueEvent(
                getString(R.string.route_payment_club_protection_search_payment),
                quantity.toString(),
                (paymentTotal * quantity).toString()
            )
        } else {
            sendToFirebaseContinueEvent(
                getString(R.string.route_payment_club_protection),
                quantity.toString(),
                (paymentTotal * quantity).toString()
            )
        }
        protectionClubActivity.goPayoutProtectionClub()
    }

    /**
     * Enabled uses accent/white with normal text; disabled uses divider/gray with bold text. The
     * style and isEnabled always change together.
     */
    private fun enableOrDisableContinueButton(enabled: Boolean) {
        if (enabled) {
            binding.continueButton.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorAccent
                )
            )
            binding.continueButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            binding.continueButton.setTypeface(null, Typeface.NORMAL)
        } else {
            binding.continueButton.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.view_divider
                )
            )
            binding.continueButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorGray
                )
            )
            binding.continueButton.setTypeface(null, Typeface.BOLD)
        }
        binding.continueButton.isEnabled = enabled
    }

    /**
     * Parses the date as midnight in the default time zone and subtracts the current time. toDays
     * truncates toward zero: an expiry tomorrow, checked at 15:00, is 9 hours away and gives 0. As
     * a side effect it stores the result in the host's daysToExpire, which loadClientThirdData
     * reads for the modal.
     */
    private fun getDifferenceOfDays(expirationDate: String): Long {
        val formatter = SimpleDateFormat(
            "yyyy-MM-dd", Locale(
                "es", "MX"
            )
        ).parse(expirationDate)
        val difference = formatter.time - Calendar.getInstance().timeInMillis
        protectionClubActivity.daysToExpire = TimeUnit.MILLISECONDS.toDays(difference).toInt()
        return TimeUnit.MILLISECONDS.toDays(difference)
    }

    /**
     * Example: accounts priced 120 and 80 give 200. An empty list gives 0.
     */
    private fun getPaymentTotal(accounts: ArrayList<ClientAccounts>): Long {
        var total = 0L
        for (account in accounts) {
            total += account.safePrice.safePrice
        }

        return total
    }

    /**
     * Shows the search form in place of the payment summary.
     */
    private fun hideClientData() {
        binding.containerDataPayment.visibility = View.GONE
        binding.containerDataClient.visibility = View.VISIBLE
    }

    /**
     * Resets quantity to 1 and publishes months and total for the newly loaded club. paymentTotal
     * must already be set by the caller. The message uses the first account's maximum months in
     * bold and keeps its previous text when there are no accounts.
     */
    private fun initProtectionClub(protectionClub: ProtectionClub) {
        quantity = 1
        if (protectionClub.client.accounts.isNotEmpty()) {
            val getTextHTML = getString(R.string.protection_club_message) +
                    " <b>" + protectionClub.client.accounts[0].maximumMonths +
                    " " + getString(R.string.protection_club_title_months) +
                    " </b>" + getString(R.string.protection_club_familiy)
            binding.messageTextView.text = Helpers.setTextHTML(getTextHTML)
        }
        creditViewModel.quantityMonths.value = quantity
        creditViewModel.paymentTotal.value = paymentTotal * quantity
        binding.quantityTextView.text = quantity.toString()
        binding.totalTextView.text = "$ ${Helpers().parsearNumeroaDecimal((paymentTotal * quantity).toDouble())}"
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ProtectionClubBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The own club comes only from the view model. When it is null, the screen switches to
     * third-party mode: continue is disabled, the credit number field gets focus with the
     * keyboard, and the search-page event is sent.
     */
    private fun loadClientData() {
        creditViewModel.protectionClub.value?.let {
            // Computed before initProtectionClub, which derives the displayed total from it.
            paymentTotal = getPaymentTotal(it.client.accounts)

            initProtectionClub(it)

            if (it.client.accounts.isNotEmpty()) {
                maximumMonths = it.client.accounts[0].maximumMonths
            }

            showClientData()
            enableOrDisableContinueButton(true)
            updateRadioButtonStyle()
            creditViewModel.paymentThirdAccount = false
        } ?: run {
            creditViewModel.paymentThirdAccount = true
            enableOrDisableContinueButton(false)
            binding.creditNumberEditText.focusAndShowKeyboard()
            sendFirebaseLoadPaymentThird(getString(R.string.route_payment_club_protection_search_payment))
        }
    }

    /**
     * Accepts a result only if it has accounts, the first account expires at least one whole day
     * ahead and allows at least one month. The && order short-circuits, so an empty list is never
     * indexed and daysToExpire changes only when accounts exist. Any other result shows the "no
     * account" notice.
     */
    private fun loadClientThirdData(clubProtection: ProtectionClub, searchOrPayment: Boolean) {
        protectionClubActivity.hideCustomProgressDialog()
        if (clubProtection.client.accounts.isNotEmpty()
            && getDifferenceOfDays(clubProtection.client.accounts[0].expirationDate) > 0
            && clubProtection.client.accounts[0].maximumMonths > 0
        ) {
            quantity = 1
            // Stored before the analytics call so the event carries this payment id and client
            // number. Later radio switches reuse it.
            creditViewModel.protectionClubThirdAccount.value = clubProtection

            protectionClubActivity.hideCustomProgressDialog()
            binding.creditInfoContainer.visibility = View.VISIBLE
            binding.containerDataClient.visibility = View.GONE
            binding.containerDataPayment.visibility = View.VISIBLE
            binding.numberCreditText.text = clubProtection.client.number.toString()
            binding.nameCreditText.text = encryptedFormat(clubProtection.client.name)
            paymentTotal = getPaymentTotal(clubProtection.client.accounts)

            if (clubProtection.client.accounts.isNotEmpty()) {
                maximumMonths = clubProtection.client.accounts[0].maximumMonths
            }


            initProtectionClub(clubProtection)
            enableOrDisableContinueButton(true)

            sendFirebaseLoadPaymentThird(getString(R.string.route_club_third_account))

            // Only a fresh search (true) can open the modal. Because of the earlier > 0 check, it
            // fires for 1 to 4 days; for example, 3 days passes "3" and the one-month total.
            if (searchOrPayment) {
                if (protectionClubActivity.daysToExpire < 5) {
                    protectionClubActivity.showModal(
                        protectionClubActivity.daysToExpire.toString(),
                        paymentTotal.toString()
                    )
                }
            }
        } else {
            binding.containerNotAccount.visibility = View.VISIBLE
            binding.buttonContainer.visibility = View.GONE
        }
    }

    /**
     * The result arrives asynchronously, and the progress dialog is hidden by loadClientThirdData
     * or validateErrorCode. The observers use the fragment itself as lifecycle owner.
     */
    private fun searchClientData() {
        protectionClubActivity.showCustomProgressDialog(
            getString(R.string.third_credit_progress_tittle),
            getString(R.string.third_credit_progress_message)
        )
        KeyboardUtils.hideKeyboard(requireActivity())
        val creditNumber = binding.creditNumberEditText.text.toString().trim()
        creditViewModel.callClubProtectionAccounts(
            ProtectionClubBody(
                creditNumber
            )
        )
        if (!searchObserversAdded) {
            searchObserversAdded = true
            creditViewModel.getClubProtectionAccounts().observe(this, { clubProtection ->
                loadClientThirdData(clubProtection, true)
            })
            creditViewModel.getError().observe(this, { errorResponse ->
                validateErrorCode(errorResponse)
            })
        }
        // Sent right away, before any result. A null quantityMonths is logged as the text "null".
        protectionClubActivity.sendToFirebaseEvents(
            getString(R.string.route_payment_club_protection_search_payment),
            getString(R.string.interaction_search_client),
            creditViewModel.quantityMonths.value.toString(),
            "NA",
            binding.creditNumberEditText.text.toString().trim()
        )
    }

    /**
     * Clearing the stored third account makes the next "someone else" choice show the search form
     * instead of reusing the old result.
     */
    private fun searchOtherPlan() {
        creditViewModel.protectionClubThirdAccount.value = null
        binding.creditInfoContainer.visibility = View.GONE
        binding.containerDataClient.visibility = View.VISIBLE
        binding.containerDataPayment.visibility = View.GONE
        binding.creditNumberEditText.setText("")
        binding.creditNumberEditText.requestFocus()
        KeyboardUtils.showKeyboard(requireActivity(), binding.creditNumberEditText)
        enableOrDisableContinueButton(false)
    }

    /**
     * Sends a load event for a third-party payment. The amount falls back to "0" when the view
     * model has none. cliente_numero joins the logged-in client and the third client with "|",
     * using "0" when no third account is stored.
     */
    private fun sendFirebaseLoadPaymentThird(route: String) {
        val bundle = Bundle()
        val amountPayment: Long?
        bundle.putString("nav_ruta", route)
        bundle.putString("nav_tipoevento", "s")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        // '+' in the stored city name is sent as a space.
        bundle.putString(
            "ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
        )
        bundle.putString("tipo_abono", "Tercero")

        amountPayment = creditViewModel.paymentTotal.value
        if (amountPayment != null) {
            bundle.putString("abono_monto", amountPayment.toString())
        } else {
            bundle.putString("abono_monto", "0")
        }

        creditViewModel.protectionClubThirdAccount.value?.let {
            bundle.putString("abono_id", it.paymentId)
            bundle.putString(
                "cliente_numero", protectionClubActivity.validateUserType().client.toString()
                        + "|" + it.client.number
            )
        } ?: run {
            bundle.putString("abono_id", "NA")
            bundle.putString(
                "cliente_numero", protectionClubActivity.validateUserType().client.toString()
                        + "|" + "0"
            )
        }

        analyticsViewModel.sendToFirebase("clubProteccion", bundle)
    }

    /**
     * The delayed send runs in lifecycleScope, so it is dropped if the fragment is destroyed
     * within the second. After a pause, the next selection skips the event once and re-arms the
     * flag.
     */
    private fun sendTagYourAccount() {
        if (isFirstOpenAccount) {
            creditViewModel.protectionClub.value?.let { protectionClub ->
                lifecycleScope.launch {
                    delay(1000)
                    sendToFirebaseLoadClubProtection(protectionClub)
                }
            }
        } else {
            isFirstOpenAccount = true
        }
    }

    /**
     * Amount and months arrive already formatted by continuePayout. The payment id, type and
     * maximum months come from whichever club matches paymentThirdAccount; if that club is null,
     * those keys are left out.
     */
    private fun sendToFirebaseContinueEvent(route: String, months: String, amount: String) {
        val iS3thirdAccount = creditViewModel.paymentThirdAccount
        val bundle = Bundle()
        bundle.putString("nav_ruta", route)
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString(
            "ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
        )
        bundle.putString("abono_monto", amount)
        bundle.putString("abono_meses", months)
        bundle.putString("interaccion_nombre", "Continuar")
        if (iS3thirdAccount) {
            creditViewModel.protectionClubThirdAccount.value?.let {
                bundle.putString("abono_id", it.paymentId)
                bundle.putString(
                    "cliente_numero", protectionClubActivity.validateUserType().client.toString() + "|" + it.client.number
                )
                bundle.putString("tipo_abono", getString(R.string.type_payment_third))
                if (it.client.accounts.isNotEmpty()) {
                    bundle.putString(
                        "abono_meses_maximos", it.client.accounts[0].maximumMonths.toString()
                    )
                }

            }
        } else if (!iS3thirdAccount) {
            creditViewModel.protectionClub.value?.let {
                bundle.putString("abono_id", it.paymentId)
                bundle.putString(
                    "cliente_numero", protectionClubActivity.validateUserType().client.toString() + "|" + "0"
                )
                bundle.putString("tipo_abono", getString(R.string.type_payment_own_self))
                if (it.client.accounts.isNotEmpty()) {
                    bundle.putString(
                        "abono_meses_maximos", it.client.accounts[0].maximumMonths.toString()
                    )
                }
            }
        }
        analyticsViewModel.sendToFirebase("clubProteccion", bundle)
    }

    /**
     * The amount is read when the event runs, not when it is scheduled. Through the one-second
     * delay, it reflects the paymentTotal and quantity set by loadClientData.
     */
    private fun sendToFirebaseLoadClubProtection(it: ProtectionClub) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", getString(R.string.route_payment_club_protection))
        bundle.putString("nav_tipoevento", "s")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString(
            "ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
        )
        bundle.putString("abono_id", it.paymentId)
        bundle.putString("abono_monto", (paymentTotal * quantity).toString())
        bundle.putString(
            "cliente_numero", protectionClubActivity.validateUserType().client.toString() + "|" + "0"
        )
        bundle.putString("tipo_abono", getString(R.string.type_payment_own_self))
        analyticsViewModel.sendToFirebase("clubProteccion", bundle)
    }

    /**
     * The own/third switch area is shown only when the view model's paymentThirdAccountIsActive
     * flag is set. The header and radio group are forced visible, and any third-party card is
     * hidden.
     */
    private fun showClientData() {
        if (creditViewModel.paymentThirdAccountIsActive) {
            binding.containerButtons.visibility = View.VISIBLE
        } else {
            binding.containerButtons.visibility = View.GONE
        }
        binding.containerDataPayment.visibility = View.VISIBLE
        binding.containerDataClient.visibility = View.GONE
        binding.titleHeaderText.text = getString(R.string.protection_club_payment_tittle)
        binding.selectPlanRadioGroup.visibility = View.VISIBLE
        binding.titleSubHeaderText.visibility = View.VISIBLE
        binding.creditInfoContainer.visibility = View.GONE
    }

    /**
     * Example with maximumMonths 3: add moves 1→2→3 and then stops; subtract stops at 1. With
     * maximumMonths 0 or 1, neither branch changes anything. The values are republished even when
     * unchanged.
     */
    private fun updateQuantity(operation: String) {
        if (operation == ADD) {
            if (quantity in 1 until maximumMonths) {
                quantity++
            }
        } else if (operation == QUIT) {
            if (quantity in 2..maximumMonths) {
                quantity--
            }
        }
        creditViewModel.quantityMonths.value = quantity
        creditViewModel.paymentTotal.value = paymentTotal * quantity
        binding.quantityTextView.text = quantity.toString()
        binding.totalTextView.text = "$ ${Helpers().parsearNumeroaDecimal((paymentTotal * quantity).toDouble())}"
    }

    private fun updateRadioButtonStyle() {
        // Every child of the group must be a RadioButton; any other child would throw
        // ClassCastException on the cast.
        binding.selectPlanRadioGroup.children.forEach { radioOption ->
            if ((radioOption as RadioButton).isChecked) {
                radioOption.setTypeface(null, Typeface.BOLD)
            } else {
                radioOption.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    private fun updateSelectedView(showClientData: Boolean) {
        if (showClientData) {
            showClientData()
        } else {
            hideClientData()
        }
    }

    /**
     * "-1", "-4" and "-9" show the not-found message on the input. "-10" shows the "no account"
     * notice and hides continue. Any other code shows the general failure message.
     */
    private fun validateErrorCode(error: ErrorResponse) {
        protectionClubActivity.hideCustomProgressDialog()
        when (error.errorCode) {
            "-1", "-4", "-9" -> {
                binding.creditNumberLayout.isErrorEnabled = true
                binding.creditNumberLayout.error = getString(R.string.third_credit_error_account_no_found)
            }
            "-10" -> {
                binding.containerNotAccount.visibility = View.VISIBLE
                binding.buttonContainer.visibility = View.GONE
            }
            else -> {
                binding.creditNumberLayout.isErrorEnabled = true
                binding.creditNumberLayout.error = getString(R.string.protection_club_message_failed)
            }
        }
    }

    /**
     * Resets earlier error state first, so a new edit hides both the input error and the notice.
     * Text shorter than 6 characters, including empty text, returns false and hides the search
     * button.
     */
    private fun validateInputCreditNumber(): Boolean {
        var isValid = false
        binding.creditNumberLayout.isErrorEnabled = false
        binding.creditNumberLayout.error = ""
        binding.containerNotAccount.visibility = View.GONE
        binding.buttonContainer.visibility = View.VISIBLE
        if (binding.creditNumberEditText.text.toString().length >= 6) {
            binding.searchButtonClientClub.visibility = View.VISIBLE
            isValid = true
        } else {
            binding.searchButtonClientClub.visibility = View.GONE
        }
        return isValid
    }

    /**
     * The credit view model is shared through the activity, while analytics gets its own instance
     * scoped to this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            creditViewModel = ViewModelProvider(it).get(CreditViewModel::class.java)
            protectionClubActivity = it as ProtectionClubActivity
            analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        }
        arguments?.let {
            protectionClubAccounts = it.getString("protectionClubAccounts").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return initViewBinding(inflater, container)
    }

    /**
     * Marks the next radio selection as a return from a pause; the load events use these flags.
     */
    override fun onPause() {
        super.onPause()
        isFirstOpen = false
        isFirstOpenAccount = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The own-account load event is scheduled only when not already in third-party mode.
        // loadClientData runs before the listeners are set, so its view changes do not trigger the
        // radio callback.
        if (!creditViewModel.paymentThirdAccount) {
            creditViewModel.protectionClub.value?.let { protectionClub ->
                lifecycleScope.launch {
                    delay(1000)
                    sendToFirebaseLoadClubProtection(protectionClub)
                }
            }
        }

        loadClientData()
        clickListeners()
    }

    /**
     * ADD and QUIT are the only operations updateQuantity acts on.
     */
    companion object {
        private const val ADD: String = "add"

        private const val QUIT: String = "quit"

        fun newInstance() = ProtectionClubFragment()
    }
}
