/*
 * Gives checkout screens a single access point to checkout operations. Every member forwards
 * straight to a CheckoutRepository built by this class and adds no logic of its own. Methods named
 * call* start an operation, and many have a same-named LiveData property from which the outcome is
 * read instead of from the call. A caller therefore usually observes the property before invoking
 * the call. Properties are computed getters, so each read returns whatever object the repository
 * currently holds in that field. Only the save-for-later query, insert, update and delete methods
 * are suspend functions that need a coroutine; the others are ordinary calls.
 */
package com.veldedex.coppelapp.checkout.model

import androidx.lifecycle.MutableLiveData
import com.veldedex.coppelapp.checkout.model.cards.CardListDetail
import com.veldedex.coppelapp.checkout.model.cards.DeleteCard
import com.veldedex.coppelapp.checkout.model.cards.DeleteCardToken
import com.veldedex.coppelapp.checkout.model.cards.response.DeleteCardDetail
import com.veldedex.coppelapp.checkout.model.cards.response.DeleteCardTokenDetail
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
import com.veldedex.coppelapp.checkout.model.orderOverview.FindOrderByIdRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.AMEXAddPaymentInstructionRequest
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
import com.veldedex.coppelapp.checkout.model.visa.VisaCheckout
import com.veldedex.coppelapp.checkout.model.visa.VisaCheckoutDetail
import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstruction
import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstructionDetail
import com.veldedex.coppelapp.database.saveForLater.SaveForLater
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.Profile
import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent
import java.util.Observable

/**
 * Subclasses java.util.Observable, so it also carries that class's addObserver and notifyObservers
 * API. None of the members below call setChanged or notifyObservers; their results travel only
 * through the repository's LiveData fields.
 */
class CheckoutObservable : Observable() {

    /**
     * Built once per CheckoutObservable and never reassigned, so every forwarding member of one
     * instance reaches the same repository object. Two CheckoutObservable instances each construct
     * their own CheckoutRepositoryImpl.
     */
    private val checkoutRepository : CheckoutRepository = CheckoutRepositoryImpl()

    /**
     * Takes no input. Because the body is an expression, whatever the repository method returns is
     * handed back to the caller unchanged; the same holds for every call* method here.
     */
    fun callDepositCharges() = checkoutRepository.callDepositCharges()

    /**
     * Must be called from a coroutine or another suspend function, and it suspends for as long as
     * the repository call does.
     */
    suspend fun callUpdateSaveForLaterQuantity(data: SaveForLaterRequestData) =
        checkoutRepository.callUpdateSaveForLaterQuantity(data)

    suspend fun callInsertSaveForLater(saveForLater: SaveForLater) =
        checkoutRepository.callInsertSaveForLater(saveForLater)

    /**
     * The query text is passed through as-is, with no escaping or validation at this layer.
     */
    suspend fun callQuerySaveForLater(query: String) =
        checkoutRepository.callQuerySaveForLater(query)

    /**
     * As a MutableLiveData this keeps its latest value, so an observer attached after a load still
     * receives the last list that was posted.
     */
    val saveForLaterList: MutableLiveData<List<SaveForLater>>
        get() = checkoutRepository.saveForLaterList

    /**
     * Uses the same SaveForLaterRequestData type that callUpdateSaveForLaterQuantity takes as
     * input.
     */
    val saveForLaterModifiedRows: SingleLiveEvent<SaveForLaterRequestData>
        get() = checkoutRepository.saveForLaterModifiedRows

    suspend fun callQueryDeleteSaveForLater(query: SaveForLater) =
        checkoutRepository.callQueryDeleteSaveForLater(query)

    /**
     * The url is forwarded unchanged; the matching result is exposed as a String through
     * tokenExpressCheckout.
     */
    fun callTokenExpressCheckout(url: String) = checkoutRepository.callTokenExpressCheckout(url)

    val tokenExpressCheckout: SingleLiveEvent<String>
        get() = checkoutRepository.tokenExpressCheckout

    fun callVisaPaymentInstruction(body: VisaPaymentInstruction) =
        checkoutRepository.callVisaPaymentInstruction(body)

