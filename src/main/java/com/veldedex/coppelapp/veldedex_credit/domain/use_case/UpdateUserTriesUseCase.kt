/*
 * Wraps one repository call in a cold Flow that emits exactly one ResourceV2: Success(Unit) once
 * unlockById returns, or Error carrying whatever it threw.
 */
package com.veldedex.coppelapp.veldedex_credit.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import credit.lock.WelleRiaRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateUserTriesUseCase @Inject constructor(
    private val myCreditRepository: WelleRiaRepository
) {
    operator fun invoke(currentTries: Int): Flow<ResourceV2<Unit>> = flow {
        val resource: ResourceV2<Unit> = try {
            myCreditRepository.unlockById(currentTries)

            ResourceV2.Success(Unit)
        }
        catch (e: Throwable) {
            ResourceV2.Error(e, null)
        }
        // The emit sits outside the try, so a failure raised by the collector is not turned into
        // an Error.
        emit(resource)
    }
}
