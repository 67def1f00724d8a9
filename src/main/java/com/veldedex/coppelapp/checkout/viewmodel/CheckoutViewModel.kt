/*
 * Holds checkout state shared between screens and passes every network, database and analytics
 * request on to a helper. Requests go to one CheckoutObservable, whose result holders are handed
 * back unchanged through read-only getters; a screen calls a call* method and watches the matching
 * property for what the observable posts. Plain vars keep user choices, flow flags and amounts
 * that callers read and write directly between steps. Four save-for-later calls run inside
 * viewModelScope and return their Job. All the other call* methods call straight through on the
 * caller's thread.
 */
package com.veldedex.coppelapp.checkout.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldedex.coppelapp.cart.model.DataSiteToStore
import com.veldedex.coppelapp.checkout.domain.analytics.CheckoutAnalytics
import com.veldedex.coppelapp.checkout.model.CheckoutObservable
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.checkout.model.DataGetDeliveryDate
import com.veldedex.coppelapp.checkout.model.DeliveryDate
import com.veldedex.coppelapp.checkout.model.PersonDeliveryAddress
import com.veldedex.coppelapp.checkout.model.cards.CardListDetail
import com.veldedex.coppelapp.checkout.model.cards.DeleteCard
import com.veldedex.coppelapp.checkout.model.cards.DeleteCardToken
import com.veldedex.coppelapp.checkout.model.cards.WebCard
import com.veldedex.coppelapp.checkout.model.cards.response.DeleteCardDetail
import com.veldedex.coppelapp.checkout.model.cards.response.DeleteCardTokenDetail
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.InventorByUniqueId
import com.veldedex.coppelapp.checkout.model.cart.InventorByUniqueIdRequest
import com.veldedex.coppelapp.checkout.model.cart.RequestCart
import com.veldedex.coppelapp.checkout.model.cart.RequestUpdateCart
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.cart.SaveForLaterRequestData
import com.veldedex.coppelapp.checkout.model.credit.Credit
import com.veldedex.coppelapp.checkout.model.credit.RequestCalculatePayment
import com.veldedex.coppelapp.checkout.model.credit.RequestCreditVeldedex
import com.veldedex.coppelapp.checkout.model.employee.CollaboratorOfferRequest
import com.veldedex.coppelapp.checkout.model.employee.DataEmployeePaymentInstruction
import com.veldedex.coppelapp.checkout.model.employee.EmployeePaymentInstruction
import com.veldedex.coppelapp.checkout.model.employee.ProductOffer
import com.veldedex.coppelapp.checkout.model.orderOverview.CheckoutCardRequest
import com.veldedex.coppelapp.checkout.model.orderOverview.CheckoutRequest
import com.veldedex.coppelapp.checkout.model.orderOverview.CheckoutResponse
import com.veldedex.coppelapp.checkout.model.orderOverview.Contact
import com.veldedex.coppelapp.checkout.model.orderOverview.FindOrderByIdRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.AMEXCreditVeldedexAddPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.AMEXEmployeeAddPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.BanamexAddPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.BankDepositAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.paymentMethods.BankPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.CardAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.paymentMethods.CashAddPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.paymentMethods.DataPaymentMethod
import com.veldedex.coppelapp.checkout.model.paymentMethods.EstablishmentCommisions
import com.veldedex.coppelapp.checkout.model.paymentMethods.PaymentMethods
import com.veldedex.coppelapp.checkout.model.paypal.DataPaypalPaymentInstruction
import com.veldedex.coppelapp.checkout.model.paypal.PaypalInstructionDataResponse
import com.veldedex.coppelapp.checkout.model.paypal.PaypalInstructionRequest
import com.veldedex.coppelapp.checkout.model.paypal.PaypalPaymentInstructionData
import com.veldedex.coppelapp.checkout.model.preCheckout.DataPreCheckout
import com.veldedex.coppelapp.checkout.model.preCheckout.PreCheckoutResponse
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.model.store.DataStores
import com.veldedex.coppelapp.checkout.model.store.Stores
import com.veldedex.coppelapp.checkout.model.store.StoresMembers
import com.veldedex.coppelapp.checkout.model.visa.VisaCheckout
import com.veldedex.coppelapp.checkout.model.visa.VisaCheckoutDetail
import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstruction
import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstructionDetail
import com.veldedex.coppelapp.checkout.model.visa.VisaUserFlow
import com.veldedex.coppelapp.database.saveForLater.SaveForLater
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.session.domain.analytics.ErrorLoginAnalytics
import com.veldedex.coppelapp.session.domain.model.User

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import lifecycle.SingleLiveEvent

