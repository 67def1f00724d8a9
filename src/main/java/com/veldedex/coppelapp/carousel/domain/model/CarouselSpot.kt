/*
 * Carousel spot identifier strings; several carry an App prefix or suffix, while the _ANALYTICS
 * entries hold lowercase snake-case names.
 */
package com.veldedex.coppelapp.carousel.domain.model

object CarouselSpot {
    const val DAILY_OFFER = "OfertaDelDia_App"
    const val BEST_SELLER = "App_Mas_Vendido"
    /**
     * A separate lowercase name from BEST_SELLER; MOST_SEARCHED exists only in this form.
     */
    const val BEST_SELLER_ANALYTICS = "best_seller"
    const val RECOMMENDED = "App_Recomendados"
    const val RECOMMENDED_ANALYTICS = "recommended"
    const val MOST_SEARCHED_ANALYTICS = "most_searched"
    const val SIMILAR_PRODUCTS = "similar_products"
    const val PERSONALIZED = "personalized"
    const val PURCHASE_PERSONALIZED = "purchasePersonalized"
    const val EMPTY_CART = "emptyCart"
    const val CAMPAIGN = "App_Campaign"
    /**
     * GRID, GRID_EXTRA and RECOMMENDED_EXTRA all appear in CarouselHomeOrder's list.
     */
    const val GRID = "Grid1_App"
    const val GRID_EXTRA = "Grid2_App"
    const val RECOMMENDED_EXTRA = "App_recomendadosextra"
}
