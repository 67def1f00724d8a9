package com.veldedex.coppelapp.checkout.view.fragments

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.request.GetAllPersonContact
import com.veldedex.coppelapp.address.domain.model.AnalyticsData
import com.veldedex.coppelapp.address.getVeldedexMkpTotalPrice
import com.veldedex.coppelapp.address.getMkpAnalyticsFormat
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.checkout.model.PersonDeliveryAddress
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.extension.toIntOrZero
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import com.vicmikhailau.maskededittext.MaskedFormatter

/**
 * Delivery step of the checkout: the user's contact data (name, last name and phone) and the delivery address,
 * or the items that are picked up in store.
 */
@AndroidEntryPoint
class DeliveryDataFragment : Hilt_DeliveryDataFragment() {
    private lateinit var checkoutViewModel: CheckoutViewModel

    private var isFormCompleted = false

    private lateinit var personDeliveryAddress: PersonDeliveryAddress

    private var phoneEditText: TextInputEditText? = null
    private var nameEditText: TextInputEditText? = null
    private var lastNameEditText: TextInputEditText? = null
    private var phoneInputLayout: TextInputLayout? = null
    private var tvPhoneInfo: TextView? = null
    private var ivPhoneInfo: ImageView? = null
    private var selectedAddressContainer: View? = null
    private var sendToStoreLabel: View? = null
    private var toStoreContainer: View? = null
    private var noAddressContainer: View? = null
    private var badAddressContainer: View? = null
    private var buttonContainer: MaterialCardView? = null
    private var sendToAddressLabel: TextView? = null
    private var messageContainer: LinearLayout? = null
    private lateinit var dataSaveSiteToStore: DataSaveSiteToStore
    private var countToHome = 0
    private var countToStore = 0
    private var phoneType: String = "@C"
    private var formatter = MaskedFormatter("(##)########")

    private lateinit var dataAllPersonContact: GetAllPersonContact

    private lateinit var checkoutActivity: CheckoutActivity

