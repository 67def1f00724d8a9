/*
 * Shows a list of credit accounts so the user can pick which to pay, for either their own credit
 * or a third party's, and hands the picked accounts to the payout step. Data comes from the
 * activity-scoped PaymentViewModel. A cached Payments value is rendered at once; otherwise a
 * request is sent, and the getPaymentState observer either renders the result or routes the error
 * code. The adapter's callbacks and listValidator decide when the continue button shows.
 * goPayoutAccounts then filters the adapter's accounts into finalCreditAccounts before
 * PaymentActivity moves to the payout fragment.
 */
package com.veldedex.coppelapp.features.payment.presentation.accounts

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.loginRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.GetPaymentRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import com.veldedex.coppelapp.features.payment.domain.model.Payments
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.helpers.CustomAlertErrorDialog
import com.veldedex.coppelapp.helpers.CustomAlertErrorOnClickListener
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.payments.analytics.EventManager
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.onesignal.OneSignal
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PaymentSelectionBinding

/**
 * Hilt injects through the generated base class, and the fragment is also the listener type for
 * the custom error dialog's button.
 */
@AndroidEntryPoint
class PaymentSelectionFragment : Hilt_PaymentSelectionFragment(), CustomAlertErrorOnClickListener {

    private lateinit var binding: PaymentSelectionBinding
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var paymentActivity: PaymentActivity
    private lateinit var paymentsAdapter: PaymentsAdapter

    /**
     * Read from the "thirdAccount" argument; it selects which cached LiveData (creditThirdPayment
     * or creditPayment) is read and written throughout.
     */
    private var thirdAccount: Boolean = false
    /**
     * Set from the "isFromPush" argument; when true, rendering a list also sends the
     * abandoned-payment analytics event.
     */
    private var isFromPush = false
    /**
     * Holds the getPaymentState value that existed before this view was created, so the observer
     * can ignore the replay of an old result.
     */
    private var staleState: Any? = null
    private lateinit var customAlertErrorDialog: CustomAlertErrorDialog
    /**
     * Counts re-login attempts made by reLogin; it starts at 0 and is never reset in this class.
     */
    private var repeatLogin = 0
    /**
     * One flag per account, in the same order as paymentsAdapter.accounts;
     * showButtonContainerValidation indexes both lists together.
     */
    var listValidator = arrayListOf<Boolean>()
    /**
     * Started in onCreate and stopped in onResume, so it measures the time from creation to the
     * first resume.
     */
    private val myTrace: Trace = Firebase.performance.newTrace("PaymentSelectionFragment")
    /**
     * Activity-scoped, so cached payments and the final selection are shared with
     * PaymentActivity's other fragments.
     */
    private val paymentViewModel by activityViewModels<PaymentViewModel>()
    /**
     * Fragment-scoped, used only for the re-login call and its response.
     */
    private val sessionViewModel by viewModels<SessionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myTrace.start()
        // The host is cast to PaymentActivity; if activity is null, paymentActivity and
        // analyticsViewModel stay uninitialised, and later use would throw.
        activity?.let {
            paymentActivity = it as PaymentActivity
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
        }

        arguments?.let {
            thirdAccount = it.getBoolean("thirdAccount", false)
            isFromPush = it.getBoolean("isFromPush", false)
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

        // Must be captured before getPayments and the observer: LiveData delivers its current
        // value on observe, and that identical object is then skipped by the !== check.
        staleState = paymentViewModel.getPaymentState.value
        getPayments()
        getPaymentsObserver()
        // Set after getPayments, so the view model only learns about the third-party flag once
        // loading has started.
        paymentViewModel.isThirdPayment = thirdAccount

        binding.continueButton.setOnClickListener {
            goPayoutAccounts()
        }

        if (!thirdAccount) {
            // For the user's own accounts, the activity's account picker is shown again if an
            // earlier step hid it.
            if (paymentActivity.accountPickerState().visibility == View.GONE) {
                paymentActivity.showAccountPicker()
            }
        }

        // flowDone is consumed here, and reset to false, so the skeleton reset happens once per
        // completed flow.
        if (paymentActivity.flowDone) {
            paymentActivity.flowDone = false
            if (!thirdAccount) {
                binding.skeletonContainer.visibility = View.VISIBLE
                binding.accountsRecycler.visibility = View.GONE
            }
        }
    }

