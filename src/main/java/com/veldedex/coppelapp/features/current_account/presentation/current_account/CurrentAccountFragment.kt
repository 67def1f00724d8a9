/*
 * Shows an employee's purchase and credit margins, fetched through CurrentAccountViewModel, and
 * turns failures into either a re-login or an error modal. onViewCreated starts the fetch, and
 * each state the view model emits goes through validateCurrentAccount, then setEmployeeData or
 * setError. Login error codes make SessionViewModel log in again, and a successful login fetches
 * the employee data again until the retry budget in getEmployeeInfoTries runs out. Every other
 * error opens a modal whose only exits go to the home screen and finish the activity.
 */
package com.veldedex.coppelapp.features.current_account.presentation.current_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.features.current_account.domain.model.EmployeeInfo
import com.veldedex.coppelapp.features.current_account.presentation.CurrentAccountConstants
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentCurrentAccountBinding as CurrentAccountBinding
import java.text.NumberFormat
import java.util.Locale

@AndroidEntryPoint
class CurrentAccountFragment : Hilt_CurrentAccountFragment() {
    private lateinit var binding: CurrentAccountBinding
    private val currentAccountViewModel by viewModels<CurrentAccountViewModel>()
    private val sessionViewModel: SessionViewModel by viewModels()

    /**
     * Decremented only after a successful re-login. Starting from N, at most N-1 extra fetches
     * happen before the service-unavailable error is shown instead.
     */
    private var getEmployeeInfoTries = CurrentAccountConstants.TOTAL_TRIES_NUMBER

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = CurrentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getEmployeeInfo()
    }

    private fun getEmployeeInfo() {
        currentAccountViewModel.getEmployeeInfo()
        // The observer is added only once, so repeated fetches after re-login don't each handle
        // every emitted state again.
        if (!currentAccountViewModel.employeeInfoState.hasObservers()) {
            currentAccountViewModel.employeeInfoState.observe(viewLifecycleOwner) { response ->
                validateCurrentAccount(response)
            }
        }
    }

    private fun doReLogin() {
        val loginRequest = getLoginRequest()
        loginRequest.type = "doLogin"

        sessionViewModel.callLoginRecaptcha(loginRequest)

        // Same single-observer guard as the employee info state, since doReLogin can run more than
        // once.
        if (!sessionViewModel.loginLiveData.hasObservers()) {
            sessionViewModel.loginLiveData.observe(viewLifecycleOwner) { loginResult ->
                manageLoginResult(loginResult)
            }
        }
    }

    private fun manageLoginResult(loginResult: LoginState) {
        if (loginResult.error != null) {
            // The message goes through the same code matching as employee errors. A null message
            // becomes the string "null" and falls to the generic modal.
            setError(loginResult.error?.message.toString())
        } else {
            // A result with neither an error nor a user does nothing.
            loginResult.user?.let {
                if (--getEmployeeInfoTries <= 0) {
                    setError(getString(R.string.service_unavailable))
                } else {
                    getEmployeeInfo()
                }
            }
        }
    }

    private fun goToHome() {
        val context = requireContext()
        IntentUtils.intentToHome(context)
        activity?.finish()
    }

    private fun setError(error: String) {
        when (error) {
            // These codes lead to a re-login rather than a modal. A re-login followed by the same
            // error can loop until getEmployeeInfoTries is used up.
            CurrentAccountConstants.ERROR_CODE_LOGIN_SIX, CurrentAccountConstants.ERROR_CODE_LOGIN_TEN -> doReLogin()
            CurrentAccountConstants.ERROR_CODE_SERVICE -> { showErrorModal(getString(R.string.service_unavailable)) }
            CurrentAccountConstants.ERROR_CODE_CONNECTION -> showErrorModal(getString(R.string.check_internet_connection))
            else -> showErrorModal(getString(R.string.service_unavailable))
        }
    }

    private fun showErrorModal(text: String) {
        val iView = layoutInflater.inflate(R.layout.layout_error_register_credit_veldedex, null)
        val closeButton = iView.findViewById(R.id.closeButton) as ImageButton
        val addressTitle = iView.findViewById(R.id.addressTitle) as TextView
        val tryAgainButton = iView.findViewById(R.id.tryAgainButton) as Button
        val textMessageContent = iView.findViewById(R.id.textMessageContent) as TextView
        // With cancel and outside-touch dismissal turned off, the two buttons are the only way
        // out, and both lead home.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(iView)
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        addressTitle.visibility = View.GONE
        closeButton.setOnClickListener {
            dialog.dismiss()
            goToHome()
        }
        tryAgainButton.text = getString(R.string.cerrar)
        tryAgainButton.setOnClickListener {
            dialog.dismiss()
            goToHome()
        }
        textMessageContent.text = text
        dialog.show()
    }

    private fun validateCurrentAccount(response: CurrentAccountState){
        binding.progressBar.visibility = View.GONE

        // Data is applied before the error check, so a state holding both shows the amounts and
        // also handles the error.
        response.employeeInfo?.let { setEmployeeData(it) }
        if (response.error.isNotBlank()) {
            setError(response.error)
            binding.progressBar.visibility = View.GONE
            return
        }

        if (response.isLoading) {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    private fun setEmployeeData(employeeInfo: EmployeeInfo) {
        // An empty errorCode means the amounts can be shown. Otherwise the code is routed through
        // setError.
        if ( employeeInfo.errorCode.isEmpty()) {
            val format = NumberFormat.getCurrencyInstance(Locale.CANADA)
            binding.purchaseMarginText.text = currencyFormat(format, employeeInfo.cashAmount)
            binding.creditMarginText.text = currencyFormat(format, employeeInfo.creditAmount)
        } else {
            setError(employeeInfo.errorCode)
        }
    }

    private fun currencyFormat(amount: NumberFormat, amountText: String): String {
        // Non-integer text such as "12.5" or a blank value formats as 0. For example, "1500"
        // formats as "$1,500.00", which the next line trims to "$1,500".
        val amount = amount.format((amountText.toIntOrNull() ?: 0))
        return amount.replace(".00", "")
    }
}