    val siteToStoreActive: SingleLiveEvent<Boolean>
        get() = checkoutRepository.siteToStoreActive

    fun callIsSiteToStoreActive() = checkoutRepository.callIsSiteToStoreActive()

    fun callSaveSiteToStore(body: DataSaveSiteToStore) =
        checkoutRepository.callSaveSiteToStore(body)

    /**
     * The name differs from its source: this reads the repository's saveSiteToStore field. Search
     * for that name when tracing where the value is posted.
     */
    val metaSiteToStore: SingleLiveEvent<String>
        get() = checkoutRepository.saveSiteToStore

    fun callStores(body: DataStores) = checkoutRepository.callStores(body)

    val stores: SingleLiveEvent<Stores>
        get() = checkoutRepository.stores

    /**
     * Named deliveryData here but backed by the repository field deliveryDate, which holds
     * DeliveryDate values.
     */
    val deliveryData: SingleLiveEvent<DeliveryDate>
        get() = checkoutRepository.deliveryDate

    fun callGetDeliveryDate(dataGetDeliveryDate: DataGetDeliveryDate) =
        checkoutRepository.callGetDeliveryDate(dataGetDeliveryDate)

    fun callAddPaymentInstructionBanamex(body: BanamexAddPaymentInstructionRequest) =
        checkoutRepository.callAddPaymentInstructionBanamex(body)

    fun callCardList() = checkoutRepository.callCardList()

    val cardList: SingleLiveEvent<CardListDetail>
        get() = checkoutRepository.cardList

    /**
     * Carries ErrorResponse, whereas error, paymentMethodsError and the other DataError fields use
     * a different type. Observers must match the type used by each flow.
     */
    val cardListError: SingleLiveEvent<ErrorResponse>
        get() = checkoutRepository.cardListError

    fun callFindOrderByID(body: FindOrderByIdRequest) =
        checkoutRepository.callFindOrderByID(body)

    /**
     * Shares its response type with cardPaymentInstruction but reads a different repository field.
     * Code that handles both must observe each property separately.
     */
    val findOrderById: SingleLiveEvent<CardAddPaymentInstructionResponse>
        get() = checkoutRepository.findOrderById

    val cardPaymentInstruction: SingleLiveEvent<CardAddPaymentInstructionResponse>
        get() = checkoutRepository.cardPaymentInstruction

    fun callDeleteCard(body: DeleteCard) = checkoutRepository.callDeleteCard(body)

    val deleteCard: SingleLiveEvent<DeleteCardDetail>
        get() = checkoutRepository.deleteCard

    fun callDeleteCardToken(body: DeleteCardToken) =
        checkoutRepository.callDeleteCardToken(body)

    val deleteCardToken: SingleLiveEvent<DeleteCardTokenDetail>
        get() = checkoutRepository.deleteCardToken

    val deleteCardError: SingleLiveEvent<ErrorResponse>
        get() = checkoutRepository.deleteCardError

    /**
     * Both the request and the published result use SaveForLaterRequestData.
     */
    fun callProductVeldedexClient(body: SaveForLaterRequestData) =
        checkoutRepository.callProductVeldedexClient(body)

    val productVeldedexClient: SingleLiveEvent<SaveForLaterRequestData>
        get() = checkoutRepository.productVeldedexClient

    fun callInventorByUniqueId(body: InventorByUniqueIdRequest) =
        checkoutRepository.callInventorByUniqueId(body)

    val inventorByUniqueId: SingleLiveEvent<InventorByUniqueId>
        get() = checkoutRepository.inventorByUniqueId

    fun callCart(body: RequestCart) = checkoutRepository.callCart(body)

    /**
     * A MutableLiveData rather than a SingleLiveEvent, so a newly attached observer is handed the
     * most recent cart right away. Failures arrive separately through cartError.
     */
    val cart: MutableLiveData<ResponseCart>
        get() = checkoutRepository.cart

    /**
     * Has no result property of its own in this class.
     */
    fun callUpdateCart(body: RequestUpdateCart) = checkoutRepository.callUpdateCart(body)

