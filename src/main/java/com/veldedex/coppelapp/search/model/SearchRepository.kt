/*
 * Sets the search data contract. The call* methods return nothing and report their results through
 * SingleLiveEvent streams. Deleting, inserting, history lookup, client lookup and counting are
 * suspend functions, while the search bar and product calls are not. Only those last two calls
 * have error streams, and these are exposed as functions returning SingleLiveEvent<ErrorResponse>;
 * every result stream is a property.
 */
package com.veldedex.coppelapp.search.model

import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.search.model.database.SearchWords
import lifecycle.SingleLiveEvent

interface SearchRepository {

    suspend fun callDeleteFirstSearchWord()

    suspend fun callDeleteSearchWordById(wordId: Int)

    suspend fun callInsertSearchWords(searchWords: SearchWords)

    fun callSearchBarEvents()

    suspend fun callSearchHistoryBySearchWord(query: String, orderBy: String)

    fun callSearchProducts(searchProducts: SearchProducts)

    suspend fun callSearchWordsByClientNumber(clientNumber: String)

    suspend fun callSearchWordsQuantity()

    val deleteFirstSearchWord: SingleLiveEvent<Int>

    val deleteSearchWordById: SingleLiveEvent<Int>

    fun errorSearchBarEvents(): SingleLiveEvent<ErrorResponse>

    fun errorSearchProducts(): SingleLiveEvent<ErrorResponse>

    val searchBarEvents: SingleLiveEvent<List<Terms>>

    val searchHistoryBySearchWord: SingleLiveEvent<List<SearchWords>>

    val searchProducts: SingleLiveEvent<ProductEntry>

    val searchWordsByClientNumber: SingleLiveEvent<List<SearchWords>>

    val searchWordsId: SingleLiveEvent<Int>

    val searchWordsQuantity: SingleLiveEvent<Int>
}
