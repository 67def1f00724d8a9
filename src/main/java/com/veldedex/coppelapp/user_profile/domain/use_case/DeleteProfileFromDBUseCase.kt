/*
 * Clears the stored profile and emits one Resource: Success(Unit), or Error built from the
 * exception's localized message.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteProfileFromDBUseCase @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
) {
    operator fun invoke(): Flow<Resource<Unit>> = flow {
        val result: Result<Resource<Unit>> = runCatching {
            userProfileRepository.deleteUserProfileFromDB()
            Resource.Success(Unit)
        }
        // Resource.Error takes text here rather than the Throwable, so only the localized message
        // survives, with "" used when it is null.
        emit(result.getOrElse { error -> Resource.Error<Unit>(error.localizedMessage ?: "", null) })
    }
}
