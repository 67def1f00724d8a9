/*
 * Sets the Medallia Digital custom parameter InitApp to false.
 */
package com.veldedex.coppelapp.features.payment.presentation

import com.medallia.digital.mobilesdk.MedalliaDigital

fun disablePrincipalSurvey() {
    MedalliaDigital.setCustomParameter("InitApp", false)
}
