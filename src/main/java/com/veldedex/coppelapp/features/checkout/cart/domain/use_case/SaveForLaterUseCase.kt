/*
 * Wraps the repository's save-for-later call in a cold Flow that emits Loading, then exactly one
 * Success or Error. A "SUCCESS" meta status passes the response's errorCode through as data. Any
 * other status is sorted into a token error, worded by whether the user is a guest, or
 * "GenericError". HTTP and IO exceptions become Error("error").
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.SaveForLaterRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.save_for_later_dto.SaveForLaterResponseDTO
import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository
import com.veldedex.coppelapp.helpers.Helpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class SaveForLaterUseCase @Inject constructor(
    private val api: CartRepository
) {
    /**
     * A token problem is either errorCode -6 or a user message containing "token" in any case, so
     * "Invalid Token" matches while a null or blank message does not.
     */
    private fun validateErrorToken(dto: SaveForLaterResponseDTO.ListProductDto): Boolean {
        var show = false
        if (dto.errorCode == -6) show = true
        else if (!dto.userMessage.isNullOrBlank() && dto.userMessage?.lowercase()
                ?.contains("token") == true
        )
            show = true
        return show
    }

    private fun validateUser(): String {
        // Reads the stored "bInvitado" flag with a default of false, so a user with no stored flag
        // gets "errorTokenUser".
        return if (Helpers.getPrefeBool("bInvitado", false))
            "errorTokenGuest"
        else
            "errorTokenUser"
    }

    operator fun invoke(saveForLaterRequest: SaveForLaterRequest): Flow<Resource<Int>> = flow{
        try {
            emit(Resource.Loading())
            val response = api.saveForLater(saveForLaterRequest = saveForLaterRequest)
            when (response.meta.status) {
                "SUCCESS" -> {
                    // The success payload is the response's own errorCode, not a count, so
                    // collectors must interpret it themselves.
                    emit(Resource.Success(data = response.data.response.errorCode))
                }
                else -> {
                    if(validateErrorToken(response.data.response)) {
                        emit(Resource.Error(message = validateUser()))
                    }else{
                        emit(Resource.Error(message = "GenericError"))
                    }
                }
            }
        } catch (e: HttpException) {
            emit(Resource.Error("error"))
        } catch (e: IOException) {
            emit(Resource.Error("error"))
        }
    }
}
