/*
 * Passes each product-screen request to a ProductDetailRepository and returns the repository's
 * LiveData streams unchanged. Most features pair a call method, which starts the work and returns
 * nothing, with a getter that returns the stream for its result. A caller needs both halves to get
 * a value. Although the class extends java.util.Observable, it never calls setChanged or
 * notifyObservers.
 */
package com.veldedex.coppelapp.product.model

import androidx.lifecycle.MutableLiveData
import com.veldedex.coppelapp.checkout.model.DataError
import lifecycle.SingleLiveEvent
import java.util.Observable

class ProductDetailObservable : Observable() {
    private var productRepository: ProductDetailRepository

    init {
        // The implementation is fixed when the object is built, and nothing here lets another
        // repository replace it.
        productRepository = ProductDetailRepositoryImpl()
    }

    fun callProductDetailFromPartNumber(body: ProductFromPartNumber) {
        productRepository.callProductDetailFromPartNumber(body)
    }

    fun callFacebookAddToCart(addToCart: AddToCartData) {
        productRepository.callAddToCartEvent(addToCart)
    }

    /**
     * Uses the same AddToCartData type as the add-to-cart event, so both events take identical
     * payloads.
     */
    fun callFacebookViewContent(viewContent: AddToCartData) {
        productRepository.callViewContent(viewContent)
    }

    //MOTORCYCLE
    fun callIsMotorcycleValueActive() {
        productRepository.callIsMotorcycleValueActive()
    }

    fun getMotorcycleValue(): SingleLiveEvent<Boolean> {
        return productRepository.getMotorcycleValue()
    }
    //MOTORCYCLE

    //PRODUCT_CAROUSEL
    fun callProductCarousel() {
        productRepository.callProductCarousel()
    }

    fun getProductCarousel(): SingleLiveEvent<Boolean> {
        return productRepository.getProductCarousel()
    }
    //PRODUCT_CAROUSEL

    //PRODUCT_SKUS
    fun callProductSkus(body: ProductSkusRequest) {
        productRepository.callProductSkus(body)
    }

    fun getProductSkus(): SingleLiveEvent<ProductList> {
        return productRepository.getProductSkus()
    }
    //PRODUCT_SKUS

    //CAROUSEL_SIMILAR_PRODUCTS
    fun callCarouselSimilarProductsIsActive() {
        productRepository.callCarouselSimilarProductsIsActive()
    }

    fun getCarouselSimilarProductsValue(): SingleLiveEvent<Boolean> {
        return productRepository.getCarouselSimilarProductsValue()
    }
    //CAROUSEL_SIMILAR_PRODUCTS

    //PRODUCT_DETAIL
    fun callProductDetail(body: ProductDetail) {
        // Starts the request; on the repository this is getProductVeldedexClient, while its result
        // comes from callProductVeldedexClient below.
        productRepository.getProductVeldedexClient(body)
    }

    /**
     * This is the only getter typed as MutableLiveData instead of SingleLiveEvent, so callers can
     * also set its value.
     */
    fun getProductDetail(): MutableLiveData<Product> {
        return productRepository.callProductVeldedexClient()
    }
    //PRODUCT_DETAIL

    //ON_CLICK_BUY
    fun callOnClickPurchaseIsActive() {
        productRepository.callOnClickPurchaseIsActive()
    }

    fun getOnClickPurchaseIsActive(): SingleLiveEvent<Boolean> {
        return productRepository.getOnClickPurchaseIsActive()
    }
    //ON_CLICK_BUY

    // Error
    fun getError(): SingleLiveEvent<DataError>{
        return productRepository.getError()
    }
}
