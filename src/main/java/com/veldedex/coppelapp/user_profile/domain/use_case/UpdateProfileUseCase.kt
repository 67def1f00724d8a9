/*
 * Sends a profile edit through the repository inside a cold flow that emits one
 * ResourceV2<EditProfile> per collection, converting the response with toEditProfile when it
 * carries no error.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.user_profile.data.remote.request.EditProfileRequest
import com.veldedex.coppelapp.user_profile.domain.model.EditProfile
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository
import com.veldedex.coppelapp.user_profile.presentation.toEditProfile
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateProfileUseCase @Inject constructor(private val userProfileRepository: UserProfileRepository) {
    operator fun invoke(body: EditProfileRequest): Flow<ResourceV2<EditProfile>> =
        flow {
            val resourceResult = kotlin.runCatching {
                val data = userProfileRepository.updateProfile(body)
                // A response with errorCode "E1" and a blank userMessage still yields an Error
                // whose message is "E1".
                if (data.errorCode.isBlank() && data.userMessage.isBlank()) {
                    ResourceV2.Success(data.toEditProfile())
                } else {
                    ResourceV2.Error(
                        Throwable(data.errorCode, Throwable(data.userMessage))
                    )
                }
            }.getOrElse { ResourceV2.Error<EditProfile>(it, null) } //Propagate other unmapped error
            // Exactly one value is emitted, whether it is a success, a server error or a caught
            // exception.
            emit(resourceResult)
        }
}
