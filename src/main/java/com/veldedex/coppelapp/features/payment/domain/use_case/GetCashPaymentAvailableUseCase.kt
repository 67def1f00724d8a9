/*
 * Reports whether cash payment is enabled, using the flag object returned by the Firebase
 * repository. Each collection emits Loading and then exactly one Success or Error.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository
import com.veldedex.coppelapp.features.payment.presentation.PaymentsConstants
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetCashPaymentAvailableUseCase @Inject constructor(
    private val api: FirebaseRepository
) {
    operator fun invoke(): Flow<Resource<Boolean>> = flow {
        emit(Resource.Loading())
        emit(
            try {
                // The flow is cold, so the repository is queried again on every collection.
                val response = api.callIsFunctionActive()

                // Only the value "1" means active; a missing flag counts as inactive.
                if (response.has(PaymentsConstants.CASH_PAYMENT)) {
                    // For example, "1" gives true, while "0" or "true" gives false.
                    Resource.Success(response[PaymentsConstants.CASH_PAYMENT].asString == "1")
                } else {
                    Resource.Success(false)
                }
            } catch (exception: Throwable) {
                // Any failure in the call or in reading the value becomes Error with its message,
                // or an empty string when the throwable has none.
                Resource.Error(exception.localizedMessage ?: "", null)
            }
        )
    }
}
