/*
 * Backs the product detail screen. Each load method collects a use case flow in viewModelScope and
 * turns its Loading, Success and Error emissions into a state object on its own LiveData. The many
 * send methods build analytics events from a ProductDetail. The public onSkuChange,
 * onQuantityChange and onComboChange values are written by callers and read back by the analytics
 * helpers, so most product detail events are skipped until a combo value exists. Several send
 * methods write fields onto shared analytics event objects before invoking them, so those
 * assignments must come first.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.detail

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.commons.FirebaseState
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetRemoteConfigUseCase
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.AddToCartRequest
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.AddToCartUseCase
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.AddToCartState
import com.veldedex.coppelapp.features.product_detail.data.remote.request.CreditQuoteRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.request.ProductComboRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.request.ProductDetailRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.request.SizeGuideRequest
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.AnalyticsConstants
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalyticsEvents
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.toProductDetailAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.model.CreditQuote
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductSku
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetCreditQuoteUseCase
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetProductComboUseCase
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetProductDetailUseCase
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetSizesGuideUseCase
import com.veldedex.coppelapp.features.product_detail.domain.use_case.ValidateProductImageUseCase
import com.veldedex.coppelapp.features.product_detail.presentation.carousel.ProductCarouselState
import com.veldedex.coppelapp.features.product_detail.presentation.combo.ProductComboState
import com.veldedex.coppelapp.features.product_detail.presentation.credit.CreditQuoteState
import com.veldedex.coppelapp.features.product_detail.presentation.guides.SizesGuideState
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.ProductEntry
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent
import javax.inject.Inject

/**
 * Collaborators arrive through the constructor; productAnalyticsEvents is public, so callers can
 * reach the analytics objects directly as well as through the send methods below.
 */
