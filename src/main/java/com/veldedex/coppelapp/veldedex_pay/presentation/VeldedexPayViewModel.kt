/*
 * Turns the Veldedex Pay use cases, each of which returns a flow of Resource results, into
 * LiveData values that the screens observe. Every load method collects its flow with onEach and
 * launchIn on viewModelScope, so collection stops when the ViewModel is cleared, and each new call
 * starts another collector on the same LiveData. Most loaders publish only Success, which leaves
 * observers with no signal on failure. The question and affiliate loaders instead map all three
 * Resource states into a state object, and the benefit and slider loaders write the data of every
 * emission. The analytics methods forward their arguments unchanged to VeldedexPayAnalytics.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.AffiliateRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.QuestionRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.VerifyAccountRequest
import com.veldedex.coppelapp.veldedex_pay.domain.analytics.VeldedexPayAnalytics
import com.veldedex.coppelapp.veldedex_pay.domain.model.Affiliate
import com.veldedex.coppelapp.veldedex_pay.domain.model.AffiliateState
import com.veldedex.coppelapp.veldedex_pay.domain.model.BannerVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.domain.model.BenefitsVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.domain.model.CategoriesVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.domain.model.QuestionState
import com.veldedex.coppelapp.veldedex_pay.domain.model.SliderVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.domain.model.VerifyAccount
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetAffiliatesUseCase
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetVeldedexPayBannerUseCase
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetVeldedexPayBenefitsUseCase
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetVeldedexPayCategoriesUseCase
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetQuestionsUseCase
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetScreenSliderUseCase
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetUserDataUseCase
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.VerifyAccountUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase
import com.veldedex.coppelapp.session.domain.model.User
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent
import javax.inject.Inject

/**
 * Loads the Veldedex Pay screen content through the injected use cases, publishes each result to
 * LiveData, and passes analytics events straight to VeldedexPayAnalytics.
 */
