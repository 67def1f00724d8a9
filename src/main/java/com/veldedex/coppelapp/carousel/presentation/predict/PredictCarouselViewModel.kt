/*
 * Drives a product-recommendation carousel. One call reads remote feature settings to get the
 * carousel's title, visibility and item count, and another fetches recommended products for a
 * given count. Those products are exposed both as catalog entries and as raw products. Each fetch
 * is a flow collected in viewModelScope, so collection ends when the ViewModel is cleared. Every
 * emission replaces the whole state object instead of merging into it. getSmartCarousel takes its
 * count as a parameter, so the count published by validateActivatedCarrousel can feed it. The
 * analytics and click methods only forward to their use cases.
 */
package com.veldedex.coppelapp.carousel.presentation.predict

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.carousel.domain.analytics.PredictCarouselAnalyticsEvents
import com.veldedex.coppelapp.carousel.domain.use_case.GetSmartCarouselUseCase
import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.carousel.presentation.mapZenvotoDataToCatalogEntry
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.core.domain.zenvoto.use_case.RecommendationClickUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebaseAuthUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalitiesUseCase
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductDetailAnalytics
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.session.domain.use_case.GetTokenFirebaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent
import zenvoto.ZenvotoProduct

class PredictCarouselViewModel @Inject constructor(
    private val getSmartCarouselUseCase: GetSmartCarouselUseCase,
    private val getFunctionalitiesUseCase: GetFunctionalitiesUseCase,
    private val recommendationClickUseCase: RecommendationClickUseCase,
    private val predictCarouselAnalyticsEvents: PredictCarouselAnalyticsEvents,
    private val firebaseAuthUseCase: GetTokenFirebaseUseCase,
    private val firebaseAuth: GetFirebaseAuthUseCase
): ViewModel() {

    /**
     * Replaced wholesale on each emission, so a Loading emission drops any previous list or error.
     */
    private val _smartCarousel = MutableLiveData<SmartCarouselState>()
    /**
     * Holds the same products as _smartCarousel, unmapped. It is set only on Success, so it keeps
     * the last list through later Loading or Error emissions.
     */
    private val _productCarrousel = MutableLiveData<List<ZenvotoProduct>>()
    val productEntry = MutableLiveData<ProductEntry>()
    private val _getCarouselDataState = SingleLiveEvent<PredictCarouselDataState>()
    val carouselDataState: LiveData<PredictCarouselDataState>
        get() = _getCarouselDataState
    val productCarrousel: LiveData<List<ZenvotoProduct>>
        get() = _productCarrousel
    val smartCarousel: LiveData<SmartCarouselState>
        get() = _smartCarousel

    fun sendAddPredictProductToCartEvent(product: ProductDetailAnalytics){
        predictCarouselAnalyticsEvents.addToCartPredictProductEvent(product)
    }

    fun sendAddToCartEvent(product: ProductAnalytics) {
        // Wraps the single product in a one-element list for the list-taking analytics call.
        predictCarouselAnalyticsEvents.addToCartAnalytics(arrayListOf(product))
    }

    fun trackRecommendationClick(
        product: ZenvotoProduct
    ) {
        recommendationClickUseCase(product)
    }

    /**
     * Each call launches a new collection. Calling it twice leaves both flows active, and
     * emissions from either overwrite the state.
     */
    fun validateActivatedCarrousel(carouselType: CarouselType){
        getFunctionalitiesUseCase().onEach {
            when(it){
                is ResourceV2.Loading -> {
                    _getCarouselDataState.value = PredictCarouselDataState(isLoading = true)
                }
                is ResourceV2.Success -> {
                    // Keys come from the carousel type's tags, and a missing title becomes an
                    // empty string.
                    val title = it.data?.get(carouselType.titleTag)?.asString.orEmpty()
                    // Only the integer 1 makes the carousel visible; a missing or other value
                    // hides it.
                    val visibility = it.data?.get(carouselType.visibilityTag)?.asInt
                    // The count is read as a string and parsed: "8" gives 8, while a missing or
                    // non-numeric value such as "abc" gives 0.
                    val count = it.data?.get(carouselType.countTag)?.asString

                    _getCarouselDataState.value = PredictCarouselDataState(
                        isLoading = false,
                        title =  title,
                        visible = (visibility == 1),
                        count = count?.toIntOrNull() ?: 0
                    )
                }
                is ResourceV2.Error -> {
                    // Title, visibility and count are left at PredictCarouselDataState's defaults.
                    _getCarouselDataState.value = PredictCarouselDataState(
                        isLoading = false,
                        error = it.message?.message.orEmpty()
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A null logon identifier is sent as an empty string. As with validateActivatedCarrousel, each
     * call starts a separate collection.
     */
    fun getSmartCarousel(
        type: CarouselType,
        zenvotoLogonIdentifier: String? = null,
        count: Int
    ) {

        getSmartCarouselUseCase(
            count,
            zenvotoLogonIdentifier ?: "",
            type
        ).onEach { result ->
            when(result) {
                is Resource.Loading -> {
                    _smartCarousel.value = SmartCarouselState(isLoading  = true)
                }
                is Resource.Success -> {
                    // A null data list maps to an empty carousel, not to an error state.
                    _smartCarousel.value = SmartCarouselState(
                        smartCarousel = mapZenvotoDataToCatalogEntry(result.data ?: emptyList())
                    )
                    _productCarrousel.value = result.data ?: emptyList()
                }
                is Resource.Error -> {
                    // Falls back to the literal message "error" when the result carries none.
                    _smartCarousel.value = SmartCarouselState(
                        error = result.message ?: "error"
                    )
                }
            }

        }.launchIn(viewModelScope)
    }
}
