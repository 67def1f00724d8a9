/*
 * Calls the repository logout inside a cold flow and emits exactly one Resource per collection. A
 * response with blank error code and message clears stored preferences and emits Success with the
 * raw response. Otherwise it emits Error with the error code. HTTP, IO and other exceptions become
 * Error with the exception message, and each collection makes a fresh logout call.
 */
package com.veldedex.coppelapp.session.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.session.data.remote.response.LogoutDto
import com.veldedex.coppelapp.session.domain.repository.SessionRepository
import com.veldedex.coppelapp.session.presentation.resetPreferences
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

class LogOutUseCase @Inject constructor(
    private val loginRepository: SessionRepository
) {
    operator fun invoke(): Flow<Resource<LogoutDto>> = flow {

        try {
            val response = loginRepository.callLogout()

            // A blank error code and message mean the logout succeeded
            if (response.errorCode.isBlank() && response.userMessage.isBlank()) {
                // Preferences are reset before Success is emitted, so collectors reacting to
                // Success already see cleared state.
                resetPreferences()
                emit(Resource.Success(response))
            } else {
                // Only errorCode is passed on, and the server's userMessage is dropped here.
                emit(Resource.Error(response.errorCode))
            }

        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "", null))
        } catch (e: IOException) {
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
        catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating; this catch must stay before the
            // general Exception catch, which would otherwise turn it into an Error.
            throw e
        }
        catch (e: Exception) {
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
    }
}
