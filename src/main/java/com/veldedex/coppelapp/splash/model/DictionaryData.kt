/*
 * Mutable holder for dictionary settings; every field is a String defaulting to empty, so an
 * instance can be made without arguments and filled in later.
 */
package com.veldedex.coppelapp.splash.model

data class DictionaryData(
    var debuf: String = "",
    var maxLength: String = "",
    var cityName: String = "",
    var stateName: String = "",
    var cityId: String = "",
    var stateId: String = "",
    var veldedexNewsPaper: String = "",
    var veldedexWhatsApp: String = "",
    var storeIdDefault: String = "",
    var termAndConditionsUrl: String = "",
    var privacyURL: String = "",
    var sliders: String = "",
    var errorCode: String = "",
    var userMessage: String = ""
)
