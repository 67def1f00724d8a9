/*
 * Fetches stores from the backend by passing the search body to a client service that is obtained
 * on each call with the saved login token. The context comes from the application singleton, so
 * the repository keeps no activity reference.
 */
package com.veldedex.coppelapp.UbicaTienda.model

import android.content.Context
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ApiAdapter
import retrofit2.Response

class FindStoresRepository {

    private val context: Context

    init {
        context = Application.getInstance().applicationContext
    }

    val apiAdapter =
        ApiAdapter("https://shop.example/app/api/v1/")

    suspend fun getFindStores(body: FindStoresBody): Response<FindStoresResponse> {
        // The token is read on every call, so a token saved after construction is still used; an
        // empty default is passed when none is stored.
        val tokenLogin = Helpers.getPrefe("token_inicio_sesion", "")
        return apiAdapter.getVeldedexClientService(context, tokenLogin).getFindStore(body)
    }
}