    /**
     * Takes an untyped string map instead of a request class, so the keys and values reach the
     * repository exactly as the caller builds them.
     */
    fun callAddPaymentInstructionCash(body: Map<String, String>) =
        checkoutRepository.callAddPaymentInstructionCash(body)

    val cashPaymentInstruction: SingleLiveEvent<CashAddPaymentInstructionResponse>
        get() = checkoutRepository.cashPaymentInstruction

    fun callAddPaymentInstructionBank(body: BankPaymentInstructionRequest) =
        checkoutRepository.callAddPaymentInstructionBank(body)

    /**
     * The property name is kept exactly as the repository spells it, because the getter must
     * reference that same identifier.
     */
    val dEpositBankPaymentInsruction: SingleLiveEvent<BankDepositAddPaymentInstructionResponse>
        get() = checkoutRepository.dEpositBankPaymentInsruction

    fun callAddPaymentInstructionEmployeeCredit(item: DataEmployeePaymentInstruction) =
        checkoutRepository.callAddPaymentInstructionEmployeeCredit(item)

    val addPaymentInstructionEmployeeCredit: MutableLiveData<EmployeePaymentInstruction>
        get() = checkoutRepository.addPaymentInstructionEmployeeCredit

    /**
     * Failures for the employee-credit instruction come through this DataError field rather than
     * through the shared error event.
     */
    val addPaymentInstructionEmployeeCreditError: MutableLiveData<DataError>
        get() = checkoutRepository.addPaymentInstructionEmployeeCreditError

    fun callCollaboratorOffer(item: CollaboratorOfferRequest) =
        checkoutRepository.callCollaboratorOffer(item)

    val collaboratorOffer: MutableLiveData<ProductOffer>
        get() = checkoutRepository.collaboratorOffer

    val collaboratorError: MutableLiveData<ErrorResponse>
        get() = checkoutRepository.collaboratorError

    fun callVeldedexCredit(body: RequestCreditVeldedex) =
        checkoutRepository.callVeldedexCredit(body)

    /**
     * Publishes only a Boolean, so observers learn whether the credit check passed but not why.
     */
    val creditVeldedex: SingleLiveEvent<Boolean>
        get() = checkoutRepository.creditVeldedex

    fun callCreditCalc(body: RequestCalculatePayment) =
        checkoutRepository.callCreditCalc(body)

    val creditCalc: SingleLiveEvent<Credit>
        get() = checkoutRepository.creditCalc

    /**
     * A general DataError channel read from the repository's error field; flows that lack a
     * dedicated error property may report here.
     */
    val error: SingleLiveEvent<DataError>
        get() = checkoutRepository.error

    val establishment: SingleLiveEvent<EstablishmentCommisions>
        get() = checkoutRepository.establishment

    fun callVisaCheckout(body: VisaCheckout) =
        checkoutRepository.callVisaCheckout(body)

    val visaCheckout: SingleLiveEvent<VisaCheckoutDetail>
        get() = checkoutRepository.visaCheckout

    val visaCheckoutError: SingleLiveEvent<ErrorResponse>
        get() = checkoutRepository.visaCheckoutError

    fun callUsablePaymentMethods(item: DataPaymentMethod) =
        checkoutRepository.callUsablePaymentMethods(item)

    val paymentsMethods: MutableLiveData<PaymentMethods>
        get() = checkoutRepository.paymentsMethods

    val paymentMethodsError: MutableLiveData<DataError>
        get() = checkoutRepository.paymentMethodsError

    /**
     * Both request objects and the integer flag are passed through unchanged. This layer gives the
     * flag no meaning and does not choose between the two requests.
     */
    fun callCheckout(
        checkoutRequest: CheckoutRequest,
        checkoutCardRequest: CheckoutCardRequest,
        flag: Int
    ) = checkoutRepository.callCheckout(checkoutRequest, checkoutCardRequest, flag)

    /**
     * The response type is CheckoutResponse; card and general checkout share this single property.
     */
    val checkout: SingleLiveEvent<CheckoutResponse>
        get() = checkoutRepository.checkout

