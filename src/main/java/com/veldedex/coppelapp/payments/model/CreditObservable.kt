/*
 * Forwards each event and request method to a CreditPaymentRepository, so callers watch its
 * SingleLiveEvent fields and start calls through one object. It extends java.util.Observable but
 * never calls setChanged or notifyObservers, so results reach callers only through the events.
 */
package com.veldedex.coppelapp.payments.model

import com.veldedex.coppelapp.retrofit.ErrorResponse
import java.util.Observable
import lifecycle.SingleLiveEvent

class CreditObservable : Observable() {

    /**
     * Created here directly, so each instance owns a separate CreditPaymentImpl with its own
     * events.
     */
    private var creditPaymentRepository: CreditPaymentRepository = CreditPaymentImpl()

    val error: SingleLiveEvent<ErrorResponse>
        get() = creditPaymentRepository.error

    val clubProtectionAccounts: SingleLiveEvent<ProtectionClub>
        get() = creditPaymentRepository.clubProtectionAccounts

    val finishProtectionClub: SingleLiveEvent<PaymentProtectionClub>
        get() = creditPaymentRepository.finishProtectionClub

    val thirdFunctionActive: SingleLiveEvent<Boolean>
        get() = creditPaymentRepository.thirdFunctionActive

    fun callClubProtectionAccounts(body: ProtectionClubBody) = creditPaymentRepository.callClubProtectionAccounts(body)

    fun callFinishProtectionClub(body: PayoutProtectionClub) = creditPaymentRepository.callFinishProtectionClub(body)

    fun callThirdCreditActive() = creditPaymentRepository.callThirdCreditActive()
}
