/*
 * String keys naming individual app features (quick purchase, home banners and carousels, SAS
 * sliders, similar products, credit quote, 360 photos), held as compile-time constants.
 */
package com.veldedex.coppelapp.commons

object FirebaseFunctionalitiesFlags {
    // Quick Purchase
    const val QUICK_PURCHASE = "compraRapida"

    /**
     * The string values differ in wording from the constant names, so renaming a constant keeps
     * its key unchanged.
     */
    const val BANNER_EVENT_E_HOME = "bannerEventEHome"
    const val BANNER_SEGMENT_E_HOME = "bannerSegmentEHome"
    const val CAROUSEL_RECOMMENDED_HOME = "carrouselRecommendedHome"
    const val BANNER_SEGMENT_1D_HOME = "banner1DHomeSeg"
    const val BANNER_SEGMENT_2D_HOME = "banner2DHomeSeg"
    const val SAS_SEGMENT_SPOT_TWO_SLIDER = "sliderDosSegmentoSAS"
    const val SAS_EVENT_SPOT_TWO_SLIDER = "sliderDosEventoSAS"
    const val CAROUSEL_SIMILAR_PRODUCTS = "carrouselProductosSimilares"

    const val CREDIT_QUOTE = "switchCotizador"
    const val PHOTOS_360 = "switchFotos360"
}
