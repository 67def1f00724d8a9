/*
 * Declares the events that a credit payment source publishes and the calls that fill them. Each
 * call returns nothing, and its result arrives later on the matching event or on error.
 */
package com.veldedex.coppelapp.payments.model

import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent

interface CreditPaymentRepository {
    val error: SingleLiveEvent<ErrorResponse>
    val thirdFunctionActive: SingleLiveEvent<Boolean>
    val clubProtectionAccounts: SingleLiveEvent<ProtectionClub>
    val finishProtectionClub: SingleLiveEvent<PaymentProtectionClub>

    fun callClubProtectionAccounts(body: ProtectionClubBody)

    fun callFinishProtectionClub(body: PayoutProtectionClub)

    fun callThirdCreditActive()
}
