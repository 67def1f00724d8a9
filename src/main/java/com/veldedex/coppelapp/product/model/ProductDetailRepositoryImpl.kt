/*
 * Backs a product detail screen: it loads a product by id or part number, loads SKU lists and
 * recommended furniture, reads feature flags from a config endpoint, and logs Facebook analytics
 * events. The callback-based methods return nothing; each enqueues a Retrofit call and later posts
 * its result into a LiveData field, which the matching getter hands out, so callers observe
 * through the getters and trigger loads through the call methods. Product, SKU and motorcycle-flag
 * failures all post to one shared dataError stream, tagged with a label from string resources. The
 * suspend methods return the response directly and let exceptions reach the caller.
 */
package com.veldedex.coppelapp.product.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.helpers.FacebookEvents
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.product.extensions.toFurnitureCatalog
import com.veldedex.coppelapp.product.model.response.ProductResponse
import com.veldedex.coppelapp.product.model.response.ProductSkuResponse
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.google.gson.JsonObject
import lifecycle.SingleLiveEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductDetailRepositoryImpl: ProductDetailRepository {

    /**
     * Read from the Application singleton at construction, so the repository can only be built
     * once that instance exists.
     */
    private val context: Context = Application.getInstance().applicationContext

    private val isMotorcycleActive = SingleLiveEvent<Boolean>()
    private val onClickPurchaseIsActive = SingleLiveEvent<Boolean>()
    private val isCarouselSimilarProductsActive = SingleLiveEvent<Boolean>()
    /**
     * Unlike the other outputs, this is a plain MutableLiveData.
     */
    private val product = MutableLiveData<Product>()
    private val dataError = SingleLiveEvent<DataError>()
    private val skusResponse = SingleLiveEvent<ProductList>()
    /**
     * Shared by the SKU calls that report through dataError. Callbacks read it when they fire, not
     * when the request starts, so a later call that reassigns it changes the label of an earlier
     * call's pending error.
     */
    private var errorMethod = ""
    private val carousel = SingleLiveEvent<Boolean>()
    private val facebookEvents = FacebookEvents()
    private val token = Helpers.getPrefe("token_inicio_sesion", "")

    /**
     * Wraps the item in a one-element JSON array string; e.g. contentId "ABC123" and quantity 2
     * give [{"id": "abc123", "quantity": 2}]. The lowercased id is also passed again as the last
     * argument.
     */
    override fun callAddToCartEvent(addToCartData: AddToCartData) {
        val id = addToCartData.contentId.lowercase()
        val contentsIds = "[{\"id\": \"" + id + "\", \"quantity\": " + addToCartData.quantity + "}]"
        facebookEvents.logAddToCartEvent(contentsIds, addToCartData.contentType, addToCartData.currency, addToCartData.price, addToCartData.contentId.lowercase())
    }

    override fun callCarouselSimilarProductsIsActive() {
        // runCatching only covers building the adapter and enqueuing; the callbacks run later,
        // outside it.
        runCatching {
            val adapter = ApiAdapter("https://app-config.example/")
            val service = adapter.getVeldedexClientService(context, "")

            service.callFirebaseFunctions().enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val responseFirebase = response.body()
                    // A non-2xx response has no body, so in that case this flag posts nothing at
                    // all.
                    responseFirebase?.let {
                        if (it.has("carrouselProductosSimilares")) {
                            // Only an integer value of exactly 1 turns the flag on; 0 or 2 both
                            // give false.
                            isCarouselSimilarProductsActive.value = it["carrouselProductosSimilares"].asInt == 1
                        } else {
                            isCarouselSimilarProductsActive.value = false
                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    isCarouselSimilarProductsActive.value = false
                }
            })
        }.onFailure {
            isCarouselSimilarProductsActive.value = false
        }
    }

    /**
     * Each call builds its own adapter and service; any network or parsing exception propagates to
     * the calling coroutine.
     */
    override suspend fun callFurnitureRecommended(recommended: FurnitureRecommended): FurnitureCatalog {
        val adapter = ApiAdapter("https://app-commerce.example/app/api/v1/")
        val veldedexClientService = adapter.getVeldedexClientService(context, "")
        val result = veldedexClientService.callFurnitureRecommended(recommended)
        return result.data.response.toFurnitureCatalog()
    }

    override fun callIsMotorcycleValueActive() {
        // This local label shadows the shared errorMethod field, so a later SKU call cannot
        // relabel this call's errors.
        val errorMethod = context.getString(R.string.callIsMotorcycleValueActive)
        runCatching {
            val adapter = ApiAdapter("https://app-config.example/")
            val service = adapter.getVeldedexClientService(context, "")
            service.callFirebaseFunctions().enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val responseFirebase = response.body()
                    responseFirebase?.let {
                        if (it.has("motos")) {
                            isMotorcycleActive.value = it["motos"].asInt == 1
                        } else {
                            isMotorcycleActive.value = false
                        }
                    }
                }

                // Unlike the other flags, a transport failure here is reported as an error instead
                // of posting false.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    dataError.value = DataError(
                        errorMethod, t.message ?: "Error", "apiError.errorCode"
                    )
                }
            })
        }.onFailure {
            dataError.value = DataError(errorMethod, "Error", it.message ?: "")
        }
    }

    override fun callOnClickPurchaseIsActive() {
        runCatching {
            val adapter = ApiAdapter("https://app-config.example/")
            val service = adapter.getVeldedexClientService(context, "")

            service.callFirebaseFunctions().enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val responseFirebase = response.body()
                    responseFirebase?.let {
                        if (it.has("compraRapida")) {
                            onClickPurchaseIsActive.value = it["compraRapida"].asInt == 1
                        } else {
                            onClickPurchaseIsActive.value = false
                        }
                    }
                    // errorBody is non-null only for non-2xx responses, where body() is null, so
                    // this check is what still posts false on an HTTP error.
                    if (response.errorBody() != null) {
                        onClickPurchaseIsActive.value = false
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    onClickPurchaseIsActive.value = false
                }
            })

        }.onFailure {
            onClickPurchaseIsActive.value = false
        }
    }

    /**
     * Fetches the same config object as the other flag methods but reads a different key.
     */
    override fun callProductCarousel() {
        runCatching {
            val adapter = ApiAdapter("https://app-config.example/")
            val service = adapter.getVeldedexClientService(context, "")
            service.callFirebaseFunctions().enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val responseFirebase = response.body()
                    responseFirebase?.let {
                        if (it.has("carruselesDP")) {
                            // Unlike the other flags, this compares the value's string form with
                            // "1" rather than reading it as an integer.
                            carousel.value = it["carruselesDP"].asString == "1"
                        } else {
                            carousel.value = false
                        }
                    }
                    if (response.errorBody() != null) {
                        carousel.value = false
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    carousel.value = false
                }
            })
        }.onFailure {
            carousel.value = false
        }
    }

    /**
     * Returns the holder that both product lookups fill; calling it starts no request.
     */
    override fun callProductVeldedexClient(): MutableLiveData<Product> {
        return product
    }

    /**
     * Posts the product on success. Otherwise it posts an error with code "-99" for a non-SUCCESS
     * status or an HTTP error, "502" for a transport failure, or the exception message for a setup
     * failure.
     */
    override fun callProductDetailFromPartNumber(number: ProductFromPartNumber) {
        val errorMethod = context.getString(R.string.callProductDetailFromPartNumber)
        runCatching {
            val adapter = ApiAdapter("https://app-commerce.example/app/api/v1/")
            val application = Application.getInstance().applicationContext
            val service = adapter.getVeldedexClientService(application, "")

            service.getProductByPartNumber(number).enqueue(object : Callback<ProductResponse> {
                override fun onResponse(
                    call: Call<ProductResponse>,
                    response: Response<ProductResponse>
                ) {
                    val responseProduct = response.body()
                    responseProduct?.let {
                        // The status must match "SUCCESS" exactly, including case.
                        if (it.meta.status == "SUCCESS") {
                            product.value = it.data.response
                        } else {
                            dataError.value = DataError(errorMethod, "Error", "-99")
                        }
                    }

                    // On an HTTP error body() is null, so only this branch fires, with an empty
                    // message.
                    if (response.errorBody() != null) {
                        dataError.value = DataError(errorMethod, "", "-99")
                    }
                }

                override fun onFailure(call: Call<ProductResponse>, t: Throwable) {
                    dataError.value = DataError(errorMethod, "Error", "502")
                }
            })
        }.onFailure {
            dataError.value = DataError(errorMethod, "Error", it.message ?: "")
        }
    }

    /**
     * Writes the shared label rather than a local one, so every callback of this call reads
     * whatever value the field holds when it fires.
     */
    override fun callProductSkus(body: ProductSkusRequest) {
        errorMethod = context.getString(R.string.callProductSkus)
        runCatching {
            val adapter = ApiAdapter("https://app-commerce.example/app/api/v1/")
            val application = Application.getInstance().applicationContext
            val service = adapter.getVeldedexClientService(application, "")

            service.callProductSkus(body).enqueue(object : Callback<ProductSkuResponse> {
                override fun onResponse(
                    call: Call<ProductSkuResponse>,
                    response: Response<ProductSkuResponse>
                ) {
                    val productList = response.body()
                    productList?.let {
                        // Both conditions must hold; e.g. status "SUCCESS" with errorCode "E12"
                        // still posts an error, carrying the server's userMessage and "E12".
                        if (it.meta.status == "SUCCESS" && it.data.response.errorCode.isEmpty()) {
                            skusResponse.value = it.data.response
                        } else {
                            dataError.value = DataError(
                                errorMethod,
                                it.data.response.userMessage,
                                it.data.response.errorCode
                            )
                        }
                    }

                    if (response.errorBody() != null) {
                        // HTTP errors, transport failures and setup exceptions all collapse to the
                        // same service-unavailable message and code "502".
                        dataError.value = DataError(errorMethod, context.getString(R.string.service_unavailable_message), "502")
                    }
                }

                override fun onFailure(call: Call<ProductSkuResponse>, t: Throwable) {
                    dataError.value = DataError(errorMethod, context.getString(R.string.service_unavailable_message), "502")
                }
            })
        }.onFailure {
            dataError.value = DataError(errorMethod, context.getString(R.string.service_unavailable_message), "502")
        }
    }

    /**
     * The result or exception goes straight to the caller and never touches skusResponse or
     * dataError. Assigning errorMethod here only changes the label seen by pending callProductSkus
     * callbacks.
     */
    override suspend fun callProductSkusV2(request: ProductSkusRequest): ProductSkuResponse {
        errorMethod = context.getString(R.string.callProductSkus)
        val adapter = ApiAdapter("https://app-commerce.example/app/api/v1/")
        val application = Application.getInstance().applicationContext
        val service = adapter.getVeldedexClientService(application, "")

        return service.callProductSkusV2(request)
    }

    /**
     * Builds the same one-item JSON string as callAddToCartEvent, but this logger takes the
     * lowercased id first and the contents string last.
     */
    override fun callViewContent(viewContent: AddToCartData) {
        val id = viewContent.contentId.lowercase()
        val contentsIds = "[{\"id\": \"" + id + "\", \"quantity\": " + viewContent.quantity + "}]"
        facebookEvents.logViewContentEvent(
                viewContent.contentId.lowercase(),
                viewContent.contentType,
                viewContent.currency,
                viewContent.price,
                contentsIds
        )
    }

    override fun getCarouselSimilarProductsValue(): SingleLiveEvent<Boolean> =
        isCarouselSimilarProductsActive

    /**
     * All request methods that report errors share this stream; observers can tell the sources
     * apart only by the label in DataError's first field.
     */
    override fun getError(): SingleLiveEvent<DataError> =
        dataError

    override fun getMotorcycleValue(): SingleLiveEvent<Boolean> =
        isMotorcycleActive

    override fun getOnClickPurchaseIsActive(): SingleLiveEvent<Boolean> {
        return onClickPurchaseIsActive
    }

    override fun getProductCarousel(): SingleLiveEvent<Boolean> =
        carousel

    /**
     * Handles responses the same way as callProductDetailFromPartNumber but with its own label.
     * Both lookups write the same product holder, so when they overlap, the response that arrives
     * last wins.
     */
    override fun getProductVeldedexClient(detail: ProductDetail) {
        val errorMethod = context.getString(R.string.callFindProductById)
        runCatching {
            val adapter = ApiAdapter("https://app-commerce.example/app/api/v1/")
            val application = Application.getInstance().applicationContext
            val service = adapter.getVeldedexClientService(application, "")

            service.getProduct(detail).enqueue(object : Callback<ProductResponse> {
                override fun onResponse(
                    call: Call<ProductResponse>,
                    response: Response<ProductResponse>
                ) {
                    val responseProduct = response.body()
                    responseProduct?.let {
                        if (it.meta.status == "SUCCESS") {
                            // Replaces any product posted earlier, including one from a
                            // part-number lookup.
                            product.value = it.data.response
                        } else {
                            dataError.value = DataError(errorMethod, "Error", "-99")
                        }
                    }
                    if (response.errorBody() != null) {
                        dataError.value = DataError(errorMethod, "", "-99")
                    }
                }

                override fun onFailure(call: Call<ProductResponse>, t: Throwable) {
                    dataError.value = DataError(errorMethod, "Error", "502")
                }
            })
        }.onFailure {
            dataError.value = DataError(errorMethod, "Error", it.message ?: "")
        }
    }

    /**
     * Only callProductSkus fills this holder; callProductSkusV2 returns its result directly
     * instead.
     */
    override fun getProductSkus(): SingleLiveEvent<ProductList> =
        skusResponse
}
