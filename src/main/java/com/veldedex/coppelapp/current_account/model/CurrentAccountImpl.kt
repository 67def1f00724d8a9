/*
 * Fetches the employee's credit and cash amounts from the remote API. Each call builds a fresh
 * adapter and service from the stored session token, then unwraps the nested envelope down to the
 * EmployeeInfo payload.
 */
package com.veldedex.coppelapp.current_account.model

import android.annotation.SuppressLint
import android.content.Context
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ApiService

class CurrentAccountImpl : CurrentAccountRepository {
    /**
     * Only the application context is kept, so no Activity is held by this field.
     */
    @SuppressLint("StaticFieldLeak")
    private val context: Context = Application.getInstance().applicationContext

    override suspend fun callCollaboratorOffer(): EmployeeInfo {
        val apiAdapter: ApiAdapter = ApiAdapter("https://appcloud.retailer.example/app/api/v1/")
        // A missing token falls back to an empty string, and nothing here stops the request in
        // that case.
        val token: String = Helpers.getPrefe("token_inicio_sesion", "")
        val collaboratorOfferService: ApiService = apiAdapter.getVeldedexClientService(context, token)

        // The meta block is discarded, and exceptions from the call are not caught here.
        val employeeInfoResponse = collaboratorOfferService.callEmployeeInfo().data.response

        return employeeInfoResponse
    }
}
