/*
 * Runs the recovery screen as a two-step form built in code. The send step trims and checks the
 * e-mail, shows a progress dialog and passes a PasswordRecoveryRequest to
 * captchaViewModel.checkCaptchaState. Results come back through recoveryPasswordLiveData into
 * manageRecoveryResult, which either maps the error to a modal or reveals the hidden code views.
 * The continue step forwards the e-mail and the code to the profile screen and finishes. userEmail
 * and the dialog's tag outlive recreation, so a replayed result can still format its message and
 * dismiss the dialog.
 */
package com.veldedex.coppelapp.session.presentation.password_recovery

import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.isValidEmail
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.data.remote.request.PasswordRecoveryRequest
import com.veldedex.coppelapp.session.presentation.ErrorPassRecoveryEnum
import com.veldedex.coppelapp.session.presentation.LoginServiceErrors
import com.veldedex.coppelapp.session.presentation.RecoveryPasswordState
import com.veldedex.coppelapp.session.presentation.SessionConstants
import com.veldedex.coppelapp.session.presentation.captcha.CaptchaViewModel
import com.veldedex.coppelapp.user_profile.presentation.UserProfileConstants
import dagger.hilt.android.AndroidEntryPoint

/**
 * Password recovery. First step: the e-mail, sent through CaptchaViewModel (with the reCAPTCHA
 * token when the flag asks for it). Second step: the temporary code the client receives by SMS or
 * e-mail; with it, ProfileActivity opens straight into ChangePasswordFragment, which sets the new
 * password (the same path as the reset link).
 */
@AndroidEntryPoint
class PasswordRecoveryActivity : Hilt_PasswordRecoveryActivity() {

    private val captchaViewModel: CaptchaViewModel by viewModels()

