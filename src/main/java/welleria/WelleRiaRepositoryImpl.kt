/*
 * Implements WelleRiaRepository by forwarding each suspend call to the injected WelleRiaDao,
 * without caching or mapping.
 */
package welleria

import app.credit.WelleRiaDao
import com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia
import credit.lock.WelleRiaRepository
import java.util.Date
import javax.inject.Inject

class WelleRiaRepositoryImpl @Inject constructor(
    private val veldedexWelleRia: WelleRiaDao
) : WelleRiaRepository {

    override suspend fun findLock(userId: String): VeldedexWelleRia {
        // The !! throws NullPointerException when the DAO finds no row for userId, so callers
        // never receive null.
        return veldedexWelleRia.findByUserId(userId)!!
    }

    override suspend fun insertLock(lock: VeldedexWelleRia): Long {
        return veldedexWelleRia.insert(lock)
    }

    override suspend fun deleteLock(userId: String) {
        veldedexWelleRia.deleteByUserId(userId)
    }

    /**
     * Passes date and tries unchanged to the DAO's updateBlockDate.
     */
    override suspend fun deleteLocksBefore(date: Date, tries: Int) {
        return veldedexWelleRia.updateBlockDate(date, tries)
    }

    override suspend fun unlockById(id: Int) {
        return veldedexWelleRia.updateTries(id)
    }

}
