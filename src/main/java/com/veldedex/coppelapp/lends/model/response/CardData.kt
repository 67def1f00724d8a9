/*
 * Holds a CardDetail plus message and error-code fields, all defaulted.
 */
package com.veldedex.coppelapp.lends.model.response

data class CardData(
    var response: CardDetail = CardDetail(),
    var mensaje: String = "",
    var errorCode: Int = 0,
    var userMessage: String = ""
)
