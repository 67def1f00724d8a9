/*
 * Builds the checkout data layer. Each call method gets a Retrofit client from an ApiAdapter,
 * using the session token stored in preferences or an empty token, and enqueues an asynchronous
 * request. The callback then publishes the parsed result, or an error, into a LiveData or
 * SingleLiveEvent that the interface exposes through getters. Several error getters return the
 * same dataError object, so failures of unrelated calls arrive on one stream. Counter fields bound
 * the automatic re-calls for pre-checkout, checkout, card instructions, token deletion and card
 * payment instructions, and are reset after a final outcome. The save-for-later methods are
 * suspend functions that work on a local DAO and republish the stored list.
 */
package com.veldedex.coppelapp.checkout.model

import lifecycle.SingleLiveEvent

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cards.CardListDetail
import com.veldedex.coppelapp.checkout.model.cards.CardListRequest
import com.veldedex.coppelapp.checkout.model.cards.DeleteCard
import com.veldedex.coppelapp.checkout.model.cards.DeleteCardToken
import com.veldedex.coppelapp.checkout.model.cards.response.CardListResponse
import com.veldedex.coppelapp.checkout.model.cards.response.DeleteCardDetail
import com.veldedex.coppelapp.checkout.model.cards.response.DeleteCardResponse
import com.veldedex.coppelapp.checkout.model.cards.response.DeleteCardTokenDetail
import com.veldedex.coppelapp.checkout.model.cards.response.DeleteCardTokenResponse
import com.veldedex.coppelapp.checkout.model.cart.InventorByUniqueId
import com.veldedex.coppelapp.checkout.model.cart.InventorByUniqueIdRequest
import com.veldedex.coppelapp.checkout.model.cart.InventorByUniqueIdResponse
import com.veldedex.coppelapp.checkout.model.cart.RequestCart
import com.veldedex.coppelapp.checkout.model.cart.RequestUpdateCart
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.cart.SaveForLaterRequestData
import com.veldedex.coppelapp.checkout.model.credit.Credit
import com.veldedex.coppelapp.checkout.model.credit.RequestCalculatePayment
import com.veldedex.coppelapp.checkout.model.credit.RequestCreditVeldedex
import com.veldedex.coppelapp.checkout.model.credit.response.CreditMeta
import com.veldedex.coppelapp.checkout.model.employee.CollaboratorOfferRequest
import com.veldedex.coppelapp.checkout.model.employee.DataEmployeePaymentInstruction
import com.veldedex.coppelapp.checkout.model.employee.EmployeePaymentInstruction
import com.veldedex.coppelapp.checkout.model.employee.ProductOffer
import com.veldedex.coppelapp.checkout.model.employee.response.CollaboratorOfferResponse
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
import com.veldedex.coppelapp.checkout.model.paymentMethods.CreditPaymentInstructionsResponse
import com.veldedex.coppelapp.checkout.model.paymentMethods.DataPaymentMethod
import com.veldedex.coppelapp.checkout.model.paymentMethods.EstablishmentCommisions
import com.veldedex.coppelapp.checkout.model.paymentMethods.PaymentMethods
import com.veldedex.coppelapp.checkout.model.paymentMethods.response.VisaPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.paypal.DataPaypalPaymentInstruction
import com.veldedex.coppelapp.checkout.model.paypal.PaypalInstructionDataResponse
import com.veldedex.coppelapp.checkout.model.paypal.PaypalInstructionRequest
import com.veldedex.coppelapp.checkout.model.paypal.PaypalInstructionResponse
import com.veldedex.coppelapp.checkout.model.paypal.PaypalPaymentInstructionData
import com.veldedex.coppelapp.checkout.model.paypal.PaypalPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.preCheckout.DataPreCheckout
import com.veldedex.coppelapp.checkout.model.preCheckout.PreCheckoutResponse
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.model.store.DataStores
import com.veldedex.coppelapp.checkout.model.store.Stores
import com.veldedex.coppelapp.checkout.model.visa.VisaCheckout
import com.veldedex.coppelapp.checkout.model.visa.VisaCheckoutDetail
import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstruction
import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstructionDetail
import com.veldedex.coppelapp.checkout.model.visa.response.VisaCheckoutResponse
import com.veldedex.coppelapp.commons.ReCaptchaUtils
import com.veldedex.coppelapp.database.cipher.DataBaseManagerVeldedex
import com.veldedex.coppelapp.database.saveForLater.SaveForLater
import com.veldedex.coppelapp.helpers.Constants
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.Profile
import com.veldedex.coppelapp.home.model.response.CarouselResponse
import com.veldedex.coppelapp.product.model.ProductDetail
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.ApiError
import com.veldedex.coppelapp.retrofit.ApiMeta
import com.veldedex.coppelapp.retrofit.ApiResponse
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.retrofit.Meta
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.LoginGuestResponse
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every stream and retry counter below belongs to one instance. Observers and call methods must
 * use the same repository object, or results and retry budgets will not line up.
 */
class CheckoutRepositoryImpl : CheckoutRepository {

    /**
     * Adapter for the cloud service base. Only callFindOrderByID builds its client from this
     * field. login, validateGuestPreCheckout and callReloginGuest each create their own ApiAdapter
     * with the same base instead.
     */
    private var serverUrl = ApiAdapter(
        "https://cloud.shop.example/app/api/v1/"
    )

    /**
     * Adapter for the commerce base that most call methods use. Each call asks it for a new client
     * and passes the token read from preferences at that moment. So a token stored by a guest
     * re-login is picked up by the next request built here.
     */
    private var commerceUrl = ApiAdapter(
        "https://commerce.shop.example/app/api/v1/"
    )
    /**
     * The application context from the Application singleton, not a screen context, is used for
     * string resources and for building clients. The repository therefore holds no reference to
     * any Activity.
     */
    internal val context = Application.getInstance().applicationContext
    /**
     * Receives the DeliveryDate built from a successful callGetDeliveryDate reply. Failures of
     * that call go to dataError, which deliveryDateError returns.
     */
    override val deliveryDate = SingleLiveEvent<DeliveryDate>()
    /**
     * Gate for the automatic re-login in validatePreCheckout and validateGuestPreCheckout, which
     * runs only while this is above zero. It is set back to 2 every time pre-checkout data is published.
     */
    private var loginTries = 1
    private val getProfileResponse = MutableLiveData<Profile>()
    /**
     * Shared error stream. deliveryDateError, employeeOfferError, paymentMethodsError, error,
     * addPaymentInstructionEmployeeCreditError, updateProfileDataError and preCheckoutError all
     * return this one object. An observer of any of them therefore also receives errors raised by
     * unrelated calls, and has to use the method label in DataError, where one is set, to tell
     * them apart.
     */
    val dataError = SingleLiveEvent<DataError>()
    val loginDataError = SingleLiveEvent<DataError>()
    /**
     * Receives the pre-checkout result. It may still carry server errors when no re-login is
     * attempted or the loginTries budget is spent, so observers must check its errors list rather
     * than treat every value as success.
     */
    override val preCheckoutData = SingleLiveEvent<PreCheckoutResponse>()
    /**
     * Filled by callUsablePaymentMethods on a 2xx reply with a body, and exposed as
     * paymentsMethods.
     */
    private val paymentMethods = MutableLiveData<PaymentMethods>()
    /**
     * Filled by callCreditCalc only when both the meta status and the response code are SUCCESS.
     * It is exposed as creditCalc.
     */
    private val calculate = SingleLiveEvent<Credit>()
    override val stores = SingleLiveEvent<Stores>()
    /**
     * Assigned by some call methods, while others shadow it with a local val. callVeldedexCredit
     * reads this field rather than setting it, so its error label is whichever string was last
     * written here.
     */
    var errorMethod: String = ""
    internal val preCheckOutMethod: Int = 3
    internal val callCartMethod: Int = 4
    /**
     * One retry budget shared by callAddPaymentInstructionBanamex and the three AMEX variants. A
     * value of 1 allows a single resend after a "404" reasonCode, and 0 means that resend has been
     * used. Every final outcome, including a network failure or a missing body, sets it back to 1.
     */
    private var addPaymentInstructionTries: Int = 1
    /**
     * Retries left for callCheckout when a reply has no body. It starts at 3 and is reset to 3
     * after success and after the final error, so a single checkout sends at most four requests.
     */
    private var checkoutTries: Int = 3
    /**
     * Receives the offer from callCollaboratorOffer, but only when both the meta status and the
     * response code are SUCCESS.
     */
    override val collaboratorOffer = MutableLiveData<ProductOffer>()
    override val collaboratorError = SingleLiveEvent<ErrorResponse>()

