/*
 * Runs a modal form where the user links a credit client number by entering it with a birthdate,
 * then sends a profile update through MyCreditViewModel. Both fields are checked on every
 * keystroke, and the submit button is enabled only when both are valid and the stored block date
 * has passed. Startup is a chain of LiveData calls: the max-tries lookup triggers the block-record
 * lookup, which triggers the profile lookup that fills userProfile for the request. A successful
 * update deletes the block record and then shows the success dialog. An update error of "-9"
 * stores a tries record, and that insert's response counts attempts, picks a warning dialog and
 * can start a timed block. The caller gets back a result code and a "result" string extra.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.ui.modal.GenericErrorModal
import com.veldedex.coppelapp.veldedexMax.viewModel.VeldedexMaxViewModel
import com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia
import com.veldedex.coppelapp.veldedex_credit.presentation.MyCreditViewModel
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.EditProfileRequest
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RegisterCreditVeldedexModalBinding
import dates.addHoursToDate
import dates.hasExpired
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Hilt-injected activity. maxTries, linkTries and blockedDate are shared between the observers and
 * the text watchers, so the order in which the responses arrive decides their values.
 */
@AndroidEntryPoint
class RegisterCreditVeldedexModalActivity : Hilt_RegisterCreditVeldedexModalActivity() {
    private lateinit var binding: RegisterCreditVeldedexModalBinding
    private val viewModel by viewModels<MyCreditViewModel>()
    /**
     * Kept so hideProgressDialog can dismiss the dialog shown by submitRegistration.
     */
    private var progressDialogFragment: DialogFragment? = null
    /**
     * Assigned only when a profile response carries a profile. buildProfileRequest reads it, so a
     * submit before that point throws inside submitRegistration's try and is only logged.
     */
    lateinit var userProfile: GetProfile
    private var errorModal: GenericErrorModal? = null
    private var formSubmitted = false
    /**
     * Stays 0 until the max-tries response arrives; a null maxTries in that response becomes 3.
     */
    private var maxTries = 0
    private lateinit var from: String
    /**
     * Attempt counter used for the warning dialogs. It is set from the stored block record and
     * reset to 1 when there is no record, the lookup fails, or a block has just been stored.
     */
    private var linkTries = 1
    /**
     * End of the current block. Both text watchers enable submit only when hasExpired() holds for
     * it.
     */
    private var blockedDate = Date()
    private lateinit var veldedexMaxViewModel: VeldedexMaxViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterCreditVeldedexModalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        veldedexMaxViewModel = ViewModelProvider(this).get(VeldedexMaxViewModel::class.java)

        val bundle = intent.extras
        // A missing extra makes getString return null, and toString() on that gives the text
        // "null". The lateinit is therefore always set, and that value matches no branch in
        // showSuccessDialog.
        from = bundle?.getString("from").toString()

        setupClientNumberWatcher()
        setupBirthdateWatcher()
        initListeners()
        disableSubmitButton()
        observeGetProfile()
        observeUpdateProfile()
        observeUserBlocked()
        observeDeleteUserFromBlock()
        observeInsertTries()
        observeUpdateUserBlocked()
        observeMaxTries()

