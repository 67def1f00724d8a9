package com.veldedex.coppelapp.home.model

import com.veldedex.coppelapp.checkout.model.ResponseUserCards
import com.veldedex.coppelapp.database.carrousel.CarouselPersonalized
import com.veldedex.coppelapp.database.categories.Categories
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.google.gson.JsonObject
import lifecycle.SingleLiveEvent

/**
 * Each call* method starts a request, and its result is published through the paired
 * SingleLiveEvent property. The matching error* function exposes the failure event. The suspend
 * members that return a value give the result to the caller directly instead.
 */
interface HomeRepository {
    val sliders: SingleLiveEvent<ArrayList<Slider>>
    fun errorSliders(): SingleLiveEvent<ErrorResponse>
    fun callSliders()
    val promotional: SingleLiveEvent<ArrayList<Slider>>
    fun errorPromotional(): SingleLiveEvent<ErrorResponse>
    val promotionalCategories: SingleLiveEvent<ArrayList<Slider>>
    fun errorPromotionalCategories(): SingleLiveEvent<ErrorResponse>
    fun callPromotionalCategories()
    fun callCategories()
    val categories: SingleLiveEvent<ArrayList<Category>>
    fun errorCallCategory(): SingleLiveEvent<ErrorResponse>
    val topCategories: SingleLiveEvent<ArrayList<Category>>
    fun errorTopCategories(): SingleLiveEvent<ErrorResponse>
    val landingsBlocked: SingleLiveEvent<ArrayList<String>>
    fun errorLandingsBlocked(): SingleLiveEvent<ErrorResponse>
    val landingsApproved: SingleLiveEvent<ArrayList<String>>
    fun errorLandingsApproved(): SingleLiveEvent<ErrorResponse>
    fun callTopCategories()
    /**
     * These suspend functions return nothing, so their results are delivered only through
     * landingsBlocked, landingsApproved and their error events.
     */
    suspend fun callLandingsBlocked()
    suspend fun callLandingApproved()
    val userFingerPrint: SingleLiveEvent<UserFingerPrint>
    val bot: SingleLiveEvent<Boolean>
    fun errorFingerPrint(): SingleLiveEvent<ErrorResponse>
    fun callUserFingerPrint()
    fun callTermSearchOutlet()
    val termSearchOutlet: SingleLiveEvent<String>
    fun callTermSearchOffer()
    val termSearchOffer: SingleLiveEvent<String>
    /**
     * This returns the loan modal directly and has no event property.
     */
    suspend fun callInitLoans(): LoanModal
    val bestSeller: SingleLiveEvent<ProductEntry>
    fun errorBestSeller(): SingleLiveEvent<ErrorResponse>
    fun callBestSeller(carousel: Carousel)
    fun callRecommended(carousel: Carousel)
    val recommended: SingleLiveEvent<ProductEntry>
    fun errorRecommended(): SingleLiveEvent<ErrorResponse>
    /**
     * This returns the product entry directly. An offer event and an error event are also declared
     * for it.
     */
    suspend fun callOffer(carousel: Carousel): ProductEntry
    val offer: SingleLiveEvent<ProductEntry>
    fun errorOffer(): SingleLiveEvent<ErrorResponse>
    fun callUserProfile(consultProfileRequest: ConsultProfileRequest)
    val userProfile: SingleLiveEvent<Profile>
    fun errorUserProfile(): SingleLiveEvent<ErrorResponse>
    fun errorLogin(): SingleLiveEvent<ErrorResponse>
    fun errorNip(): SingleLiveEvent<ErrorResponse>
    val nip: SingleLiveEvent<String>
    fun callWalletNip(cliente: String)
    val wallet: SingleLiveEvent<Boolean>
    fun errorWallet(): SingleLiveEvent<ErrorResponse>
    fun callWallet()
    fun callIconTemporalityIsActive()
    val iconTemporalityIsActive: SingleLiveEvent<Boolean>
    fun callChatBotActive()
    val chatSalesForceIsActive: SingleLiveEvent<Boolean>
    fun callChatSalesForceIsActive()
    fun callChatSalesForceHomeIsActive()
    val chatSalesForceHomeIsActive: SingleLiveEvent<Boolean>
    /**
     * This suspend group writes categories and personalized carousels, then reads them back. It
     * takes Categories and CarouselPersonalized entities rather than network models.
     */
    suspend fun callSaveCategories(category: Categories)
    suspend fun callDeleteCategories()
    suspend fun callDeleteCarouselPersonalized()
    suspend fun callInsertCarousel(carousel: CarouselPersonalized)
    suspend fun callCarouselPersonalized()
    val carouselPersonalized: SingleLiveEvent<List<CarouselPersonalized>>
    /**
     * The elements of the returned list are nullable, while the categoryById event carries a list
     * of non-null categories.
     */
    suspend fun callCategoryById(idCategory: String): List<Categories?>
    val categoryById: SingleLiveEvent<List<Categories>>
    suspend fun callBands()
    val bands: SingleLiveEvent<Bands>
    fun errorBands(): SingleLiveEvent<ErrorResponse>
    fun callFunctions()
    val functions: SingleLiveEvent<JsonObject>
    /**
     * QuantityCart is the request and Quantity is the published result.
     */
    fun callQuantityCart(quantitycart: QuantityCart)
    val quantityCart: SingleLiveEvent<Quantity>
    fun errorQuantityCart(): SingleLiveEvent<ErrorResponse>
    fun callRelatedProduct(carousel: Carousel)
    val relatedProduct: SingleLiveEvent<ProductEntry>
    fun errorRelatedProduct(): SingleLiveEvent<ErrorResponse>
    fun callRelatedPurchases(carousel: Carousel)
    val relatedPurchases: SingleLiveEvent<ProductEntry>
    fun errorRelatedPurchases(): SingleLiveEvent<ErrorResponse>
    fun callRelatedDeliveries(carousel: Carousel)
    val relatedDeliveries: SingleLiveEvent<ProductEntry>
    fun errorRelatedDeliveries(): SingleLiveEvent<ErrorResponse>
    fun callTimeNPSHome()
    val timeNPSHome: SingleLiveEvent<Long>
    val registerCredit: SingleLiveEvent<Boolean>
    fun errorRegisterCredit(): SingleLiveEvent<ErrorResponse>
    fun callRegisterCredit()
    fun callTimeTCRHome()
    val timeTCRHome: SingleLiveEvent<Long>
    val punctualityClient: SingleLiveEvent<Boolean>
    fun errorPunctualityClient(): SingleLiveEvent<ErrorResponse>
    fun callPunctualityClient(client: String)
    val carrouselInCategoriesIsActive: SingleLiveEvent<Boolean>
    val carouselBestSellerAnalyticsIsActive: SingleLiveEvent<Boolean>
    val carouselRecommendedAnalyticsIsActive: SingleLiveEvent<Boolean>
    val carouselMostSearchedAnalyticsIsActive: SingleLiveEvent<Boolean>
    val bannerInCategoriesIsActive: SingleLiveEvent<Boolean>
    fun callCarrouselInCategoriesIsActive()
    fun callCarouselBestSellerAnalyticsIsActive()
    fun callCarouselRecommendedAnalyticsIsActive()
    fun callCarouselMostSearchedAnalyticsIsActive()
    fun callBannerInCategoriesIsActive()
    val carruselM2InCategories: SingleLiveEvent<ProductEntry>
    fun errorCarruselM2InCategories(): SingleLiveEvent<ErrorResponse>
    fun callCarruselM2InCategories(carousel: Carousel)
    fun errorPromotionalV2(): SingleLiveEvent<ErrorResponse>
    /**
     * This returns the slider list directly. Failures are reported through errorPromotionalV2.
     */
    suspend fun callPromotionalV2(): ArrayList<Slider>
    fun callUserCards()
    val userCards: SingleLiveEvent<ResponseUserCards>
    fun errorUserCards(): SingleLiveEvent<ErrorResponse>
    val suggestion: SingleLiveEvent<ArrayList<Suggestion>>
    fun errorSuggestion(): SingleLiveEvent<ErrorResponse>
    fun callSearchSuggestion(search: Search)
    val recommendedExtra: SingleLiveEvent<ProductEntry>
    fun errorRecommendedExtra(): SingleLiveEvent<ErrorResponse>
    fun callRecommendedExtra(carousel: Carousel)
    fun errorGeolocation(): SingleLiveEvent<ErrorResponse>
    val geolocation: SingleLiveEvent<Stores>
    /**
     * The geolocation argument is nullable, so implementations must accept null.
     */
    fun callGeolocation(cal: Geolocation?)
}
