package com.veldedex.coppelapp.checkout.view.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.response.GetAllPersonContactResponse
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.helpers.CustomButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern

@AndroidEntryPoint
class DeliveryDataFragment : Hilt_DeliveryDataFragment(){

    private var toStoreContainer : View?=null
    private var sendToStoreLabel: View?=null
    private var messageContainer : LinearLayout? = null

    private var contextView: View? = null

    // Containers
    private var containerSelectStore: View? = null
    private var containerChangeStore: View? = null
    private var containerOtherPicker: View? = null

    // Texts
    private var tvStoreName: TextView? = null
    private var tvStoreAddress: TextView? = null
    private var tvStoreSchedule: TextView? = null
    private var tvStorePhone: TextView? = null
    private var infoMsgTextView : TextView? = null
    private var confirmEmailLabelText : TextView? = null

    // Buttons
    private var btnReSelectStore: Button? = null
    private var btnSelectStore: Button? = null
    private var btnContinue: Button? = null
    private var btnAddAddressForm : Button? = null
    private var addNewAddressButton: CustomButton? = null
    private var chooseAnotherAddressBtn: Button? = null


    // Other containers
    private var buttonContainer: MaterialCardView? = null
    private var selectedAddressContainer : View? = null

    // Checkbox
    private var  storeCheckbox: CheckBox? = null


    //Radio button
    private var mobilePhoneRadioBtn: RadioButton? = null
    private var housePhoneRadioBtn: RadioButton? = null
    private var radioGroupPhone: RadioGroup? = null
    private var fijoPhoneRadioBtn: RadioButton? = null

    // Email
    private var emailInputLayout: TextInputLayout? = null
    private var emailEditText: TextInputEditText? = null

    // Names
    private var nameInputLayout: TextInputLayout? = null
    private var nameEditText: TextInputEditText? = null
    private var lastNameInputLayout: TextInputLayout? = null
    private var lastNameEditText: TextInputEditText? = null
    private var phoneInputLayout: TextInputLayout? = null
    private var phoneEditText: TextInputEditText? = null

    private var namePickerInputLayout: TextInputLayout? = null
    private var namePickerEditText: TextInputEditText? = null
    private var lastNamePickerInputLayout: TextInputLayout? = null
    private var lastNamePickerEditText: TextInputEditText? = null
    private var phonePickerInputLayout: TextInputLayout? = null
    private var phonePickerEditText: TextInputEditText? = null

    // Containers for empty states
    private var badAddressContainer: View? = null
    private var noAddressContainer: View? = null

    private var completeInfoFromStore: ConstraintLayout? = null

    // Labels
    private var tvGender: TextView? = null
    private var sendToAddressLabel: TextView? = null
    private var tvDeliveryCity: TextView? = null
    private var tvPhoneInfo: TextView? = null
    private var ivPhoneInfo: ImageView? = null

    // Radio buttons
    private var rgGender: RadioGroup? = null
    private var femaleRadioBtn: RadioButton? = null
    private var maleRadioBtn: RadioButton? = null

    // Motorcycle container
    private var otherBuyerMotorcycle: LinearLayout? = null

    private var addMissingInfo: TextView? = null
    private var addMissingInfoFromStore: TextView? = null

    private var txtAddressName: TextView? = null
    private var txtAddress: TextView? = null

    private var profileFailureCopy: TextView? = null
    private var imageWarning: ImageView? = null

