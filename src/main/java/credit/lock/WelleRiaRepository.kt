/*
 * Suspending data-access contract for VeldedexWelleRia lock records: find one by user id, insert
 * one and get back a Long, and delete or unlock by date and operation type, by type, or by id.
 */
package credit.lock

import com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia
import java.util.Date

interface WelleRiaRepository {
    suspend fun findLock(userId: String): VeldedexWelleRia
    suspend fun deleteLocksBefore(creationDate: Date, operationType: Int)
    suspend fun insertLock(veldedexWelleRia: VeldedexWelleRia): Long
    suspend fun deleteLock(type: String)
    suspend fun unlockById(id: Int)
}
