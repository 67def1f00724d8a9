/*
 * Runs a one-product quick-purchase screen. It reads the product and the credit or collaborator
 * flags from the launching intent into a shared view model, then waits for a remote-config fetch
 * before placing the first purchase fragment, and later swaps in a thank-you fragment when called.
 * The view model's LiveData carries product, employee offer, order and total cart between this
 * activity and its fragments; changes to product or offer recompute the total. A non-empty
 * finish-tags value fires the closing analytics events. Most other methods build analytics bundles
 * from those values and send nothing while a required value is still null.
 */
package com.veldedex.coppelapp.onClickPurchase.view

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.domain.model.AnalyticsData
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.address.domain.model.DataIntentForResult
import com.veldedex.coppelapp.address.presentation.AddressSelectedContract
import com.veldedex.coppelapp.extension.toIntOrZero
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.onClickPurchase.extension.toAddressDelivery
import com.veldedex.coppelapp.onClickPurchase.model.AddressDelivery
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchase
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchaseFlow
import com.veldedex.coppelapp.onClickPurchase.model.ProductData
import com.veldedex.coppelapp.onClickPurchase.model.TagsCollection
import com.veldedex.coppelapp.onClickPurchase.view.fragments.OnClickPurchaseFragment
import com.veldedex.coppelapp.onClickPurchase.view.fragments.ThankYouPageFragment
import com.veldedex.coppelapp.onClickPurchase.viewmodel.OnClickPurchaseViewModel
import com.veldedex.coppelapp.session.domain.model.User
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Hilt injects dependencies into this activity before onCreate runs; the public flags and methods
 * below are reachable by anything holding the activity.
 */
@AndroidEntryPoint
class OnClickPurchaseActivity: Hilt_OnClickPurchaseActivity() {
    private lateinit var actionBar: ActionBar
    /**
     * Replaced on every showProgressDialog call, so hideProgressDialog only dismisses the most
     * recently shown dialog.
     */
    private var progressDialogFragment: DialogFragment? = null
    private lateinit var onClickPurchaseViewModel: OnClickPurchaseViewModel
    private var bottomSheetErrorAlert: CustomBottomAlertFragment? = null
    /**
     * Assigned only by the address result callback; it must be set before getAddressDeliveryText
     * runs, since reading an unassigned lateinit throws.
     */
    lateinit var addressDelivery: AddressDelivery
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Copied from the "creditFlow" intent extra in onCreate; when both flags are true, every
     * tagging method checks the collaborator flag first and lets it win.
     */
    var isCreditUser = false
    var isCollaboratorUser = false
    /**
     * Starts true and is only read here, so back presses do nothing until some other code clears
     * it.
     */
    var isLoadingService = true
    var isFirstError = false
    var isNewAddress = true
    var backWasPressed = false
    lateinit var toolbarLabel: TextView
    lateinit var homeButton: ImageButton
    /**
     * Local mirror of the view model's flowDone LiveData, refreshed by the observer in onCreate
     * and read by back and home handling.
     */
    var flowDone = false
    var isGuest = false
    var firstOpen = true
    var isFirstAddress = true
    var isIncompleteDeliveryAddress = false

    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires; a null result leaves the current
     * addressDelivery untouched.
     */
    private val requestActivityForResult: ActivityResultLauncher<DataIntentForResult> = registerForActivityResult(AddressSelectedContract()) { data: ContactData? ->
        data?.let {
            addressDelivery = it.toAddressDelivery()
        }
    }
    
