/*
 * Retrofit GET that reads the category list, using a fixed query string, and decodes it into
 * SubCategory items.
 */
package com.veldedex.coppelapp.product_list.data.repository

import com.veldedex.coppelapp.category.model.SubCategory
import retrofit2.http.GET

interface ProductListFirebaseApi {

    @GET("lstCategories.json?format=export")
    suspend fun getCategoriesList(): List<SubCategory>

}
