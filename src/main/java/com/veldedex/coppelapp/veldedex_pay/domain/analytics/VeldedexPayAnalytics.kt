/*
 * Groups the seven feature trackers into one data class, so a consumer can reach every analytics
 * call through a single dependency.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics

data class VeldedexPayAnalytics (
    val arrivalLandingAnalytics: ArrivalLandingAnalytics,
    val buttonInteractionAnalytics: ButtonInteractionAnalytics,
    val elementsToolbarAnalytic: ElementsToolbarAnalytic,
    val questionEventAnalytic: QuestionEventAnalytic,
    val screenSliderAnalytics: ScreenSliderAnalytics,
    val buttonOnBoardingAnalytics: ButtonsOnBordingAnalytics,
    val arrivalAffiliateAnalytics: ArrivalAffiliateAnalytics,
)
