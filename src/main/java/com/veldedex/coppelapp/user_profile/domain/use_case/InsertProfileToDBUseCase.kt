/*
 * Saves a profile through the repository and emits Success(Unit) or an error resource holding the
 * exception. Its result matches InsertProfileDbUseCase, but here emission happens inside the
 * onSuccess and onFailure callbacks.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import javax.inject.Inject

class InsertProfileToDBUseCase @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
) {

    operator fun invoke(profile: GetProfile): Flow<ResourceV2<Unit>> = flow {
        runCatching {
            userProfileRepository.insertUserProfileToDB(profile)
        }.onSuccess {
             // An exception thrown while emitting here escapes the flow and does not reach the
             // onFailure branch.
             emit(value = ResourceV2.Success(data = Unit))
        }.onFailure { exception ->
            emit(value = ResourceV2.Error(exception, null))
        }
    }
}
