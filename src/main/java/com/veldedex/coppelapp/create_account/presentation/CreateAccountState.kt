/*
 * Holds one create-account request's UI state: loading, the created account, or an error message.
 */
package com.veldedex.coppelapp.create_account.presentation

import com.veldedex.coppelapp.create_account.domain.model.CreateAccount

data class CreateAccountState(
    var isLoading: Boolean = false,
    var createAccount: CreateAccount? = null,
    var error: String? = null
)
