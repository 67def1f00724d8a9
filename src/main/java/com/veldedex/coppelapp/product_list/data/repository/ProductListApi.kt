/*
 * Retrofit interface with two suspending POST calls; each sends a GetProductsRequest as the
 * request body and decodes the reply into a GetProductsResponseDTO.
 */
package com.veldedex.coppelapp.product_list.data.repository

import com.veldedex.coppelapp.product_list.data.remote.request.GetProductsRequest
import com.veldedex.coppelapp.product_list.data.remote.response.GetProductsResponseDTO
import retrofit2.http.Body
import retrofit2.http.POST

interface ProductListApi {
    @POST("findProductsByCategory")
    suspend fun getProductListByCategory(
        @Body request: GetProductsRequest
    ): GetProductsResponseDTO

    /**
     * Same body and response types as the category call; only the endpoint path differs.
     */
    @POST("findProductsBySearchTerm")
    suspend fun getProductList(
        @Body request: GetProductsRequest
    ): GetProductsResponseDTO
}
