package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response.Response_bancoppelSetTokenSSO

/**
 * Success receives the parsed response; failure receives a message string.
 */
interface SetTokenSSOCallback {
    fun onSuccessSetTokenSSO(response: Response_bancoppelSetTokenSSO)
    fun onFailSetTokenSSO(message: String)
}
