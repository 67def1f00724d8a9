/*
 * Shows the add-to-cart actions for the product and SKU currently selected in the activity-scoped
 * ProductDetailViewModel. On view creation it wires the buttons and, based on the selected SKU's
 * inventory status, shows either add-to-cart or similar-products. For signed-in users it also runs
 * a chain that decides whether to reveal quick purchase: remote flag, then customer type and
 * stored fingerprint preference, then product checks, then the stored profile, then the person
 * contacts. Add-to-cart posts a one-item order and observes its state to show a loading dialog, a
 * success dialog with analytics, or an error dialog. Quick purchase serializes a ProductData as
 * JSON and opens a separate purchase screen.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.add_to_cart

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ProductAddToCartBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.request.GetAllPersonContact
import com.veldedex.coppelapp.address.data.remote.response.GetAllPersonContactResponse
import com.veldedex.coppelapp.address.presentation.AddressesViewModel
import com.veldedex.coppelapp.commons.FirebaseState
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment
import com.veldedex.coppelapp.core.domain.appsflyer.toProductAppsFlyer
import com.veldedex.coppelapp.core.domain.facebook.toFacebookProduct
import com.veldedex.coppelapp.features.checkout.cart.presentation.setAddToCartRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.showSuccessDialog
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.AddToCartState
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.toProductAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductSku
import com.veldedex.coppelapp.features.product_detail.presentation.FromScreenAddedToCart
import com.veldedex.coppelapp.features.product_detail.presentation.ProductType
import com.veldedex.coppelapp.features.product_detail.presentation.getProductType
import com.veldedex.coppelapp.features.product_detail.presentation.isCollaboratorCustomer
import com.veldedex.coppelapp.features.product_detail.presentation.isCreditCustomer
import com.veldedex.coppelapp.features.product_detail.presentation.isGuest
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.onClickPurchase.model.ProductData
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.product.model.ProductOrderItem
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.veldedex.coppelapp.user_profile.presentation.profile.GetProfileFromDBState
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

/**
 * The no-argument constructor leaves fromScreenAddedToCart unset, so instances must come from
 * newInstance before getInteractionNameFromScreen or getNavRuteFromScreen run; otherwise reading
 * the lateinit throws UninitializedPropertyAccessException.
 */
class AddToCartFragment() : BaseFragment(), AddToCartEvents {

    /**
     * Only the private constructor assigns this; it selects the interaction label and navigation
     * route sent with every analytics call.
     */
    private lateinit var fromScreenAddedToCart: FromScreenAddedToCart

    private constructor(fromScreenAddedToCart: FromScreenAddedToCart) : this() {
        this.fromScreenAddedToCart = fromScreenAddedToCart
    }

    companion object{
        fun newInstance(fromScreenAddedToCart: FromScreenAddedToCart): AddToCartFragment{
            return AddToCartFragment(
                fromScreenAddedToCart
            )
        }
    }

    /**
     * Assigned in onCreateView through initViewBinding; every UI helper below reads it, so none
     * may run before the view is created.
     */
    private lateinit var addToCartBinding: ProductAddToCartBinding

