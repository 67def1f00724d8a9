/*
 * Runs a guest login through the repository in a cold flow and emits one Resource. When the error
 * code and message are both blank, it saves guest preferences from the raw response and emits the
 * mapped LoginGuest. Otherwise it emits Error with the error code, and exceptions become Error
 * with their message, or an empty one.
 */
package com.veldedex.coppelapp.session.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.data.remote.response.toLoginGuest
import com.veldedex.coppelapp.session.domain.model.LoginGuest
import com.veldedex.coppelapp.session.domain.repository.SessionRepository
import com.veldedex.coppelapp.session.presentation.setGuestPreferences
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

class LoginGuestUseCase @Inject constructor(
    private val repository: SessionRepository
) {
    operator fun invoke(body: LoginGuestRequest): Flow<Resource<LoginGuest>> = flow {

        try {
            val response = repository.callLoginGuest(body)

            // A blank error code and message mean the guest login succeeded
            if (response.errorCode.isBlank() && response.userMessage.isBlank()) {
                // Preferences are stored from the raw response before mapping, so they are set
                // even if the caller only reads the mapped model.
                setGuestPreferences(response)
                emit(Resource.Success(response.toLoginGuest()))
            } else {
                emit(Resource.Error(response.errorCode))
            }

        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }catch (e: IOException) {
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }catch (e: Exception) {
            // Cancellation is caught by this general branch, so it is rethrown here instead of
            // being emitted as an Error.
            if (e is CancellationException) throw e
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
    }
}
