/*
 * Room access to stored categories: lookup by category id, single insert and clearing the whole
 * table.
 */
package com.veldedex.coppelapp.database.categories

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CategoriesDAO {

     /**
      * Because id is not the primary key, several rows can share one id, so every match is
      * returned, or an empty list when none.
      */
     @Query("SELECT * FROM categories WHERE id = :idCategory")
     suspend fun getCategoryById(idCategory: String):List<Categories>

     @Insert
     suspend fun insertCategories(categories: Categories): Long

     @Query("DELETE FROM categories")
     suspend fun deleteCategories():Int
}
