/*
 * Builds a DictionaryData from the response, copying its scalar fields directly and taking menu,
 * account and slider values from the first screen entry that carries each section.
 */
package com.veldedex.coppelapp.splash.extension

import com.veldedex.coppelapp.splash.model.DictionaryData
import com.veldedex.coppelapp.splash.model.DictionaryDataResponse

fun DictionaryDataResponse.toDictionaryData(): DictionaryData {

    return DictionaryData().let {
        it.debuf = debuf
        it.maxLength = maxLength
        it.cityName = cityName
        it.cityId = cityNumber
        it.stateName = stateName
        it.stateId = stateNumber
        it.storeIdDefault = storeId
        // A missing section or value becomes an empty string, never null, for these screen-derived
        // fields.
        it.veldedexNewsPaper = screens.findLateralMenu()?.veldedexNewsPaper.orEmpty()
        it.veldedexWhatsApp = screens.findLateralMenu()?.whatsApp?.url.orEmpty()
        it.storeIdDefault = storeId
        it.termAndConditionsUrl = screens.findCreateAccount()?.link1.orEmpty()
        it.privacyURL = screens.findCreateAccount()?.link2.orEmpty()
        it.errorCode = errorCode
        it.userMessage = userMessage
        // The slider is stored as the text of its toString, not as structured data.
        it.sliders = screens.findLoansScreenHowWorks()?.slider?.toString().orEmpty()

        it
    }
}
