/*
 * Groups five compile-time string constants named after app screens and requests.
 */
package com.veldedex.coppelapp.commons

object MedalliaConstants {
    const val CREDIT_REQUEST = "CreditRequest"
    const val ORDERS_DETAIL = "OrdersDetail "
    const val PAYMENTS_DETAIL = "PaymentsDetail "
    const val LOANS_REQUEST = "LoansRequest "
    const val SEARCH_BAR = "SearchBar"
}
