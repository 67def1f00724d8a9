/*
 * Performs the same single read as GetProfileDbUseCase, with the same Success and Error shapes, so
 * either one serves a caller that needs the stored profile.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetProfileFromDBUseCase @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
) {
    /**
     * Emits one value per collection and then completes, with no retry.
     */
    operator fun invoke(): Flow<ResourceV2<GetProfile>> = flow {
        val result: Result<ResourceV2<GetProfile>> = runCatching {
            val response = userProfileRepository.getUserProfileFromDB()

            ResourceV2.Success(response)
        }
        // A missing profile reaches callers as this Error only if getUserProfileFromDB throws,
        // because its return type cannot be null.
        emit(result.getOrElse { e -> ResourceV2.Error<GetProfile>(e, null) })
    }
}
