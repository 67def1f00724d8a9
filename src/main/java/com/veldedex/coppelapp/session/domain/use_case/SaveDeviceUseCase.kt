package com.veldedex.coppelapp.session.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.session.data.remote.request.SaveDeviceRequest
import com.veldedex.coppelapp.session.data.remote.response.SaveDeviceResponseDTO
import com.veldedex.coppelapp.session.domain.repository.SessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class SaveDeviceUseCase @Inject constructor(
    private val sessionRepository: SessionRepository
) {
    operator fun invoke(body: SaveDeviceRequest): Flow<ResourceV2<Unit>> = flow {
        emit(try {
            // The Throwable catch wraps any failure, so this flow always emits exactly one value.
            when (val result = sessionRepository.saveDevice(body)) {
                is SaveDeviceResponseDTO.SaveDeviceDTO -> {
                    // A blank error code and message mean the device was saved
                    if(result.errorCode.isBlank() && result.userMessage.isBlank()) {
                        ResourceV2.Success(Unit)
                    }else{
                        // The server's error code is carried as the Throwable's message.
                        ResourceV2.Error(Throwable(result.errorCode), null)
                    }
                }
            }
        } catch (e: Throwable) {
            ResourceV2.Error(e)
        })
    }
}