    private var employeePaymentInstruction = MutableLiveData<EmployeePaymentInstruction>()
    /**
     * Holds the meta status string of a callSaveSiteToStore reply that was not "ERROR". No parsed
     * body is stored here.
     */
    private val metaSaveSiteToStore = SingleLiveEvent<String>()
    /**
     * callUpdateCart writes the updated cart here. callCart hands this repository to
     * CallCartCallback, which receives that reply.
     */
    override val cart = SingleLiveEvent<ResponseCart>()
    override val cartError = SingleLiveEvent<ErrorResponse>()
    /**
     * Receives the commissions parsed by callDepositCharges whenever the reply's meta status is
     * not exactly "ERROR".
     */
    private val establishmentCommisions = SingleLiveEvent<EstablishmentCommisions>()
    private val bankDepositPaymentInstructionResponse =
        SingleLiveEvent<BankDepositAddPaymentInstructionResponse>()
    private val cashPaymentInstructionResponse = SingleLiveEvent<CashAddPaymentInstructionResponse>()
    private val cardPaymentInstructionResponse = SingleLiveEvent<CardAddPaymentInstructionResponse>()
    /**
     * Only ever set to true, when callVeldedexCredit succeeds with an empty errors list. Its
     * failures go to dataError and never publish false here.
     */
    private val creditVeldedexResponse = SingleLiveEvent<Boolean>()
    /**
     * Filled by callCheckout from the first reply that has a body. The checkout getter exposes it.
     */
    private val checkoutResponse = SingleLiveEvent<CheckoutResponse>()
    /**
     * Set by callIsSiteToStoreActive from the s2sMuebles flag, and exposed as siteToStoreActive.
     */
    private val isSiteToStoreActive = SingleLiveEvent<Boolean>()
    override val emptyCartCarousel = SingleLiveEvent<ProductEntry>()
    private val errorEmptyCartCarousel = SingleLiveEvent<ErrorResponse>()
    /**
     * Receives the inventory result of callInventorByUniqueId when the meta status is SUCCESS.
     * Other outcomes go to inventorByUniqueIdError.
     */
    override val inventorByUniqueId = SingleLiveEvent<InventorByUniqueId>()
    private val inventorByUniqueIdError = SingleLiveEvent<ErrorResponse>()
    /**
     * Set from the escasez flag by callShortageIsActive. Network failures and HTTP error statuses
     * publish false.
     */
    override val shortageIsActive = SingleLiveEvent<Boolean>()
    /**
     * Receives the card list from callCardList on a SUCCESS meta status.
     */
    override val cardList = SingleLiveEvent<CardListDetail>()
    private val cardDeleted = SingleLiveEvent<DeleteCardDetail>()
    /**
     * Counts the retries callDeleteCardToken has already made for the current deletion. It rises
     * to 2 at most and returns to 0 after a success or after the final error.
     */
    private var deleteTokenTries = 0
    private val tokenDeleted = SingleLiveEvent<DeleteCardTokenDetail>()
    override val visaCheckout = SingleLiveEvent<VisaCheckoutDetail>()
    /**
     * Counts the retries callVisaPaymentInstruction has already made. It follows the same 0 to 2
     * scheme as deleteTokenTries and is reset after success or the final error.
     */
    private var paymentInstructionTries = 0
    private val visaPayment = SingleLiveEvent<VisaPaymentInstructionDetail>()
    private val deleteCardTokenError = SingleLiveEvent<ErrorResponse>()
    private val visaPaymentError = SingleLiveEvent<ErrorResponse>()
    override val visaCheckoutError = SingleLiveEvent<ErrorResponse>()
    override val cardListError = SingleLiveEvent<ErrorResponse>()
    private val cardDeletedError = SingleLiveEvent<ErrorResponse>()
    /**
     * Receives the SaveForLaterRequestData passed to callUpdateSaveForLaterQuantity, with
     * modifiedRows set from the DAO result.
     */
    override val saveForLaterModifiedRows = SingleLiveEvent<SaveForLaterRequestData>()
    /**
     * Republished after every insert and delete, so it holds the stored rows for the client number
     * of the last change or query.
     */
    override val saveForLaterList = MutableLiveData<List<SaveForLater>>()
    /**
     * Exposed as productVeldedexClient. callProductVeldedexClient passes this repository, together
     * with the request, to ProductVeldedexClientCallback.
     */
    internal val saveForLaterRequestData = SingleLiveEvent<SaveForLaterRequestData>()
    private val loginGuestDataError = SingleLiveEvent<DataError>()
    /**
     * The DAO is taken once from DataBaseManagerVeldedex when the repository is created. Every
     * save-for-later method goes through it.
     */
    private var saveForLaterDao = DataBaseManagerVeldedex.saveForLaterDao
    private val paypalInstructionDataResponse = SingleLiveEvent<PaypalInstructionDataResponse>()
    /**
     * Receives the raw string body of callTokenExpressCheckout. An empty string is published on a
     * network failure or a non-2xx status, so observers can treat empty as no token.
     */
    override val tokenExpressCheckout = SingleLiveEvent<String>()
    /**
     * Set from the checkoutPaypal flag by callPayPalActive. Failures resolve to false rather than
     * to an error event.
     */
    private val paypalActive = SingleLiveEvent<Boolean>()
    private val paypalPaymentInstructionData = SingleLiveEvent<PaypalPaymentInstructionData>()
    private val errorPaypalPaymentInstruction = SingleLiveEvent<ErrorResponse>()

    /**
     * Read-only views: the getters that follow expose private streams under the names the
     * interface declares.
     */
    override val payPalActive: SingleLiveEvent<Boolean>
        get() = paypalActive

    override val cardPaymentInstruction: SingleLiveEvent<CardAddPaymentInstructionResponse>
        get() = cardPaymentInstructionResponse

    override val cashPaymentInstruction: SingleLiveEvent<CashAddPaymentInstructionResponse>
        get() = cashPaymentInstructionResponse

    override val checkout: SingleLiveEvent<CheckoutResponse>
        get() = checkoutResponse

    /**
     * Posts body to the delivery-date endpoint with the stored session token. Only a status below
     * 300 that comes with a body counts as success. Its data is wrapped in ApiResponse and then in
     * DeliveryDate before being published.
     */
    override fun callGetDeliveryDate(
        body: DataGetDeliveryDate
    ) {
        // Written to the shared field rather than a local. A method that reads errorMethod later,
        // such as callVeldedexCredit, will see this label until another method overwrites it.
        errorMethod = context.getString(R.string.callGetDeliveryDateError)
        val client =
            commerceUrl.getVeldedexClientService(
                context,
                Helpers.getPrefe("token_inicio_sesion", "")
            )
        val call = client.getDeliveryDate(body)

        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // assign LiveData values directly through value.
        call.enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                // Reached only when no HTTP response arrived at all. The throwable's message, or
                // "Error" when it has none, becomes the error text.
                dataError.value =
                    DataError(
                        t.message
                            ?: "Error", "-2"
                    )
            }

