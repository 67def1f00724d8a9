/*
 * Callback pair for setting retirement-savings credentials: one method takes the parsed response,
 * the other a failure message.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore

import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.Response_setCredentialsAfore

interface SetRetirementCredentialsCallback {
    fun onSuccessSetRetirementSavingsCredentials(response: Response_setCredentialsAfore)
    fun onFailSetRetirementSavingsCredentials(message: String)
}
