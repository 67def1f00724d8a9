/*
 * Room access to the userprofile table: read a row, insert while replacing on key conflict, and
 * delete all rows.
 */
package com.veldedex.coppelapp.database.userProfile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserProfileDao {
    /**
     * Returns null when the table has no rows.
     */
    @Query("SELECT * FROM userprofile")
    suspend fun getUserProfile(): UserProfile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserProfile(redeemCoupon: UserProfile): Long

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM userprofile")
    suspend fun deleteUserProfile(): Int
}