class ProductDetailViewModel @Inject constructor(
    private val getProductDetailUseCase: GetProductDetailUseCase,
    private val getProductComboUseCase: GetProductComboUseCase,
    private val checkFunctionalityUseCase: GetFunctionalityUseCase,
    private val validateProductImageUseCase: ValidateProductImageUseCase,
    private val addToCartUseCase: AddToCartUseCase,
    private val getRemoteConfigUseCase: GetRemoteConfigUseCase,
    val productAnalyticsEvents: ProductAnalyticsEvents,
    private val creditQuoteUseCase: GetCreditQuoteUseCase,
    private val sizesGuideUseCase: GetSizesGuideUseCase
): ViewModel() {
    /**
     * The private mutable holders are written only inside this class; each is exposed below
     * through a read-only LiveData getter that the screen observes.
     */
    private val _getProductState = MutableLiveData<ProductDetailState>()
    private val _getSizesGuideState = MutableLiveData<SizesGuideState>()
    private val _getCreditQuoteState = MutableLiveData<CreditQuoteState>()
    private val _addToCartState = SingleLiveEvent<AddToCartState>()
    private val _productImage = SingleLiveEvent<ArrayList<String>>()
    private val _getFlagCarouselSimilarProductsState = SingleLiveEvent<ProductCarouselState>()
    private val _getFlagQuickPurchaseState = SingleLiveEvent<FirebaseState>()
    private val _getFlagPhotos360 = SingleLiveEvent<Boolean>()
    private val _getFlagCreditQuote = SingleLiveEvent<Boolean>()
    private val _getComboState = SingleLiveEvent<ProductComboState>()
    private val _getRemoteConfigState = SingleLiveEvent<ProductCarouselState>()
    /**
     * Set when a LoginTokenError triggers the single automatic resend of an add-to-cart request;
     * cleared on success or on the next error, so a later failure may be retried once again.
     */
    private var addToCartLoginRetried = false

    /**
     * These four are public and mutable, so callers write them; the analytics helpers read
     * quantity, SKU and combo back through .value at the moment an event is sent.
     */
    val productDetail = MutableLiveData<ProductDetail>()
    val onQuantityChange = MutableLiveData<Int>()
    /**
     * Nullable; while it holds null, the credit add-to-cart tag is not sent.
     */
    val onSkuChange = MutableLiveData<ProductSku?>()
    /**
     * While this holds null, productDetailBaseTag sends nothing, so every interaction routed
     * through it depends on a combo value having been set first.
     */
    val onComboChange = SingleLiveEvent<String?>()

    /**
     * Each getter returns the private holder typed as LiveData, so observers cannot set values
     * themselves.
     */
    val addToCartState: LiveData<AddToCartState>
        get() = _addToCartState
    val getComboState: LiveData<ProductComboState>
        get() = _getComboState
    val getCreditQuote: LiveData<CreditQuoteState>
        get() = _getCreditQuoteState
    val getFlagCarouselSimilarProductsState: LiveData<ProductCarouselState>
        get() = _getFlagCarouselSimilarProductsState
    val getFlagCreditQuote: LiveData<Boolean>
        get() = _getFlagCreditQuote
    val getFlagPhotos360: LiveData<Boolean>
        get() = _getFlagPhotos360
    val getFlagQuickPurchaseState: LiveData<FirebaseState>
        get() = _getFlagQuickPurchaseState
    val getProductState: LiveData<ProductDetailState>
        get() = _getProductState
    val getRemoteConfigState: LiveData<ProductCarouselState>
        get() = _getRemoteConfigState
    val getSizesGuide: LiveData<SizesGuideState>
        get() = _getSizesGuideState
    val productImage: LiveData<ArrayList<String>>
        get() = _productImage

    /**
     * Chooses the event by navRute: on the calculate-payments route the credit quote event is
     * sent, always with type "i" because transactionType is not passed on there; on any other
     * route the add-to-cart success event gets the route, the type and combo "NA". Example: keep
     * buying with navRute "/detalle-producto/calcular-pagos" is tagged "i", though it passed "s".
     */
    private fun addedToCartSuccessBaseTag(
        productDetail: ProductDetail,
        transactionType: String,
        interactionName: String,
        navRute: String
    ) {
        if (navRute == "/detalle-producto/calcular-pagos") {
            interactionFlowAddToCartCredit(productDetail, interactionName)
        } else {
            productAnalyticsEvents.addToCartSuccessAnalytics.invoke(
                productDetail.toProductDetailAnalytics(
                    rute = navRute,
                    type = transactionType,
                    combo = "NA"
                ), interactionName
            )
        }
    }

    /**
     * Sends the credit quote event on the fixed calculate-payments route with combo "NA";
     * interactionName defaults to empty, which sendCreditQuoteInteraction relies on.
     */
    private fun creditQuoteBaseTag(
        productDetail: ProductDetail,
        transactionType: String,
        interactionName: String = "",
        creditQuote: CreditQuote
    ) {
        productAnalyticsEvents.creditQuoteAnalytics.invoke(
            productDetail.toProductDetailAnalytics(
                rute = "/detalle-producto/calcular-pagos",
                type = transactionType,
                combo = "NA"
            ), creditQuote, interactionName
        )
    }

    /**
     * Sends the credit add-to-cart tag only when the credit quote state holds a quote, a SKU is
     * selected and a quantity is set; if any of the three is null, nothing is sent and no error is
     * raised.
     */
    private fun interactionFlowAddToCartCredit(
        productDetail: ProductDetail,
        interactionName: String
    ) {
        getCreditQuote.value?.creditQuote?.let { creditQuote ->
            onSkuChange.value?.let { sku ->
                onQuantityChange.value?.let { quantity ->
                    creditQuote.productSku = sku
                    // The quantity is stored as text, so a quantity of 3 is written into the quote
                    // as "3" before tagging.
                    creditQuote.onQuantity = quantity.toString()
                    creditQuoteBaseTag(productDetail, "i", interactionName, creditQuote)
                }
            }
        }
    }

    /**
     * Sends the product detail event with the current combo value. An empty navRute falls back to
     * "/detalle-producto", so sendAvailabilityInStoreInteraction, which passes no route, is tagged
     * on that route.
     */
    private fun productDetailBaseTag(
        productDetail: ProductDetail,
        transactionType: String,
        interactionName: String,
        navRute: String = ""
    ) {
        onComboChange.value?.let { combo ->
            productAnalyticsEvents.productDetailAnalyticsEvent.invoke(
                productDetail.toProductDetailAnalytics(
                    rute = navRute.ifEmpty {
                        "/detalle-producto"
                    },
                    type = transactionType,
                    combo = combo
                ), interactionName
            )
        }
    }

    /**
     * Callers that omit itemListName get "PDP|LP|".
     */
    fun sendViewItemListEvent(
        products: ArrayList<ProductAnalytics>,
        carouselName: String,
        itemListName: String = "PDP|LP|"
    ) {
        productAnalyticsEvents.viewItemListAnalytics.invoke(
            products,
            carouselName,
            itemListName
        )
    }

    private fun sizesGuideBaseTag(
        productDetail: ProductDetail,
        transactionType: String,
        interactionName: String = ""
    ) {
        productAnalyticsEvents.sizesGuideAnalytics.invoke(
            productDetail.toProductDetailAnalytics(
                rute = "/detalle-producto/encuentra-talla",
                type = transactionType,
                combo = "NA"
            ), interactionName
        )
    }

    /**
     * Decides whether an add-to-cart error is resent or published. The flag is reset before
     * publishing, so the next separate failure can again earn one resend; any message other than
     * the login token error, such as "Sin stock", is published unchanged.
     */
    private fun validateResourceError(message: String?, addToCartRequest: AddToCartRequest) {
        // A login token error sends the request again once
        if (message == "LoginTokenError" && !addToCartLoginRetried) {
            addToCartLoginRetried = true
            // The resend starts a new collection of the same request; the current collection is
            // not cancelled, and the new flow's Loading emission sets the loading state again.
            addToCart(addToCartRequest)
        } else {
            addToCartLoginRetried = false
            // A null error message, or a login token error again after the retry, is published as
            // "GenericError".
            _addToCartState.value = AddToCartState(false, null, message?.takeIf { it != "LoginTokenError" } ?: "GenericError")
        }
    }

    /**
     * Each call launches a separate collector in viewModelScope, which runs on the main dispatcher
     * so the .value writes are allowed there, and is cancelled when the ViewModel is cleared.
     * Calling twice runs both flows side by side, and whichever emits last sets the state.
     */
    fun addToCart(addToCartRequest: AddToCartRequest) {
        addToCartUseCase(addToCartRequest).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _addToCartState.value = AddToCartState(true, null, "")
                }
                is Resource.Success -> {
                    // Clears the retry flag so a login token error on a later request can again be
                    // resent once.
                    addToCartLoginRetried = false
                    _addToCartState.value = AddToCartState(false, resource.data, "")
                }
                is Resource.Error -> {
                    validateResourceError(resource.message, addToCartRequest)
                }
            }
        }

        .launchIn(viewModelScope)
    }

    /**
     * Loading clears any previous quote and message; an Error with a null message is published as
     * "error".
     */
    fun getCreditQuote(body: CreditQuoteRequest) {
        creditQuoteUseCase(body)
            .onEach { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        _getCreditQuoteState.value = CreditQuoteState(true, null, null)
                    }
                    is Resource.Success -> {
                        _getCreditQuoteState.value = CreditQuoteState(false, resource.data, null)
                    }
                    is Resource.Error -> {
                        _getCreditQuoteState.value = CreditQuoteState(
                            false,
                            null, resource.message ?: "error"
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * A Success with null data becomes false, so the flag is never null after success; an Error
     * passes its message through as it is, possibly null.
     */
    fun getFlagCarouselSimilarProducts() {
        checkFunctionalityUseCase("carrouselProductosSimilares")
            .onEach { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        _getFlagCarouselSimilarProductsState.value =
                            ProductCarouselState(true, null, null)
                    }
                    is Resource.Success -> {
                        _getFlagCarouselSimilarProductsState.value =
                            ProductCarouselState(false, resource.data ?: false, null)
                    }
                    is Resource.Error -> {
                        _getFlagCarouselSimilarProductsState.value =
                            ProductCarouselState(false, null, resource.message)
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Reads data from every emission whatever its kind, so a Loading or Error emission with null
     * data publishes false; observers can see false before the real value arrives.
     */
    fun getFlagCreditQuote() {
        checkFunctionalityUseCase("switchCotizador").onEach { fireBaseState ->
            _getFlagCreditQuote.value = fireBaseState.data ?: false
        }.launchIn(viewModelScope)
    }

    /**
     * Same rule as the credit quote flag: any emission with null data publishes false.
     */
    fun getFlagPhotos360() {
        checkFunctionalityUseCase("switchFotos360").onEach { fireBaseState ->
            _getFlagPhotos360.value = fireBaseState.data ?: false
        }.launchIn(viewModelScope)
    }

    /**
     * Unlike the other loaders, an Error with a null message falls back to an empty string rather
     * than "error"; a Success with null data becomes false.
     */
    fun getFlagQuickPurchase() {
        checkFunctionalityUseCase("compraRapida").onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _getFlagQuickPurchaseState.value = FirebaseState(true, null, "")
                }
                is Resource.Success -> {
                    _getFlagQuickPurchaseState.value =
                        FirebaseState(false, resource.data ?: false, "")
                }
                is Resource.Error -> {
                    _getFlagQuickPurchaseState.value = FirebaseState(false, null, resource.message ?: "")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * An Error with a null message becomes "error"; Loading and Success carry an empty message.
     */
    fun getProductCombo(comboRequest: ProductComboRequest) {
        getProductComboUseCase(comboRequest).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _getComboState.value = ProductComboState(true, null, "")
                }
                is Resource.Success -> {
                    _getComboState.value = ProductComboState(false, resource.data, "")
                }
                is Resource.Error -> {
                    _getComboState.value =
                        ProductComboState(false, null, resource.message ?: "error")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Publishes only the state object; the public productDetail LiveData is not written here.
     */
    fun getProductDetail(productDetailRequest: ProductDetailRequest) {
        getProductDetailUseCase(productDetailRequest).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _getProductState.value = ProductDetailState(true, null, "")
                }
                is Resource.Success -> {
                    _getProductState.value = ProductDetailState(false, resource.data, "")
                }
                is Resource.Error -> {
                    _getProductState.value = ProductDetailState(
                        false, null,
                        resource.message ?: "error"
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loading only logs its message under this class's name and publishes no state, so observers
     * see just the Success or Error result; Success with null data becomes false, whatever key was
     * passed.
     */
    fun getRemoteConfig(key: String) {
        getRemoteConfigUseCase(key).onEach { resource ->
            when (resource) {
                is Resource.Success -> {
                    _getRemoteConfigState.value =
                        ProductCarouselState(false, resource.data ?: false, null)
                }
                is Resource.Error -> {
                    _getRemoteConfigState.value =
                        ProductCarouselState(false, null, resource.message)
                }
                is Resource.Loading -> {
                    Log.d(javaClass.name, resource.message ?: "")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loading clears any previous guide and message; an Error with a null message becomes "error".
     */
    fun getSizesGuide(sizeGuideRequest: SizeGuideRequest) {
        sizesGuideUseCase(sizeGuideRequest)
            .onEach { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        _getSizesGuideState.value = SizesGuideState(true, null, null)
                    }
                    is Resource.Success -> {
                        _getSizesGuideState.value = SizesGuideState(false, resource.data, null)
                    }
                    is Resource.Error -> {
                        _getSizesGuideState.value = SizesGuideState(
                            false,
                            null,
                            resource.message ?: "error"
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Uses the combo cart count as quantity and fixes size to "NA" before tagging; these fields
     * stay on the shared event object, since nothing in this class resets them.
     */
    fun sendAddToCartComboInteraction(
        product: ProductDetail,
        sizeComboCart: Int,
        comboSelected: String
    ) {
        productAnalyticsEvents.productDetailAnalyticsEvent.quantityCart = sizeComboCart
        productAnalyticsEvents.productDetailAnalyticsEvent.sizeCart = "NA"
        productAnalyticsEvents.productDetailAnalyticsEvent.comboSelected = comboSelected

        productDetailBaseTag(
            product,
            "i",
            "Agregar al carrito con productos combo"
        )
    }

    /**
     * Forwards the product list unchanged, with no combo check.
     */
    fun sendAddToCartEvent(products: ArrayList<ProductAnalytics>) {
        productAnalyticsEvents.addToCartAnalytics.invoke(products)
    }

    /**
     * Quantity and size are set on the product detail event even when the credit branch is taken,
     * where that event is not sent.
     */
    fun sendAddToCartInteraction(
        product: ProductDetail,
        sizeCart: Int,
        size: String,
        interactionName: String,
        navRute: String
    ) {
        productAnalyticsEvents.productDetailAnalyticsEvent.quantityCart = sizeCart
        productAnalyticsEvents.productDetailAnalyticsEvent.sizeCart = size
        // The size guide interaction also marks the size guide parameter, then follows the normal
        // tag path.
        if (interactionName == "Encuentra tu talla - Agregar al carrito") {
            productAnalyticsEvents.productDetailAnalyticsEvent.setSizeGuideParam = true
        }
        // The quote interaction sends the credit add-to-cart tag instead, and navRute is not used
        // on that path.
        if (interactionName == "Cotizador - Agregar al carrito") {
            interactionFlowAddToCartCredit(product, interactionName)
        } else {
            productDetailBaseTag(product, "i", interactionName, navRute)
        }
    }
    
    /**
     * The three added-to-cart methods fill the same success event fields and differ only in type
     * and interaction name; a SKU with a null size is tagged as "NA".
     */
    fun sendAddedToCartGoToPayInteraction(
        product: ProductDetail,
        sizeCart: Int,
        sku: ProductSku,
        navRute: String
    ) {
        productAnalyticsEvents.addToCartSuccessAnalytics.quantityCart = sizeCart
        productAnalyticsEvents.addToCartSuccessAnalytics.sizeCart =
            sku.size ?: "NA"
        productAnalyticsEvents.addToCartSuccessAnalytics.availableQuantity =
            sku.availableQuantity.toString()
        addedToCartSuccessBaseTag(
            product,
            "i",
            "Ir a pagar",
            navRute
        )
    }

    /**
     * Same fields as going to pay, but tagged with type "s".
     */
    fun sendAddedToCartKeepBuyingInteraction(
        product: ProductDetail,
        sizeCart: Int,
        sku: ProductSku,
        navRute: String
    ) {
        productAnalyticsEvents.addToCartSuccessAnalytics.quantityCart = sizeCart
        productAnalyticsEvents.addToCartSuccessAnalytics.sizeCart =
            sku.size ?: "NA"
        productAnalyticsEvents.addToCartSuccessAnalytics.availableQuantity =
            sku.availableQuantity.toString()
        addedToCartSuccessBaseTag(
            product,
            "s",
            "Seguir comprando",
            navRute
        )
    }

    /**
     * Same fields again, tagged "s" for the added-to-cart modal.
     */
    fun sendAddedToCartModalInteraction(
        product: ProductDetail,
        sizeCart: Int,
        sku: ProductSku,
        navRute: String
    ) {
        productAnalyticsEvents.addToCartSuccessAnalytics.quantityCart = sizeCart
        productAnalyticsEvents.addToCartSuccessAnalytics.sizeCart =
            sku.size ?: "NA"
        productAnalyticsEvents.addToCartSuccessAnalytics.availableQuantity =
            sku.availableQuantity.toString()
        addedToCartSuccessBaseTag(
            product,
            "s",
            "Modal: Agregado al carrito",
            navRute
        )
    }

    /**
     * No route is passed, so the default "/detalle-producto" is used.
     */
    fun sendAvailabilityInStoreInteraction(product: ProductDetail) {
        productDetailBaseTag(
            product,
            "i",
            "Disponibilidad en tienda"
        )
    }

    /**
     * Goes straight to the carousel view event, so a null combo value does not stop it; type may
     * be null.
     */
    fun sendCarouselViewEvent(
        product: ProductEntry,
        type: CarouselType?
    ) {
        productAnalyticsEvents.carouselViewAnalytics.invoke(product, type)
    }

    /**
     * Assigns the text to the shared AnalyticsConstants field before tagging, so the new value
     * stays there for any other code that reads that field.
     */
    fun sendContractUnfoldInfoInteraction(
        product: ProductDetail,
        interactionChange: String
    ) {
        AnalyticsConstants.INTERACTION_CONTRACT_UNFOLD_INFORMATION = interactionChange

        productDetailBaseTag(
            product,
            "i",
            AnalyticsConstants.INTERACTION_CONTRACT_UNFOLD_INFORMATION
        )
    }

    /**
     * The credit quote methods receive the quote as an argument, unlike the credit add-to-cart
     * path, which reads it from the quote state.
     */
    fun sendCreditCalculateInteraction(
        product: ProductDetail,
        creditQuote: CreditQuote
    ) {
        creditQuoteBaseTag(
            product,
            "i",
            "Calcular",
            creditQuote
        )
    }

    fun sendCreditGoToBackInteraction(
        product: ProductDetail,
        creditQuote: CreditQuote
    ) {
        creditQuoteBaseTag(
            product,
            "i",
            "Regresar",
            creditQuote
        )
    }

    fun sendCreditGoToHomeInteraction(
        product: ProductDetail,
        creditQuote: CreditQuote
    ) {
        creditQuoteBaseTag(
            product,
            "i",
            "Regresar a home",
            creditQuote
        )
    }

    fun sendCreditModalCalculatedInteraction(
        product: ProductDetail,
        creditQuote: CreditQuote
    ) {
        creditQuoteBaseTag(
            product,
            "i",
            "Modal: Estamos calculando tu nuevo abono",
            creditQuote
        )
    }

    /**
     * Uses type "s" with the default empty interaction name.
     */
    fun sendCreditQuoteInteraction(
        product: ProductDetail,
        creditQuote: CreditQuote
    ) {
        creditQuoteBaseTag(product, "s", creditQuote = creditQuote)
    }

    /**
     * Tagged through the product detail event, not the credit event, so it depends on a combo
     * value.
     */
    fun sendCreditQuoteSelectionInteraction(product: ProductDetail) {
        productDetailBaseTag(
            product,
            "i",
            "Calcular tus pagos a crédito"
        )
    }

    fun sendImageSelectionInteraction(product: ProductDetail) {
        productDetailBaseTag(
            product,
            "i",
            "Selección de imagen principal"
        )
    }

    /**
     * Stores client type, size and quantity on the shared event before tagging; here size arrives
     * as text rather than as a SKU.
     */
    fun sendInitQuickPurchaseInteraction(
        product: ProductDetail,
        clientType: String,
        sizeCart: String,
        productQuantity: Int
    ) {
        productAnalyticsEvents.productDetailAnalyticsEvent.sizeCart = sizeCart
        productAnalyticsEvents.productDetailAnalyticsEvent.quantityCart = productQuantity
        productAnalyticsEvents.productDetailAnalyticsEvent.clientType = clientType
        productDetailBaseTag(
            product,
            "i",
            "Compra en un sólo clic"
        )
    }

    fun sendMoreBenefitsInteraction(product: ProductDetail) {
        productDetailBaseTag(
            product,
            "i",
            "Más sobre beneficios"
        )
    }

    fun sendMoreSellersInteraction(product: ProductDetail) {
        productDetailBaseTag(
            product,
            "i",
            "Ver más vendedores"
        )
    }

    /**
     * The three 360 photo methods pass the product straight to photos360Analytics, so a null combo
     * value does not stop them.
     */
    fun sendPhotos360BackInteraction(product: ProductDetail) {
        productAnalyticsEvents.photos360Analytics.invoke(
            product,
            "Vista 360 - Regresar"
        )
    }

    fun sendPhotos360Interaction(product: ProductDetail) {
        productAnalyticsEvents.photos360Analytics.invoke(product, "Vista 360")
    }

    fun sendPhotos360SelectionInteraction(product: ProductDetail) {
        productAnalyticsEvents.photos360Analytics.invoke(
            product,
            "Abrir vista 360"
        )
    }

    /**
     * Carousel name and SKU positions are written to the shared event first and stay there for
     * later events.
     */
    fun sendPrintingProductListInteraction(
        product: ProductDetail,
        carouselName: String,
        catalogPositionSkus: ArrayList<String>
    ) {
        productAnalyticsEvents.productDetailAnalyticsEvent.carouselName = carouselName
        productAnalyticsEvents.productDetailAnalyticsEvent.catalogPositionSkus = catalogPositionSkus
        productDetailBaseTag(
            product,
            "i",
            "Impresión del listado de producto"
        )
    }

    /**
     * Marks the size guide parameter and sends type "s" with an empty interaction name; like other
     * base tag calls, it is skipped while no combo value is set.
     */
    fun sendProductDetailEvent(product: ProductDetail) {
        productAnalyticsEvents.productDetailAnalyticsEvent.setSizeGuideParam = true
        productDetailBaseTag(product, "s", "")
    }

    /**
     * Maps the CatalogEntry with its position as text, so position 4 is sent as "4", and invokes
     * the event directly, so it is sent even when no combo value is set.
     */
    fun sendProductSelectionInteraction(
        product: CatalogEntry,
        carouselName: String,
        productPosition: Int
    ) {
        productAnalyticsEvents.productDetailAnalyticsEvent.invoke(
            product.toProductDetailAnalytics(productPosition.toString(), carouselName),
            "Selección de producto"
        )
    }

    /**
     * Takes no product data; the screen view event is invoked with no arguments.
     */
    fun sendScreenViewEvent() {
        productAnalyticsEvents.screenViewAnalytics.invoke()
    }

    fun sendSelectItemEvent(
        product: ProductAnalytics,
        listId: String,
        listName: String
    ) {
        // Forwards the item with its list id and name unchanged.
        productAnalyticsEvents.selectItemAnalytics.invoke(product, listId, listName)
    }

    /**
     * Stores the buybox SKU and seller id on the shared event before tagging.
     */
    fun sendSelectProductBuyboxInteraction(
        product: ProductDetail,
        skuBuybox: String,
        sellerID: String
    ) {
        productAnalyticsEvents.productDetailAnalyticsEvent.skuBuybox = skuBuybox
        productAnalyticsEvents.productDetailAnalyticsEvent.sellerIdBuybox = sellerID
        productDetailBaseTag(
            product,
            "i",
            "Selección de producto buybox"
        )
    }

    /**
     * Stores the combo SKU and carousel name on the shared event before tagging.
     */
    fun sendSelectProductComboInteraction(
        product: ProductDetail,
        skuCombo: String,
        carouselName: String
    ) {
        productAnalyticsEvents.productDetailAnalyticsEvent.carouselName = carouselName
        productAnalyticsEvents.productDetailAnalyticsEvent.skuCombo = skuCombo
        productDetailBaseTag(
            product,
            "i",
            "Selección de producto combo"
        )
    }

    fun sendSharedProductInteraction(product: ProductDetail) {
        productDetailBaseTag(
            product,
            "i",
            "Compartir producto"
        )
    }

    fun sendSimilarProductsInteraction(product: ProductDetail) {
        productDetailBaseTag(
            product,
            "i",
            "Ver similares"
        )
    }

    /**
     * All the size guide methods use the fixed find-your-size route and combo "NA", and none
     * depends on onComboChange.
     */
    fun sendSizesGuideBackInteraction(product: ProductDetail) {
        sizesGuideBaseTag(
            product,
            "i",
            "Regresar"
        )
    }

    fun sendSizesGuideCentimetersInteraction(product: ProductDetail) {
        sizesGuideBaseTag(
            product,
            "i",
            "Encuentra tu talla - Centimetros"
        )
    }

    fun sendSizesGuideGoBackUpInteraction(product: ProductDetail) {
        sizesGuideBaseTag(
            product,
            "i",
            "Encuentra tu talla - ¿Cómo tomarte las medidas? - Volver arriba"
        )
    }

    fun sendSizesGuideInchesInteraction(product: ProductDetail) {
        sizesGuideBaseTag(
            product,
            "i",
            "Encuentra tu talla - Pulgadas"
        )
    }

    /**
     * Uses type "s" with an empty interaction name.
     */
    fun sendSizesGuideInteraction(product: ProductDetail) {
        sizesGuideBaseTag(product, "s", "")
    }

    /**
     * Sets the size guide flag on the product detail event, not on the size guide event, and is
     * skipped when no combo value is set.
     */
    fun sendSizesGuideSelectionInteraction(product: ProductDetail) {
        productAnalyticsEvents.productDetailAnalyticsEvent.setSizeGuideParam = true
        productDetailBaseTag(
            product,
            "i",
            "Encuentra tu talla"
        )
    }

    /**
     * Forwards the item unchanged, with no combo check.
     */
    fun sendViewItemEvent(product: ProductAnalytics) {
        productAnalyticsEvents.viewItemAnalytics.invoke(product)
    }

    /**
     * A null result is published as an empty list, so observers always receive a list; each
     * emission replaces the previous one.
     */
    fun validateProductImage(productImage: List<String>) {
        validateProductImageUseCase(productImage).onEach {
            _productImage.value = it.data ?: arrayListOf()
        }.launchIn(viewModelScope)
    }
}
