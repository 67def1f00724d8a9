/*
 * Fetches the valid profile from the repository in a cold flow and emits one ResourceV2 result
 * each time it is collected. The success rule and the error shape are the same as in
 * GetProfileUseCase: errorCode 0 with a blank user message, otherwise the code and message are
 * packed into a throwable. The HTTP, IO and general exception branches all produce the same error
 * resource.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.user_profile.domain.model.GetValidProfile
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository
import com.veldedex.coppelapp.user_profile.presentation.toGetValidProfile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import java.io.IOException

import javax.inject.Inject

import retrofit2.HttpException

class GetValidProfileUseCase @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
) {
    /**
     * Takes no input, and every collection makes a fresh repository call.
     */
    operator fun invoke(): Flow<ResourceV2<GetValidProfile>> = flow {
        val result: ResourceV2<GetValidProfile> = try {
            val response = userProfileRepository.getValidProfile()
            if (response.errorCode == 0 && response.userMessage.isBlank()) {
                ResourceV2.Success(data = response.toGetValidProfile())
            } else {
                // The code is the throwable's message and the user message its cause.
                ResourceV2.Error(
                    message = Throwable(
                        response.errorCode.toString(),
                        Throwable(response.userMessage)
                    ),
                )
            }
        } catch (e: HttpException) {
            ResourceV2.Error(
                e, null
            )
        } catch (e: IOException) {
            ResourceV2.Error(
                e, null
            )
        } catch (e: Exception) {
            // Only Exception subclasses are caught here, so a thrown Error still propagates.
            ResourceV2.Error(
                e, null
            )
        }
        // Emitting after the try means a collector failure is not turned into an error resource.
        emit(value = result)
    }
}
