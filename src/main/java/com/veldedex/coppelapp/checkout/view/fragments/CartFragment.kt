/*
 * Shows the checkout cart: it loads the cart through the shared CheckoutViewModel, renders items,
 * totals, shipping state and alert banners, and falls back to an empty-cart view with a
 * recommendation carousel. Edits from the list and the impulse carousel set one pending flag
 * (saveItem, deleteItem or updateItem) before an update request, and the cart observer in getCart
 * consumes it on the next response. Each shown cart passes through validateCartResponse, and its
 * shortage check is the step that re-enables payment. Preferences carry city, store, cached cart
 * and site-to-store data, and most actions send Firebase bundles built from the current cart.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.BuildConfig
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.veldedex.coppelapp.cart.viewmodel.CartViewModel
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.CartPrice
import com.veldedex.coppelapp.checkout.model.cart.InventorByUniqueId
import com.veldedex.coppelapp.checkout.model.cart.InventorByUniqueIdRequest
import com.veldedex.coppelapp.checkout.model.cart.ItemProperties
import com.veldedex.coppelapp.checkout.model.cart.RequestCart
import com.veldedex.coppelapp.checkout.model.cart.RequestUpdateCart
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.cart.SaveForLaterRequestData
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.view.getSku
import com.veldedex.coppelapp.checkout.view.removeLastChar
import com.veldedex.coppelapp.checkout.view.adapters.CartItemsAdapter
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.observeAnswer
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment
import com.veldedex.coppelapp.commons.ui.modal.AddingProductModal
import com.veldedex.coppelapp.commons.ui.modal.ModifyCartProductModal
import com.veldedex.coppelapp.commons.ui.modal.ProductWOExistencesModal
import com.veldedex.coppelapp.commons.ui.modal.ReLoginErrorModal
import com.veldedex.coppelapp.database.saveForLater.SaveForLater
import com.veldedex.coppelapp.extension.onVisibleItem
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.helpers.Helpers.getPrefe
import com.veldedex.coppelapp.helpers.Helpers.getPrefeBool
import com.veldedex.coppelapp.helpers.Helpers.gson
import com.veldedex.coppelapp.helpers.Helpers.setPrefe
import com.veldedex.coppelapp.helpers.Helpers.setPrefeBool
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.CatalogPrice
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.product.model.ProductOrderItem
import com.veldedex.coppelapp.product.model.ProductSku
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.ApiResponse
import com.veldedex.coppelapp.saveForLater.data.remote.request.ProductSaveForLater
import com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView.SaveForLaterViewModel
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import com.onesignal.OneSignal
import app.ui.binding.CartFragmentBinding2 as CartFragmentBinding
import kotlinx.coroutines.launch
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

/**
 * Must be hosted by CheckoutActivity, because initViewBinding casts the activity to it. It
 * implements ImpulseCarouselFragment.CarouselFragmentListener so that the impulse carousel can
 * report added products and visible lists back to this screen.
 */
class CartFragment : Hilt_CartFragment(), ImpulseCarouselFragment.CarouselFragmentListener {

    /**
     * Copied from saleResume.amountMin in validateIfIsNecessaryChargeShipping and passed on as
     * text to the shipping alert.
     */
    private var amountMin: Int = 0
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var carouselViewModel: CarouselViewModel
    private lateinit var cartViewModel: CartViewModel
    private var cartAdapter: CartItemsAdapter? = null
    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var creditViewModel: CreditViewModel
    /**
     * deleteItem, saveItem and updateItem mark which kind of cart update is in flight. Each is set
     * before callUpdateCart and cleared by the cart observer in getCart. While any of them is
     * true, setActivePayButton keeps the pay button disabled.
     */
    private var deleteItem: Boolean = false
    private var errorAddingProductModal: AddingProductModal? = null
    private var errorModifyCartProductModal: ModifyCartProductModal? = null
    private var hasLoans: Boolean = false
    /**
     * Position of the item being saved for later. addOnSaveForLater stores it, and it is passed on
     * to updateItem when the save succeeds.
     */
    private var indexDelete: Int = 0
    private var itemIndex: Int = 0
    /**
     * Non-null only between initViewBinding and onDestroyView; read it through binding.
     */
    private var mBinding: CartFragmentBinding? = null
    private lateinit var reLoginErrorModal: ReLoginErrorModal
    /**
     * Built in initCartData with the default store id. callCart and the retry in getCart send it,
     * so initCartData has to run before the first callCart, or the lateinit read throws.
     */
    private lateinit var requestCart: RequestCart
    private var saveItem: Boolean = false
    /**
     * Copied from saleResume.shippingCost when a shipping charge may apply.
     */
    private var shippingCost: Int = 0
    /**
     * Running price totals for own-catalog and marketplace items, reset and refilled by getItems
     * through setPrices.
     */
    private var totalCop: Double = 0.0
    private var totalMkp: Double = 0.0
    private var updateItem: Boolean = false

    private val saveForLaterViewModel by viewModels<SaveForLaterViewModel>()
    private val sessionViewModel by viewModels<SessionViewModel>()
    /**
     * Child fragment shown in the empty-cart recommended frame. initCarouselFrame attaches it and
     * setCarouselProduct feeds it products.
     */
    private val cartEmptyCarousel = ProductCarouselFragment()
    /**
     * Counts server refetches after a null cart; the observer in getCart allows only one.
     */
    private var cartTries = 0
    /**
     * Set by callAddToCart; -1 marks a replay of cached items.
     */
    private var itemProductPosition: Int = -1
    /**
     * Cart item being moved to save-for-later. addOnSaveForLater sets it, and it is removed from
     * the cart once the save result arrives.
     */
    private var deleteProductToCart = CartOrderItem()
    /**
     * validateProductCart splits the cart into these two lists: items whose catEntField2 contains
     * "3" go to bikeCartList, and every other item goes to productsCartList.
     */
    private var bikeCartList = mutableListOf<CartOrderItem>()
    private var productsCartList = mutableListOf<CartOrderItem>()
    /**
     * Catalog entry of the last carousel add; sendCartEventToZenvoto reads its Offer price.
     */
    private var selectedCatalogEntry: CatalogEntry? = null
    /**
     * False while the cart total is below a non-zero amountLimit. validateAmountLimit sets it, and
     * setActivePayButton refuses to enable payment while it is false.
     */
    private var validAmountLimit: Boolean = true
    /**
     * Copy of the "getCart_cache" preference, read in initCartData. "-1", which is also the
     * default, makes callCart fetch from the server instead of replaying cached items.
     */
    private var cartCache = ""
    /**
     * Last non-empty cart shown, stored by validateCartResponse; manageProductAdded and
     * updateShippingData rely on it.
     */
    private var cartResponse: ResponseCart? = null
    private var cityNumber = ""
    /**
     * Total and subtotal as formatted by Utilities.DecimalNumberParser in setCartTotal.
     * setTotalWithShipping and showDeliveryCostAlert parse them back with toInt.
     */
    private var cartTotal = ""
    private var cartSubTotal = ""
    /**
     * City and state names read from preferences with '+' turned into spaces and sent in analytics
     * bundles; "NA" when missing.
     */
    private var cityName = "NA"
    private var stateName = "NA"
    /**
     * SKU lists for analytics. updateCartAvailability refills shortageSkus, and their getters
     * rebuild saveForLaterSkus and productSkus each time a cart event is sent.
     */
    private var shortageSkus = arrayListOf<String>()
    private var saveForLaterSkus = arrayListOf<String>()
    private var productSkus = arrayListOf<String>()

    /**
     * True until the first inventory result after a resume sends the cart screen event; onPause
     * sets it back.
     */
    private var sendScreenEvent = true

    /**
     * Incremented by doLoginGuest and doReLogin, and reset to 0 in showEmptyCartView.
     */
    internal var reLoginTries = 0

    /**
     * Reads the shared CheckoutViewModel, so it is null before that model holds a value. It throws
     * if read before initViewBinding has assigned checkoutViewModel.
     */
    val isGuest: Boolean?
        get() = checkoutViewModel.isGuest.value

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, because
     * mBinding is null then.
     */
    val binding: CartFragmentBinding get() = mBinding!!

    /**
     * Client number from the activity's login data, set in initCartData and used to query the
     * saved-for-later list.
     */
    var clientNumber = ""

    var categoryId = ""

    /**
     * Pipe-joined SKU lists of marketplace and own-catalog items, filled by getItems; "NA" when a
     * group is empty.
     */
    private var itemsMkp = ""
    private var itemsCop = ""
    /**
     * Replaces the shipping alert text with the estimated delivery cost message.
     * setShippingChargeData uses it in release builds when variableCharge is true.
     */
    private fun abTestVariableCharge() {
        binding.cartAlertsLayout.shippingCostAlert.visibility = View.VISIBLE
        binding.cartAlertsLayout.shippingCostAlertText.text = requireActivity().getString(R.string.ab_estimated_delivery_cost)
    }

    /**
     * Wraps one unit of the chosen SKU in a ProductCart with the default store and city
     * preferences and hands it to callAddToCart together with the carousel position. The catalog
     * entry is stored first so sendCartEventToZenvoto can read its Offer price once the add
     * succeeds.
     */
    private fun addToCart(
        sku: ProductSku,
        selectedCatalogEntry: CatalogEntry,
        position: Int
    ) {
        this.selectedCatalogEntry = selectedCatalogEntry
        val orderItems = ProductOrderItem(
            sku.productId,
            "1",
            "",
            selectedCatalogEntry.catEntField2,
            sku.partNumber
        )

        val addToCartList = arrayListOf<ProductOrderItem>()
        addToCartList.add(orderItems)
        val articles = ProductCart(
            getPrefe("storeid_default", ""),
            addToCartList,
            getPrefe("num_ciudad", "")
        )
        for ((productId) in articles.orderItem) {
            getPrefe(getPrefe("parentId-caracte$productId", "") + "_caracte", "")
        }
        callAddToCart(articles, position)
    }

    /**
     * Shows the progress dialog, then observes addToCartLiveData through observeAnswer with the
     * add call as its action. On success the dialog is hidden and callCart reloads the cart. On
     * error each known code maps to a modal with its own string resource, any other code shows the
     * generic AddingProductModal, and a null message shows no modal.
     */
    private fun callAddToCart(
        articles: ProductCart,
        position: Int
    ) {
        checkoutActivity.showProgressDialog(
            getString(R.string.cart_update_loading_title),
            getString(R.string.loading_waiting_moment_message)
        )
        // Kept in a field so the success branch can tell a carousel add from a cached replay.
        this.itemProductPosition = position
        cartViewModel.addToCartLiveData.observeAnswer(viewLifecycleOwner, { cartViewModel.callAddToCart(articles) }) {
            when (it) {
                is Result.Success -> {
                    // A position of -1 marks a replay of cached items, not a carousel add. Only a
                    // carousel add records the save-for-later position and the Zenvoto cart event.
                    if (this.itemProductPosition != -1) {
                        checkoutViewModel.saveForLaterPosition.value = position
                        sendCartEventToZenvoto(articles)
                    }
                    checkoutActivity.hideProgressDialog()
                    callCart()
                }
                is Result.Error -> {
                    checkoutActivity.hideProgressDialog()
                    // Error codes arrive as the exception message and are compared as plain
                    // strings.
                    it.error.message?.let { message ->
                        when (message) {
                            "-12" -> {
                                val addingProductModal = AddingProductModal()
                                addingProductModal.dialogMessage = R.string.error_message_exist_motorcycle
                                showModalError(addingProductModal)
                            }
                            "-2" -> {
                                showModalError(ProductWOExistencesModal())
                            }
                            "-8" -> {
                                val addingProductModal = AddingProductModal()
                                addingProductModal.dialogMessage =
                                    R.string.error_message_product_not_found
                                showModalError(addingProductModal)
                            }
                            "-9" -> {
                                val addingProductModal = AddingProductModal()
                                addingProductModal.dialogMessage = R.string.error_message_motorcycle
                                showModalError(addingProductModal)
                            }
                            else -> {
                                showModalError(AddingProductModal())
                            }
                        }
                    }
                }
                is Result.Loading -> {
                }
            }
        }
    }

