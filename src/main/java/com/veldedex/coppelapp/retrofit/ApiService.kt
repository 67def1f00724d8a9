/*
 * Declares the Retrofit contract the app uses to reach its backend endpoints and its exported JSON
 * documents, with each method mapping one request model to one relative path and response type.
 * Methods returning Call<T> send nothing until the caller runs execute() or enqueue(), and each
 * Call object can run only once. Suspend methods send as soon as a coroutine calls them. They
 * either return the converted body and throw on a non-2xx status, or, when they return
 * Response<T>, hand back the status and body without throwing. Many paths are bound by several
 * methods that differ in request type, return type or calling style, so a change to one server
 * endpoint can require matching edits to every method sharing its path.
 */
package com.veldedex.coppelapp.retrofit

import com.veldedex.coppelapp.UbicaTienda.model.FindStoresBody
import com.veldedex.coppelapp.UbicaTienda.model.FindStoresResponse
import com.veldedex.coppelapp.account.data.remote.request.AccountStatementBody
import com.veldedex.coppelapp.account.data.remote.response.AccountStatementResponse
import com.veldedex.coppelapp.address.data.remote.request.AddPersonContact
import com.veldedex.coppelapp.address.data.remote.request.DeletePersonContact
import com.veldedex.coppelapp.address.data.remote.request.FindCities
import com.veldedex.coppelapp.address.data.remote.request.FindNeighborhoodCityState
import com.veldedex.coppelapp.address.data.remote.request.FindPersonContactById
import com.veldedex.coppelapp.address.data.remote.request.GetAllPersonContact
import com.veldedex.coppelapp.address.data.remote.request.Neighborhood
import com.veldedex.coppelapp.address.data.remote.request.UpdatePersonContact
import com.veldedex.coppelapp.address.data.remote.request.ValidAllPersonContact
import com.veldedex.coppelapp.address.data.remote.request.ZipCode
import com.veldedex.coppelapp.address.data.remote.response.AddPersonContactDataResponse
import com.veldedex.coppelapp.address.data.remote.response.CityDataResponse
import com.veldedex.coppelapp.address.data.remote.response.DeletePersonContactDataResponse
import com.veldedex.coppelapp.address.data.remote.response.FindNeighborhoodCityStateWSDataResponse
import com.veldedex.coppelapp.address.data.remote.response.FindPersonContactByIdDataResponse
import com.veldedex.coppelapp.address.data.remote.response.GetAllPersonContactDataResponse
import com.veldedex.coppelapp.address.data.remote.response.NeighborhoodDataResponse
import com.veldedex.coppelapp.address.data.remote.response.UpdatePersonContactDataResponse
import com.veldedex.coppelapp.address.data.remote.response.ZipCodeDataResponse
import com.veldedex.coppelapp.address.model.data.remote.response.ValidAllPersonContactDataResponse
import com.veldedex.coppelapp.carousel.data.remote.request.CarouselRecommendedRequest
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselAnalytics
import com.veldedex.coppelapp.cart.model.response.AddToCartResponse
import com.veldedex.coppelapp.checkout.model.DataGetDeliveryDate
import com.veldedex.coppelapp.checkout.model.cards.CardListRequest
import com.veldedex.coppelapp.checkout.model.cards.DeleteCard
import com.veldedex.coppelapp.checkout.model.cards.DeleteCardToken
import com.veldedex.coppelapp.checkout.model.cards.response.CardListResponse
import com.veldedex.coppelapp.checkout.model.cards.response.DeleteCardResponse
import com.veldedex.coppelapp.checkout.model.cards.response.DeleteCardTokenResponse
import com.veldedex.coppelapp.checkout.model.cart.InventorByUniqueIdRequest
import com.veldedex.coppelapp.checkout.model.cart.InventorByUniqueIdResponse
import com.veldedex.coppelapp.checkout.model.cart.RequestCart
import com.veldedex.coppelapp.checkout.model.cart.RequestUpdateCart
import com.veldedex.coppelapp.checkout.model.credit.RequestCalculatePayment
import com.veldedex.coppelapp.checkout.model.credit.RequestCreditVeldedex
import com.veldedex.coppelapp.checkout.model.credit.response.CreditMeta
import com.veldedex.coppelapp.checkout.model.employee.CollaboratorOfferRequest
import com.veldedex.coppelapp.checkout.model.employee.DataEmployeePaymentInstruction
import com.veldedex.coppelapp.checkout.model.employee.response.CollaboratorOfferResponse
import com.veldedex.coppelapp.checkout.model.orderOverview.CheckoutCardRequest
import com.veldedex.coppelapp.checkout.model.orderOverview.CheckoutRequest
import com.veldedex.coppelapp.checkout.model.orderOverview.FindOrderByIdRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.AMEXAddPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.AMEXCreditVeldedexAddPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.AMEXEmployeeAddPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.BanamexAddPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.BankPaymentInstructionRequest
import com.veldedex.coppelapp.checkout.model.paymentMethods.CreditPaymentInstructionsResponse
import com.veldedex.coppelapp.checkout.model.paymentMethods.DataPaymentMethod
import com.veldedex.coppelapp.checkout.model.paymentMethods.response.VisaPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.paypal.DataPaypalPaymentInstruction
import com.veldedex.coppelapp.checkout.model.paypal.PaypalInstructionRequest
import com.veldedex.coppelapp.checkout.model.paypal.PaypalInstructionResponse
import com.veldedex.coppelapp.checkout.model.paypal.PaypalPaymentInstructionResponse
import com.veldedex.coppelapp.checkout.model.preCheckout.DataPreCheckout
import com.veldedex.coppelapp.checkout.model.store.DataSaveSiteToStore
import com.veldedex.coppelapp.checkout.model.store.DataStores
import com.veldedex.coppelapp.checkout.model.visa.VisaCheckout
import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstruction
import com.veldedex.coppelapp.checkout.model.visa.response.VisaCheckoutResponse
import com.veldedex.coppelapp.veldedexMax.model.VeldedexMaxResponse
import com.veldedex.coppelapp.current_account.model.EmployeeInfoResponse
import com.veldedex.coppelapp.deliveryCity.model.CitiesRequest
import com.veldedex.coppelapp.deliveryCity.model.StatesRequest
import com.veldedex.coppelapp.deliveryCity.model.StoresRequest
import com.veldedex.coppelapp.deliveryCity.model.response.CitiesResponse
import com.veldedex.coppelapp.deliveryCity.model.response.StatesResponse
import com.veldedex.coppelapp.deliveryCity.model.response.StoresResponse
import com.veldedex.coppelapp.features.payment.data.remote.request.GetPaymentRequest
import com.veldedex.coppelapp.home.model.Bands
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.Geolocation
import com.veldedex.coppelapp.home.model.QuantityCart
import com.veldedex.coppelapp.home.model.Search
import com.veldedex.coppelapp.home.model.Slider
import com.veldedex.coppelapp.home.model.response.CardsResponse
import com.veldedex.coppelapp.home.model.response.CarouselResponse
import com.veldedex.coppelapp.home.model.response.GeolocationResponse
import com.veldedex.coppelapp.home.model.response.LoginResponse
import com.veldedex.coppelapp.home.model.response.ProfileResponse
import com.veldedex.coppelapp.home.model.response.PunctualityResponse
import com.veldedex.coppelapp.home.model.response.QuantityCartResponse
import com.veldedex.coppelapp.home.model.response.SearchResponse
import com.veldedex.coppelapp.home.model.response.UserCreditResponse
import com.veldedex.coppelapp.lends.model.Lends
import com.veldedex.coppelapp.lends.model.RateApp
import com.veldedex.coppelapp.lends.model.response.CardResponse
import com.veldedex.coppelapp.lends.model.response.LendsResponse
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchaseBody
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchaseFinishBody
import com.veldedex.coppelapp.onClickPurchase.model.response.OnClickPurchaseFinishResponse
import com.veldedex.coppelapp.onClickPurchase.model.response.OnClickPurchaseResponse
import com.veldedex.coppelapp.orders.model.OrderBody
import com.veldedex.coppelapp.orders.model.OrderListRequest
import com.veldedex.coppelapp.orders.model.OrderRequest
import com.veldedex.coppelapp.orders.model.response.OrderDetailResponse
import com.veldedex.coppelapp.orders.model.response.OrderListResponse
import com.veldedex.coppelapp.payments.model.Landing
import com.veldedex.coppelapp.payments.model.PayoutProtectionClub
import com.veldedex.coppelapp.payments.model.ProtectionClubBody
import com.veldedex.coppelapp.payments.model.response.PaymentProtectionClubResponse
import com.veldedex.coppelapp.payments.model.response.ProtectionClubResponse
import com.veldedex.coppelapp.product.model.FurnitureRecommended
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.product.model.ProductDetail
import com.veldedex.coppelapp.product.model.ProductFromPartNumber
import com.veldedex.coppelapp.product.model.ProductSkusRequest
import com.veldedex.coppelapp.product.model.response.FurnitureResponse
import com.veldedex.coppelapp.product.model.response.ProductResponse
import com.veldedex.coppelapp.product.model.response.ProductSkuResponse
import com.veldedex.coppelapp.search.model.SearchProducts
import com.veldedex.coppelapp.search.model.database.SearchBarEventsResponse
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.data.remote.response.LoginGuestResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.UserResponseDTO
import com.veldedex.coppelapp.session.domain.model.customer.CustomerZenvotoBody
import com.veldedex.coppelapp.session.domain.model.customer.CustomerZenvotoResponse
import com.veldedex.coppelapp.splash.model.DictionaryResponse
import com.veldedex.coppelapp.storeAvailability.view.model.DataStoreAvailability
import com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.LoginGuestResponse
import com.veldedex.coppelapp.user_profile.data.remote.request.ChangePasswordRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.RemoveClientRequest
import com.veldedex.coppelapp.workshops.model.request.SearchWorkshopsRequest
import com.veldedex.coppelapp.workshops.model.response.SearchWorkshopsResponse
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime through create(). None of these paths starts with
 * a slash, so each is appended to the base URL's path. That base URL must end in a slash, or its
 * last segment is replaced instead of extended.
 */
