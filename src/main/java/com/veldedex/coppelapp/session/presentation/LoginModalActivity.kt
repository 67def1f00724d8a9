/*
 * Shows a login form as a modal screen and returns the outcome to the caller through setResult
 * with a "result" string extra. onCreate wires the views and registers the observers, then asks
 * the view model to log out; a successful logout stores the device's push id, which is later sent
 * as the login deviceId. A login press validates both fields, may ask for confirmation when the
 * typed email differs from the stored client email, and then calls the view model; a login result
 * with a user starts the warning-mail request. Results from the warning-mail and save-device
 * streams end in successLoged, which closes the screen.
 */
package com.veldedex.coppelapp.session.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManager
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.RequestCart
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.helpers.Constants
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.NetworkHelper
import com.veldedex.coppelapp.session.domain.model.ClientData
import com.veldedex.coppelapp.session.presentation.password_recovery.PasswordRecoveryActivity
import com.google.gson.Gson
import com.onesignal.OneSignal
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LoginModalBinding

@AndroidEntryPoint
class LoginModalActivity : Hilt_LoginModalActivity() {

    private lateinit var activityLoginModalBinding: LoginModalBinding

    /**
     * Set only by validateEmail and validatePassword, and read by isInputsValid; they keep their
     * old value when a field's text is null.
     */
    private var isValidEmail = false
    private var isValidPassword = false
    private var isShowKeyboard: Boolean = false
    private lateinit var shared: MTPAnalyticsManager
    private val sessionViewModel: SessionViewModel by viewModels()
    private var requestCart: RequestCart? = null
    /**
     * Applied as an InputFilter.LengthFilter to both fields in onCreate, so each field accepts at
     * most 50 characters.
     */
    private var maxLength = 50
    private var textSubmitKeyboard = ""
    /**
     * Stays empty until a logout result with a logoutDto reaches setPlayerId; a login sent before
     * that uses "" as deviceId.
     */
    private var playerID = ""
    private val editTexts = ArrayList<EditText>()
    /**
     * Filled once in onCreate from the stored client JSON; both onLoginButtonPressed and
     * successLoged compare against it.
     */
    private var userEmail = ""
    /**
     * Replaced on every showCustomProgressDialog call, so hideCustomProgressDialog only dismisses
     * the most recent one.
     */
    lateinit var dialogDetailFragment: DialogFragment

    /**
     * The string goes in the "result" extra and the code becomes the result code; finish() follows
     * so the caller gets the result at once.
     */
    private fun activityResult(result: String, activityResultCode: Int) {
        val intent = Intent()
        intent.putExtra("result", result)
        setResult(activityResultCode, intent)
        finish()
    }

    /**
     * With no network it shows an info-styled banner and sends nothing. Otherwise isInputsValid
     * runs again, which also covers the IME and confirm-dialog paths. The login button stays
     * disabled until a login error, logout error or successLoged enables it again.
     */
    private fun doLogin() {
        val internetEnable = NetworkHelper.isNetworkConnected(this@LoginModalActivity)
        if (internetEnable) {
            if (isInputsValid()) {
                activityLoginModalBinding.loginButton.isEnabled = false
                val title = getString(R.string.login_guest_progress_message)
                val subtitle = getString(R.string.login_guest_progress_submessage)
                showCustomProgressDialog(title, subtitle)
                activityLoginModalBinding.password.text?.let {
                    activityLoginModalBinding.email.text?.let {
                        sessionViewModel.callLoginRecaptcha(getLoginRequest().apply {
                            this.email = activityLoginModalBinding.email.text.toString().trim { it <= ' ' }
                            this.password = activityLoginModalBinding.password.text.toString().trim { it <= ' ' }
                            this.deviceId = playerID
                            this.type = "doLoginModal"
                        })
                    }
                }
            }
        } else {
            activityLoginModalBinding.errorLayout.visibility = View.VISIBLE
            activityLoginModalBinding.errorLayout.background =
                ContextCompat.getDrawable(this, R.drawable.background_info)
            activityLoginModalBinding.errorMessage.setTextColor(
                ContextCompat.getColor(
                    this@LoginModalActivity,
                    R.color.info_text
                )
            )
            activityLoginModalBinding.errorMessage.text = getString(R.string.check_internet_connection)
        }
    }