    private fun getPayments() {
        if (thirdAccount) {
            initThirdPayments()
        } else {
            initRegularPayments()
        }
    }

    private fun getPaymentsObserver() {
        // Only finished states that differ from staleState are handled. A state with payments is
        // cached, sent to analytics and rendered; a state without payments goes to validateErrors.
        paymentViewModel.getPaymentState.observe(viewLifecycleOwner) { state ->
            if (!state.isLoading && state !== staleState) {
                state.payments?.let { payment ->
                    if (thirdAccount) {
                        paymentViewModel.creditThirdPayment.value = payment
                    } else {
                        paymentViewModel.creditPayment.value = payment
                    }

                    if (isFromPush) {
                        sendToFirebaseAbandonedTags(
                            getString(R.string.my_credit_title_payments).lowercase(),
                            payment, getString(R.string.my_credit)
                        )
                    }
                    initPaymentRecycler(payment)
                    payment.puntuality.orEmpty().let {
                        // The "puntualidad" tag is sent only when the value is non-empty; a null
                        // puntuality becomes "" and is skipped.
                        if (it.isNotEmpty()) OneSignal.sendTag("puntualidad",it)
                    }
                } ?: validateErrors(state.error)
            }
        }
    }

    private fun goPayoutAccounts() {
        // The picker is hidden even when no cached payment exists, in which case nothing else
        // happens.
        paymentActivity.hideAccountPicker()
        if (thirdAccount) {
            paymentViewModel.creditThirdPayment.value?.let { payment ->
                setFinalAccountArrayList(payment)
                paymentActivity.setPayoutAccountFragment(true)
            }
        } else {
            paymentViewModel.creditPayment.value?.let { payment ->
                setFinalAccountArrayList(payment)
                paymentActivity.setPayoutAccountFragment(false)
            }
        }
    }

    /**
     * Adds one false per account without clearing listValidator first, so each call appends to any
     * earlier entries.
     */
    private fun initArrayListValidator(payments: Payments) {
        payments.payments.forEach {
            listValidator.add(false)
        }
    }

    private fun initPaymentRecycler(data: Payments) {
        try {
            // The accounts message is visible only when there is at least one account.
            binding.accountsMessage.isVisible = data.payments.isNotEmpty()
            paymentActivity.sendToFirebaseUserAccounts(data)
            binding.skeletonContainer.visibility = View.GONE
            if (thirdAccount) {
                setThirdAccountData(data)
            }

            activity?.let {
                val paymentsItemsLayoutManager = LinearLayoutManager(it)

                // resetUserPayment mutates the Payment objects of the same instance held in the
                // view model, so every account's payment choice starts at 0.
                paymentsAdapter = PaymentsAdapter(
                    accounts = resetUserPayment(data).payments,
                    context = it,
                    paymentSelectionFragment = this,
                    onClick = { isShowButton ->
                        binding.buttonContainer.isVisible = if (isShowButton) {
                            // The button shows only when the adapter asks for it and the
                            // validation over listValidator also passes; otherwise it is hidden.
                            showButtonContainerValidation()
                        } else {
                            false
                        }
                    },
                    onClickHelp = { pushFireBase ->
                        if (!pushFireBase) paymentActivity.sendToFirebaseUserInteractionHelpAccountPayment()
                    },
                    onError = { payment, month ->
                        paymentActivity.sendDataFirebaseDataError(payment, month)
                    }
                )

                binding.accountsRecycler.layoutManager = paymentsItemsLayoutManager
                binding.accountsRecycler.adapter = paymentsAdapter
                binding.accountsRecycler.setNestedScrollingEnabled(true)
                binding.accountsRecycler.visibility = View.VISIBLE
                // The cache size equals the account count, so scrolled-off rows keep their views
                // instead of being rebound.
                binding.accountsRecycler.setItemViewCacheSize(data.payments.size)
                initArrayListValidator(data)
            }
        } catch (
            e: Exception
        ) {
            // Any exception while building the list is only logged; the screen may then stay in
            // whatever state it had reached.
            Log.e("initPaymentRecycler", e.localizedMessage ?: "")
        }
    }

