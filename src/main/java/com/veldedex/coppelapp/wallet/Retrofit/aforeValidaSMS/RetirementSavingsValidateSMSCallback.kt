/*
 * Interface for reporting the outcome of the SMS validation request: a possibly null response on
 * success, or a message on failure.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS

import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response.Response_aforeValidaSMS

interface RetirementSavingsValidateSMSCallback {
    fun onSuccessRetirementSavingsValidateSMS(response: Response_aforeValidaSMS?)
    fun onFailRetirementSavingsValidateSMS(message: String)
}
