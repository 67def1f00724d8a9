/*
 * Backs the address screens. Each public call hands a matching result LiveData and a block to the
 * shared launch helper, and the block runs on the IO dispatcher. Every repository response carries
 * an errorCode and a userMessage. A non-blank errorCode is turned into a thrown Exception, so the
 * helper receives either a response or an exception. fetchAddressData and
 * fetchNeighborhoodCitiesSatesByZipCode chain three requests: a contact or zip lookup, then
 * cities, then neighborhoods. They merge the results into one drop-down-ready object. The user
 * profile comes separately, from a local-database flow mapped into GetProfileFromDBState.
 */
package com.veldedex.coppelapp.address.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.address.cityToDropDownDataList
import com.veldedex.coppelapp.address.hoodDataToDropDownDataList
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
import com.veldedex.coppelapp.address.data.repository.AddressesRepositoryImpl
import com.veldedex.coppelapp.address.domain.model.AddressData
import com.veldedex.coppelapp.address.domain.model.NeighborhoodCitiesStatesDropDownData
import com.veldedex.coppelapp.address.model.data.remote.response.ValidAllPersonContactResponse
import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileDbUseCase
import com.veldedex.coppelapp.user_profile.presentation.profile.GetProfileFromDBState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent

/**
 * Only the profile use case is injected; every address call goes through the repository built
 * below.
 */
