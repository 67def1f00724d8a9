/*
 * Checks whether agreements are enabled by asking the Firebase repository which functions are
 * active, emitting Loading first and then a single Success flag or an Error.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetAgreementAvailableUseCase @Inject constructor(
    private val api : FirebaseRepository
) {
    operator fun invoke() : Flow<Resource<Boolean>> = flow {
        try {
            emit(Resource.Loading())
            val result = api.callIsFunctionActive()
            // A reply without the agreements key yields Success(false), not an Error.
            if (result.has("agreements")){
                emit(Resource.Success(result["agreements"].asBoolean))
            } else {
                emit(Resource.Success(false))
            }
        } catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: ""))
        } catch (e: IOException){
            // IO failures give an Error with an empty message, unlike the other two catch
            // branches.
            emit(Resource.Error(""))
        } catch (e: Exception){
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
    }
}
