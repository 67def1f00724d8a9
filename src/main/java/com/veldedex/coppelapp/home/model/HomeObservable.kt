/*
 * Passes each request from the home screen code to a single HomeRepositoryImpl that every instance
 * builds when it is constructed, and adds no logic of its own. The methods fall into three groups.
 * The call* methods start work and return nothing. The get* methods return the repository's
 * SingleLiveEvent for a result. The error* methods return the repository's SingleLiveEvent
 * carrying an ErrorResponse. Eight call* methods are suspend functions and must run inside a
 * coroutine. The class extends java.util.Observable, but no method here calls setChanged or
 * notifyObservers, so results reach callers through the returned events.
 */
package com.veldedex.coppelapp.home.model

import lifecycle.SingleLiveEvent

import com.veldedex.coppelapp.checkout.model.ResponseUserCards
import com.veldedex.coppelapp.database.carrousel.CarouselPersonalized
import com.veldedex.coppelapp.database.categories.Categories
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.google.gson.JsonObject

import java.util.Observable

class HomeObservable: Observable () {

    /**
     * Created once per HomeObservable at construction and never reassigned. Every method below
     * reads it, so each HomeObservable works with its own HomeRepositoryImpl object.
     */
    private val homeRepository: HomeRepository = HomeRepositoryImpl()

    /**
     * Suspends until the repository's callBands returns, so it needs a coroutine or another
     * suspend function, unlike most neighbours here, which are plain calls.
     */
    suspend fun callBands(){ homeRepository.callBands() }

    fun callBannerInCategoriesIsActive(){ homeRepository.callBannerInCategoriesIsActive() }

    /**
     * The Carousel body is passed through unchanged. The same Carousel type feeds
     * callCarruselM2InCategories, callRecommended, callRecommendedExtra and the three callRelated*
     * methods, so changing its fields affects all seven requests.
     */
    fun callBestSeller(body: Carousel){ homeRepository.callBestSeller(body) }

    /**
     * Like the other two *AnalyticsIsActive calls, this takes no arguments. The matching
     * get*AnalyticsIsActive accessors further down each return a SingleLiveEvent of Boolean.
     */
    fun callCarouselBestSellerAnalyticsIsActive(){ homeRepository.callCarouselBestSellerAnalyticsIsActive() }

    fun callCarouselMostSearchedAnalyticsIsActive(){ homeRepository.callCarouselMostSearchedAnalyticsIsActive() }

    fun callCarouselRecommendedAnalyticsIsActive(){ homeRepository.callCarouselRecommendedAnalyticsIsActive() }

    fun callCarrouselInCategoriesIsActive(){ homeRepository.callCarrouselInCategoriesIsActive() }

    fun callCarruselM2InCategories(body: Carousel){ homeRepository.callCarruselM2InCategories(body) }

    fun callCategories(){ homeRepository.callCategories() }

    fun callChatBotActive(){ homeRepository.callChatBotActive() }

    fun callChatSalesForceHomeIsActive(){ homeRepository.callChatSalesForceHomeIsActive() }

    fun callChatSalesForceIsActive(){ homeRepository.callChatSalesForceIsActive() }

    fun callFunctions(){ homeRepository.callFunctions() }

    /**
     * Passes the Geolocation body through as given. getGeolocation returns an event typed to
     * Stores, not to Geolocation.
     */
    fun callGeolocation(body: Geolocation){ homeRepository.callGeolocation(body) }

    fun callIconTemporalityIsActive(){ homeRepository.callIconTemporalityIsActive() }

    /**
     * The public name is plural but it forwards to the repository's singular callLandingApproved,
     * so search for that name when tracing it. It suspends, like callLandingsBlocked below.
     */
    suspend fun callLandingsApproved(){ homeRepository.callLandingApproved() }

    suspend fun callLandingsBlocked(){ homeRepository.callLandingsBlocked() }

    fun callPromotionalCategories(){ homeRepository.callPromotionalCategories() }

