/*
 * Shows a placed order's summary. onCreate loads the saved cart, the credit amounts and the
 * initial payment from preferences, and takes four view models from the hosting CheckoutActivity.
 * onViewCreated then binds the views, fills the totals, delivery lists and address, and picks a
 * payment layout by the "nTipoFlujo" preference. Payment-instruction data comes either from the
 * activity's cached response or from a findOrderById call, and its cash total and deadlines are
 * written over the cart-based values. Many setters write into the same text views, so the call
 * order in onViewCreated and setOrderOverviewData decides which text stays. Purchase events go to
 * Firebase, AppsFlyer and facebookEvents (the last guarded by isProductUpdated on most paths), and
 * destroying the view finishes the hosting activity.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.request.DeletePersonContact
import com.veldedex.coppelapp.address.presentation.AddressesViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.CartPrice
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.orderOverview.Contact
import com.veldedex.coppelapp.checkout.model.orderOverview.FindOrderByIdRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.CardAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.helpers.FacebookEvents
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldedex.coppelapp.checkout.model.DataDeliveryItems
import com.veldedex.coppelapp.checkout.model.store.StoresMembers
import com.veldedex.coppelapp.checkout.view.adapters.CartOrderOverviewAdapter
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.view.DynamicLinkBuilder
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import android.Manifest
import android.graphics.Rect
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.home.model.Carousel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.checkout.model.paymentMethods.PaymentInstructionMember
import java.math.BigDecimal
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.veldedex.coppelapp.checkout.model.orderOverview.ProtocolData
import kotlinx.coroutines.launch
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.veldedex.coppelapp.commons.ScreenShotUtils
import com.veldedex.coppelapp.session.domain.model.User
import com.facebook.appevents.AppEventsConstants
import com.instabug.library.Instabug

/**
 * Order confirmation screen shown at the end of checkout.
 */
@AndroidEntryPoint
class ThankYouPageFragment : Hilt_ThankYouPageFragment(), ProductCarouselAdapter.CarouselAdapterListener {

    /**
     * The keys hold the same text as the literals onCreate reads back, so changing a key here
     * without changing onCreate makes those reads return null.
     */
    companion object {
        private const val FIND_ORDER_BY_ID_DATA = "findOrderByIdData"
        private const val TO_ADDRESS_LIST = "toAddressList"
        private const val TO_STORE_LIST = "toStoreList"

        /**
         * Leaves arguments null, so onCreate skips its argument block entirely; only the
         * three-string overload reaches the non-null checks there.
         */
        fun newInstance() = ThankYouPageFragment()
        /**
         * Puts the three strings into the arguments bundle under the companion keys. onCreate
         * applies !! to each read, so a bundle built elsewhere without one of these keys fails
         * there.
         */
        fun newInstance(findOrderByIdData: String,
                        toAddressData: String,
                        toStoreData: String): ThankYouPageFragment = ThankYouPageFragment().apply {
            arguments = Bundle().apply {
                putString(FIND_ORDER_BY_ID_DATA, findOrderByIdData)
                putString(TO_ADDRESS_LIST, toAddressData)
                putString(TO_STORE_LIST, toStoreData)
            }
            }
    }

    /**
     * Filled in onCreate from the hosting activity's ViewModelProvider, so this screen reads the
     * cart, totals, card data and flow flags kept in that shared instance rather than in a new
     * one.
     */
    private lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * Created through viewModels(), so it is scoped to this fragment, unlike the lateinit view
     * models that onCreate takes from the activity.
     */
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    private val sessionViewModel: SessionViewModel by viewModels()
    private lateinit var creditViewModel: CreditViewModel
    private val addressesViewModel: AddressesViewModel by viewModels()
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Set in onCreate by casting the host. The fragment reads the host's product lists and flags,
     * drives its progress dialog and toolbar, and calls finish() on it when the view is destroyed.
     */
    lateinit var checkoutActivity: CheckoutActivity

    // Credit purchase payments info
    private lateinit var totalPaymentTextView: TextView
    private lateinit var initialPaymentTypeText: TextView
    private lateinit var initialPayWithText: TextView
    private lateinit var paymentInitialCardView: CardView
    private lateinit var paymentInitialCardLinearLayout: LinearLayout
    private lateinit var cardPaymentInitialTextView: TextView
    private lateinit var lastCardNumbersText: TextView
    private lateinit var minPaymentFurnitureTextView: TextView
    private lateinit var numberPaymentFurnitureTextView: TextView
    private lateinit var furniturePaymentTextView: TextView
    private lateinit var furnitureCardView: CardView
    private lateinit var minPaymentTextView: TextView
    private lateinit var numberPaymentClothes: TextView
    private lateinit var clothesCardView: CardView
    private lateinit var orderTextView: TextView
    private lateinit var ticketView: LinearLayout
    private lateinit var shareTicketByAddress: CustomButton
    private lateinit var shareTicketByStore: CustomButton
    private lateinit var termsTextView: TextView
    private lateinit var creditTermsLinearLayout: LinearLayout
    private lateinit var firstPayQuantityTextView: TextView
    private lateinit var dateLimitPaymentTextView: TextView
    private lateinit var dayPaymentClothesTextView: TextView
    private lateinit var dateLimitInitialPaymentTextView: TextView
    private lateinit var paymentInitialImportTextView: TextView
    private lateinit var paymentInitialPlaceTextView: TextView
    private lateinit var paymentInitialCashTextView: TextView
    private lateinit var paymentInitialCashLinearLayout: LinearLayout
    private lateinit var otherPayDataLinear: LinearLayout
    private lateinit var initPaymentDeadlineLabel: TextView

    // Delivery info
    private lateinit var deliveryAmountTextView: TextView
    private lateinit var freeDeliveryTextView: TextView
    private lateinit var creditOrderDataContainer: LinearLayout
    private lateinit var toAddressRecyclerView: RecyclerView
    private lateinit var toStoreRecyclerView: RecyclerView

    // Delivery - store info and address
    private lateinit var personReceiveStoreLayout: LinearLayout
    private lateinit var storeNameTxt: TextView
    private lateinit var storeAddressTxt: TextView
    private lateinit var storeSchedulerTxt: TextView
    private lateinit var storePhoneTxt: TextView
    private lateinit var personReceiveAddressLayout: LinearLayout
    private lateinit var primaryAddressTxt: TextView
    private lateinit var personWhoReceivesStoreTxt: TextView
    private lateinit var addressLineTxt: TextView
    private lateinit var deliveryAddressLabel: TextView
    private lateinit var thankPageMotorcycle: LinearLayout

    // Cash info
    private lateinit var subtotalTextView: TextView
    private lateinit var deliveryAddressTextView: TextView
    private lateinit var employeeDiscountLayout: ConstraintLayout
    private lateinit var employeeDiscountTextView: TextView
    private lateinit var employeeDiscountTotalTextView: TextView
    private lateinit var cashTotalTextView: TextView
    private lateinit var steepThreeCashLinearLayout: LinearLayout
    private lateinit var cashPaymentDueDate: TextView
    private lateinit var cashPaymentPlaceLabel: TextView
    private lateinit var cashPaymentTotalLabel: TextView

    // Payments info
    private lateinit var sendToAddressCard: LinearLayout
    private lateinit var sendToStoreCard: LinearLayout
    private lateinit var confirmPurchaseBtn: Button
    private lateinit var shareAppButton: CustomButton
    private lateinit var tyPageScrollView: NestedScrollView
    private lateinit var containerCredit: MaterialCardView
    private lateinit var containerLoans: MaterialCardView
    private lateinit var containerPayments: MaterialCardView
    private lateinit var payFormTypeText: TextView
    private lateinit var paymentFormText: TextView

    // Credit card info
    private lateinit var creditCardLastNumbersText: TextView

    // Elec money info
    private lateinit var elecMoneyConstraintLayout: ConstraintLayout
    private lateinit var cashTotalQuantityTextView: TextView
    private lateinit var subtotalQuantityTextView: TextView
    private lateinit var elecMoneyQuantityTextView: TextView
    private lateinit var totalPaymentQuantityTextView: TextView

    // Veldedex pay info
    private lateinit var veldedexPayWarning: ConstraintLayout
    private lateinit var veldedexPayCard: MaterialCardView
    private lateinit var veldedexPayAmountText: TextView
    private lateinit var veldedexPayPaymentDateText: TextView

    // Recommended extra products
    private lateinit var recommendedExtraContainer: LinearLayout
    private lateinit var sellerProductAdapter: ProductCarouselAdapter
    private lateinit var recommendedProductAdapter: ProductCarouselAdapter
    private lateinit var carouselTempRV: RecyclerView
    private lateinit var carouselTempRVLayout: LinearLayout
    private lateinit var carouselTempSkeletonLayout: LinearLayout
    private lateinit var carouselTempTitle: TextView
    private lateinit var bestSellerRecycler: RecyclerView
    private lateinit var bestSellerCarouselContainer: LinearLayout
    private lateinit var bestSellerContainer: LinearLayout
    private lateinit var bestSellerText: TextView
    private lateinit var bestSellerSkeleton: LinearLayout

    //Facebook events
    private lateinit var facebookEvents: FacebookEvents

    private var totalToCredit = ""
    private var initialPayment = ""
    /**
     * Starts at "0" so setTotals can parse it even when setCartData finds no grandTotal. Otherwise
     * it takes the raw cart grandTotal, not the cleaned display text.
     */
    private var grandTotal = "0"
    /**
     * Parsed from the "getCartNew" preference in onCreate and left null if parsing fails. The
     * methods that use it with !! expect that parse to have succeeded.
     */
    private var getCart: ResponseCart? = null

    private var findOrderByIdObject = ""
    private var toAddressObject = ""
    private var toStoreObject = ""
    /**
     * Copied from "nTipoFlujo" in onViewCreated before setTotals runs. setTotals and
     * setShippingChargeData compare it with "1" and "3", while setOrderOverviewData reads the
     * preference again on its own.
     */
    private var flowType = ""
    /**
     * Set either from the activity's cached response or from the findOrderById result.
     * setFindOrderByIdData reads it inside a try, so a call made before assignment is only logged.
     */
    private lateinit var findOrderByIdData: CardAddPaymentInstructionResponse
    /**
     * Filled once in onCreate by initClothesAndFurnitureData. setTermsAndPaymentsCreditUser shows
     * the clothes, furniture and marketplace payment cards only for the lists that are non-empty.
     */
    private var clothesArray: ArrayList<CartOrderItem> = arrayListOf()
    private var furnitureArray: ArrayList<CartOrderItem> = arrayListOf()
    private var marketplaceArray: ArrayList<CartOrderItem> = arrayListOf()

    /**
     * Assigned in setAddressData from the "direccion_compra" preference.
     * getUserNameFromDeliveryAddress reads it, so that method must run after the assignment.
     */
    private lateinit var purchaseAddress: Contact
    /**
     * Read from the "cliente" preference when the fragment object is built; validateUserType
     * parses it as a User.
     */
    private val customer: String = Helpers.getPrefe("cliente", "")

