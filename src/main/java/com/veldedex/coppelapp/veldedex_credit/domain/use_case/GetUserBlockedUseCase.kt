/*
 * Looks up the lock record for a userId through the repository's findLock and emits it as a single
 * ResourceV2 from a cold flow. Each collection repeats the lookup.
 */
package com.veldedex.coppelapp.veldedex_credit.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia
import credit.lock.WelleRiaRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetUserBlockedUseCase @Inject constructor(private val myCreditRepository: WelleRiaRepository) {
    fun execute(userId: String): Flow<ResourceV2<VeldedexWelleRia>> = flow {
        val resource: ResourceV2<VeldedexWelleRia> = try {
            val response = myCreditRepository.findLock(userId)
            ResourceV2.Success(response)
        } catch (e: Throwable) {
            // Any Throwable from findLock becomes an Error carrying that exception and null data
            // instead of propagating.
            ResourceV2.Error(e, null)
        }
        emit(resource)
    }
}
