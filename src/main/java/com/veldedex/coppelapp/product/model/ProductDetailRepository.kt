/*
 * Defines the product data operations. Most are paired: a Unit method starts a request, and a
 * getter returns the LiveData that carries its result. The two suspend functions instead return
 * their result directly to a coroutine caller.
 */
package com.veldedex.coppelapp.product.model

import androidx.lifecycle.MutableLiveData
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.product.model.response.ProductSkuResponse
import lifecycle.SingleLiveEvent

interface ProductDetailRepository {
    fun getProductVeldedexClient(body: ProductDetail)
    fun callProductVeldedexClient(): MutableLiveData<Product>

    fun callProductDetailFromPartNumber(body: ProductFromPartNumber)

    fun getError(): SingleLiveEvent<DataError>

    fun callAddToCartEvent(addToCart: AddToCartData)
    fun callViewContent(viewContent: AddToCartData)

    fun callIsMotorcycleValueActive()
    fun getMotorcycleValue(): SingleLiveEvent<Boolean>

    fun callProductCarousel()
    fun getProductCarousel(): SingleLiveEvent<Boolean>
    fun callProductSkus(body: ProductSkusRequest)
    fun getProductSkus(): SingleLiveEvent<ProductList>
    fun getOnClickPurchaseIsActive(): SingleLiveEvent<Boolean>
    fun callOnClickPurchaseIsActive()

    fun callCarouselSimilarProductsIsActive()
    fun getCarouselSimilarProductsValue(): SingleLiveEvent<Boolean>

    /**
     * Returns a ProductSkuResponse in the call itself. The non-suspend pair delivers a ProductList
     * through getProductSkus instead.
     */
    suspend fun callProductSkusV2(body: ProductSkusRequest): ProductSkuResponse
    suspend fun callFurnitureRecommended(body: FurnitureRecommended): FurnitureCatalog
}
