/*
 * Wraps one env string, and toString returns it unchanged.
 */
package com.veldedex.coppelapp.checkout.model.cards

data class CardListRequest(
		val env: String = ""
) {
	override fun toString(): String = env
}
