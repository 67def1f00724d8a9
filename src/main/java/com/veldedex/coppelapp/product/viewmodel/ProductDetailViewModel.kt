/*
 * Thin view model that forwards every product-detail request to one ProductDetailObservable and
 * exposes that observable's LiveData to the screen. Most call methods start work on the observable
 * and have a property that reads the matching getter; the two Facebook calls have no paired
 * property, and error exposes the DataError stream. Beyond the observable, the only state is three
 * flags the screen can set.
 */
package com.veldedex.coppelapp.product.viewmodel

import lifecycle.SingleLiveEvent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.product.model.AddToCartData
import com.veldedex.coppelapp.product.model.Product
import com.veldedex.coppelapp.product.model.ProductDetail
import com.veldedex.coppelapp.product.model.ProductDetailObservable
import com.veldedex.coppelapp.product.model.ProductFromPartNumber
import com.veldedex.coppelapp.product.model.ProductList
import com.veldedex.coppelapp.product.model.ProductSkusRequest

class ProductDetailViewModel : ViewModel() {
    /**
     * Created with the view model, so the requests and live data it owns last as long as the view
     * model does.
     */
    private val productDetailObservable: ProductDetailObservable = ProductDetailObservable()
    /**
     * Plain flags held here so screen choices survive configuration changes; nothing in this class
     * reads them.
     */
    var riseBenefits: Boolean = false
    var removePriceCredit: Boolean = false
    var seePayments: Boolean = false

    fun callProductDetail(body: ProductDetail) {
        productDetailObservable.callProductDetail(body)
    }

    fun callProductDetailFromPartNumber(body: ProductFromPartNumber) {
        productDetailObservable.callProductDetailFromPartNumber(body)
    }

    /**
     * Custom getter, so every read asks the observable again instead of storing a reference here.
     */
    val productDetail: MutableLiveData<Product> get() = productDetailObservable.getProductDetail()

    fun callProductSkus(body: ProductSkusRequest) {
        productDetailObservable.callProductSkus(body)
    }

    val productSkus: SingleLiveEvent<ProductList> get() = productDetailObservable.getProductSkus()

    fun callProductCarousel() {
        productDetailObservable.callProductCarousel()
    }

    val productCarousel: SingleLiveEvent<Boolean> get() = productDetailObservable.getProductCarousel()

    fun callCarouselSimilarProductsIsActive() {
        productDetailObservable.callCarouselSimilarProductsIsActive()
    }

    val carouselSimilarProductsValue: SingleLiveEvent<Boolean>
        get() =
            productDetailObservable.getCarouselSimilarProductsValue()

    fun callOnClickPurchaseIsActive() {
        productDetailObservable.callOnClickPurchaseIsActive()
    }

    val onClickPurchaseIsActive: SingleLiveEvent<Boolean>
        get() =
            productDetailObservable.getOnClickPurchaseIsActive()

    fun callIsMotorcycleValueActive() {
        productDetailObservable.callIsMotorcycleValueActive()
    }

    val motorcycleValue: SingleLiveEvent<Boolean> get() = productDetailObservable.getMotorcycleValue()


    /**
     * Both analytics calls take the same AddToCartData type, for add-to-cart and view-content
     * events.
     */
    fun callFacebookAddToCart(addToCart: AddToCartData) {
        productDetailObservable.callFacebookAddToCart(addToCart)
    }

    fun callFacebookViewContent(viewContent: AddToCartData) {
        productDetailObservable.callFacebookViewContent(viewContent)
    }

    val error: SingleLiveEvent<DataError> get() = productDetailObservable.getError()

    companion object {
        const val MAX_RETRY: Int = 2
    }
}
