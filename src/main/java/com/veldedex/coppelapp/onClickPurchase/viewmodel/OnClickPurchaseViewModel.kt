/*
 * Holds the one-click purchase screen's state as observable events plus a few plain fields, and
 * forwards purchase and finish requests to one private observable object. Callers start a request
 * with callOnClickPurchase or callOnClickPurchaseFinish. They read the outcome through
 * onClickPurchase, onClickPurchaseFinish and the two error functions, all of which return that
 * same observable's events.
 */
package com.veldedex.coppelapp.onClickPurchase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldedex.coppelapp.checkout.model.cards.CardListDetail
import com.veldedex.coppelapp.checkout.model.cards.WebCard
import com.veldedex.coppelapp.checkout.model.employee.ProductOffer
import com.veldedex.coppelapp.onClickPurchase.model.FinishData
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchase
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchaseBody
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchaseFinishBody
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchaseFlow
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchaseObservable
import com.veldedex.coppelapp.onClickPurchase.model.ProductData
import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent

class OnClickPurchaseViewModel : ViewModel() {

    /**
     * Created once with the ViewModel and used by every request and result accessor, so each
     * request and its result go through one shared object.
     */
    private val onClickPurchaseObservable = OnClickPurchaseObservable()

    var onClickPurchaseFlow = SingleLiveEvent<OnClickPurchaseFlow>()

    var quickBuyCreditData = SingleLiveEvent<OnClickPurchase>()
    var isUsingACardSelected = SingleLiveEvent<Boolean>()

    var flowDone = SingleLiveEvent<Boolean>()
    var productData = SingleLiveEvent<ProductData>()
    var totalCart = SingleLiveEvent<Int>()
    /**
     * The custom getter asks the observable on each access instead of keeping a reference here.
     */
    val onClickPurchase: SingleLiveEvent<OnClickPurchase>
        get() = onClickPurchaseObservable.getOnClickPurchase()
    val onClickPurchaseFinish: SingleLiveEvent<String>
        get() = onClickPurchaseObservable.getOnClickPurchaseFinish()
    var sendFinishTags = SingleLiveEvent<String>()

    var showResume = SingleLiveEvent<Boolean>()

    var showErrorService = SingleLiveEvent<Boolean>()
    var showLoadingGoTyPage = SingleLiveEvent<Boolean>()

    var errorProcessing = SingleLiveEvent<Boolean>()

    var quickBuyEmployeeData = SingleLiveEvent<OnClickPurchase>()

    /**
     * These are plain strings, not events. Their defaults differ in form: "0" here and "$0" for
     * the previous value.
     */
    var getInitialPayment: String = "0"
    var previousInitialPayment: String = "$0"
    var onlyCreditPayment: Boolean = false

    var doProcessCreditBuy = SingleLiveEvent<Boolean>()
    var doProcessCollaboratorBuy = SingleLiveEvent<Boolean>()
    var positionTermItemSelected: Int = 0

    var isFirstView: Boolean = false

    /**
     * Unlike the event fields, MutableLiveData keeps its latest value and hands it to each new
     * observer.
     */
    var cardListData = MutableLiveData<CardListDetail>()
    var cardDataAdded = MutableLiveData<WebCard>()
    var employeeOfferData = SingleLiveEvent<ProductOffer>()
    var actualViewName = SingleLiveEvent<String>()
    var previousCheckedState = false

    var showSwipeButton = SingleLiveEvent<Boolean>()

    var dataToFinish = SingleLiveEvent<FinishData>()

    /**
     * Only forwards the body. The result is read back through onClickPurchase or
     * errorOnClickPurchase.
     */
    fun callOnClickPurchase(body: OnClickPurchaseBody) {
        onClickPurchaseObservable.callOnClickPurchase(body)
    }

    fun callOnClickPurchaseFinish(body: OnClickPurchaseFinishBody) {
        onClickPurchaseObservable.callOnClickPurchaseFinish(body)
    }

    fun errorOnClickPurchase(): SingleLiveEvent<ErrorResponse> =
        onClickPurchaseObservable.errorOnClickPurchase()

    fun errorOnClickPurchaseFinish(): SingleLiveEvent<ErrorResponse> =
        onClickPurchaseObservable.errorOnClickPurchaseFinish()

}
