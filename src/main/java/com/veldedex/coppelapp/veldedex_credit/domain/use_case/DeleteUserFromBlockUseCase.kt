/*
 * Runs the repository's deleteLock for one userId inside a cold flow, so nothing happens until
 * collection, and emits exactly one ResourceV2.
 */
package com.veldedex.coppelapp.veldedex_credit.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import credit.lock.WelleRiaRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteUserFromBlockUseCase @Inject constructor(private val myCreditRepository: WelleRiaRepository) {
    fun execute(userId: String): Flow<ResourceV2<Unit>> = flow {
        val resource: ResourceV2<Unit> = try {
            myCreditRepository.deleteLock(userId)
            ResourceV2.Success(Unit)
        } catch (e: Throwable) {
            ResourceV2.Error(e, null)
        }
        // emit sits outside the try, so an exception thrown by the collector is not caught and
        // reported as Error.
        emit(resource)
    }
}
