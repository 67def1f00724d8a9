/*
 * Implements the address repository contract by passing each request object to a remote client
 * service and returning the response nested inside that call's result. Every method follows one
 * path: build the service from the shared adapter and application context with a preference value
 * read at call time, call one endpoint, then unwrap data.response. Nothing is cached between
 * calls, and no method catches errors, so any failure in the service call reaches the caller's
 * coroutine.
 */
package com.veldedex.coppelapp.address.data.repository

import android.content.Context

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.address.data.remote.request.AddPersonContact
import com.veldedex.coppelapp.address.data.remote.request.DeletePersonContact
import com.veldedex.coppelapp.address.data.remote.request.FindCities
import com.veldedex.coppelapp.address.data.remote.request.FindNeighborhoodCityState
import com.veldedex.coppelapp.address.data.remote.request.FindPersonContactById
import com.veldedex.coppelapp.address.data.remote.request.GetAllPersonContact
import com.veldedex.coppelapp.address.data.remote.request.Neighborhood
import com.veldedex.coppelapp.address.data.remote.request.UpdatePersonContact
import com.veldedex.coppelapp.address.data.remote.request.ValidAllPersonContact
import com.veldedex.coppelapp.address.data.remote.request.ZipCode
import com.veldedex.coppelapp.address.data.remote.response.AddPersonContactResponse
import com.veldedex.coppelapp.address.data.remote.response.CityResponse
import com.veldedex.coppelapp.address.data.remote.response.DeletePersonContactResponse
import com.veldedex.coppelapp.address.data.remote.response.FindNeighborhoodCityStateWSResponse
import com.veldedex.coppelapp.address.data.remote.response.FindPersonContactByIdResponse
import com.veldedex.coppelapp.address.data.remote.response.GetAllPersonContactResponse
import com.veldedex.coppelapp.address.data.remote.response.NeighborhoodResponse
import com.veldedex.coppelapp.address.data.remote.response.UpdatePersonContactResponse
import com.veldedex.coppelapp.address.data.remote.response.ZipCodeResponse
import com.veldedex.coppelapp.address.domain.repository.AddressesRepository
import com.veldedex.coppelapp.address.model.data.remote.response.ValidAllPersonContactResponse
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ApiAdapter

/**
 * Both fields are set at construction, so the application singleton must already be available when
 * this repository is created.
 */
class AddressesRepositoryImpl : AddressesRepository {


    /**
     * A single adapter bound to one base address serves every endpoint call below.
     */
    private var serverUrl: ApiAdapter =
        ApiAdapter("https://api.shop.example/app/api/v1/")


    /**
     * The application context is used rather than a screen's context, so the repository holds no
     * reference tied to a screen's lifetime.
     */
    private val context: Context = Application.getInstance().applicationContext

    /**
     * The token preference is read on each call instead of being stored, so a value saved after
     * construction is used on the next request. The service is also rebuilt on every call from the
     * adapter, context and token.
     */
    override suspend fun addPersonContact(
        contact: AddPersonContact
    ): AddPersonContactResponse =
        serverUrl.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        ).addPersonContactV2(contact).data.response


    /**
     * This endpoint and the one in validAllPersonContact are the only service methods here without
     * a V2 suffix.
     */
    override suspend fun deletePersonContact(contact: DeletePersonContact): DeletePersonContactResponse =
        serverUrl.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        ).deletePersonContact(contact).data.response

    override suspend fun findCitiesWS(cities: FindCities): CityResponse =
        serverUrl.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        ).getCitiesV2(cities).data.response

    /**
     * The service method name differs from this one, so look for getHoodCityEstateV2 when tracing
     * the call.
     */
    override suspend fun findNeighborhoodCityStateWS(state: FindNeighborhoodCityState): FindNeighborhoodCityStateWSResponse =
        serverUrl.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        ).getHoodCityEstateV2(state).data.response

    override suspend fun findNeighborhoodsWS(neighborhood: Neighborhood): NeighborhoodResponse =
        serverUrl.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        ).getNeighborhoodV2(neighborhood).data.response

    override suspend fun findPersonContactById(id: FindPersonContactById): FindPersonContactByIdResponse =
        serverUrl.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        ).getPersonContactByIdV2(id).data.response

    /**
     * The zip code lookup goes to the service's getPostalCodeV2 method; the two names do not
     * match.
     */
    override suspend fun findZipCodeWS(code: ZipCode): ZipCodeResponse =
        serverUrl.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        ).getPostalCodeV2(code).data.response

    override suspend fun getAllPersonContact(contact: GetAllPersonContact): GetAllPersonContactResponse =
        serverUrl.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        ).getAllPersonContactV2(contact).data.response

    override suspend fun updatePersonContact(contact: UpdatePersonContact): UpdatePersonContactResponse =
        serverUrl.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        ).updatePersonContactV2(contact).data.response

    /**
     * Unlike the other results, this response type comes from the model package rather than
     * data.remote.response.
     */
    override suspend fun validAllPersonContact(contact: ValidAllPersonContact): ValidAllPersonContactResponse =
        serverUrl.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        ).validAllPersonContact(contact).data.response
}
