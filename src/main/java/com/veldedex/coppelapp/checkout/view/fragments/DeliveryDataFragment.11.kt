package com.veldedex.coppelapp.checkout.view.fragments

import android.widget.CheckBox
import android.widget.RadioButton
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.response.GetAllPersonContactResponse
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.checkout.model.DataGetDeliveryDate
import com.veldedex.coppelapp.checkout.model.PersonDeliveryAddress
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vicmikhailau.maskededittext.MaskedFormatter

class DeliveryDataFragment : Hilt_DeliveryDataFragment() {

    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var dataSaveSiteToStore: DataSaveSiteToStore
    private lateinit var personDeliveryAddress: PersonDeliveryAddress
    private var emailEditText: TextInputEditText? = null
    private var emailInputLayout: TextInputLayout? = null
    private var namePickerEditText: TextInputEditText? = null
    private var namePickerInputLayout: TextInputLayout? = null
    private var lastNamePickerEditText: TextInputEditText? = null
    private var lastNamePickerInputLayout: TextInputLayout? = null
    private var phonePickerEditText: TextInputEditText? = null
    private var phonePickerInputLayout: TextInputLayout? = null
    private var storeCheckbox: CheckBox? = null
    private var mobilePhoneRadioBtn: RadioButton? = null
    private var housePhoneRadioBtn: RadioButton? = null
    private var formatter = MaskedFormatter("(##)########")
    private var countToHome = 0
    private var countToStore = 0
    private var dataContact: ContactData? = null
    private var isProductBike: Boolean = false
    private var orderId: String? = null
    private var updateUserProfileFromEdit: Boolean = false
    private var updateUserProfileToContinue: Boolean = false
    private var updateUserProfileToChooseAddress: Boolean = false

    private fun validateEmailEditText(): Int {
        var errorCount = 0
        // A null text skips validation entirely and counts as no error.
        emailEditText?.text?.let { text ->
            if (text.toString().isNotEmpty()) {
                // trim with `it <= ' '` strips spaces and ASCII control characters from both ends.
                if (this.isEmailValid(text.toString().trim { it <= ' ' })) {
                    this.emailInputLayout?.error = null
                    this.emailInputLayout?.isErrorEnabled = false
                    // The email is stored only when it is valid, so an invalid entry leaves the
                    // previous email1 in place.
                    this.personDeliveryAddress.email1 = emailEditText?.text.toString().trim { it <= ' ' }
                } else {
                    this.emailInputLayout?.error = getString(R.string.error_email_form)
                    this.emailInputLayout?.isErrorEnabled = true
                    errorCount++
                }
            } else {
                this.emailInputLayout?.error = "Campo Obligatorio"
                this.emailInputLayout?.isErrorEnabled = true
                errorCount++
            }
        }
        return errorCount
    }

    /**
     * This returns an error count rather than a Boolean so callers can sum several fields.
     */
    private fun validateNamePickerEditText(): Int {
        var errorCount = 0
        // A null text counts as no error. Only empty or rejected text adds 1.
        namePickerEditText?.text?.let { text ->
            if (text.isNotEmpty()) {
                if (isOnlyAcceptedLetters(text.toString())) {
                    this.namePickerInputLayout?.error = null
                    this.namePickerInputLayout?.isErrorEnabled = false
                } else {
                    this.namePickerInputLayout?.isErrorEnabled =
                        true
                    this.namePickerInputLayout?.error = getString(R.string.error_name_form)
                    errorCount++
                }
            } else {
                this.namePickerInputLayout?.error = "Campo Obligatorio"
                this.namePickerInputLayout?.isErrorEnabled =
                    true
                errorCount++
            }
        }
        return errorCount
    }
    private fun validateLastNamePickerEditText(): Int {
        var errorCount = 0
        lastNamePickerEditText?.text?.let { text ->
            if (text.isNotEmpty()) {
                if (isOnlyAcceptedLetters(text.toString())) {
                    this.lastNamePickerInputLayout?.error = null
                    this.lastNamePickerInputLayout?.isErrorEnabled = false
                } else {
                    this.lastNamePickerInputLayout?.error = getString(R.string.error_last_name_form)
                    this.lastNamePickerInputLayout?.isErrorEnabled = true
                    errorCount++
                }
            } else {
                this.lastNamePickerInputLayout?.error = "Campo Obligatorio"
                this.lastNamePickerInputLayout?.isErrorEnabled = true
                errorCount++
            }
        }
        return errorCount
    }