            override fun onResponse(
                call: Call<ApiBody>, response: Response<ApiBody>
            ) {
                // A status of 300 or above, or a reply below 300 with no body, goes to the else
                // branch and is published as a generic error.
                if (response.code() < 300 && response.body() != null) {
                    response.body()?.apply {
                        val apiResponse = ApiResponse(this.data)
                        val response = DeliveryDate(apiResponse.response)
                        deliveryDate.value = response
                    }
                } else {
                    dataError.value =
                        DataError(
                            ""
                            ,
                            "Error",
                            "-2"
                        )
                }
            }
        })
    }

    override val deliveryDateError: MutableLiveData<DataError>
        get() = dataError

    override val creditCalc: SingleLiveEvent<Credit>
        get() = calculate

    /**
     * On network failure the error is published to dataError.
     */
    override fun callCreditCalc(body: RequestCalculatePayment) {
        // A local val shadows the errorMethod field, so this label stays inside the callbacks
        // below and does not leak into callVeldedexCredit.
        val errorMethod = context.getString(R.string.callCreditCalc)
        val client =
            commerceUrl.getVeldedexClientService(
                context,
                Helpers.getPrefe("token_inicio_sesion")
            )
        // The reply type is CreditMeta, read directly, not the ApiBody wrapper that most calls
        // unwrap through ApiResponse.
        val call = client.getCalculteDownPayment(body)
        call.enqueue(object : Callback<CreditMeta> {
            override fun onFailure(call: Call<CreditMeta>, t: Throwable) {
                t.stackTrace
                dataError.value = DataError(errorMethod, t.message ?: "Error", API_ERROR)
            }

            override fun onResponse(call: Call<CreditMeta>, response: Response<CreditMeta>) {
                // Success needs three checks in order: a status below 300 with a body, meta.status
                // "SUCCESS", and data.response.code "SUCCESS". Failing either of the first two
                // publishes the generic getMessageError. Only a failed response code passes the
                // server's own text on.
                if (response.code() < 300 && response.body() != null) {
                    response.body()?.apply {
                        if (this.meta.status == "SUCCESS") {
                            if (this.data.response.code == "SUCCESS") {
                                // The message sits on the response, not on the credit data, so it
                                // is copied onto the Credit object before publishing. Observers of
                                // creditCalc read it there.
                                this.data.response.creditData.credit.message =
                                    this.data.response.message
                                calculate.value = this.data.response.creditData.credit
                            } else {
                                // A non-empty userMessage is used as the error text. Otherwise the
                                // response message is used: with userMessage "" and message "X",
                                // the error text is "X". The server errorCode is passed through
                                // unchanged.
                                val userMessage = this.data.response.userMessage
                                dataError.value =
                                    DataError(
                                        errorMethod,
                                        userMessage.ifEmpty { this.data.response.message },
                                        this.data.response.errorCode
                                    )
                            }
                        } else {
                            dataError.value = getMessageError()
                        }
                    }
                } else {
                    dataError.value = getMessageError()
                }
            }
        })
    }

    override val establishment: SingleLiveEvent<EstablishmentCommisions>
        get() = establishmentCommisions

    /**
     * Fetches deposit charges with an empty token, so no session is sent. The HTTP status is not
     * checked: any reply with a body is read, and its meta status decides between error and
     * result.
     */
    override fun callDepositCharges() {
        val errorMethod = context.getString(
            R.string.callDepositChargesError
        )
        val client =
            commerceUrl.getVeldedexClientService(context, "")
        val call = client.getDepositCharges()
        call.enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        errorMethod,
                        t.message ?: "Error", API_ERROR
                    )
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                // A null body, which is what any HTTP error status produces, publishes nothing to
                // either stream.
                if (response.body() != null) {
                    response.body()?.apply {
                        val apiResponse = ApiResponse(this.data)
                        val meta = ApiMeta(this.meta)
                        // contentEquals compares the characters exactly. Only an uppercase "ERROR"
                        // takes this branch, and any other status text is treated as success.
                        if (meta.status.contentEquals("ERROR")) {
                            // The same data is wrapped again, and ApiError reads userMessage and
                            // errorCode from its response for the user-facing error.
                            val apiResponseError = ApiResponse(this.data)
                            val apiError = ApiError(apiResponseError.response)
                            dataError.value =
                                DataError(
                                    errorMethod,
                                    apiError.userMessage, apiError.errorCode
                                )
                        } else {
                            establishmentCommisions.value = EstablishmentCommisions(apiResponse.response)
                        }
                    }
                }

            }
        })
    }

    /**
     * Runs the pre-checkout and, from the first reported error only, decides whether to
     * re-authenticate and send it again. The same item can come back here through
     * validateGuestPreCheckout, or after login, and loginTries bounds how often that can happen.
     */
    override fun callPreCheckout(item: DataPreCheckout) {
        // Sets the shared label. The guest-login failure in validateGuestPreCheckout reports it,
        // unless login or another field-writing method replaces it first.
        errorMethod = context.getString(R.string.callPreCheckoutError)

        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.preCheckout(item).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        t.message
                            ?: "Error", "-2"
                    )
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                // A null body publishes nothing and leaves loginTries as it was.
                response.body()?.apply {
                    val apiResponse = ApiResponse(this.data)
                    val preCheckoutResponse = PreCheckoutResponse(apiResponse.response)
                    if (preCheckoutResponse.errors.isNotEmpty()) {
                        // The guest-or-user choice comes from the "bInvitado" preference at the
                        // time the reply arrives, not at the time the request was sent.
                        if (Helpers.getPrefeBool("bInvitado", false)) {
                            // Only the first error is examined.
                            validateGuestPreCheckout(
                                preCheckoutResponse.errors[0].errorCode,
                                preCheckoutResponse.errors[0].errorMessage,
                                item, preCheckoutResponse
                            )
                        } else {
                            validatePreCheckout(
                                preCheckoutResponse.errors[0].errorCode,
                                preCheckoutResponse.errors[0].errorMessage,
                                item, preCheckoutResponse
                            )
                        }
                    } else {
                        // Publishing sets the budget to 2. On first use the field starts at 1, so
                        // only one re-login happens. After any publish, two session errors in a
                        // row each trigger a re-login, and the third reply is published with its
                        // errors. Trace: 2 becomes 1 and logs in again, 1 becomes 0 and logs in
                        // again, then at 0 the reply is published and the budget is restored to 2.
                        preCheckoutData.value = preCheckoutResponse
                        loginTries = 2
                    }
                }
            }
        })
    }

    /**
     * A reCAPTCHA token is fetched first. LoginTokenHandler then receives the pending pre-checkout
     * body and an empty RequestCart so the flow can continue after login.
     */
    private fun login(checkout: DataPreCheckout, cart: RequestCart) {
        // Overwrites the shared errorMethod label before the token request starts, so errors
        // reported later from the field carry the login label.
        errorMethod = context.getString(R.string.callLogin)
        // The client carries the token still stored in preferences, which is the one the server
        // just rejected.
        val client = ApiAdapter("https://cloud.shop.example/app/api/v1/")
            .getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        // The handler gets this repository, the pending pre-checkout and the cart body, so it can
        // carry the flow on once the token arrives.
        ReCaptchaUtils.getTokenDataForNonSuspendFun(
            LoginTokenHandler(client, this, checkout, cart)
        )
    }

    // Clears the logged-in user's preferences and stores the guest session token
    fun setUserPreferences(token: String) {
        // Keys are cleared first and the guest values written afterwards. That order keeps the new
        // token and flags even if any of their keys appear in the logout list.
        for (preference in Constants.getPrefeLogout()) {
            Helpers.cleanPrefe(preference)
        }
        Helpers.setPrefeBool("isLogged", false)
        Helpers.setPrefeBool("bInvitado", true)
        Helpers.setPrefe("token_inicio_sesion", token)
        Helpers.setPrefeBool("bMostrarMensajePrestamo", false)
        Helpers.setPrefeBool("prestamo", false)
        // getCart and getCart_cache are set to "-1" rather than removed. callUpdateCart later
        // stores the serialized cart JSON under getCart.
        Helpers.setPrefe("getCart", "-1")
        Helpers.setPrefe("getCart_cache", "-1")
        // The stored password is overwritten with an empty string in secure preferences, not just
        // in plain preferences.
        Helpers.setSecurePrefe("userPassword", "")
    }

    // A guest whose token was rejected gets a new guest session and repeats the pre-checkout
    private fun validateGuestPreCheckout(
        errorCode: String,
        errorMessage: String, preCheckoutBody: DataPreCheckout,
        response: PreCheckoutResponse
    ) {
        // contains("token") here is case-sensitive, unlike the checks in validatePreCheckout. With
        // loginTries 1, the message "Invalid token" takes this branch, while "Invalid Token"
        // qualifies only when errorCode is "-6".
        if ((errorMessage.contains("token") || errorCode == "-6") && loginTries > 0) {
            // Decremented before the request is sent, so the callPreCheckout that follows already
            // sees the reduced budget.
            loginTries--
            val client = ApiAdapter("https://cloud.shop.example/app/api/v1/").getVeldedexClientService(
                context, Helpers.getPrefe("token_inicio_sesion", "")
            )
            // loginGuest is sent with the current token and a LoginGuestRequest built from an
            // empty string. The token in the reply is stored in preferences, where callPreCheckout
            // reads it when it builds its client.
            client.loginGuest(LoginGuestRequest("")).enqueue(object :
                Callback<LoginGuestResponse> {
                override fun onResponse(
                    call: Call<LoginGuestResponse>, response: Response<LoginGuestResponse>
                ) {
                    response.body()?.apply {
                        Helpers.setPrefe("token_inicio_sesion", this.data.response.token)
                    }
                    // Runs after any HTTP response, even when the body is null and the token was
                    // not replaced. A network failure publishes the error and ends the flow.
                    callPreCheckout(preCheckoutBody)
                }

                override fun onFailure(call: Call<LoginGuestResponse>, t: Throwable) {
                    // errorMethod is the shared field, read at failure time. It holds the label
                    // callPreCheckout set unless another method overwrote it in the meantime.
                    dataError.value = DataError(errorMethod, t.message ?: "Error", API_ERROR)
                    // Restoring the budget on failure means the next pre-checkout starts with two
                    // re-login attempts again.
                    loginTries = 2
                }
            })
        } else {
            // Either the error is not a token error or the budget is used up. The reply is
            // published with its errors still attached for the observer to handle.
            preCheckoutData.value = response
            loginTries = 2
        }
    }

    // Session errors of a logged-in user trigger a new login
    private fun validatePreCheckout(
        errorCode: String,
        errorMessage: String,
        checkout: DataPreCheckout,
        response: PreCheckoutResponse
    ) {
        // Both message checks ignore case, so "Invalid Cookie" or "used by ANOTHER USER" qualify.
        // An errorCode of "-6" qualifies whatever the message says.
        if ((errorMessage.contains("invalid cookie", true) || errorMessage.contains(
                "another user",
                true
            ) || errorCode == "-6") && loginTries > 0
        ) {
            // The re-login gets an empty RequestCart because only the pre-checkout is waiting
            // here, not a cart request.
            loginTries--
            login(checkout, RequestCart())
        } else {
            preCheckoutData.value = response
            loginTries = 2
        }
    }

    override val updateProfileData: MutableLiveData<Profile>
        get() = getProfileResponse

    /**
     * Sends the checkout chosen by checkoutType through getCheckoutCall. The whole request is
     * repeated while replies come back without a body and checkoutTries allows it.
     */
    override fun callCheckout(
        checkoutRequest: CheckoutRequest, checkoutCardRequest: CheckoutCardRequest, checkoutType: Int
    ) {
        val errorMethod = context.getString(R.string.callCheckout)
        // A new Call is built for every attempt. A Retrofit Call can be executed only once, so a
        // retry cannot reuse the previous one.
        getCheckoutCall(checkoutRequest, checkoutCardRequest, checkoutType).enqueue(object :
            Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        errorMethod,
                        t.message ?: "Error",
                        API_ERROR
                    )
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                // body() is null for any HTTP error status, so error statuses are retried here in
                // the same way as empty 2xx replies.
                val body = response.body()
                if (body != null) {
                    // Reset on success so that the next checkout starts with all three retries.
                    checkoutResponse.value = CheckoutResponse(ApiResponse(body.data).response)
                    checkoutTries = 3
                } else if (checkoutTries > 0) {
                    checkoutTries--
                    callCheckout(checkoutRequest, checkoutCardRequest, checkoutType)
                } else {
                    dataError.value =
                        DataError(
                            errorMethod, "error",
                            API_ERROR
                        )
                    checkoutTries = 3
                }
            }
        })
    }

    override val employeeOfferError: MutableLiveData<DataError>
        get() = dataError

    /**
     * Requests stores with an empty token. StoresCallback receives the literal "errorCode", this
     * repository and the label, and handles the reply.
     */
    override fun callStores(body: DataStores) {
        val errorMethod = context.getString(R.string.callStoresError)
        val client = commerceUrl.getVeldedexClientService(context, "")
        val call = client.getStore(body)
        call.enqueue(StoresCallback("errorCode", this, errorMethod))
    }

    /**
     * Fetches the usable payment methods for item with the session token. A 2xx reply with a body
     * is wrapped through ApiResponse into PaymentMethods.
     */
    override fun callUsablePaymentMethods(item: DataPaymentMethod) {
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.getUsablePaymentInfo(item).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        t.message
                            ?: "Error", "-2"
                    )
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                if (response.code() < 300 && response.body() != null) {
                    response.body()?.apply {
                        paymentMethods.value =
                            PaymentMethods(
                                ApiResponse(this.data).response
                            )
                    }
                } else {
                    // When there is no body, the HTTP reason phrase is used as the message. The
                    // error code is the numeric status as text, for example "500".
                    val errorMessage = response.body()?.toString() ?: response.message()
                    val errorCode = response.code().toString()
                    // The method label is a literal string here, not a string resource like the
                    // other calls use.
                    dataError.value = DataError("callUsablePaymentMethods",errorMessage,errorCode)
                }
            }
        })
    }

    override val paymentsMethods: MutableLiveData<PaymentMethods>
        get() = paymentMethods

    override val paymentMethodsError: MutableLiveData<DataError>
        get() = dataError

    /**
     * Sends the string map unchanged. The HTTP status is not checked: any reply with a body is
     * parsed as a cash instruction, and only a missing body becomes an error.
     */
    override fun callAddPaymentInstructionCash(body: Map<String, String>) {
        val errorMethod = context.getString(R.string.callAddPaymentInstructionCash)
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.getAddPaymentInstructionCash(body).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        errorMethod,
                        t.message ?: "Error",
                        API_ERROR
                    )
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                // Any reply with a body is accepted as the result, whatever its status fields say.
                // Observers of cashPaymentInstruction have to inspect the content themselves.
                if (response.body() != null) {
                    response.body()?.apply {
                        val apiResponse = ApiResponse(this.data)
                        val addPaymentInstructionResponse =
                            CashAddPaymentInstructionResponse(
                                apiResponse.response
                            )
                        cashPaymentInstructionResponse.value = addPaymentInstructionResponse
                    }
                } else {
                    dataError.value = DataError(errorMethod, "error", API_ERROR)
                }

            }
        })
    }

    /**
     * Adds a bank-deposit payment instruction. Like the cash variant, it accepts any reply with a
     * body and reports only a missing body as an error.
     */
    override fun callAddPaymentInstructionBank(body: BankPaymentInstructionRequest) {
        val errorMethod = context.getString(R.string.callAddPaymentInstructionBank)
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.getAddPaymentInsrtuctionBank(body).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        errorMethod,
                        t.message ?: "Error",
                        API_ERROR
                    )
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                if (response.body() != null) {
                    response.body()?.apply {
                        val apiResponse = ApiResponse(this.data)
                        val addPaymentInstructionBankResponse =
                            BankDepositAddPaymentInstructionResponse(
                                apiResponse.response
                            )
                        // Exposed through dEpositBankPaymentInsruction. The HTTP error path goes
                        // to the shared dataError instead.
                        bankDepositPaymentInstructionResponse.value =
                            addPaymentInstructionBankResponse
                    }
                } else {
                    dataError.value = DataError(errorMethod, "error", API_ERROR)
                }

            }
        })
    }

    override val dEpositBankPaymentInsruction: SingleLiveEvent<BankDepositAddPaymentInstructionResponse>
        get() = bankDepositPaymentInstructionResponse

    /**
     * Adds a card payment instruction through postAddPaymentInstructionBanamex. The result goes to
     * cardPaymentInstructionResponse, the same stream that the three AMEX variants and
     * callFindOrderByID fill, so observers cannot tell which call produced a value.
     */
    override fun callAddPaymentInstructionBanamex(body: BanamexAddPaymentInstructionRequest) {
        val errorMethod = context.getString(R.string.callAddPaymentInstructionBanamex)
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.postAddPaymentInstructionBanamex(body).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        errorMethod,
                        t.message
                            ?: "Error", API_ERROR
                    )
                // Resetting on failure stops a used-up retry from carrying over into the next
                // add-instruction call.
                addPaymentInstructionTries = 1
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                response.body()?.apply {
                    val apiResponse = ApiResponse(this.data)
                    val addPaymentInstructionResponse = CardAddPaymentInstructionResponse(
                        apiResponse.response
                    )
                    // An empty reasonCode is published as the result. Any other reasonCode, apart
                    // from a first "404", is published as well, so observers have to read
                    // reasonCode to spot a decline.
                    if (!addPaymentInstructionResponse.reasonCode.isEmpty()) {
                        // A first 404 is retried once
                        if (addPaymentInstructionResponse.reasonCode == "404" && addPaymentInstructionTries == 1) {
                            // Trace: a first reply with "404" and tries at 1 sets tries to 0 and
                            // resends. A second "404" finds 0, so tries goes back to 1 and that
                            // reply is published.
                            addPaymentInstructionTries--
                            callAddPaymentInstructionBanamex(body)
                        } else {
                            addPaymentInstructionTries = 1
                            cardPaymentInstructionResponse.value =
                                addPaymentInstructionResponse
                        }
                    } else {
                        addPaymentInstructionTries = 1
                        cardPaymentInstructionResponse.value =
                            addPaymentInstructionResponse
                    }
                } ?: run {
                    // Runs only when body() is null, which covers every HTTP error status.
                    addPaymentInstructionTries = 1
                    dataError.value = DataError(errorMethod, "error", API_ERROR)
                }
            }

        })
    }

    override val error: SingleLiveEvent<DataError>
        get() = dataError

    override val loginError: SingleLiveEvent<DataError>
        get() = loginDataError

    override val addPaymentInstructionEmployeeCredit: MutableLiveData<EmployeePaymentInstruction>
        get() = employeePaymentInstruction

    override val addPaymentInstructionEmployeeCreditError: MutableLiveData<DataError>
        get() = dataError

    /**
     * Sets the shared errorMethod field instead of a local, so this label can later appear in
     * callVeldedexCredit errors.
     */
    override fun callAddPaymentInstructionEmployeeCredit(body: DataEmployeePaymentInstruction) {
        errorMethod = context.getString(R.string.callAddPaymentInstructionEmployeeCreditError)
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        // The body goes to addPaymentInstructionEmployeeCredit with the session token. A
        // successful reply is wrapped into EmployeePaymentInstruction.
        client.addPaymentInstructionEmployeeCredit(body).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        t.message
                            ?: "Error", "-2"
                    )
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                // isSuccessful means a 2xx status. Anything else, or an empty body, is reported
                // with code "502", whatever the real status was.
                if (response.isSuccessful && response.body() != null) {
                    response.body()?.apply {
                        val apiResponse = ApiResponse(this.data)
                        employeePaymentInstruction.value =
                            EmployeePaymentInstruction(apiResponse.response)
                        employeePaymentInstruction = MutableLiveData()
                    }
                } else {
                    dataError.value =
                        DataError(
                            errorMethod,
                            "Error", "502"
                        )
                }
            }
        })
    }

    /**
     * Follows the same flow as callAddPaymentInstructionBanamex against
     * postAddPaymentInstructionAMEX. It shares the one-retry budget for a "404" reasonCode, so a
     * retry used here is not available to another variant running at the same time.
     */
    override fun callAddPaymentInstructionAMEX(body: AMEXAddPaymentInstructionRequest) {
        val errorMethod = context.getString(R.string.callAddPaymentInstructionAmex)
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.postAddPaymentInstructionAMEX(body).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        errorMethod,
                        t.message
                            ?: "Error", API_ERROR
                    )
                addPaymentInstructionTries = 1
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                response.body()?.apply {
                    val apiResponse = ApiResponse(this.data)
                    val addPaymentInstructionResponse = CardAddPaymentInstructionResponse(
                        apiResponse.response
                    )
                    // A non-empty reasonCode is either retried once, for a first "404", or
                    // published as it stands. An empty reasonCode is published directly.
                    if (addPaymentInstructionResponse.reasonCode.isNotEmpty()) {
                        // A first 404 is retried once
                        if (addPaymentInstructionResponse.reasonCode == "404" && addPaymentInstructionTries == 1) {
                            addPaymentInstructionTries--
                            callAddPaymentInstructionAMEX(body)
                        } else {
                            addPaymentInstructionTries = 1
                            cardPaymentInstructionResponse.value =
                                addPaymentInstructionResponse
                        }

                    } else {
                        addPaymentInstructionTries = 1
                        cardPaymentInstructionResponse.value =
                            addPaymentInstructionResponse
                    }
                } ?: run {
                    addPaymentInstructionTries = 1
                    dataError.value = DataError(errorMethod, "error", API_ERROR)
                }
            }

        })
    }

    /**
     * Uses the same add-instruction flow and shared 404 retry budget, against
     * postAddPaymentInstructionAMEXCreditVeldedex, and publishes into the shared card-instruction
     * stream.
     */
    override fun callAddPaymentInstructionAMEXCreditVeldedex(body: AMEXCreditVeldedexAddPaymentInstructionRequest) {
        val errorMethod = context.getString(R.string.callAddPaymentInstructionAmexCreditVeldedex)
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.postAddPaymentInstructionAMEXCreditVeldedex(body).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        errorMethod,
                        t.message
                            ?: "Error", API_ERROR
                    )
                addPaymentInstructionTries = 1
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                response.body()?.apply {
                    val apiResponse = ApiResponse(this.data)
                    val addPaymentInstructionResponse = CardAddPaymentInstructionResponse(
                        apiResponse.response
                    )
                    if (addPaymentInstructionResponse.reasonCode.isNotEmpty()) {
                        // A first 404 is retried once
                        if (addPaymentInstructionResponse.reasonCode == "404" && addPaymentInstructionTries == 1) {
                            addPaymentInstructionTries--
                            callAddPaymentInstructionAMEXCreditVeldedex(body)
                        } else {
                            addPaymentInstructionTries = 1
                            cardPaymentInstructionResponse.value =
                                addPaymentInstructionResponse
                        }
                    } else {
                        addPaymentInstructionTries = 1
                        cardPaymentInstructionResponse.value =
                            addPaymentInstructionResponse
                    }
                } ?: run {
                    addPaymentInstructionTries = 1
                    dataError.value = DataError(errorMethod, "error", API_ERROR)
                }
            }
        })
    }

    /**
     * Uses the same add-instruction flow again, against postAddPaymentInstructionAMEXEmployee,
     * with the shared retry budget and the same result and error streams.
     */
    override fun callAddPaymentInstructionAMEXEmployee(body: AMEXEmployeeAddPaymentInstructionRequest) {
        val errorMethod = context.getString(R.string.callAddPaymentInstructionAmexEmployee)
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.postAddPaymentInstructionAMEXEmployee(body).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        errorMethod,
                        t.message
                            ?: "Error", API_ERROR
                    )
                addPaymentInstructionTries = 1
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                response.body()?.apply {
                    val apiResponse = ApiResponse(this.data)
                    val addPaymentInstructionResponse = CardAddPaymentInstructionResponse(
                        apiResponse.response
                    )
                    if (addPaymentInstructionResponse.reasonCode.isNotEmpty()) {
                        // A first 404 is retried once
                        if (addPaymentInstructionResponse.reasonCode == "404" && addPaymentInstructionTries == 1) {
                            addPaymentInstructionTries--
                            callAddPaymentInstructionAMEXEmployee(body)
                        } else {
                            addPaymentInstructionTries = 1
                            cardPaymentInstructionResponse.value =
                                addPaymentInstructionResponse
                        }
                    } else {
                        addPaymentInstructionTries = 1
                        cardPaymentInstructionResponse.value =
                            addPaymentInstructionResponse
                    }
                } ?: run {
                    addPaymentInstructionTries = 1
                    dataError.value = DataError(errorMethod, "error", API_ERROR)
                }
            }
        })
    }

    /**
     * Returns the same object as cardPaymentInstruction, so these two getters are two names for
     * one stream.
     */
    override val findOrderById: SingleLiveEvent<CardAddPaymentInstructionResponse>
        get() = cardPaymentInstructionResponse

    /**
     * The only call built from serverUrl. The order it finds is wrapped as
     * CardAddPaymentInstructionResponse and published on the shared card-instruction stream, so
     * observers of cardPaymentInstruction also receive order lookups, and the reverse.
     */
    override fun callFindOrderByID(body: FindOrderByIdRequest) {
        val errorMethod = context.getString(R.string.callFindOrderById)
        val client =
            serverUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.postFindOrderById(body).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                dataError.value =
                    DataError(
                        errorMethod,
                        t.message ?: "Error",
                        API_ERROR
                    )
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                if (response.body() != null) {
                    response.body()?.apply {
                        val apiResponse = ApiResponse(this.data)
                        val addPaymentInstructionResponse = CardAddPaymentInstructionResponse(
                            apiResponse.response
                        )
                        cardPaymentInstructionResponse.value =
                            addPaymentInstructionResponse
                    }
                } else {
                    dataError.value = DataError(errorMethod, "error", API_ERROR)
                }

            }
        })
    }

    /**
     * Errors from this call go to collaboratorError as ErrorResponse values, not to the shared
     * dataError.
     */
    override fun callCollaboratorOffer(body: CollaboratorOfferRequest) {
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.getEmployeeOffer(body).enqueue(object : Callback<CollaboratorOfferResponse> {
            override fun onFailure(call: Call<CollaboratorOfferResponse>, t: Throwable) {
                collaboratorError.value =
                    ErrorResponse(
                        t.message
                            ?: ""
                    )
            }

            override fun onResponse(
                call: Call<CollaboratorOfferResponse>, response: Response<CollaboratorOfferResponse>
            ) {
                response.body()?.apply {
                    // A SUCCESS meta whose response code is not SUCCESS publishes nothing on
                    // either stream.
                    if (this.meta.status == "SUCCESS") {
                        if (this.data.response.code == "SUCCESS") {
                            collaboratorOffer.value = this.data.response.offer
                        }
                    } else {
                        collaboratorError.value =
                            ErrorResponse(
                                this.meta.status,
                                this.data.response.code
                            )
                    }

                }

                // Retrofit fills errorBody only for non-2xx statuses, when body() is null, so at
                // most one of the two blocks runs per reply. string() reads the raw error body,
                // which can be consumed only once.
                response.errorBody()?.apply {
                    collaboratorError.value = ErrorResponse(this.string())
                }
            }
        })
    }

    /**
     * Every error here carries the same generic string resource as its message, and only the code
     * differs. "502" means a network failure or an HTTP error status. "-99" means a failed meta
     * status or a non-empty errors list.
     */
    override fun callVeldedexCredit(body: RequestCreditVeldedex) {
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.addPaymentInstructionCredit(body)
            .enqueue(object : Callback<CreditPaymentInstructionsResponse> {
                override fun onFailure(call: Call<CreditPaymentInstructionsResponse>, t: Throwable) {
                    dataError.value =
                        DataError(
                            errorMethod,
                            context.getString(R.string.something_happened_error_label),
                            "502"
                        )
                }

                override fun onResponse(
                    call: Call<CreditPaymentInstructionsResponse>,
                    response: Response<CreditPaymentInstructionsResponse>
                ) {
                    response.body()?.apply {
                        if (this.meta.status == "SUCCESS") {
                            // Success requires both a SUCCESS meta and an empty errors list. Only
                            // then is true published.
                            if (this.data.response.errors.isEmpty()) {
                                creditVeldedexResponse.value = true
                            } else {
                                dataError.value =
                                    DataError(
                                        errorMethod,
                                        context.getString(R.string.something_happened_error_label),
                                        "-99"
                                    )
                            }
                        } else {
                            dataError.value =
                                DataError(
                                    errorMethod,
                                    context.getString(R.string.something_happened_error_label),
                                    "-99"
                                )
                        }
                    }

                    response.errorBody()?.apply {
                        dataError.value =
                            DataError(
                                errorMethod,
                                context.getString(R.string.something_happened_error_label),
                                "502"
                            )
                    }
                }

            })
    }

    override val creditVeldedex: SingleLiveEvent<Boolean>
        get() = creditVeldedexResponse

    /**
     * On a network failure the error is logged and published to dataError.
     */
    override fun callSaveSiteToStore(body: DataSaveSiteToStore) {
        val errorMethod = context.getString(R.string.callSaveSiteToStoreError)
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        // The site-to-store selection is saved with the session token. The reply's meta status
        // decides between error and result.
        client.saveSiteToStore(body).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                Log.e("Error", t.localizedMessage ?: "")
                t.printStackTrace()
                dataError.value = DataError(errorMethod, t.message ?: "Error", API_ERROR)
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                response.body()?.apply {
                    val meta = ApiMeta(this.meta)
                    // Any status text other than exactly "ERROR" counts as success and is passed
                    // on through saveSiteToStore.
                    if (meta.status.contentEquals("ERROR")) {
                        val response = ApiResponse(this.data)
                        val apiError = ApiError(response.response)
                        dataError.value =
                            DataError(
                                errorMethod,
                                apiError.userMessage,
                                apiError.errorCode
                            )
                    } else {
                        metaSaveSiteToStore.value = meta.status
                    }
                }
            }
        })
    }

    override val saveSiteToStore: SingleLiveEvent<String>
        get() = metaSaveSiteToStore

    override val updateProfileDataError: MutableLiveData<DataError>
        get() = this@CheckoutRepositoryImpl.dataError

    /**
     * The guest flag is read before the request is queued. CallCartCallback therefore works with
     * the value it had when the request left, even if a re-login changes it before the reply.
     */
    override fun callCart(body: RequestCart) {
        val isLoginGuest = Helpers.getPrefeBool("bInvitado", false)
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.getCart(body).enqueue(CallCartCallback(isLoginGuest, this))
    }

    /**
     * Updates the cart with the session token. On success it caches the reply in preferences and
     * publishes the parsed ResponseCart to cart.
     */
    override fun callUpdateCart(body: RequestUpdateCart) {
        val errorMethod = context.getString(R.string.call_update_cart)
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))

        client.updateCart(body).enqueue(object : Callback<ApiBody> {
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                Log.e("Error", t.localizedMessage ?: "")
                t.printStackTrace()
                dataError.value =
                    DataError(
                        errorMethod,
                        "Error",
                        API_ERROR
                    )
            }

            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                response.body()?.apply {
                    // The meta element is parsed into Meta with the shared Gson instance, only to
                    // read its status.
                    val gson = Helpers.gson
                    if (gson.fromJson(this.meta, Meta::class.java).status.contentEquals("SUCCESS")) {
                        // The whole reply, meta included, is serialized and stored under "getCart"
                        // before cart is published, so the preference holds the last successful
                        // update.
                        Helpers.setPrefe("getCart", gson.toJson(this))
                        cart.value =
                            gson.fromJson(
                                ApiResponse(
                                    this.data
                                ).response, ResponseCart::class.java
                            )
                    } else {
                        // An empty errorCode is replaced by API_ERROR and an empty userMessage by
                        // "Error". An error body with errorCode "" and userMessage "Out of stock"
                        // gives DataError(label, "Out of stock", API_ERROR).
                        val apiError = ApiError(this.data)
                        val errorCode =
                            apiError.errorCode.ifEmpty { API_ERROR }
                        val errorMessage =
                            apiError.userMessage.ifEmpty { "Error" }
                        dataError.value =
                            DataError(
                                errorMethod, errorMessage,
                                errorCode
                            )
                    }

                }

                // For an HTTP error status only this block runs. It publishes an empty message
                // with code "502".
                response.errorBody()?.let {
                    dataError.value =
                        DataError(
                            errorMethod, "", "502"
                        )
                }
            }
        })
    }

    /**
     * Exposes the carousel error stream through a function rather than a property.
     */
    override fun errorEmptyCartCarousel(): SingleLiveEvent<ErrorResponse> {
        return errorEmptyCartCarousel
    }

    /**
     * Requests the impulse carousel shown for an empty cart, without a session token, and
     * publishes the product entry from data.response.
     */
    override fun callEmptyCartCarousel(body: Carousel) {
        val client = commerceUrl.getVeldedexClientService(context, "")
        client.callImpulseCarousel(body)
            .enqueue(object : Callback<CarouselResponse> {
                override fun onFailure(call: Call<CarouselResponse>, t: Throwable) {
                    errorEmptyCartCarousel.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<CarouselResponse>,
                    response: Response<CarouselResponse>
                ) {
                    response.body()?.apply {
                        if (this.meta.status == "SUCCESS") {
                            emptyCartCarousel.value = this.data.response
                        } else {
                            // A non-SUCCESS status publishes a default ErrorResponse that carries
                            // no server text.
                            errorEmptyCartCarousel.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.apply {
                        errorEmptyCartCarousel.value = ErrorResponse()
                    }
                }
            })
    }

    /**
     * Looks up inventory by unique id without a token. For a non-SUCCESS status only the server
     * errorCode is kept, and the message is empty.
     */
    override fun callInventorByUniqueId(body: InventorByUniqueIdRequest) {
        val client = commerceUrl.getVeldedexClientService(context, "")
        client.callInventorByUniqueId(body)
            .enqueue(object : Callback<InventorByUniqueIdResponse> {
                override fun onFailure(call: Call<InventorByUniqueIdResponse>, t: Throwable) {
                    inventorByUniqueIdError.value =
                        ErrorResponse(
                            t.localizedMessage
                                ?: ""
                        )
                }

                override fun onResponse(
                    call: Call<InventorByUniqueIdResponse>,
                    response: Response<InventorByUniqueIdResponse>
                ) {
                    response.body()?.apply {
                        if (this.meta.status == "SUCCESS") {
                            inventorByUniqueId.value = this.data.response
                        } else {
                            inventorByUniqueIdError.value =
                                ErrorResponse(
                                    "",
                                    this.data.response.errorCode
                                )
                        }
                    }

                    response.errorBody()?.apply {
                        inventorByUniqueIdError.value = ErrorResponse()
                    }
                }
            })
    }

    /**
     * Reads the shared flags endpoint through callFirebaseFunctions without a token. Site-to-store
     * counts as active only when s2sMuebles has the integer value 1.
     */
    override fun callIsSiteToStoreActive() {
        val errorMethod = context.getString(R.string.callIsSiteToStoreActive)
        val client =
            ApiAdapter("https://flags.shop.example/")
                .getVeldedexClientService(context, "")
        client.callFirebaseFunctions().enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                dataError.value =
                    DataError(
                        errorMethod,
                        t.message ?: "Error",
                        API_ERROR
                    )
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                response.body()?.apply {
                    if (this.has("s2sMuebles")) {
                        // asInt reads the element as a number, so a value of 0 and a value of 2
                        // both give false.
                        isSiteToStoreActive.value = this.get("s2sMuebles").asInt == 1
                    } else {
                        // A missing key is treated as switched off. An HTTP error status publishes
                        // nothing here, while a network failure goes to dataError.
                        isSiteToStoreActive.value = false
                    }
                }
            }
        })
    }

    override val siteToStoreActive: SingleLiveEvent<Boolean>
        get() = isSiteToStoreActive


    override val preCheckoutError: MutableLiveData<DataError>
        get() = this@CheckoutRepositoryImpl.dataError

    /**
     * Reads the same flags endpoint for the checkoutPaypal key. Network failures and HTTP error
     * statuses resolve to false instead of raising an error event.
     */
    override fun callPayPalActive() {
        val client =
            ApiAdapter("https://flags.shop.example/")
                .getVeldedexClientService(context, "")
        client.callFirebaseFunctions().enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                paypalActive.value = false
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                response.body()?.apply {
                    if (this.has("checkoutPaypal")) {
                        paypalActive.value = this.get("checkoutPaypal").asInt == 1
                    } else {
                        paypalActive.value = false
                    }
                }

                response.errorBody()?.apply {
                    paypalActive.value = false
                }
            }
        })
    }

    /**
     * Same flags request again, this time for the escasez key. Only the integer 1 counts as
     * active, and failures resolve to false.
     */
    override fun callShortageIsActive() {
        val client =
            ApiAdapter("https://flags.shop.example/")
                .getVeldedexClientService(context, "")
        client.callFirebaseFunctions().enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                shortageIsActive.value = false
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                response.body()?.apply {
                    if (this.has("escasez")) {
                        shortageIsActive.value = this.get("escasez").asInt == 1
                    } else {
                        shortageIsActive.value = false
                    }
                }

                response.errorBody()?.apply {
                    shortageIsActive.value = false
                }
            }
        })
    }

    /**
     * Requests the saved cards with the session token and a CardListRequest built from an empty
     * string.
     */
    override fun callCardList() {
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.getCardList(CardListRequest("")).enqueue(object : Callback<CardListResponse> {
            override fun onFailure(call: Call<CardListResponse>, t: Throwable) {
                cardListError.value = ErrorResponse(t.message ?: "")
            }

            override fun onResponse(
                call: Call<CardListResponse>, response: Response<CardListResponse>
            ) {
                response.body()?.apply {
                    if (this.meta.status == "SUCCESS") {
                        cardList.value = this.data.response
                    } else {
                        // errorCode goes through toString for ErrorResponse, so it is not held as
                        // a String in the response model.
                        cardListError.value =
                            ErrorResponse(
                                this.data.response.userMessage,
                                this.data.response.errorCode.toString()
                            )
                    }
                }

                response.errorBody()?.apply {
                    cardListError.value = ErrorResponse()
                }
            }
        })
    }

    /**
     * Deletes a saved card. Unlike token deletion, a non-SUCCESS status is reported at once
     * without any retry.
     */
    override fun callDeleteCard(body: DeleteCard) {
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.callDeleteCard(body).enqueue(object : Callback<DeleteCardResponse> {
            override fun onFailure(call: Call<DeleteCardResponse>, t: Throwable) {
                cardDeletedError.value = ErrorResponse(t.message ?: "")
            }

            override fun onResponse(
                call: Call<DeleteCardResponse>, response: Response<DeleteCardResponse>
            ) {
                response.body()?.apply {
                    if (this.meta.status == "SUCCESS") {
                        cardDeleted.value = this.data.response
                    } else {
                        cardDeletedError.value =
                            ErrorResponse(
                                this.data.response.userMessage,
                                this.data.response.errorCode.toString()
                            )
                    }
                }

                response.errorBody()?.apply {
                    cardDeletedError.value = ErrorResponse()
                }
            }
        })
    }

    override val deleteCard: SingleLiveEvent<DeleteCardDetail>
        get() = this@CheckoutRepositoryImpl.cardDeleted

    override val deleteCardError: SingleLiveEvent<ErrorResponse>
        get() = this@CheckoutRepositoryImpl.cardDeletedError

    /**
     * Deletes a card token. A non-SUCCESS status is retried with the same body through a new call
     * until deleteTokenTries reaches 2.
     */
    override fun callDeleteCardToken(body: DeleteCardToken) {
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.callDeleteCardToken(body).enqueue(object : Callback<DeleteCardTokenResponse> {
            override fun onFailure(call: Call<DeleteCardTokenResponse>, t: Throwable) {
                deleteCardTokenError.value = ErrorResponse(t.message ?: "")
            }

            override fun onResponse(
                call: Call<DeleteCardTokenResponse>, responseCard: Response<DeleteCardTokenResponse>
            ) {
                responseCard.body()?.apply {
                    if (this.meta.status == "SUCCESS") {
                        tokenDeleted.value = this.data.response
                        deleteTokenTries = 0
                    } else {
                        // Up to two more attempts before the error is reported
                        if (deleteTokenTries < 2) {
                            // Trace: three non-SUCCESS replies take the count from 0 to 1 to 2,
                            // each followed by a resend. The third reply publishes its error and
                            // resets the count to 0, so three requests are sent in total.
                            deleteTokenTries++
                            callDeleteCardToken(body)
                        } else {
                            deleteCardTokenError.value =
                                ErrorResponse(
                                    this.data.response.userMessage,
                                    this.data.response.errorCode.toString()
                                )
                            deleteTokenTries = 0
                        }
                    }
                }

                // An HTTP error status is not retried. It publishes a default ErrorResponse with
                // no server text.
                responseCard.errorBody()?.apply {
                    deleteCardTokenError.value = ErrorResponse()
                }
            }
        })
    }

    override val deleteCardToken: SingleLiveEvent<DeleteCardTokenDetail>
        get() = this@CheckoutRepositoryImpl.tokenDeleted

    /**
     * Starts the card checkout. A SUCCESS status publishes its detail to visaCheckout, and every
     * other outcome goes to visaCheckoutError.
     */
    override fun callVisaCheckout(body: VisaCheckout) {
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.callVisaCheckout(body).enqueue(object : Callback<VisaCheckoutResponse> {
            override fun onFailure(call: Call<VisaCheckoutResponse>, t: Throwable) {
                visaCheckoutError.value = ErrorResponse(t.message ?: "")
            }

            override fun onResponse(
                call: Call<VisaCheckoutResponse>, responseCard: Response<VisaCheckoutResponse>
            ) {
                responseCard.body()?.apply {
                    if (this.meta.status == "SUCCESS") {
                        visaCheckout.value = this.data.response
                    } else {
                        visaCheckoutError.value =
                            ErrorResponse(
                                this.data.response.userMessage,
                                this.data.response.errorCode
                            )
                    }
                }

                responseCard.errorBody()?.apply {
                    visaCheckoutError.value = ErrorResponse()
                }
            }
        })
    }

    override val visaPaymentInstruction: SingleLiveEvent<VisaPaymentInstructionDetail>
        get() = this@CheckoutRepositoryImpl.visaPayment

    /**
     * Sends the card payment instruction. A non-SUCCESS status is resent with the same body, up to
     * two more times, with paymentInstructionTries counting the retries.
     */
    override fun callVisaPaymentInstruction(body: VisaPaymentInstruction) {
        val client =
            commerceUrl.getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.callVisaPaymentInstruction(body)
            .enqueue(object : Callback<VisaPaymentInstructionResponse> {
                override fun onFailure(call: Call<VisaPaymentInstructionResponse>, t: Throwable) {
                    visaPaymentError.value =
                        ErrorResponse(
                            t.message
                                ?: ""
                        )
                }

                override fun onResponse(
                    call: Call<VisaPaymentInstructionResponse>,
                    responseCard: Response<VisaPaymentInstructionResponse>
                ) {
                    responseCard.body()?.apply {
                        if (this.meta.status == "SUCCESS") {
                            visaPayment.value = this.data.response
                            paymentInstructionTries = 0
                        } else {
                            // Up to two more attempts before the error is reported
                            if (paymentInstructionTries < 2) {
                                // Trace: replies 1 and 2 fail and raise the count to 1 and then 2,
                                // each followed by a resend. Reply 3 publishes its error and
                                // resets the count to 0.
                                paymentInstructionTries++
                                callVisaPaymentInstruction(body)
                            } else {
                                visaPaymentError.value =
                                    ErrorResponse(
                                        this.data.response.userMessage,
                                        this.data.response.errorCode
                                    )
                                paymentInstructionTries = 0
                            }

                        }
                    }

                    responseCard.errorBody()?.apply {
                        visaPaymentError.value = ErrorResponse()
                    }
                }
            })
    }

    override val visaPaymentInstructionError: SingleLiveEvent<ErrorResponse>
        get() = this@CheckoutRepositoryImpl.visaPaymentError

    /**
     * The row is inserted first and then the list is re-queried for the same client number, so
     * saveForLaterList shows the stored state, including any change the DAO applied.
     */
    override suspend fun callInsertSaveForLater(saveForLater: SaveForLater) {
        saveForLaterDao.insertSaveForLater(saveForLater)
        callQuerySaveForLater(saveForLater.clientNumber)
    }

    /**
     * The row is deleted by uuid, not by id, and then the list is refreshed for that client.
     */
    override suspend fun callQueryDeleteSaveForLater(saveForLater: SaveForLater) {
        saveForLaterDao.deleteSaveForLater(saveForLater.uuid)
        callQuerySaveForLater(saveForLater.clientNumber)
    }

    /**
     * The row is matched on id and clientNumber. The count the DAO returns is stored on the
     * request object and published, but the list itself is not refreshed here.
     */
    override suspend fun callUpdateSaveForLaterQuantity(saveForLaterRequestData: SaveForLaterRequestData) {
        val modifiedRows =
            saveForLaterDao.updateSaveForLaterQuantity(
                saveForLaterRequestData.saveForLater.id,
                saveForLaterRequestData.saveForLater.quantity,
                saveForLaterRequestData.saveForLater.clientNumber
            )
        saveForLaterRequestData.modifiedRows = modifiedRows
        saveForLaterModifiedRows.value = saveForLaterRequestData
    }

    /**
     * LiveData requires value to be assigned on the main thread, so these suspend functions must
     * resume there after the DAO call. Running them in a coroutine on the main dispatcher does
     * that.
     */
    override suspend fun callQuerySaveForLater(clientNumber: String) {
        saveForLaterList.value = saveForLaterDao.getAllSaveForLater(clientNumber)
    }

    override val productVeldedexClient: SingleLiveEvent<SaveForLaterRequestData>
        get() = saveForLaterRequestData

    /**
     * Looks up the product behind a saved item using its storeId and parentId plus the
     * "num_ciudad" preference, which defaults to empty. The request object goes to the callback so
     * the reply can be tied back to that item.
     */
    override fun callProductVeldedexClient(body: SaveForLaterRequestData) {
        // Writes the shared label, which callVeldedexCredit may later report if this was the last
        // writer.
        errorMethod = context.getString(R.string.callFindProductById)
        val client = commerceUrl.getVeldedexClientService(Application.getInstance().applicationContext, "")
        client.getProduct(
            ProductDetail(
                body.saveForLater.storeId,
                body.saveForLater.parentId,
                Helpers.getPrefe("num_ciudad", "")
            )
        )
            .enqueue(ProductVeldedexClientCallback(body, this))
    }

    /**
     * Logs out with the current token first. ReloginGuestCallback receives the same adapter to
     * open the new guest session.
     */
    override fun callReloginGuest() {
        // The label string is handed to ReloginGuestCallback for the errors it reports.
        val tag = context.getString(R.string.callLogout)
        val adapter = ApiAdapter("https://cloud.shop.example/app/api/v1/")
        val client = adapter
            .getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        client.logout().enqueue(ReloginGuestCallback(adapter, this, tag))
    }

    override val loginGuestError: SingleLiveEvent<DataError>
        get() = loginGuestDataError

    /**
     * Picks the checkout endpoint for checkoutType, using a client with the current session token.
     * Card endpoints take checkoutCardRequest, and every other endpoint takes checkoutRequest.
     */
    private fun getCheckoutCall(
        checkoutRequest: CheckoutRequest, checkoutCardRequest: CheckoutCardRequest, checkoutType: Int
    ): Call<ApiBody> {
        val client = commerceUrl.getVeldedexClientService(
            context, Helpers.getPrefe("token_inicio_sesion", "")
        )
        // Types 2, 10 and 16 share postCheckoutAMEX, and types 3 and 14 share
        // postCheckoutBankDeposit. Any value not listed falls back to postCashCheckout, so an
        // unknown type is sent as a cash checkout.
        return when (checkoutType) {
            // Cash checkout
            1 -> client.postCashCheckout(checkoutRequest)

            // Credit card AMEX checkout
            2 -> client.postCheckoutAMEX(checkoutCardRequest)

            // Bank Deposit checkout
            3 -> client.postCheckoutBankDeposit(checkoutRequest)

            // Employee Credit checkout
            8 -> client.postCheckoutEmployeeCredit(checkoutRequest)

            // Bank Deposit checkout
            14 -> client.postCheckoutBankDeposit(checkoutRequest)

            //Credit veldedex checkout
            12 -> client.postCheckoutCreditVeldedex(checkoutRequest)
            // Credit card AMEX checkout
            10 -> client.postCheckoutAMEX(checkoutCardRequest)
            // Credit card AMEX checkout
            16 -> client.postCheckoutAMEX(checkoutCardRequest)

            // PAYPAL
            18 -> client.postCheckoutPayPal(checkoutRequest)

            else -> client.postCashCheckout(checkoutRequest)
        }
    }

    /**
     * Generic fallback error with an empty method label, a fixed user-facing message and code
     * "-99". callCreditCalc uses it when the HTTP or meta status check fails.
     */
    private fun getMessageError(): DataError {
        return DataError("", "Ocurrio algo inesperado, favor de intentarlo de nuevo", "-99")
    }

    /**
     * Adds the PayPal payment instruction through a client built on its own adapter for this call.
     * On SUCCESS the whole data object is published, not data.response.
     */
    override fun callPaypalPaymentInstruction(body: DataPaypalPaymentInstruction) {
        val client = ApiAdapter("https://commerce-cloud.shop.example/app/api/v1/").getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        )

        client.callAddPaymentInstructionPayPal(body)
            .enqueue(object : Callback<PaypalPaymentInstructionResponse> {
                override fun onFailure(call: Call<PaypalPaymentInstructionResponse>, t: Throwable) {
                    errorPaypalPaymentInstruction.value = ErrorResponse(t.message ?: "")
                }

                override fun onResponse(
                    call: Call<PaypalPaymentInstructionResponse>,
                    response: Response<PaypalPaymentInstructionResponse>
                ) {
                    response.body()?.apply {
                        if (this.meta.status == "SUCCESS") {
                            paypalPaymentInstructionData.value = this.data
                        } else {
                            errorPaypalPaymentInstruction.value =
                                ErrorResponse(
                                    this.data.response.userMessage,
                                    this.data.response.errorCode.toString()
                                )
                        }
                    }

                    response.errorBody()?.apply {
                        errorPaypalPaymentInstruction.value = ErrorResponse()
                    }
                }
            })
    }

    /**
     * The adapter is created with a second argument of true, unlike the other calls. The reply
     * type is String, so the raw body text is what gets published.
     */
    override fun callTokenExpressCheckout(url: String) {
        val client = ApiAdapter("https://commerce-cloud.shop.example/app/api/v1/", true)
            .getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))

        client.getTokenExpressCheckout(url)
            .enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    tokenExpressCheckout.value = ""
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        tokenExpressCheckout.value = response.body()
                    } else {
                        tokenExpressCheckout.value = ""
                    }
                }
            })
    }

    override val paypalPaymentInstructionError: SingleLiveEvent<ErrorResponse>
        get() = this@CheckoutRepositoryImpl.errorPaypalPaymentInstruction

    override val paypalPaymentInstruction: SingleLiveEvent<PaypalPaymentInstructionData>
        get() = this@CheckoutRepositoryImpl.paypalPaymentInstructionData

    /**
     * Requests the payment structure. A network failure or a non-SUCCESS status publishes an empty
     * PaypalInstructionDataResponse instead of an error, so observers detect failure from its
     * content.
     */
    override fun callPaypalPaymentStructure(body: PaypalInstructionRequest) {
        val client = ApiAdapter("https://commerce-cloud.shop.example/app/api/v1/").getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        )

        client.callPaypalPaymentStructure(body)
            .enqueue(object : Callback<PaypalInstructionResponse> {
                override fun onFailure(call: Call<PaypalInstructionResponse>, t: Throwable) {
                    paypalInstructionDataResponse.value = PaypalInstructionDataResponse()
                }

                override fun onResponse(
                    call: Call<PaypalInstructionResponse>,
                    response: Response<PaypalInstructionResponse>
                ) {
                    response.body()?.apply {
                        if (this.meta.status == "SUCCESS") {
                            paypalInstructionDataResponse.value = this.data.response
                        } else {
                            paypalInstructionDataResponse.value = PaypalInstructionDataResponse()
                        }
                    }
                }
            })
    }

    override val paypalPaymentStructure: SingleLiveEvent<PaypalInstructionDataResponse>
        get() = this@CheckoutRepositoryImpl.paypalInstructionDataResponse

    companion object {
        /**
         * Fixed code string used for network failures and generic errors, and by callUpdateCart as
         * the fallback when the server sends no errorCode. Comparing against it separates these
         * cases from codes the server supplied.
         */
        const val API_ERROR = "apiError.errorCode"
    }

}
