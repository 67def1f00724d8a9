/*
 * Saves a profile through the repository and reports the outcome as a single ResourceV2<Unit>
 * emission. Any exception from the insert becomes an error resource, and completing without one
 * counts as success.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import javax.inject.Inject

class InsertProfileDbUseCase @Inject constructor(
    private val userProfileRepository: UserProfileRepository
) {

    operator fun invoke(profile: GetProfile): Flow<ResourceV2<Unit>> = flow {
        val result = runCatching {
             // The run block discards whatever the insert returns.
             userProfileRepository.insertUserProfileToDB(userProfile = profile).run {
                 ResourceV2.Success(data = Unit)
             }
        }.getOrElse {
            ResourceV2.Error<Unit>(it, null)
        }

        // Emitting outside runCatching lets collector exceptions propagate.
        emit(result)
    }

}
