package com.veldedex.coppelapp.checkout.view.fragments

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.request.GetAllPersonContact
import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import com.vicmikhailau.maskededittext.MaskedFormatter
import java.util.ArrayList

@AndroidEntryPoint
class DeliveryDataFragment : Hilt_DeliveryDataFragment() {

    private lateinit var checkoutViewModel: CheckoutViewModel

    private var selectedAddressContainer: View? = null
    private var sendToAddressLabel: TextView? = null
    private var sendToStoreLabel: View? = null
    private var toStoreContainer: View? = null

    private var profileFailureCopy: TextView? = null

    private var radioGroupPhone: RadioGroup? = null

    private var nameInputLayout: TextInputLayout? = null
    private var lastNameInputLayout: TextInputLayout? = null
    private var nameEditText: TextInputEditText? = null
    private var lastNameEditText: TextInputEditText? = null

    /**
     * Pattern has ten # placeholders, two inside the parentheses and eight after.
     */
    private var formatter = MaskedFormatter("(##)########")

    private var phoneInputLayout: TextInputLayout? = null
    private var phoneEditText: TextInputEditText? = null

    private var selectedGender: String? = null

    private var btnContinue: Button? = null

    private var updateUserProfileFromEdit: Boolean = false
    private var updateUserProfileFromContinue: Boolean = false
    private var updateUserProfileFromDialog: Boolean = false
    private var updateUserProfileToContinue: Boolean = false
    private var updateUserProfileToChooseAddress: Boolean = false
    private var imageWarning: ImageView? = null

    private var isProductBike: Boolean = false

    /**
     * typeOfCall values for updateProfileOrContinue: 0 add address, 1 continue, 2 change address.
     */
    private var addAddress = 0
    private val goContinue = 1
    private val changeAddress = 2

    private var updateUserProfileIsRequested = false

    private var updateUserProfileOnSelectNewAddress = false

    private lateinit var checkoutActivity: CheckoutActivity

    private lateinit var dataAllPersonContact: GetAllPersonContact

    private lateinit var dataSaveSiteToStore: DataSaveSiteToStore

    private fun showDeliveryType() {
        val dataList = dataSaveSiteToStore.items
        // first() throws on an empty item list, and the first item's site2store is passed on even
        // when several items are shown.
        val siteToStore = dataList.first().site2store

        if (dataList.size == 1) showDeliveryOneProduct(siteToStore)
        else showDeliveryMoreProduct(siteToStore, dataList)
    }

    /**
     * True only when the list mixes items whose site2store is 0 with items whose site2store is
     * anything else; an empty or uniform list gives false.
     */
    private fun validateDeliverySiteToStore(dataList: ArrayList<DataSiteToStore>): Boolean {
        var existWithSite2store = false
        var existWithoutSite2store = false
        for (item in dataList) {
            if (item.site2store == 0) existWithSite2store = true
            else existWithoutSite2store = true
        }
        return (existWithSite2store && existWithoutSite2store)
    }

    private fun showHideDelivery(
        showSendAddressTitle: Boolean,
        showLabelVerMas: Boolean,
        labelEnviarTienda: Boolean,
        flyoutSucursal: Boolean
    ) {
        // Each flag controls one view; views not yet bound are skipped.
        sendToAddressLabel?.visibility = if (showSendAddressTitle) View.VISIBLE else View.GONE
        selectedAddressContainer?.visibility = if (showLabelVerMas) View.VISIBLE else View.GONE
        sendToStoreLabel?.visibility = if (labelEnviarTienda) View.VISIBLE else View.GONE
        toStoreContainer?.visibility = if (flyoutSucursal) View.VISIBLE else View.GONE
    }

