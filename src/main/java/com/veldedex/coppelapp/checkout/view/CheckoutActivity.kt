/*
 * Runs the checkout as one activity whose container view shows one fragment at a time; each goTo
 * method replaces that fragment and pushes the change on the back stack. Public flags such as
 * isCartFragmentVisible or isDeliveryFragentOpen are read by onBackPressed and the toolbar home
 * button to pick the back route and the analytics event to send. State is shared through
 * CheckoutViewModel and the other view models, which onCreate creates and seeds before any
 * fragment is shown. Remote Config values are fetched on every resume and copied into
 * CheckoutViewModel. Analytics events are built as Bundles and passed to AnalyticsViewModel.
 */
package com.veldedex.coppelapp.checkout.view

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManager
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.NoInternet.NoInternetActivity
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.DataGetDeliveryDate
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.orderOverview.OrderResume
import com.veldedex.coppelapp.checkout.model.paymentMethods.CardAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.paymentMethods.EstablishmentCommisions
import com.veldedex.coppelapp.checkout.model.visa.VisaUserFlow
import com.veldedex.coppelapp.checkout.view.fragments.CardListFragment
import com.veldedex.coppelapp.checkout.view.fragments.CardPaymentFragment
import com.veldedex.coppelapp.checkout.view.fragments.CartFragment
import com.veldedex.coppelapp.checkout.view.fragments.CashPaymentFragment
import com.veldedex.coppelapp.checkout.view.fragments.CheckoutFragment
import com.veldedex.coppelapp.checkout.view.fragments.CloseActivity
import com.veldedex.coppelapp.checkout.view.fragments.CollaboratorFragment
import com.veldedex.coppelapp.checkout.view.fragments.CreditVeldedexFragment
import com.veldedex.coppelapp.checkout.view.fragments.CustomerNumberFragment
import com.veldedex.coppelapp.checkout.view.fragments.DeliveryDataFragment
import com.veldedex.coppelapp.checkout.view.fragments.GuestLoginFragment
import com.veldedex.coppelapp.checkout.view.fragments.InitialPayFragment
import com.veldedex.coppelapp.checkout.view.fragments.OrderOverviewFragment
import com.veldedex.coppelapp.checkout.view.fragments.PaymentMethodsFragment
import com.veldedex.coppelapp.checkout.view.fragments.StoreContainerFragment
import com.veldedex.coppelapp.checkout.view.fragments.ThankYouPageFragment
import com.veldedex.coppelapp.checkout.view.fragments.WebCardFormFragment
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.database.saveForLater.SaveForLater
import com.veldedex.coppelapp.electronic_money.presenter.ui.ElectronicMoneyFragment
import com.veldedex.coppelapp.electronic_money.presenter.ui.ElectronicMoneyViewModel
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.NoInternet.ConnectivityReceiver
import com.veldedex.coppelapp.helpers.stepper.StateProgressBar
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView.SaveForLaterViewModel
import com.veldedex.coppelapp.session.domain.model.User
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.medallia.digital.mobilesdk.MedalliaDigital
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

/**
 * Also registers as the connectivity listener on each resume. The empty onNetworkConnectionChanged
 * means connection changes only matter through checkConnection, which runs in onResume.
 */