    /**
     * Chooses the cart source. Guests, or a cache flag of "-1", fetch from the server with
     * requestCart. Otherwise any items cached under the "getCart" preference are re-added through
     * callAddToCart with position -1. With nothing cached, only the preference is set to "-1", and
     * cartCache keeps its old value until initCartData reads it again.
     */
    private fun callCart() {
        if (checkoutActivity.isGuest || cartCache == "-1") {
            checkoutViewModel.callCart(requestCart)
        } else if (getCartCache().orderItem.isNotEmpty()) {
            callAddToCart(getCartCache(), -1)
            checkoutActivity.hideProgressDialog()
        } else {
            setPrefe("getCart_cache", "-1")
        }
    }

    /**
     * Sets the OneSignal product_name and product_image tags from the first cart item, but only
     * when no product_name tag exists yet, so an existing tag is kept. getTags answers through a
     * callback that runs after this method returns, so the catch covers only the synchronous part.
     */
    private fun cartAbandonedRecoverTags(response: ResponseCart) {
        try {
            response.orderItem.firstOrNull()?.let { item ->
                OneSignal.getTags { tags ->
                    tags?.let {
                        if (!tags.has("product_name")) {
                            OneSignal.sendTag("product_name", item.catalogEntryView.name)
                            item.catalogEntryView.pathImages.firstOrNull()?.let { url -> OneSignal.sendTag("product_image", url) }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes the two OneSignal tags that the other cartAbandoned methods set.
     */
    private fun cartAbandonedRemoveTags() {
        OneSignal.deleteTag("product_name")
        OneSignal.deleteTag("product_image")
    }

    /**
     * Clears the isFromCartAbandoned flag before sending, so the cart event for a cart opened from
     * the abandoned-cart push goes out once per time the flag is set. Saved-for-later fields are
     * sent as "N/A", and prod_lista comes from parseSkuToTagFormat.
     */
    private fun cartAbandonedTag(response: ResponseCart) {
        setPrefeBool("isFromCartAbandoned", false)
        analyticsViewModel.sendToFirebase(
            "carrito",
            Bundle().apply {
                putString("nav_ruta", CART)
                putString("nav_tipoevento", "i")
                putString("carrito_monto", response.saleResume.total)
                putString("carrito_id", response.orderId)
                putString("guardado_monto", "N/A")
                putString("prod_lista_guard", "N/A")
                putString("prod_lista_guard2", "N/A")
                putString("prod_lista", parseSkuToTagFormat(response))
                putString("prod_cantidad", response.orderItem.count().toString())
                putString("estado_nombre", getPrefe("nom_estado"))
                putString("ciudad_nombre", getPrefe("nom_ciudad").replace("+", " "))
                putString("interaccion_nombre","Push notification selección - Carrito abandonado")
            }
        )
    }

    /**
     * Refreshes the OneSignal tags only when product_name is already set: a non-empty cart sends
     * the name and first image of newCartList's first entry, and an empty cart removes both tags.
     * On the first pass of the outer loop cartRecentDates holds only the first item's date, so
     * newCartList[0] is the cart's first item.
     */
    private fun cartAbandonedUpdateTags(response: ResponseCart) {
        val newCartList = arrayListOf<CartOrderItem>()
        val cartRecentDates = arrayListOf<String>()
        if (response.orderItem.isNotEmpty()) {
            for (item in response.orderItem) {
                cartRecentDates.add(item.createDate)
                // Sorting inside the loop compares each item with every date collected so far, so
                // an item is added once per matching date.
                cartRecentDates.sort()
                for (element in 0 until cartRecentDates.size) {
                    if (item.createDate == cartRecentDates[element]) {
                        newCartList.add(item)
                    }
                }
            }
        }
        OneSignal.getTags { tags ->
            tags?.let {
                if (tags.has("product_name")) {
                    if (cartRecentDates.isNotEmpty()) {
                        OneSignal.sendTag("product_name", newCartList[0].catalogEntryView.name)
                        OneSignal.sendTag("product_image", newCartList[0].catalogEntryView.pathImages[0])
                    } else {
                        cartAbandonedRemoveTags()
                    }
                }
            }
        }
    }

    /**
     * true removes every item in bikeCartList and false every item in productsCartList, both
     * through updateItems, and then the matching information banner is shown.
     */
    private fun clearItemsSelected(request: Boolean) {
        if (request) {
            updateItems(bikeCartList)
            showModalInformation(request)
        } else {
            updateItems(productsCartList)
            showModalInformation(request)
        }
    }

    /**
     * Starts a guest login. The loginGuestLiveData observer in initObservers reloads the cart when
     * the login returns a DTO.
     */
    internal fun doLoginGuest() {
        sessionViewModel.callLoginGuest(LoginGuestRequest())
        reLoginTries++
    }

    /**
     * Sends the stored login request, with type set to "doReLogin", through the recaptcha login.
     * loginLiveData then reloads the cart, or starts a logout on error "-10".
     */
    internal fun doReLogin() {
        getLoginRequest().apply {
            type = "doReLogin"
            sessionViewModel.callLoginRecaptcha(this)
        }
        reLoginTries++
    }

    /**
     * Collects every cart item's uniqueID for the inventory lookup, together with the default
     * store and the city from preferences; an empty cart gives an empty list.
     */
    private fun formInventorByUniqueIdRequest(response: ResponseCart): InventorByUniqueIdRequest {
        val skuList = arrayListOf<String>()
        response.orderItem.forEach { item ->
            skuList.add(item.catalogEntryView.uniqueID)
        }
        return InventorByUniqueIdRequest(
            getPrefe("storeid_default"),
            skuList,
            getPrefe("num_ciudad", "")
        )
    }

    // Joins the SKUs with ';' into chunks shorter than 100 characters
    private fun formSkuTagLists(list: ArrayList<String>): ArrayList<String> {
        // For ["P1", "P2"] the loop builds "P1", then "P1;P2", and adds it after the last element,
        // so it returns one chunk. When appending a SKU would reach 100 characters, the current
        // line is closed and that SKU starts the next line. An empty input returns an empty list,
        // which callers turn into "NA".
        val finalList: ArrayList<String> = arrayListOf()
        var line = ""
        list.forEachIndexed { i, it ->
            if ("$line;$it".length < 100) {
                line += (if (line.isNotEmpty()) ";$it" else it)
            } else {
                finalList.add(line)
                line = it
            }
            if (list.size == i + 1) {
                finalList.add(line)
            }
        }
        return finalList
    }

    /**
     * Builds the Firebase item bundle for a catalog entry. The price is the last "Offer" price,
     * parsed and truncated to Int, so "799.90" gives 799, and it is 0 when there is none.
     * ITEM_VARIANT carries the SKU size only when a SKU is given and catEntField2 is exactly "1";
     * otherwise it is "NA".
     */
    private fun getBundle(selectedCatalogEntry: CatalogEntry, selectedSku: ProductSku?): Bundle {
        // Catalog entry price
        var productDiscount = "0"
        selectedCatalogEntry.price.forEach { price ->
            if (price.usage == "Offer") {
                productDiscount = price.value
            }
        }

        return Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, selectedCatalogEntry.partNumber)
            if (selectedSku != null) {
                if (selectedCatalogEntry.catEntField2 == "1") {
                    putString(FirebaseAnalytics.Param.ITEM_VARIANT, selectedSku.size)
                } else {
                    putString(FirebaseAnalytics.Param.ITEM_VARIANT, "NA")
                }
            } else {
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, "NA")
            }
            // Product names are cut to 99 characters
            if (selectedCatalogEntry.name.length > 99) {
                val name = selectedCatalogEntry.name.substring(startIndex = 0, endIndex = 99)
                putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            } else {
                putString(FirebaseAnalytics.Param.ITEM_NAME, selectedCatalogEntry.name)
            }
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, selectedCatalogEntry.catEntField2)
            putString(FirebaseAnalytics.Param.ITEM_BRAND, "NA")
            putInt(FirebaseAnalytics.Param.PRICE, productDiscount.toDouble().toInt())
        }
    }

    /**
     * Item fields for sendToFirebaseCartData at one cart position. The SKU has each 'I' replaced
     * by 'P' and is cut before the first '-', so "I123-4" gives "P123". The first two price
     * entries are read by index and trimmed of ".00" or ".0", so "1299.00" gives "1299", and empty
     * values become "NA". position must be a valid index, and the item must have at least two
     * prices.
     */
    private fun getBundleTotals(cartList: ArrayList<CartOrderItem>, position: Int): Bundle {
        // PARSE SKU
        val sku = if (cartList[position].catalogEntryView.partNumber.isNotEmpty()) {
            cartList[position].catalogEntryView.partNumber
                .replace("I", "P")
                .substringBefore("-")
        } else {
            "NA"
        }

        val name = if (cartList[position].catalogEntryView.name.isNotEmpty()) {
            cartList[position].catalogEntryView.name
        } else {
            "NA"
        }

        val price = cartList[position].catalogEntryView.price[0].value
        val priceFormat = if (price.isNotEmpty()) {
            price.replace(".00", "").replace(".0", "")
        } else {
            "NA"
        }
        val offer = cartList[position].catalogEntryView.price[1].value
        val offerFormat = if (offer.isNotEmpty()) {
            offer.replace(".00", "").replace(".0", "")
        } else {
            "NA"
        }

        return Bundle().apply {
            putString("prod_sku", sku)
            putString("prod_nombre", name)
            putString("prod_precio", priceFormat)
            putString("prod_precio_desc", offerFormat)
        }
    }

    /**
     * Registers the observers for cart results and errors. A non-null cart first updates
     * abandoned-cart tags and reloads the impulse carousel, and then the pending flag decides what
     * follows. saveItem refreshes the list and re-queries saved products. deleteItem hides the
     * progress dialog and refreshes the list. updateItem hides it and only validates. Each branch
     * clears its own flag, and the flags are checked in the order save, delete, update.
     */
    private fun getCart() {
        checkoutViewModel.cart.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                val isFromCartAbandoned: Boolean = getPrefeBool("isFromCartAbandoned", false)
                if (isFromCartAbandoned) {
                    cartAbandonedTag(response)
                }
                cartAbandonedRecoverTags(response)
                getImpulseCarouselFragment()?.callImpulseCarousel()
                if (saveItem) {
                    saveItem = false
                    cartAdapter?.submitList(response.orderItem)
                    if (cartAdapter?.itemCount == 0) {
                        showEmptyCartView()
                        cartAbandonedRemoveTags()
                    } else {
                        validateCartResponse(response)
                        cartAbandonedUpdateTags(response)
                    }
                    checkoutViewModel.callQuerySaveForLater(clientNumber)
                } else if (deleteItem) {
                    deleteItem = false
                    checkoutActivity.hideProgressDialog()
                    cartAdapter?.submitList(response.orderItem)
                    if (cartAdapter?.itemCount == 0) {
                        showEmptyCartView()
                        cartAbandonedRemoveTags()
                    } else {
                        validateCartResponse(response)
                        cartAbandonedUpdateTags(response)
                    }
                } else if (updateItem) {
                    updateItem = false
                    checkoutActivity.hideProgressDialog()
                    validateCartResponse(response)
                } else {
                    validateCartResponse(response)
                }
            } else {
                // A null cart triggers one server refetch; later nulls are ignored because
                // cartTries stays at 1.
                if (cartTries < 1) {
                    checkoutViewModel.callCart(requestCart)
                    cartTries++
                }
            }
        }

        // handleCartError runs inside a coroutine launched in the fragment's lifecycleScope, so it
        // stops if the fragment is destroyed.
        checkoutViewModel.cartError.observe(viewLifecycleOwner) { response ->
            lifecycleScope.launch {
                this@CartFragment.handleCartError(response)
            }
        }
    }

    /**
     * Rebuilds the cached cart as a ProductCart with the request's store id and the saved city
     * number; it parses preferences again on every call.
     */
    private fun getCartCache(): ProductCart =
        ProductCart(
            requestCart.storeId,
            getCartItemsInCache(),
            cityNumber
        )

    /**
     * Turns an empty string into "NA" for analytics fields.
     */
    private fun getCartData(data: String): String {
        var outPut = data
        if (outPut.isEmpty()) {
            outPut = "NA"
        }
        return outPut
    }

