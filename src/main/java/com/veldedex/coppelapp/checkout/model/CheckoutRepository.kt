/*
 * Declares the contract between checkout screens and whatever fetches checkout data. Each request
 * is started by a call method that returns nothing, and its outcome is published later through an
 * observable field, so callers must observe the matching field to see any result. Results and
 * failures arrive on separate fields, and failures are typed as either ErrorResponse or DataError
 * depending on the operation. Every result is carried by a MutableLiveData or SingleLiveEvent
 * holder rather than a return value. Only four save-for-later operations are suspend functions and
 * must be called from a coroutine.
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

/**
 * Fields are exposed as mutable holder types, so any holder of the repository can post values into
 * them; the interface itself does not limit writes to the implementation.
 */
interface CheckoutRepository {

    val payPalActive: SingleLiveEvent<Boolean>
    fun callPayPalActive()

    val paypalPaymentInstruction: SingleLiveEvent<PaypalPaymentInstructionData>
    val paypalPaymentInstructionError: SingleLiveEvent<ErrorResponse>
    fun callPaypalPaymentInstruction(data: DataPaypalPaymentInstruction)

    val paypalPaymentStructure: SingleLiveEvent<PaypalInstructionDataResponse>
    fun callPaypalPaymentStructure(request: PaypalInstructionRequest)

    val establishment: SingleLiveEvent<EstablishmentCommisions>
    fun callDepositCharges()

    val preCheckoutData: SingleLiveEvent<PreCheckoutResponse>
    /**
     * Unlike the SingleLiveEvent result above it, this error is a MutableLiveData, which keeps its
     * latest value and delivers it to any observer that subscribes later, so an old error can
     * reappear on a screen that observes again.
     */
    val preCheckoutError: MutableLiveData<DataError>
    fun callPreCheckout(data: DataPreCheckout)

    val deliveryDate: SingleLiveEvent<DeliveryDate>
    val deliveryDateError: MutableLiveData<DataError>
    fun callGetDeliveryDate(data: DataGetDeliveryDate)

    val saveSiteToStore: SingleLiveEvent<String>
    fun callSaveSiteToStore(data: DataSaveSiteToStore)


    val siteToStoreActive: SingleLiveEvent<Boolean>
    fun callIsSiteToStoreActive()

    val checkout: SingleLiveEvent<CheckoutResponse>
    /**
     * This is the only call that takes two request objects. The option parameter is a bare Int, so
     * its accepted values are fixed by implementations, not by the type.
     */
    fun callCheckout(checkoutRequest: CheckoutRequest, cardRequest: CheckoutCardRequest, option: Int)

    val findOrderById: SingleLiveEvent<CardAddPaymentInstructionResponse>
    fun callFindOrderByID(request: FindOrderByIdRequest)

    val visaCheckout: SingleLiveEvent<VisaCheckoutDetail>
    val visaCheckoutError: SingleLiveEvent<ErrorResponse>
    fun callVisaCheckout(visaCheckout: VisaCheckout)

    val creditVeldedex: SingleLiveEvent<Boolean>
    fun callVeldedexCredit(request: RequestCreditVeldedex)

    val creditCalc: SingleLiveEvent<Credit>
    fun callCreditCalc(request: RequestCalculatePayment)

    /**
     * Both fields are MutableLiveData, so the last payment-method list or error stays available to
     * observers that attach after callUsablePaymentMethods has finished.
     */
    val paymentsMethods: MutableLiveData<PaymentMethods>
    val paymentMethodsError: MutableLiveData<DataError>
    fun callUsablePaymentMethods(data: DataPaymentMethod)

    /**
     * No call method in this interface is paired with these two profile fields, so this contract
     * does not say what fills them.
     */
    val updateProfileDataError: MutableLiveData<DataError>
    val updateProfileData: MutableLiveData<Profile>

    val cart: SingleLiveEvent<ResponseCart>
    val cartError: SingleLiveEvent<ErrorResponse>
    fun callCart(request: RequestCart)

    val stores: SingleLiveEvent<Stores>
    fun callStores(data: DataStores)

    val cardPaymentInstruction: SingleLiveEvent<CardAddPaymentInstructionResponse>
    fun callVisaPaymentInstruction(request: VisaPaymentInstruction)

    /**
     * No call method here is named for bank deposits. This field is declared next to the cash
     * result and before callAddPaymentInstructionCash.
     */
    val dEpositBankPaymentInsruction: SingleLiveEvent<BankDepositAddPaymentInstructionResponse>
    val cashPaymentInstruction: SingleLiveEvent<CashAddPaymentInstructionResponse>
    /**
     * Unlike the other payment-instruction calls, this one takes an untyped String-to-String map,
     * so missing or misspelled keys are not caught at compile time.
     */
    fun callAddPaymentInstructionCash(params: Map<String, String>)

