/*
 * Room DAO for the brands table. Insert returns the new row id, delete clears every row, and the
 * query reads them all.
 */
package com.veldedex.coppelapp.database.brands

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface BrandsDao {
    @Insert
    suspend fun insertBrands(brands: Brands): Long

    @Query("DELETE FROM brands")
    suspend fun deleteBrands(): Int

    @Query("SELECT * FROM brands")
    suspend fun getBrands(): List<Brands>
}
