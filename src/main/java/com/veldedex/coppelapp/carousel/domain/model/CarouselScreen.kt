/*
 * Screen name strings for carousels; most are Spanish labels, and HOME_CAP differs from HOME only
 * in capitalization.
 */
package com.veldedex.coppelapp.carousel.domain.model

object CarouselScreen {
    const val HOME = "home"
    const val HOME_ANALYTICS = "home analytics"
    const val CAROUSEL = "carrusel"
    const val CART = "carrito"
    const val CATEGORIES = "Categorias"
    const val EMPTY_SEARCH = "Busqueda sin resultados con sugerencia"
    const val LANDING_CAMPAIGN = "Landing Campa\u00f1as"
    const val LOAN_COMPLETED = "Prestamo exitoso"
    const val PAYMENT_COMPLETED = "Abono exitoso"
    const val PRODUCT_DETAIL = "Detalle producto"
    const val EMPTY_CART = "Carrito vac\u00edo"
    const val THANK_YOU_PAGE = "Compra exitosa"
    const val HOME_CAP = "Home"
    /**
     * Same text as the Firebase event name logged by AddToCartPredictProductEvent.
     */
    const val PREDICT = "carruselEmar"
}