        // Starts the startup chain: max tries, then the block record in observeMaxTries, then the
        // profile in observeUserBlocked.
        viewModel.getMaxTriesLinkCredit(getString(R.string.link_veldedex_credit_functionality))
    }

    private fun initListeners() {
        binding.apply {
            // The keyboard Done or Enter action validates and hides the keyboard but does not
            // submit. Returning false leaves the default IME handling in place.
            birthdateInput.setOnEditorActionListener(
                TextView.OnEditorActionListener { textView, i, event ->
                    if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE) {
                        if (inputsAreValid()) {
                            formSubmitted = true
                            hideKeyboard()
                        }
                    }
                    return@OnEditorActionListener false
                })
            // submitRegistration validates once more before building the request.
            submitButton.setOnClickListener {
                if (inputsAreValid()) {
                    formSubmitted = true
                    hideKeyboard()
                    submitRegistration()
                }
            }
            // Closing returns RESULT_CANCELED with the "user close modal" extra, the same as the
            // back button.
            closeButton.setOnClickListener {
                activityResult("user close modal", RESULT_CANCELED)
            }
        }
    }

    // Both validations run so that each field shows its own error.
    private fun inputsAreValid(): Boolean {
        return isClientNumberValid() and isBirthdateValid()
    }

    /**
     * The second parameter is the result code passed to setResult, whatever its name says. The
     * string travels as the "result" extra.
     */
    private fun activityResult(string: String, resultCanceled: Int) {
        val i = Intent().apply {
            putExtra("result", string)
        }
        setResult(resultCanceled, i)
        finish()
    }

    private fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Silent twin of inputsAreValid: the same rules without touching either field's error. A
     * watcher can then check the other field without showing that field's error while the user is
     * still typing in this one.
     */
    private val areInputsValid: Boolean
        get() = isClientNumberFilled() and isBirthdateFormatValid()

    /**
     * The length check alone already rules out empty text: "123456" passes and "12345" fails. The
     * text is not trimmed.
     */
    private fun isClientNumberFilled(): Boolean =
        binding.clientNumberInput.text.toString().isEmpty().not() &&
                binding.clientNumberInput.text.toString().length >= 6

    private fun isBirthdateFormatValid(): Boolean {
        // Anything under 10 characters fails before parsing, so "1/1/2000" is rejected even though
        // its parts are in range.
        if (binding.birthdateInput.text!!.length < 10) {
            return false
        }
        val birthdate = binding.birthdateInput.text.toString().split("/")
        // A part that is missing or not numeric becomes 0 and fails the non-zero check.
        // "31/02/2000" passes here, but the non-lenient parse in isBirthdateInRange rejects it.
        val day = birthdate.getOrNull(0)?.toIntOrNull() ?: 0
        val month = birthdate.getOrNull(1)?.toIntOrNull() ?: 0
        return (day <= 31) && (day != 0) &&
                (month <= 12) && (month != 0) &&
                isBirthdateInRange()
    }

    /**
     * Accepts ages from 15 to 108 inclusive. A parse error is caught and leads to the final false.
     */
    private fun isBirthdateInRange(): Boolean {
        var ageDifference: Int
        try {
            @SuppressLint("SimpleDateFormat")
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            sdf.isLenient = false
            binding.birthdateInput.text?.let {
                val date = sdf.parse(binding.birthdateInput.text.toString())!!
                val datenow = Date()
                ageDifference = getYearsDiff(date, datenow)
                if (ageDifference < 15) return false
                if (ageDifference > 108) return false
                return true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Counts whole years. The && binds tighter than ||, so a year is subtracted when the birth
     * month is later, or the month is the same and the birth day is later. Born on day 20 of month
     * 5 and checked on day 19 of month 5, 25 calendar years becomes 24.
     */
    private fun getYearsDiff(birthdate: Date, today: Date): Int {
        val birthdateCal = birthdate.getCalendar()
        val todayCal = today.getCalendar()
        var years = todayCal.get(Calendar.YEAR) - birthdateCal.get(Calendar.YEAR)

        if (birthdateCal.get(Calendar.MONTH) > todayCal.get(Calendar.MONTH) ||
            birthdateCal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH) &&
            birthdateCal.get(Calendar.DAY_OF_MONTH) > todayCal.get(Calendar.DAY_OF_MONTH)
        ) years--

        Log.d("getDiffYears", "$years")
        return years
    }

    /**
     * Locale.US only affects week rules; the time zone is still the device default.
     */
    private fun Date.getCalendar(): Calendar {
        val calendar = Calendar.getInstance(Locale.US)
        calendar.time = this
        return calendar
    }

    /**
     * Applies the same rules as isBirthdateFormatValid but sets the field's error message. Only
     * the under-15 case gets the age-specific text.
     */
    fun isBirthdateValid(): Boolean {
        if (binding.birthdateInput.text!!.length < 10) {
            binding.birthdateLayout.error = getString(R.string.invalid_birthdate_error_message)
            binding.birthdateLayout.isErrorEnabled = true
            return false
        }
        val arrayBirthdate = binding.birthdateInput.text.toString().split("/")
        val day = arrayBirthdate.getOrNull(0)?.toIntOrNull() ?: 0
        val month = arrayBirthdate.getOrNull(1)?.toIntOrNull() ?: 0
        return if (day <= 31 && day != 0) {
            if (month <= 12 && month != 0) {
                (validateBirthdateWithMessages())
            } else {
                binding.birthdateLayout.error = getString(R.string.invalid_birthdate_error_message)
                binding.birthdateLayout.isErrorEnabled = true
                false
            }
        } else {
            binding.birthdateLayout.error = getString(R.string.invalid_birthdate_error_message)
            binding.birthdateLayout.isErrorEnabled = true
            false
        }
    }

    /**
     * The error is cleared only for ages 15 to 108. A parse exception returns false and leaves the
     * field's error as it was.
     */
    private fun validateBirthdateWithMessages(): Boolean {
        var ageDifference: Int
        try {
            @SuppressLint("SimpleDateFormat")
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            sdf.isLenient = false
            binding.birthdateInput.text?.let {
                val date = sdf.parse(binding.birthdateInput.text.toString())!!
                val datenow = Date()
                ageDifference = getYearsDiff(date, datenow)
                if (ageDifference < 15) {
                    binding.birthdateLayout.error =
                        getString(R.string.invalid_birthdate_age_error_message)
                    binding.birthdateLayout.isErrorEnabled = true
                    return false
                }
                if (ageDifference > 108) {
                    binding.birthdateLayout.error = getString(R.string.invalid_birthdate_error_message)
                    binding.birthdateLayout.isErrorEnabled = true
                    return false
                }
                binding.birthdateLayout.error = null
                binding.birthdateLayout.isErrorEnabled = false
                return true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
        return false
    }

    /**
     * Same rule as isClientNumberFilled, but it shows the error or clears it.
     */
    fun isClientNumberValid(): Boolean {
        if (binding.clientNumberInput.text.toString().isEmpty() || binding.clientNumberInput.text.toString().length < 6) {
            binding.clientNumberLayout.error =
                getString(R.string.invalid_client_number_error_message)
            binding.clientNumberLayout.isErrorEnabled = true
            return false
        }
        binding.clientNumberLayout.error = null
        binding.clientNumberLayout.isErrorEnabled = false
        return true
    }

    /**
     * On each change it revalidates the birthdate with messages and checks both fields silently.
     * Submit is enabled only if everything passes and the block has expired; otherwise it is
     * disabled.
     */
    private fun setupBirthdateWatcher() {
        binding.birthdateInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                binding.birthdateInput.text?.let { text ->
                    if (text.trim().isNotEmpty() &&
                        isBirthdateValid() && areInputsValid
                        && blockedDate.hasExpired()) {
                        enableSubmitButton()
                    } else {
                        disableSubmitButton()
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {}

        })
    }

    /**
     * Mirrors the birthdate watcher. It shows only the client-number error, and the birthdate is
     * checked silently through areInputsValid.
     */
    private fun setupClientNumberWatcher() {
        binding.clientNumberInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, countt: Int) {
                binding.clientNumberInput.text?.let { text ->
                    if (text.trim().isNotEmpty() && isClientNumberValid() &&
                        areInputsValid && blockedDate.hasExpired()) {
                        enableSubmitButton()
                    } else {
                        disableSubmitButton()
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {}

        })
    }

    /**
     * Picks the warning from the attempt number. With maxTries 3, tries 2 gives the second-last
     * warning, 3 gives the last, and 1 or any other value gives the first.
     */
    private fun showLinkErrorDialog(tries: Int) {
        if (tries == (maxTries - 1)) {
            showErrorDialog(
                R.string.second_last_error_linking_credit_tittle,
                R.string.second_last_error_linking_credit_message
            )
        } else if (tries == maxTries) {
            showErrorDialog(
                R.string.last_error_linking_credit_tittle,
                R.string.last_error_linking_credit_message
            )
        } else {
            showErrorDialog(
                R.string.first_error_linking_credit_tittle,
                R.string.first_error_linking_credit_message
            )
        }
    }

    /**
     * Hides the form while the progress dialog shows. Every close path of showErrorDialog makes it
     * visible again. An exception from buildProfileRequest happens before the dialog appears, so
     * the form stays as it was.
     */
    private fun submitRegistration() {
        try {
            if (inputsAreValid()) {
                val request = buildProfileRequest()
                showProgressDialog(
                    getString(R.string.register_credit_progress_title),
                    getString(R.string.register_credit_progress_message)
                )
                binding.formContainer.visibility = View.GONE
                viewModel.updateProfile(request)
            }
        } catch (e: Exception) {
            Log.d("error", e.localizedMessage ?: "")
        }
    }

    private fun buildProfileRequest(): EditProfileRequest {
        return EditProfileRequest().apply {
            opc_cplus = "0"
            num_cliente = binding.clientNumberInput.text.toString().trim()
            phone1 = userProfile.phone1.replace("@F", "").replace("@f", "").replace("@c", "")
                .replace("@C", "").trim()
            lastName = userProfile.lastName
            fec_nacimiento = getFormattedBirthdate()
            gender = userProfile.gender
            firstName = userProfile.firstName
        }
    }

    /**
     * Reverses the dd/MM/yyyy parts into yyyy-MM-dd. Fewer than three parts throw an index error,
     * which is logged, and the method returns the empty string.
     */
    private fun getFormattedBirthdate(): String {
        var birthdate = ""
        try {
            val birthdateDate = binding.birthdateInput.text.toString().split("/")
            birthdate = birthdateDate[2] + "-" + birthdateDate[1] + "-" + birthdateDate[0]
        } catch (e: java.lang.Exception) {
            Log.e("error", e.localizedMessage ?: "")
        }
        return birthdate
    }

    private fun disableSubmitButton() {
        binding.submitButton.setTextColor(ContextCompat.getColor(this, R.color.colorGray))
        binding.submitButton.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.mainBackground
            )
        )
        binding.submitButton.isEnabled = false
    }

    private fun enableSubmitButton() {
        binding.submitButton.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.submitButton.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorAccent
            )
        )
        binding.submitButton.isEnabled = true
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons leave it. Close returns RESULT_OK.
     * The benefits button, visible only when from is "coppelmax", navigates away without calling
     * setResult.
     */
    private fun showSuccessDialog() {
        val factory = layoutInflater
        val layout = factory.inflate(R.layout.layout_success_register_credit_veldedex, null)
        val closeBtn: ImageButton = layout.findViewById(R.id.closeButton)
        val btnBeneficios: Button = layout.findViewById(R.id.btnBeneficios)
        val addressTitle: TextView = layout.findViewById(R.id.addressTitle)
        val textMessageContent: TextView = layout.findViewById(R.id.textMessageContent)
        if (from == "coppelmax") {
            btnBeneficios.visibility = View.VISIBLE
            addressTitle.text = getString(R.string.success_linking_credit)
            textMessageContent.text = getString(R.string.now_check_your_veldedex_max_price)
        }
        if (from == "creditQuote") {
            textMessageContent.text =
                getString(R.string.credit_success_registered)
        }
        val dialog = MaterialAlertDialogBuilder(this).setView(layout).setCancelable(false).create()
        closeBtn.setOnClickListener {
            dialog.dismiss()
            activityResult("register success", RESULT_OK)
        }
        btnBeneficios.setOnClickListener {
            navigateToVeldedexMax()
        }
        dialog.show()
    }

    /**
     * Opens the other screen on its "dashboard" fragment and finishes this modal.
     */
    private fun navigateToVeldedexMax() {
        val bundle = Bundle()
        bundle.putString("fragment", "dashboard")
        IntentUtils.intentToVeldedexMax(this, bundle)
        finish()
    }

    /**
     * All three close paths dismiss the modal and make the form visible again, undoing the GONE
     * set in submitRegistration.
     */
    private fun showErrorDialog(title: Int, message: Int) {
        errorModal = GenericErrorModal(title, message)
        errorModal?.show(supportFragmentManager, "Error")
        errorModal?.onBackToHomeButton = {
            errorModal?.dismiss()
            binding.formContainer.visibility = View.VISIBLE
        }
        errorModal?.onCloseButton = {
            errorModal?.dismiss()
            binding.formContainer.visibility = View.VISIBLE
        }
        errorModal?.onDismissDialog = {
            errorModal?.dismiss()
            binding.formContainer.visibility = View.VISIBLE
        }
    }

    private fun showProgressDialog(header: String, message: String) {
        progressDialogFragment = CustomProgressDialog.newInstance(header, message)
        progressDialogFragment?.show(supportFragmentManager, "dialog")
    }

    /**
     * Dismisses the dialog held by the fragment. Any exception is only logged.
     */
    private fun hideProgressDialog() {
        try {
            progressDialogFragment?.dialog?.dismiss()
        } catch (e: Exception) {
            Log.e("error", "dialog null")
        }
    }

    private fun observeGetProfile() {
        viewModel.getProfileLiveData.observe(this) { state ->
            state.getProfile?.let { userProfile = it }
        }
    }

    private fun observeUpdateProfile() {
        // A state held from before the activity was recreated has been handled already: its try
        // is counted and its modal comes back with the activity.
        val handled = viewModel.updateProfileLiveData.value
        viewModel.updateProfileLiveData.observe(this) { state ->
            if (state === handled) return@observe
            hideProgressDialog()
            // Success does not show the dialog here; observeDeleteUserFromBlock shows it once the
            // block record is deleted.
            if (state.editProfile != null) {
                viewModel.deleteUserFromBlock(Helpers.getPrefe("userId", ""))
            }
            if (state.error != null) {
                // For the "-9" error, a fresh tries record with currentTries 1 and an end date of
                // now is inserted. observeInsertTries then counts the attempt and chooses the
                // warning.
                if (state.error.message == "-9") {
                    viewModel.insertUserLinkVeldedexTries(
                        VeldedexWelleRia().apply {
                            endOfBlockDate = Date()
                            currentTries = 1
                            userId = Helpers.getPrefe("userId", "")
                        }
                    )
                } else {
                    showErrorDialog(
                        R.string.register_number_error_dialog_title,
                        R.string.register_number_error_dialog_message
                    )
                }
            }
        }
    }

    /**
     * The state's content is ignored, so every emission shows success. It also stores the trimmed
     * number from the input and sets the linked flag in preferences.
     */
    private fun observeDeleteUserFromBlock() {
        viewModel.deleteUserFromBlockLiveData.observe(this) { state ->
            showSuccessDialog()
            Helpers.setPrefe(
                "registeredVeldedexNumber",
                binding.clientNumberInput.text.toString().trim()
            )
            Helpers.setPrefeBool("isCreditVeldedexNumberAdded", true)
        }
    }

    /**
     * When the stored count is within maxTries, it is used. When the count is above maxTries and
     * the block has expired, it resets to 1. Above maxTries with an unexpired block, the count is
     * left as it is. The profile is requested after every response, so userProfile only arrives
     * after the block state is known.
     */
    private fun observeUserBlocked() {
        viewModel.getUserBlockedLiveData.observe(this) { state ->
            state.veldedexWelleRia?.let {
                blockedDate = it.endOfBlockDate
                if (it.currentTries <= maxTries) {
                    linkTries = it.currentTries
                } else if (it.endOfBlockDate.hasExpired()) {
                    linkTries = 1
                }
            }
            if (state.error != null) {
                linkTries = 1
            }
            if (state.error == null && state.veldedexWelleRia == null) {
                linkTries = 1
            }
            viewModel.getProfile(ConsultProfileRequest())
        }
    }

    /**
     * The result path counts a newly stored record. The error path counts the attempt on the
     * existing count and persists the new value.
     */
    private fun observeInsertTries() {
        val handled = viewModel.insertUserToCreditTriesDbLiveData.value
        viewModel.insertUserToCreditTriesDbLiveData.observe(this) { state ->
            if (state === handled) return@observe
            state.result?.let {
                it.toLong()
                // Post-increment: this path starts the count for a new record, so the dialog shows
                // the attempt just stored, then the count moves on. With maxTries 3 and linkTries
                // 1, the dialog gets 1, the first warning.
                showLinkErrorDialog(linkTries++)
                // Once the count passes the limit, a block ending at addHoursToDate() is set and
                // stored. With maxTries 3, the fourth count triggers it.
                if (maxTries < linkTries) {
                    blockedDate = addHoursToDate()
                    viewModel.updateUserBlocked(blockedDate, linkTries)
                }
            }
            state.error?.let {
                // Shows the dialog for the current count, then stores the incremented count. With
                // maxTries 3 and linkTries 3, the last warning shows, linkTries becomes 4 and the
                // block starts.
                showLinkErrorDialog(linkTries)
                viewModel.updateUserTries(++linkTries)
                if (maxTries < linkTries) {
                    blockedDate = addHoursToDate()
                    viewModel.updateUserBlocked(blockedDate, linkTries)
                }
            }
        }
    }

    /**
     * After a block is stored, the counter restarts and submit is disabled. The watchers keep it
     * disabled until blockedDate expires.
     */
    private fun observeUpdateUserBlocked() {
        viewModel.updateUserBlockedLiveData.observe(this) { state ->
            linkTries = 1
            disableSubmitButton()
        }
    }

    /**
     * Next link in the startup chain: it stores the limit and then asks for the block record.
     */
    private fun observeMaxTries() {
        viewModel.getMaxTriesLinkCreditLiveData.observe(this) { state ->
            maxTries = state.maxTries ?: 3
            viewModel.getUserBlocked(Helpers.getPrefe("userId", ""))
        }
    }

    /**
     * Replaces the default back handling with the same canceled result as the close button;
     * activityResult finishes the activity.
     */
    override fun onBackPressed() {
        activityResult("user close modal", RESULT_CANCELED)
    }
}
