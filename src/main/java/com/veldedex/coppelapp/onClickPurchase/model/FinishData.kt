/*
 * Holds five mutable string fields, each defaulting to an empty string.
 */
package com.veldedex.coppelapp.onClickPurchase.model

data class FinishData(
    var creditTotal: String = "",
    var initialPayment: String = "",
    var cardId: String = "",
    var totalCashEmployee: String = "",
    var discountEmployee: String = ""
)