@HiltViewModel
class VeldedexPayViewModel @Inject constructor(
    //USECASES
    private val getFlagVeldedexPayUseCase: GetFunctionalityUseCase,
    private val getVeldedexPayCategoriesUseCase: GetVeldedexPayCategoriesUseCase,
    private val getVeldedexPayBannerUseCase: GetVeldedexPayBannerUseCase,
    private val getVeldedexPayBenefitsUseCase: GetVeldedexPayBenefitsUseCase,
    private val getQuestionsUseCase: GetQuestionsUseCase,
    private val getVerifyAccountUseCase: VerifyAccountUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val getScreenSliderUseCase: GetScreenSliderUseCase,
    private val getAffiliatesUseCase: GetAffiliatesUseCase,
    //ANALYTICS
    private val veldedexPayAnalytics: VeldedexPayAnalytics
) : ViewModel() {

    /**
     * Set only by getVeldedexPayFlagIsActive, and only when the flag lookup succeeds.
     */
    private val _getFlagState = SingleLiveEvent<Boolean>()
    val getFlagState: LiveData<Boolean> get() = _getFlagState

    /**
     * May hold null after a Success that carries no data, because result.data is assigned without
     * a fallback.
     */
    private val _getCategories: MutableLiveData<ArrayList<CategoriesVeldedexPay>> =
        MutableLiveData()
    val getCategories: LiveData<ArrayList<CategoriesVeldedexPay>> get() = _getCategories

    private val _getBanner: MutableLiveData<BannerVeldedexPay> = MutableLiveData()
    val getBanner: LiveData<BannerVeldedexPay> get() = _getBanner

    private val _getBenefits: MutableLiveData<ArrayList<BenefitsVeldedexPay>> = MutableLiveData()
    val getBenefits: LiveData<ArrayList<BenefitsVeldedexPay>> get() = _getBenefits

    private val _getQuestionState = MutableLiveData<QuestionState>()
    val getQuestionState: LiveData<QuestionState> get() = _getQuestionState

    private val _getVerifyAccount = MutableLiveData<VerifyAccount>()
    val getVerifyAccount: LiveData<VerifyAccount> get() = _getVerifyAccount

    private val _getUserData = MutableLiveData<User>()
    val getUserData: LiveData<User> get() = _getUserData

    private val _getSliders = MutableLiveData<List<SliderVeldedexPay>>()
    val getSliders: LiveData<List<SliderVeldedexPay>> get() = _getSliders

    /**
     * This class never assigns userType or the other public SingleLiveEvent fields below, so the
     * screens sharing this ViewModel must set them as well as observe them.
     */
    val userType = SingleLiveEvent<String>()

    val isToolbarShowing = SingleLiveEvent<Boolean>()
    val setIconsToolbar = SingleLiveEvent<String>()
    val setRouteAnalytics = SingleLiveEvent<String>()


    /**Maps*/
    private val _getAffiliateState = MutableLiveData<AffiliateState>()
    val getAffiliateState: LiveData<AffiliateState> get() = _getAffiliateState

    /**
     * Variables map
     */
    val lastLocation = SingleLiveEvent<LatLng>()
    val selectedLocation = SingleLiveEvent<LatLng>()
    val obtainLastLocation = SingleLiveEvent<Boolean>()
    val locationUpdated = SingleLiveEvent<Boolean>()
    val isGPSLocation = SingleLiveEvent<Boolean>()
    val updateMarker = SingleLiveEvent<Boolean>()
    val isMapOpenFromOnCreate = SingleLiveEvent<Boolean>()
    val hideKeyboard = SingleLiveEvent<Boolean>()
    val setCategoryId = SingleLiveEvent<Int>()
    /**
     * Unlike the SingleLiveEvent fields beside it, this is a plain MutableLiveData, so it keeps
     * its latest list and hands it to each new observer.
     */
    val setListAffiliates = MutableLiveData<ArrayList<Affiliate>>()
    val affiliatesList = SingleLiveEvent<ArrayList<Affiliate>>()

    fun getVeldedexPayFlagIsActive() {
        // The flag is looked up by this fixed key, and each call to this method starts a new
        // collection of the result flow.
        getFlagVeldedexPayUseCase("veldedexPay").onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // A null payload is published as false, so observers always get a non-null
                    // Boolean.
                    _getFlagState.value = result.data ?: false
                }
                is Resource.Error -> {}
                is Resource.Loading -> {}
            }
        }.launchIn(viewModelScope)
    }

    fun getCategoriesVeldedexPay() {
        getVeldedexPayCategoriesUseCase().onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // Error and Loading leave the previous categories in place, so a failed reload
                    // keeps showing the old list.
                    _getCategories.value = result.data
                }
                is Resource.Error -> {}
                is Resource.Loading -> {}
            }
        }.launchIn(viewModelScope)
    }

    fun getBannerVeldedexPay() {
        getVeldedexPayBannerUseCase().onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // Set to whatever Success carries, which may be null, with no fallback banner.
                    _getBanner.value = result.data
                }
                is Resource.Error -> {}
                is Resource.Loading -> {}
            }
        }.launchIn(viewModelScope)
    }

    fun getBenefitsVeldedexPay() {
        // There is no when here, so Loading and Error emissions also write their data, whatever it
        // is. That can replace a list loaded earlier.
        getVeldedexPayBenefitsUseCase().onEach { result ->
            _getBenefits.value = result.data
        }.launchIn(viewModelScope)
    }

    fun getSlidersVeldedexPay() {
        // Sliders follow the same rule as benefits: every emission overwrites the LiveData with
        // result.data.
        getScreenSliderUseCase().onEach { result ->
            _getSliders.value = result.data
        }.launchIn(viewModelScope)
    }

    /**QUESTIONS*/
    fun getQuestions(questionRequest: QuestionRequest) {
        getQuestionsUseCase(questionRequest).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    // Each emission builds a fresh QuestionState, so nothing from the previous
                    // state is carried over. For example, Loading followed by Error ends with
                    // QuestionState(error = ...) and no question.
                    _getQuestionState.value = QuestionState(isLoading = true)
                }
                is Resource.Success -> {
                    _getQuestionState.value = QuestionState(question = result.data)
                }
                is Resource.Error -> {
                    // When the error has no message, the literal "error" is published, so the
                    // error field is never null here.
                    _getQuestionState.value =
                        QuestionState(error = result.message ?: "error")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**VERIFY ACCOUNT*/
    fun getVerifyAccount(accountRequest: VerifyAccountRequest) {
        // Only a successful verification reaches observers. Failures and loading are dropped
        // silently.
        getVerifyAccountUseCase(accountRequest).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _getVerifyAccount.value = result.data
                }
                is Resource.Error -> {}
                is Resource.Loading -> {}
            }
        }.launchIn(viewModelScope)
    }

    //GET USER DATA
    fun getUserData() {
        // The else branch covers both Error and Loading, so neither one changes the published
        // user.
        getUserDataUseCase().onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // A missing user falls back to a default-constructed User rather than null.
                    _getUserData.value = result.data ?: User()
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    //AFFILIATES
    fun getAffiliates(affiliateRequest: AffiliateRequest) {
        getAffiliatesUseCase(affiliateRequest).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    // Like the question state, each emission replaces the whole AffiliateState, so
                    // loading, data and error are never set together by this method.
                    _getAffiliateState.value = AffiliateState(isLoading = true)
                }
                is Resource.Success -> {
                    _getAffiliateState.value = AffiliateState(affiliate = result.data)
                }
                is Resource.Error -> {
                    // A null error message is replaced by a fixed Spanish user-facing message, so
                    // the UI always has text to show.
                    _getAffiliateState.value = AffiliateState(
                        error = result.message
                            ?: "En este momento no hay tiendas de este tipo en tu ubicación."
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    //ANALYTICS
    fun sendScreenSliders(step: String) =
        veldedexPayAnalytics.screenSliderAnalytics(step)

    /**
     * Like the other send methods, this expression-bodied function returns whatever the analytics
     * call returns and adds no logic of its own.
     */
    fun sendAccessViewInitial(userType: String, route: String) =
        veldedexPayAnalytics.arrivalLandingAnalytics(userType, route)

    /**
     * The nullable status is forwarded as is, so handling null is left to
     * buttonOnBoardingAnalytics.
     */
    fun sendButtonOnBoardingAction(action: String, route: String, userType: String, status: String?) =
        veldedexPayAnalytics.buttonOnBoardingAnalytics(action, route, userType, status)

    fun sendElementToolbar(element: String, route: String, userType: String) =
        veldedexPayAnalytics.elementsToolbarAnalytic(element, route, userType)

    /**
     * The argument order matches questionEventAnalytic exactly, so reordering these parameters
     * would silently send values to the wrong fields.
     */
    fun sendEventQuestion(
        action: String,
        route: String,
        question: String,
        userType: String
    ) = veldedexPayAnalytics.questionEventAnalytic(action, route, question, userType)

    fun sendIActionButtonName(action: String, route: String, userType: String) =
        veldedexPayAnalytics.buttonInteractionAnalytics(action, route, userType)

    /**
     * Only the view type and user type are sent, with no route argument, unlike most of the other
     * send methods.
     */
    fun sendViewAffiliates(viewType: String, userType: String) =
        veldedexPayAnalytics.arrivalAffiliateAnalytics(viewType, userType)

}
