/*
 * Passes a date and a tries count to the repository's deleteLocksBefore and emits one ResourceV2:
 * Success(Unit) when the call returns, Error when it throws.
 */
package com.veldedex.coppelapp.veldedex_credit.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import credit.lock.WelleRiaRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateUserBlockedUseCase @Inject constructor(private val myCreditRepository: WelleRiaRepository) {
    fun execute(endOfBlockDate: Date, currentTries: Int): Flow<ResourceV2<Unit>> = flow {
        val resource: ResourceV2<Unit> = try {
            // Which lock records match endOfBlockDate and currentTries is decided by the
            // repository.
            myCreditRepository.deleteLocksBefore(endOfBlockDate, currentTries)
            ResourceV2.Success(Unit)
        } catch (e: Throwable) {
            ResourceV2.Error(e, null)
        }
        emit(resource)
    }
}