    /**
     * Every listener and validator uses these nullable fields with safe calls, so this must run
     * first or they silently do nothing.
     */
    private fun initViews(view: View) {
        containerSelectStore = view.findViewById(R.id.containerSelectStore)
        containerChangeStore = view.findViewById(R.id.containerChangeStore)
        tvStoreName = view.findViewById(R.id.tvStoreName)
        tvStoreAddress = view.findViewById(R.id.tvStoreAddress)
        tvStoreSchedule = view.findViewById(R.id.tvStoreSchedule)
        tvStorePhone = view.findViewById(R.id.tvStorePhone)
        btnReSelectStore = view.findViewById(R.id.btnReSelectStore)
        btnSelectStore = view.findViewById(R.id.btnSelectStore)
        btnContinue = view.findViewById(R.id.btnContinue)
        buttonContainer = view.findViewById(R.id.buttonContainer)
        storeCheckbox = view.findViewById(R.id.storeCheckbox)
        namePickerInputLayout = view.findViewById(R.id.namePickerInputLayout)
        namePickerEditText = view.findViewById(R.id.namePickerEditText)
        lastNamePickerInputLayout = view.findViewById(R.id.lastNamePickerInputLayout)
        lastNamePickerEditText = view.findViewById(R.id.lastNamePickerEditText)
        phonePickerInputLayout = view.findViewById(R.id.phonePickerInputLayout)
        phonePickerEditText = view.findViewById(R.id.phonePickerEditText)

        mobilePhoneRadioBtn = view.findViewById(R.id.mobilePhoneRadioBtn)
        housePhoneRadioBtn = view.findViewById(R.id.housePhoneRadioBtn)
        messageContainer = view.findViewById(R.id.messageContainer)
        btnAddAddressForm = view.findViewById(R.id.btnAddAddressForm)
        emailInputLayout = view.findViewById(R.id.emailInputLayout)
        emailEditText = view.findViewById(R.id.emailEditText)
        nameInputLayout = view.findViewById(R.id.nameInputLayout)
        nameEditText = view.findViewById(R.id.nameEditText)
        lastNameInputLayout = view.findViewById(R.id.lastNameInputLayout)
        lastNameEditText = view.findViewById(R.id.lastNameEditText)
        phoneInputLayout = view.findViewById(R.id.phoneInputLayout)
        phoneEditText = view.findViewById(R.id.phoneEditText)
        selectedAddressContainer = view.findViewById(R.id.selectedAddressContainer)
        badAddressContainer = view.findViewById(R.id.badAddressContainer)
        noAddressContainer = view.findViewById(R.id.noAddressContainer)
        chooseAnotherAddressBtn = view.findViewById(R.id.chooseAnotherAddressBtn)
        tvGender = view.findViewById(R.id.tvGender)
        rgGender = view.findViewById(R.id.rgGender)
        femaleRadioBtn = view.findViewById(R.id.femaleRadioBtn)
        maleRadioBtn = view.findViewById(R.id.maleRadioBtn)
        sendToAddressLabel = view.findViewById(R.id.sendToAddressLabel)
        tvDeliveryCity = view.findViewById(R.id.tvDeliveryCity)
        toStoreContainer = view.findViewById(R.id.toStoreContainer)
        sendToStoreLabel = view.findViewById(R.id.sendToStoreLabel)
        tvPhoneInfo = view.findViewById(R.id.tvPhoneInfo)
        ivPhoneInfo = view.findViewById(R.id.ivPhoneInfo)
        otherBuyerMotorcycle = view.findViewById(R.id.otherBuyerMotorcycle)
        addNewAddressButton = view.findViewById(R.id.addNewAddressButton)
        infoMsgTextView = view.findViewById(R.id.infoMsgTextView)
        confirmEmailLabelText = view.findViewById(R.id.confirmEmailLabelText)
        radioGroupPhone = view.findViewById(R.id.radioGroupPhone)
        addMissingInfo = view.findViewById(R.id.addMissingInfo)
        addMissingInfoFromStore = view.findViewById(R.id.addMissingInfoFromStore)
        completeInfoFromStore = view.findViewById(R.id.completeInfoFromStore)
        containerOtherPicker = view.findViewById(R.id.containerOtherPicker)
        txtAddressName = view.findViewById(R.id.txtAddressName)
        txtAddress = view.findViewById(R.id.txtAddress)

        fijoPhoneRadioBtn = view.findViewById(R.id.fijoPhoneRadioBtn)

        // The layout ids differ from the field names: copyText fills profileFailureCopy and
        // imageExclamation fills imageWarning.
        profileFailureCopy = view.findViewById(R.id.copyText)

        imageWarning = view.findViewById(R.id.imageExclamation)
        // Keeps the root view so later code can reach it after initialization.
        contextView = view
    }