interface ApiService {

    /**
     * loginHome, login and newLogin all post a LoginRequest to inicioSesion. loginHome reads the
     * reply as LoginResponse, login reads it as UserResponseDTO, and newLogin reads it as the
     * generic ApiBody, so the one server reply has to fit all three shapes.
     */
    @Headers("Content-Type: application/json")
    @POST("inicioSesion")
    fun loginHome(@Body body: LoginRequest): Call<LoginResponse>

    /**
     * Because this suspend function returns the body directly, a non-2xx status reaches the caller
     * as a thrown HttpException rather than as a value. A body that cannot be converted also
     * surfaces as an exception.
     */
    @Headers("Content-Type: application/json")
    @POST("inicioSesion")
    suspend fun login(@Body body: LoginRequest): UserResponseDTO

    /**
     * The static Content-Type header overrides the media type the converter would attach to the
     * serialized body. Methods without this header keep whatever media type the converter
     * produces.
     */
    @Headers("Content-Type: application/json")
    @POST("cambiarPassword")
    fun changePassword(@Body body: ChangePasswordRequest): Call<ApiBody>

    @Headers("Content-Type: application/json")
    @POST("inicioSesion")
    fun newLogin(@Body body: LoginRequest): Call<ApiBody>

    /**
     * No parameters or headers are declared, so anything identifying the session has to be added
     * by the HTTP client this interface is created with.
     */
    @GET("logout")
    fun logout(): Call<ApiBody>

