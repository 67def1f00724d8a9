/*
 * Reads the stored client JSON and sets home preference flags from a functions JsonObject.
 */
package com.veldedex.coppelapp.home.view

import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.model.User
import com.google.gson.JsonObject

fun getLoginDataResponse(): User? {
    val gson = Helpers.gson
    return gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)
}

fun setAsGuest() {
    Helpers.sendTags("", "", "", Helpers.getPrefe("token_inicio_sesion", ""), "")
}

fun setLandingCampaignPreferenceValue(functions: JsonObject) {
    // A missing key or any value other than 1 stores false.
    if (functions.has("landingCampaign") && functions.get("landingCampaign").asInt == 1) {
        Helpers.setPrefeBool("landingCampaign", true)
    } else {
        Helpers.setPrefeBool("landingCampaign", false)
    }
}

fun setThirdPaymentPreferenceValue(functions: JsonObject) {
    // This only ever sets true; a missing key or another value leaves the stored flag unchanged.
    if (functions.has("abonoClubProteccionTercero")) {
        if (functions.get("abonoClubProteccionTercero").asInt == 1) {
            Helpers.setPrefeBool("thirdPaymentIsActive", true)
        }
    }
}
