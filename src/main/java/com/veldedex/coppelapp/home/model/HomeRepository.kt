/*
 * Declares the data operations a repository must offer. Most are triples: a trigger such as
 * callSliders that returns nothing, a getter such as getSliders that returns a SingleLiveEvent for
 * the result, and an error getter that returns a SingleLiveEvent<ErrorResponse>. The shown
 * callbacks complete these by setting values on the implementation's fields when a Retrofit
 * response or failure arrives, so results reach callers later through events rather than as return
 * values. Several suspend members break this pattern and return their data directly. Some events
 * have no trigger declared here.
 */
package com.veldedex.coppelapp.home.model

import com.veldedex.coppelapp.checkout.model.ResponseUserCards
import com.veldedex.coppelapp.database.carrousel.CarouselPersonalized
import com.veldedex.coppelapp.database.categories.Categories
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.google.gson.JsonObject
import lifecycle.SingleLiveEvent

interface HomeRepository {
    fun getSliders(): SingleLiveEvent<ArrayList<Slider>>
    fun errorSliders(): SingleLiveEvent<ErrorResponse>
    fun callSliders()
    /**
     * getPromotional and errorPromotional have no trigger in this interface; the only promotional
     * triggers declared are callPromotionalCategories and the suspend callPromotionalV2.
     */
    fun getPromotional(): SingleLiveEvent<ArrayList<Slider>>
    fun errorPromotional(): SingleLiveEvent<ErrorResponse>
    fun getPromotionalCategories(): SingleLiveEvent<ArrayList<Slider>>
    fun errorPromotionalCategories(): SingleLiveEvent<ErrorResponse>
    fun callPromotionalCategories()
    fun callCategories()
    fun getCategories(): SingleLiveEvent<ArrayList<Category>>
    fun errorCallCategory(): SingleLiveEvent<ErrorResponse>
    fun getTopCategories(): SingleLiveEvent<ArrayList<Category>>
    fun errorTopCategories(): SingleLiveEvent<ErrorResponse>
    /**
     * The callbacks for these two lists write non-empty lists to the implementation's
     * landingsBlocked and landingsApproved fields, and report empty or non-array replies as
     * errors.
     */
    fun getLandingsBlocked(): SingleLiveEvent<ArrayList<String>>
    fun errorLandingsBlocked(): SingleLiveEvent<ErrorResponse>
    fun getLandingsApproved(): SingleLiveEvent<ArrayList<String>>
    fun errorLandingsApproved(): SingleLiveEvent<ErrorResponse>
    fun callTopCategories()
    /**
     * These triggers suspend but return Unit, so callers read the outcome from the landing events.
     */
    suspend fun callLandingsBlocked()
    suspend fun callLandingApproved()
    fun getUserFingerPrint(): SingleLiveEvent<UserFingerPrint>
    fun getBot(): SingleLiveEvent<Boolean>
    fun errorFingerPrint(): SingleLiveEvent<ErrorResponse>
    fun callUserFingerPrint()
    fun callTermSearchOutlet()
    fun getTermSearchOutlet(): SingleLiveEvent<String>
    fun callTermSearchOffer()
    fun getTermSearchOffer(): SingleLiveEvent<String>
    /**
     * Returns its LoanModal directly and has no event pair here.
     */
    suspend fun callInitLoans(): LoanModal
    fun getBestSeller(): SingleLiveEvent<ProductEntry>
    fun errorBestSeller(): SingleLiveEvent<ErrorResponse>
    fun callBestSeller(carousel: Carousel)
    fun callRecommended(carousel: Carousel)
    fun getRecommended(): SingleLiveEvent<ProductEntry>
    fun errorRecommended(): SingleLiveEvent<ErrorResponse>
    /**
     * callOffer both returns a ProductEntry and has getOffer and errorOffer events beside it.
     */
    suspend fun callOffer(carousel: Carousel): ProductEntry
    fun getOffer(): SingleLiveEvent<ProductEntry>
    fun errorOffer(): SingleLiveEvent<ErrorResponse>
    fun callUserProfile(consultProfileRequest: ConsultProfileRequest)
    fun getUserProfile(): SingleLiveEvent<Profile>
    fun errorUserProfile(): SingleLiveEvent<ErrorResponse>
    /**
     * No login trigger is declared here; LoginCallback sets the implementation's errorLogin on a
     * transport failure, on a non-SUCCESS status and on an HTTP error body.
     */
    fun errorLogin(): SingleLiveEvent<ErrorResponse>
    fun errorNip(): SingleLiveEvent<ErrorResponse>
    fun getNip(): SingleLiveEvent<String>
    fun callWalletNip(cliente: String)
    fun getWallet(): SingleLiveEvent<Boolean>
    fun errorWallet(): SingleLiveEvent<ErrorResponse>
    fun callWallet()
    fun callIconTemporalityIsActive()
    fun getIconTemporalityIsActive(): SingleLiveEvent<Boolean>
    fun callChatBotActive()
    fun getChatSalesForceIsActive(): SingleLiveEvent<Boolean>
    fun callChatSalesForceIsActive()
    fun callChatSalesForceHomeIsActive()
    fun getChatSalesForceHomeIsActive(): SingleLiveEvent<Boolean>
    /**
     * These suspend members work with the Categories and CarouselPersonalized types from the
     * database package rather than with network models; the save, delete and insert calls return
     * nothing.
     */
    suspend fun callSaveCategories(category: Categories)
    suspend fun callDeleteCategories()
    suspend fun callDeleteCarouselPersonalized()
    suspend fun callInsertCarousel(carousel: CarouselPersonalized)
    suspend fun callCarouselPersonalized()
    fun getCarouselPersonalized(): SingleLiveEvent<List<CarouselPersonalized>>
    /**
     * The direct return allows null elements, while getCategoryById delivers a list whose elements
     * are declared non-null.
     */
    suspend fun callCategoryById(idCategory: String): List<Categories?>
    fun getCategoryById(): SingleLiveEvent<List<Categories>>
    suspend fun callBands()
    fun getBands(): SingleLiveEvent<Bands>
    fun errorBands(): SingleLiveEvent<ErrorResponse>
    fun callFunctions()
    fun getFunctions(): SingleLiveEvent<JsonObject>
    /**
     * Takes a QuantityCart request and delivers a different type, Quantity, through
     * getQuantityCart.
     */
    fun callQuantityCart(quantitycart: QuantityCart)
    fun getQuantityCart(): SingleLiveEvent<Quantity>
    fun errorQuantityCart(): SingleLiveEvent<ErrorResponse>
    fun callRelatedProduct(carousel: Carousel)
    fun getRelatedProduct(): SingleLiveEvent<ProductEntry>
    fun errorRelatedProduct(): SingleLiveEvent<ErrorResponse>
    fun callRelatedPurchases(carousel: Carousel)
    fun getRelatedPurchases(): SingleLiveEvent<ProductEntry>
    fun errorRelatedPurchases(): SingleLiveEvent<ErrorResponse>
    fun callRelatedDeliveries(carousel: Carousel)
    fun getRelatedDeliveries(): SingleLiveEvent<ProductEntry>
    fun errorRelatedDeliveries(): SingleLiveEvent<ErrorResponse>
    /**
     * The NPS and TCR time triggers deliver Long values and have no error events.
     */
    fun callTimeNPSHome()
    fun getTimeNPSHome(): SingleLiveEvent<Long>
    fun getRegisterCredit(): SingleLiveEvent<Boolean>
    fun errorRegisterCredit(): SingleLiveEvent<ErrorResponse>
    fun callRegisterCredit()
    fun callTimeTCRHome()
    fun getTimeTCRHome(): SingleLiveEvent<Long>
    fun getPunctualityClient(): SingleLiveEvent<Boolean>
    fun errorPunctualityClient(): SingleLiveEvent<ErrorResponse>
    fun callPunctualityClient(client: String)
    /**
     * The five Boolean flag getters from here through getBannerInCategoriesIsActive have no error
     * events.
     */
    fun getCarrouselInCategoriesIsActive(): SingleLiveEvent<Boolean>
    fun getCarouselBestSellerAnalyticsIsActive(): SingleLiveEvent<Boolean>
    fun getCarouselRecommendedAnalyticsIsActive(): SingleLiveEvent<Boolean>
    fun getCarouselMostSearchedAnalyticsIsActive(): SingleLiveEvent<Boolean>
    fun getBannerInCategoriesIsActive(): SingleLiveEvent<Boolean>
    fun callCarrouselInCategoriesIsActive()
    fun callCarouselBestSellerAnalyticsIsActive()
    fun callCarouselRecommendedAnalyticsIsActive()
    fun callCarouselMostSearchedAnalyticsIsActive()
    fun callBannerInCategoriesIsActive()
    fun getCarruselM2InCategories(): SingleLiveEvent<ProductEntry>
    fun errorCarruselM2InCategories(): SingleLiveEvent<ErrorResponse>
    fun callCarruselM2InCategories(carousel: Carousel)
    fun errorPromotionalV2(): SingleLiveEvent<ErrorResponse>
    /**
     * Returns the sliders directly; PromotionalV2Callback reports failures on errorPromotionalV2,
     * both on a transport failure and on an HTTP error body.
     */
    suspend fun callPromotionalV2(): ArrayList<Slider>
    fun callUserCards()
    fun getUserCards(): SingleLiveEvent<ResponseUserCards>
    fun errorUserCards(): SingleLiveEvent<ErrorResponse>
    fun getSuggestion(): SingleLiveEvent<ArrayList<Suggestion>>
    fun errorSuggestion(): SingleLiveEvent<ErrorResponse>
    fun callSearchSuggestion(search: Search)
    fun getRecommendedExtra(): SingleLiveEvent<ProductEntry>
    fun errorRecommendedExtra(): SingleLiveEvent<ErrorResponse>
    fun callRecommendedExtra(carousel: Carousel)
    fun errorGeolocation(): SingleLiveEvent<ErrorResponse>
    fun getGeolocation(): SingleLiveEvent<Stores>
    fun callGeolocation(cal: Geolocation)
}
