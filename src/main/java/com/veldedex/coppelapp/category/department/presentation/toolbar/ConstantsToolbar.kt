/*
 * Argument keys for the toolbar fragment's bundle, which setToolbar fills, plus labels for the
 * back, cart and search toolbar actions.
 */
package com.veldedex.coppelapp.category.department.presentation.toolbar

object ConstantsToolbar {
    const val TOOLBAR_ARG_BASE_ROUTE = "baseRoute"
    const val TOOLBAR_ARG_EVENT_NAME = "eventName"
    const val TOOLBAR_CLICK_BACK = "Regresar"
    const val TOOLBAR_CLICK_CART = "Carrito"
    const val TOOLBAR_CLICK_SEARCH = "Buscar"
}