    /**
     * Activity-scoped, so productDetail, onSkuChange and onQuantityChange hold the product, SKU
     * and quantity chosen elsewhere in the same activity.
     */
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    private val userProfileViewModel: UserProfileViewModel by activityViewModels()
    private val addressesViewModel: AddressesViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners come first; setFewProducts reads onSkuChange once, and if it is null here no
        // visibility is changed and the layout defaults remain.
        setOnClickListeners()
        setFewProducts()
    }

    /**
     * These three AddToCartEvents callbacks are reached through the dialog built by
     * showSuccessDialog(this); each passes a label that must match a branch in
     * addToCartSuccessTags exactly.
     */
    override fun onSuccessAddToCart(){
        addToCartSuccessTags("Modal: Agregado al carrito")
    }

    override fun onKeepBuying(){
        addToCartSuccessTags("Seguir comprando")
    }

    override fun onGoToPay(){
        addToCartSuccessTags("Ir a pagar")
    }

    /**
     * Sends nothing unless product, selected SKU and quantity are all non-null, or if the label
     * matches none of the three branches.
     */
    private fun addToCartSuccessTags(nameInteraction: String){
        productDetailViewModel.productDetail.value?.let { product ->
            productDetailViewModel.onSkuChange.value?.let { selectedSku ->
                productDetailViewModel.onQuantityChange.value?.let { quantity ->
                    selectedSku.let { sku ->
                        when(nameInteraction){
                            "Modal: Agregado al carrito" -> productDetailViewModel.sendAddedToCartModalInteraction(
                                product,
                                quantity,
                                sku,
                                getNavRuteFromScreen()
                            )
                            "Seguir comprando" -> productDetailViewModel.sendAddedToCartKeepBuyingInteraction(
                                product,
                                quantity,
                                sku,
                                getNavRuteFromScreen()
                            )

                            "Ir a pagar" -> productDetailViewModel.sendAddedToCartGoToPayInteraction(
                                product,
                                quantity,
                                sku,
                                getNavRuteFromScreen()
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Turns the add-to-cart button into an outlined secondary style (white fill, accent text,
     * stroke and icon, 12sp text) so quick purchase reads as the primary action; only
     * showQuickPurchaseButton calls it.
     */
    private fun customAddToCartButton() {
        addToCartBinding.addToCartButton.apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    com.veldedex.coppelapp.R.color.white
                )
            )
            setTextColor(
                ContextCompat.getColor(
                    context,
                    com.veldedex.coppelapp.R.color.colorAccent
                )
            )
            strokeColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    com.veldedex.coppelapp.R.color.colorAccent
                )
            )
            strokeWidth = 4
            setIconTintResource(com.veldedex.coppelapp.R.color.colorAccent)
            textSize = 12.0f
        }
    }

    /**
     * Both mappers are exhaustive `when` expressions, so a new FromScreenAddedToCart value will
     * not compile until it gets a branch in each.
     */
    private fun getInteractionNameFromScreen(): String = when(fromScreenAddedToCart){
        FromScreenAddedToCart.ProductDetail -> "Agregar al carrito"
        FromScreenAddedToCart.SizesGuide -> "Encuentra tu talla - Agregar al carrito"
        FromScreenAddedToCart.CreditQuote -> "Cotizador - Agregar al carrito"
    }

    private fun getNavRuteFromScreen(): String = when(fromScreenAddedToCart){
        FromScreenAddedToCart.ProductDetail -> "/detalle-producto"
        FromScreenAddedToCart.SizesGuide -> "/detalle-producto/encuentra-talla"
        FromScreenAddedToCart.CreditQuote -> "/detalle-producto/calcular-pagos"
    }

    /**
     * The first value is the flow name sent to analytics; the second is the bundle key set to true
     * for the purchase screen. Every non-collaborator gets the credit flow.
     */
    private fun getOneClickPurchaseFlow(): Pair<String,String> {
        return if (isCollaboratorCustomer()){
            Pair("Colaborador", "collaboratorFlow")
        }else{
            Pair("Crédito veldedex", "creditFlow")
        }
    }

    /**
     * The observer runs on each emission; a null profile is ignored, leaving the quick purchase
     * button as it was.
     */
    private fun getProfileDB() {
        userProfileViewModel.getProfileDb()
        userProfileViewModel.getProfileDbLiveData.observe(viewLifecycleOwner){ result: GetProfileFromDBState ->
            result.getProfile?.let { getProfile ->
                if(validateProfileFields(getProfile)){
                    getPersonContactData()
                }else{
                    hideQuickPurchaseButton()
                }
            }
        }
    }

    /**
     * Strips the trailing "|" that initQuickPurchase appends after each size, e.g. "S|M|" becomes
     * "S|M"; an empty input becomes "NA".
     */
    private fun getSizesString(allValues: String, unvalues: String): Pair<String, String>{
        val sizeAllValues = if (allValues == ""){
            "NA"
        }else{
            allValues.substring(0,allValues.length - 1)
        }
        val sizeUnValues = if (unvalues == ""){
            "NA"
        }else{
            unvalues.substring(0,unvalues.length - 1)
        }
        return Pair(sizeAllValues, sizeUnValues)
    }

    /**
     * Opens a search-by-term listing that uses the product name as both search term and search
     * word; the analytics event is sent even when no context is available.
     */
    private fun goToSimilarProducts() {
        productDetailViewModel.productDetail.value?.let { product ->
            productDetailViewModel.sendSimilarProductsInteraction(product)
            context?.let { context ->
                val bundle =
                    Bundle().apply {
                        putInt("typeScreen", SEARCH_BY_TERM)
                        putString("searchTerm", product.name)
                        putBoolean("showToolbarTitle", true)
                        putString("searchWord", product.name)
                        putString("route", "regla")
                        putBoolean("isSimilarProduct", true)
                    }
                IntentUtils.intentToSubCategory(context, bundle)
            }
        }
    }

    private fun hideQuickPurchaseButton(){
        addToCartBinding.quickPurchaseButton.visibility = View.GONE
    }

    /**
     * Does nothing unless both a selected SKU and a product are present. It reads price[0] and
     * pathImages[0], so both lists must be non-empty.
     */
    private fun initQuickPurchase(){
        productDetailViewModel.onSkuChange.value?.let { selectedSku ->
            productDetailViewModel.productDetail.value?.let { product ->
                val orderItem = setOrderItemList(product)
                val productCart = ProductCart(
                    orderItem = orderItem
                )
                val sizeItem = StringBuilder()
                val sizeItemMinus = StringBuilder()
                // Splits every SKU of the product by inventory status; e.g. S "Available" and M
                // anything else give "S|" and "M|", which become "S" and "M".
                product.skus.forEach { sku ->
                    if (sku.inventoryStatus == "Available"){
                        sizeItem.append("${sku.size}|")
                    } else {
                        sizeItemMinus.append("${sku.size}|")
                    }
                }
                val allValues = sizeItem.toString()
                val unvalues = sizeItemMinus.toString()
                val (sizeAllValues, sizeUnValues) = getSizesString(allValues, unvalues)
                val (flowName, flowKey) = getOneClickPurchaseFlow()
                productDetailViewModel.sendInitQuickPurchaseInteraction(
                    product,
                    flowName,
                    selectedSku.size ?: "NA",
                    1
                )
                // A second price entry is taken as the discounted price: prices [100, 80] give
                // price "100" and priceDiscount "80"; a single price fills both fields with the
                // same value.
                val priceData = if(product.price.size > 1){
                    product.price[1].value.toString()
                }else{
                    product.price[0].value.toString()
                }
                val context = requireContext()
                val bundle =
                    Bundle().apply {
                        putString(
                            "productData",
                            Gson().toJson(
                                ProductData(
                                    productId = productCart.orderItem[0].productId,
                                    partNumber = productCart.orderItem[0].partNumber,
                                    quantity = productCart.orderItem[0].quantity,
                                    price = product.price[0].value.toString(),
                                    priceDiscount = priceData,
                                    size = selectedSku.size ?: "NA",
                                    image = product.pathImages[0],
                                    description = product.name,
                                    sizeAvailable = sizeAllValues,
                                    sizeUnAvailable = sizeUnValues,
                                    sku = product.partNumber
                                )
                            )
                        )
                    }
                // The flow flag travels beside the JSON, so the purchase screen can tell
                // collaborator and credit flows apart without parsing productData.
                bundle.putBoolean(flowKey, true)
                IntentUtils.intentToOnClickPurchase(context, bundle)
            }
        }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        addToCartBinding = ProductAddToCartBinding.inflate(inflater, container, false)
        return addToCartBinding.root
    }

    /**
     * False when no product is loaded.
     */
    private fun isMarketPlace(): Boolean =
        productDetailViewModel.productDetail.value?.isMarketplace ?: false

    private fun isMotorcycle(): Boolean =
        productDetailViewModel.productDetail.value?.let {
            getProductType(it.catEntField2.toString()) == ProductType.Bike
        } ?: false

    /**
     * True when the effective price (the second entry if present) is below amountMin, e.g.
     * amountMin 299 and price 250. With no product it returns true, which makes validateProduct
     * fail.
     */
    private fun isShippingCost(): Boolean =
        productDetailViewModel.productDetail.value?.let { productDetail ->
            val price = if(productDetail.price.size > 1){
                productDetail.price[1].value
            }else{
                productDetail.price[0].value
            }
            price < productDetail.amountMin
        } ?: true

    /**
     * The request is built from the current SKU and quantity; the state observer then drives the
     * loading, success and error UI for this product.
     */
    private fun onAddToCart(){
        productDetailViewModel.productDetail.value?.let { product ->
            val orderItem = setOrderItemList(product)
            val productCart =
                ProductCart(
                    orderItem = orderItem
                )
            productDetailViewModel.addToCart(productCart.setAddToCartRequest())
            productDetailViewModel.addToCartState.observe(viewLifecycleOwner) { addToCartState ->
                validateAddToCartState(addToCartState, product)
            }
        }
    }

    /**
     * Sends four events for one add: the screen interaction with label and route, the add-to-cart
     * analytics list, the AppsFlyer "ATC" event and the Facebook event, which takes the quantity
     * as text.
     */
    private fun onAddToCartTags(selectedSku: ProductSku, quantity: Int, productDetail: ProductDetail){
        productDetailViewModel.sendAddToCartInteraction(
            productDetail,
            quantity,
            selectedSku.size ?: "NA",
            getInteractionNameFromScreen(),
            getNavRuteFromScreen()
        )

        productDetailViewModel.sendAddToCartEvent(
            setProductAnalyticsList(
                productDetail,
                selectedSku,
                quantity
            )
        )
        productDetailViewModel.productAnalyticsEvents.productAppsFlyerEvents.invoke(
            productDetail.toProductAppsFlyer(
                quantity
            ),
            "ATC"
        )
        productDetailViewModel.productAnalyticsEvents.addToCartEvents.invoke(
            productDetail.toFacebookProduct(
                quantity.toString()
            )
        )
    }

    /**
     * Tags are sent only when SKU and quantity are non-null, but the success dialog is shown in
     * every case; passing this makes the fragment receive the dialog's callbacks.
     */
    private fun onSuccessAddToCart(productDetail: ProductDetail){
        productDetailViewModel.onSkuChange.value?.let { selectedSku ->
            productDetailViewModel.onQuantityChange.value?.let { quantity ->
                onAddToCartTags(selectedSku, quantity, productDetail)
            }
        }
        showSuccessDialog(this).show(
            parentFragmentManager,
            "successAddToCart"
        )
    }

    /**
     * Only the exact status "Available" counts as in stock. Any other value hides both purchase
     * buttons, shows similar products, and replaces the alert with the unavailable message.
     */
    private fun setFewProducts(){
        productDetailViewModel.onSkuChange.value?.let {
            if (it.inventoryStatus == "Available") {
                // Guests skip the quick purchase check entirely, so the button keeps whatever
                // visibility the layout gives it.
                if (!isGuest()){
                    validateQuickPurchase()
                }
                addToCartBinding.addToCartButton.visibility = View.VISIBLE
                addToCartBinding.similarProductsButton.visibility = View.GONE
                // The SKU's copy text, when present, is shown as an alert above the buttons; an
                // empty copy hides the alert.
                if (it.copy.isNotEmpty()){
                    addToCartBinding.productAlertText.text = it.copy
                    addToCartBinding.productAlertText.visibility = View.VISIBLE
                }else{
                    addToCartBinding.productAlertText.visibility = View.GONE
                }
            }else{
                addToCartBinding.addToCartButton.visibility = View.GONE
                hideQuickPurchaseButton()
                addToCartBinding.similarProductsButton.visibility = View.VISIBLE
                addToCartBinding.productAlertText.text =
                    getString(R.string.product_unavailable)
                addToCartBinding.productAlertText.visibility = View.VISIBLE
            }
        }
    }

    private fun setOnClickListeners() {
        addToCartBinding.addToCartButton.setOnClickListener {
            onAddToCart()
        }
        addToCartBinding.similarProductsButton.setOnClickListener {
            goToSimilarProducts()
        }
        addToCartBinding.quickPurchaseButton.setOnClickListener {
            // Briefly disable the button to ignore repeated taps
            addToCartBinding.quickPurchaseButton.isClickable = false
            initQuickPurchase()
            // Re-enables the button after 100 ms on the fragment's lifecycle scope, so taps inside
            // that window are ignored.
            lifecycleScope.launch {
                delay(100)
                addToCartBinding.quickPurchaseButton.isClickable = true
            }
        }
    }

    /**
     * Always returns a one-item list. A missing SKU yields empty productId and partNumber through
     * orEmpty, and the quantity is sent as text.
     */
    private fun setOrderItemList(productDetail: ProductDetail): ArrayList<ProductOrderItem> {
        val productOrderItem = ArrayList<ProductOrderItem>()
        val selectedSku = productDetailViewModel.onSkuChange.value
        productOrderItem.add(
            ProductOrderItem(
                productId = selectedSku?.productId.orEmpty(),
                quantity = productDetailViewModel.onQuantityChange.value.toString(),
                catEntfield2 = productDetail.catEntField2.toString(),
                partNumber = productDetailViewModel.onSkuChange.value?.partNumber.orEmpty()
            )
        )
        return productOrderItem
    }

    /**
     * A one-element list holding the selected size (or "NA") and quantity.
     */
    private fun setProductAnalyticsList(productDetail: ProductDetail, selectedSku: ProductSku, quantity: Int): ArrayList<ProductAnalytics> {
        val productAnalyticsList = ArrayList<ProductAnalytics>()
        productAnalyticsList.add( productDetail.toProductAnalytics(
            selectedSku.size ?: "NA",
            quantity
        )
        )
        return productAnalyticsList
    }

    /**
     * Matching uses exact strings. "GenericError" is replaced by a localized message, the
     * password-change message routes to the dialog that returns home, and any other text is shown
     * unchanged.
     */
    private fun showErrorMessage(errorMessage: String) {
        when (errorMessage) {
            "GenericError" -> {
                val message = getString(R.string.error_adding_product_message)
                onErrorDialogUserMessage(
                    R.string.register_number_error_dialog_title,
                    message
                )
            }
            "Cambiaste la contraseña y por tu seguridad debes iniciar sesión de nuevo." -> {
                onErrorDialogUserMessageToHome(
                    R.string.register_number_error_dialog_title,
                    errorMessage
                )
            }
            else -> {
                onErrorDialogUserMessage(
                    R.string.register_number_error_dialog_title,
                    errorMessage
                )
            }
        }
    }

    private fun showQuickPurchaseButton(){
        addToCartBinding.quickPurchaseButton.visibility = View.VISIBLE
        customAddToCartButton()
    }

    /**
     * The three checks are independent, not else-if, so one state can trigger more than one
     * branch. Success and error each hide the loading dialog before showing their own UI.
     */
    private fun validateAddToCartState(addToCartState: AddToCartState, product: ProductDetail){
        if (addToCartState.addToCar != null){
            hideLoadingDialog()
            onSuccessAddToCart(product)
        }
        if (addToCartState.isLoading){
            val title = getString(R.string.its_almost_in_your_car)
            val message = getString(R.string.wait_a_little)
            onLoadingDialog(title, message)
        }
        // A blank error string means no error.
        if (!addToCartState.error.isBlank()){
            hideLoadingDialog()
            showErrorMessage(addToCartState.error)
        }
    }

    /**
     * A whitespace-only nickname counts as missing.
     */
    private fun validateAddress(nickName: String): Boolean = nickName.trim().isNotEmpty()

    private fun validateOnFlagResponse(flag: Boolean){
        val finger = Helpers.getPrefeBool(
            "tiene_huella_real",
            false
        )
        // Parsed as (flag and credit customer and fingerprint) or (flag and collaborator), so
        // collaborators qualify without the fingerprint preference.
        if (flag && isCreditCustomer() && finger || flag && isCollaboratorCustomer()){
            if(validateProduct()) {
                getProfileDB()
            } else {
                hideQuickPurchaseButton()
            }
        }else{
            hideQuickPurchaseButton()
        }
    }

    /**
     * Quick purchase is allowed only when there is no shipping cost and the product is neither a
     * motorcycle nor a marketplace item.
     */
    private fun validateProduct(): Boolean {
        return !isShippingCost() && !isMotorcycle() && !isMarketPlace()
    }

    /**
     * Trimmed, so first name, last name or phone made only of spaces fails the check.
     */
    private fun validateProfileFields(getProfile: GetProfile): Boolean{
        return (getProfile.firstName.trim().isNotEmpty()
                && getProfile.lastName.trim().isNotEmpty()
                && getProfile.phone1.trim().isNotEmpty())
    }

    private fun validateQuickPurchase(){
        productDetailViewModel.getFlagQuickPurchase()
        // A null active value is ignored, leaving the button unchanged.
        productDetailViewModel.getFlagQuickPurchaseState.observe(viewLifecycleOwner){
                flag: FirebaseState ->
            flag.active?.let { it ->
                validateOnFlagResponse(it)
            }
        }
    }

    /**
     * Fetches the person's contacts with a default request; a Loading result only logs, and an
     * Error hides quick purchase.
     */
    private fun getPersonContactData() {
        val getAllPersonContact = GetAllPersonContact()
        addressesViewModel.fetchGetAllPersonContact(getAllPersonContact)
        addressesViewModel.getAllPersonContactLiveData.observe(viewLifecycleOwner){
                result: Result<*> ->
            when(result){
                is Result.Loading -> Log.d(javaClass.name, result::class.java.name)
                is Result.Error -> hideQuickPurchaseButton()
                is Result.Success -> {
                    // Assumes the success data is a GetAllPersonContactResponse with at least one
                    // contact, and checks only the first contact's nickname.
                    val nickName = (result.data as GetAllPersonContactResponse).contact[0].nickName
                    if (validateAddress(nickName)){
                        showQuickPurchaseButton()
                    }else{
                        hideQuickPurchaseButton()
                    }
                }
            }
        }
    }

}
