/*
 * Declares the Retrofit GET endpoint infoEmpleado, whose suspend call returns the employee info
 * response DTO.
 */
package com.veldedex.coppelapp.features.current_account.data.repository

import com.veldedex.coppelapp.features.current_account.data.remote.EmployeeInfoResponseDTO
import retrofit2.http.GET

interface CurrentAccountApi {

    @GET("infoEmpleado")
    suspend fun callEmployeeInfo()
            : EmployeeInfoResponseDTO
}
