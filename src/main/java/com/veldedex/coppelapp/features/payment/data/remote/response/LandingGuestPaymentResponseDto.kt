/*
 * Models the Gson-parsed body of the guest payment landing screen: the outer object holds one
 * nested object under "abonos", whose keys map to two button labels, an image URL, a title, a
 * subtitle and three text blocks. Every property has a default, so a missing key keeps its empty
 * value.
 */
package com.veldedex.coppelapp.features.payment.data.remote.response

import com.veldedex.coppelapp.features.payment.domain.model.LandingTextDescription
import com.google.gson.annotations.SerializedName

data class LandingGuestPaymentResponseDto(
    @SerializedName("abonos")
    var landingPayment: LandingGuestPaymentDto = LandingGuestPaymentDto()
) {
    /**
     * The three text blocks reuse the domain type LandingTextDescription, so its own fields define
     * the JSON read under texto1 to texto3.
     */
    data class LandingGuestPaymentDto(
        @SerializedName("boton1")
        var buttonText1: String = "",
        @SerializedName("boton2")
        var buttonText2: String = "",
        @SerializedName("imagen")
        var imageUrl: String = "",
        @SerializedName("subtitulo")
        var subtitle: String = "",
        @SerializedName("texto1")
        var text1: LandingTextDescription = LandingTextDescription(),
        @SerializedName("texto2")
        var text2: LandingTextDescription = LandingTextDescription(),
        @SerializedName("texto3")
        var text3: LandingTextDescription = LandingTextDescription(),
        @SerializedName("titulo")
        var title: String = ""
    )
}