    /**
     * Reads the "getCart" preference as an ApiBody, unwraps ApiResponse(cart.data).response and
     * parses that as a ResponseCart. Each item becomes a ProductOrderItem with its uniqueID, its
     * part number and its quantity without ".0", so "2.0" gives "2". A parse failure is printed,
     * and the method returns whatever was gathered before it.
     */
    private fun getCartItemsInCache(): ArrayList<ProductOrderItem> {
        val productList: ArrayList<ProductOrderItem> = arrayListOf()
        try {
            gson.fromJson(
                getPrefe("getCart", ""),
                ApiBody::class.java
            )?.let { cart ->
                gson.fromJson(ApiResponse(cart.data).response, ResponseCart::class.java)?.let { responseCart ->
                    if (responseCart.orderItem.isNotEmpty()) {
                        responseCart.orderItem.forEach {
                            productList.add(
                                ProductOrderItem(
                                    it.catalogEntryView.uniqueID,
                                    it.quantity.replace(".0", ""),
                                    "",
                                    "",
                                    it.catalogEntryView.partNumber
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return productList
    }

    /**
     * Sums quantities and drops any fraction per item: "2.0" and "1.0" give 3.
     */
    private fun getCartTotalQuantity(cartList: ArrayList<CartOrderItem>): Long {
        var quantity = 0L
        cartList.forEach { quantity += it.quantity.toFloat().toLong() }
        return quantity
    }

    /**
     * Looks up the impulse carousel in the child fragment manager; as? gives null when it is
     * absent or of another type.
     */
    private fun getImpulseCarouselFragment(): ImpulseCarouselFragment? =
        childFragmentManager.findFragmentById(R.id.carouselImpulse) as? ImpulseCarouselFragment

    /**
     * Splits the cart by isMarketplaceProduct. Each group's prices go into totalMkp or totalCop
     * through setPrices, and its getSku values are joined with '|', with the buffer passed to
     * removeLastChar afterwards. Items without a part number are skipped. Both totals are reset
     * first, so each call reflects only this list.
     */
    private fun getItems(cartList: ArrayList<CartOrderItem>) {
        val mkpSkuList = StringBuilder()
        val copSkuList = StringBuilder()

        totalMkp = 0.0
        totalCop = 0.0

        for (item in cartList) {
            if (item.catalogEntryView.partNumber.isNotEmpty()) {
                if (item.catalogEntryView.isMarketplaceProduct) {
                    setPrices(item.catalogEntryView.price, true)
                    mkpSkuList.append(getSku(item.catalogEntryView.partNumber))
                    mkpSkuList.append("|")
                } else {
                    setPrices(item.catalogEntryView.price, false)
                    copSkuList.append(getSku(item.catalogEntryView.partNumber))
                    copSkuList.append("|")
                }
            }
        }
        itemsMkp = if (mkpSkuList.isNotEmpty()) {
            removeLastChar(mkpSkuList)
        } else {
            "NA"
        }
        itemsCop = if (copSkuList.isNotEmpty()) {
            removeLastChar(copSkuList)
        } else {
            "NA"
        }
    }

    /**
     * One Firebase item bundle per carousel entry, with the last "Offer" price as a Double (0 when
     * there is none) and the name cut to 99 characters.
     */
    private fun getListProducts(products: List<CatalogEntry>): ArrayList<Parcelable> {
        val productList: ArrayList<Parcelable> = arrayListOf()
        for (product in products) {
            // Product price
            var productPrice = "0"
            if (!product.price.isNullOrEmpty()) {
                product.price.forEach { price ->
                    if (price.usage == "Offer") {
                        productPrice = price.value
                    }
                }
            }
            Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, product.partNumber)
                if (product.name.length > 99) {
                    val productTittle = product.name.substring(startIndex = 0, endIndex = 99)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, productTittle)
                } else {
                    putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
                }
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.catEntField2)
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, "NA")
                putString(FirebaseAnalytics.Param.ITEM_BRAND, "NA")
                putDouble(FirebaseAnalytics.Param.PRICE, productPrice.toDouble())
            }.also {
                productList.add(it)
            }
        }
        return productList
    }

    /**
     * Spreads the chunks from formSkuTagLists over numbered keys: the first chunk goes to
     * "prod_lista_guard", the second to "prod_lista_guard2" and the third to "prod_lista_guard3".
     */
    private fun getListProductsSaveToBundle(list: ArrayList<String>): Bundle {
        val saveForLaterBundle = Bundle()
        formSkuTagLists(list).forEachIndexed { i, it ->
            saveForLaterBundle.putString(if (i == 0) "prod_lista_guard" else "prod_lista_guard${i + 1}", it)
        }
        return saveForLaterBundle
    }

    /**
     * Same numbering as getListProductsSaveToBundle, with the keys "prod_lista", "prod_lista2" and
     * so on.
     */
    private fun getListProductsSkusToBundle(list: ArrayList<String>): Bundle {
        val cartProductsBundle = Bundle()
        formSkuTagLists(list).forEachIndexed { i, it ->
            cartProductsBundle.putString(if (i == 0) "prod_lista" else "prod_lista${i + 1}", it)
        }
        return cartProductsBundle
    }

    /**
     * Returns the second component of the last CatalogPrice whose first component equals usage,
     * parsed as a Double; a null list or no match gives 0.0.
     */
    private fun getProductPrice(prices: ArrayList<CatalogPrice>?, usage: String) : Double {
        var productPrice = 0.0
        if (prices == null) return 0.0
        prices.forEach { (key, value) ->
            if (key == usage) productPrice = value.toDouble()
        }
        return productPrice
    }

    /**
     * Rebuilds productSkus from the cart and also returns it. Marketplace part numbers have "IMKP"
     * replaced by "MKP". Other part numbers have every 'I' replaced by 'P' and are cut before the
     * first '-', so "I500-1" gives "P500".
     */
    private fun getProductSkus(products: ArrayList<CartOrderItem>): ArrayList<String> {
        this.productSkus = arrayListOf()
        if (products.isNotEmpty()) {
            for (product in products) {
                if (product.catalogEntryView.isMarketplaceProduct) {
                    productSkus.add(product.catalogEntryView.partNumber.replace("IMKP", "MKP"))
                } else {
                    productSkus.add(
                        product.catalogEntryView.partNumber
                            .replace("I", "P")
                            .substringBefore("-")
                    )
                }
            }
        }
        return productSkus
    }

    /**
     * First character of catEntField2, or "" when it is empty, so the substring call is never made
     * on empty input.
     */
    private fun getProductType(field: String): String {
        return if (field.isNotEmpty()) {
            field.substring(0, 1)
        } else {
            ""
        }
    }

    /**
     * Saved-for-later SKUs in the same short form, followed by ':' and the quantity, so "I100-2"
     * with quantity 3 gives "P100:3". A null list gives an empty list.
     */
    private fun getSaveForLaterSkus(saveForLaterList: List<SaveForLater>?): ArrayList<String> {
        this.saveForLaterSkus = arrayListOf()
        saveForLaterList?.let {
            for (item in saveForLaterList) {
                this.saveForLaterSkus.add(
                    item.partNumber.replace("I", "P").substringBefore("-")
                    + ":" + item.quantity
                )
            }
        }
        return this.saveForLaterSkus
    }

    /**
     * Sum of quantity times offer price as Int, so 2 × "150" plus 1 × "80" gives "380". A total of
     * 0, including a null list, gives "NA".
     */
    private fun getSaveForLaterTotalAmount(listProductsSaveForLater: List<SaveForLater>?): String {
        var totalAmount = 0
        listProductsSaveForLater?.let {
            for (item in listProductsSaveForLater) {
                totalAmount += item.quantity * item.offerPrice.toInt()
            }
        }
        return totalAmount.let { if (it == 0) "NA" else totalAmount.toString() }
    }

    /**
     * Sum of saved quantities; "NA" when it is 0 or the list is null.
     */
    private fun getSaveForLaterTotalQuantity(listProductsSaveForLater: List<SaveForLater>?): String {
        var totalQuantity = 0
        listProductsSaveForLater?.let {
            for (item in listProductsSaveForLater) {
                totalQuantity += item.quantity
            }
        }
        return totalQuantity.let { if (it == 0) "NA" else totalQuantity.toString() }
    }

    /**
     * Sums site2store across the list, and a null or empty list gives 0.
     * validateIfIsNecessaryChargeShipping compares this sum with the list size.
     */
    private fun getToStoreProducts(siteToStoreProducts: ArrayList<DataSiteToStore>?): Int {
        var toStoreProducts = 0
        if (siteToStoreProducts != null && siteToStoreProducts.isNotEmpty()) {
            for (item in siteToStoreProducts) {
                toStoreProducts += item.site2store
            }
        }
        return toStoreProducts
    }

    /**
     * Opens LendsActivity from this fragment's context.
     */
    private fun goToLoans() {
        startActivity(Intent(context, LendsActivity::class.java))
    }

    /**
     * Opens the sub-category screen as a term search by passing the offer extras through
     * IntentUtils.intentToSubCategory; the A/B offer button on the shipping alert calls it.
     */
    private fun goToOffers() {
        Bundle().apply {
            putInt("typeScreen", SEARCH_BY_TERM)
            putString("searchTerm", "ofertasAB499")
            putBoolean("showToolbarTitle", true)
            putString("cTitulo", "Ofertas")
            putString("searchWord", "ofertasAB499")
            putBoolean("ofertas", true)
            putString("route", "regla")
        }.apply {
            IntentUtils.intentToSubCategory(requireContext(), this)
        }
    }

    /**
     * Opens PaymentActivity from this fragment's context.
     */
    private fun goToPayments() {
        startActivity(Intent(context, PaymentActivity::class.java))
    }

    /**
     * Works like goToOffers, but uses the term "Ofertas" and sets appLinkIsOpen; the empty-cart
     * button calls it.
     */
    private fun goToSearchTermOffers() {
        Bundle().apply {
            putInt("typeScreen", SEARCH_BY_TERM)
            putString("searchTerm", "Ofertas")
            putString("searchWord","Ofertas")
            putBoolean("appLinkIsOpen",true)
            putString("route","regla")
        }.apply {
            IntentUtils.intentToSubCategory(requireContext(), this)
        }
    }

    /**
     * Collapses the detail card and the transparent overlay and resets the button label;
     * showCartDetail does the reverse.
     */
    private fun hideCartDetail() {
        binding.containerLayoutCartTotal.detailButton.text = getString(R.string.cart_button_detail)
        binding.vTransparency.visibility = View.GONE
        binding.cardCartDetail.container.visibility = View.GONE
    }

    /**
     * Adds the empty-cart carousel to the recommended frame only when no fragment with the tag
     * "emptyCart" exists, so a view recreated with a restored child fragment does not get a second
     * copy.
     */
    private fun initCarouselFrame() {
        childFragmentManager.let { fragmentManager ->
            if (fragmentManager.findFragmentByTag("emptyCart") == null) {
                fragmentManager.beginTransaction()
                    .replace(binding.emptyCartLayout.recommendedFrame.id, cartEmptyCarousel, "emptyCart")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit()
            }
        }
    }

    /**
     * Loads screen state from preferences and the hosting activity before any cart request. The
     * cache flag defaults to "-1", city and state names get '+' replaced by spaces, and
     * requestCart is created with the default store. The "siteToStore" JSON is read into the
     * shared view model, and the TypeToken keeps the ArrayList element type that Gson would
     * otherwise lose to erasure.
     */
    private fun initCartData() {
        cartCache = getPrefe("getCart_cache", "-1")
        cityNumber = getPrefe("num_ciudad", "")
        clientNumber = checkoutActivity.loginDataResponse.client.toString()
        hasLoans = getPrefeBool("prestamo", false)
        cityName = getPrefe("nom_ciudad", "NA").replace("+", " ")
        stateName = getPrefe("nom_estado", "NA").replace("+", " ")
        requestCart = RequestCart()
        requestCart.storeId = getPrefe("storeid_default")

        val listArray = object : TypeToken<ArrayList<DataSiteToStore>>() {}.type
        checkoutViewModel.siteToStoreItems.value =
            gson.fromJson(getPrefe("siteToStore"), listArray)
    }

    /**
     * For a non-empty list and an attached activity, builds a new CartItemsAdapter with the
     * current site-to-store items and store id, wires it to the recycler and submits the items; an
     * empty list changes nothing. Nested scrolling is off so the list scrolls with scrollCart. It
     * then asks whether site-to-store is active, and each answer is stored in
     * "siteToStoreIsActive" before showSiteToStoreAlert reads that preference.
     */
    private fun initCartList(cartList: ArrayList<CartOrderItem>) {
        val activity = activity
        if (activity != null && cartList.isNotEmpty()) {
            cartAdapter = CartItemsAdapter(activity, this, checkoutViewModel.siteToStoreItems.value, requestCart.storeId)
            binding.recyclerCart.run {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(activity)
                adapter = cartAdapter
                isNestedScrollingEnabled = false
            }

            cartAdapter?.submitList(cartList)

            // Non-release builds only: shows the message when any item's catEntField2 starts with
            // "1".
            if (BuildConfig.BUILD_TYPE != "release") {
                if (validateFurnitureProducts(cartList)) binding.fornitureShippingMessageText.visibility = View.VISIBLE
                else binding.fornitureShippingMessageText.visibility = View.GONE
            }
            checkoutActivity.checkoutViewModel.callIsSiteToStoreActive()
            checkoutActivity.checkoutViewModel.siteToStoreActive.observe(viewLifecycleOwner) {
                if (it != null) {
                    setPrefeBool("siteToStoreIsActive", it)
                    showSiteToStoreAlert(cartList)
                }
            }
        }
    }

    /**
     * Wires every button on the screen. The listeners read state when clicked, so they act on
     * whatever cart is current at that moment.
     */
    private fun initClickListeners() {
        binding.emptyCartLayout.btnBack.setOnClickListener {
            // With saved products and a signed-in user, the button moves the checkout ViewPager to
            // page 1; otherwise it opens offers. Both paths send a cart event with the empty-cart
            // route.
            if (saveForLaterList().isNotEmpty() && !checkoutActivity.isGuest) {
                sendToFirebaseCartData("Ver productos guardados", -1, false, EMPTY_CART, "i", false, false)
                activity?.findViewById<ViewPager>(R.id.checkoutViewPager)?.currentItem = 1
            } else {
                sendToFirebaseEmptyCart("Ver ofertas", "i")
                sendToFirebaseCartData("Ver ofertas", -1, false, EMPTY_CART, "i", false, false)
                goToSearchTermOffers()
            }
        }

        binding.emptyCartLayout.financialContainer.containerPayments.setOnClickListener {
            sendToFirebaseEmptyCart("Tu cuenta - Abonos", "i")
            goToPayments()
        }

        binding.emptyCartLayout.financialContainer.containerLoans.setOnClickListener {
            sendToFirebaseEmptyCart("Tu cuenta - Préstamos", "i")
            goToLoans()
        }

        binding.emptyCartLayout.financialContainer.containerCredit.setOnClickListener {
            sendToFirebaseEmptyCart("Tu cuenta - Crédito", "i")
            Utilities.openUrl(getString(R.string.VELDEDEX_CREDIT_URL), context)
        }

        //Offer Button
        binding.cartAlertsLayout.shippingCostAddToCartButtonABTesting.setOnClickListener {
            goToOffers()
        }

        binding.vTransparency.setOnClickListener {
            hideCartDetail()
        }

        binding.cardCartDetail.closeImage.setOnClickListener {
            hideCartDetail()
        }

        binding.containerLayoutCartTotal.detailButton.setOnClickListener {
            if (binding.cardCartDetail.container.visibility == View.GONE) {
                showCartDetail()
            } else {
                hideCartDetail()
            }
        }

        // Payment goes ahead only when validateProductQuantity finds no item over its limit. The
        // click then persists orderId, the site-to-store list and the whole cart JSON in
        // preferences, sends the cart and begin_checkout events, publishes the total and clears
        // noInventoryArray. validateProductsDelivery then picks the next screen.
        binding.containerLayoutCartTotal.payButton.setOnClickListener {
            checkoutViewModel.cart.value?.let { cart ->
                if (!validateProductQuantity(cart.orderItem)) {
                    setPrefe("orderId", cart.orderId)
                    setPrefe("siteToStore", gson.toJson(checkoutViewModel.siteToStoreItems.value))
                    setPrefe("getCartNew", gson.toJson(cart))
                    sendToFirebaseMainCartPaymentEvent(cart)
                    sendEventBeginCheckOut(cart)
                    checkoutViewModel.bundlePayment.value = cart.saleResume.total
                    checkoutViewModel.noInventoryArray.value = arrayListOf()
                    checkoutActivity.isCartFragmentVisible = false
                    validateProductsDelivery()
                    checkoutViewModel.skuData.value = parseSkuToTagFormat(cart)
                } else {
                    val title = getString(R.string.cart_detail_alert_title)
                    val message = getString(R.string.cart_detail_alert_content)
                    checkoutActivity.showBottomSheetDialog(title, message, false, false)
                }
            }
        }
    }

    /**
     * Registers every view-lifecycle observer once per view, tying the view models' answers back
     * into the cart flow.
     */
    private fun initObservers() {
        getCart()

        validateThirdCredit()

        observerAddOnSaveForLater()

        // A non-zero modifiedRows means an existing saved product was updated; zero means a new
        // one is inserted into the adapter.
        checkoutViewModel.saveForLaterModifiedRows.observe(viewLifecycleOwner) { updatedProduct ->
            if (updatedProduct.modifiedRows != 0) {
                cartAdapter?.updateCartAndSaveForLaterList(updatedProduct)
            } else {
                cartAdapter?.insertSaveForLater(updatedProduct)
            }
        }

        // A client product answer is forwarded as a quantity update for the saved list.
        checkoutViewModel.productVeldedexClient.observe(viewLifecycleOwner) {
            checkoutViewModel.callUpdateSaveForLaterQuantity(it)
        }

        // Inventory results mark shortage items, rebuild the list and enable payment. The first
        // result after each resume also sends the cart screen event, and non-release builds add
        // screen_view and view_cart.
        checkoutViewModel.inventorByUniqueId.observe(viewLifecycleOwner) {
            val cartResponse = checkoutViewModel.cart.value
            updateCartAvailability(cartResponse, it)
            if (sendScreenEvent) {
                sendScreenEvent = false
                sendToFirebaseCartData("", -1, false, CART, "s", screen = true, true)
                if (BuildConfig.BUILD_TYPE != "release") {
                    sendFirebaseScreenViewEvent()
                    cartResponse?.let { sendEventViewCart(it) }
                }
            }
        }

        // Runs after validateCartResponse calls callShortageIsActive. When the check is active, an
        // inventory lookup for the current cart follows and its observer enables the pay button;
        // when it is not, the button is enabled here. The shared cart must be set when the flag is
        // true.
        checkoutViewModel.shortageIsActive.observe(viewLifecycleOwner) {
            if (it) {
                val cartResponse = checkoutViewModel.cart.value!!
                checkoutViewModel.callInventorByUniqueId(formInventorByUniqueIdRequest(cartResponse))
            } else {
                checkoutActivity.hideProgressDialog()
                setActivePayButton(true)
            }
        }

        // Errors are told apart by comparing error.method with string resources. Add and update
        // failures get their own modal; anything else hides the progress dialog and shows the
        // empty cart.
        checkoutViewModel.error.observe(viewLifecycleOwner) { error ->
            if (error.method == getString(R.string.call_add_to_cart)) {
                errorAddingProductModal = AddingProductModal()
                errorAddingProductModal?.run { showModalError(this) }
            } else if (error.method == getString(R.string.call_update_cart)) {
                errorModifyCartProductModal = ModifyCartProductModal()
                errorModifyCartProductModal?.run { showModalError(this) }
            } else {
                checkoutActivity.hideProgressDialog()
                showEmptyCartView()
            }
        }

        // A successful guest login reloads the cart; a failure only prints its stack trace.
        sessionViewModel.loginGuestLiveData.observe(viewLifecycleOwner) {
            it.loginGuestDto?.let { callCart() }
            it.error?.printStackTrace()
        }

        // A logged-in user reloads the cart. The error "-10" starts a logout, whose observer shows
        // the re-login modal, and other errors do nothing here.
        sessionViewModel.loginLiveData.observe(viewLifecycleOwner) {
            when {
                it.error != null -> {
                    if (it.error?.message == "-10") {
                        sessionViewModel.callLogout()
                    }
                }
                it.user != null -> {
                    callCart()
                }
            }
        }

        // Any logout result hides the progress dialog and shows the re-login modal.
        sessionViewModel.logoutLiveData.observe(viewLifecycleOwner) {
            checkoutActivity.hideProgressDialog()
            showModalErrorLogin()
        }
    }

    /**
     * Inflates the binding and resolves the view models. checkoutViewModel and carouselViewModel
     * use the activity as owner, so their data is shared with the activity and its other
     * fragments, while the analytics, credit and cart models belong to this fragment. The activity
     * cast throws ClassCastException outside CheckoutActivity.
     */
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = CartFragmentBinding.inflate(inflater, container, false)
        checkoutViewModel = ViewModelProvider(requireActivity())[CheckoutViewModel::class.java]
        analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]
        creditViewModel = ViewModelProvider(this)[CreditViewModel::class.java]
        carouselViewModel = ViewModelProvider(requireActivity())[CarouselViewModel::class.java]
        cartViewModel = ViewModelProvider(this)[CartViewModel::class.java]
        activity?.let { checkoutActivity = it as CheckoutActivity }
        return binding.root
    }

