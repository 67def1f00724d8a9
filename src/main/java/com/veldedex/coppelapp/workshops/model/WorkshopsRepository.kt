/*
 * Declares suspend operations for the workshop feature: clearing, inserting and reading stored
 * Brands rows, and running a workshop search that returns SearchWorkshops results.
 */
package com.veldedex.coppelapp.workshops.model

import com.veldedex.coppelapp.database.brands.Brands
import com.veldedex.coppelapp.workshops.model.request.SearchWorkshopsRequest

interface WorkshopsRepository {
    suspend fun deleteBrand(): Int
    suspend fun insertBrands(brand: Brands):Long
    suspend fun getBrands():List<Brands>
    suspend fun callSearchWorkshops(request: SearchWorkshopsRequest):ArrayList<SearchWorkshops>
}
