/*
 * Room DAO over the search-history table: inserts terms, deletes by id or oldest id, and reads
 * per-client terms.
 */
package com.veldedex.coppelapp.search.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SearchWordsDao {

    @Insert
    suspend fun insertSearchWords(searchWords: SearchWords): Long

    @Query(" DELETE FROM searchwords WHERE uuid = :id")
    suspend fun deleteSearchWordById(id: Int): Int

    @Query(" DELETE FROM searchwords WHERE uuid = (SELECT uuid FROM searchwords  ORDER BY uuid ASC limit 1)")
    suspend fun deleteFirstSearchWord(): Int

    @Query("SELECT * FROM searchwords WHERE client = :clientNumber  ORDER BY uuid DESC limit 3")
    suspend fun selectSearchWordsByClientNumber(clientNumber: String): List<SearchWords>

    @Query("SELECT COUNT(*) from searchwords")
    suspend fun selectSearchWordsQuantity(): Int

    /**
     * Caller supplies any LIKE wildcards in search; rows come unordered, capped at three.
     */
    @Query("SELECT * FROM searchwords WHERE client=:client AND search LIKE :search limit 3")
    suspend fun selectSearchHistoryBySearchWord(client: String, search: String): List<SearchWords>
}