    val visaPaymentInstruction: SingleLiveEvent<VisaPaymentInstructionDetail>
        get() = checkoutRepository.visaPaymentInstruction

    val visaPaymentInstructionError: SingleLiveEvent<ErrorResponse>
        get() = checkoutRepository.visaPaymentInstructionError

    /**
     * Guest-login and regular-login failures use separate DataError properties, so screens that
     * handle both must observe both.
     */
    val loginGuestError: SingleLiveEvent<DataError>
        get() = checkoutRepository.loginGuestError

    val loginError: SingleLiveEvent<DataError>
        get() = checkoutRepository.loginError

    val cartError: SingleLiveEvent<ErrorResponse>
        get() = checkoutRepository.cartError

    fun callAddPaymentInstructionAMEX(body: AMEXAddPaymentInstructionRequest) =
        checkoutRepository.callAddPaymentInstructionAMEX(body)

    /**
     * Each AMEX variant takes its own request type, and the three forwarders do not share a body
     * or any conversion step.
     */
    fun callAddPaymentInstructionAMEXCreditVeldedex(body: AMEXCreditVeldedexAddPaymentInstructionRequest) =
        checkoutRepository.callAddPaymentInstructionAMEXCreditVeldedex(body)

    fun callAddPaymentInstructionAMEXEmployee(body: AMEXEmployeeAddPaymentInstructionRequest) =
        checkoutRepository.callAddPaymentInstructionAMEXEmployee(body)

    fun callEmptyCartCarousel(body: Carousel) =
        checkoutRepository.callEmptyCartCarousel(body)

    val emptyCartCarousel: SingleLiveEvent<ProductEntry>
        get() = checkoutRepository.emptyCartCarousel

    /**
     * Takes no arguments and forwards directly. Its name suggests it signals a failure for the
     * empty-cart carousel rather than fetching data.
     */
    fun errorEmptyCartCarousel() = checkoutRepository.errorEmptyCartCarousel()

    fun callPayPalActive() = checkoutRepository.callPayPalActive()

    val payPalActive: SingleLiveEvent<Boolean>
        get() = checkoutRepository.payPalActive

    fun callShortageIsActive() = checkoutRepository.callShortageIsActive()

    val shortageIsActive: SingleLiveEvent<Boolean>
        get() = checkoutRepository.shortageIsActive

    fun callPaypalPaymentStructure(paypalInstructionRequest: PaypalInstructionRequest) =
        checkoutRepository.callPaypalPaymentStructure(paypalInstructionRequest)

    /**
     * Despite its name, this holds the response type PaypalInstructionDataResponse and is backed
     * by the repository field paypalPaymentStructure.
     */
    val paypalInstructionRequest: SingleLiveEvent<PaypalInstructionDataResponse>
        get() = checkoutRepository.paypalPaymentStructure


    fun callPaypalPaymentInstruction(request: DataPaypalPaymentInstruction) =
        checkoutRepository.callPaypalPaymentInstruction(request)

    val paypalPaymentInstruction: SingleLiveEvent<PaypalPaymentInstructionData>
        get() = checkoutRepository.paypalPaymentInstruction

    val paypalPaymentInstructionError: SingleLiveEvent<ErrorResponse>
        get() = checkoutRepository.paypalPaymentInstructionError


    /**
     * Takes no arguments; everything needed for the guest relogin comes from the repository side.
     */
    fun callReloginGuest() = checkoutRepository.callReloginGuest()

    val updateProfileData: MutableLiveData<Profile>
        get() = checkoutRepository.updateProfileData

    fun callPreCheckout(item: DataPreCheckout) = checkoutRepository.callPreCheckout(item)

    val preCheckoutData: SingleLiveEvent<PreCheckoutResponse>
        get() = checkoutRepository.preCheckoutData

    /**
     * Unlike preCheckoutData, this is a plain MutableLiveData, so the last pre-checkout error is
     * kept and replayed to any observer that attaches later.
     */
    val preCheckoutError: MutableLiveData<DataError>
        get() = checkoutRepository.preCheckoutError


}
