/*
 * Serves the search screens from two sources: local search-history rows read and written through
 * searchWordsDao, and two remote calls that fetch search-bar suggestion terms and product search
 * results. No call method returns its result. Each one writes the result into a matching
 * SingleLiveEvent, so callers observe the exposed event first and then trigger the call. The DAO
 * work runs in suspend functions. The network calls enqueue Retrofit requests and send a success
 * to one event and a failure to a separate error event, which is exposed through a function
 * instead of a property.
 */
package com.veldedex.coppelapp.search.model

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.database.cipher.DataBaseManagerVeldedex
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.response.CarouselResponse
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.search.model.database.SearchBarEventsResponse
import com.veldedex.coppelapp.search.model.database.SearchWords
import lifecycle.SingleLiveEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchRepositoryImpl : SearchRepository {

    /**
     * Read once, when the repository is built, so the Application instance must already exist at
     * that point.
     */
    private val context = Application.getInstance().applicationContext
    private val searchWordsDao = DataBaseManagerVeldedex.searchWordsDao
    /**
     * The private events below are exposed through getters that return the same instance on every
     * access, so all observers share one stream per result.
     */
    private val searchWordsList = SingleLiveEvent<List<SearchWords>>()
    override val searchWordsId = SingleLiveEvent<Int>()
    override val searchWordsQuantity = SingleLiveEvent<Int>()
    private val searchWordsUUID = SingleLiveEvent<Int>()
    private val searchWordsDeleteId = SingleLiveEvent<Int>()
    override val searchBarEvents = SingleLiveEvent<List<Terms>>()
    private val errorSearchBarEvents = SingleLiveEvent<ErrorResponse>()
    private val searchWordsListBySearchWord = SingleLiveEvent<List<SearchWords>>()
    override val searchProducts = SingleLiveEvent<ProductEntry>()
    private val errorSearchProducts = SingleLiveEvent<ErrorResponse>()

    override val searchWordsByClientNumber get() = searchWordsList

    /**
     * Publishes whatever Int the DAO's deleteFirstSearchWord returns.
     */
    override val deleteFirstSearchWord get() = searchWordsUUID

    override val deleteSearchWordById get() = searchWordsDeleteId

    override fun errorSearchBarEvents() = errorSearchBarEvents

    override val searchHistoryBySearchWord get() = searchWordsListBySearchWord

    override fun errorSearchProducts() = errorSearchProducts

    override suspend fun callSearchWordsByClientNumber(clientNumber: String) {
        searchWordsList.value =
            searchWordsDao.selectSearchWordsByClientNumber(clientNumber)
    }

    override suspend fun callInsertSearchWords(searchWords: SearchWords) {
        // The DAO insert returns a row id that is narrowed with toInt to fit the Int event.
        searchWordsId.value = searchWordsDao.insertSearchWords(searchWords).toInt()
    }

    override suspend fun callSearchWordsQuantity() {
        searchWordsQuantity.value =
            searchWordsDao.selectSearchWordsQuantity()
    }

    override suspend fun callDeleteFirstSearchWord() {
        searchWordsUUID.value = searchWordsDao.deleteFirstSearchWord()
    }

    override suspend fun callDeleteSearchWordById(uuid: Int) {
        searchWordsDeleteId.value =
            searchWordsDao.deleteSearchWordById(uuid)
    }

    override fun callSearchBarEvents() {
        // A new adapter and client are built on every call, using the stored token, which is an
        // empty string when none has been saved.
        val apiAdapter = ApiAdapter("https://api.shop.example/app/api/v1/")
        val veldedexClientService = apiAdapter.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        )
        val call = veldedexClientService.callSearchBarEvents()
        // The try only wraps enqueue. An exception while building the client or the call still
        // propagates to the caller.
        try {
            call.enqueue(object : Callback<SearchBarEventsResponse> {
                override fun onFailure(call: Call<SearchBarEventsResponse>, t: Throwable) {
                    errorSearchBarEvents.value = ErrorResponse()
                }

                override fun onResponse(
                    call: Call<SearchBarEventsResponse>,
                    response: Response<SearchBarEventsResponse>
                ) {
                    // When a body is present but its status is not SUCCESS, the server's errorCode
                    // is passed to observers. For example, any other status produces
                    // ErrorResponse(errorCode = that code).
                    if (response.body() != null) {
                        if (response.body()!!.meta.status == "SUCCESS") {
                            searchBarEvents.value = response.body()!!.data.response.terms
                        } else {
                            errorSearchBarEvents.value =
                                ErrorResponse(errorCode = response.body()!!.data.response.errorCode)
                        }
                    }
                    // This is checked separately from the body. On an HTTP error the body is null,
                    // so only this branch fires and it posts a generic error.
                    if (response.errorBody() != null) {
                        errorSearchBarEvents.value = ErrorResponse()
                    }
                }
            })
        } catch (e: Throwable) {
            errorSearchBarEvents.value = ErrorResponse()
        }
    }

    override suspend fun callSearchHistoryBySearchWord(
        categoryName: String,
        clientNumber: String
    ) {
        searchWordsListBySearchWord.value =
            searchWordsDao.selectSearchHistoryBySearchWord(categoryName, clientNumber)
    }

    override fun callSearchProducts(body: SearchProducts) {
        val apiAdapter = ApiAdapter("https://api.shop.example/app/api/v1/")
        val veldedexClientService = apiAdapter.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        )
        // This follows the same flow as the search-bar call, but every failure here posts a plain
        // ErrorResponse with no server error code.
        val call = veldedexClientService.findProductsBySearchTermSearch(body)
        try {
            call.enqueue(object : Callback<CarouselResponse> {
                override fun onFailure(call: Call<CarouselResponse>, t: Throwable) {
                    errorSearchProducts.value = ErrorResponse()
                }

                override fun onResponse(
                    call: Call<CarouselResponse>,
                    response: Response<CarouselResponse>
                ) {
                    if (response.body() != null) {
                        if (response.body()!!.meta.status == "SUCCESS") {
                            searchProducts.value = response.body()!!.data.response
                        } else {
                            errorSearchProducts.value = ErrorResponse()
                        }
                    }
                    if (response.errorBody() != null) {
                        errorSearchProducts.value = ErrorResponse()
                    }
                }
            })
        } catch (e: Throwable) {
            errorSearchProducts.value = ErrorResponse()
        }
    }
}