class AddressesViewModel @Inject constructor(
    private val getProfileDbUseCase: GetProfileDbUseCase
): ViewModel() {
    /**
     * Built here rather than injected, so each ViewModel instance owns its own repository.
     */
    private val addressesRepositoryImpl = AddressesRepositoryImpl()

    /**
     * Unlike the other result holders this is a SingleLiveEvent, while its public getter still
     * exposes it as plain LiveData.
     */
    private val _getAllPersonContactLiveData = SingleLiveEvent<Result<GetAllPersonContactResponse>>()

    private val _addPersonContactLiveData = MutableLiveData<Result<AddPersonContactResponse>>()

    private val _updatePersonContactLiveData = MutableLiveData<Result<UpdatePersonContactResponse>>()

    private val _findPersonContactById = MutableLiveData<Result<FindPersonContactByIdResponse>>()
    /**
     * Written only by fetchNeighborhoodCityStateWS, which posts no Loading value before launching.
     */
    private val _findNeighborhoodCityStateWSLiveData = MutableLiveData<Result<FindNeighborhoodCityStateWSResponse>>()

    private val _findCitiesLiveData = MutableLiveData<Result<CityResponse>>()

    /**
     * Written only by fetchZipCode, which also posts no Loading value first.
     */
    private val _findZipCodeLiveData = MutableLiveData<Result<ZipCodeResponse>>()

    private val _deletePersonContactLiveData = MutableLiveData<Result<DeletePersonContactResponse>>()

    private val _findNeighborhoodWSLiveData = MutableLiveData<Result<NeighborhoodResponse>>()

    /**
     * Filled by fetchAddressData with one contact plus its city and neighborhood drop-down lists.
     */
    private val _findAddressDataLiveData = MutableLiveData<Result<AddressData>>()

    /**
     * Filled by fetchNeighborhoodCitiesSatesByZipCode with the first zip match plus its city and
     * neighborhood lists.
     */
    private val _findNeighborhoodStatesCitiesByZipCodeLiveData = MutableLiveData<Result<NeighborhoodCitiesStatesDropDownData>>()

    /**
     * Written only by fetchValidAllPersonContact, again without a Loading value first.
     */
    private val _validAllPersonContactLiveData = MutableLiveData<Result<ValidAllPersonContactResponse>>()

    /**
     * Written only by getProfileFromDB, one new state object per emission of the use-case flow.
     */
    private val _getProfileDbLiveData = MutableLiveData<GetProfileFromDBState>()
    val getProfileDbLiveData: LiveData<GetProfileFromDBState> get() = _getProfileDbLiveData

    private val _loginLiveData = SingleLiveEvent<LoginState>()
    val loginLiveData: LiveData<LoginState> get() = _loginLiveData

    val findAddressDataLiveData: LiveData<Result<AddressData>>
        get() = _findAddressDataLiveData

    val findNeighborhoodWSLiveData: LiveData<Result<NeighborhoodResponse>>
        get() = _findNeighborhoodWSLiveData

    val findNeighborhoodStatesCitiesByZipCodeLiveData: LiveData<Result<NeighborhoodCitiesStatesDropDownData>>
        get() = _findNeighborhoodStatesCitiesByZipCodeLiveData

    val deletePersonContactLiveData: LiveData<Result<DeletePersonContactResponse>>
        get() = _deletePersonContactLiveData

    val validAllPersonContactLiveData: LiveData<Result<ValidAllPersonContactResponse>>
        get() = _validAllPersonContactLiveData

    val getAllPersonContactLiveData: LiveData<Result<GetAllPersonContactResponse>>
        get() = _getAllPersonContactLiveData

    val addPersonContactLiveData: LiveData<Result<AddPersonContactResponse>>
        get() = _addPersonContactLiveData

    val updatePersonContactLiveData: LiveData<Result<UpdatePersonContactResponse>>
        get() = _updatePersonContactLiveData

    val findPersonContactById: LiveData<Result<FindPersonContactByIdResponse>>
        get() = _findPersonContactById

    val findNeighborhoodCityStateWSLiveData: LiveData<Result<FindNeighborhoodCityStateWSResponse>>
        get() = _findNeighborhoodCityStateWSLiveData

    val finCitiesLiveData: LiveData<Result<CityResponse>>
        get() = _findCitiesLiveData

    val findZipCodeLiveData: LiveData<Result<ZipCodeResponse>>
        get() = _findZipCodeLiveData

    fun addPersonContact(body: AddPersonContact) {
        // Loading is posted before the launch so observers can show progress. postValue allows
        // calls from any thread. Values posted in quick succession can be merged, so only the
        // latest may reach observers.
        _addPersonContactLiveData.postValue(Result.Loading())
        // The same LiveData is handed to the launch helper, which gets the block's return value or
        // its exception.
        viewModelScope.launch(_addPersonContactLiveData, Dispatchers.IO){
            addressesRepositoryImpl.addPersonContact(body).apply {
                // apply returns the response whatever the branch, so the "this" branch does
                // nothing and only the throw matters. With errorCode "E1" and userMessage "Try
                // later", the exception message is "E1" and its cause's message is "Try later".
                if (errorCode.isBlank()) this else throw Exception(errorCode, Throwable(userMessage))
            }
        }
    }

    fun getProfileFromDB() {
        // Each call starts a new collector in viewModelScope that runs until the ViewModel is
        // cleared. Calling this twice makes two collectors post into the same LiveData.
        getProfileDbUseCase().onEach {
            when (it) {
                is ResourceV2.Loading -> {
                    _getProfileDbLiveData.postValue(GetProfileFromDBState(isLoading = true))
                }
                is ResourceV2.Success -> {
                    // The cast throws ClassCastException if the use case emits data of any other
                    // type.
                    _getProfileDbLiveData.postValue(
                        GetProfileFromDBState(
                            isLoading = false,
                            getProfile = it.data as GetProfile
                        )
                    )
                }
                is ResourceV2.Error -> {
                    // Only the error message is carried over into the state.
                    _getProfileDbLiveData.postValue(
                        GetProfileFromDBState(
                            isLoading = false,
                            error = it.message
                        )
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same pattern as addPersonContact: Loading first, then the response or an exception built
     * from its error code.
     */
    fun deletePersonContact(body: DeletePersonContact) {
        _deletePersonContactLiveData.postValue(Result.Loading())
        viewModelScope.launch(_deletePersonContactLiveData, Dispatchers.IO){
            addressesRepositoryImpl.deletePersonContact(body).apply {
                if (errorCode.isBlank()) this else throw Exception(errorCode, Throwable(userMessage))
            }
        }
    }

    /**
     * Loads one contact and, when it has a state, that state's cities and the neighborhoods for
     * its city and zip code. The three requests run one after another, and the first non-blank
     * errorCode throws and skips the rest.
     */
    fun fetchAddressData(body: FindPersonContactById) {
        _findAddressDataLiveData.postValue(Result.Loading())
        viewModelScope.launch(_findAddressDataLiveData, Dispatchers.IO){
            val response = addressesRepositoryImpl.findPersonContactById(body).apply {
                if (errorCode.isBlank()) this else throw Exception(errorCode, Throwable(userMessage))
            }
            // A contact without a state skips both follow-up requests and yields empty city and
            // neighborhood lists.
            if(response.stateId.isBlank()) {
                return@launch AddressData(response, ArrayList(), ArrayList())
            }
            val citiesRequest = FindCities().apply {
                state = response.stateId
                // Country is fixed to "1" in every city and neighborhood request this class builds
                // itself.
                country = "1"
            }
            // Here apply is used only for the throw; citiesResponse is the response itself.
            val citiesResponse = addressesRepositoryImpl.findCitiesWS(citiesRequest).apply {
                if (errorCode.isNotBlank()) throw Exception(errorCode, Throwable(userMessage))
            }

            val findNeighborhoodRequest = Neighborhood().apply {
                country = "1"
                state = response.stateId
                // Neighborhoods are looked up by the contact's city name and zip code together
                // with its state.
                city = response.cityName
                this.zipCode = response.zipCode
            }
            val findNeighborhoodResponse = addressesRepositoryImpl.findNeighborhoodsWS(findNeighborhoodRequest).apply {
                if (errorCode.isNotBlank()) throw Exception(errorCode, Throwable(userMessage))
            }
            // Both lists are converted to drop-down form by the shared extension functions before
            // being returned.
            AddressData (
                findPersonContactById = response,
                cities = citiesResponse.cities.cityToDropDownDataList(),
                neighborhoods = findNeighborhoodResponse.neighborhoods.hoodDataToDropDownDataList()
            )
        }
    }

    /**
     * Sends the caller's request unchanged, with none of the fixed country value the chained
     * fetches add.
     */
    fun fetchCitiesWS(body: FindCities) {
        _findCitiesLiveData.postValue(Result.Loading())
        viewModelScope.launch(_findCitiesLiveData, Dispatchers.IO){
            addressesRepositoryImpl.findCitiesWS(body).apply {
                if (errorCode.isBlank()) this else throw Exception(errorCode, Throwable(userMessage))
            }
        }
    }

    /**
     * A blank errorCode with a null or empty contact list still throws "Error: empty addresses".
     * The block therefore never returns a response holding zero addresses.
     */
    fun fetchGetAllPersonContact(body: GetAllPersonContact) {
        _getAllPersonContactLiveData.postValue(Result.Loading())
        viewModelScope.launch(_getAllPersonContactLiveData, Dispatchers.IO){
            addressesRepositoryImpl.getAllPersonContact(body).apply {
                if (errorCode.isBlank()) {
                    if (contact.isNullOrEmpty()) throw Exception("Error: empty addresses")
                    else this
                } else throw Exception(errorCode, Throwable(userMessage))
            }
        }
    }

    /**
     * Single neighborhood request, using whatever state, city and zip the caller set.
     */
    fun fetchNeighborHoodWS(body: Neighborhood){
        _findNeighborhoodWSLiveData.postValue(Result.Loading())
        viewModelScope.launch(_findNeighborhoodWSLiveData, Dispatchers.IO){
            addressesRepositoryImpl.findNeighborhoodsWS(body).apply {
                if (errorCode.isBlank()) this else throw Exception(errorCode, Throwable(userMessage))
            }
        }
    }

    /**
     * Resolves a zip code into its first neighborhood/city/state match, then fetches that state's
     * cities and that city's neighborhoods for the same zip code.
     */
    fun fetchNeighborhoodCitiesSatesByZipCode(body: FindNeighborhoodCityState) {
        _findNeighborhoodStatesCitiesByZipCodeLiveData.postValue(Result.Loading())
        viewModelScope.launch(_findNeighborhoodStatesCitiesByZipCodeLiveData, Dispatchers.IO) {
            val findNeighborhoodCityStateWSResponse = addressesRepositoryImpl.findNeighborhoodCityStateWS(
                body
            )
            if (findNeighborhoodCityStateWSResponse.errorCode.isBlank()) {
                // An empty match list without an error code throws "Address Not Found!!" before
                // first() could throw NoSuchElementException.
                if(findNeighborhoodCityStateWSResponse.neighborhoodCityStateData.isEmpty())
                    throw Exception("Address Not Found!!")

                // Only the first match is used; any further matches for the same zip code are
                // ignored.
                val neighborhoodCityState = findNeighborhoodCityStateWSResponse.neighborhoodCityStateData.first()
                val citiesRequest = FindCities().apply {
                    this.state = neighborhoodCityState.stateId
                    this.country = "1"
                    // Unlike fetchAddressData, this city request also carries the parentGeonode
                    // returned by the zip lookup.
                    this.parentLocation = findNeighborhoodCityStateWSResponse.parentGeonode
                }
                val citiesResponse = addressesRepositoryImpl.findCitiesWS(citiesRequest).apply {
                    if (errorCode.isNotBlank()) throw Exception(errorCode, Throwable(userMessage))
                }
                val hoodRequest = Neighborhood().apply {
                    country = "1"
                    state = neighborhoodCityState.stateId
                    city = neighborhoodCityState.cityName
                    // The neighborhood search uses the zip code the caller sent, not one taken
                    // from the match.
                    this.zipCode = body.zipCode
                }
                val hoodResponse = addressesRepositoryImpl.findNeighborhoodsWS(hoodRequest).apply {
                    if (errorCode.isNotBlank()) throw Exception(errorCode, Throwable(userMessage))
                }
                // The match itself goes out with both lists so the screen can preselect state and
                // city.
                return@launch NeighborhoodCitiesStatesDropDownData(
                    neighborhoodCityState,
                    citiesResponse.cities.cityToDropDownDataList(),
                    hoodResponse.neighborhoods.hoodDataToDropDownDataList()
                )
            } else throw Exception(
                findNeighborhoodCityStateWSResponse.errorCode,
                Throwable(findNeighborhoodCityStateWSResponse.userMessage)
            )
        }
    }

     /**
      * Same zip lookup as fetchNeighborhoodCitiesSatesByZipCode, without the follow-up requests,
      * and posts no Loading value before launching.
      */
     fun fetchNeighborhoodCityStateWS(body: FindNeighborhoodCityState){
         viewModelScope.launch(_findNeighborhoodCityStateWSLiveData, Dispatchers.IO){
             addressesRepositoryImpl.findNeighborhoodCityStateWS(body).apply {
                 if (errorCode.isBlank()) this else throw Exception(errorCode, Throwable(userMessage))
             }
         }
    }

    /**
     * Loading is posted first, then the block returns the update response or throws on a non-blank
     * errorCode.
     */
    fun updatePersonContact(body: UpdatePersonContact) {
        _updatePersonContactLiveData.postValue(Result.Loading())
        viewModelScope.launch(_updatePersonContactLiveData, Dispatchers.IO) {
            addressesRepositoryImpl.updatePersonContact(body).apply {
                if (errorCode.isBlank()) this else throw Exception(errorCode, Throwable(userMessage))
            }
        }
    }

    /**
     * Same contact lookup that fetchAddressData starts with, but without the city and neighborhood
     * requests, and into its own LiveData.
     */
    fun fetchPersonContactById(body: FindPersonContactById){
        _findPersonContactById.postValue(Result.Loading())
        viewModelScope.launch(_findPersonContactById, Dispatchers.IO){
            addressesRepositoryImpl.findPersonContactById(body).apply {
                if (errorCode.isBlank()) this else throw Exception(errorCode, Throwable(userMessage))
            }
        }
    }

    /**
     * Like fetchNeighborhoodCityStateWS, this posts no Loading value before launching.
     */
    fun fetchValidAllPersonContact(body: ValidAllPersonContact) {
        viewModelScope.launch(_validAllPersonContactLiveData, Dispatchers.IO){
            addressesRepositoryImpl.validAllPersonContact(body).apply {
                if (errorCode.isBlank()) this else throw Exception(errorCode, Throwable(userMessage))
            }
        }
    }

    /**
     * Also posts no Loading value; a non-blank errorCode throws in the same way as the other
     * calls.
     */
    fun fetchZipCode(body: ZipCode){
        viewModelScope.launch(_findZipCodeLiveData, Dispatchers.IO){
            addressesRepositoryImpl.findZipCodeWS(body).apply {
                if (errorCode.isBlank()) this else throw Exception(errorCode, Throwable(userMessage))
            }
        }
    }

}
