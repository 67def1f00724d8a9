/*
 * Groups the eight analytics trackers of the best-offers screen into one value, so they can be
 * handed over together.
 */
package app.analytics

data class OffersAnalyticsEvents(
    val offersDetailAnalytics: OffersDetailAnalytics,
    val clickProductAnalytics: ClickProductAnalytics,
    val clickProductECommerceAnalytics: ClickProductECommerceAnalytics,
    val addToCartAnalytics: AddToCartAnalytics,
    val clickViewTypeAnalytics: ClickViewTypeAnalytics,
    val clickSeeMoreAnalytics: ClickSeeMoreAnalytics,
    val clickOfferAnalytics: ClickOfferAnalytics,
    val productsImpressionsAnalytics: ProductsImpressionsAnalytics
)
