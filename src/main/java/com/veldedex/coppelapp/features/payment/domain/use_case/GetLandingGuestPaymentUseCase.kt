/*
 * Loads the guest landing content for payments from the Firebase repository and converts it to the
 * domain model. Each collection emits Loading, then one Success or Error.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository
import com.veldedex.coppelapp.features.payment.domain.model.LandingGuestPayment
import com.veldedex.coppelapp.features.payment.presentation.toLandingGuestPayment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetLandingGuestPaymentUseCase @Inject constructor(
    private val api: FirebaseRepository
) {
    operator fun invoke(): Flow<Resource<LandingGuestPayment>> = flow {
        emit(Resource.Loading())
        emit(
            try {
                // Both the fetch and the toLandingGuestPayment conversion sit inside the try, so a
                // failure in either one ends in Error.
                Resource.Success(api.getLandingGuest().landingPayment.toLandingGuestPayment())
            } catch (exception: Throwable) {
                Resource.Error(exception.localizedMessage ?: "", null)
            }
        )
    }
}
