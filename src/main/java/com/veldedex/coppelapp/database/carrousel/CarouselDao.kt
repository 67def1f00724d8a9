/*
 * Room DAO for the carouselpersonalized table. Insert returns the new row id, delete returns how
 * many rows it removed, and the query returns every row.
 */
package com.veldedex.coppelapp.database.carrousel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CarouselDao {
    @Insert
    suspend fun insertCarousel(item: CarouselPersonalized): Long

    @Query("SELECT * FROM carouselpersonalized")
    suspend fun getCarouselPersonalized(): List<CarouselPersonalized>

    @Query("DELETE FROM carouselpersonalized")
    suspend fun deleteCarouselPersonalized(): Int
}
