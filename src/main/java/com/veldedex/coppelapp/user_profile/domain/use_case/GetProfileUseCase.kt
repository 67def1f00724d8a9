/*
 * Runs a single profile lookup in a cold flow and emits one ResourceV2 result per collection. The
 * request is passed to the repository and the response is checked by its error code and user
 * message. A good response is mapped into a GetProfile success, and any other response becomes an
 * error carrying both values. Exceptions from the lookup are turned into an error resource rather
 * than thrown.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository
import com.veldedex.coppelapp.user_profile.presentation.toGetProfile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import javax.inject.Inject

data class GetProfileUseCase @Inject constructor(
    private val userProfileRepository: UserProfileRepository
) {

    operator fun invoke(consultProfileRequest: ConsultProfileRequest): Flow<ResourceV2<GetProfile>> = flow {
        try {
            val result = runCatching {
                val response = userProfileRepository.getProfile(consultProfileRequest)

                // Both conditions must hold: for example, errorCode 0 with the user message "x"
                // still takes the error branch.
                if (response.errorCode == 0 && response.userMessage.isBlank()){
                    ResourceV2.Success(data = response.toGetProfile())
                }else{
                    // The error code becomes the outer throwable's message and the user message
                    // its cause, so code 5 arrives as message "5".
                    ResourceV2.Error(
                        message = Throwable(response.errorCode.toString(), Throwable(response.userMessage)),
                    )
                }
            }.getOrElse {
                // Reached when the repository call or the mapping throws, with no data attached.
                ResourceV2.Error<GetProfile>(it, null)
            }

            emit(result)
        } catch (e: Throwable) {
            // Failures while emitting are rethrown; the error resource is not emitted
            throw e
        }
    }

}
