/*
 * Holds the string constants for the payment-agreement analytics: screen names, interaction
 * labels, parameter keys, screen class names and route paths. The object has no behavior of its
 * own. Each value is a const val, so Kotlin inlines it into every caller at compile time, and a
 * changed value reaches a caller only once that caller is recompiled.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics

object AnalyticsConstants {
    /**
     * This is the same wording as INT_AGREEMENT_PAY but in lowercase, and analytics strings are
     * case-sensitive, so the two are reported as different values.
     */
    const val LANDING_SCREEN_NAME = "convenio de pago"

    const val INT_AGREEMENT_INVITATION = "Conocer convenio"
    const val INT_AGREEMENT_PAY = "Convenio de pago"


//Screen classes
    const val MY_CREDIT_CLASS = "MyCreditFragment"
    /**
     * These class names are plain literals, so renaming MyCreditFragment or AccountFragment leaves
     * these values unchanged.
     */
    const val ACCOUNT_STATE_CLASS = "AccountFragment"

    const val ACCOUNT_STATE = "Estado de cuenta"

    const val ACCOUNT_TYPE = "tipo_cuenta"
    const val CONTINUE = "Continuar"
    const val ACCOUNT_STATE_TAG = "estadoCuenta"
    const val DEBIT_ACCOUNTS = "adeudo_cuentas"
    const val AGREEMENT_DATE_TAG = "fecha_convenio"
    const val CLIENT_NUM = "num_cliente"
    const val PAST_DUE_BALANCE = "saldo_vencido"


    /**
     * Routes here are /convenio-pago paths, except AGREEMENT_INVITATION_STATE_ROUTE, which is
     * under /mi-credito; CREDIT_AVAILABLE_ROUTE mirrors the wording of CREDIT_AVAILABLE_SCREEN.
     */
    const val AGREEMENT_ROUTE = "/convenio-pago"

    const val ACTIVE_AGREEMENT_ROUTE = "/convenio-pago/detalle-cuentas"


    const val AGREEMENT_INVITATION_ROUTE = "/convenio-pago/conocer-convenio"

    const val AGREEMENT_INVITATION_STATE_ROUTE = "/mi-credito/estado-cuenta"

    const val KNOW_AGREEMENT = "conocer convenio"
    const val ID_PRE_REQUEST = "id_presolicitud"
    const val AGREEMENT_AMOUNT_TAG = "cantidad_conveniar"
    const val TOTAL_AGREEMENT_TAG = "convenio_total"
    const val NO_APPLY = "NA"



    const val SELECT_ALL_ACCOUNTS = "elegir todas las cuentas"

    const val PAYMENT_DATE_TAG = "fecha_pago"


    const val CREDIT_AVAILABLE_SCREEN = "Convenio pago - estas al corriente"
    const val CREDIT_AVAILABLE_ROUTE = "/convenio-pago/estas-al-corriente"

    /**
     * This key differs from AGREEMENT_AMOUNT_TAG ("cantidad_conveniar") only in the verb form, so
     * the two keys are easy to swap by mistake.
     */
    const val ACTIVE_AGREEMENT_AMOUNT_TAG = "cantidad_convenio"

    const val LOSING_PAYMENT_TAG = "adeudo_vencido"
    const val ACCOUNT_DETAILS_SCREEN = "cuentas a conveniar"
    const val ACCOUNT_DETAILS = "detalle cuentas"
    const val ACCOUNT_DETAILS_ROUTE = "/convenio-pago/cuentas-conveniar"

    const val ACCOUNT_AMOUNTS_ROUTE = "/convenio-pago/montos-conveniar"
    const val ACCOUNT_AMOUNTS_SCREEN = "montos a conveniar"

    const val COMMITMENT_DATE_ROUTE = "/convenio-pago/seleccionar-fecha"
    const val COMMITMENT_DATE_SCREEN = "seleccionar fecha"
    const val COMMITMENT_DATE_TAG = "fecha_compromiso"
    const val AGREEMENT_CONFIRM_ROUTE = "/convenio-pago/resumen-convenio"
    const val AGREEMENT_CONFIRM = "resumen de convenio"

    const val CONFIRM_AGREEMENT = "Confirmar convenio"
    const val PAY_ACTIVE_AGREEMENT = "Pagar convenio"
    const val SEE_ACCOUNT_DETAILS = "Ver detalle de tus cuentas"

    const val CALL_US = "Llamanos"

    const val PAY_AGREEMENT = "ConvenioPago"


    const val THANK_YOU_PAGE = "typ convenio"
    const val THANK_TOYPAGE_ROUTE = "/convenio-pago/typ-convenio"
    const val SEE_OFFERS = "Ver ofertas"
    const val MAKE_AGREEMENT = "Hacer un convenio"
    const val DOWNLOAD_VOUCHER = "Descargar comprobante"
}
