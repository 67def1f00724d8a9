/*
 * Runs the email and password login screen: it checks both fields, sends the credentials through
 * SessionViewModel, and sends each result either to an error banner or into the post-login chain.
 * The chain enters successLogued from two places: the warning-mail observer, when that state
 * carries an error, and any save-device emission. It then marks the session in shared preferences,
 * resends a cart cached while signed out through CartViewModel, and builds analytics user
 * properties from the stored client. Client type 2 first fetches fingerprint data through
 * HomeViewModel, and that data's observers finish the same step. sendPropertiesToFirebase ends
 * every path that reaches it by opening maintenance, opening home or answering a product detail
 * caller. State is shared through Helpers preferences and through lateinit fields that onCreate
 * fills, in a fixed order, before any listener reads them.
 */
package com.veldedex.coppelapp.session.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.cart.viewmodel.CartViewModel
import com.veldedex.coppelapp.checkout.model.cart.RequestCart
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.commons.isValidEmail
import com.veldedex.coppelapp.core.domain.appsflyer.model.LogInAppsFlyerModel
import com.veldedex.coppelapp.create_account.presentation.CreateAccountActivity
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.NetworkHelper
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.product.model.ProductOrderItem
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.ApiResponse
import com.veldedex.coppelapp.session.domain.analytics.evaluateEmailOrPhone
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.password_recovery.PasswordRecoveryActivity
import com.medallia.digital.mobilesdk.MedalliaDigital
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LoginBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private val sessionViewModel: SessionViewModel by viewModels()
    /**
     * Assigned in onCreate through ViewModelProvider; every listener and observer below relies on
     * onCreate having set it first.
     */
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var cartViewModel: CartViewModel
    /**
     * Built by callCart during onCreate; getCartCache later reads its storeId when a cached cart
     * is resent after login.
     */
    private lateinit var requestCart: RequestCart
    private lateinit var activityLoginBinding: LoginBinding
    /**
     * Filled by setLocation; the analytics events, the AppsFlyer tagging and the user properties
     * all read estate and city, and reading them before setLocation would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var estate: String
    private lateinit var city: String
    /**
     * Only ever given false or a Bundle.getBoolean result; setLoginError picks the captcha
     * analytics route from it.
     */
    private var isFromVeldedexMax: Boolean? = false
    /**
     * Holds only the latest progress dialog, so hideCustomProgressDialog can dismiss only that
     * one.
     */
    private lateinit var dialogDetailFragment: DialogFragment
    private var isFromProductDetail: Boolean? = false
    /**
     * Last results of validateEmail and validatePassword; a null field text leaves them unchanged,
     * so inputsAreValid may read an earlier result.
     */
    private var isValidEmail: Boolean = false
    private var isValidPassword: Boolean = false
    /**
     * Push player id read from preferences in onCreate and sent as deviceId in the login and
     * warning-mail requests.
     */
    private var includePlayerID: String = ""
    /**
     * Set to "1" or "0" from the ubicacion preference in validateUserProperties and sent as the
     * geoActive user property.
     */
    private var geoLocation : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val playerId = Helpers.getPrefe("pushUserId", "")
        includePlayerID = playerId
        activityLoginBinding = LoginBinding.inflate(layoutInflater)
        setContentView(activityLoginBinding.root)
        analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        checkoutViewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        cartViewModel = ViewModelProvider(this).get(CartViewModel::class.java)

        // getExtras runs after setContentView because userChangePassBehavior writes into the
        // inflated email field.
        getExtras()
        if (!resources.getBoolean(R.bool.is_tablet))
            // Only non-tablet devices are locked to portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // setLocation must come before the first analytics event, which reads the lateinit city
        // and estate; that event has type "s" and no interaction name.
        setLocation()
        sendToFirebaseLogin("s")
        initOnCLickListeners()
        initFormListeners()
        // Fills requestCart and requests the cart; the cart observer hides the loader when the
        // answer comes.
        callCart()
        disablePrincipalSurvey()
        observeLogin()
        observeCart()
        observeSaveDevice()

        // Answers the callUserFingerPrint request made for client type 2 in
        // validateUserProperties. The pawprint value comes from the tiene_huella_real flag just
        // stored, so true gives "1" and false gives "0", and sendPropertiesToFirebase then
        // navigates away.
        homeViewModel.getUserFingerPrint().observe(this) {
            Helpers.setPrefeBool("abono", it.fingerPrint)
            Helpers.setPrefeBool("tiene_huella_real", it.tieneHuellaReal)
            val geoActive = if (Helpers.getPrefeBool("tiene_huella_real", false)) { "1" } else { "0" }
            val nCliente = Helpers.getPrefe("numCliente", "")
            val employee = getString(R.string.credit_client)
            sendPropertiesToFirebase(
               nCliente,
               geoActive,
               employee
            )
        }
        // On a fingerprint error both flags are reset to false and the pawprint property is sent
        // as "err", so login still finishes and navigates.
        homeViewModel.errorFingerPrint().observe(this) {
            Helpers.setPrefeBool("abono", false)
            Helpers.setPrefeBool("tiene_huella_real", false)
            val geoActive = "err"
            val nCliente = Helpers.getPrefe("numCliente", "")
            val employee = getString(R.string.credit_client)
            sendPropertiesToFirebase(
               nCliente,
               geoActive,
               employee
            )
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                // The toolbar home arrow stores bInvitado as true before going back.
                Helpers.setPrefeBool("bInvitado", true)
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        sessionViewModel.sessionAnalytics.sendNormalLoginScreenViewAnalytics()
    }

    override fun onStop() {
        super.onStop()
        // Hides any loader shown through Helpers once the screen is no longer visible.
        Helpers.hideLoader()
    }

    /**
     * Gets extras from activities redirections
     */
    private fun getExtras() {
        // Without extras both flags keep their false defaults and userChangePassBehavior is not
        // called.
        intent.extras?.let {
            isFromVeldedexMax = it.getBoolean(IS_FROM_VELDEDEX_MAX, false)
            isFromProductDetail = it.getBoolean("isFromProductDetail", false)
            // A non-blank loginFailureMail fills in the email field and shows the help container.
            val mail = it.getString("loginFailureMail", "")
            userChangePassBehavior(mail)
        }

    }

    private fun callCart() {
        // The default store id from preferences is kept in requestCart because getCartCache reuses
        // it when resending the cached cart.
        requestCart = RequestCart().apply {
            storeId = Helpers.getPrefe("storeid_default", "")
        }
        checkoutViewModel.callCart(requestCart)
    }

    /**
     * Disable principal survey
     */
    private fun disablePrincipalSurvey() {
        lifecycleScope.launch {
            // Sets Medallia's InitApp custom parameter to false in a coroutine tied to this
            // activity's lifecycle.
            MedalliaDigital.setCustomParameter("InitApp", false)
        }
    }

    /**
     * Action when the clients success log in
     */
    private fun successLogued() {
        Helpers.setPrefeBool("appFromLogin", true)
        Helpers.setPrefeBool("bMostrarVentanaLogin", false)
        // "-1" is the marker for no cached cart. Only a cached cart goes through updateCart, which
        // calls validateUser itself once the items are added, or at once when it holds none.
        if (Helpers.getPrefe("getCart_cache", "-1") != "-1") {
            updateCart()
        } else {
            validateUser()
        }
        // AppsFlyer tagging runs on both branches, right after the cart or user step has started.
        tagSessionAppsFlyerViewed()
    }

    /**
     * Click and form listeners init
     */
    private fun initOnCLickListeners() {
        activityLoginBinding.loginButton.run {
            setOnClickListener {
                // The button disables itself so that repeated taps do not send several requests;
                // doLogin enables it again when it exits early for no network or invalid input,
                // and after sending the request.
                this.isEnabled = false
                sendToFirebaseLogin("i", "Iniciar sesión")
                hideKeyboard()
                doLogin()
            }
        }

        activityLoginBinding.forgotPasswordText.setOnClickListener {
            sendToFirebaseLogin(
                "i",
                "Olvidé la contraseña"
            )
            val intent = Intent(this, PasswordRecoveryActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            hideKeyboard()
        }

        activityLoginBinding.createAccountButton.setOnClickListener {
            sendToFirebaseLogin(
                "i",
                "Crear cuenta"
            )
            startActivity(
                Intent(
                    this,
                    CreateAccountActivity::class.java
                )
            )
        }

        activityLoginBinding.backImageButton.setOnClickListener {
            sendToFirebaseLogin("i", "Regresar")
            finish()
        }

        activityLoginBinding.passwordTextInput.setEndIconOnClickListener {
            val selectionEnd: Int = activityLoginBinding.passwordEditText.selectionEnd
            // isVisible is true while the text is masked. A tap while masked removes the mask and
            // logs "Ver contraseña"; a tap while the text shows masks it again and logs the hide
            // label.
            val isVisible = activityLoginBinding.passwordEditText.transformationMethod is PasswordTransformationMethod
            activityLoginBinding.passwordEditText.transformationMethod =
                if (isVisible) null else PasswordTransformationMethod.getInstance()
            // The cursor position is saved first and put back after the swap; selectionEnd is -1
            // when the field has no selection, hence the check.
            if (selectionEnd >= 0) {
                activityLoginBinding.passwordEditText.setSelection(selectionEnd)
            }
            if (!isVisible){
                sendToFirebaseLogin("i", getString(R.string.create_account_hide_password))
            } else {
                sendToFirebaseLogin("i", "Ver contraseña")
            }
        }
    }

    private fun initFormListeners() {
        activityLoginBinding.passwordEditText.run {
            // The field starts masked, and the end icon toggle reads the current state from this
            // transformation.
            transformationMethod = PasswordTransformationMethod.getInstance()
            // The keyboard Done action submits like the button but does not disable it first;
            // other actions return false so default handling goes on.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doLogin()
                    hideKeyboard()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }

        // Errors are cleared while a field has focus and checked again when focus leaves it, so a
        // message appears only after the user moves on.
        activityLoginBinding.emailEditText.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    activityLoginBinding.emailTextInput.error = null
                    activityLoginBinding.emailTextInput.isErrorEnabled = false
                } else {
                    validateEmail()
                }
            }

        activityLoginBinding.emailEditText.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the shown error. This also fires for the setText in removeBlank,
                // which is why validateEmail sets its error only after calling it.
                activityLoginBinding.emailTextInput.error = null
                activityLoginBinding.emailTextInput.isErrorEnabled = false
            }
        })

        activityLoginBinding.passwordEditText.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    activityLoginBinding.passwordTextInput.error = null
                    activityLoginBinding.passwordTextInput.isErrorEnabled = false
                } else {
                    validatePassword()
                }
            }

        activityLoginBinding.passwordEditText.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                activityLoginBinding.passwordTextInput.error = null
                activityLoginBinding.passwordTextInput.isErrorEnabled = false
            }
        })
    }

    private fun doLogin() {
        // No network, or a failed check on either field, stops here and gives the button back; the
        // validators have already shown the field errors.
        if (!NetworkHelper.isNetworkConnected(this) || !inputsAreValid()) {
            activityLoginBinding.loginButton.isEnabled = true
            return
        }

        val title = getString(R.string.login_guest_progress_message)
        val message = getString(R.string.login_guest_progress_submessage)
        showCustomProgressDialog(title, message)
        if (activityLoginBinding.passwordEditText.text.isNullOrEmpty() ||
                activityLoginBinding.emailEditText.text.isNullOrEmpty())
            return
        val request = getLoginRequest().apply {
            email = activityLoginBinding.emailEditText.text.toString().trim { it <= ' ' }
            password = activityLoginBinding.passwordEditText.text.toString().trim { it <= ' ' }
            deviceId = includePlayerID
            type = "doLogin"
            action = "inicio sesion"
            component = "home"
        }
        // The result comes back through loginLiveData to manageLoginResult, so the dialog is
        // dismissed and the button enabled as soon as this call returns, not when the result
        // arrives.
        sessionViewModel.callLoginRecaptcha(request)
        activityLoginBinding.loginButton.isEnabled = true
        hideCustomProgressDialog()
    }

    private fun inputsAreValid(): Boolean {
        // Both validators always run, so each field shows its own error even when the other one
        // has already failed.
        validateEmail()
        validatePassword()
        return isValidPassword && isValidEmail
    }

    private fun validateEmail() {
        // A null text leaves isValidEmail as it was.
        if(activityLoginBinding.emailEditText.text == null) return
        if (activityLoginBinding.emailEditText.text.toString().isEmpty()) {
            activityLoginBinding.emailTextInput.error = getString(
                R.string.create_account_input
            )
            activityLoginBinding.emailTextInput.isErrorEnabled = true
            isValidEmail = false
        } else {
            removeBlank()
            if (isValidEmail(activityLoginBinding.emailEditText.text.toString())) {
                activityLoginBinding.emailTextInput.error = null
                activityLoginBinding.emailTextInput.isErrorEnabled = false
                isValidEmail = true
            } else {
                activityLoginBinding.emailTextInput.error = getString(
                    R.string.create_account_email_required
                )
                activityLoginBinding.emailTextInput.isErrorEnabled = true
                isValidEmail = false
            }
        }
    }

    /**
     * Remove spaces in emailEditText
     */
    private fun removeBlank() {
        // The regex \s matches every whitespace character, inner ones too, and setText writes the
        // result back into the field.
        val emailTrimmed = activityLoginBinding.emailEditText.text.toString().replace(Regex("\\s"), "")
        activityLoginBinding.emailEditText.setText(emailTrimmed, TextView.BufferType.EDITABLE)
    }

    private fun validatePassword() {
        if(activityLoginBinding.passwordEditText.text == null) return
        if (activityLoginBinding.passwordEditText.text.toString().isEmpty()) {
            activityLoginBinding.passwordTextInput.error = getString(
                R.string.create_account_password_required
            )
            activityLoginBinding.passwordTextInput.isErrorEnabled = true
            isValidPassword = false
        } else {
            // Empty input gets the required message; non-empty input is judged only by
            // Helpers.isValidPassLogin.
            if (Helpers.isValidPassLogin(
                    activityLoginBinding.passwordEditText.text.toString()
                )
            ) {
                activityLoginBinding.passwordTextInput.error = null
                activityLoginBinding.passwordTextInput.isErrorEnabled = false
                isValidPassword = true
            } else {
                activityLoginBinding.passwordTextInput.error = getString(
                    R.string.invalid_password
                )
                activityLoginBinding.passwordTextInput.isErrorEnabled = true
                isValidPassword = false
            }
        }
    }

    private fun hideKeyboard() {
        if (currentFocus != null) {
            val inputMethodManager =
                getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the focused view's window token; when nothing has focus the keyboard is left as
            // it is.
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Every event is sent under the name login with route /login-normal; interaccion_nombre is
     * added only for a non-empty interaction, so the screen event carries none.
     */
    private fun sendToFirebaseLogin(eventType: String, interaction: String = "") {
        val params = Bundle()
        params.run {
            putString("nav_ruta", "/login-normal")
            putString("nav_tipoevento", eventType)
            putString("estado_nombre", estate)
            putString("ciudad_nombre", city)
            if (interaction.isNotEmpty()) {
                putString("interaccion_nombre", interaction)
            }
        }
        analyticsViewModel.sendToFirebase("login", params)
    }

    /**
     * Marks the session as logged in before user properties are built; leaving the screen happens
     * later, in sendPropertiesToFirebase.
     */
    private fun validateUser() {
        Helpers.hideLoader()
        Helpers.setPrefeBool("isLogged", true)
        Helpers.setPrefeBool("bMostrarVentanaLogin", false)
        validateUserProperties()
    }

    private fun validateUserProperties() {
        // geoLocation is stored here because sendPropertiesToFirebase reads it, both on the direct
        // path below and from the fingerprint observers in onCreate.
        geoLocation =  if (Helpers.getPrefeBool("ubicacion", false)) {"1"} else { "0" }
        // Without a stored cliente, or for a user whose clientType is not 1, 2 or 3, no properties
        // are sent and setupHomeBottom is not reached from here.
        if (Helpers.getPrefe("cliente", "").isNotEmpty()){
            getUserData()?.let { user ->
                when (user.clientType) {
                    // Type 1 sends the employee label with pawprint "1" and type 3 the cash client
                    // label with "0"; type 2 waits for the fingerprint request, whose observers
                    // send the credit client label.
                    1 -> {
                        val nCliente = Helpers.getPrefe("numCliente", "")
                        val employee = getString(R.string.employee)
                        sendPropertiesToFirebase(
                            nCliente,
                            "1",
                            employee
                        )
                    }
                    3 -> {
                        val nCliente = Helpers.getPrefe("numCliente", "")
                        val employee = getString(R.string.cash_client)
                        sendPropertiesToFirebase(
                            nCliente,
                            "0",
                            employee
                        )
                    }
                    2 -> {
                       homeViewModel.callUserFingerPrint()
                    }
                }
            }
        }
    }

    /**
     * Parses the cliente preference as JSON into User; tagSessionAppsFlyerViewed passes this same
     * result on.
     */
    private fun getUserData(): User? =
        Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)

    private fun observeLogin() {
        sessionViewModel.loginLiveData.observe(this) { state ->
            manageLoginResult(state)
        }
    }

    private fun observeCart() {
        // Any cart emission hides the Helpers loader, whether it answers callCart in onCreate or
        // the refetch after updateCart.
        checkoutViewModel.cart.observe(this) {
            Helpers.hideLoader()
        }
    }

    /**
     * Manage, if login is success or fail
     */
    private fun manageLoginResult(state: LoginState) {
        // The elvis branch runs only when error is null, because the let block ends with
        // setLoginError and so yields Unit, not null.
        state.error?.let {
            // Error analytics need the user object for responseTime, so they are sent only when a
            // user comes with the error.
            state.user?.let { errorLoginAnalytics(state) }
            hideCustomProgressDialog()
            Helpers.setPrefeBool("appFromLogin", false)
            Helpers.setPrefeBool("isLogged", false)
            // The service error code travels in the exception's message and the text for the user
            // in its cause's message; each defaults to empty.
            val errorCode = state.error?.message ?: ""
            val errorMessage = state.error?.cause?.message ?: ""
            setLoginError(errorCode, errorMessage)
        } ?: run {
            // A success with a user starts the warning mail; with neither an error nor a user
            // nothing happens.
            state.user?.let { warningMail(it.name) }
        }
    }

    private fun warningMail(name: String?) {
        // Rebuilds the login request from the current field text, without action and component,
        // and converts it using the user's name, or an empty name when it is null.
        val request = getLoginRequest().apply {
            email = activityLoginBinding.emailEditText.text.toString().trim { it <= ' ' }
            password = activityLoginBinding.passwordEditText.text.toString().trim { it <= ' ' }
            deviceId = includePlayerID
            type = "doLogin"
        }
        sessionViewModel.warningMail(request.toWarningMailDataRequest(name ?: ""))

        // A new observer is attached on each call. successLogued runs from here only when the
        // warning-mail state carries an error; the save-device observer is the other way into it.
        sessionViewModel.warningMailLiveData.observe(this
        ) { state ->
            state.error?.let {
                successLogued()
            }
        }
    }

    private fun tagSessionAppsFlyerViewed() {
        // The typed email is sent to AppsFlyer together with the city, the state and the stored
        // user.
        val eventName = activityLoginBinding.emailEditText.text.toString()
        sessionViewModel.callLogInAppsFlyer(
            LogInAppsFlyerModel(
                email = eventName,
                city = city,
                state = estate,
                userData = getUserData(),
                loginActivity = this
            )
        )
    }

    /**
     * Sends the Analytics error that happens when log in failed
     */
    private fun errorLoginAnalytics(state: LoginState) {
        // Reads the code and the message the same way manageLoginResult does and adds responseTime
        // from the user, each defaulting to empty.
        val errorCode: String = state.error?.message ?: ""
        val errorMessage: String = state.error?.cause?.message ?: ""
        val responseTime: String = state.user?.responseTime ?: ""
        sessionViewModel.errorLoginAnalytics(
            "/login-normal",
            errorCode,
            errorMessage,
            responseTime)
    }

    /**
     * Sets errors in failed LogIn atempts and sends Error Analytics
     */
    private fun setLoginError(errorCode: String, errorMessage: String) {
        // An empty code, the service unavailable value or the literal generic html marker shows
        // the service unavailable text. Only the second and third captcha values get captcha
        // handling. Any other code shows the server's cause message as it is, even when it is
        // empty.
        when (errorCode) {
            LoginServiceErrors.ServiceUnavailable.value,"error genérico de html","" ->
                showErrorContainer(getString(R.string.service_no_available))
            LoginServiceErrors.Captcha.secondValue, LoginServiceErrors.Captcha.thirdValue -> {
                // The analytics route and event type follow isFromVeldedexMax; in both cases the
                // user sees the generic data validation message.
                if (isFromVeldedexMax == true) {
                    sessionViewModel.captchaErrorAnalytics(
                        getString(R.string.param_nav_route_veldedex_max_login),
                        getString(R.string.param_event_type_veldedex_max_value))
                } else {
                    sessionViewModel.captchaErrorAnalytics(
                        getString(R.string.param_nav_route_normal_login),
                        getString(R.string.param_event_type_login_value) )
                }
                showErrorContainer(getString(R.string.create_account_failure_validating_your_data))
            }
            else -> showErrorContainer(errorMessage)
        }
        // isLogged is cleared here as well, so every error path leaves the session marked as
        // logged out.
        Helpers.setPrefeBool("isLogged", false)
    }

    /**
     * Sets error container on UI
     */
    private fun showErrorContainer(errorMessage: String) {
        // The banner background and the text color are set on every call, not only the text.
        activityLoginBinding.errorContainer.visibility = View.VISIBLE
        activityLoginBinding.errorContainer.background =
            ContextCompat.getDrawable(this, R.drawable.background_error)
        activityLoginBinding.errorText.setTextColor(
            ContextCompat.getColor(this, R.color.error_text))
        activityLoginBinding.errorText.text = errorMessage
    }

    private fun observeSaveDevice() {
        // Any emission, whatever it holds, continues into successLogued.
        sessionViewModel.saveDeviceLiveData.observe(this) {
            successLogued()
        }
    }

    private fun updateCart() {
        // getCartCache parses the stored cart twice here, once to test for items and once for the
        // request; a cache that cannot be parsed yields no items, and login goes straight to
        // validateUser.
        if (getCartCache().orderItem.isNotEmpty()) {
            cartViewModel.callAddToCart(getCartCache())
            // An observer is attached per call. Success resets getCart_cache to "-1", the no-cache
            // marker that successLogued checks, and then requests the cart again for the default
            // store. An error still continues with validateUser, so login is not held up; Loading
            // does nothing.
            cartViewModel.addToCartLiveData.observe(this) {
                when (it) {
                    is Result.Success -> {
                        Helpers.setPrefe("getCart_cache", "-1")
                        validateUser()
                        val sharedStoreIdDefault =
                            Helpers.getPrefe("storeid_default", "")
                        checkoutViewModel.callCart(
                            RequestCart(
                                sharedStoreIdDefault
                            )
                        )
                    }
                    is Result.Error -> {
                        it.error.printStackTrace()
                        validateUser()
                    }
                    is Result.Loading -> {
                        it.data
                    }
                }
            }
        } else {
            validateUser()
        }
    }

    private fun getCartCache(): ProductCart {
        // The store id comes from requestCart, set by callCart during onCreate, and the city
        // number from the num_ciudad preference.
        return ProductCart(
            requestCart.storeId,
            getCartItemsInCache(),
            Helpers.getPrefe("num_ciudad", "")
        )
    }

    private fun getCartItemsInCache(): ArrayList<ProductOrderItem> {
        val products: ArrayList<ProductOrderItem> = ArrayList()
        try {
            // The getCart preference holds an API envelope: ApiResponse unwraps its data into a
            // JSON string, which is then parsed again into ResponseCart.
            val cachedCart =
                Helpers.gson.fromJson(Helpers.getPrefe("getCart", ""), ApiBody::class.java)
            cachedCart?.let { apiBody ->
                val data = ApiResponse(apiBody.data).response
                data?.let {
                    val responseCart =
                        Helpers.gson.fromJson(it, ResponseCart::class.java)
                    responseCart?.let { cart ->
                        if (cart.orderItem.isNotEmpty()) {
                            for (orderItem in cart.orderItem) {
                                // Quantities stored like "2.0" are sent as "2", because every ".0"
                                // in the text is removed; the third field is always sent empty.
                                products.add(
                                    ProductOrderItem(
                                        orderItem.catalogEntryView.uniqueID,
                                        orderItem.quantity.replace(".0", ""),
                                        "",
                                        orderItem.catalogEntryView.catEntField2,
                                        orderItem.catalogEntryView.partNumber
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // A failure at any step is logged and the items gathered so far are returned, which is
            // an empty list when parsing fails before the loop.
            e.printStackTrace()
        }
        return products
    }

    private fun setLocation() {
        // Stored names use + for spaces, so "San+Luis" becomes "San Luis".
        city = Helpers.getPrefe("nom_ciudad", "").replace("+", " ")
        estate = Helpers.getPrefe("nom_estado", "").replace("+", " ")
    }

    private fun setupHomeBottom() {
        // Maintenance opens its screen without finishing this one. A product detail caller is
        // still answered and closed even then; home opens only when the app is not on maintenance.
        val onMaintenance = Helpers.getPrefeBool("appOnMaintenance", false)
        if (onMaintenance)
            goToMaintenance()
        // The !! cannot throw, since the field is only given false or a getBoolean result.
        if (isFromProductDetail!!) {
            goToProductDetail()
        } else if (!onMaintenance) {
            goToHome()
        }
    }

    private fun goToHome() {
        IntentUtils.intentToHome(this)
        finish()
    }

    private fun goToProductDetail() {
        // Returns RESULT_OK with the result extra "register success" to the calling product detail
        // screen instead of opening home.
        setResult(RESULT_OK, Intent().putExtra("result", "register success"))
        finish()
    }

    private fun goToMaintenance() {
        IntentUtils.intentToMaintenance(this)
    }

    /**
     * Shows custom progress dialog
     * @param title progress dialog's title
     * @param message progress dialog's message
     */
    fun showCustomProgressDialog(title: String, message: String) {
        // Each call creates a new dialog and overwrites the earlier reference.
        dialogDetailFragment = CustomProgressDialog.newInstance(
            title,
            message
        )
        dialogDetailFragment.show(supportFragmentManager, "dialog")
    }

    /**
     * Hide custom progress dialog
     */
    fun hideCustomProgressDialog() {
        // Calling this before any dialog has been shown reads an unset lateinit field; the catch
        // absorbs that UninitializedPropertyAccessException and any failure to dismiss.
        try {
            dialogDetailFragment.dialog?.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun sendPropertiesToFirebase(
        nCliente: String,
        geoActive: String,
        employee: String
    ) {
        // userLogged is always "1". The pawprint comes from the caller, geoActive from
        // geoLocation, and loggedType from evaluateEmailOrPhone on the stored client email.
        val properties = HashMap<String, String>()
        properties[MTPAnalyticsManagerEnum.userLogged] = "1"
        properties[MTPAnalyticsManagerEnum.clientNum] = nCliente
        properties[MTPAnalyticsManagerEnum.userPawprint] = geoActive
        properties[MTPAnalyticsManagerEnum.clientType] = employee
        properties[MTPAnalyticsManagerEnum.geoActive] = geoLocation
        properties[MTPAnalyticsManagerEnum.userCity] = city
        properties[MTPAnalyticsManagerEnum.userState] = estate
        properties[MTPAnalyticsManagerEnum.usrID] = Helpers.getPrefe("userId", "")
        properties[MTPAnalyticsManagerEnum.loggedType] = evaluateEmailOrPhone(
            Helpers.getPrefe("emailCliente", "")
        )
        analyticsViewModel.setUserProperties(properties)
        // Sending properties is the last step of login, so navigation starts from here on every
        // path that reaches this method.
        setupHomeBottom()
    }

    /**
     * Shows the user's previous email, when one was passed, and the help container;
     * hides the help container otherwise.
     */
    private fun userChangePassBehavior(mail: String?) {
        if(!mail.isNullOrBlank()){
            activityLoginBinding.emailEditText.setText(mail)
            // Prefilling also logs the new-password modal analytics event on the normal login
            // route.
            sessionViewModel.loginAnalytics("/login-normal" ,"Modal: Inicia sesión con tu nueva contraseña")
            // helpContainer is nullable in the binding, so the safe call does nothing in layouts
            // that lack it.
            activityLoginBinding.helpContainer?.visibility = View.VISIBLE
        }else{
            activityLoginBinding.helpContainer?.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Intent extra key read by getExtras.
         */
        private const val IS_FROM_VELDEDEX_MAX = "isFromVeldedexMax"
    }
}