    /**
     * The client string goes to the repository with no checks here, so an empty or malformed value
     * arrives there as given.
     */
    fun callPunctualityClient(client: String){ homeRepository.callPunctualityClient(client) }

    /**
     * The request type QuantityCart and the type returned by getQuantityCart, Quantity, are
     * separate classes.
     */
    fun callQuantityCart(body: QuantityCart){ homeRepository.callQuantityCart(body)  }

    fun callRecommended(body: Carousel){ homeRepository.callRecommended(body) }

    fun callRecommendedExtra(body: Carousel){ homeRepository.callRecommendedExtra(body) }

    fun callRegisterCredit(){ homeRepository.callRegisterCredit() }

    fun callRelatedDeliveries(body: Carousel){ homeRepository.callRelatedDeliveries(body) }

    fun callRelatedProduct(body: Carousel){ homeRepository.callRelatedProduct(body) }

    fun callRelatedPurchases(body: Carousel){ homeRepository.callRelatedPurchases(body) }

    /**
     * Takes a Search body, while getSuggestion returns an ArrayList of Suggestion.
     */
    fun callSearchSuggestion(body: Search){ homeRepository.callSearchSuggestion(body) }

    fun callSliders(){ homeRepository.callSliders() }

    fun callTermSearchOffer(){ homeRepository.callTermSearchOffer() }

    fun callTermSearchOutlet(){ homeRepository.callTermSearchOutlet() }

    fun callTimeNPSHome(){ homeRepository.callTimeNPSHome() }

    fun callTimeTCRHome(){ homeRepository.callTimeTCRHome() }

    fun callTopCategories(){ homeRepository.callTopCategories() }

    fun callUserCards(){ homeRepository.callUserCards() }

    fun callUserFingerPrint(){ homeRepository.callUserFingerPrint() }

    /**
     * The ConsultProfileRequest comes from the user_profile package, and getUserProfile returns a
     * Profile, so request and result types differ.
     */
    fun callUserProfile(consultProfile: ConsultProfileRequest){ homeRepository.callUserProfile(consultProfile) }

    fun callWallet(){ homeRepository.callWallet() }

    /**
     * The String body is forwarded exactly as received, with no trimming or validation in this
     * class.
     */
    fun callWalletNip(body: String){ homeRepository.callWalletNip(body) }

    /**
     * First of the error accessors. Each returns whatever SingleLiveEvent of ErrorResponse the
     * repository hands back for one operation, and no event is created or cached in this class.
     */
    fun errorBands(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorBands() }

    fun errorBestSeller(): SingleLiveEvent<ErrorResponse>{ return  homeRepository.errorBestSeller() }

    fun errorCallCategory(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorCallCategory() }

    fun errorCarruselM2InCategories(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorCarruselM2InCategories() }

    fun errorFingerPrint(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorFingerPrint() }

    fun errorGeolocation(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorGeolocation() }

    /**
     * The naming is reversed relative to the call: this singular errorLandingApproved forwards to
     * the plural errorLandingsApproved in the repository.
     */
    fun errorLandingApproved(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorLandingsApproved() }

    fun errorLandingsBlocked(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorLandingsBlocked() }

    fun errorLogin(): SingleLiveEvent<ErrorResponse>{ return  homeRepository.errorLogin() }

    fun errorNip(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorNip() }

    fun errorOffer(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorOffer() }

    fun errorPromotional(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorPromotional() }

    fun errorPromotionalCategories(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorPromotionalCategories() }

    fun errorPromotionalV2(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorPromotionalV2() }

    fun errorPunctualityClient(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorPunctualityClient() }

    fun errorQuantityCart(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorQuantityCart() }

    fun errorRecommended(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorRecommended() }

    fun errorRecommendedExtra(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorRecommendedExtra() }

    fun errorRegisterCredit(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorRegisterCredit() }

    fun errorRelatedDeliveries(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorRelatedDeliveries() }

    fun errorRelatedProduct(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorRelatedProduct() }

