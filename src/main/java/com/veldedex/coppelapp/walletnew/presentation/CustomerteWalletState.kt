/*
 * Immutable UI state for a customer wallet load: loading flag, optional wallet, error text.
 */
package com.veldedex.coppelapp.walletnew.presentation

import com.veldedex.coppelapp.walletnew.domain.model.CustomerWallet

data class CustomerteWalletState(
    val isLoading: Boolean = false,
    val customerWallet: CustomerWallet? = null,
    val error : String = ""
)
