/*
 * Declares how the SMS-sending request reports back: a message on failure, or the parsed response
 * on success.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS

import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response.Response_aforeEnvioSMS

interface RetirementSavingsSendSMSCallback {

    fun onFailRetirementSavingsSendSMS(message: String)
    fun onSuccessRetirementSavingsSendSMS(response: Response_aforeEnvioSMS)
}
