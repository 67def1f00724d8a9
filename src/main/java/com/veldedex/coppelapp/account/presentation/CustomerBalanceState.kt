/*
 * Groups a loading flag, the fetched CustomerAvailableCredit balance and any failure; the defaults
 * mean idle, with no data and no error.
 */
package com.veldedex.coppelapp.account.presentation

import com.veldedex.coppelapp.account.data.remote.response.CustomerAvailableCredit

data class CustomerBalanceState(
    var isLoading: Boolean = false,
    var customerBalance: CustomerAvailableCredit? = null,
    var error: Throwable? = null
)
