/*
 * Declares the address operations the domain layer depends on: finding, listing, validating,
 * adding, updating and deleting person contacts, plus lookups of neighborhood with city and state,
 * of cities, of neighborhoods and of zip codes. Each operation is a suspend function that takes
 * one request object from the remote request package and returns its own response type, so callers
 * must invoke it from a coroutine or another suspend function. The interface holds no state and
 * declares no call order, so any sequence a screen needs is up to its callers.
 */
package com.veldedex.coppelapp.address.domain.repository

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
import com.veldedex.coppelapp.address.model.data.remote.response.ValidAllPersonContactResponse

/**
 * Domain code sees only these request and response types, so changing a signature here means
 * changing every implementation and every caller along with it.
 */
interface AddressesRepository {
    suspend fun findPersonContactById(request: FindPersonContactById): FindPersonContactByIdResponse
    suspend fun getAllPersonContact(personContact: GetAllPersonContact): GetAllPersonContactResponse
    suspend fun deletePersonContact(personContact: DeletePersonContact): DeletePersonContactResponse
    suspend fun validAllPersonContact(request: ValidAllPersonContact): ValidAllPersonContactResponse
    suspend fun findNeighborhoodCityStateWS(request: FindNeighborhoodCityState): FindNeighborhoodCityStateWSResponse
    suspend fun addPersonContact(request: AddPersonContact): AddPersonContactResponse
    suspend fun updatePersonContact(updatePersonContact: UpdatePersonContact): UpdatePersonContactResponse
    /**
     * The argument is a FindCities request even though the parameter is named zipCode, so a Kotlin
     * caller that passes it by name must write zipCode.
     */
    suspend fun findCitiesWS(zipCode: FindCities): CityResponse
    suspend fun findNeighborhoodsWS(neighborhoods: Neighborhood): NeighborhoodResponse
    suspend fun findZipCodeWS(zipCode: ZipCode): ZipCodeResponse
}
