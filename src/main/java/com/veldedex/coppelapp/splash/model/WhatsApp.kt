/*
 * Gson model for WhatsApp settings: an enabled flag and a URL.
 */
package com.veldedex.coppelapp.splash.model

data class WhatsApp(
        var status: Boolean = false,
        var url: String = "")
