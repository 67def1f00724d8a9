/*
 * Logs in with credentials in a cold flow and emits one ResourceV2<User>. runCatching wraps the
 * repository call and the classification of the nested response. Error code 0 with a blank message
 * saves preferences and emits the mapped User. The codes parsed from "-18" and "-19" produce an
 * Error without data. Any other code produces an Error whose User holds only the elapsed time, and
 * any thrown exception yields a generic Error with responseTime "N/A".
 */
package com.veldedex.coppelapp.session.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.extension.toIntOrZero
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.domain.repository.SessionRepository
import com.veldedex.coppelapp.session.presentation.setLoginPreferences
import com.veldedex.coppelapp.session.presentation.toUser
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginUseCase @Inject constructor(
    private val loginRepository: SessionRepository
) {
    operator fun invoke(body: LoginRequest): Flow<ResourceV2<User>> = flow {

        val result = runCatching<ResourceV2<User>> {
            val response = loginRepository.callLogin(body)

            // Here errorCode is numeric and success needs exactly 0, unlike the blank-string
            // checks in the other session use cases.
            if (response.data.response.errorCode == 0 && response.data.response.userMessage.isBlank()) {
                // The request body is stored alongside the response.
                setLoginPreferences(response.data.response, body)
                ResourceV2.Success(response.data.response.toUser())
            } else if(response.data.response.errorCode== "-18".toIntOrZero() ||
                response.data.response.errorCode== "-19".toIntOrZero()){
                // Callers read the code from the Throwable's message and the server text from its
                // cause.
                ResourceV2.Error(
                    message = Throwable(
                        message = response.data.response.errorCode.toString(),
                        cause = Throwable(message = response.data.response.userMessage)
                    ),
                    data = null
                )
            }else{
                // The User carries only meta.elapsedTime.
                ResourceV2.Error(
                    message = Throwable(
                        message = response.data.response.errorCode.toString(),
                        cause = Throwable(message = response.data.response.userMessage)
                    ),
                    data = User(responseTime = response.meta.elapsedTime)
                )
            }
        }.getOrElse {
            // The same fixed text fills both message and cause.
            ResourceV2.Error(
                message = Throwable(
                message = "error genérico de html",
                cause = Throwable(message = "error genérico de html")
                ),
                data = User(responseTime = "N/A")
            )
        }
        // Emitting after runCatching keeps the emission outside the caught block.
        emit(result)
    }
}
