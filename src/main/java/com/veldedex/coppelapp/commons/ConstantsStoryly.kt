/*
 * Holds Storyly-related constants. SCREEN_TYPE is the only Int; the rest are string keys, labels
 * and path-like values.
 */
package com.veldedex.coppelapp.commons

object ConstantsStoryly {
    const val SCREEN_TYPE = 3
    const val CLIENT_TYPE = "tipo_cliente"
    const val HISTORYS = "historias"
    const val CLIENT = "cliente"
    const val EMPTY = ""
    /**
     * PR and PM end in a hyphen, so a suffix concatenated to them stays separated.
     */
    const val PR = "PR-"
    const val PM = "PM-"
    const val CREATIVE_PROMO = "promo_creativo"
    const val INTERACT_NAME = "Historia cargada - Cerrar historia"
    const val ABANDONED = "Abandonado"
    const val LOAN_ABANDONED = "isFromLoanAbandoned"
    const val USER = "user"
    const val LOAN_TYPE = "loanType"
    const val LENDS = "solicitar-prestamo-personal"
    const val LOGIN = "LogonForm"
    const val PAYMENT = "abonar-en-linea"
}
