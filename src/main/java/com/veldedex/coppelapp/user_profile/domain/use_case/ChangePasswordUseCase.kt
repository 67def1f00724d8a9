/*
 * Sends a password change through the repository and emits exactly one ResourceV2. It emits
 * Success with the mapped ChangePassword only when the response carries neither an error code nor
 * a user message, and Error otherwise.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.user_profile.data.remote.request.ChangePasswordRequest
import com.veldedex.coppelapp.user_profile.domain.model.ChangePassword
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository
import com.veldedex.coppelapp.user_profile.presentation.toChangePassword
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChangePasswordUseCase @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
) {
    operator fun invoke(changePasswordRequest: ChangePasswordRequest): Flow<ResourceV2<ChangePassword>> = flow {
        val result: Result<ResourceV2<ChangePassword>> = runCatching {
            val response = userProfileRepository.changePassword(changePasswordRequest)
            // No error code and no user message means the change succeeded
            if (response.errorCode.isBlank() && response.userMessage.isBlank()) {
                ResourceV2.Success(response.toChangePassword())
            } else {
                // The error code becomes the Throwable's message and the user message becomes its
                // cause. For example, code "E1" with "Wrong password" lets a caller read the text
                // to show from cause.message.
                ResourceV2.Error(Throwable(response.errorCode, Throwable(response.userMessage)))
            }
        }
        // An exception from the repository or the mapping is emitted as Error with null data, so
        // collectors get a value instead of an exception.
        emit(result.getOrElse { e -> ResourceV2.Error<ChangePassword>(e, null) })
    }
}