    /**
     * getCart and updateCart, like most checkout calls here, return ApiBody. Callers must pick the
     * fields they need out of that shared shape themselves.
     */
    @POST("getCart")
    fun getCart(@Body body: RequestCart): Call<ApiBody>

    @POST("updateOrderItem")
    fun updateCart(@Body body: RequestUpdateCart): Call<ApiBody>

    /**
     * Delivery dates, store selection and store lists are separate endpoints. Each takes its own
     * request model and answers with ApiBody.
     */
    @POST("getDeliveryDate")
    fun getDeliveryDate(@Body body: DataGetDeliveryDate): Call<ApiBody>

    @POST("saveSiteStore")
    fun saveSiteToStore(@Body body: DataSaveSiteToStore): Call<ApiBody>

    @POST("getStores")
    fun getStore(@Body body: DataStores): Call<ApiBody>

    @POST("tarjetasCliente")
    fun getCards(): Call<ApiBody>

    @POST("cargosDeposito")
    fun getDepositCharges(): Call<ApiBody>

    /**
     * The payment instruction calls further down typically follow from the options returned here,
     * but nothing in this interface enforces that order.
     */
    @POST("getUsablePaymentInfo")
    fun getUsablePaymentInfo(@Body body: DataPaymentMethod): Call<ApiBody>

    @POST("addPaymentInstructionDepositoBancario")
    fun getAddPaymentInsrtuctionBank(@Body body: BankPaymentInstructionRequest): Call<ApiBody>

    /**
     * The converter serializes the map into one JSON object with a property for each entry. The
     * keys must therefore match the field names the endpoint expects, since no typed request class
     * checks them.
     */
    @POST("addPaymentInstructionCash")
    fun getAddPaymentInstructionCash(@Body body: Map<String, String>): Call<ApiBody>

    /**
     * preCheckout takes its own DataPreCheckout model. The checkout calls below share
     * CheckoutRequest instead.
     */
    @POST("preCheckout")
    fun preCheckout(@Body body: DataPreCheckout): Call<ApiBody>

