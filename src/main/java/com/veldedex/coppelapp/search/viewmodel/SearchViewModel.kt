package com.veldedex.coppelapp.search.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.search.domain.analytics.SearchAnalyticsEvents
import com.veldedex.coppelapp.search.model.SearchObservable
import com.veldedex.coppelapp.search.model.SearchProducts
import com.veldedex.coppelapp.search.model.Terms
import com.veldedex.coppelapp.search.model.database.SearchWords

import kotlinx.coroutines.launch

import lifecycle.SingleLiveEvent

import javax.inject.Inject

/**
 * @property searchObservable - Registro de busqueda
 */
class SearchViewModel @Inject constructor(
    private val searchAnalyticsEvents: SearchAnalyticsEvents
) : ViewModel() {

    /**
     * Each ViewModel owns its own observable, so its events live as long as the ViewModel,
     * including across configuration changes, and are never shared with other screens.
     */
    private val searchObservable: SearchObservable = SearchObservable()

    /**
     * Elimina la primer palabra buscada
     */
    fun callDeleteFirstSearchWord() = viewModelScope.launch {
        // Returns the launched Job, not the result; the outcome comes through
        // getDeleteFirstSearchWord().
        searchObservable.callDeleteFirstSearchWord()
    }

    /**
     * Elimina la palabra buscada de acuerdo al id
     */
    fun callDeleteSearchWordById(id: Int) = viewModelScope.launch {
        searchObservable.callDeleteSearchWordById(id)
    }

    /**
     * The saved word's id comes through getSearchWordsId(), not from this call.
     */
    fun callInsertSearchWords(searchWords: SearchWords) = viewModelScope.launch {
        searchObservable.callInsertSearchWords(searchWords)
    }

    /**
     * Envia el evento de busqueda a AppsFlyer
     */
    fun callSearchAppsFlyer(context: Context?, searchText: String) {
        // The context may be null and is passed through unchanged.
        searchAnalyticsEvents.searchAppsflyerEvents.invoke(context, searchText)
    }

    /**
     * Solicita los eventos de la barra de busqueda
     */
    fun callSearchBarEvents() {
        // Runs without viewModelScope, so it is not tied to this ViewModel's lifecycle here.
        // Results arrive on getSearchBarEvents(), failures on errorSearchBarEvents().
        searchObservable.callSearchBarEvents()
    }

    /**
     * Obtiene el historial de busqueda por palabra buscada y cliente
     */
    fun callSearchHistoryBySearchWord(
        search: String,
        client: String
    ) = viewModelScope.launch {
        // The history comes through getSearchHistoryBySearchWord().
        searchObservable.callSearchHistoryBySearchWord(search, client)
    }

    /**
     * Realiza una busqueda de productos
     */
    fun callSearchProducts(body: SearchProducts) {
        // Also called without viewModelScope. Products arrive on getSearchProducts(), failures on
        // errorSearchProducts().
        searchObservable.callSearchProducts(body)
    }

    /**
     * Obtiene la lista de busquedas mediante el numero de cliente
     */
    fun callSearchWordsByClientNumber(
        clientNumber: String
    ) = viewModelScope.launch {
        searchObservable.callSearchWordsByClientNumber(clientNumber)
    }

    /**
     * Obtiene la cantidad de busquedas
     */
    fun callSearchWordsQuantity() = viewModelScope.launch {
        searchObservable.callSearchWordsQuantity()
    }

    /**
     * Obtiene el error de los eventos de la barra de busqueda
     */
    fun errorSearchBarEvents(): SingleLiveEvent<ErrorResponse> {
        return searchObservable.errorSearchBarEvents()
    }

    /**
     * Obtiene el error al buscar un producto
     * @return Resultado que retorna la busqueda
     */
    fun errorSearchProducts(): SingleLiveEvent<ErrorResponse> {
        return searchObservable.errorSearchProducts()
    }

    /**
     * Obtiene el resultado de eliminar la primer palabra buscada
     */
    val deleteFirstSearchWord: SingleLiveEvent<Int>
        get() = searchObservable.deleteFirstSearchWord

    /**
     * Obtiene el resultado de eliminar la palabra buscada por id
     */
    val deleteSearchWordById: SingleLiveEvent<Int>
        get() = searchObservable.deleteSearchWordById

    val searchBarEvents: SingleLiveEvent<List<Terms>>
        get() = searchObservable.searchBarEvents

    /**
     * Obtiene el historial de palabras buscadas
     */
    val searchHistoryBySearchWord: SingleLiveEvent<List<SearchWords>>
        get() = searchObservable.searchHistoryBySearchWord

    /**
     * Obtiene el resultado de la busqueda de productos
     */
    fun getSearchProducts(): SingleLiveEvent<ProductEntry> {
        return searchObservable.searchProducts
    }

    /**
     * Obtiene la busqueda por numero de cliente
     */
    val searchWordsByClientNumber: SingleLiveEvent<List<SearchWords>>
        get() = searchObservable.searchWordsByClientNumber

    /**
     * Obtiene el id de la palabra buscada guardada
     */
    fun getSearchWordsId(): SingleLiveEvent<Int> {
        return searchObservable.searchWordsId
    }

    /**
     * Obtiene la cantidad de palabras buscadas
     */
    val searchWordsQuantity: SingleLiveEvent<Int>
        get() = searchObservable.searchWordsQuantity

    /**
     * These are public vars, so an observer attached before a reassignment keeps watching the old
     * instance and misses later values.
     */
    var mostWantedTitle: SingleLiveEvent<String> = SingleLiveEvent()
    var mostWantedColor: SingleLiveEvent<String> = SingleLiveEvent()
    var mostWantedIcon: SingleLiveEvent<String> = SingleLiveEvent()
    var mostWantedFont: SingleLiveEvent<Boolean> = SingleLiveEvent()
}
