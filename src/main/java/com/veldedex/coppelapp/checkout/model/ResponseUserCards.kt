/*
 * Holds a list of Cards with a service error flag, user message and error code.
 */
package com.veldedex.coppelapp.checkout.model

import java.util.ArrayList

data class ResponseUserCards(
		var tarjetas: ArrayList<Cards> = ArrayList(),
		var errorServicio: Boolean = false,
		var userMessage: String = "",
		var errorCode: String = ""
) {
	/**
	 * Output shows only the card list and leaves out the error fields.
	 */
	override fun toString(): String = "$tarjetas"
}
