package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.PersonDeliveryAddress
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import com.vicmikhailau.maskededittext.MaskedFormatter

@AndroidEntryPoint
class DeliveryDataFragment : Fragment() {
    private var phonePickerEditText: TextInputEditText? = null
    private var phonePickerInputLayout: TextInputLayout? = null
    private var phoneType: String = "@C"
    private var sendToStoreLabel: View? = null
    private var sendToAddressLabel: TextView? = null
    private var messageContainer: LinearLayout? = null
    private var phoneInputLayout: TextInputLayout? = null

    private var emailEditText: TextInputEditText? = null
    private var nameEditText: TextInputEditText? = null
    private var lastNameEditText: TextInputEditText? = null
    private var phoneEditText: TextInputEditText? = null
    private lateinit var checkoutActivity: CheckoutActivity

    private var selectedAddressContainer: View? = null
    private var badAddressContainer: View? = null
    private var noAddressContainer: View? = null
    private var toStoreContainer: View? = null
    private var chooseAnotherAddressBtn: Button? = null
    private var addNewAddressButton: CustomButton? = null
    private var btnAddAddressForm: Button? = null
    private var tvPhoneInfo: TextView? = null
    private var tvDeliveryCity: TextView? = null
    private var ivPhoneInfo: ImageView? = null
    private var tvStoreName: TextView? = null
    private var tvStorePhone: TextView? = null
    private var tvStoreSchedule: TextView? = null
    private var tvStoreAddress: TextView? = null

    private var maleRadioBtn: RadioButton? = null
    private var femaleRadioBtn: RadioButton? = null

    private lateinit var dataSaveSiteToStore: DataSaveSiteToStore
    private lateinit var checkoutViewModel: CheckoutViewModel
    private var analyticsViewModel: AnalyticsViewModel? = null

    private var reLoginRetriesLeft = 0
    private var storeCheckbox: CheckBox? = null
    private var buttonContainer: MaterialCardView? = null
    private var addMissingInfo: TextView? = null
    private var addMissingInfoFromStore: TextView? = null
    private var completeInfoFromStore: ConstraintLayout? = null
    private var btnSelectStore: Button? = null
    private var btnReSelectStore: Button? = null
    private var btnContinue: Button? = null
    private var nameInputLayout: TextInputLayout? = null
    private var lastNameInputLayout: TextInputLayout? = null

    private var fijoPhoneRadioBtn: RadioButton? = null
    private var rgGender: RadioGroup? = null
    private var mobilePhoneRadioBtn: RadioButton? = null
    private var housePhoneRadioBtn: RadioButton? = null
    private var confirmEmailLabelText: TextView? = null

    private var otherBuyerMotorcycle: LinearLayout? = null
    private var infoMsgTextView: TextView? = null
    private var txtAddressName: TextView? = null
    private var txtAddress: TextView? = null
    private var radioGroupPhone: RadioGroup? = null
    private var emailInputLayout: TextInputLayout? = null
    private var tvGender: TextView? = null
    private var lastNamePickerEditText: TextInputEditText? = null
    private var namePickerEditText: TextInputEditText? = null
    private var lastNamePickerInputLayout: TextInputLayout? = null
    private var namePickerInputLayout: TextInputLayout?= null
    private var containerChangeStore: View? = null
    private var containerSelectStore: View? = null

    /**
     * The mask holds ten '#' placeholders, which matches the 10-digit minimum checked in
     * validateUserPhone.
     */
    private var formatter: MaskedFormatter = MaskedFormatter("(##)########")
    private var containerOtherPicker: View? = null
    private lateinit var personDeliveryAddress: PersonDeliveryAddress

    private fun validateSiteToStore(){
        // Clears the pickup store id unless at least one item has site2store == 1. An empty item
        // list counts as none, so the id is cleared.
        val isSiteToStoreActive = dataSaveSiteToStore.items.any {
            it.site2store == 1
        }

        if (isSiteToStoreActive.not()) {
            checkoutViewModel.store.value?.pickUpStoreId = ""
        }
    }

    // Returns the number of name fields with errors
    private fun validateUserName(): Int{
        var fieldError = 0

        // The count runs from 0 to 2. A null text skips the field and adds no error, so an absent
        // field passes.
        nameEditText?.text?.let {
            if(it.toString().isEmpty()){
                nameInputLayout?.error = "Campo Obligatorio"
                nameInputLayout?.isErrorEnabled = true
                fieldError = 1
            }else{
                if(isOnlyAcceptedLetters(it.toString())){
                    nameInputLayout?.error = null
                    nameInputLayout?.isErrorEnabled = false
                    // The name is copied into personDeliveryAddress only when it passes
                    // validation. A failed field leaves the earlier value in place.
                    personDeliveryAddress.firstName = this.nameEditText?.text.toString().trim { c -> c <= ' ' }
                }else{
                    nameInputLayout?.error = getString(R.string.error_name_form)
                    nameInputLayout?.isErrorEnabled = true
                    fieldError = 1
                }
            }
        }
        lastNameEditText?.text?.let {
            if(it.toString().isEmpty()){
                lastNameInputLayout?.isErrorEnabled = true
                lastNameInputLayout?.error = "Campo Obligatorio"
                // This adds to the count instead of setting it, so errors in both name fields
                // return 2.
                fieldError ++
            }else{
                if(isOnlyAcceptedLetters(it.toString())) {
                    lastNameInputLayout?.error = null
                    lastNameInputLayout?.isErrorEnabled = false
                    personDeliveryAddress.lastName = this.lastNameEditText?.text.toString().trim { c -> c <= ' ' }
                }else{
                    lastNameInputLayout?.isErrorEnabled = true
                    lastNameInputLayout?.error = getString(R.string.error_last_name_form)
                    fieldError ++
                }
            }
        }

        return fieldError
    }

