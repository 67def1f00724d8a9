/*
 * Wraps one client-removal call in a cold flow that emits a single ResourceV2<RemoveClient> per
 * collection, mapping the response with toRemoveClient on success.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.user_profile.data.remote.request.RemoveClientRequest
import com.veldedex.coppelapp.user_profile.domain.model.RemoveClient
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository
import com.veldedex.coppelapp.user_profile.presentation.toRemoveClient
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class RemoveClientUseCase @Inject constructor(private val userProfileRepository: UserProfileRepository) {
    operator fun invoke(removeClientRequest: RemoveClientRequest): Flow<ResourceV2<RemoveClient>> =
        flow {
            val resourceResult = kotlin.runCatching {
                val data = userProfileRepository.removeClient(removeClientRequest)
                // Success needs both errorCode and userMessage blank; otherwise errorCode becomes
                // the Throwable's message and userMessage the message of its cause.
                if (data.errorCode.isBlank() && data.userMessage.isBlank()) {
                    ResourceV2.Success(data.toRemoveClient())
                } else {
                    ResourceV2.Error(
                        Throwable(data.errorCode, Throwable(data.userMessage))
                    )
                }
            }.getOrElse { ResourceV2.Error<RemoveClient>(it, null) } //Propagate other unmapped error
            emit(resourceResult)
        }
}
