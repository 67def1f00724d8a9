/*
 * Holds one account entry from an agreement candidate reply, with its amounts typed as Long and no
 * default values.
 */
package com.veldedex.coppelapp.features.payment.data.remote.response.agreement

data class AgreementAccount(
    val accountType: Int,
    val additionalInterest: Long,
    val balance: Long,
    val basePayment: Long,
    val description: String,
    val firstMonthInterest: Long,
    val interestOverPurchase: Long,
    val overduePayment: Long,
    val orderingFolio: Int
)
