/*
 * Declares the Retrofit service for saved-for-later products: two suspending POST calls, one
 * reading the saved list and one changing it, each sending its request object as the body and
 * returning the parsed response DTO.
 */
package com.veldedex.coppelapp.saveForLater.data.repository

import com.veldedex.coppelapp.saveForLater.data.remote.request.ModifyProductsRequest
import com.veldedex.coppelapp.saveForLater.data.remote.request.ProductSavedRequest
import com.veldedex.coppelapp.saveForLater.data.remote.response.modifyProductsResponseDto.ModifyProductsResponseDto
import com.veldedex.coppelapp.saveForLater.data.remote.response.productSavesResponseDto.ProductsSavedResponseDto

import retrofit2.http.Body
import retrofit2.http.POST

interface SaveForLateApi {

    /**
     * Because this is a suspend function returning the body type, a non-2xx reply throws instead
     * of returning a DTO.
     */
    @POST("findForlater")
    suspend fun getProductsSaved(
        @Body request: ProductSavedRequest
    ): ProductsSavedResponseDto


    @POST("saveForlater")
    suspend fun modifyProductsSaved(
        @Body request: ModifyProductsRequest
    ): ModifyProductsResponseDto


}
