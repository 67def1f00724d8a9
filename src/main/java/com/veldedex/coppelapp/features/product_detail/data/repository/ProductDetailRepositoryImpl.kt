/*
 * Implements the domain repository by handing each request straight to the injected API, so
 * network and parsing exceptions reach the caller unchanged. Only the product detail call adds
 * logic, choosing between the two lookup endpoints.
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
import com.veldedex.coppelapp.features.product_detail.domain.repository.ProductDetailRepository

import javax.inject.Inject

class ProductDetailRepositoryImpl @Inject constructor(
    private val api: ProductDetailApi
) : ProductDetailRepository {

    /**
     * Routes on productId alone: a null or empty id sends the same request to the part number
     * lookup. Any other value, even one made only of spaces, goes to the id lookup, since
     * isNullOrEmpty does not trim; no other field of the request is checked here.
     */
    override suspend fun getProductDetail(request: ProductDetailRequest): ProductDetailResponseDTO {
        return if(request.productId.isNullOrEmpty()){
            api.getProductByPartNumber(request)
        }
        else{
            api.getProductById(request)
        }
    }

    /**
     * The remaining methods are plain pass-throughs with no mapping, retry or error handling.
     */
    override suspend fun getProductCombo(request: ProductComboRequest): ProductComboResponseDTO {
        return api.getProductCombo(request)
    }

    override suspend fun getProductCreditQuote(request: CreditQuoteRequest): CreditQuoteResponseDTO {
        return api.getProductCreditQuote(request)
    }

    override suspend fun getSizesGuide(request: SizeGuideRequest) : SizeGuideResponseDTO {
        return api.getSizesGuide(request)
    }

}
