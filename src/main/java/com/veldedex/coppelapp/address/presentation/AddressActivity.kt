/*
 * Hosts the address screens in one container, showing either a list of saved addresses or a form
 * to add or edit one, and hands a chosen address back to the caller as an activity result. Callers
 * build the launch intent with getIntent, and onCreate reads those extras into fields once. The
 * fragments call back through the two listener interfaces to swap fragments, retitle the toolbar
 * or return an address. Every fragment goes onto the back stack, so back handling finishes the
 * activity when one entry remains and otherwise restores the list toolbar before popping. Toolbar
 * taps send analytics events built from the passed AnalyticsData, and the cart badge follows the
 * cart view model's quantity state.
 */
package com.veldedex.coppelapp.address.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.analytics.AddressAnalyticsEventManager
import com.veldedex.coppelapp.address.data.remote.request.FindPersonContactById
import com.veldedex.coppelapp.address.domain.model.AnalyticsData
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.address.presentation.address_details.AddressManageFragment
import com.veldedex.coppelapp.address.presentation.address_list.AddressListFragment
import com.veldedex.coppelapp.address.switchNavRoute
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.CartViewModel
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState
import com.veldedex.coppelapp.features.checkout.cart.presentation.setQuantityProductsText
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.search.view.SearchDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityAddressesBinding
import kotlin.math.roundToInt

/**
 * Hilt generates the Hilt_AddressActivity base class, which lets the viewModels() delegates below
 * get their view models. The activity implements both fragment listener interfaces so that either
 * fragment can drive navigation and results here.
 */
