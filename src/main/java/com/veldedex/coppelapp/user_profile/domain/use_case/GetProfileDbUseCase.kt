/*
 * Reads the stored GetProfile through the repository and emits it once as ResourceV2.Success. If
 * the read throws, it emits ResourceV2.Error with null data.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetProfileDbUseCase @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
) {
    /**
     * The flow is cold: nothing is read until it is collected, and each collection reads again.
     */
    operator fun invoke(): Flow<ResourceV2<GetProfile>> = flow {
        val result: Result<ResourceV2<GetProfile>> = runCatching {
            val response = userProfileRepository.getUserProfileFromDB()
            ResourceV2.Success(response)
        }
        // Unlike DeleteProfileFromDBUseCase, this keeps the whole Throwable, so callers can check
        // its type.
        emit(result.getOrElse { e -> ResourceV2.Error<GetProfile>(e, null) })
    }
}
