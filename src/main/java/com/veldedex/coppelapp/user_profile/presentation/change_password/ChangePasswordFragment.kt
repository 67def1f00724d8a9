/*
 * Collects a new password and its confirmation, marks each password rule live as the user types,
 * and enables the submit button only when isValidPassword accepts the pair. On submit,
 * validatePassword picks a path: with no email or temporary password in the arguments it hands the
 * trimmed new password to the host activity's changePassword. Otherwise it sends a
 * PassRecoveryRequest through the activity-scoped UserProfileViewModel and shows a success or
 * error modal from the result; closing the success modal logs in through LoginViewModel and
 * navigates to home or back to login. State shared across these steps lives in the binding, the
 * ProfileActivity reference, the argument fields and the keyboard flag kept by a global layout
 * listener, which onDestroyView removes.
 */
package com.veldedex.coppelapp.user_profile.presentation.change_password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.disable
import com.veldedex.coppelapp.commons.enable
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.commons.haveCaps
import com.veldedex.coppelapp.commons.haveNumber
import com.veldedex.coppelapp.commons.haveValidLength
import com.veldedex.coppelapp.commons.passwordAreTheSame
import com.veldedex.coppelapp.commons.toStringOrEmpty
import com.veldedex.coppelapp.core.presentation.captcha.LoginViewModel
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.user_profile.data.remote.request.PassRecoveryRequest
import com.veldedex.coppelapp.user_profile.presentation.ErrorCodes
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.veldedex.coppelapp.user_profile.presentation.isValidPassword
import com.veldedex.coppelapp.user_profile.presentation.setPasswordRuleToActiveColor
import com.veldedex.coppelapp.user_profile.presentation.profile.ProfileActivity
import com.veldedex.coppelapp.user_profile.presentation.recovery_password.PasswordRecoveryState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecoveryChangePasswordBinding

/**
 * Hilt injects the view models declared below; the hosting activity must be a ProfileActivity,
 * because onCreateView casts to it and most flows call into it.
 */