    /**
     * Returns 1 when the phone is missing or too short and 0 when valid. On success it writes
     * phone1 and phone1Type.
     */
    private fun validateUserPhone(): Int {
        var stringPhoneNumbre: String? = null
        // Formatting can yield null. That leaves the string null, which is reported as the same
        // error as an empty field.
        val number = formatter.formatString(phoneEditText?.text.toString())
        number?.let {
            stringPhoneNumbre = it.a()
        }
        if (stringPhoneNumbre.isNullOrEmpty()) {
            phoneInputLayout?.isErrorEnabled = true
            phoneInputLayout?.error = getString(R.string.error_phone_form)
            return 1
        } else if (stringPhoneNumbre!!.length < 10) {
            phoneInputLayout?.isErrorEnabled = true
            phoneInputLayout?.error = "Ingrese teléfono de 10 dígitos"
            return 1
        } else {
            phoneInputLayout?.isErrorEnabled = false
            phoneInputLayout?.error = null
            personDeliveryAddress.phone1 = stringPhoneNumbre.toString()
            // phoneType keeps its initial value until something reassigns it, so phone1Type gets
            // that value by default.
            personDeliveryAddress.phone1Type = phoneType

            // The phone hint and its icon are hidden together once a valid number is stored.
            tvPhoneInfo?.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                    ivPhoneInfo?.visibility = View.GONE
                }
            }
            return 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            // This view model is scoped to the fragment, so it is recreated along with the
            // fragment.
            analyticsViewModel = ViewModelProvider(this@DeliveryDataFragment).get(AnalyticsViewModel::class.java)
            // Inside run, this is the activity, so the checkout view model is shared at activity
            // scope. checkoutViewModel stays uninitialized if there is no activity.
            checkoutViewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
            // The activity is the lifecycle owner, so the observer lives as long as the activity,
            // not the fragment's view.
            checkoutViewModel.bundlePayment.observe(this, ::onBundlePayment)
            // checkoutActivity is set only for a CheckoutActivity host. Under any other host,
            // onPause and onResume throw on the uninitialized lateinit.
            if(this is CheckoutActivity) {
                checkoutActivity = this
            }
        }
        tagOrderStartFlyerViewed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_delivery_data, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Views are released here because the fragment instance can outlive its view, for example
        // on the back stack.
        containerSelectStore = null
        containerChangeStore = null
        tvStoreName = null
        tvStoreAddress = null
        tvStoreSchedule = null
        tvStorePhone = null
        btnReSelectStore = null
        btnSelectStore = null
        btnContinue = null
        buttonContainer = null
        storeCheckbox = null
        namePickerInputLayout = null
        namePickerEditText = null
        lastNamePickerInputLayout = null
        lastNamePickerEditText = null
        phonePickerInputLayout = null
        phonePickerEditText = null

        mobilePhoneRadioBtn = null
        housePhoneRadioBtn = null
        messageContainer = null

        btnAddAddressForm = null

        emailInputLayout = null
        emailEditText = null
        nameInputLayout = null
        nameEditText = null
        lastNameInputLayout = null
        lastNameEditText = null
        phoneInputLayout = null
        phoneEditText = null

        selectedAddressContainer = null
        badAddressContainer = null
        noAddressContainer = null
        chooseAnotherAddressBtn = null


        tvGender = null
        rgGender = null
        femaleRadioBtn = null
        maleRadioBtn = null
        sendToAddressLabel = null
        tvDeliveryCity = null
        toStoreContainer = null
        sendToStoreLabel = null
        tvPhoneInfo = null
        ivPhoneInfo = null
        otherBuyerMotorcycle = null
        addNewAddressButton = null
        infoMsgTextView = null
        confirmEmailLabelText = null
        radioGroupPhone = null

        addMissingInfo = null
        addMissingInfoFromStore = null
        completeInfoFromStore = null

        containerOtherPicker = null
        txtAddressName = null
        txtAddress = null

        fijoPhoneRadioBtn = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, this keeps the activity's open flag true only while this fragment
        // is resumed.
        checkoutActivity.setDeliveryFragentOpen(false)

    }

    override fun onResume() {
        super.onResume()
        // Each resume starts with one re-login retry. The field holds 0 before the first resume.
        reLoginRetriesLeft = 1
        checkoutActivity.setBackFromDeliveryDataFragment(false)
        checkoutActivity.setDeliveryFragentOpen(true)

        checkoutActivity.toolbarLabel?.text = requireActivity().getString(R.string.delivery_data_label)
        checkoutActivity.homeButton.visibility = View.VISIBLE
        // The continue button is re-enabled on return, so a button disabled before leaving does
        // not stay disabled.
        if (btnContinue?.isEnabled == false) {
            btnContinue?.isEnabled = true
        }

        // The stepper is reset to step one on every resume, including when coming back from a
        // later step.
        checkoutActivity.showAndSelectStepperNumber(StateProgressBar.StateNumber.ONE)
    }

}
