/*
 * Runs the sign-up screen. It validates name, last name, email and password as the user types or
 * leaves each field, enables the continue button only when the form passes, and submits an account
 * request through CreateAccountViewModel. Submission is a chain of LiveData observers:
 * validateLogin asks whether reCAPTCHA is on, the flag observer either fetches a token or creates
 * the account directly, the token observer fills token and platform before creating it, and the
 * result observer shows either the registered view or an error modal. The validity flags and
 * accountType are shared state, written by the validators and read by the button gate and the
 * submit check. Nearly every interaction logs a "creaCuenta" analytics event carrying the state
 * and city loaded in setLocation, so setLocation must run before any event is sent.
 */
package com.veldedex.coppelapp.create_account.presentation

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.disableButton
import com.veldedex.coppelapp.commons.enableButton
import com.veldedex.coppelapp.commons.haveCaps
import com.veldedex.coppelapp.commons.haveNumber
import com.veldedex.coppelapp.commons.haveValidLength
import com.veldedex.coppelapp.commons.isValidEmail
import com.veldedex.coppelapp.commons.toStringOrEmpty
import com.veldedex.coppelapp.create_account.data.remote.request.CreateAccountRequest
import com.veldedex.coppelapp.extension.format
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.CustomTabsHelper
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.product.view.WebViewDialogFragment
import com.veldedex.coppelapp.session.presentation.LoginActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale
import java.util.regex.Pattern

import app.ui.binding.CreateAccountBinding

/**
 * Hilt entry point, so the view models can be obtained with their dependencies; all wiring of
 * listeners and observers happens in onCreate.
 */
@AndroidEntryPoint
class CreateAccountActivity: Hilt_CreateAccountActivity() {

    /**
     * Assigned from supportActionBar in onCreate right after the toolbar is installed, and read
     * immediately to configure the up button.
     */
    private lateinit var actionBar: ActionBar
    /**
     * Inflated in onCreate; every other method reaches the views through it, so none of them may
     * run before onCreate.
     */
    private lateinit var activityCreateAccountBinding: CreateAccountBinding
    /**
     * Captured once in onCreate and read by showModalInformation to decide whether to widen the
     * modal on large screens.
     */
    private lateinit var configuration: Configuration
    private lateinit var analyticsViewModel: AnalyticsViewModel

    /**
     * Read from the launching intent extras; it only chooses the route and event name logged for
     * reCAPTCHA errors.
     */
    private var isFromVeldedexMax = false
    /**
     * Set by validateCharacters through disableTextInputError and sendErrorInputs; read by the
     * button gate and by verifyCompleteData.
     */
    private var isValidName = false
    private var isValidLastName = false
    /**
     * Written by validateEmail and manageValidEmail; a true value alone lets verifyCompleteData
     * pass.
     */
    private var isValidEmail = false
    /**
     * Cleared together with isValidEmail by email validation, and accepted as an alternative to it
     * in the button gate, the submit check and verifyCompleteData.
     */
    private var isValidCellPhone = false
    /**
     * Becomes true once the account is created; onBackPressed then logs the back event under the
     * activation route instead of the sign-up route.
     */
    private var returnHome = false
    /**
     * Set by validatePassword when continue is pressed; validateLogin re-runs that check only
     * while it is false. The button gate checks the password text directly instead of this flag.
     */
    private var isValidPassword = false
    /**
     * Both lateinit and assigned in setLocation; every analytics call reads them, and reading them
     * before assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var city: String
    private lateinit var state: String

    /**
     * Activity-scoped through viewModels(), so its LiveData survives configuration changes and the
     * observers registered in onCreate reattach to it.
     */
    private val createAccountViewModel: CreateAccountViewModel by viewModels()
    /**
     * Holds the progress dialog from showCustomProgressDialog so hideCustomProgressDialog can
     * dismiss it; becomes null if newInstance returns null.
     */
    private var dialogDetailFragment: DialogFragment? = null

    /**
     * Rebuilt by validateLogin on each submit; the reCAPTCHA observers then set token and platform
     * on this same instance before it is passed to createMailAccount.
     */
    private var createAccountRequest = CreateAccountRequest()
    /**
     * "Correo" once the email passes manageValidEmail, empty otherwise; sent as cuenta_tipo and
     * used in the continue event of the already-registered modal.
     */
    private var accountType = ""

    /**
     * Shared focus handler for name, last name and email. Gaining focus clears the field's error
     * so the user can edit without a stale message; losing focus validates it. The validators run
     * in their silent mode (isValidation or isFatherError true), so leaving an empty or badly
     * typed name logs nothing, while manageValidEmail still logs an invalid email. key matters
     * only for non-email fields, where "1" means last name.
     */
    private fun controlFromFocus(
        editText: TextInputLayout,
        eTCheck: EditText,
        key: String,
        hasFocus: Boolean,
        isEmail: Boolean
    ) {
        if (hasFocus) {
            editText.error = null
            editText.isErrorEnabled = false
        } else {
            if (isEmail) {
                validateEmail(true)
            } else {
                validateCharacters(editText, eTCheck, key, true)
            }
        }
    }

    /**
     * Builds the Custom Tab used for the legal documents: toolbar and secondary toolbar both take
     * colorPrimary, the page title is shown, sharing is on and closing the tab slides it out to
     * the right.
     */
    private fun createTabIntent(): CustomTabsIntent {
        val defaultColors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
            .setSecondaryToolbarColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
            .build()
        val builder = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(defaultColors)
            .setShowTitle(true)
            .setShareState(CustomTabsIntent.SHARE_STATE_ON)
            .setExitAnimations(
                this, android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
            )
        return builder.build()
    }

