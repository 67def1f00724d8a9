/*
 * Requests the cart from the repository as a cold flow that emits Loading and then exactly one
 * Success or Error. Nothing runs until the flow is collected, and each collection makes a new
 * request. A non-success status is sorted into a token error, which carries a guest or user key
 * chosen from a stored flag, or "GenericError". HTTP and I/O failures also end in "GenericError",
 * so collectors receive message keys, not raw server text.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.GetCartRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto.GetCartResponseDTO
import com.veldedex.coppelapp.features.checkout.cart.domain.model.GetCart
import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository
import com.veldedex.coppelapp.features.checkout.cart.presentation.toGetCart
import com.veldedex.coppelapp.helpers.Helpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetCartUseCase @Inject constructor(
    private val api: CartRepository
){
    operator fun invoke(getCartRequest: GetCartRequest): Flow<Resource<GetCart>> = flow {
        try {
            emit(Resource.Loading())
            val response = api.getCart(getCartRequest)

            // Only the exact status "SUCCESS" counts as success, and any other value goes on to
            // error sorting.
            if(response.meta.status == "SUCCESS") {
                emit(Resource.Success(data = response.data.response.toGetCart( )))
            }  else {
                if (validateErrorToken(response.data.response)) {
                    emit(Resource.Error(message = validateUser()))
                } else {
                    emit(Resource.Error(message = "GenericError"))
                }
            }

        }catch (e: HttpException){
            emit(Resource.Error(
                message = "GenericError"
            ))
        }catch (e: IOException){
            emit(Resource.Error(
                message = "GenericError"
            ))
        }
    }

    // A token error is flagged by error code "-6" or by a message that mentions the token
    private fun validateErrorToken(response: GetCartResponseDTO.GetCartDTO): Boolean {
        // Because && binds tighter than ||, code "-6" alone is enough; otherwise the message must
        // be non-blank and contain "token" in any case, so "Invalid Token" matches.
        return (response.errorCode == "-6" || response.userMessage?.isNotBlank() == true && response.userMessage.lowercase().contains("token"))
    }

    private fun validateUser(): String {
        // The flag defaults to false, so a missing preference counts as a non-guest and yields
        // "errorTokenUser".
        val user = Helpers.getPrefeBool("bInvitado", false)
        return if (user){
            "errorTokenGuest"
        }else{
            "errorTokenUser"
        }
    }
}
