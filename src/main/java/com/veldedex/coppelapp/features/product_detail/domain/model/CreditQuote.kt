/*
 * Holds a product credit quote: the selected term, the available purchase periods, payment and
 * balance amounts, customer flags, and any error code or user message.
 */
package com.veldedex.coppelapp.features.product_detail.domain.model

import com.veldedex.coppelapp.features.product_detail.data.remote.response.credit_quote_dto.PurchasePeriod
import com.veldedex.coppelapp.features.product_detail.presentation.getProductSkuEmpty

/**
 * Amounts and flags such as hasAnOverdueBalance are strings. The defaults are empty strings, an
 * empty term list, isClientZ false and getProductSkuEmpty(), so CreditQuote() stands for an empty
 * quote. Only six fields are var and can change after construction: isClientZ,
 * hasAnOverdueBalance, debtAmount, customerInitialPayment, productSku and onQuantity.
 */
data class CreditQuote (
    val selectedTerm: String = "",
    val usedElectronicMoney: String = "",
    val termList: List<PurchasePeriod> = ArrayList(),
    val remainingCredit: String = "",
    val payment: String = "",
    var isClientZ: Boolean = false,
    val name: String = "",
    val balanceToDate: String = "",
    val furniturePaymentDate: String = "",
    var hasAnOverdueBalance: String = "",
    val proposedDownPayment: String = "",
    var debtAmount: String = "",
    val errorCode: String = "",
    val userMessage: String = "",
    var customerInitialPayment: String = "",
    var productSku: ProductSku = getProductSkuEmpty(),
    var onQuantity: String = ""
)
