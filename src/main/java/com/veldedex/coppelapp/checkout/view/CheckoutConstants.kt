/*
 * Holds shared checkout constants: an analytics route and location-permission labels, a one-second
 * delay, and key names for store fields.
 */
package com.veldedex.coppelapp.checkout.view

object CheckoutConstants {
    const val TAG = "ModalBottomSheet"
    const val STORE_ROUTE_ANALYTICS = "/co-datos-entrega/entrega-tienda/modal-perm-ub"
    const val STORE_REJECT_LOCATION = "permiso de ubicación: Rechazar"
    const val STORE_ACCEPT_LOCATION = "permiso de ubicación: Aceptar"
    const val DELAY_1000 = 1000L
    /**
     * Keeps its trailing space, so anything appended to it follows after a space.
     */
    const val TITLE = "Veldedex "
    const val EMPTY_STRING = ""
    const val STORE_NAME = "name"
    const val STORE_ADDRESS = "address"
    const val STORE_PHONE = "phone"
    const val STORE_SCHEDULE = "schedule"
    const val STORE_ID = "id"
}
