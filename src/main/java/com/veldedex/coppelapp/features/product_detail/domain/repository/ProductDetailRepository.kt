/*
 * Declares the product-detail data source as four suspend calls, each taking a request object and
 * returning the raw response DTO for details, credit quote, size guide or combo. Use cases call it
 * inside a flow and map the DTO to domain models themselves.
 */
package com.veldedex.coppelapp.features.product_detail.domain.repository

import com.veldedex.coppelapp.features.product_detail.data.remote.request.CreditQuoteRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.request.ProductComboRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.request.ProductDetailRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.request.SizeGuideRequest
import com.veldedex.coppelapp.features.product_detail.data.remote.response.combo_dto.ProductComboResponseDTO
import com.veldedex.coppelapp.features.product_detail.data.remote.response.credit_quote_dto.CreditQuoteResponseDTO
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.ProductDetailResponseDTO
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.SizeGuideResponseDTO

interface ProductDetailRepository {

    suspend fun getProductDetail(
        productDetail: ProductDetailRequest
    ): ProductDetailResponseDTO

    /**
     * Callers read meta.status on the returned DTO to decide success, rather than relying only on
     * an exception for a rejected reply.
     */
    suspend fun getProductCreditQuote(
        creditQuote: CreditQuoteRequest
    ): CreditQuoteResponseDTO

    suspend fun getSizesGuide(
        sizesGuide: SizeGuideRequest
    ): SizeGuideResponseDTO

    suspend fun getProductCombo(
        productCombo: ProductComboRequest
    ): ProductComboResponseDTO
}
