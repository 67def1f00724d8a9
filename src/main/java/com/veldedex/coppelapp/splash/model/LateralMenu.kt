/*
 * Gson model for the side menu: a newspaper string and WhatsApp settings.
 */
package com.veldedex.coppelapp.splash.model

import com.google.gson.annotations.SerializedName

data class LateralMenu(
        @SerializedName("periodico_veldedex")
        var veldedexNewsPaper: String = "",
        var whatsApp: WhatsApp = WhatsApp())