    private fun listenerPhoneEditText() {
        phoneEditText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field's current text rather than the callback's sequence. Only a
                // result of at least 10 characters is written to the delivery address; empty or
                // shorter input shows an error and leaves the previously stored phone unchanged.
                val match = formatter.formatString(phoneEditText?.text.toString())
                val phoneNumber = match?.a()

                if (phoneNumber.isNullOrEmpty()) {
                    phoneInputLayout?.isErrorEnabled = true
                    phoneInputLayout?.error = getString(R.string.error_phone_form)
                }  else if (phoneNumber.length < 10) {
                    phoneInputLayout?.isErrorEnabled = true
                    phoneInputLayout?.error = "Ingrese teléfono de 10 dígitos"
                } else {
                    phoneInputLayout?.isErrorEnabled = false
                    phoneInputLayout?.error = null
                    personDeliveryAddress.phone1 = phoneNumber
                    personDeliveryAddress.phone1Type = phoneType
                    // Once a valid phone is entered, the hint shown for a missing profile phone is
                    // hidden.
                    if (tvPhoneInfo != null && tvPhoneInfo?.visibility == View.VISIBLE) {
                        tvPhoneInfo?.visibility = View.GONE
                        ivPhoneInfo?.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    private fun manageAddressComponents(isAddressComplete: Boolean) {
        if (isAddressComplete) {
            badAddressContainer?.visibility = View.GONE
            buttonContainer?.visibility = View.VISIBLE
        } else {
            badAddressContainer?.visibility = View.VISIBLE
            buttonContainer?.visibility = View.GONE
        }
    }

    /**
     * It takes the values from the cart object and puts them in analytics objects
     */
    private fun manageAnalyticsDataToAddress() : AnalyticsData {
        val analyticsData = AnalyticsData()
        analyticsData.navRoute = getString(R.string.addressNavRouteCheckout)
        analyticsData.navEventType = "s"

        // With no cart loaded, only the navigation route and event type are filled.
        checkoutViewModel.cart.value?.let { cart ->
            val analyticsSkus = getMkpAnalyticsFormat(cart.orderItem)
            val analyticsPrices = getVeldedexMkpTotalPrice(cart.orderItem)

            analyticsData.cartId = cart.orderId
            analyticsData.cartAmount = cart.saleResume.total.toIntOrZero()
            analyticsData.mpAmount = analyticsPrices.marketplaceTotalPrice
            analyticsData.pcAmount = analyticsPrices.totalPrice

            // A blank list leaves the matching analytics field at its default.
            if (analyticsSkus.productList.isNotBlank()) {
                val prods = analyticsSkus.productList.toString()
                analyticsData.productListVeldedex = prods.drop(1)
            }

            if (analyticsSkus.marketplaceProductList.isNotBlank()) {
                val prodsIntl = analyticsSkus.marketplaceProductList.toString()
                analyticsData.productListMkp = prodsIntl.drop(1)
            }
        }
        return analyticsData
    }

    private fun manageLoginResult(result: LoginState) {
        // Any error returns early, so contacts are fetched only for a successful login with a
        // user.
        result.error?.let { error ->
            // An error with message "-10" ends the session
            if (error.message.toString() == "-10")
                sessionViewModel.callLogout()
            error.printStackTrace()
            return
        }
        result.user?.let {
            addressesViewModel.fetchGetAllPersonContact(dataAllPersonContact)
        }
    }

    private fun manageNewAddress() {
        // With no address selected, the address screen opens and the current contact data is
        // shared as the guest delivery address.
        if (checkoutActivity.isAddressSelected().not()) {
            goToAddressActivity(true)
            checkoutViewModel.guestDeliveryAddress.value = personDeliveryAddress
        } else {
            selectedAddressContainer?.visibility = View.VISIBLE
            noAddressContainer?.visibility = View.GONE
        }
    }

    private fun manageProfileInfo(profile: GetProfile) {
        // Guests start complete. Each name or phone that is empty after trimming enables its input
        // and marks the form incomplete, so whitespace-only values count as missing.
        var isIncomplete = if (checkoutActivity.isGuest().not()) {
            setProfileGuest(profile)
        } else {
            false
        }

        if (profile.firstName.trim().isNotEmpty())
            setNameProfile(profile)
        else {
            nameEditText?.isEnabled = true
            isIncomplete = true
        }
        if (profile.lastName.trim().isNotEmpty())
            setLastName(profile)
        else {
            lastNameEditText?.isEnabled = true
            isIncomplete = true
        }
        if (profile.phone1.trim().isNotEmpty())
            setPhone(profile)
        else {
            // The missing-phone hint is shown only to signed-in users.
            if (!checkoutActivity.isGuest()) {
                tvPhoneInfo?.visibility = View.VISIBLE
                ivPhoneInfo?.visibility = View.VISIBLE
            }
            phoneEditText?.isEnabled = true
            isIncomplete = true
        }
        setUserEmail()
        // The only place where the completion flag is set in this fragment.
        isFormCompleted = !isIncomplete
    }

    private fun moveItemsToHomeDelivery() {

        checkoutActivity.showProgressDialog(getString(R.string.progressTittleSiteToStore),
        getString(R.string.progressMessageSiteToStore))

        // Every item is switched to home delivery. The counter grows by the item count and is not
        // reset here, so it accumulates across calls.
        for (combination in dataSaveSiteToStore.items) {
            combination.site2store = 0
            ++countToHome
        }
        val json = Helpers.gson.toJson(dataSaveSiteToStore.items)
        // The updated items are persisted as JSON under "siteToStore" before the confirmation
        // dialog appears.
        Helpers.setPrefe("siteToStore", json)

        val layout = layoutInflater.inflate(R.layout.layout_store_to_home_complete, null)
        val ibExit = layout.findViewById<View>(R.id.ibExit) as ImageView

        // Not cancelable, so only the exit icon closes it.
        val dialog = MaterialAlertDialogBuilder(requireContext()).setView(layout).setCancelable(false).create()
        ibExit.setOnClickListener { dialog.dismiss() }
        // Only onFinish matters: the progress dialog stays up for about 3 seconds, then the layout
        // switches to home delivery and the dialog opens.
        val  timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                checkoutActivity.hideProgressDialog()
                // Without a selected, complete address, the empty-address state is shown instead
                // of the continue button.
                if (checkoutActivity.isAddressSelected() && !isIncompleteAddress()) {
                    sendToAddressLabel?.visibility = View.VISIBLE
                    buttonContainer?.visibility = View.VISIBLE
                    selectedAddressContainer?.visibility = View.VISIBLE
                } else {
                    sendToAddressLabel?.visibility = View.VISIBLE
                    noAddressContainer?.visibility = View.VISIBLE
                    if (checkoutActivity.isGuest().not())
                        messageContainer?.visibility = View.VISIBLE
                }
                toStoreContainer?.visibility = View.GONE
                sendToStoreLabel?.visibility = View.INVISIBLE
                // Requires the label to exist and to sit inside a ConstraintLayout; otherwise this
                // cast throws.
                val param = sendToStoreLabel?.layoutParams as ConstraintLayout.LayoutParams
                param.setMargins(0,0,0,0)
                sendToStoreLabel?.layoutParams = param
                // Nothing is left in store pickup after the move.
                countToStore = 0
                dialog.show()
            }

        }
        timer.start()
    }

    private fun observeError(activity: CheckoutActivity) {
        // Bound to the view lifecycle, so errors stop arriving once the view is destroyed. The
        // progress dialog is hidden before the message shows.
        checkoutViewModel.error.observe(viewLifecycleOwner, Observer<DataError> { error ->
            activity.hideProgressDialog()
            MaterialAlertDialogBuilder(requireContext()).setMessage(error.message)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }.show()
        })
    }


}
