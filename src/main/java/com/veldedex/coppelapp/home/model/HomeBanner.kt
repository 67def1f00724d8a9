/*
 * Mutable data holder pairing a Slider with position and tag strings, and a height that defaults
 * to 130.
 */
package com.veldedex.coppelapp.home.model

data class HomeBanner(
    var banner : Slider = Slider(),
    var tagPosition : Int = 0,
    var tagECPosition : Int = 0,
    var promoNameTag : String = "",
    var interactionNameTag : String = "",
    var promoIdTag : String = "",
    var promoCompTag : String = "",
    var heightSize : Int = 130,
)
