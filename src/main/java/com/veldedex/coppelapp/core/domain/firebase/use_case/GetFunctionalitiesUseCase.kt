/*
 * Wraps the active-functionalities check in a cold Flow. Each collection calls
 * callIsFunctionActive once and emits one value: Success with the JSON object, or Error with the
 * caught exception and null data. HttpException, IOException and any other Exception all give the
 * same Error shape, so a repository failure is emitted rather than ending the flow.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository
import com.google.gson.JsonObject
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetFunctionalitiesUseCase @Inject constructor(private val firebaseRepository: FirebaseRepository) {
    operator fun invoke(): Flow<ResourceV2<JsonObject>> = flow {
        try {
            val result = firebaseRepository.callIsFunctionActive()
            emit(ResourceV2.Success(result))
        } catch (e: HttpException) {
            emit(ResourceV2.Error(e, null))
        } catch (e: IOException) {
            emit(ResourceV2.Error(e, null))
        } catch (e: Exception) {
            emit(ResourceV2.Error(e, null))
        }
    }
}