    /**
     * When a save-for-later answer carries an updated list, the counter takes its size and the
     * stored cart item goes through updateItem with "save". The saveItem branch in getCart handles
     * the response. A non-blank error hides the progress dialog and shows the save error modal. An
     * answer that carries both runs both parts.
     */
    private fun observerAddOnSaveForLater() {
        saveForLaterViewModel.addProductSavedState.observe(viewLifecycleOwner) { response ->
            response.updatedProduct?.let {
                checkoutActivity.counterProductsSaveForLater = it.size
                updateItem(deleteProductToCart, "save", indexDelete)
            }
            if (response.error.isNotBlank()) {
                checkoutActivity.hideProgressDialog()
                errorSaveForLater()
            }
        }
    }

    /**
     * Hides the recommended frame when the empty-cart carousel fails.
     */
    private fun onErrorCarousel() {
        binding.emptyCartLayout.recommendedFrame.visibility = View.GONE
    }

    /**
     * Builds a '|'-joined tag from the text before and after the first '-'. A prefix "IM" becomes
     * "PM-" and any other prefix "PR-". For "IM-12" and "XX-34" the list prints as "[PM-12,
     * PR-34]"; dropping the brackets, turning commas into '|' and removing spaces gives
     * "PM-12|PR-34". An empty cart, or a part number without '-', gives "0".
     */
    private fun parseSkuToTagFormat(model: ResponseCart): String =
        try {
            var skuTags = "0"
            val skuProductList: ArrayList<String> = arrayListOf()
            if (model.orderItem.isNotEmpty()) {
                for (item in model.orderItem) {
                    val skuProductItem = item.catalogEntryView.partNumber.split("-")
                    skuProductList.add(if (skuProductItem[0] == "IM") "PM-" + skuProductItem[1] else "PR-" + skuProductItem[1])
                }
            }
            if (skuProductList.isNotEmpty()) {
                skuTags = skuProductList.toString().drop(1).dropLast(1).replace(",", "|").replace(" ", "")
            }
            skuTags
        } catch (e: Exception) {
            Log.e("skuProductListTag", e.localizedMessage ?: "")
            "0"
        }

