/*
 * Wraps the customer lookup in a cold Flow. Each time the flow is collected, it calls the
 * repository once. It then emits one Resource: success with a mapped customer id, or an error.
 */
package com.veldedex.coppelapp.session.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.session.data.remote.request.CustomerZenvotoRequest
import com.veldedex.coppelapp.session.domain.model.CustomerZenvotoId
import com.veldedex.coppelapp.session.domain.repository.SessionRepository
import com.veldedex.coppelapp.session.presentation.toCustomerId
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class CallCustomerZenvotoUseCase @Inject constructor(
    private val api: SessionRepository
) {
    operator fun invoke(request: CustomerZenvotoRequest): Flow<Resource<CustomerZenvotoId>> = flow {
        try {
            val dto = api.callCustomerZenvoto(request)
            // Only an exact, case-sensitive "SUCCESS" status leads to toCustomerId. Any other
            // value, such as "success" or "ERROR", emits an error with an empty message.
            if (dto.meta.status == "SUCCESS") {
                emit(Resource.Success(dto.toCustomerId()))
            } else {
                emit(Resource.Error(""))
            }
        } catch (e: HttpException) {
            // An HTTP failure passes on its localized message, or an empty one. An IOException
            // gives an empty message, and any other exception is not caught and reaches the
            // collector.
            emit(Resource.Error(e.localizedMessage ?: ""))
        } catch (e: IOException) {
            emit(Resource.Error(""))
        }
    }
}
