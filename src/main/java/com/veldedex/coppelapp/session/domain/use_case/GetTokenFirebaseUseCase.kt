/*
 * Wraps the token request in a cold Flow. Each collection makes one repository call and emits one
 * Resource: the TokenFirebase mapped by toToken, or an error.
 */
package com.veldedex.coppelapp.session.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.session.data.remote.request.GetTokenFirebaseRequest
import com.veldedex.coppelapp.session.domain.model.firebase_auth.TokenFirebase
import com.veldedex.coppelapp.session.domain.repository.SessionRepository
import com.veldedex.coppelapp.session.presentation.toToken
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetTokenFirebaseUseCase @Inject constructor(
    private val api: SessionRepository
) {
    operator fun invoke(request: GetTokenFirebaseRequest): Flow<Resource<TokenFirebase>> = flow {
        try {
            val dto = api.getTokenFirebaseAuth(request)
            // Any status other than the exact string "SUCCESS" is treated as failure, even when
            // the call itself returned normally.
            if (dto.meta.status == "SUCCESS") {
                emit(Resource.Success(dto.toToken()))
            } else {
                emit(Resource.Error(""))
            }
        } catch (e: HttpException) {
            // The localized message may be null, so it falls back to an empty string. Network
            // IOExceptions also yield an empty message, and other exception types propagate to the
            // collector.
            emit(Resource.Error(e.localizedMessage ?: ""))
        } catch (e: IOException) {
            emit(Resource.Error(""))
        }
    }
}
