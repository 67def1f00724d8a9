/*
 * Wraps one EmailRepository.sendMail call in a cold Flow that emits Loading, then exactly one
 * Success or Error, with each exception turned into an Error. Nothing runs until the flow is
 * collected, and each collection sends the email again.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.payment.data.remote.request.agreement.AgreementEmailRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.AgreementEmailResponseDTO
import com.veldedex.coppelapp.features.payment.domain.repository.EmailRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

/**
 * Use case to send the agreement email.
 * @property api Repository used to send the email.
 */
class SendAgreementEmailUseCase @Inject constructor(
    private val api: EmailRepository
) {

    operator fun invoke(request: AgreementEmailRequest):
            Flow<Resource<AgreementEmailResponseDTO>> = flow {
        try {
            emit(Resource.Loading())

            val response = api.sendMail(request)
            // Only the exact status string SUCCESS counts as success; any other status becomes an
            // Error carrying the text of the response payload.
            if (response.meta.status == "SUCCESS") {
                emit(Resource.Success(response))
            } else {
                emit(Resource.Error(response.data.response.toString()))
            }

        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: ""))
        } catch (e: IOException) {
            // Network I/O failures produce an Error with an empty message, while the HTTP branch
            // passes on the exception text.
            emit(Resource.Error(""))
        } catch (e: Exception) {
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
    }
}
