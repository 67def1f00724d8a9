/*
 * Shared string constants for wallet tab labels, an error result marker, a credit card type label
 * and a store card code.
 */
package com.veldedex.coppelapp.walletnew.presentation

object WalletConstants {
    const val STORE_CARD = "1"
    const val WALLET_MAIN_TABS_CARDS = "Tarjetas"
    const val WALLET_MAIN_TABS_AFORE = "Afore Veldedex"
    const val WALLET_RESULT_ERROR = "ERROR"
    const val WALLET_CARD_TYPE_CREDIT =  "Crédito Veldedex"
}
