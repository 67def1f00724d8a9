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

@AndroidEntryPoint
class ThankYouPageFragment : Hilt_ThankYouPageFragment(), ProductCarouselAdapter.CarouselAdapterListener {

    companion object {
        private const val FIND_ORDER_BY_ID_DATA = "findOrderByIdData"
        private const val TO_ADDRESS_LIST = "toAddressList"
        private const val TO_STORE_LIST = "toStoreList"

        /**
         * Creates the fragment without arguments, so none of the keys are present in its
         * arguments.
         */
        fun newInstance() = ThankYouPageFragment()
        /**
         * The three strings are stored under the companion keys. Reading them back must use the
         * same constants.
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

    private lateinit var checkoutViewModel: CheckoutViewModel
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    private val sessionViewModel: SessionViewModel by viewModels()
    private lateinit var creditViewModel: CreditViewModel
    private val addressesViewModel: AddressesViewModel by viewModels()
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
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
     * Starts at "0" rather than empty, so it holds a number before any cart total is known.
     */
    private var grandTotal = "0"
    private var getCart: ResponseCart? = null

    private var findOrderByIdObject = ""
    private var toAddressObject = ""
    private var toStoreObject = ""
    private var flowType = ""
    private lateinit var findOrderByIdData: CardAddPaymentInstructionResponse
    private var clothesArray: ArrayList<CartOrderItem> = arrayListOf()
    private var furnitureArray: ArrayList<CartOrderItem> = arrayListOf()
    private var marketplaceArray: ArrayList<CartOrderItem> = arrayListOf()

    private lateinit var purchaseAddress: Contact
    /**
     * Read once, when the fragment object is constructed, and not refreshed afterwards.
     */
    private val customer: String = Helpers.getPrefe("cliente", "")

    private var findOrderByIdRequest = FindOrderByIdRequest()
    private var storagePermissionCode = 1
    private var carouselTempRVIsVisible : Boolean = true
    private var bestSellerRecyclerIsVisible : Boolean = true
    private var fullPaymentMethod : String = ""
    private var shortPaymentMethod : String = ""
    private var fromCardList : Boolean = false
    private var fromWebView : Boolean = false
    private var isProductUpdated : Boolean = false

    private fun appsFlyerPurchaseEvent(cart: ResponseCart) {
        // A cart with no items logs no purchase event.
        if (cart.orderItem.isNotEmpty()) {
            val revenue: Int
            val price = ArrayList<Int>()
            val contentName = ArrayList<String>()
            val contentId = ArrayList<String>()
            val contentType = ArrayList<String>()
            val quantity = ArrayList<Int>()
            var prodDescuento = 0
            val currency = "MXN"

            // An empty grandTotal reports revenue 0. Any other value must parse as a number, and
            // it is truncated, not rounded: "1499.90" gives 1499.
            revenue = if (cart.grandTotal.isNotEmpty()) {
                cart.grandTotal.toDouble().toInt()
            } else {
                0
            }

            // map is used only for its side effects on the lists, which stay index-aligned per
            // order item.
            cart.orderItem.map {
                val idObject = it.catalogEntryView
                var type = idObject.partNumber.split("-")[0]
                // Only the "IR" and "IM" prefixes are classified. Any other prefix, marketplace
                // ones included, is reported as "NA".
                type = if (type == "IR") "ROPA" else if (type == "IM") "MUEBLE" else  "NA"
                val id = idObject.partNumber.split("-")
                // Builds the reported product id from partNumber. Every "I" in the first segment
                // becomes "P", then "PMKP" is cut to "MKP". "IR-1234" gives "PR-1234" and
                // "IMKP-55" gives "MKP-55". partNumber must contain a "-", or id[1] throws.
                val idFinal = (id[0].replace("I", "P") + "-" + id[1]).replace("PMKP", "MKP")

                // The per-unit price is truncated to a whole number the same way as revenue.
                price.add(getProductPrice(idObject.price).toInt())
                contentName.add(idObject.name)
                contentId.add(idFinal)
                contentType.add(type)
                quantity.add(it.mutableQuantity)

                // An item counts as discounted when its first two price entries differ.
                // prodDescuento only ever goes from 0 to 1, so a single discounted item marks the
                // whole purchase.
                if(idObject.price.size > 1){
                    // getOrNull(0) cannot be null here, because the size check above guarantees at
                    // least two entries.
                    if(idObject.price.getOrNull(0)?.value != idObject.price[1].value){
                        prodDescuento = 1
                    }
                }
            }

            val eventValue: MutableMap<String, Any> = HashMap()
            // The lists are passed whole. Revenue and the discount flag are whole numbers, and
            // RECEIPT_ID carries the cart's orderId.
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

    private fun bestSellerError(){
        bestSellerContainer.visibility = View.GONE
    }

    private fun cartAbandonedTags(){
        // Tags arrive asynchronously in the callback, and tags may be null. The product image tag
        // is removed only when a product name tag exists, so the two are cleared together.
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

    private fun deleteAddressGuest(){
        val bInvitado = Helpers.getPrefeBool("bInvitado", false)
        // Runs only for guest sessions. It removes the "domicilio" contact tied to the stored
        // default store id.
        if(bInvitado){
            addressesViewModel.deletePersonContact(DeletePersonContact(Helpers.getPrefe("storeid_default"), "domicilio"))
        }
    }

    private fun fetchUserProfileFromDB() {
        userProfileViewModel.getProfileDb()
    }

    private fun formatEstablishmentDate(dateString: String): String {
        var formattedDate = dateString
        try {
            Log.d("DATE_NOT_FORMATTED: ", dateString)
            val dateToFormat = dateString
            // SimpleDateFormat is created per call, so no instance is shared across threads.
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
            // Input is expected as yyyy-MM-dd and is rendered as day/abbreviated month/two-digit
            // year with Spanish (Mexico) month names. If parsing fails, date stays null and the
            // input string is returned unchanged.
            formattedDate = meses ?: dateString
        } catch (e: Exception) {

        }

        return formattedDate
    }

    private fun genericEventTags(label: String){
        val eventTags = Bundle()
        eventTags.putString("nav_ruta", "/compra-finalizada/exito")
        eventTags.putString("nav_tipoevento", "i")
        eventTags.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        // Stored city names use "+" for spaces, so they are restored before sending.
        eventTags.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+"," "))
        // getCart must be set before this runs, or the !! throws. Both the cart total and the cart
        // id come from the same cart.
        eventTags.putString("carrito_monto", getCart!!.saleResume.total)
        eventTags.putString("carrito_id", getCart!!.orderId)
        eventTags.putString("interaccion_nombre", label)

        analyticsViewModel.sendToFirebase("compraFinalizada", eventTags)
    }

    private fun getCorrectTotalAmount(originalTotal: String): String {
        // Reads the current LiveData value only, so a shipping cost not yet loaded counts as none.
        val shippingCost = checkoutViewModel.shippingCost.value
        return if (shippingCost != null && shippingCost.isNotEmpty() &&
            shippingCost.toInt() > 0) {
            checkoutViewModel.cartTotalWithSipping.value ?: originalTotal
        } else {
            originalTotal
        }
    }

    /**
     * The parameter is a list of catalog entries despite its name. The result has one Bundle per
     * entry, in the same order.
     */
    private fun getListProducts(grandTotal : List<CatalogEntry>): ArrayList<Parcelable> {
        val listItems = arrayListOf<Parcelable>()
        grandTotal.map {
            listItems.add(
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, it.partNumber)
                    // Names longer than 99 characters are cut to their first 99. This keeps them
                    // within the Firebase Analytics parameter value length limit. Shorter names
                    // are not sent as is; the value comes from setProductName on the part number.
                    if(it.name.length > 99) {
                        putString(FirebaseAnalytics.Param.ITEM_NAME, it.name.substring(0, 99))
                    }else{
                        putString(FirebaseAnalytics.Param.ITEM_NAME, setProductName(it.partNumber))
                    }
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it.catEntField2)
                    putString(FirebaseAnalytics.Param.ITEM_VARIANT, "NA")
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, "NA")
                    // Reads the second price entry, so every entry needs at least two prices. The
                    // decimals are dropped before conversion: "1299.90" gives 1299.0.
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
        // gives 799.0. A usage with no entry stays 0.0 and is compared as such. If a usage appears
        // more than once, the last entry wins.
        return if (offerPrice < displayPrice) offerPrice else displayPrice
    }

    private fun getUserNameFromDeliveryAddress(): String{
        return when {
            // Recipient names take precedence over the contact's own names. Each pair is used only
            // when both parts are non-empty. purchaseAddress must be initialized before this call.
            purchaseAddress.nameRecipient.isNotEmpty() && purchaseAddress.surnameRecipient.isNotEmpty() -> {
                "${purchaseAddress.nameRecipient} ${purchaseAddress.surnameRecipient}"
            }
            purchaseAddress.firstName.isNotEmpty() && purchaseAddress.lastName.isNotEmpty() -> {
                "${purchaseAddress.firstName} ${purchaseAddress.lastName}"
            }
            else -> {
                // Shown when neither name pair is complete.
                getString(R.string.error_not_found_delivery_user)
            }
        }
    }

}
