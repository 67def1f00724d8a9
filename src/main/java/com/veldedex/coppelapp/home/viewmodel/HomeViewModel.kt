/*
 * Backs the home screen by forwarding nearly every request and result accessor to a HomeObservable
 * instance that this class creates for itself, so requests and results are linked through that
 * shared instance and not through return values. Besides forwarding, it sends analytics through
 * HomeAnalyticsEvents. It turns two use-case flows, feature flags and the stored profile, into
 * state objects on its own LiveData, and it loads categories by id through HomeRepositoryImpl.
 * Coroutines it starts in viewModelScope are cancelled when the ViewModel is cleared.
 */
package com.veldedex.coppelapp.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.checkout.model.ResponseUserCards
import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.veldedex_credit.presentation.GetFunctionalitiesState
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebaseAuthUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalitiesUseCase
import com.veldedex.coppelapp.database.carrousel.CarouselPersonalized
import com.veldedex.coppelapp.database.categories.Categories
import com.veldedex.coppelapp.home.analytics.utils.CarouselHomeAnalytics
import com.veldedex.coppelapp.home.analytics.utils.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.model.Bands
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.Geolocation
import com.veldedex.coppelapp.home.model.HomeObservable
import com.veldedex.coppelapp.home.model.HomeRepositoryImpl
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.Quantity
import com.veldedex.coppelapp.home.model.QuantityCart
import com.veldedex.coppelapp.home.model.Search
import com.veldedex.coppelapp.home.model.Slider
import com.veldedex.coppelapp.home.model.Stores
import com.veldedex.coppelapp.home.model.Suggestion
import com.veldedex.coppelapp.home.model.UserFingerPrint
import com.veldedex.coppelapp.home.view.InteractionInterface
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.session.domain.use_case.GetTokenFirebaseUseCase
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileFromDBUseCase
import com.veldedex.coppelapp.user_profile.presentation.profile.GetProfileFromDBState
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lifecycle.SingleLiveEvent

/**
 * Built by the injector, which supplies the analytics, flag and profile collaborators; the
 * repository and observable below are instead built fresh for each ViewModel instance.
 */
