/*
 * Requests the cart's product count as a cold flow that emits Loading, then either Success with
 * the raw total quantity as an Int or Error "error". A non-success status and HTTP or I/O failures
 * share that one message.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetQuantityProductsUseCase @Inject constructor(
    private val api: CartRepository
){
    operator fun invoke(quantityRequest: CartQuantityRequest): Flow<Resource<Int>> = flow {
        try {
            emit(Resource.Loading())
            val response = api.getQuantityProducts(quantityRequest)

            if(response.meta.status == "SUCCESS") {
                // The total is passed through as is, with no model mapping.
                emit(Resource.Success(data = response.data.response.totalProductQuantity ))
            }  else {
                emit(Resource.Error(message = "error"))
            }

        }catch (e: HttpException){
            emit(Resource.Error(
                message = "error"
            ))
        }catch (e: IOException){
            emit(Resource.Error(
                message = "error"
            ))
        }
    }
}
