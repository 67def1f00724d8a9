/*
 * Content of the guest payment landing screen: title, subtitle, image URL, two button labels and
 * three titled text blocks, all empty by default.
 */
package com.veldedex.coppelapp.features.payment.domain.model

data class LandingGuestPayment(
    var buttonText1: String = "",
    var buttonText2: String = "",
    var imageUrl: String = "",
    var subtitle: String = "",
    var text1: LandingTextDescription = LandingTextDescription(),
    var text2: LandingTextDescription = LandingTextDescription(),
    var text3: LandingTextDescription = LandingTextDescription(),
    var title: String = ""
){
    /**
     * Lists every property in declaration order, and each nested text block prints through its own
     * toString.
     */
    override fun toString(): String {
        return "LandingGuestPayment(buttonText1=$buttonText1, buttonText2=$buttonText2, imageUrl=$imageUrl, subtitle=$subtitle, text1=$text1, text2=$text2, text3=$text3, title=$title)"
    }
}
