/*
 * Wraps one DictionaryDataResponse, defaulting to a new no-argument instance.
 */
package com.veldedex.coppelapp.splash.model

data class Data(
    var response: DictionaryDataResponse = DictionaryDataResponse()
)
