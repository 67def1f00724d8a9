/*
 * Declares the success and failure notifications for the retirement enrollment request, carrying
 * the parsed response or a message.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento

import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response.Response_aforeEnrolamiento

interface RetirementSavingsEnrollmentCallback {

    fun onFailRetirementSavingsEnrollment(message: String)
    fun onSuccessRetirementSavingsEnrollment(response: Response_aforeEnrolamiento)
}