    /**
     * Order matters here: remote config must be initialised before it is fetched, and the first
     * fragment is only added once that fetch completes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_click_purchase)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.let {
            actionBar = it
        }
        // Relies on setSupportActionBar having produced an action bar; otherwise the lateinit
        // actionBar is unassigned and this read throws.
        actionBar.hide()

        onClickPurchaseViewModel = ViewModelProvider(this)[OnClickPurchaseViewModel::class.java]
        analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]

        initRemoteConfig()
        // The fetch completes asynchronously, so the container stays empty until its listener adds
        // the purchase fragment.
        getRemoteConfig()

        homeButton = findViewById(R.id.homeButton)
        toolbarLabel = findViewById(R.id.toolbarLabel)
        homeButton.isVisible = false
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        // Stored in the view model before any fragment exists, so the first fragment reads these
        // starting values.
        onClickPurchaseViewModel.isUsingACardSelected.value = false
        // The intent must carry the product as JSON under "productData"; the productData observer
        // below then computes the initial total once the activity starts.
        onClickPurchaseViewModel.productData.value = Helpers.gson.fromJson(intent.getStringExtra("productData"), ProductData::class.java)
        isCreditUser = intent.getBooleanExtra("creditFlow", false)
        isCollaboratorUser = intent.getBooleanExtra("collaboratorFlow", false)
        // Resetting to an empty name means backPressedTags matches no screen until a fragment
        // stores its own name.
        onClickPurchaseViewModel.actualViewName.value = ""
        onClickPurchaseViewModel.onClickPurchaseFlow.value = OnClickPurchaseFlow(
            credit = isCreditUser,
            collaborator = isCollaboratorUser
        )

        // The home event is tagged only after the purchase finished and an order exists;
        // navigation happens in every case.
        homeButton.setOnClickListener {
            if (flowDone) {
                onClickPurchaseViewModel.onClickPurchase.value?.let {
                    sendToFirebaseGoHome(getString(R.string.tag_purchase_success_home), it.initialPayment.totalToCredit)
                }
            }
            goToHomeActivity()
        }

        onClickPurchaseViewModel.flowDone.observe(this) {
            flowDone = it
        }

        // Product and employee-offer changes both feed getTotalCart, so totalCart always reflects
        // the latest of the two.
        onClickPurchaseViewModel.productData.observe(this) {
            onClickPurchaseViewModel.totalCart.value = getTotalCart()
        }

        onClickPurchaseViewModel.employeeOfferData.observe(this) {
            onClickPurchaseViewModel.totalCart.value = getTotalCart()
        }

        // Any non-empty value sends the thank-you tags without margins, then the commerce purchase
        // event using the value as its affiliation.
        onClickPurchaseViewModel.sendFinishTags.observe(this) {
            if(it.isNotEmpty()) {
                arrivedThankYouPageTags(getString(R.string.tag_purchase_success), false)
                finishPurchaseCommerceTags(it)
            }
        }
    }
    
    
    /**
     * Both outcomes open the same fragment; a failed fetch only forces the swipe flag to false
     * instead of reading the remote key.
     */
    private fun getRemoteConfig() {
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    onClickPurchaseViewModel.showSwipeButton.value = firebaseRemoteConfig.getBoolean(getString(R.string.quitSwipe))
                    goOnClickPurchaseFragment()
                } else {
                    onClickPurchaseViewModel.showSwipeButton.value = false
                    goOnClickPurchaseFragment()
                }
            }
    }
    
    /**
     * The employee-offer total wins when present and non-blank; otherwise the discounted price
     * times quantity is used, e.g. priceDiscount "250" and quantity "2" give 500. With no product
     * the result is 0. The strings must be plain integers, because Integer.parseInt throws on
     * anything else.
     */
    private fun getTotalCart(): Int {
       return onClickPurchaseViewModel.productData.value?.let { data ->
            onClickPurchaseViewModel.employeeOfferData.value?.let { offer ->
                if (offer.productOfferDetail.total.isNotEmpty()) {
                    Integer.parseInt(offer.productOfferDetail.total)
                } else {
                    Integer.parseInt(data.priceDiscount) * Integer.parseInt(data.quantity)
                }
            }?: run {
                Integer.parseInt(data.priceDiscount) * Integer.parseInt(data.quantity)
            }
        }?: run {
            0
       }
    }
    
    /**
     * Uses replace without addToBackStack, so the purchase fragment is the root of the back stack
     * and is never popped by onBackPressed.
     */
    private fun goOnClickPurchaseFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, OnClickPurchaseFragment())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    
    /**
     * Back tags are sent before any check, even while a service is loading. The default back
     * behaviour is never invoked: a finished flow goes home, the first view closes the activity,
     * and later views pop only when more than one back-stack entry exists.
     */
    override fun onBackPressed() {
        backPressedTags()
        if (!isLoadingService) {
            if(flowDone) {
                goToHomeActivity()
            } else {
                if (onClickPurchaseViewModel.isFirstView) {
                    finish()
                } else {
                    if (supportFragmentManager.backStackEntryCount > 1) {
                        supportFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * Clears flowDone first so a later observer does not see the finished state. CLEAR_TOP returns
     * to an existing HomeActivity instance and drops the activities above it.
     */
    fun goToHomeActivity() {
        onClickPurchaseViewModel.flowDone.value = false
        val i = Intent(this, HomeActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(i)
        finish()
    }

    /**
     * Marks the press, then tags it only for the two address screens, identified by the name the
     * fragments store in actualViewName.
     */
    private fun backPressedTags() {
        backWasPressed = true
        when(onClickPurchaseViewModel.actualViewName.value) {
            "AddressListFragment" -> {
                backPressedQuickBuyTags(getString(R.string.tag_navigation),
                    getString(R.string.tag_purchase_delivery_back))
            }
            "AddressFormFragment" -> {
                backPressedQuickBuyTags(getString(R.string.tag_navigation),
                    getString(R.string.tag_purchase_edit_address_back))
            }
        }
    }

    /**
     * Collaborator variant; unlike the first fragment, the thank-you page is added to the back
     * stack.
     */
    fun goThankYouPageFragment(orderId: String, discount: String, deliveryDate: String, totalCash: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ThankYouPageFragment.collaboratorInstance(orderId, discount, deliveryDate, totalCash))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Credit variant, chosen by argument count. It builds the thank-you page through the
     * credit-payment factory and also adds it to the back stack.
     */
    fun goThankYouPageFragment(orderId: String, creditPaymentTotal: String, initialPayment: String, deliveryDate: String, cardIdSelected: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ThankYouPageFragment.creditPaymentInstance(orderId, creditPaymentTotal, initialPayment, deliveryDate, cardIdSelected))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Disables the exit animation for every finish, including the one in goToHomeActivity.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The selected address returns through the callback registered in requestActivityForResult,
     * which overwrites addressDelivery.
     */
    private fun goToAddressActivity() {
        requestActivityForResult.launch(
            DataIntentForResult(
                this,
                manageAnalyticsDataToAddress(),
                false,
                true,
                true,
                "",
                false
            )
        )
    }

    /**
     * Products whose sku contains "MKP" are reported under the marketplace amount and list; all
     * others go under Veldedex. cartAmount is 0 until totalCart is set. cartId is only filled once
     * an order exists.
     */
    private fun manageAnalyticsDataToAddress(): AnalyticsData {
        return AnalyticsData()
            .apply {
                navRoute = getString(R.string.addressNavRouteOneClickPurchase)
                navEventType = "s"
                cartAmount = onClickPurchaseViewModel.totalCart.value ?: 0
                onClickPurchaseViewModel.productData.value?.let {
                    if (it.sku.contains("MKP")) {
                        mpAmount = it.priceDiscount.toIntOrZero()
                        productListMkp = it.sku
                    } else {
                        pcAmount = it.priceDiscount.toIntOrZero()
                        productListVeldedex = it.sku
                    }
                }
                onClickPurchaseViewModel.onClickPurchase.value?.let {
                    this.cartId = it.orderId
                }
            }
    }

    /**
     * A minimum fetch interval of 3600 seconds means fetchAndActivate calls within an hour reuse
     * cached values. The XML defaults apply until a fetch activates.
     */
    private fun initRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default_map)
    }

    /**
     * Shown with the tag "dialog"; a new call creates a fresh instance without dismissing the
     * previous one.
     */
    fun showProgressDialog(title: String, message: String) {
        progressDialogFragment = CustomProgressDialog.newInstance(title, message)
        progressDialogFragment?.show(supportFragmentManager, "dialog")
    }

    /**
     * Dismisses only the dialog the fragment holds and keeps the fragment reference; any exception
     * is printed rather than propagated.
     */
    fun hideProgressDialog() {
        try {
            progressDialogFragment?.dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null title or message makes the !! throw inside the try, so the exception is printed and
     * no alert appears. The select-address mode is applied only after show has been called.
     */
    fun showErrorAlert(title: String?, message: String?, showCancel: Boolean = false, selectAddress: Boolean = false) {
        try {
            bottomSheetErrorAlert = CustomBottomAlertFragment.newInstance(title!!, message!!, showCancel, false)
            bottomSheetErrorAlert?.show(supportFragmentManager, bottomSheetErrorAlert?.tag)
            if (selectAddress) {
                bottomSheetErrorAlert?.updateErrorSelectAddress(selectAddress)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flags the flow as editing before launching the address picker, whose result replaces
     * addressDelivery.
     */
    fun editAddress() {
        isNewAddress = false
        goToAddressActivity()
    }

    /**
     * Needs both product and total cart, otherwise nothing is sent. The collaborator and credit
     * branches differ only in the account value and payment labels; a user in neither flow gets no
     * payment fields. The initial payment is always "NA".
     */
    fun firstErrorTags(interactionName: String, withMargins: Boolean) {
        onClickPurchaseViewModel.productData.value?.let { productData ->
            onClickPurchaseViewModel.totalCart.value?.let { cart ->
                var bundle = TagsCollection.getErrorFinishTags(productData, getString(R.string.tag_navigation))
                if (isCollaboratorUser) {
                    bundle.putString("cuentaCorriente", "NA")
                    bundle.putString("flujoPago", CURRENT_ACCOUNT)
                    bundle.putString("metodoPago", CURRENT_ACCOUNT)
                    bundle.putString("carrito_monto", cart.toString())
                    if (withMargins) {
                        bundle.putString("margen_cuenta_corriente", "NA")
                        bundle.putString("margen_compra", "NA")
                    }
                } else if (isCreditUser) {
                    bundle.putString("cuentaCorriente", "0")
                    bundle.putString("flujoPago", CREDIT)
                    bundle.putString("metodoPago", CREDIT)
                    bundle.putString("carrito_monto", cart.toString())
                    if (withMargins) {
                        bundle.putString("margen_cuenta_corriente", "NA")
                        bundle.putString("margen_compra", "NA")
                    }
                }
                bundle = setProductsAmountData(bundle, productData)
                bundle.putString("pago_inicial_monto", "NA")
                bundle.putString("interaccion_nombre", interactionName)
                analyticsViewModel.sendToFirebase("comprasUnClic", bundle)
            }
        }
    }

    /**
     * For credit users the discount is the cart minus the financed amount, e.g. a 5000 cart with
     * totalToCredit "4000" gives 1000; for others it is 0. Nothing is sent until product, order
     * and total cart all exist.
     */
    fun arrivedThankYouPageTags(interactionName: String, withMargins: Boolean) {
        onClickPurchaseViewModel.productData.value?.let { productData ->
            onClickPurchaseViewModel.onClickPurchase.value?.let { onClickPurchase ->
                onClickPurchaseViewModel.totalCart.value?.let { cart ->
                    var discount = 0
                    if (isCreditUser) {
                        discount = cart - onClickPurchase.initialPayment.totalToCredit.toInt()
                    }
                    val bundle = TagsCollection.getBasicFinishTags(productData, getString(R.string.tag_navigation), onClickPurchase, discount)
                    // Both helpers write into the same bundle instance, so ignoring their return
                    // values still keeps every field.
                    setProductsAmountData(setPurchaseMethodData(bundle, withMargins), productData)
                    bundle.putString("pago_inicial_monto", onClickPurchase.initialPayment.proposedDownPayment)
                    bundle.putString("interaccion_nombre", interactionName)
                    analyticsViewModel.sendToFirebase("comprasUnClic", bundle)
                }
            }
        }
    }

    /**
     * The collaborator check comes first; a user flagged as neither gets the bundle back
     * unchanged.
     */
    private fun setPurchaseMethodData(bundle: Bundle, withMargins: Boolean): Bundle {
        if (isCollaboratorUser) {
            return collaboratorBundle(bundle, withMargins)
        } else if (isCreditUser) {
            return creditBundle(bundle, withMargins)
        }
        return bundle
    }

    /**
     * All amounts come from the employee offer's strings; without an offer no payment fields are
     * added.
     */
    private fun collaboratorBundle(bundle: Bundle, withMargins: Boolean): Bundle {
        onClickPurchaseViewModel.employeeOfferData.value?.let {
            bundle.putString("cuentaCorriente", it.productOfferDetail.total)
            bundle.putString("flujoPago", CURRENT_ACCOUNT)
            bundle.putString("metodoPago", CURRENT_ACCOUNT)
            bundle.putString("carrito_monto", it.productOfferDetail.total)
            if (withMargins) {
                bundle.putString("margen_cuenta_corriente", it.productOfferDetail.creditAmount)
                bundle.putString("margen_compra", it.productOfferDetail.marginAmount)
            }
        }
        return bundle
    }

    /**
     * With credit-only payment the cart amount reported is the financed total; otherwise it is the
     * whole cart. Nothing is added unless both total cart and order exist.
     */
    private fun creditBundle(bundle: Bundle, withMargins: Boolean): Bundle {
        onClickPurchaseViewModel.totalCart.value?.let { cart ->
            onClickPurchaseViewModel.onClickPurchase.value?. let { onClickPurchase ->
                val onlyCreditPayment = onClickPurchaseViewModel.onlyCreditPayment
                bundle.putString("cuentaCorriente", "0")
                bundle.putString("flujoPago", CREDIT)
                if (onlyCreditPayment) {
                    bundle.putString("metodoPago", "Crédito Veldedex sin pago inicial")
                    bundle.putString("carrito_monto", onClickPurchase.initialPayment.totalToCredit)
                } else {
                    bundle.putString("metodoPago", "Crédito Veldedex con pago inicial")
                    bundle.putString("carrito_monto", cart.toString())
                }
                if (withMargins) {
                    bundle.putString("margen_cuenta_corriente", "NA")
                    bundle.putString("margen_compra", "NA")
                }
            }
        }
        return bundle
    }

    /**
     * Classifies by partNumber, whereas manageAnalyticsDataToAddress checks sku. The amount is
     * discounted price times quantity and ignores any employee offer, e.g. "300" times "3" reports
     * 900 in one field and "0" in the other.
     */
    private fun setProductsAmountData(bundle: Bundle, data: ProductData): Bundle {
        val total = Integer.parseInt(data.priceDiscount) * Integer.parseInt(data.quantity)
        if (data.partNumber.contains("MKP")) {
            bundle.putString("montoPC", "0")
            bundle.putString("montoMP", total.toString())
        } else {
            bundle.putString("montoPC", total.toString())
            bundle.putString("montoMP", "0")
        }
        return bundle
    }

    /**
     * The coupon is list price times quantity minus the total cart, e.g. price "1000" and quantity
     * "2" against a 1800 cart give 200; collaborators always report 0. A single item carries the
     * per-unit discounted price. The bundle keys match Firebase Analytics' purchase event
     * parameters.
     */
    private fun finishPurchaseCommerceTags(id: String) {
        onClickPurchaseViewModel.productData.value?.let { productData ->
            onClickPurchaseViewModel.totalCart.value?.let { value ->
                onClickPurchaseViewModel.onClickPurchase.value?.let { onClickPurchase ->
                    val total = Integer.parseInt(productData.price) * Integer.parseInt(productData.quantity)
                    var coupon = total - value
                    if (isCollaboratorUser) {
                        coupon = 0
                    }
                    val items = ArrayList<Bundle>()
                    val item = Bundle()
                    item.putString("item_id", productData.sku)
                    item.putString("item_name", productData.description)
                    item.putString("item_category", productData.productId)
                    item.putString("item_variant", productData.size)
                    item.putString("item_brand", "N/A")
                    item.putDouble("price", productData.priceDiscount.toDouble())
                    items.add(item)
                    val bundle = Bundle()
                    bundle.putString("transaction_id", onClickPurchase.orderId)
                    bundle.putString("affiliation", id)
                    bundle.putString("currency", "MXN")
                    bundle.putDouble("value", value.toDouble())
                    bundle.putDouble("tax", 0.0)
                    bundle.putDouble("shipping", 0.0)
                    bundle.putString("coupon", coupon.toString())
                    bundle.putString("content_type", "Compras por un click")
                    bundle.putParcelableArrayList("items", items)
                    analyticsViewModel.sendToFirebase("purchase", bundle)
                }
            }
        }
    }

    /**
     * Requires an existing order, so back presses before an order is created send no tag. Any user
     * who is not a collaborator is labelled as a credit customer.
     */
    @Suppress("SameParameterValue")
    fun backPressedQuickBuyTags(navRoute: String, interactionName: String) {
        onClickPurchaseViewModel.productData.value?.let { productData ->
            onClickPurchaseViewModel.onClickPurchase.value?.let { onClickPurchase ->
                onClickPurchaseViewModel.totalCart.value?.let {  value ->
                    val bundle = TagsCollection.getStockTags(productData, TagsCollection.getBasicPrincipalTags(productData, navRoute, onClickPurchase, interactionName))
                    bundle.putString("tipo_cliente", if (isCollaboratorUser) "Colaborador" else "Crédito veldedex")
                    bundle.putString("carrito_monto", value.toString())
                    analyticsViewModel.sendToFirebase("comprasUnClic", bundle)
                }
            }
        }
    }

    /**
     * The reported cart amount follows the same rule as creditBundle: the passed credit total for
     * credit-only payment, otherwise the total cart.
     */
    fun sendToFirebaseGoHome(interactionName: String, creditPaymentTotal: String) {
        onClickPurchaseViewModel.onClickPurchase.value?.let { onClickPurchase ->
            onClickPurchaseViewModel.totalCart.value?.let { value ->
                val onlyCreditPayment = onClickPurchaseViewModel.onlyCreditPayment
                val bundle = Bundle()
                bundle.putString("nav_ruta", getString(R.string.tag_navigation))
                bundle.putString("nav_tipoevento", "i")
                bundle.putString("carrito_monto", if (onlyCreditPayment) creditPaymentTotal else value.toString())
                bundle.putString("carrito_id", onClickPurchase.orderId)
                bundle.putString("interaccion_nombre", interactionName)
                analyticsViewModel.sendToFirebase("comprasUnClic", bundle)
            }
        }
    }

    /**
     * Parses the user stored as JSON under the "cliente" preference each time it is called.
     */
    fun getClientUser(): User {
        return Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)
    }

    /**
     * Skips empty parts; pieces appended are street, " #" plus exterior number plus a space,
     * neighbourhood with ", ", "C.P. " plus zip with ", ", cleaned city with ", ", then cleaned
     * state. A missing state leaves a trailing ", ".
     */
    fun getAddressDeliveryText(): String {
        val stringBuffer = StringBuffer()
        if (addressDelivery.street.isNotEmpty()) stringBuffer.append(addressDelivery.street)
        if (addressDelivery.numExt.isNotEmpty()) stringBuffer.append(" #${addressDelivery.numExt} ")
        if (addressDelivery.neighborhood.isNotEmpty()) stringBuffer.append("${addressDelivery.neighborhood}, ")
        if (addressDelivery.zipCode.isNotEmpty()) stringBuffer.append("C.P. ${addressDelivery.zipCode}, ")
        if (addressDelivery.city.isNotEmpty()) stringBuffer.append("${deleteNumberInAddressDeliveryItem(addressDelivery.city)}, ")
        if (addressDelivery.state.isNotEmpty()) stringBuffer.append(deleteNumberInAddressDeliveryItem(addressDelivery.state))
        return stringBuffer.toString()
    }

    /**
     * Keeps only letters and spaces, so accented letters stay. Digits and punctuation are
     * removed and the result is trimmed, e.g. "Jalisco 14" becomes "Jalisco".
     */
    private fun deleteNumberInAddressDeliveryItem(data: String): String {
        val sb = StringBuilder()
        for (c in data) {
            if (Character.isLetter(c) || c == ' ') {
                sb.append(c)
            }
        }
        return sb.toString().trim()
    }

    /**
     * Expects a year-month-day string. A parsed date is re-rendered in Spanish (Mexico) as the day
     * number, "de" and the full month name, after the arrival text. Unparsable input or any later
     * failure falls back to the pending-delivery text.
     */
    fun getDeliverDate(text: String): String {
        return try {
            var dateDeliver: Date? = null
            val format = SimpleDateFormat("yyyy-MM-dd")
            try {
                dateDeliver = format.parse(text)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (dateDeliver != null) {
                val dateForm = Locale("es", "MX")
                val newFormat = SimpleDateFormat("dd 'de' MMMM", dateForm)
                val date = newFormat.format(dateDeliver)
                "${getString(R.string.arrive_text)} $date"
            } else {
                getString(R.string.pending_delivery_date)
            }
        } catch (e: Exception) {
            getString(R.string.pending_delivery_date)
        }
    }

    /**
     * Payment labels shared by the credit and collaborator tagging branches.
     */
    companion object {
        private const val CREDIT = "Crédito Veldedex"
        private const val CURRENT_ACCOUNT = "Cuenta Corriente"
    }
}
