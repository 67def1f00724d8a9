/*
 * Declares the remote calls behind the product detail feature as Retrofit suspend functions. Each
 * one sends its request object as the POST body to a path relative to the client's base URL. It
 * suspends until the response is parsed into the matching DTO, and HTTP errors are raised as
 * exceptions from the call.
 */
package com.veldedex.coppelapp.features.product_detail.data.repository

import com.veldedex.coppelapp.features.product_detail.data.remote.request.CreditQuoteRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.request.ProductComboRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.request.ProductDetailRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.request.SizeGuideRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.response.combo_dto.ProductComboResponseDTO
import com.veldedex.coppelapp.features.product_detail.data.remote.response.credit_quote_dto.CreditQuoteResponseDTO
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.ProductDetailResponseDTO
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.SizeGuideResponseDTO

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ProductDetailApi {
    /**
     * Both product lookups share one request type; the repository sends a request here only when
     * it carries a non-empty product id.
     */
    @POST("findProductById")
    suspend fun getProductById(@Body request: ProductDetailRequest): ProductDetailResponseDTO

    @POST("findProductByPartNumber")
    suspend fun getProductByPartNumber(@Body request: ProductDetailRequest): ProductDetailResponseDTO

    /**
     * Only this call declares the JSON content type itself; the others rely on the body converter.
     */
    @Headers("Content-Type: application/json")
    @POST("findEspotProductView")
    suspend fun getProductCombo(@Body request: ProductComboRequest): ProductComboResponseDTO

    @POST("calculoPagoInicialEcommerce")
    suspend fun getProductCreditQuote(@Body request: CreditQuoteRequest): CreditQuoteResponseDTO

    @POST("guiadeTallas")
    suspend fun getSizesGuide(@Body request: SizeGuideRequest): SizeGuideResponseDTO

}