    val inventorByUniqueId: SingleLiveEvent<InventorByUniqueId>
    fun callInventorByUniqueId(request: InventorByUniqueIdRequest)

    val shortageIsActive: SingleLiveEvent<Boolean>
    fun callShortageIsActive()

    val cardList: SingleLiveEvent<CardListDetail>
    val cardListError: SingleLiveEvent<ErrorResponse>
    fun callCardList()

    val deleteCard: SingleLiveEvent<DeleteCardDetail>
    val deleteCardError: SingleLiveEvent<ErrorResponse>
    fun callDeleteCard(card: DeleteCard)

    val deleteCardToken: SingleLiveEvent<DeleteCardTokenDetail>
    fun callDeleteCardToken(token: DeleteCardToken)

    /**
     * callUpdateCart has no dedicated result field declared in this interface, so its outcome
     * cannot be observed through a field of its own here.
     */
    fun callUpdateCart(request: RequestUpdateCart)
    fun callEmptyCartCarousel(carousel: Carousel)
    val emptyCartCarousel: SingleLiveEvent<ProductEntry>
    /**
     * This is exposed as a function rather than a val, unlike every other observable here, so
     * whether each call returns the same event instance depends on the implementation.
     */
    fun errorEmptyCartCarousel(): SingleLiveEvent<ErrorResponse>

    /**
     * Employee-credit results use MutableLiveData for both success and DataError, so both outcomes
     * persist for observers that attach late.
     */
    val addPaymentInstructionEmployeeCredit: MutableLiveData<EmployeePaymentInstruction>
    val addPaymentInstructionEmployeeCreditError: MutableLiveData<DataError>
    fun callAddPaymentInstructionEmployeeCredit(data: DataEmployeePaymentInstruction)

    val collaboratorOffer: MutableLiveData<ProductOffer>
    /**
     * Offer failures are split across two fields of different types, an ErrorResponse event and a
     * DataError holder, and an observer that watches only one of them can miss failures reported
     * on the other.
     */
    val collaboratorError: SingleLiveEvent<ErrorResponse>
    val employeeOfferError: MutableLiveData<DataError>
    fun callCollaboratorOffer(request: CollaboratorOfferRequest)

    /**
     * None of these six calls has a result field declared beside it, unlike the call methods
     * above.
     */
    fun callAddPaymentInstructionAMEX(request: AMEXAddPaymentInstructionRequest)
    fun callReloginGuest()
    fun callAddPaymentInstructionAMEXEmployee(request: AMEXEmployeeAddPaymentInstructionRequest)
    fun callAddPaymentInstructionAMEXCreditVeldedex(request: AMEXCreditVeldedexAddPaymentInstructionRequest)
    fun callAddPaymentInstructionBank(request: BankPaymentInstructionRequest)
    fun callAddPaymentInstructionBanamex(request: BanamexAddPaymentInstructionRequest)

    /**
     * This is a general DataError channel, separate from the operation-specific error fields
     * above, and nothing in the interface ties it to one call.
     */
    val error: SingleLiveEvent<DataError>

    /**
     * Login and guest-login failures have their own channels, although callReloginGuest is the
     * only login-related call declared.
     */
    val loginError: SingleLiveEvent<DataError>
    val loginGuestError: SingleLiveEvent<DataError>

    /**
     * These suspend functions must run inside a coroutine. The query parameter is a raw String
     * whose format this signature does not define.
     */
    suspend fun callQuerySaveForLater(query: String)
    suspend fun callInsertSaveForLater(saveForLater: SaveForLater)
    suspend fun callQueryDeleteSaveForLater(saveForLater: SaveForLater)

    /**
     * As a MutableLiveData, the most recent list stays held for observers that attach later.
     */
    val saveForLaterList: MutableLiveData<List<SaveForLater>>

    /**
     * This field uses the same SaveForLaterRequestData type that callUpdateSaveForLaterQuantity
     * and callProductVeldedexClient accept.
     */
    val saveForLaterModifiedRows: SingleLiveEvent<SaveForLaterRequestData>
    suspend fun callUpdateSaveForLaterQuantity(data: SaveForLaterRequestData)

    /**
     * This call is not a suspend function, unlike the other save-for-later operations, and it
     * reports through productVeldedexClient.
     */
    fun callProductVeldedexClient(data: SaveForLaterRequestData)
    val productVeldedexClient: SingleLiveEvent<SaveForLaterRequestData>

    val visaPaymentInstruction: SingleLiveEvent<VisaPaymentInstructionDetail>
    val visaPaymentInstructionError: SingleLiveEvent<ErrorResponse>

    /**
     * The token is passed as a bare String and the result is also a String event, so nothing in
     * the types tells a token apart from other text.
     */
    fun callTokenExpressCheckout(token: String)
    val tokenExpressCheckout: SingleLiveEvent<String>
}