    /**
     * The cash, bank deposit, PayPal, store-credit and employee-credit checkouts all send
     * CheckoutRequest and differ only by path, so choosing the method is what chooses the payment
     * flow. The AMEX checkout alone uses CheckoutCardRequest.
     */
    @POST("cashCheckout")
    fun postCashCheckout(@Body body: CheckoutRequest): Call<ApiBody>

    @POST("checkoutDepositoBancario")
    fun postCheckoutBankDeposit(@Body body: CheckoutRequest): Call<ApiBody>

    @POST("checkoutPayPal")
    fun postCheckoutPayPal(@Body body: CheckoutRequest): Call<ApiBody>

    /**
     * This PayPal instruction call parses a dedicated PaypalPaymentInstructionResponse rather than
     * ApiBody.
     */
    @POST("addPaymentInstructionPayPal")
    fun callAddPaymentInstructionPayPal(@Body body: DataPaypalPaymentInstruction): Call<PaypalPaymentInstructionResponse>

    @POST("checkoutAMEX")
    fun postCheckoutAMEX(@Body body: CheckoutCardRequest): Call<ApiBody>

    /**
     * The addPaymentInstructionAMEX path is bound three times, with
     * AMEXAddPaymentInstructionRequest, AMEXCreditVeldedexAddPaymentInstructionRequest and
     * AMEXEmployeeAddPaymentInstructionRequest. Since the path is the same, the server can tell
     * these requests apart only by their JSON content.
     */
    @POST("addPaymentInstructionAMEX")
    fun postAddPaymentInstructionAMEX(@Body body: AMEXAddPaymentInstructionRequest): Call<ApiBody>

    /**
     * callVisaCheckout and callVisaPaymentInstruction use the checkoutCyberSource and
     * addPaymentInstructionCyberSource paths. Each parses its own typed response.
     */
    @POST("checkoutCyberSource")
    fun callVisaCheckout(@Body body: VisaCheckout): Call<VisaCheckoutResponse>

    @POST("addPaymentInstructionCyberSource")
    fun callVisaPaymentInstruction(@Body body: VisaPaymentInstruction): Call<VisaPaymentInstructionResponse>

    @POST("creditoVeldedexCheckout")
    fun postCheckoutCreditVeldedex(@Body body: CheckoutRequest): Call<ApiBody>

    @POST("addPaymentInstructionAMEX")
    fun postAddPaymentInstructionAMEXCreditVeldedex(@Body body: AMEXCreditVeldedexAddPaymentInstructionRequest): Call<ApiBody>

    @POST("checkoutCreditoEmpleado")
    fun postCheckoutEmployeeCredit(@Body body: CheckoutRequest): Call<ApiBody>

    @POST("addPaymentInstructionCreditoEmpleado")
    fun addPaymentInstructionEmployeeCredit(@Body body: DataEmployeePaymentInstruction): Call<ApiBody>

    @POST("addPaymentInstructionAMEX")
    fun postAddPaymentInstructionAMEXEmployee(@Body body: AMEXEmployeeAddPaymentInstructionRequest): Call<ApiBody>

    @POST("addPaymentInstructionBanamex")
    fun postAddPaymentInstructionBanamex(@Body body: BanamexAddPaymentInstructionRequest): Call<ApiBody>

    @POST("findOrderById")
    fun postFindOrderById(@Body body: FindOrderByIdRequest): Call<ApiBody>

    /**
     * findSuggestions returns a typed SearchResponse. The Call still has to be enqueued or
     * executed before any request goes out.
     */
    @POST("findSuggestions")
    fun getSuggestions(@Body body: Search): Call<SearchResponse>

    /**
     * Unlike the employee credit instruction above, the store-credit instruction returns a typed
     * CreditPaymentInstructionsResponse.
     */
    @POST("addPaymentInstructionCreditoVeldedex")
    fun addPaymentInstructionCredit(@Body body: RequestCreditVeldedex): Call<CreditPaymentInstructionsResponse>

    /**
     * The down payment calculation returns CreditMeta directly, so the whole reply body must match
     * that model.
     */
    @POST("calculoPagoInicial")
    fun getCalculteDownPayment(@Body body: RequestCalculatePayment): Call<CreditMeta>

    @POST("ofertaEmpleado")
    fun getEmployeeOffer(@Body body: CollaboratorOfferRequest): Call<CollaboratorOfferResponse>

    /**
     * infoEcommerce and obtenerDashboard are POSTs with empty bodies. The server can identify the
     * user only from whatever headers the client attaches.
     */
    @POST("infoEcommerce")
    fun callUserCreditData(): Call<UserCreditResponse>

    @POST("obtenerDashboard")
    fun getPaymentsVeldedexMax(): Call<VeldedexMaxResponse>

    @POST("finalizarRenovacionSeguro")
    fun callFinishProtectionClub(@Body body: PayoutProtectionClub): Call<PaymentProtectionClubResponse>