    private lateinit var emailEditText: EditText
    private lateinit var sendButton: Button
    private lateinit var codeMessageText: TextView
    private lateinit var codeEditText: EditText
    private lateinit var continueButton: Button
    private var progressDialogFragment: DialogFragment? = null
    private var userEmail = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the address sent before recreation. With no saved state, orEmpty leaves it
        // empty.
        userEmail = savedInstanceState?.getString(KEY_USER_EMAIL).orEmpty()
        // After recreation the fragment manager restores the progress dialog under this tag.
        // Keeping a reference lets hideProgressDialog dismiss it. as? yields null when it is
        // absent.
        progressDialogFragment = supportFragmentManager.findFragmentByTag(SessionConstants.DIALOG_TAG) as? DialogFragment
        // Must run before the listeners below, because createContentView assigns the lateinit
        // views they use.
        setContentView(createContentView())
        supportActionBar?.apply {
            title = getString(R.string.toolbar_title_recovery_password)
            setDisplayHomeAsUpEnabled(true)
        }
        sendButton.setOnClickListener { onSendButtonPressed() }
        continueButton.setOnClickListener { onContinueButtonPressed() }
        // LiveData hands its latest value to a new observer, so after recreation the last result
        // is replayed into manageRecoveryResult.
        captchaViewModel.recoveryPasswordLiveData.observe(this) { manageRecoveryResult(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_USER_EMAIL, userEmail)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the up arrow enabled above by closing this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun createContentView(): View {
        // 16dp converted by Helpers.dpToPx and truncated to whole pixels by toInt().
        val padding = Helpers.dpToPx(16f).toInt()
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        emailEditText = EditText(this).apply {
            hint = EMAIL_HINT
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        sendButton = Button(this).apply { text = SEND_BUTTON }
        // The code-step views start hidden. manageRecoveryResult shows them after a successful
        // send.
        codeMessageText = TextView(this).apply { visibility = View.GONE }
        codeEditText = EditText(this).apply {
            hint = CODE_HINT
            inputType = InputType.TYPE_CLASS_NUMBER
            visibility = View.GONE
        }
        continueButton = Button(this).apply {
            text = CONTINUE_BUTTON
            visibility = View.GONE
        }
        // List order is the top-to-bottom order on screen.
        listOf(emailEditText, sendButton, codeMessageText, codeEditText, continueButton).forEach { content.addView(it) }
        return ScrollView(this).apply { addView(content) }
    }

    private fun onSendButtonPressed() {
        // Stored trimmed, so the message and the bundle use the address that was sent, not later
        // edits to the field.
        userEmail = emailEditText.text.toString().trim()
        // The empty check comes first. For example, "  " trims to "" and gets INCOMPLETE_DATA, not
        // the account-not-found modal.
        when {
            userEmail.isEmpty() -> showErrorModal(ErrorPassRecoveryEnum.INCOMPLETE_DATA)
            // A malformed address shows the modal without calling the service.
            !isValidEmail(userEmail) -> showErrorModal(ErrorPassRecoveryEnum.ACCOUNT_NOT_EXIST)
            else -> {
                showProgressDialog()
                captchaViewModel.checkCaptchaState(PasswordRecoveryRequest(email = userEmail))
            }
        }
    }

    private fun manageRecoveryResult(state: RecoveryPasswordState) {
        // Loading states leave the progress dialog up. Every other state hides it first.
        if (state.isLoading) return
        hideProgressDialog()
        // An error wins over a result. When both are null, only the dialog is hidden.
        state.error?.let { error ->
            showErrorModal(error.message.toErrorType())
        } ?: state.recoveryPassword?.let {
            // The code step: the client types the temporary code sent to them.
            codeMessageText.text = String.format(CODE_MESSAGE, userEmail)
            codeMessageText.visibility = View.VISIBLE
            codeEditText.visibility = View.VISIBLE
            continueButton.visibility = View.VISIBLE
            // Moves focus to the code field so the client can type the code straight away.
            codeEditText.requestFocus()
        }
    }

    private fun onContinueButtonPressed() {
        val code = codeEditText.text.toString().trim()
        // An empty code keeps the client on this screen with the incomplete-data modal.
        if (code.isEmpty()) {
            showErrorModal(ErrorPassRecoveryEnum.INCOMPLETE_DATA)
            return
        }
        // The flag, the address and the code travel in one bundle to the profile screen.
        IntentUtils.intentToProfile(
            this,
            bundleOf(
                UserProfileConstants.GO_TO_CHANGE_PASSWORD_FRAGMENT to true,
                UserProfileConstants.USER_EMAIL to userEmail,
                UserProfileConstants.TEMPORAL_PASSWORD to code
            )
        )
        // Finishing removes this screen, so back does not return to the form.
        finish()
    }

    /**
     * Each of the three accepted message values maps to the same type. A null or unknown message
     * falls to PASS_RECOVERY.
     */
    private fun String?.toErrorType(): ErrorPassRecoveryEnum = when (this) {
        LoginServiceErrors.AccountNotExist.value,
        LoginServiceErrors.AccountNotExist.secondValue,
        LoginServiceErrors.AccountNotExist.thirdValue -> ErrorPassRecoveryEnum.ACCOUNT_NOT_EXIST
        LoginServiceErrors.IncompleteData.value -> ErrorPassRecoveryEnum.INCOMPLETE_DATA
        LoginServiceErrors.Captcha.value,
        LoginServiceErrors.Captcha.secondValue,
        LoginServiceErrors.Captcha.thirdValue -> ErrorPassRecoveryEnum.ERROR_RECAPTCHA
        else -> ErrorPassRecoveryEnum.PASS_RECOVERY
    }

    private fun showErrorModal(type: ErrorPassRecoveryEnum) {
        val (title, message) = when (type) {
            ErrorPassRecoveryEnum.ACCOUNT_NOT_EXIST -> ACCOUNT_NOT_EXIST_TITLE to ACCOUNT_NOT_EXIST_MESSAGE
            ErrorPassRecoveryEnum.INCOMPLETE_DATA -> INCOMPLETE_DATA_TITLE to SessionConstants.FIELD_CANT_BE_EMPTY
            ErrorPassRecoveryEnum.ERROR_RECAPTCHA -> {
                // The analytics event is sent each time the captcha modal is shown.
                captchaViewModel.passRecoveryCaptchaErrorAnalytics(NAV_ROUTE, "i")
                CAPTCHA_TITLE to CAPTCHA_MESSAGE
            }
            ErrorPassRecoveryEnum.PASS_RECOVERY -> PASS_RECOVERY_TITLE to getString(R.string.error_service_unavailable_recovery_password)
        }
        // A new modal is built on every call, and its close button dismisses it.
        val modal = RecoveryPasswordErrorModal(title, message, manageTittle = true, manageIcon = true)
        modal.setOnCloseButton { modal.dismiss() }
        modal.show(supportFragmentManager, SessionConstants.ERROR_TAG)
    }

    private fun showProgressDialog() {
        // Each send creates a new dialog instance and replaces the stored reference.
        progressDialogFragment = CustomProgressDialog.newInstance(PROGRESS_TITLE, PROGRESS_MESSAGE)
        progressDialogFragment?.show(supportFragmentManager, SessionConstants.DIALOG_TAG)
    }

    private fun hideProgressDialog() {
        // Clearing the reference makes a repeated hide a no-op.
        progressDialogFragment?.dismiss()
        progressDialogFragment = null
    }

    companion object {
        private const val NAV_ROUTE = "/recupera-tu-contrasena"
        /**
         * Bundle key used by onCreate and onSaveInstanceState for userEmail.
         */
        private const val KEY_USER_EMAIL = "password_recovery_user_email"
        private const val EMAIL_HINT = "Correo electrónico"
        private const val SEND_BUTTON = "Enviar"
        private const val CODE_HINT = "Código"
        private const val CONTINUE_BUTTON = "Continuar"
        /**
         * String.format fills %s with userEmail in manageRecoveryResult.
         */
        private const val CODE_MESSAGE = "Enviamos un código a %s. Escríbelo para crear tu nueva contraseña."
        private const val PROGRESS_TITLE = "Enviando"
        private const val PROGRESS_MESSAGE = "Ya casi está listo."
        private const val ACCOUNT_NOT_EXIST_TITLE = "No encontramos tu cuenta"
        private const val ACCOUNT_NOT_EXIST_MESSAGE = "Revisa el correo electrónico que escribiste."
        private const val INCOMPLETE_DATA_TITLE = "Faltan datos"
        private const val CAPTCHA_TITLE = "No pudimos validar la solicitud"
        private const val CAPTCHA_MESSAGE = "Inténtalo de nuevo."
        private const val PASS_RECOVERY_TITLE = "Ocurrió un error"
    }
}
