/*
 * Loans how-it-works screen content: title, button text and slider entries.
 */
package com.veldedex.coppelapp.splash.model

data class LoansScreenHowWork (
        var button: String = "",
        var slider: List<Slider> = ArrayList(),
        var tittle: String = "")