    @Headers("Content-Type: application/json")
    @POST("iniciarPrestamo")
    fun callInitLends(): Call<LendsResponse>

    /**
     * finalizarPrestamo and calcularCorrida both send a Lends body and parse LendsResponse, so
     * that one model carries both the calculation request and the final request.
     */
    @Headers("Content-Type: application/json")
    @POST("finalizarPrestamo")
    fun callEndLends(@Body body: Lends): Call<LendsResponse>

    @Headers("Content-Type: application/json")
    @POST("calcularCorrida")
    fun callCalculateLends(@Body body: Lends): Call<LendsResponse>

    @Headers("Content-Type: application/json")
    @POST("tarjetasCliente")
    fun getLendsCards(): Call<CardResponse>

    /**
     * The app rating result is read as the generic ApiBody.
     */
    @Headers("Content-Type: application/json")
    @POST("grabarPuntuacionApp")
    fun callRateApp(@Body body: RateApp): Call<ApiBody>

    /**
     * getProduct looks a product up by its detail request, while getProductByPartNumber further
     * down uses a part number. Both parse into ProductResponse.
     */
    @POST("findProductById")
    fun getProduct(@Body body: ProductDetail): Call<ProductResponse>

    /**
     * A suspend call with no Response wrapper, so failure statuses are thrown rather than
     * returned.
     */
    @POST("busquedaTalleres")
    suspend fun callSearchWorkShops(@Body body:SearchWorkshopsRequest): SearchWorkshopsResponse

    @Headers("Content-Type: application/json")
    @POST("desligueCliente")
    fun removeClient(@Body body: RemoveClientRequest): Call<ApiBody>

    /**
     * The profile lookup sends a ConsultProfileRequest and parses the reply into ProfileResponse.
     */
    @POST("consultaPerfil")
    fun getProfile(@Body body: ConsultProfileRequest): Call<ProfileResponse>

    @POST("obtenerPedidos")
    fun getPurchaseHistoryList(@Body body: OrderListRequest): Call<OrderListResponse>

    @HTTP(method = "POST", path = "obtenerPedidos", hasBody = true)
    @Headers("Content-Type: application/json")
    fun getPurchasesWithDate(@Body body: OrderBody): Call<OrderListResponse>

    @POST("obtenerInfoPedido")
    fun callOrdersDetail(@Body orderRequest: OrderRequest): Call<OrderDetailResponse>

    /**
     * Search results here are parsed as CarouselResponse, the same shape the carousel endpoints
     * return.
     */
    @POST("findProductsBySearchTerm")
    fun findProductsBySearchTermSearch(@Body body: SearchProducts): Call<CarouselResponse>

    /**
     * The query string is written into the path literal, so format=export is sent as given. These
     * GET paths return a stored JSON document, which is converted into the declared type.
     */
    @GET("Cintillo.json?format=export")
    fun callBands(): Call<Bands>

    /**
     * With Call<Long>, the entire response body must convert to a single number. A non-numeric
     * body arrives as a failure, not as a response. callTimeNPSHome works the same way.
     */
    @GET("TCRHome.json?format=export")
    fun callTimeTCRHome(): Call<Long>

    /**
     * lstTopCategories.json is bound three times: callCategories and getCategories as Calls, and
     * callTopCategories as a suspend function. All three parse an array of Category.
     */
    @GET("lstTopCategories.json?format=export")
    fun callCategories(): Call<ArrayList<Category>>

    @GET("lstTopCategories.json?format=export")
    fun getCategories(): Call<ArrayList<Category>>

    @GET("lstTopCategories.json?format=export")
    suspend fun callTopCategories(): ArrayList<Category>

    /**
     * consultaCliente returns ProtectionClubResponse. Its sibling finalizarRenovacionSeguro above
     * returns PaymentProtectionClubResponse.
     */
    @POST("consultaCliente")
    fun callProtectionClubAccounts(@Body body: ProtectionClubBody): Call<ProtectionClubResponse>

    @GET
    fun getTokenExpressCheckout(@Url url: String): Call<String>

    /**
     * Because this suspend function returns Response<T>, a non-2xx status comes back normally. In
     * that case body() is null and the payload is read from errorBody().
     */
    @HTTP(method = "POST", path ="estadoDeCuenta", hasBody = true)
    @Headers("Content-Type: application/json")
    suspend fun callAccountStatement(@Body accountStatementBody: AccountStatementBody): Response<AccountStatementResponse>

