/*
 * Wraps the repository's password recovery call in a cold Flow that emits one Resource each time
 * it is collected. A response whose error code and message are blank and whose
 * recoveryPasswordError list is empty becomes Success through toRecoveryPassword. Otherwise an
 * Error carrying an error code is emitted. Thrown exceptions become an Error with their message,
 * except cancellation, which propagates.
 */
package com.veldedex.coppelapp.session.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.session.data.remote.request.PasswordRecoveryRequest
import com.veldedex.coppelapp.session.data.remote.response.password_recovery.PasswordRecoveryResponseDTO
import com.veldedex.coppelapp.session.domain.model.password_recovery.PasswordRecoveryId
import com.veldedex.coppelapp.session.domain.repository.SessionRepository
import com.veldedex.coppelapp.session.presentation.toRecoveryPassword
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class PasswordRecoveryUseCase @Inject constructor(
    private val sessionRepository: SessionRepository
) {
    operator fun invoke(email: PasswordRecoveryRequest):  Flow<Resource<PasswordRecoveryId>> = flow {
        try {
            when (val result = sessionRepository.callRecoveryPassword(email)) {
                is PasswordRecoveryResponseDTO.RecoveryPasswordDTO -> {
                    // A blank error code and message mean the service accepted the request
                    if(result.errorCode.isBlank() && result.userMessage.isBlank()) {
                        // An accepted response can still carry a list of errors, and only the
                        // first one's code is reported.
                        if (result.recoveryPasswordError.isNotEmpty()) {
                            val error = result.recoveryPasswordError.firstOrNull()
                            error?.let {
                                emit(Resource.Error(it.errorCode))
                            }
                        } else {
                            emit(Resource.Success(result.toRecoveryPassword()))
                        }
                    }else{
                        // The Error carries the service's errorCode, not its userMessage.
                        emit(Resource.Error(result.errorCode))
                    }
                }
            }
        } catch (e: HttpException) {
            // A null message becomes an empty string.
            emit(Resource.Error(e.localizedMessage ?: "", null))
        } catch (e: IOException) {
            emit(Resource.Error(e.localizedMessage ?: "", null))
        } catch (e: CancellationException) {
            // Rethrowing here keeps the general Exception catch below from turning coroutine
            // cancellation into an emitted Error.
            throw e
        }catch (e: Exception){
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
    }


}