    /**
     * One Firebase item bundle per cart item for view_cart and begin_checkout. Marketplace IDs get
     * "IMKP" replaced by "MKP", and other IDs go through StringExtension.getCompleteSku. The size
     * falls back to "NA", and the price to 0.0 when there is no "Offer" entry.
     */
    private fun prepareBundleProducts(cartList: ArrayList<CartOrderItem>): ArrayList<Bundle> {
        val productsArrayList: ArrayList<Bundle> = arrayListOf()
        for (item in cartList) {
            val productBundle = Bundle()
            val price = item.catalogEntryView.price.firstOrNull {
                it.usage == "Offer"
            }
            productBundle.run {
                putString(
                    FirebaseAnalytics.Param.ITEM_ID,
                    if (item.catalogEntryView.isMarketplaceProduct) {
                        item.catalogEntryView.partNumber
                            .replace("IMKP", "MKP")
                    } else {
                        StringExtension.getCompleteSku(item.catalogEntryView.partNumber)
                    }
                )
                putString(FirebaseAnalytics.Param.ITEM_NAME, item.catalogEntryView.name)
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, getCartData(item.size ?: ""))
                putDouble(FirebaseAnalytics.Param.PRICE, price?.value?.toDouble() ?: 0.0)
                putString(FirebaseAnalytics.Param.ITEM_BRAND, "N/A")
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "N/A")
                productsArrayList.add(this)
            }
        }
        return productsArrayList
    }

    /**
     * Requests the "emptyCart" impulse carousel for the default store and city. Results go to
     * setCarouselProduct and errors to onErrorCarousel. It runs on every showEmptyCartView call.
     */
    private fun requestEmptyCartCarousel() {
        val carousel = Carousel(
            getPrefe("storeid_default", ""),
            "emptyCart",
            getPrefe("num_ciudad", "")
        )
        carouselViewModel.callCarouselProducts(
            carousel, CarouselEndPoint.Impulse
        )
        carouselViewModel.getCarousel.observe(viewLifecycleOwner) {
            setCarouselProduct(it)
        }
        carouselViewModel.carouselError.observe(viewLifecycleOwner) {
            onErrorCarousel()
        }
    }

    /**
     * Sends add_to_cart with one unit of the item and the total of the given cart as value.
     * manageProductAdded passes the cart object from before its update request, so the value is
     * that earlier total.
     */
    private fun sendAddProductAddToCartTag(
        selectedCatalogEntry: CatalogEntry,
        selectedSku: ProductSku?,
        response: ResponseCart
    ) {
        val itemsArray = Bundle(getBundle(selectedCatalogEntry, selectedSku)).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val cartTotal = response.saleResume.total.toInt()

        Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
            putInt(FirebaseAnalytics.Param.VALUE, cartTotal)
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(itemsArray))
        }.let {
            analyticsViewModel.sendToFirebase(FirebaseAnalytics.Event.ADD_TO_CART, it)
        }
    }

    /**
     * Custom cart event for a carousel add. "Offer" fills the discount price and any other usage
     * fills the regular price, with the last of each winning, and both are trimmed of ".00" or
     * ".0".
     */
    private fun sendAddProductTag(entry: CatalogEntry, position: Int) {
        var discount = ""
        var price = ""
        entry.price.forEach { priceItem ->
            if (priceItem.usage == "Offer") {
                discount = priceItem.value
            } else {
                price = priceItem.value
            }
        }
        Bundle().apply {
            putString("nav_ruta", CART)
            putString("nav_tipoevento", "i")
            putString("prod_sku", entry.partNumber)
            if (entry.name.length > 99) {
                val productName = entry.name.substring(startIndex = 0, endIndex = 99)
                putString("prod_nombre", productName)
            } else {
                putString("prod_nombre", entry.name)
            }
            putString("prod_precio", price.replace(".00", "").replace(".0", ""))
            putString("prod_precio_desc", discount.replace(".00", "").replace(".0", ""))
            putString("prod_posicion", (position + 1).toString()) //position plus 1
            putString("carrusel_id","Carrito|LP|${getString(R.string.impulse_carousel)}")
            putString("interaccion_nombre","Agregar a carrito")
        }.also {
            analyticsViewModel.sendToFirebase("carrito", it)
        }
    }

    /**
     * Sends select_item for the added product under the impulse carousel list id.
     */
    private fun sendAddProductTagEcm(selectedCatalogEntry: CatalogEntry, selectedSku: ProductSku?) {
        Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "Carrito|LP|${getString(R.string.impulse_carousel)}")
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, getString(R.string.impulse_carousel))
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(getBundle(selectedCatalogEntry, selectedSku)))
        }.also {
            analyticsViewModel.sendToFirebase(FirebaseAnalytics.Event.SELECT_ITEM, it)
        }
    }

    /**
     * Sends view_item_list with one bundle per carousel product. No SKU is passed, so each variant
     * is "NA".
     */
    private fun sendCarouselTag(products: ArrayList<CatalogEntry>) {
        val items = arrayListOf<Bundle>()
        products.forEach { item ->
            val itemBundle = getBundle(item, null)
            items.add(itemBundle)
        }
        Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "Carrito|LP|${getString(R.string.impulse_carousel)}")
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, getString(R.string.impulse_carousel))
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items)
        }.also {
            analyticsViewModel.sendToFirebase(FirebaseAnalytics.Event.VIEW_ITEM_LIST, it)
        }
    }

    /**
     * Reports the first order item's part number with the Offer price of selectedCatalogEntry and
     * quantity 1. It sends 0.0 when there is no entry or no Offer price.
     */
    private fun sendCartEventToZenvoto(productCart: ProductCart) {
        ZenvotoAnalyticsManager.trackCartItem(
            productCart.orderItem[0].partNumber,
            getProductPrice(selectedCatalogEntry?.price, "Offer"),
            1.0
        )
    }

    /**
     * Sends begin_checkout in MXN. The value is totalProductPrice, or 0.0 when it doesn't parse,
     * and the bundle also carries the item bundles, the summed quantity and orderId as transaction
     * id. The coupon is always "0".
     */
    private fun sendEventBeginCheckOut(response: ResponseCart) {
        Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
            putDouble(FirebaseAnalytics.Param.VALUE, response.totalProductPrice.toDoubleOrNull() ?: 0.0)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, prepareBundleProducts(response.orderItem))
            putLong(FirebaseAnalytics.Param.QUANTITY, getCartTotalQuantity(response.orderItem))
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, response.orderId)
            putString(FirebaseAnalytics.Param.COUPON, "0")
        }.also {
            analyticsViewModel.sendToFirebase(FirebaseAnalytics.Event.BEGIN_CHECKOUT, it)
        }
    }

    /**
     * Sends view_cart in MXN with the same value, items and quantity as begin_checkout;
     * non-release builds send it from the inventory observer.
     */
    private fun sendEventViewCart(response: ResponseCart) {
        Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
            putDouble(FirebaseAnalytics.Param.VALUE, response.totalProductPrice.toDoubleOrNull() ?: 0.0)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, prepareBundleProducts(response.orderItem))
            putLong(FirebaseAnalytics.Param.QUANTITY, getCartTotalQuantity(response.orderItem))
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, response.toString())
        }.also {
            analyticsViewModel.sendToFirebase(FirebaseAnalytics.Event.VIEW_CART, it)
        }
    }

    /**
     * Sends screen_view with the companion SCREEN_NAME and SCREEN_CLASS.
     */
    private fun sendFirebaseScreenViewEvent() {
        Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, SCREEN_NAME)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, SCREEN_CLASS)
        }.also {
            analyticsViewModel.sendToFirebase(FirebaseAnalytics.Event.SCREEN_VIEW, it)
        }
    }

    /**
     * Builds the cart event from the shared cart, or an empty ResponseCart when there is none, and
     * from the saved list. A position other than -1 adds that item's fields from getBundleTotals.
     * SKU lists are split over numbered keys or sent as "NA". screen adds shortage SKUs and
     * locationData adds state and city, while non-release builds add shipping and per-group
     * totals. An exception, such as an out-of-range position, is logged and nothing is sent.
     */
    fun sendToFirebaseCartData(
        interactionName: String,
        position: Int = -1,
        updateQuantity: Boolean = false,
        navRoute: String = CART,
        typeEvent: String = "i",
        screen: Boolean,
        locationData: Boolean
    ) {
        try {
            val listProductsSaveForLater = checkoutViewModel.saveForLaterList.value
            val cart = checkoutViewModel.cart.value?: ResponseCart()
            productSkus = getProductSkus(cart.orderItem)
            saveForLaterSkus = getSaveForLaterSkus(listProductsSaveForLater)

            Bundle().apply {
                if (position != -1) putAll(getBundleTotals(cart.orderItem, position))
                putString("nav_ruta", navRoute)
                putString("nav_tipoevento", typeEvent)
                putString("carrito_monto", getCartData(cart.saleResume.total))
                putString("carrito_id", getCartData(cart.orderId))
                if (BuildConfig.BUILD_TYPE != "release") {
                    putString("monto_envio", getCartData(cart.saleResume.shippingCost.toString()))
                    getItems(cart.orderItem)
                    putString("prod_lista_mkp", itemsMkp)
                    putString("prod_lista_cop", itemsCop)
                    putString("montoPC", if (totalCop == 0.0) "NA" else totalCop.toInt().toString())
                    putString("montoMP", if (totalMkp == 0.0) "NA" else totalMkp.toInt().toString())
                }
                putString("guardado_monto", getSaveForLaterTotalAmount(listProductsSaveForLater))
                if (formSkuTagLists(saveForLaterSkus).isEmpty()) {
                    putString("prod_lista_guard", "NA")
                } else {
                    putAll(getListProductsSaveToBundle(saveForLaterSkus))
                }
                if (formSkuTagLists(productSkus).isEmpty()) {
                    putString("prod_lista", "NA")
                } else {
                    putAll(getListProductsSkusToBundle(productSkus))
                }
                // prod_talla reads the saved-for-later item at the same position, and only for
                // quantity updates where that item has a size.
                if (updateQuantity && listProductsSaveForLater?.get(position)?.size.isNullOrEmpty().not()) {
                    putString("prod_talla", listProductsSaveForLater?.get(position)?.size ?: "NA")
                }
                putString("prod_cantidad_guard", getSaveForLaterTotalQuantity(listProductsSaveForLater))
                putString("interaccion_nombre", interactionName)
                if (screen) {
                    if (formSkuTagLists(shortageSkus).isEmpty()) {
                        putString("prod_escasez", "NA")
                    } else {
                        formSkuTagLists(shortageSkus).forEachIndexed { i, it ->
                            putString(if (i == 0) "prod_escasez" else "prod_escasez${i + 1}", it)
                        }
                    }
                }
                if (locationData) {
                    putString("estado_nombre", stateName)
                    putString("ciudad_nombre", cityName)
                }
                putString("productos_cantidad", getCartData(cart.orderItem.size.toString()))
                analyticsViewModel.sendToFirebase("carrito", this)
            }
        } catch (e: Exception) {
            Log.e("sendToFirebaseCartData", e.localizedMessage ?: "")
        }
    }

    /**
     * Empty-cart event. Screen events ("s") carry no interaction name, and carrusel_id is added
     * only for a non-empty txt.
     */
    private fun sendToFirebaseEmptyCart(
        onClickButton: String,
        typeEvent: String,
        txt: String = ""
    ) {
        val analyticsBundle = Bundle().apply {
            putString("nav_ruta", EMPTY_CART)
            if (typeEvent != "s") {
                putString("interaccion_nombre", onClickButton)
            }
            putString("nav_tipoevento", typeEvent)
            putString("estado_nombre", stateName)
            putString("ciudad_nombre", cityName)
            if (txt.isNotEmpty()) {
                putString("carrusel_id","Carrito vacío|LP|$txt")
            }
        }
        analyticsViewModel.sendToFirebase("carrito", analyticsBundle)
    }

    /**
     * Sends view_item_list for the empty-cart carousel, with a list id built from the carousel
     * name.
     */
    private fun sendToFirebaseLoadCarousel(products: ProductEntry) {
        Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "Carrito vacío|LP|${products.carouselName}")
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, products.carouselName)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, getListProducts(products.catalogEntryView))
        }.also {
            analyticsViewModel.sendToFirebase(FirebaseAnalytics.Event.VIEW_ITEM_LIST, it)
        }
    }

    /**
     * Cart event for the pay button. carrito_monto is put as a Double here, while
     * sendToFirebaseCartData sends it as text. Shipping, SKU lists, saved totals and location go
     * only into non-release builds. An exception is printed and nothing is sent.
     */
    private fun sendToFirebaseMainCartPaymentEvent(response: ResponseCart) {
        try {
            val listToStoreProducts: ArrayList<String> = arrayListOf()
            checkoutViewModel.siteToStoreItems.value?.forEach { listToStoreProducts.add(it.partNumber) }
            val listProductsSaveForLater = checkoutViewModel.saveForLaterList.value
            saveForLaterSkus = getSaveForLaterSkus(listProductsSaveForLater)
            productSkus = getProductSkus(response.orderItem)

            Bundle().apply {
                putString("nav_ruta", CART)
                putString("nav_tipoevento", "i")
                putDouble("carrito_monto", response.saleResume.total.toDouble())
                putString("carrito_id", response.orderId)
                putString("interaccion_nombre", "Pagar")
                if (BuildConfig.BUILD_TYPE != "release") {
                    putString("monto_envio", response.saleResume.shippingCost.toString())
                    getItems(response.orderItem)
                    putString("prod_lista_mkp", itemsMkp)
                    putString("prod_lista_cop", itemsCop)
                    putString("montoPC", if (totalCop == 0.0) "NA" else totalCop.toInt().toString())
                    putString("montoMP", if (totalMkp == 0.0) "NA" else totalMkp.toInt().toString())
                    if (formSkuTagLists(saveForLaterSkus).isEmpty()) {
                        putString("prod_lista_guard", "NA")
                    } else {
                        putAll(getListProductsSaveToBundle(saveForLaterSkus))
                    }
                    putString("guardado_monto", getSaveForLaterTotalAmount(listProductsSaveForLater))
                    if (formSkuTagLists(productSkus).isEmpty()) {
                        putString("prod_lista", "NA")
                    } else {
                        putAll(getListProductsSkusToBundle(productSkus))
                    }
                    putString("prod_cantidad_guard", getSaveForLaterTotalQuantity(listProductsSaveForLater))
                    putString("estado_nombre", stateName)
                    putString("ciudad_nombre", cityName)
                    putString("productos_cantidad", getCartData(response.orderItem.size.toString()))
                }
                analyticsViewModel.sendToFirebase("carrito", this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enables payment only when isActive is true, the amount limit is met and no save, delete or
     * update is pending. So setActivePayButton(true) still leaves the button off while updateItem
     * is true. The colour follows the computed state.
     */
    private fun setActivePayButton(isActive: Boolean) {
        val isEnabled = isActive && validAmountLimit && updateItem.not() && deleteItem.not() && saveItem.not()

        binding.containerLayoutCartTotal.payButton.isEnabled = isEnabled

        val backgroundColor =
            if (isEnabled) R.color.boton_on
            else R.color.boton_off

        binding.containerLayoutCartTotal.payButton.setBackgroundColor(
            ContextCompat.getColor(requireActivity(), backgroundColor)
        )
    }

    /**
     * Shows the shipping tag text in gray in place of a price; validateShippingData uses this when
     * shippingTag contains "pendiente".
     */
    private fun setAddressPending(textMessage: String) {
        binding.cartAlertsLayout.deliveryMessageText.visibility = View.GONE
        binding.cardCartDetail.freeDeliveryTitle.also {
            it.text = requireActivity().getString(R.string.delivery_label)
            it.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGray))
        }
        binding.cardCartDetail.freeDeliveryAmount.also {
            it.text = textMessage
            it.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGray))
        }
    }

    /**
     * Feeds carousel products to the empty-cart child fragment with the cart route and logs the
     * list view.
     */
    private fun setCarouselProduct(products: ProductEntry) {
        cartEmptyCarousel.onGetCarouselProducts(
            products,
            CART
        )
        sendToFirebaseLoadCarousel(products)
    }

    /**
     * Stores the formatted total and subtotal first, because validateShippingData at the end reads
     * them through setTotalWithShipping and showDeliveryCostAlert. The subtotal title uses
     * totalProductQuantity without ".0": "3.0" gives "3" with the plural text, and "1.0" gives the
     * singular. Collaborators also see the discount row.
     */
    private fun setCartTotal(cartResponse: ResponseCart) {
        cartTotal = Utilities.DecimalNumberParser(cartResponse.saleResume.total.toDouble())
        cartSubTotal = Utilities.DecimalNumberParser(cartResponse.saleResume.subtotal.toDouble())

        binding.containerLayoutCartTotal.totalText.text =
            getString(
                R.string.cart_price_holder,
                Utilities.DecimalNumberParser(cartResponse.saleResume.total.toDouble())
            )
        binding.cardCartDetail.subtotalAmount.text =
            getString(
                R.string.cart_price_holder,
                Utilities.DecimalNumberParser(cartResponse.saleResume.subtotal.toDouble())
            )
        binding.cardCartDetail.totalDetailAmount.text = getString(R.string.cart_price_holder, cartTotal)

        binding.cardCartDetail.subtotalTitle.text = getString(
            R.string.cart_detail_subtotal_title,
            cartResponse.totalProductQuantity.trim().replace(".0", ""),
            if (cartResponse.totalProductQuantity.replace(".0", "").toInt() > 1) {
                getString(R.string.cart_subtotal_products)
            } else {
                getString(R.string.cart_subtotal_product)
            }
        )

        if (checkoutActivity.isCollaborator) {
            binding.cardCartDetail.discountTitle.visibility = View.VISIBLE
            binding.cardCartDetail.discountAmount.also {
                it.visibility = View.VISIBLE
                it.text = getString(
                    R.string.cart_detail_discount_amount,
                    cartResponse.saleResume.discount
                )
            }
        }

        //Validate shipping price
        validateShippingData(cartResponse)
    }

    /**
     * Marks delivery as free. Both totals show cartTotal unchanged, the shared shippingCost
     * becomes "0" and cartTotalWithSipping equals cartTotal. Non-release builds show the
     * variable-cost labels in place of the free-delivery texts.
     */
    @SuppressLint("SetTextI18n")
    private fun setDeliveryFreeData() {
        binding.cartAlertsLayout.deliveryMessageText.visibility = View.VISIBLE
        binding.cartAlertsLayout.shippingCostAlert.visibility = View.GONE

        binding.cardCartDetail.totalDetailAmount.text = "$$cartTotal"
        binding.containerLayoutCartTotal.totalText.text = "$$cartTotal"
        checkoutViewModel.shippingCost.value = "0"
        checkoutViewModel.cartTotalWithSipping.value = cartTotal
        binding.cardCartDetail.freeDeliveryTitle.also {
            it.text = if (BuildConfig.BUILD_TYPE != "release") getString(R.string.delivery_text_label) else requireActivity().getString(R.string.cart_free_delivery_detail)
            it.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
        }

        binding.cardCartDetail.freeDeliveryAmount.also {
            it.text = if (BuildConfig.BUILD_TYPE != "release") requireActivity().getString(R.string.cart_variable_shipping_cost_text) else requireActivity().getString(R.string.cart_free_delivery_price)
            it.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
        }
    }

    /**
     * Replaces the shared site-to-store list with one entry per cart item, with site2store set to
     * 0. It persists the list as JSON under "siteToStore", which initCartData reads back.
     * validateCartResponse calls this after initCartList, so the adapter built there still
     * receives the previous list.
     */
    private fun setItemsSiteToStore(cartList: ArrayList<CartOrderItem>) {
        val listToStore = arrayListOf<DataSiteToStore>()
        cartList.forEach { cartOrderItem ->
            listToStore.add(
                DataSiteToStore(
                    cartOrderItem.orderItemId,
                    0,
                    cartOrderItem.catalogEntryView.catEntField2,
                    cartOrderItem.catalogEntryView.partNumber,
                    cartOrderItem.catalogEntryView.isMarketplaceProduct
                )
            )
        }
        checkoutViewModel.siteToStoreItems.value = listToStore
        setPrefe("siteToStore", gson.toJson(checkoutViewModel.siteToStoreItems.value))
    }

    /**
     * Adds the lower of the "Display" and "Offer" prices to the marketplace or own-product total.
     * For example, Display 1000 and Offer 800 add 800. An absent "Offer" entry adds the "Display"
     * price, and an absent "Display" entry counts as 0.0.
     */
    private fun setPrices(price: ArrayList<CartPrice>, mkp: Boolean) {
        var finalPrice = 0.0
        var indexPrice = 0.0

        for (index in price) {
            if (index.usage == "Display") {
                indexPrice = index.value.toDouble()
            }
            if (index.usage == "Offer") {
                finalPrice = index.value.toDouble()
            }
        }

        if (finalPrice > 0.0 && finalPrice < indexPrice) {
            if (mkp) totalMkp += finalPrice
            else totalCop += finalPrice
        } else {
            if (mkp) totalMkp += indexPrice
            else totalCop += indexPrice
        }
    }

    /**
     * Shows a shipping charge. Non-release builds show the cost alert. Release builds show the A/B
     * estimated-cost alert when variableCharge is true, and the cost alert when it is false or
     * unset. The total is then raised by the charge, and the detail card lists the charge in gray.
     */
    @SuppressLint("SetTextI18n")
    private fun setShippingChargeData(charge: String, minimumAmount: String) {
        binding.cartAlertsLayout.deliveryMessageText.visibility = View.GONE
        if (BuildConfig.BUILD_TYPE != "release") {
            showDeliveryCostAlert(charge, minimumAmount)
        } else {
            checkoutViewModel.variableCharge.value?.let { variableCharge ->
                if (variableCharge) {
                    abTestVariableCharge()
                } else {
                    showDeliveryCostAlert(charge, minimumAmount)
                }
            } ?: run {
                showDeliveryCostAlert(charge, minimumAmount)
            }
        }
        setTotalWithShipping(charge)
        binding.cardCartDetail.freeDeliveryTitle.also {
            it.text = requireActivity().getString(R.string.delivery_label)
            it.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGray))
        }
        binding.cardCartDetail.freeDeliveryAmount.also {
            it.text = requireActivity().getString(R.string.cart_price_holder, charge)
            it.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGray))
        }
    }

    /**
     * Adds the charge to cartTotal as whole numbers, so "450" and "99" show "$549", and publishes
     * both values. Blank inputs change nothing. A value toInt can't parse, such as one with a
     * decimal point, throws and is logged, and the totals stay as setCartTotal set them.
     */
    private fun setTotalWithShipping(shippingCharge: String) {
        try {
            if (cartTotal.trim().isNotEmpty() && shippingCharge.trim().isNotEmpty()){
                val totalCartPrice = cartTotal.toInt() + shippingCharge.toInt()
                binding.cardCartDetail.totalDetailAmount.text = "$$totalCartPrice"
                binding.containerLayoutCartTotal.totalText.text = "$$totalCartPrice"
                checkoutViewModel.shippingCost.value = shippingCharge
                checkoutViewModel.cartTotalWithSipping.value = totalCartPrice.toString()
            }
        } catch (e: Exception) {
            Log.e("setTotalWithShipping: ", e.localizedMessage ?: "")
        }
    }

    private fun showCartDetail() {
        binding.containerLayoutCartTotal.detailButton.text = getString(R.string.cart_button_detail_expanded)
        binding.vTransparency.visibility = View.VISIBLE
        binding.cardCartDetail.container.visibility = View.VISIBLE
    }

    /**
     * Non-release builds, and release builds without modifyDialog, show the charge and the minimum
     * in the standard alert. Release builds with modifyDialog show the A/B alert with the amount
     * still missing, the minimum minus the subtotal, so "599" and "450" give 149.
     */
    @SuppressLint("SetTextI18n")
    private fun showDeliveryCostAlert(charge: String, minimumAmount: String) {
        if (BuildConfig.BUILD_TYPE != "release") {
            binding.cartAlertsLayout.apply {
                shippingCostAlert.visibility = View.VISIBLE
                shippingCostAlertText.text = requireActivity().getString(R.string.shipping_cost_alert_message,charge, minimumAmount)
            }
        } else {
            if (checkoutViewModel.modifyDialog) {
                binding.cartAlertsLayout.let { layout ->
                    layout.shippingCostABTestingAlert.visibility = View.VISIBLE
                    val shippingCost = minimumAmount.toInt() - cartSubTotal.toInt()
                    layout.shippingAlertTextABTesting.text = requireActivity().getString(R.string.shipping_alert_message, shippingCost.toString())
                }
            } else {
                binding.cartAlertsLayout.apply {
                    shippingCostAlert.visibility = View.VISIBLE
                    shippingCostAlertText.text = requireActivity().getString(R.string.shipping_cost_alert_message,charge, minimumAmount)
                }
            }
        }
    }

    /**
     * Switches to the empty view. The screen event and empty-cart tracking run only when the empty
     * view was not already visible, so repeated calls count once. Guests get the cache flag "-1".
     * The items counter becomes 0, the texts switch to the saved-products variant for signed-in
     * users with saved products, the carousel is requested and reLoginTries is reset.
     */
    internal fun showEmptyCartView() {
        if (binding.noItemsContainer.visibility != View.VISIBLE) {
            sendToFirebaseCartData("", -1, false, EMPTY_CART, "s", false, false)
            ZenvotoAnalyticsManager.trackEmptyCart()
        }
        if (checkoutActivity.isGuest) {
            setPrefe("getCart_cache", "-1")
        }
        binding.scrollCart.visibility = View.GONE
        binding.cardContinueContainer.visibility = View.GONE
        checkoutViewModel.totalItemsCart.value = 0
        binding.noItemsContainer.visibility = View.VISIBLE
        binding.emptyCartLayout.emptyCartDescriptionText.text = getString(R.string.cart_empty_content)
        binding.emptyCartLayout.btnBack.text = getString(R.string.cart_empty_button)
        if (saveForLaterList().isNotEmpty() && !checkoutActivity.isGuest) {
            binding.emptyCartLayout.emptyCartDescriptionText.text = getString(R.string.empty_cart_with_saved_description)
            binding.emptyCartLayout.btnBack.text = getString(R.string.see_saved_products)
        }
        requestEmptyCartCarousel()
        reLoginTries = 0
    }

    /**
     * Counts pairs of noInventoryArray and cart items with equal part numbers, and any match shows
     * the no-inventory banner. The pay button clears noInventoryArray before it leaves the cart.
     */
    private fun showIfItemHasNoInventory(cartList: ArrayList<CartOrderItem>) {
        var size = 0
        checkoutViewModel.noInventoryArray.value?.forEach { noInventory ->
            cartList.forEach {
                if (noInventory.catalogEntryView.partNumber == it.catalogEntryView.partNumber)
                    size++
            }
        }
        binding.cartAlertsLayout.noInventoryItemsLayout.visibility =
            if (size == 0) View.GONE else View.VISIBLE
    }

    /**
     * Hides the progress dialog and shows the modal in the child fragment manager with the tag
     * "Error". show commits a fragment transaction that runs later, so the callbacks set
     * afterwards are in place before the modal's buttons exist; both callbacks only dismiss the
     * modal.
     */
    private fun showModalError(fragment: CustomModalBaseFragment) {
        checkoutActivity.hideProgressDialog()
        fragment.show(childFragmentManager,"Error")
        fragment.onCloseButton = { fragment.dismiss() }
        fragment.onBackToHomeButton = { fragment.dismiss() }
    }

    /**
     * Shows the re-login modal in the parent fragment manager. Closing it finishes
     * CheckoutActivity; the other button dismisses it and opens the guest login screen.
     */
    private fun showModalErrorLogin() {
        reLoginErrorModal = ReLoginErrorModal()
        reLoginErrorModal.show(parentFragmentManager, "")
        reLoginErrorModal.onCloseButton = {
            reLoginErrorModal.dismiss()
            checkoutActivity.finish()
        }
        reLoginErrorModal.onBackToHomeButton = {
            reLoginErrorModal.dismiss()
            checkoutActivity.goToLoginGuestFragment(true)
        }
    }

    /**
     * Shows the banner text for the choice made in showModalSelectProduct: true after tryAgain,
     * false after continue.
     */
    private fun showModalInformation(request: Boolean) {
        if (request) {
            binding.cartAlertsLayout.boughtCartInfoTxt.text = getString(R.string.motorcycle_information_cancelMoto)
            binding.cartAlertsLayout.boughtCartInfo.visibility = View.VISIBLE
        } else {
            binding.cartAlertsLayout.boughtCartInfoTxt.text = getString(R.string.motorcycle_information_acceptMoto)
            binding.cartAlertsLayout.boughtCartInfo.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a non-cancelable dialog. With cartValidation true it shows the error texts, hides
     * tryAgain, and every button only dismisses. With false, tryAgain removes the bikeCartList
     * items and continue removes the productsCartList items through clearItemsSelected. The layout
     * is inflated without a parent because the dialog supplies one.
     */
    @SuppressLint("InflateParams")
    private fun showModalSelectProduct(cartValidation: Boolean) {
        val view = layoutInflater.inflate(R.layout.layout_information_motorcycles, null)
        val message = view.findViewById<TextView>(R.id.textMessageContentMotorcycle)
        val title = view.findViewById<TextView>(R.id.textTitleMotorcycle)
        val closeDialog = view.findViewById<ImageButton>(R.id.closeImgButtonMotorcycle)
        val continueWithMotorcycle = view.findViewById<Button>(R.id.continueOtherMotorcycle)
        val tryAgain = view.findViewById<Button>(R.id.tryAgainMotorcycle)

        val dialog = MaterialAlertDialogBuilder(checkoutActivity).setView(view)
            .setCancelable(false)
            .create()

        if (cartValidation) {
            message.text = getString(R.string.motorcycle_error_dialog_subtitle)
            title.text = getString(R.string.motorcycle_error_dialog_title)
            tryAgain.visibility = View.GONE
            closeDialog.setOnClickListener {
                dialog.dismiss()
            }
            continueWithMotorcycle.setOnClickListener {
                dialog.dismiss()
            }
        } else {
            message.text = getString(R.string.motorcycle_information_dialog_subtitle)
            title.text = getString(R.string.motorcycle_information_dialog_title)
            continueWithMotorcycle.text = getString(R.string.motorcycle_information_dialog_acceptMoto)
            tryAgain.visibility = View.VISIBLE
            tryAgain.setOnClickListener {
                clearItemsSelected(true)
                dialog.dismiss()
            }
            continueWithMotorcycle.setOnClickListener {
                clearItemsSelected(false)
                dialog.dismiss()
            }
            closeDialog.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Each item sets the banner's visibility in turn, so the last item decides unless an earlier
     * one shows the banner and stops the loop. The banner shows only for an item whose
     * catEntField2 starts with "1" or "3" while "siteToStoreIsActive" is true and "cityHasStores"
     * is false; both preferences default to true. An empty list leaves the banner as it was.
     */
    private fun showSiteToStoreAlert(cartList: ArrayList<CartOrderItem>) {
        for (item in cartList) {
            if (item.catalogEntryView.catEntField2.isNotEmpty()) {
                if (validateCatEntField2(item.catalogEntryView.catEntField2)) {
                    if (getPrefeBool("siteToStoreIsActive", true) && !getPrefeBool("cityHasStores", true)) {
                        binding.cartAlertsLayout.noStoreAvailableLayout.visibility = View.VISIBLE
                        break
                    } else {
                        binding.cartAlertsLayout.noStoreAvailableLayout.visibility = View.GONE
                    }
                } else {
                    binding.cartAlertsLayout.noStoreAvailableLayout.visibility = View.GONE
                }
            } else {
                binding.cartAlertsLayout.noStoreAvailableLayout.visibility = View.GONE
            }
        }
    }

    /**
     * For each inventory SKU with a non-empty copy, the cart item with the same uniqueID gets copy
     * and copyColor written in place, and its short SKU is added to shortageSkus for the
     * prod_escasez keys. The list is then rebuilt from that cart and payment is enabled.
     * cartResponse must not be null.
     */
    private fun updateCartAvailability(cartResponse: ResponseCart?, response: InventorByUniqueId) {
        this.shortageSkus = arrayListOf()
        response.skus.forEach { inventoryItem ->
            if (inventoryItem.copy.isNotEmpty()) {
                cartResponse?.orderItem?.forEach { cartItem ->
                    if (cartItem.catalogEntryView.uniqueID == inventoryItem.uniqueID) {
                        cartItem.catalogEntryView.copy = inventoryItem.copy
                        cartItem.catalogEntryView.copyColor = inventoryItem.copyColor
                        shortageSkus.add(
                            cartItem.catalogEntryView.partNumber
                                .replace("I", "P")
                                .substringBefore("-")
                        )
                    }
                }
            }
        }
        initCartList(cartResponse!!.orderItem)
        setActivePayButton(true)
    }

    /**
     * Removes the given items in one update request by sending quantity "0" for each order item.
     * deleteItem is set so the cart observer hides the progress dialog and refreshes the list, and
     * the pay button is disabled meanwhile. With an empty list no request is sent.
     */
    private fun updateItems(items: List<CartOrderItem>) {
        checkoutActivity.showProgressDialog(
            getString(R.string.cart_update_loading_title),
            getString(R.string.loading_waiting_moment_message)
        )

        deleteItem = true

        val cartProducts: ArrayList<ItemProperties> = arrayListOf()
        val modifyCartOrderItems = RequestUpdateCart()

        if (items.isNotEmpty()) {
            for (item in items) {
                cartProducts.add(
                    ItemProperties(
                        "",
                        "0",
                        item.orderItemId,
                        item.catalogEntryView.partNumber
                    )
                )
            }

            val cityNumber = getPrefe("num_ciudad")

            modifyCartOrderItems.apply {
                idCiudad = cityNumber
                orderItem = cartProducts
                storeId = getPrefe("storeid_default")
            }
            setActivePayButton(false)
            checkoutViewModel.callUpdateCart(modifyCartOrderItems)
        }
    }

    /**
     * Applies only when amountLimit is non-empty and non-zero and the total is non-empty. The
     * limit is stored on the activity. A total below it, such as 300 with a limit of 500, shows
     * the warning followed by 500 and sets validAmountLimit to false; otherwise the warning is
     * hidden. Values toInt can't parse throw and are logged, and the previous state is kept.
     */
    private fun validateAmountLimit(response: ResponseCart) {
        try {
            if (response.amountLimit.isNotEmpty() && response.saleResume.total.isNotEmpty() && response.amountLimit.toInt() != 0 ) {
                checkoutActivity.limitAmountValue = response.amountLimit.toInt()
                if (response.saleResume.total.toInt() < response.amountLimit.toInt()) {
                    validAmountLimit = false
                    binding.cartAlertsLayout.limitMessageText.text =
                        getString(R.string.cart_item_limit_amount_warning) +  response.amountLimit.toInt()
                    binding.cartAlertsLayout.limitAmountLayout.visibility = View.VISIBLE
                } else {
                    validAmountLimit = true
                    binding.cartAlertsLayout.limitAmountLayout.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e("Error", e.localizedMessage ?: "")
        }
    }

    /**
     * Called only with a non-empty bikeCartList. Items in both lists open the choice dialog. Two
     * or more bikeCartList entries, or a first entry with quantity 2 or more once ".0" is removed,
     * open the error dialog. Otherwise guests go to the guest login screen and users go to
     * delivery data.
     */
    private fun validateBikeList(){
        if (bikeCartList.size >= 1 && productsCartList.size >= 1) {
            showModalSelectProduct(false)
        } else if (bikeCartList.size >= 2 || bikeCartList[0].quantity.replace(".0", "").toInt() >= 2) {
            showModalSelectProduct(true)
        } else {
            if (checkoutActivity.isGuest) {
                checkoutActivity.goToLoginGuestFragment()
            } else {
                checkoutActivity.goToDeliveryDataFragment()
            }
        }
    }

    /**
     * Order matters here. setCartTotal stores totals before shipping uses them,
     * validateProductCart fills the lists the pay button needs, and callShortageIsActive comes
     * last because its observer rebuilds the list and enables payment. An empty cart shows the
     * empty view. An exception is printed and skips the remaining steps.
     */
    private fun validateCartResponse(response: ResponseCart) {
        try {
            checkoutViewModel.totalItemsCart.value = response.orderItem.size
            if (response.orderItem.isNotEmpty()) {
                binding.cardContinueContainer.visibility = View.VISIBLE
                binding.cartAnimatorContainer.visibility = View.GONE
                binding.scrollCart.visibility = View.VISIBLE
                binding.noItemsContainer.visibility = View.GONE
                cartResponse = response
                setCartTotal(response)
                showSiteToStoreAlert(response.orderItem)
                showIfItemHasNoInventory(response.orderItem)
                validateProductCart(response.orderItem)
                initCartList(response.orderItem)
                setItemsSiteToStore(response.orderItem)
                validateAmountLimit(response)
                ZenvotoAnalyticsManager.trackCartList(response.orderItem)
                checkoutViewModel.callShortageIsActive()
                if (checkoutActivity.addToCartAction) {
                    checkoutActivity.addToCartAction = false
                    checkoutActivity.showOrHideLoading(false)
                }
            } else {
                showEmptyCartView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when catEntField2 starts with "1" or "3"; callers pass only non-empty values.
     */
    private fun validateCatEntField2(catEntField2: String): Boolean {
        return catEntField2.substring(0, 1) == "1" || catEntField2.substring(0, 1) == "3"
    }

    /**
     * True when any item's catEntField2 starts with "2"; it stops at the first match.
     */
    private fun validateClothes(cartList: ArrayList<CartOrderItem>): Boolean {
        var isClothes = false
        for (item in cartList) {
            val productType = getProductType(item.catalogEntryView.catEntField2)
            if (productType == "2") {
                isClothes = true
                break
            }
        }
        return isClothes
    }

    /**
     * True when any item's catEntField2 starts with "1"; it stops at the first match.
     */
    private fun validateFurnitureProducts(cartList: ArrayList<CartOrderItem>): Boolean {
        var isFurniture = false
        for (item in cartList) {
            val productType = getProductType(item.catalogEntryView.catEntField2)
            if (productType == "1") {
                isFurniture = true
                break
            }
        }
        return isFurniture
    }

    /**
     * Stores the cost and the minimum. Delivery is treated as free when the site-to-store list is
     * present and its size equals the sum of its site2store values, such as three entries each
     * with 1; otherwise the charge is shown.
     */
    private fun validateIfIsNecessaryChargeShipping(response: ResponseCart) {
        shippingCost = response.saleResume.shippingCost
        amountMin = response.saleResume.amountMin
        val toStoreProductsArray = checkoutViewModel.siteToStoreItems.value
        if (toStoreProductsArray != null && toStoreProductsArray.size == getToStoreProducts(toStoreProductsArray)) {
            setDeliveryFreeData()
        } else {
            setShippingChargeData(
                shippingCost.toString(),
                amountMin.toString()
            )
        }
    }

    /**
     * True when any item is a marketplace product; the loop does not stop early.
     */
    private fun validateMarketplaceProduct(cartList: ArrayList<CartOrderItem>): Boolean {
        var isMkp = false
        for (item in cartList) {
            if (item.catalogEntryView.isMarketplaceProduct) {
                isMkp = true
            }
        }
        return isMkp
    }

    /**
     * Rebuilds both lists from the cart, and an empty cart keeps the previous contents. The test
     * uses contains, so a "3" anywhere in catEntField2 counts, while validateCatEntField2 checks
     * only the first character.
     */
    private fun validateProductCart(cartList: ArrayList<CartOrderItem>) {
        if (cartList.isNotEmpty()) {
            bikeCartList.clear()
            productsCartList.clear()

            for (i in cartList) {
                if (i.catalogEntryView.catEntField2.contains("3")) {
                    bikeCartList.add(i)
                } else {
                    productsCartList.add(i)
                }
            }
        }
    }

    /**
     * True when any marketplace item has a mutableQuantity above 5, or any other item above 20;
     * for example, 6 units of a marketplace item block payment.
     */
    private fun validateProductQuantity(cartList: ArrayList<CartOrderItem>): Boolean {
        var productQuantityLimit = false
        cartList.forEach { item ->
            if (item.catalogEntryView.isMarketplaceProduct) {
                if (item.mutableQuantity > 5) productQuantityLimit = true
            } else {
                if (item.mutableQuantity > 20) productQuantityLimit = true
            }
        }
        return productQuantityLimit
    }

    /**
     * Without bikeCartList items, guests go to the guest login and other users to delivery data;
     * otherwise validateBikeList decides.
     */
    private fun validateProductsDelivery(){
        if (bikeCartList.isEmpty()) {
            if (checkoutActivity.isGuest) checkoutActivity.goToLoginGuestFragment()
            else if (!checkoutActivity.isGuest) checkoutActivity.goToDeliveryDataFragment()
        } else {
            validateBikeList()
        }
    }

    /**
     * In non-release builds, a shippingTag containing "pendiente" (case-insensitive) shows the tag
     * text, except that a cost of 0 gives free delivery unless the cart has a catEntField2 "1"
     * item and no marketplace item. Without that tag, a non-zero cost with a total under amountMin
     * checks for a charge. In release builds, a cost of 0 or a total reaching amountMin, such as
     * 700 against 599, means free delivery.
     */
    private fun validateShippingData(cartResponse: ResponseCart) {
        if (BuildConfig.BUILD_TYPE != "release") {
            val shippingTag = cartResponse.saleResume.shippingTag.lowercase()
            if (shippingTag.contains("pendiente")) {
                if (cartResponse.saleResume.shippingCost == 0) {
                    if (validateFurnitureProducts(cartResponse.orderItem) && validateClothes(cartResponse.orderItem) && !validateMarketplaceProduct(cartResponse.orderItem)) {
                        setAddressPending(cartResponse.saleResume.shippingTag)
                    } else if (validateFurnitureProducts(cartResponse.orderItem) && !validateClothes(cartResponse.orderItem) && !validateMarketplaceProduct(cartResponse.orderItem)) {
                        setAddressPending(cartResponse.saleResume.shippingTag)
                    } else {
                        setDeliveryFreeData()
                    }
                } else {
                    setAddressPending(cartResponse.saleResume.shippingTag)
                }
            } else if (cartResponse.saleResume.shippingCost != 0 && cartResponse.saleResume.total.toInt() < cartResponse.saleResume.amountMin) {
                validateIfIsNecessaryChargeShipping(cartResponse)
            } else {
                setDeliveryFreeData()
            }
        } else {
            if (cartResponse.saleResume.shippingCost == 0) {
                setDeliveryFreeData()
            } else {
                if (cartResponse.saleResume.total.toInt() >= cartResponse.saleResume.amountMin) {
                    setDeliveryFreeData()
                } else {
                    validateIfIsNecessaryChargeShipping(cartResponse)
                }
            }
        }
    }

    /**
     * Requests the third-credit flag. When it is on, signed-in users see the payments entry. When
     * it is off, only signed-in users who are not collaborators and whose clientType is not 3 see
     * it. Nothing here hides the entry.
     */
    private fun validateThirdCredit() {
        creditViewModel.callThirdCreditActive()
        creditViewModel.getThirdFunctionActive().observe(viewLifecycleOwner) { isThirdCreditEnabled ->
            if (isThirdCreditEnabled) {
                if (!checkoutActivity.isGuest) {
                    binding.emptyCartLayout.financialContainer.containerPayments.visibility =
                        View.VISIBLE
                }
            } else {
                if (!checkoutActivity.isCollaborator) {
                    if (checkoutActivity.loginDataResponse.clientType != 3) {
                        if (!checkoutActivity.isGuest) {
                            binding.emptyCartLayout.financialContainer.containerPayments.visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows loans for clientType 2 when the "prestamo" preference is set, and credit for
     * clientType 3; guests also see credit.
     */
    private fun validateUser() {
        when (checkoutActivity.loginDataResponse.clientType) {
            2 -> {
                if (hasLoans) {
                    binding.emptyCartLayout.financialContainer.containerLoans.visibility = View.VISIBLE
                }
            }
            3 -> {
                binding.emptyCartLayout.financialContainer.containerCredit.visibility = View.VISIBLE
            }
        }

        if (checkoutActivity.isGuest) {
            binding.emptyCartLayout.financialContainer.run {
                containerCredit.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Public entry point for saving a cart item. It starts the save, then remembers the cart item
     * and index that observerAddOnSaveForLater removes from the cart when the save succeeds.
     */
    fun addOnSaveForLater(productSaveForLater: ProductSaveForLater, cartOrderItem: CartOrderItem, indexDelete: Int) {
        checkoutActivity.addToSaveForLaterAction = true
        saveForLaterViewModel.saveProducts(productSaveForLater)
        deleteProductToCart = cartOrderItem
        this.indexDelete = indexDelete
    }

    /**
     * Requests the client's product data and shows the activity loading; the productVeldedexClient
     * observer forwards the answer as a quantity update.
     */
    fun callProductVeldedexClient(saveForLaterRequestData: SaveForLaterRequestData) {
        checkoutViewModel.callProductVeldedexClient(saveForLaterRequestData)
        checkoutActivity.showOrHideLoading(true)
    }

    fun callQuerySaveForLater(clientNumber: String) =
        checkoutViewModel.callQuerySaveForLater(clientNumber)

    fun countProductsSaved() =
        checkoutActivity.counterProductsSaveForLater

    /**
     * Shows the save-for-later error text in an AddingProductModal.
     */
    fun errorSaveForLater() {
        val modal = AddingProductModal()
        modal.dialogMessage = R.string.error_message_save_for_later_update
        showModalError(modal)
    }

    /**
     * Carousel callback. When the product's productId matches a cart item's uniqueID, that item's
     * mutableQuantity grows by one and an "add" update is sent; otherwise addToCart adds one new
     * unit. Three analytics events follow in both cases. A cart must already be shown, because
     * cartResponse is required non-null.
     */
    override fun manageProductAdded(
        productSkus: ProductSku,
        position: Int,
        catalogEntry: CatalogEntry,
        itemPosition: Int
    ) {
        val cartResponse = cartResponse!!
        var isProductAdded = false
        cartResponse.orderItem.forEachIndexed { index, item ->
            if (item.catalogEntryView.uniqueID == productSkus.productId) {
                item.mutableQuantity++
                updateItem(item, "add", index)
                isProductAdded = true
            }
        }
        if (!isProductAdded) addToCart(productSkus, catalogEntry, position)
        sendAddProductTagEcm(catalogEntry, productSkus)
        sendAddProductTag(catalogEntry, itemPosition)
        sendAddProductAddToCartTag(catalogEntry, productSkus, cartResponse)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    /**
     * Destroying the fragment also finishes CheckoutActivity. Errors, such as checkoutActivity
     * never having been assigned, are printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            checkoutActivity.finish()
        }catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Drops the binding and the adapter so the destroyed view is released; binding throws until
     * the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
        cartAdapter = null
    }

    /**
     * Resetting sendScreenEvent lets the next inventory result send the cart screen event again.
     */
    override fun onPause() {
        super.onPause()
        sendScreenEvent = true
        checkoutActivity.isCartFragmentVisible = false
    }

    /**
     * Empty-cart screen events go out only when the empty view from an earlier display is still
     * visible. The cart is then reloaded through callCart, the toolbar is set and saved products
     * are queried. An adapter that exists but holds no items switches to the empty view, and a
     * null adapter skips that check.
     */
    override fun onResume() {
        super.onResume()

        if (binding.noItemsContainer.visibility == View.VISIBLE) {
            sendToFirebaseCartData("", -1, false, EMPTY_CART, "s", screen = true, false)
            sendToFirebaseEmptyCart("", "s")
        }

        callCart()
        checkoutActivity.toolbarLabel?.text = getString(R.string.cart_fragment_name)
        checkoutActivity.hideStepper()
        checkoutActivity.isCartFragmentVisible = true

        checkoutViewModel.callQuerySaveForLater(clientNumber)

        if (cartAdapter?.itemCount == 0) showEmptyCartView()
    }

    /**
     * initCartData must run here, before onResume calls callCart, because callCart uses
     * requestCart and the cache flag. validateUser reads the activity's login data to choose the
     * financial entries.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCarouselFrame()
        initCartData()
        initClickListeners()
        initObservers()
        validateUser()
    }

    /**
     * Saved-for-later products held by the activity.
     */
    fun saveForLaterList() =
        checkoutActivity.listProductsSaveForLater

    /**
     * Passes scrollCart, the carousel view and a view_item_list sender to onVisibleItem.
     */
    override fun sendAnalytics(productList: ArrayList<CatalogEntry>) {
        binding.scrollCart.onVisibleItem(binding.carouselImpulse) {
            sendCarouselTag(productList)
        }
    }

    /**
     * Sends one update with the item's mutableQuantity. The event sets the flag the cart observer
     * consumes: "delete" sets deleteItem and "add" or "remove" sets updateItem, both with loading
     * shown, while "save" sets saveItem without loading. Any other event sets no flag, so its
     * response goes straight to validateCartResponse. Payment is disabled here and re-enabled
     * through the shortage check.
     */
    fun updateItem(cartOrderItem: CartOrderItem, event: String, itemIndex: Int) {
        when (event) {
            "delete" -> {
                deleteItem = true
                checkoutActivity.showOrHideLoading(true)
            }
            "add", "remove" -> {
                updateItem = true
                checkoutActivity.showOrHideLoading(true)
            }
            "save" -> {
                saveItem = true
            }
        }

        val cartProducts: ArrayList<ItemProperties> = arrayListOf()
        val cartProduct = ItemProperties()
        val modifyCartOrderItems = RequestUpdateCart()
        cartProduct.quantity = cartOrderItem.mutableQuantity.toString()
        cartProduct.orderItemId = cartOrderItem.orderItemId
        cartProduct.partNumber = cartOrderItem.catalogEntryView.partNumber
        cartProducts.add(cartProduct)
        val cityNumber = getPrefe("num_ciudad", "")
        modifyCartOrderItems.apply {
            idCiudad = cityNumber
            orderItem = cartProducts
            storeId = getPrefe("storeid_default", "")
        }
        this.itemIndex = itemIndex
        setActivePayButton(false)
        checkoutViewModel.callUpdateCart(modifyCartOrderItems)
    }

    /**
     * Re-runs the shipping display for the last cart shown; does nothing before a cart has been
     * shown.
     */
    fun updateShippingData() {
        cartResponse?.let { validateShippingData(it) }
    }

    /**
     * Route and screen values for analytics bundles: CART and EMPTY_CART fill nav_ruta.
     */
    companion object {
        const val CART = "/carrito"
        const val EMPTY_CART = "/carrito-vacio"
        const val SCREEN_NAME = "Carrito"
        const val SCREEN_CLASS = "CheckoutActivity"

        fun newInstance() =
            CartFragment()
    }
}
