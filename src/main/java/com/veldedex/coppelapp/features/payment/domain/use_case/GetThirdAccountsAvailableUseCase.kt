/*
 * Reads a remote feature flag through FirebaseRepository and emits Loading, then Success(true)
 * only when the abonosTerceros field is the string "1".
 */
package com.veldedex.coppelapp.features.payment.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetThirdAccountsAvailableUseCase @Inject constructor(
    private val api: FirebaseRepository
) {
    operator fun invoke(): Flow<Resource<Boolean>> = flow {
        emit(Resource.Loading())
        emit(
            try {
                val response = api.callIsFunctionActive()

                // A missing key is treated as inactive rather than as an error. Anything thrown
                // while calling or reading becomes an Error.
                if(response.has("abonosTerceros")) {
                    val isActive = response["abonosTerceros"].asString
                    Resource.Success(isActive == "1")
                } else {
                    Resource.Success(false)
                }
            } catch (exception: Throwable) {
                Resource.Error(exception.localizedMessage ?: "", null)
            }
        )
    }
}
