/*
 * Exposes protection-club and third-party-account requests to the UI by forwarding them to a
 * CreditObservable and returning that object's SingleLiveEvent holders. The call methods start a
 * request. The matching get methods return the event holder for that request, and getError returns
 * the observable's error event. The MutableLiveData fields and flags are plain holders that the
 * methods here never read or write.
 */
package com.veldedex.coppelapp.payments.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldedex.coppelapp.payments.model.CreditObservable
import com.veldedex.coppelapp.payments.model.PaymentProtectionClub
import com.veldedex.coppelapp.payments.model.PayoutProtectionClub
import com.veldedex.coppelapp.payments.model.ProtectionClub
import com.veldedex.coppelapp.payments.model.ProtectionClubBody
import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent

class CreditViewModel :ViewModel(){
    /**
     * Every call and get method delegates to this one instance, so requests and their events share
     * its state.
     */
    private val observable = CreditObservable()
    /**
     * Set and read only by callers; nothing in this class changes either flag.
     */
    var paymentThirdAccount:Boolean = false
    var paymentThirdAccountIsActive:Boolean = false

    /**
     * These are plain MutableLiveData rather than SingleLiveEvent, so a new observer receives the
     * last value set.
     */
    val paymentTotal = MutableLiveData<Long>()
    val quantityMonths = MutableLiveData<Int>()
    val protectionClub = MutableLiveData<ProtectionClub>()
    val expiredDate = MutableLiveData<String>()
    val cardSelected = MutableLiveData<String>()
    val protectionClubThirdAccount = MutableLiveData<ProtectionClub>()


    fun callClubProtectionAccounts(body: ProtectionClubBody){
        observable.callClubProtectionAccounts(body)
    }

    fun callFinishProtectionClub(body: PayoutProtectionClub){
        observable.callFinishProtectionClub(body)
    }

    fun callThirdCreditActive(){
        observable.callThirdCreditActive()
    }

    fun getClubProtectionAccounts() : SingleLiveEvent<ProtectionClub> {
        return observable.clubProtectionAccounts
    }

    fun getThirdFunctionActive() : SingleLiveEvent<Boolean> {
        return observable.thirdFunctionActive
    }

    fun getFinishProtectionClub () : SingleLiveEvent<PaymentProtectionClub> {
        return observable.finishProtectionClub
    }

    fun getError(): SingleLiveEvent<ErrorResponse> {
        return observable.error
    }
}