    /**
     * Counts as valid when at least one of these five fields has non-blank text after trimming; it
     * is false only when all five are blank. numExt and neighborhood are not considered here.
     */
    private fun isContactAddressValid (data: ContactData): Boolean = !(data.street.trim().isEmpty() && data.referencias.trim().isEmpty() && data.numInt.trim().isEmpty() && data.zipCode.trim().isEmpty() && data.street2.trim().isEmpty())

    private fun isIncompleteAddress(): Boolean {
        val addressesViewModel = getAddressesViewModel()
        // Any state other than Result.Success, or no value yet, leaves data null.
        val data = (addressesViewModel.getAllPersonContactLiveData.value as? Result.Success<GetAllPersonContactResponse>)?.data

        return if(data != null){
            // Assumes the contact list has at least one entry; only the first contact is checked.
            val contactData: ContactData = data.contact[0]
            (contactData.street.trim().isEmpty() || contactData.street2.trim().isEmpty() ||
                    contactData.numExt.trim().isEmpty() || contactData.neighborhood.trim().isEmpty() ||
                    contactData.referencias.trim().isEmpty() || contactData.zipCode.trim().isEmpty())
        }else{
            // While contacts are not loaded or loading failed, the address is not reported as
            // incomplete.
            false
        }
    }

    private fun isFormDataComplete (): Boolean{
         // The three validator results are added together, so the form is complete only when the
         // total is zero or less.
         val checkErrores = validateEmailEditText()+validateUserName()+validateUserPhone()
        return   checkErrores <= 0
    }

    private  fun isEmailValid(email: String): Boolean {
        val pattern: Pattern = Pattern.compile(
            "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",
            Pattern.CASE_INSENSITIVE
        )
        return pattern.matcher(email).matches()
    }
    private fun listenerEmailEditText(){
        // Each call adds another watcher, so this should run once per view; it does nothing when
        // initViews has not set emailEditText.
        emailEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // The check reads the field again rather than the callback's text. When the field
                // becomes empty, nothing runs, so any error shown earlier stays visible.
                if (emailEditText?.text.toString().isNotEmpty()) {

                    // Trimmed first, so leading or trailing spaces never cause the email error.
                    if(isEmailValid(emailEditText?.text.toString().trim())){
                        emailInputLayout?.error = null
                        // Clearing the message and disabling error mode together also removes the
                        // space reserved for the error line.
                        emailInputLayout?.isErrorEnabled = false
                    }else {
                        emailInputLayout?.error = getString(R.string.error_email_form)
                        emailInputLayout?.isErrorEnabled = true
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    private fun listenerName() {
        nameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // As with email, an emptied name field keeps whatever error it last had.
                if (nameEditText?.text.toString().isNotEmpty()) {
                    if(isOnlyAcceptedLetters(nameEditText?.text.toString().trim())){
                        nameInputLayout?.error = null
                        nameInputLayout?.isErrorEnabled = false
                    }else {
                        nameInputLayout?.error = getString(R.string.error_name_form)
                        nameInputLayout?.isErrorEnabled = true
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) = Unit
        })

        lastNameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (lastNameEditText?.text.toString().isNotEmpty()) {
                    if(isOnlyAcceptedLetters(lastNameEditText?.text.toString().trim())){
                        lastNameInputLayout?.error = null
                        lastNameInputLayout?.isErrorEnabled = false
                    }else {
                        // Error mode is enabled before the message is set here, the reverse of the
                        // name field; both end with the same visible error.
                        lastNameInputLayout?.isErrorEnabled = true
                        lastNameInputLayout?.error = getString(R.string.error_last_name_form)
                    }
                }
            }
            override fun afterTextChanged(editable: Editable) = Unit
        })
    }

    private fun isOnlyAcceptedLetters(inputText: String?): Boolean {
        // Null and empty input are both rejected, so a blank name never counts as accepted.
        return if(inputText != null) {
            return if (inputText.isNotEmpty()) {
                // Only ASCII letters and spaces pass. "Ana Maria" passes, while accented or
                // hyphenated names such as "José" or "Ruiz-Paz" show the error.
                val regex = Pattern.compile("^[a-zA-Z ]+$")
                regex.matcher(inputText).matches()
            } else false
        } else false
    }


}