class HomeViewModel @Inject constructor(
    private val homeAnalyticsEvents: HomeAnalyticsEvents,
    private val checkFunctionalitiesUseCase: GetFunctionalitiesUseCase,
    private val firebaseAuthUseCase: GetTokenFirebaseUseCase,
    private val firebaseAuth: GetFirebaseAuthUseCase,
    private val getProfileFromDBUseCase: GetProfileFromDBUseCase
): ViewModel() {

    /**
     * Created per ViewModel rather than injected, so any state it keeps lives and dies with this
     * ViewModel; only fetchCategoriesById uses it.
     */
    private val homeRepositoryImpl = HomeRepositoryImpl()
    /**
     * The one instance behind all forwarded calls and accessors; a call* method and the getter a
     * view observes reach the same object, which is the only link between a request and its
     * outcome.
     */
    private val homeObservable = HomeObservable()

    /**
     * These event holders are public vars, so reassigning one replaces the instance, and observers
     * still attached to the old instance receive nothing posted to the new one.
     */
    var firebaseEvent = SingleLiveEvent<String>()

    var hideToolbar = SingleLiveEvent<String>()

    var updateCart = SingleLiveEvent<Boolean>()

    var locationUpdated = SingleLiveEvent<Boolean>()

    var isGuest= SingleLiveEvent<Boolean>()

    var userInteraction = SingleLiveEvent<InteractionInterface>()

    /**
     * Written only by the commons launch helper in fetchCategoriesById; as a plain MutableLiveData
     * it replays the last Result to any observer that subscribes later.
     */
    private val _fetchCategoriesById = MutableLiveData<Result<List<Categories>>>()
    val fetchCategoriesById: LiveData<Result<List<Categories>>> get() = _fetchCategoriesById

    /**
     * Only getFlagsFromFirebase writes this holder; outside code sees it only as read-only
     * LiveData.
     */
    private val _getFlagsFromFirebase = SingleLiveEvent<GetFunctionalitiesState>()
    val getFlagsFromFirebaseState: LiveData<GetFunctionalitiesState> = _getFlagsFromFirebase

    /**
     * A plain MutableLiveData, so the most recent profile state is replayed to observers that
     * subscribe after it was posted.
     */
    private val _userProfileData = MutableLiveData<GetProfileFromDBState>()
    val userProfileData: LiveData<GetProfileFromDBState> = _userProfileData

    /**
     * Passes the payload straight to analytics; no state in this class changes.
     */
    fun sendCarouselViewEvent(carouselHomeAnalytics: CarouselHomeAnalytics) {
        homeAnalyticsEvents.carouselViewAnalytics(carouselHomeAnalytics)
    }

    /**
     * Runs inside viewModelScope and returns the Job, so a caller may cancel or join it; whatever
     * the block returns is discarded.
     */
    fun callBands() = viewModelScope.launch {
        return@launch homeObservable.callBands()
    }

    fun callBannerInCategoriesIsActive() {
        homeObservable.callBannerInCategoriesIsActive()
    }

    /**
     * The body is forwarded unchanged and nothing comes back from this method, so the view learns
     * the outcome only by observing one of the accessors below.
     */
    fun callBestSeller(body: Carousel) {
        homeObservable.callBestSeller(body)
    }

    /**
     * Like callBands, this returns a Job tied to viewModelScope; clearing the ViewModel cancels it
     * if it is still running.
     */
    fun callCarouselPersonalized() = viewModelScope.launch {
        return@launch homeObservable.callCarouselPersonalized()
    }

    fun callCategories() {
        homeObservable.callCategories()
    }

    fun callSliders() {
        homeObservable.callSliders()
    }

    fun callUserFingerPrint() {
        homeObservable.callUserFingerPrint()
    }

    fun callUserCards() {
        homeObservable.callUserCards()
    }

    fun callGeolocation(body: Geolocation) {
        homeObservable.callGeolocation(body)
    }

    fun callSearchSuggestion(body: Search) {
        homeObservable.callSearchSuggestion(body)
    }

    fun callPunctualityClient(client: String) {
        homeObservable.callPunctualityClient(client)
    }

    fun callQuantityCart(body: QuantityCart) {
        homeObservable.callQuantityCart(body)
    }

    fun callRecommendedExtra(body: Carousel) {
        homeObservable.callRecommendedExtra(body)
    }

    fun callPromotionalCategories() {
        homeObservable.callPromotionalCategories()
    }

    fun callTopCategories() {
        homeObservable.callTopCategories()
    }

    fun callWallet() {
        homeObservable.callWallet()
    }

    /**
     * The string is passed through as is, with no empty or format check in this class.
     */
    fun callWalletNip(body: String) {
        homeObservable.callWalletNip(body)
    }

    fun callTermSearchOutlet() {
        homeObservable.callTermSearchOutlet()
    }

    fun callTermSearchOffer() {
        homeObservable.callTermSearchOffer()
    }

    fun callChatBotActive(){
        homeObservable.callChatBotActive()
    }

    fun callChatSalesForceIsActive() {
        homeObservable.callChatSalesForceIsActive()
    }

    fun callChatSalesForceHomeIsActive() {
        homeObservable.callChatSalesForceHomeIsActive()
    }

    fun callFunctions() {
        homeObservable.callFunctions()
    }

    fun callIconTemporalityIsActive() {
        homeObservable.callIconTemporalityIsActive()
    }

    /**
     * Returns a Job from viewModelScope, so this request stops if the ViewModel is cleared before
     * it finishes.
     */
    fun callLandingsBlocked()= viewModelScope.launch {
        return@launch homeObservable.callLandingsBlocked()
    }

    fun callRegisterCredit() {
        homeObservable.callRegisterCredit()
    }

    fun callCarouselBestSellerAnalyticsIsActive() {
        homeObservable.callCarouselBestSellerAnalyticsIsActive()
    }

    fun callCarouselMostSearchedAnalyticsIsActive() {
        homeObservable.callCarouselMostSearchedAnalyticsIsActive()
    }

    fun callCarrouselInCategoriesIsActive() {
        homeObservable.callCarrouselInCategoriesIsActive()
    }

    /**
     * Same launch pattern as callLandingsBlocked; the returned Job is the only handle a caller
     * gets on this request.
     */
    fun callLandingsApproved() = viewModelScope.launch {
        return@launch homeObservable.callLandingsApproved()
    }


    /**
     * Accessors return whatever holder homeObservable hands back; this class neither creates nor
     * caches them.
     */
    fun getBands() : SingleLiveEvent<Bands> {
        return homeObservable.getBands()
    }

    /**
     * A custom getter, so every read calls homeObservable.getBestSeller() again rather than
     * keeping a reference taken at construction.
     */
    val bestSeller: SingleLiveEvent<ProductEntry>
        get() = homeObservable.getBestSeller()

    fun getCarouselPersonalized(): SingleLiveEvent<List<CarouselPersonalized>> {
        return homeObservable.getCarouselPersonalized()
    }

    val categories: SingleLiveEvent<ArrayList<Category>>
        get() = homeObservable.getCategories()

    fun getPromotional(): SingleLiveEvent<ArrayList<Slider>> {
        return homeObservable.getPromotional()
    }

    val sliders: SingleLiveEvent<ArrayList<Slider>>
        get() = homeObservable.getSliders()

    fun getUserFingerPrint(): SingleLiveEvent<UserFingerPrint> {
        return homeObservable.getUserFingerPrint()
    }

    fun getUserCards(): SingleLiveEvent<ResponseUserCards> {
        return homeObservable.getUserCards()
    }

    fun getGeolocation(): SingleLiveEvent<Stores> {
        return homeObservable.getGeolocation()
    }

    val suggestion: SingleLiveEvent<ArrayList<Suggestion>>
        get() = homeObservable.getSuggestion()

    fun getPunctualityClient(): SingleLiveEvent<Boolean> {
        return homeObservable.getPunctualityClient()
    }

    fun getQuantityCart(): SingleLiveEvent<Quantity> {
        return homeObservable.getQuantityCart()
    }

    fun getOffer(): SingleLiveEvent<ProductEntry> {
        return homeObservable.getOffer()
    }

    val recommendedExtra: SingleLiveEvent<ProductEntry>
        get() = homeObservable.getRecommendedExtra()

    val promotionalCategories: SingleLiveEvent<ArrayList<Slider>>
        get() = homeObservable.getPromotionalCategories()

    fun getTopCategories(): SingleLiveEvent<ArrayList<Category>> {
        return homeObservable.getTopCategories()
    }

    fun getWallet(): SingleLiveEvent<Boolean> {
        return homeObservable.getWallet()
    }

    fun getNip(): SingleLiveEvent<String> {
        return homeObservable.getNip()
    }

    fun getTermSearchOutlet(): SingleLiveEvent<String> {
        return homeObservable.getTermSearchOutlet()
    }

    fun getTermSearchOffer(): SingleLiveEvent<String> {
        return homeObservable.getTermSearchOffer()
    }

    /**
     * Flags arrive as a raw JsonObject, so key names and value types are checked by whoever reads
     * it, not here.
     */
    val functions: SingleLiveEvent<JsonObject>
        get() = homeObservable.getFunctions()

    fun getLandingsBlocked(): SingleLiveEvent<ArrayList<String>> {
        return homeObservable.getLandingsBlocked()
    }

    fun getIconTemporalityIsActive(): SingleLiveEvent<Boolean> {
        return homeObservable.getIconTemporalityIsActive()
    }

    val registerCredit: SingleLiveEvent<Boolean>
        get() = homeObservable.getRegisterCredit()

    fun getCarouselBestSellerAnalyticsIsActive(): SingleLiveEvent<Boolean> {
        return homeObservable.getCarouselBestSellerAnalyticsIsActive()
    }

    fun getCarouselMostSearchedAnalyticsIsActive(): SingleLiveEvent<Boolean> {
        return homeObservable.getCarouselMostSearchedAnalyticsIsActive()
    }

    val carrouselInCategoriesIsActive: SingleLiveEvent<Boolean>
        get() = homeObservable.getCarrouselInCategoriesIsActive()

    val bannerInCategoriesIsActive: SingleLiveEvent<Boolean>
        get() = homeObservable.getBannerInCategoriesIsActive()

    fun getLandingsApproved(): SingleLiveEvent<ArrayList<String>> {
        return homeObservable.getLandingsApproved()
    }

    val chatSalesForceIsActive: SingleLiveEvent<Boolean>
        get() = homeObservable.getChatSalesForceIsActive()

    fun getChatSalesForceHomeIsActive(): SingleLiveEvent<Boolean> {
        return homeObservable.getChatSalesForceHomeIsActive()
    }

    fun getRelatedProduct(): SingleLiveEvent<ProductEntry> {
        return homeObservable.getRelatedProduct()
    }

    /**
     * Forwarded unchanged, like the other Carousel-bodied calls; the outcome reaches the view only
     * through an accessor.
     */
    fun callRelatedProduct(body: Carousel) {
        homeObservable.callRelatedProduct(body)
    }

    fun getRelatedPurchases(): SingleLiveEvent<ProductEntry> {
        return homeObservable.getRelatedPurchases()
    }

    fun callRelatedPurchases(body: Carousel) {
        homeObservable.callRelatedPurchases(body)
    }

    /**
     * Failures come out through these error* accessors, separate from the success accessors, so a
     * view watching only a success holder gets no signal when a request fails.
     */
    fun errorLandingApproved(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorLandingApproved()
    }

    fun errorLandingsBlocked(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorLandingsBlocked()
    }

    fun errorGeolocation(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorGeolocation()
    }

    fun errorFingerPrint(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorFingerPrint()
    }

    fun errorUserCards(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorUserCards()
    }

    fun errorWallet(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorWallet()
    }

    fun errorNip(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorNip()
    }

    fun errorTopCategories(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorTopCategories()
    }

    fun errorQuantityCart(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorQuantityCart()
    }

    fun errorBestSeller(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorBestSeller()
    }

    fun errorCallCategory(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorCallCategory()
    }

    fun errorRecommendedExtra(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorRecommendedExtra()
    }

    fun errorRelatedProduct() : SingleLiveEvent<ErrorResponse>{
        return homeObservable.errorRelatedProduct()
    }

    fun errorRelatedPurchases() : SingleLiveEvent<ErrorResponse>{
        return homeObservable.errorRelatedPurchases()
    }

    fun errorRegisterCredit(): SingleLiveEvent<ErrorResponse> {
        return homeObservable.errorRegisterCredit()
    }

    /*****************************************************************************************************
     * CALLS
     *****************************************************************************************************/

    fun callHomePageAppsFlyer(homeActivity: HomeActivity){
        // Hands the activity itself to analytics; this class keeps no reference to it.
        homeAnalyticsEvents.homePageAppsflyerEvents(homeActivity)
    }

    /**
     * Deletes all the categories
     */
    fun callDeleteCategories() = viewModelScope.launch {
        // Delete and save each start their own coroutine, so calling delete then save keeps that
        // order only until the delete first suspends, and a save can run before a delete still in
        // progress has finished.
        return@launch homeObservable.callDeleteCategories()
    }

    /**
     * Saves the given category
     */
    fun callSaveCategories(category: Categories) = viewModelScope.launch{
        // One coroutine per saved category; saving several means several launches with no ordering
        // between them after their first suspension.
        return@launch homeObservable.callSaveCategories(category)
    }

    /**
     * Each call starts a new collector in viewModelScope, so calling it twice leaves two
     * collectors writing the same holder.
     */
    fun getFlagsFromFirebase() {
        checkFunctionalitiesUseCase()
            .onEach {
                // onEach runs in the collector's context, which viewModelScope puts on the main
                // dispatcher, so setting value directly is allowed. Each emission replaces the
                // whole state: Loading then Success yields isLoading=true, then isLoading=false
                // with functionalities filled and error unset.
                when(it) {
                    is ResourceV2.Loading -> _getFlagsFromFirebase.value = GetFunctionalitiesState(isLoading = true)
                    is ResourceV2.Success -> _getFlagsFromFirebase.value = GetFunctionalitiesState(isLoading = false, functionalities = it.data)
                    is ResourceV2.Error -> _getFlagsFromFirebase.value = GetFunctionalitiesState(isLoading = false, error = it.message)
                }
            }
            .launchIn(viewModelScope)
    }
    /**
     * Calls the repository to fetch categories by id
     */
    fun fetchCategoriesById(categoryId: String) {
        // Hands the target LiveData and the IO dispatcher to the commons launch extension; the
        // block's last expression, the repository's result for this id, is what that helper
        // receives.
        viewModelScope.launch(_fetchCategoriesById, Dispatchers.IO) {
            homeRepositoryImpl.callCategoryById(categoryId)
        }
    }

    /**
     * Each call adds another collector to viewModelScope, so repeated calls post duplicate states
     * to the same holder.
     */
    fun getUserProfile() {
        getProfileFromDBUseCase()
            .onEach {
                // postValue is used here instead of value; if Loading and Success are both posted
                // before the main thread runs, only Success is delivered, so observers may never
                // see isLoading=true.
                when(it) {
                    is ResourceV2.Success -> _userProfileData.postValue(GetProfileFromDBState(isLoading = false, getProfile = it.data))
                    is ResourceV2.Loading -> _userProfileData.postValue(GetProfileFromDBState(isLoading = true))
                    is ResourceV2.Error -> _userProfileData.postValue(GetProfileFromDBState(isLoading = false, error = it.message))
                }
            }
            .launchIn(viewModelScope)
    }
}
