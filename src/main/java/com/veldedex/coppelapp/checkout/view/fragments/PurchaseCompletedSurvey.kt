/*
 * Sets the Medallia custom parameter PurchaseCompleted to true for surveys tied to a finished
 * purchase.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import com.medallia.digital.mobilesdk.MedalliaDigital

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.purchaseCompletedSurveyRequest() {
    MedalliaDigital.setCustomParameter(
        "PurchaseCompleted",
        true
    )
}
