/*
 * Describes one card: issuer, brand, holder, first six and last four digits, expiry, thumbnail,
 * account and a selected flag.
 */
package com.veldedex.coppelapp.checkout.model.cards

data class CardsData(
		var expirationMonth: String = "",
		var firstSix: String = "",
		var issuerName: String = "",
		var issuerId: String = "",
		var cardBrand: String = "",
		var cardHolderName: String = "",
		var paymentMethod: String = "",
		var cardId: String = "",
		var thumbnail: String = "",
		var lastFour: String = "",
		var expirationYear: String = "",
		var account: String = "",
		var selected: Boolean = false
) {
	/**
	 * Output is only cardId, leaving out the holder name and digit fragments.
	 */
	override fun toString(): String = cardId
}
