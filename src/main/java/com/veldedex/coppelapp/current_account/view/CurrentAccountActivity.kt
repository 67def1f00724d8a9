package com.veldedex.coppelapp.current_account.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.commons.observeAnswer
import com.veldedex.coppelapp.current_account.model.EmployeeInfo
import com.veldedex.coppelapp.current_account.viewModel.CurrentAccountUtils
import com.veldedex.coppelapp.current_account.viewModel.CurrentAccountViewModel
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Locale

/**
 * Shows the employee's purchase and credit margins, loaded through CurrentAccountViewModel. A
 * login error code triggers a silent re-login followed by a new fetch. Every other error ends in a
 * blocking dialog that leads back to HomeActivity.
 */
@AndroidEntryPoint
class CurrentAccountActivity : Hilt_CurrentAccountActivity() {
	private lateinit var currentAccountViewModel: CurrentAccountViewModel
	private val sessionViewModel: SessionViewModel by viewModels()
	/**
	 * Decremented after each successful re-login. Starting at 2, the first re-login refetches
	 * (2→1), and the second gives up with the service-unavailable code (1→0).
	 */
	private var getEmployeeInfoTries = 2

	private lateinit var purchaseMarginText: TextView
	private lateinit var creditMarginText: TextView
	private lateinit var progressBar: ProgressBar

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_current_account)
		val toolbar = findViewById<Toolbar>(R.id.toolbar_base)
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
		setSupportActionBar(toolbar)
		supportActionBar?.apply {
			setDisplayHomeAsUpEnabled(true)
			setDisplayShowHomeEnabled(true)
			title = getString(R.string.current_account)
		}

		purchaseMarginText = findViewById(R.id.purchaseMarginText)
		creditMarginText = findViewById(R.id.creditMarginText)
		progressBar = findViewById(R.id.progressBar)

		// The custom factory builds the view model through CurrentAccountViewModel.create with the
		// app's Application. The provider then returns the same instance after recreation, which
		// the null check below relies on.
		currentAccountViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
			@Suppress("UNCHECKED_CAST")
			override fun <T : ViewModel> create(modelClass: Class<T>): T =
				CurrentAccountViewModel.create(app = application as Application) as T
		})[CurrentAccountViewModel::class.java]

		// A recreated screen keeps its view model and the result it already holds.
		if (currentAccountViewModel.getEmployeeInfoLiveData().value == null) getEmployeeInfo()
		// LiveData hands its latest value to a newly started observer, so a result already held is
		// still rendered even though no fetch is started.
		initObservers()
	}

	override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
		when (menuItem.itemId) {
			// The toolbar's up arrow behaves exactly like the back button.
			android.R.id.home -> {
				onBackPressed()
				return true
			}
		}
		return super.onOptionsItemSelected(menuItem)
	}

	private fun getEmployeeInfo() {
		// The bar stays visible through any re-login and is hidden only when a result, an error or
		// a dialog path ends the attempt.
		progressBar.visibility = View.VISIBLE
		currentAccountViewModel.initEmployeeInfo()
	}

	private fun initObservers() {
		// Each emission is routed by its Result subtype.
		currentAccountViewModel.getEmployeeInfoLiveData().observe(this, Observer {
			when (it) {
				is Result.Success -> {
					val value = it.data as EmployeeInfo

					setEmployeeData(employeeInfo = value)
				}
				is Result.Error -> {
					val error = it.error

					progressBar.visibility = View.GONE
					// Every transport-level Error is turned into the service-unavailable code, and
					// setError chooses the dialog text from it.
					setError(CurrentAccountUtils.ErrorCodes.ServiceUnavailableErrors.value)
				}
				is Result.Loading -> {
					it.data
				}
			}
		})
	}

	private fun setEmployeeData(employeeInfo: EmployeeInfo) {
		val errorCode = employeeInfo.errorCode
		// A Success can still carry a server error code, so only an empty code means the amounts
		// are valid.
		if (errorCode.isEmpty()) {
			progressBar.visibility = View.GONE
			val formatter = NumberFormat.getCurrencyInstance(Locale.CANADA)

			// Amounts are shown as whole currency values without the ".00" suffix
			val cashAmount = formatter.format(employeeInfo.cashAmount.toIntOrNull() ?: 0)
			purchaseMarginText.text = cashAmount.replace(".00", "")
			val creditAmount = formatter.format(employeeInfo.creditAmount.toIntOrNull() ?: 0)
			creditMarginText.text = creditAmount.replace(".00", "")
		} else {
			setError(errorCode)
		}
	}

	private fun setError(errorValue: String) {
		// Either login code starts a re-login instead of showing a dialog, and the progress bar is
		// left visible meanwhile.
		if (errorValue == CurrentAccountUtils.ErrorCodes.LoginErrors.value || errorValue == CurrentAccountUtils.ErrorCodes.LoginErrors.secondValue) {
			doReLogin()
		} else if (errorValue == CurrentAccountUtils.ErrorCodes.ConnectionErrors.value) {
			progressBar.visibility = View.GONE
			val errorMessage = getString(R.string.check_internet_connection)
			showErrorModal(errorMessage)
		} else {
			progressBar.visibility = View.GONE
			val errorMessage = getString(R.string.service_unavailable)
			showErrorModal(errorMessage)
		}
	}

	private fun doReLogin() {
		// The shared login request is reused with its type set before it is sent.
		val loginRequest = getLoginRequest().apply {
			type = "doLogin"
		}
		// observeAnswer receives the call that starts the recaptcha login and the handler for the
		// resulting LoginState.
		sessionViewModel.loginLiveData.observeAnswer(this, { sessionViewModel.callLoginRecaptcha(loginRequest = loginRequest) }) { result ->
			manageLoginResult(result)
		}
	}

	private fun manageLoginResult(result: LoginState) {
		// An error is checked before a user. If the message is null, toString yields "null", which
		// falls through to the generic dialog unless it matches a known code.
		if (result.error != null) {
			progressBar.visibility = View.GONE
			setError(result.error?.message.toString())
		} else if (result.user != null) {
			// The counter only drops after a successful login, so a login that returns neither an
			// error nor a user does nothing.
			--getEmployeeInfoTries

			if (getEmployeeInfoTries > 0) {
				getEmployeeInfo()
			} else {
				setError(CurrentAccountUtils.ErrorCodes.ServiceUnavailableErrors.value)
			}
		}
	}

	private fun showErrorModal(errorMessage: String) {
		val builder = layoutInflater.inflate(R.layout.layout_error_register_credit_veldedex, null)

		val closeButton = builder.findViewById<ImageButton>(R.id.closeButton)
		val addressTitle = builder.findViewById<TextView>(R.id.addressTitle)
		// The shared error layout is reused, with its address title hidden.
		addressTitle.visibility = View.GONE
		val tryAgainButton = builder.findViewById<Button>(R.id.tryAgainButton)
		val textDialogMessage = builder.findViewById<TextView>(R.id.textMessageContent)

		// The dialog cannot be cancelled, so its two buttons are the only way out, and both lead
		// home.
		val dialog = MaterialAlertDialogBuilder(this)
			.setView(builder)
			.setCancelable(false)
			.create()

		dialog.setCanceledOnTouchOutside(false)

		closeButton.setOnClickListener {
			dialog.dismiss()
			goToHome()
		}

		// This button is relabelled with the close text and acts the same as the close icon.
		tryAgainButton.text = this.getString(R.string.cerrar)
		tryAgainButton.setOnClickListener {
			dialog.dismiss()
			goToHome()
		}

		textDialogMessage.text = errorMessage
		dialog.show()
	}

	private fun goToHome() {
		val intent = Intent(this, HomeActivity::class.java)
		startActivity(intent)
		// Finishing this screen means going back from home does not return to a failed screen.
		finish()
	}
}
