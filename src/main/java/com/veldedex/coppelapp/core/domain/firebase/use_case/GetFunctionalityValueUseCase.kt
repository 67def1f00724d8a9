/*
 * Reads one key of the repository's JSON response as a raw Int and emits it in a ResourceV2 flow;
 * each collection queries the repository anew.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetFunctionalityValueUseCase @Inject constructor(
    private val firebaseRepository: FirebaseRepository
) {

    operator fun invoke(functionality: String): Flow<ResourceV2<Int>> = flow {
        try {
            val jsonResponse = firebaseRepository.callIsFunctionActive()
            if (jsonResponse.has(functionality)) {
                // The value passes through unchanged, so 3 emits Success(3); if reading it as an
                // Int throws, the last catch turns it into an Error.
                val functionalityValue = jsonResponse.get(functionality).asInt
                emit(ResourceV2.Success(functionalityValue))
            } else {
                emit(ResourceV2.Error(Throwable("Functionality doesn't exist!!")))
            }
        } catch (e: HttpException) {
            // Errors carry the exception itself, not just its message.
            emit(ResourceV2.Error(e))
        } catch (e: IOException) {
            emit(ResourceV2.Error(e))
        } catch (e: Exception) {
            emit(ResourceV2.Error(e))
        }
    }

}
