/*
 * Lets the user look up another client's account by number through the activity-shared
 * PaymentViewModel, then shows either the found account or an error under the input. Each text
 * change runs validateInputCreditNumber, which copies the typed number into the creditNumber
 * request and enables or disables the search button. A search starts from the button, the
 * keyboard's done action, or automatically when a clientNumberFromPush argument is present.
 * searchActions sends the request and observes getPaymentState, and every non-loading state goes
 * to onGetPaymentStateFinish, which picks the success or failure path. The host is cast to
 * PaymentActivity in onCreate and is used for navigation, the account picker, analytics events and
 * formatting the owner name.
 */
package com.veldedex.coppelapp.features.payment.presentation.accounts

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.ui.binding.ThirdAccountsBinding
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment
import com.veldedex.coppelapp.features.payment.data.remote.request.GetPaymentRequest
import com.veldedex.coppelapp.features.payment.domain.model.PaymentState
import com.veldedex.coppelapp.features.payment.domain.model.Payments
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel

class SearchThirdAccountFragment : BaseFragment() {

    //Activity
    private lateinit var paymentActivity: PaymentActivity

    //ViewModel
    private val paymentViewModel: PaymentViewModel by activityViewModels()

    //Data Class
    private lateinit var creditNumber: GetPaymentRequest

    //Data
    private var clientNumberFromPush: String = ""

    //Binding
    private lateinit var binding: ThirdAccountsBinding

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ThirdAccountsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Hides the result and continue containers and shows an inline error, after logging the failed
     * search with the searched number. An error code of "-10" selects the no-accounts message, and
     * every other error, including null, selects the not-found message.
     */
    private fun onGetPaymentFailure(state: PaymentState) {
        binding.apply {
            creditInfoContainer.visibility = View.GONE
            continueButtonContainer.visibility = View.GONE
            creditNumberLayout.isErrorEnabled = true
            paymentActivity.sendDataFirebaseSearchErrorThirdAccount(this@SearchThirdAccountFragment.creditNumber.client)
            if(state.error == "-10")
                creditNumberLayout.error = getString(R.string.payment_third_account_no_accounts_title)
            else
                creditNumberLayout.error = getString(R.string.third_credit_error_account_no_found)
        }
    }

    /**
     * Runs for every non-loading state. It re-enables the search button that searchActions
     * disabled and closes the loading dialog. A state with null payments is treated as a failure.
     */
    private fun onGetPaymentStateFinish(state: PaymentState) {
        binding.searchButton.isEnabled = true
        hideLoadingDialog()
        state.payments?.let { onGetPaymentSuccess(it) } ?: onGetPaymentFailure(state)
    }

    private fun onGetPaymentSuccess(payments: Payments) {
        // Inside this apply block, creditNumber and creditName refer to the layout's views, not to
        // the request field of the same name.
        binding.apply {
            creditInfoContainer.visibility = View.VISIBLE
            continueButtonContainer.visibility = View.VISIBLE

            creditNumber.text = paymentActivity.encryptCreditOwner(payments.nameClient)
            creditName.text = payments.numberClient.toString()

            paymentActivity.numClientThirdAccount = payments.numberClient.toString()
        }
        // Stores the result in the activity-scoped ViewModel so that the next payment screen can
        // read the chosen account.
        paymentViewModel.creditThirdPayment.value = payments
        // When the search came from a push argument, the argument is cleared so that later manual
        // searches don't navigate on their own, and navigation then goes straight to payment
        // selection, as the continue button would.
        if (clientNumberFromPush.isNotEmpty()) {
            clientNumberFromPush = ""
            paymentActivity.hideAccountPicker()
            paymentActivity.setThirdPaymentSelectionFragment()
            paymentActivity.sendDataFirebaseThirdAccountScreenPayment(creditNumber.client)
        }
    }

