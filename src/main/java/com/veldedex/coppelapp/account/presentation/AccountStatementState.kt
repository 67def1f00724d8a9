/*
 * Groups a loading flag, the fetched AccountStatement and any failure; the defaults mean idle,
 * with no data and no error.
 */
package com.veldedex.coppelapp.account.presentation

import com.veldedex.coppelapp.account.data.remote.response.AccountStatement

data class AccountStatementState(
    var isLoading: Boolean = false,
    var accountStatement: AccountStatement? = null,
    var error: Throwable? = null
)
