/*
 * Fetches home-screen data from several HTTP endpoints through Retrofit and from two local DAOs,
 * and publishes each result into its own SingleLiveEvent field, with a matching error event for
 * most requests. Most call* methods build a fresh client from ApiAdapter, enqueue one request and
 * return at once. The Retrofit callback later sorts the reply into the success event, the error
 * event or a fallback value. Callers fetch the event objects through the get* and error* methods,
 * observe them, and then trigger the matching call*. A few suspend methods instead return their
 * result directly or run the request synchronously. Two events, categoryID and the category list,
 * are written by more than one method.
 */
package com.veldedex.coppelapp.home.model

import android.content.Context
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.ResponseUserCards
import com.veldedex.coppelapp.commons.ReCaptchaUtils
import com.veldedex.coppelapp.database.carrousel.CarouselDao
import com.veldedex.coppelapp.database.carrousel.CarouselPersonalized
import com.veldedex.coppelapp.database.categories.Categories
import com.veldedex.coppelapp.database.categories.CategoriesDAO
import com.veldedex.coppelapp.database.cipher.DataBaseManagerVeldedex
import com.veldedex.coppelapp.features.payment.data.remote.request.GetPaymentRequest
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.extension.toLoanModal
import com.veldedex.coppelapp.home.model.response.CardsResponse
import com.veldedex.coppelapp.home.model.response.CarouselResponse
import com.veldedex.coppelapp.home.model.response.GeolocationResponse
import com.veldedex.coppelapp.home.model.response.ProfileResponse
import com.veldedex.coppelapp.home.model.response.PunctualityResponse
import com.veldedex.coppelapp.home.model.response.QuantityCartResponse
import com.veldedex.coppelapp.home.model.response.SearchResponse
import com.veldedex.coppelapp.home.model.response.UserCreditResponse
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import lifecycle.SingleLiveEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements HomeRepository with no constructor arguments. Every field initializer runs at
 * construction, so the Application instance and DataBaseManagerVeldedex must already be usable
 * before the first instance is created.
 */
class HomeRepositoryImpl : HomeRepository {
    /**
     * Fixed at 1 and read only in callUserProfile, just before it decides whether to call login.
     */
    private val loginTries = 1
    /**
     * Written by callCategories. A failed request also posts an empty list here, so an empty list
     * can mean either no categories or a failed call; only an HTTP error also reaches
     * errorCallCategory.
     */
    private val categories: SingleLiveEvent<ArrayList<Category>> = SingleLiveEvent()
    /**
     * Receives the cart quantity from callQuantityCart when the reply status is SUCCESS.
     */
    private val quantity: SingleLiveEvent<Quantity> = SingleLiveEvent()
    /**
     * Receives the suggestionView list from callSearchSuggestion.
     */
    private val suggestion: SingleLiveEvent<ArrayList<Suggestion>> = SingleLiveEvent()
    /**
     * Receives the store data from callGeolocation on a SUCCESS reply.
     */
    private val geolocation: SingleLiveEvent<Stores> = SingleLiveEvent()
    /**
     * Internal rather than private, so code elsewhere in the module can read or post to it
     * directly. callSliders posts a list built new on each call.
     */
    internal val sliders: SingleLiveEvent<ArrayList<Slider>> = SingleLiveEvent()
    private val promotional: SingleLiveEvent<ArrayList<Slider>> = SingleLiveEvent()
    /**
     * Receives the category list from callTopCategories after setTopCategories has put the extra
     * "Ofertas" entry in front.
     */
    private val topCategories: SingleLiveEvent<ArrayList<Category>> = SingleLiveEvent()
    /**
     * Receives the carousel built by callRecommendedExtra.
     */
    private val extra: SingleLiveEvent<ProductEntry> = SingleLiveEvent()
    /**
     * Receives the carousel built by callBestSeller.
     */
    private val sellers: SingleLiveEvent<ProductEntry> = SingleLiveEvent()
    /**
     * Receives the carousel built by callRecommended.
     */
    private val recommended: SingleLiveEvent<ProductEntry> = SingleLiveEvent()
    private val relatedProduct: SingleLiveEvent<ProductEntry> = SingleLiveEvent()
    private val relatedPurchases: SingleLiveEvent<ProductEntry> = SingleLiveEvent()
    private val relatedDeliveries: SingleLiveEvent<ProductEntry> = SingleLiveEvent()
    private val offer: SingleLiveEvent<ProductEntry> = SingleLiveEvent()
    /**
     * Receives the profile from callUserProfile when the reply status is SUCCESS.
     */
    private val profile: SingleLiveEvent<Profile> = SingleLiveEvent()
    private val guest: SingleLiveEvent<Guest> = SingleLiveEvent()
    /**
     * Receives true only when the altaModificacionCreditoVeldedex value reads as the number 1 in
     * callRegisterCredit.
     */
    private val registerCredit: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Receives the card data from callUserCards only when the status is SUCCESS and errorServicio
     * is false.
     */
    private val cards: SingleLiveEvent<ResponseUserCards> = SingleLiveEvent()
    /**
     * Receives the credit data from callUserFingerPrint only when the status is SUCCESS and
     * errorCode is empty.
     */
    private val fingerPrint: SingleLiveEvent<UserFingerPrint> = SingleLiveEvent()
    /**
     * Receives true or false from callWallet, depending on the key named by the functions_wallet
     * string resource.
     */
    private val wallet: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Holds the raw string returned by callWalletNip. A body that reads as the string null goes to
     * errorNip instead.
     */
    private val nip: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Boolean flag written by callChatBotActive. Every failure path posts false rather than an
     * error event.
     */
    private val bot: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Holds the whole JSON object from callFunctions, unfiltered, for callers that read several
     * keys at once.
     */
    private val functions: SingleLiveEvent<JsonObject> = SingleLiveEvent()
    private val carruselM2InCategories: SingleLiveEvent<ProductEntry> =
        SingleLiveEvent()
    /**
     * Written by callCarrouselInCategoriesIsActive. It is true only when carrouselDepartamentos
     * reads as the number 1.
     */
    private var isCarrouselInCategoriesActive: SingleLiveEvent<Boolean> =
        SingleLiveEvent()
    /**
     * Internal, like sliders. callPromotionalCategories fills it with Slider objects decoded one
     * element at a time.
     */
    internal var promotionalCategories: SingleLiveEvent<ArrayList<Slider>> =
        SingleLiveEvent()
    /**
     * Written by callBannerInCategoriesIsActive from the bannerDepartamentos value. Every failure
     * path posts false.
     */
    private var isBannerInCategoriesActive: SingleLiveEvent<Boolean> =
        SingleLiveEvent()
    /**
     * Receives the number returned by callTimeNPSHome, or 10 whenever no number arrives: a network
     * failure, an enqueue failure, an HTTP error or an empty body.
     */
    private var timeNPSHome: SingleLiveEvent<Long> = SingleLiveEvent()
    /**
     * Filled the same way as timeNPSHome, with 10 as the fallback, but from its own endpoint in
     * callTimeTCRHome.
     */
    private var timeTCRHome: SingleLiveEvent<Long> = SingleLiveEvent()
    /**
     * Written by callPunctualityClient. It is true only on a SUCCESS reply whose estatus is "1";
     * every other outcome posts false.
     */
    private var clientPunctuality: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Receives either the configured ofertas term, the "Oferta" fallback, an HTTP status code as
     * text, or a failure message. Because Throwable.message is nullable, that message can be null.
     */
    private var termSearchOffer: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Counterpart of termSearchOffer for the liquidacion term. Failures post "Outlet" instead of a
     * message.
     */
    private var termSearchOutlet: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Internal. callLandingsBlocked posts a list of strings built new on each call.
     */
    internal var landingsBlocked: SingleLiveEvent<ArrayList<String>> = SingleLiveEvent()
    /**
     * Internal. callLandingApproved posts a list of strings built new on each call.
     */
    internal var landingsApproved: SingleLiveEvent<ArrayList<String>> = SingleLiveEvent()
    /**
     * Receives the rows read by callCarouselPersonalized from the carousel DAO.
     */
    private val carouselPersonalized: SingleLiveEvent<List<CarouselPersonalized>> = SingleLiveEvent()
    /**
     * Receives the DAO insert result narrowed from Long to Int by callInsertCarousel.
     */
    private var insertCarouselPersonalized = SingleLiveEvent<Int>()
    /**
     * Receives the Int returned by the DAO delete in callDeleteCarouselPersonalized.
     */
    private var deleteCarouselPersonalized = SingleLiveEvent<Int>()
    /**
     * Shared by callSaveCategories and callDeleteCategories. An observer cannot tell from the
     * number alone which of the two produced it.
     */
    private var categoryID = SingleLiveEvent<Int>()
    private var categoriesList: SingleLiveEvent<List<Categories>> = SingleLiveEvent()
    private var chatSalesForce: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private var chatSalesForceHome: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Written by callCarouselRecommendedAnalyticsIsActive. It is true only when the value's text
     * is exactly "1".
     */
    private var isCarouselRecommendedAnalyticsActive: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private var isCarouselBestSellerAnalyticsActive: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private var isCarouselMostSearchedAnalyticsActive: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Written by callIconTemporalityIsActive. It is true for any body other than a JSON null.
     */
    private var isIconTemporaryIsActive: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * The application context, taken once at construction and passed to ApiAdapter by most call*
     * methods and to getString in callWallet.
     */
    private val context: Context = Application.getInstance().applicationContext
    /**
     * The DAOs are taken once from DataBaseManagerVeldedex when the repository is created.
     */
    private var carouselDao: CarouselDao = DataBaseManagerVeldedex.carouselDao
    private var categoryDataBase: CategoriesDAO = DataBaseManagerVeldedex.categoriesDAO

    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null

