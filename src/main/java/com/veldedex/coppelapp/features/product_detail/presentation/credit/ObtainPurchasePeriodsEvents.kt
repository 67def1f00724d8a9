/*
 * Callback contract reporting whether a credit quote with purchase terms was obtained or failed.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.credit

import com.veldedex.coppelapp.features.product_detail.domain.model.CreditQuote

interface ObtainPurchasePeriodsEvents {
    fun onObtainPurchaseTermsSuccess(creditQuote: CreditQuote)
    fun onObtainPurchaseTermsError()
}
