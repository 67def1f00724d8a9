/*
 * Carries a user id, integer error code, message and a list of CardsData.
 */
package com.veldedex.coppelapp.checkout.model.cards

import java.util.ArrayList

data class CardListDetail(
		var userId: String = "",
		var errorCode: Int = 0,
		var userMessage: String = "",
		var cards: ArrayList<CardsData> = arrayListOf(),
) {
	/**
	 * Output is just userId instead of the generated data-class form.
	 */
	override fun toString(): String = userId
}