    /**
     * Internal, so module code can post slider errors here as well as callSliders.
     */
    internal val errorSliders: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    internal val errorPromotional: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    /**
     * Filled with postValue, not value, because callPromotionalV2 runs its request on the calling
     * worker thread.
     */
    internal val errorPromotionalV2: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorSuggestion: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorQuantity: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorGeolocation: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorCategory: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorExtra: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorSeller: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorRecommended: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorProfile: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    /**
     * No method here posts to this event. Being internal, it can be posted to by code in the same
     * module that holds this repository, such as the handler built in login.
     */
    internal val errorLogin: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorRelatedProduct: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorRegisterCredit: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorRelatedPurchases: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorRelatedDeliveries: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorOffer: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorCards: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorFingerPrint: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorWallet: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorNip: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorCarruselM2InCategories: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    /**
     * Internal. callPromotionalCategories posts here for network, HTTP and enqueue failures.
     */
    internal val errorPromotionalCategories: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorClientPunctuality: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    internal val errorLandingsBlocked: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    internal val errorLandingApproved: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    /**
     * Posted only by callCategories on an HTTP error, with the response message and status code as
     * text. For example, a 404 gives code "404".
     */
    private val errorCallCategory: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorFunctions: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    private val errorBands: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()

    // Create bands
    private val bands: SingleLiveEvent<Bands> = SingleLiveEvent()

