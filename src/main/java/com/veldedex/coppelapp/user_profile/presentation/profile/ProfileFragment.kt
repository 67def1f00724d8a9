/*
 * Shows the signed-in user's profile, taken from the host ProfileActivity. Depending on the client
 * type in a cached User JSON, it also shows either an employee-margin card or a form that links a
 * customer number and birth date to the account. onViewCreated fills the views, wires listeners
 * and text watchers, attaches the LiveData observers and then asks for the maximum number of link
 * tries, whose result triggers loading the user's stored block record. Submitting the form sends
 * updateProfile: success goes through deleteUserFromBlock to a success modal, while a "-9" error
 * stores a tries record whose result shows an error modal, raises currentTries and can block the
 * user until an unlock date. Removing a linked number calls removeClient and then logs in again,
 * and later observers close the progress dialogs.
 */
package com.veldedex.coppelapp.user_profile.presentation.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.commons.ui.modal.GenericErrorModal
import com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.InsertUserToCreditTriesDbState
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.UpdateUserBlockedState
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountState
import com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountViewModel
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.veldedex.coppelapp.user_profile.data.remote.request.EditProfileRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.RemoveClientRequest
import com.veldedex.coppelapp.user_profile.presentation.ScreenNumber
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.veldedex.coppelapp.user_profile.presentation.edit_profile.EditProfileActivity
import com.veldedex.coppelapp.user_profile.presentation.update_profile.UpdateProfileState
import app.ui.binding.ProfileBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import dates.getUnlockDate
import dates.isDatePassed
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Hilt injects into this fragment through the Hilt_ProfileFragment base. It works only inside
 * ProfileActivity, because onCreateView casts the host to that type and most helpers read
 * profileActivity.userProfile.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {
    // region INITIALIZATION
    private lateinit var fragmentPerfilBinding: ProfileBinding
    /**
     * Set once in onCreateView and read by setPersonalInfoData, initRegisterModifyCredit, the
     * click listeners and getEditProfileRequest, so none of these may run before onCreateView.
     */
    private lateinit var profileActivity: ProfileActivity
    /**
     * The three view models come from viewModels(), so they are scoped to this fragment, and each
     * LiveData below is observed with viewLifecycleOwner.
     */
    private val sessionViewModel by viewModels<SessionViewModel>()
    private val userProfileViewModel by viewModels<UserProfileViewModel>()
    private val currentAccountViewModel by viewModels<CurrentAccountViewModel>()
    private var isContinueBtnPressed: Boolean = false
    /**
     * Assigned only in setUserData from the "cliente" preference. initRegisterModifyCredit and
     * showHideRegisterModal read it, and they are reached only through registerModifyCredit, which
     * setUserData calls after the assignment.
     */
    private lateinit var userInfoData: User
    /**
     * Holds only the latest dialog from showCustomProgressDialog, so hideCustomProgressDialog can
     * close only that one.
     */
    private lateinit var progressDialogFragment: DialogFragment
    /**
     * Set by the edit-credit button and cleared in registerCreditVeldedex once it has picked the
     * progress title, so only the next submission uses the edit title.
     */
    private var isEditNumberPressed: Boolean = false
    private var isRemoveClientRequest: Boolean = false
    private var isEditProfileRequest: Boolean = false
    /**
     * Count of failed link attempts, starting at 1. It is loaded from the stored block record,
     * raised after each tries-record result, and reset to 1 when the block is updated, when no
     * record exists or when the lookup fails.
     */
    private var currentTries = 1
    /**
     * Keeps the latest error modal so its button and dismiss callbacks can close it; each
     * showDialogError call replaces it.
     */
    private var errorLinkingVeldedexCreditModal: GenericErrorModal? = null
    /**
     * Both text watchers enable the register button only when isDatePassed accepts this date. It
     * is replaced by the stored endOfBlockDate, and by getUnlockDate once the tries pass the
     * maximum.
     */
    private var dateToUnlockUser = Date()
    /**
     * Stays 0 until the max-tries result arrives; manageShowErrorModal and the block checks
     * compare currentTries against it.
     */
    private var firebaseMaxTries: Int = 0
    // endregion

    // region LIFECYCLE
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        fragmentPerfilBinding = ProfileBinding.inflate(inflater, viewGroup, false)
        // The cast throws ClassCastException under any other host. If activity is null, the
        // property stays unset and later reads throw inside the try blocks that use it.
        activity?.let {
            profileActivity = it as ProfileActivity
        }
        return fragmentPerfilBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUserData runs first, so visibility is settled and, for client types 2 and 3,
        // registerModifyCredit is already issued. Its observer is attached below, and LiveData
        // still delivers the latest value to an observer that attaches late.
        setUserData()
        initClickListeners()
        birthDateTextWatcher()
        customerNumberTextWatcher()
        // The register button starts disabled; only the text watchers enable it.
        disableRegisterButton()

        // Every observer is attached before the getMaxTriesLinkCredit call below starts the chain
        // of max tries and then the blocked record, so each step has a listener waiting for its
        // result.
        observeLogin()
        observeLoginGuest()
        observeUpdateProfile()
        observeRegisterMyCredit()
        observeRemoveClient()
        observeGetMaxTriesLinkCredit()
        observeGetUserBlocked()
        observeUpdateUserBlocked()
        observeDeleteUserFromBlock()
        observeInsertUserLinkVeldedexTries()

        val linkVeldedexCreditFunctionality =
            getString(R.string.link_veldedex_credit_functionality)
        // The string resource names the functionality whose try limit is read; the result reaches
        // observeGetMaxTriesLinkCredit.
        userProfileViewModel.getMaxTriesLinkCredit(linkVeldedexCreditFunctionality)
    }
    // endregion

    // region HELPERS
    private fun setUserData() {
        // Any exception here, such as malformed JSON, is only logged, and the remaining views stay
        // as the layout defines them.
        try {
            setPersonalInfoData()
            val usuario = Helpers.getPrefe("cliente", "")
            // A null preference, or one equal to "2" after trimming, skips all client-type
            // handling and leaves userInfoData unset.
            if (usuario != null && usuario.trim { it <= ' ' } != "2") {
                val gson = Gson()
                // Gson builds userInfoData from the stored JSON, and its clientType picks the
                // branch below.
                userInfoData = gson.fromJson(usuario, User::class.java)
                if (userInfoData.clientType.toString().isNotEmpty()) {
                    when (userInfoData.clientType) {
                        // Type 1 loads the employee margins, relabels the credit row as the
                        // employee number and hides the credit-link container.
                        1 -> {
                            setEmployeeData()
                            fragmentPerfilBinding.clientCredit.visibility = View.VISIBLE
                            fragmentPerfilBinding.clientCreditLabel.visibility = View.VISIBLE
                            fragmentPerfilBinding.clientCreditLabel.text =
                                getString(R.string.employee_number_label)
                            // The card is shown with every space removed, e.g. "1234 5678 "
                            // becomes "12345678".
                            fragmentPerfilBinding.clientCredit.text =
                                userInfoData.card.replace(" ", "").trim { it <= ' ' }
                            fragmentPerfilBinding.registerModifyCreditContainer.visibility =
                                View.GONE
                        }
                        // Type 2 asks whether the modify-credit function is enabled. The answer
                        // lands in observeRegisterMyCredit, which decides whether the link
                        // container appears.
                        2 -> {
                            userProfileViewModel.registerModifyCredit(
                                getString(
                                    R.string.is_modify_veldedex_credit_enabled
                                )
                            )
                            fragmentPerfilBinding.employeeInfoCard.visibility = View.GONE
                            fragmentPerfilBinding.clientCredit.visibility = View.VISIBLE
                            fragmentPerfilBinding.clientCreditLabel.visibility = View.VISIBLE
                            fragmentPerfilBinding.clientCredit.text =
                                userInfoData.card.replace(" ", "").trim { it <= ' ' }
                        }
                        // Type 3 makes the same request but leaves the credit row as the layout
                        // has it.
                        3 -> {
                            fragmentPerfilBinding.employeeInfoCard.visibility = View.GONE

                            userProfileViewModel.registerModifyCredit(
                                getString(
                                    R.string.is_modify_veldedex_credit_enabled
                                )
                            )
                        }
                        else -> {
                            // Any other type hides the employee card, the credit row and the link
                            // container.
                            fragmentPerfilBinding.employeeInfoCard.visibility = View.GONE
                            fragmentPerfilBinding.clientCredit.visibility = View.GONE
                            fragmentPerfilBinding.clientCreditLabel.visibility = View.GONE
                            fragmentPerfilBinding.registerModifyCreditContainer.visibility =
                                View.GONE
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("error", e.localizedMessage ?: "")
        }
    }

    /**
     * Requests employee info and then observes its state. The observer is attached once per call,
     * and setUserData calls this only for client type 1.
     */
    private fun setEmployeeData() {
        currentAccountViewModel.getEmployeeInfo()
        currentAccountViewModel.employeeInfoState.observe(viewLifecycleOwner) { response ->
            validateEmployeeInfo(response)
        }
    }

    private fun validateEmployeeInfo(employeeInfoState: CurrentAccountState) {
        // When employee info is present, an empty errorCode shows the card with the cash and
        // credit amounts prefixed by "$", and any errorCode hides it.
        employeeInfoState.employeeInfo?.let { employeeInfo ->
            if (employeeInfo.errorCode.isEmpty()) {
                fragmentPerfilBinding.employeeInfoCard.visibility = View.VISIBLE
                fragmentPerfilBinding.employeePurchaseMarginText.text =
                    "$${employeeInfo.cashAmount.toDecimalNumberParser()}"
                fragmentPerfilBinding.employeeMarginText.text =
                    "$${employeeInfo.creditAmount.toDecimalNumberParser()}"
            } else {
                fragmentPerfilBinding.employeeInfoCard.visibility = View.GONE
            }
        }
        // A non-blank error hides the card even if the branch above has just shown it.
        if (employeeInfoState.error.isNotBlank()) {
            fragmentPerfilBinding.employeeInfoCard.visibility = View.GONE
        }
    }

    /**
     * Fills email, full name and phone from profileActivity.userProfile, using the separator
     * string for any empty value. An exception is printed and stops the remaining steps.
     */
    private fun setPersonalInfoData() {
        try {
            if (profileActivity.userProfile.logonId.isNotEmpty()) {
                fragmentPerfilBinding.emailText.text = profileActivity.userProfile.logonId
            } else {
                fragmentPerfilBinding.emailText.text =
                    getString(R.string.separator)
            }
            fragmentPerfilBinding.userNameText.text =
                if (profileActivity.userProfile.firstName.trim().isNotEmpty()) {
                    if (profileActivity.userProfile.lastName.trim()
                            .isNotEmpty()) {
                        profileActivity.userProfile.firstName + " " + profileActivity.userProfile.lastName
                    } else {
                        profileActivity.userProfile.firstName
                    }
                } else {
                    getString(R.string.separator)
                }
            fragmentPerfilBinding.phoneNumberText.text =
                if (profileActivity.userProfile.phone1.trim().isNotEmpty()) {
                    // Strips the "@F", "@f", "@c" and "@C" markers and the dashes before toLong,
                    // e.g. "55-1234-5678@C" becomes 5512345678. Any other non-digit makes toLong
                    // throw; the catch below handles it, and the incomplete-profile check is then
                    // skipped.
                    Utilities.printPhone(
                        profileActivity.userProfile.phone1.replace("@F", "").replace("@f", "")
                            .replace("@c", "").replace("@C", "").replace("-", "").toLong()
                    )
                } else {
                    getString(R.string.separator)
                }

            // The incomplete-profile notice is shown here and never hidden in this code.
            if (!profileActivity.userProfile.valid) {
                fragmentPerfilBinding.copyIncomplete.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the birth-date keyboard action and the buttons that change the password, edit the
     * profile, and edit, remove or cancel the linked credit number.
     */
    private fun initClickListeners() {

        // Configurar OnEditorActionListener para manejar eventos del teclado
        fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE && inputsAreValid()) {
                isContinueBtnPressed = true
                hideKeyboard()
                return@setOnEditorActionListener false
            }
            // Both branches return false, so the keyboard action is never consumed and its default
            // handling still runs. This listener hides the keyboard but never submits the form.
            return@setOnEditorActionListener false
        }

        // inputsAreValid also writes the field errors, so a rejected tap shows the user why.
        fragmentPerfilBinding.registerModifyCreditModal.registerButton.setOnClickListener {
            if (inputsAreValid()) {
                isContinueBtnPressed = true
                hideKeyboard()
                // registerCreditVeldedex checks the inputs again before sending.
                registerCreditVeldedex()
            }
        }

        fragmentPerfilBinding.changePasswordButton.setOnClickListener {
            // Navigation is handed to the host activity by screen number.
            profileActivity.goToSelectedScreen(ScreenNumber.ChangePasswordScreen.value)
        }

        fragmentPerfilBinding.editProfileButton.setOnClickListener {
            val intent = Intent(profileActivity, EditProfileActivity::class.java)
            // NEW_TASK with CLEAR_TOP starts EditProfileActivity; if an instance already exists in
            // the task, the activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        // Switches from the linked-number view to an empty form with a cancel button, and marks
        // the next submission as an edit.
        fragmentPerfilBinding.registerModifyCreditModal.editCreditButton.setOnClickListener {
            fragmentPerfilBinding.registerModifyCreditModal.registerModifyCreditCard.visibility = View.VISIBLE
            fragmentPerfilBinding.registerModifyCreditModal.modifyRemoveCreditCard.visibility = View.GONE
            fragmentPerfilBinding.registerModifyCreditModal.cancelButton.visibility = View.VISIBLE
            isEditNumberPressed = true
            cleanForm()
        }
        // Sends a removal request with the profile's email1 and "0" for both ids. The progress
        // dialog shown first is closed later by the login or error path of observeRemoveClient.
        fragmentPerfilBinding.registerModifyCreditModal.removeCreditButton.setOnClickListener {
            try {
                showCustomProgressDialog(
                    getString(R.string.register_credit_delete_user_progress_title),
                    getString(R.string.register_credit_progress_message)
                )
                val removeClientRequest = RemoveClientRequest()
                removeClientRequest.email = profileActivity.userProfile.email1
                removeClientRequest.registerId = "0"
                removeClientRequest.requestId = "0"
                userProfileViewModel.removeClient(removeClientRequest)
            } catch (e: Exception) {
                Log.d("error", e.localizedMessage ?: "")
            }
        }

        // Returns to the linked-number view without clearing what was typed.
        fragmentPerfilBinding.registerModifyCreditModal.cancelButton.setOnClickListener {
            fragmentPerfilBinding.registerModifyCreditModal.cancelButton.visibility = View.GONE
            fragmentPerfilBinding.registerModifyCreditModal.registerModifyCreditCard.visibility = View.GONE
            fragmentPerfilBinding.registerModifyCreditModal.modifyRemoveCreditCard.visibility = View.VISIBLE
        }
    }

    /**
     * On success, forgets the stored number in the preferences, then shows the empty form and a
     * success modal and logs in again; manageLoginResult or observeLoginGuest closes the progress
     * dialog. On error, this closes the progress dialog itself and shows an error modal.
     */
    private fun observeRemoveClient() {
        userProfileViewModel.removeClientLiveData.observe(viewLifecycleOwner) {
            it.removeClient?.let {
                isRemoveClientRequest = true
                isEditProfileRequest = false
                fragmentPerfilBinding.registerModifyCreditModal.registerModifyCreditCard.visibility = View.VISIBLE
                fragmentPerfilBinding.registerModifyCreditModal.modifyRemoveCreditCard.visibility = View.GONE
                Helpers.setPrefeBool("isCreditVeldedexNumberAdded", false)
                Helpers.setPrefe("registeredVeldedexNumber", "")

                // Each setText here and in cleanForm runs the birth-date watcher, whose empty-text
                // branch disables the register button.
                fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.setText("")

                val message =
                    requireActivity().getString(R.string.remove_number_success_dialog_message)
                setModalSuccess(message)
                cleanForm()
                // The login result reaches manageLoginResult through observeLogin.
                sessionViewModel.callLoginRecaptcha(getLoginRequest())
            }
            it.error?.let {
                hideCustomProgressDialog()
                showDialogError(
                    R.string.register_number_error_dialog_title,
                    R.string.remove_client_dialog_error_message
                )
                cleanForm()
            }
        }
    }

    private fun observeUpdateProfile() {
        // The progress dialog closes on every update, whether it is a success or an error.
        userProfileViewModel.updateProfileLiveData.observe(viewLifecycleOwner) { state: UpdateProfileState ->
            hideCustomProgressDialog()
            state.editProfile?.let {
                // On success, the user's block record is deleted by userId, and
                // observeDeleteUserFromBlock then stores the number and shows the success modal.
                val userId: String = Helpers.getPrefe("userId", "")
                userProfileViewModel.deleteUserFromBlock(userId)
            }

            state.error?.let {
                // An error whose message is "-9" counts as a failed link attempt: a tries record
                // with the current date and a count of 1 is stored, and
                // observeInsertUserLinkVeldedexTries shows the matching modal. Any other error
                // shows the generic error modal and leaves the tries unchanged.
                if (state.error.message == "-9") {
                    val veldedexWelleRiaModel = VeldedexWelleRia()
                    // The stored count is 1 here; the fragment's own currentTries drives the modal
                    // and the block check.
                    veldedexWelleRiaModel.endOfBlockDate = Date()
                    veldedexWelleRiaModel.currentTries = 1
                    val userId: String = Helpers.getPrefe("userId", "")
                    veldedexWelleRiaModel.userId = userId
                    userProfileViewModel.insertUserLinkVeldedexTries(veldedexWelleRiaModel)
                } else {
                    showDialogError(R.string.register_number_error_dialog_title, R.string.register_number_error_dialog_message)
                }
            }
        }
    }

    private fun observeLogin() {
        sessionViewModel.loginLiveData.observe(viewLifecycleOwner) { state ->
            manageLoginResult(state)
        }
    }

    private fun observeLoginGuest() {
        // The guest-login result is used only to close the progress dialog.
        sessionViewModel.loginGuestLiveData.observe(viewLifecycleOwner) {
            hideCustomProgressDialog()
        }
    }

    /**
     * An error whose message is "-10" starts a guest login, and other error messages change
     * nothing. With no error and a user present, the progress dialog closes and two session flags
     * are saved.
     */
    private fun manageLoginResult(state: LoginState) {
        state.error?.let {
            when (it.message) {
                "-10" -> {
                    sessionViewModel.callLoginGuest(LoginGuestRequest())
                }
            }
        } ?: run {
            state.user?.let {
                hideCustomProgressDialog()
                // The user's digitalClient value is stored under "abono", and "appFromLogin" is
                // set to true.
                Helpers.setPrefeBool("abono", state.user.digitalClient)
                Helpers.setPrefeBool("appFromLogin", true)
            }
        }
    }

    private fun observeRegisterMyCredit() {
        // An enabled function runs initRegisterModifyCredit; a disabled function or an error hides
        // the link container.
        userProfileViewModel.registerModifyCreditLiveData.observe(
            viewLifecycleOwner
        ) { state ->
            state.isFunctionActive?.let {
                if (it) {
                    initRegisterModifyCredit()
                } else {
                    fragmentPerfilBinding.registerModifyCreditContainer.visibility = View.GONE
                }
            }
            state.error?.let {
                fragmentPerfilBinding.registerModifyCreditContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the link container only when the first name, last name and phone are all non-blank and
     * the client type is 2 or 3; type 2 also hides the plain credit row. Every other case hides
     * the container.
     */
    private fun initRegisterModifyCredit() {
        try {
            if (profileActivity.userProfile.firstName.trim().isNotEmpty() &&
                profileActivity.userProfile.lastName.trim()
                    .isNotEmpty() &&
                profileActivity.userProfile.phone1.trim().isNotEmpty()
            ) {
                when (userInfoData.clientType) {
                    3 -> {
                        showHideRegisterModal()
                    }

                    2 -> {
                        fragmentPerfilBinding.clientCredit.visibility = View.GONE
                        fragmentPerfilBinding.clientCreditLabel.visibility = View.GONE
                        showHideRegisterModal()
                    }

                    else -> {
                        fragmentPerfilBinding.registerModifyCreditContainer.visibility = View.GONE
                    }
                }
            } else {
                fragmentPerfilBinding.registerModifyCreditContainer.visibility =
                    View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empties both inputs, removes their error messages and disables the register button.
     */
    private fun cleanForm() {
        this.fragmentPerfilBinding.registerModifyCreditModal.customerNumberEditText.setText("")
        this.fragmentPerfilBinding.registerModifyCreditModal.customerNumberTextInputLayout.error = null
        this.fragmentPerfilBinding.registerModifyCreditModal.customerNumberTextInputLayout.isErrorEnabled = false

        this.fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.setText("")
        this.fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.error = null
        this.fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.isErrorEnabled = false
        // The setText calls above already ran the watchers' empty-text branch, but this call
        // disables the button without relying on them.
        disableRegisterButton()
    }

    /**
     * Inflates a custom layout with a null parent, hence the suppressed lint. The dialog is not
     * cancelable, so only the close button dismisses it, and an empty message keeps the layout's
     * own text.
     */
    @SuppressLint("InflateParams")
    private fun setModalSuccess(message: String) {
        val dialogCreator = MaterialAlertDialogBuilder(profileActivity)
        val layoutInflater: LayoutInflater = layoutInflater
        val dialogView: View =
            layoutInflater.inflate(R.layout.layout_success_register_credit_veldedex, null)
        val textMessageContent: TextView =
            dialogView.findViewById(R.id.textMessageContent)
        val closeButton: ImageButton =
            dialogView.findViewById(R.id.closeButton)
        val dialog: AlertDialog = dialogCreator
            .setView(dialogView)
            .setCancelable(false)
            .create()

        closeButton.setOnClickListener {
            dialog.dismiss()
        }

        if (message.isNotEmpty()) {
            textMessageContent.text = message
        }
        dialog.show()
    }

    /**
     * Chooses between the linked-number view and the form. If no number is stored in the
     * preferences and the card, with spaces removed, is non-empty and not "90001", the card is
     * shown as linked; if a number is stored, that number is shown; otherwise the empty form
     * appears. E.g. an empty preference with card "90001" gives the form.
     */
    private fun showHideRegisterModal() {
        fragmentPerfilBinding.registerModifyCreditContainer.visibility =
            View.VISIBLE
        val registeredVeldedexClientNumber =
            Helpers.getPrefe("registeredVeldedexNumber", "")
        if (registeredVeldedexClientNumber.isEmpty() && (userInfoData.card.isNotEmpty() && userInfoData.card.replace(
                " ",
                ""
            ).trim() != "90001")
        ) {
            fragmentPerfilBinding.registerModifyCreditModal.registerModifyCreditCard.visibility = View.GONE
            fragmentPerfilBinding.registerModifyCreditModal.modifyRemoveCreditCard.visibility = View.VISIBLE
            fragmentPerfilBinding.registerModifyCreditModal.clientNumberTextView.text =
                userInfoData.card.replace(" ", "").trim { it <= ' ' }
        } else if (registeredVeldedexClientNumber.isNotEmpty()) {
            fragmentPerfilBinding.registerModifyCreditModal.registerModifyCreditCard.visibility = View.GONE
            fragmentPerfilBinding.registerModifyCreditModal.modifyRemoveCreditCard.visibility = View.VISIBLE
            fragmentPerfilBinding.registerModifyCreditModal.clientNumberTextView.text =
                Helpers.getPrefe("registeredVeldedexNumber", "")
        } else {
            fragmentPerfilBinding.registerModifyCreditModal.registerModifyCreditCard.visibility = View.VISIBLE
            fragmentPerfilBinding.registerModifyCreditModal.modifyRemoveCreditCard.visibility = View.GONE
        }
    }
    // endregion

    // region FRAGMENT FUNCTIONS

    private fun customerNumber(): Boolean = with(
        fragmentPerfilBinding.registerModifyCreditModal
    ) {
        // Silent check that writes no error: it is true for 6 or more characters, e.g. "12345"
        // fails and "123456" passes.
        val customerNumber = customerNumberEditText.text.toString()
        customerNumber.isNotEmpty() && customerNumber.length >= 6
    }

    /**
     * Silent version of isValidBirthDate: the masked text needs at least 10 characters, a day of 1
     * to 31 and a month of 1 to 12, and averageAgeValid must accept it. Non-numeric parts become 0
     * and fail; e.g. "15/13/1990" fails on the month.
     */
    private fun birthDate(): Boolean = with(fragmentPerfilBinding.registerModifyCreditModal) {
        if ((birthDateMaskedEditText.text?.length ?: 0) < 10) {
            false
        } else {
            val birthDate = birthDateMaskedEditText.text.toString().split("/")
            val day = birthDate.getOrNull(0)?.toIntOrNull() ?: 0
            val month = birthDate.getOrNull(1)?.toIntOrNull() ?: 0
            when {
                day > 31 -> false
                day == 0 -> false
                month > 12 -> false
                month == 0 -> false
                !averageAgeValid() -> false
                else -> true
            }
        }
    }

    /**
     * Returns true only for an age from 15 to 108 years inclusive; a date that cannot be parsed
     * ends in the catch and returns false.
     */
    private fun averageAgeValid(): Boolean {
        var averageAgeIsOk = false
        try {
            // Parsing is strict, so a day that passed the 1..31 check but overflows its month,
            // such as 31/02/2000, fails to parse instead of rolling forward.
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            simpleDateFormat.isLenient = false
            if (fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.text != null) {
                val birthDate: Date =
                    simpleDateFormat.parse(fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.text.toString())
                val today = Date()
                // Calculate the difference between the two dates
                val diffYears = getDiffYears(birthDate, today)
                if (diffYears >= 15) {
                    if (diffYears <= 108) {
                        averageAgeIsOk = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return averageAgeIsOk
    }

    /**
     * Uses the same 15 to 108 range as averageAgeValid but also sets the field error: the age
     * message under 15, the invalid-date message over 108, and no error inside the range. A date
     * that fails to parse returns false and leaves the field's error as it was.
     */
    private fun isAverageAgeValid(): Boolean {
        var averageAgeIsOk = false
        try {
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            simpleDateFormat.isLenient = false
            if (fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.text != null) {
                val birthDate: Date =
                    simpleDateFormat.parse(fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.text.toString())
                val today = Date()
                // Calculate the difference between the two dates
                val diffYears = getDiffYears(birthDate, today)
                if (diffYears < 15) {
                    averageAgeIsOk = false
                    fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.error = requireActivity().getString(
                        R.string.invalid_birthdate_age_error_message
                    )
                    fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.isErrorEnabled =
                        true
                } else if (diffYears <= 108) {
                    averageAgeIsOk = true
                    fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.error = null
                    fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.isErrorEnabled =
                        false
                } else {
                    averageAgeIsOk = false
                    fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.error = requireActivity().getString(
                        R.string.invalid_birthdate_error_message
                    )
                    fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.isErrorEnabled =
                        true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return averageAgeIsOk
    }

    private fun getCalendar(date: Date): Calendar {
        // A Locale.US calendar in the default time zone; only its year, month and day are read.
        val cal = Calendar.getInstance(Locale.US)
        cal.time = date
        return cal
    }

    private fun getDiffYears(first: Date, last: Date): Int {
        val a = getCalendar(first)
        val b = getCalendar(last)
        // Counts full years from first to last: the year difference, minus one if last falls
        // before the month and day of first. E.g. 20/08/2000 to 10/05/2024 gives 24, and because
        // August (7) comes after May (4) it becomes 23.
        var diff = b[Calendar.YEAR] - a[Calendar.YEAR]
        if (a[Calendar.MONTH] > b[Calendar.MONTH] || a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.DATE] > b[Calendar.DATE]
        ) {
            diff--
        }
        Log.d("getDiffYears", diff.toString() + "")
        return diff
    }

    // Both checks run so that each field shows its own error
    private fun inputsAreValid(): Boolean = isCustomerNumberValid() and isValidBirthDate()

    /**
     * Writes the client-number error when the text is shorter than 6 characters and clears it
     * otherwise; the result matches customerNumber.
     */
    fun isCustomerNumberValid(): Boolean {
        val customerNumber = fragmentPerfilBinding.registerModifyCreditModal.customerNumberEditText.text.toString()
        return if (customerNumber.isEmpty() || customerNumber.length < 6) {
            fragmentPerfilBinding.registerModifyCreditModal.customerNumberTextInputLayout.error = requireActivity().getString(
                R.string.invalid_client_number_error_message
            )
            fragmentPerfilBinding.registerModifyCreditModal.customerNumberTextInputLayout.isErrorEnabled =
                true
            false
        } else {
            fragmentPerfilBinding.registerModifyCreditModal.customerNumberTextInputLayout.error = null
            fragmentPerfilBinding.registerModifyCreditModal.customerNumberTextInputLayout.isErrorEnabled =
                false
            true
        }
    }

    /**
     * Checks the length, then the day, then the month, then the age, stopping at the first
     * failure. The first three steps set the invalid-date message, and the age step sets its own
     * messages through isAverageAgeValid.
     */
    fun isValidBirthDate(): Boolean {
        return if (fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.text!!.length < 10) {
            fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.error = requireActivity().getString(
                R.string.invalid_birthdate_error_message
            )
            fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.isErrorEnabled = true
            false
        } else {
            val birthDate = fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.text.toString().split("/")
            val day = birthDate.getOrNull(0)?.toIntOrNull() ?: 0
            val month = birthDate.getOrNull(1)?.toIntOrNull() ?: 0
            if (day > 31 || day == 0) {
                fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.error = requireActivity().getString(
                    R.string.invalid_birthdate_error_message
                )
                fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.isErrorEnabled =
                    true
                false
            } else if (month > 12 || month == 0) {
                fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.error = requireActivity().getString(
                    R.string.invalid_birthdate_error_message
                )
                fragmentPerfilBinding.registerModifyCreditModal.birthDateTextInputLayout.isErrorEnabled =
                    true
                false
            } else {
                isAverageAgeValid()
            }
        }
    }

    private fun customerNumberTextWatcher() {
        // On each change, the button is enabled only if the number passes isCustomerNumberValid,
        // both fields pass the silent checks and the unlock date has passed; any failure disables
        // it. Only this field gets an error, so typing a number before a birth date does not flag
        // the empty date.
        fragmentPerfilBinding.registerModifyCreditModal.customerNumberEditText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The edit text is read directly; if its text is null, the button is left as it
                // is.
                val text = fragmentPerfilBinding.registerModifyCreditModal.customerNumberEditText.text
                if (text != null) {
                    if (text.trim().isNotEmpty()) {
                        if (isCustomerNumberValid()) {
                            if (isValidNumberAndBirthDate()) {
                                if (isDatePassed(endDate = dateToUnlockUser)) {
                                    enableRegisterButton()
                                } else {
                                    disableRegisterButton()
                                }
                            } else {
                                disableRegisterButton()
                            }
                        } else {
                            disableRegisterButton()
                        }
                    } else {
                        disableRegisterButton()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun birthDateTextWatcher() {
        // Mirrors the customer-number watcher for the birth date: isValidBirthDate marks only this
        // field, the silent checks cover both fields, and the unlock date must have passed before
        // the button is enabled.
        fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.text
                if (text != null) {
                    if (text.trim().isNotEmpty()) {
                        if (isValidBirthDate()) {
                            if (isValidNumberAndBirthDate()) {
                                if (isDatePassed(endDate = dateToUnlockUser)) {
                                    enableRegisterButton()
                                } else {
                                    disableRegisterButton()
                                }
                            } else {
                                disableRegisterButton()
                            }
                        } else {
                            disableRegisterButton()
                        }
                    } else {
                        disableRegisterButton()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun enableRegisterButton() {
        // The enabled look pairs white text with the accent background and turns clicks on.
        fragmentPerfilBinding.registerModifyCreditModal.registerButton.run {
            setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
            isEnabled = true
        }
    }

    private fun disableRegisterButton() {
        // The disabled look pairs gray text with the disabled background and turns clicks off.
        fragmentPerfilBinding.registerModifyCreditModal.registerButton.run {
            setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGray))
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.disabled))
            isEnabled = false
        }
    }

    private fun isValidNumberAndBirthDate(): Boolean {
        // Both checks are silent, so this call never puts an error on either field.
        return customerNumber() and birthDate()
    }

    /**
     * Reorders "dd/MM/yyyy" into "yyyy-MM-dd", e.g. "05/11/1990" becomes "1990-11-05". Text with
     * fewer than three parts throws, is logged and yields "".
     */
    private fun parseBirthDate(): String {
        var birthDateResult = ""
        try {
            val birthDate = fragmentPerfilBinding.registerModifyCreditModal.birthDateMaskedEditText.text.toString().split("/")
            birthDateResult = birthDate[2] + "-" + birthDate[1] + "-" + birthDate[0]
        } catch (e: Exception) {
            Log.e("error", e.localizedMessage ?: "")
        }
        return birthDateResult
    }

    /**
     * Only valid inputs produce a request. The progress title depends on isEditNumberPressed,
     * which is then cleared so later submissions use the register title.
     */
    private fun registerCreditVeldedex() {
        if (inputsAreValid()) {
            if (isEditNumberPressed) {
                showCustomProgressDialog(
                    getString(R.string.register_number_edit_progress_title),
                    getString(R.string.register_credit_progress_message)
                )
                isEditNumberPressed = false
            } else {
                showCustomProgressDialog(
                    getString(R.string.register_credit_progress_title),
                    getString(R.string.register_credit_progress_message)
                )
            }
            val editProfileRequest = getEditProfileRequest()
            userProfileViewModel.updateProfile(editProfileRequest)
        }
    }

    private fun getEditProfileRequest(): EditProfileRequest {
        val editProfileRequest = EditProfileRequest()
        // opc_cplus is always "0", and num_cliente is the typed number, trimmed.
        editProfileRequest.opc_cplus = "0"
        editProfileRequest.num_cliente =
            fragmentPerfilBinding.registerModifyCreditModal.customerNumberEditText.text.toString()
                .trim()
        // Drops the "@F", "@f", "@c" and "@C" markers and trims, but keeps the dashes, unlike the
        // phone shown by setPersonalInfoData.
        editProfileRequest.phone1 =
            profileActivity.userProfile.phone1.replace("@F", "").replace("@f", "")
                .replace("@c", "").replace("@C", "").trim { it <= ' ' }
        editProfileRequest.lastName = profileActivity.userProfile.lastName
        // The birth date is sent as parseBirthDate's "yyyy-MM-dd" text, or as "" if parsing
        // failed.
        editProfileRequest.fec_nacimiento = parseBirthDate()
        editProfileRequest.gender = profileActivity.userProfile.gender
        editProfileRequest.firstName = profileActivity.userProfile.firstName
        return editProfileRequest
    }

    private fun hideKeyboard() {
        // Uses the window token of the focused view; with nothing focused, the keyboard is left
        // alone.
        val view = requireActivity().currentFocus
        if (view != null) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    // Utility function to show custom progress dialog with title and message

    fun showCustomProgressDialog(title: String?, message: String?) {
        // Each call creates a new dialog, shows it in the activity's fragment manager under the
        // tag "dialog" and points the field at it, so hideCustomProgressDialog can close only the
        // latest one. Both arguments must be non-null.
        progressDialogFragment = CustomProgressDialog.newInstance(title!!, message!!)
        progressDialogFragment.show(requireActivity().supportFragmentManager, "dialog")
    }

    fun hideCustomProgressDialog() {
        try {
            // The initialization check covers calls made before any dialog was shown, and dialog
            // is null until the dialog fragment has created it. Any exception is only logged.
            if (::progressDialogFragment.isInitialized && progressDialogFragment.dialog != null) {
                progressDialogFragment.dialog!!.dismiss()
            }
        } catch (e: Exception) {
            Log.e("error", "dialog null")
        }
    }

    private fun showDialogError(title: Int, messageError: Int) {
        // Each call builds and shows a fresh modal in the child fragment manager; its
        // back-to-home, close and dismiss callbacks all dismiss it.
        errorLinkingVeldedexCreditModal = GenericErrorModal(title, messageError)

        errorLinkingVeldedexCreditModal?.show(childFragmentManager, "Error")

        // When user click back to home button
        errorLinkingVeldedexCreditModal?.setOnBackToHomeButton {
            errorLinkingVeldedexCreditModal?.dismiss()
        }

        // When user click close button
        errorLinkingVeldedexCreditModal?.setOnCloseButton {
            errorLinkingVeldedexCreditModal?.dismiss()
        }

        // When modal is dismissed
        errorLinkingVeldedexCreditModal?.setOnDismissDialog {
            errorLinkingVeldedexCreditModal?.dismiss()
        }
    }

    private fun observeGetMaxTriesLinkCredit() {
        // The maximum is stored first, and then the user's block record is requested using the
        // "userId" preference, so observeGetUserBlocked compares against a loaded maximum.
        userProfileViewModel.getMaxTriesLinkCreditLiveData.observe(viewLifecycleOwner) { state ->
            // Falls back to 3 tries when no maximum is returned
            firebaseMaxTries = state.maxTries ?: 3
            val userId: String = Helpers.getPrefe("userId", "")
            userProfileViewModel.getUserBlocked(userId)
        }
    }

    private fun observeGetUserBlocked() {
        // When a record is stored, its unlock date is copied and a count within the maximum is
        // adopted. A count above the maximum resets to 1 only once the block has ended; otherwise
        // currentTries keeps its value. E.g. with a maximum of 3, a stored 2 gives 2, and a stored
        // 4 with a passed end date gives 1.
        userProfileViewModel.getUserBlockedLiveData.observe(viewLifecycleOwner) { state ->
            val veldedexWelleRia = state.veldedexWelleRia
            if (veldedexWelleRia != null) {
                dateToUnlockUser = veldedexWelleRia.endOfBlockDate
                when {
                    (veldedexWelleRia.currentTries <= firebaseMaxTries) -> currentTries =
                        veldedexWelleRia.currentTries

                    (isDatePassed(
                        endDate = veldedexWelleRia.endOfBlockDate
                    )) -> currentTries = 1
                }
            }

            // A lookup error and a missing record both restart the count at 1.
            if (state.error != null) {
                currentTries = 1
            }

            if (state.error == null && state.veldedexWelleRia == null) {
                currentTries = 1
            }
        }
    }

    private fun observeInsertUserLinkVeldedexTries() {
        userProfileViewModel.insertUserToCreditTriesDbLiveData.observe(
            viewLifecycleOwner
        ) { state: InsertUserToCreditTriesDbState ->
            if (state.result != null) {
                state.result.toLong()
                // On a successful insert the modal is chosen from the count before it rises.
                // Example with a maximum of 3: a count of 1 shows the first message, 2 the
                // second-to-last and 3 the last one.
                manageShowErrorModal(currentTries)
                // The count rises only after the modal for the old count is shown.
                currentTries++

                if (firebaseMaxTries < currentTries) {
                    // E.g. with a maximum of 3, currentTries going from 3 to 4 passes the limit,
                    // so a new unlock date and the count go to updateUserBlocked; that call's
                    // observer resets the count to 1 and disables the button.
                    dateToUnlockUser = getUnlockDate()
                    userProfileViewModel.updateUserBlocked(dateToUnlockUser, currentTries)
                }
            }
            // An insert error takes the same steps and also saves the raised count with
            // updateUserTries.
            if (state.error != null) {
                manageShowErrorModal(currentTries)
                currentTries++
                userProfileViewModel.updateUserTries(currentTries)

                if (firebaseMaxTries < currentTries) {
                    dateToUnlockUser = getUnlockDate()
                    userProfileViewModel.updateUserBlocked(dateToUnlockUser, currentTries)
                }
            }
        }
    }

    private fun manageShowErrorModal(tries: Int) {
        // The count is compared with firebaseMaxTries: one below shows the second-to-last message,
        // an equal count shows the last, and any other count shows the first. With a maximum of 2,
        // a count of 1 already gets the second-to-last message.
        when (tries) {
            (this.firebaseMaxTries - 1) -> showDialogError(
                R.string.second_last_error_linking_credit_tittle,
                R.string.second_last_error_linking_credit_message
            )

            this.firebaseMaxTries -> showDialogError(
                R.string.last_error_linking_credit_tittle,
                R.string.last_error_linking_credit_message
            )

            else -> showDialogError(
                R.string.first_error_linking_credit_tittle,
                R.string.first_error_linking_credit_message
            )
        }
    }

    private fun observeUpdateUserBlocked() {
        // Whatever the state holds, the count restarts at 1 and the button is disabled; the
        // watchers keep it disabled until the new unlock date has passed.
        userProfileViewModel.updateUserBlockedLiveData.observe(viewLifecycleOwner) { state: UpdateUserBlockedState ->
            currentTries = 1
            disableRegisterButton()
        }
    }

    private fun observeDeleteUserFromBlock() {
        // Whatever the state holds, the typed number is shown as linked and saved under
        // "registeredVeldedexNumber", "isCreditVeldedexNumberAdded" is set to true, and the
        // success modal appears. showHideRegisterModal reads that preference on later loads.
        userProfileViewModel.deleteUserFromBlockLiveData.observe(viewLifecycleOwner) { state ->
            fragmentPerfilBinding.registerModifyCreditModal.registerModifyCreditCard.visibility =
                View.GONE
            fragmentPerfilBinding.registerModifyCreditModal.modifyRemoveCreditCard.visibility =
                View.VISIBLE
            fragmentPerfilBinding.registerModifyCreditModal.clientNumberTextView.text =
                fragmentPerfilBinding.registerModifyCreditModal.customerNumberEditText.text.toString()
                    .trim()
            Helpers.setPrefe(
                "registeredVeldedexNumber",
                fragmentPerfilBinding.registerModifyCreditModal.customerNumberEditText.text.toString()
                    .trim()
            )
            Helpers.setPrefeBool("isCreditVeldedexNumberAdded", true)
            val message =
                requireActivity().getString(R.string.register_number_success_dialog_message)
            setModalSuccess(message)
        }
    }
    // endregion
}
