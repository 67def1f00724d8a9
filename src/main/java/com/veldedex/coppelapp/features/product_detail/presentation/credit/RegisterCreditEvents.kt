/*
 * Callback for a request to open the modal that registers credit.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.credit

interface RegisterCreditEvents {
    fun openModalRegisterCredit()
}
