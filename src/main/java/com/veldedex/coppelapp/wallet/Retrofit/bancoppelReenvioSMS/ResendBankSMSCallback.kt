/*
 * Interface for reporting the result of the SMS resend request: a possibly null response on
 * success, or a message on failure.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.Response_bancoppelReenvioSMS

interface ResendBankSMSCallback {
    fun onSuccessResendBankSMS(response: Response_bancoppelReenvioSMS?)
    fun onFailResendBankSMS(message: String)
}