    /**
     * Rebuilt in onCreate with the default store id, the stored order id and typeContent
     * "paymentInstruction". It is sent only when the activity holds no cached payment-instruction
     * response.
     */
    private var findOrderByIdRequest = FindOrderByIdRequest()
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, which
     * tells the storage result apart from others.
     */
    private var storagePermissionCode = 1
    /**
     * Once-only flags for carouselScrollListener: each starts true and turns false after its
     * carousel's list event has been sent.
     */
    private var carouselTempRVIsVisible : Boolean = true
    private var bestSellerRecyclerIsVisible : Boolean = true
    /**
     * Written by the payment setters. When several run in one pass the last write wins, for
     * example the final "ce_total_pago" check in setCollaboratorData.
     */
    private var fullPaymentMethod : String = ""
    private var shortPaymentMethod : String = ""
    /**
     * Copied from visaUserFlow at the start of onViewCreated. They choose where the card's last
     * digits come from: fromWebView uses dataCardSerialized, fromCardList uses the card at
     * cardSelected in cardList, and with neither set the last '-' segment of "nTarjeta" is used.
     */
    private var fromCardList : Boolean = false
    private var fromWebView : Boolean = false
    /**
     * Guards facebookEvents.logPurchase, so the guest, collaborator and non-PayPal credit paths
     * log a purchase at most once per fragment instance.
     */
    private var isProductUpdated : Boolean = false

