/*
 * Stores a VeldedexWelleRia through the repository's insertLock and emits one ResourceV2 from a
 * cold flow: Success with the Long it returns, or Error holding the thrown exception.
 */
package com.veldedex.coppelapp.veldedex_credit.domain.use_case

import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia
import credit.lock.WelleRiaRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InsertUserToCreditTriesDbUseCase @Inject constructor(private val myCreditRepository: WelleRiaRepository){
    fun execute(veldedexLock: VeldedexWelleRia): Flow<ResourceV2<Long>> = flow {
        val resource: ResourceV2<Long> = try {
            val response = myCreditRepository.insertLock(veldedexLock)
            // The Long from insertLock is passed through unchanged, and the repository decides
            // what it means.
            ResourceV2.Success(response)
        } catch (e: Throwable) {
            ResourceV2.Error(e, null)
        }
        emit(resource)
    }
}
