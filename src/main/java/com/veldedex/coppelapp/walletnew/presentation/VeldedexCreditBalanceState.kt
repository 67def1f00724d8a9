/*
 * Immutable UI state for a credit balance load: loading flag, optional balance, error text.
 */
package com.veldedex.coppelapp.walletnew.presentation

import com.veldedex.coppelapp.walletnew.domain.model.CreditVeldedexBalace

data class VeldedexCreditBalanceState(
    val isLoading: Boolean = false,
    val creditVeldedexBalace: CreditVeldedexBalace? = null,
    val error : String = ""
)
