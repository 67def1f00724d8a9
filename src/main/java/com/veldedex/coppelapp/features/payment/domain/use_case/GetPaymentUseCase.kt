/*
 * Wraps one payment lookup in a cold flow of Resource states: Loading, then one Success or Error.
 * The repository call runs each time the flow is collected, so every collection repeats the
 * request.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.payment.data.remote.request.GetPaymentRequest
import com.veldedex.coppelapp.features.payment.domain.model.Payments
import com.veldedex.coppelapp.features.payment.domain.repository.PaymentRepository
import com.veldedex.coppelapp.features.payment.presentation.toPayments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetPaymentUseCase @Inject constructor(
    private val api: PaymentRepository
) {
    operator fun invoke(getPaymentRequest: GetPaymentRequest): Flow<Resource<Payments>> = flow {
        try {
            emit(Resource.Loading())
            val response = api.getPayments(getPaymentRequest)
            // Only a meta status equal to SUCCESS counts as success. Any other status becomes an
            // Error whose message is the response's error code as text.
            if (response.meta.status == "SUCCESS") {
                emit(Resource.Success(response.data.response.toPayments()))
            } else {
                emit(
                    Resource.Error(
                        response.data.response.errorCode.toString()
                    )
                )
            }
        } catch (e: HttpException) {
            // HttpException is caught before IOException and Exception so HTTP failures keep their
            // localized message. Network I/O failures are reported with an empty message.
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
