/*
 * Holds the string codes that MyCreditServices.type is matched against to choose a row's icon and
 * click action, plus fixed display labels.
 */
package com.veldedex.coppelapp.core.presentation.maintenance

object MaintenanceConstants {
    const val A = "A"

    const val THIRD_PARTY_CREDITS = "1"

    const val PERSONAL_LOAN = "2"

    const val B = "B"

    const val SUBSCRIBES = "3"

    const val YOUTUBE = "Youtube"
    const val FACEBOOK = "Facebook"
    const val WHATSAPP = "WhatsApp"
    const val PHONE = "Teléfono"
    const val EMAIL = "Correo"
    const val INSTAGRAM = "Instagram"
    const val Providers = "Proveedores"
}