    private fun validatePhone(): Int {
        val phone = formatter.formatString(phonePickerEditText?.text.toString())?.unMaskedString
        var errorQty = 0
        if (phone.isNullOrEmpty()) {
            errorQty++
            this.phonePickerInputLayout?.isErrorEnabled = true
            this.phonePickerInputLayout?.error = getString(R.string.error_phone_form)
        } else if (phone.length >= 10) {
            // If neither radio is checked, phoneType keeps its earlier value. If both are checked,
            // "F" wins because it is assigned last.
            if (mobilePhoneRadioBtn?.isChecked == true) {
                dataSaveSiteToStore.phoneType = "C"
            }
            if (housePhoneRadioBtn?.isChecked == true) {
                dataSaveSiteToStore.phoneType = "F"
            }
            dataSaveSiteToStore.phoneRecipient = phone
        } else {
            this.phonePickerInputLayout?.isErrorEnabled = true
            this.phonePickerInputLayout?.error = "Ingrese teléfono de 10 dígitos"
            errorQty++
        }
        return errorQty
    }

    private fun validatePhonePicker(): Int {
        val phone = formatter.formatString(phonePickerEditText?.text.toString())?.unMaskedString
        var errorQty = 0
        // The length is only checked when the formatted phone is empty; validatePhone checks the rest
        if (phone.isNullOrEmpty()) {
            // If the formatter returns null, let is skipped and no error is counted here. An empty
            // value has length 0 and takes the error branch.
            formatter.formatString(phonePickerEditText?.text.toString())?.unMaskedString?.length?.let { length ->
                if (length < 10) {
                    this.phonePickerInputLayout?.error = "Ingrese teléfono de 10 dígitos"
                    this.phonePickerInputLayout?.isErrorEnabled = true
                    errorQty++
                } else {
                    this.phonePickerInputLayout?.error = null
                    this.phonePickerInputLayout?.isErrorEnabled = false
                }
            }
        }
        return errorQty
    }

    private fun validateProductsDeliveryDate() {
        // This returns before the progress dialog is shown, so no dialog is left open when no
        // address is selected.
        if (!checkoutActivity.isAddressSelected()) return
        checkoutActivity.showProgressDialog(
            getString(R.string.saving_data_label),
            getString(R.string.third_credit_progress_message)
        )
        // A fresh object is built on each call so that addressId or storeNumber from an earlier
        // call are not sent again.
        checkoutActivity.dataGetDeliveryDate = DataGetDeliveryDate()
        checkoutActivity.dataGetDeliveryDate.orderId = checkoutViewModel.cart.value?.orderId ?: ""
        if (isProductBike) {
            checkoutActivity.dataGetDeliveryDate.storeNumber = dataSaveSiteToStore.storeNumber
        }
        if (countToHome > 0 && dataContact != null) {
            checkoutActivity.dataGetDeliveryDate.addressId = dataContact!!.addressId
            val storeId = Helpers.getPrefe("storeid_default", "");
            sendScreenAddressToFirebase("/co-datos-entrega", "i", "Continuar", storeId,
                dataContact!!.zipCode
            )
        }
        // This is not exclusive with the home branch. When both counts are positive, two analytics
        // events are sent.
        if (countToStore > 0) {
            val storeId = Helpers.getPrefe("storeid_default", "");
            sendScreenAddressToFirebase("/co-datos-entrega", "i", "Continuar", storeId,
                ""
            )
        }
        checkoutActivity.dataGetDeliveryDate.orderItem = initListOfOrderItems()
        checkoutViewModel.callGetDeliveryDate(checkoutActivity.dataGetDeliveryDate)
    }

    private fun validateProfileFromEdit(getProfileResponse: GetAllPersonContactResponse) {
        // The flags are cleared before acting, so a later profile response does not repeat the
        // same navigation.
        updateUserProfileFromEdit = false
        setDefaultPersonContact(getProfileResponse.contact)
        // Choosing an address takes precedence over continuing when both flags are set.
        if (updateUserProfileToChooseAddress) {
            updateUserProfileToChooseAddress = false
            goToAddressActivity()
        } else if (updateUserProfileToContinue) {
            updateUserProfileToContinue = false
            validateProductsDeliveryDate()
        } else {
            // This requires at least one contact. An empty list throws IndexOutOfBoundsException.
            goToAddressActivity(
                true, getProfileResponse.contact[0].addressId, false, true
            )
        }
    }

    private fun validateRecipientData(): Boolean {
        var errorQty = 0
        // Recipient fields are validated only for store pickup. Otherwise this always returns
        // true.
        if (storeCheckbox?.isChecked == true) {
            errorQty += validateNamePickerEditText() + validateLastNamePickerEditText() + validatePhonePicker()
            // Names are stored even when their checks fail. The caller sees false in that case.
            dataSaveSiteToStore.nameRecipient = namePickerEditText?.text.toString()
            dataSaveSiteToStore.surnameRecipient = lastNamePickerEditText?.text.toString()
            errorQty += validatePhone()
        }
        if (errorQty == 0) {
            return true
        }
        return false
    }

}