@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    /**
     * Assigned in onCreateView; every listener, rule check and request builder reads the fields
     * through it, so none of them may run before the view exists.
     */
    private lateinit var fragmentRecoveryPasswordBinding: RecoveryChangePasswordBinding
    /**
     * Set only when activity is non-null in onCreateView; setInputsData, setRootView,
     * validatePassword and onDestroyView all need it afterwards.
     */
    private lateinit var profileActivity: ProfileActivity
    /**
     * Holds only the most recently shown progress dialog, which hideProgressDialog dismisses when
     * a recovery or login result arrives.
     */
    private var progressDialogFragment: DialogFragment? = null
    /**
     * Scoped to the activity, so its LiveData values outlive this fragment's view; passRecovery
     * has to allow for a result left over from earlier.
     */
    private val userProfileViewModel: UserProfileViewModel by activityViewModels()
    private val loginViewModel: LoginViewModel by activityViewModels()
    private var changePasswordSuccessModal: ChangePasswordSuccessModal? = null
    private var changePasswordErrorModal: ChangePasswordErrorModal? = null
    /**
     * Rewritten on every global layout pass by the listener from setRootView and passed to
     * Helpers.closeKeyboard on submit.
     */
    private var isShowKeyboard = false
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val editTexts: ArrayList<EditText> = ArrayList()
    /**
     * Both stay empty unless the arguments carry non-blank values; validatePassword takes the
     * recovery path only when both are non-blank.
     */
    private var userEmail = ""
    private var temporalPassword = ""

    companion object {
        fun newInstance(userEmail: String = "", temporalPassword: String = ""): ChangePasswordFragment {
            return ChangePasswordFragment().apply {
                arguments = Bundle().apply {
                    putString("userEmail", userEmail)
                    putString("temporalPassword", temporalPassword)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        fragmentRecoveryPasswordBinding = RecoveryChangePasswordBinding.inflate(
            inflater,
            container,
            false
        )

        // A non-ProfileActivity host makes this cast throw.
        activity?.let {
            profileActivity = it as ProfileActivity
        }

        // setInputsData and setRootView read profileActivity, so they must follow the cast;
        // initArguments can come last because its fields are read only when the button is pressed.
        setInputsData()
        setRootView()
        newPasswordFocusListener()
        newPasswordTextListener()
        confirmPasswordFocusListener()
        confirmPasswordTextListener()
        passwordButtonListener()
        initArguments()

        return fragmentRecoveryPasswordBinding.root
    }

    override fun onResume() {
        super.onResume()
        screenAnalytics()
    }

    /**
     * The listener is registered on the activity's content view, which lives longer than this
     * view; removing it here stops layout passes from calling into a fragment whose view is gone.
     */
    override fun onDestroyView() {
        globalLayoutListener?.let {
            profileActivity.findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
        super.onDestroyView()
    }

    /**
     * getString with a default returns "" when a key is absent, so the fields are never null.
     */
    private fun initArguments() {
        arguments?.apply {
            userEmail = getString("userEmail", "")
            temporalPassword = getString("temporalPassword", "")
        }
    }

    private fun newPasswordFocusListener() {
        fragmentRecoveryPasswordBinding.newPassword.setOnFocusChangeListener { _, hasFocus ->
            managePasswordFocus(hasFocus)
        }
    }

    private fun newPasswordTextListener() {
        fragmentRecoveryPasswordBinding.newPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Password text is not logged
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                s?.let {
                    manageNewPasswordTextChange(it)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Password text is not logged
            }
        })
    }

    /**
     * Focus only reveals the rules; hiding them happens in manageNewPasswordTextChange when the
     * field becomes blank.
     */
    private fun managePasswordFocus(hasFocus: Boolean) {
        if (hasFocus) {
            fragmentRecoveryPasswordBinding.passwordRules.container.visibility =
                View.VISIBLE
        }
    }

    var maxLength: Int = 50
    /**
     * Runs from onTextChanged, so newText is the field content after the edit. Typing "Abc12345"
     * with an empty confirmation shows the rules, recolors them and passes "" to isValidPassword,
     * whose result alone sets the button state.
     */
    private fun manageNewPasswordTextChange(newText: CharSequence) {
        // A blank field hides the rules and disables the button.
        if (newText.isBlank()) {
            fragmentRecoveryPasswordBinding.passwordRules.container.visibility =
                View.GONE
            activity?.let { activity ->
                fragmentRecoveryPasswordBinding.changePasswordButton.disable(
                    activity,
                    R.color.colorGray,
                    R.color.view_divider
                )
            }
        } else {
            fragmentRecoveryPasswordBinding.passwordRules.container.visibility =
                View.VISIBLE
            validatePasswordRules()
            activity?.let { activity ->
                val newPassword = newText.toString()
                val confirmPassword = toStringOrEmpty(fragmentRecoveryPasswordBinding.confirmPassword.text)

                if (newPassword.isValidPassword(confirmPassword)) {
                    fragmentRecoveryPasswordBinding.changePasswordButton.enable(
                        activity,
                        R.color.white,
                        R.color.blue_text_btn
                    )
                } else {
                    fragmentRecoveryPasswordBinding.changePasswordButton.disable(
                        activity,
                        R.color.colorGray,
                        R.color.view_divider
                    )
                }
            }
        }
    }

    /**
     * Each check reads the fields again from the binding rather than taking the edited text, so a
     * change in either field refreshes all four markers, including the match marker.
     */
    private fun validatePasswordRules() {
        manageCapsPassword()
        manageNumberPassword()
        manageValidLengthPassword()
        manageSamePassword()
    }

    /**
     * Every rule check follows one pattern: test the current text with a shared String extension,
     * then let setPasswordRuleToActiveColor color the check image and its label.
     */
    private fun manageCapsPassword() {
        val newPassword = toStringOrEmpty(fragmentRecoveryPasswordBinding.newPassword.text)
        val hasCaps = newPassword.haveCaps()
        fragmentRecoveryPasswordBinding.passwordRules.capsCheckImage.setPasswordRuleToActiveColor(
            hasCaps,
            fragmentRecoveryPasswordBinding.passwordRules.capitalLetterText,
            resources
        )
    }

    private fun manageNumberPassword() {
        val newPassword = toStringOrEmpty(fragmentRecoveryPasswordBinding.newPassword.text)
        val hasNumber = newPassword.haveNumber()
        fragmentRecoveryPasswordBinding.passwordRules.numbersCheckImage.setPasswordRuleToActiveColor(
            hasNumber,
            fragmentRecoveryPasswordBinding.passwordRules.numberText,
            resources
        )
    }

    private fun manageValidLengthPassword() {
        val newPassword = toStringOrEmpty(fragmentRecoveryPasswordBinding.newPassword.text)
        val hasValidLength = newPassword.haveValidLength()
        fragmentRecoveryPasswordBinding.passwordRules.validLengthCheckImage.setPasswordRuleToActiveColor(
            hasValidLength,
            fragmentRecoveryPasswordBinding.passwordRules.minimumPasswordText,
            resources
        )
    }

    /**
     * Compares both fields, which is why typing in the confirmation field also calls
     * validatePasswordRules.
     */
    private fun manageSamePassword() {
        val newPassword = toStringOrEmpty(fragmentRecoveryPasswordBinding.newPassword.text)
        val confirmPassword = toStringOrEmpty(fragmentRecoveryPasswordBinding.confirmPassword.text)
        val arePasswordTheSame = newPassword.passwordAreTheSame(confirmPassword)
        fragmentRecoveryPasswordBinding.passwordRules.passwordsSameImage.setPasswordRuleToActiveColor(
            arePasswordTheSame,
            fragmentRecoveryPasswordBinding.passwordRules.passwordsSameText,
            resources
        )
    }

    private fun confirmPasswordFocusListener() {
        fragmentRecoveryPasswordBinding.confirmPassword.setOnFocusChangeListener { _, hasFocus ->
            manageConfirmPasswordFocus(hasFocus)
        }
    }

    private fun confirmPasswordTextListener() {
        fragmentRecoveryPasswordBinding.confirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Password text is not logged
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                s?.let {
                    manageConfirmPasswordTextChanged(it)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Password text is not logged
            }
        })
    }

    /**
     * The match rule is visible only while the confirmation field has focus, unlike the other
     * rules, which stay visible after the new-password field loses focus.
     */
    private fun manageConfirmPasswordFocus(hasFocus: Boolean) {
        if (hasFocus) {
            fragmentRecoveryPasswordBinding.passwordRules.passwordsSameText.visibility =
                View.VISIBLE
            fragmentRecoveryPasswordBinding.passwordRules.passwordsSameImage.visibility =
                View.VISIBLE
        } else {
            fragmentRecoveryPasswordBinding.passwordRules.passwordsSameText.visibility =
                View.GONE
            fragmentRecoveryPasswordBinding.passwordRules.passwordsSameImage.visibility =
                View.GONE
        }
    }

    /**
     * Unlike the new-password path, a blank confirmation does not hide the rules. The local names
     * are reversed here: newPassword holds the confirmation text and confirmPassword holds the
     * new-password field, so isValidPassword is called with the confirmation as receiver.
     */
    private fun manageConfirmPasswordTextChanged(newText: CharSequence) {
        validatePasswordRules()
        activity?.let { activity ->
            val newPassword = newText.toString()
            val confirmPassword = toStringOrEmpty(fragmentRecoveryPasswordBinding.newPassword.text)

            if (newPassword.isValidPassword(confirmPassword)) {
                fragmentRecoveryPasswordBinding.changePasswordButton.enable(
                    activity,
                    R.color.white,
                    R.color.blue_text_btn
                )
            } else {
                fragmentRecoveryPasswordBinding.changePasswordButton.disable(
                    activity,
                    R.color.colorGray,
                    R.color.view_divider
                )
            }
        }
    }

    private fun passwordButtonListener() {
        fragmentRecoveryPasswordBinding.changePasswordButton.setOnClickListener {
            onChangePasswordButtonSelect()
        }
    }

    /**
     * The progress dialog is shown before the request starts and is dismissed when the recovery or
     * login result is handled.
     */
    private fun onChangePasswordButtonSelect() {
        showProgressDialog("Cambiando contraseña", "Ya casi está lista.")
        sendButtonAnalytics()
        validatePassword()
    }

    /**
     * With userEmail = "" or temporalPassword = "" the change path runs; only when both are
     * non-blank does recovery run. Both paths close the keyboard first, using the flag kept by
     * setRootView.
     */
    fun validatePassword() {
        if (userEmail.isBlank() || temporalPassword.isBlank()) {
            val view = profileActivity.currentFocus
            Helpers.closeKeyboard(view, profileActivity, isShowKeyboard)
            val newPassword = toStringOrEmpty(fragmentRecoveryPasswordBinding.newPassword.text)
            // trim { it <= ' ' } strips leading and trailing characters whose code is at most a
            // space, so " Abc123\t" becomes "Abc123".
            profileActivity.changePassword(newPassword.trim { it <= ' ' })
        } else {
            val view = profileActivity.currentFocus
            Helpers.closeKeyboard(view, profileActivity, isShowKeyboard)
            passRecovery()
        }

    }

    private fun hideProgressDialog() {
        progressDialogFragment?.dismiss()
    }

    /**
     * Both fields are trimmed the same way before they go into the request, so the comparison done
     * on the far side sees the same characters.
     */
    private fun passRecovery() {
        val newPassword = toStringOrEmpty(fragmentRecoveryPasswordBinding.newPassword.text).trim { it <= ' ' }
        val confirmPassword =
            toStringOrEmpty(fragmentRecoveryPasswordBinding.confirmPassword.text).trim { it <= ' ' }
        val userEmail = userEmail
        val temporalPassword = temporalPassword
        val recoveryRequest = PassRecoveryRequest(
            email = userEmail,
            temporalPassword = temporalPassword,
            newPassword = newPassword,
            validatePassword = confirmPassword
        )
        // The result is observed only after the request is sent. The LiveData belongs to the
        // activity-scoped view model, so a value it held before the request is skipped and
        // earlier observers are removed first.
        val previousResult = userProfileViewModel.passRecoveryLiveData.value
        userProfileViewModel.passRecoveryLiveData.removeObservers(viewLifecycleOwner)
        userProfileViewModel.recoveryPassword(recoveryRequest)

        userProfileViewModel.passRecoveryLiveData.observe(viewLifecycleOwner) {
            // The check uses identity (!==), so only the exact instance held before the request is
            // skipped; a new state object with equal contents still goes through.
            if (it !== previousResult) {
                managePassRecoveryResult(it)
            }
        }
    }

    /**
     * A null error means success. An error whose message text equals
     * ErrorCodes.OPEN_THE_LAST_MAIL.value gets the check-your-email modal; any other error gets
     * the service-unavailable modal. Each choice sends its own analytics label.
     */
    private fun managePassRecoveryResult(passwordRecoveryState: PasswordRecoveryState) {
        hideProgressDialog()
        passwordRecoveryState.error?.let { error ->
            if (error.message.toString() == ErrorCodes.OPEN_THE_LAST_MAIL.value) {
                val subMessage = this@ChangePasswordFragment.getString(R.string.error_open_the_last_mail)
                manageErrorModal(R.string.error_check_your_email_again, subMessage)
                sendFailureModalShowAnalytics("Modal error: Revisa tu correo electrónico de nuevo - Llegada")
            } else {
                val subMessage =  this@ChangePasswordFragment.getString(R.string.error_service_unavailable_recovery_password)
                manageErrorModal(R.string.error_as_ocurred, subMessage)
                sendFailureModalShowAnalytics("Modal error: Ocurrió un error, servicio no disponible - Llegada")
            }
        } ?: run {
            val successMessage = this@ChangePasswordFragment.getString(R.string.you_change_your_password)
            manageSuccessModal(successMessage)
        }
    }

    /**
     * Logs in with the argument email and the trimmed new password, so it only makes sense after
     * recovery, the only path that shows the success modal. The result arrives through the
     * activity-scoped login LiveData.
     */
    private fun login() {
        val loginRequest = getLoginRequest()
        loginRequest.run {
            email = userEmail
            password = toStringOrEmpty(fragmentRecoveryPasswordBinding.newPassword.text).trim { it <= ' ' }
        }
        loginViewModel.callLoginRecaptcha(loginRequest)
        loginViewModel.login.observe(viewLifecycleOwner) {
            manageLoginResult(it)
        }
    }

    /**
     * The user and error checks are independent: a user opens home, and an error reopens login
     * with the email under "loginFailureMail" so it can be shown again.
     */
    private fun manageLoginResult(loginState: LoginState) {
        activity?.let { activity ->
            hideProgressDialog()
            loginState.user?.let {
                IntentUtils.intentToHome(activity)
            }

            loginState.error?.let {
                val bundle = Bundle().apply {
                    putString("loginFailureMail", userEmail)
                }
                IntentUtils.intentToLogin(activity, bundle)
            }
        }
    }

    /**
     * Each call replaces the stored reference with the new dialog, shown on the child fragment
     * manager under the tag "dialog".
     */
    private fun showProgressDialog(title: String, subTitle: String) {
        val customProgressDialog = CustomProgressDialog.newInstance(title, subTitle)
        progressDialogFragment = customProgressDialog
        progressDialogFragment?.show(childFragmentManager, "dialog")
    }

    private fun setInputsData() {
        Helpers.onFocusEditText(profileActivity, editTexts)
    }

    /**
     * Example: a root height of 2400 and a content height of 1500 give a diff of 900; if
     * Helpers.dpToPx(200.0f) comes to 600 on the device, the keyboard counts as shown.
     */
    private fun setRootView() {
        val activityRootView = profileActivity.findViewById<View>(android.R.id.content)
        // The keyboard counts as shown when the root view is much taller than the content view
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val diff = activityRootView.rootView.height - activityRootView.height
            isShowKeyboard = diff > Helpers.dpToPx(200.0f)
        }
        // Kept so onDestroyView can remove the same listener instance.
        globalLayoutListener = listener
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * On close, login starts first, then the modal goes away and a "Iniciando sesión" progress
     * dialog appears, which manageLoginResult hides once the login result arrives.
     */
    private fun manageSuccessModal(message: String) {
        changePasswordSuccessModal = ChangePasswordSuccessModal(message)
        changePasswordSuccessModal?.show(childFragmentManager, "Success")
        sendSuccessModalShowAnalytics()
        changePasswordSuccessModal?.setOnCloseButton {
            login()
            changePasswordSuccessModal?.dismiss()
            sendSuccessModalCloseAnalytics()
            showProgressDialog("Iniciando sesión", "espere un poquito")
        }
    }

    /**
     * The title resource doubles as the error kind: R.string.error_as_ocurred sends the
     * service-unavailable close label, and any other title sends the check-your-email label.
     */
    private fun manageErrorModal(title: Int, message: String) {
        changePasswordErrorModal = ChangePasswordErrorModal(title, message)
        changePasswordErrorModal?.show(childFragmentManager, "Error")
        changePasswordErrorModal?.setOnCloseButton {
            changePasswordErrorModal?.dismiss()
            if (title == R.string.error_as_ocurred) {
                sendFailureModalCloseAnalytics("Modal error: Ocurrió un error, servicio no disponible - Cerrar")
            } else {
                sendFailureModalCloseAnalytics("Modal error: Revisa tu correo electrónico de nuevo - Cerrar")
            }
        }
    }

    /**
     * Called from onResume, so each return to this screen reports it again.
     */
    private fun screenAnalytics(){
        userProfileViewModel.recoveryPasswordAnalytics("/crea-nueva-contraseña", "s", null, "Correo")
        userProfileViewModel.screenAnalytics("Crea nueva contraseña", "MainActivity")
    }

    private fun sendButtonAnalytics(){
        userProfileViewModel.recoveryPasswordAnalytics("/crea-nueva-contraseña", "i", "Cambiar contraseña", "Correo")
    }

    /**
     * Shares its route and arguments with sendFailureModalCloseAnalytics; only the subtitle passed
     * in tells the show event from the close event.
     */
    private fun sendFailureModalShowAnalytics(subtitle: String){
        userProfileViewModel.recoveryPasswordAnalytics("/cambia-tu-contraseña", "i", subtitle, "Correo")
    }

    private fun sendFailureModalCloseAnalytics(subtitle: String){
        userProfileViewModel.recoveryPasswordAnalytics("/cambia-tu-contraseña", "i", subtitle, "Correo")
    }

    private fun sendSuccessModalShowAnalytics(){
        userProfileViewModel.recoveryPasswordAnalytics("/cambia-tu-contraseña", "i", "Modal: ¡Listo! Cambiaste tu contraseña - Llegada", "Correo")
    }

    private fun sendSuccessModalCloseAnalytics(){
        userProfileViewModel.recoveryPasswordAnalytics("/cambia-tu-contraseña", "i", "Modal: ¡Listo! Cambiaste tu contraseña - Cerrar", "Correo")
    }
}
