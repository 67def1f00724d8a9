/*
 * Describes one wallet card with mutable fields; the profile has no default and must always be
 * passed in.
 */
package com.veldedex.coppelapp.walletnew.domain.model

data class WalletCardDTO(
    var cartTypeNumber: Int = 0,
    var cardType: String = "",
    var cardBalance: String = "",
    var account: String = "",
    var srcCard: Int = 0,
    var data: String = "",
    var profileEcommerce: ProfileEcommerce
){
    /**
     * Returns only cardType, so printing or logging a card leaves out its balance and account.
     */
    override fun toString(): String {
        return cardType
    }
}
