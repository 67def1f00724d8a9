/*
 * String constants for checkout analytics: screen routes, interaction labels, event parameter
 * keys, and payment-method names sent as values, grouped by the existing section comments.
 */
package com.veldedex.coppelapp.checkout.model

object AnalyticsCheckoutConstants {

    //location routes
    const val DATA_DELIVERY_ROUTE = "/co-datos-entrega"
    const val SELECT_PAYMENT_ROUTE = "/co-metodo-pago"
    const val ORDER_VIEW_ROUTE = "/co-confirmar-compra"
    /**
     * Nested under SELECT_PAYMENT_ROUTE's path for the employee branch of payment selection.
     */
    const val EMPLOYEE_PAYMENT_ROUTE = "/co-metodo-pago/colaborador"
    const val FINISH_PAYMENT_ROUTE = "/compra-finalizada/exito"

    //order start events
    const val COMPONENT_CHECKOUT = "checkout"
    /**
     * IS_LOGGED, PRODUCTS_LIST and CART_TOTAL are parameter keys, unlike the label strings that
     * start at INTERACTION_EMPLOYEE_SELECT_METHOD.
     */
    const val IS_LOGGED = "isLogged"
    const val PRODUCTS_LIST = "prod_lista"
    const val CART_TOTAL = "carrito_monto"
    /**
     * Same label as INTERACTION_SELECT_METHOD with a 'Colaborador: ' prefix, which marks the
     * employee flow.
     */
    const val INTERACTION_EMPLOYEE_SELECT_METHOD = "Colaborador: Metodo de pago seleccionado"
    const val INTERACTION_SELECT_METHOD = "Metodo de pago seleccionado"
    const val INTERACTION_CONFIRM_PURCHASE = "Confirmar compra"
    const val FINISH_PAYMENT_DONE = "Compra exitosa"

    //credit margens
    const val MARGIN_CURRENT_ACCOUNT = "margen_cuenta_corriente"
    const val MARGIN_PURCHASE = "margen_compra"


    //payment methods
    const val METHOD_EMPLOYEE_PAYMENT = "Cuenta Corriente"
    const val METHOD_CASH = "Efectivo"
    const val METHOD_PAYMENT_CARD = "Tarjeta de crédito o débito"
    const val METHOD_E_MONEY = "Dinero electrónico"
    const val METHOD_CREDIT = "Crédito Tienda"
    const val METHOD_PAYPAL = "PayPal"
    const val METHOD_AMEX = "Tarjeta American Express"

    //methods data
    const val GENERIC_ERROR_HTML = "error genérico de html"

    //method-registration
    const val APP_FROM_LOGIN = "appFromLogin"
    const val PERFORM_LOGIN = "perfomLogin"
    const val ACTION_LOGIN = "inicio sesion"
    const val NAV_ROUTE_LOGIN_CONTEXTUAL = "/login-contextual"
    const val FLOW_PAYMENT = "flujo_pago"
    const val IS_RE_LOGIN = "isReLogin"
    const val BEFORE_TEXT_CHANGE = "beforeTextChange"
    const val AFTER_TEXT_CHANGE = "afterTextChange"


    //transactions constants
    const val CONFIRM_PURCHASE = "confirmarCompra"
    const val FINISH_PURCHASE = "compraFinalizada"
    /**
     * Variants of PRODUCTS_LIST's key with _mkp and _cop suffixes, paired like PRODUCTS_MKP_TOTAL
     * and PRODUCTS_COP_TOTAL.
     */
    const val PRODUCTS_LIST_MKP = "prod_lista_mkp"
    const val PRODUCTS_LIST_COP = "prod_lista_cop"
    const val QUANTITY_PRODUCT = "prod_cantidad"
    const val EMPTY_STRING = ""

    //payment method constants
    const val PAYMENT_METHOD = "metodoPago"
    const val CURRENT_ACCOUNT = "cuenta_corriente"
    const val PAYMENT_INITIAL_PROPOSED = "pago_inicial_monto"
    const val CREDIT_AMOUNT = "CCMonto"
    const val PAYMENT_INITIAL_AMOUNT = "CCPagoInicial"
    const val TOTAL_ACCOUNT_CURRENT = "total_cargo_cuenta"
    const val CASH_AFFILIATE = "efectivo_afliliado"
    const val CASH_AMOUNT = "efectivo_monto"
    const val TD_CD_AMOUNT = "tdcd_monto"
    const val ELECTRONIC_MONEY_GET = "DEAdquirido"
    const val ELECTRONIC_MONEY_AVAILABLE = "DEDisponible"
    const val ELECTRONIC_MONEY_AMOUNT = "DEMonto"
    const val PAYPAL_AMOUNT = "paypal_monto"
    const val CART_ID = "carrito_id"
    const val PRODUCTS_COP_TOTAL = "montoPC"
    const val PRODUCTS_MKP_TOTAL = "montoMP"


    //values
    const val ONE = "1"
    const val ZERO = "0"
}
