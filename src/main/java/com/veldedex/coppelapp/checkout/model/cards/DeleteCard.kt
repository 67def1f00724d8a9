/*
 * Bundles a card id, brand and env, and toString lists all three.
 */
package com.veldedex.coppelapp.checkout.model.cards

data class DeleteCard(
		var cardId: String = "",
		var cardBrand: String = "",
		var env: String = ""
) {
	override fun toString(): String = "DeleteCard(cardId=$cardId, cardBrand=$cardBrand, env=$env)"
}
