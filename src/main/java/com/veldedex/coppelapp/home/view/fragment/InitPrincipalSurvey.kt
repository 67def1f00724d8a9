/*
 * Sets the Medallia custom parameter InitApp to true, and its body makes no suspending call.
 */
package com.veldedex.coppelapp.home.view.fragment

import com.medallia.digital.mobilesdk.MedalliaDigital

@Suppress("RedundantSuspendModifier")
internal suspend fun initPrincipalSurvey() {
    MedalliaDigital.setCustomParameter("InitApp", true)
}
