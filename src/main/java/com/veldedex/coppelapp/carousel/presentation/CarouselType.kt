/*
 * Binds each of the four prediction carousels to the six strings it needs: a name, the screen and
 * route it appears on, and its visibility, title and count tag keys, all taken from
 * CarouselConstants. GetSmartCarouselUseCase passes a value of it unchanged to
 * PredictCarouselRepository.getPredictCarousel.
 */
package com.veldedex.coppelapp.carousel.presentation

enum class CarouselType(
    val carouselName: String,
    val screen: String,
    val route: String,
    val visibilityTag: String,
    val titleTag: String,
    val countTag: String
) {
    /**
     * RECOMMENDED and HOME share the home screen and route and differ only in name and tag keys.
     */
    RECOMMENDED(
        CarouselConstants.PREDICT_CAROUSEL_RECOMMENDED_NAME,
        CarouselConstants.PREDICT_SCREEN_HOME,
        CarouselConstants.PREDICT_ROUTE_HOME,
        CarouselConstants.PREDICT_CAROUSEL_RECOMMENDED_VISIBILITY_TAG,
        CarouselConstants.PREDICT_CAROUSEL_RECOMMENDED_TITLE_TAG,
        CarouselConstants.PREDICT_CAROUSEL_RECOMMENDED_COUNT_TAG
    ),
    HOME(
        CarouselConstants.PREDICT_CAROUSEL_HOME_NAME,
        CarouselConstants.PREDICT_SCREEN_HOME,
        CarouselConstants.PREDICT_ROUTE_HOME,
        CarouselConstants.PREDICT_CAROUSEL_HOME_VISIBILITY_TAG,
        CarouselConstants.PREDICT_CAROUSEL_HOME_TITLE_TAG,
        CarouselConstants.PREDICT_CAROUSEL_HOME_COUNT_TAG
    ),
    /**
     * ALSO_BOUGHT and RELATED both point to the product detail screen and route.
     */
    ALSO_BOUGHT(
        CarouselConstants.PREDICT_CAROUSEL_ALSO_BOUGHT_NAME,
        CarouselConstants.PREDICT_SCREEN_PRODUCT_DETAIL,
        CarouselConstants.PREDICT_ROUTE_PRODUCT_DETAIL,
        CarouselConstants.PREDICT_CAROUSEL_ALSO_BOUGHT_VISIBILITY_TAG,
        CarouselConstants.PREDICT_CAROUSEL_ALSO_BOUGHT_TITLE_TAG,
        CarouselConstants.PREDICT_CAROUSEL_ALSO_BOUGHT_COUNT_TAG
    ),
    RELATED(
        CarouselConstants.PREDICT_CAROUSEL_RELATED_NAME,
        CarouselConstants.PREDICT_SCREEN_PRODUCT_DETAIL,
        CarouselConstants.PREDICT_ROUTE_PRODUCT_DETAIL,
        CarouselConstants.PREDICT_CAROUSEL_RELATED_VISIBILITY_TAG,
        CarouselConstants.PREDICT_CAROUSEL_RELATED_TITLE_TAG,
        CarouselConstants.PREDICT_CAROUSEL_RELATED_COUNT_TAG
    )
}
