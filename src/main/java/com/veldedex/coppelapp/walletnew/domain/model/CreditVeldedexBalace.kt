/*
 * Domain model of a credit balance in which every amount is held as a String that defaults to
 * empty, so no parsing or arithmetic happens here. candidateCustomer is the only mutable field.
 */
package com.veldedex.coppelapp.walletnew.domain.model

data class CreditVeldedexBalace(
    var candidateCustomer: String = "",
    val basePayment: String = "",
    val bonus: String = "",
    val aditionalInterest: String = "",
    val firstMonthInterest: String = "",
    val firstMonthInterestRest: String = "",
    val minimum: String = "",
    val payOffAmount: String = "",
    val payOffAmountCutOff: String = "",
    val balance: String = "",
    val theoricalBalance: String = "",
    val overdue: String = "",
    val accountType: String = "",
    val customerBalance: String = ""
)