    /**
     * The person contact methods all suspend and return their data responses directly, so any HTTP
     * error becomes an exception the caller must catch. They cover add, update, delete, validate
     * all, list all and find by id.
     */
    @Headers("Content-Type: application/json")
    @POST("addPersonContact")
    suspend fun addPersonContactV2(@Body addPersonContact: AddPersonContact): AddPersonContactDataResponse

    @POST("updatePersonContact")
    suspend fun updatePersonContactV2(@Body updatePersonContact: UpdatePersonContact): UpdatePersonContactDataResponse

    @POST("deletePersonContact")
    suspend fun deletePersonContact(@Body deletePersonContact: DeletePersonContact): DeletePersonContactDataResponse

    @POST("validAllPersonContacts")
    suspend fun validAllPersonContact(@Body validAllPersonContact: ValidAllPersonContact): ValidAllPersonContactDataResponse

    @POST("getAllPersonContact")
    suspend fun getAllPersonContactV2(@Body body: GetAllPersonContact): GetAllPersonContactDataResponse

    /**
     * The city, neighborhood and postal code lookups use the WS-suffixed paths. The delivery-city
     * calls further down use consultarCiudades without the suffix, so the two city lookups reach
     * different endpoints.
     */
    @POST("consultarCiudadesWS")
    suspend fun getCitiesV2(@Body body: FindCities): CityDataResponse

    @POST("consultarColoniasWS")
    suspend fun getNeighborhoodV2(@Body body: Neighborhood): NeighborhoodDataResponse

    @POST("consultarCodigoPostalWS")
    suspend fun getPostalCodeV2(@Body body: ZipCode): ZipCodeDataResponse

    @Headers("Content-Type: application/json")
    @POST("consultarColoniaCiudadEstadoWS")
    suspend fun getHoodCityEstateV2(@Body body: FindNeighborhoodCityState): FindNeighborhoodCityStateWSDataResponse

    @POST("findPersonContactById")
    suspend fun getPersonContactByIdV2(@Body body: FindPersonContactById): FindPersonContactByIdDataResponse

    /**
     * funcionalidades.json is bound four times. callWallet reads it as JsonElement, accepting any
     * JSON value. registerModifyCredit, thirdAccountsAvailable and callFirebaseFunctions read it
     * as JsonObject, which requires the top-level value to be an object.
     */
    @GET("funcionalidades.json?format=export")
    fun callWallet(): Call<JsonElement>

    /**
     * The idClient argument replaces {idClient}. Because encoded is not set, it is
     * percent-encoded, so a slash inside the id becomes %2F and stays within one path segment.
     */
    @GET("lstTokens/{idClient}/nip.json?format=export")
    fun callWalletNip(@Path("idClient") idClient: String): Call<JsonElement>

    /**
     * The store search is a suspend call returning Response<FindStoresResponse>. As with the
     * account statement, a failure status is inspected rather than thrown.
     */
    @Headers("Content-Type: application/json")
    @POST("busquedaTienda")
    suspend fun getFindStore(@Body body: FindStoresBody): Response<FindStoresResponse>

    /**
     * addOrderItem is reached only through this suspend call, which returns the typed
     * AddToCartResponse.
     */
    @POST("addOrderItem")
    suspend fun addToCartV2(@Body body: ProductCart): AddToCartResponse

    @GET("funcionalidades.json?format=export")
    fun registerModifyCredit(): Call<JsonObject>

    @GET("funcionalidades.json?format=export")
    fun thirdAccountsAvailable(): Call<JsonObject>

    /**
     * sliders and promocionalesCategories are left as raw JsonElement, so their structure is
     * interpreted by the caller.
     */
    @GET("sliders.json?format=export")
    fun callSliders(): Call<JsonElement>

    @GET("promocionalesCategories.json?format=export")
    fun callPromotionalCategories(): Call<JsonElement>

    /**
     * ArrayList<Slider> requires the document's top level to be a JSON array.
     */
    @GET("promocionalesHome.json?format=export")
    fun callPromotionalV2(): Call<ArrayList<Slider>>

    /**
     * This POST sends an empty body and parses the reply into SearchBarEventsResponse.
     */
    @POST("searchBarEvents")
    fun callSearchBarEvents(): Call<SearchBarEventsResponse>

    /**
     * findEspotDepartments, findEspotCatalogDynamics, findEspotCart and findEspotCatalogEntry each
     * have both Call and suspend bindings. Every binding takes a Carousel and returns
     * CarouselResponse, so the path picks the carousel source and the Carousel body carries its
     * parameters.
     */
    @Headers("Content-Type: application/json")
    @POST("findEspotDepartments")
    fun postFindEspotDepartments(@Body body: Carousel): Call<CarouselResponse>

    @Headers("Content-Type: application/json")
    @POST("findEspotDepartments")
    suspend fun catalogDepartments(@Body body: Carousel): CarouselResponse