    private fun initRegularPayments() {
        // Cached data is rendered straight away. Otherwise a default GetPaymentRequest is sent,
        // and the result arrives later through getPaymentsObserver.
        paymentViewModel.creditPayment.value?.let { data ->
            if (isFromPush) {
                sendToFirebaseAbandonedTags(
                    getString(R.string.my_credit_title_payments).lowercase(),
                    data, getString(R.string.my_credit)
                )
            }

            initPaymentRecycler(data)
        } ?: run {
            paymentViewModel.getPayment(GetPaymentRequest())
        }
    }

    private fun initThirdPayments() {
        // Unlike the regular path, no request is made when nothing is cached, so the list is not
        // built by this call.
        paymentViewModel.creditThirdPayment.value?.let { data ->
            if (isFromPush) {
                sendToFirebaseThirdAbandonedTags(
                    getString(R.string.my_credit_title_payments).lowercase(),
                    data, getString(R.string.third_credit_option_title)
                )
            }
            initPaymentRecycler(data)
        }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = PaymentSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onLoginResponse(state: LoginState) {
        // An error shows the generic modal. A state with a user re-runs getPayments. A state with
        // neither does nothing.
        state.error?.let {
            showModalError(
                getString(R.string.payment_error_generic_title),
                getString(R.string.payment_error_generic_message),
                getString(R.string.payment_error_generic_title_button)
            )
        } ?: state.user?.let {
            getPayments()
        }
    }

    private fun reLogin() {
        // at most four login retries before showing the generic error
        if (repeatLogin in 0 until 4) {
            repeatLogin++
            val request = loginRequest
            // Mutates the shared loginRequest object in place before sending it.
            request.type = "doReLogin"
            sessionViewModel.callLoginRecaptcha(request)
            // The observer is attached only once, so repeated reLogin calls do not stack duplicate
            // onLoginResponse handlers.
            if (!sessionViewModel.loginLiveData.hasObservers()) {
                sessionViewModel.loginLiveData.observe(viewLifecycleOwner) {
                    onLoginResponse(it)
                }
            }
        } else {
            showModalError(
                getString(R.string.payment_error_generic_title),
                getString(R.string.payment_error_generic_message),
                getString(R.string.payment_error_generic_title_button)
            )
        }
    }

    /**
     * Every Payment in the list has its payment set to 0, and the same instance is returned.
     */
    private fun resetUserPayment(payments: Payments): Payments {
        payments.payments.forEach {
            it.payment = 0
        }
        return payments
    }

    private fun sendToFirebaseAbandonedTags(paymentEventType: String, payments: Payments, type: String) {
        // EventManager holds state: payments and principalUser are set on it before
        // paymentPushEvent builds the event arguments from them.
        val args = EventManager.run {
            this.payments = payments
            principalUser = paymentActivity.validateUserType().client.toString()
            paymentPushEvent(
                getString(R.string.payments_navRoute),
                "i",
                getString(R.string.payments_interactionName),
                type
            )
        }
        // The event is sent with 0L as its EventData number.
        analyticsViewModel.sendEventToFirebase(
            EventData(
                paymentEventType,
                args,
                0L
            )
        )
    }

    private fun sendToFirebaseThirdAbandonedTags(eventType: String, payments: Payments, type: String) {
        // Same as sendToFirebaseAbandonedTags, but the arguments come from thirdPaymentPushEvent.
        val args = EventManager.run {
            this.payments = payments
            principalUser = paymentActivity.validateUserType().client.toString()
            thirdPaymentPushEvent(
                getString(R.string.payments_navRoute),
                "i",
                getString(R.string.payments_interactionName),
                type
            )
        }
        analyticsViewModel.sendEventToFirebase(
            EventData(
                eventType,
                args,
                0L
            )
        )
    }

    override fun onPressedButtonCustomAlertError() {
        // The error dialog's button sends the user back through the activity.
        paymentActivity.onBackPressed()
    }

    private fun setFinalAccountArrayList(payment: Payments) {
        paymentActivity.sendToFirebaseDataToPayment(payment)
        val payments = arrayListOf<Payment>()
        // Keeps only accounts with a non-zero payment choice. For example, accounts with payment
        // values 0, 2 and 3 produce a list of two. All other fields are copied from the cached
        // payment.
        paymentsAdapter.accounts.forEach {
            if (it.payment != 0) {
                payments.add(it)
            }
        }
        paymentViewModel.finalCreditAccounts.value = Payments(
            payments,
            payment.paymentId,
            payment.state,
            payment.message,
            payment.nameClient,
            payment.numberClient,
            payment.paymentMinimum,
            payment.puntuality,
            payment.token
        )
    }

    private fun setThirdAccountData(payment: Payments) {
        binding.numberCreditText.text = paymentActivity.encryptCreditOwner(payment.nameClient)
        binding.nameCreditText.text = payment.numberClient.toString()
        binding.thirdAccountView.visibility = View.VISIBLE
        // Marks the activity's state as a third-party payment for the later steps.
        paymentActivity.paymentThird = true
    }

    private fun showButtonContainerValidation(): Boolean {
        // The result is true only if at least one flag is set and no flagged account with payment
        // 3 has a zero customPayment. For example, flags true,false,true over payments 2,x,3 with
        // customPayment 0: index 0 sets true, then index 2 returns false.
        var buttonContainerShow = false
        return try {
            if (listValidator.size>0){
                listValidator.forEachIndexed { index, isChanged ->
                    if (isChanged){
                        // a custom payment (3) must have an amount before the button is shown
                        if (paymentsAdapter.accounts[index].payment == 3){
                            if (paymentsAdapter.accounts[index].customPayment != 0L){
                                buttonContainerShow = true
                            }
                            else{
                                buttonContainerShow = false
                                // forEachIndexed is inline, so this return leaves
                                // showButtonContainerValidation itself, not just the lambda.
                                return buttonContainerShow
                            }
                        }else{
                            buttonContainerShow = true
                        }
                    }
                }
            }
            buttonContainerShow
        }catch (e:Exception){
            e.printStackTrace()
            false
        }
    }

    private fun showModalError(title: String = "", message: String = "", buttonText: String = "") {
        // A new dialog instance is made on each call and shown with the tag "dialog".
        customAlertErrorDialog = CustomAlertErrorDialog.newInstance(title, message, buttonText)
        customAlertErrorDialog.show(childFragmentManager, "dialog")
    }

    private fun validateABTesting() {
        val isClientPunctual = Helpers.getPrefeBool("isClientPunctualityA", false)
        val getAvailableLoan =
            paymentViewModel.raiseLoanOnPayments.value
        val getLoanAvailable = Helpers.getPrefeBool("loanAvailable", false)
        // Only when both preferences are true and raiseLoanOnPayments is "1" is the loan-offer
        // screen shown. In every other case the no-account screen is used, with an extra true
        // flag.
        if (isClientPunctual && getAvailableLoan == "1") {
            if (getLoanAvailable){
                paymentActivity.setCustomErrorPaymentFragment(
                    getString(R.string.payment_new_no_accounts_title),
                    getString(R.string.payment_new_accounts_message),
                    getString(R.string.lend_button),
                    true,
                    R.id.action_paymentSelectionFragment_to_errorCustomFragment
                )
                return
            }
        }
        paymentActivity.setCustomErrorPaymentFragment(
            getString(R.string.payment_error_not_account_title),
            getString(R.string.payment_error_not_account_message),
            getString(R.string.payment_error_generic_title_button),
            true,
            R.id.action_paymentSelectionFragment_to_errorCustomFragment,
            true
        )
    }

    private fun validateErrors(error: String?){
        // "-10": the user has no accounts, "-6": the session must be renewed
        val isNotAccountAvailable = error == "-10"
        if (isNotAccountAvailable){
            // For the no-accounts code, the user is routed to an error screen and the case is sent
            // to analytics.
            validateABTesting()
            paymentActivity.sendToDataFirebasePaymentUserNotAccounts()
        }
        else {
            if (error == "-6"){
                reLogin()
            }else {
                // Any other code, null included, shows the generic modal and reports the service
                // as unavailable.
                showModalError(
                    getString(R.string.payment_error_generic_title),
                    getString(R.string.payment_error_generic_message),
                    getString(R.string.payment_error_generic_title_button)
                )
                paymentActivity.sendDataFirebaseServicePaymentNotAvailable()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Stops the trace started in onCreate.
        myTrace.stop()
    }
}