    fun errorRelatedPurchases(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorRelatedPurchases() }

    fun errorSliders(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorSliders() }

    fun errorSuggestion(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorSuggestion() }

    fun errorTopCategories(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorTopCategories() }

    fun errorUserCards(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorUserCards() }

    fun errorWallet(): SingleLiveEvent<ErrorResponse>{ return homeRepository.errorWallet() }

    /**
     * First of the result accessors. Each is a one-line pass-through returning the repository's
     * SingleLiveEvent typed to that result.
     */
    fun getBands(): SingleLiveEvent<Bands>{ return homeRepository.getBands() }

    fun getBannerInCategoriesIsActive(): SingleLiveEvent<Boolean> { return homeRepository.getBannerInCategoriesIsActive() }

    fun getBestSeller(): SingleLiveEvent<ProductEntry>{ return homeRepository.getBestSeller() }

    fun getBot(): SingleLiveEvent<Boolean>{ return homeRepository.getBot() }

    fun getCarouselBestSellerAnalyticsIsActive(): SingleLiveEvent<Boolean> { return homeRepository.getCarouselBestSellerAnalyticsIsActive() }

    fun getCarouselMostSearchedAnalyticsIsActive(): SingleLiveEvent<Boolean> { return homeRepository.getCarouselMostSearchedAnalyticsIsActive() }

    /**
     * Returns a List, not an ArrayList, of CarouselPersonalized from the database.carrousel
     * package. The three suspend methods after it forward to the repository's
     * callCarouselPersonalized, callDeleteCarouselPersonalized and callInsertCarousel.
     */
    fun getCarouselPersonalized(): SingleLiveEvent<List<CarouselPersonalized>> { return homeRepository.getCarouselPersonalized() }

    suspend fun callCarouselPersonalized(){ return  homeRepository.callCarouselPersonalized() }

    suspend fun callDeleteCarouselPersonalized(){ homeRepository.callDeleteCarouselPersonalized() }

    /**
     * Forwards to callInsertCarousel, whose name differs from this method's, and hands over the
     * CarouselPersonalized argument as given.
     */
    suspend fun callInsertCarouselPersonalized(personalized: CarouselPersonalized){ homeRepository.callInsertCarousel(personalized) }

    fun getCarouselRecommendedAnalyticsIsActive(): SingleLiveEvent<Boolean> { return homeRepository.getCarouselRecommendedAnalyticsIsActive() }

    fun getCarrouselInCategoriesIsActive(): SingleLiveEvent<Boolean> { return homeRepository.getCarrouselInCategoriesIsActive() }

    fun getCarruselM2InCategories(): SingleLiveEvent<ProductEntry>{ return homeRepository.getCarruselM2InCategories() }

    /**
     * Returns an ArrayList of the Category model from this package. getCategoryById and
     * callSaveCategories use the separate Categories type from database.categories, and nothing
     * here converts between the two.
     */
    fun getCategories(): SingleLiveEvent<ArrayList<Category>>{ return homeRepository.getCategories() }

    fun getCategoryById(): SingleLiveEvent<List<Categories>>{ return  homeRepository.getCategoryById() }

    /**
     * Suspends while the repository's callSaveCategories runs with the given Categories value.
     * callDeleteCategories below also suspends and takes no argument.
     */
    suspend fun callSaveCategories(categories: Categories){ return  homeRepository.callSaveCategories(categories) }

    suspend fun callDeleteCategories(){ return  homeRepository.callDeleteCategories() }

    fun getChatSalesForceHomeIsActive(): SingleLiveEvent<Boolean>{ return homeRepository.getChatSalesForceHomeIsActive() }

    fun getChatSalesForceIsActive(): SingleLiveEvent<Boolean>{ return homeRepository.getChatSalesForceIsActive() }

    /**
     * Gson's JsonObject is an untyped tree, so readers must look up members by key and handle
     * absent or wrong-typed entries themselves.
     */
    fun getFunctions(): SingleLiveEvent<JsonObject>{ return homeRepository.getFunctions() }