@AndroidEntryPoint
class CheckoutActivity : Hilt_CheckoutActivity(),
    ConnectivityReceiver.ConnectivityReceiverListener {
    lateinit var actionBar: ActionBar
    lateinit var checkoutViewModel: CheckoutViewModel
    private val saveForLaterViewModel: SaveForLaterViewModel by viewModels()
    private val electronicMoneyViewModel: ElectronicMoneyViewModel by viewModels()
    lateinit var analyticsViewModel: AnalyticsViewModel
    var cardAddPaymentInstructionResponse: CardAddPaymentInstructionResponse? = null
    var establishmentCommisions: EstablishmentCommisions? = null
    lateinit var dataGetDeliveryDate: DataGetDeliveryDate
    private lateinit var progressDialogFragment: DialogFragment
    private var customBottomAlertFragment: CustomBottomAlertFragment? = null
    /**
     * Created once per activity instance. goToCheckoutFragment reuses the same checkoutFragment or
     * cartFragment object each time it runs, so fragment fields survive repeated visits.
     */
    private val checkoutFragment = CheckoutFragment.newInstance()
    private val cartFragment = CartFragment.newInstance()
    /**
     * Public so onBackPressed and the home button can send its address analytics.
     * goToDeliveryDataFragment also reuses this one instance.
     */
    val deliveryDataFragment = DeliveryDataFragment.newInstance()
    var counterProductsSaveForLater = -1
    var listProductsSaveForLater: List<SaveForLater> = emptyList()
    var isCartFragmentVisible = false
    var isOrderOverviewVisible = false
    var isAddressListVisible = false
    var isDeliveryFragentOpen = false
    var isCollaborator = false
    /**
     * Starts true. editAdreess is the only method in this class that sets it to false.
     */
    var isNewAddress : Boolean = true
    var isStoreFragmentVisible = false
    var isOtherPersonPickerSelected = false
    var addToCartAction = false
    var addToSaveForLaterAction = false
    var isFirstAddress = false
    var isThankYouPageVisible = false
    /**
     * Both this and isEditAddress are overwritten by showBottomSheetDialog, so they hold the flags
     * of the most recently shown bottom alert.
     */
    var isBackToStartError = false
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    var toAddressProductsList : ArrayList<OrderResume> = ArrayList()
    var toStoreProductsList : ArrayList<OrderResume> = ArrayList()
    var isAddressEditedInDeliveryData: Boolean = false
    var cardPaymentSelected: Int= 0
    var typeOfPaymentSelected: String = ""
    var isAddressSelected: Boolean = false
    /** Set when the address screen is opened only to complete a contact's missing address info. */
    var isMissingInfoAddressFlow: Boolean = false
    var isBackFromDeliveryDataFragment: Boolean = false
    var goToHomeFromToolbar: Boolean = false
    var goToHomeFromSiteToStoreModal: Boolean = false
    /**
     * Always assigned in onCreate: parsed from the stored "cliente" JSON, or a default User when
     * that preference is empty.
     */
    lateinit var loginDataResponse: User
    var limitAmountValue: Int = 0
    var fromVisaWebView: Boolean = false
    /**
     * Request code checked in onActivityResult. A result for it, whatever its result code, sends
     * the user to HomeActivity.
     */
    val LOGIN_MODAL_REQUEST = 1212
    var isGuest: Boolean = false
    var isEditAddress = false
    var tracker: Tracker? = null
    /**
     * Written by toolbarActionCardsTag from checkoutViewModel.skuData before being sent as
     * "prod_orden_lista".
     */
    var skuParsedData: String = ""
    /**
     * This and productSkus are rebuilt from scratch on every sendToFirebase call, so they never
     * carry SKUs from an earlier event.
     */
    private var saveForLaterSkus: ArrayList<String> = ArrayList()
    private var productSkus: ArrayList<String> = ArrayList()
    var shared: MTPAnalyticsManager? = null
    /**
     * Updated asynchronously by the observer in getEMoneyActive. It stays false until the user
     * plan arrives.
     */
    var isEMoneyPaymentActive: Boolean = false

    /**
     * - Role: Reference to the Toolbar Label
     */

    var toolbarLabel: TextView? = null

    /**
     * - Role: Reference to the Home Button in the Toolbar
     * - Usage in the file: Click listener to go to Home Activity
     */
    lateinit var homeButton: ImageButton

    /**
     * - Role: Reference to the Separator LinearLayout
     */
    lateinit var separatorLinearLayout: LinearLayout

    /**
     * - Role: Reference to the Stepper
     * - Usage in the file: to init and select the Stepper
     */
    lateinit var stepper: StateProgressBar


    /**
     * Reacts only to errors whose method matches the login call string. It always hides the
     * progress dialog for them, and logs the message only when the code is "-10". Any other
     * method's error is ignored here.
     */
    private fun initErrorObserver() {
        checkoutViewModel.loginError.observe(this) { dataError ->
            if (dataError != null)
                if (dataError.method == getString(R.string.callLogin)){
                     hideProgressDialog()
                        if (dataError.errorCode == "-10") {
                            Log.e("Login error -10", dataError.userMessage)
                        }

                }

        }
    }

    /**
     * - Set the Remote Config fetch settings and defaults
     */
    private fun initRemoteConfig() {
        // The 3600-second minimum fetch interval means the fetchAndActivate calls in onResume can
        // be served from the cached config for up to an hour. The XML defaults apply until a fetch
        // succeeds.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default_map)
    }

    /**
     * - Set the Descriptions in the Stepper
     */
    private fun initStepper(){
        // The string array supplies one label per stepper state, in the order StateProgressBar
        // shows them.
        val descriptionData = resources.getStringArray(R.array.stepper_array)
        stepper.setStateDescriptionData(descriptionData)
    }

    /**
     * Runs after every back press, whatever branch onBackPressed took. It clears the card-list and
     * web-card-form flags and sends the matching back tag.
     */
    private fun onBackCardsFlow () {
        if (checkoutViewModel.isCardListVisible) {
            checkoutViewModel.isCardListVisible = false
            val flowInteraction = getString(R.string.tag_back_interaction)
            val flowNavigation = getString(R.string.tag_back_route)
            toolbarActionCardsTag(flowInteraction , flowNavigation)
        }
        if (checkoutViewModel.isWebCardFormVisible) {
            checkoutViewModel.isWebCardFormVisible = false
            val flowInteraction = getString(R.string.tag_web_back_interaction)
            val flowNavigation = getString(R.string.tag_web_back_route)
            toolbarActionCardsTag(flowInteraction , flowNavigation)
        }
        // When the order overview was reached from the card web view, this pops one more
        // back-stack entry on top of any pop done earlier in onBackPressed, then resets both
        // flags.
        if (isOrderOverviewVisible && fromVisaWebView ) {
            supportFragmentManager.popBackStack()
            isOrderOverviewVisible = false
            fromVisaWebView = false
        }
    }

    /**
     * Sends nothing unless both the cart and skuData already have values. skuData is seeded to "0"
     * in onCreate, so normally only a missing cart blocks the event.
     */
    private fun toolbarActionCardsTag(interaction: String , route: String) {
        val cartResponse = checkoutViewModel.cart.value
        cartResponse?.let{ cartInfo ->
            checkoutViewModel.skuData.value?.let{ parsedData ->
                skuParsedData = parsedData
                val bundle = Bundle()
                bundle.apply {
                    putString("nav_ruta", route)
                    putString("nav_tipoevento", "i")
                    putString("carrito_monto", cartInfo.saleResume.total)
                    putString("carrito_id", cartInfo.orderId)
                    putString("prod_orden_lista", skuParsedData)
                    putString("interaccion_nombre", interaction)
                }
                analyticsViewModel.sendToFirebase(
                    "metodoPago",
                    bundle
                )
            }
        }

    }

    /**
     * - Role: Pops the back stack, or falls back to the default back behaviour when it is empty
     */
    private fun validatePopBackStack() {
        // With an empty back stack the default behaviour runs, which finishes the activity.
        if (supportFragmentManager.backStackEntryCount > 0){
            supportFragmentManager.popBackStack()
        }else{
            super.onBackPressed()
        }
    }

    /**
     * Sent only after the cart is loaded. The home button calls it only while the thank-you page
     * is visible.
     */
    private fun homeButtonEventTags(){
        val cartResponse = checkoutViewModel.cart.value
        cartResponse?.let{ cartInfo ->
                val bundle = Bundle()
                bundle.apply {
                    putString("nav_ruta", "/compra-finalizada/exito")
                    putString("nav_tipoevento", "i")
                    putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
                    // Stored city names use "+" for spaces. For example, "San+Luis" is sent as
                    // "San Luis".
                    putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
                    putString("carrito_monto", cartInfo.saleResume.total)
                    putString("carrito_id", cartInfo.orderId)
                    putString("interaccion_nombre", "Regresar a home")
                }
                analyticsViewModel.sendToFirebase("compraFinalizada", bundle)
            }
    }

    /**
     * The request is issued before observing. An error message overrides the flag to false even
     * when a user plan came back, because it is checked second.
     */
    private fun getEMoneyActive() {
        electronicMoneyViewModel.getValidationUserPlan()
        electronicMoneyViewModel.getUserPlan().observe(this) { state ->
            state.userPlan?.let { userPlan -> isEMoneyPaymentActive = userPlan.isElectronicMoneyActive }
            if (state.errorMessage.isNotEmpty())
                isEMoneyPaymentActive = false
        }
    }

    /**
     * Copies each emitted value into the plain paypalActive field so fragments can read it without
     * observing.
     */
    private fun getPayPalActive() {
        checkoutViewModel.callPayPalActive()
        checkoutViewModel.payPalActive.observe(this) {
            checkoutViewModel.paypalActive = it
        }
    }

    /**
     * Runs in lifecycleScope, so the survey parameter is set only while this activity's lifecycle
     * is alive.
     */
    private fun disablePrincipalSurvey() {
        lifecycleScope.launch {
            MedalliaDigital.setCustomParameter("InitApp", false)
        }
    }

    /**
     * Method to send the attributes of a user as analytics user properties
     */
    fun sendPropertiesToFirebase(
        clientNumber: String,
        fingerPrint: String,
        client: String,
        geolocation: String,
        city: String,
        estate: String
    ) {
        // userLogged is always "1" and loggedType is always "Correo". usrID comes from the stored
        // "userId" preference, not from the arguments.
        val propertiesMap = HashMap<String, String>()
        propertiesMap[MTPAnalyticsManagerEnum.userLogged] = "1"
        propertiesMap[MTPAnalyticsManagerEnum.clientNum] = clientNumber
        propertiesMap[MTPAnalyticsManagerEnum.userPawprint] = fingerPrint
        propertiesMap[MTPAnalyticsManagerEnum.clientType] = client
        propertiesMap[MTPAnalyticsManagerEnum.geoActive] = geolocation
        propertiesMap[MTPAnalyticsManagerEnum.userCity] = city
        propertiesMap[MTPAnalyticsManagerEnum.userState] = estate
        propertiesMap[MTPAnalyticsManagerEnum.usrID] = Helpers.getPrefe("userId", "")
        propertiesMap[MTPAnalyticsManagerEnum.loggedType] = "Correo"
    analyticsViewModel.setUserProperties(propertiesMap)
    }

    /**
     * Method to set analytics in firebase
     * @param interactionName interaction name, sent only when not empty
     */
    fun sendToFirebase(interactionName: String) {
        // Reads the current snapshots only. If the cart has not loaded, an empty ResponseCart
        // stands in, so amount and order id are sent as "NA".
        val getProductSavedState = saveForLaterViewModel.getProductsSavedState.value
        val productSaved = getProductSavedState?.productSaved
        var cartResponse = checkoutViewModel.cart.value
        if (cartResponse == null ){
            cartResponse = ResponseCart()
        }
        val typeTag = "i"
        val event = "carrito"
        val cartRoute = "/carrito"
        val amount = if (cartResponse.saleResume.total.isNotEmpty())
            cartResponse.saleResume.total
        else "NA"
        val orderId = if (cartResponse.orderId.isNotEmpty())
            cartResponse.orderId
        else "NA"
        var amountSaved = ""
        var quantity = ""
        // Each cart SKU has every "I" replaced by "P" and is cut at the first "-". For example,
        // "12I34-7" becomes "12P34".
        productSkus = arrayListOf()
        if (!cartResponse.orderItem.isNullOrEmpty()){
            cartResponse.orderItem.forEach {
                productSkus.add(it.catalogEntryView.partNumber.replace("I", "P").substringBefore("-"))
            }
        }
        saveForLaterSkus = arrayListOf()
        if (!productSaved.isNullOrEmpty()) {
            var amountSavedComputing = 0
            var qty = 0
            productSaved.forEach { product ->
                amountSavedComputing += (product.quantity * product.offerPrice.toFloat()).toInt()
                qty += product.quantity
                val key = product.partNumber.replace("I", "P").substringBefore("-")
                // Saved entries keep their quantity as "sku:qty", for example "12P34:2". Cart SKUs
                // carry no quantity.
                saveForLaterSkus.add("$key:${product.quantity}")
            }
            amountSaved = amountSavedComputing.toString()
            quantity = qty.toString()
        } else {
            amountSaved = "NA"
            quantity = "NA"
        }
        val bundle = Bundle()
        bundle.apply {
            putString("nav_ruta", cartRoute)
            putString("nav_tipoevento", typeTag)
            putString("carrito_monto", amount)
            putString("carrito_id", orderId)
            putString("guardado_monto", amountSaved)
            // An empty list is sent as "NA". Otherwise chunks go to "prod_lista_guard",
            // "prod_lista_guard2", "prod_lista_guard3" and so on, so long lists are split across
            // several parameters.
            if (formSkuTagLists(saveForLaterSkus).isEmpty())
                putString("prod_lista_guard", "NA")
            else
                formSkuTagLists(saveForLaterSkus).forEachIndexed { index, skuTag ->
                    val key = if (index == 0) "prod_lista_guard" else "prod_lista_guard${index + 1}"
                    putString(key, skuTag)
                }
            if (formSkuTagLists(productSkus).isEmpty())
                putString("prod_lista", "NA")
            else
                formSkuTagLists(productSkus).forEachIndexed { index, skuTag ->
                    val key = if (index == 0) "prod_lista" else "prod_lista${index + 1}"
                    putString(key, skuTag)
                }
            putString("prod_cantidad", quantity)
            // The interaction name is left out entirely, not sent empty, when the caller passes
            // "".
            if (interactionName.isNotEmpty()){
                putString("interaccion_nombre", interactionName)
            }
        }
        analyticsViewModel.sendToFirebase(event, bundle)
    }

    /**
     * Joins the SKUs with ";" into chunks shorter than 100 characters
     */
    private fun formSkuTagLists(orderLists: ArrayList<String>): ArrayList<String> {
        // Example: ["A","B"] gives ";A" (2 characters, under 100), so current is "A"; then "A;B"
        // (3), which is the last element and is added, returning ["A;B"]. With two 60-character
        // SKUs, 60+1+60 is 121, so the first is flushed and the second starts a new chunk, giving
        // two chunks. An empty input returns an empty list.
        val finalLists = ArrayList<String>()
        var currentList = ""
        orderLists.forEachIndexed { index, sku ->
            if ("$currentList;$sku".length < 100) {
                currentList += if (currentList.isEmpty()) sku else ";$sku"
                if (orderLists.size == index + 1) {
                    finalLists.add(currentList)
                }
            } else{
                // The chunk built so far is flushed and the current SKU starts the next one.
                // Because the SKU is added on its own, a single SKU that is too long still becomes
                // its own chunk.
                finalLists.add(currentList)
                currentList = sku
                if (orderLists.size == index + 1) {
                    finalLists.add(currentList)
                }
            }
        }
        return finalLists
    }


    /**
     * Each goTo method replaces whatever fragment is in R.id.container and adds the change to the
     * back stack, so back returns to the previous checkout screen.
     */
    fun goToCardPayment(fromCredit:String, electronicMoneyUsed:String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CardPaymentFragment.newInstance(fromCredit, electronicMoneyUsed))
            .addToBackStack(null)
            .commit()
    }

    fun goToWebCardFragment() {
            supportFragmentManager.beginTransaction().replace(
                R.id.container, WebCardFormFragment())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit()
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch on the window is first offered to CreditVeldedexFragment, found by the tag
        // given in goToVeldedexCredit. The cast assumes that tag is used by no other fragment. The
        // event always continues to the normal dispatch afterwards.
        val creditVeldedexFragment = supportFragmentManager.findFragmentByTag(
            CreditVeldedexFragment.tag()
        )
        creditVeldedexFragment?.let { (it as CreditVeldedexFragment).validateMotionEvent(ev) }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Go to CardListFragment
     */
    fun goToCardList() {
        supportFragmentManager.beginTransaction().replace(
            R.id.container, CardListFragment())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The option flags and secondOptionAmount are handed unchanged to
     * CashPaymentFragment.newInstance.
     */
    fun goToCashPaymentMethodsFragment(fromCredit:String, electronicMoneyUsed:String, isFirstOption :Boolean,
                                       isSecondOption: Boolean, secondOptionAmount: Int) {
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            CashPaymentFragment.newInstance(fromCredit, electronicMoneyUsed, isFirstOption, isSecondOption, secondOptionAmount))
            .addToBackStack(null)
            .commit()
    }


    /**
     * The two flags are passed straight to CustomerNumberFragment.newInstance.
     */
    fun goToCustomerNumberFragment(isNewCustomer: Boolean,  isCustomerSearch: Boolean) {

            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CustomerNumberFragment.newInstance(isNewCustomer, isCustomerSearch))
                .addToBackStack(null)
                .commit()

    }

    /**
     * Reuses the single deliveryDataFragment held by this activity rather than creating a new one.
     */
    fun goToDeliveryDataFragment(){
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, deliveryDataFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }

    fun goToLoginGuestFragment(){
        val fragment = GuestLoginFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit()
        }

    fun goToMapListFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, StoreContainerFragment())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The public overload opens a plain overview. The private overload below passes the card web
     * view and card list origins.
     */
    fun goToOrderOverview(){
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, OrderOverviewFragment.newInstance())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }


    /**
     * Called only by the visaUserFlow observer in onCreate, which first records fromVisaWebView
     * for onBackCardsFlow.
     */
    private fun goToOrderOverview(user: VisaUserFlow){
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, OrderOverviewFragment.instanceFromVisa(
                user.fromVisaWebView,
                user.fromVisaCardList))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }

    fun goToPaymentMethods() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, PaymentMethodsFragment.newInstance())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }

    fun goToCollaboratorFragment() {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CollaboratorFragment.newInstance())
                .addToBackStack(null)
                .commit()

    }

    fun goToInitialPay(initialPay: String, electronicMoneyUsed: String, isPrimary: Boolean ) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, InitialPayFragment.newInstance(initialPay, electronicMoneyUsed, isPrimary))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }

    fun goToVeldedexCredit() {
        val transaction = supportFragmentManager.beginTransaction()
        // The tag is required: dispatchTouchEvent finds this fragment only by
        // CreditVeldedexFragment.tag().
        transaction.replace(
            R.id.container, CreditVeldedexFragment.newInstance(),
            CreditVeldedexFragment.tag()
        )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Guests, as read from checkoutViewModel.isGuest, get the cart fragment and everyone else gets
     * the checkout fragment. Both are the instances created with the activity.
     */
    fun goToCheckoutFragment(){
        if(checkoutViewModel.isGuest.value == true) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, cartFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, checkoutFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit()
        }
    }

    fun goToEMoneyPayment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ElectronicMoneyFragment.newInstance())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }


    /**
     * Like the other screens it is pushed on the back stack. onBackPressed, however, goes home
     * while isThankYouPageVisible is true instead of popping.
     */
    fun goToThankYouPage() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ThankYouPageFragment.newInstance())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    /**
     * "isFromTyPage" is added only while the thank-you page is visible. The term and
     * SEARCH_BY_TERM are always sent.
     */
    fun goToSearchTerm(searchTerm : String) {
        val extras = Bundle()
        if (isThankYouPageVisible) {
            extras.putBoolean("isFromTyPage", true)
        }
        extras.putInt("typeScreen", SEARCH_BY_TERM)
        extras.putString("searchTerm", searchTerm)
        IntentUtils.intentToSubCategory(this, extras)
    }

    /**
     * The order below matters: the view models must exist before their observers, the initial
     * values and goToCheckoutFragment use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.carrito_checkout_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let { actionBar = it }
        stepper = findViewById(R.id.stepper)
        // Phones are locked to portrait. Tablets keep any orientation.
        if(!resources.getBoolean(R.bool.is_tablet)){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Guest state comes from the "bInvitado" preference and is written both to this field and,
        // further down, to checkoutViewModel.isGuest.
        isGuest = Helpers.getPrefeBool("bInvitado", false)
        val user = Helpers.getPrefe("cliente", "")
        if (user.isNotEmpty()) {
            val gson = Gson()
            // The stored customer name is copied into "cNombreCliente" every time the checkout
            // opens.
            loginDataResponse = gson.fromJson(user, User::class.java)
            Helpers.setPrefe("cNombreCliente", loginDataResponse.name)

            // clientType 1 sets isCollaborator to true and 2 or 3 set it to false. Any other value
            // leaves it false, its initial value.
            when (loginDataResponse.clientType) {
                1 -> {
                    isCollaborator = true
                }
                2 -> {
                    isCollaborator = false
                }
                3 -> {
                    isCollaborator = false
                }
            }
        } else {
            loginDataResponse = User()
        }
        // The product lists are reset here, so each checkout start begins with empty address and
        // store lists.
        toAddressProductsList = arrayListOf()
        toStoreProductsList  = arrayListOf()
        shared = MTPAnalyticsManager.getInstance(applicationContext)
        tracker = Tracker.getInstance(this)
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        toolbarLabel = findViewById(R.id.toolbarLabel)
        homeButton = findViewById(R.id.homeButton)
        separatorLinearLayout = findViewById(R.id.layout_separator)
        // Both are scoped to this activity, so every fragment that asks the activity's provider
        // for them shares the same instances.
        checkoutViewModel = ViewModelProvider(this)[CheckoutViewModel::class.java]
        analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]

        checkoutViewModel.visaUserFlow.observe(this) { user ->
            fromVisaWebView = user.fromVisaWebView
            goToOrderOverview(user)
        }
        checkoutViewModel.isErrorDialogDismissed.observe(this) { isErrorDialogDismissed ->
            if (isErrorDialogDismissed) {
                finish()
                // After finishing, the value is reset to false so a later delivery of the same
                // LiveData does not act on the old true.
                checkoutViewModel.isErrorDialogDismissed.value = false
            }
        }

        // Each visible screen sends its own exit event before leaving. Several can fire if more
        // than one flag is set. goToHomeFromToolbar is set before navigating.
        homeButton.setOnClickListener {
            if (isThankYouPageVisible) {
                homeButtonEventTags()
            }
            if (checkoutViewModel.isCardListVisible || checkoutViewModel.isWebCardFormVisible) {
                val flowNavigation = getString(R.string.tag_back_route)
                val flowInteraction = getString(R.string.home_fragment_name)
                toolbarActionCardsTag(flowInteraction , flowNavigation)
            }
            if (isCartFragmentVisible) {
                val screenRoute = getString(R.string.tag_home_back_route)
                sendToFirebase(screenRoute)
            }
            if (isDeliveryFragentOpen) {
                deliveryDataFragment.sendScreenAddressToFirebase("/co-datos-entrega","i", "Regreso a inicio","","")
            }

            goToHomeFromToolbar = true
            goToHomeActivity()
        }
        // These values are reset on every onCreate, including recreation after a configuration
        // change, so amounts and flags from the view model start at "0" or false.
        checkoutViewModel.fromCreditVeldedex.value = false
        checkoutViewModel.electronicMoneyUsed.value = "0"
        checkoutViewModel.skuData.value = "0"
        checkoutViewModel.electronicMoneyAvailable.value = "0"
        checkoutViewModel.initialPaymentProposed.value = "0"
        checkoutViewModel.currentAccountAmount.value = "0"
        checkoutViewModel.currentAccountMargin.value = "0"
        checkoutViewModel.collaboratorMarginPurchase.value = "0"
        checkoutViewModel.creditAmountUsed.value = "0"
        checkoutViewModel.isGuest.value = Helpers.getPrefeBool("bInvitado", false)
        // The loading dialog and the first fragment are added only on a fresh start. After
        // recreation the fragment manager restores the previous screens itself.
        if (savedInstanceState == null) {
            showProgressDialog(
                getString(R.string.cart_init_content_title),
                getString(R.string.loading_waiting_moment_message))
        }
        getEMoneyActive()
        getPayPalActive()
        if (savedInstanceState == null) {
            goToCheckoutFragment()
        }
        // initErrorObserver needs checkoutViewModel, assigned above. initStepper needs the stepper
        // view found at the start of onCreate.
        initErrorObserver()
        initStepper()
        initRemoteConfig()
        disablePrincipalSurvey()
    }

    /**
     * The back-interaction event is sent for every menu item, not only the up arrow. The up arrow
     * is routed through onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val screenRoute = getString(R.string.tag_back_interaction)
        sendToFirebase(screenRoute)
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

        override fun onResume() {
            super.onResume()
            // Called on every resume, including the first one right after onCreate. On a recreated
            // activity no dialog was shown, so hideProgressDialog hits its catch.
            hideProgressDialog()
            setConnectivityListener(this)
            checkConnection()
            // The view model fields are updated only when the task succeeds. On failure they keep
            // earlier or default values.
            firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        checkoutViewModel.removeCopyExtraInfo.setValue(firebaseRemoteConfig.getBoolean(getString(R.string.remove_copy_extra_info_parameter)))
                        checkoutViewModel.saveForLaterEmptyCartCopy.setValue(firebaseRemoteConfig.getString(
                            getString(R.string.change_cta_copy_save_for_later_parameter)))
                        val valueBackButton = firebaseRemoteConfig.getString(getString(R.string.goBack))
                        checkoutViewModel.copyButtonModalCart = valueBackButton
                        checkoutViewModel.modifyDialog = firebaseRemoteConfig.getBoolean(getString(R.string.modify_dialog))
                        checkoutViewModel.variableCharge.setValue(firebaseRemoteConfig.getBoolean(getString(R.string.remote_config_variable_charge)))
                    }
                }
        }


    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }

    /**
     * Opens NoInternetActivity on each check while offline. It does not finish this activity, so
     * checkout is still there afterwards.
     */
    fun checkConnection() {
        val isConnected = ConnectivityReceiver.isConnected()
        if (!isConnected) {
            startActivity(Intent(this, NoInternetActivity::class.java))
        }
    }

    private fun setConnectivityListener(listener: ConnectivityReceiver.ConnectivityReceiverListener)
    {
        // The receiver keeps a single listener property, so this replaces any listener registered
        // before.
        ConnectivityReceiver.connectivityReceiverListener = listener
    }

    fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * CLEAR_TOP with NEW_TASK brings up HomeActivity and clears the activities above it. finish()
     * makes sure this checkout is closed too.
     */
    fun goToHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    /**
     * Shows the custom progress dialog
     * @param title dialog title
     * @param message dialog message
     */
    fun showProgressDialog(title: String, message: String) {
        // Each call creates a new dialog and overwrites the reference, so hideProgressDialog
        // dismisses only the most recent one.
        progressDialogFragment = CustomProgressDialog.newInstance(title, message)
        progressDialogFragment.show(supportFragmentManager, "dialog")
    }

    fun hideProgressDialog() {
        // The catch also covers the case where no dialog was ever shown: progressDialogFragment is
        // lateinit, and reading it before assignment throws UninitializedPropertyAccessException.
        try {
            progressDialogFragment.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

     /**
      * The update title is used here. The dialog shown in onCreate uses the initial-load title
      * instead.
      */
     fun showOrHideLoading(isShown: Boolean) {
        if (isShown) {
            showProgressDialog(
                getString(R.string.cart_update_loading_title),
                getString(R.string.loading_waiting_moment_message))
        } else {
            hideProgressDialog()
        }
    }

    /** Shows a short message over the checkout; with CloseActivity.NONE the checkout stays open. */
    fun showErrorMessage(message: String, closeActivity: CloseActivity) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }


    /**
     * - Role: To Open the Bottom Alert Dialog
     * - Parameters in the new instance:
     *     @param title: For the title of the Bottom Alert Dialog
     *     @param message: For the descriptions of the Bottom Alert Dialog
     *     @param isEditAddress: For know when is editing  address from Buttons in the Bottom Alert Dialog
     *     */
     fun showBottomSheetDialog(title: String, message: String, isEditAddress: Boolean, isBackToStartError: Boolean) {
        // The flags are kept on the activity as well as passed to the dialog, so later code can
        // read which kind of alert was shown last.
        this.isEditAddress = isEditAddress
        this.isBackToStartError = isBackToStartError
        customBottomAlertFragment = CustomBottomAlertFragment.newInstance(title, message, isEditAddress, isBackToStartError)
        customBottomAlertFragment?.show(
            supportFragmentManager,
            customBottomAlertFragment?.tag)
    }

    /**
     * - Role: To Init and Select the stepper
     * @param stateNumber in which step is the stepper selected
     * */
    fun showAndSelectStepperNumber(stateNumber: StateProgressBar.StateNumber){
        // Shows the stepper and moves it to the given state. Any exception from the view is
        // printed instead of being thrown.
        try {
            stepper.visibility = View.VISIBLE
            stepper.setCurrentStateNumber(stateNumber)
        }catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * - Role: Hides the Stepper
     */
    fun hideStepper() {
        try {
            stepper.visibility = View.GONE
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Only changes isNewAddress. No screen is opened here.
     */
    fun editAdreess(){
        this.isNewAddress = false
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for LOGIN_MODAL_REQUEST, success or cancel, leaves checkout for home. Other
        // request codes do nothing here.
        if(requestCode == LOGIN_MODAL_REQUEST) {
            goToHomeActivity()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // On the thank-you page, back always goes home instead of popping.
        if(!isThankYouPageVisible) {
            // While isBackFromDeliveryDataFragment is true, no navigation happens in this block.
            // Only the card-flow cleanup at the end runs.
            if (!isBackFromDeliveryDataFragment) {
                if (isCartFragmentVisible) {
                    // When "appFromLogin" is set, the flag is cleared first and the user goes
                    // home, so only the first back from the cart after a login redirects.
                    // Otherwise the default behaviour runs.
                    val isFromLogin = Helpers.getPrefeBool("appFromLogin", false); if(isFromLogin) { Helpers.setPrefeBool("appFromLogin", false); goToHomeActivity() }else super.onBackPressed()
                } else {
                    // From delivery data, back pushes the checkout or cart fragment again instead
                    // of popping, and sets isBackFromDeliveryDataFragment.
                    if (isDeliveryFragentOpen) {
                        deliveryDataFragment.sendScreenAddressToFirebase("/co-datos-entrega","i", "Regresar","","")
                        isBackFromDeliveryDataFragment = true
                        goToCheckoutFragment()
                    } else if (isAddressListVisible) {
                        deliveryDataFragment.sendScreenAddressToFirebase("/co-datos-entrega/envio-domicilio","i", "Regreso de envío a domicilio","","")
                        // For each address sub-screen, the matching route and label is sent before
                        // the pop. The flags are checked in this order, so the first true one
                        // decides which event is sent.
                        validatePopBackStack()
                    } else if (isAddressEditedInDeliveryData){
                        deliveryDataFragment.sendScreenAddressToFirebase("/co-datos-entrega/nuevo-domicilio","i", "Regreso de nuevo domicilio","","")
                        validatePopBackStack()
                    } else if (isStoreFragmentVisible){
                        deliveryDataFragment.sendScreenAddressToFirebase("/co-datos-entrega/entrega-tienda","i", "Regreso de entrega en tienda","","")
                        validatePopBackStack()
                    } else {
                        validatePopBackStack()
                    }
                }
            }
        }else {
            goToHomeActivity()
        }
        // Runs after every branch above, including the home redirects.
        onBackCardsFlow()
    }

    /**
     * Same transaction as the no-argument overload, but uses reLoginInstance with the given flag.
     */
    fun goToLoginGuestFragment(isRelogin: Boolean) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, GuestLoginFragment.reLoginInstance(isRelogin))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }


}
