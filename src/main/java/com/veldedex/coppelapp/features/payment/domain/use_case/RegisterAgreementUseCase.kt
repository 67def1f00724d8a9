/*
 * Submits an agreement registration as a cold flow: Loading, then a Success carrying the whole
 * response DTO, or an Error. It follows the payment lookup flow above, but passes the DTO through
 * without mapping it.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.payment.data.remote.request.RegisterAgreementRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.RegisterAgreementResponseDTO
import com.veldedex.coppelapp.features.payment.domain.repository.AgreementRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class RegisterAgreementUseCase @Inject constructor(
    private val api: AgreementRepository
) {
    operator fun invoke(registerRequest: RegisterAgreementRequest): Flow<Resource<RegisterAgreementResponseDTO>> = flow {
        try {
            emit(Resource.Loading())
            val response = api.registerAgreement(registerRequest)
            // Any meta status other than SUCCESS yields an Error whose message is the response
            // payload's toString text, so the message depends on that type's toString.
            if (response.meta.status == "SUCCESS") {
                emit(Resource.Success(response))
            } else {
                emit(
                    Resource.Error(
                        response.data.response.toString()
                    )
                )
            }
        } catch (e: HttpException) {
            // HttpException keeps its localized message while IOException gives an empty message.
            // The final Exception clause catches everything else.
            emit(
                Resource.Error(
                    e.localizedMessage ?: ""
                )
            )
        } catch (e: IOException) {
            emit(
                Resource.Error(
                    ""
                )
            )
        } catch (e: Exception) {
            emit(
                Resource.Error(
                    e.localizedMessage ?: "",
                    null
                )
            )
        }
    }
}
