/*
 * Groups Payment records under one id, with the client name, amounts and dates for a possible
 * agreement.
 */
package com.veldedex.coppelapp.features.payment.domain.model

import com.veldedex.coppelapp.features.payment.data.remote.response.Payment

/**
 * Only id must be supplied; a default-built instance gets its own new ArrayList for accounts.
 */
data class AgreementCandidate(
    val id: String,
    val accounts : ArrayList<Payment> = ArrayList(),
    var clientName : String = "",
    var agreementAmount: Long = 0L,
    var losingPayment: Long = 0L,
    var agreementDate: String = "",
    var commitmentDate:String ="",
)