    @Headers("Content-Type: application/json")
    @POST("findEspotCatalogDynamics")
    suspend fun catalogDynamicsCarousel(@Body body: Carousel): CarouselResponse

    @Headers("Content-Type: application/json")
    @POST("findEspotCart")
    suspend fun catalogImpulseCarousel(@Body body: Carousel): CarouselResponse

    @Headers("Content-Type: application/json")
    @POST("findEspotCatalogEntry")
    suspend fun catalogEntryCarousel(@Body body: Carousel): CarouselResponse

    /**
     * The part number lookup parses into the same ProductResponse as getProduct.
     */
    @POST("findProductByPartNumber")
    fun getProductByPartNumber(@Body body: ProductFromPartNumber): Call<ProductResponse>

    /**
     * The geolocation request is a POST with an explicit JSON content type. Its reply is parsed
     * into GeolocationResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("geolocation")
    fun getGeolocation(@Body body: Geolocation): Call<GeolocationResponse>

    /**
     * findEspotProductView is sent with a FurnitureRecommended body and parsed into
     * FurnitureResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("findEspotProductView")
    suspend fun callFurnitureRecommended(@Body body: FurnitureRecommended): FurnitureResponse

    /**
     * loginGuest is bound twice: this suspend form parses LoginGuestResponseDTO, and the Call form
     * further down parses LoginGuestResponse.
     */
    @POST("loginGuest")
    suspend fun callLoginGuestV2(@Body loginRequest: LoginGuestRequest): LoginGuestResponseDTO

    /**
     * validatePunctuality takes a GetPaymentRequest body and answers with PunctualityResponse.
     */
    @POST("validatePunctuality")
    fun callClientPunctuality(@Body body: GetPaymentRequest): Call<PunctualityResponse>

    /**
     * States, cities and stores are looked up in sequence by the delivery city flow. Each is a
     * suspend call that throws on failure. The getStores path is also bound by getStore, which
     * sends DataStores and returns ApiBody.
     */
    @POST("consultarEstadosWS")
    suspend fun callStates(@Body statesRequest: StatesRequest): StatesResponse

    @POST("consultarCiudades")
    suspend fun callCities(@Body citiesRequest: CitiesRequest): CitiesResponse

    @POST("getStores")
    suspend fun callStores(@Body storeRequest: StoresRequest): StoresResponse

    /**
     * cardList, deleteCard and deleteToken are separate endpoints, each with its own request and
     * response model.
     */
    @POST("cardList")
    fun getCardList(@Body body: CardListRequest): Call<CardListResponse>

    @POST("deleteCard")
    fun callDeleteCard(@Body body: DeleteCard): Call<DeleteCardResponse>

    @POST("deleteToken")
    fun callDeleteCardToken(@Body body: DeleteCardToken): Call<DeleteCardTokenResponse>

    /**
     * paypalPaymentStructure returns PaypalInstructionResponse, a different class from the one
     * returned by addPaymentInstructionPayPal.
     */
    @POST("paypalPaymentStructure")
    fun callPaypalPaymentStructure(@Body body : PaypalInstructionRequest) : Call<PaypalInstructionResponse>

    @GET("NPSHome.json?format=export")
    fun callTimeNPSHome(): Call<Long>

    @POST("loginGuest")
    fun loginGuest(@Body loginRequest: LoginGuestRequest): Call<LoginGuestResponse>

    /**
     * A GET with no parameters, suspending and returning EmployeeInfoResponse directly.
     */
    @GET("infoEmpleado")
    suspend fun callEmployeeInfo(): EmployeeInfoResponse
    @Headers("Content-Type: application/json")
    @POST("iniciarPrestamo")
    suspend fun callInitLendsV2() : LendsResponse

    /**
     * consultQuickBuy is the quick-buy query. processQuickBuy and processQuickBuyEmployee both
     * take OnClickPurchaseFinishBody and return OnClickPurchaseFinishResponse, so calling the
     * employee method is the only thing that selects the employee path.
     */
    @POST("consultQuickBuy")
    fun callOnClickPurchase(@Body body: OnClickPurchaseBody): Call<OnClickPurchaseResponse>

    @POST("processQuickBuy")
    fun callOnClickPurchaseFinish(@Body body: OnClickPurchaseFinishBody): Call<OnClickPurchaseFinishResponse>

    @POST("processQuickBuyEmployee")
    fun callOnClickPurchaseEmployeeFinish(@Body body: OnClickPurchaseFinishBody): Call<OnClickPurchaseFinishResponse>