    private fun searchActions() {
        // The button stays disabled until onGetPaymentStateFinish receives a non-loading state,
        // which blocks overlapping searches.
        binding.searchButton.isEnabled = false
        paymentActivity.sendDataFirebaseSearchThirdAccountModal(creditNumber.client)
        paymentActivity.hideSoftKeyboard()
        binding.creditNumberLayout.apply {
            error = null
            isErrorEnabled = false
        }
        paymentViewModel.getPayment(GetPaymentRequest(creditNumber.client))
        // Old observers are removed before a new one is added, so repeated searches don't stack
        // callbacks that would each run onGetPaymentStateFinish.
        paymentViewModel.getPaymentState.removeObservers(viewLifecycleOwner)
        paymentViewModel.getPaymentState.observe(viewLifecycleOwner) { state ->
            when (state.isLoading) {
                true -> {
                    onLoadingDialog(getString(R.string.third_credit_progress_tittle), getString(R.string.third_credit_progress_message))
                }
                else -> {
                    onGetPaymentStateFinish(state)
                }
            }
        }
    }

    /**
     * Only length is checked. For example, "12345" disables the button and returns false, while
     * "123456" is stored in the request, enables the button with the accent color and returns
     * true.
     */
    private fun validateInputCreditNumber(): Boolean {
        val creditNumber = binding.creditNumberEditText.text.toString()
        return if (creditNumber.length >= 6) {
            this.creditNumber.client = creditNumber
            binding.searchButton.isEnabled = true
            binding.searchButton.setBackgroundColor(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.colorAccent))
            paymentActivity.numClientThirdAccount = binding.creditNumberEditText.text.toString()
            true
        } else {
            binding.searchButton.isEnabled = false
            binding.searchButton.setBackgroundColor(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.disabled))
            false
        }
    }

    private fun validatePaymentSecurity() {
        // Only the exact string "1" shows the security layout. Any other value, including null,
        // hides it.
        paymentViewModel.paymentIconSecurity.observe(viewLifecycleOwner, { paymentIconSecurity ->
            if (paymentIconSecurity == "1")
                binding.paymentSecurityLayout.visibility = View.VISIBLE
            else
                binding.paymentSecurityLayout.visibility = View.GONE
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the host is not a PaymentActivity, the cast throws. If activity is null,
        // paymentActivity is never set, and any later use of it throws.
        if (activity != null)
            paymentActivity = activity as PaymentActivity
        if (arguments != null)
            // A missing argument becomes an empty string, which means no automatic search.
            clientNumberFromPush = requireArguments().getString("clientNumberFromPush").orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        initViewBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request must exist before the listeners below are attached, because both the text
        // watcher and searchActions use its client field.
        creditNumber = GetPaymentRequest()
        binding.apply {
            creditNumberEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    validateInputCreditNumber()
                }
            })
            creditNumberEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (validateInputCreditNumber())
                        searchActions()
                }
                // Returning false leaves the done action unconsumed, so the keyboard's default
                // handling still runs.
                return@setOnEditorActionListener false
            }

            searchButton.setOnClickListener {
                searchActions()
                paymentActivity.sendDataFirebaseSearchThirdAccount(this@SearchThirdAccountFragment.creditNumber.client)
            }

            continueButton.setOnClickListener {
                paymentActivity.hideAccountPicker()
                paymentActivity.setThirdPaymentSelectionFragment()
                paymentActivity.sendDataFirebaseThirdAccountScreenPayment(this@SearchThirdAccountFragment.creditNumber.client)
            }

            // The account picker is shown again if an earlier screen hid it.
            if (paymentActivity.accountPickerState().visibility == View.GONE)
                paymentActivity.showAccountPicker()

            paymentActivity.sendDataFirebaseThirdAccountScreen()

            if (clientNumberFromPush.isNotEmpty()) {
                this@SearchThirdAccountFragment.creditNumber.client = clientNumberFromPush
                // setText also fires the text watcher, so the button state matches the pushed
                // number before the search starts.
                creditNumberEditText.setText(this@SearchThirdAccountFragment.creditNumber.client)
                searchActions()
            }
            validatePaymentSecurity()
        }
    }
}
