/*
 * Wraps the finish-payment call in a cold flow that emits Loading and then either Success,
 * carrying the mapped FinishPayment, or Error. Each new collection runs the repository call again.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.payment.data.remote.request.FinishPaymentRequest
import com.veldedex.coppelapp.features.payment.domain.model.FinishPayment
import com.veldedex.coppelapp.features.payment.domain.repository.PaymentRepository
import com.veldedex.coppelapp.features.payment.presentation.toFinishPayment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class FinishPaymentUseCase @Inject constructor(
    private val api: PaymentRepository
) {
    operator fun invoke(finishPaymentRequest: FinishPaymentRequest): Flow<Resource<FinishPayment>> = flow {
        try {
            // Loading is emitted before the call, so a collector always sees it ahead of the
            // Success or Error result.
            emit(Resource.Loading())
            val response = api.callFinishPayment(finishPaymentRequest)
            // Only the exact string "SUCCESS" counts as success. Any other status, including a
            // different letter case, goes to the error branch.
            if (response.meta.status == "SUCCESS") {
                emit(
                    Resource.Success(
                        data = response.data.response.toFinishPayment()
                    )
                )
            } else {
                // The message is the errorCode rendered as text. For example, an errorCode of 12
                // gives the message "12".
                emit(Resource.Error(response.data.response.errorCode.toString()))
            }
        } catch (e: HttpException) {
            emit(Resource.Error(
                message = e.localizedMessage ?: ""
            ))
        } catch (e: IOException) {
            // I/O failures produce an error with an empty message, while the other handlers pass
            // the exception's localized message or an empty string.
            emit(Resource.Error(
                message = ""
            ))
        } catch (e: Exception) {
            // Exception is caught last, so the more specific handlers above it are matched first.
            emit(Resource.Error(
                message = e.localizedMessage ?: ""
            ))
        }
    }
}
