/*
 * Forwards every search call and result stream to a SearchRepositoryImpl that it creates itself.
 * The call* methods start the work, and results come back through the SingleLiveEvent properties
 * and the two error functions, which are passed through unchanged. A caller therefore subscribes
 * to the matching stream and then triggers the call. The suspend methods must run inside a
 * coroutine, while callSearchBarEvents and callSearchProducts are plain functions. The class
 * extends java.util.Observable, but nothing here calls setChanged or notifyObservers.
 */
package com.veldedex.coppelapp.search.model

import com.veldedex.coppelapp.search.model.database.SearchWords
import java.util.Observable

class SearchObservable: Observable() {

    /**
     * Created per instance with no constructor parameter, so the implementation cannot be replaced
     * from outside.
     */
    private val searchRepository: SearchRepository = SearchRepositoryImpl()

    suspend fun callDeleteFirstSearchWord() = searchRepository.callDeleteFirstSearchWord()

    suspend fun callDeleteSearchWordById(wordId: Int) = searchRepository.callDeleteSearchWordById(wordId)

    suspend fun callInsertSearchWords(searchWords: SearchWords) = searchRepository.callInsertSearchWords(searchWords)

    fun callSearchBarEvents() = searchRepository.callSearchBarEvents()

    suspend fun callSearchHistoryBySearchWord(query: String, orderBy: String) = searchRepository.callSearchHistoryBySearchWord(query, orderBy)

    fun callSearchProducts(body: SearchProducts) = searchRepository.callSearchProducts(body)

    suspend fun callSearchWordsByClientNumber(clientNumber: String) = searchRepository.callSearchWordsByClientNumber(clientNumber)

    suspend fun callSearchWordsQuantity() = searchRepository.callSearchWordsQuantity()

    /**
     * These getters read the repository property on every access instead of storing their own
     * copy.
     */
    val deleteFirstSearchWord get() = searchRepository.deleteFirstSearchWord

    val deleteSearchWordById get() = searchRepository.deleteSearchWordById

    fun errorSearchBarEvents() = searchRepository.errorSearchBarEvents()

    fun errorSearchProducts() = searchRepository.errorSearchProducts()

    val searchBarEvents get() = searchRepository.searchBarEvents

    val searchHistoryBySearchWord get() = searchRepository.searchHistoryBySearchWord

    val searchProducts get() = searchRepository.searchProducts

    val searchWordsByClientNumber get() = searchRepository.searchWordsByClientNumber

    val searchWordsId get() = searchRepository.searchWordsId

    val searchWordsQuantity get() = searchRepository.searchWordsQuantity
}