    fun getGeolocation(): SingleLiveEvent<Stores>{ return homeRepository.getGeolocation() }

    fun getIconTemporalityIsActive(): SingleLiveEvent<Boolean> { return homeRepository.getIconTemporalityIsActive() }

    /**
     * Both landing accessors deliver plain lists of strings, and callLandingsApproved and
     * callLandingsBlocked are the suspend calls that forward to the repository for them.
     */
    fun getLandingsApproved(): SingleLiveEvent<ArrayList<String>>{ return homeRepository.getLandingsApproved() }

    fun getLandingsBlocked(): SingleLiveEvent<ArrayList<String>>{ return homeRepository.getLandingsBlocked() }

    fun getNip(): SingleLiveEvent<String>{ return homeRepository.getNip() }

    fun getOffer(): SingleLiveEvent<ProductEntry>{ return homeRepository.getOffer() }

    /**
     * Three accessors deliver Slider lists: getPromotional, getPromotionalCategories and
     * getSliders. Slider is the same type that HomeBanner wraps in its banner field.
     */
    fun getPromotional(): SingleLiveEvent<ArrayList<Slider>>{ return  homeRepository.getPromotional() }

    fun getPromotionalCategories(): SingleLiveEvent<ArrayList<Slider>>{ return homeRepository.getPromotionalCategories() }

    fun getPunctualityClient(): SingleLiveEvent<Boolean>{ return homeRepository.getPunctualityClient() }

    fun getQuantityCart(): SingleLiveEvent<Quantity>{ return homeRepository.getQuantityCart() }

    fun getRecommended(): SingleLiveEvent<ProductEntry>{ return homeRepository.getRecommended() }

    fun getRecommendedExtra(): SingleLiveEvent<ProductEntry>{ return homeRepository.getRecommendedExtra() }

    fun getRegisterCredit(): SingleLiveEvent<Boolean>{ return homeRepository.getRegisterCredit() }

    fun getRelatedDeliveries(): SingleLiveEvent<ProductEntry>{ return homeRepository.getRelatedDeliveries() }

    fun getRelatedProduct(): SingleLiveEvent<ProductEntry>{ return homeRepository.getRelatedProduct() }

    fun getRelatedPurchases(): SingleLiveEvent<ProductEntry>{ return homeRepository.getRelatedPurchases() }

    fun getSliders(): SingleLiveEvent<ArrayList<Slider>>{ return homeRepository.getSliders() }

    fun getSuggestion(): SingleLiveEvent<ArrayList<Suggestion>>{ return homeRepository.getSuggestion() }

    fun getTermSearchOffer(): SingleLiveEvent<String>{ return homeRepository.getTermSearchOffer() }

    fun getTermSearchOutlet(): SingleLiveEvent<String>{ return homeRepository.getTermSearchOutlet() }

    /**
     * Both time accessors deliver Long values, and their calls, callTimeNPSHome and
     * callTimeTCRHome, take no arguments.
     */
    fun getTimeNPSHome(): SingleLiveEvent<Long>{ return homeRepository.getTimeNPSHome() }

    fun getTimeTCRHome(): SingleLiveEvent<Long>{ return homeRepository.getTimeTCRHome() }

    fun getTopCategories(): SingleLiveEvent<ArrayList<Category>>{ return homeRepository.getTopCategories() }

    fun getUserCards(): SingleLiveEvent<ResponseUserCards>{ return homeRepository.getUserCards() }

    fun getUserFingerPrint(): SingleLiveEvent<UserFingerPrint>{ return homeRepository.getUserFingerPrint() }

    fun getUserProfile(): SingleLiveEvent<Profile>{ return  homeRepository.getUserProfile() }

    /**
     * Last accessor. Like the rest, it returns the repository's event unchanged, so any null or
     * missing-value handling falls to whoever observes it.
     */
    fun getWallet(): SingleLiveEvent<Boolean>{ return homeRepository.getWallet() }

}
