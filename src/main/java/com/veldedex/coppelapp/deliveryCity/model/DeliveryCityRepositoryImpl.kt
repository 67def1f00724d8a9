/*
 * Implements the delivery-city repository over a client built by ApiAdapter for a fixed base URL.
 * Each call gets a service from the application context and a stored session token, sends its
 * request, unwraps the response envelope and passes the result through avoidErrorNullData.
 */
package com.veldedex.coppelapp.deliveryCity.model

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.deliveryCity.extension.avoidErrorNullData
import com.veldedex.coppelapp.deliveryCity.model.response.CitiesData
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ApiAdapter

class DeliveryCityRepositoryImpl : DeliveryCityRepository {

    private val api = ApiAdapter("https://app-commerce.retail.example/app/api/v1/")
    /**
     * The token is read from preferences once, when the repository is built, falling back to an
     * empty string.
     */
    private val token = Helpers.getPrefe("token_inicio_sesion", "")
    private val context = Application.getInstance().applicationContext

    override suspend fun callCities(request: CitiesRequest): CitiesData {
        // A new service is requested on every call rather than kept in a field.
        val service = api.getVeldedexClientService(context, token)
        // Cities data sits directly under data, while states and stores are one level deeper under
        // data.response.
        return service.callCities(request).data.avoidErrorNullData()
    }

    override suspend fun callStates(request: StatesRequest): StatesDetail {
        val service = api.getVeldedexClientService(context, token)
        return service.callStates(request).data.response.avoidErrorNullData()
    }

    override suspend fun callStores(request: StoresRequest): StoresDetail {
        val service = api.getVeldedexClientService(context, token)
        return service.callStores(request).data.response.avoidErrorNullData()
    }
}
