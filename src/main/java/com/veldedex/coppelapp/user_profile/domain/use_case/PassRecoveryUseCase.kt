/*
 * Runs one password-recovery call through the repository inside a cold flow, so each collection
 * repeats the call and emits exactly one ResourceV2: Success if the response has blank errorCode
 * and userMessage, and Error otherwise or when any exception is thrown.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.user_profile.data.remote.request.PassRecoveryRequest
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class PassRecoveryUseCase @Inject constructor(private val userProfileRepository: UserProfileRepository) {
    operator fun invoke(passRecoveryRequest: PassRecoveryRequest): Flow<ResourceV2<Unit>> = flow {
        val result: ResourceV2<Unit> = try {
            val data = userProfileRepository.passRecovery(passRecoveryRequest)
            // Whitespace-only fields count as blank, and any non-blank field means failure.
            if (data.errorCode.isBlank() && data.userMessage.isBlank()) {
                ResourceV2.Success(Unit)
            } else {
                ResourceV2.Error(
                    Throwable(data.errorCode, Throwable(data.userMessage))
                )
            }
        } catch (e: HttpException) {
            // All three catch branches build the same Error.
            ResourceV2.Error(e, null)
        } catch (e: IOException) {
            ResourceV2.Error(e, null)
        } catch (e: Exception) {
            ResourceV2.Error(e, null)
        }
        emit(result)
    }
}