    private fun validProfileComplete(profile: GetProfile) {
        // Errors are shown only for an invalid profile that has an email and an incomplete form;
        // the phone radio group is hidden in that case.
        if (!profile.valid) {
            if (profile.email1.isNotEmpty()) {
                val complete = isFormDataComplete()
                if (!complete) {
                    profileFailureCopy?.visibility = View.VISIBLE
                    imageWarning?.visibility = View.VISIBLE
                    radioGroupPhone?.visibility = View.GONE
                    profileFailureCopy?.text = getString(R.string.copy_profile_incomplete)
                    showProfileIncomplete(profile)
                }
            }
        }
    }

    private fun showProfileIncomplete(profile: GetProfile) {
        // && binds tighter than ||: an empty first name always flags the error, while a
        // single-space name flags it only when the name field is also empty.
        if (profile.firstName.isEmpty()  || profile.firstName == " " && nameEditText?.text.isNullOrEmpty()) {
            nameInputLayout?.apply {
                error = getString(R.string.error_name_form)
                isErrorEnabled = true
            }
        }

        if (profile.lastName.isEmpty()  && lastNameEditText?.text.isNullOrEmpty()) {
            lastNameInputLayout?.apply {
                isErrorEnabled = true
                error = getString(R.string.error_last_name_form)
            }
        }
        // Stored phone shorter than 10 characters counts as missing, but only while the phone
        // field is empty.
        if (profile.phone1.length < 10 && phoneEditText?.text.isNullOrEmpty()) {
            phoneInputLayout?.apply {
                error = getString(R.string.show_error_phone)
                isErrorEnabled = true
            }
        }
    }

    private fun siteToStoreUnavailableServiceDialog() {
        // Does nothing while the fragment is detached from an activity.
        activity?.let {
            val view = layoutInflater.inflate(R.layout.layout_modal_no_site_to_store, null)
            val exit = view.findViewById<View>(R.id.ibExit) as ImageView
            val btnDeliveryHome = view.findViewById<View>(R.id.btnDeliveryHome) as Button
            val btnBackToHome = view.findViewById<View>(R.id.btnBackToHome) as Button
            val tvWarning = view.findViewById<View>(R.id.tvWarning) as TextView
            val dialog = MaterialAlertDialogBuilder(it)
                .setView(view)
                .setCancelable(false)
                .create()

            // Bike products get no home-delivery option in this dialog.
            if (isProductBike) {
                tvWarning.text = it.getString(R.string.change_delivery_city_bike_alert)
                btnDeliveryHome.visibility = View.GONE
            } else {
                tvWarning.text = it.getString(R.string.alert_no_site_to_store)
                btnDeliveryHome.visibility = View.VISIBLE
            }

            exit.setOnClickListener {
                dialog.dismiss()
            }

            btnDeliveryHome.setOnClickListener {
                dialog.dismiss()
                moveItemsToHomeDelivery()
            }

            btnBackToHome.setOnClickListener {
                dialog.dismiss()
                // The flag is recorded before goToHomeActivity runs.
                checkoutActivity.setGoToHomeFromSiteToStoreModal(true)
                checkoutActivity.goToHomeActivity()
            }

            dialog.show()
        }
    }

    private fun tagOrderStartFlyerViewed() {
        checkoutViewModel.callOrderStartAppsFlyer(context)
    }

    private fun showModalOtherBuyer() {
        val li = layoutInflater
        val v = li.inflate(R.layout.layout_information_motorcycles, null)
        val messageContent = v.findViewById<View>(R.id.textMessageContentMotorcycle) as TextView
        val title = v.findViewById<View>(R.id.textTitleMotorcycle) as TextView
        val closeImgButton = v.findViewById<View>(R.id.closeImgButtonMotorcycle) as ImageButton
        val continueOther = v.findViewById<View>(R.id.continueOtherMotorcycle) as Button
        val tryAgain = v.findViewById<View>(R.id.tryAgainMotorcycle) as Button

            // Needs checkoutActivity to be initialized; accessing it earlier throws.
            val dialog = MaterialAlertDialogBuilder(checkoutActivity).setView(v).setCancelable(false)
            val alertDialog = dialog.create()
            messageContent.text =
                getString(R.string.motorcycle_information_otherBuyer_subtitle)
            title.text =
                getString(R.string.motorcycle_information_otherBuyer_title)
            continueOther.text =
                getString(R.string.motorcycle_information_otherBuyer_continue)
            tryAgain.text =
                getString(R.string.motorcycle_information_otherBuyer_return)
            tryAgain.visibility = View.VISIBLE
            tryAgain.setOnClickListener {
                alertDialog.dismiss()
            }
            continueOther.setOnClickListener {
                // Date validation starts before the dialog is dismissed.
                validateProductsDeliveryDate()
                alertDialog.dismiss()
            }
            closeImgButton.setOnClickListener { alertDialog.dismiss() }
            alertDialog.show()
    }