    /**
     * Parses the "cliente" preference as ClientData JSON. Any parse exception is logged and gives
     * "", and a null parse result or null email also gives "".
     */
    private fun getUserEmail(): String {
        var userEmail = ""
        try {
            val user = Helpers.getPrefe("cliente", "")
            val gson = Gson()
            val clientData = gson.fromJson(user, ClientData::class.java)
            userEmail = clientData?.email ?: ""
        } catch (e: Exception) {
            Log.e("Error", e.localizedMessage ?: "")
        }
        return userEmail
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    private fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val imm =
                getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun initFormListeners() {
        // Returning true for IME_ACTION_DONE consumes the action, so the keyboard's submit key
        // starts the login. Any other action is left to the default handling.
        activityLoginModalBinding.password.setOnEditorActionListener { _, actionId, _ ->
            val handled: Boolean
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                doLogin()
                hideKeyboard()
                handled = true
            } else {
                handled = false
            }
            handled
        }
        // Focusing the field clears its error, and leaving the field validates it. The password
        // field below follows the same rule.
        activityLoginModalBinding.email.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    activityLoginModalBinding.emailLayout.error = null
                    activityLoginModalBinding.emailLayout.isErrorEnabled = false
                } else {
                    validateEmail()
                }
            }
        activityLoginModalBinding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Log.i("beforeTextChanged", s.toString())
            }

            // Any edit clears the email error at once; the error comes back on the next
            // validation.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                activityLoginModalBinding.emailLayout.error = null
                activityLoginModalBinding.emailLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable) {
                Log.i("afterTextChanged", s.toString())
            }
        })
        activityLoginModalBinding.password.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    activityLoginModalBinding.passwordLayout.error = null
                    activityLoginModalBinding.passwordLayout.isErrorEnabled = false
                } else {
                    validatePassword()
                }
            }
        activityLoginModalBinding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // The password text is not written to the log
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                activityLoginModalBinding.passwordLayout.error = null
                activityLoginModalBinding.passwordLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable) {
                // The password text is not written to the log
            }
        })
    }

    private fun initOnClickListeners() {
        activityLoginModalBinding.forgetPasswordButton.setOnClickListener { onForgetPasswordPressed() }
        activityLoginModalBinding.loginButton.setOnClickListener { onLoginButtonPressed() }
        activityLoginModalBinding.closeModalButton.setOnClickListener { onCloseModalPressed() }
    }

    /**
     * Both validators always run, even when the email already fails, so each invalid field shows
     * its own error at the same time.
     */
    private fun isInputsValid(): Boolean {
        validateEmail()
        validatePassword()
        var isData = true
        if (!isValidPassword || !isValidEmail) {
            isData = false
        }
        return isData
    }

    /**
     * An error re-enables the button, shows the banner and hides both progress indicators. A
     * result without an error but with a user starts the warning-mail request with the user's
     * name; if user is null, nothing happens.
     */
    private fun manageLoginResult(it: LoginState) {
            if (it.error != null) {
                Helpers.hideLoader()
                activityLoginModalBinding.loginButton.isEnabled = true
                // The error message acts as the code and the cause's message as the text shown;
                // see setLoginError.
                setLoginError(
                    it?.error?.message ?: "",
                    it?.error?.cause?.message ?: ""
                )
                Helpers.setPrefeBool("appFromLogin", false)
                hideCustomProgressDialog()
            } else {
                it?.user?.let {
                    warningMail(it.name)
                }
            }
    }

    /**
     * The transparent window background lets the custom layout's own shape show. copyFrom keeps
     * the current window attributes and changes only width and height to WRAP_CONTENT.
     */
    private fun manageWindowComponents(builder: MaterialDialog) {
        builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = WindowManager.LayoutParams()
        builder.window?.let { window ->
            layoutParams.copyFrom(window.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
    }

    private fun observeLoginLiveData() {
        sessionViewModel.loginLiveData.observe(this) {
            manageLoginResult(it)
        }
    }

    /**
     * Registered in onCreate before callLogout, so the result of that call is observed. On a
     * logoutDto it reads the push id and clears each preference key listed by
     * Constants.getPrefeLogout(); on an error it hides the loader and re-enables login.
     */
    private fun observeLogoutLiveData() {
        sessionViewModel.logoutLiveData.observe(this) {
            if (it.logoutDto != null) {
                setPlayerId()
                val prefeLogout = Constants.getPrefeLogout()
                if (prefeLogout.size > 0) {
                    prefeLogout.forEach { item ->
                        Helpers.cleanPrefe(item)
                    }
                }
            }
            if (it.error != null) {
                Helpers.hideLoader()
                activityLoginModalBinding.loginButton.isEnabled = true
            }
        }
    }

    /**
     * Every emission leads to successLoged; its content is not checked.
     */
    private fun observeSaveDevice() {
        sessionViewModel.saveDeviceLiveData.observe(this) {
            successLoged()
        }
    }

    private fun onCloseModalPressed() {
        onBackPressed()
    }

    /**
     * The error banner is hidden first so it is not still showing when the user comes back from
     * password recovery.
     */
    private fun onForgetPasswordPressed() {
        activityLoginModalBinding.errorLayout.visibility = View.GONE
        val intent = Intent(this, PasswordRecoveryActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        hideKeyboard()
    }

    /**
     * When the trimmed typed email differs from the stored client email, a confirmation dialog is
     * shown instead; its confirm button calls doLogin. With no stored client the stored email is
     * "", so any non-empty email leads to that dialog.
     */
    private fun onLoginButtonPressed() {
        activityLoginModalBinding.errorLayout.visibility = View.GONE
        hideKeyboard()
        if (isInputsValid()) {
            if (userEmail.trim() == activityLoginModalBinding.email.text.toString().trim())
                doLogin()
            else
                showUserLoggedWithDifferentCredentialsModal()
        }
    }

    /**
     * The service-unavailable codes and the literal HTML error text show a fixed string resource;
     * any other code shows errorMessage as given. Both branches use the error style, set
     * "isLogged" to false and hide the loader.
     */
    private fun setLoginError(errorCode: String, errorMessage: String) {
        if (errorCode == LoginServiceErrors.ServiceUnavailable.value || errorCode == LoginServiceErrors.ServiceUnavailable.secondValue ||
            errorCode == "error genérico de html"
        ) {
            activityLoginModalBinding.errorLayout.visibility = View.VISIBLE
            activityLoginModalBinding.errorLayout.background = ContextCompat.getDrawable(
                this@LoginModalActivity, R.drawable.background_error
            )
            activityLoginModalBinding.errorMessage.setTextColor(
                ContextCompat.getColor(
                    this@LoginModalActivity,
                    R.color.error_color
                )
            )
            activityLoginModalBinding.errorMessage.text = getString(R.string.service_no_available)
        } else {
            activityLoginModalBinding.errorLayout.visibility = View.VISIBLE
            activityLoginModalBinding.errorLayout.background = ContextCompat.getDrawable(
                this@LoginModalActivity, R.drawable.background_error
            )
            activityLoginModalBinding.errorMessage.setTextColor(
                ContextCompat.getColor(
                    this@LoginModalActivity,
                    R.color.error_color
                )
            )
            activityLoginModalBinding.errorMessage.text = errorMessage
        }
        Helpers.setPrefeBool("isLogged", false)
        Helpers.hideLoader()
    }

    /**
     * If the device state or its userId is null, Kotlin's toString on null gives the text "null"
     * for playerID, while the preference receives the null value itself.
     */
    private fun setPlayerId() {
        val status = OneSignal.getDeviceState()
        playerID = status?.userId.toString()
        Helpers.setPrefe("pushUserId", status?.userId)
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so the user must choose. Exit
     * returns RESULT_CANCELED with "user close modal"; the other button shows the form container
     * again, which onBackPressed had hidden.
     */
    private fun showCancelledLoginModal() {
        try {
            val builder = MaterialDialog.Builder(this)
                .customView(R.layout.login_canceled_dialog, true).build()
            builder.setCanceledOnTouchOutside(false)
            builder.setCancelable(false)
            val mView = builder.customView
            manageWindowComponents(builder)
            mView?.let {
                val initUserSession = it.findViewById<Button>(R.id.initSesionBtn)
                val exitModal = it.findViewById<Button>(R.id.exitBtn)
                exitModal.setOnClickListener {
                    builder.dismiss()
                    activityResult("user close modal", Activity.RESULT_CANCELED)
                }
                initUserSession.setOnClickListener {
                    activityLoginModalBinding.modalContainer.visibility = View.VISIBLE
                    builder.dismiss()
                }
                builder.show()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Also blocking. Exit only closes the dialog and keeps the form, while the other button closes
     * it and continues with doLogin.
     */
    private fun showUserLoggedWithDifferentCredentialsModal() {
        try {
            val builder = MaterialDialog.Builder(this)
                .customView(R.layout.login_with_other_credentials_dialog, true).build()
            builder.setCanceledOnTouchOutside(false)
            builder.setCancelable(false)
            val mView = builder.customView
            manageWindowComponents(builder)
            mView?.let {
                val initUserSession = it.findViewById<Button>(R.id.initSesionBtn)
                val exitModal = it.findViewById<Button>(R.id.exitBtn)
                exitModal.setOnClickListener {
                    builder.dismiss()
                }
                initUserSession.setOnClickListener {
                    builder.dismiss()
                    doLogin()
                }
                builder.show()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun showCustomProgressDialog(title: String, message: String) {
        dialogDetailFragment = CustomProgressDialog.newInstance(title, message)
        dialogDetailFragment.show(supportFragmentManager, "dialog")
    }

    /**
     * Must run after showCustomProgressDialog, because dialogDetailFragment is lateinit and
     * reading it first throws.
     */
    fun hideCustomProgressDialog() {
        dialogDetailFragment.dialog?.dismiss()
    }

    /**
     * Clears both progress indicators, re-enables the button and sets the login flags. The screen
     * closes with RESULT_OK only when the stored client email read in onCreate equals the
     * "emailCliente" preference; otherwise it closes with RESULT_CANCELED and "user close modal".
     */
    private fun successLoged() {
        Helpers.hideLoader()
        hideCustomProgressDialog()
        activityLoginModalBinding.loginButton.isEnabled = true
        Helpers.setPrefeBool("appFromLogin", true)
        Helpers.setPrefeBool("isLogged", true)
        Helpers.setPrefeBool("bMostrarVentanaLogin", false)
        if (userEmail == Helpers.getPrefe("emailCliente", "").toString()) {
            activityResult("user logged", Activity.RESULT_OK)
        } else {
            activityResult("user close modal", Activity.RESULT_CANCELED)
        }
    }

    /**
     * Empty text shows the literal empty-field message, text rejected by isValidEmail shows the
     * invalid_email string, and valid text clears the error. isValidEmail is updated in all three
     * cases.
     */
    private fun validateEmail() {
        activityLoginModalBinding.email.text?.let {
            if (it.toString().isEmpty()) {
                activityLoginModalBinding.emailLayout.error = "El campo no puede estar vacío"
                activityLoginModalBinding.emailLayout.isErrorEnabled = true
                isValidEmail = false
            } else {
                if (com.veldedex.coppelapp.commons.isValidEmail(it.toString())) {
                    activityLoginModalBinding.emailLayout.error = null
                    activityLoginModalBinding.emailLayout.isErrorEnabled = false
                    isValidEmail = true
                } else {
                    activityLoginModalBinding.emailLayout.error = getString(R.string.invalid_email)
                    activityLoginModalBinding.emailLayout.isErrorEnabled = true
                    isValidEmail = false
                }
            }
        }
    }

    /**
     * Same three cases as validateEmail, using Helpers.isValidPassLogin and the invalid_password
     * string.
     */
    private fun validatePassword() {
        activityLoginModalBinding.password.text?.let {
            if (it.toString().isEmpty()) {
                activityLoginModalBinding.passwordLayout.error = "El campo no puede estar vacío"
                activityLoginModalBinding.passwordLayout.isErrorEnabled = true
                isValidPassword = false
            } else {
                if (Helpers.isValidPassLogin(it.toString())) {
                    activityLoginModalBinding.passwordLayout.error = null
                    activityLoginModalBinding.passwordLayout.isErrorEnabled = false
                    isValidPassword = true
                } else {
                    activityLoginModalBinding.passwordLayout.error = getString(R.string.invalid_password)
                    activityLoginModalBinding.passwordLayout.isErrorEnabled = true
                    isValidPassword = false
                }
            }
        }
    }

    /**
     * Observes warningMailLiveData and calls successLoged only when a result carries an error.
     * Each call adds another observer to the same LiveData with this activity as owner. The
     * request repeats the login fields and adds the name, with "" when it is null.
     */
    private fun warningMail(name: String?) {
        sessionViewModel.warningMailLiveData.observe(this) {
            if (it.error != null) {
                successLoged()
            }
        }
        sessionViewModel.warningMail(
            getLoginRequest().apply {
                this.email = activityLoginModalBinding.email.text.toString().trim { it <= ' ' }
                this.password = activityLoginModalBinding.password.text.toString().trim { it <= ' ' }
                this.deviceId = playerID
                this.type = "doLoginModal"
            }.toWarningMailDataRequest(name ?: "")
        )
    }

    /**
     * super is not called, so back never finishes the activity directly. The form is hidden and
     * the cancel dialog decides whether the screen closes.
     */
    override fun onBackPressed() {
        activityLoginModalBinding.modalContainer.visibility = View.GONE
        showCancelledLoginModal()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityLoginModalBinding = LoginModalBinding.inflate(layoutInflater)
        setContentView(activityLoginModalBinding.root)
        shared = MTPAnalyticsManager.getInstance(this.applicationContext)
        initOnClickListeners()
        userEmail = getUserEmail()
        // storeId comes from the "storeid_default" preference, with "" when it is not set.
        requestCart = RequestCart(storeId = Helpers.getPrefe("storeid_default", ""))
        // The observers must be registered before callLogout so that its result is received.
        observeLoginLiveData()
        observeLogoutLiveData()
        observeSaveDevice()
        sessionViewModel.callLogout()
        textSubmitKeyboard = "Iniciar"
        activityLoginModalBinding.errorLayout.visibility = View.GONE
        editTexts.add(activityLoginModalBinding.email)
        editTexts.add(activityLoginModalBinding.password)
        // Assigning a new one-element array replaces any filters the layout had set, leaving only
        // the 50-character limit.
        activityLoginModalBinding.email.filters =
            Array<InputFilter>(1) { InputFilter.LengthFilter(maxLength) }
        activityLoginModalBinding.password.filters =
            Array<InputFilter>(1) { InputFilter.LengthFilter(maxLength) }
        textSubmitKeyboard = getString(R.string.get_in)
        val activityRootView: View = findViewById(android.R.id.content)
        // Runs on every layout pass. For example, with a root height of 2400 px and a content
        // height of 1500 px, the difference is 900 px; if 200 dp converts to 600 px, that is over
        // the limit and isShowKeyboard becomes true.
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener {
            val heightDiff: Int = activityRootView.rootView.height - activityRootView.height
            // if more than 200 dp, it's probably a keyboard...
            if (heightDiff > Helpers.dpToPx(200f)) {
                isShowKeyboard = true
            } else {
                isShowKeyboard = false
            }
        }
        // Runs last, after the length filters are set, so it attaches the listeners to the fields
        // as they are finally configured.
        initFormListeners()
    }

    /**
     * Hides the shared loader whenever the screen leaves view, so it does not stay visible while
     * password recovery or the caller is shown.
     */
    override fun onStop() {
        super.onStop()
        Helpers.hideLoader()
    }
}
