package com.veldedex.coppelapp.features.payment.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.payment.data.remote.request.AgreementCandidateRequest
import com.veldedex.coppelapp.features.payment.domain.model.ActiveAgreement
import com.veldedex.coppelapp.features.payment.domain.repository.AgreementRepository
import com.veldedex.coppelapp.features.payment.presentation.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetActiveAgreementUseCase @Inject constructor(
    private val api: AgreementRepository
) {
    operator fun invoke(request: AgreementCandidateRequest): Flow<Resource<ActiveAgreement>> = flow {
        try {
            emit(Resource.Loading())
            val response = api.getActiveAgreement(request)
            // Only an exact "SUCCESS" status is treated as success, and every other value falls
            // through to Error.
            if (response.meta.status == "SUCCESS") {
                emit(
                    Resource.Success(
                        data = response.data.response.toDomain()
                    )
                )
            } else {
                // Unlike FinishPaymentUseCase, this uses the whole response object's toString as
                // the message, not a single error code.
                emit(Resource.Error(response.data.response.toString()))
            }
        } catch (e: HttpException) {
            emit(Resource.Error(
                message = e.localizedMessage ?: ""
            ))
        } catch (e: IOException) {
            // I/O failures give an empty message, so a collector cannot tell them apart by their
            // text.
            emit(Resource.Error(
                message = ""
            ))
        } catch (e: Exception) {
            // As the last handler, this catches any exception that the HttpException and
            // IOException handlers do not match.
            emit(Resource.Error(
                message = e.localizedMessage ?: ""
            ))
        }
    }
}
