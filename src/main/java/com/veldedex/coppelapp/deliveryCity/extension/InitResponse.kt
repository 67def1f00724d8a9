/*
 * Extension functions that rebuild delivery-city response models as new instances. The states and
 * stores versions swap a null error code and user message for empty strings, while the cities
 * version only copies its response.
 */
package com.veldedex.coppelapp.deliveryCity.extension

import com.veldedex.coppelapp.deliveryCity.model.StatesDetail
import com.veldedex.coppelapp.deliveryCity.model.StoresDetail
import com.veldedex.coppelapp.deliveryCity.model.response.CitiesData

/**
 * Extension that replaces a null error code and user message with empty strings
 */
fun StatesDetail.avoidErrorNullData() =
    StatesDetail(
        errorCode = errorCode.orEmpty(),
        userMessage = userMessage.orEmpty(),
        states = states
    )

/**
 * Copies response into a new CitiesData unchanged, so no null fields are replaced here.
 */
fun CitiesData.avoidErrorNullData() =
    CitiesData(
        response
    )

/**
 * Same substitution as the states version; the stores list is carried over as it is.
 */
fun StoresDetail.avoidErrorNullData() =
    StoresDetail(
        errorCode = errorCode.orEmpty(),
        userMessage = userMessage.orEmpty(),
        stores = stores
    )
