/*
 * String constants for analytics: a store-delivery screen route and the labels recorded when
 * location permission is accepted or rejected.
 */
package com.veldedex.coppelapp.checkout

object CheckoutConstants {

    const val STORE_ROUTE_ANALYTICS = "/co-datos-entrega/entrega-tienda/modal-perm-ub"

    const val STORE_ACCEPT_LOCATION = "permiso de ubicación: Aceptar"

    const val STORE_REJECT_LOCATION = "permiso de ubicación: Rechazar"
}
