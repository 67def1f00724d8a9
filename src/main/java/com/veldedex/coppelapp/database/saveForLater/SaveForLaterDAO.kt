/*
 * Suspend Room queries that read and update the saved-for-later rows of one clientNumber, insert
 * rows and delete them by their generated uuid.
 */
package com.veldedex.coppelapp.database.saveForLater

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SaveForLaterDAO {
    @Query("SELECT * FROM saveForLater WHERE clientNumber = :clientNumber")
    suspend fun getAllSaveForLater(clientNumber: String): List<SaveForLater>

    @Insert
    suspend fun insertSaveForLater(saveForLater: SaveForLater): Long

    @Query("DELETE FROM saveForLater WHERE uuid = :uuid")
    suspend fun deleteSaveForLater(uuid: Int)

    /**
     * Adds to each matching row's stored quantity (2 plus 3 gives 5) and returns how many rows
     * changed, 0 if none match.
     */
    @Query("UPDATE saveForLater SET quantity = quantity + :quantity WHERE id = :id AND clientNumber = :clientNumber")
    suspend fun updateSaveForLaterQuantity(id: String, quantity: Int, clientNumber: String): Int

}
