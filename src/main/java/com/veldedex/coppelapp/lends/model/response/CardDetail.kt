/*
 * Holds a Card list plus an error flag, message and code, all defaulting to empty or zero.
 */
package com.veldedex.coppelapp.lends.model.response

import com.veldedex.coppelapp.lends.model.Card

data class CardDetail(
    var tarjetas: ArrayList<Card> = arrayListOf(),
    var errorServicio: Boolean = false,
    var mensaje: String = "",
    var errorCode: Int = 0,
    var userMessage: String = ""
)