    // auxiliar function for deactivated  current error inputs
    private fun disableTextInputError(editText: TextInputLayout, key: String) {
        editText.error = null
        editText.isErrorEnabled = false
        // Key "1" marks the last name valid; any other key, "0" in practice, marks the name valid.
        // sendErrorInputs clears the same flag on failure.
        if (key == "1") {
            isValidLastName = true
        } else {
            isValidName = true
        }
    }

    /**
     * CLEAR_TOP with NEW_TASK brings back an existing login activity and clears those above it;
     * finish removes this screen so back does not return to the form.
     */
    private fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun initFocusEmailOrCellPhone() {
        // The email field is nullable in the binding, so the listener is attached only when the
        // layout provides it; with isEmail true, controlFromFocus never uses the key "2".
        activityCreateAccountBinding.emailOrCellPhoneEditText?.let { editText ->
            editText.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    controlFromFocus(
                        activityCreateAccountBinding.emailAddressTextInput,
                        editText,
                        "2",
                        hasFocus,
                        true
                    )
                }
        }
    }

    // focus listener validation for lastName
    private fun initFocusLastName() {
        val editText = activityCreateAccountBinding.lastNameEditText
        // Key "1" makes the shared validators update isValidLastName rather than isValidName.
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            controlFromFocus(
                activityCreateAccountBinding.lastNameTextInput,
                editText,
                "1",
                hasFocus,
                false
            )
        }
    }

    /**
     * Registers the four focus listeners; onCreate calls it after textChangeListeners, and the two
     * sets of listeners do not depend on each other.
     */
    private fun initFocusListener() {
        initFocusName()
        initFocusLastName()
        initFocusEmailOrCellPhone()
        initFocusPassword()
    }

    // focus listener validation for name
    private fun initFocusName() {
        val editText = activityCreateAccountBinding.nameEditText
        // Key "0" makes the shared validators update isValidName.
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            controlFromFocus(
                activityCreateAccountBinding.nameTextInput,
                editText,
                "0",
                hasFocus,
                false
            )
        }
    }

    private fun initFocusPassword() {
        // Only focus gain is handled: the error is cleared and the rules panel is shown. Losing
        // focus leaves the panel as it is and does not validate; password checks happen on typing
        // and on submit.
        activityCreateAccountBinding.passwordEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    activityCreateAccountBinding.passwordTextInput.error = null
                    activityCreateAccountBinding.passwordTextInput.isErrorEnabled = false
                    activityCreateAccountBinding.includedPasswordRulesLayout?.container?.isVisible =
                        true
                }
            }
    }

    /**
     * Wires the password visibility toggle, both login links, the continue button and the terms
     * checkbox.
     */
    private fun initOnClickListeners() {
        activityCreateAccountBinding.passwordTextInput.setEndIconOnClickListener {
            // The cursor offset is taken before the transformation changes and put back afterward;
            // selectionEnd is -1 when there is no selection, which the guard below skips.
            val selectionStart = activityCreateAccountBinding.passwordEditText.selectionEnd
            // showPassword is true when the text is currently unmasked; the toggle then masks it
            // again and logs the hide label, otherwise it clears the transformation to reveal the
            // text and logs the show label. Example: on the first tap the field is masked from
            // textChangeListeners, so showPassword is false, the text is revealed and the show
            // event is sent.
            val showPassword =
                activityCreateAccountBinding.passwordEditText.transformationMethod !is PasswordTransformationMethod
            activityCreateAccountBinding.passwordEditText.transformationMethod = if (showPassword) {
                PasswordTransformationMethod.getInstance()
            } else {
                null
            }

            if (selectionStart >= 0) {
                activityCreateAccountBinding.passwordEditText.setSelection(selectionStart)
            }

            if (showPassword) {
                sendToFirebaseCreateAccount(
                    getString(R.string.analytics_create_account_tag),
                    "i",
                    getString(R.string.create_account_hide_password),
                    ""
                )
            } else {
                sendToFirebaseCreateAccount(
                    getString(R.string.analytics_create_account_tag),
                    "i",
                    getString(R.string.create_account_show_password),
                    ""
                )
            }
        }

        // Go to session layout
        activityCreateAccountBinding.loginTextView.setOnClickListener {
            sendToFirebaseCreateAccount(
                getString(R.string.analytics_create_account_tag),
                "i",
                getString(R.string.home_modal_login_title),
                ""
            )
            goToLogin()
        }
        // Both login entry points log the same interaction before leaving.
        activityCreateAccountBinding.goToLoginButton.setOnClickListener {
            sendToFirebaseCreateAccount(
                getString(R.string.analytics_create_account_tag),
                "i",
                getString(R.string.home_modal_login_title),
                ""
            )
            goToLogin()
        }
        // button for continue to next step of flow
        activityCreateAccountBinding.continueCreateAccountButton.setOnClickListener {
            sendToFirebaseCreateAccount(
                getString(R.string.analytics_create_account_tag),
                "i",
                getString(R.string.create_account),
                accountType
            )
            // validateLogin decides between submitting and surfacing the field errors.
            validateLogin()
        }
        // The checkbox is part of the button gate: checking it re-evaluates every condition, while
        // unchecking disables the button outright and shows the privacy error together with an
        // error event.
        activityCreateAccountBinding.acceptCheckBox.setOnClickListener {
            if (activityCreateAccountBinding.acceptCheckBox.isChecked) {
                validateEnableCreateAccountButton()
                activityCreateAccountBinding.errorPrivacyText.visibility = View.GONE
                sendToFirebaseCreateAccount(
                    getString(R.string.analytics_create_account_tag),
                    "i",
                    getString(R.string.analytics_create_account_interaction),
                    ""
                )
            } else {
                disableButton(activityCreateAccountBinding.continueCreateAccountButton, this)
                activityCreateAccountBinding.errorPrivacyText.visibility = View.VISIBLE
                sendToFirebaseInputError(
                    getString(R.string.create_account_accept_terms),
                    getString(R.string.create_account_text_terminos),
                )
            }
        }
    }

    private fun isValidURL(url: String): Boolean {
        // URLUtil.isValidUrl looks at the scheme prefix of the string; it does not check that the
        // address is reachable.
        return URLUtil.isValidUrl(url)
    }

    /**
     * Receives trimmed text from validateEmail. A valid address clears the error, sets accountType
     * to "Correo" and sets isValidEmail; an invalid one shows the required-email error, clears
     * accountType and both contact flags, and logs an input error whatever mode the caller used.
     */
    private fun manageValidEmail(email: String) {
        val isValidEmail = isValidEmail(email)
        if (isValidEmail) {
            activityCreateAccountBinding.emailAddressTextInput.error = null
            activityCreateAccountBinding.emailAddressTextInput.isErrorEnabled = false
            accountType = "Correo"
            this.isValidEmail = true
        } else {
            activityCreateAccountBinding.emailAddressTextInput.error =
                getString(R.string.create_account_email_required)
            activityCreateAccountBinding.emailAddressTextInput.isErrorEnabled = true
            accountType = ""
            this.isValidEmail = false
            isValidCellPhone = false
            sendToFirebaseInputError(
                getString(R.string.create_account_email_required),
                getString(R.string.correo_electr_nico)
            )
        }
    }

    // observe the result of the account creation
    private fun observeCreateAccount() {
        // Runs for each emitted result. A non-null createAccount swaps the form for the
        // registration confirmation view and sets returnHome; a non-null error goes through
        // validateAccount to pick a modal. The progress dialog is hidden in both cases.
        createAccountViewModel.createAccountLiveData.observe(this) {
            if (it.createAccount != null) {
                hideCustomProgressDialog()
                activityCreateAccountBinding.accountRegisterContainer.visibility = View.VISIBLE
                activityCreateAccountBinding.createAccountContainer.visibility = View.GONE
                returnHome = true
                sendToFirebaseCreateAccount(
                    getString(R.string.create_account_analytics_create_account) + getString(R.string.create_account_analytics_activate_your_account),
                    getString(R.string.type_event_s),
                    "",
                    ""
                )
            }

            it.error?.let { error ->
                hideCustomProgressDialog()
                validateAccount(error)
            }
        }
    }

    private fun observeGetReCaptchaTokenData() {
        // Second step of the reCAPTCHA path. The token and a platform label, chosen by whether
        // Google Play services is available, are written onto createAccountRequest before
        // createMailAccount is called. A token error ends the flow with a modal instead of
        // creating the account.
        createAccountViewModel.getReCaptchaTokenLiveData.observe(this) {
            it.reCaptchaToken?.let { reCaptcha ->
                createAccountRequest.token = reCaptcha.token
                if (!reCaptcha.isGooglePlayServicesAvailable) {
                    createAccountRequest.platform = getString(R.string.recaptcha_platform_wo_gs)
                } else {
                    createAccountRequest.platform = getString(R.string.recaptcha_platform_gs)
                }
                createAccountViewModel.createMailAccount(createAccountRequest)
            }

            it.error?.let { error ->
                hideCustomProgressDialog()
                validateAccount(error)
            }
        }
    }

    private fun observeIsRecaptchaEnabled() {
        // First step of submission. With the remote flag on, a token is requested and creation
        // waits for the token observer; with it off, token and platform are cleared and the
        // account is created at once. If checking the flag fails, the account is still created
        // with the request as validateLogin built it.
        createAccountViewModel.isRecaptchaLiveData.observe(this) {
            it.isFunctionActive?.let { isFunctionActive ->
                if (isFunctionActive) {
                    createAccountViewModel.getReCaptchaTokenData()
                } else {
                    createAccountRequest.token = null
                    createAccountRequest.platform = null
                    createAccountViewModel.createMailAccount(createAccountRequest)
                }
            }
            if (it.error != null) createAccountViewModel.createMailAccount(createAccountRequest)
        }
    }

    /**
     * Opens the URL in a Custom Tab bound to packageToSearch only when Chrome is installed, a
     * package was found and the URL is valid; otherwise it falls back to the in-app web view
     * dialog with the URL as its title. Any exception is caught and ignored, leaving the screen as
     * it was.
     */
    private fun openChromeTabs(packageToSearch: String, url: String) {
        try {
            if (Utilities.isAppInstalled("com.android.chrome", this) && packageToSearch.isNotEmpty() && isValidURL(
                    url
                )
            ) {
                val customTabsIntent = createTabIntent()
                customTabsIntent.intent.setPackage(packageToSearch)
                customTabsIntent.launchUrl(this, Uri.parse(url))
            } else {
                openNativeWebView(url, url)
            }
        } catch (ex: Exception) {

        }
    }

    private fun openNativeWebView(url: String, title: String) {
        // Shows WebViewDialogFragment only for a valid URL; an invalid URL or a failure while
        // showing leaves nothing visible.
        try {
            if (isValidURL(url)) {
                val dialogFragment = WebViewDialogFragment.newInstance(url, title)
                dialogFragment.show(supportFragmentManager, "WebDialogFragment")
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Failure counterpart of disableTextInputError: key "1" clears isValidLastName, any other key
     * clears isValidName. isFatherError true suppresses the analytics event, so typing and focus
     * changes stay silent while a submit attempt logs the error with the matching field label.
     * Example: digits typed into the name arrive here with "0" and true, so only the flag drops;
     * pressing continue then calls with "0" and false and the name error is logged.
     */
    private fun sendErrorInputs(
        key: String,
        isFatherError: Boolean,
        validLastNameKey: String,
        validLastNameValue: String,
        validNameKey: String,
        validNameValue: String
    ) {
        if (key == "1") {
            isValidLastName = false
            if (!isFatherError) sendToFirebaseInputError(validLastNameKey, validLastNameValue)
        } else {
            isValidName = false
            if (!isFatherError) sendToFirebaseInputError(validNameKey, validNameValue)
        }
    }

    /**
     * Logs the closing of the error modal for the four account errors; each label gets " - " plus
     * the close text through the "extra" pair, where the shown event passed "". The two reCAPTCHA
     * error types match no branch, so closing their modal logs nothing.
     */
    private fun sendToFirebaseCloseButton(key: Int) {
        if (key == ErrorCreatingAccountEnum.ACCOUNT_ALREADY_EXIST.errorType) {
            sendToFirebaseCreateAccount(
                getString(R.string.create_account_analytics_create_account),
                getString(R.string.type_event_i),
                (getString(R.string.create_account_error_modal_account_already_created)
                        ).format(
                    "extra" to " - " + getString(R.string.cerrar)
                ),
                "Correo"
            )
        } else if (key == ErrorCreatingAccountEnum.CREATING_ACCOUNT.errorType) {
            sendToFirebaseCreateAccount(
                getString(R.string.create_account_analytics_create_account),
                getString(R.string.type_event_i),
                (getString(R.string.create_account_sorry_cant_create_account_right_now_modal)
                        ).format(
                    "extra" to " - " + getString(R.string.cerrar)
                ),
                "Correo"
            )
        } else if (key == ErrorCreatingAccountEnum.INCOMPLETE_DATA.errorType) {
            sendToFirebaseCreateAccount(
                getString(R.string.create_account_analytics_create_account) + getString(R.string.create_account_analytics_sorry_cant_create_your_account_righ_now),
                getString(R.string.type_event_i),
                (getString(R.string.create_account_incomplete_data_modal)
                        ).format(
                    "extra" to " - " + getString(R.string.cerrar)
                ),
                "Correo"
            )
        } else if (key == ErrorCreatingAccountEnum.INVALID_MAIL.errorType) {
            sendToFirebaseCreateAccount(
                getString(R.string.create_account_analytics_create_account) + getString(R.string.create_account_analytics_sorry_cant_create_your_account_righ_now),
                getString(R.string.type_event_i),
                (getString(R.string.create_account_please_give_valid_email_modal)
                        ).format(
                    "extra" to " - " + getString(R.string.cerrar)
                ),
                "Correo"
            )
        }
    }

    /**
     * Route, event type, state and city are always put in the bundle, while interaction and
     * account type are added only when non-empty, so callers pass "" to leave them out. The event
     * name is always "creaCuenta".
     */
    private fun sendToFirebaseCreateAccount(
        nav_ruta: String,
        nav_typeEvent: String,
        interaction: String,
        accountType: String
    ) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", nav_ruta)
        bundle.putString("nav_tipoevento", nav_typeEvent)
        bundle.putString("estado_nombre", state)
        bundle.putString("ciudad_nombre", city)
        if (interaction.isNotEmpty()) bundle.putString("interaccion_nombre", interaction)
        if (accountType.isNotEmpty()) bundle.putString("cuenta_tipo", accountType)
        analyticsViewModel.sendToFirebase("creaCuenta", bundle)
    }

    /**
     * Input-error event on the sign-up route with fixed type "i" and a fixed check-data
     * interaction label; errorName is the shown message and inputError the field label.
     */
    private fun sendToFirebaseInputError(errorName: String, inputError: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", getString(R.string.analytics_create_account_tag))
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", state)
        bundle.putString("ciudad_nombre", city)
        bundle.putString("mensaje_error", errorName)
        bundle.putString("input_error", inputError)
        bundle.putString("interaccion_nombre", getString(R.string.create_account_error_check_data))
        analyticsViewModel.sendToFirebase("creaCuenta", bundle)
    }

    private fun setFinalInformationText() {
        // Joins the two strings into HTML so only the second part is colored;
        // FROM_HTML_MODE_COMPACT needs API 24 or later. The whole TextView is clickable and leads
        // to login.
        val informationText =
                getString(R.string.create_account_have_account) + " <font color='#006FB9'>" + getString(R.string.create_account_have_login) + "</font>"
        activityCreateAccountBinding.loginTextView.text = Html.fromHtml(informationText, Html.FROM_HTML_MODE_COMPACT)
    }

    private fun setLocation() {
        // Reads city and state names from stored preferences, "" when absent, and turns each "+"
        // into a space, so "Ciudad+Nueva" becomes "Ciudad Nueva". This must run before any
        // analytics call because both fields are lateinit.
        val cityName = Helpers.getPrefe("nom_ciudad", "");
        city = cityName.replace("+", " ")
        val stateName = Helpers.getPrefe("nom_estado", "");
        state = stateName.replace("+", " ")
    }

    private fun setPasswordRuleToActiveColor(
        imageView: ImageView,
        havePasswordRule: Boolean,
        textView: TextView
    ) {
        // A met rule tints its icon green with SRC_ATOP, which keeps the icon's shape and replaces
        // its color, and uses the regular text color; an unmet rule removes the tint and greys the
        // text.
        if (havePasswordRule) {
            imageView.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    R.color.green_check,
                    null
                ), PorterDuff.Mode.SRC_ATOP
            )
            textView.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.shark,
                    null
                )
            )
        } else {
            textView.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.no_available_text,
                    null
                )
            )
            imageView.clearColorFilter()
        }
    }

    private fun showBrowser(url: String?) {
        // A null or empty URL is ignored. A null package from CustomTabsHelper becomes "", which
        // makes openChromeTabs fall back to the web view.
        if (!url.isNullOrEmpty()) {
            val packageToSearch = CustomTabsHelper.getPackageNameToUse(this)
            openChromeTabs(packageToSearch ?: "", url)
        }
    }

    private fun showModalInformation(key: Int) {
        // Builds one non-cancelable modal, so it closes only through its close or continue button.
        // Closing logs through sendToFirebaseCloseButton; continuing logs an already-registered
        // interaction and goes to login. The when block picks which views show and the message,
        // and logs the shown event; an unknown key shows the layout's defaults and logs nothing.
        val view = layoutInflater.inflate(R.layout.layout_information_create_account, null)
        val titleTextView = view.findViewById<TextView>(
            R.id.textTileClient
        )
        val messageTextView = view.findViewById<TextView>(
            R.id.textMessageClient
        )
        val closeButton = view.findViewById<ImageButton>(
            R.id.closeImgButton
        )
        val errorImage = view.findViewById<ImageView>(
            R.id.errorIconImage
        )
        val continueButton = view.findViewById<Button>(
            R.id.continueLoginButton
        )
        val alertDialog = MaterialAlertDialogBuilder(this)
            .setView(view)
            .setCancelable(false)
            .create()

        // On screens whose smallestScreenWidthDp is 600 or more, the window width is set to 450;
        // setLayout takes pixels, and height still wraps the content.
        if (configuration.smallestScreenWidthDp >= 600) {
            alertDialog.window?.setLayout(450, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        closeButton.setOnClickListener {
            sendToFirebaseCloseButton(key)
            alertDialog.dismiss()
        }

        continueButton.setOnClickListener {
            sendToFirebaseCreateAccount(
                getString(R.string.analytics_create_account_tag),
                "i",
                getString(
                    R.string.analytics_create_account_already_account,
                    accountType.lowercase(Locale.ROOT)
                ),
                accountType
            )
            goToLogin()
            alertDialog.dismiss()
        }

        when {
            // Only the already-registered case shows the title, filled with the entered email
            // text, and the continue-to-login button, and it hides the error icon.
            key == ErrorCreatingAccountEnum.ACCOUNT_ALREADY_EXIST.errorType -> {
                continueButton.visibility = View.VISIBLE
                titleTextView.visibility = View.VISIBLE
                titleTextView.text = getString(
                    R.string.create_account_title,
                    activityCreateAccountBinding.emailOrCellPhoneEditText?.text.toString()
                )
                messageTextView.text = getString(R.string.create_account_subtitle)
                sendToFirebaseCreateAccount(
                    getString(R.string.create_account_analytics_create_account),
                    getString(R.string.type_event_s),
                    (getString(R.string.create_account_error_modal_account_already_created)
                            ).format(
                        "extra" to ""
                    ),
                    "Correo"
                )
                errorImage.visibility = View.GONE
            }
            key == ErrorCreatingAccountEnum.CREATING_ACCOUNT.errorType -> {
                continueButton.visibility = View.GONE
                titleTextView.visibility = View.GONE
                messageTextView.text = getString(R.string.create_account_generic_error)
                sendToFirebaseCreateAccount(
                    getString(R.string.create_account_analytics_create_account),
                    getString(R.string.type_event_s),
                    (getString(R.string.create_account_sorry_cant_create_account_right_now_modal)
                            ).format(
                        "extra" to ""
                    ),
                    "Correo"
                )
                errorImage.visibility = View.VISIBLE
            }
            key == ErrorCreatingAccountEnum.INCOMPLETE_DATA.errorType -> {
                continueButton.visibility = View.GONE
                titleTextView.visibility = View.GONE
                messageTextView.text = getString(R.string.create_account_error)
                sendToFirebaseCreateAccount(
                    getString(R.string.create_account_analytics_create_account) + getString(R.string.create_account_analytics_sorry_cant_create_your_account_righ_now),
                    getString(R.string.type_event_s),
                    (getString(R.string.create_account_incomplete_data_modal)
                            ).format(
                        "extra" to ""
                    ),
                    "Correo"
                )
                errorImage.visibility = View.VISIBLE
            }
            key == ErrorCreatingAccountEnum.INVALID_MAIL.errorType -> {
                continueButton.visibility = View.GONE
                titleTextView.visibility = View.GONE
                messageTextView.text = getString(R.string.create_account_invalid_email)
                sendToFirebaseCreateAccount(
                    getString(R.string.create_account_analytics_create_account) + getString(R.string.create_account_analytics_sorry_cant_create_your_account_righ_now),
                    getString(R.string.type_event_s),
                    (getString(R.string.create_account_please_give_valid_email_modal)
                            ).format(
                        "extra" to ""
                    ),
                    "Correo"
                )
                errorImage.visibility = View.VISIBLE
            }
            // Both reCAPTCHA error types share one modal. The analytics route and event name
            // depend on whether the screen was opened with isFromVeldedexMax.
            key == ErrorCreatingAccountEnum.ERROR_TOKEN_RECAPTCHA.errorType || key == ErrorCreatingAccountEnum.ERROR_VALIDATING_TOKEN_RECAPTCHA.errorType -> {
                if (isFromVeldedexMax) {
                    createAccountViewModel.captchaErrorAnalytics("/veldedex-max/crear-cuenta", "creaCuentacoppelMax")
                } else {
                    createAccountViewModel.captchaErrorAnalytics("/crear-cuenta", "creaCuenta")
                }
                continueButton.visibility = View.GONE
                titleTextView.visibility = View.GONE
                messageTextView.text = getString(R.string.create_account_failure_validating_your_data)
                errorImage.visibility = View.VISIBLE
            }
        }
        alertDialog.show()
    }

    // children listener for name, lastName, email and password validation
    private fun textChangeListeners() {
        activityCreateAccountBinding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                // Live check with analytics suppressed (isFatherError true), followed by a
                // button-gate refresh on every keystroke.
                validateCharacters(
                    activityCreateAccountBinding.nameTextInput,
                    activityCreateAccountBinding.nameEditText, "0", true
                )
                validateEnableCreateAccountButton()
            }
        })

        activityCreateAccountBinding.lastNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                validateCharacters(
                    activityCreateAccountBinding.lastNameTextInput,
                    activityCreateAccountBinding.lastNameEditText, "1", true
                )
                validateEnableCreateAccountButton()
            }
        })
        activityCreateAccountBinding.emailOrCellPhoneEditText?.let { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Caps input at 10 characters once exactly 10 are typed and
                    // Helpers.isValidCellPhone accepts them; dropping back to 9 lifts the cap with
                    // an Integer.MAX_VALUE filter. Example: ten digits accepted as a phone lock
                    // the field at 10, and deleting one unlocks it so an email can still grow past
                    // 10.
                    if (editText.text.toStringOrEmpty().length == 10) {
                        if (Helpers.isValidCellPhone(editText.text.toStringOrEmpty())) {
                            editText.limitLength(10)
                        }
                    } else if (editText.text.toStringOrEmpty().length == 9) {
                        editText.limitLength(Integer.MAX_VALUE)
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence, start: Int,
                    before: Int, count: Int
                ) {
                    // validateEmail(true) logs nothing for empty text, but invalid text is logged
                    // through manageValidEmail on each keystroke.
                    validateEmail(true)
                    validateEnableCreateAccountButton()
                }
            })
        }
        // Masking is set before the watcher is added, so the first tap of the toggle starts from
        // the masked state.
        activityCreateAccountBinding.passwordEditText.transformationMethod =
            PasswordTransformationMethod.getInstance()
        activityCreateAccountBinding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                val passwordRulesLayout = activityCreateAccountBinding.includedPasswordRulesLayout
                // The rules panel shows only while the password has non-blank text; the error is
                // cleared on each change, and validatePasswordRules refreshes both the indicators
                // and the button gate.
                if (s.isBlank()) {
                    passwordRulesLayout?.container?.isVisible = false
                } else {
                    passwordRulesLayout?.container?.isVisible = true
                }

                activityCreateAccountBinding.passwordTextInput.error = null
                activityCreateAccountBinding.passwordTextInput.isErrorEnabled = false
                validatePasswordRules()
            }

        })
    }

    // determine which error type has been launch
    private fun validateAccount(error: String) {
        // Maps server error codes to modal types: the THIRTEEN code to invalid email, TEN and
        // FIFTEEN to already registered, TWO to incomplete data, NIGHTEEN and EIGHTEEN to the two
        // reCAPTCHA types, and any other string to the generic creation error.
        if (error == CreateAccountConstants.KEY_ERROR_VAL_THIRTEEN) {
            showModalInformation(ErrorCreatingAccountEnum.INVALID_MAIL.errorType)
        } else if (error == CreateAccountConstants.KEY_ERROR_VAL_TEN || error == CreateAccountConstants.KEY_ERROR_VAL_FIFTEEN) {
            showModalInformation(ErrorCreatingAccountEnum.ACCOUNT_ALREADY_EXIST.errorType)
        } else if (error == CreateAccountConstants.KEY_ERROR_VAL_TWO) {
            showModalInformation(ErrorCreatingAccountEnum.INCOMPLETE_DATA.errorType)
        } else if (error == CreateAccountConstants.KEY_ERROR_VAL_NIGHTEEN) {
            showModalInformation(ErrorCreatingAccountEnum.ERROR_TOKEN_RECAPTCHA.errorType)
        } else if (error == CreateAccountConstants.KEY_ERROR_VAL_EIGHTEEN) {
            showModalInformation(ErrorCreatingAccountEnum.ERROR_VALIDATING_TOKEN_RECAPTCHA.errorType)
        } else {
            showModalInformation(ErrorCreatingAccountEnum.CREATING_ACCOUNT.errorType)
        }
    }

    // Character validation method
    private fun validateCharacters(
        eT: TextInputLayout,
        eTCheck: EditText,
        key: String,
        isFatherError: Boolean
    ) {
        // Text made only of spaces counts as empty and gets the required-field message; other text
        // must pass validateFun or gets the characters message. Success clears the error and sets
        // the field's flag through disableTextInputError.
        if (eTCheck.text.trim().isEmpty()) {
            eT.error = getString(R.string.create_account_input)
            eT.isErrorEnabled = true
            sendErrorInputs(
                key, isFatherError,
                getString(R.string.create_account_input),
                getString(R.string.create_account_hint_apellidos),
                getString(R.string.create_account_input),
                getString(R.string.txtNombre)
            )
        } else {
            if (validateFun(eTCheck.text.toStringOrEmpty())) {
                disableTextInputError(eT, key)
            } else {
                eT.error = getString(R.string.create_account_characters)
                eT.isErrorEnabled = true
                sendErrorInputs(
                    key, isFatherError,
                    getString(R.string.create_account_characters),
                    getString(R.string.create_account_hint_apellidos),
                    getString(R.string.create_account_characters),
                    getString(R.string.txtNombre),
                )
            }
        }
    }

    private fun validateEmail(isValidation: Boolean) {
        // isValidation true is the silent mode used while typing and on focus loss; validateLogin
        // passes false so an empty field is logged. Empty or null text resets accountType and both
        // contact flags; any other text is trimmed and handed to manageValidEmail.
        val editTextField = activityCreateAccountBinding.emailOrCellPhoneEditText
        if (editTextField?.text.isNullOrEmpty()) {
            activityCreateAccountBinding.emailAddressTextInput.error =
                getString(R.string.create_account_input)
            activityCreateAccountBinding.emailAddressTextInput.isErrorEnabled = true
            accountType = ""
            this.isValidEmail = false
            this.isValidCellPhone = false
            if (!isValidation) {
                sendToFirebaseInputError(
                    getString(R.string.create_account_input),
                    getString(R.string.correo_electr_nico)
                )
            }
        } else {
            manageValidEmail((editTextField?.text?.toStringOrEmpty() ?: "").trim())
        }
    }

    private fun validateEnableCreateAccountButton() {
        // Requires the checkbox, the current password text passing isValidPassword, valid name and
        // last name, and either contact flag. It runs after every field edit and checkbox change,
        // so the button tracks the latest state.
        if (activityCreateAccountBinding.acceptCheckBox.isChecked && isValidPassword(
                activityCreateAccountBinding.passwordEditText.text.toStringOrEmpty()
            )
            && isValidName && isValidLastName && (isValidEmail || isValidCellPhone)
        ) {
            enableButton(activityCreateAccountBinding.continueCreateAccountButton, this)
        } else {
            disableButton(activityCreateAccountBinding.continueCreateAccountButton, this)
        }
    }

    private fun validateFun(fun_name: String): Boolean {
        // Accepts ASCII letters, the Latin-1 range À through ÿ, ñ, Ñ and whitespace. Because of
        // the star quantifier, "" matches, which is why validateCharacters checks for empty text
        // first. Example: "José María" passes; "Ana3" fails on the digit. The pattern is compiled
        // on every call.
        return Pattern.compile("^[a-zA-ZÀ-ÿñÑ\\s]*$").matcher(fun_name).matches()
    }

    private fun validateLogin() {
        // Submit handler: builds a new request from the form values, checks the password if it is
        // not yet valid, then either starts submission behind a progress dialog or surfaces every
        // failing field with analytics enabled.
        val password = activityCreateAccountBinding.passwordEditText.text.toStringOrEmpty()
        val name = activityCreateAccountBinding.nameEditText.text.toStringOrEmpty().trim()
        val lastName = activityCreateAccountBinding.lastNameEditText.text.toString().trim()
        val lastNameMother = activityCreateAccountBinding.emailOrCellPhoneEditText?.text.toStringOrEmpty().trim()
        // The trimmed email or phone text goes in as the first constructor argument, followed by
        // name, last name, the fixed "Male" and the untrimmed password.
        createAccountRequest = CreateAccountRequest(lastNameMother, name, lastName, "Male", password)

        if (!isValidPassword) {
            validatePassword()
        }

        if (verifyCompleteData()) {
            showCustomProgressDialog(
                getString(R.string.create_account_dialog_title),
                getString(R.string.loading_waiting_message)
            )
            // Only with a valid email does submission continue, by asking the view model whether
            // reCAPTCHA is enabled; the rest runs in observeIsRecaptchaEnabled.
            if (isValidEmail) {
                createAccountViewModel.checkRecaptchaFunctionEnabled("isRecaptchaEnabled")
            }
        } else {
            if (activityCreateAccountBinding.acceptCheckBox.isChecked) {
                activityCreateAccountBinding.errorPrivacyText.visibility = View.GONE
            } else {
                activityCreateAccountBinding.errorPrivacyText.visibility = View.VISIBLE
                sendToFirebaseInputError(
                    getString(R.string.create_account_accept_terms),
                    getString(R.string.create_account_text_terminos),
                )
            }

            // Re-runs email validation in logging mode unless both contact flags are set.
            if (!isValidEmail || !isValidCellPhone) validateEmail(false)
            if (!isValidName) {
                validateCharacters(
                    activityCreateAccountBinding.nameTextInput,
                    activityCreateAccountBinding.nameEditText,
                    "0",
                    false
                )
            }
            if (!isValidLastName) {
                validateCharacters(
                    activityCreateAccountBinding.lastNameTextInput,
                    activityCreateAccountBinding.lastNameEditText,
                    "1",
                    false
                )
            }
        }
    }

    private fun validatePassword() {
        // Empty text sets the required error, clears the flag and disables the button directly;
        // other text refreshes the rule indicators and sets the flag from isValidPassword, logging
        // an input error when it fails.
        val password = activityCreateAccountBinding.passwordEditText.text
        if (password.isNullOrEmpty()) {
            activityCreateAccountBinding.passwordTextInput.error =
                getString(R.string.create_account_password_required)
            activityCreateAccountBinding.passwordTextInput.isErrorEnabled = true
            isValidPassword = false
            activityCreateAccountBinding.continueCreateAccountButton.isEnabled = false
            sendToFirebaseInputError(
                getString(R.string.create_account_password_required),
                getString(R.string.password)
            )
        } else {
            validatePasswordRules()
            if (isValidPassword(activityCreateAccountBinding.passwordEditText.text.toStringOrEmpty())) {
                activityCreateAccountBinding.passwordTextInput.error = null
                activityCreateAccountBinding.passwordTextInput.isErrorEnabled = false
                isValidPassword = true
            } else {
                isValidPassword = false
                sendToFirebaseInputError(
                    getString(R.string.create_account_password_input),
                    getString(R.string.password)
                )
            }
        }
    }

    private fun validatePasswordRules() {
        // The button gate is refreshed first, then the uppercase, digit and length indicators are
        // recolored from haveCaps, haveNumber and haveValidLength on the current text. Without the
        // rules layout only the gate is refreshed.
        validateEnableCreateAccountButton()
        val rulesLayout = activityCreateAccountBinding.includedPasswordRulesLayout
        rulesLayout?.let {
            val haveCaps = haveCaps(activityCreateAccountBinding.passwordEditText.text.toStringOrEmpty())
            setPasswordRuleToActiveColor(
                it.capsCheckImage,
                haveCaps,
                it.capitalLetterText
            )

            val haveNumber = haveNumber(activityCreateAccountBinding.passwordEditText.text.toStringOrEmpty())
            setPasswordRuleToActiveColor(
                it.numbersCheckImage,
                haveNumber,
                it.numberText
            )

            val haveValidLength = haveValidLength(activityCreateAccountBinding.passwordEditText.text.toStringOrEmpty())
            setPasswordRuleToActiveColor(
                it.validLengthCheckImage,
                haveValidLength,
                it.minimumPasswordText,
            )
        }
    }

    // entire data validation; a valid email is enough on its own
    private fun verifyCompleteData(): Boolean {
        if (isValidEmail) return true
        // Without a valid email, this path needs all four flags, the checkbox and non-empty phone,
        // password, name and last name fields. Example: every flag true and the box checked but an
        // empty last name returns false; when every check passes, the empty branch falls through
        // to the final true.
        if (isValidCellPhone && isValidName && isValidLastName && isValidPassword) {
            if (activityCreateAccountBinding.acceptCheckBox.isChecked) {
                if (!activityCreateAccountBinding.emailOrCellPhoneEditText?.text.isNullOrEmpty()) {
                    if (activityCreateAccountBinding.passwordEditText.text.isNullOrEmpty()) {
                        return false
                    } else {
                        if (!activityCreateAccountBinding.nameEditText.text.isNullOrEmpty()) {
                            if (!activityCreateAccountBinding.lastNameEditText.text.isNullOrEmpty()) {
                            } else {
                                return false
                            }
                        } else {
                            return false
                        }
                    }
                } else {
                    return false
                }
            } else {
                return false
            }
        } else {
            return false
        }
        return true
    }

    fun hideCustomProgressDialog() {
        // Dismisses the dialog owned by the stored progress fragment; does nothing if none was
        // shown.
        dialogDetailFragment?.let { fragment ->
            fragment.dialog?.dismiss()
        }
    }

    fun EditText.limitLength(maxLength: Int) {
        // Replaces the whole filters array with a single LengthFilter, dropping any other input
        // filter on the field.
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    override fun onBackPressed() {
        // super handles navigation first, then the back event is logged; returnHome picks the
        // activation route once the account exists, otherwise the sign-up route.
        super.onBackPressed()
        if (returnHome) {
            sendToFirebaseCreateAccount(
                getString(R.string.analytics_create_account_active_your_account),
                "i",
                getString(R.string.tag_back_interaction),
                ""
            )
        } else {
            sendToFirebaseCreateAccount(
                getString(R.string.analytics_create_account_tag),
                "i",
                getString(R.string.tag_back_interaction),
                ""
            )
        }
    }

    /**
     * Order matters: the binding must be inflated before any view access, the toolbar installed
     * before supportActionBar is read, and setLocation must run before the view event at the end.
     * The observers are registered here once so results from the view model reach this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCreateAccountBinding = CreateAccountBinding.inflate(layoutInflater)
        setContentView(activityCreateAccountBinding.root)
        setSupportActionBar(activityCreateAccountBinding.viewToolbar.toolbar)
        analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]

        supportActionBar?.let { actionBar = it }

        // hide title and go back
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)

        activityCreateAccountBinding.viewToolbar.homeButton.visibility = View.GONE
        activityCreateAccountBinding.viewToolbar.toolbarLabel.text = getString(R.string.toolbar_sing_up)

        configuration = resources.configuration

        // Extras are optional; without them isFromVeldedexMax stays false.
        val bundle = intent.extras
        if (bundle != null) {
            isFromVeldedexMax = bundle.getBoolean("isFromVeldedexMax", false)
        }

        // The first callback logs the terms interaction and opens the terms URL; the second does
        // the same for the privacy notice.
        activityCreateAccountBinding.acceptText.setTermsAndConditionsText({
            sendToFirebaseCreateAccount(
                getString(R.string.analytics_create_account_tag),
                "i",
                getString(R.string.create_account_text_terminos),
                ""
            )
            showBrowser(getString(R.string.terms_and_conditions_url))
        }, {
            sendToFirebaseCreateAccount(
                getString(R.string.analytics_create_account_tag),
                "i",
                getString(R.string.create_account_text_aviso),
                ""
            )
            showBrowser(getString(R.string.notice_of_privacy_url))
        })

        textChangeListeners()
        initFocusListener()
        initOnClickListeners()
        setFinalInformationText()
        setLocation()
        observeCreateAccount()
        observeGetReCaptchaTokenData()
        observeIsRecaptchaEnabled()

        // analytics firebase view
        sendToFirebaseCreateAccount(
            getString(R.string.create_account_analytics_create_account),
            getString(R.string.type_event_s),
            "",
            ""
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through the same path as the back button, so it logs the same back
        // event; the superclass result is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
    }

    fun showCustomProgressDialog(title: String, message: String) {
        // newInstance may return null, in which case nothing is shown and dialogDetailFragment
        // becomes null, so the later hide call does nothing.
        dialogDetailFragment = CustomProgressDialog.newInstance(
            title,
            message
        )?.also {
            it.show(supportFragmentManager, "dialog")
        }
    }
}
