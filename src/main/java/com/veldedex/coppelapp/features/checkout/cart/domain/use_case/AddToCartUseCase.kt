/*
 * Runs an add-to-cart request as a flow that emits Loading and then a Success or an Error. When
 * the response is not SUCCESS, invoke checks whether the failure is token-related. If it is,
 * doLoginTokenError logs in again and stores the new token in preferences. showError then turns
 * the error code into user text or the GenericError marker. errorCodeLogin is written by the login
 * step and read afterwards by showError, so the code -6 message depends on the login running
 * first.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.use_case

import com.veldedex.coppelapp.cart.model.CartRepositoryImpl
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.AddToCartRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.add_to_cart_dto.AddToCartResponseDTO
import com.veldedex.coppelapp.features.checkout.cart.domain.model.AddToCart
import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository
import com.veldedex.coppelapp.features.checkout.cart.presentation.toAddToCart
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class AddToCartUseCase @Inject constructor(
    private val api: CartRepository
) {
    /**
     * Holds the last nonzero error code from a failed account login, which showError reads for
     * code -6. Nothing resets it, so it keeps its value across later invocations on the same
     * instance.
     */
    private var errorCodeLogin = 0
    /**
     * Returns true once a login yields a token, which is stored under token_inicio_sesion. The
     * bInvitado preference is read on each attempt to choose between the account login and the
     * guest login.
     */
    private suspend fun doLoginTokenError(): Boolean {
        val cartRepositoryImpl = CartRepositoryImpl()
        var intentos = 0
        var success = false
        // Up to three login attempts to refresh the session token
        while (intentos <= 2) {
            if (!Helpers.getPrefeBool("bInvitado", false)) {
                val response = cartRepositoryImpl.callLoginV2()

                // Only errorCode 0 counts as success for the account login, and any other code is
                // recorded. For example, a -10 here makes a later -6 response show the
                // password-changed message.
                when (response.errorCode) {
                    0 -> {
                        Helpers.setPrefe("token_inicio_sesion", response.token)
                        success = true
                        break
                    }

                    else -> {
                        errorCodeLogin = response.errorCode
                        success = false
                    }
                }
            } else {
                val loginRequest = LoginGuestRequest()
                val response = cartRepositoryImpl.callLoginGuestV2(loginRequest)
                // A guest login succeeds only when both errorCode and userMessage are blank.
                if (response.errorCode.isBlank() && response.userMessage.isBlank()) {
                    Helpers.setPrefe("token_inicio_sesion", response.token)
                    success = true
                    break
                } else {
                    success = false
                }
            }
            intentos++
        }

        return success
    }

    /**
     * A null userMessage or errorCode gives GenericError before any code is checked. Codes -2, -8,
     * -9 and -12 pass the server message through.
     */
    private fun showError(response: AddToCartResponseDTO.AddToCartDTO): String {
        val userMessage = response.userMessage ?: return "GenericError"
        return when (response.errorCode ?: return "GenericError") {
            "-2" -> userMessage

            "-6" -> if (errorCodeLogin == -10) {
                "Cambiaste la contraseña y por tu seguridad debes iniciar sesión de nuevo."
            } else {
                "GenericError"
            }

            "-10" -> "Cambiaste la contraseña y por tu seguridad debes iniciar sesión de nuevo."

            "-12" -> userMessage

            "-8", "-9" -> userMessage

            else -> "GenericError"
        }
    }
    /**
     * The failure is treated as a token problem when errorCode is -6 or when the user message
     * contains "token" in any letter case, such as "Invalid Token".
     */
    private fun validateErrorToken(response: AddToCartResponseDTO.AddToCartDTO): Boolean {
        return when {
            response.errorCode == "-6" -> true
            !response.userMessage.isNullOrBlank() && "token" in response.userMessage.lowercase() -> true
            else -> false
        }
    }
    operator fun invoke(addToCartRequest: AddToCartRequest): Flow<Resource<AddToCart?>> = flow {
        try {
            emit(Resource.Loading())
            val carRemote = api.addToCart(addToCartRequest)
            // Any status other than SUCCESS is handled as an error, with the details read from
            // data.response.
            if (carRemote.meta.status == "SUCCESS") {
                emit(Resource.Success(carRemote.data.response.toAddToCart()))
            } else {
                if (!validateErrorToken(carRemote.data.response)) {
                    emit(Resource.Error(showError(carRemote.data.response)))
                } else {
                    // A successful re-login emits the LoginTokenError marker instead of repeating
                    // addToCart here. If no attempt succeeds, the original response goes through
                    // showError, where errorCodeLogin may now be -10.
                    if (doLoginTokenError()) {
                        emit(Resource.Error("LoginTokenError"))
                    } else {
                        emit(Resource.Error(showError(carRemote.data.response)))
                    }
                }
            }
        } catch (e: HttpException) {
            emit(Resource.Error("GenericError"))
        } catch (e: IOException) {
            emit(Resource.Error("GenericError"))
        }
    }
}
