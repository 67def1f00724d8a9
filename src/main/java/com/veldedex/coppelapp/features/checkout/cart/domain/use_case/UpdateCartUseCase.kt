/*
 * Sends a cart update through the repository and exposes the outcome as a cold Flow of Loading
 * followed by one Success with the mapped cart or one Error. Even on "SUCCESS", a cart whose
 * quantity works out to zero or less, or is unreadable, is reported as Error("carritoVacio").
 * Other statuses and HTTP or IO exceptions emit Error("error").
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.UpdateCartRequest
import com.veldedex.coppelapp.features.checkout.cart.domain.model.GetCart
import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository
import com.veldedex.coppelapp.features.checkout.cart.presentation.toGetCart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class UpdateCartUseCase @Inject constructor(
    private val api: CartRepository
) {
    operator fun invoke(updateCartRequest: UpdateCartRequest): Flow<Resource<GetCart>> = flow {
        try {
            emit(Resource.Loading())
            val response = api.updateCart(updateCartRequest = updateCartRequest)
            when(response.meta.status) {
                "SUCCESS" -> {
                    // The quantity arrives as text: "3.0" becomes "3" and then 3, while "2.5" does
                    // not parse and falls back to 0, which is treated as an empty cart.
                    val total = response.data.response.totalProductQuantity.replace(".0","").toIntOrNull() ?: 0
                    if(total > 0)
                        emit(Resource.Success(data = response.data.response.toGetCart()))
                    else
                        emit(Resource.Error(message = "carritoVacio"))
                }
                else -> emit(Resource.Error(message = "error"))
            }
        } catch (e: HttpException) {
            emit(Resource.Error("error"))
        } catch (e: IOException) {
            emit(Resource.Error("error"))
        }
    }
}
