/*
 * Holds one card's number, expiration, type, balance and data, and uses the card number as its
 * string form.
 */
package com.veldedex.coppelapp.wallet.view.adapters.cardDetailPagerAdapter

data class CardItem(
        val cardNumber: String = "",
        val expirationDate: Int = 0,
        val cardType: Int = 0,
        val cardBalance: String = "",
        val cardData: String = "",
) {
    override fun toString(): String {
        return cardNumber
    }
}