    /**
     * postFindEspotCatalogEntry and postIntelFindEspotCatalogEntry have identical paths, headers
     * and types, so they send identical requests.
     */
    @Headers("Content-Type: application/json")
    @POST("findEspotCatalogEntry")
    fun postFindEspotCatalogEntry(@Body body: Carousel): Call<CarouselResponse>

    @Headers("Content-Type: application/json")
    @POST("findEspotCatalogEntry")
    fun postIntelFindEspotCatalogEntry(@Body body: Carousel): Call<CarouselResponse>

    @Headers("Content-Type: application/json")
    @POST("findEspotCatalogEntry")
    suspend fun postFindEspotCatalogEntryV2(@Body body: Carousel): CarouselResponse

    /**
     * callImpulseCarousel omits the explicit Content-Type that catalogImpulseCarousel declares for
     * the same findEspotCart path.
     */
    @POST("findEspotCart")
    fun callImpulseCarousel(@Body body: Carousel): Call<CarouselResponse>

    @Headers("Content-Type: application/json")
    @POST("findEspotCatalogDynamics")
    suspend fun getEspotDepartmentLandings(@Body body: Carousel): CarouselResponse

    @POST("findEspotCampaign")
    suspend fun callCampaignCarousel(@Body body: Carousel): CarouselResponse

    /**
     * findEspotAnalytics accepts two request models, CarouselAnalytics and
     * CarouselRecommendedRequest. Both are parsed into CarouselResponse.
     */
    @POST("findEspotAnalytics")
    suspend fun callAnalyticsCarousel(@Body body: CarouselAnalytics): CarouselResponse

    @POST("findEspotAnalytics")
    suspend fun callRecommendedAnalyticsCarousel(@Body body: CarouselRecommendedRequest): CarouselResponse

    /**
     * The allowed versions document is returned as a raw JsonElement for the caller to compare
     * against.
     */
    @GET("versionesPermitidasAndroid.json?format=export")
    suspend fun getAllowedVersion(): JsonElement

    /**
     * diccionario is a POST with an empty body. The suspend call throws on failure.
     */
    @POST("diccionario")
    suspend fun getDictionary(): DictionaryResponse
    /**
     * getCartQuantityProducts takes a QuantityCart body and parses the reply into
     * QuantityCartResponse.
     */
    @POST("getCartQuantityProducts")
    fun getQuantityCart(@Body body: QuantityCart): Call<QuantityCartResponse>

    /**
     * Store availability is returned as a raw JsonObject, so the top-level value must be a JSON
     * object.
     */
    @Headers("Content-Type: application/json")
    @POST("disponibilidadTienda")
    fun getStoreAvailability(@Body body: DataStoreAvailability): Call<JsonObject>
    /**
     * customAppIcon.json is read as JsonElement, and terminosBusqueda.json as JsonObject.
     */
    @GET("customAppIcon.json?format=export")
    fun callFirebaseCustomAppIcon(): Call<JsonElement>

    @GET("funcionalidades.json?format=export")
    fun callFirebaseFunctions(): Call<JsonObject>

    @GET("terminosBusqueda.json?format=export")
    fun callFirebaseTermsSearch(): Call<JsonObject>

    /**
     * customersZenvoto is a suspend call that returns CustomerZenvotoResponse directly.
     */
    @POST("customersZenvoto")
    suspend fun callCustomersZenvoto(@Body customerZenvotoBody: CustomerZenvotoBody): CustomerZenvotoResponse

    /**
     * landings.json is parsed into Landing, while the approved and blocked lists stay as raw
     * JsonElement.
     */
    @GET("landings.json?format=export")
    fun callLandings(): Call<Landing>

    @GET("landingsApproved.json?format=export")
    fun callLandingsApproved(): Call<JsonElement>

    @GET("landingsBlocked.json?format=export")
    fun callLandingsBlocked(): Call<JsonElement>

    /**
     * getSkus is bound as both a Call and a suspend function. Both send ProductSkusRequest and
     * parse ProductSkuResponse.
     */
    @POST("getSkus")
    fun callProductSkus(@Body productSkusRequest: ProductSkusRequest): Call<ProductSkuResponse>

    @POST("getSkus")
    suspend fun callProductSkusV2(@Body productSkusRequest: ProductSkusRequest): ProductSkuResponse

    @POST("tarjetasCliente")
    fun callUserCards(): Call<CardsResponse>

    /**
     * getInventorByUniqueId sends InventorByUniqueIdRequest and parses InventorByUniqueIdResponse.
     */
    @POST("getInventorByUniqueId")
    fun callInventorByUniqueId(@Body inventorByUniqueIdRequest: InventorByUniqueIdRequest): Call<InventorByUniqueIdResponse>
}
