/*
 * Retrofit endpoint that fetches a department by id from displayCategories/{id}.json with
 * format=export, deserialized into DepartmentDto.
 */
package com.veldedex.coppelapp.category.department.data.repository

import com.veldedex.coppelapp.category.department.data.remote.response.DepartmentDto
import retrofit2.http.GET
import retrofit2.http.Path

interface DepartmentApi {
    @GET("displayCategories/{id}.json?format=export")
    suspend fun getDepartment(
        @Path("id") id: String,
    ): DepartmentDto
}
