/*
 * Holds the payment feature's compile-time constants in one object: route-style paths beginning
 * with "/", event identifiers that mostly start with s_ or i_, key names, Spanish UI text, and the
 * date settings read by PaymentUtils. Being const val, each value is inlined where it is used, so
 * a change takes effect only in code that is recompiled.
 */
package com.veldedex.coppelapp.features.payment.presentation

object PaymentsConstants {
    const val NAV_ROUTE = "nav_ruta"
    const val NUMBER_CLIENT = "clienteNumero"
    const val TITLE_QUESTION = "pregunta_selec"
    /**
     * The single letters that open the s_ and i_ event identifiers below.
     */
    const val TYPE_EVENT_S = "s"
    const val TYPE_EVENT_I = "i"
    const val NAV_TYPE_EVENT = "nav_tipoevento"
    /**
     * Differs from ROUTE_PAYMENT only by the trailing slash, so the two are not interchangeable in
     * comparisons or when text is appended.
     */
    const val NAV_ROUTE_PAYMENT = "/abonos"
    const val PAY = "Abonar"
    const val CONTINUE = "Continuar"
    const val HELP = "Ayuda"

    const val EVENT_PAYMENTS = "abonos"
    const val EVENT_LOAD_PAYMENTS = "s_abonos"
    const val EVENT_PAYMENT_HELP = "i_abonos_ayuda"
    const val PAYMENT_OTHER_CREDITS = "i_abonos_otroCredito"
    const val PAYMENT_OTHER_CREDITS_CONTINUE = "i_abonos_otroCredito_continuar"

    const val ERROR_INTERACTION = "i_abonos_montoNoPermitido"
    /**
     * Ends in a space so an amount appended directly stays separated from the label.
     */
    const val CLIENT_TYPING_AMOUNT_TAG = "Cantidad ingresada: "
    const val CALLUS_PHONE = "800 555 0100"
    const val MESSAGE_DESCRIPTION = "No se encuentra registrado el número de cliente"
    const val NAME_STATE = "nom_estado"
    const val NAME_CITY = "nom_ciudad"
    const val TITLE_NAME_STATE = "estado_nombre"
    const val TITLE_NAME_CITY = "ciudad_nombre"
    const val NUMBER_CLIENT_TITLE = "cliente_numero"
    const val SEARCH_INTERACTION = "Buscar"
    const val PICKER_TAG = "datePicker"

    const val ROUTE_PAYMENT = "/abonos/"
    const val PAYMENT_CATEGORY = "abono_categoria"
    /**
     * Ends with an underscore, so it reads as a prefix rather than a complete key.
     */
    const val PAYMENT_DESCRIPTION = "abono_"
    const val PAYMENT_TOTAL = "monto_abono"

    const val ROUTE_PAYMENT_DETAIL = "/abonos/detalle-abono"
    const val DETAIL_PAYMENT_EVENT = "s_abonos_detaAbono"
    const val PAYOUT_EVENT = "i_abonos_detaAbono_abonar"
    const val TAKE_PICTURE_EVENT = "i_abonos_detaAbono_cam"
    const val INTERACTION_PAY = "i_abonos_abonar"
    const val INTERACTION_NAME = "interaccion_nombre"
    const val INTERACTION_TAKE_PICTURE = "Tomar fotografía a tarjeta"
    const val EMPLOYEE_PAYMENT = "abonosColaborador"
    const val CREDIT = "credito"
    const val CLIENT = "cliente"
    const val AGREEMENTS = "agreements"
    const val USER_GUEST = "bInvitado"
    const val THIRD_PAYMENT = "abonosTerceros"
    const val ROUTE_LANDINGS = "/landing-abonos"
    const val CLIENT_NUM = "numCliente"

    const val PROCESS_PAYMENT_ROUTE = "/abonos/procesando-abono"
    const val PROCESS_PAYMENT_EVENT = "s_abonos_procesAbono"
    const val PROCESS_ERROR_ROUTE = "/abonos/procesando-abono/error"
    const val PROCESS_ERROR_EVENT = "s_abonos_procesandoAbono_error"
    const val PAYMENT_NOT_FOUND_ROUTE = "/abono-servicio-no-disponible"
    const val PAYMENT_NOT_FOUND_EVENT = "s_abonos_servNoDisponible"
    const val PAYMENT_ERROR_ROUTE = "/abono-no-existente"
    const val PAYMENT_ERROR_EVENT = "s_abonoNoExistente"
    const val CLIENT_NOT_REGISTER_ROUTE = "/abonos/cliente-no-registrado"
    const val CLIENT_NOT_REGISTER_EVENT = "s_abonos_clienNoReg"

    const val PAYMENT = "abono_monto"
    const val PAYMENT_MONTHS = "abono_meses"
    const val PAYMENT_MONTHS_MAX = "abono_meses_maximos"
    const val SUGGESTED_PAYMENT = "abono_sugerido"
    const val PAYMENT_LIST = "lista_abono_rapido"

    const val MESSAGE_ID = "mensaje_id"
    const val MESSAGE = "mensaje"
    const val NUMBER_PAYMENT = "abono_id"

    const val AGREEMENT_TOTAL = "agreementTotal"
    const val AGREEMENT_DATE = "agreementDate"
    const val CASH_PAYMENT = "abonosDeContado"

    const val ROUTE_PAYMENTS_DETAIL = "/abonos/detalle-abonos"
    /**
     * MMMM spells out the month name in the formatter's locale; getDateFormatted and
     * toDateFormatted both produce this pattern, and toDateFormatted reads its input with
     * DATE_FORMAT_REGISTER.
     */
    const val DATE_FORMAT = "dd/MMMM/yyyy"
    const val DATE_FORMAT_REGISTER = "yyyy-MM-dd"
    /**
     * Applied only by getDateFormatted; toDateFormatted keeps the device zone.
     */
    const val TIME_ZONE = "UTC"
    /**
     * The only Int constant here; every other entry is a String.
     */
    const val AGREEMENT_DAYS_RANGE = 14

    const val SEARCH_OTHER_CLIENT_EVENT = "s_abonos_otroCre_modalBusClien"
    const val PAYOUT_OTHER_CREDIT = "s_abonos_otroCredito"
    /**
     * Wrapped across two lines only for length; it is still one string.
     */
    const val MODAL_ROUTE_SEARCH_CLIENT =
        "/abonos/otro-credito/modal-buscando-cliente"
    const val SELECT_CREDIT = "i_abonos_seleccionarCredito"
    const val MESSAGE_TOTAL_ERROR = "Tu abono no puede ser mayor al saldo total de la cuenta."

    const val LOAN_ID = "prestamo_id"
    const val LOAN_TOTAL = "prestamo_monto"
    const val LOAN_TERM = "prestamo_plazos"
    const val LOAN_INTERESTS = "prestamo_intereses"
    const val LOAN_TOTAL_PAY = "prestamo_total_pago"

    const val PAYMENT_DONE = "abonoExitoso"
}