    private fun updateProfileOrContinue(typeOfCall: Int) {
        val dataUserProfile = getProfile()
        val phone = dataUserProfile.phone1.trim()
            .toString().replace("@C", "").replace("@F", "")
        val formatedPhone = formatter.formatString(phoneEditText?.text.toString())?.unMaskedString
        val firstName = nameEditText?.text.toString()
        val lastName = lastNameEditText?.text.toString()
        // Stored phone has "@C" and "@F" removed before comparison, so only a real change in
        // phone, first name or last name triggers a profile update.
        if (phone != formatedPhone || dataUserProfile.firstName != firstName || dataUserProfile.lastName != lastName) {
            // A typeOfCall outside 0, 1 and 2 sets no flag here but still calls editProfile; in
            // the else branch it does nothing.
            when (typeOfCall) {
                addAddress -> { updateUserProfileFromEdit = true }

                goContinue -> {
                    updateUserProfileFromEdit = true
                    updateUserProfileToContinue = true
                }
                changeAddress -> {
                    updateUserProfileFromEdit = true
                    updateUserProfileToChooseAddress = true
                }
            }
            // Throws if the formatter returns null for the entered phone. Flags set above are what
            // route the profile-update response afterwards.
            editProfile(firstName, lastName, formatedPhone!!, selectedGender)
        } else {
            when(typeOfCall) {
                addAddress -> {
                    checkoutActivity.setNewAddress(false)
                    checkoutActivity.setAddressSelected(false)
                    goToAddressActivity(true, dataUserProfile.addressId, false, true)
                }
                goContinue -> { validateProductsDeliveryDate() }
                changeAddress -> { goToAddressActivity() }
            }

        }
    }

    private fun updateUserProfileRequested(profile: GetProfile) {
        // Flag is cleared before the profile is applied, so a later response is not treated as
        // requested.
        updateUserProfileIsRequested = false
        setUserProfileInfo(profile)
    }

    private fun updateProfileFromEdit(profile: GetProfile) {
        setUserProfileInfo(profile)
        checkoutActivity.setNewAddress(false)
        checkoutActivity.setAddressSelected(false)
        val addressesViewModel = getAddressesViewModel()
        addressesViewModel.fetchGetAllPersonContact(dataAllPersonContact)
    }

    private fun updateProfileFromDialog(profile: GetProfile) {
        // Clears the dialog flag so later profile responses are not handled as dialog updates.
        updateUserProfileFromDialog = false
        setUserProfileInfo(profile)
    }

    private fun updateProfileFromContinue(profile: GetProfile) {
        setUserProfileInfo(profile)
        if (checkoutViewModel.deliveryData.value != null) {
            if (validateRecipientData()) {
                // Continue stays disabled while the contacts request runs; if delivery data is
                // null nothing changes, including updateUserProfileFromContinue.
                btnContinue?.isEnabled = false
                getAddressesViewModel().fetchGetAllPersonContact(dataAllPersonContact)
            } else {
                updateUserProfileFromContinue = false
                btnContinue?.isEnabled = true
            }
        }
    }

    private fun updateProfileOnSelectNewAddress() {
        // One-shot: the flag is reset before navigating so a repeated response does not reopen
        // address selection.
        updateUserProfileOnSelectNewAddress = false
        goToAddressActivity()
    }


}