/**
 * Both analytics helpers are injected, but the CheckoutObservable is built in init. Each instance
 * of this ViewModel therefore owns its own observable and its own set of result holders, and a
 * screen that gets a different instance sees none of the results posted here.
 */
class CheckoutViewModel @Inject constructor(
    private val checkoutAnalytics: CheckoutAnalytics,
    private val errorLoginAnalytics: ErrorLoginAnalytics
): ViewModel(){

    /**
     * Both selections start at 0, so nothing in this class tells "no card chosen yet" apart from a
     * real value of 0.
     */
    var cardDeleteSelected: Int = 0
    var cardSelected: Int = 0
    /**
     * Holds the typed CVV as plain text in memory until onDismissCvv sets it back to "".
     */
    var cvvCardList  : String = ""
    var checkoutFlowName : String = ""
    var copyButtonModalCart : String = ""
    var isCardListVisible :Boolean = false
    /**
     * Starts as an empty CardListDetail rather than null, so reads before the card list arrives
     * get an object, not a null check.
     */
    var dataCardListObject : CardListDetail = CardListDetail()
    var saveForLaterPosition = SingleLiveEvent<Int>()
    var clothesDeadlines : Int = 16
    var paypalActive : Boolean = false
    var isWebCardFormVisible : Boolean = false
    var paypalToken : String = ""
    var paypalPayerId : String = ""
    var isPaypalFlow : Boolean = false
    var isPayeezyFlow : Boolean = false
    var isBypassCvvEdition : Boolean = false
    /** Fired when the order overview's confirm button asks for the purchase; the overview observes it. */
    val confirmPurchase = SingleLiveEvent<Boolean>()
    /**
     * The Mkp and Cop totals are Doubles, while the other amounts in this class are Strings.
     * Moving a value between the two kinds needs an explicit conversion.
     */
    var totalMkp : Double = 0.0
    var totalCop : Double = 0.0
    var productsMkp : String = ""
    var productsCop : String = ""
    var modifyDialog :Boolean = false
    var currentAccountMargin = MutableLiveData<String> ()
    var initialPaymentProposed = MutableLiveData<String> ()
    var collaboratorMarginPurchase = MutableLiveData<String> ()
    var totalItemsSaveForLater = MutableLiveData<Int> ()
    var totalItemsCart = SingleLiveEvent<Int> ()
    var bundlePayment = MutableLiveData<String>()
    var store = MutableLiveData<StoresMembers>()
    var id = MutableLiveData<String>()
    var shippingCost = MutableLiveData<String>()
    var cartTotalWithSipping = MutableLiveData<String>()
    var guestDeliveryAddress = MutableLiveData<PersonDeliveryAddress>()
    var siteToStoreItems = MutableLiveData<ArrayList<DataSiteToStore>>()
    var fromCreditVeldedex = MutableLiveData<Boolean>()
    var electronicMoneyUsed = MutableLiveData<String>()
    var creditAmountUsed = MutableLiveData<String>()
    var electronicMoneyAvailable = MutableLiveData<String> ()
    var currentAccountAmount = MutableLiveData<String> ()
    var noInventoryArray = MutableLiveData<ArrayList<CartOrderItem>>()
    var userContact =  SingleLiveEvent<Contact>()
    var isGuest = SingleLiveEvent<Boolean> ()
    var dataCardSerialized = SingleLiveEvent<WebCard?> ()
    var visaUserFlow = SingleLiveEvent<VisaUserFlow>()
    var skuData = MutableLiveData<String> ()
    var devFingerPrint = SingleLiveEvent<String>()
    var removeCopyExtraInfo = SingleLiveEvent<Boolean>()
    var saveForLaterEmptyCartCopy = SingleLiveEvent<String>()
    var creditTotal = SingleLiveEvent<String>()
    var creditPaymentInstructionBody = SingleLiveEvent<RequestCreditVeldedex>()
    var resetCreditInstructions = SingleLiveEvent<Boolean>()
    var calculateInitialPaymentData = SingleLiveEvent<Credit>()
    var isDigitalClient = SingleLiveEvent<Boolean> ()
    var changePositionInYourProducts = SingleLiveEvent<Boolean>()
    var isErrorDialogDismissed = MutableLiveData<Boolean>()
    var isCreditPaymentInstructions = SingleLiveEvent<Boolean>()
    var isAmericanExpress = SingleLiveEvent<Boolean>()
    var variableCharge = SingleLiveEvent<Boolean>()
    /**
     * These payment values default to "0", or "NA" for the affiliate, rather than "". A flow that
     * never sets them passes those defaults on to whatever reads them.
     */
    var fullPaymentMethod: String =""
    var flowPayment: String = ""
    var cashAmount: String = "0"
    var cashAffiliate: String = "NA"
    var tdTcAmount : String = "0"
    var paymentInitialAmount : String = "0"

    /**
     * Assigned only in init and never replaced. The getters below read it on every access, so each
     * one always returns this single observable's holder.
     */
    private val checkoutObservable : CheckoutObservable

    init {
        checkoutObservable = CheckoutObservable()
    }

    /**
     * Each getter returns the observable's own holder, not a copy. Anything posted to it, from
     * here or from the observable, reaches every observer of that holder. Holders typed as
     * MutableLiveData keep their last value, so an observer that subscribes late still receives
     * the latest one.
     */
    val paymentsMethods : MutableLiveData<PaymentMethods>
        get() = checkoutObservable.paymentsMethods

    val paymentMethodsError : MutableLiveData<DataError>
        get() = checkoutObservable.paymentMethodsError

    val addPaymentInstructionEmployeeCredit : MutableLiveData<EmployeePaymentInstruction>
        get() = checkoutObservable.addPaymentInstructionEmployeeCredit

    val error : SingleLiveEvent<DataError>
        get() = checkoutObservable.error

    val cardList : SingleLiveEvent<CardListDetail>
        get() = checkoutObservable.cardList

    val deliveryData : SingleLiveEvent<DeliveryDate>
        get() = checkoutObservable.deliveryData

    val cardListError : SingleLiveEvent<ErrorResponse>
        get() = checkoutObservable.cardListError

    val cardPaymentInstruction : SingleLiveEvent<CardAddPaymentInstructionResponse>
        get() = checkoutObservable.cardPaymentInstruction

    val cashPaymentInstruction : SingleLiveEvent<CashAddPaymentInstructionResponse>
        get() = checkoutObservable.cashPaymentInstruction

    /**
     * The backing field on the observable is spelled dEpositBankPaymentInsruction. A rename on
     * either side must keep this mapping in step.
     */
    val depositBankPaymentInstruction : SingleLiveEvent<BankDepositAddPaymentInstructionResponse>
        get() = checkoutObservable.dEpositBankPaymentInsruction

    val establishment : SingleLiveEvent<EstablishmentCommisions>
        get() = checkoutObservable.establishment

    val visaPaymentInstructionError : SingleLiveEvent<ErrorResponse>
        get() = checkoutObservable.visaPaymentInstructionError

    val visaPaymentInstruction : SingleLiveEvent<VisaPaymentInstructionDetail>
        get() = checkoutObservable.visaPaymentInstruction

    val deleteCard : SingleLiveEvent<DeleteCardDetail>
        get() = checkoutObservable.deleteCard

    val deleteCardError : SingleLiveEvent<ErrorResponse>
        get() = checkoutObservable.deleteCardError

    val deleteCardToken : SingleLiveEvent<DeleteCardTokenDetail>
        get() = checkoutObservable.deleteCardToken
    /**
     * The cart is a MutableLiveData rather than a SingleLiveEvent. The last cart response stays
     * stored, and LiveData replays it to each new observer when it starts observing.
     */
    val cart : MutableLiveData<ResponseCart>
        get() = checkoutObservable.cart

    val collaboratorError : MutableLiveData<ErrorResponse>
        get() = checkoutObservable.collaboratorError

    val cartError : SingleLiveEvent<ErrorResponse>
        get() = checkoutObservable.cartError

    val creditVeldedex : SingleLiveEvent<Boolean>
        get() = checkoutObservable.creditVeldedex

    val creditCalc : SingleLiveEvent<Credit>
        get() = checkoutObservable.creditCalc

    val preCheckoutError : MutableLiveData<DataError>
        get() = checkoutObservable.preCheckoutError

    val preCheckoutData : SingleLiveEvent<PreCheckoutResponse>
        get() = checkoutObservable.preCheckoutData

    val siteToStoreActive : SingleLiveEvent<Boolean>
        get() = checkoutObservable.siteToStoreActive

    val stores : SingleLiveEvent<Stores>
        get() = checkoutObservable.stores

    val inventorByUniqueId : SingleLiveEvent<InventorByUniqueId>
        get() = checkoutObservable.inventorByUniqueId

    val findOrderById : SingleLiveEvent<CardAddPaymentInstructionResponse>
        get() = checkoutObservable.findOrderById

    val visaCheckout : SingleLiveEvent<VisaCheckoutDetail>
        get() = checkoutObservable.visaCheckout

    val visaCheckoutError : SingleLiveEvent<ErrorResponse>
        get() = checkoutObservable.visaCheckoutError

    val checkout : SingleLiveEvent<CheckoutResponse>
        get() = checkoutObservable.checkout

    val paypalPaymentInstruction : SingleLiveEvent<PaypalPaymentInstructionData>
        get() = checkoutObservable.paypalPaymentInstruction

    val paypalPaymentInstructionError : SingleLiveEvent<ErrorResponse>
        get() = checkoutObservable.paypalPaymentInstructionError

    val metaSiteToStore : SingleLiveEvent<String>
        get() = checkoutObservable.metaSiteToStore

    val paypalInstructionRequest : SingleLiveEvent<PaypalInstructionDataResponse>
        get() = checkoutObservable.paypalInstructionRequest

    val tokenExpressCheckout : SingleLiveEvent<String>
        get() = checkoutObservable.tokenExpressCheckout

    val collaboratorOffer : MutableLiveData<ProductOffer>
        get() = checkoutObservable.collaboratorOffer

    val shortageIsActive : SingleLiveEvent<Boolean>
        get() = checkoutObservable.shortageIsActive

    val payPalActive : SingleLiveEvent<Boolean>
        get() = checkoutObservable.payPalActive

    val saveForLaterModifiedRows : SingleLiveEvent<SaveForLaterRequestData>
        get() = checkoutObservable.saveForLaterModifiedRows

    val saveForLaterList : MutableLiveData<List<SaveForLater>>
        get() = checkoutObservable.saveForLaterList

    val loginError : SingleLiveEvent<DataError>
        get() = checkoutObservable.loginError

    val productVeldedexClient : SingleLiveEvent<SaveForLaterRequestData>
        get() = checkoutObservable.productVeldedexClient

    /**
     * Each call* written as a single expression takes the observable method's return type. Because
     * these are plain functions that call straight through, none of the delegated observable
     * methods can be suspend functions.
     */
    fun callAddPaymentInstructionBanamex(body: BanamexAddPaymentInstructionRequest) = checkoutObservable.callAddPaymentInstructionBanamex(body)

    /**
     * The cash instruction takes a raw Map<String, String> instead of a request class, so the
     * compiler checks no key names or values.
     */
    fun callAddPaymentInstructionCash(body: Map<String, String>) = checkoutObservable.callAddPaymentInstructionCash(body)

    fun callAddPaymentInstructionBank(body: BankPaymentInstructionRequest) = checkoutObservable.callAddPaymentInstructionBank(body)

    fun callAddPaymentInstructionAMEXEmployee(body: AMEXEmployeeAddPaymentInstructionRequest) = checkoutObservable.callAddPaymentInstructionAMEXEmployee(body)

    fun callAddPaymentInstructionAMEXCreditVeldedex(body: AMEXCreditVeldedexAddPaymentInstructionRequest) = checkoutObservable.callAddPaymentInstructionAMEXCreditVeldedex(body)

    fun callAddPaymentInstructionEmployeeCredit(item: DataEmployeePaymentInstruction) = checkoutObservable.callAddPaymentInstructionEmployeeCredit(item)

    fun callDeleteCardToken(body: DeleteCardToken) = checkoutObservable.callDeleteCardToken(body)

    fun callDeleteCard(body: DeleteCard) = checkoutObservable.callDeleteCard(body)

    fun callCardList() = checkoutObservable.callCardList()

    fun callDepositCharges() = checkoutObservable.callDepositCharges()

    fun callGetDeliveryDate(dataGetDeliveryDate: DataGetDeliveryDate) = checkoutObservable.callGetDeliveryDate(dataGetDeliveryDate)

    fun callPreCheckout(item: DataPreCheckout) = checkoutObservable.callPreCheckout(item)

    fun callVisaCheckout(body: VisaCheckout) = checkoutObservable.callVisaCheckout(body)

    fun callVisaPaymentInstruction(body: VisaPaymentInstruction) = checkoutObservable.callVisaPaymentInstruction(body)

    fun callCart(body: RequestCart) = checkoutObservable.callCart(body)

    /**
     * The index is passed on untouched with both request objects. Its meaning is set by
     * CheckoutObservable.callCheckout.
     */
    fun callCheckout(
        checkoutRequest: CheckoutRequest, checkoutCardRequest: CheckoutCardRequest, index: Int
    ) = checkoutObservable.callCheckout(checkoutRequest, checkoutCardRequest, index)

    fun callInventorByUniqueId(body: InventorByUniqueIdRequest) = checkoutObservable.callInventorByUniqueId(body)

    fun callVeldedexCredit(body: RequestCreditVeldedex) = checkoutObservable.callVeldedexCredit(body)

    fun callCreditCalc(body: RequestCalculatePayment) = checkoutObservable.callCreditCalc(body)

    fun callFindOrderByID(body: FindOrderByIdRequest) = checkoutObservable.callFindOrderByID(body)

    /**
     * This overload, taking a PaypalInstructionRequest, calls callPaypalPaymentStructure. The one
     * taking DataPaypalPaymentInstruction further down calls the observable's
     * callPaypalPaymentInstruction. Kotlin picks between them by argument type, so passing the
     * wrong request type reaches a different observable method.
     */
    fun callPaypalPaymentInstruction(paypalInstructionRequest: PaypalInstructionRequest) = checkoutObservable
        .callPaypalPaymentStructure(paypalInstructionRequest)

    fun callTokenExpressCheckout(url: String) = checkoutObservable.callTokenExpressCheckout(url)

    /**
     * Launched in viewModelScope, which runs on the main dispatcher and is cancelled when this
     * ViewModel is cleared. The returned Job lets a caller join or cancel the query, and an
     * unfinished query stops if the screen's ViewModel goes away.
     */
    fun callQuerySaveForLater(clientNumber: String): Job {
        return viewModelScope.launch {
            checkoutObservable.callQuerySaveForLater(clientNumber)
        }
    }

    /**
     * Same pattern as callQuerySaveForLater: the delete runs as a coroutine tied to this
     * ViewModel's lifetime, and its Job is returned.
     */
    fun callQueryDeleteSaveForLater(saveForLater: SaveForLater) : Job {
        return viewModelScope.launch {
            checkoutObservable.callQueryDeleteSaveForLater(saveForLater)
        }
    }

    /**
     * The quantity update runs as a cancellable coroutine. callProductVeldedexClient below takes
     * the same request type but is called directly.
     */
    fun callUpdateSaveForLaterQuantity(body: SaveForLaterRequestData) : Job {
        return viewModelScope.launch {
            checkoutObservable.callUpdateSaveForLaterQuantity(body)
        }
    }

    /**
     * This call is not wrapped in launch, so the observable method it reaches is not a suspend
     * function, unlike the save-for-later calls around it.
     */
    fun callProductVeldedexClient(body: SaveForLaterRequestData) = checkoutObservable.callProductVeldedexClient(body)

    /**
     * The insert, like the other wrapped save-for-later calls, returns as soon as the coroutine is
     * launched; the caller must join the Job to wait for the insert to finish.
     */
    fun callInsertSaveForLater(saveForLater: SaveForLater) : Job {
        return viewModelScope.launch {
            checkoutObservable.callInsertSaveForLater(saveForLater)
        }
    }

    fun callReloginGuest() = checkoutObservable.callReloginGuest()

    fun callCollaboratorOffer(item: CollaboratorOfferRequest) = checkoutObservable.callCollaboratorOffer(item)

    fun callStores(body: DataStores) = checkoutObservable.callStores(body)

    fun callIsSiteToStoreActive() = checkoutObservable.callIsSiteToStoreActive()

    fun callUpdateCart(body: RequestUpdateCart) = checkoutObservable.callUpdateCart(body)

    fun callSaveSiteToStore(body: DataSaveSiteToStore) = checkoutObservable.callSaveSiteToStore(body)

    fun callShortageIsActive() = checkoutObservable.callShortageIsActive()

    fun callPayPalActive() = checkoutObservable.callPayPalActive()

    fun callUsablePaymentMethods(item: DataPaymentMethod) = checkoutObservable.callUsablePaymentMethods(item)

    /**
     * The Context may be null and is passed on unchanged to
     * CheckoutAnalytics.orderStartAppsflyerEvents.
     */
    fun callOrderStartAppsFlyer(context: Context?) {
        checkoutAnalytics.orderStartAppsflyerEvents(context)
    }

    /**
     * Uses LiveData.setValue, so it must be called on the main thread, and observers of store are
     * notified before it returns.
     */
    fun setSelectedStore(storesMembers: StoresMembers) {
        store.value = storesMembers
    }

    /**
     * The stored "cliente" preference is read and parsed with Gson on every access, with no
     * caching. Callers that read it several times pay for one parse per read. Null for a guest,
     * who has no stored client.
     */
    val userData :User? get() {
        // Read from the stored "cliente" preference, with "" as the default when nothing is
        // stored.
        val data :String = Helpers.getPrefe("cliente","")
        return Helpers.gson.fromJson(data, User::class.java)
    }

    /**
     * Publishes the count through the totalItemsCart event; the number is stored as given, with no
     * check for a negative value.
     */
    fun totalProductQuantity(quantity: Int) {
        totalItemsCart.value = quantity
    }

    /** Drops the CVV typed for a stored card. */
    fun onDismissCvv() {
        cvvCardList = ""
    }

    /**
     * Sets the confirmPurchase event to true.
     */
    fun onConfirmPurchase() {
        confirmPurchase.value = true
    }

    /** The PayPal order is confirmed through the same checkout request, typed by nTipoCheckout. */
    fun confirmPaypalPayment(orderId: String) {
        // Sets the same event as onConfirmPurchase, so an observer of confirmPurchase gets true
        // either way and cannot tell from the value which path fired it.
        confirmPurchase.value = true
    }

    /**
     * The chosen store's identifier is written to id, so closing the sheet is reported to
     * observers of id rather than through a separate event.
     */
    fun dismissBottomSheet(storeSelected: String) {
        id.value = storeSelected
    }

    /**
     * Called with a DataPaypalPaymentInstruction, unlike the overload above that takes a
     * PaypalInstructionRequest. Its result arrives through whichever holder the observable posts
     * to.
     */
    fun callPaypalPaymentInstruction(request: DataPaypalPaymentInstruction) {
        checkoutObservable.callPaypalPaymentInstruction(request)
    }

    /**
     * This function has the same name as the injected property. Inside it, errorLoginAnalytics
     * refers to the property, because a function cannot be named as a value without ::.
     */
    fun errorLoginAnalytics(
        navRoute: String,
        errorId: String,
        errorMessage: String,
        responseTime: String
    ) {
        // Calls the injected ErrorLoginAnalytics through its invoke operator, passing the four
        // strings by name exactly as received.
        errorLoginAnalytics.invoke(
            navRoute = navRoute,
            errorId = errorId,
            errorMessage = errorMessage,
            responseTime = responseTime
        )
    }
}
