/*
 * Turns one key of the repository's JSON response into a Boolean Resource flow; each collection
 * calls the repository anew and emits Success or Error, with thrown exceptions mapped to Error
 * messages.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetFunctionalityUseCase @Inject constructor(
    private val firebaseRepository: FirebaseRepository
) {

    operator fun invoke(functionality: String): Flow<Resource<Boolean>> = flow {
        try {
            val jsonResponse = firebaseRepository.callIsFunctionActive()
            if (jsonResponse.has(functionality)) {
                // Only a stored 1 counts as on: 1 gives true, while 0, 2 or -1 give false.
                val functionalityValue = jsonResponse.get(functionality).asInt == 1
                emit(Resource.Success(functionalityValue))
            } else {
                // A missing key yields an Error, not false.
                emit(Resource.Error(""))
            }
        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: ""))
        } catch (e: IOException) {
            emit(Resource.Error(e.localizedMessage ?: ""))
        } catch (e: Exception) {
            emit(Resource.Error(e.localizedMessage ?: ""))
        }
    }

}