@AndroidEntryPoint
class AddressActivity : Hilt_AddressActivity(),
    AddressListFragment.AddressActivityListener, AddressManageFragment.AddressesActivityListener {
    /**
     * Assigned only in setAddressesListFragment; as a lateinit it throws if read before the list
     * has been shown.
     */
    private lateinit var addressListFragment: AddressListFragment
    /**
     * Assigned only in setAddressManageFragment; each call replaces it with a new instance.
     */
    private lateinit var addressManageFragment: AddressManageFragment
    /**
     * Decides whether the cart and search icons appear on the list view, and is re-applied
     * whenever back returns to the list.
     */
    private var isToolBarButtonsNeeded: Boolean = false
    private var showRadioButtons: Boolean = false
    /**
     * Forwarded to every form fragment this activity creates.
     */
    private var hideMainPhone: Boolean = false
    /**
     * Selects the delivery-city title and keeps the back arrow visible next to cancel while the
     * form is open.
     */
    private var isFromPurchase: Boolean = false
    /**
     * Read from the extras and used only for a form opened directly from onCreate; later forms
     * receive the flag from the list fragment's call.
     */
    private var isPrimaryAddressEdited: Boolean = false
    /**
     * Last cart count from validateCartQuantityState, handed to the search dialog; it stays 0
     * until a state with a quantity arrives.
     */
    private var quantityCart = 0
    /**
     * Null when the extra is missing, in which case both analytics helpers send nothing.
     */
    private var analyticsData: AnalyticsData? = null
    /**
     * Set by the toolbar handlers just before onBackPressed, which reads it once and then resets
     * it to false.
     */
    private var isArrowPressed = false
    /**
     * Set by backToListFragment so that returning after a save does not log the return event;
     * onBackPressed clears it.
     */
    private var isFromSaveAddress = false

    private lateinit var activityAddressBinding: ActivityAddressesBinding

    private val analyticsViewModel: AnalyticsViewModel by viewModels()

    private val cartViewModel: CartViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityAddressBinding = ActivityAddressesBinding.inflate(layoutInflater)
        setContentView(activityAddressBinding.root)
        setSupportActionBar(activityAddressBinding.viewToolbar.toolbarRef)
        // Each completion observed here triggers sendNextEvent, so queued events go out one after
        // another.
        analyticsViewModel.onEventComplete.observe(this) {
            analyticsViewModel.sendNextEvent()
        }
        // Without extras, no fragment is added; only the click listeners are set.
        intent.extras?.let {
            isToolBarButtonsNeeded = it.getBoolean(IS_TOOL_BAR_BUTTONS_NEEDED)
            showRadioButtons = it.getBoolean(SHOW_RADIO_BUTTONS)
            hideMainPhone = it.getBoolean(HIDE_MAIN_PHONE)
            isFromPurchase = it.getBoolean(IS_FROM_PURCHASE)
            analyticsData = it.getParcelable(ANALYTICS_DATA)
            isPrimaryAddressEdited = it.getBoolean(IS_PRIMARY_ADDRESS_EDITED)

            changeTittle()
            manageExtraButtons(isToolBarButtonsNeeded)
            // The cart count is requested, and its observer registered, only when the icons are
            // shown.
            if (isToolBarButtonsNeeded) getQuantityProducts()
            if (!it.getBoolean(GO_TO_MANAGE_FRAGMENT)) {
                setAddressesListFragment()
            } else {
                val addressId = it.getString(ADDRESS_ID, "")
                // A blank id opens the form with no lookup id. A non-blank id builds a lookup from
                // the stored default store id and opens the form with isNewAddress false.
                if (addressId.isNotBlank()) {
                    setAddressManageFragment(
                        FindPersonContactById(
                            Helpers.getPrefe("storeid_default"), it.getString(ADDRESS_ID, "")
                        ),
                        false,
                        isPrimaryAddressEdited
                    )
                } else {
                    setAddressManageFragment(null)
                }
            }
        }
        initOnClickListeners()
    }

    override fun changeToolBarTittle(isAddingAddress: Boolean) {
        if (isAddingAddress) {
            activityAddressBinding.viewToolbar.addressTitle.text = getString(R.string.add_address)
        } else {
            activityAddressBinding.viewToolbar.addressTitle.text =
                getString(R.string.edit_address_label)
        }
    }

    /**
     * Selecting an address from the list returns it at once as the result.
     */
    override fun onSelectAddress(address: ContactData) {
        setResult(address)
    }

    /**
     * A null address changes nothing; a non-null one is returned like a selection.
     */
    override fun manageGuestBehavior(address: ContactData?) {
        address?.let { setResult(it) }
    }

    /**
     * The flag must be stored before onBackPressed runs, because that method checks it to decide
     * whether to log the return event.
     */
    override fun backToListFragment(isFromSaveAddress: Boolean) {
        this.isFromSaveAddress = isFromSaveAddress
        onBackPressed()
    }

    /**
     * With one back-stack entry, the first screen is showing, so back logs a bar interaction and
     * finishes. For example, list then form gives two entries, and back from the form pops to one.
     * Popping logs the return only for an arrow tap that did not follow a save. It then resets
     * both flags, restores the list title and icons, hides cancel, shows the arrow and resets the
     * title padding to 0dp, undoing the 16dp set in changeReturnIcon.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            val label = getString(R.string.interaction_back)
            extraIconsSelectAnalytics(label)
            finish()
        } else {
            if (isArrowPressed && !isFromSaveAddress) {
                val label = getString(R.string.addressReturn)
                arrowCancelAnalytics(label)
            }
            isFromSaveAddress = false
            isArrowPressed = false
            changeTittle()
            manageExtraButtons(isToolBarButtonsNeeded)
            activityAddressBinding.viewToolbar.cancel.visibility = View.GONE
            activityAddressBinding.viewToolbar.imageBack.visibility = View.VISIBLE
            activityAddressBinding.viewToolbar.addressTitle.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics
                ).roundToInt(), 0, 0, 0
            )
            super.onBackPressed()
        }
    }

    /**
     * Cancel is always shown. Outside the purchase flow the arrow is hidden and the title is
     * shifted 16dp to fill its place; in the purchase flow both controls stay visible.
     */
    override fun changeReturnIcon() {
        activityAddressBinding.viewToolbar.cancel.visibility = View.VISIBLE
        if (!isFromPurchase) {
            activityAddressBinding.viewToolbar.imageBack.visibility = View.GONE
            activityAddressBinding.viewToolbar.addressTitle.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics
                ).roundToInt(), 0, 0, 0
            )
        }
    }

    /**
     * Hides the cart and search icons while the form is open. The new fragment replaces the
     * current one and adds a back-stack entry, so back returns to the list.
     */
    override fun setAddressManageFragment(
        id: FindPersonContactById?, isNewAddress: Boolean, isPrimaryAddressEdited: Boolean
    ) {
        manageExtraButtons(false)
        addressManageFragment =
            AddressManageFragment.newInstance(id, isNewAddress, hideMainPhone, isPrimaryAddressEdited)
        addressManageFragment.analyticsData = analyticsData
        replaceFragments(addressManageFragment, "manageInfoFragment")
    }

    private fun changeTittle() {
        if (isFromPurchase) {
            activityAddressBinding.viewToolbar.addressTitle.text =
                getString(R.string.choose_delivery_city_label)
        } else {
            activityAddressBinding.viewToolbar.addressTitle.text = getString(R.string.addressTittle)
        }
    }

    private fun onClickBack(isArrowPressed: Boolean) {
        this.isArrowPressed = isArrowPressed
        onBackPressed()
    }

    /**
     * The cancel event is logged here and the handler then passes false, so onBackPressed does not
     * also log a return.
     */
    private fun onClickCancel() {
        activityAddressBinding.viewToolbar.cancel.setOnClickListener {
            val label = getString(R.string.addressCancel)
            arrowCancelAnalytics(label)
            onClickBack(false)
        }
    }

    private fun onClickImageBack() {
        activityAddressBinding.viewToolbar.imageBack.setOnClickListener {
            onClickBack(true)
        }
    }

    /**
     * Puts the address under SELECTED_ADDRESS with RESULT_OK before going back. When the list is
     * the only back-stack entry, that back step finishes the activity and delivers the result.
     */
    private fun setResult(data: ContactData) {
        val intent = Intent()
        intent.putExtra(SELECTED_ADDRESS, data)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

    private fun setAddressesListFragment() {
        addressListFragment =
            AddressListFragment.newInstance(showRadioButtons, isFromPurchase)
        addressListFragment.analyticsData = analyticsData
        replaceFragments(addressListFragment, "listFragment")
    }

    /**
     * Every fragment, including the first, is added to the back stack, which is why onBackPressed
     * treats a count of 1 as the last screen.
     */
    private fun replaceFragments(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(R.id.addressFragment, fragment)
            .addToBackStack(tag).commit()
    }

    /**
     * Hiding also hides both badge views. Showing does not bring the badges back;
     * setQuantityProductsText sets them from the cart state.
     */
    private fun manageExtraButtons(show: Boolean) {
        if (show) {
            activityAddressBinding.viewToolbar.imageCart.visibility = View.VISIBLE
            activityAddressBinding.viewToolbar.imageSearch.visibility = View.VISIBLE
        } else {
            activityAddressBinding.viewToolbar.textBadge.visibility = View.GONE
            activityAddressBinding.viewToolbar.textBadgeMax.visibility = View.GONE
            activityAddressBinding.viewToolbar.imageCart.visibility = View.GONE
            activityAddressBinding.viewToolbar.imageSearch.visibility = View.GONE
        }
    }

    /**
     * Opens checkout with the stored client type, or an empty string when none is stored.
     */
    private fun onClickCart() {
        val intent = Intent(this, CheckoutActivity::class.java).apply {
            putExtra("tipo_cliente", Helpers.getPrefe("nTipoCliente", ""))
        }
        startActivity(intent)
    }

    private fun onClickImageCart() {
        activityAddressBinding.viewToolbar.imageCart.setOnClickListener {
            val label = getString(R.string.toolbar_cart)
            extraIconsSelectAnalytics(label)
            onClickCart()
        }
    }

    private fun initOnClickListeners() {
        onClickImageBack()
        onClickCancel()
        onClickImageCart()
        onClickSearch()
    }

    private fun onClickSearch() {
        val searchView = activityAddressBinding.viewToolbar.imageSearch
        searchView.setOnClickListener {
            // The icon is disabled for 500 ms so that a quick double tap cannot open two search
            // dialogs.
            searchView.isEnabled = false
            val label = getString(R.string.addressSearch)
            extraIconsSelectAnalytics(label)
            showSearchDialog()
            Handler(Looper.getMainLooper()).postDelayed({
                searchView.isEnabled = true
            }, 500)
        }
    }

    private fun showSearchDialog() {
        val newFragment = SearchDialog.newInstance(quantityCart)
        newFragment.show(supportFragmentManager, "searchDialog")
    }

    /**
     * Starts the request and observes the shared state; each emitted state updates the badge.
     */
    private fun getQuantityProducts() {
        cartViewModel.getQuantityProducts(CartQuantityRequest())
        cartViewModel.getQuantityState.observe(this) { getQuantityResult ->
            validateCartQuantityState(getQuantityResult)
        }
    }

    /**
     * A non-null quantity is truncated to Int, stored and rendered. A non-blank error then hides
     * both badges, even if the same state also carried a quantity.
     */
    private fun validateCartQuantityState(state: CartQuantityState) {
        state.quantity?.let { quantity ->
            quantityCart = quantity.toInt()
            setQuantityProductsText(quantity.toInt(), activityAddressBinding.viewToolbar.textBadge, activityAddressBinding.viewToolbar.textBadgeMax)
        }
        if (state.error.isNotBlank()) {
            activityAddressBinding.viewToolbar.textBadge.visibility = View.GONE
            activityAddressBinding.viewToolbar.textBadgeMax.visibility = View.GONE
        }
    }

    /**
     * Sends a copy with the nav route switched and the interaction labelled; the original
     * analyticsData is left unchanged.
     */
    private fun arrowCancelAnalytics(label: String) {
        analyticsData?.let {
            val analyticsDataCopy =
                it.copy(navRoute = it.navRoute.switchNavRoute(), navEventType = "i", interactionName = label)
            sendToFirebase(
                getString(R.string.address),
                AddressAnalyticsEventManager.addressArrowFormAnalytics(analyticsDataCopy)
            )
        }
    }

    /**
     * The time defaults to 0 when the caller gives none.
     */
    private fun sendToFirebase(title: String, bundle: Bundle, time: Long = 0L) {
        analyticsViewModel.sendEventToFirebase(
            EventData(
                title, bundle, time
            )
        )
    }

    /**
     * Like arrowCancelAnalytics, but keeps the original nav route and uses the bar-icon event
     * builder.
     */
    private fun extraIconsSelectAnalytics(label: String) {
        analyticsData?.let {
            val analyticsDataCopy = it.copy(navEventType = "i", interactionName = label)
            sendToFirebase(
                getString(R.string.address),
                AddressAnalyticsEventManager.addressBarIconsAnalytics(analyticsDataCopy)
            )
        }
    }

    /**
     * Extra keys shared by getIntent and onCreate; a key must match on both sides or onCreate
     * reads its default.
     */
    companion object {
        private const val IS_TOOL_BAR_BUTTONS_NEEDED = "isToolBarButtonsNeeded"
        private const val SHOW_RADIO_BUTTONS = "showRadioButtons"
        private const val HIDE_MAIN_PHONE = "hideMainPhone"
        private const val GO_TO_MANAGE_FRAGMENT = "goToManageFragment"
        private const val ADDRESS_ID = "addressId"
        private const val IS_FROM_PURCHASE = "isFromPurchase"
        private const val ANALYTICS_DATA = "analyticsData"
        private const val IS_PRIMARY_ADDRESS_EDITED = "isPrimaryAddressEdited"
        private const val SELECTED_ADDRESS = "selectedAddress"

        /**
         * The defaults open the list. With goToManageFragment true, a blank addressId opens a
         * new-address form and a non-blank one opens the edit form for that id.
         */
        fun getIntent(
            analyticsData: AnalyticsData,
            context: Context,
            isToolBarButtonsNeeded: Boolean,
            showRadioButtons: Boolean,
            goToManageFragment: Boolean = false,
            addressId: String = "",
            hideMainPhone: Boolean = false,
            isFromPurchase: Boolean = false,
            isPrimaryAddressEdited: Boolean = false
        ): Intent =
            Intent(context, AddressActivity::class.java).apply {
                putExtra(IS_TOOL_BAR_BUTTONS_NEEDED, isToolBarButtonsNeeded)
                putExtra(SHOW_RADIO_BUTTONS, showRadioButtons)
                putExtra(GO_TO_MANAGE_FRAGMENT, goToManageFragment)
                putExtra(ADDRESS_ID, addressId)
                putExtra(HIDE_MAIN_PHONE, hideMainPhone)
                putExtra(IS_FROM_PURCHASE, isFromPurchase)
                putExtra(ANALYTICS_DATA, analyticsData)
                putExtra(IS_PRIMARY_ADDRESS_EDITED, isPrimaryAddressEdited)
            }
    }
}