    /**
     * Suspend in signature only: it enqueues and returns before the reply arrives. The result
     * lands later in bands or errorBands.
     */
    override suspend fun callBands() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        // Creating the Call sends nothing yet; the request starts when enqueue is called.
        val token: Call<Bands> = serverVeldedex.callBands()
        // runCatching catches only what enqueue itself throws at once, such as enqueueing a Call
        // that was already executed. Exceptions thrown later inside onResponse or onFailure run on
        // the callback thread and are outside its reach.
        runCatching {
            token.enqueue(object : Callback<Bands> {

                // Retrofit calls this for I/O errors and for a reply it could not convert to
                // Bands. The localized message falls back to "" when absent.
                override fun onFailure(call: Call<Bands>, t: Throwable) {
                    errorBands.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(call: Call<Bands>, response: Response<Bands>) {
                    // For a 2xx reply Retrofit fills body() and leaves errorBody() null; for any
                    // other code it does the reverse, so at most one of the two blocks below runs.
                    // A 2xx with no content, such as 204, leaves both null and posts nothing.
                    response.body()?.let {
                        bands.value = it
                    }

                    response.errorBody()?.let {
                        // An HTTP error posts an ErrorResponse built with its defaults, so the
                        // status code is not passed on.
                        errorBands.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorBands.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Boolean flag lookup. Each failure path posts false, so observers never see an error event
     * for this flag.
     */
    override fun callBannerInCategoriesIsActive() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonObject> = serverVeldedex.callFirebaseFunctions()
        runCatching {
            token.enqueue(object : Callback<JsonObject> {

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    isBannerInCategoriesActive.value = false
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    response.body()?.let {
                        if (it.has("bannerDepartamentos")) {
                            // asInt accepts both the number 1 and the string "1", and either
                            // enables the banner, while 0 or 2 disables it. The value must be
                            // numeric for asInt to parse it.
                            val flag = it.get("bannerDepartamentos").asInt
                            isBannerInCategoriesActive.value = flag == 1
                        } else {
                            isBannerInCategoriesActive.value = false
                        }
                    }
                }
            })
        }.onFailure {
            isBannerInCategoriesActive.value = false
        }
    }

    /**
     * Posts the carousel to sellers or errorSeller. The Carousel body decides what the server
     * returns; callRecommended, callRecommendedExtra, callRelatedProduct and callRelatedPurchases
     * send their body to the same endpoint and differ only in the events they write.
     */
    override fun callBestSeller(body: Carousel) {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(context, "")
        val token: Call<CarouselResponse> = serverVeldedex.postFindEspotCatalogEntry(body)
        runCatching {
            token.enqueue(object : Callback<CarouselResponse> {

                override fun onFailure(call: Call<CarouselResponse>, t: Throwable) {
                    errorSeller.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<CarouselResponse>,
                    response: Response<CarouselResponse>
                ) {
                    response.body()?.let {
                        // The comparison is exact and case-sensitive, so a status of "success"
                        // takes the error branch and posts an ErrorResponse with default fields.
                        if (it.meta.status == "SUCCESS") {
                            sellers.value = it.data.response
                        } else {
                            errorSeller.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.let {
                        errorSeller.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorSeller.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Reads carrouselProductosLoMasVendido and posts true only when its text is exactly "1".
     */
    override fun callCarouselBestSellerAnalyticsIsActive() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonObject> = serverVeldedex.callFirebaseFunctions()
        runCatching {
            token.enqueue(object : Callback<JsonObject> {

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    isCarouselBestSellerAnalyticsActive.value = false
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    response.body()?.let {
                        if (it.has("carrouselProductosLoMasVendido")) {
                            // asString turns the number 1 into "1", so both 1 and "1" enable it. A
                            // value of 1.0 becomes "1.0" and true becomes "true", and both post
                            // false.
                            val flag = it.get("carrouselProductosLoMasVendido").asString
                            isCarouselBestSellerAnalyticsActive.value = flag == "1"
                        } else {
                            isCarouselBestSellerAnalyticsActive.value = false
                        }
                    }

                    response.errorBody()?.let {
                        isCarouselBestSellerAnalyticsActive.value = false
                    }
                }
            })
        }.onFailure {
            isCarouselBestSellerAnalyticsActive.value = false
        }
    }

    /**
     * Same pattern as callCarouselBestSellerAnalyticsIsActive, but enqueue is not wrapped in
     * runCatching, so anything enqueue throws goes straight to the caller.
     */
    override fun callCarouselMostSearchedAnalyticsIsActive() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonObject> = serverVeldedex.callFirebaseFunctions()
        token.enqueue(object : Callback<JsonObject> {

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                isCarouselMostSearchedAnalyticsActive.value = false
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                response.body()?.let {
                    if (it.has("carrouselProductosLoMasBuscado")) {
                        val flag = it.get("carrouselProductosLoMasBuscado").asString
                        isCarouselMostSearchedAnalyticsActive.value = flag == "1"
                    } else {
                        isCarouselMostSearchedAnalyticsActive.value = false
                    }
                }

                response.errorBody()?.let {
                    isCarouselMostSearchedAnalyticsActive.value = false
                }
            }
        })
    }

    /**
     * Reads all personalized carousel rows from the DAO and posts them. The value is set directly,
     * as with LiveData, so the coroutine should be on the main thread when the DAO call returns.
     */
    override suspend fun callCarouselPersonalized() {
        carouselPersonalized.value = carouselDao.getCarouselPersonalized()
    }

    /**
     * Reads carrouselProductosRecomendados. The same text rule as the best-seller flag applies:
     * only exactly "1" posts true.
     */
    override fun callCarouselRecommendedAnalyticsIsActive() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonObject> = serverVeldedex.callFirebaseFunctions()
        runCatching {
            token.enqueue(object : Callback<JsonObject> {

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    isCarouselRecommendedAnalyticsActive.value = false
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    response.body()?.let {
                        if (it.has("carrouselProductosRecomendados")) {
                            val flag = it.get("carrouselProductosRecomendados").asString
                            isCarouselRecommendedAnalyticsActive.value = flag == "1"
                        } else {
                            isCarouselRecommendedAnalyticsActive.value = false
                        }
                    }

                    response.errorBody()?.let {
                        isCarouselRecommendedAnalyticsActive.value = false
                    }
                }
            })
        }.onFailure {
            isCarouselRecommendedAnalyticsActive.value = false
        }
    }

    /**
     * Reads carrouselDepartamentos with asInt, like callBannerInCategoriesIsActive, so the number
     * 1 or the string "1" posts true.
     */
    override fun callCarrouselInCategoriesIsActive() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonObject> = serverVeldedex.callFirebaseFunctions()
        runCatching {
            token.enqueue(object : Callback<JsonObject> {

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    isCarrouselInCategoriesActive.value = false
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    response.body()?.let {
                        if (it.has("carrouselDepartamentos")) {
                            val flag = it.get("carrouselDepartamentos").asInt
                            isCarrouselInCategoriesActive.value = flag == 1
                        } else {
                            isCarrouselInCategoriesActive.value = false
                        }
                    }
                }
            })
        }.onFailure {
            isCarrouselInCategoriesActive.value = false
        }
    }

    /**
     * Sends the Carousel body to the department endpoint, postFindEspotDepartments, instead of the
     * catalog-entry one. The status check is the same: only "SUCCESS" posts the carousel.
     */
    override fun callCarruselM2InCategories(body: Carousel) {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(context, "")
        val token: Call<CarouselResponse> = serverVeldedex.postFindEspotDepartments(body)
        runCatching {
            token.enqueue(object : Callback<CarouselResponse> {

                override fun onFailure(call: Call<CarouselResponse>, t: Throwable) {
                    errorCarruselM2InCategories.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<CarouselResponse>,
                    response: Response<CarouselResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            carruselM2InCategories.value = it.data.response
                        } else {
                            errorCarruselM2InCategories.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.let {
                        errorCarruselM2InCategories.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorCarruselM2InCategories.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Loads the category list. Network and enqueue failures post an empty list instead of an
     * error, so observers of categories always get a list.
     */
    override fun callCategories() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        // The reply is typed directly as a list of Category, so no meta or status wrapper is
        // checked here.
        val token: Call<ArrayList<Category>> = serverVeldedex.getCategories()

        runCatching {
            token.enqueue(object : Callback<ArrayList<Category>> {
                override fun onFailure(call: Call<ArrayList<Category>>, t: Throwable) {
                    categories.value = ArrayList()
                }

                override fun onResponse(
                    call: Call<ArrayList<Category>>,
                    response: Response<ArrayList<Category>>
                ) {
                    response.body()?.let {
                        categories.value = it
                    }

                    // On an HTTP error the empty list is posted before the error, so observers of
                    // categories see the empty list first.
                    response.errorBody()?.let {
                        categories.value = ArrayList()
                        errorCallCategory.value = ErrorResponse(
                            response.message().toString(),
                            response.code().toString()
                        )
                    }
                }
            })
        }.onFailure {
            categories.value = ArrayList()
        }
    }

    /**
     * Returns the matching rows directly rather than posting them. The result does not reach
     * categoriesList, which is what getCategoryById returns.
     */
    override suspend fun callCategoryById(categoryId: String): List<Categories> =
        categoryDataBase.getCategoryById(categoryId)

    /**
     * Boolean flag lookup that follows the same text rule as the analytics flags: only a value
     * whose text is "1" posts true.
     */
    override fun callChatBotActive() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonObject> = serverVeldedex.callFirebaseFunctions()
        runCatching {
            token.enqueue(object : Callback<JsonObject> {

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    bot.value = false
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    response.body()?.let {
                        if (it.has("botZendesk")) {
                            val flag = it.get("botZendesk").asString
                            bot.value = flag == "1"
                        } else {
                            bot.value = false
                        }
                    }

                    response.errorBody()?.let {
                        bot.value = false
                    }
                }
            })
        }.onFailure {
            bot.value = false
        }
    }

    /**
     * Differs from callChatSalesForceIsActive only in the key it reads and the event it writes, so
     * a change to the parsing in one likely applies to both.
     */
    override fun callChatSalesForceHomeIsActive() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonObject> = serverVeldedex.callFirebaseFunctions()
        runCatching {
            token.enqueue(object : Callback<JsonObject> {

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    chatSalesForceHome.value = false
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    response.body()?.let {
                        if (it.has("chatSalesforceHome")) {
                            val flag = it.get("chatSalesforceHome").asString
                            chatSalesForceHome.value = flag == "1"
                        } else {
                            chatSalesForceHome.value = false
                        }
                    }

                    response.errorBody()?.let {
                        chatSalesForceHome.value = false
                    }
                }
            })
        }.onFailure {
            chatSalesForceHome.value = false
        }
    }

    /**
     * Reads its own key and writes chatSalesForce. Every failure path posts false.
     */
    override fun callChatSalesForceIsActive() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonObject> = serverVeldedex.callFirebaseFunctions()
        runCatching {
            token.enqueue(object : Callback<JsonObject> {

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    chatSalesForce.value = false
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    response.body()?.let {
                        if (it.has("chatSalesforce")) {
                            val flag = it.get("chatSalesforce").asString
                            chatSalesForce.value = flag == "1"
                        } else {
                            chatSalesForce.value = false
                        }
                    }

                    response.errorBody()?.let {
                        chatSalesForce.value = false
                    }
                }
            })
        }.onFailure {
            chatSalesForce.value = false
        }
    }

    /**
     * Calls the DAO delete and posts the returned Int to deleteCarouselPersonalized.
     */
    override suspend fun callDeleteCarouselPersonalized() {
        deleteCarouselPersonalized.value = carouselDao.deleteCarouselPersonalized()
    }

    /**
     * Posts the DAO delete result to categoryID, the same event callSaveCategories uses.
     */
    override suspend fun callDeleteCategories() {
        categoryID.value = categoryDataBase.deleteCategories()
    }

    /**
     * Calls the same endpoint as the flag lookups but sends the stored session token from the
     * "token_inicio_sesion" preference. It also posts the whole JSON object rather than one flag.
     */
    override fun callFunctions() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(
                Application.getInstance().applicationContext,
                Helpers.getPrefe("token_inicio_sesion", "")
            )
        val token: Call<JsonObject> = serverVeldedex.callFirebaseFunctions()
        runCatching {
            token.enqueue(object : Callback<JsonObject> {

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    errorFunctions.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    response.body()?.let {
                        functions.value = it
                    }

                    response.errorBody()?.let {
                        errorFunctions.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorFunctions.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Looks up stores for the given Geolocation body using the stored session token.
     */
    override fun callGeolocation(body: Geolocation) {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(
                context,
                Helpers.getPrefe("token_inicio_sesion", "")
            )

        val token: Call<GeolocationResponse> = serverVeldedex.getGeolocation(body)

        runCatching {
            token.enqueue(object : Callback<GeolocationResponse> {
                override fun onFailure(call: Call<GeolocationResponse>, t: Throwable) {
                    // Uses message rather than localizedMessage, unlike most siblings; both fall
                    // back to "" when null.
                    errorGeolocation.value = ErrorResponse(t.message ?: "")
                }

                override fun onResponse(
                    call: Call<GeolocationResponse>,
                    response: Response<GeolocationResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            geolocation.value = it.data.response
                        } else {
                            // Only the server's error code is passed on, converted to text. For
                            // example, a code of 5 becomes "5", and the message is left at its
                            // default.
                            errorGeolocation.value = ErrorResponse(
                                errorCode = it.data.response.errorCode.toString()
                            )
                        }
                    }

                    response.errorBody()?.let {
                        errorGeolocation.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorGeolocation.value = ErrorResponse(it.message ?: "")
        }
    }

    /**
     * Expects any JSON element. A literal JSON null prints as null and posts false, while an
     * object such as {"a":1} or any string posts true.
     */
    override fun callIconTemporalityIsActive() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonElement> = serverVeldedex.callFirebaseCustomAppIcon()
        runCatching {
            token.enqueue(object : Callback<JsonElement> {

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    isIconTemporaryIsActive.value = false
                }

                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    response.body()?.let {
                        isIconTemporaryIsActive.value = it.toString() != "" && it.toString() != "null"
                    }

                    response.errorBody()?.let {
                        isIconTemporaryIsActive.value = false
                    }
                }
            })
        }.onFailure {
            isIconTemporaryIsActive.value = false
        }
    }

    /**
     * Runs the request as a suspending call and returns the mapped LoanModal. There is no try or
     * catch here, so any exception from the request or from reading data.response reaches the
     * caller.
     */
    override suspend fun callInitLoans() : LoanModal {
        val serverVeldedex =
            ApiAdapter("https://cloud.shop.example/mobileapp/api/v1/").getVeldedexClientService(
                context,
                Helpers.getPrefe("token_inicio_sesion", "")
            )
        val loans = serverVeldedex.callInitLendsV2()
        // toLoanModal also receives the errorCode and userMessage from the same response, so a
        // failed reply still maps to a LoanModal carrying those values.
        return loans.data.response.toLoanModal(
            loans.data.response.errorCode,
            loans.data.response.userMessage
        )
    }

    /**
     * Inserts the row and posts the DAO's Long result narrowed with toInt. A value above
     * Int.MAX_VALUE would wrap.
     */
    override suspend fun callInsertCarousel(carousel: CarouselPersonalized) {
        insertCarouselPersonalized.value = carouselDao.insertCarousel(carousel).toInt()
    }

    /**
     * Suspend in signature only: the request is enqueued and the list is posted later. A new list
     * is made for each call, so earlier results are not merged in.
     */
    override suspend fun callLandingApproved() {
        val landingsApprovedList = ArrayList<String>()
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonElement> = serverVeldedex.callLandingsApproved()
        runCatching {
            token.enqueue(object : Callback<JsonElement> {

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    errorLandingApproved.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<JsonElement>,
                    response: Response<JsonElement>
                ) {
                    response.body()?.let {
                        // The body must be a JSON array whose entries read as strings. An entry
                        // like 5 becomes "5", and a non-array body throws from asJsonArray inside
                        // the callback.
                        for (e in it.asJsonArray) {
                            landingsApprovedList.add(e.asString)
                        }
                        landingsApproved.value = landingsApprovedList
                    }

                    response.errorBody()?.let {
                        errorLandingApproved.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorLandingApproved.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Mirror of callLandingApproved for the blocked list, writing landingsBlocked and
     * errorLandingsBlocked.
     */
    override suspend fun callLandingsBlocked() {
        val landingsBlockedList = ArrayList<String>()
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonElement> = serverVeldedex.callLandingsBlocked()
        runCatching {
            token.enqueue(object : Callback<JsonElement> {

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    errorLandingsBlocked.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<JsonElement>,
                    response: Response<JsonElement>
                ) {
                    response.body()?.let {
                        for (e in it.asJsonArray) {
                            landingsBlockedList.add(e.asString)
                        }
                        landingsBlocked.value = landingsBlockedList
                    }

                    response.errorBody()?.let {
                        errorLandingsBlocked.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorLandingsBlocked.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Suspending variant using postFindEspotCatalogEntryV2. It returns data.response directly
     * without checking meta.status, and any exception goes to the caller; the offer event is not
     * written.
     */
    override suspend fun callOffer(body: Carousel) : ProductEntry {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(context, "")
        val carousel = serverVeldedex.postFindEspotCatalogEntryV2(body)
        return carousel.data.response
    }

    /**
     * Loads promotional banners for the category screen. The list is built new on each call and
     * posted only after every element has been decoded.
     */
    override fun callPromotionalCategories() {
        val promotionalCategoriesList = ArrayList<Slider>()
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonElement> = serverVeldedex.callPromotionalCategories()
        runCatching {
            token.enqueue(object : Callback<JsonElement> {

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    errorPromotionalCategories.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<JsonElement>,
                    response: Response<JsonElement>
                ) {
                    response.body()?.let {
                        for (promotionalCategory in it.asJsonArray) {
                            // Each array element is decoded into a Slider with a new Gson
                            // instance. An element that does not fit Slider throws inside the
                            // callback.
                            promotionalCategoriesList.add(
                                Gson().fromJson(promotionalCategory, Slider::class.java)
                            )
                        }
                        promotionalCategories.value = promotionalCategoriesList
                    }

                    response.errorBody()?.let {
                        errorPromotionalCategories.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorPromotionalCategories.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Returns an empty list rather than throwing when the request fails, so callers must watch
     * errorPromotionalV2 to tell a failure apart from no banners.
     */
    override suspend fun callPromotionalV2(): ArrayList<Slider> {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<ArrayList<Slider>> = serverVeldedex.callPromotionalV2()
        var promotionalList = ArrayList<Slider>()
        runCatching {
            // The caller runs this on the IO dispatcher and reads the list as soon as it returns,
            // so the request is executed here and the list is filled before it is returned.
            val response: Response<ArrayList<Slider>> = token.execute()
            response.body()?.let {
                for (promotional in it) {
                    promotionalList.add(promotional)
                }
            }

            response.errorBody()?.let {
                errorPromotionalV2.postValue(ErrorResponse())
            }
        }.onFailure {
            // The second field becomes "null" when the exception has no message.
            errorPromotionalV2.postValue(ErrorResponse(
                it.localizedMessage ?: "",
                it.message.toString()
            ))
        }
        return promotionalList
    }

    /**
     * Wraps the client string in GetPaymentRequest and sends it with the stored session token.
     */
    override fun callPunctualityClient(client: String) {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(
                context,
                Helpers.getPrefe("token_inicio_sesion", "")
            )
        val token: Call<PunctualityResponse> =
            serverVeldedex.callClientPunctuality(GetPaymentRequest(client))
        runCatching {
            token.enqueue(object : Callback<PunctualityResponse> {

                override fun onFailure(call: Call<PunctualityResponse>, t: Throwable) {
                    clientPunctuality.value = false
                }

                override fun onResponse(
                    call: Call<PunctualityResponse>,
                    response: Response<PunctualityResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            // The estatus comparison is on text, so "1" gives true while "01" or
                            // "0" give false.
                            clientPunctuality.value = it.data.response.estatus == "1"
                        } else {
                            clientPunctuality.value = false
                        }
                    }

                    response.errorBody()?.let {
                        clientPunctuality.value = false
                    }
                }
            })
        }.onFailure {
            clientPunctuality.value = false
        }
    }

    /**
     * Asks for the cart quantity with the stored session token. A non-SUCCESS reply passes the
     * server's errorCode into ErrorResponse unchanged.
     */
    override fun callQuantityCart(body: QuantityCart) {
        val serverVeldedex =
            ApiAdapter("https://cloud.shop.example/mobileapp/api/v1/").getVeldedexClientService(
                context,
                Helpers.getPrefe("token_inicio_sesion", "")
            )
        val token: Call<QuantityCartResponse> = serverVeldedex.getQuantityCart(body)
        runCatching {
            token.enqueue(object : Callback<QuantityCartResponse> {

                override fun onFailure(call: Call<QuantityCartResponse>, t: Throwable) {
                    errorQuantity.value = ErrorResponse(t.message ?: "")
                }

                override fun onResponse(
                    call: Call<QuantityCartResponse>,
                    response: Response<QuantityCartResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            quantity.value = it.data.response
                        } else {
                            errorQuantity.value = ErrorResponse(
                                errorCode = it.data.response.errorCode
                            )
                        }
                    }

                    response.errorBody()?.let {
                        errorQuantity.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorQuantity.value = ErrorResponse(it.message ?: "")
        }
    }

    /**
     * Same endpoint and body type as callBestSeller; only the target events, recommended and
     * errorRecommended, differ.
     */
    override fun callRecommended(body: Carousel) {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(context, "")
        val token: Call<CarouselResponse> = serverVeldedex.postFindEspotCatalogEntry(body)
        runCatching {
            token.enqueue(object : Callback<CarouselResponse> {

                override fun onFailure(call: Call<CarouselResponse>, t: Throwable) {
                    errorRecommended.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<CarouselResponse>,
                    response: Response<CarouselResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            recommended.value = it.data.response
                        } else {
                            errorRecommended.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.let {
                        errorRecommended.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorRecommended.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Same endpoint as callBestSeller, writing extra and errorExtra.
     */
    override fun callRecommendedExtra(body: Carousel) {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(context, "")
        val token: Call<CarouselResponse> = serverVeldedex.postFindEspotCatalogEntry(body)
        runCatching {
            token.enqueue(object : Callback<CarouselResponse> {

                override fun onFailure(call: Call<CarouselResponse>, t: Throwable) {
                    errorExtra.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<CarouselResponse>,
                    response: Response<CarouselResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            extra.value = it.data.response
                        } else {
                            errorExtra.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.let {
                        errorExtra.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorExtra.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Reads altaModificacionCreditoVeldedex with asInt, so 1 or "1" gives true. Unlike the flag
     * lookups, network and enqueue failures go to errorRegisterCredit instead of posting false.
     */
    override fun callRegisterCredit() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonObject> = serverVeldedex.registerModifyCredit()
        runCatching {
            token.enqueue(object : Callback<JsonObject> {

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    errorRegisterCredit.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    response.body()?.let {
                        if (it.has("altaModificacionCreditoVeldedex")) {
                            val flag = it.get("altaModificacionCreditoVeldedex").asInt
                            registerCredit.value = flag == 1
                        } else {
                            registerCredit.value = false
                        }
                    }
                }
            })
        }.onFailure {
            errorRegisterCredit.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Uses postIntelFindEspotCatalogEntry, the only carousel call here that sends its body to that
     * endpoint. The status handling matches the others.
     */
    override fun callRelatedDeliveries(body: Carousel) {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(context, "")
        val token: Call<CarouselResponse> =
            serverVeldedex.postIntelFindEspotCatalogEntry(body)
        runCatching {
            token.enqueue(object : Callback<CarouselResponse> {

                override fun onFailure(call: Call<CarouselResponse>, t: Throwable) {
                    errorRelatedDeliveries.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<CarouselResponse>,
                    response: Response<CarouselResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            relatedDeliveries.value = it.data.response
                        } else {
                            errorRelatedDeliveries.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.let {
                        errorRelatedDeliveries.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorRelatedDeliveries.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Same endpoint as callBestSeller, writing relatedProduct and errorRelatedProduct.
     */
    override fun callRelatedProduct(body: Carousel) {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(context, "")
        val token: Call<CarouselResponse> = serverVeldedex.postFindEspotCatalogEntry(body)
        runCatching {
            token.enqueue(object : Callback<CarouselResponse> {

                override fun onFailure(call: Call<CarouselResponse>, t: Throwable) {
                    errorRelatedProduct.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<CarouselResponse>,
                    response: Response<CarouselResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            relatedProduct.value = it.data.response
                        } else {
                            errorRelatedProduct.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.let {
                        errorRelatedProduct.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorRelatedProduct.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Same endpoint as callBestSeller, writing relatedPurchases and errorRelatedPurchases.
     */
    override fun callRelatedPurchases(body: Carousel) {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(context, "")
        val token: Call<CarouselResponse> = serverVeldedex.postFindEspotCatalogEntry(body)
        runCatching {
            token.enqueue(object : Callback<CarouselResponse> {

                override fun onFailure(call: Call<CarouselResponse>, t: Throwable) {
                    errorRelatedPurchases.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<CarouselResponse>,
                    response: Response<CarouselResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            relatedPurchases.value = it.data.response
                        } else {
                            errorRelatedPurchases.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.let {
                        errorRelatedPurchases.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorRelatedPurchases.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Inserts one Categories row and posts the DAO's Long result, narrowed to Int, to categoryID,
     * which is shared with callDeleteCategories.
     */
    override suspend fun callSaveCategories(categories: Categories) {
        categoryID.value = categoryDataBase.insertCategories(categories).toInt()
    }

    /**
     * Sends the Search body and posts only the suggestionView list from a SUCCESS reply.
     */
    override fun callSearchSuggestion(body: Search) {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(context, "")
        val token: Call<SearchResponse> = serverVeldedex.getSuggestions(body)
        runCatching {
            token.enqueue(object : Callback<SearchResponse> {

                override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
                    errorSuggestion.value = ErrorResponse(t.message ?: "")
                }

                override fun onResponse(
                    call: Call<SearchResponse>,
                    response: Response<SearchResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            suggestion.value = it.data.response.suggestionView
                        } else {
                            errorSuggestion.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.let {
                        errorSuggestion.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorSuggestion.value = ErrorResponse(it.message ?: "")
        }
    }

    /**
     * Loads the home sliders. The body must be a JSON array, and each element is decoded into a
     * Slider before the whole list is posted at once.
     */
    override fun callSliders() {
        val slidersList = ArrayList<Slider>()
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonElement> = serverVeldedex.callSliders()
        runCatching {
            token.enqueue(object : Callback<JsonElement> {

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    errorSliders.value = ErrorResponse(t.message ?: "")
                }

                override fun onResponse(
                    call: Call<JsonElement>,
                    response: Response<JsonElement>
                ) {
                    response.body()?.let {
                        for (slider in it.asJsonArray) {
                            slidersList.add(Gson().fromJson(slider, Slider::class.java))
                        }
                        sliders.value = slidersList
                    }

                    response.errorBody()?.let {
                        errorSliders.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorSliders.value = ErrorResponse(it.message ?: "")
        }
    }

    override fun callTermSearchOffer() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonObject> = serverVeldedex.callFirebaseTermsSearch()
        runCatching {
            token.enqueue(object : Callback<JsonObject> {

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // Throwable.message may be null, and that null is posted as is, unlike the
                    // string fallback used in callTermSearchOutlet.
                    termSearchOffer.value = t.message
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    response.body()?.let {
                        // A primitive value is posted as its plain text, so a string rebajas is
                        // posted without quotes and a number 5 as 5. Other values keep their JSON
                        // form. A missing key falls back to "Oferta".
                        if (it.has("ofertas")){
                            termSearchOffer.value = it.get("ofertas").let { v -> if (v.isJsonPrimitive) v.asString else v.toString() }
                        } else {
                            termSearchOffer.value = "Oferta"
                        }
                    }
                    response.errorBody()?.let {
                        // An HTTP error posts the status code as the term. For example, a 500
                        // reply puts "500" in termSearchOffer.
                        termSearchOffer.value = response.code().toString()
                    }
                }
            })
        }.onFailure {
            termSearchOffer.value = it.message
        }
    }

    override fun callTermSearchOutlet() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<JsonObject> = serverVeldedex.callFirebaseTermsSearch()
        runCatching {
            token.enqueue(object : Callback<JsonObject> {

                // Unlike callTermSearchOffer, a network or enqueue failure posts the "Outlet"
                // default instead of a message. The liquidacion value is read like ofertas, and
                // an HTTP error still posts the status code.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    termSearchOutlet.value = "Outlet"
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    response.body()?.let {
                        if (it.has("liquidacion")) {
                            termSearchOutlet.value = it.get("liquidacion").let { v -> if (v.isJsonPrimitive) v.asString else v.toString() }
                        } else {
                            termSearchOutlet.value = "Outlet"
                        }
                    }
                    response.errorBody()?.let {
                        termSearchOutlet.value = response.code().toString()
                    }
                }
            })
        }.onFailure {
            termSearchOutlet.value = "Outlet"
        }
    }

    /**
     * The endpoint's reply is read as a plain Long. For example, a body of 30 posts 30, while a
     * 500 reply has a null body and posts 10.
     */
    override fun callTimeNPSHome() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<Long> = serverVeldedex.callTimeNPSHome()
        runCatching {
            token.enqueue(object : Callback<Long> {

                override fun onFailure(call: Call<Long>, t: Throwable) {
                    timeNPSHome.value = 10L
                }

                override fun onResponse(call: Call<Long>, response: Response<Long>) {
                    // body() is read twice; both reads return the same value for a finished
                    // Response.
                    if (response.body() != null) {
                        timeNPSHome.value = response.body()
                    } else {
                        timeNPSHome.value = 10L
                    }
                }
            })
        }.onFailure {
            timeNPSHome.value = 10L
        }
    }

    /**
     * Same shape and the same fallback of 10 as callTimeNPSHome, but calls callTimeTCRHome and
     * writes timeTCRHome.
     */
    override fun callTimeTCRHome() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<Long> = serverVeldedex.callTimeTCRHome()
        runCatching {
            token.enqueue(object : Callback<Long> {

                override fun onFailure(call: Call<Long>, t: Throwable) {
                    timeTCRHome.value = 10L
                }

                override fun onResponse(call: Call<Long>, response: Response<Long>) {
                    if (response.body() != null) {
                        timeTCRHome.value = response.body()
                    } else {
                        timeTCRHome.value = 10L
                    }
                }
            })
        }.onFailure {
            timeTCRHome.value = 10L
        }
    }

    /**
     * Loads categories from the callCategories endpoint. Unlike callCategories, failures reach
     * errorCategory instead of posting an empty list.
     */
    override fun callTopCategories() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(context, "")
        val token: Call<ArrayList<Category>> = serverVeldedex.callCategories()

        runCatching {
            token.enqueue(object : Callback<ArrayList<Category>> {
                override fun onFailure(call: Call<ArrayList<Category>>, t: Throwable) {
                    errorCategory.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<ArrayList<Category>>,
                    response: Response<ArrayList<Category>>
                ) {
                    response.body()?.let {
                        // An empty list counts as an error. For example, [A, B] posts [Ofertas, A,
                        // B], while [] posts ErrorResponse() and leaves topCategories unchanged.
                        if (it.isNotEmpty()) {
                            topCategories.value = setTopCategories(it)
                        } else {
                            errorCategory.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.let {
                        errorCategory.value = ErrorResponse(
                            response.message().toString(),
                            response.code().toString()
                        )
                    }
                }
            })
        }.onFailure {
            errorCategory.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Loads the user's cards with the stored session token. A reply must pass two checks to
     * succeed: the meta status and the errorServicio flag.
     */
    override fun callUserCards() {
        val serverVeldedex =
            ApiAdapter("https://cloud.shop.example/mobileapp/api/v1/").getVeldedexClientService(
                Application.getInstance().applicationContext,
                Helpers.getPrefe("token_inicio_sesion", "")
            )
        val token: Call<CardsResponse> = serverVeldedex.callUserCards()

        runCatching {
            token.enqueue(object : Callback<CardsResponse> {
                override fun onFailure(call: Call<CardsResponse>, t: Throwable) {
                    errorCards.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<CardsResponse>,
                    response: Response<CardsResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            // A SUCCESS status with errorServicio true still counts as a failure.
                            // It is reported with the server's userMessage and errorCode, the same
                            // as a non-SUCCESS reply.
                            if (!it.data.response.errorServicio) {
                                cards.value = it.data.response
                            } else {
                                errorCards.value =
                                    ErrorResponse(
                                        it.data.response.userMessage,
                                        it.data.response.errorCode
                                    )
                            }
                        } else {
                            errorCards.value =
                                ErrorResponse(
                                    it.data.response.userMessage,
                                    it.data.response.errorCode
                                )
                        }
                    }
                }
            })
        }.onFailure {
            errorCards.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Loads user credit data into fingerPrint. Success needs a SUCCESS status and an empty
     * errorCode, so any non-empty code, even with SUCCESS, posts the server's message and code.
     */
    override fun callUserFingerPrint() {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(
                Application.getInstance().applicationContext,
                Helpers.getPrefe("token_inicio_sesion", "")
            )
        val token: Call<UserCreditResponse> = serverVeldedex.callUserCreditData()

        runCatching {
            token.enqueue(object : Callback<UserCreditResponse> {
                override fun onFailure(call: Call<UserCreditResponse>, t: Throwable) {
                    errorFingerPrint.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<UserCreditResponse>,
                    response: Response<UserCreditResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            if (it.data.response.errorCode.isEmpty()) {
                                fingerPrint.value = it.data.response
                            } else {
                                errorFingerPrint.value =
                                    ErrorResponse(
                                        it.data.response.userMessage,
                                        it.data.response.errorCode
                                    )
                            }
                        } else {
                            errorFingerPrint.value =
                                ErrorResponse(
                                    it.data.response.userMessage,
                                    it.data.response.errorCode
                                )
                        }
                    }

                    response.errorBody()?.let {
                        // Every HTTP error posts the fixed pair "Error" and "502", whatever the
                        // real status was. For example, a 401 reply also yields code "502".
                        errorFingerPrint.value = ErrorResponse("Error", "502")
                    }
                }
            })
        }.onFailure {
            errorFingerPrint.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Loads the profile with the stored session token. A non-SUCCESS reply either triggers login,
     * posts an error, or posts nothing, depending on the guest flag and the error code.
     */
    override fun callUserProfile(body: ConsultProfileRequest) {
        val serverVeldedex =
            ApiAdapter("https://commerce.shop.example/mobileapp/api/v1/").getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", ""))
        val token: Call<ProfileResponse> = serverVeldedex.getProfile(body)
        runCatching {
            token.enqueue(object : Callback<ProfileResponse> {
                override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                    errorProfile.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<ProfileResponse>,
                    response: Response<ProfileResponse>
                ) {
                    response.body()?.let {
                        if (it.meta.status == "SUCCESS") {
                            profile.value = it.data.response
                        } else {
                            // The bInvitado preference marks a guest session. Guests always get
                            // the error posted, with the server's message and code, and never
                            // reach the retry.
                            if (!Helpers.getPrefeBool("bInvitado", false)) {
                                if (loginTries > 0) {
                                    // Only codes -6 and -10 are handled for non-guests; any other
                                    // non-SUCCESS code posts nothing to profile or errorProfile.
                                    if (it.data.response.errorCode == -6 || it.data.response.errorCode == -10) {
                                        // login is attempted only when a password is kept in
                                        // secure preferences. Otherwise the -6 or -10 error is
                                        // posted with its message and code as text.
                                        if (Helpers.getSecurePrefe("userPassword", "").isNotEmpty()) {
                                            login()
                                        } else {
                                            errorProfile.value = ErrorResponse(
                                                it.data.response.userMessage,
                                                it.data.response.errorCode.toString()
                                            )
                                        }
                                    }
                                }
                            } else {
                                errorProfile.value = ErrorResponse(
                                    it.data.response.userMessage,
                                    it.data.response.errorCode.toString()
                                )
                            }
                        }
                    }

                    response.errorBody()?.let {
                        errorProfile.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorProfile.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Reads the wallet flag using the stored session token. The key name comes from the
     * functions_wallet string resource, so changing that resource changes which JSON key is read.
     */
    override fun callWallet() {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(Application.getInstance().applicationContext, Helpers.getPrefe("token_inicio_sesion", ""))
        val token: Call<JsonElement> = serverVeldedex.callWallet()
        runCatching {
            token.enqueue(object : Callback<JsonElement> {
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    errorWallet.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    response.body()?.let {
                        // A non-object body, such as an array or a bare string, posts an empty
                        // error. An object without the key posts nothing.
                        if (it.isJsonObject) {
                            val jsonObject = it.asJsonObject
                            if (jsonObject.has(context.getString(R.string.functions_wallet))) {
                                wallet.value =
                                    jsonObject.get(context.getString(R.string.functions_wallet)).asString == "1"
                            }
                        } else {
                            errorWallet.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.let {
                        errorWallet.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorWallet.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Passes the given string as the request argument and reads back one JSON value.
     */
    override fun callWalletNip(body: String) {
        val serverVeldedex =
            ApiAdapter("https://remote-data.shop.example/").getVeldedexClientService(
                Application.getInstance().applicationContext,
                ""
            )
        val token: Call<JsonElement> =
            serverVeldedex.callWalletNip(body)
        runCatching {
            token.enqueue(object : Callback<JsonElement> {
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    errorNip.value = ErrorResponse(t.localizedMessage ?: "")
                }

                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    response.body()?.let {
                        try {
                            // asString works only on a primitive or a one-element array. A JSON
                            // null or an object throws and is caught below as an error; a string
                            // whose text is null also counts as an error.
                            if (it.asString == "null") {
                                errorNip.value = ErrorResponse()
                            } else {
                                nip.value = it.asString
                            }
                        } catch (e: Exception) {
                            errorNip.value = ErrorResponse()
                        }
                    }

                    response.errorBody()?.let {
                        errorNip.value = ErrorResponse()
                    }
                }
            })
        }.onFailure {
            errorNip.value = ErrorResponse(it.localizedMessage ?: "")
        }
    }

    /**
     * Re-authenticates after an expired-session profile error. The client is built with the stored
     * session token, then a reCAPTCHA token is requested and handed to LoginTokenHandler together
     * with this service and this repository. The login result is handled there, not in this
     * method.
     */
    private fun login() {
        // A new client is built here with the current stored session token, and it is handed to
        // the handler as the receiver of apply.
        ApiAdapter("https://cloud.shop.example/mobileapp/api/v1/").getVeldedexClientService(context, Helpers.getPrefe("token_inicio_sesion", "")).apply {
            ReCaptchaUtils.getTokenDataForNonSuspendFun(LoginTokenHandler(this, this@HomeRepositoryImpl))
        }
    }

    /**
     * Puts a synthetic "Ofertas" category with an empty Ribbons first, then every received
     * category in order. For example, [A, B] gives [Ofertas, A, B], and null or an empty list
     * gives just [Ofertas].
     */
    private fun setTopCategories(response: ArrayList<Category>?): ArrayList<Category> {
        val list: ArrayList<Category> = java.util.ArrayList()
        list.add(
            Category(
                name = "Ofertas",
                ribbon = Ribbons()
            )
        )
        if (response != null) {
            if (response.isNotEmpty()) {
                for (category in response) {
                    list.add(category)
                }
            }
        }
        return list
    }

    /**
     * Each getter returns the same event instance every time, so an observer attached once keeps
     * receiving the results of every later call.
     */
    override fun getBands(): SingleLiveEvent<Bands> = bands
    override fun getBestSeller(): SingleLiveEvent<ProductEntry> = sellers
    override fun getCategories(): SingleLiveEvent<ArrayList<Category>> = categories
    override fun getCategoryById(): SingleLiveEvent<List<Categories>> = categoriesList
    override fun getBot(): SingleLiveEvent<Boolean> = bot
    override fun getChatSalesForceIsActive(): SingleLiveEvent<Boolean> = chatSalesForce
    override fun getChatSalesForceHomeIsActive(): SingleLiveEvent<Boolean> = chatSalesForceHome
    override fun getFunctions(): SingleLiveEvent<JsonObject> = functions
    override fun getGeolocation(): SingleLiveEvent<Stores> = geolocation
    override fun getSliders(): SingleLiveEvent<ArrayList<Slider>> = sliders
    override fun getPromotional(): SingleLiveEvent<ArrayList<Slider>> = promotional
    override fun getTopCategories(): SingleLiveEvent<ArrayList<Category>> = topCategories
    override fun getRecommendedExtra(): SingleLiveEvent<ProductEntry> = extra
    override fun getRecommended(): SingleLiveEvent<ProductEntry> = recommended
    override fun getRelatedProduct(): SingleLiveEvent<ProductEntry> = relatedProduct
    override fun getRelatedPurchases(): SingleLiveEvent<ProductEntry> = relatedPurchases
    override fun getRelatedDeliveries(): SingleLiveEvent<ProductEntry> = relatedDeliveries
    override fun getOffer(): SingleLiveEvent<ProductEntry> = offer
    override fun getUserProfile(): SingleLiveEvent<Profile> = profile
    override fun getUserCards(): SingleLiveEvent<ResponseUserCards> = cards
    override fun getRegisterCredit(): SingleLiveEvent<Boolean> = registerCredit
    override fun getUserFingerPrint(): SingleLiveEvent<UserFingerPrint> = fingerPrint
    override fun getQuantityCart(): SingleLiveEvent<Quantity> = quantity
    override fun getWallet(): SingleLiveEvent<Boolean> = wallet
    override fun getNip(): SingleLiveEvent<String> = nip
    override fun getCarruselM2InCategories(): SingleLiveEvent<ProductEntry> = carruselM2InCategories
    override fun getCarrouselInCategoriesIsActive(): SingleLiveEvent<Boolean> = isCarrouselInCategoriesActive
    override fun getPromotionalCategories(): SingleLiveEvent<ArrayList<Slider>> = promotionalCategories
    override fun getBannerInCategoriesIsActive(): SingleLiveEvent<Boolean> = isBannerInCategoriesActive
    override fun getTimeNPSHome(): SingleLiveEvent<Long> = timeNPSHome
    override fun getTimeTCRHome(): SingleLiveEvent<Long> = timeTCRHome
    override fun getPunctualityClient(): SingleLiveEvent<Boolean> = clientPunctuality
    override fun getTermSearchOffer(): SingleLiveEvent<String> = termSearchOffer
    override fun getTermSearchOutlet(): SingleLiveEvent<String> = termSearchOutlet
    override fun getLandingsApproved(): SingleLiveEvent<ArrayList<String>> = landingsApproved
    override fun getLandingsBlocked(): SingleLiveEvent<ArrayList<String>> = landingsBlocked
    override fun getCarouselPersonalized(): SingleLiveEvent<List<CarouselPersonalized>> = carouselPersonalized
    override fun getCarouselBestSellerAnalyticsIsActive(): SingleLiveEvent<Boolean> = isCarouselBestSellerAnalyticsActive
    override fun getCarouselMostSearchedAnalyticsIsActive(): SingleLiveEvent<Boolean> = isCarouselMostSearchedAnalyticsActive
    override fun getCarouselRecommendedAnalyticsIsActive(): SingleLiveEvent<Boolean> = isCarouselRecommendedAnalyticsActive
    override fun getSuggestion(): SingleLiveEvent<ArrayList<Suggestion>> = suggestion
    override fun getIconTemporalityIsActive(): SingleLiveEvent<Boolean> = isIconTemporaryIsActive

    /**
     * Error getters mirror the data getters. errorTopCategories returns errorCategory, and
     * errorPunctualityClient returns errorClientPunctuality, so the getter names and field names
     * do not always match.
     */
    override fun errorSliders(): SingleLiveEvent<ErrorResponse> = errorSliders
    override fun errorPromotional(): SingleLiveEvent<ErrorResponse> = errorPromotional
    override fun errorTopCategories(): SingleLiveEvent<ErrorResponse> = errorCategory
    override fun errorRecommendedExtra(): SingleLiveEvent<ErrorResponse> = errorExtra
    override fun errorBestSeller(): SingleLiveEvent<ErrorResponse> = errorSeller
    override fun errorRecommended(): SingleLiveEvent<ErrorResponse> = errorRecommended
    override fun errorUserProfile(): SingleLiveEvent<ErrorResponse> = errorProfile
    override fun errorLogin(): SingleLiveEvent<ErrorResponse> = errorLogin
    override fun errorRelatedProduct(): SingleLiveEvent<ErrorResponse> = errorRelatedProduct
    override fun errorRegisterCredit(): SingleLiveEvent<ErrorResponse> = errorRegisterCredit
    override fun errorRelatedPurchases(): SingleLiveEvent<ErrorResponse> = errorRelatedPurchases
    override fun errorRelatedDeliveries(): SingleLiveEvent<ErrorResponse> = errorRelatedDeliveries
    override fun errorOffer(): SingleLiveEvent<ErrorResponse> = errorOffer
    override fun errorUserCards(): SingleLiveEvent<ErrorResponse> = errorCards
    override fun errorFingerPrint(): SingleLiveEvent<ErrorResponse> = errorFingerPrint
    override fun errorQuantityCart(): SingleLiveEvent<ErrorResponse> = errorQuantity
    override fun errorWallet(): SingleLiveEvent<ErrorResponse> = errorWallet
    override fun errorNip(): SingleLiveEvent<ErrorResponse> = errorNip
    override fun errorSuggestion(): SingleLiveEvent<ErrorResponse> = errorSuggestion
    override fun errorGeolocation(): SingleLiveEvent<ErrorResponse> = errorGeolocation
    override fun errorCarruselM2InCategories(): SingleLiveEvent<ErrorResponse> = errorCarruselM2InCategories
    override fun errorPromotionalCategories(): SingleLiveEvent<ErrorResponse> = errorPromotionalCategories
    override fun errorPunctualityClient(): SingleLiveEvent<ErrorResponse> = errorClientPunctuality
    override fun errorLandingsBlocked(): SingleLiveEvent<ErrorResponse> = errorLandingsBlocked
    override fun errorLandingsApproved(): SingleLiveEvent<ErrorResponse> = errorLandingApproved
    override fun errorCallCategory(): SingleLiveEvent<ErrorResponse> = errorCallCategory
    override fun errorPromotionalV2(): SingleLiveEvent<ErrorResponse> = errorPromotionalV2

    /**
     * Returns errorBands, filled by callBands on a network, HTTP or enqueue failure.
     */
    override fun errorBands(): SingleLiveEvent<ErrorResponse> = errorBands
}
