/*
 * Room queries for VeldedexWelleRia rows keyed by userId. The lookup returns null when no row
 * matches, insert returns the new row id, and delete returns how many rows it removed. The two
 * UPDATE queries have no WHERE clause, so they rewrite the try counter, and also the block end
 * date, on every row in the table.
 */
package app.credit

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia
import java.util.Date

@Dao
interface WelleRiaDao {

	@Query("Select * FROM VeldedexWelleRia WHERE userId = :userId")
	suspend fun findByUserId(userId: String): VeldedexWelleRia?

	@Insert
	suspend fun insert(welleRia: VeldedexWelleRia): Long

	@Query("DELETE FROM VeldedexWelleRia WHERE userId = :userId")
	suspend fun deleteByUserId(userId: String): Int

	@Query("UPDATE VeldedexWelleRia SET currentTries = :currentTries")
	suspend fun updateTries(currentTries: Int)

    @Query("UPDATE VeldedexWelleRia SET endOfBlockDate = :endOfBlockDate, currentTries = :currentTries")
    suspend fun updateBlockDate(endOfBlockDate: Date, currentTries: Int)
}