    /**
     * Builds the AppsFlyer purchase event from the cart. It holds parallel lists of price, name,
     * id, type and quantity, one entry per order item, plus revenue, currency, order id and a
     * discount flag. Nothing is sent for a cart with no items.
     */
    private fun appsFlyerPurchaseEvent(cart: ResponseCart) {
        if (cart.orderItem.isNotEmpty()) {
            val revenue: Int
            val price = ArrayList<Int>()
            val contentName = ArrayList<String>()
            val contentId = ArrayList<String>()
            val contentType = ArrayList<String>()
            val quantity = ArrayList<Int>()
            var prodDescuento = 0
            val currency = "MXN"

            // Revenue is the grand total truncated to an integer: "1299.99" parses to 1299.99 and
            // becomes 1299. An empty grandTotal gives 0.
            revenue = if (cart.grandTotal.isNotEmpty()) {
                cart.grandTotal.toDouble().toInt()
            } else {
                0
            }

            // map is used only for its side effects. Every item adds exactly one entry to each
            // list, which keeps the lists index-aligned for the event.
            cart.orderItem.map {
                val idObject = it.catalogEntryView
                // The text before the first '-' sets the type: "IR" gives "ROPA", "IM" gives
                // "MUEBLE", and any other prefix gives "NA".
                var type = idObject.partNumber.split("-")[0]
                type = if (type == "IR") "ROPA" else if (type == "IM") "MUEBLE" else  "NA"
                // The part number needs at least one '-'. Every 'I' in the prefix becomes 'P', and
                // text after a second '-' is dropped. "IR-123" gives "PR-123", while "IMKP-55"
                // becomes "PMKP-55" and then "MKP-55".
                val id = idObject.partNumber.split("-")
                val idFinal = (id[0].replace("I", "P") + "-" + id[1]).replace("PMKP", "MKP")

                // getProductPrice picks the lower of offer and display price, then toInt truncates
                // it: 799.90 is sent as 799.
                price.add(getProductPrice(idObject.price).toInt())
                contentName.add(idObject.name)
                contentId.add(idFinal)
                contentType.add(type)
                quantity.add(it.mutableQuantity)

                // An item whose first two price entries differ as strings sets the flag to 1 for
                // the whole event; it never goes back to 0.
                if(idObject.price.size > 1){
                    if(idObject.price.getOrNull(0)?.value != idObject.price[1].value){
                        prodDescuento = 1
                    }
                }
            }

            val eventValue: MutableMap<String, Any> = HashMap()
            eventValue[AFInAppEventParameterName.REVENUE] = revenue
            eventValue[AFInAppEventParameterName.PRICE] = price
            eventValue[AFInAppEventParameterName.CONTENT] = contentName
            eventValue[AFInAppEventParameterName.CONTENT_ID] = contentId
            eventValue[AFInAppEventParameterName.CONTENT_TYPE] = contentType
            eventValue[AFInAppEventParameterName.CURRENCY] = currency
            eventValue[AFInAppEventParameterName.QUANTITY] = quantity
            eventValue[AFInAppEventParameterName.RECEIPT_ID] = cart.orderId
            eventValue["af_prod_descuento"] = prodDescuento

            AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, eventValue)
        }
    }

    /**
     * Hides the whole best-seller block, skeleton included, when the carousel request fails.
     */
    private fun bestSellerError(){
        bestSellerContainer.visibility = View.GONE
    }

    /**
     * OneSignal returns the tags asynchronously. Only when a "product_name" tag exists are both it
     * and "product_image" deleted; a null tag object leaves everything as is.
     */
    private fun cartAbandonedTags(){
        OneSignal.getTags(object : OneSignal.OSGetTagsHandler {
            override fun tagsAvailable(tags: JSONObject?) {
                if(tags!=null){
                    if(tags.has("product_name")){
                        OneSignal.deleteTag("product_name")
                        OneSignal.deleteTag("product_image")
                    }
                }
            }
        }
        )
    }

    /**
     * Runs only when "bInvitado" is true. It asks the addresses view model to delete the
     * "domicilio" contact tied to the default store id; observeDeleteAddressForGuest registers the
     * observer for the result.
     */
    private fun deleteAddressGuest(){
        val bInvitado = Helpers.getPrefeBool("bInvitado", false)
        if(bInvitado){
            addressesViewModel.deletePersonContact(DeletePersonContact(Helpers.getPrefe("storeid_default"), "domicilio"))
        }
    }

    /**
     * Starts the profile read. The result arrives through the observer that
     * observeUserProfileFromDB registers, and onViewCreated sets that observer up before this is
     * called.
     */
    private fun fetchUserProfileFromDB() {
        userProfileViewModel.getProfileDb()
    }

    /**
     * Parses yyyy-MM-dd and reformats it as a two-digit day, an abbreviated es-MX month name and a
     * two-digit year, separated by '/'. Input that fails to parse, or any other exception, returns
     * the original string unchanged.
     */
    private fun formatEstablishmentDate(dateString: String): String {
        var formattedDate = dateString
        try {
            Log.d("DATE_NOT_FORMATTED: ", dateString)
            val dateToFormat = dateString
            val originalFormat = SimpleDateFormat("yyyy-MM-dd")
            var date: Date? = null
            try {
                date = originalFormat.parse(dateToFormat)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val meses = date?.let {
                val spanishFormat = SimpleDateFormat("dd'/'MMM'/'yy", Locale("es", "MX"))
                spanishFormat.format(it)
            }
            // A null date means the parse failed, so the raw input is kept rather than an empty
            // label.
            formattedDate = meses ?: dateString
        } catch (e: Exception) {

        }

        return formattedDate
    }

    /**
     * Sends a "compraFinalizada" event with event type "i", the stored state and city names ('+'
     * turned into spaces), the cart total and id, and the given interaction label. It reads
     * getCart with !!, so a cart that failed to parse throws here.
     */
    private fun genericEventTags(label: String){
        val eventTags = Bundle()
        eventTags.putString("nav_ruta", "/compra-finalizada/exito")
        eventTags.putString("nav_tipoevento", "i")
        eventTags.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        eventTags.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+"," "))
        eventTags.putString("carrito_monto", getCart!!.saleResume.total)
        eventTags.putString("carrito_id", getCart!!.orderId)
        eventTags.putString("interaccion_nombre", label)

        analyticsViewModel.sendToFirebase("compraFinalizada", eventTags)
    }

    /**
     * Returns cartTotalWithSipping, as stored and without the caller's formatting, when
     * shippingCost holds a positive integer; otherwise it returns the value passed in. A
     * shippingCost of "99" returns the stored total, while "0" returns the original. shippingCost
     * must parse with toInt, so decimal text like "99.00" throws.
     */
    private fun getCorrectTotalAmount(originalTotal: String): String {
        val shippingCost = checkoutViewModel.shippingCost.value
        return if (shippingCost != null && shippingCost.isNotEmpty() &&
            shippingCost.toInt() > 0) {
            checkoutViewModel.cartTotalWithSipping.value ?: originalTotal
        } else {
            originalTotal
        }
    }

    /**
     * Builds one Bundle per carousel entry for the Firebase item list. Names longer than 99
     * characters are cut to their first 99. Shorter names are replaced by the name of the cart
     * item with the same part number, or "" when none matches.
     */
    private fun getListProducts(grandTotal : List<CatalogEntry>): ArrayList<Parcelable> {
        val listItems = arrayListOf<Parcelable>()
        grandTotal.map {
            listItems.add(
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, it.partNumber)
                    if(it.name.length > 99) {
                        putString(FirebaseAnalytics.Param.ITEM_NAME, it.name.substring(0, 99))
                    }else{
                        putString(FirebaseAnalytics.Param.ITEM_NAME, setProductName(it.partNumber))
                    }
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it.catEntField2)
                    putString(FirebaseAnalytics.Param.ITEM_VARIANT, "NA")
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, "NA")
                    // The price comes from the second price entry with its decimal part dropped:
                    // "1299.50" becomes 1299.0. Each entry needs at least two prices.
                    putDouble("price", it.price[1].value.substringBefore(".").toDouble())
                }
            )
        }
        return listItems
    }

    private fun getProductPrice(price : ArrayList<CartPrice>): Double {
        var offerPrice = 0.00
        var displayPrice = 0.00
        price.map {
            if (it.usage == "Display"){
                displayPrice = it.value.toDouble()
            }
            if (it.usage == "Offer"){
                offerPrice = it.value.toDouble()
            }
        }
        // Returns the lower of the "Display" and "Offer" values: Display 1000.0 with Offer 799.0
        // gives 799.0. With no "Offer" entry the "Display" value is returned, and with no "Display"
        // entry 0.0. If a usage appears more than once, the last entry wins.
        return if (offerPrice > 0.0 && offerPrice < displayPrice) offerPrice else displayPrice
    }

    /**
     * Prefers recipient name and surname, then first and last name. Each pair is used only when
     * both halves are non-empty; otherwise the not-found string resource is shown.
     */
    private fun getUserNameFromDeliveryAddress(): String{
        return when {
            purchaseAddress.nameRecipient.isNotEmpty() && purchaseAddress.surnameRecipient.isNotEmpty() -> {
                "${purchaseAddress.nameRecipient} ${purchaseAddress.surnameRecipient}"
            }
            purchaseAddress.firstName.isNotEmpty() && purchaseAddress.lastName.isNotEmpty() -> {
                "${purchaseAddress.firstName} ${purchaseAddress.lastName}"
            }
            else -> {
                getString(R.string.error_not_found_delivery_user)
            }
        }
    }


    /**
     * Opens the credit URL held in a string resource through Utilities.openUrl.
     */
    private fun goToCreditRequirements() {
        Utilities.openUrl(
            getString(R.string.VELDEDEX_CREDIT_URL),
            context
        )
    }

    /**
     * Starts LendsActivity with "isFromTyPage" set to true, then sends the "Préstamos" interaction
     * event, which needs a parsed cart.
     */
    private fun goToLoans() {
        val intent = Intent(context, LendsActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("isFromTyPage", true)
        intent.putExtras(bundle)
        startActivity(intent)
        genericEventTags("Préstamos")
    }

    /**
     * Same pattern as goToLoans, but for PaymentActivity with the "Abonos" event label.
     */
    private fun goToPayments() {
        val intent = Intent(context, PaymentActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("isFromTyPage", true)
        intent.putExtras(bundle)
        startActivity(intent)
        genericEventTags("Abonos")
    }

    /**
     * Opens the app's store page through the market scheme. When no app handles it,
     * ActivityNotFoundException switches to an http store-details URI built with the same package
     * name.
     */
    private fun goToReviewApp(context: Context) {
        val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        }
    }

    /**
     * Builds a dynamic link with the campaign values "thkp_compra", "social" and "compartir-app",
     * then shares the app name as subject and the download text plus the link as plain text. Any
     * exception, including one from the event call, is logged and ends the share.
     */
    private fun goToShareApp() {
        try{
            lateinit var dynamicLink: Uri
            val dynamicLinkBuilder : DynamicLinkBuilder = DynamicLinkBuilder()
            dynamicLink = dynamicLinkBuilder.buildDynamicLink(
                Uri.parse("https://www.store.example"),
                "thkp_compra", "social", "compartir-app"
            )
            val sendIntent: Intent = Intent().apply{
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
                putExtra(Intent.EXTRA_TEXT, getString(R.string.download_app_veldedex) + "\n" + dynamicLink)
            }
            startActivity(sendIntent)
            genericEventTags("Compartir app")
        } catch (e: Exception) {
            Log.e("error", e.localizedMessage ?: "")
        }
    }

    // Init best seller information
    private fun initBestSellerCarousel(carouselData: ProductEntry) {
        // Sets the carousel title. When verMas is non-empty it also adds a forward arrow and makes
        // the title open that search term. The skeleton is then hidden and the list shown; the
        // adapter is attached only when checkoutViewModel.cart holds a value.
        bestSellerText.text = carouselData.carouselName.replace("\n", "")
        if (carouselData.verMas.isNotEmpty()) {
            bestSellerText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_baseline_arrow_forward_24, 0)

            bestSellerText.setOnClickListener {
                checkoutActivity.goToSearchTerm(carouselData.verMas)
            }
        }
        bestSellerText.text = carouselData.carouselName
        bestSellerSkeleton.visibility = View.GONE
        bestSellerCarouselContainer.visibility = View.VISIBLE
        sellerProductAdapter = ProductCarouselAdapter(carouselData, "Compra exitosa",null,this)

        if(checkoutViewModel.cart.value != null) {
            bestSellerRecycler.adapter = sellerProductAdapter

            bestSellerRecycler.layoutManager = LinearLayoutManager(checkoutActivity, RecyclerView.HORIZONTAL,false)
            bestSellerRecycler.isNestedScrollingEnabled = false
            // Sizing the cache to the entry count keeps every item's view bound while the user
            // scrolls the horizontal list.
            bestSellerRecycler.setItemViewCacheSize(carouselData.catalogEntryView.size)
        }
    }

    /**
     * Marketplace items go to marketplaceArray first. The rest go to furnitureArray when the part
     * number contains "IM" anywhere, and to clothesArray otherwise: "IM-100" is furniture,
     * "IR-200" is clothes. The lists are appended to, so a second call would add each item again.
     */
    private fun initClothesAndFurnitureData(cartItems: ArrayList<CartOrderItem>) {
        if(cartItems.isNotEmpty()) {
            for (itemOrder: CartOrderItem in cartItems) {
                if (itemOrder.catalogEntryView.isMarketplaceProduct) {
                    marketplaceArray.add(itemOrder)
                } else {
                    if (!itemOrder.catalogEntryView.isMarketplaceProduct &&
                        itemOrder.catalogEntryView.partNumber.contains("IM")) {
                        furnitureArray.add(itemOrder)
                    } else {
                        clothesArray.add(itemOrder)
                    }
                }
            }
        }
    }

    //Init recommended products section
    private fun initRecommendedExtraCarousel(carouselInfo: ProductEntry) {
        // Same steps as initBestSellerCarousel, applied to the recommended-extra carousel with its
        // own title, skeleton, layout and adapter field.
        carouselTempTitle.text = carouselInfo.carouselName.replace("\n", "")
        if (carouselInfo.verMas.isNotEmpty()) {
            carouselTempTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_baseline_arrow_forward_24, 0)

            carouselTempTitle.setOnClickListener {
                checkoutActivity.goToSearchTerm(carouselInfo.verMas)
            }
        }
        carouselTempTitle.text = carouselInfo.carouselName
        carouselTempSkeletonLayout.visibility = View.GONE
        carouselTempRVLayout.visibility = View.VISIBLE
        recommendedProductAdapter = ProductCarouselAdapter(carouselInfo, "Compra exitosa",null,this)

        if(checkoutViewModel.cart.value != null) {
            carouselTempRV.adapter = recommendedProductAdapter
            carouselTempRV.layoutManager = LinearLayoutManager(checkoutActivity, RecyclerView.HORIZONTAL,false)
            carouselTempRV.isNestedScrollingEnabled = false
            carouselTempRV.setItemViewCacheSize(carouselInfo.catalogEntryView.size)
        }
    }

    /**
     * Reads the "deliveryItems" JSON. The TypeToken subclass keeps the List<DataDeliveryItems>
     * element type that Gson needs at runtime. The same list feeds both the address and the store
     * recycler adapters.
     */
    private fun initRecyclerViews() {
        val itemsType: Type = object : TypeToken<List<DataDeliveryItems>>() {}.type
        val deliveryItemsList:List<DataDeliveryItems> = Gson().fromJson(Helpers.getPrefe("deliveryItems"),itemsType)
        initToAddressRecyclerView(deliveryItemsList)
        initToStoreRecyclerView(deliveryItemsList)
    }

    private fun initToAddressRecyclerView(deliveryItemsList:List<DataDeliveryItems>) {
        // The card stays visible only when the activity holds products for home delivery. Nested
        // scrolling is turned off so the page's NestedScrollView does the scrolling.
        if (checkoutActivity.toAddressProductsList.isNotEmpty()){
            sendToAddressCard.visibility = View.VISIBLE
            toAddressRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            toAddressRecyclerView.adapter = CartOrderOverviewAdapter(requireActivity(), checkoutActivity.toAddressProductsList, deliveryItemsList)
            toAddressRecyclerView.isNestedScrollingEnabled = false
        } else {
            sendToAddressCard.visibility = View.GONE
        }
    }

    private fun initToStoreRecyclerView(deliveryItemsList:List<DataDeliveryItems>) {
        /// Set Initial Store Information
        try {
            // Store name, address, hours and phone come from the "selectedStore" JSON, with ';' in
            // the phone turned into a space, so "a;b" shows as "a b". A parse failure is printed
            // and leaves these labels unchanged, while the store product list below still runs.
            val storeData: StoresMembers = Gson().fromJson<StoresMembers>(Helpers.getPrefe("selectedStore",""), StoresMembers::class.java)
            storeNameTxt.text = storeData.name
            storeAddressTxt.text = storeData.address
            storeSchedulerTxt.text = storeData.schedule
            storePhoneTxt.text = storeData.phone.replace(";", " ")
            // Validate if is a Store person receiving
            if (Helpers.getPrefe("person_picker_store", "").trim().isNotEmpty()) {
                personReceiveStoreLayout.visibility = View.VISIBLE
                personWhoReceivesStoreTxt.text = Helpers.getPrefe("person_picker_store", "")
            } else {
                personReceiveStoreLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        /// Store Products
        if (checkoutActivity.toStoreProductsList.isNotEmpty()){
            sendToStoreCard.visibility = View.VISIBLE
            toStoreRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            toStoreRecyclerView.adapter = CartOrderOverviewAdapter(requireActivity(), checkoutActivity.toStoreProductsList, deliveryItemsList)
            toStoreRecyclerView.isNestedScrollingEnabled = false
        } else {
            sendToStoreCard.visibility = View.GONE
        }
    }

    private fun initViewObjects() {
        // Resets the activity's overview flag and sets default visibilities, which the
        // flow-specific setters change later.
        checkoutActivity.isOrderOverviewVisible = false
        primaryAddressTxt.visibility = View.GONE
        personReceiveAddressLayout.visibility = View.GONE

        minPaymentTextView.visibility = View.VISIBLE
        minPaymentFurnitureTextView.visibility = View.VISIBLE

        shareTicketByAddress.visibility = View.VISIBLE
        shareTicketByStore.visibility = View.VISIBLE
    }

    private fun initViews(view: View) {
        // Binds every view field. Each field is lateinit, so this must run before any setter or
        // listener in onViewCreated touches a view.
        subtotalTextView = view.findViewById(R.id.subtotalTextView)
        subtotalQuantityTextView = view.findViewById(R.id.subtotalQuantityTextView)
        elecMoneyConstraintLayout = view.findViewById(R.id.elecMoneyConstraintLayout)
        elecMoneyQuantityTextView = view.findViewById(R.id.elecMoneyQuantityTextView)
        otherPayDataLinear = view.findViewById(R.id.otherPayDataLinear)
        thankPageMotorcycle = view.findViewById(R.id.thankPageMotorcycle)
        cashTotalQuantityTextView = view.findViewById(R.id.cashTotalQuantityTextView)
        firstPayQuantityTextView = view.findViewById(R.id.firstPayQuantityTextView)
        totalPaymentQuantityTextView = view.findViewById(R.id.totalPaymentQuantityTextView)
        totalPaymentTextView = view.findViewById(R.id.totalPaymentTextView)
        confirmPurchaseBtn  = view.findViewById(R.id.btn_confirmar)
        employeeDiscountLayout  = view.findViewById(R.id.employeeDiscountLayout)
        employeeDiscountTextView  = view.findViewById(R.id.employeeDiscountTextView)
        employeeDiscountTotalTextView  = view.findViewById(R.id.employeeDiscountTotalTextView)
        addressLineTxt = view.findViewById(R.id.addressLineTxt)
        personWhoReceivesStoreTxt = view.findViewById(R.id.personWhoReceivesStoreTxt)
        personReceiveStoreLayout = view.findViewById(R.id.personReceiveStoreLayout)
        creditOrderDataContainer = view.findViewById(R.id.creditOrderDataContainer)
        steepThreeCashLinearLayout = view.findViewById(R.id.paso3_efectivol)
        creditTermsLinearLayout = view.findViewById(R.id.container_creditoVeldedexPlazos)
        paymentInitialCashLinearLayout = view.findViewById(R.id.pago_inicial_efectivo)
        paymentInitialCardLinearLayout = view.findViewById(R.id.pago_inicial_tarjeta)
        deliveryAddressLabel = view.findViewById(R.id.addressNameTxt)
        deliveryAddressTextView = view.findViewById(R.id.addressTxt)
        primaryAddressTxt = view.findViewById(R.id.primaryAddressTxt)
        personReceiveAddressLayout = view.findViewById(R.id.personReceiveAddressLayout)
        minPaymentTextView = view.findViewById(R.id.minPaymentTextView)
        minPaymentFurnitureTextView = view.findViewById(R.id.minPaymentFurnitureTextView)
        sendToAddressCard = view.findViewById(R.id.sendToAddressCard)
        sendToStoreCard = view.findViewById(R.id.sendToStoreCard)
        cashTotalTextView = view.findViewById(R.id.cashTotalTextView)
        storeNameTxt = view.findViewById(R.id.storeNameTxt)
        storeAddressTxt = view.findViewById(R.id.storeAddressTxt)
        storeSchedulerTxt = view.findViewById(R.id.storeSchedulerTxt)
        storePhoneTxt = view.findViewById(R.id.storePhoneTxt)
        toAddressRecyclerView = view.findViewById(R.id.sendToAddressRecycler)
        toStoreRecyclerView = view.findViewById(R.id.sendToStoreRecycler)
        paymentInitialCardView = view.findViewById(R.id.card_pagoInicial)
        cashPaymentPlaceLabel = view.findViewById(R.id.lvl_pagoefectivo_lugar)
        cashPaymentTotalLabel = view.findViewById(R.id.lvl_pagoefectivo_total)
        paymentInitialImportTextView = view.findViewById(R.id.lvl_importe_pagoinicial_tarjeta)
        cardPaymentInitialTextView = view.findViewById(R.id.lvl_tarjeta_pagoinicial)
        dateLimitInitialPaymentTextView = view.findViewById(R.id.lvl_fechalimite_pagoinicial)
        initialPaymentTypeText = view.findViewById(R.id.initialPaymentTypeText)
        creditCardLastNumbersText = view.findViewById(R.id.creditCardLastNumbersText)
        furniturePaymentTextView = view.findViewById(R.id.limitDateFurnitureInfoTextView)
        dayPaymentClothesTextView = view.findViewById(R.id.limitDateInfoTextView)
        clothesCardView = view.findViewById(R.id.clothesContainer)
        furnitureCardView = view.findViewById(R.id.furnitureContainer)
        numberPaymentClothes = view.findViewById(R.id.newChargeTxt)
        numberPaymentFurnitureTextView = view.findViewById(R.id.newChargeFurnitureTxt)
        paymentInitialPlaceTextView = view.findViewById(R.id.lvl_pagoInicial_lugarpago)
        paymentInitialCashTextView = view.findViewById(R.id.lvl_pagoInicial_efectivo_importe)
        orderTextView = view.findViewById(R.id.lvl_order)
        cashPaymentDueDate = view.findViewById(R.id.lvl_pagoEfectivo_fechaLimite)
        shareAppButton = view.findViewById(R.id.shareAppButton)
        initPaymentDeadlineLabel = view.findViewById(R.id.lvl_pagoInicial_fechaLimite)
        freeDeliveryTextView = view.findViewById(R.id.freeDeliveryTextView)
        deliveryAmountTextView = view.findViewById(R.id.deliveryAmountTextView)
        paymentFormText = view.findViewById(R.id.paymentFormText)
        payFormTypeText = view.findViewById(R.id.payFormTypeText)
        lastCardNumbersText = view.findViewById(R.id.lastCardNumbersText)
        initialPayWithText = view.findViewById(R.id.initialPayWithText)
        bestSellerText = view.findViewById(R.id.bestSellerText)
        bestSellerSkeleton = view.findViewById(R.id.bestSellerSkeleton)
        bestSellerCarouselContainer = view.findViewById(R.id.bestSellerCarouselContainer)
        bestSellerRecycler = view.findViewById(R.id.bestSellerRecycler)
        bestSellerContainer = view.findViewById(R.id.bestSellerContainer)
        carouselTempTitle = view.findViewById(R.id.carouselTempTitle)
        carouselTempSkeletonLayout = view.findViewById(R.id.carouselTempSkeletonLayout)
        carouselTempRVLayout = view.findViewById(R.id.carouselTempRVLayout)
        carouselTempRV = view.findViewById(R.id.carouselTempRV)
        recommendedExtraContainer = view.findViewById(R.id.recommendedExtraContainer)
        containerPayments = view.findViewById(R.id.containerPayments)
        containerLoans = view.findViewById(R.id.containerLoans)
        containerCredit = view.findViewById(R.id.containerCredit)
        ticketView = view.findViewById(R.id.ticketView)
        shareTicketByAddress = view.findViewById(R.id.shareTicketByAddress)
        shareTicketByStore = view.findViewById(R.id.shareTicketByStore)
        tyPageScrollView = view.findViewById(R.id.tyPageScrollView)
        veldedexPayCard = view.findViewById(R.id.veldedexPayCard)
        veldedexPayWarning = view.findViewById(R.id.veldedexPayWarning)
        veldedexPayAmountText = view.findViewById(R.id.veldedexPayAmountText)
        veldedexPayPaymentDateText = view.findViewById(R.id.veldedexPayPaymentDateText)
        dateLimitPaymentTextView = view.findViewById(R.id.dateLimitPaymentTextView)
        termsTextView = view.findViewById(R.id.deadLineFurnitureTimeTextView)
    }

    private fun loadCarouselTags(entry: ProductEntry) {
        // Sends "view_item_list" with a list id built as "Compra exitosa|LP|" plus the carousel
        // name, along with the item bundles from getListProducts.
        val bundle = Bundle()
        bundle.putString("item_list_id", "Compra exitosa|LP|" + entry.carouselName)
        bundle.putString("item_list_name", "LP|" + entry.carouselName)
        bundle.putParcelableArrayList("items", getListProducts(entry.catalogEntryView))
        analyticsViewModel.sendToFirebase("view_item_list", bundle)
    }

    private fun numberToDecimalParser(number: Double?): String {
        // Uses US symbols, comma grouping and at most two decimals with no trailing zeros:
        // 1234567.5 becomes "1,234,567.5" and 1299.0 becomes "1,299". A null number gives an empty
        // string.
        return if (number != null) {
            val symbols = DecimalFormatSymbols(Locale.US)
            DecimalFormat("#,###,###.##", symbols).format(number)
        } else {
            ""
        }
    }

    private fun observeCallThirdAccountActive() {
        // Starts the check, then shows the payments card while the returned LiveData is true and
        // hides it while it is false.
        creditViewModel.callThirdCreditActive()
        val thirdFunctionActive = creditViewModel.getThirdFunctionActive()
        thirdFunctionActive.observe(viewLifecycleOwner) {
            if (it)
                containerPayments.visibility = View.VISIBLE
            else
                containerPayments.visibility = View.GONE
        }
    }

    private fun observeDeleteAddressForGuest() {
        addressesViewModel.deletePersonContactLiveData.observe(viewLifecycleOwner) { }
    }

    private fun observeRegisterCredit() {
        // A true result hides the credit card except for guests, who still see it; a false result
        // or an error shows it. callRegisterCredit is issued from observeUserProfileFromDB.
        val registerCredit = homeViewModel.registerCredit
        registerCredit.observe(viewLifecycleOwner) {
            if (it) {
                containerCredit.visibility = View.GONE
                if (checkoutActivity.isGuest) {
                    containerCredit.visibility = View.VISIBLE
                }
            } else {
                containerCredit.visibility = View.VISIBLE
            }
        }
        val errorRegisterCredit = homeViewModel.errorRegisterCredit()
        errorRegisterCredit.observe(viewLifecycleOwner) {
            containerCredit.visibility = View.VISIBLE
        }
    }

    /**
     * When the profile's first name, last name and phone1 are all non-blank, asks for credit
     * registration, whose result observeRegisterCredit handles; otherwise shows the credit card
     * right away. A null profile changes nothing, and errors are only printed.
     */
    private fun observeUserProfileFromDB() {
        userProfileViewModel.getProfileDbLiveData.observe(viewLifecycleOwner) { state ->
            state.getProfile?.let { profile ->
                if (profile.firstName.trim().isNotEmpty() && profile.lastName.trim()
                        .isNotEmpty() && profile.phone1.trim().isNotEmpty()
                ) {
                    homeViewModel.callRegisterCredit()
                } else {
                    containerCredit.visibility = View.VISIBLE
                }
            }
            state.error?.printStackTrace()
        }
    }

    private fun onSuccessFindOrderById(findOrderByIdData: CardAddPaymentInstructionResponse) {
        // Keeps the response for later use and renders it at once.
        this.findOrderByIdData = findOrderByIdData
        setFindOrderByIdData()
    }

    // Sends the list tags of each carousel once, the first time it scrolls into view
    private fun carouselScrollListener(scrollBounds: Rect) =
        NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (carouselTempRV.getLocalVisibleRect(scrollBounds) && carouselTempRVIsVisible) {
                // getLocalVisibleRect is true while any part of the list is on screen. The flag is
                // cleared after the first such check, so the list event goes out only once.
                homeViewModel.recommendedExtra.value?.let { loadCarouselTags(it) }
                carouselTempRVIsVisible = false
            }
            if (bestSellerRecycler.getLocalVisibleRect(scrollBounds) && bestSellerRecyclerIsVisible) {
                homeViewModel.bestSeller.value?.let { loadCarouselTags(it) }
                bestSellerRecyclerIsVisible = false
            }
        }

    private fun onFindOrderByIdResponse(response: CardAddPaymentInstructionResponse?) {
        // Hides the progress dialog that onViewCreated shows before fetching; a null response then
        // leaves the screen as it was.
        checkoutActivity.hideProgressDialog()
        if (response != null) {
            onSuccessFindOrderById(response)
        }
    }

    private fun onFindOrderByIdError(error: DataError) {
        // Only hides the progress dialog; the error itself is not shown.
        checkoutActivity.hideProgressDialog()
    }

    private fun reLogin() {
        // Marks both cart preferences with "-1", sets the guest, GPS check and login window flags,
        // then logs out through the session view model. onViewCreated calls this when "isLogged"
        // is false.
        Helpers.setPrefe("getCart", "-1")
        Helpers.setPrefe("getCart_cache", "-1")
        Helpers.setPrefeBool("checkGPSPosition", true)
        Helpers.setPrefeBool("bInvitado", true)
        Helpers.setPrefe("getCart", "-1")
        Helpers.setPrefe("getCart_cache", "-1")
        Helpers.setPrefeBool("bMostrarVentanaLogin", true)
        sessionViewModel.callLogout()
    }

    private fun recommendedExtraError() {
        recommendedExtraContainer.visibility = View.GONE
    }

    private fun requestBestSellers() {
        // Requests the "App_Mas_Vendido" carousel for the stored store, city and carrier location,
        // then observes the result and error LiveData. LiveData hands its latest value to a new
        // observer, so registering after the call still delivers the result.
        val storeId: String = Helpers.getPrefe("storeid_default", "")
        val cityNumber: String = Helpers.getPrefe("num_ciudad", "")
        val carrierLocation: String = Helpers.getPrefe("carrier_location")
        homeViewModel.callBestSeller(Carousel(storeId, "App_Mas_Vendido", cityNumber, "", carrierLocation))
        val bestSeller = homeViewModel.bestSeller
        bestSeller.observe(viewLifecycleOwner) {
            initBestSellerCarousel(it)
        }
        val errorBestSeller = homeViewModel.errorBestSeller()
        errorBestSeller.observe(viewLifecycleOwner) {
            bestSellerError()
        }
    }

    private fun requestRecommendedExtra() {
        // Same request and observers as requestBestSellers, for the "App_recomendadosextra"
        // carousel.
        val storeId: String = Helpers.getPrefe("storeid_default", "")
        val cityNumber: String = Helpers.getPrefe("num_ciudad", "")
        val carrierLocation: String = Helpers.getPrefe("carrier_location")
        homeViewModel.callRecommendedExtra(Carousel(storeId, "App_recomendadosextra", cityNumber, "", carrierLocation))
        val recommendedExtra = homeViewModel.recommendedExtra
        recommendedExtra.observe(viewLifecycleOwner) {
            initRecommendedExtraCarousel(it)
        }
        val errorRecommendedExtra = homeViewModel.errorRecommendedExtra()
        errorRecommendedExtra.observe(viewLifecycleOwner) {
            recommendedExtraError()
        }
    }

    private fun requestStoragePermission() {
        // Either path calls requestPermissions with storagePermissionCode. The answer comes back
        // to onRequestPermissionsResult, which shares the ticket screenshot when permission is
        // granted.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                checkoutActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )) {
            //This is called if user has denied the permission before
            //In this case, a dialog explains why and asks for the permission again
            MaterialDialog.Builder(requireContext())
                .title(R.string.share_order_title)
                .content(R.string.share_order_content)
                .positiveColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
                .positiveText(R.string.ok_permission)
                .onPositive { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        storagePermissionCode
                    )
                }
                .negativeColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
                .negativeText(R.string.cancel_permission)
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            //This is called the first time when we are asking for permission
            //Here the user is asked for the permission, the string array contains the permission
            //and the int parameter is the request code we are passing for permission
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                storagePermissionCode
            )
        }
    }

    private fun resetPreferences() {
        // Sets the stored payment amounts to "0", the payment place to "NA", and the
        // initial-payment and card flags to false. thankYouPageTags calls this after
        // setOrderOverviewData has already read these values.
        Helpers.setPrefe("nPagoInicial", "0")
        Helpers.setPrefe("total_cargo_cuenta", "0")
        Helpers.setPrefe("nTotalCredito", "0")
        Helpers.setPrefe("ce_total_pago", "0")
        Helpers.setPrefe("cLugarPago", "NA")
        Helpers.setPrefeBool("bPagoInicial", false)
        Helpers.setPrefeBool("bTarjeta", false)
    }

    private fun setAddressData() {
        try {
            // A parse failure is printed and leaves the labels with their layout defaults. The
            // name label is set whenever parsing works, but the address lines only when street,
            // exterior number, neighborhood, city and state are all non-empty.
            purchaseAddress = Gson().fromJson(Helpers.getPrefe("direccion_compra", ""), Contact::class.java)
            this.deliveryAddressLabel.text = getUserNameFromDeliveryAddress()
            if(purchaseAddress.street.length > 0
                && purchaseAddress.numExt.isNotEmpty()
                && purchaseAddress.neighborhood.isNotEmpty()
                && purchaseAddress.cityName.isNotEmpty()
                && purchaseAddress.stateName.isNotEmpty()){
                // trimMargin strips the indent and the '|' prefix, giving the street line, a
                // newline, then the neighborhood with '@' removed. The zip code is not checked
                // before use.
                this.deliveryAddressTextView.text = """${purchaseAddress.street} #${purchaseAddress.numExt} 
                    |${purchaseAddress.neighborhood.replace("@", "")}""".trimMargin()
                this.addressLineTxt.text = """C.P. ${purchaseAddress.zipCode} ${purchaseAddress.cityName.replace("@", "")}, ${purchaseAddress.stateName.replace("@", "")}"""
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun setCardPaymentData() {
        // Shows the order data block and hides the initial-payment labels, since the whole amount
        // is paid by card.
        creditOrderDataContainer.visibility = View.VISIBLE
        initialPayWithText.visibility = View.GONE
        initialPaymentTypeText.visibility = View.GONE
        fullPaymentMethod = "Pago con tarjeta"
        shortPaymentMethod = "Tarjeta de crédito"

        // The stored card value is split on '-' and its last segment is used: "xxxx-1234" shows
        // "1234", and a value with no '-' is shown whole.
        val nCards = Helpers.getSecurePrefe("nTarjeta", "0")
        val separateCards = nCards.split("-")
        if(fromWebView) {
            payFormTypeText.text = requireActivity().getString(R.string.flow_card_name)
            val dataCard= checkoutViewModel.dataCardSerialized.value
            dataCard?.let {
                creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, it.lastFour)
            }

        } else if(fromCardList) {
            payFormTypeText.text =  requireActivity().getString(R.string.flow_card_name)
            val cardList = checkoutViewModel.cardList.value
            // getOrNull means an out-of-range cardSelected or a null list leaves the digits text
            // unchanged.
            val cardSelected = cardList?.cards?.getOrNull(checkoutViewModel.cardSelected)
            cardSelected?.let{
                creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, it.lastFour)
            }

        } else {
            payFormTypeText.text = requireActivity().getString(R.string.flow_card_american_express)
            // The last segment of the stored card value holds the last digits
            creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, separateCards[separateCards.size - 1])
        }
    }

    private fun setCartData() {
        try {
            getCart?.let { responseCart ->
                if(responseCart.totalProductQuantity.isNotEmpty()) {
                    // A quantity of "3.0" becomes "3" and reads "Subtotal (3 productos):"; a
                    // quantity of 1 uses the singular "producto".
                    val productQuantity = Integer.parseInt(responseCart.totalProductQuantity.replace(".0", ""))
                    subtotalTextView.text = "Subtotal (" + responseCart.totalProductQuantity.replace(".0", "") + " productos):"

                    if(productQuantity > 1) {
                        subtotalTextView.text = "Subtotal (" + productQuantity + " productos):"
                    } else {
                        subtotalTextView.text = "Subtotal (" + productQuantity + " producto):"
                    }
                }

                if (responseCart.grandTotal.isNotEmpty()) {
                    // Strips zero decimals before parsing: "1299.00000" turns into "1299.00" and
                    // then "1299", shown as "$1,299". "1299.50" is left as is and shown as
                    // "$1,299.5". grandTotal keeps the raw text.
                    val result = responseCart.grandTotal.replace(".00000", ".00")
                        .replace(".000", "")
                        .replace(".00", "")
                    subtotalQuantityTextView.text = "$" + numberToDecimalParser(result.toDouble())
                    grandTotal = responseCart.grandTotal
                }

                // The motorcycle banner shows when the first item's catEntField2 contains "3";
                // only the first item is checked.
                if(responseCart.orderItem.isNotEmpty()
                    && responseCart.orderItem[0].catalogEntryView.catEntField2.contains("3")
                ) {
                    thankPageMotorcycle.visibility = View.VISIBLE
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun setCashPaymentData() {
        // Shows the cash step with the place and due date from preferences. The due date is
        // written only when one is stored, and setExpirationDate can replace it later.
        steepThreeCashLinearLayout.visibility = View.VISIBLE
        fullPaymentMethod = "Pago en efectivo"
        shortPaymentMethod = "Efectivo"
        cashPaymentPlaceLabel.text = Helpers.getPrefe("cLugarPago", "NA")
        val establishmentDate = Helpers.getPrefe("fechaPagoEstablecimiento", "")
        if(establishmentDate.isNotEmpty()) {
            cashPaymentDueDate.text = formatEstablishmentDate(establishmentDate)
        }

        getCart?.let {
            if(it.grandTotal.isNotEmpty()) {
                val correctAmount = numberToDecimalParser(it.grandTotal.toDouble())
                // The grand total is formatted first and then passed to getCorrectTotalAmount, so
                // with a positive shipping cost the label shows the stored shipping-inclusive
                // total instead.
                cashPaymentTotalLabel.text = "$" + correctAmount?.let { getCorrectTotalAmount(it) }
            }
        }

        paymentInitialCashLinearLayout.visibility = View.VISIBLE
        paymentInitialCardLinearLayout.visibility = View.GONE
    }

    private fun setClickListeners() {
        // Confirm goes back to the home activity. Both share-ticket buttons go through the storage
        // permission check before sharing a screenshot of ticketView.
        this.confirmPurchaseBtn.setOnClickListener {
           checkoutActivity.goToHomeActivity() }

        this.shareAppButton.setOnClickListener { goToShareApp() }
        this.shareTicketByAddress.setOnClickListener { validateStoragePermission() }
        this.shareTicketByStore.setOnClickListener { validateStoragePermission() }
        this.containerPayments.setOnClickListener { goToPayments() }
        this.containerLoans.setOnClickListener { goToLoans() }
        this.containerCredit.setOnClickListener { goToCreditRequirements() }
    }

    private fun setCollaboratorData() {
        // Hides the credit and cash sections, shows the employee discount row and fills subtotal,
        // discount and totals from saleResume. A subtotal of "1000", discount of "100" and total
        // of "900" show as "$1,000", "-$100" and "$900".
        creditOrderDataContainer.visibility = View.GONE
        creditTermsLinearLayout.visibility = View.GONE
        steepThreeCashLinearLayout.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE

        totalPaymentTextView.text = getString(R.string.cart_cash_total)
        employeeDiscountLayout.visibility = View.VISIBLE
        payFormTypeText.text = requireActivity().getString(R.string.current_account)
        if (getCart != null) {
            //sale resume
            subtotalQuantityTextView.text = "$${numberToDecimalParser(getCart!!.saleResume.subtotal.toDouble())}"
            employeeDiscountTotalTextView.text =
                "-$${numberToDecimalParser(getCart!!.saleResume.discount.toDouble())}"
            cashTotalQuantityTextView.text = "$${numberToDecimalParser(getCart!!.saleResume.total.toDouble())}"
            totalPaymentQuantityTextView.text = "$${numberToDecimalParser(getCart!!.saleResume.total.toDouble())}"
        }
        // With "bCargoCombinado" set, the card section shows the card part of the payment from
        // "ce_total_pago", which must hold numeric text, along with the card digits chosen by the
        // visa flags. Otherwise the card labels are hidden.
        val cargoCombinadoBoolean = Helpers.getPrefeBool("bCargoCombinado", false)
        if (cargoCombinadoBoolean) {
            fullPaymentMethod = "Cuenta corriente y tarjeta de crédito/débito"
            shortPaymentMethod = "Cuenta corriente"
            //credit card
            val ce_total_pago = Helpers.getPrefe("ce_total_pago")
            paymentInitialImportTextView.text = "$${numberToDecimalParser(ce_total_pago.toDouble())}"
            val cardNumber = Helpers.getSecurePrefe("nTarjeta", "0")
            val lastFourNumbersCard = cardNumber.split("-").toTypedArray()
            if (fromWebView) {
                initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                // A null value skips the text update.
                val cardWeb = checkoutViewModel.dataCardSerialized.value
                cardWeb?.let {
                    creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, it.lastFour)
                }
            } else if (fromCardList) {
                initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                val cardList = checkoutViewModel.cardList.value
                cardList?.let {
                    val cardSelected = checkoutViewModel.cardSelected
                    // get on cards uses cardSelected as an index into the list held by cardList.
                    val card = it.cards?.get(cardSelected)
                    card?.let {
                        creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, card.lastFour)
                    }
                }
            } else {
                initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_american_express)
                creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, lastFourNumbersCard[lastFourNumbersCard.size - 1])
                // Only the stored-card branch fills the card deadline label, using
                // "cFechaVencimientoTarjeta".
                dateLimitInitialPaymentTextView.text = Helpers.getSecurePrefe("cFechaVencimientoTarjeta", "0")
            }
            paymentInitialCashLinearLayout.visibility = View.GONE
            paymentInitialCardLinearLayout.visibility = View.VISIBLE
        } else {
            fullPaymentMethod = "Colaborador con tarjeta de crédito/débito"
            shortPaymentMethod = "Tarjeta de crédito"
            initialPaymentTypeText.visibility = View.GONE
            lastCardNumbersText.visibility = View.GONE
            initialPayWithText.visibility = View.GONE
            creditCardLastNumbersText.visibility = View.GONE
        }
        // Runs last, so a "ce_total_pago" of exactly "0" overrides the method names chosen above.
        if (Helpers.getPrefe("ce_total_pago") == "0") {
            fullPaymentMethod = "Colaborador con cuenta corriente"
            shortPaymentMethod = "Cuenta corriente"
        }
    }

    private fun setCreditVeldedexData() {
        // Runs three setters in order, then fills the initial-payment block.
        // setDataThankYouPageCreditUser writes the initial amount into creditCardLastNumbersText;
        // the card branch overwrites it with card digits, and the cash branch with the payment
        // date or hides it. The electronic-money text returned in between is embedded in
        // fullPaymentMethod.
        setDataThankYouPageCreditUser()
        setTermsAndPaymentsCreditUser()
        val textVeldedexCredit = setElectronicDinerCreditUser()
        val initialPaymentBoolean = Helpers.getPrefeBool("bPagoInicial", false)
        if (initialPaymentBoolean) {
            val creditCardBoolean = Helpers.getPrefeBool("bTarjeta", false)
            if (creditCardBoolean) {
                //credit card
                paymentInitialImportTextView.text = "$${numberToDecimalParser(initialPayment.toDouble())}"
                val cardNumber = Helpers.getSecurePrefe("nTarjeta", "0")
                val lastFourNumbersCard = cardNumber.split("-").toTypedArray()
                when {
                    fromWebView -> {
                        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                        val cardWeb = checkoutViewModel.dataCardSerialized.value
                        cardWeb?.let {
                            creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, it.lastFour)
                        }
                    }
                    fromCardList -> {
                        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
                        val cardList = checkoutViewModel.cardList.value
                        cardList?.let {
                            val cardSelected = checkoutViewModel.cardSelected
                            val card = it.cards?.get(cardSelected)
                            card?.let {
                                creditCardLastNumbersText.text = getString(R.string.card_number_placeholder, card.lastFour)
                            }
                        }
                    }
                    else -> {
                        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_american_express)
                        if (lastFourNumbersCard.isNotEmpty()) {
                            creditCardLastNumbersText.text = requireActivity().getString(R.string.card_number_placeholder, lastFourNumbersCard[lastFourNumbersCard.size -1])
                        }
                    }
                }
                paymentInitialCashLinearLayout.visibility = View.GONE
                paymentInitialCardLinearLayout.visibility = View.VISIBLE
            } else {
                //cash
                fullPaymentMethod = "Crédito Veldedex$textVeldedexCredit con pago inicial en efectivo"
                initialPaymentTypeText.text = Helpers.getPrefe("cLugarPago", "NA")
                val establishmentPaydata = Helpers.getPrefe("fechaPagoEstablecimiento", "")
                if (establishmentPaydata.isNotEmpty()) {
                    lastCardNumbersText.text = requireActivity().getString(R.string.payment_thank_you_date)
                    creditCardLastNumbersText.text = formatEstablishmentDate(establishmentPaydata)
                } else {
                    lastCardNumbersText.visibility = View.GONE
                    creditCardLastNumbersText.visibility = View.GONE
                }
                paymentInitialCashTextView.text = "$${numberToDecimalParser(initialPayment.toDouble())}"
                paymentInitialCashLinearLayout.visibility = View.VISIBLE
                paymentInitialCardLinearLayout.visibility = View.GONE
            }
        } else {
            fullPaymentMethod = "Crédito Veldedex$textVeldedexCredit sin pago inicial"
        }
    }

    private fun setPaypalDataPayment() {
        // setOrderOverviewData calls this after the flow-specific setter, so its visibility
        // changes and total replace what that setter wrote. The total is the formatted cart grand
        // total, or the shipping-inclusive total when shipping is positive.
        payFormTypeText.text =
            requireActivity().getString(R.string.employee_paypal_method_button)
        steepThreeCashLinearLayout.visibility = View.GONE
        creditOrderDataContainer.visibility = View.VISIBLE
        creditTermsLinearLayout.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE
        totalPaymentTextView.text =
            getString(R.string.total_a_pagar)
        initialPayWithText.visibility = View.GONE
        initialPaymentTypeText.visibility = View.GONE
        lastCardNumbersText.visibility = View.GONE
        creditCardLastNumbersText.visibility = View.GONE
        cashPaymentDueDate.visibility = View.GONE
        dateLimitPaymentTextView.visibility = View.GONE
        val cart = checkoutViewModel.cart.value
        if (cart != null) {
            if (cart.grandTotal.isNotEmpty()) {
                totalPaymentQuantityTextView.text =
                    "$" + numberToDecimalParser(cart.grandTotal.toDouble())?.let {
                        getCorrectTotalAmount(
                            it
                        )
                    }
            }
        }
    }

    private fun setFindOrderByIdData() {
        // The cash total comes only from the first payment instruction's protocol data, while
        // every instruction is scanned for an expiration date. Any exception, including
        // findOrderByIdData not yet being assigned, is logged and skips the rest.
        try {
            if (findOrderByIdData.paymentInstruction.isNotEmpty()) {
                if (findOrderByIdData.paymentInstruction[0].protocolData.isNotEmpty()) {
                    setTotalCashPayment(findOrderByIdData.paymentInstruction[0].protocolData)
                }
                setExpirationDate(findOrderByIdData.paymentInstruction)
            }
        } catch (e: Exception) {
            Log.e("error", e.localizedMessage ?: "")
        }
    }

    private fun setExpirationDate(paymentInstructions: List<PaymentInstructionMember>) {
        if (paymentInstructions.isNotEmpty()) {
            for (instruction in paymentInstructions) {
                val protocolDirectory = instruction.protocolData
                // break leaves only the inner loop, so a later instruction with its own
                // "expirationDate" overwrites what an earlier one wrote.
                for (data in protocolDirectory) {
                    if (data.name.isNotEmpty()) {
                        if (data.name == "expirationDate") {
                            initPaymentDeadlineLabel.text = formatEstablishmentDate(data.value)
                            // The deadline label gets the reformatted date, but cashPaymentDueDate
                            // gets the raw value. Whether this method or setCashPaymentData writes
                            // that view last depends on whether the response was cached or
                            // fetched.
                            cashPaymentDueDate.text = data.value
                            break
                        }
                    }
                }
            }
        }
    }

    private fun setDataThankYouPageCreditUser() {
        // Shows the credit sections and labels the total as the credit total.
        shortPaymentMethod = "Crédito Veldedex"
        creditOrderDataContainer.visibility = View.VISIBLE
        creditTermsLinearLayout.visibility = View.VISIBLE
        steepThreeCashLinearLayout.visibility = View.GONE
        otherPayDataLinear.visibility = View.VISIBLE
        totalPaymentTextView.text = getString(R.string.credit_customer_total_credit)
        // Prefers creditTotal when it parses as a number; "abc" or "" falls back to totalToCredit.
        // A null LiveData leaves the total that setTotals wrote.
        val creditTotal = checkoutViewModel.creditTotal.value
        if (creditTotal != null) {
            if (creditTotal.isNotEmpty() && creditTotal.toDoubleOrNull() != null) {
                totalPaymentQuantityTextView.text =
                    "$" + numberToDecimalParser(creditTotal.toDouble())
            } else {
                totalPaymentQuantityTextView.text =
                    "$" + numberToDecimalParser(totalToCredit.toDouble())
            }
        }
        initialPaymentTypeText.text = requireActivity().getString(R.string.flow_card_name)
        creditCardLastNumbersText.text = "$" + numberToDecimalParser(initialPayment.toDouble())
    }

    private fun setDeliveryFreeData() {
        freeDeliveryTextView.text = requireActivity().getString(R.string.cart_free_delivery_detail)
        freeDeliveryTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
        deliveryAmountTextView.text = requireActivity().getString(R.string.cart_free_delivery_price)
        deliveryAmountTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
    }

    private fun setInitialPayData() {
        // First writes "$" plus the amount. A non-empty value that is not exactly "0" then gets a
        // "-$" form, and "0" gets the dollar placeholder: "500" shows "-$500". initialPayment must
        // be numeric, since this first write parses it before the empty check.
        firstPayQuantityTextView.text =
            "$" + numberToDecimalParser(initialPayment.toDouble())
        initialPayment.takeIf { it.isNotEmpty() }?.let {
            if (!initialPayment.contentEquals("0")) {
                firstPayQuantityTextView.text =
                    "-$" + numberToDecimalParser(initialPayment.toDouble())
            } else {
                firstPayQuantityTextView.text = getString(R.string.dollar_placeholder)
            }
        }

    }

    private fun setOrderViewCollaborator(bundle: Bundle) {
        // Fills the collaborator layout, then logs the purchase once. PayPal uses the cart grand
        // total, or 0 when it is empty; other payments use "ce_total_pago". BigDecimal needs
        // numeric text in each case.
        setCollaboratorData()
        if (!isProductUpdated && getCart != null) {
            if (checkoutViewModel.isPaypalFlow) {
                if (getCart?.grandTotal?.isNotEmpty() == true) {
                    facebookEvents.logPurchase(
                        BigDecimal(getCart?.grandTotal),
                        bundle,
                        getCart!!
                    )
                } else {
                    facebookEvents.logPurchase(
                        BigDecimal("0"),
                        bundle,
                        getCart!!
                    )
                }
            } else {
                facebookEvents.logPurchase(
                    BigDecimal(Helpers.getPrefe("ce_total_pago", "0")),
                    bundle,
                    getCart!!
                )
            }
            isProductUpdated = true
        }
    }

    private fun setOrderViewCredit(bundle: Bundle) {
        // Fills the credit layout and logs the purchase. The PayPal branch neither checks nor sets
        // isProductUpdated, so every call logs, using the grand total or 0. The other branch logs
        // totalToCredit once.
        setCreditVeldedexData()

        if (checkoutViewModel.isPaypalFlow) {
            getCart?.grandTotal?.takeIf { it.isNotEmpty() }?.let {
                facebookEvents.logPurchase(
                    BigDecimal(getCart?.grandTotal),
                    bundle,
                    getCart!!
                )
            } ?: facebookEvents.logPurchase(
                BigDecimal("0"),
                bundle,
                getCart!!
            )
        } else if (!isProductUpdated && getCart != null) {
            facebookEvents.logPurchase(BigDecimal(totalToCredit), bundle, getCart!!)
            isProductUpdated = true
        }
    }

    private fun setOrderViewDataGuest(isCardPayment: Boolean, bundle: Bundle) {
        // Hides the credit and cash sections and fills the card or cash block according to
        // isCardPayment. It then logs the purchase with the cart grand total once, when that total
        // is non-empty.
        creditOrderDataContainer.visibility = View.GONE
        creditTermsLinearLayout.visibility = View.GONE
        steepThreeCashLinearLayout.visibility = View.GONE
        otherPayDataLinear.visibility = View.GONE
        totalPaymentTextView.text = getString(R.string.total_a_pagar)
        if (isCardPayment) {
            setCardPaymentData()
        } else {
            setCashPaymentData()
        }
        if (getCart != null) {
            if (getCart?.grandTotal?.isNotEmpty()!! && !isProductUpdated) {
                facebookEvents.logPurchase(
                    BigDecimal(getCart?.grandTotal),
                    bundle,
                    getCart!!
                )
                isProductUpdated = true
            }
        }
    }

    //Método de pago Credito Veldedex
    private fun setElectronicDinerCreditUser(): String {
        var msgElectronicDiner = ""
        val electronicMoneyUsed = checkoutViewModel.electronicMoneyUsed.value
        if (electronicMoneyUsed != null) {
            // Any value other than exactly "0" counts as used, including an empty one; a null
            // LiveData leaves the text empty.
            msgElectronicDiner = if (electronicMoneyUsed != "0") {
                " con dinero electrónico"

            } else ""

        }
        val bTarjeta: Boolean? = Helpers.getPrefeBool(
            "bTarjeta",
            false
        )
        // fullPaymentMethod changes only when "bTarjeta" is true. For example, with "150" in
        // electronic money it becomes "Crédito Veldedex con dinero electrónico con pago inicial con
        // tarjeta". Otherwise it keeps its earlier value.
        if (bTarjeta == true) fullPaymentMethod =
            "Crédito Veldedex" + msgElectronicDiner + " con pago inicial con tarjeta"
        return msgElectronicDiner
    }

    private fun setEmptyCartPreference() {
        Helpers.setPrefe("getCart_cache", "-1")
        Helpers.setPrefe("getCart", "-1")
    }

    // Looks up the name of the cart item with the given part number
    private fun setProductName(partNumber: String): String {
        // The first matching part number wins; no cart or no match returns an empty string.
        val cart = checkoutViewModel.cart.value
        if (cart != null) {
            for (item in cart.orderItem) {
                if (partNumber == item.catalogEntryView.partNumber) {
                    return item.catalogEntryView.name
                }
            }
        }
        return ""
    }

    private fun setShippingChargeData(deliveryCharge: String) {
        // The shipping-inclusive total goes to the cash total view for flow "3" and to the total
        // payment view otherwise, shown as stored with no number formatting; a null value leaves
        // both views alone. The delivery labels then turn black, with the charge shown through
        // cart_price_holder.
        checkoutViewModel.cartTotalWithSipping.value?.let {
            if (flowType == "3") {
                cashTotalQuantityTextView.text = "$$it"
            } else {
                totalPaymentQuantityTextView.text = "$$it"
            }
        }


        freeDeliveryTextView.text = requireActivity().getString(R.string.delivery_label)
        freeDeliveryTextView.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.colorBlack)
        )


        deliveryAmountTextView.text =
            requireActivity().getString(R.string.cart_price_holder, deliveryCharge)
        deliveryAmountTextView.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.colorBlack)
        )
    }

    private fun setTerms() {
        // Shows "cPlazo" followed by " quincenas", with "-1" as the default passed to getPrefe.
        termsTextView.text = "${Helpers.getPrefe("cPlazo", "-1")} quincenas"
    }

    private fun setTermsAndPaymentsCreditUser() {
        // Payment days and amounts are shown as stored, so "15" gives "Día 15 de cada mes". Each
        // card is visible only when its item list is non-empty.
        dayPaymentClothesTextView.text = "Día ${Helpers.getPrefe("cFechaAbonoRopa", "")} de cada mes"
        furniturePaymentTextView.text =
            "Día ${Helpers.getPrefe("cFechaAbonoMuebles", "")} de cada mes"

        numberPaymentClothes.text = "$${Helpers.getPrefe("nPagoRopa", "0")}"
        numberPaymentFurnitureTextView.text = "$${Helpers.getPrefe("nPagoMuebles", "0")}"


        if (clothesArray.isEmpty()) {
            clothesCardView.visibility = View.GONE
        } else {
            clothesCardView.visibility = View.VISIBLE
        }

        if (furnitureArray.isEmpty()) {
            furnitureCardView.visibility = View.GONE
        } else {
            furnitureCardView.visibility = View.VISIBLE
        }

        if (marketplaceArray.isNotEmpty()) {
            // When the marketplace items add up to at least 650, the pay card and warning show.
            // Their amount and date are filled only when creditCalc holds a value.
            if (validateMarketplaceItemValue(marketplaceArray)) {
                veldedexPayCard.visibility = View.VISIBLE
                veldedexPayWarning.visibility = View.VISIBLE
                checkoutViewModel.creditCalc.value?.let { result ->
                    veldedexPayAmountText.text =
                        getString(R.string.cart_price_holder, result.veldedexPayPayment)
                    veldedexPayPaymentDateText.text = result.veldedexPayDate
                }
            }
        }

    }

    private fun setTotalCashPayment(orderProtocolData: List<ProtocolData>) {
        if (orderProtocolData.isNotEmpty()) {
            for (itemProtocolData in orderProtocolData) {
                if (itemProtocolData.name.length > 0) {
                    // The first "PAYMENT_TOTAL_CASH" entry replaces the subtotal that setCartData
                    // wrote, so "1299.5" shows "$1,299.5". Its value must parse as a number.
                    if (itemProtocolData.name == "PAYMENT_TOTAL_CASH") {
                        subtotalQuantityTextView.text =
                            "$${numberToDecimalParser(itemProtocolData.value.toDouble())}"
                        return
                    }
                }
            }
        }
    }

    private fun setTotals() {

        // Starts with the credit total. Flows "1" and "3" then hide the discount row and show the
        // grand total in both total views. For "3", setDataThankYouPageCreditUser can later
        // replace the total with creditTotal.
        totalPaymentTextView.text = getString(R.string.total_a_credito)
        totalPaymentQuantityTextView.text =
            "$${numberToDecimalParser(totalToCredit.toDouble())}"

        if (flowType == "1" || flowType == "3") {
            employeeDiscountLayout.visibility = View.GONE
            cashTotalQuantityTextView.text = "$${numberToDecimalParser(grandTotal.toDouble())}"
            totalPaymentQuantityTextView.text = "$${numberToDecimalParser(grandTotal.toDouble())}"

        }

    }

    private fun setViewsFinancialOptions() {
        fetchUserProfileFromDB()
        // Loans are hidden for customers without a client type and for collaborators
        if (customer.isNotEmpty() && validateUserType()
                .clientType.toString().isEmpty() || checkoutActivity.isCollaborator
        ) {
            // && binds tighter than ||, so loans hide either for a non-empty customer whose
            // clientType text is empty or for any collaborator. With an empty customer,
            // validateUserType is never called.
            containerLoans.visibility = View.GONE
        }
        // This check runs afterwards, so "prestamo" set to true for a non-guest shows loans even
        // where the first check hid them.
        if (Helpers.getPrefeBool("prestamo", false) && !checkoutActivity.isGuest) {

            containerLoans.visibility = View.VISIBLE
        }
    }

    private fun showPurchaseCompletedSurvey() {
        // Runs the survey request in lifecycleScope, so it is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            purchaseCompletedSurveyRequest()
        }
    }

    private fun showRateDialog() {
        try {
            // Builds the rating dialog with a transparent, wrap-content window. closeModalBtn
            // dismisses it and starts the survey; laterBtn dismisses it, opens the store page and
            // starts the survey; cancelling only dismisses. The dialog is shown only when its
            // custom view exists, and any exception is printed instead.
            val materialDialog = MaterialDialog.Builder(requireActivity())
                .customView(R.layout.rate_app_custom_dialog, true)
                .build()
            materialDialog.setOnCancelListener { materialDialog.dismiss() }
            val view: View? = materialDialog.customView

            if (materialDialog.window != null) {
                materialDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(materialDialog.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                materialDialog.window!!.attributes = layoutParams
            }

            if (view != null) {
                val laterBtn = view.findViewById<Button>(R.id.saveProfileInfoBtn)
                val closeModalBtn = view.findViewById<ImageButton>(R.id.closeModalBtn)
                val rateStarsAnimLottie =
                    view.findViewById<LottieAnimationView>(R.id.rateStarsAnimLottie)
                rateStarsAnimLottie.playAnimation()
                val handler = Handler(Looper.getMainLooper())
                rateStarsAnimLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Replays the stars each time the animation ends, posting to the main
                        // looper, so they loop while the dialog is up.
                        handler.post { rateStarsAnimLottie.playAnimation() }
                    }
                })

                closeModalBtn.setOnClickListener {
                    materialDialog.dismiss()
                    showPurchaseCompletedSurvey()
                }

                laterBtn.setOnClickListener {
                    materialDialog.dismiss()
                    goToReviewApp(requireActivity())
                    showPurchaseCompletedSurvey()
                }
                materialDialog.show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun thankYouPageTags(
        it: ResponseCart,
        deAmount: String,
        deAvailable: String,
        currentAccountMargin: String
    ) {
        // Sends "compraFinalizada" with event type "s" only when both collaboratorMarginPurchase
        // and initialPaymentProposed hold values; resetPreferences runs afterwards either way.
        checkoutViewModel.collaboratorMarginPurchase.value?.let { margin ->
            checkoutViewModel.initialPaymentProposed.value?.let { proposed ->
                val bundle = Bundle()
                bundle.putString("nav_ruta", "/compra-finalizada/exito")
                bundle.putString("nav_tipoevento", "s")



                bundle.putString("carrito_id", it.orderId)
                bundle.putString("carrito_monto", it.saleResume.total)
                bundle.putString(
                    "metodoPago",
                    checkoutViewModel.fullPaymentMethod
                )


                // PayPal orders report the cart total and no current-account charge. Other orders
                // report "0" for PayPal and the stored "total_cargo_cuenta".
                val paypalTotal =
                    if (checkoutViewModel.isPaypalFlow) getCart!!.saleResume.total else "0"

                bundle.putString("paypal_monto", paypalTotal)
                bundle.putString("flujo_pago", checkoutViewModel.flowPayment)
                bundle.putString("efectivo_monto", checkoutViewModel.cashAmount)
                bundle.putString("efectivo_afliliado", checkoutViewModel.cashAffiliate)
                bundle.putString("tdcd_monto", checkoutViewModel.tdTcAmount)
                bundle.putString(
                    "cuenta_corriente",
                    if (checkoutViewModel.isPaypalFlow) "0" else Helpers.getPrefe(
                        "total_cargo_cuenta",
                        "0"
                    )
                )
                // Totals are truncated to whole numbers, so 1234.9 gives "1234"; exactly 0.0 is
                // reported as "NA".
                bundle.putString(
                    "montoPC",
                    if (checkoutViewModel.totalCop == 0.0) "NA" else checkoutViewModel.totalCop.toInt()
                        .toString()
                )
                bundle.putString(
                    "montoMP",
                    if (checkoutViewModel.totalMkp == 0.0) "NA" else checkoutViewModel.totalMkp.toInt()
                        .toString()
                )
                bundle.putString("CCMonto", totalToCredit)
                bundle.putString(
                    "CCPagoInicial",
                    checkoutViewModel.paymentInitialAmount
                )
                bundle.putString("pago_inicial_monto", proposed)
                bundle.putString("DEMonto", deAmount.ifEmpty { "0" })
                bundle.putString("DEDisponible", deAvailable)
                bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
                bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""))
                bundle.putString("prod_lista_cop", checkoutViewModel.productsCop)
                bundle.putString("prod_lista_mkp", checkoutViewModel.productsMkp)
                bundle.putString(
                    "margen_cuenta_corriente",
                    currentAccountMargin
                )
                bundle.putString("margen_compra", margin)
                bundle.putString("DEAdquirido", "NA")
                analyticsViewModel.sendToFirebase("compraFinalizada", bundle)
            }
        }
        resetPreferences()

    }

    // True when the marketplace item prices add up to at least 650
    private fun validateMarketplaceItemValue(itemMarketplaceArray: ArrayList<CartOrderItem>): Boolean {
        var total = 0
        for (item: CartOrderItem in itemMarketplaceArray) {
            // Each price must be an integer followed by ".00000" or nothing. "400.00000" and
            // "300.00000" add up to 700, which passes; any other decimal text fails toInt.
            total += item.orderItemPrice.replace(".00000", "").toInt()
        }
        return total >= 650
    }

    private fun validateMoneyElectronic() {
        // Shows the electronic money used as "$" plus the raw value, so "150" gives "$150". "" or
        // "0" hides the row, and a null LiveData leaves it as laid out.
        checkoutViewModel.electronicMoneyUsed.value?.let { electronicMoneyUsed ->
            if (electronicMoneyUsed.isNotEmpty() && electronicMoneyUsed!= "0") {
                elecMoneyConstraintLayout.visibility = View.VISIBLE
                elecMoneyQuantityTextView.text = "$$electronicMoneyUsed"

            } else {
                elecMoneyConstraintLayout.visibility = View.GONE
            }

        }

    }

    private fun validateShippingData() {
        // A shippingCost that parses to a positive integer shows the charge; "0" or "" shows free
        // delivery, and a null LiveData changes neither.
        checkoutViewModel.shippingCost.value?.let { shippingCost ->
            if (shippingCost.isNotEmpty() && shippingCost.toInt() > 0) {
                setShippingChargeData(shippingCost)
            } else {
                setDeliveryFreeData()
            }
        }
    }

    private fun validateStoragePermission() {
        // The event is sent before the permission check, so every tap is logged whether or not
        // sharing follows.
        genericEventTags("Compartir orden")
        if (ContextCompat.checkSelfPermission(requireContext(), READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ScreenShotUtils().shareScreenShot(requireActivity(), ticketView)
        } else {
            requestStoragePermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each argument is asserted non-null. Without arguments the block is skipped and the three
        // strings stay empty.
        arguments?.let {
            val data = it.getString("findOrderByIdData")
            findOrderByIdObject = data!!
            val toAddress = it.getString("toAddressList")
            toAddressObject = toAddress!!
            val toStore= it.getString("toStoreList")
            toStoreObject = toStore!!
        }
        activity?.let {
            // All four view models come from the activity's provider, so they share state with the
            // rest of checkout. The host must be a CheckoutActivity for the cast below.
            checkoutViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
            homeViewModel = ViewModelProvider(it).get(HomeViewModel::class.java)
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
            creditViewModel = ViewModelProvider(it).get(CreditViewModel::class.java)
            checkoutActivity = activity as CheckoutActivity
        }
        // Clears the stored "cardToken" each time this fragment is created.
        Helpers.setPrefe("cardToken", "")
        findOrderByIdRequest = FindOrderByIdRequest().apply {
            storeId = Helpers.getPrefe("storeid_default", "")
            orderId = Helpers.getPrefe("orderId", "")
            typeContent = "paymentInstruction"
        }
        // The amounts read here are used later by setInitialPayData, setTotals and the credit
        // setters.
        initialPayment = Helpers.getPrefe("nPagoInicial", "0")
        totalToCredit = Helpers.getPrefe("nTotalCredito", "0")
        facebookEvents = FacebookEvents()
        try {
            // A parse failure leaves getCart null and the three item lists empty, so the
            // product-type payment cards stay hidden.
            getCart = Gson().fromJson(Helpers.getPrefe("getCartNew", ""), ResponseCart::class.java)
            initClothesAndFurnitureData(getCart!!.orderItem)
        }catch (all: Exception){
            all.printStackTrace()
        }
        // Uses checkoutActivity outside the activity block, so onCreate relies on the fragment
        // already being attached.
        checkoutActivity.isThankYouPageVisible = true

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_thank_you_page, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            checkoutActivity.finish()
        }catch (all: Throwable){
            all.printStackTrace()
        }

    }

    /**
     * Order matters here. The visa flags are read before any card setter, views are bound before
     * use, and flowType is set before setTotals. setOrderOverviewData runs after setTotals and
     * setInitialPayData, so its flow setters overwrite those defaults. Analytics go out near the
     * end, once the shared cart values are present.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkoutViewModel.visaUserFlow.value?.let { visaFlow ->
            fromCardList = visaFlow.fromVisaCardList
            fromWebView = visaFlow.fromVisaWebView
        }
        initViews(view)
        observeDeleteAddressForGuest()
        initViewObjects()
        deleteAddressGuest()
        observeCallThirdAccountActive()
        validateMoneyElectronic()
        setTerms()
        flowType = Helpers.getPrefe("nTipoFlujo", "")
        setCartData()
        setTotals()
        initRecyclerViews()
        setEmptyCartPreference()
        // A cached payment-instruction response is used as is. Otherwise a progress dialog is
        // shown and the order is fetched, with the result arriving in the findOrderById observer
        // below.
        checkoutActivity.cardAddPaymentInstructionResponse?.let { cardAddPaymentInstructionResponse ->
            findOrderByIdData = cardAddPaymentInstructionResponse
            setFindOrderByIdData()
        } ?: run {
            checkoutActivity.showProgressDialog(
                "Preparando orden",
                "Obteniendo informaci\u00f3n"
            )
            checkoutViewModel.callFindOrderByID(findOrderByIdRequest)
        }
        // Both observers use the activity-scoped view model, so any value it already holds is
        // delivered on registration and rendered again.
        checkoutViewModel.findOrderById.observe(viewLifecycleOwner) { response ->
            onFindOrderByIdResponse(response)
        }
        checkoutViewModel.error.observe(viewLifecycleOwner) { response ->
            onFindOrderByIdError(response)
        }
        setClickListeners()
        setInitialPayData()
        setOrderOverviewData()
        setAddressData()
        showRateDialog()
        cartAbandonedTags()
        requestBestSellers()
        requestRecommendedExtra()
        observeUserProfileFromDB()
        observeRegisterCredit()
        setViewsFinancialOptions()
        // The purchase tags need the cart, electronic money used and available, and the
        // current-account margin all to be non-null; the AppsFlyer event needs only the cart.
        checkoutViewModel.cart.value?.let { cart ->
            checkoutViewModel.electronicMoneyUsed.value?.let { electronicMoneyUsed ->
                checkoutViewModel.electronicMoneyAvailable.value?.let { electronicMoneyAvailable ->
                    checkoutViewModel.currentAccountMargin.value?.let { currentAccountMargin  ->
                        thankYouPageTags(cart, electronicMoneyUsed, electronicMoneyAvailable, currentAccountMargin)
                    }
                }
            }
            appsFlyerPurchaseEvent(cart)
        }
        orderTextView.text = Helpers.getPrefe("orderId", "")
        // A session that is not logged in is turned back into a guest session through reLogin.
        if (!Helpers.getPrefeBool("isLogged", false)){
            reLogin()
        }
        val scrollBounds = Rect()
        tyPageScrollView.getHitRect(scrollBounds)
        tyPageScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->

        })
        // Records a "TCRCompra" user event with Instabug.
        Instabug.logUserEvent("TCRCompra")
    }

    fun setOrderOverviewData() {
        // Parameters for facebookEvents.logPurchase: currency MXN and content type product.
        val parameters = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "MXN")
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
        }
        val isCard = Helpers.getPrefeBool("bTarjeta", false)
        // Routes by "nTipoFlujo": "1" goes to setOrderViewDataGuest with the card flag, "2" to
        // setOrderViewCollaborator and "3" to setOrderViewCredit; any other value fills no payment
        // layout. Shipping and then the PayPal overlay follow, in that order.
        Helpers.getPrefe("nTipoFlujo")?.let { flowType ->
            when (flowType) {
                "1" -> setOrderViewDataGuest(isCard, parameters)
                "2" -> setOrderViewCollaborator(parameters)
                "3" -> setOrderViewCredit(parameters)
            }
        }
        validateShippingData()
        if (checkoutViewModel.isPaypalFlow) {
            setPaypalDataPayment()
        }
    }

    fun validateUserType(): User {
        // Parses the customer JSON, stored when the fragment was built, with the shared
        // Helpers.gson instance.
        return Helpers.gson.fromJson(customer, User::class.java)
    }

    override fun onCarouselItemPressed(product: CatalogEntry, position: Int, carouselName: String) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Shares the screenshot only when the first result is a grant. An empty result array, as
        // from a cancelled request, falls through to the toast.
        if (requestCode == storagePermissionCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScreenShotUtils().shareScreenShot(requireActivity(), ticketView)
            } else {
                Toast.makeText(requireContext(), getString(R.string.permission_description), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume: sets the toolbar title, shows the home button, turns off the up and
        // home display options and hides the checkout stepper.
        checkoutActivity.toolbarLabel?.text = getString(R.string.thank_you_page_label)
        checkoutActivity.homeButton.visibility = View.VISIBLE
        checkoutActivity.actionBar.setDisplayHomeAsUpEnabled(false)
        checkoutActivity.actionBar.setDisplayShowHomeEnabled(false)
        checkoutActivity.hideStepper()
    }
}
